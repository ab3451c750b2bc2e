// Stand-in for the MoEngage in-app module's CustomAction (scrambled name rg.b_2): key-value pairs
// handed to the app's listener. Not served.
package rg;

import com.moengage.inapp.model.enums.ActionType;

import java.util.Map;

public class b_2 extends a_2 {

    public final Map<String, Object> b;

    public b_2(Map<String, Object> keyValuePairs) {
        super(ActionType.CUSTOM_ACTION);
        this.b = keyValuePairs;
    }

    @Override
    public String toString() {
        return "CustomAction{keyValuePairs=" + b + "}";
    }
}
