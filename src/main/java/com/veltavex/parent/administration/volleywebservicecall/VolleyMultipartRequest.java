/*
 * Builds a multipart/form-data body for Volley from the subclass's text fields and file parts,
 * sends the stored session cookie, and passes the raw NetworkResponse to the listener without
 * parsing it. Volley calls getHeaders, getBodyContentType and getBody while it sends. All three
 * read state set at construction, and the boundary in the content type is the one that separates
 * the parts. Subclasses supply getByteData and may override getParams; when either returns null,
 * those parts are left out.
 */
package com.veltavex.parent.administration.volleywebservicecall;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.veltavex.parent.Storage.SharedPreference;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

/**
 * A Volley request that posts multipart/form-data: the text fields of getParams() and the file
 * parts of getByteData(), which the caller supplies. The raw response goes to the listener.
 */
public abstract class VolleyMultipartRequest extends Request<NetworkResponse> {

    private final String twoHyphens = "--";
    private final String lineEnd = "\r\n";
    /**
     * The time suffix is taken once, when the request is built, so the content type and every
     * delimiter in the body carry the same boundary, which the server needs to split the parts.
     */
    private final String boundary = "apiclient-" + System.currentTimeMillis();

    private final Context context;
    private final Response.Listener<NetworkResponse> mListener;

    public VolleyMultipartRequest(Context context, int method, String url,
                                  Response.Listener<NetworkResponse> listener,
                                  Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.context = context;
        this.mListener = listener;
    }

    /**
     * The file parts to send, keyed by form field name.
     */
    protected abstract Map<String, DataPart> getByteData() throws AuthFailureError;

    /**
     * Sends the session cookie, as the other Volley calls of the app do.
     */
    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> headers = new HashMap<>();
        // The session id is read again each time the headers are built, so it reflects what is
        // stored at send time.
        String mSessionid = new SharedPreference().GetString("session_id", context);
        headers.put("Cookie", "session_id=" + mSessionid);
        return headers;
    }

    @Override
    public String getBodyContentType() {
        return "multipart/form-data;boundary=" + boundary;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // getParamsEncoding is UTF-8 unless a subclass overrides it, and it encodes headers and
        // text values alike.
        Charset charset = Charset.forName(getParamsEncoding());
        try {
            Map<String, String> params = getParams();
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    // Each text part is a delimiter line, a Content-Disposition line, a blank
                    // line, then the value and CRLF. Field "title" with value "Essay" becomes
                    // "--B", "Content-Disposition: form-data; name="title"", "", "Essay", each
                    // line ending in CRLF.
                    write(bos, twoHyphens + boundary + lineEnd, charset);
                    write(bos, "Content-Disposition: form-data; name=\"" + entry.getKey() + "\"" + lineEnd, charset);
                    write(bos, lineEnd, charset);
                    write(bos, entry.getValue() + lineEnd, charset);
                }
            }
            Map<String, DataPart> data = getByteData();
            if (data != null) {
                for (Map.Entry<String, DataPart> entry : data.entrySet()) {
                    DataPart dataFile = entry.getValue();
                    write(bos, twoHyphens + boundary + lineEnd, charset);
                    write(bos, "Content-Disposition: form-data; name=\"" + entry.getKey()
                            + "\"; filename=\"" + dataFile.getFileName() + "\"" + lineEnd, charset);
                    // The Content-Type line appears only for a non-blank type; a null or blank
                    // type sends the part with no type.
                    if (dataFile.getType() != null && !dataFile.getType().trim().isEmpty()) {
                        write(bos, "Content-Type: " + dataFile.getType() + lineEnd, charset);
                    }
                    write(bos, lineEnd, charset);
                    // File bytes are written as they are, not through the charset; the CRLF after
                    // them ends the part before the next delimiter.
                    bos.write(dataFile.getContent());
                    write(bos, lineEnd, charset);
                }
            }
            // The closing delimiter ends in two more hyphens. It is written even when both maps
            // are null, and then the body is this one line.
            write(bos, twoHyphens + boundary + twoHyphens + lineEnd, charset);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bos.toByteArray();
    }

    private void write(ByteArrayOutputStream bos, String text, Charset charset) throws IOException {
        bos.write(text.getBytes(charset));
    }

    @Override
    protected Response<NetworkResponse> parseNetworkResponse(NetworkResponse response) {
        // The raw response counts as a success, with a cache entry taken from its headers.
        return Response.success(response, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(NetworkResponse response) {
        mListener.onResponse(response);
    }

    /**
     * One file part: its name, its bytes and its content type.
     */
    public static class DataPart {
        /**
         * The DataPart keeps the content array it is given, not a copy.
         */
        private final String fileName;
        private final byte[] content;
        private final String type;

        public DataPart(String fileName, byte[] content, String type) {
            this.fileName = fileName;
            this.content = content;
            this.type = type;
        }

        public String getFileName() {
            return fileName;
        }

        public byte[] getContent() {
            return content;
        }

        public String getType() {
            return type;
        }
    }
}
