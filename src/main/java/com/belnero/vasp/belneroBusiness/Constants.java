package com.belnero.vasp.belneroBusiness;

/**
 * Server endpoints the app calls. Several of them end with a query key so that callers can append
 * the value directly.
 */
public class Constants {
    /**Base url*/
    public static String base_url="http://203.0.113.10:8088/Account/Login?ReturnUrl=%2F";

    /**Logout url*/
    public static String Logout_url="http://203.0.113.10:8088/Account/Logout";

    /**Send SMS url*/
    public static String SEND_SMS_URL="http://203.0.113.10:8088/Merchant/SendDec";

    /**send sms to friends*/
    public static String SendDecToFriends="http://203.0.113.10:8088/Merchant/SendDecToFriends?Mobileno=";

    /**send coupon id to friends*/
    public static String CouponId;
    /**
     * Callers append comma-joined mobile numbers, then "&CouponId=" and the id. So this must end
     * with the "Mobileno=" key.
     */
    public static String SendCouponsToFriends="http://203.0.113.10:8088/Merchant/SendCouponsToFriends?Mobileno=";
}
