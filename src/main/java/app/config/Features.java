package app.config;

import app.config2.ProductEnvironment;

/**
 * The features of the product's edition that the views read: each is on for every edition level but
 * 1, the rule of the edition flags (app.config2.FeatureFlags' hasLicenseLevel).
 */
public final class Features {

    private static final boolean editionFeatures = ProductEnvironment.editionLevel != 1;

    /** Whether an element's popup menu offers its Category submenu. */
    public static final boolean categoryMenuEnabled = editionFeatures;

    /** Whether dialogs may apply changes to the model. */
    public static final boolean editingEnabled = editionFeatures;

    /** Whether the project may be written, as by a teamwork import or commit. */
    public static final boolean writeEnabled = editionFeatures;

    /** Whether the teamwork server login is offered. */
    public static final boolean teamworkLoginEnabled = editionFeatures;

    private Features() {
    }
}
