/*
 * Holds one lazily created Api proxy; getInstance builds the holder on the first call and returns
 * that same holder afterwards.
 */
package app.network;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class ApiHolder {

    public static ApiHolder instance;
    /**
     * The base URL is read from a system property with a built-in default; Retrofit requires it to
     * end in '/'.
     */
    public final Api api = new Retrofit.Builder()
            .baseUrl(System.getProperty("gamaapp.api.url", "https://api.service.example/"))
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(Api.class);

    public static ApiHolder getInstance() {
        if (instance == null) {
            instance = new ApiHolder();
        }
        return instance;
    }
}
