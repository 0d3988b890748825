/*
 * Robolectric tests for MainActivity. They check that launching loads Constants.base_url and fills
 * the static contact list, that a refused permission leaves the list empty until the grant
 * callback runs, and that the WebViewClient intercepts only the send-SMS address.
 */
package com.belnero.vasp.belneroBusiness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startLoadsLoginPageAndReadsContacts() {
        Start.launch("Ann:111,Bob:222", true);
        assertEquals(Constants.base_url, shadowOf(MainActivity.webView).getLastLoadedUrl());
        // Two rows come back in insertion order, so index 1 is Bob.
        assertEquals(2, MainActivity.GetContactsfromPhoneDetails_list.size());
        assertEquals("Bob", MainActivity.GetContactsfromPhoneDetails_list.get(1).getName());
        assertEquals("222", MainActivity.GetContactsfromPhoneDetails_list.get(1).getPhoneNumber());
    }

    @Test
    public void refusedReadsNoContactsUntilGranted() {
        // The list is static and could still hold rows from an earlier launch, so it is cleared to
        // make the emptiness check meaningful.
        MainActivity.GetContactsfromPhoneDetails_list.clear();
        MainActivity activity = Start.launch("Ann:111", false);
        // Without the grant, onCreate asks for READ_CONTACTS instead of reading.
        assertEquals(Manifest.permission.READ_CONTACTS, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        assertTrue(MainActivity.GetContactsfromPhoneDetails_list.isEmpty());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        // Grants the permission in the shadow and then delivers the result by hand, the step the
        // system dialog would perform.
        activity.onRequestPermissionsResult(1, new String[]{Manifest.permission.READ_CONTACTS}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("Ann", MainActivity.GetContactsfromPhoneDetails_list.get(0).getName());
    }

    @Test
    public void sendSmsUrlOpensContactListOthersStayInWebView() {
        // "" holds no ':' entries, so no contacts are inserted.
        MainActivity activity = Start.launch("", true);
        WebViewClient client = shadowOf(MainActivity.webView).getWebViewClient();

        // true means the client handled the address and did not let the WebView load it.
        assertTrue(client.shouldOverrideUrlLoading(MainActivity.webView, Constants.SEND_SMS_URL));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ContactList.class.getName(), intent.getComponent().getClassName());
        // A bare send-SMS address yields Couponid "No".
        assertEquals("No", intent.getStringExtra("Couponid"));

        assertTrue(client.shouldOverrideUrlLoading(MainActivity.webView, Constants.SEND_SMS_URL + "?CouponId=42"));
        assertEquals("42", shadowOf(activity).getNextStartedActivity().getStringExtra("Couponid"));

        // A non-matching address such as Logout_url returns false and starts no activity.
        assertFalse(client.shouldOverrideUrlLoading(MainActivity.webView, Constants.Logout_url));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
