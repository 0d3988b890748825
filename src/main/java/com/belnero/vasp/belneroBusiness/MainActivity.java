/*
 * Shows the portal in a WebView and copies the phone's contacts into a shared static list once
 * READ_CONTACTS is granted. The WebViewClient catches navigation to the send-SMS address and
 * starts ContactList with the coupon id, while every other address loads in the WebView.
 * openSuccessPage is static and reaches a Context through the static webView field, so it works
 * only after onCreate has set that field.
 */
package com.belnero.vasp.belneroBusiness;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.ArrayList;

public class MainActivity extends AppCompatActivity {
    static WebView webView;

    /**
     * The list is static, so it outlives this activity and is read by the other screens and by the
     * tests.
     */
    public static ArrayList<GetContactsfromPhoneData> GetContactsfromPhoneDetails_list = new ArrayList<GetContactsfromPhoneData>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        webView = (WebView) findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Only the part before "?" is compared, ignoring case, so SEND_SMS_URL +
                // "?CouponId=42" still matches. Returning false lets the WebView load any other
                // address itself.
                if (!url.split("\\?")[0].equalsIgnoreCase(Constants.SEND_SMS_URL)) {
                    return false;
                }
                String couponId = Uri.parse(url).getQueryParameter("CouponId");
                Intent intent = new Intent(MainActivity.this, ContactList.class);
                // When the query has no CouponId, the extra is "No", so ContactList always
                // receives a non-null string.
                intent.putExtra("Couponid", couponId == null ? "No" : couponId);
                startActivity(intent);
                return true;
            }
        });
        webView.loadUrl(Constants.base_url);

        if (checkSelfPermission(Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
            readContacts();
        } else {
            // If the user grants the request, the answer arrives in onRequestPermissionsResult,
            // which then reads the contacts.
            requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The request code is not checked. An empty grantResults, as on a cancelled request, reads
        // nothing.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            readContacts();
        }
    }

    void readContacts() {
        // Clearing first means a second call, for example after a later grant, replaces the rows
        // instead of duplicating them.
        GetContactsfromPhoneDetails_list.clear();
        Cursor cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER},
                null, null, null);
        // No selection or sort order is passed, so every phone row is added in the order the
        // provider returns it.
        while (cursor.moveToNext()) {
            GetContactsfromPhoneData ob = new GetContactsfromPhoneData();
            ob.setName(cursor.getString(0));
            ob.setPhoneNumber(cursor.getString(1));
            GetContactsfromPhoneDetails_list.add(ob);
        }
        cursor.close();
    }

    static void openSuccessPage(String url) {
        // The Intent is built from the WebView's own Context rather than a Context passed in by
        // the caller.
        Intent intent = new Intent(webView.getContext(), DisplaySuccessMessageWebView.class);
        intent.putExtra("url", url);
        webView.getContext().startActivity(intent);
    }
}
