package com.qualeza.providerapps.template.entities;

import java.util.List;

/**
 * The provider's whole feed. Each field name is the JSON key that Moshi maps to it.
 */
public class ProviderWrapper implements Cloneable {
    public Provider Provider;
    public ProviderSocialMedia SocialMedia;
    public List<ProviderServiceGroup> ServiceGroup;
    public List<ProviderStaff> Staff;
    public String[] Images;
    public ProviderAddress Address;
    public List<ProviderHours> Hours;
    public List<ProviderSubMenu> SubMenuList;

    /**
     * A shallow copy: the parts of the feed are shared with the original.
     */
    @Override
    public ProviderWrapper clone() {
        try {
            return (ProviderWrapper) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
