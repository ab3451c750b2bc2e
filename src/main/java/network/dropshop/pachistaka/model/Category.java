/*
 * Holds one catalogue category: id, name, icon, index, active product count, parent id and
 * background colour. It can be built empty and filled through setters, built in one call with the
 * seven-argument constructor, or rebuilt from a Parcel through CREATOR. writeToParcel and the
 * Parcel constructor must list the fields in the same order.
 */
package network.dropshop.pachistaka.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Category implements Parcelable {
    /**
     * CATEGORY_ID uses the key catId, which matches the field name rather than the constant's own
     * name.
     */
    public static final String CATEGORY_ID = "catId" ;
    public static final String INDEX = "index" ;
    public static final String ACTIVE_PRODUCTS = "activeProducts" ;
    public static final String PARENT_ID = "parentId" ;
    /**
     * CATEGORY and SUB_CATEGORY hold upper-case values rather than field keys, and this class
     * never reads them.
     */
    public static final String CATEGORY = "CATEGORY" ;
    public static final String SUB_CATEGORY = "SUB_CATEGORY" ;

    private String catId;
    private String name;
    private String icon;
    private int index;
    private int activeProducts;
    private String parentId;
    private String bgColor;

    public Category() {
    }

    /**
     * Reads seven values in exactly the order writeToParcel writes them. Moving one line would,
     * for example, feed the written index into activeProducts.
     */
    public Category(Parcel in) {
        catId = in.readString();
        name = in.readString();
        icon = in.readString();
        index = in.readInt();
        activeProducts = in.readInt();
        parentId = in.readString();
        bgColor = in.readString();
    }

    /**
     * Used by Android to rebuild categories from a Parcel. newArray gives an array of nulls.
     */
    public static final Creator<Category> CREATOR = new Creator<Category>() {
        @Override
        public Category createFromParcel(Parcel in) {
            return new Category(in);
        }

        @Override
        public Category[] newArray(int size) {
            return new Category[size];
        }
    };

    public String getCatId() {
        return catId;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public int getIndex() {
        return index;
    }

    public int getActiveProducts() {
        return activeProducts;
    }

    public String getParentId() {
        return parentId;
    }

    public String getBgColor() {
        return bgColor;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setActiveProducts(int activeProducts) {
        this.activeProducts = activeProducts;
    }


    public void setCatId(String catId) {
        this.catId = catId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    /**
     * Assigns all seven fields directly without checks, so nulls and any int values are kept as
     * given.
     */
    public Category(String catId, String name, String icon, int index, int activeProducts, String parentId, String bgColor) {
        this.catId = catId;
        this.name = name;
        this.icon = icon;
        this.index = index;
        this.activeProducts = activeProducts;
        this.parentId = parentId;
        this.bgColor = bgColor;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(catId);
        parcel.writeString(name);
        parcel.writeString(icon);
        parcel.writeInt(index);
        parcel.writeInt(activeProducts);
        parcel.writeString(parentId);
        parcel.writeString(bgColor);
    }
}
