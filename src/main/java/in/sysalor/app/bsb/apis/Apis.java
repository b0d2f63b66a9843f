package in.sysalor.app.bsb.apis;

import org.json.JSONObject;

import java.util.List;

import in.sysalor.app.bsb.models.BaseResponse;
import in.sysalor.app.bsb.models.Crop;
import in.sysalor.app.bsb.models.DistrictCrop;
import in.sysalor.app.bsb.models.Farmer;
import in.sysalor.app.bsb.models.IfscData;
import in.sysalor.app.bsb.models.InsuranceCompany;
import in.sysalor.app.bsb.models.InsuranceDetail;
import in.sysalor.app.bsb.models.KBFarmerResponse;
import in.sysalor.app.bsb.models.LGResponse;
import in.sysalor.app.bsb.models.Mouza;
import in.sysalor.app.bsb.models.PremiumRate;
import in.sysalor.app.bsb.models.ScaleOfFinance;
import in.sysalor.app.bsb.models.SignOutResponse;
import in.sysalor.app.bsb.models.User;
import in.sysalor.app.bsb.models.Version;
import okhttp3.MultipartBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The server's REST endpoints. Master data is open; the calls that take a token send it whole
 * (User.getFormattedToken(), "Bearer ...") as the Authorization header.
 */
public interface Apis {

    /** Signs in; a refused sign-in answers 401 with a "msg" header. */
    @FormUrlEncoded
    @POST("api/sign_in")
    Call<User> signIn(@Field("username") String username, @Field("password") String password);

    @DELETE("api/sign_out")
    Call<SignOutResponse> signOut(@Header("Authorization") String token);

    @GET("api/version")
    Call<Version> getVersion();

    /** States and districts, with all their blocks, panchayets and villages. */
    @GET("api/lg_data")
    Call<LGResponse> getLgData();

    /** Blocks, panchayets, villages and mouzas of one area, e.g. type "District" and its id. */
    @GET("api/lg_data")
    Call<LGResponse> getLgData(@Query("type") String type, @Query("id") int id);

    @GET("api/lg_mouzas")
    Call<List<Mouza>> getLgMouza();

    @GET("api/insurance_details")
    Call<List<InsuranceDetail>> getAllInsuranceDetails();

    @GET("api/insurance_companies")
    Call<List<InsuranceCompany>> getInsuranceCompanies();

    @GET("api/crops")
    Call<List<Crop>> getCrops(@Query("insurance_detail_id") int insuranceDetailId);

    @GET("api/premium_rates")
    Call<List<PremiumRate>> getPremiumRates(@Query("insurance_detail_id") int insuranceDetailId);

    @GET("api/scale_of_finances")
    Call<List<ScaleOfFinance>> getScaleOfFinances(@Query("insurance_detail_id") int insuranceDetailId);

    @GET("api/district_crops")
    Call<List<DistrictCrop>> getDistrictCrops(@Query("insurance_detail_id") int insuranceDetailId);

    /** Bank and branch of an IFSC; 404 when the code is unknown. */
    @GET("api/ifsc/{ifsc}")
    Call<IfscData> getIfscDetails(@Path("ifsc") String ifsc);

    /** The farmer known by a voter card number; a null farmer means the number is free. */
    @GET("api/kb_farmer")
    Call<KBFarmerResponse> getNewFarmerDataUsingVoterId(@Header("Authorization") String token,
                                                         @Query("insurance_detail_id") String insuranceDetailId,
                                                         @Query("voter_card_no") String voterCardNo);

    /** Uploads one farmer's applications; the multipart body brings its own content type. */
    @POST("api/insurance_farmers")
    Call<BaseResponse> submitFarmerForKharifSeason(@Header("Authorization") String token,
                                                   @Query("insurance_detail_id") int insuranceDetailId,
                                                   @Body MultipartBody body);

    /** One page of stored applications, type "pending" or "all"; pages in the headers current_page and total_page. */
    @GET("api/insurance_farmers")
    Call<List<Farmer>> getFarmers(@Header("Authorization") String token, @Query("type") String type,
                                  @Query("page") int page);

    /** Records the officer's approval or rejection of a non-loanee application's sowing certificate. */
    @FormUrlEncoded
    @POST("api/non_loanees/{id}/sowing_certificate")
    Call<JSONObject> issueSowingCertificate(@Header("Authorization") String token, @Path("id") int nonLoaneeId,
                                            @Field("approved_date") String approvedDate,
                                            @Field("remarks") String remarks,
                                            @Field("certificate_status") boolean certificateStatus);
}
