package app.license.ui;

/**
 * What the edition table compares: the editions in column order (getFeatureNames), the one this
 * copy runs, and the features in row order.
 */
public class LicenseFeatures {

    private final String edition;
    private final String[] editionNames;
    private final EditionFeature[] features;

    public LicenseFeatures(String edition, String[] editionNames, EditionFeature[] features) {
        this.edition = edition;
        this.editionNames = editionNames;
        this.features = features;
    }

    public String getEdition() {
        return edition;
    }

    public String[] getFeatureNames() {
        return editionNames;
    }

    public EditionFeature[] getFeatures() {
        return features;
    }
}
