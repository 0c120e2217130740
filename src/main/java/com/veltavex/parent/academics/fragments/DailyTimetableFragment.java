/*
 * Shows a student's daily timetable one day per request, loading earlier days when the user
 * scrolls up to the top of the list. onCreateView reads the ids from preferences, resets the
 * stored DayCount to 0, draws the student header through FileStorage and requests today. Each
 * successful reply is put in front of dailyTbLists, the adapter is rebuilt over the whole list,
 * and a scroll listener is added. The listener keeps a floating date header and, after an upward
 * scroll, requests the previous day once the list has stayed at offset zero for 2.3 seconds. The
 * dayCount field and the stored DayCount grow together, and getDate reads the stored value back to
 * pick the date to request.
 */
package com.veltavex.parent.academics.fragments;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.veltavex.parent.R;
import com.veltavex.parent.Storage.SharedPreference;
import com.veltavex.parent.Utils.FileStorage;
import com.veltavex.parent.Utils.JsonParsingURL;
import com.veltavex.parent.academics.adapters.DailyTimetableAdapter;
import com.veltavex.parent.academics.modelclass.DailyTimetableList;
import com.veltavex.parent.constants.SharedPreferenceConstant;
import com.veltavex.parent.databinding.FragmentDailyTimetableBinding;
import com.veltavex.parent.webservicecalls.CallbackForRetry;
import com.veltavex.parent.webservicecalls.NetworkClient;
import com.veltavex.parent.webservicecalls.RetrofitApis;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class DailyTimetableFragment extends Fragment {
    FragmentDailyTimetableBinding binding;
    Context context;
    Toolbar toolbar;
    Spinner studentListSpinner;
    Button studentListBtn;
    RelativeLayout studentListRLayout;
    CircleImageView studentImg;
    String customerId,studentId,apiKey;
    String pageNo=null;
    String studentPicUrl=null;
    /**
     * Set true by every scroll event and back to false when that event moves down, so it stays
     * true only after an upward or sideways scroll.
     */
    boolean isUserScrolledFirstTime=false;

    List<DailyTimetableList.DailyTbList> dailyTbLists;
    DailyTimetableAdapter dailyTimetableAdapter;
    LinearLayoutManager linearLayoutManager;

    boolean isScrolledToPosition,isScrollInitialPosSet;
    int visibleItemCount,totalItemCount,pastVisiblesItems;
    /**
     * Dates of the loaded entries in reverse list order, handed to the adapter.
     */
    ArrayList<String> dateListForHeader;

    String targetDate;
    /**
     * Header label for each loaded entry by adapter position: "Today", "Yesterday" or the raw
     * date. It is recreated empty at the start of each request and refilled from the whole list
     * after a success.
     */
    ArrayList<String> localDateList;

    /**
     * True while a request for an earlier day is pending, which stops the scroll listener from
     * starting another.
     */
    boolean isHistoryTimeTableLoaded=false;
    /**
     * Cleared after each success. While true, getDate moves forward instead of back, and the
     * top-of-list trigger is suppressed.
     */
    boolean isFutureDateLoading=false;

    /**
     * Number of days already stepped back, mirrored into the stored DayCount.
     */
    int dayCount=0;
    Calendar calendar;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding=DataBindingUtil.inflate(inflater, R.layout.fragment_daily_timetable, container, false);
        final View rootView=binding.getRoot();

        context=getContext();
        toolbar=getActivity().findViewById(R.id.toolbar);
        customerId=new SharedPreference().GetString("customerid",context);
        studentId=new SharedPreference().GetString("student_id",context);
        apiKey=new SharedPreference().GetString("apikey",context);

        // Resetting the stored count makes this screen start from today whatever a previous visit
        // left behind.
        new SharedPreference().SetInt(SharedPreferenceConstant.DayCount,dayCount,context);

        dailyTbLists=new ArrayList<>();
        dateListForHeader=new ArrayList<>();
        linearLayoutManager = new LinearLayoutManager(context);

        FileStorage.showSelectedStudent(context,binding.studentNameTxt,toolbar);
        callDailyTimetableApi(isHistoryTimeTableLoaded);
        return rootView;
    }

    /**
     * Puts the student's name and picture in place and hides the toolbar's selection controls. A
     * stored image path other than "null" or empty is loaded from the server. Otherwise the
     * default picture is chosen by gender: "f" in either case gives the girl image, anything else
     * the boy image.
     */
    private void showSelectedStudent() {
        String student_gender=new SharedPreference().GetString("student_gender",context);
        String student_name=new SharedPreference().GetString("student_name",context);
        String student_pic_url=new SharedPreference().GetString("student_img_url",context);

        studentListRLayout=toolbar.findViewById(R.id.student_list_r_layout);
        studentListRLayout.setVisibility(View.VISIBLE);

        studentImg=toolbar.findViewById(R.id.student_img);
        studentListSpinner=toolbar.findViewById(R.id.student_select_spinner);
        studentListSpinner.setVisibility(View.GONE);
        studentListSpinner.setDropDownWidth(0);
        studentListBtn=toolbar.findViewById(R.id.student_select_btn);
        studentListBtn.setVisibility(View.GONE);

        binding.studentNameTxt.setText(student_name);

        JsonParsingURL jsonParsingURL=new JsonParsingURL();
        studentPicUrl=jsonParsingURL.getDomainurl()+student_pic_url;


        if (student_gender.toUpperCase().equals("f".toUpperCase())) {
            if (!student_pic_url.equals("null") && !student_pic_url.equals("")) {
                FileStorage.loadStudentImage(context, studentPicUrl, studentImg);
            } else {
                studentImg.setImageResource(R.drawable.ic_default_girl);
            }
        }else if (!student_pic_url.equals("null") && !student_pic_url.equals("")) {
            FileStorage.loadStudentImage(context, studentPicUrl, studentImg);
        } else {
            studentImg.setImageResource(R.drawable.ic_default_boy);
        }
    }

    /**
     * Records the history flag in the field before getDate reads it. The parameter itself stays
     * fixed for the callback, which uses it to decide whether to advance the day count.
     */
    private void callDailyTimetableApi(boolean isHistoryLoading) {
        Log.v("callDailyTimetabApi","called"+isHistoryLoading);
        // Emptied here because addDateToListForHeader rebuilds the labels for the entire list
        // rather than appending.
        localDateList=new ArrayList<>();
        binding.progressBar.setVisibility(View.VISIBLE);
        Retrofit retrofitClient= NetworkClient.getRetrofitClient(new JsonParsingURL().getDomainurl());
        this.isHistoryTimeTableLoaded=isHistoryLoading;
        RetrofitApis clientInterface = retrofitClient.create(RetrofitApis.class);
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("customer_id",customerId);
            jsonObject.put("api_key",apiKey);
            jsonObject.put("student_id",studentId);

            jsonObject.put("date", getDate(this.isHistoryTimeTableLoaded));

            Call<DailyTimetableList> call = clientInterface.getDailyTimetableList(RequestBody.create(MediaType.parse("application/json; charset=utf-8"),jsonObject.toString() ));
            call.enqueue(new CallbackForRetry<DailyTimetableList>(context, binding.progressBar) {
                @Override
                public void onResponse(Call<DailyTimetableList> call, Response<DailyTimetableList> response) {
                    binding.progressBar.setVisibility(View.GONE);

                    if (response.isSuccessful() && response.body().isResult()){
                        if (isHistoryLoading) {
                            DailyTimetableFragment.this.isHistoryTimeTableLoaded=true;
                            dayCount=dayCount+1;
                            new SharedPreference().SetInt(SharedPreferenceConstant.DayCount,dayCount,context);
                        }

                        // Inserted at index 0 so an earlier day sits above the days already shown.
                        dailyTbLists.addAll(0,response.body().getDailyTbLists());
                        Log.v("list_timetable",dailyTbLists.size()+","+response.body().getDailyTbLists().size());
                        setAdapterForDailyTb(dailyTbLists);
                        setScrollListenerofRecyclerView(response.body().getDate());

                        // Both flags cleared so that the next rest at the top can trigger another
                        // history load.
                        isFutureDateLoading=false;
                        isHistoryTimeTableLoaded=false;
                    }else {
                        // The list is hidden only when nothing has been loaded yet; earlier days
                        // stay visible on a failed history load.
                        if (dailyTbLists.isEmpty()) {
                            binding.dailyTimetableRv.setVisibility(View.GONE);
                        }
                        // The catch also covers a null body on an HTTP error, falling back to the
                        // generic message.
                        try {
                            // A holiday or a day with no timetable still advances the count, so
                            // the next history request steps past that day.
                            if (response.body().getMessage().equalsIgnoreCase("it is a holiday") || response.body().getMessage().equalsIgnoreCase("No timetable details found")){
                                dayCount=dayCount+1;
                                new SharedPreference().SetInt(SharedPreferenceConstant.DayCount,dayCount,context);
                            }
                            isHistoryTimeTableLoaded=false;
                            Toast.makeText(context, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }catch (Exception e) {
                            Toast.makeText(context, context.getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                            e.printStackTrace();
                        }
                    }
                }
            });
        } catch (JSONException e) {
            binding.progressBar.setVisibility(View.GONE);
            e.printStackTrace();
        }
    }

    /**
     * Steps the current date back or forward by the stored DayCount plus one and formats it as
     * year-month-day with zero padding. For example, with DayCount 0 a history request asks for
     * yesterday. After it succeeds the count is 1, so the next one asks for two days back.
     * Calendar.add carries across month and year boundaries.
     */
    public String getDate(boolean isHistoryTimeTableLoaded) {
        calendar= Calendar.getInstance();
        if (isHistoryTimeTableLoaded) {
            calendar.add(Calendar.DATE, (-(new SharedPreference().GetInt(SharedPreferenceConstant.DayCount, context) + 1)));
        }else if (isFutureDateLoading){
            calendar.add(Calendar.DATE, (+(new SharedPreference().GetInt(SharedPreferenceConstant.DayCount, context) + 1)));
        }
        int date = calendar.get(Calendar.DAY_OF_MONTH);
        int month = calendar.get(Calendar.MONTH);
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from zero, so one is added before padding, e.g. a field value of 2
        // becomes "03".
        month++;

        String datestr,monthstr;
        datestr=date<10?"0"+date:date+"";
        monthstr=month<10?"0"+month:month+"";
        String current_date = year+ "-" + monthstr+ "-" + datestr;
        return current_date;
    }

    /**
     * Rebuilds the header labels, then attaches a listener that handles both the floating header
     * and the trigger for earlier days.
     */
    private void setScrollListenerofRecyclerView(String targetDate) {
        addDateToListForHeader(targetDate);
        binding.dailyTimetableRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The first check starts a 2.3-second timer. The runnable checks the offset and
                // flags again, so a load starts only if the list is still at the top and no other
                // load began meanwhile.
                if (recyclerView.computeVerticalScrollOffset()==0 && isUserScrolledFirstTime && !isHistoryTimeTableLoaded){
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            int scrollSet=recyclerView.computeVerticalScrollOffset();
                            if (scrollSet==0 && isUserScrolledFirstTime && !isHistoryTimeTableLoaded && !isFutureDateLoading) {
                                Log.v("scroll","upp"+scrollSet);
                                isHistoryTimeTableLoaded=true;
                                callDailyTimetableApi(isHistoryTimeTableLoaded);
                            }
                        }
                    },2300);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                isUserScrolledFirstTime=true;
                if (dy>0){
                    isUserScrolledFirstTime=false;
                }
                // Runs on every scroll so the header text follows the first visible row.
                setVisibilityOfDateHeader(linearLayoutManager);
            }
        });
    }

    /**
     * Walks the whole list. Dates are pushed onto the front of dateListForHeader, while labels are
     * appended to localDateList in list order. The passed date only seeds targetDate, which ends
     * up holding the last entry's date.
     */
    private void addDateToListForHeader(String targetDate) {
        this.targetDate=targetDate;
        dateListForHeader.clear();
        for (int i=0;i<dailyTbLists.size();i++){
            this.targetDate=dailyTbLists.get(i).getDate();
            dateListForHeader.add(0,this.targetDate);
            if (FileStorage.IsDateToday(this.targetDate) ){
                localDateList.add("Today");
            }else if (FileStorage.IsDateYesterday(this.targetDate)){
                localDateList.add("Yesterday");
            }else {
                localDateList.add(this.targetDate);
            }
        }
    }

    /**
     * The bounds check keeps the index valid, since findFirstVisibleItemPosition returns -1 when
     * no row is visible. An empty label hides the header instead of showing blank text.
     */
    private void setVisibilityOfDateHeader(LinearLayoutManager linearLayoutManager) {
        int firstVisibleItemPostion = linearLayoutManager.findFirstVisibleItemPosition();
        int listItemCount=localDateList.size()-1;

        Log.v("localDateList",firstVisibleItemPostion+","+listItemCount+"\n"+localDateList);

        if (firstVisibleItemPostion>=0 && firstVisibleItemPostion<=listItemCount){
            if (!localDateList.get(firstVisibleItemPostion).isEmpty()){
                Log.v("headerrrr","visible");
                binding.headerTxt.setVisibility(View.VISIBLE);
                binding.headerTxt.setText(localDateList.get(firstVisibleItemPostion));
            }else {
                binding.headerTxt.setVisibility(View.GONE);
                Log.v("headerrrr","not_visible");
            }
        }
    }

    /**
     * Reuses the one layout manager field but creates a new adapter over the shared list and
     * header dates on every success.
     */
    private void setAdapterForDailyTb(List<DailyTimetableList.DailyTbList> dailyTbLists) {
        binding.dailyTimetableRv.setVisibility(View.VISIBLE);
        binding.dailyTimetableRv.setLayoutManager(linearLayoutManager);
        dailyTimetableAdapter=new DailyTimetableAdapter(context,dailyTbLists,dateListForHeader);
        binding.dailyTimetableRv.setAdapter(dailyTimetableAdapter);
    }

}
