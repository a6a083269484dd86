package app.util;

import android.app.Activity;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.a1a.onhp2.jn4.R;

import per.goweii.anylayer.AnyLayer;

/**
 * The agreement shown before the first use: the callback gets true when the user refuses (the
 * app then quits) and false when the user agrees.
 */
public class StartupDialogUtil {

    public interface Callback {
        /**
         * The Boolean is boxed, but this dialog only ever passes true or false, never null.
         */
        void onResult(Boolean refused);
    }

    public static void showStartupDialog(Activity activity, Callback callback) {
        // Outside taps and the back key cannot close the dialog. Each of the two buttons dismisses
        // it and reports its choice.
        AnyLayer.with(activity)
                .contentView(R.layout.dialog_startup)
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .backgroundColorInt(ContextCompat.getColor(activity, R.color.cl_90000))
                .bindData(layer -> ((TextView) layer.getView(R.id.tvContent)).setText(
                        "欢迎使用" + activity.getString(R.string.app_name) + "！在使用前，请仔细阅读《用户协议》和《隐私政策》。"
                                + "我们会按照协议收集和使用您的信息，仅用于提供答题、模拟考试和天气服务。点击“同意”即表示您已阅读并同意上述协议。"))
                .onClickToDismiss(R.id.tvAgree, (layer, view) -> callback.onResult(false))
                .onClickToDismiss(R.id.tvDisagree, (layer, view) -> callback.onResult(true))
                .show();
    }
}
