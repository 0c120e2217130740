/*
 * Builds one shared Retrofit instance on an OkHttp client with a one-minute connect, 30-second
 * read and 15-second write timeout, plus basic request logging.
 */
package com.veltavex.parent.webservicecalls;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class NetworkClient {

    public static Retrofit retrofit;

    public static Retrofit getRetrofitClient(String baseUrl){

        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();

        // set your desired log level

        logging.setLevel(HttpLoggingInterceptor.Level.BASIC);

        OkHttpClient.Builder httpClient = new OkHttpClient.Builder().
                connectTimeout(1, TimeUnit.MINUTES)
                .readTimeout(30, TimeUnit.SECONDS).
                writeTimeout(15, TimeUnit.SECONDS)
                .addInterceptor(logging);

        // Only the first call creates the instance, so its baseUrl wins. Later calls return that
        // same object whatever URL they pass, and the client builder made above each time goes
        // unused.
        if(retrofit==null){

            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    // Scalars first, so String parts and bodies go as plain text, not JSON-quoted
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(httpClient.build())
                    .build();

        }

     return retrofit;
    }

}
