// Stand-in for the MoEngage in-app module's ConditionAction (scrambled name hg.c_2): b = condition
// blocks, c = id of the widget whose value is tested. Not served.
package hg;

import com.moengage.inapp.model.enums.ActionType;

import java.util.List;

public class c_2 extends rg.a_2 {

    public final List<b_2> b;
    public final int c;

    public c_2(List<b_2> conditions, int widgetId) {
        super(ActionType.CONDITION_ACTION);
        this.b = conditions;
        this.c = widgetId;
    }

    @Override
    public String toString() {
        return "ConditionAction{conditions=" + b + ", widgetId=" + c + "}";
    }
}
