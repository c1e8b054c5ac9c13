/*
 * Collects string constants shared through an interface: edition display names, three ordered
 * lists of those names, product codes, configuration keys and repeated version strings. Interface
 * fields are implicitly public static final. The String ones are compile-time constants copied
 * into each reader when it is compiled, so changing one means rebuilding its readers. The arrays
 * are final references, but any code holding them can still replace their elements at runtime.
 */
package app.config2;

public interface ProductConstants {

    // Core edition names
    String viewerName      = "Viewer";
    String communityName   = "Community";
    String personalName    = "Personal";
    String workflowmaticName = "Workflowmatic";
    String modelerName     = "Modeler";
    String standardName    = "Standard";
    String analystName     = "Analyst";
    String javaName        = "Java";
    String dotNetName      = ".NET";
    String phpName         = "PHP";
    String animacianName   = "Animacian";
    String professionalName= "Professional";
    String simulacianName  = "Simulacian";
    String enterpriseName  = "Enterprise";

    // Edition hierarchy
    String[] communityEditionNames = {
        viewerName,
        communityName,
        personalName,
        modelerName,
        standardName,
        professionalName,
        enterpriseName
    };

    /**
     * Each list reuses the name constants above, so changing a name's text changes it in every
     * list. Inserting an entry shifts the index of each later name.
     */
    String[] integrationEditionNames = {
        viewerName,
        javaName,
        dotNetName,
        professionalName
    };

    String[] workflowEditionNames = {
        viewerName,
        workflowmaticName,
        modelerName,
        analystName,
        animacianName,
        simulacianName
    };

    // Product codes
    @Deprecated
    String legacyProductCode   = "VP-UML";
    /**
     * Codes are a prefix, a hyphen and a short suffix. The DBVA group below uses the same suffixes
     * as the SDE group, except CT.
     */
    String productPrefix       = "VP";
    String sdeEcCode           = "SDE-EC";
    String sdeJbCode           = "SDE-JB";
    String sdeIjCode           = "SDE-IJ";
    String sdeNbCode           = "SDE-NB";
    String sdeJdCode           = "SDE-JD";
    String sdeWwCode           = "SDE-WW";
    String sdeVsCode           = "SDE-VS";
    String sdeCtCode           = "SDE-CT";

    // DBVA product codes
    String dbVaCode    			= "DB-VA";
    String dbvaEcCode 			= "DBVA-EC";
    String dbvaJbCode 			= "DBVA-JB";
    String dbvaIjCode 			= "DBVA-IJ";
    String dbvaNbCode 			= "DBVA-NB";
    String dbvaJdCode 			= "DBVA-JD";
    String dbvaWwCode 			= "DBVA-WW";
    String dbvaVsCode 			= "DBVA-VS";

    String logizianName = "Logizian";
    String agilianName = "Agilian";
    String logizianWfName = "Logizian-WF";

    // Configuration keys
    String editionKey          = "edition";
    String productKey          = "product";
    /**
     * Same text as dbVaCode, held in a separate constant.
     */
    String dbVaCodeAlias		= "DB-VA";

    String lzCode = "LZ";
    String agCode = "AG";
    String logizianWfCode = "LZ-WF";

    /**
     * Key text distinct from productKey.
     */
    String suiteProductKey     = "vpproduct";


    // Version identifiers
    String versionOne   = "14.1";
    /**
     * Every version field holds the same text as its own literal, so changing one leaves the rest
     * unchanged.
     */
    String versionTwo   = "14.1";
    String versionThree = "14.1";
    String versionFour  = "14.1";
    String versionFive  = "14.1";
    String versionSix   = "14.1";
    String versionSeven = "14.1";
    String versionEight = "14.1";
    String versionNine  = "14.1";
    String versionTen   = "14.1";
    String versionEleven = "14.1";
    String versionTwelve = "14.1";
    String versionThirteen = "14.1";
    String versionFourteen = "14.1";
    String versionFifteen = "14.1";
    String versionSixteen = "14.1";
    String versionSeventeen = "14.1";
    String versionEighteen = "14.1";
    String versionNineteen = "14.1";
    String versionTwenty = "14.1";
    String versionTwentyOne = "14.1";
    String versionTwentyTwo = "14.1";
    String versionTwentyThree = "14.1";
    String versionTwentyFour = "14.1";
    String versionTwentyFive = "14.1";
    String versionTwentySix = "14.1";
    String versionTwentySeven = "14.1";

    // Build date and further versions
    String buildDate    = "20170605";
    /**
     * The two API version fields also share one text.
     */
    String apiVersionA = "2.0";
    String apiVersionB = "2.0";
    String versionTwentyEight = "14.1";
    String versionTwentyNine = "14.1";
    String versionThirty = "14.1";
    String versionThirtyOne = "14.1";
    String versionThirtyTwo = "14.1";
    String versionThirtyThree = "14.1";

    // Misc
    String ignoreFontsFileName = "ignorefonts.txt";
}
