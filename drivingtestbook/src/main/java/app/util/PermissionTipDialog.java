package app.util;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.raldator.drivingtestbook.R;

import m.a.a.g_2;
import m.a.a.i_2;

public class PermissionTipDialog {

    /**
     * Shows a blocking permission explanation dialog. Both buttons invoke the callback first and
     * then close the dialog.
     */
    public static void showPermissionTip(Context context,int request,DialogCallback callback){
        g_2 customDialog = g_2.t(context);
        customDialog.f(R.layout.dialog_permission_tip);
        // The false flags here and on the next line set two dialog options by position. Which
        // option each one controls depends on the dialog library.
        customDialog.d(false);
        customDialog.c(false);
        customDialog.a(ContextCompat.getColor(context, R.color.cl_90000));
        customDialog.l(R.id.tvAllow, new i_2.o() {
            @Override
            public void a(g_2 customDialog, View view) {
                callback.onConfirm();
                customDialog.h();
            }
        });
        customDialog.l(R.id.tvDeny, new i_2.o() {
            @Override
            public void a(g_2 customDialog, View view) {
                callback.onCancel();
                customDialog.h();
            }
        });
        customDialog.b(dialog -> {
            TextView tvContent = (TextView) dialog.i(R.id.tvContent);
            // 911 is the location permission request
            if (request == 911) {
                tvContent.setText("位置权限：用于获取您的当前位置定位离你最近的驾校");
            }
        });
        customDialog.s();
    }
}
