// Stand-in for the MoEngage in-app module's condition block (scrambled name hg.b_2): a = filter,
// b = actions run when it matches. Not served.
package hg;

import org.json.JSONObject;

import java.util.List;

public class b_2 {

    public final JSONObject a;
    public final List<rg.a_2> b;

    public b_2(JSONObject conditionAttribute, List<rg.a_2> actions) {
        this.a = conditionAttribute;
        this.b = actions;
    }
}
