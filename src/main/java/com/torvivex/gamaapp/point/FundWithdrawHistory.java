/*
 * Withdraw history screen: gives HistoryScreen view type 9, requests the user's withdraw
 * transactions and hands the reply, with the loader, to a FundWithdrawCallback.
 */
package com.torvivex.gamaapp.point;

import app.core.LoadingDialog;
import app.json.RequestParams;
import app.network.ApiHolder;
import app.wallet.FundWithdrawCallback;
import retrofit2.Call;
import retrofit2.Callback;

/**
 * The user's withdraw requests.
 */
public final class FundWithdrawHistory extends HistoryScreen {

    public FundWithdrawHistory() {
        // Passed on to MultiListAdapter as the row type for this list.
        super(9);
    }

    @Override
    public final Call request(RequestParams params) {
        return ApiHolder.getInstance().api.getUserWithdrawTransactionHistory(params);
    }

    @Override
    public final Callback callback(LoadingDialog loader) {
        return new FundWithdrawCallback(this, loader);
    }
}
