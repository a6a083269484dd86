/*
 * Short-lived activity opened from a push notification that hands a URL to another app and then
 * closes. onCreate takes the URL, mode and title from intent extras when a "url" extra is present,
 * otherwise it reads URL and mode from stored preferences. It then dispatches on the mode: system
 * browser, Alipay, the empty WeChat handler, or the browser again for any other non-empty URL.
 * launchedExternal records that another app was started, so onResume can finish this activity when
 * the user returns.
 */
package com.raldator.drivingtestbook.push.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.raldator.drivingtestbook.R;
import lib.core.sdk.base.storage.SpUtils;

import java.io.UnsupportedEncodingException;
import java.net.URISyntaxException;
import java.net.URLDecoder;

public class BrowserUrlActivity extends AppCompatActivity {

  /**
   * Both defaults are overwritten on every path through onCreate before they are used.
   */
  public String goType = "systemBrowser";
  public String targetUrl = "https://m.tb.cn/h.fYINtHT";
  public boolean launchedExternal = false;

  /**
   * 使用系统浏览器打开URL
   */
  public final void openInBrowser(String url) {
    // Keeps only the part after "&url=", then URL-decodes it; e.g. "p?x=1&url=a%3Db" becomes
    // "a%3Db" and then "a=b".
    if (url.contains("&url=")) {
      url = url.split("&url=")[1];
    }
    try {
      url = URLDecoder.decode(url, "utf-8");
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
    }
    Intent intent = new Intent();
    intent.setAction(Intent.ACTION_VIEW);
    intent.setData(Uri.parse(url));
    //检查系统中是否有可以处理该Intent的组件
    ComponentName cn = intent.resolveActivity(getPackageManager());
    // No app can open the URL, so the activity simply closes.
    if (cn != null) {
      launchedExternal = true;
      startActivity(intent);
    } else {
      finish();
    }
  }


  /**
   * 微信方式：不做处理
   */
  public final void openWeChat(String url) {
  }


  //检查系统是否安装支付宝客户端
  public boolean isAlipayInstalled(Context ctx) {
    // Only probes whether some installed activity can handle this scheme; the intent is never
    // started.
    Uri uri = Uri.parse("alipays://platformapi/startApp");
    Intent it = new Intent(Intent.ACTION_VIEW, uri);
    ComponentName componentName = it.resolveActivity(ctx.getPackageManager());
    return componentName != null;
  }

  /**
   * 打开第三方支付宝
   */

  public final void openAlipay(String url) {
    //判断是否安装了支付宝客户端
    if (isAlipayInstalled(this)) {

      Intent intent = null;
      try {

        // Parses an intent: URI; clearing component and selector and stripping URI-grant flags
        // makes it resolve implicitly among browsable activities and grant no URI access.
        intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setComponent(null);
        intent.setSelector(null);
        intent.setFlags(intent.getFlags() & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION
            | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
            | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
            | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));

        // The Alipay app's package is pinned only when the URL contains both "alipay" and
        // "scheme".
        if (url.contains("alipay") && url.contains("scheme")) {//支付宝URL Scheme
          intent.setPackage("com.eg.android.AlipayGphone");
        }
      } catch (URISyntaxException e) {
        e.printStackTrace();
      }
      launchedExternal = true;
      startActivity(intent);
    } else {//如果没有安装支付宝，取 url 的后半段使用浏览器打开
      // Without the app, the text after "&url=" is opened in the browser instead; otherwise the
      // activity closes.
      if (url.contains("&url=")) {
        openInBrowser(url.split("&url=")[1]);
      } else {
        finish();
      }
    }
  }


  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_browser_url);
    if (getIntent() != null && getIntent().getStringExtra("url") != null) {
      Log.e("pushlog", "本地推送进入");
      String title = getIntent().getStringExtra("title");
      // Titles longer than four characters are cut to five, e.g. "abcdefg" becomes "abcde";
      // shorter ones are stored unchanged.
      if (title != null && title.length() > 4) {
        title = title.substring(0, 5);
      }
      SpUtils.put("notifyTitle", title);
      // 点击本地推送进来走这里
      targetUrl = getIntent().getStringExtra("url");
      goType = getIntent().getStringExtra("go");
      // A missing "go" extra becomes "", which falls through to the default branch below.
      if (goType == null) {
        goType = "";
      }
    } else {
      Log.e("pushlog", "极光推送进入");

      SpUtils.put("banService", true);

      // Missing preferences yield "", so with no recognised mode the activity finishes at once.
      targetUrl = SpUtils.getString("notifyUrl", "");

      goType = SpUtils.getString("notifyGo", "");


    }
    if (goType.equals("systemBrowser")) {
      openInBrowser(targetUrl);
    } else if (goType.equals("alipay")) {
      openAlipay(targetUrl);
    } else if (goType.equals("weChat")) {
      // openWeChat does nothing and does not finish, so in this mode the activity stays open on
      // its layout.
      openWeChat(targetUrl);
    } else {
      if (targetUrl.equals("")) {
        finish();
      } else {
        openInBrowser(targetUrl);
      }
    }

  }


  @Override
  public void onResume() {
    super.onResume();
    // Closes this screen once another app has been launched from it, rather than leaving it in the
    // back stack.
    if (launchedExternal) {
      finish();
    }
  }

}
