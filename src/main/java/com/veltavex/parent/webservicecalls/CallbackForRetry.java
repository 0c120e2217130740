/*
 * Retrofit callback base that retries a failed request by enqueuing a clone of the call with this
 * same object, so all attempts share one retry counter. Subclasses supply onResponse, and each
 * failure first stops the shared progress dialog.
 */
package com.veltavex.parent.webservicecalls;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.veltavex.parent.R;
import com.veltavex.parent.Utils.FileStorage;

import retrofit2.Call;
import retrofit2.Callback;

public abstract class CallbackForRetry<T> implements Callback<T> {

    private static final String TAG = CallbackForRetry.class.getSimpleName();
    private static final int TOTAL_RETRIES = 3;
    private int retryCount = 0;

    ProgressBar progressBar=null;
    Context context;


    public CallbackForRetry(Context context, ProgressBar progressBar){
        this.progressBar=progressBar;
        this.context=context;
    }
    public CallbackForRetry(){

    }


    @Override
    public void onFailure(Call<T> call, Throwable t) {

        try{
            FileStorage.stopProgressDialog();
        }
        catch ( Exception e){
            e.printStackTrace();
        }

        Log.e(TAG, String.valueOf(t.getLocalizedMessage()));
        // The post-increment compares the old count. Failures one to three each enqueue a retry
        // and leave the count at 1, 2 and 3. A fourth failure finds 3, adds no retry and moves the
        // count to 4.
        if (retryCount++ < TOTAL_RETRIES) {
            Log.v(TAG, "Retrying... (" + retryCount + " out of " + TOTAL_RETRIES + ")");
            retry(call);
        }
        // This is true only on the third failure, the same one that enqueued the last retry. With
        // the no-argument constructor the progress bar is null, so nothing is shown.
        if(retryCount==TOTAL_RETRIES){

            if(progressBar!=null) {

                progressBar.setVisibility(View.GONE);
                Toast.makeText(context, context.getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();

            }

        }
    }


    private void retry(Call<T> call) {
        // A Retrofit Call runs only once, so a clone is enqueued, and passing this keeps the
        // shared counter.
        call.clone().enqueue(this);
    }
}
