/*
 * String constants that name section types. Two values differ from their constant names: BANNERS
 * holds "BANNER" and POPULAR holds "POPULARPRODUCTS".
 */
package network.dropshop.pachistaka.model;

public class TemplateConfig {
    public static final String BANNERS = "BANNER";
    public static final String BRANDS = "BRANDS";
    public static final String CATEGORIES = "CATEGORIES";
    public static final String INFOCARDS = "INFOCARDS";
    public static final String MARGINS = "MARGINS";
    public static final String NEWLAUNCH = "NEWLAUNCH";
    public static final String OFFERS = "OFFERS";
    public static final String POPULAR = "POPULARPRODUCTS";
    public static final String PRODUCTS = "PRODUCTS";
}
