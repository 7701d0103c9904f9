/*
 * Deposit history screen: gives HistoryScreen view type 8, requests the user's fund deposit
 * history and hands the reply, with the loader, to a FundDepositCallback.
 */
package com.torvivex.gamaapp.point;

import app.core.LoadingDialog;
import app.json.RequestParams;
import app.network.ApiHolder;
import app.wallet.FundDepositCallback;
import retrofit2.Call;
import retrofit2.Callback;

/**
 * The user's deposits.
 */
public final class FundDepositHistory extends HistoryScreen {

    public FundDepositHistory() {
        // Passed on to MultiListAdapter as the row type for this list.
        super(8);
    }

    @Override
    public final Call request(RequestParams params) {
        return ApiHolder.getInstance().api.getUserFundDepositHistory(params);
    }

    @Override
    public final Callback callback(LoadingDialog loader) {
        return new FundDepositCallback(this, loader);
    }
}
