package lib.sdk.common.app.net.http;

import com.google.gson.Gson;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's side of the maker's SDK: Retrofit services on the maker's API, whose address is the
 * setting "bfy.api.url".
 */
public class ApiServiceFactory {

    public static <T> T create(Class<T> service) {
        // A new Retrofit is built per call and reads bfy.api.url at that moment. Retrofit rejects
        // a base URL whose path does not end in a slash.
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("bfy.api.url", "https://api.company.example/"))
                .addConverterFactory(GsonConverterFactory.create(new Gson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(service);
    }
}
