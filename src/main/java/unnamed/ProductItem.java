/*
 * Wraps a product JSON object and caches its productId, read with optString so a missing key does
 * not throw.
 */
package unnamed;

import org.json.JSONObject;

public class ProductItem {
    public final JSONObject json;
    public final String productId;

    public ProductItem(JSONObject json) {
        this.json = json;
        this.productId = json.optString("productId");
    }
}
