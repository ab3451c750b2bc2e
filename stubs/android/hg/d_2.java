// Stand-in for the MoEngage in-app module's CopyAction (scrambled name hg.d_2): b = toast message,
// c = text to copy. Not served.
package hg;

import com.moengage.inapp.model.enums.ActionType;

public class d_2 extends rg.a_2 {

    public final String b;
    public final String c;

    public d_2(String message, String textToCopy) {
        super(ActionType.COPY_TEXT);
        this.b = message;
        this.c = textToCopy;
    }

    @Override
    public String toString() {
        return "CopyAction{message='" + b + "', textToCopy='" + c + "'}";
    }
}
