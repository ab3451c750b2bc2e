/*
 * Models one catalogue product as a mutable bean holding identity, brand and category links, price
 * and tax figures, stock and order-quantity limits, cutoff-time settings and display text. Setters
 * store whatever they receive, and only a few getters reshape values on the way out. Stock is
 * floored at zero, the minimum order quantity is floored at one, and the three price figures pass
 * through CurrencyUtils.normalizeAmount. Because toString reads the fields directly, it can print
 * values that differ from what the getters return, such as a negative stock count.
 */
package network.dropshop.pachistaka.model;

import java.io.Serializable;
import java.util.List;

import com.google.firebase.firestore.Exclude;

import utils.CurrencyUtils;

public class Product implements Serializable {
    /**
     * PRODUCT and the two TNC strings match no field of this class. PRODUCT_ID, BRAND_ID and
     * CATEGORY_ID equal the names of the productId, brandId and catId fields.
     */
    public static final String PRODUCT = "PRODUCT";
    public static final String PRODUCT_ID = "productId";
    public static final String BRAND_ID = "brandId";
    public static final String CATEGORY_ID = "catId";
    public static final String TNC_CREDIT = "tncCredit";
    public static final String TNC_NO_CREDIT = "tncNoCredit";

    private String productId;
    private String name;
    private String shortDesc;
    private String brandProductId;
    private String brandId;
    private String brandName;
    private String brandLogo;
    /**
     * The prices mrp, sellingPrice and offerPrice are stored raw and normalized only when read.
     * The tax rates cgst, gst, igst and sgst are returned exactly as stored.
     */
    private double mrp;
    private double cgst;
    private double gst;
    private double igst;
    private double sgst;
    private double sellingPrice;
    private double offerPrice;
    private int upc;
    private int moq;
    /**
     * May hold a negative count. getInStock hides that by returning zero, but toString prints the
     * raw value.
     */
    private int inStock;
    private String catId;
    private String subCatId;
    private List<String> imgs;
    private String description;
    private String hsn;
    /**
     * Unlike moq, qtyMax, qtyIncrement and qtySold get no floor in their getters, so a zero or
     * negative value set here reaches callers unchanged.
     */
    private int qtyMax;
    private int qtyIncrement;
    private int qtySold;
    private String coverImg;
    /**
     * The cutoff flag and its start and end times are independent of each other. The times are
     * plain strings with no format check, and nothing here compares them with the current time or
     * with each other.
     */
    private boolean cutoffTime;
    private String cutoffStartTime;
    private String cutoffEndTime;
    private boolean noCredit;
    /**
     * Public as well as wrapped by getOfferExcluded and setOfferExcluded, so code can change it
     * either way; both routes reach the same boolean.
     */
    public boolean isOfferExcluded;
    private boolean showMargin;
    private int margin;
    private String label;
    private String type;
    private String ingredients;
    private String merchantId;
    private String expiryDate;

    /**
     * Marked Exclude for the persistence layer, yet toString still prints it and it can be
     * set like any other field.
     */
    @Exclude
    private int qty;

    /**
     * catName and subCatName sit beside catId and subCatId as separate strings, and nothing here
     * keeps a name in step with its id.
     */
    private String catName;
    private String subCatName;

    public String getBrandId() {
        return brandId;
    }

    public String getBrandLogo() {
        return brandLogo;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getBrandProductId() {
        return brandProductId;
    }

    public String getCatId() {
        return catId;
    }

    public String getCatName() {
        return catName;
    }

    public double getCgst() {
        return cgst;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public String getCutoffEndTime() {
        return cutoffEndTime;
    }

    public String getCutoffStartTime() {
        return cutoffStartTime;
    }

    public String getDescription() {
        return description;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public double getGst() {
        return gst;
    }

    public String getHsn() {
        return hsn;
    }

    public double getIgst() {
        return igst;
    }

    /**
     * Returns the stored list itself, so adding or removing images through the result changes this
     * product. It is null until setImgs is called.
     */
    public List<String> getImgs() {
        return imgs;
    }

    /**
     * Clamps negative stock to zero: a stored -3 reads as 0, while a stored 5 reads as 5.
     */
    public int getInStock() {
        return Math.max(inStock, 0);
    }

    public String getIngredients() {
        return ingredients;
    }

    public String getLabel() {
        return label;
    }

    public int getMargin() {
        return margin;
    }

    public String getMerchantId() {
        return merchantId;
    }

    /**
     * Floors the minimum order quantity at one, so an unset moq of 0 reads as 1 and a stored 6
     * stays 6.
     */
    public int getMoq() {
        return Math.max(moq, 1);
    }

    /**
     * Each read calls CurrencyUtils.normalizeAmount on the stored mrp, so repeated reads repeat
     * the call and the field itself never changes. getOfferPrice and getSellingPrice follow the
     * same path.
     */
    public double getMrp() {
        return CurrencyUtils.normalizeAmount(mrp);
    }

    public String getName() {
        return name;
    }

    /**
     * Reads the public isOfferExcluded field, which is false unless set.
     */
    public boolean getOfferExcluded() {
        return this.isOfferExcluded;
    }

    public double getOfferPrice() {
        return CurrencyUtils.normalizeAmount(offerPrice);
    }

    public String getProductId() {
        return productId;
    }

    public int getQty() {
        return qty;
    }

    public int getQtyIncrement() {
        return qtyIncrement;
    }

    public int getQtyMax() {
        return qtyMax;
    }

    public int getQtySold() {
        return qtySold;
    }

    public double getSellingPrice() {
        return CurrencyUtils.normalizeAmount(sellingPrice);
    }

    public double getSgst() {
        return sgst;
    }

    public String getShortDesc() {
        return shortDesc;
    }

    public String getSubCatId() {
        return subCatId;
    }

    public String getSubCatName() {
        return subCatName;
    }

    public String getType() {
        return type;
    }

    public int getUpc() {
        return upc;
    }

    public boolean isCutoffTime() {
        return cutoffTime;
    }

    public boolean isNoCredit() {
        return noCredit;
    }

    public boolean isShowMargin() {
        return showMargin;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public void setBrandLogo(String brandLogo) {
        this.brandLogo = brandLogo;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setBrandProductId(String brandProductId) {
        this.brandProductId = brandProductId;
    }

    public void setCatId(String catId) {
        this.catId = catId;
    }

    public void setCatName(String catName) {
        this.catName = catName;
    }

    public void setCgst(double cgst) {
        this.cgst = cgst;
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

    public void setDescription(String description) {
        this.description = description;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public void setGst(double gst) {
        this.gst = gst;
    }

    public void setHsn(String hsn) {
        this.hsn = hsn;
    }

    public void setIgst(double igst) {
        this.igst = igst;
    }

    public void setImgs(List<String> imgs) {
        this.imgs = imgs;
    }

    /**
     * Stores the count as given, negatives included; the clamp lives only in getInStock.
     */
    public void setInStock(int inStock) {
        this.inStock = inStock;
    }

    public void setIngredients(String ingredients) {
        this.ingredients = ingredients;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setMargin(int margin) {
        this.margin = margin;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    /**
     * Accepts 0 or negative values, which getMoq turns into 1 when read.
     */
    public void setMoq(int moq) {
        this.moq = moq;
    }

    /**
     * Stores the raw amount; normalization is applied only in getMrp, not here.
     */
    public void setMrp(double mrp) {
        this.mrp = mrp;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNoCredit(boolean noCredit) {
        this.noCredit = noCredit;
    }

    /**
     * Writes the same public field that getOfferExcluded reads.
     */
    public void setOfferExcluded(boolean isOfferExcluded) {
        this.isOfferExcluded = isOfferExcluded;
    }

    public void setOfferPrice(double offerPrice) {
        this.offerPrice = offerPrice;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setQty(int qty) {
        this.qty = qty;
    }

    public void setQtyIncrement(int qtyIncrement) {
        this.qtyIncrement = qtyIncrement;
    }

    public void setQtyMax(int qtyMax) {
        this.qtyMax = qtyMax;
    }

    public void setQtySold(int qtySold) {
        this.qtySold = qtySold;
    }

    public void setSellingPrice(double sellingPrice) {
        this.sellingPrice = sellingPrice;
    }

    public void setSgst(double sgst) {
        this.sgst = sgst;
    }

    public void setShortDesc(String shortDesc) {
        this.shortDesc = shortDesc;
    }

    public void setShowMargin(boolean showMargin) {
        this.showMargin = showMargin;
    }

    public void setSubCatId(String subCatId) {
        this.subCatId = subCatId;
    }

    public void setSubCatName(String subCatName) {
        this.subCatName = subCatName;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUpc(int upc) {
        this.upc = upc;
    }

    /**
     * Prints raw field values, not getter results. A stored moq of 0 shows as moq=0 although
     * getMoq returns 1, and prices appear without normalization.
     */
    @Override
    public String toString() {
        return "Product{" +
                "productId='" + productId + '\'' +
                ", name='" + name + '\'' +
                ", shortDesc='" + shortDesc + '\'' +
                ", brandProductId='" + brandProductId + '\'' +
                ", brandId='" + brandId + '\'' +
                ", brandName='" + brandName + '\'' +
                ", brandLogo='" + brandLogo + '\'' +
                ", mrp=" + mrp +
                ", cgst=" + cgst +
                ", gst=" + gst +
                ", igst=" + igst +
                ", sgst=" + sgst +
                ", sellingPrice=" + sellingPrice +
                ", offerPrice=" + offerPrice +
                ", upc=" + upc +
                ", moq=" + moq +
                ", inStock=" + inStock +
                ", catId='" + catId + '\'' +
                ", subCatId='" + subCatId + '\'' +
                ", imgs=" + imgs +
                ", description='" + description + '\'' +
                ", hsn='" + hsn + '\'' +
                ", qtyMax=" + qtyMax +
                ", qtyIncrement=" + qtyIncrement +
                ", qtySold=" + qtySold +
                ", coverImg='" + coverImg + '\'' +
                ", cutoffTime=" + cutoffTime +
                ", cutoffStartTime='" + cutoffStartTime + '\'' +
                ", cutoffEndTime='" + cutoffEndTime + '\'' +
                ", noCredit=" + noCredit +
                ", isOfferExcluded=" + isOfferExcluded +
                ", showMargin=" + showMargin +
                ", margin=" + margin +
                ", qty=" + qty +
                ", catName=" + catName +
                ", subCatName=" + subCatName +
                '}';
    }
}
