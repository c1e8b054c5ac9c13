package app.config2;

/**
 * The edition facts that {@link FeatureFlags} copies: the platform of the edition letter, and the
 * add-on features, which are on for every edition level but 1.
 */
public final class EditionFeatures {

    private EditionFeatures() {}

    public static final boolean isProfessionalPlatform = ProductEnvironment.editionLetter == 'p';
    public static final boolean isUltimatePlatform = ProductEnvironment.editionLetter == 'u';

    private static final boolean hasLicenseLevel = ProductEnvironment.editionLevel != 1;
    public static final boolean extensionEnabled = hasLicenseLevel;
    public static final boolean addOnEnabled = hasLicenseLevel;
    public static final boolean pluginSupportEnabled = hasLicenseLevel;
    public static final boolean scriptingSupportEnabled = hasLicenseLevel;
    public static final boolean automationSupportEnabled = hasLicenseLevel;
    public static final boolean integrationEnabled = hasLicenseLevel;
}
