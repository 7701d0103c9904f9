/*
 * Plugs the passbook into HistoryScreen's shared flow. request builds the filtered
 * wallet-transaction call from the screen's params. callback returns a PassbookCallback bound to
 * this screen and its loading dialog.
 */
package com.torvivex.gamaapp.point;

import app.core.LoadingDialog;
import app.json.RequestParams;
import app.network.ApiHolder;
import app.wallet.PassbookCallback;
import retrofit2.Call;
import retrofit2.Callback;

/**
 * The passbook: every change of the user's wallet, newest first.
 */
public final class PassbookHistory extends HistoryScreen {

    public PassbookHistory() {
        super(10);
    }

    @Override
    public final Call request(RequestParams params) {
        return ApiHolder.getInstance().api.walletTransactionHistoryFilter(params);
    }

    @Override
    public final Callback callback(LoadingDialog loader) {
        return new PassbookCallback(this, loader);
    }
}
