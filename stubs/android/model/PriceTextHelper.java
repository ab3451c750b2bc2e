// Stand-in for the SDK-internal object handed to the in-app handler at initialisation (the tree
// calls it model.PriceTextHelper; no member is used). Not served.
package model;

public class PriceTextHelper {
}
