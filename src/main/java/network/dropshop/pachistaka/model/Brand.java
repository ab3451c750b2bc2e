/*
 * Carries a brand's id, name, business name and logo, and can be passed between Android components
 * as a Parcelable. writeToParcel writes the four strings and the Parcel constructor reads them
 * back in the same order, rebuilding the object through CREATOR.
 */
package network.dropshop.pachistaka.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Brand implements Parcelable {
    /**
     * Key strings, each equal to the field name beside it.
     */
    public static final String BRAND_ID = "brandId";
    public static final String NAME = "name";
    public static final String BUSINESS_NAME = "businessName";
    public static final String LOGO = "logo";
    private String brandId;
    private String name;
    private String businessName;
    private String logo;

    /**
     * Reads must follow the exact order of writeToParcel: brandId, name, businessName, logo.
     * Reordering either side alone would put each value into the wrong field.
     */
    public Brand(Parcel in) {
        brandId = in.readString();
        name = in.readString();
        businessName = in.readString();
        logo = in.readString();
    }

    /**
     * The Parcelable framework looks up this static field to rebuild Brand objects and arrays.
     */
    public static final Creator<Brand> CREATOR = new Creator<Brand>() {
        @Override
        public Brand createFromParcel(Parcel in) {
            return new Brand(in);
        }

        @Override
        public Brand[] newArray(int size) {
            // Returns an array of nulls; the framework fills the slots.
            return new Brand[size];
        }
    };

    public String getBrandId() {
        return brandId;
    }

    public String getBusinessName() {
        return businessName;
    }

    public String getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * 0 marks that no special objects such as file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(brandId);
        dest.writeString(name);
        dest.writeString(businessName);
        dest.writeString(logo);
    }
}
