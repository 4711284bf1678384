package com.qualeza.providerapps.template.entities;

/**
 * A feed-driven drawer item: NativeScreenCode says which (MainActivity.ScreenCode_*), Url is the
 * page that it opens.
 */
public class ProviderSubMenu {
    public int NativeScreenCode;
    public String Url;
}
