/*
 * Holds one cart line for a product: identity, prices, tax rates, quantity limits, stock, cutoff
 * window, flags, and category and brand data. Instances move between Android components through
 * Parcelable. writeToParcel flattens the fields in a fixed order, and the Parcel constructor,
 * reached through CREATOR, reads them back in that same order. The mrp, selling price and offer
 * price getters pass values through CurrencyUtils.roundPrice. The setters and the parcel keep the
 * raw stored values.
 */
package network.dropshop.pachistaka.model;

import android.os.Parcel;
import android.os.Parcelable;

import utils.CurrencyUtils;

public class CartItem implements Parcelable {
    /**
     * Key names for the item's values, none of them read by this class. Most spell a field name
     * exactly, such as coverImg for coverImg. TYPE, MERCHANT_ID, EXPIRY_DATE, UPDATED_AT and
     * ADDED_AT have no matching field here.
     */
    public static final String PRODUCT_ID = "productId" ;
    public static final String NAME = "name" ;
    public static final String MRP = "mrp" ;
    public static final String CGST = "cgst" ;
    public static final String GST = "gst" ;
    public static final String IGST = "igst" ;
    public static final String SGST = "sgst" ;
    public static final String SELLING_PRICE = "sellingPrice" ;
    public static final String OFFER_PRICE = "offerPrice" ;
    public static final String UPC = "upc" ;
    public static final String MOQ = "moq" ;
    public static final String QTY_MAX = "qtyMax" ;
    public static final String QTY_INCREMENT = "qtyIncrement" ;
    public static final String SHOP_ID = "shopId" ;
    public static final String TOTAL_QTY = "totalQty" ;
    public static final String TYPE = "type" ;
    public static final String MERCHANT_ID = "merchantId" ;
    public static final String COVER_IMAGE = "coverImg" ;
    public static final String CUTOFF_TIME = "cutoffTime" ;
    public static final String CUTOFF_START_TIME = "cutoffStartTime" ;
    public static final String CUTOFF_END_TIME = "cutoffEndTime" ;
    public static final String NO_CREDIT = "noCredit" ;
    public static final String SHOW_MARGIN = "showMargin" ;
    public static final String BRAND_ID = "brandId" ;
    public static final String BRAND_NAME = "brandName" ;
    public static final String CAT_ID = "catId" ;
    public static final String CAT_NAME = "catName" ;
    public static final String SUB_CAT_ID = "subCatId" ;
    public static final String SUB_CAT_NAME = "subCatName" ;
    public static final String HSN = "hsn" ;
    public static final String EXPIRY_DATE = "expiryDate" ;
    public static final String IN_STOCK = "inStock" ;
    public static final String UPDATED_AT = "updatedAt" ;
    public static final String ADDED_AT = "addedAt" ;
    public static final String IsOfferExcluded = "isOfferExcluded" ;

    private String productId ;
    private String name ;
    /**
     * Prices and tax rates are kept as raw doubles. Rounding is applied only when the three price
     * getters read them.
     */
    private double mrp ;
    private double cgst ;
    private double gst ;
    private double igst ;
    private double sgst ;
    private double sellingPrice ;
    private double offerPrice ;
    /**
     * Quantity fields hold whatever was set or parcelled, including 0 or negative values. Only
     * getMoq clamps on read.
     */
    private int upc ;
    private int moq ;
    private int qtyMax ;
    private int qtyIncrement ;
    private String shopId ;
    private int totalQty ;
    private String img;
    private String hsn;
    /**
     * Stock is an int, not a boolean, and is returned exactly as stored.
     */
    private int inStock;
    private String coverImg;
    /**
     * cutoffTime is a boolean flag, and the start and end of the window are kept as plain strings
     * with no parsing here.
     */
    private boolean cutoffTime;
    private String cutoffStartTime;
    private String cutoffEndTime;
    private boolean noCredit;
    private boolean isOfferExcluded;
    private boolean showMargin;
    private String catId;
    private String catName;
    private String subCatId;
    private String subCatName;
    private String brandId;
    private String brandName;

    /**
     * Leaves strings null, numbers 0 and flags false until setters fill them.
     */
    public CartItem() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. A Parcel carries no field
     * names, so adding, removing or moving a field on one side only would shift every later value,
     * for example reading a double where an int was written.
     */
    public CartItem(Parcel in) {
        productId = in.readString();
        name = in.readString();
        mrp = in.readDouble();
        cgst = in.readDouble();
        gst = in.readDouble();
        igst = in.readDouble();
        sgst = in.readDouble();
        sellingPrice = in.readDouble();
        offerPrice = in.readDouble();
        upc = in.readInt();
        moq = in.readInt();
        qtyMax = in.readInt();
        qtyIncrement = in.readInt();
        shopId = in.readString();
        totalQty = in.readInt();
        img = in.readString();
        hsn = in.readString();
        inStock = in.readInt();
        coverImg = in.readString();
        // Booleans travel as one byte. writeToParcel writes 1 or 0, and any non-zero byte reads
        // back as true.
        cutoffTime = in.readByte() != 0;
        cutoffStartTime = in.readString();
        cutoffEndTime = in.readString();
        noCredit = in.readByte() != 0;
        isOfferExcluded = in.readByte() != 0;

        showMargin = in.readByte() != 0;
        catId = in.readString();
        catName = in.readString();
        subCatId = in.readString();
        subCatName = in.readString();
        brandId = in.readString();
        brandName = in.readString();
    }



    /**
     * Android uses CREATOR to rebuild items from a Parcel. newArray returns an array of the given
     * size whose slots are all null.
     */
    public static final Creator<CartItem> CREATOR = new Creator<CartItem>() {
        @Override
        public CartItem createFromParcel(Parcel in) {
            return new CartItem(in);
        }

        @Override
        public CartItem[] newArray(int size) {
            return new CartItem[size];
        }
    };




    public String getProductId() {
        return productId;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns mrp passed through CurrencyUtils.roundPrice without changing the field, so
     * writeToParcel still writes the unrounded mrp.
     */
    public double getMrp() {
        return CurrencyUtils.roundPrice(mrp);
    }

    /**
     * Same read-time rounding as getMrp, applied to offerPrice.
     */
    public double getOfferPrice() {
        return CurrencyUtils.roundPrice(offerPrice) ;
    }

    public double getSellingPrice() {
        return CurrencyUtils.roundPrice(sellingPrice) ;
    }


    public String getShopId() {
        return shopId;
    }

    public int getTotalQty() {
        return totalQty;
    }

    /**
     * Setters store values as given, with no validation or rounding.
     */
    public void setProductId(String productId) {
        this.productId = productId;
    }


    public void setName(String name) {
        this.name = name;
    }

    public void setMrp(double mrp) {
        this.mrp = mrp;
    }

    public void setSellingPrice(double sellingPrice) {
        this.sellingPrice = sellingPrice;
    }

    public void setOfferPrice(double offerPrice) {
        this.offerPrice = offerPrice;
    }


    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setTotalQty(int totalQty) {
        this.totalQty = totalQty;
    }

    /**
     * Tax rates, unlike the three prices, are returned exactly as stored without rounding.
     */
    public double getCgst() {
        return cgst;
    }

    public void setCgst(double cgst) {
        this.cgst = cgst;
    }

    public double getGst() {
        return gst;
    }

    public void setGst(double gst) {
        this.gst = gst;
    }

    public double getIgst() {
        return igst;
    }

    public void setIgst(double igst) {
        this.igst = igst;
    }

    public double getSgst() {
        return sgst;
    }

    public void setSgst(double sgst) {
        this.sgst = sgst;
    }

    /**
     * Never returns less than 1. A stored moq of 0 or -3 reads as 1, while 6 stays 6. The field
     * keeps its raw value, and writeToParcel writes that raw value.
     */
    public int getMoq() {
        return Math.max(moq, 1);
    }

    public void setMoq(int moq) {
        this.moq = moq;
    }

    /**
     * Returned raw, so an unset limit reads as 0 rather than a default.
     */
    public int getQtyMax() {
        return qtyMax;
    }

    public void setQtyMax(int qtyMax) {
        this.qtyMax = qtyMax;
    }

    public int getQtyIncrement() {
        return qtyIncrement;
    }

    public void setQtyIncrement(int qtyIncrement) {
        this.qtyIncrement = qtyIncrement;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(productId);
        parcel.writeString(name);
        parcel.writeDouble(mrp);
        parcel.writeDouble(cgst);
        parcel.writeDouble(gst);
        parcel.writeDouble(igst);
        parcel.writeDouble(sgst);
        parcel.writeDouble(sellingPrice);
        parcel.writeDouble(offerPrice);
        parcel.writeInt(upc);
        parcel.writeInt(moq);
        parcel.writeInt(qtyMax);
        parcel.writeInt(qtyIncrement);
        parcel.writeString(shopId);
        parcel.writeInt(totalQty);
        parcel.writeString(img);
        parcel.writeString(hsn);
        parcel.writeInt(inStock);
        parcel.writeString(coverImg);
        parcel.writeByte((byte) (cutoffTime ? 1 : 0));
        parcel.writeString(cutoffStartTime);
        parcel.writeString(cutoffEndTime);
        parcel.writeByte((byte) (noCredit ? 1 : 0));
        parcel.writeByte((byte) (isOfferExcluded ? 1 : 0));
        parcel.writeByte((byte) (showMargin ? 1 : 0));
        parcel.writeString(catId);
        parcel.writeString(catName);
        parcel.writeString(subCatId);
        parcel.writeString(subCatName);
        parcel.writeString(brandId);
        parcel.writeString(brandName);
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getHsn() {
        return hsn;
    }

    public void setHsn(String hsn) {
        this.hsn = hsn;
    }

    public int getUpc() {
        return upc;
    }

    public void setUpc(int upc) {
        this.upc = upc;
    }
    public int getInStock() {
        return inStock;
    }

    public void setInStock(int inStock) {
        this.inStock = inStock;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }

    public boolean isCutoffTime() {
        return cutoffTime;
    }

    public void setCutoffTime(boolean cutoffTime) {
        this.cutoffTime = cutoffTime;
    }

    public String getCutoffStartTime() {
        return cutoffStartTime;
    }

    public void setCutoffStartTime(String cutoffStartTime) {
        this.cutoffStartTime = cutoffStartTime;
    }

    public String getCutoffEndTime() {
        return cutoffEndTime;
    }

    public void setCutoffEndTime(String cutoffEndTime) {
        this.cutoffEndTime = cutoffEndTime;
    }

    public boolean isNoCredit() {
        return noCredit;
    }

    public void setNoCredit(boolean noCredit) {
        this.noCredit = noCredit;
    }

    public boolean isOfferExcluded() {
        return isOfferExcluded;
    }

    /**
     * The setter drops the is prefix while the getter keeps it, and both act on the field
     * isOfferExcluded.
     */
    public void setOfferExcluded(boolean offerExcluded) {
        isOfferExcluded = offerExcluded;
    }

    public boolean isShowMargin() {
        return showMargin;
    }

    public void setShowMargin(boolean showMargin) {
        this.showMargin = showMargin;
    }

    public String getCatId() {
        return catId;
    }

    public void setCatId(String catId) {
        this.catId = catId;
    }

    public String getCatName() {
        return catName;
    }

    public void setCatName(String catName) {
        this.catName = catName;
    }

    public String getSubCatId() {
        return subCatId;
    }

    public void setSubCatId(String subCatId) {
        this.subCatId = subCatId;
    }

    public String getSubCatName() {
        return subCatName;
    }

    public void setSubCatName(String subCatName) {
        this.subCatName = subCatName;
    }

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }
}
