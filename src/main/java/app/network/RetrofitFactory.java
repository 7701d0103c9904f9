/*
 * Builds one shared Retrofit on the first call and returns that instance on later calls. Its Gson
 * uses PaymentModelAdapter for PaymentEntry, OrderPayments and PaymentOrder, and its base URL
 * comes from a system property with a default.
 */
package app.network;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import app.payment.OrderPayments;
import app.payment.PaymentEntry;
import app.payment.PaymentOrder;
import app.wallet.PaymentModelAdapter;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public abstract class RetrofitFactory {

    public static Retrofit retrofit;


    public static Retrofit getRetrofit() {

        if (retrofit == null) {
            // Adapters must be registered before create(), since the built Gson cannot be changed;
            // each type gets its own adapter instance with a distinct integer argument.
            GsonBuilder builder = new GsonBuilder();
            builder.registerTypeAdapter(PaymentEntry.class, new PaymentModelAdapter(1));
            builder.registerTypeAdapter(OrderPayments.class, new PaymentModelAdapter(2));
            builder.registerTypeAdapter(PaymentOrder.class, new PaymentModelAdapter(0));
            Gson gson = builder.create();
            retrofit = new Retrofit.Builder()
                    .baseUrl(System.getProperty("gamaapp.razorpay.url", "https://api.razorpay.com/"))
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .build();
        }
        return retrofit;
    }
}
