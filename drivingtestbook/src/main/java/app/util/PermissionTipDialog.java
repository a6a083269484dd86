/*
 * Shows a modal permission explanation whose allow and deny buttons each report to a
 * DialogCallback and then close the dialog. The text changes only for request 911; any other code
 * keeps the layout's default text.
 */
package app.util;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.raldator.drivingtestbook.R;

import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

public class PermissionTipDialog {

    public static void showPermissionTip(Context context,int request,DialogCallback callback){
        AnyLayer customDialog = AnyLayer.with(context);
        customDialog.contentView(R.layout.dialog_permission_tip);
        // Outside taps and the back key are disabled, so the user can close the dialog only
        // through one of the two buttons.
        customDialog.cancelableOnTouchOutside(false);
        customDialog.cancelableOnClickKeyBack(false);
        customDialog.backgroundColorInt(ContextCompat.getColor(context, R.color.cl_90000));
        customDialog.onClick(R.id.tvAllow, new LayerManager.OnLayerClickListener() {
            @Override
            public void onClick(AnyLayer customDialog, View view) {
                // The callback runs before dismiss, so it still sees the dialog showing.
                callback.onConfirm();
                customDialog.dismiss();
            }
        });
        customDialog.onClick(R.id.tvDeny, new LayerManager.OnLayerClickListener() {
            @Override
            public void onClick(AnyLayer customDialog, View view) {
                callback.onCancel();
                customDialog.dismiss();
            }
        });
        customDialog.bindData(dialog -> {
            TextView tvContent = dialog.getView(R.id.tvContent);
            // 911 is the location permission request
            if (request == 911) {
                tvContent.setText("位置权限：用于获取您的当前位置定位离你最近的驾校");
            }
        });
        customDialog.show();
    }
}
