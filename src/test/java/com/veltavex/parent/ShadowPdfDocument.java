// Test stand-in for Android's PDF writer (android.graphics.pdf.PdfDocument, native on the device and missing in Robolectric): each page drawn into a picture, written as a PDF of pictures.
package com.veltavex.parent;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.pdf.PdfDocument;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.DeflaterOutputStream;

/**
 * A page's canvas draws into a picture of the page's size; writeTo writes one PDF page per finished
 * page, showing its picture. Registered for every test in robolectric.properties.
 */
@Implements(PdfDocument.class)
public class ShadowPdfDocument {

    private final List<Bitmap> pages = new ArrayList<>();
    /**
     * The page being drawn, or null between pages; startPage refuses a new page while it is set,
     * and finishPage moves it into pages.
     */
    private Bitmap current;
    private boolean closed;

    /**
     * Nothing native is created; all of the document's state lives in these fields.
     */
    @Implementation
    protected void __constructor__() {
    }

    @Implementation
    protected PdfDocument.Page startPage(PdfDocument.PageInfo info) {
        if (closed || current != null) {
            throw new IllegalStateException(closed ? "document is closed!" : "current page not finished!");
        }
        // One pixel per page unit; erased white because a new ARGB bitmap is transparent, and its
        // zero colour channels would otherwise be written as black.
        current = Bitmap.createBitmap(info.getPageWidth(), info.getPageHeight(), Bitmap.Config.ARGB_8888);
        current.eraseColor(Color.WHITE);
        // The Page gets a Canvas over current, so whatever the caller draws on it lands in the
        // bitmap that finishPage keeps.
        return ReflectionHelpers.callConstructor(PdfDocument.Page.class,
                ClassParameter.from(Canvas.class, new Canvas(current)), ClassParameter.from(PdfDocument.PageInfo.class, info));
    }

    @Implementation
    protected void finishPage(PdfDocument.Page page) {
        // The argument is not read; the page kept is always the one startPage opened.
        pages.add(current);
        current = null;
    }

    @Implementation
    protected void writeTo(OutputStream out) throws IOException {
        if (closed) {
            throw new IllegalStateException("document is closed!");
        }
        // The file is built in memory first because the cross-reference table needs each object's
        // byte offset, taken from pdf.size().
        ByteArrayOutputStream pdf = new ByteArrayOutputStream();
        List<Integer> offsets = new ArrayList<>();
        StringBuilder kids = new StringBuilder();
        for (int i = 0; i < pages.size(); i++) {
            // Each page object is 3 apart; for two pages this gives "3 0 R 6 0 R ".
            kids.append(3 + 3 * i).append(" 0 R ");
        }
        write(pdf, "%PDF-1.4\n");
        // Object numbers follow call order, so the catalog is 1 and the page tree is 2, as the
        // catalog's reference and each page's Parent expect.
        object(pdf, offsets, "<</Type/Catalog/Pages 2 0 R>>", null);
        object(pdf, offsets, "<</Type/Pages/Kids[" + kids + "]/Count " + pages.size() + ">>", null);
        for (int i = 0; i < pages.size(); i++) {
            Bitmap page = pages.get(i);
            int w = page.getWidth();
            int h = page.getHeight();
            object(pdf, offsets, "<</Type/Page/Parent 2 0 R/MediaBox[0 0 " + w + " " + h + "]/Resources<</XObject<</P "
                    + (4 + 3 * i) + " 0 R>>>>/Contents " + (5 + 3 * i) + " 0 R>>", null);
            ByteArrayOutputStream rgb = new ByteArrayOutputStream();
            // Rows go top to bottom as 8-bit RGB triples with alpha dropped, deflated to match
            // FlateDecode; closing the deflater flushes it before rgb is read.
            try (DeflaterOutputStream packed = new DeflaterOutputStream(rgb)) {
                int[] row = new int[w];
                for (int y = 0; y < h; y++) {
                    page.getPixels(row, 0, w, 0, y, w, 1);
                    for (int pixel : row) {
                        packed.write(Color.red(pixel));
                        packed.write(Color.green(pixel));
                        packed.write(Color.blue(pixel));
                    }
                }
            }
            object(pdf, offsets, "<</Type/XObject/Subtype/Image/Width " + w + "/Height " + h
                    + "/ColorSpace/DeviceRGB/BitsPerComponent 8/Filter/FlateDecode", rgb.toByteArray());
            // Scales the image's unit square to w by h and paints it; the bare "<<" is completed
            // by object with /Length.
            object(pdf, offsets, "<<", ("q " + w + " 0 0 " + h + " 0 0 cm /P Do Q").getBytes(StandardCharsets.US_ASCII));
        }
        int xref = pdf.size();
        // The table starts at the free object 0, so its count is one more than the objects; each
        // entry is exactly 20 bytes.
        write(pdf, "xref\n0 " + (offsets.size() + 1) + "\n0000000000 65535 f \n");
        for (int offset : offsets) {
            write(pdf, String.format("%010d 00000 n \n", offset));
        }
        write(pdf, "trailer\n<</Size " + (offsets.size() + 1) + "/Root 1 0 R>>\nstartxref\n" + xref + "\n%%EOF\n");
        // The caller's stream gets the whole file only now and is not closed here.
        pdf.writeTo(out);
    }

    @Implementation
    protected void close() {
        // Pages are kept; only further startPage and writeTo calls are refused.
        closed = true;
    }

    /** The next object: a dictionary, or (with a stream) a dictionary still open for its /Length. */
    private static void object(ByteArrayOutputStream pdf, List<Integer> offsets, String dictionary, byte[] stream) throws IOException {
        // Recorded before the header so the table points at "N 0 obj"; N is the list size after
        // the add, so numbering starts at 1.
        offsets.add(pdf.size());
        write(pdf, offsets.size() + " 0 obj\n" + dictionary);
        if (stream != null) {
            // The length counts only the stream bytes, not the newline written before endstream.
            write(pdf, "/Length " + stream.length + ">>\nstream\n");
            pdf.write(stream);
            write(pdf, "\nendstream");
        }
        write(pdf, "\nendobj\n");
    }

    private static void write(ByteArrayOutputStream pdf, String text) throws IOException {
        pdf.write(text.getBytes(StandardCharsets.US_ASCII));
    }
}
