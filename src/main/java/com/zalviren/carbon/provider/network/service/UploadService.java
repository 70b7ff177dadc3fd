/*
 * Declares one multipart upload: a file part plus a meta_data part, answered with the upload's
 * document.
 */
package com.zalviren.carbon.provider.network.service;

import com.zalviren.carbon.model.entity.jsonapi.UploadJsonApi;
import com.zalviren.carbon.model.response.CarbonObjectDocument;

import io.reactivex.rxjava3.core.Observable;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface UploadService {

    @Multipart
    @POST("v4/uploads")
    Observable<CarbonObjectDocument<UploadJsonApi>> uploadFile(@Part MultipartBody.Part file, @Part("meta_data") RequestBody metaData);
}
