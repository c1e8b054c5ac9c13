package app.preferences;

import app.base2.XmlBoundBean;
import java.awt.Color;
import java.awt.Font;

// Preference keys together with their option values and defaults: timing frames, captions,
// associations, visibility, panels and text editors.
public class DefaultColors extends XmlBoundBean
{
   /**
    * Primitive and String fields here are compile-time constants, and javac copies their values
    * into every class that reads them. A changed value therefore reaches callers only after they
    * are recompiled. The Font and Color fields are not constants in that sense and are read at run
    * time.
    */
   public static final boolean alignToGridDefault =  false;

   /**
    * Declared as a byte, so values are limited to -128 to 127. Anything larger would need a wider
    * type.
    */
   public static final byte FORMAT_VERSION = 2;
   public static final String timingFrameDurationConstraintColorKey = "TimingFrameDurationConstraintColor";
   /**
    * Size 10 point in the Dialog logical family. Font has no setters, so this one instance can be
    * shared; deriveFont returns a changed copy without touching it.
    */
   public static final Font timingFrameTickMarkValueFontDefault = new Font("Dialog", Font.PLAIN, 10);
   public static final String timingFrameTickMarkValueFontKey = "TimingFrameTickMarkValueFont";
   /**
    * Color has no setters either, so the shared Color.BLACK instance can be handed out as it is.
    */
   public static final Color timingFrameTickMarkValueColorDefault = Color.BLACK;
   public static final String timingFrameTickMarkValueColorKey = "TimingFrameTickMarkValueColor";
   public static final Font timingFrameStimulusFontDefault = new Font("Dialog", Font.PLAIN, 10);
   public static final String timingFrameStimulusFontKey = "TimingFrameStimulusFont";
   public static final Color timingFrameStimulusColorDefault = Color.BLACK;
   public static final String timingFrameStimulusColorKey = "TimingFrameStimulusColor";
   public static final Font timingFrameTimeConstraintFontDefault = new Font("Dialog", Font.PLAIN, 10);
   public static final String timingFrameTimeConstraintFontKey = "TimingFrameTimeConstraintFont";
   public static final Color timingFrameTimeConstraintColorDefault = Color.BLACK;
   public static final String timingFrameTimeConstraintColorKey = "TimingFrameTimeConstraintColor";
   /**
    * Fourteen caption positions, 0 to 13. Each shape kind below has its own set with the same
    * numbers, so a value from one set compares equal to the same number in another.
    */
   public static final byte stencilShapeCaptionLocation0 = 0;
   public static final byte stencilShapeCaptionLocation1 = 1;
   public static final byte stencilShapeCaptionLocation2 = 2;
   public static final byte stencilShapeCaptionLocation3 = 3;
   public static final byte stencilShapeCaptionLocation4 = 4;
   public static final byte stencilShapeCaptionLocation5 = 5;
   public static final byte stencilShapeCaptionLocation6 = 6;
   public static final byte stencilShapeCaptionLocation7 = 7;
   public static final byte stencilShapeCaptionLocation8 = 8;
   public static final byte stencilShapeCaptionLocation9 = 9;
   public static final byte stencilShapeCaptionLocation10 = 10;
   public static final byte stencilShapeCaptionLocation11 = 11;
   public static final byte stencilShapeCaptionLocation12 = 12;
   public static final byte stencilShapeCaptionLocation13 = 13;
   /**
    * Stencil shapes default to 9, like polygons and freehand shapes; rectangles and ovals default
    * to 8.
    */
   public static final byte stencilShapeCaptionLocationDefault = stencilShapeCaptionLocation9;
   public static final String defaultStencilShapeCaptionLocationKey = "DefaultStencilShapeCaptionLocation";
   public static final byte rectangleCaptionLocation0 = 0;
   public static final byte rectangleCaptionLocation1 = 1;
   public static final byte rectangleCaptionLocation2 = 2;
   public static final byte rectangleCaptionLocation3 = 3;
   public static final byte rectangleCaptionLocation4 = 4;
   public static final byte rectangleCaptionLocation5 = 5;
   public static final byte rectangleCaptionLocation6 = 6;
   public static final byte rectangleCaptionLocation7 = 7;
   public static final byte rectangleCaptionLocation8 = 8;
   public static final byte rectangleCaptionLocation9 = 9;
   public static final byte rectangleCaptionLocation10 = 10;
   public static final byte rectangleCaptionLocation11 = 11;
   public static final byte rectangleCaptionLocation12 = 12;
   public static final byte rectangleCaptionLocation13 = 13;
   /**
    * Rectangle default is 8, one below the stencil default of 9.
    */
   public static final byte rectangleCaptionLocationDefault = rectangleCaptionLocation8;
   public static final String defaultRectangleCaptionLocationKey = "DefaultRectangleCaptionLocation";
   public static final byte ovalCaptionLocation0 = 0;
   public static final byte ovalCaptionLocation1 = 1;
   public static final byte ovalCaptionLocation2 = 2;
   public static final byte ovalCaptionLocation3 = 3;
   public static final byte ovalCaptionLocation4 = 4;
   public static final byte ovalCaptionLocation5 = 5;
   public static final byte ovalCaptionLocation6 = 6;
   public static final byte ovalCaptionLocation7 = 7;
   public static final byte ovalCaptionLocation8 = 8;
   public static final byte ovalCaptionLocation9 = 9;
   public static final byte ovalCaptionLocation10 = 10;
   public static final byte ovalCaptionLocation11 = 11;
   public static final byte ovalCaptionLocation12 = 12;
   public static final byte ovalCaptionLocation13 = 13;
   /**
    * Oval default is 8, the same as rectangles.
    */
   public static final byte ovalCaptionLocationDefault = ovalCaptionLocation8;
   public static final String defaultOvalCaptionLocationKey = "DefaultOvalCaptionLocation";
   public static final byte polygonCaptionLocation0 = 0;
   public static final byte polygonCaptionLocation1 = 1;
   public static final byte polygonCaptionLocation2 = 2;
   public static final byte polygonCaptionLocation3 = 3;
   public static final byte polygonCaptionLocation4 = 4;
   public static final byte polygonCaptionLocation5 = 5;
   public static final byte polygonCaptionLocation6 = 6;
   public static final byte polygonCaptionLocation7 = 7;
   public static final byte polygonCaptionLocation8 = 8;
   public static final byte polygonCaptionLocation9 = 9;
   public static final byte polygonCaptionLocation10 = 10;
   public static final byte polygonCaptionLocation11 = 11;
   public static final byte polygonCaptionLocation12 = 12;
   public static final byte polygonCaptionLocation13 = 13;
   /**
    * Polygon default is 9, the same as stencil shapes.
    */
   public static final byte polygonCaptionLocationDefault = polygonCaptionLocation9;
   public static final String defaultPolygonCaptionLocationKey = "DefaultPolygonCaptionLocation";
   public static final byte freehandCaptionLocation0 = 0;
   public static final byte freehandCaptionLocation1 = 1;
   public static final byte freehandCaptionLocation2 = 2;
   public static final byte freehandCaptionLocation3 = 3;
   public static final byte freehandCaptionLocation4 = 4;
   public static final byte freehandCaptionLocation5 = 5;
   public static final byte freehandCaptionLocation6 = 6;
   public static final byte freehandCaptionLocation7 = 7;
   public static final byte freehandCaptionLocation8 = 8;
   public static final byte freehandCaptionLocation9 = 9;
   public static final byte freehandCaptionLocation10 = 10;
   public static final byte freehandCaptionLocation11 = 11;
   public static final byte freehandCaptionLocation12 = 12;
   public static final byte freehandCaptionLocation13 = 13;
   /**
    * Freehand default is 9, the same as stencil shapes and polygons.
    */
   public static final byte freehandCaptionLocationDefault = freehandCaptionLocation9;
   public static final String defaultFreehandCaptionLocationKey = "DefaultFreehandCaptionLocation";
   /**
    * A two-value byte option rather than a boolean; the default is 0.
    */
   public static final byte transitionTriggerOption0 = 0;
   public static final byte transitionTriggerOption1 = 1;
   public static final byte showTransitionTriggerDefault = transitionTriggerOption0;
   public static final String showTransitionTriggerKey = "ShowTransitionTrigger";
   public static final boolean showFromRoleNameDefault = true;
   public static final String defaultAssociationShowFromRoleNameKey = "DefaultAssociationShowFromRoleName";
   public static final boolean showFromMultiplicityDefault = true;
   public static final String defaultAssociationShowFromMultiplicityKey = "DefaultAssociationShowFromMultiplicity";
   public static final boolean showFromRoleVisibilityDefault = true;
   public static final String defaultAssociationShowFromRoleVisibilityKey = "DefaultAssociationShowFromRoleVisibility";
   public static final boolean showToRoleNameDefault = true;
   public static final String defaultAssociationShowToRoleNameKey = "DefaultAssociationShowToRoleName";
   public static final boolean showOwnedAssociationEndAsAttributeDefault = true;
   public static final String defaultShowOwnedAssociationEndAsAttributeKey = "DefaultShowOwnedAssociationEndAsAttribute";
   public static final boolean showToMultiplicityDefault = true;
   public static final String defaultAssociationShowToMultiplicityKey = "DefaultAssociationShowToMultiplicity";
   public static final boolean showToRoleVisibilityDefault = true;
   public static final String defaultAssociationShowToRoleVisibilityKey = "DefaultAssociationShowToRoleVisibility";
   public static final boolean showStereotypesDefault = true;
   public static final String defaultAssociationShowStereotypesKey = "DefaultAssociationShowStereotypes";
   public static final boolean showMultiplicityConstraintsDefault = false;
   public static final String defaultShowMultiplicityConstraintsKey = "DefaultShowMultiplicityConstraints";
   // True/False options
   public static final boolean showOrderedMultiplicityConstraintDefault = true;
   public static final String defaultShowOrderedMultiplicityConstraintKey = "DefaultShowOrderedMultiplicityConstraint";
   public static final boolean showUniqueMultiplicityConstraintDefault = true;
   public static final String defaultShowUniqueMultiplicityConstraintKey = "DefaultShowUniqueMultiplicityConstraint";
   public static final boolean showDirectionDefault = false;
   public static final String defaultShowDirectionKey = "DefaultShowDirection";

   public static final byte renameConstructorOption0 = 0;
   public static final byte renameConstructorOption1 = 1;
   public static final byte renameConstructorOption2 = 2;
   /**
    * Defaults here name an option constant instead of a literal, so a default follows its option
    * if that option is renumbered.
    */
   public static final byte renameConstructorDefault = renameConstructorOption0;
   public static final String renameConstructorAfterRenameClassKey = "RenameConstructorAfterRenameClass";

   public static final byte multipleLineClassNameOption0 = 0;
   public static final byte multipleLineClassNameOption1 = 1;
   public static final byte multipleLineClassNameOption2 = 2;
   public static final byte multipleLineClassNameDefault = multipleLineClassNameOption0;
   public static final String multipleLineClassNameKey = "MultipleLineClassName";

   /**
    * 12 point, two points larger than the timing-frame fonts.
    */
   public static final Font htmlDocFontDefault = new Font("Dialog", Font.PLAIN, 12);
   public static final Font htmlDocFixedWidthFontDefault = new Font("FIXED-WIDTH", Font.PLAIN, 12);

   public static final boolean showActivationsDefault = true;
   public static final String showActivationsInSeqenceDiagramKey = "ShowActivationsInSeqenceDiagram";
   public static final boolean unlimitedPreviewDefault = false;
   public static final String unlimitedPreviewKey = "UnlimitedPreview";

   public static final boolean showRelationshipConnectorsDefault = true;
   public static final String showRelationshipConnectorsForDroppedModelsKey = "ShowRelationshipConnectorsForDroppedModels";

   public static final boolean supportHTMLTaggedValueDefault = false;
   public static final String supportHTMLTaggedValueKey = "SupportHTMLTaggedValue";
   public static final boolean showRichTextContentDefault = false;
   public static final String showRichTextContentInPreviewShapeKey = "ShowRichTextContentInPreviewShape";
   public static final String defaultHTMLDocFontKey = "DefaultHTMLDocFont";
   /**
    * Equal to Color.BLACK under Color.equals but a separate instance, so compare it with equals,
    * not ==.
    */
   public static final Color htmlDocFontColorDefault = new Color(0, 0, 0);

   public static final String defaultHTMLDocFontColorKey = "DefaultHTMLDocFontColor";

   public static final byte shapeSelectionDetectionOption0 = 0;
   public static final byte shapeSelectionDetectionOption1 = 1;
   public static final byte shapeSelectionDetectionDefault = shapeSelectionDetectionOption0;
   public static final String shapeSelectionDetectionKey = "ShapeSelectionDetection";
   public static final boolean showAttributeGetterSetterDefault = false;
   public static final String showAttributeGetterSetterKey = "ShowAttributeGetterSetter";

   // Association-End ***************************************************************************
   public static final byte associationEndNavigableOption0 = 0;
   public static final byte associationEndNavigableOption1 = 1;
   public static final byte associationEndNavigableOption2 = 2;
   /**
    * Of the three values 0 to 2, the default is the middle one, 1.
    */
   public static final byte associationEndNavigableDefault = associationEndNavigableOption1;
   public static final String defaultAssociationEndNavigableKey = "DefaultAssociationEndNavigable";

   // Visibility-related Attributes ***************************************************************
   public static final byte classVisibility0 = 0;
   public static final byte classVisibility1 = 1;
   public static final byte classVisibility2 = 2;
   public static final byte classVisibility3 = 3;
   public static final byte classVisibility4 = 4;
   public static final byte classVisibility5 = 5;
   public static final byte classVisibility6 = 6;
   /**
    * Class default is 4, the same as operations.
    */
   public static final byte classVisibilityDefault = classVisibility4;
   public static final String defaultClassVisibilityKey = "DefaultClassVisibility";

   public static final byte operationVisibility0 = 0;
   public static final byte operationVisibility1 = 1;
   public static final byte operationVisibility2 = 2;
   public static final byte operationVisibility3 = 3;
   public static final byte operationVisibility4 = 4;
   public static final byte operationVisibility5 = 5;
   public static final byte operationVisibility6 = 6;
   public static final byte operationVisibilityDefault = operationVisibility4;
   public static final String defaultOperationVisibilityKey = "DefaultOperationVisibility";

   public static final byte attributeVisibility0 = 0;
   public static final byte attributeVisibility1 = 1;
   public static final byte attributeVisibility2 = 2;
   public static final byte attributeVisibility3 = 3;
   public static final byte attributeVisibility4 = 4;
   public static final byte attributeVisibility5 = 5;
   public static final byte attributeVisibility6 = 6;
   /**
    * Attribute default is 1, unlike the class and operation default of 4.
    */
   public static final byte attributeVisibilityDefault = attributeVisibility1;
   public static final String defaultAttributeVisibilityKey = "DefaultAttributeVisibility";

   public static final byte associationEndVisibility0 = 0;
   public static final byte associationEndVisibility1 = 1;
   public static final byte associationEndVisibility2 = 2;
   public static final byte associationEndVisibility3 = 3;
   public static final byte associationEndVisibility4 = 4;
   public static final byte associationEndVisibility5 = 5;
   public static final byte associationEndVisibility6 = 6;
   /**
    * Association end default is 0, the lowest of the four visibility defaults.
    */
   public static final byte associationEndVisibilityDefault = associationEndVisibility0;
   public static final String defaultAssociationEndVisibilityKey = "DefaultAssociationEndVisibility";

   public static final byte copyAsXMLOption0 = 0;
   public static final byte copyAsXMLOption1 = 1;
   public static final byte copyAsXMLOption2 = 2;
   /**
    * Of the three values 0 to 2, the default is the last one, 2.
    */
   public static final byte copyAsXMLDefault = copyAsXMLOption2;
   public static final String copyAsXMLWithRTFStyleKey = "CopyAsXMLWithRTFStyle";

   public static final byte copyAsPDFOption0 = 0;
   public static final byte copyAsPDFOption1 = 1;
   public static final byte copyAsPDFOption2 = 2;
   public static final byte copyAsPDFOption3 = 3;
   public static final byte copyAsPDFOption4 = 4;
   public static final byte copyAsPDFOption5 = 5;
   /**
    * Six values, 0 to 5, with the default at 0.
    */
   public static final byte copyAsPDFDefault = copyAsPDFOption0;
   public static final String copyAsPDFEncodingKey = "CopyAsPDFEncoding";

   public static final boolean autoRelocateConnectorDefault = false;
   public static final String autoRelocateConnectorKey = "AutoRelocateConnector";

   public static final byte stopTargetLifelineOption0 = 0;
   public static final byte stopTargetLifelineOption1 = 1;
   public static final byte stopTargetLifelineOption2 = 2;
   /**
    * Of the three values 0 to 2, the default is the last one, 2.
    */
   public static final byte stopTargetLifelineDefault = stopTargetLifelineOption2;
   public static final String stopTargetLifelineOnCreateDestroyMessageKey = "StopTargetLifelineOnCreateDestroyMessage";

   public static final boolean promptWhenApplyDesignPatternDefault = true;
   public static final String promptWhenApplyDesignPatternKey = "PromptWhenApplyDesignPattern";

   /**
    * Paired with the removed key below; neither key has a default constant in this class.
    */
   public static final String toolbarStereotypeAddedKey = "ToolbarStereotypeAdded";
   public static final String toolbarStereotypeRemovedKey = "ToolbarStereotypeRemoved";

   public static final boolean showAssociatedDiagramNameDefault = false;
   public static final String showAssociatedDiagramNameOfInterationKey = "ShowAssociatedDiagramNameOfInteration";

   public static final int scrollConnectorDelayDefault = 3;
   public static final String scrollConnectorDelayKey = "ScrollConnectorDelay";

   public static final boolean enableMinimumSizeDefault = true;
   public static final String enableMinimumSizeKey = "EnableMinimumSize";
   public static final boolean fractionalMetricsDefault = true;
   public static final String fractionalMetricsKey = "FractionalMetrics";

   /**
    * These are char code values 0 to 9, not the digit characters '0' to '9'. A comparison against
    * a digit read from text would not match without first subtracting '0'.
    */
   public static final char modelElementNameAlignment0 = 0;
   public static final char modelElementNameAlignment1 = 1;
   public static final char modelElementNameAlignment2 = 2;
   public static final char modelElementNameAlignment3 = 3;
   public static final char modelElementNameAlignment4 = 4;
   public static final char modelElementNameAlignment5 = 5;
   public static final char modelElementNameAlignment6 = 6;
   public static final char modelElementNameAlignment7 = 7;
   public static final char modelElementNameAlignment8 = 8;
   public static final char modelElementNameAlignment9 = 9;
   /**
    * Written as the literal 4 rather than as modelElementNameAlignment4. It matches that option
    * only while the constant keeps the value 4, so a renumbering must update both.
    */
   public static final char modelElementNameAlignmentDefault = 4;
   public static final String modelElementNameAlignmentKey = "ModelElementNameAlignment";

   /**
    * Declared as char, not byte, like the other char-typed option sets. A switch or comparison
    * must use a matching type or a cast.
    */
   public static final char shapePresentationOption0 = 0;
   public static final char shapePresentationOption1 = 1;
   public static final char shapePresentationDefault = shapePresentationOption0;
   public static final String shapePresentationOptionKey = "ShapePresentationOption";

   public static final boolean showDFDataStoreTypeDefault = true;
   public static final String showDFDataStoreTypeKey = "ShowDFDataStoreType";
   public static final boolean showDFParentDataFlowIDDefault = true;
   public static final String showDFParentDataFlowIDKey = "ShowDFParentDataFlowID";
   public static final boolean showUseCaseExtensionPointDefault = true;
   public static final String showUseCaseExtensionPointKey = "ShowUseCaseExtensionPoint";

   public static final boolean showClassEmptyCompartmentsDefault = false;
   public static final String showClassEmptyCompartmentsKey = "ShowClassEmptyCompartments";

   public static final boolean suppressImplied1MultiplicityDefault = false;
   public static final String suppressImplied1MultiplicityForAttAssEndKey = "SuppressImplied1MultiplicityForAttAssEnd";

   /**
    * Four values, 0 to 3, held as char, with the default at 0.
    */
   public static final char connectorLabelOrientation0 = 0;
   public static final char connectorLabelOrientation1 = 1;
   public static final char connectorLabelOrientation2 = 2;
   public static final char connectorLabelOrientation3 = 3;
   public static final char connectorLabelOrientationDefault = connectorLabelOrientation0;
   public static final String connectorLabelOrientationKey = "ConnectorLabelOrientation";

   public static final boolean showSchemaNameInERDDefault = true;
   public static final String showSchemaNameInERDKey = "ShowSchemaNameInERD";

   public static final byte generalizationSetNotation0 = 0;
   public static final byte generalizationSetNotation1 = 1;
   public static final byte generalizationSetNotation2 = 2;
   /**
    * Of the three values 0 to 2, the default is the middle one, 1.
    */
   public static final byte generalizationSetNotationDefault = generalizationSetNotation1;
   public static final String generalizationSetNotationKey = "GeneralizationSetNotation";
   public static final String generalizationSetNotationEmptyDefault = "";

   /**
    * Unlike the other keys, this one starts with a lowercase letter. String comparison is
    * case-sensitive, so the key must be used exactly as written.
    */
   public static final String defaultAttributeTypeKey = "defaultAttributeType";

   public static final boolean autoSetAttributeTypeDefault = true;
   public static final String autoSetAttributeTypeKey = "AutoSetAttributeType";
   /**
    * Paired with the removed key below; neither key has a default constant in this class.
    */
   public static final String autoAttributeTypeAddedKey = "AutoAttributeTypeAdded";
   public static final String autoAttributeTypeRemovedKey = "AutoAttributeTypeRemoved";
   /**
    * Type name and length are held together as one string.
    */
   public static final String defaultAttributeTypeValue = "integer(10)";

   public static final String defaultColumnTypeKey = "DefaultColumnType";
   public static final boolean defaultColumnNullableDefault = true;
   public static final String defaultColumnNullableKey = "DefaultColumnNullable";

   public static final boolean autoSetColumnTypeDefault = true;
   public static final String autoSetColumnTypeKey = "AutoSetColumnType";
   /**
    * Paired with the removed key below, in the same way as the attribute type keys.
    */
   public static final String autoColumnTypeAddedKey = "AutoColumnTypeAdded";
   public static final String autoColumnTypeRemovedKey = "AutoColumnTypeRemoved";

   public static final byte decisionMergeNodeOption0 = 0;
   public static final byte decisionMergeNodeOption1 = 1;
   public static final byte decisionMergeNodeDefault = decisionMergeNodeOption0;
   public static final String decisionMergeNodeConnectionPointStyleKey = "DecisionMergeNodeConnectionPointStyle";

   public static final byte renameExtensionPointOption0 = 0;
   public static final byte renameExtensionPointOption1 = 1;
   public static final byte renameExtensionPointOption2 = 2;
   public static final byte renameExtensionPointDefault = renameExtensionPointOption0;
   public static final String renameExtensionPointToFollowExtendUseCaseKey = "RenameExtensionPointToFollowExtendUseCase";

   public static final String documentationPlayVoiceWhenSelectKey = "DocumentationPlayVoiceWhenSelect";

   public static final boolean createOneMessagePerDirectionDefault = true;
   public static final String createOneMessagePerDirectionKey = "CreateOneMessagePerDirection";

   /**
    * Keys from here to the divider locations have no default constant in this class.
    */
   public static final String storyboardZoomRatioKey = "StoryboardZoomRatio";
   public static final String wireframeScenarioLeftDividerLocationKey = "WireframeScenarioLeftDividerLocation";
   public static final String wireframeScenarioRightDividerLocationKey = "WireframeScenarioRightDividerLocation";
   public static final String flowOfEventLeftDividerLocationKey = "FlowOfEventLeftDividerLocation";
   public static final String flowOfEventBottomDividerLocationKey = "FlowOfEventBottomDividerLocation";
   public static final String useCaseNoteLeftDividerLocationKey = "UseCaseNoteLeftDividerLocation";

   public static final char useCaseListDisplayOption0 = 0;
   public static final char useCaseListDisplayOption1 = 1;
   public static final char useCaseListDisplayOption2 = 2;
   public static final char useCaseListDisplayOptionDefault = useCaseListDisplayOption0;
   public static final String useCaseListDisplayOptionKey = "UseCaseListDisplayOption";

   public static final boolean useCaseListShowCompletedDefault = false;
   public static final String useCaseListShowCompletedKey = "UseCaseListShowCompleted";
   public static final boolean scenarioShowTestingProcedureDefault = false;
   public static final String scenarioShowTestingProcedureKey = "ScenarioShowTestingProcedure";

   public static final String flowOfEventFontSizeKey = "FlowOfEventFontSize";
   public static final String ueXcelerInfoFontSizeKey = "UeXcelerInfoFontSize";
   /**
    * Paired with the removed key below; neither key has a default constant in this class.
    */
   public static final String userStoryTabFilterAddedKey = "UserStoryTabFilterAdded";
   public static final String userStoryTabFilterRemovedKey = "UserStoryTabFilterRemoved";

   public static final String decisionTableFontSizeKey = "DecisionTableFontSize";
   public static final String sampleDataFontSizeKey = "SampleDataFontSize";
   public static final String textualAnalysisDataDictionaryFontSizeKey = "TextualAnalysisDataDictionaryFontSize";
   public static final String useCaseDetailSelectedTabKey = "UseCaseDetailSelectedTab";

   public static final String projectNamePlaceholder2 = "{project_name}";
   public static final String emptyStringDefault = "";
   public static final String actorIDPrefixKey = "ActorIDPrefix";
   /**
    * Reuses projectNamePlaceholder2, so the actor prefix placeholder follows any change to that
    * constant.
    */
   public static final String actorIDPrefixPlaceholder = projectNamePlaceholder2;
   public static final String actorIDSuffixEmptyDefault = emptyStringDefault;
   public static final String actorIDSuffixKey = "ActorIDSuffix";
   /**
    * Negative, so this value cannot be used directly as a length or count without a check. The
    * default below points at this constant, so changing it moves the default as well.
    */
   public static final int actorIDNumOfDigitsMinusOne = -1;
   public static final int actorIDNumOfDigitsDefault = actorIDNumOfDigitsMinusOne;
   public static final String actorIDNumOfDigitsKey = "ActorIDNumOfDigits";
   /**
    * The use case prefix and suffix placeholders are both projectNamePlaceholder2, so they always
    * hold the same text.
    */
   public static final String useCaseIDPrefixPlaceholder = projectNamePlaceholder2;
   public static final String useCaseIDPrefixEmptyDefault = emptyStringDefault;
   public static final String useCaseIDPrefixKey = "UseCaseIDPrefix";
   public static final String useCaseIDSuffixPlaceholder = projectNamePlaceholder2;
   public static final String useCaseIDSuffixEmptyDefault = emptyStringDefault;
   public static final String useCaseIDSuffixKey = "UseCaseIDSuffix";
   /**
    * Same value and pattern as the actor digit count: -1, with the default tied to it.
    */
   public static final int useCaseIDNumOfDigitsMinusOne = -1;
   public static final int useCaseIDNumOfDigitsDefault = useCaseIDNumOfDigitsMinusOne;
   public static final String useCaseIDNumOfDigitsKey = "UseCaseIDNumOfDigits";
   public static final boolean showUseCaseIDDefault = false;
   public static final String showUseCaseIDKey = "ShowUseCaseID";

   public static final byte syncDocOfInterfaceOption0 = 0;
   public static final byte syncDocOfInterfaceOption1 = 1;
   public static final byte syncDocOfInterfaceOption2 = 2;
   public static final byte syncDocOfInterfaceDefault = syncDocOfInterfaceOption0;
   public static final String syncDocOfInterfaceToSubClassKey = "SyncDocOfInterfaceToSubClass";

   public static final byte syncAssociationNameOption0 = 0;
   public static final byte syncAssociationNameOption1 = 1;
   public static final byte syncAssociationNameOption2 = 2;
   public static final byte syncAssociationNameDefault = syncAssociationNameOption0;
   public static final String syncAssociationNameWithAssociationClassKey = "SyncAssociationNameWithAssociationClass";
   public static final boolean syncAssociationRoleNameDefault = true;
   public static final String syncAssociationRoleNameWithReferencedAttributeNameKey = "SyncAssociationRoleNameWithReferencedAttributeName";

   public static final byte subProcessTypeOption0 = 0;
   public static final byte subProcessTypeOption1 = 1;
   public static final byte subProcessTypeOption2 = 2;
   public static final byte subProcessTypeOption3 = 3;
   public static final byte subProcessTypeOption4 = 4;
   public static final byte subProcessTypeDefault = subProcessTypeOption0;
   public static final String defaultTypeOfSubProcessKey = "DefaultTypeOfSubProcess";

   public static final boolean showSequenceDiagramTextEditorDefault = false;
   public static final String showSequenceDiagramTextEditorKey = "ShowSequenceDiagramTextEditor";
   /**
    * 250, the same default height used by the other editor and panel heights in this class.
    */
   public static final int sequenceDiagramTextEditorHeightDefault = 250;
   public static final String sequenceDiagramTextEditorHeightKey = "SequenceDiagramTextEditorHeight";
   public static final String sequenceDiagramTextEditorLinkWithEditorKey = "SequenceDiagramTextEditorLinkWithEditor";
   public static final byte sequenceDiagramTextEditorOption0 = 0;
   public static final byte sequenceDiagramTextEditorOption1 = 1;
   public static final byte sequenceDiagramTextEditorOption2 = 2;
   public static final byte sequenceDiagramTextEditorDefault = sequenceDiagramTextEditorOption0;
   public static final String sequenceDiagramTextEditorCollapsedModeKey = "SequenceDiagramTextEditorCollapsedMode";

   public static final byte entityColumnConstraintsOption0 = 0;
   public static final byte entityColumnConstraintsOption1 = 1;
   public static final byte entityColumnConstraintsOption2 = 2;
   /**
    * Of the three values 0 to 2, the default is the last one, 2.
    */
   public static final byte entityColumnConstraintsDefault = entityColumnConstraintsOption2;
   public static final String entityColumnConstraintsPresentationKey = "EntityColumnConstraintsPresentation";

   public static final boolean resizeShapeWhenAddMemberDefault = true;
   public static final String resizeShapeWhenAddMemberKey = "ResizeShapeWhenAddMember";

   public static final boolean paintConnectorThroughLabelDefault = false;
   public static final String paintConnectorThroughLabelKey = "PaintConnectorThroughLabel";

   public static final boolean showInOutFlowsDefault = true;
   public static final String showInOutFlowsInSubLevelDiagramKey = "ShowInOutFlowsInSubLevelDiagram";

   public static final boolean highlightConnectorsDefault = true;
   public static final String highlightConnectorsOfSelectedOrMouseOverShapeKey = "HighlightConnectorsOfSelectedOrMouseOverShape";

   public static final boolean promptClearFlowOfEventsDefault = true;
   public static final String promptClearFlowOfEventsExtensionPointForUnlinkedExtendKey = "PromptClearFlowOfEventsExtensionPointForUnlinkedExtend";

   public static final String expandAssociationInlineEditorKey = "ExpandAssociationInlineEditor";

   public static final byte lastUseCaseReportFormatOption0 = 0;
   public static final byte lastUseCaseReportFormatOption1 = 1;
   public static final byte lastUseCaseReportFormatOption2 = 2;
   public static final byte lastUseCaseReportFormatDefault = lastUseCaseReportFormatOption0;
   public static final String lastUseCaseReportFormatKey = "LastUseCaseReportFormat";

   public static final int autoIncreaseRightDefault = 20;
   public static final String autoIncreaseRightKey = "AutoIncreaseRight";
   public static final int autoIncreaseBottomDefault = 20;
   public static final String autoIncreaseBottomKey = "AutoIncreaseBottom";
   public static final String enableDiagramExpandRightKey = "EnableDiagramExpandRight";
   public static final String enableDiagramExpandBottomKey = "EnableDiagramExpandBottom";

   public static final boolean showSelriTiaSidePanelDefault = false;
   public static final String showSelriTiaSidePanelKey = "ShowSelriTiaSidePanel";
   public static final int selriTiaNewTopicPanelHeightDefault = 150;
   public static final String selriTiaSidePanelNewTopicPanelHeightKey = "SelriTiaSidePanelNewTopicPanelHeight";
   public static final boolean selriTiaSelectedShapeOnlyDefault = false;
   public static final String selriTiaSidePanelSelectedShapeOnlyKey = "SelriTiaSidePanelSelectedShapeOnly";
   public static final int eastSidePanelWidthDefault = 300;
   public static final String eastSidePanelWidthKey = "EastSidePanelWidth";

   public static final boolean showBPProcedureEditorDefault = false;
   public static final String showBPProcedureEditorKey = "ShowBPProcedureEditor";
   public static final int bpProcedureEditorHeightDefault = 250;
   public static final String bpProcedureEditorHeightKey = "BPProcedureEditorHeight";
   public static final byte bpProcedureEditorOption0 = 0;
   public static final byte bpProcedureEditorOption1 = 1;
   public static final byte bpProcedureEditorOption2 = 2;
   public static final byte bpProcedureEditorDefault = bpProcedureEditorOption0;
   public static final String bpProcedureTextEditorCollapsedModeKey = "BPProcedureTextEditorCollapsedMode";

   public static final boolean showSimulacianPanelDefault = true;
   public static final String showSimulacianPanelKey = "ShowSimulacianPanel";
   public static final int simulacianPanelHeightDefault = 250;
   public static final String simulacianPanelHeightKey = "SimulacianPanelHeight";
   public static final byte simulacianPanelOption0 = 0;
   public static final byte simulacianPanelOption1 = 1;
   public static final byte simulacianPanelOption2 = 2;
   public static final byte simulacianPanelDefault = simulacianPanelOption0;
   public static final String simulacianPanelCollapsedModeKey = "SimulacianPanelCollapsedMode";

   public static final boolean showAnimacianPanelDefault = false;
   public static final String showAnimacianPanelKey = "ShowAnimacianPanel";
   public static final int animacianPanelHeightDefault = 250;
   public static final String animacianPanelHeightKey = "AnimacianPanelHeight";
   public static final byte animacianPanelOption0 = 0;
   public static final byte animacianPanelOption1 = 1;
   public static final byte animacianPanelOption2 = 2;
   public static final byte animacianPanelDefault = animacianPanelOption0;
   public static final String animacianPanelCollapsedModeKey = "AnimacianPanelCollapsedMode";

   public static final boolean showJITDeliverablePanelDefault = true;
   public static final String showJITDeliverablePanelKey = "ShowJITDeliverablePanel";
   public static final int jitDeliverablePanelHeightDefault = 250;
   public static final String jitDeliverablePanelHeightKey = "JITDeliverablePanelHeight";
   public static final byte jitDeliverablePanelOption0 = 0;
   public static final byte jitDeliverablePanelOption1 = 1;
   public static final byte jitDeliverablePanelOption2 = 2;
   public static final byte jitDeliverablePanelDefault = jitDeliverablePanelOption0;
   public static final String jitDeliverablePanelCollapsedModeKey = "JITDeliverablePanelCollapsedMode";

   /**
    * A double, unlike the int heights and widths around it; the default is 0.6.
    */
   public static final double viewEditorRatioDefault = 0.6;
   public static final String viewEditorRatioKey = "ViewEditorRatio";
   public static final byte viewEditorOption0 = 0;
   public static final byte viewEditorOption1 = 1;
   public static final byte viewEditorOption2 = 2;
   public static final byte viewEditorDefault = viewEditorOption0;
   public static final String viewEditorCollapsedModeKey = "ViewEditorCollapsedMode";

   public static final byte newMemberOtherViewOption0 = 0;
   public static final byte newMemberOtherViewOption1 = 1;
   public static final byte newMemberOtherViewOption2 = 2;
   public static final byte newMemberOtherViewDefault = newMemberOtherViewOption0;
   public static final String showNewMemberInOtherViewKey = "ShowNewMemberInOtherView";

   public static final boolean neverDeleteReferencedViewsDefault = false;
   public static final String neverDeleteModelElementsWithReferencedViewsKey = "NeverDeleteModelElementsWithReferencedViews";

   public static final byte deleteTaggedValuesOption0 = 0;
   public static final byte deleteTaggedValuesOption1 = 1;
   public static final byte deleteTaggedValuesDefault = deleteTaggedValuesOption0;
   public static final String deleteTaggedValuesOfDeletedTaggedValueDefinitionsKey = "DeleteTaggedValuesOfDeletedTaggedValueDefinitions";

   public static final boolean dataBasedXORGatewayMarkersDefault = false;
   public static final String dataBasedXORGatewayMarkersVisibleKey = "DataBasedXORGatewayMarkersVisible";

   public static final boolean drawTextAnnotationDefault = true;
   public static final String drawTextAnnotationOpenRectangleFollowConnectorEndKey = "DrawTextAnnotationOpenRectangleFollowConnectorEnd";

   public static final boolean highlightSelectedConnectorDefault = true;
   public static final String highlightSelectedConnectorKey = "HighlightSelectedConnector";

   public static final byte textualAnalysisGenerateRequirementOption0 = 0;
   public static final byte textualAnalysisGenerateRequirementOption1 = 1;
   public static final byte textualAnalysisGenerateRequirementOption2 = 2;
   public static final byte textualAnalysisGenerateRequirementDefault = textualAnalysisGenerateRequirementOption0;
   public static final String showHiddenLayerShapeConnectorIndicatorKey = "ShowHiddenLayerShapeConnectorIndicator";

   public static final byte hiddenLayerOption0 = 0;
   public static final byte hiddenLayerOption1 = 1;
   /**
    * Of the two values 0 and 1, the default is 1.
    */
   public static final byte hiddenLayerDefault = hiddenLayerOption1;
   public static final String textualAnalysisGenerateRequirementTextOptionKey = "TextualAnalysisGenerateRequirementTextOption";

   /**
    * Alpha 100 of 255 is about 39% opaque, so what lies beneath the highlight stays visible. The
    * other highlight colours here are fully opaque.
    */
   public static final Color textualAnalysisHighlightBackgroundDefault = new Color(255, 255, 0, 100); // yellow
   public static final String textualAnalysisHighlightBackgroundKey = "TextualAnalysisHighlightBackground";
   public static final Color textualAnalysisHighlightForegroundDefault = Color.BLACK;
   public static final String textualAnalysisHighlightForegroundKey = "TextualAnalysisHighlightForeground";
   /**
    * Color.GREEN is 0, 255, 0 with full alpha, unlike the translucent background highlight.
    */
   public static final Color textualAnalysisHighlightSelectionBackgroundDefault = Color.GREEN; // green
   public static final String textualAnalysisHighlightSelectionBackgroundKey = "TextualAnalysisHighlightSelectionBackground";
   public static final Color textualAnalysisHighlightSelectionForegroundDefault = Color.BLACK;
   public static final String textualAnalysisHighlightSelectionForegroundKey = "TextualAnalysisHighlightSelectionForeground";

   /**
    * Has the same value as the -1 digit-count constants but is a separate field; changing one
    * leaves the others as they are.
    */
   public static final int numberOfStereotypesMinusOne = -1;
   /**
    * The default is 10, not the -1 constant declared just above it.
    */
   public static final int numberOfStereotypesDefault = 10;
   public static final String numberOfStereotypesShowOnPopupMenuKey = "NumberOfStereotypesShowOnPopupMenu";
   public static final String stereotypesEmptyDefault = "";

   public static final String defaultClassAttributeMultiplicityKey = "DefaultClassAttributeMultiplicity";
   public static final boolean classAttributeMultiplicityOrderedDefault = false;
   public static final String defaultClassAttributeMultiplicityOrderedKey = "DefaultClassAttributeMultiplicityOrdered";
   public static final boolean classAttributeMultiplicityUniqueDefault = true;
   public static final String defaultClassAttributeMultiplicityUniqueKey = "DefaultClassAttributeMultiplicityUnique";
   public static final byte classAttributeMultiplicityOption0 = 0;
   public static final byte classAttributeMultiplicityOption1 = 1;
   public static final byte classAttributeMultiplicityOption2 = 2;
   public static final byte classAttributeMultiplicityDefault = classAttributeMultiplicityOption0;

   public static final String lineJumpSizeKey = "LineJumpSize";

   public static final byte foreignKeyArrowHeadOption0 = 0;
   public static final byte foreignKeyArrowHeadOption1 = 1;
   public static final byte foreignKeyArrowHeadOption2 = 2;
   public static final byte foreignKeyArrowHeadOption3 = 3;
   public static final byte foreignKeyArrowHeadOption4 = 4;
   public static final byte foreignKeyArrowHeadOption5 = 5;
   public static final byte foreignKeyArrowHeadOption6 = 6;
   /**
    * Seven values, 0 to 6, with the default at 2.
    */
   public static final byte foreignKeyArrowHeadDefault = foreignKeyArrowHeadOption2;
   public static final String foreignKeyArrowHeadSizeKey = "ForeignKeyArrowHeadSize";

   public static final boolean showTableRecordEditorDefault = false;
   public static final String showTableRecordEditorKey = "ShowTableRecordEditor";
   public static final int tableRecordEditorHeightDefault = 250;
   public static final String tableRecordEditorHeightKey = "TableRecordEditorHeight";
   public static final byte tableRecordEditorOption0 = 0;
   public static final byte tableRecordEditorOption1 = 1;
   public static final byte tableRecordEditorOption2 = 2;
   public static final byte tableRecordEditorDefault = tableRecordEditorOption0;
   public static final String tableRecordEditorCollapsedModeKey = "TableRecordEditorCollapsedMode";
   public static final String viewEditorColumnWidthKey = "ViewEditorColumnWidth";

   public static final boolean stateShowPrePostconditionDefault = true;
   public static final String stateShowPrePostconditionAndbodyOfInternalActivitiesKey = "StateShowPrePostconditionAndbodyOfInternalActivities";

   public static final boolean businessRuleSynchronizeSelectionDefault = true;
   public static final String businessRuleSynchronizeSelectionKey = "BusinessRuleSynchronizeSelection";

   /**
    * A separate literal with the same text as projectNamePlaceholder2. The two are kept in step
    * only by hand, so a change to one must be copied to the other.
    */
   public static final String businessRuleProjectNamePlaceholder = "{project_name}";
   public static final String businessRuleIDPrefixEmptyDefault = "";
   public static final String businessRuleIDPrefixKey = "BusinessRuleIDPrefix";
   /**
    * Same text as businessRuleProjectNamePlaceholder and projectNamePlaceholder2; the same rule
    * about keeping them in step applies.
    */
   public static final String businessRuleIDSuffixPlaceholder = "{project_name}";
   public static final String businessRuleIDSuffixEmptyDefault = "";
   public static final String businessRuleIDSuffixKey = "BusinessRuleIDSuffix";
   /**
    * Same value and pattern as the actor and use case digit counts: -1, with the default tied to
    * it.
    */
   public static final int businessRuleIDNumOfDigitsMinusOne = -1;
   public static final int businessRuleIDNumOfDigitsDefault = businessRuleIDNumOfDigitsMinusOne;
   public static final String businessRuleIDNumOfDigitsKey = "BusinessRuleIDNumOfDigits";


   public static final byte businessRuleOption0 = 0;
   public static final byte businessRuleOption1 = 1;
   public static final byte businessRuleOption2 = 2;
   public static final byte businessRuleOption3 = 3;


}
