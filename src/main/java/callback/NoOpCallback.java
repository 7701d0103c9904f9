/*
 * Implements both Retrofit callback methods with empty bodies. Passing it to enqueue sends the
 * request and drops its response and any failure.
 */
package callback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A callback for a request whose answer nobody waits for.
 */
public final class NoOpCallback implements Callback {

    @Override
    public final void onResponse(Call call, Response response) {
    }

    @Override
    public final void onFailure(Call call, Throwable throwable) {
    }
}
