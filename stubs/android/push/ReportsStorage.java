// Stand-in for the MoEngage SDK's report batch store the tree's AppOpenRegistry can hold (the tree
// calls it push.ReportsStorage; no member is used). Not served.
package push;

public class ReportsStorage {
}
