// Stand-in for the MoEngage in-app module's UserInputAction (scrambled name hg.i_2): b = input
// kind, c = widget id, d = actions run with the input. Not served.
package hg;

import com.moengage.inapp.model.enums.ActionType;

import java.util.List;

public class i_2 extends rg.a_2 {

    // kinds of user input
    public enum UserInputType {
        RATING
    }

    public final UserInputType b;
    public final int c;
    public final List<rg.a_2> d;

    public i_2(UserInputType userInputType, int widgetId, List<rg.a_2> actions) {
        super(ActionType.USER_INPUT);
        this.b = userInputType;
        this.c = widgetId;
        this.d = actions;
    }

    @Override
    public String toString() {
        return "UserInputAction{userInputType=" + b + ", widgetId=" + c + ", actions=" + d + "}";
    }
}
