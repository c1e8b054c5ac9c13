/*
 * Holds feature toggles for the program. Two debug flags are fixed once, when the class loads, by
 * whether a marker file exists. The other toggles come from command-line arguments: parseOptions
 * looks up each option string in the argument array and stores the result in the matching static
 * flag. The alwaysTrue and alwaysFalse constants never change, and defaultOnS is not touched by
 * parseOptions.
 */
package app.config;

import java.io.File;

/**
 * Feature toggles. Each non-final flag set in parseOptions is enabled when its
 * matching option string appears among the command-line arguments.
 */
public final class FeatureFlags {

    // Enabled when the matching marker file exists
    public static final boolean debugDecodeModel = new File( "c:/debug.vpsdecodemodel" ).exists();
    /**
     * Both marker files are checked only once, at class initialization, and the flags are final,
     * so a marker file created after that has no effect until the program restarts.
     */
    public static final boolean debugDecodeUml = new File( "c:/debug.vpsdecodeumlui" ).exists();
    /**
     * Option strings are compared exactly and case-sensitively, leading underscore included, so
     * "_orm" does not match ormOption's "_ORM".
     */
    public static final String modellerEnabledOption = "_modeller";
    public static final String modelGenOption = "_modelgen";
    public static final String vpeupOption = "_vpeup";
    public static final String vpGraphicsOption = "_vpgraphics";
    public static final String eclipseIntegrationOption = "_eclipseintegration";
    public static final String jbuilderIntegrationOption = "_jbuiderintegration";
    public static final String netbeansIntegrationOption = "_netbeansintegration";
    public static final String jdeveloperIntegrationOption = "_jdeveloperintegration";
    public static final String eupIntegrationOption = "_eupintegration";
    public static final String testSubmitOption = "_testsubmit";
    public static final String autoSpacingOption = "_autospacing";
    public static final String testPluginOption = "_testplugin";
    public static final String addRelatedShapesOption = "_addrelatedshapes";
    public static final String exportXmiOption = "_exportxmi";
    public static final String htmlNoteOption = "_htmlnote";
    public static final String xmlSchemaOption = "_xmlschema";
    public static final String curveOption = "_curve";
    public static final String supportOleOption = "_supportole";
    public static final String testActorOption = "_testactor";
    public static final String capture2Option = "_capture2";
    public static final String testClassOption = "_testclass";
    public static final String ormOption = "_ORM";
    public static final String testNewSequenceDiagramOption = "_testNewSequenceDiagram";
    public static final String nhibernateOption = "_nhibernate";
    public static final String openOfficeOption = "_openoffice";
    public static final String detectTicketOption = "_detectTicket";

    /**
     * An option is present only if an argument equals it exactly; for example {"_curve", "-x"}
     * with "_curve" gives true, while "_Curve" gives false. Null or empty args, or a null option,
     * give false, and duplicate arguments change nothing.
     */
    private final static boolean containsOption(String[] args, String option) {
        if (args != null && args.length > 0 && option != null) {
            for (int i = args.length - 1; i >= 0; i--) {
                if (option.equals(args[i])) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Each listed flag is assigned true or false, so flags whose option is missing end up false,
     * even ormEnabled, which starts as true. Calling this again with other args overwrites the
     * earlier results, and null args turn every listed flag off.
     */
    public static final void parseOptions(String[] args) {
        curveEnabled = containsOption(args, curveOption);
        modelGenEnabled = containsOption(args, modelGenOption);
        vpeupEnabled = containsOption(args, vpeupOption);
        jdeveloperEnabled = containsOption(args, jdeveloperIntegrationOption);
        eupEnabled = containsOption(args, eupIntegrationOption);
        testSubmitEnabled = containsOption(args, testSubmitOption);
        autoSpacingEnabled = containsOption(args, autoSpacingOption);
        htmlNoteEnabled = containsOption(args, htmlNoteOption);
        xmlSchemaEnabled = containsOption(args, xmlSchemaOption);
        testActorEnabled = containsOption(args, testActorOption);
        capture2Enabled = containsOption(args, capture2Option);
        testSequenceEnabled = containsOption(args, testNewSequenceDiagramOption);
        nhibernateEnabled = containsOption(args, nhibernateOption);
        detectTicketEnabled = containsOption(args, detectTicketOption);
        ormEnabled = containsOption(args, ormOption);
    }

    /**
     * Until parseOptions runs, each non-final flag holds the initializer written here.
     */
    public static boolean curveEnabled = false;
    /**
     * Static final booleans set from literals are compile-time constants, so the compiler inlines
     * them into calling code, and callers must be recompiled if one changes.
     */
    public final static boolean alwaysTrueB = true;
    public static boolean modelGenEnabled = false;
    public static boolean vpeupEnabled = false;
    public final static boolean alwaysTrueG = true;
    public final static boolean alwaysTrueH = true;
    public static boolean jdeveloperEnabled = false;
    public static boolean eupEnabled = false;
    public final static boolean alwaysTrueK = true;
    public static boolean testSubmitEnabled = false;
    public static boolean autoSpacingEnabled = false;
    public static boolean htmlNoteEnabled = false;
    public static boolean xmlSchemaEnabled = false;
    public final static boolean alwaysTrueN = true;
    public final static boolean alwaysTrueO = true;
    public final static boolean alwaysTrueP = true;
    /**
     * Not assigned by parseOptions, so it stays true unless some other code sets it.
     */
    public static boolean defaultOnS = true;
    public static boolean testActorEnabled = false;
    public static boolean detectTicketEnabled = false;
    public static boolean capture2Enabled = false;
    public final static boolean alwaysTrueW = true;
    /**
     * Starts true, but parseOptions sets it to false unless the exact argument "_ORM" is given.
     */
    public static boolean ormEnabled = true;
    public static boolean testSequenceEnabled = false;
    public static boolean nhibernateEnabled = false;
    public final static boolean alwaysTrueAa = true;
    public final static boolean alwaysFalseAb = false;

}
