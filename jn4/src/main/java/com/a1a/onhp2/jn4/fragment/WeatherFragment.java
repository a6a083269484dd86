/*
 * Shows the current weather and a two-day forecast for the device's location. initView sizes the
 * chart and either starts locating or goes through a permission dialog that appears once. onResume
 * and onRequestPermissionsResult start locating once permission is granted, and locationRequested
 * keeps onResume from asking more than once. A successful fix in onLocationChanged sets cityCode,
 * which a matching Realm CityResult may replace, then calls requestWeatherData to fetch JSON over
 * OkHttp and pass the response to WeatherCallback. updateWeatherViews fills every bound view from
 * a WeatherModel, and pull-to-refresh repeats the fetch for the stored cityCode.
 */
package com.a1a.onhp2.jn4.fragment;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.a1a.onhp2.jn4.MainActivity;
import com.a1a.onhp2.jn4.R;
import com.a1a.onhp2.jn4.bean.CityResult;
import com.a1a.onhp2.jn4.bean.WeatherModel;
import com.a1a.onhp2.jn4.view.CustomLineChart;
import com.a1a.onhp2.jn4.view.CustomScrollView;
import com.a1a.onhp2.jn4.view.RefreshHeaderView;
import com.blankj.utilcode.util.ToastUtils;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;

import app.core.shared.common.base.BaseFragment;
import app.util.CommonUtil;
import com.weather.app.common.base.WeatherCallback;
import com.blankj.utilcode.util.TimeUtils;
import com.weather.app.common.util.WeatherUtils;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import io.realm.Realm;

import io.realm.RealmQuery;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import java.util.Calendar;
import java.util.List;

import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

/**
 * The view fields below are assigned by WeatherFragment_ViewBinding and set back to null by its
 * unbind, so they hold views only while the binding is live.
 */
public class WeatherFragment extends BaseFragment implements TencentLocationListener {
    @BindView(R.id.iv_img)
    public ImageView ivImg;
    @BindView(R.id.zhiliang)
    public TextView zhiliang;
    @BindView(R.id.tigan)
    public TextView tigan;
    @BindView(R.id.dangqianwendu)
    public TextView dangqianwendu;
    @BindView(R.id.du)
    public TextView du;
    @BindView(R.id.state)
    public TextView state;
    @BindView(R.id.sidu)
    public TextView sidu;
    @BindView(R.id.fengxiang)
    public TextView fengxiang;
    @BindView(R.id.fengli)
    public TextView fengli;
    @BindView(R.id.header)
    public RefreshHeaderView header;
    @BindView(R.id.tv_thisDay)
    public TextView tvThisDay;
    /**
     * Bound to R.id.iv_1 although it is a TextView; it shows today's condition text.
     */
    @BindView(R.id.iv_1)
    public TextView tvTodayWeather;
    @BindView(R.id.tv_fanwei_1)
    public TextView tvFanwei1;
    @BindView(R.id.tv_thisDay_1)
    public TextView tvThisDay1;
    @BindView(R.id.iv_2)
    public TextView tvTomorrowWeather;
    @BindView(R.id.tv_fanwei_2)
    public TextView tvFanwei2;
    @BindView(R.id.richu)
    public TextView richu;
    @BindView(R.id.riluo)
    public TextView riluo;
    @BindView(R.id.cc_chart)
    public CustomLineChart ccChart;
    @BindView(R.id.layout)
    public LinearLayout layout;
    @BindView(R.id.fl_layout)
    public View fl_layout;
    @BindView(R.id.scroll)
    public CustomScrollView scroll;
    @BindView(R.id.SmartRefreshLayout)
    public RefreshLayout refreshLayout;
    @BindView(R.id.ll_yujing)
    public LinearLayout ll_yujing;
    @BindView(R.id.tv_yujing)
    public TextView tv_yujing;
    @BindView(R.id.tv_kongqizhiliao)
    public TextView kongqizhiliao;
    @BindView(R.id.tv_yanse)
    public TextView tv_yanse;
    @BindView(R.id.fl_tomorrow)
    public FrameLayout fl_tomorrow;
    @BindView(R.id.fl_thisDay)
    public View thisDay;
    @BindView(R.id.ll_kongqizhiliao)
    public LinearLayout ll_kongqizhiliao;
    @BindView(R.id.tv_time_release)
    public TextView tv_time_release;
    @BindView(R.id.tvCity)
    public TextView tvCity;
    @BindView(R.id.flOpenLocation)
    public FrameLayout flOpenLocation;

    /**
     * One sixteenth of the screen width in pixels, set in initView and passed to the chart as its
     * width per unit.
     */
    public int unitWidth;
    /**
     * Opened in initView with MainActivity's Realm configuration and read in onLocationChanged to
     * map a city name to a code.
     */
    public Realm realm;
    public TencentLocationManager locationManager;


    /**
     * Only fine location is checked and requested; the dialog requests it with code 0x21, which
     * onRequestPermissionsResult matches.
     */
    public String[] locationPermissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION};

    /**
     * Null until the first successful fix; it is appended to the weather URL, and pull-to-refresh
     * refuses to run while it is null.
     */
    public String cityCode;
    /**
     * Set by startLocating and never cleared here, so onResume starts locating at most once per
     * fragment instance.
     */
    public boolean locationRequested;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_weather;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The cast requires the host activity to be MainActivity, which supplies the Realm
        // configuration.
        realm = Realm.getInstance(((MainActivity) requireActivity()).getRealmConfig());

        WindowManager wm = (WindowManager) requireActivity().getSystemService(Context.WINDOW_SERVICE);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ccChart.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // The chart is 48 units wide, three screen widths: a 1080 px screen gives unitWidth 1080 /
        // 16 = 67 (integer division) and a chart width of 67 * 48 = 3216 px.
        unitWidth = wm.getDefaultDisplay().getWidth() / 16;
        layoutParams.width = unitWidth * 48;
        ccChart.setLayoutParams(layoutParams);

        // 处理权限
        if (!CommonUtil.hasPermissions(requireContext(), locationPermissions)) {
            // The flag is stored when the dialog is shown, so the explanation appears only on the
            // first launch without permission; later launches get only the toast and the
            // open-location panel.
            if (SPUtils.getInstance().getBoolean("isShowLocationPermission", false)) {
                ToastUtils.showShort("请到设置-应用-权限管理中开启位置权限");
                flOpenLocation.setVisibility(View.VISIBLE);
            } else {
                showLocationPermissionDialog();
            }
        } else {
            // With GPS off nothing starts here; locationRequested stays false, so every later
            // onResume tries again.
            if (isGpsEnabled()) {
                startLocating();
            }
        }

        // Pull-to-refresh reuses the last cityCode; before a fix there is none to ask for, so the
        // pull ends as failed.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            if (cityCode == null) {
                refreshLayout.finishRefresh(false);
                return;
            }
            requestWeatherData();
        });
    }


    public final void requestWeatherData() {
        // Puts the refresh layout into its refreshing state before the request is sent.
        refreshLayout.autoRefresh();
        new Thread(() -> {
            // The 360 weather API's address is the setting weather.api.url.
            String url = System.getProperty("weather.api.url", "http://tqapi.mobile.360.cn//v4//") + cityCode + ".json";
            OkHttpClient client = new OkHttpClient();
            Request request = new Request.Builder().url(url).build();
            // enqueue runs the call off the main thread, and WeatherCallback receives this
            // fragment to handle the response.
            client.newCall(request).enqueue(new WeatherCallback(this));
        }).start();
    }

    public final boolean isGpsEnabled() {
        // Below API 23 the method returns true without checking the provider.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            LocationManager locationManager = (LocationManager) requireActivity()
                    .getSystemService(Context.LOCATION_SERVICE);
            return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        }
        return true;
    }

    public final void showLocationPermissionDialog() {
        // Outside taps and the back key cannot close the dialog, so it ends only through Allow or
        // Deny.
        AnyLayer dialogBuilder = AnyLayer.with(requireContext());
        dialogBuilder.contentView(R.layout.dialog_permission_tip);
        dialogBuilder.cancelableOnTouchOutside(false);
        dialogBuilder.cancelableOnClickKeyBack(false);
        dialogBuilder.backgroundColorInt(ContextCompat.getColor(requireContext(), R.color.cl_90000));
        dialogBuilder.onVisibleChangeListener(new LayerManager.OnVisibleChangeListener() {
            @Override
            public void onShow(AnyLayer dialog) {
                // Written when the dialog is shown rather than when it is answered, so closing the
                // app mid-dialog still counts as shown.
                SPUtils.getInstance().put("isShowLocationPermission", true);
            }

            @Override
            public void onDismiss(AnyLayer dialog) {

            }
        });
        dialogBuilder.bindData(dialog -> {
            TextView tvContent = dialog.getView(R.id.tvContent);
            tvContent.setText("位置权限：用于获取您的当前位置查询天气状况。如您拒绝授权，您的使用体验将显著降低，但这不影响您继续使用。");
        });
        dialogBuilder.onClickToDismiss(R.id.tvAllow, (dialog, view) -> {
            // The result arrives with request code 0x21, handled in onRequestPermissionsResult.
            ActivityCompat.requestPermissions(requireActivity(), locationPermissions, 0x21);
        });
        dialogBuilder.onClickToDismiss(R.id.tvDeny, (dialog, view) -> {
            // Deny shows the open-location panel, whose lnOpenLocation row only shows a settings
            // toast.
            flOpenLocation.setVisibility(View.VISIBLE);
        });
        dialogBuilder.show();
    }

    public final void startLocating() {
        // Set before the request so a later onResume does not start a second one.
        locationRequested = true;
        TencentLocationRequest request = TencentLocationRequest.create();
        locationManager = TencentLocationManager.getInstance(requireContext());
        request.setRequestLevel(4);
        // Results arrive in onLocationChanged, which removes the updates after handling one
        // result.
        locationManager.requestLocationUpdates(request, this);
    }

    public final void updateWeatherViews(WeatherModel weatherModel) {
        // With a null model the views keep whatever they showed before.
        if (weatherModel == null) return;

        WeatherModel.RealtimeBean realtime = weatherModel.getRealtime();
        List<WeatherModel.WeatherBeanX> weatherList = weatherModel.getWeather();
        // The weather list must hold at least three entries: this method reads index 1 as today
        // and index 2 as tomorrow and leaves index 0 unused.
        WeatherModel.WeatherBeanX.InfoBeanX todayInfo = weatherList.get(1).getInfo();
        WeatherModel.WeatherBeanX.InfoBeanX tomorrowInfo = weatherList.get(2).getInfo();

        // Index 5 of today's day and night lists is passed to isNightTime; the same two values are
        // later shown in richu and riluo.
        boolean isNight = WeatherUtils.isNightTime(todayInfo.getDay().get(5), todayInfo.getNight().get(5));
        // Shows the current hour rather than a time from the response: at 14:xx the text is
        // "14:00实时发布".
        tv_time_release.setText(String.format("%d:00实时发布", TimeUtils.getValueByCalendarField(Calendar.HOUR_OF_DAY)));
        tigan.setText("" + realtime.getFeelslike_c());
        dangqianwendu.setText(realtime.getWeather().getTemperature());
        // The colour depends on the realtime icon code and on isNight, and it tints both the
        // temperature and the degree sign.
        int textColor = getResources().getColor(WeatherUtils.getTextColorRes(realtime.getWeather().getImg(), isNight));
        dangqianwendu.setTextColor(textColor);
        du.setTextColor(textColor);
        state.setText(realtime.getWeather().getInfo());
        sidu.setText(String.format("%s%%", realtime.getWeather().getHumidity()));
        fengxiang.setText(realtime.getWind().getDirect());
        fengli.setText(realtime.getWind().getPower());
        Glide.with(requireActivity()).load(WeatherUtils.getIconRes(realtime.getWeather().getImg(), isNight)).into(ivImg);

        tvThisDay.setText("今天");
        tvThisDay1.setText("明天");

        header.setSelect(true);
        header.setSelectWhite(isNight);

        // Index 1 of each day and night list holds the condition text compared and shown below.
        String todayDayText = todayInfo.getDay().get(1);
        String todayNightText = todayInfo.getNight().get(1);
        String tomorrowDayText = tomorrowInfo.getDay().get(1);
        String tomorrowNightText = tomorrowInfo.getNight().get(1);

        // 第一行处理
        if (todayDayText.equals(todayNightText)) {
            tvTodayWeather.setText(todayDayText);
        } else {
            tvTodayWeather.setText(String.format("%s转%s", todayNightText, todayDayText));
        }

        // 第二行处理
        if (tomorrowNightText.equals(tomorrowDayText)) {
            tvTomorrowWeather.setText(tomorrowDayText);
        } else {
            tvTomorrowWeather.setText(String.format("%s转%s", tomorrowNightText, tomorrowDayText));
        }
        // Night value first, then day: night 12 and day 20 give "12°/20°".
        tvFanwei1.setText(String.format("%s°/%s°", todayInfo.getNight().get(2), todayInfo.getDay().get(2)));
        tvFanwei2.setText(String.format("%s°/%s°", tomorrowInfo.getNight().get(2), tomorrowInfo.getDay().get(2)));

        riluo.setText(todayInfo.getNight().get(5));
        richu.setText(todayInfo.getDay().get(5));

        // The chart gets the whole model plus unitWidth, matching the 48-unit width set in
        // initView.
        ccChart.bindWeather(weatherModel, unitWidth, isNight);

        int aqi = weatherModel.getPm25().getAqi();
        kongqizhiliao.setText(String.valueOf(aqi));
        // The AQI is passed as a string to pick the colour drawable shown beside tv_yanse.
        int colorRes = WeatherUtils.getAqiColorRes(String.valueOf(aqi));
        tv_yanse.setCompoundDrawablesRelativeWithIntrinsicBounds(getResources().getDrawable(colorRes), null, null, null);
        // A null or empty alert list hides the row; otherwise only the first alert is shown.
        if (weatherModel.getAlert() != null && weatherModel.getAlert().size() > 0) {
            ll_yujing.setVisibility(View.VISIBLE);
            WeatherModel.AlertBen alertBen = weatherModel.getAlert().get(0);
            // Alert types X and Y give "XY预警"; the icon is chosen by the second type alone.
            String alert = alertBen.getAlarmTp1() + alertBen.getAlarmTp2() + "预警";
            tv_yujing.setText(alert);

            int alarmIconRes = WeatherUtils.getAlarmIconRes(alertBen.getAlarmTp2());
            Drawable drawable = getResources().getDrawable(alarmIconRes);
            tv_yujing.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
        } else {
            ll_yujing.setVisibility(View.GONE);
        }
    }


    @Override
    public void onStatusUpdate(String name, int status, String desc) {
    }

    @OnClick(R.id.lnOpenLocation)
    public void onClick() {
        ToastUtils.showShort("请到设置-应用-权限管理中开启位置权限");
    }

    @Override
    public void onLocationChanged(TencentLocation tencentLocation, int errorCode, String reason) {
        // Callbacks that arrive when the activity is no longer alive are dropped before any view
        // is touched; updates then stay registered until onDestroyView removes them.
        if (!ActivityUtils.isActivityAlive(requireActivity())) {
            return;
        }
        switch (errorCode) {
            case 0://定位成功
                // The code reported with the fix is kept unless the Realm lookup below finds the
                // city by name.
                cityCode = tencentLocation.getCityCode();
                if (!TextUtils.isEmpty(tencentLocation.getCity())) {
                    // A trailing 市 is dropped so the name matches stored city names, turning 北京市
                    // into 北京; the non-empty check above makes the substring indices valid.
                    String cityName = tencentLocation.getCity().substring(tencentLocation.getCity().length() - 1, tencentLocation.getCity().length()).equals("市") ? tencentLocation.getCity().substring(0, tencentLocation.getCity().length() - 1) : tencentLocation.getCity();
                    RealmQuery<CityResult> query = realm.where(CityResult.class);
                    query.equalTo("name", cityName);
                    // The first match wins; with no match, cityCode stays the one reported with
                    // the fix.
                    CityResult cityResult = query.findFirst();
                    if (cityResult != null) cityCode = cityResult.realmGet$code();
                    tvCity.setText(String.format("%s %s", cityName, tencentLocation.getDistrict()));

                    Log.i("45611", "onLocationChanged: " + cityName + "   " + cityCode + "   " + tencentLocation.getProvince());
                    Log.i("45611", "city: " + tencentLocation.getCity());
                    // Runs only after cityCode has its final value for this fix.
                    requestWeatherData();
                } else {
                    showLocationMessage("未找到当前城市天气");
                }
                break;
            // Code 1 only shows a toast; codes 2 and 404 show the permission message; any other
            // code is only followed by removing the updates.
            case 1:
                ToastUtils.showShort("请检查网络状态");
                break;
            case 2:
            case 404:
                ToastUtils.showShort("此功能需要定位权限");
                showLocationMessage("此功能需要定位权限");
                break;
        }
        // Updates are removed after every handled result, errors included, so each startLocating
        // yields at most one handled result.
        locationManager.removeUpdates(this);
    }

    public final void showLocationMessage(String message) {
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Empty arrays, as from an interrupted request, are ignored.
        if (permissions.length > 0 && grantResults.length > 0) {
            switch (requestCode) {
                case 0x21:
                    // Only the first result is read, since a single permission is requested.
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        // 授予权限，开启定位
                        flOpenLocation.setVisibility(View.GONE);
                        if (isGpsEnabled()) {
                            startLocating();
                        }
                    } else {
                        // 未授予权限，显示打开按钮
                        flOpenLocation.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Null when startLocating never ran, such as when permission or GPS was missing the whole
        // time.
        if (locationManager != null) {
            locationManager.removeUpdates(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Also covers returning from system settings with the permission now granted: the panel is
        // hidden and locating starts unless it already has.
        if (CommonUtil.hasPermissions(requireContext(), locationPermissions)) {
            flOpenLocation.setVisibility(View.GONE);
            if (!locationRequested) {
                if (isGpsEnabled()) {
                    startLocating();
                }
            }
        }
    }
}
