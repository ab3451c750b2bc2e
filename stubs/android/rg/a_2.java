// Stand-in for the MoEngage in-app module's Action base (com.moengage.inapp.model.actions.Action;
// the tree keeps the scrambled name rg.a_2): a = the action type. Not served.
package rg;

import com.moengage.inapp.model.enums.ActionType;

public class a_2 {

    public final ActionType a;

    public a_2(ActionType actionType) {
        this.a = actionType;
    }

    @Override
    public String toString() {
        return "Action{actionType=" + a + "}";
    }
}
