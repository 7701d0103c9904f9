/*
 * Bank history screen: gives HistoryScreen view type 7, requests the user's payment method list
 * and hands the reply, with the loader, to a BankHistoryCallback.
 */
package com.torvivex.gamaapp.point;

import app.core.LoadingDialog;
import app.json.RequestParams;
import app.network.ApiHolder;
import app.wallet.BankHistoryCallback;
import retrofit2.Call;
import retrofit2.Callback;

/**
 * The bank accounts the user saved.
 */
public final class BankChangesHistoryActiviy extends HistoryScreen {

    public BankChangesHistoryActiviy() {
        // Passed on to MultiListAdapter as the row type for this list.
        super(7);
    }

    @Override
    public final Call request(RequestParams params) {
        return ApiHolder.getInstance().api.getUserPaymentMethodList(params);
    }

    @Override
    public final Callback callback(LoadingDialog loader) {
        return new BankHistoryCallback(this, loader);
    }
}
