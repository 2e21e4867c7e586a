package common;

/**
 * One app of the app-store lists: its name and the address of its icon.
 */
public final class AppItem {
    public String name;
    public String icon;
}
