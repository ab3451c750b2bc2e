/*
 * Order line item that Android can pass between components as a Parcelable. writeToParcel writes
 * all 28 fields in one fixed order, and the Parcel constructor, reached through CREATOR, reads
 * them back in that same order. The two sequences must change together, because adding, removing
 * or reordering a value on one side shifts every later read onto the wrong field. The price
 * getters and getMoq adjust values as they are read, while the fields and the parcel keep the raw
 * values.
 */
package network.dropshop.pachistaka.model;

import android.os.Parcel;
import android.os.Parcelable;

import utils.CurrencyUtils;

public class OrderItem implements  Parcelable {

    /**
     * Property-name keys, mostly equal to the field names below. QTY holds quantity, and ADDED_AT
     * and SHOP_ID name properties for which this class keeps no field.
     */
    public static final String ORDER_ID = "orderId";
    public static final String PRODUCT_ID = "productId";
    public static final String ORDER_ITEM_ID = "orderItemId";
    public static final String NAME = "name";
    public static final String MRP = "mrp";
    public static final String SELLING_PRICE = "sellingPrice";
    public static final String OFFER_PRICE = "offerPrice";
    public static final String UPC = "upc";
    public static final String CGST = "cgst";
    public static final String SGST = "sgst";
    public static final String GST = "gst";
    public static final String TOTAL_QTY = "totalQty";
    public static final String IMG = "img";
    public static final String MOQ = "moq";
    public static final String IGST = "igst";
    public static final String QTY_MAX = "qtyMax";
    public static final String QTY_INCREMENT = "qtyIncrement";
    public static final String IN_STOCK = "inStock";
    public static final String HSN = "hsn";
    public static final String COVER_IMAGE = "coverImg";
    public static final String BRAND_ID = "brandId";
    public static final String CUTOFF_TIME = "cutoffTime";
    public static final String CUTOFF_START_TIME = "cutoffStartTime";
    public static final String CUTOFF_END_TIME = "cutoffEndTime";
    public static final String NO_CREDIT = "noCredit";
    public static final String SHOW_MARGIN = "showMargin";
    public static final String ADDED_AT= "addedAt";
    public static final String QTY = "quantity";
    public static final String SHOP_ID = "shopId";


    private String orderItemId;
    private String productId;
    private String orderId;
    private String name;
    private double mrp;
    private double sellingPrice;
    private double offerPrice;

    private int upc;


    private double cgst;
    private double gst;
    private double sgst;

    private int totalQty;

    private String img;

    private int moq;
    private double igst;
    private int qtyMax;
    private int qtyIncrement;
    private int inStock;
    private String hsn;
    private String coverImg;

    /**
     * The return quantities have no key constants, but they are still parcelled, as the last two
     * values.
     */
    private int returnQty;
    private int returnRequestedQty;
    private String brandId;
    private boolean cutoffTime;
    private String cutoffStartTime;
    private String cutoffEndTime;

    private boolean noCredit;

    private boolean showMargin;


    /**
     * Reads fields in exactly the sequence writeToParcel writes them. Booleans come back from
     * single bytes, where any non-zero byte means true, which matches the 1 or 0 that is written.
     */
    public OrderItem(Parcel in) {
        orderItemId = in.readString();
        productId = in.readString();
        orderId = in.readString();
        name = in.readString();
        mrp = in.readDouble();
        sellingPrice = in.readDouble();
        offerPrice = in.readDouble();
        upc = in.readInt();
        cgst = in.readDouble();
        gst = in.readDouble();
        sgst = in.readDouble();
        totalQty = in.readInt();
        img = in.readString();
        moq = in.readInt();
        igst = in.readDouble();
        qtyMax = in.readInt();
        qtyIncrement = in.readInt();
        inStock = in.readInt();
        hsn = in.readString();
        coverImg = in.readString();
        brandId = in.readString();
        cutoffTime = in.readByte() != 0;
        cutoffStartTime = in.readString();
        cutoffEndTime = in.readString();
        noCredit = in.readByte() != 0;
        showMargin = in.readByte() != 0;
        returnQty = in.readInt();
        returnRequestedQty = in.readInt();
    }

    /**
     * Leaves strings null, numbers 0 and flags false. getMoq on such an item still reports 1.
     */
    public OrderItem(){

    }

    public String getBrandId() {
        return brandId;
    }

    /**
     * Tax values are returned exactly as stored, unlike mrp, sellingPrice and offerPrice, which
     * are rounded when read.
     */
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

    public double getGst() {
        return gst;
    }

    public String getHsn() {
        return hsn;
    }

    public double getIgst() {
        return igst;
    }

    public String getImg() {
        return img;
    }

    public int getInStock() {
        return inStock;
    }

    /**
     * Never below 1: a stored 0 or negative value reads as 1, while 6 reads as 6. The field itself
     * is unchanged, so writeToParcel still sends the raw value, for example 0.
     */
    public int getMoq() {
        return Math.max(moq,1);
    }

    /**
     * Rounds through CurrencyUtils.roundAmount on every read. setMrp stores the value unrounded
     * and the parcel carries that unrounded value, so rounding happens again after the item is
     * rebuilt.
     */
    public double getMrp() {
        return CurrencyUtils.roundAmount(mrp);
    }

    public String getName() {
        return name;
    }

    /**
     * Same read-time rounding as getMrp; the stored offer price stays raw.
     */
    public double getOfferPrice() {
        return CurrencyUtils.roundAmount(offerPrice);
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderItemId() {
        return orderItemId;
    }

    public String getProductId() {
        return productId;
    }

    public int getQtyIncrement() {
        return qtyIncrement;
    }

    public int getQtyMax() {
        return qtyMax;
    }

    public int getReturnQty() {
        return returnQty;
    }

    public int getReturnRequestedQty() {
        return returnRequestedQty;
    }

    /**
     * Same read-time rounding as getMrp; the stored selling price stays raw.
     */
    public double getSellingPrice() {
        return CurrencyUtils.roundAmount(sellingPrice);
    }

    public double getSgst() {
        return sgst;
    }

    public int getTotalQty() {
        return totalQty;
    }

    public int getUpc() {
        return upc;
    }

    /**
     * Returns 0 because no field is a file descriptor, so the parcel needs no special content
     * flags.
     */
    @Override
    public int describeContents() {
        return 0;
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

    public void setGst(double gst) {
        this.gst = gst;
    }

    public void setHsn(String hsn) {
        this.hsn = hsn;
    }

    public void setIgst(double igst) {
        this.igst = igst;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setInStock(int inStock) {
        this.inStock = inStock;
    }

    public void setMoq(int moq) {
        this.moq = moq;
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

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderItemId(String orderItemId) {
        this.orderItemId = orderItemId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setQtyIncrement(int qtyIncrement) {
        this.qtyIncrement = qtyIncrement;
    }

    public void setQtyMax(int qtyMax) {
        this.qtyMax = qtyMax;
    }

    public void setReturnQty(int returnQty) {
        this.returnQty = returnQty;
    }

    public void setReturnRequestedQty(int returnRequestedQty) {
        this.returnRequestedQty = returnRequestedQty;
    }

    public void setSellingPrice(double sellingPrice) {
        this.sellingPrice = sellingPrice;
    }

    public void setSgst(double sgst) {
        this.sgst = sgst;
    }

    public void setShowMargin(boolean showMargin) {
        this.showMargin = showMargin;
    }

    public void setTotalQty(int totalQty) {
        this.totalQty = totalQty;
    }

    public void setUpc(int upc) {
        this.upc = upc;
    }

    /**
     * Android looks up this public static CREATOR field to rebuild items from a parcel.
     * createFromParcel delegates to the Parcel constructor, so it inherits that constructor's read
     * order.
     */
    public static final Creator<OrderItem> CREATOR = new Creator<OrderItem>() {
        @Override
        public OrderItem createFromParcel(Parcel in) {
            return new OrderItem(in);
        }

        @Override
        public OrderItem[] newArray(int size) {
            return new OrderItem[size];
        }
    };



    /**
     * Writes raw field values, meaning unrounded prices and an unclamped moq, and ignores the
     * flags argument. Booleans go out as byte 1 or 0.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(orderItemId);
        parcel.writeString(productId);
        parcel.writeString(orderId);

        parcel.writeString(name);
        parcel.writeDouble(mrp);
        parcel.writeDouble(sellingPrice);
        parcel.writeDouble(offerPrice);
        parcel.writeInt(upc);
        parcel.writeDouble(cgst);
        parcel.writeDouble(gst);
        parcel.writeDouble(sgst);
        parcel.writeInt(totalQty);
        parcel.writeString(img);
        parcel.writeInt(moq);
        parcel.writeDouble(igst);
        parcel.writeInt(qtyMax);
        parcel.writeInt(qtyIncrement);
        parcel.writeInt(inStock);
        parcel.writeString(hsn);
        parcel.writeString(coverImg);
        parcel.writeString(brandId);
        parcel.writeByte((byte) (cutoffTime ? 1 : 0));
        parcel.writeString(cutoffStartTime);
        parcel.writeString(cutoffEndTime);
        parcel.writeByte((byte) (noCredit ? 1 : 0));
        parcel.writeByte((byte) (showMargin ? 1 : 0));
        // The return quantities are written last and read last. Any new field added after them
        // must be read after them too.
        parcel.writeInt(returnQty);
        parcel.writeInt(returnRequestedQty);
    }
}
