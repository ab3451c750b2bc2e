// Stand-in for the MoEngage in-app module's SmsAction (scrambled name hg.g_2): b = number,
// c = message body. Not served.
package hg;

import com.moengage.inapp.model.enums.ActionType;

public class g_2 extends rg.a_2 {

    public final String b;
    public final String c;

    public g_2(String phoneNumber, String message) {
        super(ActionType.SMS);
        this.b = phoneNumber;
        this.c = message;
    }

    @Override
    public String toString() {
        return "SmsAction{phoneNumber='" + b + "', message='" + c + "'}";
    }
}
