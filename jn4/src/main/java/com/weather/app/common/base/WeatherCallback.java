package com.weather.app.common.base;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.a1a.onhp2.jn4.bean.WeatherModel;
import com.a1a.onhp2.jn4.fragment.WeatherFragment;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Answer of the weather request: parses the body into WeatherModel, shows it on the main thread and
 * ends the pull-to-refresh, as failed when there is no usable answer.
 */
public class WeatherCallback implements Callback {
    public final WeatherFragment fragment;

    public WeatherCallback(WeatherFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(@NonNull Call call, @NonNull IOException e) {
        show(null);
    }

    @Override
    public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
        WeatherModel model = null;
        // The body can be read only once, so it is read here and nowhere else; a non-success code
        // leaves model null.
        if (response.isSuccessful() && response.body() != null) {
            try {
                // An empty body makes Gson return null, so it ends as a failed refresh, like a
                // parse error.
                model = new Gson().fromJson(response.body().string(), WeatherModel.class);
            } catch (JsonParseException e) {
                model = null;
            }
        }
        show(model);
    }

    public final void show(WeatherModel model) {
        // OkHttp calls back on its own thread, and views may only be touched on the main thread.
        new Handler(Looper.getMainLooper()).post(() -> {
            // The tab may be gone by the time the answer arrives.
            if (!fragment.isAdded() || fragment.refreshLayout == null) return;
            fragment.updateWeatherViews(model);
            // A null model ends the refresh as failed.
            fragment.refreshLayout.finishRefresh(model != null);
        });
    }
}
