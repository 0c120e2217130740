/*
 * Shows the line items of one fee invoice for the student whose name, class, gender and photo path
 * are held in shared preferences. The invoice number, date, discount, tax, child item list and a
 * "clickedItem" mode come from the fragment arguments. It reuses the host activity's toolbar: it
 * retitles it, shows the student photo, and hides the student spinner and button while
 * "spinner_disable" is set in shared preferences until onDestroy removes it. A "pending" invoice
 * gets a pay button that stores the amount plus a percentage transaction charge and passes the
 * base amount to the FileStorage payment call. Any other invoice shows its transaction reference
 * and payment mode, with a print button.
 */
package com.veltavex.parent.administration.fragments;

import android.content.Context;
import android.os.Bundle;
import android.print.PrintManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.veltavex.parent.R;
import com.veltavex.parent.Storage.SharedPreference;
import com.veltavex.parent.Utils.FileStorage;
import com.veltavex.parent.Utils.JsonParsingURL;
import com.veltavex.parent.administration.adapters.FeesInvoiceListAdapter;
import com.veltavex.parent.administration.adapters.MyPrintDocumentAdapter;
import com.veltavex.parent.administration.modelclasses.FeesPendingChildList;
import com.veltavex.parent.administration.modelclasses.StudentDocumentList;
import com.veltavex.parent.databinding.FragmentFeesInvoiceDetailsBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class FeesInvoiceDetailsFragment extends Fragment {
    FragmentFeesInvoiceDetailsBinding binding;
    Context context;
    Bundle bundle;
    String invoiceId, invoiceDate, txnNo, txnDoneBy, txnMode;
    RequestQueue requestQueue;
    List<StudentDocumentList> studentDocumentLists;
    View rootView;
    ImageView addRegistrationIv;
    CircleImageView studentImg;
    RelativeLayout studentListRLayout;
    Spinner studentListSpinner;
    Button studentListBtn;
    List<FeesPendingChildList> feesPendingChildLists;
    FeesInvoiceListAdapter feesInvoiceListAdapter;
    /**
     * Both values come from the arguments and are passed unchanged to the list adapter, which is
     * their only use here.
     */
    double discount, taxCharges;
    /**
     * "pending" selects the payment branch and any other value selects the paid view; the argument
     * must be present because equals is called on it.
     */
    String clickedItem = null;
    String studentPicUrl = null;

    Toolbar toolbar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_fees_invoice_details, container, false);
        toolbar = getActivity().findViewById(R.id.toolbar);
        TextView textView = toolbar.findViewById(R.id.txt_toolbar);
        textView.setText("Fees Invoice");
        context = getContext();
        addRegistrationIv = toolbar.findViewById(R.id.new_reg_add_iv);

        bundle = getArguments();
        invoiceDate = bundle.getString("invoiceDate");
        invoiceId = bundle.getString("invoice_id");
        discount = bundle.getDouble("discount");
        taxCharges = bundle.getDouble("taxCharges");
        clickedItem = bundle.getString("clickedItem");

        context = getContext();

        // The logo loads on a separate thread into the binding's logo view; any exception is only
        // printed, so the screen still opens.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Log.v("show_school_logog", "called");
                    FileStorage.getSchoolLogoFromDirectory(binding.schoolLogoIv, context);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }).start();

        // Unchecked cast of the serialized argument; this list is the adapter's data for the
        // invoice rows.
        feesPendingChildLists = (List<FeesPendingChildList>) bundle.getSerializable("child_list");
        // Must run after the toolbar lookup above, since every view it changes is found inside the
        // toolbar.
        showSelectedStudent();
        requestQueue = Volley.newRequestQueue(context);
        studentDocumentLists = new ArrayList<>();

        binding.invoiceDetailsCv.setVisibility(View.VISIBLE);
        binding.invoiceDetailsCv.startAnimation(FileStorage.dropDownAnimation(context));

        // The adapter is built from the child list, discount and tax read above, so it has to come
        // after the argument reads.
        setAdapterForInvoiceDetails();
        binding.studtNameTv.setText(new SharedPreference().GetString("student_name", context));
        binding.studentClassTv.setText(new SharedPreference().GetString("student_class", context));
        binding.invoiceNoTv.setText(invoiceId);
        binding.invoiceDateTv.setText(invoiceDate);
        binding.printBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doPrintInvoice();
            }
        });

        if (clickedItem.equals("pending")) {
            binding.printBtn.setVisibility(View.GONE);
            binding.payNowBtn.setVisibility(View.VISIBLE);

            // Read once when the view is created and held as final, so every click starts from the
            // same base rather than from the amount a previous click stored.
            final float basePayAmount = new SharedPreference().GetFloat("pay_amount", context);
            binding.payNowBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    float trans_charge_pc = new SharedPreference().GetFloat("trans_percent", context);
                    float payAmount = basePayAmount;
                    // Charge is a plain percentage of the base: a base of 1000 with trans_percent
                    // 2 gives 1000 * 2 / 100 = 20.
                    float trans_charge = ((payAmount * trans_charge_pc) / 100);
                    Log.v("trans_chg1", trans_charge + "," + trans_charge_pc + "," + payAmount);

                    // The charge alone is kept under "txn_chrge"; with the example above, 20 is
                    // stored here and 1020 under "pay_amount".
                    new SharedPreference().SetFloat("txn_chrge", trans_charge, context);
                    Log.v("trans_chg21", "" + new SharedPreference().GetFloat("txn_chrge", context));
                    // Stored amount includes the transaction charge; the payment call gets the base amount
                    new SharedPreference().SetFloat("pay_amount", payAmount + trans_charge, context);
                    callPaymentFn(payAmount);
                }
            });
        } else {

            // The reference, payer and mode are only read for non-pending invoices, whose
            // arguments carry them.
            txnNo = bundle.getString("transaction_merchant_reference");
            txnDoneBy = bundle.getString("transaction_done_by");
            txnMode = bundle.getString("transactionMode");
            binding.txnDetailsRoot.setVisibility(View.VISIBLE);
            binding.txnNoTv.setText(txnNo);
            binding.paymentModeTv.setText(txnMode);
        }
        return binding.getRoot();
    }

    private void callPaymentFn(float payAmount) {
        // The amount goes out as Float.toString text, so a base of 1000 is passed as "1000.0".
        FileStorage.callPaymentFn(context, false, "fees", "fees", Float.toString(payAmount));
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is checked on every resume, including the first one. If it is already true, the
        // fragment closes as soon as it appears.
        boolean isSuceess = new SharedPreference().GetBoolean("is_payment_success", context);

        if (isSuceess){
            getFragmentManager().popBackStack();
        }
    }

    private void doPrintInvoice() {
        PrintManager printManager=(PrintManager) getActivity().getSystemService(Context.PRINT_SERVICE);
        // The job name is the app name plus " Fee Invoice"; the null attributes leave the page
        // setup to the print defaults.
        printManager.print(getActivity().getString(R.string.app_name)+" Fee Invoice", new MyPrintDocumentAdapter(getActivity()),null);
    }
    private void setAdapterForInvoiceDetails() {
        feesInvoiceListAdapter = new FeesInvoiceListAdapter(context, feesPendingChildLists, discount, taxCharges);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        binding.invoiceDetailsRv.setLayoutManager(linearLayoutManager);
        binding.invoiceDetailsRv.setItemAnimator(new DefaultItemAnimator());
        binding.invoiceDetailsRv.setAdapter(feesInvoiceListAdapter);
    }

    private void showSelectedStudent() {
        String gender = new SharedPreference().GetString("student_gender", context);
        String student_name = new SharedPreference().GetString("student_name", context);
        String studentImgUrl = new SharedPreference().GetString("student_img_url", context);

        // These views belong to the activity toolbar, not this layout, so the changes remain until
        // another screen resets them.
        studentListRLayout = toolbar.findViewById(R.id.student_list_r_layout);
        studentListRLayout.setVisibility(View.VISIBLE);
        studentImg = toolbar.findViewById(R.id.student_img);
        studentListSpinner = toolbar.findViewById(R.id.student_select_spinner);
        studentListSpinner.setVisibility(View.GONE);
        // Hiding the spinner and shrinking its drop-down, together with the stored flag, keeps the
        // student from being switched while an invoice is shown.
        studentListSpinner.setDropDownWidth(0);
        new SharedPreference().SetBoolean("spinner_disable", true, context);
        studentListBtn = toolbar.findViewById(R.id.student_select_btn);
        studentListBtn.setVisibility(View.GONE);

        binding.studentNameTv.setText(student_name);
        // The photo URL is the domain plus the stored path. It is only loaded when that path is
        // neither empty nor the text "null".
        studentPicUrl = new JsonParsingURL().getDomainurl() + studentImgUrl;


        // Gender matches "f" in either case; any other value takes the boy branch, so each branch
        // only differs in its default drawable.
        if (gender.toUpperCase().equals("f".toUpperCase())) {
            if (studentImgUrl.equals("null") || studentImgUrl.equals("")) {
                studentImg.setImageResource(R.drawable.ic_default_girl);
            } else {

                FileStorage.loadStudentImage(context, studentPicUrl, studentImg);
            }
        } else {
            if (studentImgUrl.equals("null") || studentImgUrl.equals("")) {
                studentImg.setImageResource(R.drawable.ic_default_boy);
            } else {

                FileStorage.loadStudentImage(context, studentPicUrl, studentImg);
            }

        }


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the flag set in showSelectedStudent, so student selection is no longer marked
        // disabled once this fragment is gone.
        new SharedPreference().Remove("spinner_disable", context);
    }
}
