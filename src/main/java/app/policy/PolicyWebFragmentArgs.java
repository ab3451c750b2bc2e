/*
 * Rebuilds the required Policy argument from a navigation Bundle under the key "policy", the same
 * key PoliciesToPolicyWebAction writes. fromBundle fills the arguments map and throws instead of
 * returning an instance without a non-null policy. equals and hashCode depend only on that policy.
 */
package app.policy;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.HashMap;

import network.dropshop.pachistaka.model.Policy;

public class PolicyWebFragmentArgs {
  public final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  public static PolicyWebFragmentArgs fromBundle(Bundle bundle) {
    PolicyWebFragmentArgs __result = new PolicyWebFragmentArgs();
    // The class loader is set before any read so the Bundle can resolve the app's Policy class
    // when unparcelling it.
    bundle.setClassLoader(PolicyWebFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("policy")) {
      // The type check runs before get, so an unsupported Policy type fails with this message
      // instead of a cast error.
      if (!Parcelable.class.isAssignableFrom(Policy.class) && !Serializable.class.isAssignableFrom(Policy.class)) {
        throw new UnsupportedOperationException(Policy.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      Policy policy = (Policy) bundle.get("policy");
      if (policy == null) {
        throw new IllegalArgumentException("Argument \"policy\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("policy", policy);
    } else {
      // A missing key is an error because this argument has no default value.
      throw new IllegalArgumentException("Required argument \"policy\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public Policy getPolicy() {
    return (Policy) arguments.get("policy");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    PolicyWebFragmentArgs that = (PolicyWebFragmentArgs) object;
    if (arguments.containsKey("policy") != that.arguments.containsKey("policy")) {
      return false;
    }
    if (getPolicy() != null ? !getPolicy().equals(that.getPolicy()) : that.getPolicy() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Unlike the directions class, no action id is mixed in, so the hash depends on the policy
    // alone.
    result = 31 * result + (getPolicy() != null ? getPolicy().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "PolicyWebFragmentArgs{"
        + "policy=" + getPolicy()
        + "}";
  }
}
