package com.qualeza.providerapps.template;

import com.qualeza.providerapps.template.entities.ProviderSubMenu;
import com.qualeza.providerapps.template.entities.ProviderWrapper;

public class SubMenuUtil {

    /**
     * The URL of the feed's sub-menu with this NativeScreenCode, or "" when the feed has none.
     */
    public static String GetSubMenuUrl(ProviderWrapper providerWrapper, int nativeScreenCode) {
        if (providerWrapper.SubMenuList != null) {
            for (ProviderSubMenu subMenu : providerWrapper.SubMenuList) {
                if (subMenu.NativeScreenCode == nativeScreenCode) {
                    return subMenu.Url;
                }
            }
        }
        return "";
    }
}
