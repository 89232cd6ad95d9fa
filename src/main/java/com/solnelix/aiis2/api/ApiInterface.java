/*
 * Declares the Retrofit HTTP calls, with paths relative to the base URL. They list bukti records
 * for a usex value, list the barang of one bukti, log in, and submit data.
 */
package com.solnelix.aiis2.api;

import com.solnelix.aiis2.model.BasicResponse;
import com.solnelix.aiis2.model.DataRequest;
import com.solnelix.aiis2.model.ListResponse;
import com.solnelix.aiis2.model.LoginRequest;
import com.solnelix.aiis2.model.LoginResponse;

import io.reactivex.Observable;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ApiInterface {

    @GET("api/barang_keluar/getBukti.php")
    Observable<Response<ListResponse>> getAllBukti(@Query("usex") String usex);

    @POST("api/barang_keluar/getBarang.php")
    Observable<Response<ListResponse>> getBarangBukti(@Query("bukti") String bukti, @Query("usex") String usex);

    @POST("api/user/login.php")
    Call<LoginResponse> doLogin(@Body LoginRequest loginRequest);

    @POST("api/barang_code/create.php")
    Observable<Response<BasicResponse>> submitData(@Body DataRequest dataRequest);

}
