// Test stand-in for Android's PDF renderer (android.graphics.pdf.PdfRenderer, native pdfium on the device and missing in Robolectric): page count and size from the file, blank pages.
package com.veltavex.parent;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Android's PDF renderer as far as Robolectric can have it (the device's is native pdfium, which
 * Robolectric lacks, so every PdfRenderer threw): the page count and the first page's size read
 * from the file, each page drawn blank. A file with no page is refused as the device refuses it.
 */
@Implements(PdfRenderer.class)
public class ShadowPdfRenderer {

    @RealObject
    private PdfRenderer renderer;
    private int pageCount;
    /**
     * Used when the file has no MediaBox: 612 by 792 points, US Letter.
     */
    private int width = 612;
    private int height = 792;

    @Implementation
    protected void __constructor__(ParcelFileDescriptor input) throws IOException {
        // the descriptor stays the caller's: the stream over it is not closed
        String pdf = new String(new FileInputStream(input.getFileDescriptor()).readAllBytes(), StandardCharsets.ISO_8859_1);
        // The lookahead skips /Type/Pages, the page tree, so only page objects are counted; a
        // two-page file from ShadowPdfDocument gives 2. ISO-8859-1 maps every byte to one
        // character, so binary stream data reads without error.
        Matcher page = Pattern.compile("/Type\\s*/Page(?!s)").matcher(pdf);
        while (page.find()) {
            pageCount++;
        }
        if (pageCount == 0) {
            throw new IOException("file not in PDF format or corrupted");
        }
        // Only the first matching MediaBox is read, and every page reports its size. Width is x2
        // minus x1, truncated: [0 0 595.28 841.89] gives 595 by 841. A box with a signed
        // coordinate does not match and is passed over.
        Matcher box = Pattern.compile("/MediaBox\\s*\\[\\s*([\\d.]+)\\s+([\\d.]+)\\s+([\\d.]+)\\s+([\\d.]+)").matcher(pdf);
        if (box.find()) {
            width = (int) (Double.parseDouble(box.group(3)) - Double.parseDouble(box.group(1)));
            height = (int) (Double.parseDouble(box.group(4)) - Double.parseDouble(box.group(2)));
        }
    }

    @Implementation
    protected int getPageCount() {
        return pageCount;
    }

    @Implementation
    protected PdfRenderer.Page openPage(int index) {
        // Valid indexes run from 0 to pageCount - 1.
        if (index < 0 || index >= pageCount) {
            throw new IllegalArgumentException("Invalid page index");
        }
        // This constructor runs as ShadowPage.__constructor__, which links the page to this
        // renderer's shadow.
        return ReflectionHelpers.callConstructor(PdfRenderer.Page.class,
                ClassParameter.from(PdfRenderer.class, renderer), ClassParameter.from(int.class, index));
    }

    @Implementation
    protected void close() {
    }

    /** One page: its index and size, drawn blank. */
    @Implements(PdfRenderer.Page.class)
    public static class ShadowPage {
        private ShadowPdfRenderer document;
        private int index;

        @Implementation
        protected void __constructor__(PdfRenderer renderer, int index) {
            // The size is read through the renderer, so every page shares its one size.
            this.document = Shadow.extract(renderer);
            this.index = index;
        }

        @Implementation
        protected int getIndex() {
            return index;
        }

        @Implementation
        protected int getWidth() {
            return document.width;
        }

        @Implementation
        protected int getHeight() {
            return document.height;
        }

        @Implementation
        protected void render(Bitmap destination, Rect destClip, Matrix transform, int renderMode) {
            // The whole bitmap turns white, whatever the clip, transform or mode.
            destination.eraseColor(Color.WHITE);
        }

        @Implementation
        protected void close() {
        }
    }
}
