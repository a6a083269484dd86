package app.ui;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.TextView;

import com.raldator.drivingtestbook.R;

import m.a.a.g_2;
import m.a.a.i_2;

public class LoadingDialogHelper {

    // 维护一个全局的dialog实例（单例）
    public static g_2 dialog;

    /**
     * 显示加载框并保存实例
     * @param context 上下文
     * @param message 加载提示文字
     */
    public static void showLoading(Context context, String message) {
        // 如果已经有显示的dialog，则不重复创建
        if (dialog != null && dialog.k()) {
            // Only one loading dialog is shown at a time. Repeated calls while it is showing do
            // nothing, including any message change.
            return;
        }
        g_2 customDialog = g_2.t(context);
        customDialog.f(R.layout.dialog_loading);
        customDialog.d(false);
        customDialog.c(false);
        customDialog.a(0xBF000000);

        customDialog.b(new i_2.n_2() {
            @Override
            public void a(g_2 dialog) {
                Log.e("hhc","1");
                TextView tvProgress = (TextView) dialog.i(R.id.tvProgress);
                // Throws if message is null. An empty message keeps the layout's default text.
                if (!message.equals("")){
                    tvProgress.setText(message);
                }
            }
        });

        // The shared reference is replaced before showing, so dismissLoading always targets the
        // most recent dialog.
        dialog = customDialog; // 保存dialog实例
        customDialog.s();
    }

    public static void dismissLoading() {
        if (dialog != null && dialog.k()) {
            dialog.h();

        }
    }

    /**
     * Calls the callback immediately, whatever activity or hasAd are.
     */
    public static void runCallback(Activity activity, boolean hasAd, DoneCallback callback){
        callback.onDone(); // 立即执行
    }
}
