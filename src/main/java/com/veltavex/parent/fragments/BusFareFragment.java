/*
 * Shows one student's bus fare: the pickup and drop routes with their summed fare, and lists of
 * paid and due invoices fetched by a POST to busfareURI, with dialogs to share or save an invoice
 * and to pay a due. onCreateView runs initializeClass, fetchSharedPreferences, initialiseUI,
 * setValues and initialiseValues in that order, and each step relies on fields set by the ones
 * before it. Picking a student in the spinner stores that student in SharedPreference and calls
 * getBusFareDetails_volley, whose response jsonProcess turns into row lists, list adapters and
 * stored payment-gateway settings. Tapping a row opens a dialog filled from those lists. Pay Now
 * writes the amount plus a transaction charge to SharedPreference before calling
 * FileStorage.callPaymentFn, and onResume reloads the data when it finds a payment result flag.
 */
package com.veltavex.parent.fragments;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.pdf.PdfDocument;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.AuthFailureError;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.veltavex.parent.Adapters.Busfare_list_payment_Adapter;
import com.veltavex.parent.Adapters.Busfare_list_view_due_adapter;
import com.veltavex.parent.Models.ModelclassBusfareDue;
import com.veltavex.parent.Models.ModelclassBusfarePay;
import com.veltavex.parent.Models.ModelclassBusfareShowingMonths;
import com.veltavex.parent.R;
import com.veltavex.parent.Storage.SharedPreference;
import com.veltavex.parent.Utils.CheckNetworkConnection;
import com.veltavex.parent.Utils.FileStorage;
import com.veltavex.parent.Utils.JsonParsingURL;
import com.veltavex.parent.Utils.NonScrollListView;
import com.veltavex.parent.administration.adapters.SpinnerCustomAdapter;
import com.veltavex.parent.administration.modelclasses.SpinnerCustomList;
import com.veltavex.parent.administration.modelclasses.StudentDetailsList;
import com.veltavex.parent.constants.SharedPreferenceConstant;
import com.veltavex.parent.constants.StringConstants;
import com.veltavex.parent.paymentgateways.PaymentUsingCCAvenue;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.tabs.TabLayout;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Most state lives in fields shared by the request callback, the row listeners and the dialogs, so
 * the latest load and the most recently opened dialog decide what each handler reads and writes.
 */
public class BusFareFragment extends Fragment implements View.OnClickListener {

    Context context;
    View rootView;
    JsonParsingURL jsonParsingURL;
    SharedPreferences preferences;
    ViewPagerAdapter adapter;
    ImageView imageUpArrow;
    ProgressBar progressBar;
    int count = 0;
    int checkWhichButtonClicked;
    Boolean isInternetPresent = false;

    CheckNetworkConnection checkNetworkConnection;
    private String customer_id;
    private String api_key;
    private String admission_num;
    private String student_name;
    private String student_image;
    HashMap<String, String> paramHash;
    private static final int REQUEST_ACCESS_FINE_LOCATION = 111;
    private static final int REQUEST_READ_PHONE_STATE = 110;
    private static final int REQUEST_WRITE_STORAGE = 112;
    NonScrollListView nonScrollListView, nonScrollListViewDue;
    ScrollView scrollview_busfare;
    View bottomSheet;
    ImageView overlapImage;
    /**
     * Holds the last parsed response. Because it is a field, a failed parse leaves the previous
     * response in place rather than null.
     */
    JSONObject responseObject_BusFare;
    JSONArray jsonArray;
    GridView gridView;
    GridLayout gridLayout;
    FragmentManager fragmentManager;
    Fragment fragment;
    FragmentTransaction fragmentTransaction;
    View dialogView_due, dialogView_pay;
    public ViewPager viewPager;

    /**
     * Holds the capture of the open dialog's content layout. It is filled by the share or download
     * actions and drawn into the PDF by createPdf.
     */
    Bitmap bitmap;
    /**
     * Read from SharedPreference. When it is exactly 1, initialiseValues hides the overlap image.
     */
    int student_count = 0;
    /**
     * Page list for ViewPagerAdapter. It is kept in the outer fragment, so every adapter instance
     * draws its pages from this same list.
     */
    private final List<Fragment> mFragmentList = new ArrayList<>();
    CircleImageView profile_image;
    LinearLayout layout_busfare;
    TextView tv_student_schoolbusroute, bus_fare_tv;
    Spinner spinner;


    String academicyear_response = "";
    LinearLayout mBtnSchoolBusRoute, mBtnTrackBus, mBtnBusfare, mBtnNotifications, mBtnBusAttendance;
    LinearLayout mBtnleave, mBtnmsg, mBtnannounce;

    String badge_count = "";
    TextView item_text;

    /**
     * Paid rows built in the first payment_details loop of jsonProcess. The paid dialog reads from
     * this list by the tapped position.
     */
    final ArrayList<ModelclassBusfareShowingMonths> rows = new ArrayList<>();
    /**
     * Due rows backing custom_adapter_due. The list is cleared before each request and then filled
     * from every element of the response list.
     */
    final ArrayList<ModelclassBusfareDue> abc_due = new ArrayList<>();
    /**
     * Paid rows backing the paid list adapter, built in the second payment_details loop. Both
     * loops add one row per payment entry in the same order, so this list matches rows position by
     * position.
     */
    final ArrayList<ModelclassBusfarePay> abc_paid = new ArrayList<>();
    /**
     * Recreated for each list element in jsonProcess. The due dialog and Pay Now read items from
     * it by position.
     */
    Busfare_list_view_due_adapter custom_adapter_due;
    LinearLayout mainLayout;

    //xml views in Due Dilaog
    TextView tv_due_invoice_date, tv_due_amount, tv_due_period, tv_due_invoice_id;
    Button btn_due_cancel, btn_due_pay_now;
    AlertDialog alert_dialog_due;
    LinearLayout layout_due_share, layout_due_download, due_layout;

    TextView tv_paid_payment_date, tv_paid_amount, tv_paid_period, tv_paid_payment_mode, tv_paid_invoice_id, tv_paid_reference_no, due_heading;
    /**
     * Scratch fields for parsing. Each keeps its value from the previous row when a key is JSON
     * null, so a row whose busfare_amount is null repeats the amount of the row before it.
     */
    String busfare_date_pay, busfare_amount_pay, busfare_month_pay, busfare_month_due, start_date_pay, end_date_pay;
    String busfare_date_due, start_date_due, end_date_due, busfare_id, busfare_status, busfare_payment_mode,
            busfare_invoice_no_pay, busfare_amount_due, busfare_invoice_no_due, busfare_payment_mode_due, busfare_payment_mode_pay;

    TextView pickup_trip_tv, pickup_busstop_tv, drop_trip_tv, drop_busstop_tv;

    /**
     * Current element of the response list. After the loop it holds the last element, and
     * payment_method is read from it.
     */
    JSONObject jsonObject;
    LinearLayout tapactionlayout, layout_pay_download, layout_pay_share;
    LinearLayout pay_layout;
    Bitmap announcement, attendance, leave, messages, notificationn, tracker, route, busfare;
    AlertDialog alertDialog_pay;
    Button btn_pay_ok;
    /**
     * Fares of the first pickup entry and the first drop entry. Each is set to 0.00 when that part
     * is missing, so the sum still works. For example, pickup 300.0 with no drop details gives a
     * total of 300.0.
     */
    Double busfare_amount_pickup, busfare_amount_drop, busfare_total_amount;
    JSONObject jsonObject_pay;
    JSONObject jsonObject_due;
    LinearLayout layout_notification;
    private Toolbar mToolbar;
    private BottomSheetBehavior mBottomSheetBehavior1;
    private TabLayout tabLayout;
    /**
     * Index-aligned with studentDetailsLists: spinner position i shows entry i of both lists.
     */
    List<SpinnerCustomList> spinnerItemList;
    List<StudentDetailsList> studentDetailsLists;
    final ArrayList<String> items = new ArrayList<>();
    String spinnerSelectedPosition = null;

    BitmapDrawable icon;
    LinearLayout layout_route;
    String route_based_url, studentPic = null, studentPicUrl = null;
    LinearLayout layout_tracking;

    /**
     * Gateway settings read from payment_method. Most of them are also written to SharedPreference
     * under their own keys.
     */
    String payment_gateway_tokenization_key, payfort_payment_command, payfort_sha_request_phrase, payfort_sha_type, payment_gateway_merchant_id, payment_gateway_merchant_key,
            payment_gateway_merchant_salt, currency_code, payment_gateway_access_code, payment_gateway_ccavenue_access_code, redirect_url, settings_payment_gateway;
    /**
     * Both are set only when their keys exist in payment_method. Otherwise they keep 0 or the
     * value from an earlier load.
     */
    int currency_decimal_point, payment_gateway_type;
    /**
     * Amount to charge: the due amount plus transactionCharge. It is stored as pay_amount.
     */
    float total_sum = 0;
    Float requested_amount;
    /**
     * transaction_percentage comes from the last loaded payment_method. It stays 0 until then,
     * which makes the charge 0.
     */
    float transactionCharge, transaction_percentage;
    int countt = 0;
    JSONObject jsonObject_payment_method;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // context is taken from the activity here, so every helper below depends on onCreateView
        // having run first.
        rootView = inflater.inflate(R.layout.fragment_bus_fare, container, false);

        context = getActivity();
        getActivity().overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);

        // Must run before fetchSharedPreferences, which builds student_image from
        // jsonParsingURL.imageURL.
        initializeClass();

        fetchSharedPreferences();

        // initialiseUI needs student_name from the preferences. setValues and initialiseValues
        // need profile_image and spinner, which initialiseUI finds.
        initialiseUI();
        setValues();
        initialiseValues();

        return rootView;
    }

    /**
     * Creates the student lists and fills the spinner. Any failure, such as malformed student
     * JSON, is only logged and leaves the spinner without an adapter.
     */
    private void initialiseValues() {

        spinnerItemList = new ArrayList<>();
        studentDetailsLists = new ArrayList<>();

        if (student_count == 1) {
            overlapImage.setVisibility(View.INVISIBLE);
        }
        route_based_url = jsonParsingURL.route_based_json_url;

        try {
            // The catch-all covers a JSONException from malformed student data and an
            // IndexOutOfBoundsException from an empty student array.
            AddItemsToSpinner(spinner, profile_image);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses the student_details JSON array into two parallel lists and shows the first student.
     * It then wires the spinner so each selection stores that student and reloads the fares. A
     * null preference value leaves the spinner untouched.
     */
    private void AddItemsToSpinner(final Spinner spinner, final CircleImageView studentImage) throws JSONException {
        String studentDetailsStr = new SharedPreference().GetString("student_details", context);
        Log.v("studentDetailsStr", studentDetailsStr + "");
        if (studentDetailsStr != null) {
            // Each element must carry all five keys read below. getString throws JSONException for
            // a missing key, which ends the whole fill.
            JSONArray jsonArray = new JSONArray(studentDetailsStr);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject objects = jsonArray.getJSONObject(i);
                String student_name = objects.getString("student_name");
                String student_admission_num = objects.getString("student_admission_num");
                String student_id = objects.getString("student_id");
                String student_gender = objects.getString("student_gender");
                String student_profilepicture = objects.getString("student_profilepicture");
                SpinnerCustomList list = new SpinnerCustomList(student_name, student_profilepicture, student_gender);
                spinnerItemList.add(list);

                StudentDetailsList detailsList = new StudentDetailsList(student_id, student_admission_num, student_name, student_profilepicture, student_gender, "", "");
                studentDetailsLists.add(detailsList);
            }
            // Shows the first student before any selection is reported. get(0) throws here when
            // the array was empty.
            Picasso.get()
                    .load(jsonParsingURL.imageURL + studentDetailsLists.get(0).getStudentPic())
                    .error(R.drawable.ic_default_boy)
                    .into(profile_image);
            Log.v("studentDetailsLists", studentDetailsLists.toString() + "");
            tv_student_schoolbusroute.setText(studentDetailsLists.get(0).getStudentName());
            // Setting the adapter gives the spinner a selected item, and Android reports it
            // through the listener below. So the first fare load starts in that listener, not in
            // onCreateView.
            spinner.setAdapter(new SpinnerCustomAdapter(context, R.layout.spinner_custom_row_list, spinnerItemList, spinner));
            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent,
                                           View selectedItemView, int position, long id) {

                    // These keys are read by getBusFareDetails_volley and by other screens, so
                    // they must be written before the reload at the end of this handler.
                    new SharedPreference().SetString("spinner_item_pos", Integer.toString(position), context);
                    new SharedPreference().SetString("student_name", studentDetailsLists.get(position).getStudentName(), context);
                    new SharedPreference().SetString("student_gender", studentDetailsLists.get(position).getStudentGender(), context);
                    new SharedPreference().SetString("student_img_url", studentDetailsLists.get(position).getStudentPic(), context);

                    parent.getItemAtPosition(position);
                    String student_gender;
                    Log.v("onItemSelected", "called");
                    student_gender = studentDetailsLists.get(position).getStudentGender();
                    studentPic = studentDetailsLists.get(position).getStudentPic();
                    // The picture path from the student details is appended to the domain URL
                    // taken from a new JsonParsingURL.
                    studentPicUrl = new JsonParsingURL().getDomainurl() + studentPic;

                    // Case-insensitive match on the gender code: "f" and "F" both choose the girl
                    // default. Any other value, including an empty one, chooses the boy default.
                    if (student_gender.toUpperCase().equals("f".toUpperCase())) {
                        // JSONObject.getString turns a JSON null into the text "null", so that
                        // text and an empty string both mean there is no picture.
                        if (studentPic.equals("null") || studentPic.equals("")) {
                            profile_image.setImageResource(R.drawable.ic_default_girl);
                        } else {
                            FileStorage.loadStudentImage(context, studentPicUrl, studentImage);
                        }

                    } else {
                        if (studentPic.equals("null") || studentPic.equals("")) {
                            profile_image.setImageResource(R.drawable.ic_default_boy);
                        } else {
                            FileStorage.loadStudentImage(context, studentPicUrl, studentImage);
                        }
                    }

                    tv_student_schoolbusroute.setText(studentDetailsLists.get(position).getStudentName());
                    // admission_num must be stored before the call below, because the request
                    // reads it back from SharedPreference.
                    new SharedPreference().SetString("student_id", studentDetailsLists.get(position).getStudentId(), context);
                    new SharedPreference().SetString("admission_num", studentDetailsLists.get(position).getStudentAdmNo(), context);

                    // Each reported selection starts a new request. The previous rows are cleared
                    // inside that call.
                    getBusFareDetails_volley();
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
        }
    }

    private void initializeClass() {
        checkNetworkConnection = new CheckNetworkConnection(context);
        jsonParsingURL = new JsonParsingURL();
    }

    /**
     * Reads the credentials and the current student once per view creation. admission_num is read
     * again before each request because the spinner may change it.
     */
    private void fetchSharedPreferences() {
        customer_id = new SharedPreference().GetString("customer_id", context);
        api_key = new SharedPreference().GetString("api_key", context);
        admission_num = new SharedPreference().GetString("admission_num", context);
        student_count = new SharedPreference().GetInt("student_count", context);
        student_name = new SharedPreference().GetString("student_name", context);
        // Appending the stored name to imageURL gives the full URL that setValues loads.
        student_image = jsonParsingURL.imageURL + new SharedPreference().GetString("student_image", context);
        Log.v("student_image_busfare", student_image);
    }

    /**
     * Finds the fragment's views and attaches the row tap listeners. It must run after
     * fetchSharedPreferences, because it sets the name text from student_name.
     */
    private void initialiseUI() {

        mainLayout = rootView.findViewById(R.id.main_layout);
        overlapImage = rootView.findViewById(R.id.overlapImage);
        scrollview_busfare = rootView.findViewById(R.id.scrollview_busfare);
        scrollview_busfare.smoothScrollTo(0, 0);
        bus_fare_tv = rootView.findViewById(R.id.bus_fare_tv);
        Drawable draw = (Drawable) getResources().getDrawable(R.drawable.custom_progress_bar);
        progressBar = (ProgressBar) rootView.findViewById(R.id.simpleProgressBar);
        progressBar.setProgressDrawable(draw);
        spinner = rootView.findViewById(R.id.student_select_spinner);
        progressBar.getIndeterminateDrawable().setColorFilter(0xFF43B8D5, android.graphics.PorterDuff.Mode.MULTIPLY);
        // The bar starts hidden and is raised above its sibling views, so it shows over the lists
        // while a request runs.
        progressBar.setVisibility(View.INVISIBLE);
        progressBar.bringToFront();
        nonScrollListView = rootView.findViewById(R.id.paid_list);
        nonScrollListViewDue = rootView.findViewById(R.id.due_list);
        tv_student_schoolbusroute = rootView.findViewById(R.id.student_schoolbusroute);
        due_heading = rootView.findViewById(R.id.due_heading);
        tv_student_schoolbusroute.setText(student_name);

        pickup_trip_tv = rootView.findViewById(R.id.pickup_trip_tv);
        // Selection lets a TextView scroll its text when the layout uses marquee ellipsizing. The
        // same is done for the drop trip below.
        pickup_trip_tv.setSelected(true);
        pickup_busstop_tv = rootView.findViewById(R.id.pickup_busstop_tv);
        drop_trip_tv = rootView.findViewById(R.id.drop_trip_tv);
        drop_trip_tv.setSelected(true);
        drop_busstop_tv = rootView.findViewById(R.id.drop_busstop_tv);

        profile_image = (CircleImageView) rootView.findViewById(R.id.profile_image);
        // A paid row opens the dialog with that row's payment.
        nonScrollListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                Log.v("busfare_list", String.valueOf(position));
                payment_details_dialog(position);
            }
        });

        // Due rows open a dialog for that position in custom_adapter_due. Rows exist only after
        // jsonProcess has set that adapter, so it is present whenever a row can be tapped.
        nonScrollListViewDue.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                Log.v("busfare_list", String.valueOf(position));
                due_details_dialog(position);
            }
        });

    }

    /**
     * Builds the due dialog from a fresh layout each time, so the dialog view fields point at the
     * newest dialog. bitmap is reset so a share captures this dialog rather than an earlier one.
     */
    private void due_details_dialog(final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        dialogView_due = getLayoutInflater().inflate(R.layout.layout_due_details_dialog, null);
        bitmap = null;
        builder.setView(dialogView_due);

        initialiseUI_Due();
        initialiseValues_Due(position);
        // onClickDue needs the views found by initialiseUI_Due, and the position to read the due
        // item.
        onClickDue(position);

        alert_dialog_due = builder.create();
        alert_dialog_due.show();
        // Clears the default window background, so only the inflated layout's own background is
        // drawn.
        alert_dialog_due.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

    }

    /**
     * Wires the due dialog. Cancel hides it. Pay Now computes the total with the transaction
     * charge and hands off to FileStorage.callPaymentFn. Share and download capture due_layout
     * into bitmap.
     */
    private void onClickDue(final int position) {

        btn_due_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // hide() keeps the dialog object. It is replaced when the next due dialog is
                // built.
                alert_dialog_due.hide();
            }
        });

        btn_due_pay_now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.v("busfare_amount_due", custom_adapter_due.getItem(position).getBusfare_amount_due());

                // Example: a due of "500" with transaction_percentage 2.5 gives transactionCharge
                // 12.5 and total_sum 512.5. A due amount that is not a number makes parseFloat
                // throw NumberFormatException.
                requested_amount = Float.parseFloat(custom_adapter_due.getItem(position).getBusfare_amount_due());
                // invoice_id_pay is set to the due's busfare_id.
                new SharedPreference().SetString("invoice_id_pay", custom_adapter_due.getItem(position).getBusfare_id(), context);
                transactionCharge = ((requested_amount * transaction_percentage) / 100);
                Log.v("transactionCharge_busfare", String.valueOf(transactionCharge));
                total_sum = requested_amount + transactionCharge;
                // pay_amount and txn_chrge are written before callPaymentFn, so both values are
                // stored by the time payment starts.
                new SharedPreference().SetFloat("pay_amount", total_sum, context);
                new SharedPreference().SetFloat("txn_chrge", transactionCharge, context);
                // The raw due string, not total_sum, is passed here. The total with the charge
                // travels only through SharedPreference.
                FileStorage.callPaymentFn(context, false, "busfare", "busfare", custom_adapter_due.getItem(position).getBusfare_amount_due());
            }
        });


        // bitmap is a field shared by the due and paid dialogs and is cleared when a dialog opens.
        // Once set, the share action reuses it instead of capturing this dialog again.
        layout_due_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bitmap != null) {
                    onClickApp("com.whatsapp", bitmap);
                } else {
                    // Captures the layout at its current on-screen size. The PDF is written as a
                    // side effect before the image is shared.
                    bitmap = loadBitmapFromView(due_layout, due_layout.getWidth(), due_layout.getHeight());
                    createPdf();
                    onClickApp("com.whatsapp", bitmap);
                }
            }
        });

        layout_due_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("size", " " + due_layout.getWidth() + "  " + due_layout.getWidth());

                // Download always recaptures, replacing any bitmap that a share left.
                bitmap = loadBitmapFromView(due_layout, due_layout.getWidth(), due_layout.getHeight());
                createPdf();
            }
        });
    }

    /**
     * Inserts the bitmap into the MediaStore image collection and offers it through the system
     * share chooser with a text extra. Each call adds a new image titled Design. If insertImage
     * returns null, Uri.parse throws NullPointerException, which is caught, so nothing is shared.
     */
    public void onClickApp(String packageName, Bitmap bitmap) {
        String pathofBmp =
                MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, "Design", null);
        try {
            Uri bmpUri = Uri.parse(pathofBmp);
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("image/*");
            shareIntent.putExtra(Intent.EXTRA_STREAM, bmpUri);
            shareIntent.putExtra(Intent.EXTRA_TEXT, "BusFare Details!");
            // startActivity is called on the fragment, so the fragment must still be attached to
            // its activity.
            startActivity(Intent.createChooser(shareIntent, "Share Your File!"));

        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes bitmap as a single-page PDF, sized from the screen metrics, to pdffromlayout.pdf in
     * the external storage root. Each call replaces any earlier file of that name. bitmap must be
     * set before this is called.
     */
    private void createPdf() {
        WindowManager wm = (WindowManager) context.getSystemService(context.WINDOW_SERVICE);
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        float hight = displaymetrics.heightPixels;
        float width = displaymetrics.widthPixels;

 // Example: a 1080 by 2400 pixel display gives a page 1100 wide and 2380 high. The bitmap is drawn
 // at the top-left corner at its own size, so any part beyond the page edges is cut off.
 int convertHighet = (int) hight -20;
  int convertWidth = (int) width +20;

        PdfDocument document = new PdfDocument();
        PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(convertWidth, convertHighet, 1).create();
        PdfDocument.Page page = document.startPage(pageInfo);
        Canvas canvas = page.getCanvas();

        Paint paint = new Paint();

        // Fills the page with white before the bitmap is drawn over it.
        paint.setColor(android.graphics.Color.WHITE);
        canvas.drawPaint(paint);

        bitmap = Bitmap.createBitmap(bitmap);

        paint.setColor(android.graphics.Color.WHITE);
        canvas.drawBitmap(bitmap, 0, 0, paint);

        document.finishPage(page);


        // write the document content
        String targetPdf = Environment.getExternalStorageDirectory() + "/pdffromlayout.pdf";
        File filePath = new File(targetPdf);
        try {
            // An IOException here is only logged, and the toast below still shows.
            document.writeTo(new FileOutputStream(filePath));

        } catch (IOException e) {
            e.printStackTrace();
        }

        // close the document
        document.close();
        Toast.makeText(context, "PDF is created at " + Environment.getExternalStorageDirectory(), Toast.LENGTH_SHORT).show();

    }

    /**
     * Draws the view into a new ARGB_8888 bitmap of the given size. The view must already be laid
     * out, because a width or height of 0 makes createBitmap throw IllegalArgumentException.
     */
    public static Bitmap loadBitmapFromView(View v, int width, int height) {
        Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        v.draw(c);
        return b;
    }

    // *********storeScreenshot************

    private void storeScreenshot(Bitmap bmp) {
        OutputStream fOut = null;
        String path = Environment.getExternalStorageDirectory().toString() + "/" + "veltavex"; // saving image at path
        File file = new File(path);
        try {
            fOut = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.JPEG, 90, fOut);
            fOut.flush();
        } catch (FileNotFoundException e1) {
        } catch (IOException e) {
        } finally {
            try {
                fOut.close();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Fills the due dialog's text from the adapter item at the tapped position. It must run after
     * initialiseUI_Due has found the views.
     */
    private void initialiseValues_Due(int position) {
        tv_due_invoice_date.setText(custom_adapter_due.getItem(position).getBusfare_date_due());
        tv_due_amount.setText(custom_adapter_due.getItem(position).getBusfare_amount_due());
        tv_due_period.setText(custom_adapter_due.getItem(position).getBusfare_month_due());
        tv_due_invoice_id.setText(custom_adapter_due.getItem(position).getBusfare_invoice_no_due());
    }

    private void initialiseUI_Due() {
        tv_due_invoice_date = dialogView_due.findViewById(R.id.tv_due_invoice_date);
        tv_due_amount = dialogView_due.findViewById(R.id.tv_due_amount);
        tv_due_period = dialogView_due.findViewById(R.id.tv_due_period);
        tv_due_invoice_id = dialogView_due.findViewById(R.id.tv_due_invoice_no);
        btn_due_cancel = dialogView_due.findViewById(R.id.btn_due_cancel);
        btn_due_pay_now = dialogView_due.findViewById(R.id.btn_due_pay_now);
        layout_due_download = dialogView_due.findViewById(R.id.layout_due_download);
        layout_due_share = dialogView_due.findViewById(R.id.layout_due_share);
        due_layout = dialogView_due.findViewById(R.id.due_layout);
    }

    /**
     * Checks the flags a payment screen leaves in SharedPreference. A success flag takes
     * precedence over payment_status. Each branch removes its key, so a later resume does not
     * reload again, and then refreshes the data.
     */
    @Override
    public void onResume() {
        super.onResume();

        boolean isSuccessEnabled = new SharedPreference().GetBoolean("is_payment_success", context);
        String isPaymentCancelled = new SharedPreference().GetString("payment_status", context);
        if (isSuccessEnabled) {
            StringConstants.cancelClickedBln = false;
            new SharedPreference().Remove("is_payment_success", context);
            updateUIAfterPayment();
        } else if (isPaymentCancelled != null && (isPaymentCancelled.equals("cancel") || isPaymentCancelled.equals("failure"))) {
            StringConstants.cancelClickedBln = false;
            new SharedPreference().Remove("payment_status", context);
            updateUIAfterPayment();
        }
    }

    /**
     * Hides the due dialog's view if it is on screen, then reloads the fare data. An exception in
     * either step is only logged.
     */
    private void updateUIAfterPayment() {
        try {
            if (dialogView_due.isShown()) {
                dialogView_due.setVisibility(View.GONE);
            }
            getBusFareDetails_volley();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The paid dialog shows the payment of the tapped row.
     */
    private void payment_details_dialog(int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        dialogView_pay = getLayoutInflater().inflate(R.layout.layout_payment_details_dialog, null);
        bitmap = null;
        builder.setView(dialogView_pay);

        initialiseUI_Payment();
        initialiseValues_Payment(position);
        // onClickPay needs the views just found. pay_layout is laid out only after show, which
        // happens before share or download can be tapped.
        onClickPay();

        alertDialog_pay = builder.create();
        alertDialog_pay.show();
        alertDialog_pay.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
    }

    /**
     * Wires the paid dialog. OK hides it, and share and download capture pay_layout the same way
     * the due dialog captures due_layout.
     */
    private void onClickPay() {
        btn_pay_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog_pay.hide();
            }
        });

        layout_pay_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bitmap != null) {
                    onClickApp("com.whatsapp", bitmap);
                } else {
                    bitmap = loadBitmapFromView(pay_layout, pay_layout.getWidth(), pay_layout.getHeight());
                    createPdf();
                    onClickApp("com.whatsapp", bitmap);
                }
            }
        });


        layout_pay_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("size", " " + pay_layout.getWidth() + "  " + pay_layout.getWidth());

                bitmap = loadBitmapFromView(pay_layout, pay_layout.getWidth(), pay_layout.getHeight());
                createPdf();
            }
        });
    }


    /**
     * Reads from rows, not abc_paid. Both lists are filled from payment_details in the same order,
     * so the tapped position matches. The reference number is always shown as a dash.
     */
    private void initialiseValues_Payment(int position) {
        tv_paid_payment_date.setText(rows.get(position).getBusfare_date());
        tv_paid_amount.setText(rows.get(position).getBusfare_amount());
        tv_paid_period.setText(rows.get(position).getBusfare_month());
        tv_paid_payment_mode.setText(rows.get(position).getBusfare_payment_mode());
        tv_paid_invoice_id.setText(rows.get(position).getBusfare_invoice_no());
        tv_paid_reference_no.setText("-");

    }

    /**
     * Finds the paid dialog's views. dialogView_pay must be inflated before this runs.
     */
    private void initialiseUI_Payment() {
        tv_paid_payment_date = dialogView_pay.findViewById(R.id.tv_paid_payment_date);
        tv_paid_amount = dialogView_pay.findViewById(R.id.tv_paid_amount);
        tv_paid_period = dialogView_pay.findViewById(R.id.tv_paid_period);
        tv_paid_payment_mode = dialogView_pay.findViewById(R.id.tv_paid_payment_mode);
        tv_paid_invoice_id = dialogView_pay.findViewById(R.id.tv_paid_invoice_no);
        tv_paid_reference_no = dialogView_pay.findViewById(R.id.tv_paid_reference_no);
        layout_due_share = dialogView_pay.findViewById(R.id.layout_due_share);
        layout_pay_download = dialogView_pay.findViewById(R.id.layout_pay_download);
        layout_pay_share = dialogView_pay.findViewById(R.id.layout_pay_share);

        pay_layout = dialogView_pay.findViewById(R.id.layout_pay_dialog);
        btn_pay_ok = dialogView_pay.findViewById(R.id.btn_pay_ok);
    }


    /**
     * Attaches a ViewPagerAdapter built on the child fragment manager, so its pages are nested
     * inside this fragment.
     */
    private void setupViewPager(ViewPager viewPager) {
        adapter = new ViewPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(adapter);
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * Sets the host activity's toolbar title and loads the stored student image. The activity
     * layout must contain R.id.toolbar with a txt_toolbar TextView; otherwise findViewById returns
     * null and this throws.
     */
    private void setValues() {

        // get the toolbar title from the host activity
        Toolbar toolbar = getActivity().findViewById(R.id.toolbar);
        TextView mTitle = (TextView) toolbar.findViewById(R.id.txt_toolbar);
        mTitle.setText(getResources().getString(R.string.label_busfare));




        // If the image fails to load, Picasso shows the boy default. The spinner's first selection
        // later replaces this image.
        Picasso.get()
                .load(student_image)
                .error(R.drawable.ic_default_boy)
                .into(profile_image);

    }

    /**
     * Clears the three row lists and detaches both list adapters before the request, so stale rows
     * neither show nor can be tapped while loading. It sends customer_id, api_key and the current
     * admission_num as a JSON POST to busfareURI and passes the response to jsonProcess.
     */
    private void getBusFareDetails_volley() {

        abc_due.clear();
        abc_paid.clear();
        rows.clear();

        nonScrollListView.setAdapter(null);
        nonScrollListViewDue.setAdapter(null);
        progressBar.setVisibility(View.VISIBLE);

        // Read again here because the spinner listener stores the chosen student's admission_num
        // just before calling this method.
        admission_num = new SharedPreference().GetString("admission_num", context);
        String busfare_url = jsonParsingURL.busfareURI;
        // A new queue is created on each call from getActivity(), so this must run while the
        // fragment is attached.
        RequestQueue requestQueue = Volley.newRequestQueue(getActivity());
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("customer_id", customer_id);
            jsonObject.put("api_key", api_key);
            jsonObject.put("admission_num", admission_num);
            Log.v("req_busfare:", "admission_num: " + admission_num);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The JSON body carries the credentials. The progress bar is hidden after a successful
        // parse or on a network error.
        final JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(com.android.volley.Request.Method.POST, busfare_url, jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    Log.d("Response_busfare", "result: " + response.optBoolean("result"));
                    // The response is passed as text, and jsonProcess parses it again into
                    // responseObject_BusFare.
                    jsonProcess(response.toString());
                    progressBar.setVisibility(View.INVISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("mylog", "Volley error : " + error.toString());
                progressBar.setVisibility(View.INVISIBLE);
                Toast.makeText(context, context.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                if (paramHash == null)
                    return null;

                Map<String, String> params = new HashMap<String, String>();

                for (String key : paramHash.keySet()) {
                    params.put(key, paramHash.get(key));

                    Log.d("transaction_request", "Key : " + key + " Value : " + paramHash.get(key));
                }

                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("Content-Type", "application/x-www-form-urlencoded");
                return params;
            }
        };
        // Volley delivers both listeners on the main thread, so the callbacks can update views
        // directly.
        requestQueue.add(jsonObjectRequest);

    }

    /**
     * Turns the fare response into screen state. When result is false, it hides the main layout
     * and toasts the server message. Otherwise it fills the route and fare views, rebuilds the due
     * and paid lists from each element of list, stores the payment_method settings, and may start
     * PaymentUsingCCAvenue.
     */
    private void jsonProcess(String jsondata) {

        try {
            responseObject_BusFare = new JSONObject(jsondata);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }

        // The field starts null, so this guard matters only until the first response parses. After
        // that, a failed parse falls back to the previous object.
        if (null != responseObject_BusFare) {
            String message = null;
            try {
                message = responseObject_BusFare.getString("message");
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
            boolean result = false;
            try {
                // A missing result key leaves result false, so it is treated like a server
                // failure.
                result = responseObject_BusFare.getBoolean("result");
            } catch (JSONException e1) {
                e1.printStackTrace();
            }

            // Returning here skips the lists and the payment settings, so the lists cleared before
            // the request stay empty.
            if (!result) {
                mainLayout.setVisibility(View.GONE);
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                return;
            } else {
                mainLayout.setVisibility(View.VISIBLE);
            }


            try {
                jsonArray = responseObject_BusFare.getJSONArray("list");
                // Each element overwrites the route views and the fare total, so with several
                // elements the last one is shown. Paid and due rows from all elements accumulate.
                for (int i = 0; i < jsonArray.length(); i++) {

                    jsonObject = jsonArray.getJSONObject(i);

                    // Unlike drop_details, a missing pickup_details key is not caught here. It
                    // goes to the outer catch and ends the loop over the remaining elements.
                    JSONArray jsonArray_pickups = jsonObject.getJSONArray("pickup_details");
                    try {
                        // Only the first pickup entry is used. An empty array or a missing key
                        // falls into the catch, which shows the not-applicable text and a zero
                        // fare.
                        JSONObject pickupObject = jsonArray_pickups.getJSONObject(0);
                        String pickup_route_name = pickupObject.getString("route_name");
                        String pickup_busstop = pickupObject.getString("pickup_point_name");
                        busfare_amount_pickup = pickupObject.getDouble("busfare_amount");
                        pickup_busstop_tv.setText(pickup_busstop);
                        pickup_trip_tv.setText(pickup_route_name);

                    } catch (Exception e) {
                        e.printStackTrace();
                        pickup_busstop_tv.setText(R.string.not_applicable);
                        pickup_trip_tv.setText(R.string.not_applicable);
                        busfare_amount_pickup = 0.00;
                    }


                    try {
                        JSONArray jsonArray_drops = jsonObject.getJSONArray("drop_details");
                        JSONObject dropObject = jsonArray_drops.getJSONObject(0);
                        String drop_route_name = dropObject.getString("route_name");
                        String drop_busstop = dropObject.getString("pickup_point_name");
                        busfare_amount_drop = dropObject.getDouble("busfare_amount");
                        drop_busstop_tv.setText(drop_busstop);
                        drop_trip_tv.setText(drop_route_name);

                    } catch (Exception e) {
                        busfare_amount_drop = 0.00;
                        drop_busstop_tv.setText(R.string.not_applicable);
                        drop_trip_tv.setText(R.string.not_applicable);
                        e.printStackTrace();
                    }

                    try {
                        // Example: pickup 300.0 plus drop 250.0 gives 550.0, which Double.toString
                        // shows as "550.0".
                        busfare_total_amount = busfare_amount_pickup + busfare_amount_drop;
                        Log.v("total_busfare", String.valueOf(busfare_total_amount));

                        String Total = busfare_total_amount.toString();
                        bus_fare_tv.setText(Total);
                    } catch (Exception ea) {
                        ea.printStackTrace();
                    }
                    // Both arrays are required. A missing key throws to the outer catch and stops
                    // processing of the remaining elements.
                    JSONArray jsonArray_pay = jsonObject.getJSONArray("payment_details");
                    JSONArray jsonArray_due = jsonObject.getJSONArray("dues");

                    // due_heading is only ever made visible here, so once shown it stays visible
                    // for later loads.
                    if (jsonArray_due.length() > 0) {
                        due_heading.setVisibility(View.VISIBLE);
                    }
                    for (int j = 0; j < jsonArray_pay.length(); j++) {
                        try {
                            JSONObject monthObject = jsonArray_pay.getJSONObject(j);
                            if (!monthObject.isNull("busfare_amount")) {
                                busfare_amount_pay = monthObject.getString("busfare_amount");
                                Log.v("busfare_amount_pay", busfare_amount_pay);
                            }
                            if (!monthObject.isNull("busfare_date")) {
                                busfare_date_pay = monthObject.getString("busfare_date");
                                Log.v("busfare_date_pay", busfare_date_pay);
                            }
                            if (!monthObject.isNull("busfare_month")) {
                                busfare_month_pay = monthObject.getString("busfare_month");
                                Log.v("busfare_month_pay", busfare_month_pay);
                            }
                            if (!monthObject.isNull("busfare_payment_mode")) {
                                busfare_payment_mode_pay = monthObject.getString("busfare_payment_mode");
                                Log.v("busfare_payment_mode_pay", busfare_payment_mode_pay);
                            }
                            if (!monthObject.isNull("busfare_invoice_no")) {
                                busfare_invoice_no_pay = monthObject.getString("busfare_invoice_no");
                                Log.v("busfare_invoice_no_pay", busfare_invoice_no_pay);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        Log.v("adapter_jsonarray", "called");
                        // The row is added even when reading the entry threw, using whatever
                        // values the scratch fields held.
                        ModelclassBusfareShowingMonths addRequest = new ModelclassBusfareShowingMonths(busfare_amount_pay, busfare_date_pay,
                                busfare_month_pay, busfare_payment_mode_pay, busfare_invoice_no_pay);
                        rows.add(addRequest);
                    }
                    for (int j = 0; j < jsonArray_due.length(); j++) {
                        try {
                            jsonObject_due = jsonArray_due.getJSONObject(j);
                            if (!jsonObject_due.isNull("busfare_amount")) {
                                busfare_amount_due = jsonObject_due.getString("busfare_amount");
                                Log.v("busfare_amount_due", busfare_amount_due);
                            }
                            if (!jsonObject_due.isNull("busfare_date")) {
                                busfare_date_due = jsonObject_due.getString("busfare_date");
                                Log.v("busfare_date_due", busfare_date_due);
                            }
                            if (!jsonObject_due.isNull("busfare_month")) {
                                busfare_month_due = jsonObject_due.getString("busfare_month");
                                Log.v("busfare_month_due", busfare_month_due);
                                // "Oct 2026 to Nov 2026": a month without " to " throws
                                // ArrayIndexOutOfBoundsException, which the JSONException catch
                                // does not handle.
                                String[] st1 = busfare_month_due.split(" to ");
                                start_date_due = st1[0];
                                end_date_due = st1[1];
                            }
                            if (!jsonObject_due.isNull("busfare_invoice_no")) {
                                busfare_invoice_no_due = jsonObject_due.getString("busfare_invoice_no");
                                Log.v("busfare_invoice_due", busfare_invoice_no_due);
                            }
                            if (!jsonObject_due.isNull("busfare_id")) {
                                busfare_id = jsonObject_due.getString("busfare_id");
                                Log.v("busfare_id", busfare_id);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        ModelclassBusfareDue addRequest = new ModelclassBusfareDue(start_date_due, busfare_amount_due, end_date_due, busfare_month_due, busfare_invoice_no_due, busfare_id, busfare_date_due);
                        abc_due.add(addRequest);

                    }

                    // A new adapter over the cumulative abc_due is set for every list element, so
                    // after the loop it shows every due row.
                    custom_adapter_due = new Busfare_list_view_due_adapter(context, R.layout.layout_busfare_due, abc_due);
                    nonScrollListViewDue.setAdapter(custom_adapter_due);
                    // Not focusable, so the list does not take focus. The paid list below does the
                    // same.
                    nonScrollListViewDue.setFocusable(false);

                    // This loop rebuilds the paid list from payment_details.
                    for (int j = 0; j < jsonArray_pay.length(); j++) {
                        try {
                            jsonObject_pay = jsonArray_pay.getJSONObject(j);
                            if (!jsonObject_pay.isNull("busfare_amount")) {
                                busfare_amount_pay = jsonObject_pay.getString("busfare_amount");
                                Log.v("busfare_amount_due", busfare_amount_pay);
                            }
                            if (!jsonObject_pay.isNull("busfare_date")) {
                                busfare_date_pay = jsonObject_pay.getString("busfare_date");
                                Log.v("busfare_date_due", busfare_date_pay);
                            }
                            if (!jsonObject_pay.isNull("busfare_month")) {
                                busfare_month_pay = jsonObject_pay.getString("busfare_month");
                                Log.v("busfare_month_due", busfare_month_pay);
                                // Splits busfare_month on " to " like the due loop, and the two
                                // halves fill start_date_pay and end_date_pay for
                                // ModelclassBusfarePay.
                                String[] st1 = busfare_month_pay.split(" to ");
                                start_date_pay = st1[0];
                                end_date_pay = st1[1];
                            }
                            if (!jsonObject_pay.isNull("busfare_payment_mode")) {
                                // This loop stores the mode in busfare_payment_mode, while the
                                // first loop used busfare_payment_mode_pay. Each model is built
                                // from its own field.
                                busfare_payment_mode = jsonObject_pay.getString("busfare_payment_mode");
                                Log.v("busfare_payment_mode", busfare_payment_mode);
                            }
                            if (!jsonObject_pay.isNull("busfare_status")) {
                                busfare_status = jsonObject_pay.getString("busfare_status");
                                Log.v("busfare_status", busfare_status);
                            }
                            if (!jsonObject_pay.isNull("busfare_invoice_no")) {
                                busfare_invoice_no_pay = jsonObject_pay.getString("busfare_invoice_no");
                                Log.v("busfare_invoice_pay", busfare_invoice_no_pay);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        ModelclassBusfarePay addRequest = new ModelclassBusfarePay(start_date_pay, busfare_amount_pay, end_date_pay, busfare_date_pay,
                                busfare_month_pay, busfare_payment_mode, busfare_invoice_no_pay);
                        abc_paid.add(addRequest);
                    }

                    Busfare_list_payment_Adapter custom_adapter = new Busfare_list_payment_Adapter(context, R.layout.layout_busfare_paid, abc_paid);
                    nonScrollListView.setAdapter(custom_adapter);
                    nonScrollListView.setFocusable(false);
                }
            } catch (JSONException e) {
                progressBar.setVisibility(View.INVISIBLE);
                e.printStackTrace();
            }

            try {
                // payment_method is taken from jsonObject, the last element processed above, not
                // from the top-level response.
                jsonObject_payment_method = jsonObject.getJSONObject("payment_method");
                // settings_payment_gateway, transaction_percentage, payment_gateway_merchant_id,
                // payment_gateway_ccavenue_access_code, redirect_url and payubiz_key are read
                // without has() checks. If one is missing, the read throws and every setting after
                // it is skipped, including those guarded by has().
                settings_payment_gateway = jsonObject_payment_method.getString("settings_payment_gateway");

                new SharedPreference().SetString("settings_payment", settings_payment_gateway, context);
                // getDouble keeps a fractional percentage, so 2.5 is stored as 2.5.
                transaction_percentage = (float) jsonObject_payment_method.getDouble("transaction_percentage");
                payment_gateway_merchant_id = jsonObject_payment_method.getString("payment_gateway_merchant_id");
                payment_gateway_ccavenue_access_code = jsonObject_payment_method.getString("payment_gateway_ccavenue_access_code");

                redirect_url = jsonObject_payment_method.getString("redirect_url");
                if (jsonObject_payment_method.has("payment_gateway_tokenization_key")) {
                    payment_gateway_tokenization_key = jsonObject_payment_method.getString("payment_gateway_tokenization_key");
                    new SharedPreference().SetString("payment_token_key", payment_gateway_tokenization_key, context);
                }
                if (jsonObject_payment_method.has("payfort_payment_command")) {
                    payfort_payment_command = jsonObject_payment_method.getString("payfort_payment_command");
                }

                if (jsonObject_payment_method.has("payment_gateway_type")) {
                    payment_gateway_type = jsonObject_payment_method.getInt("payment_gateway_type");
                    // The gateway type is stored as an int under account_type.
                    new SharedPreference().SetInt("account_type", payment_gateway_type, context);
                }
                String payubiz_string = jsonObject_payment_method.getString("payubiz_key");
                new SharedPreference().SetString(SharedPreferenceConstant.PayUBiz_Key, payubiz_string, context);

                if (jsonObject_payment_method.has("payfort_sha_request_phrase")) {
                    payfort_sha_request_phrase = jsonObject_payment_method.getString("payfort_sha_request_phrase");
                    new SharedPreference().SetString(SharedPreferenceConstant.PayfortShaRequestPhrase, payfort_sha_request_phrase, context);
                }
                if (jsonObject_payment_method.has("payfort_sha_type")) {
                    payfort_sha_type = jsonObject_payment_method.getString("payfort_sha_type");
                    new SharedPreference().SetString(SharedPreferenceConstant.PayfortShaType, payfort_sha_type, context);
                }

                // The merchant id was already read above. Here it is also written to
                // SharedPreference when the key exists.
                if (jsonObject_payment_method.has("payment_gateway_merchant_id")) {
                    payment_gateway_merchant_id = jsonObject_payment_method.getString("payment_gateway_merchant_id");
                    new SharedPreference().SetString(SharedPreferenceConstant.paymentGatewayMerchantId, payment_gateway_merchant_id, context);
                }
                if (jsonObject_payment_method.has("payment_gateway_merchant_key")) {
                    payment_gateway_merchant_key = jsonObject_payment_method.getString("payment_gateway_merchant_key");
                    new SharedPreference().SetString("merchant_key", payment_gateway_merchant_key, context);
                }

                if (jsonObject_payment_method.has("payment_gateway_merchant_salt")) {
                    payment_gateway_merchant_salt = jsonObject_payment_method.getString("payment_gateway_merchant_salt");
                    new SharedPreference().SetString("merchant_salt", payment_gateway_merchant_salt, context);
                }

                if (jsonObject_payment_method.has("currency_decimal_point")) {
                    currency_decimal_point = jsonObject_payment_method.getInt("currency_decimal_point");
                    new SharedPreference().SetInt(SharedPreferenceConstant.CurrencyDecimalPointForPayfort, currency_decimal_point, context);
                }

                if (jsonObject_payment_method.has("currency_code")) {
                    currency_code = jsonObject_payment_method.getString("currency_code");
                    new SharedPreference().SetString("currency_code", currency_code, context);
                }
                if (jsonObject_payment_method.has("payment_gateway_access_code")) {
                    payment_gateway_access_code = jsonObject_payment_method.getString("payment_gateway_access_code");
                    new SharedPreference().SetString(SharedPreferenceConstant.PaymentPayfortAccessCode, payment_gateway_access_code, context);
                }

                if (jsonObject_payment_method.has("razorpay_key_id")) {
                    String razorpay_key_id = jsonObject_payment_method.getString("razorpay_key_id");
                    new SharedPreference().SetString(SharedPreferenceConstant.RazorPay_Key_Id, razorpay_key_id, context);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

            try {
                // settings_payment_gateway is null until a payment_method has been read. In that
                // case equals throws, and the catch skips the launch. When the value is
                // "ccavenue", the activity opens on each successful load, with the last parsed
                // due's busfare_id as order_id.
                if (settings_payment_gateway.equals("ccavenue")) {
                    Intent intent = new Intent(context, PaymentUsingCCAvenue.class);
                    intent.putExtra("payment_gateway_type", payment_gateway_type);
                    intent.putExtra("payment_gateway_merchant_id", payment_gateway_merchant_id);
                    intent.putExtra("payment_gateway_ccavenue_access_code", payment_gateway_ccavenue_access_code);
                    intent.putExtra("redirect_url", redirect_url);
                    intent.putExtra("order_id", busfare_id);
                    startActivity(intent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Pager adapter whose pages are the outer mFragmentList and whose titles are kept in
     * mFragmentTitleList. Both add methods append to the two lists together, so getPageTitle(i)
     * names the page returned by getItem(i).
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<String> mFragmentTitleList = new ArrayList<>();
        private final List<String> mFragmentAdmissionList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }

        public void addFragmentAdm(Fragment fragment, String title, Bundle bundle) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
            // The bundle becomes the page fragment's arguments. setArguments throws
            // IllegalStateException if that fragment is already added and its state has been
            // saved.
            fragment.setArguments(bundle);
        }
    }
}
