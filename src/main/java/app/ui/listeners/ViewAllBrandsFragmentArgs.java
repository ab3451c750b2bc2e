/*
 * Holds the "path" and "title" navigation arguments in a map read from a Bundle, with equality,
 * hashing and a text form over those two entries. fromBundle needs both keys present and checks
 * path first. If one is absent it throws IllegalArgumentException naming that key; a present key
 * may still map to null.
 */
package app.ui.listeners;

import android.os.Bundle;

import java.util.HashMap;

public class ViewAllBrandsFragmentArgs {

    public final HashMap values = new HashMap();

    public String getPath() {
        return (String) this.values.get("path");
    }

    
  
    public String getTitle() {
        return (String) this.values.get("title");
    }

    public static ViewAllBrandsFragmentArgs fromBundle(Bundle bundle) {
        ViewAllBrandsFragmentArgs args = new ViewAllBrandsFragmentArgs();
        // Sets the class loader the bundle uses when it unparcels its values, before any key is
        // read.
        bundle.setClassLoader(ViewAllBrandsFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("path")) {
            String string = bundle.getString("path");
            args.values.put("path", string);
            if (bundle.containsKey("title")) {
                String string2 = bundle.getString("title");
                args.values.put("title", string2);
                return args;
            }
            throw new IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue");
        }
        throw new IllegalArgumentException("Required argument \"path\" is missing and does not have an android:defaultValue");
    }

    public boolean equals(Object obj) {

        if (this == obj) {
            return true;
        }

        if (obj == null || ViewAllBrandsFragmentArgs.class != obj.getClass()) {
            return false;
        }
        ViewAllBrandsFragmentArgs args = (ViewAllBrandsFragmentArgs) obj;
        // Key presence is compared before values, so an instance built directly with no keys
        // differs from one whose keys map to null, even though both getters return null.
        if (this.values.containsKey("path") != args.values.containsKey("path")) {
            return false;
        }

        if (getPath() != null ? !getPath().equals(args.getPath())  : args.getPath() != null ) {
           return false;
        }
        if (this.values.containsKey("title") != args.values.containsKey("title")) {
            return false;
        }
        if (getTitle() != null ? !getTitle().equals(args.getTitle())  : args.getTitle() != null ) {
           return false;
        }
        return true;

    }

    @Override
    public int hashCode() {
        // Computes (pathHash + 31) * 31 + titleHash, using 0 for null; with both values null that
        // gives 961. Key presence is ignored, so instances that differ only by it hash the same.
        return (((((getPath() != null ? getPath().hashCode()  : 0x00 ) + 0x1f) * 0x1f) + (getTitle() != null ? getTitle().hashCode()  : 0x00 )));
    }

    @Override
    public String toString() {
        // With both values null this gives "ViewAllBrandsFragmentArgs{path=null, title=null}".
        return new StringBuilder("ViewAllBrandsFragmentArgs{path=").append(getPath()).append(", title=")
                .append(getTitle()).append("}")
                .toString();
    }
}
