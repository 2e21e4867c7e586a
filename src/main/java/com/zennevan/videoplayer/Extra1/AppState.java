/*
 * Process-wide mutable static state: a video bucket list, a current path and a ready flag.
 */
package com.zennevan.videoplayer.Extra1;

import java.util.ArrayList;

import videodata.VideoBucket;

public final class AppState
{
    public static ArrayList<VideoBucket> items = new ArrayList<>();
    public static String currentPath = "";
    public static boolean ready = false;
}
