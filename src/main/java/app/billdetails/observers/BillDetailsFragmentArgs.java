/*
 * Holds the navigation arguments of the bill details screen in a map under the single key
 * "cartList". fromBundle rebuilds them from a Bundle by copying the parcelable array into a
 * CartItem array, and rejects a missing key or a null value with IllegalArgumentException.
 * getCartList reads the array back. equals and hashCode both go by the array's contents, so two
 * holders with the same items in the same order are equal.
 */
package app.billdetails.observers;

import android.os.Bundle;
import android.os.Parcelable;

import java.util.Arrays;
import java.util.HashMap;

import network.dropshop.pachistaka.model.CartItem;

public class BillDetailsFragmentArgs {

	public final HashMap arguments;

	public BillDetailsFragmentArgs() {
		this.arguments = new HashMap();
	}

	public static BillDetailsFragmentArgs fromBundle(Bundle bundle) {
		BillDetailsFragmentArgs billDetailsFragmentArgs;
		CartItem[] parcelableArray_;

		billDetailsFragmentArgs = new BillDetailsFragmentArgs();
		// Setting the class loader lets the bundle unparcel CartItem objects from the app's own
		// classes.
		bundle.setClassLoader(BillDetailsFragmentArgs.class.getClassLoader());
		if (bundle.containsKey("cartList")) {
			Parcelable[] parcelableArray = bundle.getParcelableArray("cartList");
			if (parcelableArray != null) {
				parcelableArray_ = new CartItem[parcelableArray.length];
				// Each element must be a CartItem, or arraycopy throws ArrayStoreException.
				System.arraycopy(parcelableArray, 0, parcelableArray_, 0, parcelableArray.length);
			} else {
				parcelableArray_ = null;
			}
			if (parcelableArray_ != null) {
				billDetailsFragmentArgs.arguments.put("cartList", parcelableArray_);
			} else {
				throw new IllegalArgumentException("Argument \"cartList\" is marked as non-null but was passed a null value.");
			}
		} else {
			throw new IllegalArgumentException("Required argument \"cartList\" is missing and does not have an android:defaultValue");
		}
		return billDetailsFragmentArgs;
	}

	@SuppressWarnings("unchecked")
	public CartItem[] getCartList() {
		return (CartItem[]) this.arguments.get("cartList");
	}

	@Override
	public boolean equals(Object object) {
		if (this == object)
			return true;

		if (object != null && BillDetailsFragmentArgs.class == object.getClass()) {
			BillDetailsFragmentArgs billDetailsFragmentArgs = (BillDetailsFragmentArgs) object;
			if (this.arguments.containsKey("cartList") != billDetailsFragmentArgs.arguments.containsKey("cartList")) {
				return false;
			}
			// Arrays compare by contents, as hashCode hashes them.
			if (!Arrays.equals(getCartList(), billDetailsFragmentArgs.getCartList())) {
				return false;
			}
			return true;
		}
		return false;
	}

	@Override
	public int hashCode() {
		// With no cartList stored, getCartList returns null and Arrays.hashCode(null) is 0, so the
		// hash is 31.
		return 31 + Arrays.hashCode(getCartList());
	}

	@Override
	public String toString() {
		// Concatenating the array prints its type and identity hash, not the items.
		return "BillDetailsFragmentArgs{cartList=" + getCartList() + "}";
	}
}
