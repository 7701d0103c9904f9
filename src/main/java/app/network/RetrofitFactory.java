package app.network;

import app.json.JsonMapper;
import app.json.JsonMapperBuilder;
import app.payment.OrderPayments;
import app.payment.PaymentEntry;
import app.payment.PaymentOrder;
import app.wallet.PaymentModelAdapter;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public abstract class RetrofitFactory {

    public static Retrofit retrofit;


    /**
     * Built on the first call and reused, so later calls get the same instance and configuration.
     */
    public static Retrofit getRetrofit() {

        if (retrofit == null) {
            // Each adapter's constructor argument goes with the type registered beside it; keep
            // the pairs together.
            JsonMapperBuilder builder = new JsonMapperBuilder();
            builder.registerAdapter(new PaymentModelAdapter(1), PaymentEntry.class);
            builder.registerAdapter(new PaymentModelAdapter(2), OrderPayments.class);
            builder.registerAdapter(new PaymentModelAdapter(0), PaymentOrder.class);
            JsonMapper gson = builder.build();
            retrofit = new Retrofit.Builder()
                    .baseUrl(System.getProperty("gamaapp.razorpay.url", "https://api.razorpay.com/"))
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .build();
        }
        return retrofit;
    }
}
