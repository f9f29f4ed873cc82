package com.elvalin.utils;

/**
 * Names of the preference keys, settings fields and purchase types the app shares, with the
 * fallbacks used when nothing is stored.
 */
public class Constants {

    public static final String MediaPrefs = "MediaPrefs";
    public static final String Tour = "Tour";
    public static final String Type = "Type";

    // Purchase flags, stored as "Y" or "N". Inapp_all, Inapp_Frame and Inapp_Sticker are also the
    // purchase types shown in the subscription dialog's title.
    public static final String Inapp_Ads = "noads";
    public static final String Inapp_all = "All";
    public static final String Inapp_Frame = "Frame";
    public static final String Inapp_Frame_type = "Frame_type";
    public static final String Inapp_Sticker = "Sticker";
    public static final String Inapp_Sticker_type = "Sticker_type";

    // Ads show only while this is "Y".
    public static final String Show_ads = "Y";

    // Keys of the Settings node, stored under the same names.
    public static final String Settings = "Settings";
    public static final String facebook_banner_id = "facebook_banner_id";
    public static final String facebook_banner_id1 = "banner_placement";
    public static final String Privacy_Policy_data = "Privacy_Policy_data";
    public static final String folder = "folder";
    public static final String base_url = "base_url";
    public static final String paid = "paid";
    public static final String free = "free";

    // Stickers load from base_url, or from this folder on the device when none is stored.
    public static final String url = "file:///sdcard/Stickers/";
    public static final String default_images = "1,2,3,4,5,6";

    public static final int PageType_1 = 1;
    public static final int PageType_2 = 2;
    public static final int PageType_3 = 3;

    // The last free frame position; later frames need the frame or all purchase.
    public static final int Free_Frame = 23;

    public static final String Privacy_Policy_data1 = "<html><body>"
            + "<h2>Privacy Policy</h2>"
            + "<p>This app makes collages from the photos you choose on your device. The photos stay on "
            + "your device: they are read to build the collage and saved or shared only when you ask.</p>"
            + "<p>The app asks for storage access to read your photos and save your collages, and for "
            + "network access to load stickers, settings and ads. Purchases are handled by the app store.</p>"
            + "<p>We collect no personal information.</p>"
            + "</body></html>";
}
