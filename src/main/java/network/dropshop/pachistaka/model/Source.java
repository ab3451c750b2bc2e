/*
 * Holds one product listing: names, category labels, cutoff times, prices, a margin and display
 * flags. Every field has a plain getter and setter, with three exceptions. The mrp, offer price
 * and selling price getters pass the stored value through CurrencyUtils.roundPrice on every read,
 * so the field keeps the raw number. The margin is rounded to a whole number on set and cast to
 * int on get.
 */
package network.dropshop.pachistaka.model;

import utils.CurrencyUtils;

public class Source {

    private String brandName;

    private String catName;

    /**
     * Cutoff start and end are kept as raw strings; nothing here parses or compares them.
     */
    private String cutoffEndTime;

    private String cutoffStartTime;

    private String id;

    /**
     * Stored as a double but always holds a whole number, because setMargin rounds before storing.
     */
    private double margin;

    private double mrp;

    private String name;

    private boolean noCredit;

    private double offerPrice;

    private double sellingPrice;

    private boolean show;

    private boolean showMargin;

    private String subCatName;

    private String type;

    /**
     * Separate from the two cutoff strings; no code here keeps this flag consistent with them.
     */
    private boolean cutoffTime;

    private String coverImg;

    public String getBrandName() {
        return this.brandName;
    }

    public String getCatName() {
        return this.catName;
    }

    public String getCoverImg() {
        return this.coverImg;
    }

    public String getCutoffEndTime() {
        return this.cutoffEndTime;
    }

    public String getCutoffStartTime() {
        return this.cutoffStartTime;
    }

    public String getId() {
        return this.id;
    }

    /**
     * The int cast loses nothing for values stored by setMargin, since they are already whole:
     * setMargin(12.6) stores 13.0 and this returns 13.
     */
    public int getMargin() {
        return (int) this.margin;
    }

    /**
     * Rounding happens at read time, so the field keeps the unrounded value.
     */
    public double getMrp() {
        return CurrencyUtils.roundPrice(this.mrp);
    }

    public String getName() {
        return this.name;
    }

    public double getOfferPrice() {
        return CurrencyUtils.roundPrice(this.offerPrice);
    }

    public double getSellingPrice() {
        return CurrencyUtils.roundPrice(this.sellingPrice);
    }

    public String getSubCatName() {
        return this.subCatName;
    }

    public String getType() {
        return this.type;
    }

    public boolean isCutoffTime() {
        return this.cutoffTime;
    }

    public boolean isNoCredit() {
        return this.noCredit;
    }

    public boolean isShow() {
        return this.show;
    }

    public boolean isShowMargin() {
        return this.showMargin;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setCatName(String catName) {
        this.catName = catName;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }

    public void setCutoffEndTime(String cutoffEndTime) {
        this.cutoffEndTime = cutoffEndTime;
    }

    public void setCutoffStartTime(String cutoffStartTime) {
        this.cutoffStartTime = cutoffStartTime;
    }

    public void setCutoffTime(boolean cutoffTime) {
        this.cutoffTime = cutoffTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Math.round rounds halves upward, so 2.5 becomes 3 and -2.5 becomes -2. The long result is
     * narrowed to int and then widened back to double for the field.
     */
    public void setMargin(double d) {
        this.margin = (int) Math.round(d);
    }

    public void setMrp(double mrp) {
        this.mrp = mrp;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNoCredit(boolean noCredit) {
        this.noCredit = noCredit;
    }

    public void setOfferPrice(double offerPrice) {
        this.offerPrice = offerPrice;
    }

    public void setSellingPrice(double sellingPrice) {
        this.sellingPrice = sellingPrice;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public void setShowMargin(boolean showMargin) {
        this.showMargin = showMargin;
    }

    public void setSubCatName(String subCatName) {
        this.subCatName = subCatName;
    }

    public void setType(String type) {
        this.type = type;
    }
}
