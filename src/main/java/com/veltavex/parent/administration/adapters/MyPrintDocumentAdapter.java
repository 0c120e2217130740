/*
 * Feeds the Android print framework a PDF of one fixed sample page holding a title, a line of text
 * and a blue square. The framework calls onLayout first, which builds a new PrintedPdfDocument
 * from the chosen attributes and converts the media size to points. onWrite then draws each
 * requested page into that document, writes it to the destination descriptor and closes it.
 * Because onWrite closes and drops the document, each write needs a layout before it.
 */
package com.veltavex.parent.administration.adapters;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.pdf.PdfDocument;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.print.pdf.PrintedPdfDocument;

import androidx.fragment.app.FragmentActivity;

import java.io.FileOutputStream;
import java.io.IOException;

public class MyPrintDocumentAdapter extends PrintDocumentAdapter {
    PrintedPdfDocument pdfDocument;
    FragmentActivity activity;
    private int pageHeight;
    private int pageWidth;
    /**
     * The page count reported to the framework and looped over in onWrite; nothing in this class
     * changes it from 1.
     */
    int totalPages = 1;

    public MyPrintDocumentAdapter(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLayout(PrintAttributes oldAttributes, PrintAttributes newAttributes, CancellationSignal cancellationSignal, PrintDocumentAdapter.LayoutResultCallback callback, Bundle metadata) {
        // A new document on each layout pass, because onWrite closes the previous one.
        pdfDocument = new PrintedPdfDocument(activity, newAttributes);
        // Scaling happens before the integer division: 11000 mils gives 792 points and
        // 8500 mils gives 612.
        pageHeight = newAttributes.getMediaSize().getHeightMils() * 72 / 1000;
        pageWidth = newAttributes.getMediaSize().getWidthMils() * 72 / 1000;

        // Checked after the document and the sizes are set, so a cancelled layout has still
        // replaced them.
        if (cancellationSignal.isCanceled()) {
            callback.onLayoutCancelled();
            return;
        }

        if (totalPages > 0) {
            PrintDocumentInfo.Builder builder = new PrintDocumentInfo.Builder("print_output.pdf")
                    .setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT)
                    .setPageCount(totalPages);

            PrintDocumentInfo info = builder.build();
            // Passing true tells the framework the layout changed, so it asks for the pages to be
            // written again.
            callback.onLayoutFinished(info, true);
        } else {
            callback.onLayoutFailed("Page count is zero.");
        }
    }

    private int getPrintItemCount() {
        return 0;
    }

    /**
     * Portrait media fits four items per page and landscape fits six.
     */
    private int computePageCount(PrintAttributes printAttributes) {
        int itemsPerPage = 4;
        PrintAttributes.MediaSize pageSize = printAttributes.getMediaSize();
        if (!pageSize.isPortrait()) {
            itemsPerPage = 6;
        }

        int printItemCount = 1;

        return (int) Math.ceil(printItemCount / itemsPerPage);
    }

    @Override
    public void onWrite(final PageRange[] pages, final ParcelFileDescriptor destination, final CancellationSignal cancellationSignal, final PrintDocumentAdapter.WriteResultCallback callback) {
        for (int i = 0; i < totalPages; i++) {
            if (pageInRange(pages, i)) {
                PdfDocument.PageInfo newPage = new PdfDocument.PageInfo.Builder(pageWidth, pageHeight, i).create();

                PdfDocument.Page page = pdfDocument.startPage(newPage);

                // On cancel, the started page is left unfinished and the document is closed
                // without writing anything to the destination.
                if (cancellationSignal.isCanceled()) {
                    callback.onWriteCancelled();
                    pdfDocument.close();
                    pdfDocument = null;
                    return;
                }

                drawPage(page, i);
                pdfDocument.finishPage(page);
            }
        }

        try {
            pdfDocument.writeTo(new FileOutputStream(destination.getFileDescriptor()));
        } catch (IOException e) {
            callback.onWriteFailed(e.toString());
            return;
        } finally {
            // Runs after the failure callback too, so the document is closed and cleared on both
            // paths.
            pdfDocument.close();
            pdfDocument = null;
        }
        callback.onWriteFinished(pages);
    }

    /**
     * Page numbers start at zero and both ends of a range count, so a range of 0 to 0 matches only
     * the first page and PageRange.ALL_PAGES matches every page.
     */
    private boolean pageInRange(PageRange[] pageRanges, int page) {
        for (int i = 0; i < pageRanges.length; i++) {
            if ((page >= pageRanges[i].getStart()) &&
                    (page <= pageRanges[i].getEnd()))
                return true;
        }
        return false;
    }

    private void drawPage(PdfDocument.Page page,
                          int pagenumber) {
        Canvas canvas = page.getCanvas();

        // units are in points (1/72 of an inch)
        int titleBaseLine = 72;
        // At 72 points per inch, the title baseline sits one inch down and the left margin is
        // three quarters of an inch.
        int leftMargin = 54;

        Paint paint = new Paint();
        paint.setColor(Color.BLACK);
        paint.setTextSize(36);
        canvas.drawText("Test Title", leftMargin, titleBaseLine, paint);

        paint.setTextSize(11);
        // The paragraph baseline sits 25 points under the title, at 97.
        canvas.drawText("Test paragraph", leftMargin, titleBaseLine + 25, paint);

        paint.setColor(Color.BLUE);
        // A 72-point (one inch) square from (100, 100) to (172, 172), filled because the paint
        // keeps its default fill style.
        canvas.drawRect(100, 100, 172, 172, paint);
    }
}
