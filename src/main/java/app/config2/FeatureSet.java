package app.config2;

/**
 * The overrides that {@link PlatformFlags} reads beside the edition: each one, when set, turns
 * its flags on whatever the edition is. Nothing in the product sets one, so each is off.
 */
public final class FeatureSet {

    private FeatureSet() {}

    public static final boolean featureA = false;
    public static final boolean featureB = false;
    public static final boolean featureC = false;
    public static final boolean featureD = false;
    public static final boolean featureE = false;
    public static final boolean featureF = false;
    public static final boolean featureG = false;
    public static final boolean featureH = false;
    public static final boolean featureI = false;
    public static final boolean featureJ = false;
    public static final boolean featureK = false;
    public static final boolean featureL = false;
    public static final boolean featureM = false;
    public static final boolean featureN = false;
    public static final boolean featureO = false;
    public static final boolean featureP = false;
    public static final boolean featureQ = false;
    public static final boolean featureR = false;
    public static final boolean featureS = false;
    public static final boolean featureT = false;
    public static final boolean featureU = false;
    public static final boolean featureV = false;
    public static final boolean featureW = false;
    public static final boolean featureX = false;
    public static final boolean featureY = false;
    public static final boolean featureZ = false;
    public static final boolean featureA2 = false;
    public static final boolean featureB2 = false;
    public static final boolean featureC2 = false;
    public static final boolean featureD2 = false;
    public static final boolean featureE2 = false;
    public static final boolean featureF2 = false;
    public static final boolean featureG2 = false;
    public static final boolean featureH2 = false;
    public static final boolean featureI2 = false;
    public static final boolean featureJ2 = false;
    public static final boolean featureK2 = false;
    public static final boolean featureL2 = false;
    public static final boolean featureM2 = false;
    public static final boolean featureN2 = false;
    public static final boolean featureP2 = false;
    public static final boolean featureQ2 = false;
}
