package com.veltavex.parent.communication.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.veltavex.parent.R;
import com.veltavex.parent.Utils.FileStorage;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Full-screen viewer for one PDF passed by intent: "Pdf_file_path" is a stored file or a URL,
 * "Pdf_text" the text shown above it and "class_name" the screen it came from, which picks the
 * title. The document is shown one page at a time with previous and next buttons.
 */
public class PdfViewerActivity extends AppCompatActivity {
    /*---------------------------------- Declare fields -------------------------------------------*/
    Context context;
    Toolbar toolbar;
    ImageButton backBtn;
    ImageView pdfPageIv;
    TextView pdfTextTv, pageInfoTv;
    FloatingActionButton previousFab, nextFab;
    String pdfPath, pdfText, className;
    private PdfRenderer pdfRenderer = null;
    private PdfRenderer.Page currentPage = null;
    private ParcelFileDescriptor parcelFileDescriptor = null;

    /*----------------------------------- Define functions ---------------------------------------*/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf_viewer);
        context = this;
        pdfPath = getIntent().getStringExtra("Pdf_file_path");
        pdfText = getIntent().getStringExtra("Pdf_text");
        className = getIntent().getStringExtra("class_name");
        setUpViews();

        // With no path the screen stays empty apart from the text and a toast.
        if (pdfPath == null) {
            toastMsg(getResources().getString(R.string.pdf_not_available));
        } else if (pdfPath.startsWith("http")) {
            // A URL is saved to the cache first, because the renderer reads only local files.
            new DownloadPdfAsyncTask().execute(pdfPath);
        } else {
            showPdf(new File(pdfPath));
        }
    }

    private void setUpViews() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        backBtn = (ImageButton) toolbar.findViewById(R.id.back_btn);
        TextView toolbarTxt = (TextView) toolbar.findViewById(R.id.txt_toolbar);
        setSupportActionBar(toolbar);
        // A null or unknown class_name falls through to the announcement title.
        if ("documents".equals(className)) {
            toolbarTxt.setText(getResources().getString(R.string.documents));
        } else if ("assignment".equals(className)) {
            toolbarTxt.setText(getResources().getString(R.string.assignment));
        } else if ("registration".equals(className)) {
            toolbarTxt.setText(getResources().getString(R.string.registration));
        } else {
            toolbarTxt.setText(getResources().getString(R.string.announcement));
        }
        toolbarTxt.setTextColor(getResources().getColor(R.color.white));

        pdfTextTv = (TextView) findViewById(R.id.pdf_text_tv);
        pdfPageIv = (ImageView) findViewById(R.id.pdf_page_iv);
        pageInfoTv = (TextView) findViewById(R.id.page_info_tv);
        previousFab = (FloatingActionButton) findViewById(R.id.fabutton_pre_doc);
        nextFab = (FloatingActionButton) findViewById(R.id.fabutton_next_doc);

        // The text may hold HTML from the announcement or question content.
        if (pdfText != null && !pdfText.equals("null")) {
            pdfTextTv.setText(Html.fromHtml(pdfText));
        } else {
            pdfTextTv.setVisibility(View.GONE);
        }

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        previousFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // currentPage is null until a page has rendered and after a failed open, so the
                // buttons do nothing then.
                if (currentPage != null) {
                    showPage(currentPage.getIndex() - 1);
                }
            }
        });
        nextFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (currentPage != null) {
                    showPage(currentPage.getIndex() + 1);
                }
            }
        });
    }

    private void showPdf(File pdfFile) {
        try {
            // The descriptor must stay open for as long as the renderer is in use. It is kept in a
            // field and closed in closeRenderer.
            parcelFileDescriptor = ParcelFileDescriptor.open(pdfFile, ParcelFileDescriptor.MODE_READ_ONLY);
            pdfRenderer = new PdfRenderer(parcelFileDescriptor);
            showPage(0);
        } catch (Exception e) {
            e.printStackTrace();
            toastMsg(getResources().getString(R.string.pdf_not_available));
        }
    }

    /**
     * Renders the page at index into the image view. Indexes outside the document are ignored, so
     * the page on screen stays.
     */
    private void showPage(int index) {
        if (pdfRenderer == null || index < 0 || index >= pdfRenderer.getPageCount()) {
            return;
        }
        // PdfRenderer allows only one open page at a time, so the previous page must close before
        // openPage.
        if (currentPage != null) {
            currentPage.close();
        }
        currentPage = pdfRenderer.openPage(index);
        // Rendered at twice the page size in points, so the text stays readable when the view
        // scales it to the screen width. The bitmap must be ARGB and starts white like paper.
        Bitmap bitmap = Bitmap.createBitmap(currentPage.getWidth() * 2, currentPage.getHeight() * 2, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        currentPage.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
        pdfPageIv.setImageBitmap(bitmap);
        // The index is zero-based and the label is one-based, so page 0 of 5 reads as page 1 of 5.
        pageInfoTv.setText(getResources().getString(R.string.pdf_page_info, index + 1, pdfRenderer.getPageCount()));
        // Disabling the buttons at either end matches the range check above.
        previousFab.setEnabled(index > 0);
        nextFab.setEnabled(index + 1 < pdfRenderer.getPageCount());
    }

    /**
     * Closes in dependency order: page, then renderer, then descriptor. Each field is nulled, so a
     * second call does nothing.
     */
    private void closeRenderer() {
        try {
            if (currentPage != null) {
                currentPage.close();
                currentPage = null;
            }
            if (pdfRenderer != null) {
                pdfRenderer.close();
                pdfRenderer = null;
            }
            if (parcelFileDescriptor != null) {
                parcelFileDescriptor.close();
                parcelFileDescriptor = null;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void toastMsg(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        closeRenderer();
    }

    /**
     * Saves the PDF at the given URL to the app's cache as viewer.pdf and shows it. Returns null
     * when the download fails.
     */
    private class DownloadPdfAsyncTask extends AsyncTask<String, Void, File> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            FileStorage.startProgressDialog(context, getResources().getString(R.string.loading_txt));
        }

        @Override
        protected File doInBackground(String... urls) {
            // The fixed name means each download overwrites the previous one.
            File file = new File(getCacheDir(), "viewer.pdf");
            // try-with-resources closes both streams even on failure. A partial file may remain,
            // but null is returned.
            try (InputStream input = new BufferedInputStream(new URL(urls[0]).openStream());
                 OutputStream output = new FileOutputStream(file)) {
                byte[] data = new byte[4096];
                int count;
                while ((count = input.read(data)) != -1) {
                    output.write(data, 0, count);
                }
                return file;
            } catch (IOException e) {
                // Concatenating with an empty string keeps a null message from reaching Log.e as
                // null.
                Log.e("pdf_download", "" + e.getMessage());
                return null;
            }
        }

        @Override
        protected void onPostExecute(File file) {
            super.onPostExecute(file);
            // The dialog is stopped on both success and failure.
            FileStorage.stopProgressDialog();
            if (file != null) {
                showPdf(file);
            } else {
                toastMsg(getResources().getString(R.string.pdf_not_available));
            }
        }
    }
}
