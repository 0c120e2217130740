package com.veltavex.parent.communication.modelclass;

import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Shows a downloaded PDF page by page inside an announcement row.
 */
public interface PdfViewInterface {
    /**
     * @param pdfPath      the PDF file on the device
     * @param pdfViewerIv  the view the page is drawn into
     * @param previousFab  goes one page back
     * @param nextFab      goes one page on
     * @param pdfPageCount the row's header text
     * @param pdfPageInfo  the row's page-count text
     * @param newInstance  true to open the file and show its first page, false to wire the page
     *                     buttons to the file already open
     */
    void onClickPdfView(String pdfPath, ImageView pdfViewerIv, FloatingActionButton previousFab,
                        FloatingActionButton nextFab, TextView pdfPageCount, TextView pdfPageInfo,
                        boolean newInstance);
}
