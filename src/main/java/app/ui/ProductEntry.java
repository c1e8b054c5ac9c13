package app.ui;

/**
 * A product entry of the licence server repository, which hands arrays of them back unchanged
 * (LicenseServerRepository.identity); no caller reads a member of one.
 */
public class ProductEntry {
}
