// Stand-in for firebase-iid's package-private Rpc (the token request channel to Google Play
// services), which has no public API; the tree calls it wc.r_2.
package wc;

public class r_2 {
}
