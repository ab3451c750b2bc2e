// Stand-in for the MoEngage in-app module's CallAction (scrambled name hg.a_2): b = phoneNumber. Not served.
package hg;

import com.moengage.inapp.model.enums.ActionType;

public class a_2 extends rg.a_2 {

    public final String b;

    public a_2(String phoneNumber) {
        super(ActionType.CALL);
        this.b = phoneNumber;
    }

    @Override
    public String toString() {
        return "CallAction{phoneNumber='" + b + "'}";
    }
}
