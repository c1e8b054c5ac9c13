/*
 * Holds version, build-date and API-version strings as constants. The version fields all hold one
 * text and the build-date fields another, each as its own literal, so changing one field leaves
 * the others as they are. As static final Strings set from literals, they are compile-time
 * constants that the compiler copies into every class reading them, so readers must be recompiled
 * after a change.
 */
package app.config2;

public class VersionConstants {

    // General version and date info
    private static final String buildDateOne = "20170605";
    public static final String versionOne = "14.1";
    public static final String versionTwo = "14.1";
    public static final String versionThree = "14.1";
    public static final String versionFour = "14.1";
    public static final String versionFive = "14.1";
    public static final String buildDateTwo = "20170605";
    public static final String versionSix = "14.1";
    public static final String versionSeven = "14.1";
    /**
     * Private, so reachable only inside this class, unlike the public build-date fields.
     */
    private static final String buildDateThree = "20170605";
    public static final String versionEight = "14.1";
    public static final String versionNine = "14.1";
    public static final String buildDateFour = "20170605";
    public static final String versionTen = "14.1";
    public static final String versionEleven = "14.1";
    public static final String buildDateFive = "20170605";
    public static final String versionTwelve = "14.1";
    public static final String versionThirteen = "14.1";
    public static final String buildDateSix = "20170605";
    public static final String versionFourteen = "14.1";
    public static final String versionFifteen = "14.1";
    public static final String buildDateSeven = "20170605";
    public static final String versionSixteen = "14.1";
    public static final String versionSeventeen = "14.1";
    public static final String buildDateEight = "20170605";
    public static final String versionEighteen = "14.1";
    public static final String versionNineteen = "14.1";
    public static final String buildDateNine = "20170605";
    public static final String versionTwenty = "14.1";
    /**
     * Holds the same text as apiVersionA and apiVersionB in ProductConstants, but as a separate
     * literal, so the three do not follow one another.
     */
    public static final String apiVersion = "2.0";
    public static final String buildDateTen = "20170605";
    public static final String versionTwentyOne = "14.1";
    public static final String buildDateEleven = "20170605";
    public static final String versionTwentyTwo = "14.1";
    public static final String versionTwentyThree = "14.1";
    public static final String buildDateTwelve = "20170605";
    public static final String versionTwentyFour = "14.1";
    public static final String versionTwentyFive = "14.1";
    public static final String buildDateThirteen = "20170605";
    public static final String versionTwentySix = "14.1";
    public static final String versionTwentySeven = "14.1";
    public static final String buildDateFourteen = "20170605";
    public static final String versionTwentyEight = "14.1";
    public static final String versionTwentyNine = "14.1";
    public static final String buildDateFifteen = "20170605";
    public static final String versionThirty = "14.1";
    public static final String versionThirtyOne = "14.1";
    public static final String buildDateSixteen = "20170605";
    public static final String versionThirtyTwo = "14.1";
    public static final String versionThirtyThree = "14.1";
    public static final String buildDateSeventeen = "20170605";
    public static final String versionThirtyFour = "14.1";
    public static final String versionThirtyFive = "14.1";
    public static final String buildDateEighteen = "20170605";
    public static final String versionThirtySix = "14.1";
}
