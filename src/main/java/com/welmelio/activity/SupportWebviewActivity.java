/*
 * Shows a support chat page in a WebView and lets that page pick an image from the camera or
 * gallery. onCreate reads the uid and token extras, builds the page URL and loads it with the
 * token as an Authorization header. When the page opens a file input, the chrome client keeps its
 * callback, offers a chooser of gallery plus camera and starts it with request code 1.
 * onActivityResult answers that callback with the chosen URI, the camera photo path, or null.
 */
package com.welmelio.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.widget.Toolbar;

import com.welmelio.R;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import okhttp3.HttpUrl;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class SupportWebviewActivity extends AppCompatActivity {

    public String userId;
    public String token;
    public WebView webView;
    /**
     * Holds "file:" plus the absolute path of the planned camera photo; onActivityResult falls
     * back to it when the chooser result carries no data URI.
     */
    public String cameraImagePath;
    /**
     * The WebView callback that is waiting for a file choice, or null. Each one must get exactly
     * one onReceiveValue call.
     */
    public ValueCallback<Uri[]> fileChooserCallback;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.support_activity);

        Toolbar toolbar = findViewById(R.id.support_toolbar);
        getDelegate().setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setTitle("Live Chat Support");
        }
        if (toolbar.getNavigationIcon() != null)
            toolbar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);

        // Both values are null when the launching intent lacks these extras.
        userId = getIntent().getStringExtra("uid");
        token = getIntent().getStringExtra("token");

        webView = findViewById(R.id.tiledesk);
        WebSettings webViewSettings = webView.getSettings();
        webViewSettings.setJavaScriptEnabled(true);
        // A plain WebViewClient keeps links the page follows inside this WebView instead of
        // handing them to another app.
        webView.setWebViewClient(new WebViewClient());

        webViewSettings.setAllowFileAccess(true);
        webViewSettings.setDomStorageEnabled(true);
        webViewSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        HttpUrl.Builder urlBuilder = new HttpUrl.Builder();
        urlBuilder.scheme("https");
        urlBuilder.host("helpdesk.example");
        // Adds the "support" path segments one by one
        urlBuilder.addPathSegments("support");
        urlBuilder.addQueryParameter("uid", userId);
        urlBuilder.addQueryParameter("credits", String.valueOf(0));
        urlBuilder.addQueryParameter("locale", String.valueOf(getResources().getConfiguration().locale));

        HttpUrl url = urlBuilder.build();

        URL sUrl;
        try {
            // A built HttpUrl is always a valid http or https URL, so this conversion should not
            // fail; any failure is rethrown unchecked and ends onCreate.
            sUrl = new URL(url.toString());
        } catch (MalformedURLException e) {
            throw new RuntimeException(e);
        }

        Map<String, String> extraHeaders = new HashMap<String, String>();
        // The extra headers apply only to this first load, not to later requests that the page
        // makes itself.
        extraHeaders.put("Authorization", token);
        webView.loadUrl(sUrl.toString(), extraHeaders);

        webViewSettings.setLoadsImagesAutomatically(true);
        webViewSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);

        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webViewSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webViewSettings.setUseWideViewPort(true);
        webViewSettings.setEnableSmoothTransition(true);

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public final boolean onShowFileChooser(final WebView mWebView,
                                             final ValueCallback<Uri[]> filePathCallback,
                                             final FileChooserParams fileChooserParams) {
                // Callback used to send a selected file back to the webview
                if (fileChooserCallback != null) {
                    // An earlier pending request is answered with null to cancel it before it is
                    // replaced, so no callback is left unanswered.
                    fileChooserCallback.onReceiveValue(null);
                }
                fileChooserCallback = filePathCallback;

                Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The camera is offered only when some installed activity can handle image
                // capture.
                if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
                    File photoFile = null;
                    try {
                        photoFile = createImageFile();

                        takePictureIntent.putExtra("PhotoPath", cameraImagePath);
                    } catch (IOException ex) {
                        Log.e("SupportWebviewActivity", "Unable to create Image File", ex);
                    }

                    if (photoFile != null) {
                        cameraImagePath = "file:" + photoFile.getAbsolutePath();
                        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
                    } else {
                        // If no photo file could be prepared, the camera choice is dropped rather
                        // than started without an output location.
                        takePictureIntent = null;
                    }
                }

                Intent contentSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
                contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
                contentSelectionIntent.setType("image/*");

                Intent[] intentArray;
                if (takePictureIntent != null) {
                    // Example: with no camera app, or with file preparation failing, the array is
                    // empty and the chooser shows only gallery sources.
                    intentArray = new Intent[]{takePictureIntent};
                } else {
                    intentArray = new Intent[0];
                }

                Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
                chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent);
                chooserIntent.putExtra(Intent.EXTRA_TITLE, getString(R.string.image_chooser));
                // The gallery intent is the chooser's main target, and the camera intent appears
                // as an extra initial option.
                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray);

                // Request code 1 is the value that onActivityResult checks for.
                startActivityForResult(chooserIntent, 1);
                return true;
            }

            // Only builds a File under the public Pictures folder's DirectoryNameHere subfolder,
            // named from the current milliseconds, such as IMG_123.jpg. It does not create the
            // file, and the result of mkdirs is not checked.
            public static File createImageFile() throws IOException {
                File dir = new File(
                        Environment.getExternalStoragePublicDirectory(
                                Environment.DIRECTORY_PICTURES), "DirectoryNameHere");

                if (!dir.exists()) {
                    dir.mkdirs();
                }

                File file = new File(
                        dir + File.separator + "IMG_"
                                + String.valueOf(System.currentTimeMillis())
                                + ".jpg");
                return file;
            }

        });

    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Traces: a gallery pick returns a data URI, giving a one-element array with it. A camera
        // shot with no returned data uses cameraImagePath. A cancel, or any result other than
        // RESULT_OK, passes null.
        if (1 == requestCode) {
            if (fileChooserCallback == null) {
                super.onActivityResult(requestCode, resultCode, data);
                return;
            }
            Uri[] results = null;
            if (resultCode == Activity.RESULT_OK) {
                if (data != null && data.getData() != null) {
                    String dataString = data.getDataString();
                    if (dataString != null) {
                        results = new Uri[]{Uri.parse(dataString)};
                    }
                } else if (cameraImagePath != null) {
                    results = new Uri[]{Uri.parse(cameraImagePath)};
                }
            }
            fileChooserCallback.onReceiveValue(results);
            // Cleared so that the next chooser does not try to answer a callback that has already
            // been used.
            fileChooserCallback = null;
        } else
            super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onBackPressed() {
        // Back first steps through the WebView's page history and leaves the activity only when
        // there is none.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Save our own state now
        outState.putString("uid", userId);
        // Saved under the same keys as the launch extras.
        outState.putString("token", token);
        super.onSaveInstanceState(outState);
    }

}
