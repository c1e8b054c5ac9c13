package app.license.ui;

/**
 * Each constant maps to a fixed string label returned by getLabel().
 */
public enum ActivationAccess {
    ACTIVATE("activate"),
    VERIFY("verify"),
    ACCESS("access"),
    RELEASE("release"),
    VERIFY_BULK_INSTALL("verifyBulkInstall"),
    WEBACCESS("webaccess");

    private String label;

    ActivationAccess(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    /** The action name a licence request sends for this access (its label). */
    public String getAction() {
        return getLabel();
    }
}
