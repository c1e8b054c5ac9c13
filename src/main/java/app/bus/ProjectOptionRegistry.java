package app.bus;

import app.i18n.LanguageManager;
import app.util.Logger;
import java.util.HashMap;
import java.util.Map;

/**
 * Resolves translated display labels for project option values
 * by delegating to per-feature registration helpers.
 */
public class ProjectOptionRegistry {

    /** Holds the value-to-label mappings for all known project options. */
    private static final Map<String, ValueLookup> optionValues = new HashMap<>();

    // Static initializer: populate optionValues via per-feature helpers.
    static {
        registerDiagramOptions();
        registerRequirementOptions();
        registerOrmOptions();
        registerInstantReverseOptions();
        registerStateCodeOptions();

        // Documentation Type.
        LanguageManager lm = LanguageManager.getInstance();
        optionValues.put("documentationType", new ValueLookup(
                (byte) 1,
                new LookupEntry[]{
                        new LookupEntry((byte) 0, lm.translate("Plain Text")),
                        new LookupEntry((byte) 1, lm.translate("HTML"))
                }));
    }

    /**
     * Provides the display label for the given option value, or null if the
     * option or the value is not recognized.
     */
    public static String getDisplayValue(String option, Object value) {
        ValueLookup lookup = optionValues.get(option);

        if (lookup != null) {
            String displayValue = lookup.lookup(value);

            if (displayValue == null) {

                // Unknown value of a known option: log it and return null.
                Logger.warn(">>> Unknown Value: " + option + " = " + value + ", " + displayValue + ", " +
                        (String.valueOf(value).isEmpty() ? "" : String.valueOf(value).charAt(0)) + " (" +
                        (value == null ? "null" : value.getClass().getSimpleName()) + ")");
            }
            return displayValue;
        }

        if (value != null && !(value instanceof Boolean) && !(value instanceof Integer)) {

            // Option has a non-boolean/integer value but no defined display values:
            // warn if it looks like a project option.
            if (option.contains("Project") && option.contains("_")) {
                Logger.warn(">>> Unknown Property: " + option + ", " + value.getClass().getSimpleName());
            }
        }

        return null;
    }


    private static void registerDiagramOptions() {
        LanguageManager lm = LanguageManager.getInstance();
        optionValues.put("ProjectDiagramOptions_ModelElementNameAlignment", new ValueLookup(
                '\u0004',
                new LookupEntry[]{
                        new LookupEntry('\0', lm.translate("Top Left")),
                        new LookupEntry('\u0001', lm.translate("Top Middle")),
                        new LookupEntry('\u0002', lm.translate("Top Right")),
                        new LookupEntry('\u0003', lm.translate("Middle Left")),
                        new LookupEntry('\u0004', lm.translate("Middle")),
                        new LookupEntry('\u0005', lm.translate("Middle Right")),
                        new LookupEntry('\u0006', lm.translate("Bottom Left")),
                        new LookupEntry('\u0007', lm.translate("Bottom Middle")),
                        new LookupEntry('\b', lm.translate("Bottom Right"))
                }));
        optionValues.put("ProjectDiagramOptions_ShowPackageNameStyle", new ValueLookup(
                (byte) 0,
                new LookupEntry[]{
                        new LookupEntry((byte) 0, lm.translate("Within Package Body")),
                        new LookupEntry((byte) 1, lm.translate("Within Package Tab"))
                }));
        optionValues.put("ProjectDiagramOptions_DefaultGenDiagramTypeFromScenario", new ValueLookup(
                (byte) 0,
                new LookupEntry[]{
                        new LookupEntry((byte) 0, lm.translate("Sequence Diagram")),
                        new LookupEntry((byte) 1, lm.translate("Interaction Overview Diagram"))
                }));
        optionValues.put("ProjectDiagramOptions_DefaultConnectorStyle", new ValueLookup(
                (byte) 1,
                new LookupEntry[]{
                        new LookupEntry((byte) 0, lm.translate("Rectilinear")),
                        new LookupEntry((byte) 5, lm.translate("Round Rectilinear")),
                        new LookupEntry((byte) 1, lm.translate("Oblique")),
                        new LookupEntry((byte) 4, lm.translate("Round Oblique")),
                        new LookupEntry((byte) 2, lm.translate("Curve")),
                        new LookupEntry((byte) 3, lm.translate("Use Default"))
                }));
        optionValues.put("ProjectDiagramOptions_DefaultConnectionPointStyle", new ValueLookup(
                (byte) 0,
                new LookupEntry[]{
                        new LookupEntry((byte) 0, lm.translate("Round the shape")),
                        new LookupEntry((byte) 1, lm.translate("Follow center")),
                        new LookupEntry((byte) 2, lm.translate("Use Default"))
                }));
        optionValues.put("ProjectDiagramOptions_DefaultLineJumps", new ValueLookup(
                (byte) 0,
                new LookupEntry[]{
                        new LookupEntry((byte) 0, lm.translate("Off")),
                        new LookupEntry((byte) 1, lm.translate("Arc")),
                        new LookupEntry((byte) 2, lm.translate("Gap")),
                        new LookupEntry((byte) 3, lm.translate("Square"))
                }));
        optionValues.put("ProjectDiagramOptions_LineJumpSize", new ValueLookup(
                (byte) 0,
                new LookupEntry[]{
                        new LookupEntry((byte) 0, lm.translate("Normal")),
                        new LookupEntry((byte) 1, lm.translate("Large")),
                        new LookupEntry((byte) 2, lm.translate("Extra Large"))
                }));
        optionValues.put("ProjectDiagramOptions_ConnectorLabelOrientation", new ValueLookup(
                '\0',
                new LookupEntry[]{
                        new LookupEntry('\0', lm.translate("Horizonal only")),
                        new LookupEntry('\u0001', lm.translate("Horizonal or Vertical only")),
                        new LookupEntry('\u0002', lm.translate("Follow Connector Angle")),
                        new LookupEntry('\u0003', lm.translate("Follow Connector Angle and Keep Text Upright"))
                }));
        optionValues.put("ProjectDiagramOptions_MultipleLineClassName", new ValueLookup(
                (byte) 0,
                new LookupEntry[]{
                        new LookupEntry((byte) 0, lm.translate("Not Specified")),
                        new LookupEntry((byte) 1, lm.translate("Allow")),
                        new LookupEntry((byte) 2, lm.translate("Not Allow"))
                }));
        optionValues.put("ProjectDiagramOptions_RenameConstructorAfterRenameClass", new ValueLookup(
                (byte) 0,
                new LookupEntry[]{
                        new LookupEntry((byte) 1, lm.translate("Auto rename")),
                        new LookupEntry((byte) 2, lm.translate("Do not rename")),
                        new LookupEntry((byte) 0, lm.translate("Prompt"))
                }));
        optionValues.put("ProjectDiagramOptions_SyncDocOfInterfaceToSubClass", new ValueLookup(
                (byte) 0,
                new LookupEntry[]{
                        new LookupEntry((byte) 1, lm.translate("Always Synchronize")),
                        new LookupEntry((byte) 2, lm.translate("Do not Synchroinze")),
                        new LookupEntry((byte) 0, lm.translate("Prompt"))
                }));
        optionValues.put("ProjectDiagramOptions_DefaultParameterDirection", new ValueLookup(
                (byte) 2,
                new LookupEntry[]{
                        new LookupEntry((byte) 0, lm.translate("in")),
                        new LookupEntry((byte) 1, lm.translate("out")),
                        new LookupEntry((byte) 2, lm.translate("inout")),
                        new LookupEntry((byte) 3, lm.translate("return"))
                }));
        optionValues.put("ProjectDiagramOptions_DefaultClassVisibility", new ValueLookup(
                (byte) 4,
                new LookupEntry[]{
                        new LookupEntry((byte) 0, lm.translate("Unspecified")),
                        new LookupEntry((byte) 1, lm.translate("private")),
                        new LookupEntry((byte) 2, lm.translate("protected")),
                        new LookupEntry((byte) 3, lm.translate("package")),
                        new LookupEntry((byte) 4, lm.translate("public")),
                        new LookupEntry((byte) 5, lm.translate("protected internal (.NET only)")),
                        new LookupEntry((byte) 6, lm.translate("internal (.NET only)"))
                }));
        optionValues.put("ProjectDiagramOptions_DefaultAttributeVisibility", new ValueLookup(
                (byte) 1,
                new LookupEntry[]{
                        new LookupEntry((byte) 0, lm.translate("Unspecified")),
                        new LookupEntry((byte) 1, lm.translate("private")),
                        new LookupEntry((byte) 2, lm.translate("protected")),
                        new LookupEntry((byte) 3, lm.translate("package")),
                        new LookupEntry((byte) 4, lm.translate("public")),
                        new LookupEntry((byte) 5, lm.translate("protected internal (.NET only)")),
                        new LookupEntry((byte) 6, lm.translate("internal (.NET only)"))
                }));
        optionValues.put("ProjectDiagramOptions_DefaultOperationVisibility", new ValueLookup(
                (byte) 4,
                new LookupEntry[]{
                        new LookupEntry((byte) 0, lm.translate("Unspecified")),
                        new LookupEntry((byte) 1, lm.translate("private")),
                        new LookupEntry((byte) 2, lm.translate("protected")),
                        new LookupEntry((byte) 3, lm.translate("package")),
                        new LookupEntry((byte) 4, lm.translate("public")),
                        new LookupEntry((byte) 5, lm.translate("protected internal (.NET only)")),
                        new LookupEntry((byte) 6, lm.translate("internal (.NET only)"))
                }));
        optionValues.put("ProjectDiagramOptions_DefaultShowAttributeOption", new ValueLookup(
                (byte) 1,
                new LookupEntry[]{
                        new LookupEntry((byte) 1, lm.translate("Show all")),
                        new LookupEntry((byte) 2, lm.translate("Show public only")),
                        new LookupEntry((byte) 0, lm.translate("Hide all")),
                        new LookupEntry((byte) 3, lm.translate("Customized"))
                }));
        optionValues.put("ProjectDiagramOptions_DefaultShowTypeOption", new ValueLookup(
                (byte) 1,
                new LookupEntry[]{
                        new LookupEntry((byte) 0, lm.translate("Fully-qualified")),
                        new LookupEntry((byte) 1, lm.translate("Name only")),
                        new LookupEntry((byte) 2, lm.translate("Relative"))
                }));
        optionValues.put("ProjectDiagramOptions_DefaultShowOperationOption", new ValueLookup(
                (byte) 1,
                new LookupEntry[]{
                        new LookupEntry((byte) 1, lm.translate("Show all")),
                        new LookupEntry((byte) 2, lm.translate("Show public only")),
                        new LookupEntry((byte) 0, lm.translate("Hide all")),
                        new LookupEntry((byte) 3, lm.translate("Customized"))
                }));
        optionValues.put("ProjectDiagramOptions_DefaultShowEnumerationLiteralOption", new ValueLookup(
                (byte) 1,
                new LookupEntry[]{
                        new LookupEntry((byte) 1, lm.translate("Show all")),
                        new LookupEntry((byte) 0, lm.translate("Hide all")),
                        new LookupEntry((byte) 2, lm.translate("Customized"))
                }));
        optionValues.put("ProjectDiagramOptions_ClassVisibilityStyle", new ValueLookup(
                (byte) 1,
                new LookupEntry[]{
                        new LookupEntry((byte) 0, lm.translate("Icon")),
                        new LookupEntry((byte) 1, lm.translate("UML")),
                        new LookupEntry((byte) 2, lm.translate("None"))
                }));
        optionValues.put("ProjectDiagramOptions_DefaultAssociationEndNavigable", new ValueLookup(
                (byte) 1,
                new LookupEntry[]{
                        new LookupEntry((byte) 1, lm.translate("True")),
                        new LookupEntry((byte) 2, lm.translate("False")),
                        new LookupEntry((byte) 0, lm.translate("Unspecified"))
                }));
        optionValues.put("ProjectDiagramOptions_DefaultAssociationEndVisibility", new ValueLookup(
                (byte) 0,
                new LookupEntry[]{
                        new LookupEntry((byte) 0, lm.translate("Unspecified")),
                        new LookupEntry((byte) 1, lm.translate("private")),
                        new LookupEntry((byte) 2, lm.translate("protected")),
                        new LookupEntry((byte) 3, lm.translate("package")),
                        new LookupEntry((byte) 4, lm.translate("public")),
                        new LookupEntry((byte) 5, lm.translate("protected internal (.NET only)")),
                        new LookupEntry((byte) 6, lm.translate("internal (.NET only)"))
                }));
        optionValues.put("ProjectDiagramOptions_SyncAssociationNameWithAssociationClass", new ValueLookup(
                (byte) 0,
                new LookupEntry[]{
                        new LookupEntry((byte) 1, lm.translate("Yes")),
                        new LookupEntry((byte) 2, lm.translate("No")),
                        new LookupEntry((byte) 0, lm.translate("Prompt"))
                }));
        optionValues.put("ProjectDiagramOptions_GeneralizationSetNotation", new ValueLookup(
                (byte) 1,
                new LookupEntry[]{
                        new LookupEntry((byte) 0, lm.translate("One Shape per Generalization")),
                        new LookupEntry((byte) 1, lm.translate("Common Generalization Arrowhead")),
                        new LookupEntry((byte) 2, lm.translate("Dashed Line"))
                }));
        optionValues.put("ProjectDiagramOptions_EntityColumnConstraintsPresentation", new ValueLookup(
                (byte) 2,
                new LookupEntry[]{
                        new LookupEntry((byte) 0, lm.translate("Symbol")),
                        new LookupEntry((byte) 1, lm.translate("Text")),
                        new LookupEntry((byte) 2, lm.translate("Icon"))
                }));
        optionValues.put("ProjectDiagramOptions_ForeignKeyArrowHeadSize", new ValueLookup(
                (byte) 2,
                new LookupEntry[]{
                        new LookupEntry((byte) 0, lm.translate("Very Small")),
                        new LookupEntry((byte) 1, lm.translate("Small")),
                        new LookupEntry((byte) 2, lm.translate("Medium")),
                        new LookupEntry((byte) 3, lm.translate("Large")),
                        new LookupEntry((byte) 4, lm.translate("Extra Large")),
                        new LookupEntry((byte) 5, lm.translate("Jumbo")),
                        new LookupEntry((byte) 6, lm.translate("Colossal"))
                }));
        optionValues.put("ProjectDiagramOptions_ForeignKeyNamePatternCaseHandling", new ValueLookup(
                (byte) 0,
                new LookupEntry[]{
                        new LookupEntry((byte) 0, lm.translate("None")),
                        new LookupEntry((byte) 1, lm.translate("Upper")),
                        new LookupEntry((byte) 2, lm.translate("Lower")),
                        new LookupEntry((byte) 3, lm.translate("Camel"))
                }));
        optionValues.put("ProjectDiagramOptions_StopTargetLifelineOnCreateDestroyMessage", new ValueLookup(
                (byte) 2,
                new LookupEntry[]{
                        new LookupEntry((byte) 0, lm.translate("Yes")),
                        new LookupEntry((byte) 1, lm.translate("No")),
                        new LookupEntry((byte) 2, lm.translate("Prompt"))
                }));
        optionValues.put("ProjectDiagramOptions_RenameExtensionPointToFollowExtendUseCase", new ValueLookup(
                (byte) 0,
                new LookupEntry[]{
                        new LookupEntry((byte) 1, lm.translate("Yes")),
                        new LookupEntry((byte) 2, lm.translate("No")),
                        new LookupEntry((byte) 0, lm.translate("Prompt"))
                }));
        optionValues.put("ProjectDiagramOptions_ActivityDiagramShowPartitionHandle", new ValueLookup(
                (byte) 0,
                new LookupEntry[]{
                        new LookupEntry((byte) 0, lm.translate("Auto")),
                        new LookupEntry((byte) 1, lm.translate("Always Show")),
                        new LookupEntry((byte) 2, lm.translate("Always Hide"))
                }));
        optionValues.put("ProjectDiagramOptions_ActivityDiagramShowActionCallBehaviorOption", new ValueLookup(
                (byte) 0,
                new LookupEntry[]{
                        new LookupEntry((byte) 0, lm.translate("Do not show called behavior")),
                        new LookupEntry((byte) 1, lm.translate("Show action name and called behavior")),
                        new LookupEntry((byte) 2, lm.translate("Show called behavior only"))
                }));
        optionValues.put("ProjectDiagramOptions_ActivityDiagramControlFlowDisplayOption", new ValueLookup(
                (byte) 0,
                new LookupEntry[]{
                        new LookupEntry((byte) 0, lm.translate("Solid line")),
                        new LookupEntry((byte) 1, lm.translate("Dashed line"))
                }));
        optionValues.put("ProjectDiagramOptions_DecisionMergeNodeConnectionPointStyle", new ValueLookup(
                (byte) 0,
                new LookupEntry[]{
                        new LookupEntry((byte) 0, lm.translate("Default")),
                        new LookupEntry((byte) 1, lm.translate("Connect to vertex"))
                }));
        optionValues.put("ProjectDiagramOptions_ShowTransitionTrigger", new ValueLookup(
                (byte) 0,
                new LookupEntry[]{
                        new LookupEntry((byte) 0, lm.translate("Show")),
                        new LookupEntry((byte) 1, lm.translate("Hide"))
                }));
        optionValues.put("ProjectDiagramOptions_ShowComponentOption", new ValueLookup(
                (byte) 2,
                new LookupEntry[]{
                        new LookupEntry((byte) 0, lm.translate("Keyword")),
                        new LookupEntry((byte) 1, lm.translate("Icon")),
                        new LookupEntry((byte) 2, lm.translate("Keyword and Icon")),
                        new LookupEntry((byte) 3, lm.translate("None"))
                }));
        optionValues.put("ProjectDiagramOptions_ShowArtifactOption", new ValueLookup(
                (byte) 2,
                new LookupEntry[]{
                        new LookupEntry((byte) 0, lm.translate("Keyword")),
                        new LookupEntry((byte) 1, lm.translate("Icon")),
                        new LookupEntry((byte) 2, lm.translate("Keyword and Icon")),
                        new LookupEntry((byte) 3, lm.translate("None"))
                }));
        optionValues.put("ProjectDiagramOptions_BPDConnectGatewayWithFlowObjectInDifferentPool", new ValueLookup(
                (byte) 0,
                new LookupEntry[]{
                        new LookupEntry((byte) 2, lm.translate("Connect with Sequence Flow")),
                        new LookupEntry((byte) 1, lm.translate("Connect with Message Flow")),
                        new LookupEntry((byte) 0, lm.translate("Prompt"))
                }));
        optionValues.put("ProjectDiagramOptions_DefaultTypeOfSubProcess", new ValueLookup(
                (byte) 0,
                new LookupEntry[]{
                        new LookupEntry((byte) 0, lm.translate("Unspecified")),
                        new LookupEntry((byte) 1, lm.translate("Embedded")),
                        new LookupEntry((byte) 2, lm.translate("Reusable")),
                        new LookupEntry((byte) 3, lm.translate("Reference")),
                        new LookupEntry((byte) 4, lm.translate("Event"))
                }));
        optionValues.put("ProjectDiagramOptions_ExpandedSubProcessDiagramContent", new ValueLookup(
                (byte) 1,
                new LookupEntry[]{
                        new LookupEntry((byte) 0, lm.translate("Separate Diagram")),
                        new LookupEntry((byte) 1, lm.translate("Same Diagram"))
                }));
        optionValues.put("ProjectDiagramOptions_BPDShowIDOption2", new ValueLookup(
                (byte) 0,
                new LookupEntry[]{
                        new LookupEntry((byte) 0, lm.translate("Not Show")),
                        new LookupEntry((byte) 1, lm.translate("Show Below Caption")),
                        new LookupEntry((byte) 2, lm.translate("Show as Label")),
                        new LookupEntry((byte) 3, lm.translate("Show as Customized"))
                }));
        optionValues.put("ProjectDiagramOptions_BPDDefaultConnectionPointStyle", new ValueLookup(
                (byte) 1,
                new LookupEntry[]{
                        new LookupEntry((byte) 0, lm.translate("Round the shape")),
                        new LookupEntry((byte) 1, lm.translate("Follow center")),
                        new LookupEntry((byte) 2, lm.translate("Use Default"))
                }));
        optionValues.put("ProjectDiagramOptions_BPDDefaultConnectorStyle", new ValueLookup(
                (byte) 5,
                new LookupEntry[]{
                        new LookupEntry((byte) 0, lm.translate("Rectilinear")),
                        new LookupEntry((byte) 5, lm.translate("Round Rectilinear")),
                        new LookupEntry((byte) 1, lm.translate("Oblique")),
                        new LookupEntry((byte) 4, lm.translate("Round Oblique")),
                        new LookupEntry((byte) 2, lm.translate("Curve")),
                        new LookupEntry((byte) 3, lm.translate("Use Default"))
                }));
        optionValues.put("ProjectDiagramOptions_AddDataStoresExtEntitiesToDecomposedDFD", new ValueLookup(
                (byte) 2,
                new LookupEntry[]{
                        new LookupEntry((byte) 0, lm.translate("Yes")),
                        new LookupEntry((byte) 1, lm.translate("No")),
                        new LookupEntry((byte) 2, lm.translate("Prompt"))
                }));
        optionValues.put("ProjectDiagramOptions_TextualAnalysisHighlightOption", new ValueLookup(
                (byte) 0,
                new LookupEntry[]{
                        new LookupEntry((byte) 1, lm.translate("Case sensitive")),
                        new LookupEntry((byte) 0, lm.translate("Case insensitive"))
                }));
        optionValues.put("ProjectDiagramOptions_TextualAnalysisGenerateRequirementTextOption", new ValueLookup(
                (byte) 1,
                new LookupEntry[]{
                        new LookupEntry((byte) 0, lm.translate("Extracted text")),
                        new LookupEntry((byte) 1, lm.translate("Class description"))
                }));
        optionValues.put("ProjectDiagramOptions_ActorListSortingColumn", new ValueLookup(
                '\0',
                new LookupEntry[]{
                        new LookupEntry('\u0001', lm.translate("ID")),
                        new LookupEntry('\0', lm.translate("Name")),
                        new LookupEntry('\u0002', lm.translate("Use Cases"))
                }));
        optionValues.put("ProjectDiagramOptions_RequirementListSortingColumn", new ValueLookup(
                '\0',
                new LookupEntry[]{
                        new LookupEntry('\u0001', lm.translate("ID")),
                        new LookupEntry('\0', lm.translate("Name")),
                        new LookupEntry('\u0002', lm.translate("Kind")),
                        new LookupEntry('\u0003', lm.translate("Risk")),
                        new LookupEntry('\u0004', lm.translate("Use Cases"))
                }));
        optionValues.put("ProjectDiagramOptions_InitialWfAndroidPhoneOrientation", new ValueLookup(
                '\u0001',
                new LookupEntry[]{
                        new LookupEntry('\0', lm.translate("Horizontal")),
                        new LookupEntry('\u0001', lm.translate("Vertical"))
                }));
        optionValues.put("ProjectDiagramOptions_InitialWfAndroidTabletOrientation", new ValueLookup(
                '\0',
                new LookupEntry[]{
                        new LookupEntry('\0', lm.translate("Horizontal")),
                        new LookupEntry('\u0001', lm.translate("Vertical"))
                }));
        optionValues.put("ProjectDiagramOptions_InitialWfIPhoneOrientation", new ValueLookup(
                '\u0001',
                new LookupEntry[]{
                        new LookupEntry('\0', lm.translate("Horizontal")),
                        new LookupEntry('\u0001', lm.translate("Vertical"))
                }));
        optionValues.put("ProjectDiagramOptions_InitialWfIPadOrientation", new ValueLookup(
                '\u0001',
                new LookupEntry[]{
                        new LookupEntry('\0', lm.translate("Horizontal")),
                        new LookupEntry('\u0001', lm.translate("Vertical"))
                }));
    }

    private static void registerRequirementOptions() {
        LanguageManager lm = LanguageManager.getInstance();
        optionValues.put("ProjectRequirementDiagramOptions_ShowAttributes", new ValueLookup(
                (byte) 1,
                new LookupEntry[]{
                        new LookupEntry((byte) 1, lm.translate("Show All Attributes")),
                        new LookupEntry((byte) 2, lm.translate("Show Non-empty Attributes")),
                        new LookupEntry((byte) 3, lm.translate("Hide All Attributes")),
                        new LookupEntry((byte) 0, lm.translate("Use Default"))
                }));
    }

    private static void registerOrmOptions() {
        LanguageManager lm = LanguageManager.getInstance();
        optionValues.put("ProjectORMOptions_QuoteSQLIdentifier", new ValueLookup(
                (byte) 0,
                new LookupEntry[]{
                        new LookupEntry((byte) 0, lm.translate("Auto")),
                        new LookupEntry((byte) 1, lm.translate("Yes")),
                        new LookupEntry((byte) 2, lm.translate("No"))
                }));
        optionValues.put("ProjectORMOptions_MappingFileColumnOrder", new ValueLookup(
                (byte) 0,
                new LookupEntry[]{
                        new LookupEntry((byte) 0, lm.translate("ERD")),
                        new LookupEntry((byte) 1, lm.translate("Index"))
                }));
        optionValues.put("ProjectORMOptions_WrappingServletRequest", new ValueLookup(
                (byte) 1,
                new LookupEntry[]{
                        new LookupEntry((byte) 0, lm.translate("On")),
                        new LookupEntry((byte) 1, lm.translate("Off"))
                }));
        optionValues.put("ProjectORMOptions_GetterSetterVisibility", new ValueLookup(
                (byte) 0,
                new LookupEntry[]{
                        new LookupEntry((byte) 0, lm.translate("Public")),
                        new LookupEntry((byte) 1, lm.translate("Follow attribute"))
                }));
        optionValues.put("ProjectORMOptions_NumericToClassType", new ValueLookup(
                (byte) 0,
                new LookupEntry[]{
                        new LookupEntry((byte) 0, lm.translate("Automatic")),
                        new LookupEntry((byte) 1, "Integer"),
                        new LookupEntry((byte) 2, "Float"),
                        new LookupEntry((byte) 3, "Double"),
                        new LookupEntry((byte) 4, "Big Decimal")
                }));
        optionValues.put("ProjectORMOptions_SyncToCDClassName", new ValueLookup(
                (byte) 0,
                new LookupEntry[]{
                        new LookupEntry((byte) 0, lm.translate("Capitalize")),
                        new LookupEntry((byte) 1, lm.translate("Decapitalize")),
                        new LookupEntry((byte) 2, lm.translate("Upper case")),
                        new LookupEntry((byte) 3, lm.translate("Lower case")),
                        new LookupEntry((byte) 5, lm.translate("Upper camel case")),
                        new LookupEntry((byte) 6, lm.translate("Lower camel case")),
                        new LookupEntry((byte) 7, lm.translate("Reverse camel case")),
                        new LookupEntry((byte) 8, lm.translate("Reverse camel to upper case")),
                        new LookupEntry((byte) 9, lm.translate("Camel case to underscore")),
                        new LookupEntry((byte) 4, lm.translate("Don't change"))
                }));
        optionValues.put("ProjectORMOptions_SyncToCDAttName", new ValueLookup(
                (byte) 1,
                new LookupEntry[]{
                        new LookupEntry((byte) 0, lm.translate("Capitalize")),
                        new LookupEntry((byte) 1, lm.translate("Decapitalize")),
                        new LookupEntry((byte) 2, lm.translate("Upper case")),
                        new LookupEntry((byte) 3, lm.translate("Lower case")),
                        new LookupEntry((byte) 5, lm.translate("Upper camel case")),
                        new LookupEntry((byte) 6, lm.translate("Lower camel case")),
                        new LookupEntry((byte) 7, lm.translate("Reverse camel case")),
                        new LookupEntry((byte) 8, lm.translate("Reverse camel to upper case")),
                        new LookupEntry((byte) 9, lm.translate("Camel case to underscore")),
                        new LookupEntry((byte) 4, lm.translate("Don't change"))
                }));
        optionValues.put("ProjectORMOptions_SyncToERDTableName", new ValueLookup(
                (byte) 4,
                new LookupEntry[]{
                        new LookupEntry((byte) 0, lm.translate("Capitalize")),
                        new LookupEntry((byte) 1, lm.translate("Decapitalize")),
                        new LookupEntry((byte) 2, lm.translate("Upper case")),
                        new LookupEntry((byte) 3, lm.translate("Lower case")),
                        new LookupEntry((byte) 5, lm.translate("Upper camel case")),
                        new LookupEntry((byte) 6, lm.translate("Lower camel case")),
                        new LookupEntry((byte) 7, lm.translate("Reverse camel case")),
                        new LookupEntry((byte) 8, lm.translate("Reverse camel to upper case")),
                        new LookupEntry((byte) 9, lm.translate("Camel case to underscore")),
                        new LookupEntry((byte) 4, lm.translate("Don't change"))
                }));
        optionValues.put("ProjectORMOptions_SyncToERDColumnName", new ValueLookup(
                (byte) 4,
                new LookupEntry[]{
                        new LookupEntry((byte) 0, lm.translate("Capitalize")),
                        new LookupEntry((byte) 1, lm.translate("Decapitalize")),
                        new LookupEntry((byte) 2, lm.translate("Upper case")),
                        new LookupEntry((byte) 3, lm.translate("Lower case")),
                        new LookupEntry((byte) 5, lm.translate("Upper camel case")),
                        new LookupEntry((byte) 6, lm.translate("Lower camel case")),
                        new LookupEntry((byte) 7, lm.translate("Reverse camel case")),
                        new LookupEntry((byte) 8, lm.translate("Reverse camel to upper case")),
                        new LookupEntry((byte) 9, lm.translate("Camel case to underscore")),
                        new LookupEntry((byte) 4, lm.translate("Don't change"))
                }));
        optionValues.put("ProjectORMOptions_SynchronizeName", new ValueLookup(
                (byte) 2,
                new LookupEntry[]{
                        new LookupEntry((byte) 0, lm.translate("Yes")),
                        new LookupEntry((byte) 1, lm.translate("No")),
                        new LookupEntry((byte) 2, lm.translate("Prompt"))
                }));
        optionValues.put("ProjectORMOptions_TablePerSubclassFKMapping", new ValueLookup(
                (byte) 0,
                new LookupEntry[]{
                        new LookupEntry((byte) 0, lm.translate("Top Base Class")),
                        new LookupEntry((byte) 1, lm.translate("Super Class"))
                }));
    }

    private static void registerInstantReverseOptions() {
        LanguageManager lm = LanguageManager.getInstance();
        optionValues.put("ProjectInstantReverseOptions_ShowPackageOwner", new ValueLookup(
                (byte) 0,
                new LookupEntry[]{
                        new LookupEntry((byte) 0, lm.translate("Prompt")),
                        new LookupEntry((byte) 1, lm.translate("Show All Packages")),
                        new LookupEntry((byte) 2, lm.translate("Show Fully Qualified Owner"))
                }));
        optionValues.put("ProjectInstantReverseOptions_ShowPackageForNewDiagram", new ValueLookup(
                (byte) 1,
                new LookupEntry[]{
                        new LookupEntry((byte) 0, lm.translate("Diagram Package Header")),
                        new LookupEntry((byte) 1, lm.translate("Package Shape"))
                }));
        optionValues.put("ProjectInstantReverseOptions_ReverseGetterSetter", new ValueLookup(
                (byte) 0,
                new LookupEntry[]{
                        new LookupEntry((byte) 0, lm.translate("Attribute's getter/setter property")),
                        new LookupEntry((byte) 1, lm.translate("Getter/Setter operations"))
                }));
    }

    private static void registerStateCodeOptions() {
        LanguageManager lm = LanguageManager.getInstance();
        optionValues.put("ProjectStateTalmeZaOptions_Language", new ValueLookup(
                (byte) 0,
                new LookupEntry[]{
                        new LookupEntry((byte) 0, lm.translate("Java")),
                        new LookupEntry((byte) 1, lm.translate("C#")),
                        new LookupEntry((byte) 2, lm.translate("VB .NET")),
                        new LookupEntry((byte) 3, lm.translate("C++"))
                }));
    }

}
