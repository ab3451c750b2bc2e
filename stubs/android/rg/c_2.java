// Stand-in for the MoEngage in-app module's NavigationAction (scrambled name rg.c_2): c = type,
// d = target (class name or url), e = extras. Not served.
package rg;

import com.moengage.inapp.model.enums.ActionType;
import com.moengage.inapp.model.enums.NavigationType;

import java.util.Map;

public class c_2 extends a_2 {

    public final NavigationType c;
    public final String d;
    public final Map<String, Object> e;

    public c_2(NavigationType navigationType, String navigationUrl, Map<String, Object> keyValuePairs) {
        super(ActionType.NAVIGATE);
        this.c = navigationType;
        this.d = navigationUrl;
        this.e = keyValuePairs;
    }

    @Override
    public String toString() {
        return "NavigationAction{navigationType=" + c + ", navigationUrl='" + d + "', keyValuePairs=" + e + "}";
    }
}
