// Test stand-in for the page inside a WebView (Robolectric runs no web engine): its text, its text boxes and the scripts the app evaluates on them.
package com.veltavex.parent;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Keeps the HTML a WebView was last given and what the user typed into its text boxes
 * ({@code <input id="..." placeholder="...">}). A script the app evaluates is answered as the page
 * would answer it, for the one form the app uses: {@code document.getElementById('ID').value} reads
 * the box, and {@code window.NAME.METHOD(...)} hands that value to the app's JavaScript interface
 * NAME. Registered for every test in robolectric.properties.
 */
@Implements(WebView.class)
public class ShadowWebPage extends ShadowWebView {

    private static final Pattern INPUT = Pattern.compile("<input\\b[^>]*>", Pattern.CASE_INSENSITIVE);
    /**
     * Only single-quoted ids match.
     */
    private static final Pattern READ = Pattern.compile("document\\.getElementById\\('([^']*)'\\)\\.value");
    private static final Pattern CALL = Pattern.compile("window\\.(\\w+)\\.(\\w+)\\(");

    private String page = "";
    private final Map<String, String> typed = new HashMap<>();

    public static ShadowWebPage of(WebView view) {
        return Shadow.extract(view);
    }

    @Implementation
    protected void loadData(String data, String mimeType, String encoding) {
        super.loadData(data, mimeType, encoding);
        // A new page starts with nothing typed.
        show(data);
    }

    @Implementation
    protected void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
        show(data);
    }

    private void show(String data) {
        page = data == null ? "" : data;
        typed.clear();
    }

    @Implementation
    protected void evaluateJavascript(String script, ValueCallback<String> callback) {
        super.evaluateJavascript(script, callback);
        Matcher read = READ.matcher(script);
        // getElementById gives null for a box the page lacks, and reading its value fails
        String value = read.find() && attribute(input(read.group(1)), "id") != null ? value(read.group(1)) : null;
        // The interface is called only when the box exists, and the script's value is then null.
        // Without a call, the value is the box's text as a JSON string: a"b gives "a\"b".
        Matcher call = CALL.matcher(script);
        String result = value == null ? "null" : JSONObject.quote(value);
        if (value != null && call.find()) {
            result = "null";
            Object bridge = getJavascriptInterface(call.group(1));
            // Every public method of that name carrying @JavascriptInterface gets the text. An
            // unknown interface or method name does nothing.
            for (Method method : bridge == null ? new Method[0] : bridge.getClass().getMethods()) {
                if (method.getName().equals(call.group(2)) && method.isAnnotationPresent(JavascriptInterface.class)) {
                    try {
                        // the page reaches the object whatever the Java access of its class
                        method.setAccessible(true);
                        method.invoke(bridge, value);
                    } catch (ReflectiveOperationException e) {
                        // A failing interface method fails the test instead of being lost.
                        throw new AssertionError(e);
                    }
                }
            }
        }
        if (callback != null) {
            String answer = result;
            // The answer is posted rather than given at once, so it arrives only when the main
            // looper runs.
            new Handler(Looper.getMainLooper()).post(() -> callback.onReceiveValue(answer));
        }
    }

    /** Types into the page's text box with this placeholder or id; false when the page has none. */
    public boolean type(String label, String value) {
        Matcher inputs = INPUT.matcher(page);
        while (inputs.find()) {
            String id = attribute(inputs.group(), "id");
            // A box needs an id, because typed text is kept by id. The label matches the id or the
            // placeholder, ignoring case, and the first such box wins.
            if (id != null && (label.equalsIgnoreCase(id) || label.equalsIgnoreCase(attribute(inputs.group(), "placeholder")))) {
                typed.put(id, value);
                return true;
            }
        }
        return false;
    }

    /** The page's text as shown: no markup, a text box as its typed text or [placeholder]. */
    public String text() {
        StringBuffer shown = new StringBuffer();
        // Style blocks are removed first so their CSS is not shown as text.
        Matcher inputs = INPUT.matcher(page.replaceAll("(?is)<style.*?</style>", ""));
        while (inputs.find()) {
            String id = attribute(inputs.group(), "id");
            String placeholder = attribute(inputs.group(), "placeholder");
            String value = id == null ? "" : value(id);
            // quoteReplacement keeps any $ and \ in typed text literal. An empty box shows as
            // [placeholder], or [] when it has none.
            inputs.appendReplacement(shown, Matcher.quoteReplacement(!value.isEmpty() ? value
                    : "[" + (placeholder == null ? "" : placeholder) + "]"));
        }
        inputs.appendTail(shown);
        // Tags become spaces so words on either side stay apart. &amp; is decoded last, so
        // &amp;lt; gives &lt;, not <.
        return shown.toString().replaceAll("<[^>]*>", " ").replace("&nbsp;", " ").replace("&lt;", "<")
                .replace("&gt;", ">").replace("&quot;", "\"").replace("&#39;", "'").replace("&amp;", "&")
                .replaceAll("\\s+", " ").trim();
    }

    private String value(String id) {
        // Typed text, even an empty string, wins over the value attribute.
        String value = typed.containsKey(id) ? typed.get(id) : attribute(input(id), "value");
        return value == null ? "" : value;
    }

    private String input(String id) {
        Matcher inputs = INPUT.matcher(page);
        while (inputs.find()) {
            if (id.equals(attribute(inputs.group(), "id"))) {
                return inputs.group();
            }
        }
        // No such box gives an empty tag, in which every attribute is null.
        return "";
    }

    private static String attribute(String tag, String name) {
        // Only double-quoted values are found; single-quoted or bare values count as absent.
        Matcher found = Pattern.compile("\\b" + name + "\\s*=\\s*\"([^\"]*)\"", Pattern.CASE_INSENSITIVE).matcher(tag);
        return found.find() ? found.group(1).replace("&quot;", "\"").replace("&amp;", "&") : null;
    }
}
