/*
 * Test harness that seeds phone contacts into a provider registered under the contacts authority,
 * optionally grants READ_CONTACTS, and launches MainActivity. launch is shared by the other tests.
 * The start test runs it with contacts taken from a system property and prints what the WebView
 * loaded and what was read.
 */
package com.belnero.vasp.belneroBusiness;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentValues;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import contacts.PhoneContactsProvider;

/** Starts the app under Robolectric: mvn -q test -Dtest=Start -Dcontacts=Ann:111,Bob:222 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    /** Puts "name:number,..." into the phone's contacts, grants READ_CONTACTS if asked, and launches MainActivity. */
    static MainActivity launch(String contacts, boolean granted) {
        // The provider is registered on every launch so that MainActivity's query reaches it.
        Robolectric.setupContentProvider(PhoneContactsProvider.class, ContactsContract.AUTHORITY);
        for (String contact : contacts.split(",")) {
            // Entries without ':' are skipped, so "" or a stray comma adds nothing. "Ann:111"
            // becomes name Ann and number 111, and any text after a second ':' is dropped.
            if (contact.contains(":")) {
                ContentValues values = new ContentValues();
                values.put(Phone.DISPLAY_NAME, contact.split(":")[0]);
                values.put(Phone.NUMBER, contact.split(":")[1]);
                RuntimeEnvironment.getApplication().getContentResolver().insert(Phone.CONTENT_URI, values);
            }
        }
        // Without the grant, MainActivity asks for permission and leaves the list untouched.
        if (granted) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        }
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void start() {
        // With no -Dcontacts property, the app launches with an empty contact list.
        launch(System.getProperty("contacts", ""), true);
        System.out.println("WebView: " + shadowOf(MainActivity.webView).getLastLoadedUrl());
        for (GetContactsfromPhoneData contact : MainActivity.GetContactsfromPhoneDetails_list) {
            System.out.println("Contact: " + contact.getName() + " " + contact.getPhoneNumber());
        }
    }
}
