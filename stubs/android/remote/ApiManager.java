// Stand-in for the MoEngage SDK's API manager (calls to MoEngage's servers; the tree calls it
// remote.ApiManager). The servers cannot be reached. Not served.
package remote;

public class ApiManager {

    // The int is the R8 class-merge id the tree passes.
    public ApiManager(int kind) {
    }
}
