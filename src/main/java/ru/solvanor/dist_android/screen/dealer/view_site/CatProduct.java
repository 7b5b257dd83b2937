/*
 * Shows a web page inside a WebView with JavaScript and DOM storage enabled, picking the page and
 * toolbar title from the integer intent extra "type". onCreate binds the views, reads the extras
 * and then calls setWeb, which handles types 1 to 4. Types 1 and 4 load fixed addresses, while
 * types 2 and 3 load the launching intent's data string. Back presses step back through the
 * WebView history before the activity closes.
 */
package ru.solvanor.dist_android.screen.dealer.view_site;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import ru.solvanor.dist_android.App;
import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.entity.user_model.TokenUser;
import ru.solvanor.dist_android.entity.user_model.User;

public class CatProduct extends AppCompatActivity {
    @BindView(R.id.title_toolbar_cat) TextView titleToolbar;
    @BindView(R.id.toolbar_cat) Toolbar toolbar;
    private String title, url;
    /**
     * Stays 0 when the extra is absent. setWeb handles only 1 to 4, so any other value leaves the
     * WebView unloaded and the toolbar title unset.
     */
    private int type = 0;
    private User user;
    /**
     * Assigned only inside setWeb's branches, so it stays null for an unhandled type, and
     * onBackPressed checks for that.
     */
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cat_product);
        // Must come after setContentView so that the bound ids exist in the inflated layout.
        ButterKnife.bind(this);
        user = TokenUser.getToken(App.getContext()).getUser();

        type = getIntent().getIntExtra("type", type);
        url = getIntent().getStringExtra("url");

        setWeb();
    }

    private void setWeb() {
        if (type == 1) {
            url = "http://nomer.beeline.kg/#/";
            title = "Выбор номера";
            webView = (WebView) findViewById(R.id.webView_cat);
            webView.loadUrl(url);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setDomStorageEnabled(true);
            // A plain WebViewClient keeps link navigation inside this WebView instead of passing
            // it to another app.
            webView.setWebViewClient(new WebViewClient());
            setSupportActionBar(toolbar);
            titleToolbar.setText(title);
        }
        if (type == 2) {
            title = "Тестирование";
            webView = (WebView) findViewById(R.id.webView_cat);
            webView.getSettings().setJavaScriptEnabled(true);
            // Types 2 and 3 take their address from the intent's data URI, not from the "url"
            // extra.
            webView.loadUrl(getIntent().getDataString());
            webView.getSettings().setDomStorageEnabled(true);
            webView.setWebViewClient(new WebViewClient());
            setSupportActionBar(toolbar);
            titleToolbar.setText(title);
        }
        if (type == 3) {
            title = "FAQ";
            webView = (WebView) findViewById(R.id.webView_cat);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.loadUrl(getIntent().getDataString());
            webView.getSettings().setDomStorageEnabled(true);
            webView.setWebViewClient(new WebViewClient());
            setSupportActionBar(toolbar);
            titleToolbar.setText(title);
        }
        if (type == 4) {
            title = getString(R.string.beeline_products);
            url = "https://beeline.kg";
            webView = (WebView) findViewById(R.id.webView_cat);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.loadUrl(url);
            webView.getSettings().setDomStorageEnabled(true);
            webView.setWebViewClient(new WebViewClient());
            setSupportActionBar(toolbar);
            titleToolbar.setText(title);
        }
    }

    @Override
    public void onBackPressed() {
        // Example: after following two links from the start page, two back presses return to it
        // and a third closes the activity.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
