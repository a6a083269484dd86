/*
 * Shows one blocking loading dialog at a time and keeps it in a shared static field, so any caller
 * can close it later. dismissLoading closes whatever showLoading last stored, and runCallback runs
 * its callback at once on the calling thread.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.TextView;

import com.raldator.drivingtestbook.R;

import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

public class LoadingDialogHelper {

    // 维护一个全局的dialog实例（单例）
    public static AnyLayer dialog;

    /**
     * 显示加载框并保存实例
     * @param context 上下文
     * @param message 加载提示文字
     */
    public static void showLoading(Context context, String message) {
        // 如果已经有显示的dialog，则不重复创建
        if (dialog != null && dialog.isShow()) {
            return;
        }
        AnyLayer customDialog = AnyLayer.with(context);
        customDialog.contentView(R.layout.dialog_loading);
        // Touch outside and the back key cannot close the dialog, so only dismissLoading removes
        // it.
        customDialog.cancelableOnTouchOutside(false);
        customDialog.cancelableOnClickKeyBack(false);
        customDialog.backgroundColorInt(0xBF000000);

        customDialog.bindData(new LayerManager.IDataBinder() {
            @Override
            public void bind(AnyLayer dialog) {
                Log.e("hhc","1");
                TextView tvProgress = dialog.getView(R.id.tvProgress);
                // message must not be null, because equals is called on it; an empty message keeps
                // the layout's default text.
                if (!message.equals("")){
                    tvProgress.setText(message);
                }
            }
        });

        // The field is set before show, so a dismissLoading called straight afterwards finds this
        // dialog.
        dialog = customDialog; // 保存dialog实例
        customDialog.show();
    }

    public static void dismissLoading() {
        if (dialog != null && dialog.isShow()) {
            dialog.dismiss();
        }
        // The closed dialog is let go, so it keeps no activity alive.
        dialog = null;
    }

    public static void runCallback(Activity activity, boolean hasAd, DoneCallback callback){
        callback.onDone(); // 立即执行
    }
}
