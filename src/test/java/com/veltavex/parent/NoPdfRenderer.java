package com.veltavex.parent;

import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;

/**
 * Android renders PDF pages with its native PDFium library, which Robolectric does not have (as
 * it has no Play services for maps): opening a document fails here as it does on Android for a
 * file the renderer cannot open, and the app shows what its code shows then. Registered for every
 * test in robolectric.properties.
 */
@Implements(PdfRenderer.class)
public class NoPdfRenderer {

    @Implementation
    protected void __constructor__(ParcelFileDescriptor input) throws IOException {
        throw new IOException("no PDF renderer under Robolectric");
    }
}
