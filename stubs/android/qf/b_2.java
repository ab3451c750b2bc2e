// Stand-in for the MoEngage in-app module's message listener (scrambled name qf.b_2; the app can
// register one for in-app callbacks): a = its log tag. Not served.
package qf;

public class b_2 {

    public final String a = "InApp_InAppMessageListener";
}
