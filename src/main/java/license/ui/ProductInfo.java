package license.ui;

import app.ui.ProductEntry;

/**
 * A product that asks for a licence, as the licence screens show it: its id, its name as licences
 * name it ("Visual Paradigm Enterprise Edition"), its edition, version and build. A licence is
 * looked up by that name (the product code) and the version (the feature).
 */
public class ProductInfo extends ProductEntry {

    private final int productId;
    private final String productName;
    private final String edition;
    private final String version;
    private final String build;

    public ProductInfo(int productId, String productName, String edition, String version, String build) {
        this.productId = productId;
        this.productName = productName;
        this.edition = edition;
        this.version = version;
        this.build = build;
    }

    public int getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getEdition() {
        return edition;
    }

    public String getVersion() {
        return version;
    }

    public String getBuild() {
        return build;
    }

    /** The product name a licence carries, which licences are looked up by. */
    public String getProductCode() {
        return productName;
    }

    /** The version a licence must cover. */
    public String getFeature() {
        return version;
    }
}
