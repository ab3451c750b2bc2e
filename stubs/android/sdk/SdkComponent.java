// Stand-in for an SDK-internal component handed to the in-app repository (the tree calls it
// sdk.SdkComponent; no member is used). Not served.
package sdk;

public class SdkComponent {

    // The int is the R8 class-merge id the tree passes.
    public SdkComponent(int kind) {
    }
}
