/*
 * Declares three Retrofit calls that send their arguments as form-encoded POST bodies. Each path
 * is resolved against the base URL of whatever Retrofit instance creates this interface, and each
 * reply is converted into the model type named in its Call.
 */
package com.braromex.baseandroid.network;

import com.braromex.baseandroid.data.model.Login;
import com.braromex.baseandroid.data.model.Post;
import com.braromex.baseandroid.data.model.Update;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface APIRegisterAndLogin {

    @FormUrlEncoded
    @POST("register")
    Call<Post> savePost(@Field("name") String name,
                        @Field("email") String email,
                        @Field("phone") String phone,
                        @Field("address") String address,
                        @Field("role_id") Integer id,
                        @Field("password") String password);

    @FormUrlEncoded
    @POST("login")
    Call<Login> saveLogin(@Field("email") String email,
                          @Field("password") String password);

    @FormUrlEncoded
    @POST("updateLicense")
    Call<Update> updateLicense(@Field("email") String email,
                               @Field("type") String type);
}
