/*
 * Groups app-wide strings: a version code, store, developer and privacy-policy addresses and the
 * app name, all public, static and reassignable.
 */
package common;

public final class AppConstants {


    public static String versionCode = "132";

    public static String storeUrl = "https://play.google.com/store/apps/details?id=com.example.videoplayer&hl=en";
    public static String developerUrl = "https://play.google.com/store/apps/developer?id=Example+Apps";
    public static String privacyPolicyUrl = "http://privacy-policy.example/";

    public static String appName = "Video Player";
}
