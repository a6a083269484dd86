package app.net;

import io.reactivex.Observable;

import lib.sdk.common.app.net.model.ApiResponse;
import lib.sdk.common.app.net.model.BannerItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * Each call returns an Observable stream, subscribed to in ApiUtils; paths are relative to the base URL
 * chosen by ApiServiceFactory.
 */
public interface ApiService {

    /**
     * Sent as a form body, so each map entry becomes one form field.
     */
    @FormUrlEncoded
    @POST("rest/count/v1/report")
    Observable<HashMap<String, String>> reportEvent(@FieldMap Map<String, String> param);

    @GET("rest/comm/v1/moreapp-banner")
    Observable<ApiResponse<ArrayList<BannerItem>>> getMoreAppBanner(@QueryMap Map<String, String> param);

    @GET("rest/comm/v1/timestamp")
    Observable<HashMap<String, String>> getTimestamp();

    @GET("rest/comm/v1/param")
    Observable<HashMap<String, Object>> getRemoteParams(@QueryMap Map<String, String> param);

}
