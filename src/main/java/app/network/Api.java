/*
 * Declares the app's HTTP endpoints as a Retrofit service interface, which Retrofit turns into a
 * proxy whose methods build requests against the base URL of the Retrofit that created it. Almost
 * every method posts a RequestParams object as a JSON body and parses the reply into RequestParams
 * too, so one class carries both request and response fields. The two "v1/orders" methods differ:
 * they take an Authorization header and return payment types that RetrofitFactory's Gson has
 * custom adapters for. createImbPayOrder sends form fields instead of a body.
 */
package app.network;

import app.json.RequestParams;
import app.payment.OrderPayments;
import app.payment.PaymentOrder;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Each returned Call runs once, through execute() for a blocking result or enqueue() for a
 * callback; repeating a request needs clone(), since a second execute or enqueue on the same Call
 * throws IllegalStateException.
 */
public interface Api {

    @POST("api-paymentgatewy-details")
    Call<RequestParams> paymentGatewayDetails(@Body RequestParams requestParams);

    @POST("api-create-ticket-chat")
    Call<RequestParams> createTicketChat(@Body RequestParams requestParams);

    /**
     * GET with no body: the id is URL-encoded into the path, so "ord 1" becomes "ord%201", and a
     * null id throws IllegalArgumentException. The header value is sent as given, so the caller
     * must pass the whole credential string; a null header is left off the request.
     */
    @GET("v1/orders/{id}/payments")
    Call<OrderPayments> getOrderPayments(@Header("Authorization") String header, @Path("id") String id);

    @POST("api-kingjackpot-result-data")
    Call<RequestParams> kingJackpotResultData(@Body RequestParams requestParams);

    @POST("api-starline-game-rates")
    Call<RequestParams> starlineGameRates(@Body RequestParams requestParams);

    /**
     * Same path, body and result types as starlineGameRates, so both methods send identical
     * requests and either can be used.
     */
    @POST("api-starline-game-rates")
    Call<RequestParams> starlineGameRatesAlt(@Body RequestParams requestParams);

    @POST("api-user-chat-send")
    Call<RequestParams> sendUserChat(@Body RequestParams requestParams);

    @POST("api-get-contact-details")
    Call<RequestParams> getContactDetails(@Body RequestParams requestParams);

    @POST("api-starline-submit-bid-update")
    Call<RequestParams> submitStarlineBidUpdate(@Body RequestParams requestParams);

    @POST("api-check-security-pin")
    Call<RequestParams> checkSecurityPin(@Body RequestParams requestParams);

    @POST("api-recover-account")
    Call<RequestParams> recoverAccount(@Body RequestParams requestParams);

    @POST("api-galidisswar-game")
    Call<RequestParams> galidisswarGame(@Body RequestParams requestParams);

    @POST("api-get-videos")
    Call<RequestParams> getVideos(@Body RequestParams requestParams);

    /**
     * The filter criteria travel inside RequestParams; the interface itself adds no query
     * parameters.
     */
    @POST("api-wallet-transaction-history-filter")
    Call<RequestParams> walletTransactionHistoryFilter(@Body RequestParams requestParams);

    @POST("api-check-starline-game-status")
    Call<RequestParams> checkStarlineGameStatus(@Body RequestParams requestParams);

    @POST("api-check-galidisswar-game-status")
    Call<RequestParams> checkGalidisswarGameStatus(@Body RequestParams requestParams);

    @POST("api-ticket-chat-app")
    Call<RequestParams> ticketChatApp(@Body RequestParams requestParams);

    @POST("api-add-user-bank-details")
    Call<RequestParams> addUserBankDetails(@Body RequestParams requestParams);

    @POST("api-game-rates")
    Call<RequestParams> getGameRates(@Body RequestParams requestParams);

    @POST("api-add-money-createorder-imb")
    Call<RequestParams> createAddMoneyOrderImb(@Body RequestParams requestParams);

    @POST("api-support-app")
    Call<RequestParams> supportApp(@Body RequestParams requestParams);

    @POST("api-galidisswar-bid-history-datafilter")
    Call<RequestParams> galidisswarBidHistoryFilter(@Body RequestParams requestParams);

    @POST("api-starline-bid-history-datafilter")
    Call<RequestParams> starlineBidHistoryFilter(@Body RequestParams requestParams);

    @POST("api-user-withdraw-fund-request")
    Call<RequestParams> requestUserWithdrawFund(@Body RequestParams requestParams);

    @POST("api-user-registration")
    Call<RequestParams> registerUser(@Body RequestParams requestParams);

    @POST("api-logintry-check")
    Call<RequestParams> checkLoginTry(@Body RequestParams requestParams);

    @POST("api-otp-sent")
    Call<RequestParams> sendOtp(@Body RequestParams requestParams);

    @POST("api-update-pin")
    Call<RequestParams> updatePin(@Body RequestParams requestParams);

    @POST("api-get-dashboard-data")
    Call<RequestParams> getDashboardData(@Body RequestParams requestParams);

    @POST("api-get-social-data")
    Call<RequestParams> getSocialData(@Body RequestParams requestParams);

    @POST("api-submit-bid_update")
    Call<RequestParams> submitBidUpdate(@Body RequestParams requestParams);

    @POST("api-user-chat-app")
    Call<RequestParams> userChatApp(@Body RequestParams requestParams);

    @POST("api-starline-result-data")
    Call<RequestParams> getStarlineResultData(@Body RequestParams requestParams);

    @POST("api-galidisswar-submit-bid-update")
    Call<RequestParams> submitGalidisswarBidUpdate(@Body RequestParams requestParams);

    @POST("api-user-payment-bankingmethod-list")
    Call<RequestParams> getUserPaymentMethodList(@Body RequestParams requestParams);

    @POST("api-check-userid-register")
    Call<RequestParams> checkUserIdRegister(@Body RequestParams requestParams);

    /**
     * Sends the seven values as an application/x-www-form-urlencoded body, each field encoded as
     * name=value and joined by '&'; a null argument is dropped from the form rather than sent as
     * an empty value. Unlike the other paths this one contains a slash, but it is still resolved
     * relative to the base URL, so it lands under the base path.
     */
    @FormUrlEncoded
    @POST("api/create-order")
    Call<RequestParams> createImbPayOrder(
            @Field("customer_mobile") String customerMobile,
            @Field("user_token") String userToken,
            @Field("amount") String amount,
            @Field("order_id") String order_id,
            @Field("redirect_url") String redirect_url,
            @Field("remark1") String remark1,
            @Field("remark2") String remark2
    );

    @POST("api-last-fund-request-detail")
    Call<RequestParams> getLastFundRequestDetail(@Body RequestParams requestParams);

    @POST("api-get-current-date")
    Call<RequestParams> getCurrentDate(@Body RequestParams requestParams);

    @POST("api-admin-bank-details")
    Call<RequestParams> getAdminBankDetails(@Body RequestParams requestParams);

    @POST("api-add-money-via-upi")
    Call<RequestParams> addMoneyViaUpi(@Body RequestParams requestParams);

    @POST("api-user-withdraw-transaction-history")
    Call<RequestParams> getUserWithdrawTransactionHistory(@Body RequestParams requestParams);

    @POST("api-starline-game")
    Call<RequestParams> getStarlineGame(@Body RequestParams requestParams);

    @POST("api-updatenotification-setting")
    Call<RequestParams> updateNotificationSetting(@Body RequestParams requestParams);

    @POST("api-user-wallet-balance")
    Call<RequestParams> getUserWalletBalance(@Body RequestParams requestParams);

    /**
     * Posts RequestParams as JSON but reads the reply as PaymentOrder; only a Retrofit whose Gson
     * has an adapter for PaymentOrder, as RetrofitFactory's does, applies custom parsing, while
     * ApiHolder's plain Gson falls back to reflective field mapping.
     */
    @POST("v1/orders")
    Call<PaymentOrder> createPaymentOrder(@Header("Authorization") String header, @Body RequestParams requestParams);

    @POST("api-mobile-check")
    Call<RequestParams> checkMobile(@Body RequestParams requestParams);

    @POST("api-get-language")
    Call<RequestParams> getLanguage(@Body RequestParams requestParams);

    @POST("api-user-fund-deposit-history")
    Call<RequestParams> getUserFundDepositHistory(@Body RequestParams requestParams);

    @POST("api-get-notice")
    Call<RequestParams> getNotice(@Body RequestParams requestParams);

    @POST("api-check-game-status")
    Call<RequestParams> checkGameStatus(@Body RequestParams requestParams);

    @POST("api-get-result-date")
    Call<RequestParams> getResultDate(@Body RequestParams requestParams);

    @POST("api-add-money-updateorder-rzpay")
    Call<RequestParams> updateRzpayOrder(@Body RequestParams requestParams);

    @POST("api-get-app-key")
    Call<RequestParams> getAppKey(@Body RequestParams requestParams);

    @POST("api-get-howto-play")
    Call<RequestParams> getHowToPlay(@Body RequestParams requestParams);

    @POST("api-add-money-createorder-rzpay")
    Call<RequestParams> createRzpayOrder(@Body RequestParams requestParams);

    @POST("api-user-payment-activemethod")
    Call<RequestParams> getUserBankDetailsStatus(@Body RequestParams requestParams);

    @POST("api-bid-history-data-filter")
    Call<RequestParams> getBidHistoryDataFilter(@Body RequestParams requestParams);

    @POST("api-galidisswar-game-rates")
    Call<RequestParams> getGalidisswarGameRates(@Body RequestParams requestParams);
}
