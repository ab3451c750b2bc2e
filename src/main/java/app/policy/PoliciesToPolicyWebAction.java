/*
 * Navigation directions for the action from the policies screen to the policy web screen, carrying
 * one required Policy argument. The constructor stores the policy in the arguments map under the
 * key "policy". getArguments copies it into a Bundle under that same key, which
 * PolicyWebFragmentArgs.fromBundle reads back on the other side. Equality depends on the class, on
 * whether the key is present and on the policy itself, while hashCode also mixes in the action id.
 */
package app.policy;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

import network.dropshop.pachistaka.R;
import network.dropshop.pachistaka.model.Policy;

public class PoliciesToPolicyWebAction implements NavDirections {
  public final HashMap arguments = new HashMap();

  /**
   * Null is rejected up front, so a newly constructed instance starts with a non-null policy under
   * "policy".
   */
  public PoliciesToPolicyWebAction(Policy policy) {
    if (policy == null) {
      throw new IllegalArgumentException("Argument \"policy\" is marked as non-null but was passed a null value.");
    }
    this.arguments.put("policy", policy);
  }

  @Override
  @SuppressWarnings("unchecked")
  public Bundle getArguments() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("policy")) {
      Policy policy = (Policy) arguments.get("policy");
      // Parcelable is tried first, and a null value also takes this branch because
      // Bundle.putParcelable accepts null. Otherwise Serializable is used, and a Policy type that
      // is neither throws.
      if (Parcelable.class.isAssignableFrom(Policy.class) || policy == null) {
        __result.putParcelable("policy", Parcelable.class.cast(policy));
      } else if (Serializable.class.isAssignableFrom(Policy.class)) {
        __result.putSerializable("policy", Serializable.class.cast(policy));
      } else {
        throw new UnsupportedOperationException(Policy.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @Override
  public int getActionId() {
    return R.id.action_nav_policies_to_nav_policy_web;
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
    PoliciesToPolicyWebAction that = (PoliciesToPolicyWebAction) object;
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
    // Seeded with 1 and multiplied by 31. A null policy contributes 0, which matches equals
    // treating two null policies as equal.
    result = 31 * result + (getPolicy() != null ? getPolicy().hashCode() : 0);
    result = 31 * result + getActionId();
    return result;
  }

  @Override
  public String toString() {
    return "ActionNavPoliciesToNavPolicyWeb(actionId=" + getActionId() + "){"
        + "policy=" + getPolicy()
        + "}";
  }
}
