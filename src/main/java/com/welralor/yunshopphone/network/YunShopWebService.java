/*
 * Declares the app's REST endpoints for Retrofit. Each method maps to one HTTP call on a path
 * relative to the client's base URL and returns an RxJava Observable of a ResponseWrapper around
 * the typed payload, with Void where no data is expected. Query, Path, Field and Body annotations
 * bind the arguments to URL parameters, path segments, form fields and JSON or converter-encoded
 * bodies. Because Retrofit's Observables are cold, no request is sent until the Observable is
 * subscribed.
 */
package com.welralor.yunshopphone.network;

import android.support.annotation.NonNull;

import com.welralor.yunshopphone.network.request.CreateWorkRequest;
import com.welralor.yunshopphone.network.request.EditWorkRequest;
import com.welralor.yunshopphone.network.response.AccountResponse;
import com.welralor.yunshopphone.network.response.CardCouponListResponse;
import com.welralor.yunshopphone.network.response.CardDetailResponse;
import com.welralor.yunshopphone.network.response.CardResponse;
import com.welralor.yunshopphone.network.response.CommonSKUResponse;
import com.welralor.yunshopphone.network.response.CreateWorkResponse;
import com.welralor.yunshopphone.network.response.CustomerDetailResponse;
import com.welralor.yunshopphone.network.response.CustomerListResponse;
import com.welralor.yunshopphone.network.response.CustomerPrepaidCardListResponse;
import com.welralor.yunshopphone.network.response.EditWorkResponse;
import com.welralor.yunshopphone.network.response.OtherAccountResponse;
import com.welralor.yunshopphone.network.response.ProductCategoryResponse;
import com.welralor.yunshopphone.network.response.ProductListResponse;
import com.welralor.yunshopphone.network.response.ResponseWrapper;
import com.welralor.yunshopphone.network.response.SMSResponse;
import com.welralor.yunshopphone.network.response.ServiceCategoryResponse;
import com.welralor.yunshopphone.network.response.SignOutResponse;
import com.welralor.yunshopphone.network.response.WorkDetailResponse;
import com.welralor.yunshopphone.network.response.WorkListResponse;
import com.welralor.yunshopphone.network.response.WorkerListResponse;

import io.reactivex.Observable;

import java.math.BigDecimal;
import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface YunShopWebService {


    /**
     * Retrofit leaves out any query parameter whose value is null, so passing null for categoryId,
     * subCategoryId or keyword removes that parameter from the URL. page and perpage are
     * primitives and are always sent.
     */
    @GET("product")
    Observable<ResponseWrapper<ProductListResponse>> productList(@Query("category_id") Long categoryId,
                                                                 @Query("sub_category_id") Long subCategoryId,
                                                                 @Query("keyword") String keyword,
                                                                 @Query("page") int page,
                                                                 @Query("perpage") int perpage);

    /**
     * The keyword is optional in the same way; the response is a bare list of service categories
     * rather than a paged wrapper.
     */
    @GET("service")
    Observable<ResponseWrapper<List<ServiceCategoryResponse>>> serviceList(@Query("keyword") String keyword);

    @GET("cardandcoupon")
    Observable<ResponseWrapper<CardCouponListResponse>> cardCouponList();

    @GET("productcategory")
    Observable<ResponseWrapper<List<ProductCategoryResponse>>> productCategory();

    /**
     * keyword and carNumber are omitted from the URL when null, while paging values are always
     * present.
     */
    @GET("customer")
    Observable<ResponseWrapper<CustomerListResponse>> customerList(@Query("keyword") String keyword,
                                                                   @Query("car_number") String carNumber,
                                                                   @Query("page") int page,
                                                                   @Query("perpage") int perpage);

    @GET("mechanic")
    Observable<ResponseWrapper<WorkerListResponse>> workerList();

    /**
     * Sends the phone number as a URL-encoded form field in the POST body rather than in the query
     * string.
     */
    @FormUrlEncoded
    @POST("smscode")
    Observable<ResponseWrapper<SMSResponse>> sms(@Field("phone") @NonNull String phone);


    /**
     * All four values travel as form fields, and passwordConfirmation goes under
     * password_confirmation. The NonNull marks state that none of them may be null.
     */
    @FormUrlEncoded
    @POST("smsforget")
    Observable<ResponseWrapper<Void>> changePassword(@Field("phone") @NonNull String phone,
                                                     @Field("code") @NonNull String code,
                                                     @Field("password") @NonNull String password,
                                                     @Field("password_confirmation") @NonNull String passwordConfirmation);

    /**
     * The request object is serialized by the client's configured converter and sent as the POST
     * body.
     */
    @POST("worklist")
    Observable<ResponseWrapper<CreateWorkResponse>> createWork(@Body CreateWorkRequest request);

    /**
     * workId replaces the id segment of the path, and the edit request becomes the PUT body.
     */
    @PUT("worklist/{id}")
    Observable<ResponseWrapper<EditWorkResponse>> editWork(@Path("id") long workId, @Body EditWorkRequest request);

    /**
     * Each BigDecimal is sent as its string form and each boolean or int as its text. Retrofit
     * skips a form field whose value is null, so a null cardId, otherAccountId or amount is left
     * out of the body instead of being sent empty.
     */
    @FormUrlEncoded
    @POST("worklistpay")
    Observable<ResponseWrapper<Void>> checkout(@Field("id") long id,
                                               @Field("total_amount") BigDecimal totalAmount,
                                               @Field("execute_amount") BigDecimal executeAmount,
                                               @Field("card_id") Long cardId,
                                               @Field("card_amount") BigDecimal cardAmount,
                                               @Field("other_account_id") Long otherAccountId,
                                               @Field("other_account_amount") BigDecimal otherAccountAmount,
                                               @Field("cash_amount") BigDecimal cashAmount,
                                               @Field("debt_amount") BigDecimal debtAmount,
                                               @Field("debt_comment") String debtComment,
                                               @Field("pay_type") int payType);

    /**
     * dateFrom and dateTo are boxed so that null leaves them out of the URL; keyword and type are
     * likewise dropped when null.
     */
    @GET("worklist")
    Observable<ResponseWrapper<WorkListResponse>> worklist(@Query("keyword") String keyword,
                                                           @Query("type") String type,
                                                           @Query("page") int page,
                                                           @Query("perpage") int perpage,
                                                           @Query("date_from") Long dateFrom,
                                                           @Query("date_to") Long dateTo);

    @GET("account")
    Observable<ResponseWrapper<AccountResponse>> account();

    /**
     * rememberOn is sent as the text true or false in the login form alongside the phone number
     * and password.
     */
    @FormUrlEncoded
    @POST("login")
    Observable<ResponseWrapper<AccountResponse>> signIn(@Field("phone") @NonNull String phoneNumber,
                                                        @Field("password") @NonNull String password,
                                                        @Field("remember_on") @NonNull boolean rememberOn);

    @GET("logout")
    Observable<ResponseWrapper<SignOutResponse>> signOut();

    @GET("customer/{id}")
    Observable<ResponseWrapper<CustomerDetailResponse>> customerDetail(@Path("id") long id);

    @GET("card/{id}")
    Observable<ResponseWrapper<CardDetailResponse>> cardDetail(@Path("id") long id);

    /**
     * customerId fills the path segment after discount, and the result is a list of card
     * responses.
     */
    @GET("discount/{customerId}")
    Observable<ResponseWrapper<List<CardResponse>>> card(@Path(  "customerId") long customerId);

    @GET("worklist/{id}")
    Observable<ResponseWrapper<WorkDetailResponse>> workDetail(@Path("id") long workId);

    @GET("otheraccount")
    Observable<ResponseWrapper<List<OtherAccountResponse>>> otherAccountList();

    /**
     * customerId fills the depositcard path segment; CashPresenter reads the card field from this
     * response.
     */
    @GET("depositcard/{customerId}")
    Observable<ResponseWrapper<CustomerPrepaidCardListResponse>> prepaidCard(@Path("customerId") long customerId);

    /**
     * Reads the list from the same relative path that the common method posts to.
     */
    @GET("commonused")
    Observable<ResponseWrapper<List<CommonSKUResponse>>> commonSKUList();

    /**
     * Posts to the commonused path that commonSKUList reads from, sending type, id and the set_on
     * flag as form fields; the flag is sent as true or false.
     */
    @FormUrlEncoded
    @POST("commonused")
    Observable<ResponseWrapper<Void>> common(@Field("type") String type,
                                             @Field("id") long id,
                                             @Field("set_on") boolean common);
}
