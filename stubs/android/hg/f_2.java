// Stand-in for the MoEngage in-app module's ShareAction (scrambled name hg.f_2): b = text. Not served.
package hg;

import com.moengage.inapp.model.enums.ActionType;

public class f_2 extends rg.a_2 {

    public final String b;

    public f_2(String text) {
        super(ActionType.SHARE);
        this.b = text;
    }

    @Override
    public String toString() {
        return "ShareAction{text='" + b + "'}";
    }
}
