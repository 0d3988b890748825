/*
 * Robolectric tests for the two contact-picking screens. Each test seeds contacts through
 * Start.launch and then opens the screen. ContactList is reached the way the portal reaches it,
 * through MainActivity's WebViewClient, so the Couponid extra is real. The tests tick checkboxes
 * in visible rows, type into the search box and press send. They then check the rows, the filter
 * counts, the toasts and the Intent that carries the success-page URL.
 */
package com.belnero.vasp.belneroBusiness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ContactListTest {

    /** Opens ContactList as the portal does, through MainActivity's WebViewClient. */
    static ContactList open(MainActivity main, String url) {
        // Calls the client that MainActivity installed, as a page navigation would, and then
        // builds the screen from the Intent that the client started.
        shadowOf(MainActivity.webView).getWebViewClient().shouldOverrideUrlLoading(MainActivity.webView, url);
        return show(ContactList.class, shadowOf(main).getNextStartedActivity());
    }

    static <T extends Activity> T show(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start and resume.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        // Idling the main looper runs posted work, such as ListView layout, so child views exist
        // before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static CheckBox box(ListView list, int row) {
        // The row index is a visible child index. It equals the adapter position only while every
        // row fits on screen, as with these short lists.
        return (CheckBox) list.getChildAt(row).findViewById(R.id.cb_select);
    }

    @Test
    public void rowsShowContactsAndSearchNarrowsThem() {
        ContactList activity = open(Start.launch("Ann:111,Bob:222,Dan:333", true), Constants.SEND_SMS_URL);
        ListView list = (ListView) activity.findViewById(R.id.lv_contact_list);
        // Three children means every seeded contact got a row, in insertion order.
        assertEquals(3, list.getChildCount());
        assertEquals("Bob", ((TextView) list.getChildAt(1).findViewById(R.id.tv_contact_name)).getText().toString());
        assertEquals("222", ((TextView) list.getChildAt(1).findViewById(R.id.tv_contact_mobile)).getText().toString());

        ((EditText) activity.findViewById(R.id.inputSearch)).setText("AN");
        // "AN" matches Ann and Dan regardless of case and drops Bob, so two rows remain and Dan
        // moves to position 1.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Dan", ((GetContactsfromPhoneData) list.getAdapter().getItem(1)).getName());
    }

    @Test
    public void sendWithNothingTickedToasts() {
        ContactList activity = open(Start.launch("Ann:111", true), Constants.SEND_SMS_URL);
        activity.findViewById(R.id.btn_SendContacts).performClick();
        assertEquals("No contact Selected", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sendOpensSuccessPageWithTickedNumbers() {
        MainActivity main = Start.launch("Ann:111,Bob:222,Dan:333", true);
        ContactList activity = open(main, Constants.SEND_SMS_URL);
        ListView list = (ListView) activity.findViewById(R.id.lv_contact_list);
        // Ticks Ann, ticks and then unticks Dan, and finally ticks Bob.
        box(list, 0).performClick();
        box(list, 2).performClick();
        box(list, 2).performClick();
        box(list, 1).performClick();
        activity.findViewById(R.id.btn_SendContacts).performClick();

        // Sending finishes ContactList after starting the success screen.
        assertTrue(activity.isFinishing());
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(DisplaySuccessMessageWebView.class.getName(), intent.getComponent().getClassName());
        DisplaySuccessMessageWebView success = Robolectric.buildActivity(DisplaySuccessMessageWebView.class, intent).setup().get();
        // The URL is SendDecToFriends followed by "111,222", the numbers in list order with commas
        // between them.
        assertEquals(Constants.SendDecToFriends + "111,222", shadowOf(success.webView_success).getLastLoadedUrl());
    }

    @Test
    public void searchKeepsTicksShown() {
        ContactList activity = open(Start.launch("Ann:111,Bob:222,Dan:333", true), Constants.SEND_SMS_URL);
        ListView list = (ListView) activity.findViewById(R.id.lv_contact_list);
        // Ticks Ann before filtering. "an" still leaves Ann in row 0, so the tick must survive the
        // re-layout.
        box(list, 0).performClick();
        ((EditText) activity.findViewById(R.id.inputSearch)).setText("an");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(box(list, 0).isChecked());
        // Unticking through the filtered view clears Ann's selection, so sending finds nothing and
        // shows the same toast as an untouched list.
        box(list, 0).performClick();
        activity.findViewById(R.id.btn_SendContacts).performClick();
        assertEquals("No contact Selected", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sendWithCouponSendsCoupon() {
        MainActivity main = Start.launch("Ann:111,Bob:222", true);
        ContactList activity = open(main, Constants.SEND_SMS_URL + "?CouponId=42");
        ListView list = (ListView) activity.findViewById(R.id.lv_contact_list);
        box(list, 0).performClick();
        box(list, 1).performClick();
        activity.findViewById(R.id.btn_SendContacts).performClick();
        // With a coupon, the URL uses SendCouponsToFriends and appends "&CouponId=42" after the
        // comma-joined numbers.
        assertEquals(Constants.SendCouponsToFriends + "111,222&CouponId=42", shadowOf(main).getNextStartedActivity().getStringExtra("url"));
    }

    @Test
    public void contactList1RowsShowContactsAndSearchNarrowsThem() {
        Start.launch("Ann:111,Bob:222,Dan:333", true);
        // ContactList1 is started directly with no Intent and reads the same static list that
        // Start.launch filled.
        ContactList1 activity = show(ContactList1.class, null);
        ListView list = (ListView) activity.findViewById(R.id.lv_contact_list);
        assertEquals("222", ((TextView) list.getChildAt(1).findViewById(R.id.tv_contact_mobile)).getText().toString());

        ((EditText) activity.findViewById(R.id.inputSearch)).setText("b");
        // "b" matches only Bob, who becomes item 0.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Bob", ((GetContactsfromPhoneData) list.getAdapter().getItem(0)).getName());
    }

    @Test
    public void contactList1TicksStayAndSendToastsTickedNumbers() {
        Start.launch("Ann:111,Bob:222", true);
        ContactList1 activity = show(ContactList1.class, null);
        ListView list = (ListView) activity.findViewById(R.id.lv_contact_list);
        // Sending before any tick gives the empty-selection toast.
        activity.findViewById(R.id.btn_SendContacts).performClick();
        assertEquals("No contact Selected", ShadowToast.getTextOfLatestToast());

        box(list, 0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(box(list, 0).isChecked());
        // Ticking shows a toast whose text is exactly "Clicked on Checkbox: ".
        assertEquals("Clicked on Checkbox: ", ShadowToast.getTextOfLatestToast());
        box(list, 1).performClick();
        activity.findViewById(R.id.btn_SendContacts).performClick();
        // The send toast is "selected" followed by the ticked numbers joined with ", ".
        assertEquals("selected111, 222", ShadowToast.getTextOfLatestToast());

        box(list, 0).performClick();
        activity.findViewById(R.id.btn_SendContacts).performClick();
        // Unticking Ann leaves only 222.
        assertEquals("selected222", ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.inputSearch)).setText("b");
        shadowOf(Looper.getMainLooper()).idle();
        // After filtering on "b", Bob sits in row 0 and keeps the tick from the earlier click.
        assertTrue(box(list, 0).isChecked());
    }
}
