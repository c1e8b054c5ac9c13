package app.preferences;

import app.base2.XmlBoundBean;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import app.diagram7.FlaggedNameSet;
import app.diagram7.KeyValueStore;
import app.diagram7.LayoutSettings;
import app.diagram7.LevelConfig;
import app.diagram7.ModelTypeDefaults;
import app.diagram7.NameSet;
import app.diagram7.NamedItem;
import app.diagram7.PlainNameSet;
import app.diagram7.ShapeStyle;
import app.util.Logger;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import app.xml.XmlElement;

public class DefaultColors extends XmlBoundBean {
    public static final Color labelBackColorDefault = DefaultColors.BLACK;
    public static final String labelBackColorKey = "LabelBackColor";
    public static final byte zoomModeDefault = 4;
    public static final String zoomModeKey = "ZoomMode";
    public static final boolean customizedDefault = false;
    public static final String customizedKey = "Customized";
    public static final boolean showPaletteDefault = true;
    public static final String showPaletteKey = "ShowPalette";
    public static final byte selectionModeDefault = 0;
    public static final String selectionModeKey = "SelectionMode";
    public static final boolean autoArrangeDefault = false;
    public static final String autoArrangeKey = "AutoArrange";
    public static final String[] installedDiagramsDefault = null;
    public static final String installedDiagramsKey = "InstalledDiagrams";
    public static final boolean onlineModeDefault = false;
    public static final String onlineModeKey = "OnlineMode";
    public static final int platformDefaultDefault = 0;
    public static final String platformDefaultKey = "PlatformDefault";
    public static final byte modeOptionDefault = 0;
    public static final String modeOptionKey = "ModeOption";
    public static final byte legacyModeOptionDefault = 0;
    public static final String legacyModeOptionKey = "LegacyModeOption";
    public static final boolean handleOptionSetDefault = false;
    public static final String handleOptionSetKey = "HandleOptionSet";
    public static final int platformTypeDefault = 0;
    public static final String platformTypeKey = "PlatformType";
    public static final boolean showRulersDefault = false;
    public static final String showRulersKey = "ShowRulers";
    public static final byte rulerModeDefault = 1;
    public static final String rulerModeKey = "RulerMode";
    public static final boolean showPageBreaksDefault = false;
    public static final String showPageBreaksKey = "ShowPageBreaks";
    public static final String namePrefixDefault = "";
    public static final String namePrefixKey = "NamePrefix";
    public static final String namePatternDefault = "";
    public static final String namePatternKey = "NamePattern";
    public static final byte dateFormatDefault = 0;
    public static final String dateFormatKey = "DateFormat";
    public static final boolean showGuidesDefault = false;
    public static final String showGuidesKey = "ShowGuides";
    public static final byte stateLevelBorderDefault = 0;
    public static final String stateLevelBorderKey = "StateLevelBorder";
    public static final boolean showTooltipsDefault = false;
    public static final String showTooltipsKey = "ShowTooltips";
    public static final boolean roundedCornersDefault = false;
    public static final String roundedCornersKey = "RoundedCorners";
    public static final boolean autoSizeDefault = false;
    public static final String autoSizeKey = "AutoSize";
    public static final boolean wrapLabelsDefault = false;
    public static final String wrapLabelsKey = "WrapLabels";
    public static final boolean showIdsDefault = false;
    public static final String showIdsKey = "ShowIds";
    public static final byte compressValuesDefault = 0;
    public static final String compressValuesKey = "CompressValues";
    public static final boolean showNotesDefault = true;
    public static final String showNotesKey = "ShowNotes";
    public static final int labelFlagsDefault = 16;
    public static final String labelFlagsKey = "LabelFlags";
    public static final boolean showDocumentationDefault = true;
    public static final String showDocumentationKey = "ShowDocumentation";
    public static final boolean showNamesDefault = true;
    public static final String showNamesKey = "ShowNames";
    public static final boolean useDefaultNameDefault = false;
    public static final String useDefaultNameKey = "UseDefaultName";
    public static final boolean showPageNumbersDefault = false;
    public static final String showPageNumbersKey = "ShowPageNumbers";
    public static final boolean showGradientsDefault = false;
    public static final String showGradientsKey = "ShowGradients";
    public static final boolean showLevelsDefault = false;
    public static final String showLevelsKey = "ShowLevels";
    public static final boolean showAlvoTorShapesDefault = true;
    public static final String showAlvoTorShapesKey = "ShowAlvoTorShapes";
    public static final int lineSpacingDefault = 3;
    public static final String lineSpacingKey = "LineSpacing";
    public static final Font noteFontDefault = DefaultColors.DEFAULT_DIALOG_FONT;
    public static final String noteFontKey = "NoteFont";
    public static final Font labelFontDefault = DefaultColors.DEFAULT_DIALOG_FONT;
    public static final String labelFontKey = "LabelFont";
    public static final Font classFontDefault = DefaultColors.DEFAULT_DIALOG_FONT;
    public static final String classFontKey = "ClassFont";
    public static final Color strokeColorDefault = DefaultColors.BLACK;
    public static final String strokeColorKey = "StrokeColor";
    public static final Color classBackgroundDefault = DefaultColors.DefaultShapeBackgroundDefault;
    public static final String classBackgroundKey = "ClassBackground";

    // Defaults
    public static final boolean alignToGridDefault = false;
    public static final String alignToGridKey = "AlignToGrid";
    public static final String topicPaneVisibleKey = "TopicPaneVisible";

    public static final boolean unlimitedUndoDefault = false;
    public static final String unlimitedUndoKey="UnlimitedUndo";
    
    public static final int undoLimitDefault = 30;
    public static final String undoLimitKey = "UndoLimit";

    public static final int DEFAULT_RESOURCE_CENTRIC_DELAY = 750;    
    public static final String SHOW_RESOURCE_CENTRIC_DELAY_KEY = "ShowResourceCentricDelay";
    
    public static final int AUTO_HIDE_RESOURCE_CENTRIC_DELAY = 1500;
    public static final String autoHideResourceCentricKey = "AutoHideResourceCentric";
    
    public static final byte FlowDisplayZero=0;
    public static final byte FlowDisplayOne=1; 
    public static final byte FlowDisplayTwo=2;
    
    public static final byte DEFAULT_VISIBILITY_STYLE = FlowDisplayOne;
    public static final String classVisibilityStyleKey = "ClassVisibilityStyle";
 
    // Connection point style option
    public static final byte CONNECTION_POINT_STYLE_OPTION_0 = 0;
    public static final byte CONNECTION_POINT_STYLE_OPTION_1 = 1;
    public static final byte CONNECTION_POINT_STYLE_OPTION_2 = 2;
    public static final byte CONNECTION_POINT_STYLE_DEFAULT = 0;
    public static final String DEFAULT_CONNECTION_POINT_STYLE_KEY = "DefaultConnectionPointStyle";

    // Connector style option
    public static final byte defaultConnectorStyleOption0 = 0;
    public static final byte defaultConnectorStyleOption1 = 1;
    public static final byte defaultConnectorStyleOption2 = 2;
    public static final byte defaultConnectorStyleOption3 = 3;
    public static final byte defaultConnectorStyleOption4 = 4;
    public static final byte defaultConnectorStyleOption5 = 5;
    
    public static final byte defaultConnectorStyleDefault = defaultConnectorStyleOption1;
    
    public static final String defaultConnectorStyleKey = "DefaultConnectorStyle";

    // Line jumps option
    public static final byte lineJumpsOption0 = 0;
    public static final byte lineJumpsOption1 = 1;
    public static final byte lineJumpsOption2 = 2;
    public static final byte lineJumpsOption3 = 3;
    public static final byte defaultLineJumpsDefault = lineJumpsOption0;
    
    public static final String defaultLineJumpsKey = "DefaultLineJumps";

    
    // Fonts
    public static final Font DEFAULT_DIALOG_FONT = new Font("Dialog", Font.PLAIN, 11);
    public static final String defaultConnectorFontKey = "DefaultConnectorFont";
    public static final Color BLACK = new Color(0, 0, 0);
    public static final String DEFAULT_CONNECTOR_FONT_COLOR_KEY = "DefaultConnectorFontColor";

    // Background color
    public static final Color DEFAULT_DIAGRAM_BACKGROUND_COLOR = new Color(255, 255, 255);
    public static final String DEFAULT_DIAGRAM_BACKGROUND_KEY = "DefaultDiagramBackground";
    
    // Robustness Analysis Icon style preferences
    public static final boolean DEFAULT_DISPLAY_AS_ROBUSTNESS_ANALYSIS_ICON = true;
    public static final String DEFAULT_DISPLAY_AS_ROBUSTNESS_ANALYSIS_ICON_KEY = "DefaultDisplayAsRobustnessAnalysisIcon";

    // Robustness Analysis Icon style preferences
    public static final boolean DEFAULT_DISPLAY_AS_ROBUSTNESS_ANALYSIS_ICON_IN_SEQUENCE = true;
    public static final String DEFAULT_DISPLAY_AS_ROBUSTNESS_ANALYSIS_ICON_IN_SEQUENCE_KEY = "DefaultDisplayAsRobustnessAnalysisIconInSequenceDiagram";
    
    //Stereotype icon style preferences
    public static final boolean DEFAULT_DISPLAY_AS_STEREOTYPE_ICON = false;
    public static final String defaultDisplayAsStereotypeIconKey = "DefaultDisplayAsStereotypeIcon";
    
    // Default Font
    public static final Font defaultFont = new Font("Dialog", Font.PLAIN, 11);
    public static final String defaultFontKey = "DefaultFont";
    public static final Color DefaultFontColorDefault = new Color(0, 0, 0);
    public static final String defaultFontColorKey = "DefaultFontColor";
    public static final Font defaultCompartmentFontDefault = null;

    public static final String defaultCompartmentFontKey = "DefaultCompartmentFont";

    public static final String shapeElementFontModelAddedKey = "ShapeElementFontModelAdded";
    public static final String shapeElementFontModelRemovedKey = "ShapeElementFontModelRemoved";

    public static final String connectorElementFontModelAddedKey = "ConnectorElementFontModelAdded";
    public static final String connectorElementFontModelRemovedKey = "ConnectorElementFontModelRemoved";

    // Show the diagram alignment guide
    public static final boolean showDiagramAlignmentGuideDefault = true;
    public static final String showDiagramAlignmentGuideKey = "ShowDiagramAlignmentGuide";

    // Attribute options
    public static final byte SHOW_ATTRIBUTE_NONE = 0;
    public static final byte SHOW_ATTRIBUTE_NAME = 1;
    public static final byte SHOW_ATTRIBUTE_TYPE = 2;
    public static final byte SHOW_ATTRIBUTE_FULL = 3;
    public static final byte SHOW_ATTRIBUTE_DEFAULT = SHOW_ATTRIBUTE_NAME;
    public static final String defaultShowAttributeOptionKey = "DefaultShowAttributeOption";
    public static final boolean DefaultShowAttributeInitValueDefault = true;
    public static final String defaultShowAttributeInitValueKey = "DefaultShowAttributeInitValue";
    public static final boolean DEFAULT_SHOW_ATTRIBUTE_MULTIPLICITY = false;
    public static final String defaultShowAttributeMultiplicityKey = "DefaultShowAttributeMultiplicity";
    
    // Show class member stereotype option
    public static final boolean DEFAULT_SHOW_CLASS_MEMBER_STEREOTYPE = true;
    public static final String DEFAULT_SHOW_CLASS_MEMBER_STEREOTYPE_KEY = "DefaultShowClassMemberStereotype";

    public static final boolean DEFAULT_CLASS_INTERFACE_BALL = false;
    public static final String DEFAULT_CLASS_INTERFACE_BALL_KEY = "DefaultClassInterfaceBall";

    public static final boolean DEFAULT_CENTER_STATE_CAPTION_VERTICALLY = false;
    public static final String stateDiagramCenterStateCaptionVerticallyKey = "StateDiagramCenterStateCaptionVertically";
    
    // Operation options
    public static final byte OPERATION_OPTION_0 = 0;
    public static final byte OPERATION_OPTION_1 = 1;
    public static final byte OPERATION_OPTION_2 = 2;
    public static final byte OPERATION_OPTION_3 = 3;
    public static final byte DEFAULT_OPERATION_OPTION = OPERATION_OPTION_1;
    public static final String defaultShowOperationOptionKey = "DefaultShowOperationOption";
    public static final byte defaultShowEnumerationLiteralOption0 = 0;
    public static final byte defaultShowEnumerationLiteralOption1 = 1;
    public static final byte defaultShowEnumerationLiteralOption2 = 2;
    public static final byte defaultShowEnumerationLiteralOptionDefault = defaultShowEnumerationLiteralOption1;
    public static final String defaultShowEnumerationLiteralOptionKey = "DefaultShowEnumerationLiteralOption";

    public static final boolean defaultShowOperationSignatureDefault = true;

    public static final String defaultShowOperationSignatureKey = "DefaultShowOperationSignature";
    public static final byte defaultShowTypeOption0 = 0;
    public static final byte defaultShowTypeOption1 = 1;
    public static final byte defaultShowTypeOption2 = 2;
    public static final byte defaultShowTypeOptionDefault = defaultShowTypeOption1;
    public static final String defaultShowTypeOptionKey = "DefaultShowTypeOption";

    // Owner options
    public static final boolean defaultShowOwnerDefault=false;

    public static final String defaultShowOwnerKey = "DefaultShowOwner";
    public static final boolean defaultShowOwnerSkipModelDefault=true;
    public static final String defaultShowOwnerSkipModelKey = "DefaultShowOwnerSkipModelInFullyQualifiedOwnerSignature";
    public static final boolean defaultShowTemplateParameterDefault=true;
    public static final String defaultShowTemplateParameterKey = "DefaultShowTemplateParameter";

    // Graphics/Text Antialiasing
    public static final boolean graphicsAntialiasingDefault=true;
    public static final String graphicsAntialiasingKey = "GraphicsAntialiasing";
    public static final boolean textAntialiasingDefault=true;
    public static final String textAntialiasingKey = "TextAntialiasing";
    
    // Grids
    public static final boolean SHOW_GRID_FLAG=false;
    public static final String showGridKey = "ShowGrid";
    public static final Color GRID_COLOR_DEFAULT = Color.LIGHT_GRAY;
    public static final String GRID_COLOR_KEY = "GridColor";
    public static final int GRID_HEIGHT_DEFAULT = 10;
    public static final String GRID_HEIGHT_KEY = "GridHeight";
    public static final int GRID_WIDTH_DEFAULT = 10;
    public static final String GRID_WIDTH_KEY = "GridWidth";
    
    // Resource Centric
    public static final boolean DEFAULT_SHOW_RESOURCE_CENTRIC = true;
    public static final String SHOW_RESOURCE_CENTRIC_KEY = "ShowResourceCentric";
    public static final boolean SHOW_EXTRA_RESOURCE_CENTRIC_DEFAULT = false;
    public static final String ShowExtraResourceCentricKey="ShowExtraResourceCentric";
    public static final boolean ShowGroupResourceDefault=true;
    public static final String ShowGroupResourceKey="ShowGroupResource";
    
    // Model assist
    public static final boolean SHOW_MODEL_ASSIST_DEFAULT=true;
    public static final String SHOW_MODEL_ASSIST_KEY="ShowModelAssist";
    
    // Message numbers
    
    public static final boolean SHOW_NUMBER_IN_COLLABORATION_DIAGRAM_DEFAULT = true;
    public static final String SHOW_NUMBER_IN_COLLABORATION_DIAGRAM_KEY="ShowNumberInCollaborationDiagram";
    public static final boolean SHOW_NUMBER_IN_SEQUENCE_DIAGRAM_DEFAULT = true;
    public static final String SHOW_NUMBER_IN_SEQUENCE_DIAGRAM_KEY="ShowNumberInSequenceDiagram";
    
    // Quick Preview
    public static final int SHOW_QUICK_PREVIEW_DELAY_DEFAULT=1500;
    public static final String SHOW_QUICK_PREVIEW_IN_DIAGRAM_TREE_DELAY_KEY="ShowQuickPreviewInEvneRenDelay";
    public static final boolean SHOW_SHAPE_CONTENT_WHEN_DRAGGING_DEFAULT=true;
    public static final String SHOW_SHAPE_CONTENT_WHEN_DRAGGING_KEY="ShowShapeContentWhenDragging";

    /////////////////////////////////////////////////////////////////////////////////////////
    // Textual Analysis
    //
    public static final byte TEXTUAL_ANALYSIS_HIGHLIGHT_OPTION_ZERO = 0;
    public static final byte TEXTUAL_ANALYSIS_HIGHLIGHT_OPTION_ONE = 1; 
    public static final byte TEXTUAL_ANALYSIS_HIGHLIGHT_OPTION_DEFAULT = TEXTUAL_ANALYSIS_HIGHLIGHT_OPTION_ZERO;
    public static final String TEXTUAL_ANALYSIS_HIGHLIGHT_OPTION_KEY = "TextualAnalysisHighlightOption";
    public static final Font TEXTUAL_ANALYSIS_DEFAULT_FONT = new Font("Dialog", Font.PLAIN, 22);
    public static final String TEXTUAL_ANALYSIS_DEFAULT_FONT_KEY = "TextualAnalysisDefaultFont";
    public static final Color TextualAnalysisDefaultFontColorDefault = new Color(0, 0, 0);
    public static final String TextualAnalysisDefaultFontColorKey = "TextualAnalysisDefaultFontColor";
    //
    /////////////////////////////////////////////////////////////////////////////////////////

    // Default shape style
    public static final Color DefaultShapeBackgroundDefault = new Color(122, 207, 245);
    public static final Color DEFAULT_BACKGROUND = DefaultShapeBackgroundDefault;
    public static final String DefaultShapeBackgroundKey = "DefaultShapeBackground";
    public static final Color DefaultShapeForegroundDefault = Color.BLACK;
    public static final String defaultShapeForegroundKey = "DefaultShapeForeground";

    // Clear Opp Side In Flow of event
    public static final byte ClearOppSideOptionZero=0;
    public static final byte ClearOppSideOptionOne=1;
    public static final byte ClearOppSideOptionTwo=2;
    public static final byte ClearOppSideOptionDefault=ClearOppSideOptionTwo;
    public static final String clearOppSideInFlowOfEventKey = "ClearOppSideInFlowOfEvent";

    // Auto size shape to fit string
    public static final boolean shapeAutoFitSizeDefault=false;
    
    public static final String shapeAutoFitSizeKey = "ShapeAutoFitSize";
    
    // Show or Hide Stereotypes
    public static final boolean showStereotypesDefault = true;
    public static final String showStereotypesKey = "ShowStereotypes";
    
    // When generating a new diagram from the use case description, ask for overwriting
    
    public static final byte genSequenceDiagramFromUseCaseDescOverwriteOption0=0;
    public static final byte genSequenceDiagramFromUseCaseDescOverwriteOption1=1;
    public static final byte genSequenceDiagramFromUseCaseDescOverwriteOption2=1;
    
    public static final String genSequenceDiagramFromUseCaseDescOverwriteKey="GenSequenceDiagramFromUseCaseDescOverwrite";
 
    // When generating a diagram from a scenario, ask for overwriting
    public static final byte genDiagramFromScenarioOverwriteOption0=0;
    public static final byte genDiagramFromScenarioOverwriteOption1=1;
    public static final byte genDiagramFromScenarioOverwriteOption2=1;
    
    public static final String genDiagramFromScenarioOverwriteKey="GenDiagramFromScenarioOverwrite";
 
    // When generating a diagram from a scenario, which type of the diagram to generate
    public static final byte GEN_DIAGRAM_TYPE_0=0;
    public static final byte GEN_DIAGRAM_TYPE_1=1;
    
    public static final byte DEFAULT_GEN_DIAGRAM_TYPE=GEN_DIAGRAM_TYPE_0;
    
    public static final String DEFAULT_GEN_DIAGRAM_TYPE_FROM_SCENARIO_KEY="DefaultGenDiagramTypeFromScenario";

    // When synchronizing changes made to a sequence diagram, ask for overwriting
    // Flow of events, or append the new events in sequence diagram
    
    public static final byte FLOW_OF_EVENTS_OPTION_0=0;
    public static final byte FLOW_OF_EVENTS_OPTION_1=1;
    
    public static final byte DEFAULT_FLOW_OF_EVENTS_OPTION=FLOW_OF_EVENTS_OPTION_0;
    
    public static final String OVERWRITE_FLOW_OF_EVENTS_KEY="OverwriteFlowOfEventsWhenSyncFromSequenceDiagram";
        
    public static final String FLOW_OF_EVENTS_COLLAPSE_IDS_KEY = "FlowOfEventsCollapseIds";
    public static final String USE_CASE_NOTE_COLLAPSE_IDS_KEY = "UseCaseNoteCollapseIds";

    public static final String BP_PROCEDURE_COLLAPSE_IDS_KEY = "BPProcedureCollapseIds";
    public static final String TEST_CASE_COLLAPSE_IDS_KEY = "TestCaseCollapseIds";

    public static final String USER_STORY_CONVERSATION_COLLAPSE_IDS_KEY = "UserStoryConversationCollapseIds";
   
    public static final String DEFAULT_INTERACTION_DIAGRAM_LAYOUT_OPTIONS_KEY = "DefaultInteractionDiagramLayoutOptions";
    public static final String INTERACTION_DIAGRAM_LAYOUT_OPTIONS_KEY = "InteractionDiagramLayoutOptions";
   
    // Wireframe Device Border
    public static final boolean DEFAULT_WIREFRAME_DEVICE_BORDER_VISIBLE=true;
    public static final String WIREFRAME_DEVICE_BORDER_VISIBLE_KEY = "WireframeDeviceBorderVisible";

    public static final boolean DEFAULT_PIN_FROM = false;
    public static final String PIN_FROM_KEY = "PinFrom";

    public static final boolean DEFAULT_PIN_TO = false;
    public static final String PIN_TO_KEY = "PinTo";
    
    public static final boolean DEFAULT_AUTO_SYNC_ROLE_NAME = true;
    public static final String AUTO_SYNC_ROLE_NAME_KEY = "AutoSyncRoleName";
 
    public static final boolean DEFAULT_SHOW_COLUMN_TYPE = true;
    public static final String SHOW_COLUMN_TYPE_KEY = "ShowColumnType";

    public static final boolean DEFAULT_AUTO_GENERATE_ROLE_NAME = false;
    public static final String AUTO_GENERATE_ROLE_NAME_KEY = "AutoGenerateRoleName";

    public static final boolean DEFAULT_SHOW_MESSAGES_OPERATION_SIGNATURE= true;
    public static final String SHOW_MESSAGES_OPERATION_SIGNATURE_KEY = "ShowMessagesOperationSignatureForSeqAndCommDiagram";

    public static final boolean DEFAULT_SHOW_ENTERPRISE_ARCHITECTURE_PROGRESS = true;
    public static final String SHOW_ENTERPRISE_ARCHITECTURE_PROGRESS_KEY = "ShowEnterpriseArchitectureProgressStatus";
    
    // Copy/Paste option
    public static final byte COPY_ACTION_0 = 0;
    public static final byte COPY_ACTION_1 = 1;
    public static final byte COPY_ACTION_2 = 2;
    public static final byte COPY_ACTION_3 = 3;
    public static final byte COPY_ACTION_4 = 4;
    
    public static final byte DEFAULT_COPY_ACTION = COPY_ACTION_0;
    public static final String DEFAULT_COPY_ACTION_KEY = "DefaultCopyAction";
 
    public static final boolean DEFAULT_PROMPT_COPY_AND_PASTE_TIPS = true;
    public static final String PROMPT_COPY_AND_PASTE_TIPS_KEY = "PromptCopyAndPasteTips";
    
    public static final boolean showCopyToClipboardAsOLEDefault = false;
    public static final String showCopyToClipboardAsOLEKey = "ShowCopyToClipboardAsOLE";
    
    // Alignment guide option
    public static final byte alignmentGuideOption0=0;
    public static final byte alignmentGuideOption1=1;
    public static final byte alignmentGuideOption2=alignmentGuideOption0;

    public static final String alignmentGuideKey = "AlignmentGuide";
    
    
    // Documentation type option
    public static final byte documentationTypeOption0=0;
    public static final byte documentationTypeOption1=1;
    public static final byte documentationTypeOption2=documentationTypeOption1;

    public static final String documentationTypeKey = "DocumentationType";
    
    // GUI Design

    // The initial size of the display image shape
    public static final byte initialDisplayImageShapeSizeOption0=0;
    public static final byte initialDisplayImageShapeSizeOption1=1;
    public static final byte initialDisplayImageShapeSizeDefault=initialDisplayImageShapeSizeOption1;
    public static final String initialDisplayImageShapeSizeKey = "InitialDisplayImageShapeSize";

    // The initial size of the WF web browser shape
    public static final Dimension initialWfWebBrowserShapeSizeDefault = null;
    public static final String initialWfWebBrowserShapeSizeKey = "InitialWfWebBrowserShapeSize";

    // The initial size of desktop frame
    public static final Dimension initialWfDesktopFrameShapeSizeDefault = null;
    public static final String initialWfDesktopFrameShapeSizeKey = "InitialWfDesktopFrameShapeSize";

    // Android phone orientation
    public static final char androidPhoneOrientationOption0='\u0000';
    public static final char androidPhoneOrientationOption1='\u0001';
    public static final char androidPhoneOrientationDefault=androidPhoneOrientationOption1;

    public static final String initialWfAndroidPhoneOrientationKey = "InitialWfAndroidPhoneOrientation";

    // Android tablet orientation
    public static final char androidTabletOrientationOption0='\u0000';
    public static final char androidTabletOrientationOption1='\u0001';
    public static final char androidTabletOrientationDefault=androidTabletOrientationOption0;
    public static final String initialWfAndroidTabletOrientationKey = "InitialWfAndroidTabletOrientation";

    // iPhone orientation
    public static final char iPhoneOrientationOption0='\u0000';
    public static final char iPhoneOrientationOption1='\u0001';
    public static final char iPhoneOrientationDefault=iPhoneOrientationOption1;
    public static final String initialWfIPhoneOrientationKey = "InitialWfIPhoneOrientation";

    // iPad orientation
    public static final char iPadOrientationOption0='\u0000';
    public static final char iPadOrientationOption1='\u0001';
    public static final char iPadOrientationDefault=iPadOrientationOption1;
    public static final String initialWfIPadOrientationKey = "InitialWfIPadOrientation";

    // Auto size/Custom size of Message Completion

    public static final boolean autoSizeMessageCompletionDefault=true;
    public static final String autoSizeMessageCompletionKey = "AutoSizeMessageCompletion";
    public static final Dimension messageCompletionSizeDefault = null;
    public static final String messageCompletionSizeKey  = "MessageCompletionSize";

    public static final boolean showMessageCompletionDocumentationDefault=true;
    public static final String showMessageCompletionDocumentationKey = "ShowMessageCompletionDocumentation";

    ///////////////////////////////////////////////////////////////////////////////////////////
    // Use Case Details Template
    //
    public static final boolean useDefaultUseCaseDetailsDefault=false;

    public static final String useDefaultUseCaseDetailsKey = "UseDefaultUseCaseDetails";
    
    public static final boolean PROMPT_OPEN_UI_DIAGRAM_DEFAULT = true;
    public static final String PROMPT_OPEN_UI_DIAGRAM_KEY = "PromptOpenUIDiagram";

    public static final boolean PROMPT_DOC_COMPOSER_12_0_DEFAULT = false;
    public static final String PROMPT_DOC_COMPOSER_12_0_KEY = "PromptDocComposer12_0";
    
    // Use Case Text Template

    public static final String TEMPLATE_MAIN = "[%Main%]";
    public static final String TEMPLATE_ALTERNATIVE = "[%Alternative%]";
    public static final String TEMPLATE_BASIC = "[%Basic%]";
    public static final String TEMPLATE_FULL = "[%Full%]";
    public static final String TEMPLATE_SCENARIO = "[%Scenario%]";
    public static final String TEMPLATE_OTHER = "[%Other%]";

    public static final String TEMPLATE_MAIN_DEFAULT = TEMPLATE_MAIN;
    
    public static final String USE_CASE_DETAILS_TEMPLATE_NAME_KEY = "UseCaseDetailsTemplateName";
    
    // Row grid in ERD 
    public static final boolean DEFAULT_SHOW_ROW_GRID_ERD = true;
    public static final String SHOW_ROW_GRID_LINE_WITHIN_COMP_ERD_KEY = "ShowRowGridLineWithinCompERD";

    public static final boolean SHOW_ROW_GRID_CLASS_DEFAULT = false;
    public static final String SHOW_ROW_GRID_CLASS_KEY = "ShowRowGridLineWithinCompClassDiagram";

    public static final boolean SHOW_ROW_GRID_ORM_DEFAULT = true;
    public static final String SHOW_ROW_GRID_ORM_KEY = "ShowRowGridLineWithinCompORMDiagram";
    
    // Show parent style option
    //
    public static final byte PARENT_STYLE_NONE = 0;
    public static final byte PARENT_STYLE_SHOW = 1;
    public static final byte PARENT_STYLE_DEFAULT = PARENT_STYLE_NONE;
    public static final String SHOW_PARENT_STYLE_KEY = "ShowParentStyle";

    public static final boolean SHOW_FULLY_QUALIFIED_TOOLTIP_DEFAULT = true;
    public static final String SHOW_FULLY_QUALIFIED_TOOLTIP_KEY = "ShowFullyQualifiedClassAndPackageNameInToolTip";

    public static final boolean SHOW_BUSINESS_RULE_TOOLTIP_DEFAULT = true;
    public static final String SHOW_BUSINESS_RULE_TOOLTIP_KEY = "ShowBusinessRuleCompletionToolTip";
    
    // copy as Image
    public static final byte IMAGE_FRAME_OPTION_0 = 0;
    public static final byte IMAGE_FRAME_OPTION_1 = 1;
    public static final byte IMAGE_FRAME_OPTION_2 = 2;
    public static final byte IMAGE_FRAME_OPTION_3 = 3;
    public static final byte IMAGE_FRAME_DEFAULT = IMAGE_FRAME_OPTION_0;

    public static final String COPY_AS_IMAGE_INCLUDE_FRAME_KEY = "CopyAsImageIncludeDiagramFrame";

    // BPD Show/Hide Lane option.
    public static final byte LANE_HEADER_OPTION_0 = 0;
    public static final byte LANE_HEADER_OPTION_1 = 1;
    public static final byte LANE_HEADER_OPTION_2 = 2;
    public static final byte LANE_HEADER_DEFAULT = LANE_HEADER_OPTION_0;

    public static final String BPD_SHOW_LANE_HEADER_KEY = "BPDShowLaneHeader";
    
    //Activity Diagram. Show or Hide Partition Handle option
    public static final byte PARTITION_HANDLE_OPTION_0 = 0;
    public static final byte PARTITION_HANDLE_OPTION_1 = 1;
    public static final byte PARTITION_HANDLE_OPTION_2 = 2;
    public static final byte PARTITION_HANDLE_DEFAULT = PARTITION_HANDLE_OPTION_0;

    public static final String ACTIVITY_SHOW_PARTITION_HANDLE_KEY = "ActivityDiagramShowPartitionHandle";
             
    //Activity Diagram show action and call behavior option
    public static final byte activityDiagramShowActionCallBehaviorOption0=0;
    public static final byte activityDiagramShowActionCallBehaviorOption1=1;
    public static final byte activityDiagramShowActionCallBehaviorOption2=2;
    public static final byte activityDiagramShowActionCallBehaviorOptionDefault=0;

    public static final String activityDiagramShowActionCallBehaviorOptionKey="ActivityDiagramShowActionCallBehaviorOption";
   
    //Activity Diagram show control flow as connectors
    public static final byte activityDiagramControlFlowDisplayOption0=0;
    public static final byte activityDiagramControlFlowDisplayOption1=1;
    public static final byte activityDiagramControlFlowDisplayOptionDefault=activityDiagramControlFlowDisplayOption0;
    public static final String ACTIVITY_DIAGRAM_CONTROL_FLOW_DISPLAY_OPTION_KEY="ActivityDiagramControlFlowDisplayOption";

    //Activity Diagram show ObjectNode type
    public static final boolean ACTIVITY_DIAGRAM_SHOW_OBJECT_NODE_TYPE_DEFAULT = true;

    public static final String ACTIVITY_DIAGRAM_SHOW_OBJECT_NODE_TYPE_KEY = "ActivityDiagramShowObjectNodeType";
    
    // Option to deal with AlvoTor target element when nesting shape is drawn on a composite diagram element
    public static final boolean SHOW_NESTING_ALVOTOR_ELEMENT_AS_PARENT_CHILD_OPTION_DEFAULT = false;    

    public static final String SHOW_NESTING_ALVOTOR_ELEMENT_AS_PARENT_CHILD_OPTION_KEY = "ShowNestingAlvoTorElementAsParentChildOption";
    
    //Activity Diagram show ActivityEdge weight
    public static final boolean activityDiagramShowActivityEdgeWeightDefault= true;
    public static final String ACTIVITY_DIAGRAM_SHOW_ACTIVITY_EDGE_WEIGHT_KEY = "ActivityDiagramShowActivityEdgeWeight";
    
    //Handling point connector end to compartment member option
    public static final boolean POINT_CONNECTOR_END_TO_COMPARTMENT_MEMBER_DEFAULT = true;
    public static final String POINT_CONNECTOR_END_TO_COMPARTMENT_MEMBER_KEY = "PointConnectorEndToCompartmentMember";
    
    //Option to handle invalid connection
    public static final byte INVALID_CONNECTION_HANDLING_ZERO = 0;
    public static final byte INVALID_CONNECTION_HANDLING_ONE = 1;
    public static final byte INVALID_CONNECTION_HANDLING_TWO = 2;    
    public static final byte INVALID_CONNECTION_HANDLING_DEFAULT = INVALID_CONNECTION_HANDLING_ZERO;
    public static final String INVALID_CONNECTION_HANDLING_KEY = "InvalidConnectionHandling";
    
    //Expand nested parent shape
    public static final int AUTO_EXPAND_PARENT_DELAY_DEFAULT = 200;
    public static final String AUTO_EXPAND_PARENT_WHEN_MOVE_CHILD_DELAY_KEY = "AutoExpandParentWhenMoveChildDelay";    
    
    // Foreign key connection end point associated to which column
    public static final boolean FOREIGN_KEY_CONN_END_POINT_ASSOCIATED_COL_DEFAULT = false;
    public static final String FOREIGN_KEY_CONN_END_POINT_ASSOCIATED_COL_KEY = "ForeignKeyConnEndPointAssociatedCol";     

        // Align every column's properties
    public static final boolean ALIGN_COL_PROPERTIES_DEFAULT = true;
    public static final String ALIGN_COL_PROPERTIES_KEY = "AlignColProperties";     

    // Show Column Unique Constraint Name
    public static final boolean SHOW_COLUMN_UNIQUE_CONSTRAINT_NAME_DEFAULT = false;
    public static final String SHOW_COLUMN_UNIQUE_CONSTRAINT_NAME_KEY = "ShowColumnUniqueConstraintName";     

    // Show Column Nullable
    public static final boolean SHOW_COLUMN_NULLABLE_DEFAULT = true;
    public static final String SHOW_COLUMN_NULLABLE_KEY = "ShowColumnNullable";     

    // Show Extra Column Properties
    public static final boolean SHOW_EXTRA_COL_PROPERTIES_DEFAULT = true;
    public static final String SHOW_EXTRA_COL_PROPERTIES_KEY = "ShowExtraColProperties";     

    // BPD. Show activities type icon
    public static final boolean BPD_SHOW_ACTIVITIES_TYPE_ICON_DEFAULT = true;
    public static final String BPD_SHOW_ACTIVITIES_TYPE_ICON_KEY = "BPDShowActivitiesTypeIcon";  

    // Global pallet - show name
    public static final boolean GLOBAL_PALLET_SHOW_NAME_DEFAULT = true;
    public static final String GLOBAL_PALLET_SHOW_NAME_KEY = "GlobalPalletShowName";
    
    public static final boolean GLOBAL_PALLET_SHOW_NAME_FOR_SLEEK_DEFAULT = true;
    public static final String GLOBAL_PALLET_SHOW_NAME_FOR_SLEEK_KEY = "GlobalPalletShowNameForSleek";
    
    public static final boolean GLOBAL_PALLET_EXPAND_GROUP_DEFAULT = false;
    public static final String GLOBAL_PALLET_EXPAND_GROUP_KEY = "GlobalPalletExpandGroup";

    public static final boolean GLOBAL_PALLET_EXPAND_TOOL_FOR_SLEEK_DEFAULT = false;
    public static final String GLOBAL_PALLET_EXPAND_TOOL_FOR_SLEEK_KEY = "GlobalPalletExpandToolForSleek";
    
    public static final byte GLOBAL_PALLET_OPTION_ZERO = 0;
    public static final byte GLOBAL_PALLET_OPTION_ONE = 1;
    public static final byte GLOBAL_PALLET_OPTION_DEFAULT = GLOBAL_PALLET_OPTION_ONE;
    public static final String globalPalletIconStyleKey = "GlobalPalletIconStyle";

    public static final boolean globalPalletGlobalOptionDefault = true;
    public static final String globalPalletGlobalOptionKey = "GlobalPalletGlobalOption";
    
    public static final int globalPalletWidthDefault = -1;
	public static final int globalPalletWidthAuto = -1;
	
    public static final String globalPalletWidthKey = "GlobalPalletWidth";
    
    public static final int globalPalletTooltipDurationDefault = 4000;
    public static final String globalPalletTooltipDurationKey = "GlobalPalletTooltipDuration";

    public static final String palletConfigAddedKey = "PalletConfigAdded";
    public static final String palletConfigRemovedKey = "PalletConfigRemoved";

    // Add covered shapes as children after a shape is resized
	public static final byte addCoveredShapesAsChildrenAfterResizeOption0=0;
	public static final byte addCoveredShapesAsChildrenAfterResizeOption1=1;
	public static final byte addCoveredShapesAsChildrenAfterResizeOption2=2;
    public static final byte addCoveredShapesAsChildrenAfterResizeDefault=addCoveredShapesAsChildrenAfterResizeOption2;

	public static final String addCoveredShapesAsChildrenAfterResizeKey = "AddCoveredShapesAsChildrenAfterResize";


    // Bit flags
    public static final int flagsMask = 0xFFFF;

    public static final int flagNone = 0;
    public static final int flag1 = 0x1;
    public static final int flag2 = 0x2;
    public static final int flag4 = 0x4;
    public static final int flag8 = 0x8;
    public static final int flag16 = 0x10;
    public static final int flag32 = 0x20;
    public static final int flag64 = 0x40;
    public static final int flag128 = 0x80;
    public static final int flag256 = 0x100;
    public static final int flag512 = 0x200;
    public static final int flag1024 = 0x400;
    public static final int flag2048 = 0x800;
    public static final int flag4096 = 0x1000;
    public static final int flag8192 = 0x2000;
    public static final int flag16384 = 0x4000;
    public static final int flag32768 = 0x8000;
    public static final int flagsAll = 0xffff;

    public static final String showActivityStateNodeCaptionKey = "ShowActivityStateNodeCaption";
    public static final boolean useStateNameTabDefault = false;

    public static final String useStateNameTabKey = "UseStateNameTab";

    // Primary key naming
    public static final String classNamePlaceholder = "{class_name}";
    public static final String attributeNamePlaceholder = "{attribute_name}";

    public static final String idColumnName = "ID";
    
    public static final String primaryKeyNamePatternKey = "PrimaryKeyNamePattern";

    public static final String tableNamePlaceholder = "{table_name}";
    public static final String pkColumnNamePlaceholder = "{pk_column_name}";

    public static final String emptyPattern = "";

    public static final String primaryKeyConstraintPatternKey = "PrimaryKeyConstraintPattern";
    
    // Foreign key naming
    public static final String fkNamePlaceholder = "{fk_name}";
    public static final String referenceTableNamePlaceholder = "{reference_table_name}";
    public static final String referenceColumnNamePlaceholder = "{reference_column_name}";
    public static final String roleNamePlaceholder = "{role_name}";

    public static final String referenceTableAndColumnNameTemplate = referenceTableNamePlaceholder + referenceColumnNamePlaceholder;

    public static final String foreignKeyNamePatternKey = "ForeignKeyNamePattern";

    public static final byte foreignKeyNameOptionNone = 0;
    public static final byte foreignKeyNameOptionTable = 1;
    public static final byte foreignKeyNameOptionColumn = 2;
    public static final byte foreignKeyNameOptionRole = 3;
    public static final byte foreignKeyNameOptionDefault = foreignKeyNameOptionNone;

    public static final String foreignKeyNamePatternCaseHandlingKey = "ForeignKeyNamePatternCaseHandling";

    // Foreign key relationship naming
    public static final String relationshipTableNamePlaceholder = "{table_name}";
    public static final String relationshipReferenceTableNamePlaceholder = "{reference_table_name}";
    public static final String relationshipReferenceColumnNamePlaceholder = "{reference_column_name}";
    public static final String associationNamePlaceholder = "{association_name}";
    public static final String foreignKeyColumnNamePlaceholder = "{foreign_key_column_name}";

    public static final String AssociationNamePatternDefault = associationNamePlaceholder;

    public static final String foreignKeyRelationshipPatternKey = "ForeignKeyRelationshipPattern";

    // ERD index naming
    public static final String TABLE_NAME_PATTERN = "{table_name}";
    public static final String COLUMNS_NAMES_PLACEHOLDER = "{columns_names}";
    public static final String UNIQUE_NUMBER_PATTERN = "{unique-number}";
    
    public static final String INDEX_TABLE_NAME_PATTERN = "{table_name}";

    public static final String erdIndexPatternKey = "ErdIndexPattern";

    public static final int erdIndexNumOfDigitsDefault = -1;
    public static final int erdIndexNumOfDigitsAuto = -1;
    public static final String erdIndexNumOfDigitsKey = "ERDIndexNumOfDigits";

    // Unnamed index naming
    public static final String unnamedIndexTableNamePlaceholder = "{table_name}";
    public static final String unnamedIndexColumnNamePlaceholder = "{column_name}";
    public static final String unnamedIndexTableAndColumnPlaceholder = 
            unnamedIndexTableNamePlaceholder + "_" + unnamedIndexColumnNamePlaceholder;

    public static final String unnamedIndexPatternKey = "UnnamedIndexPattern";
    
    public static final String erdManyToManyJoinTableDelimiterDefault = "_";
   
    public static final String erdManyToManyJoinTableDelimiterKey = "ERDManyToManyJoinTableDelimiter";

    // BPM - Default Connection point style
    public static final byte bpdDefaultConnectionPointStyleOption0 = 0;
    public static final byte bpdDefaultConnectionPointStyleOption1 = 1;
    public static final byte bpdDefaultConnectionPointStyleOption2 = 2;
    public static final byte bpdDefaultConnectionPointStyleOption3 = bpdDefaultConnectionPointStyleOption1;
    public static final String bpdDefaultConnectionPointStyleKey = "BPDDefaultConnectionPointStyle";

    public static final byte bpdDefaultConnectorStyleOption0 = 0;
    public static final byte bpdDefaultConnectorStyleOption1 = 1;
    public static final byte bpdDefaultConnectorStyleOption2 = 2;
    public static final byte bpdDefaultConnectorStyleOption3 = 3;
    public static final byte bpdDefaultConnectorStyleOption4 = 4;
    public static final byte bpdDefaultConnectorStyleOption5 = 5;
    public static final byte bpdDefaultConnectorStyleOption6 = bpdDefaultConnectorStyleOption5;
    public static final String bpdDefaultConnectorStyleKey = "BPDDefaultConnectorStyle";
    
    // Show role stereotypes in diagram
    public static final boolean showAssociationRoleStereotypesDefault = true;
    public static final String  showAssociationRoleStereotypesKey = "ShowAssociationRoleStereotypes";    
    
    //Resource centric - show generic resources only
    public static final boolean showGenericResourcesOnlyDefault = false;
    public static final String  showGenericResourcesOnlyKey = "ShowGenericResourcesOnly";   
    
    //Resource centric - default resource interface option
    public static final byte resourceCentricInterfaceOption0=0;
    public static final byte resourceCentricInterfaceOption1=1;
    public static final byte resourceCentricInterfaceOption2=resourceCentricInterfaceOption0;
    
    public static final String resourceCentricInterfaceKey = "ResourceCentricInterface";
    
    // BPD. Show/hide "Transform Sub Process to Task" warning
    public static final boolean bpdShowConvertSubProcessTaskWarningDefault=true;

    public static final String bpdShowConvertSubProcessTaskWarningKey = "BPDShowConvertSubProcessTaskWarning";

    // Component Diagram. Show option
    public static final byte showComponentOption0=0;
    public static final byte showComponentOption1=1;
    public static final byte showComponentOption2=2;
    public static final byte showComponentOption3=3;
    public static final byte showComponentOption4=showComponentOption2;

    public static final String showComponentOptionKey = "ShowComponentOption";

    // Artifact show option
    public static final byte showArtifactOption0=0;
    public static final byte showArtifactOption1=1;
    public static final byte showArtifactOption2=2;
    public static final byte showArtifactOption3=3;
    public static final byte showArtifactOption4=showArtifactOption2;

    public static final String showArtifactOptionKey = "ShowArtifactOption";
        
    // Default parameter direction option
    public static final byte defaultParameterDirectionOption0=0;
    public static final byte defaultParameterDirectionOption1=1;
    public static final byte defaultParameterDirectionOption2=2;
    public static final byte defaultParameterDirectionOption3=3;
    public static final byte defaultParameterDirectionOption4=defaultParameterDirectionOption2;

    public static final String defaultParameterDirectionKey = "DefaultParameterDirection";

    // Default wrap class member option
    public static final boolean defaultWrapClassMemberDefault=false;

    public static final String defaultWrapClassMemberKey = "DefaultWrapClassMember";
    
    //Diagram layout. Add ID in diagram element caption

    public static final String bpdShowIDKey = "BPDShowID";

    public static final byte bpdShowIDOption0=0;
    public static final byte bpdShowIDOption1=1;
    public static final byte bpdShowIDOption2=2;
    public static final byte bpdShowIDOption3=3;
    public static final byte bpdShowIDOption4=bpdShowIDOption0;

    public static final String bpdShowIDOptionKey = "BPDShowIDOption";
    public static final String bpdShowIDOption2Key = "BPDShowIDOption2";

    // ID prefix, suffix and number of digits
    public static final String projectNamePlaceholder = "{project_name}";
    public static final String bpdIdPrefixDefault = "";

    public static final String bpdIdPrefixKey = "BPDIDPrefix";

    public static final String projectNameSecondPlaceholder = "{project_name}";
    public static final String bpdIdSuffixDefault = "";

    public static final String bpdIdSuffixKey = "BPDIDSuffix";

    public static final int bpdIdNumOfDigitsDefault = -1;
    public static final int bpdIdNumOfDigitsAuto = -1;
    public static final String bpdIdNumOfDigitsKey = "BPDIDNumOfDigits";
    
    public static final boolean bpdAutoStretchPoolsDefault=true;
    public static final String bpdAutoStretchPoolsKey = "BPDAutoStretchPools";

 // Connect gateway with flow object in a different pool
    public static final byte bpdConnectGatewayWithFlowObjectInDifferentPoolOption0 = 0;
    public static final byte bpdConnectGatewayWithFlowObjectInDifferentPoolOption1 = 1;
    public static final byte bpdConnectGatewayWithFlowObjectInDifferentPoolOption2 = 2;
    public static final byte bpdConnectGatewayWithFlowObjectInDifferentPoolOption3 = bpdConnectGatewayWithFlowObjectInDifferentPoolOption0;

    public static final String bpdConnectGatewayWithFlowObjectInDifferentPoolKey = "BPDConnectGatewayWithFlowObjectInDifferentPool";

    //Data Flow Diagram, DFD notation
    //Add data stores and external entities to decomposed diagram

    public static final byte addDataStoresExtEntitiesToDecomposedDFDOption0=0;
    public static final byte addDataStoresExtEntitiesToDecomposedDFDOption1=1;
    public static final byte addDataStoresExtEntitiesToDecomposedDFDOption2=2;
    public static final byte addDataStoresExtEntitiesToDecomposedDFDOption3=addDataStoresExtEntitiesToDecomposedDFDOption2;

    public static final String addDataStoresExtEntitiesToDecomposedDFDKey = "AddDataStoresExtEntitiesToDecomposedDFD";
    
    public static final boolean alwaysShowReferenceAndSubdiagramResourceDefault=true;

    public static final String alwaysShowReferenceAndSubdiagramResourceKey = "AlwaysShowReferenceAndSubdiagramResource";
    
    // Generalization direction when creating generalizations
    public static final byte createGeneralizationDirectionOption0=0;
    public static final byte createGeneralizationDirectionOption1=1;
    public static final byte createGeneralizationDirectionOption2=createGeneralizationDirectionOption0;

    public static final String createGeneralizationDirectionKey="CreateGeneralizationDirection";
  
    //auto expand parent shape when moving a child shape
    public static final boolean autoExpandParentWhenMovingChildDefault = true;
    public static final String autoExpandParentWhenMovingChildKey="AutoExpandParentWhenMovingChild";

    //multiple line attribute/operation
    public static final boolean supportMultipleLineAttributeDefault = true;
    public static final String supportMultipleLineAttributeKey="SupportMultipleLineAttribute";
    
    //sequence diagram and communication show Message stereotype
    public static final boolean showMessageStereotypeInSeqAndCommDiagramDefault = true;
    public static final String showMessageStereotypeInSeqAndCommDiagramKey="ShowMessageStereotypeInSeqAndCommDiagram";

    //create new line on diagram
    public static final byte createNewLineKeyOption0=0;
    public static final byte createNewLineKeyOption1=1;
    public static final byte createNewLineKeyOption2=2;
    public static final byte createNewLineKeyOption3=createNewLineKeyOption2;
    
    public static final String createNewLineKeyKey = "CreateNewLineKey";
    public static final String defaultCreateNewLineKeyKey = "DefaultCreateNewLineKey";
    
    //show parameter name in operation option
    public static final boolean showParameterNameInOperationSignatureDefault=true;
    public static final String showParameterNameInOperationSignatureKey="ShowParameterNameInOperationSignature";
    
    // Timing frame fonts and colors
    
    public static final Font timingFrameFrameNameFontDefault = new Font("Dialog", Font.PLAIN, 12);
    public static final String timingFrameFrameNameFontKey = "TimingFrameFrameNameFont";
    
    public static final Color timingFrameFrameNameColorDefault = Color.BLACK;
    public static final String timingFrameFrameNameColorKey = "TimingFrameFrameNameColor";
    
    public static final Font timingFrameLifelineNameFontDefault = new Font("Dialog", Font.BOLD, 11);
    public static final String timingFrameLifelineNameFontKey = "TimingFrameLifelineNameFont";

    public static final Color timingFrameLifelineNameColorDefault = Color.BLACK;
    public static final String timingFrameLifelineNameColorKey = "TimingFrameLifelineNameColor";
    
    public static final Font timingFrameStateConditionNameFontDefault = new Font("Dialog", Font.PLAIN, 12);
    public static final String timingFrameStateConditionNameFontKey = "TimingFrameStateConditionNameFont";
    
    public static final Color timingFrameStateConditionNameColorDefault = Color.BLACK;
    public static final String timingFrameStateConditionNameColorKey = "TimingFrameStateConditionNameColor";    
    
    public static final Font timingFrameTimeMessageFontDefault = new Font("Dialog", Font.PLAIN, 10);
    public static final String timingFrameTimeMessageFontKey = "TimingFrameTimeMessageFont";
    
    public static final Color timingFrameTimeMessageColorDefault = Color.BLACK;
    public static final String timingFrameTimeMessageColorKey = "TimingFrameTimeMessageColor"; 
    
    public static final Font timingFrameDurationConstraintFontDefault = new Font("Dialog", Font.PLAIN, 10);
    public static final String timingFrameDurationConstraintFontKey = "TimingFrameDurationConstraintFont";
    
    public static final Color timingFrameDurationConstraintColorDefault = Color.BLACK;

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
    
    public static final Font DEFAULT_FONT = new Font("Dialog", Font.PLAIN, 11);
    
    public static final Font DefaultFontDefault = null;
    
    public static final Dimension initialDisplayImageShapeSizeValue = null;
    
    public static final byte businessRuleDisplayOptionAll = 4;
    
    public static final byte businessRuleDisplayOptionDefault = 0;
    
    public static final String businessRuleDisplayOptionKey = "BusinessRuleDisplayOption";
    
    public static final String businessProcessDiagramDefaultLanguageDefault = "English";
    
    public static final String businessProcessDiagramDefaultLanguageKey = "BusinessProcessDiagramDefaultLanguage";
    
    public static final boolean defaultGridDiagramIncludeDependentProjectDefault = false;
    
    public static final String defaultGridDiagramIncludeDependentProjectKey = "DefaultGridDiagramIncludeDependentProject";
    
    public static final String matrixDiagramIncludeChildViewKey = "MatrixDiagramIncludeChildView";
    
    public static final String reportDiagramDefaultApplyUserLanguageKey = "ReportDiagramDefaultApplyUserLanguage";
    
    public static final String docComposerShowAllModelTypesForTemplateXmlKey = "DocComposerShowAllModelTypesForTemplateXml";
    
    public static final byte docComposerOption0 = 0;
    
    public static final byte docComposerOption1 = 1;
    
    public static final byte showPackageNameStyleDefault = 0;
    
    public static final String showPackageNameStyleKey = "ShowPackageNameStyle";
    
    public static final boolean reportDiagramWarnDisableGenerateCoverPageDefault = true;
    
    public static final String reportDiagramWarnDisableGenerateCoverPageKey = "ReportDiagramWarnDisableGenerateCoverPage";
    
    public static final byte reportDiagramWarnOption0 = 0;
    
    public static final byte reportDiagramWarnOption1 = 1;
    
    public static final byte reportDiagramWarnOption2 = 2;
    
    public static final byte reportDiagramDeleteSameGroupCombinedTemplateDefault = 0;
    
    public static final String reportDiagramDeleteSameGroupCombinedTemplateKey = "ReportDiagramDeleteSameGroupCombinedTemplate";
    
    public static final String reportDiagramRepeatTableHeaderKey = "ReportDiagramRepeatTableHeader";
    
    public static final String reportDiagramTemplateFolderDefault = "%resource_dir%/Report/Default";
    
    public static final String reportDiagramTemplateFolderKey = "ReportDiagramTemplateFolder";
    
    public static final int reportDiagramStylesMaxLevelDefault = 3;
    
    public static final String reportDiagramStylesMaxLevelKey = "ReportDiagramStylesMaxLevel";
    
    public static final String reportDiagramStylesLevelStylesKey = "ReportDiagramStylesLevelStyles";
    
    public static final String reportDiagramStylesLevelFormatsKey = "ReportDiagramStylesLevelFormats";
    
    public static final boolean highlightGlossaryDefault = true;
    
    public static final String highlightGlossaryKey = "HighlightGlossary";
    
    public static final byte highlightGlossaryColorType0 = 0;
    
    public static final byte highlightGlossaryColorType1 = 1;
    
    public static final byte highlightGlossaryColorTypeDefault = 0;
    
    public static final String highlightGlossaryColorTypeKey = "HighlightGlossaryColorType";
    
    public static final String highlightGlossaryColorKey = "HighlightGlossaryColor";
    
    public static final byte expandedSubProcessOption0 = 0;
    
    public static final byte expandedSubProcessOption1 = 1;
    
    public static final byte expandedSubProcessDefault = 1;
    
    public static final String expandedSubProcessDiagramContentKey = "ExpandedSubProcessDiagramContent";
    
    public static final boolean defaultAutoExtendActivationsDefault = true;
    
    public static final String defaultAutoExtendActivationsKey = "DefaultAutoExtendActivations";
    
    public static final boolean showWorkflowmaticPanelDefault = false;
    
    public static final String showWorkflowmaticPanelKey = "ShowWorkflowmaticPanel";
    
    public static final int workflowmaticPanelHeightDefault = 250;
    
    public static final String workflowmaticPanelHeightKey = "WorkflowmaticPanelHeight";
    
    public static final byte workflowmaticPanelMode0 = 0;
    
    public static final byte workflowmaticPanelMode1 = 1;
    
    public static final byte workflowmaticPanelMode2 = 2;
    
    public static final byte workflowmaticPanelCollapsedModeDefault = 0;
    
    public static final String workflowmaticPanelCollapsedModeKey = "WorkflowmaticPanelCollapsedMode";
    
    public static final boolean defaultRuleFamilyShowPatternDefault = true;
    
    public static final String defaultRuleFamilyShowPatternKey = "DefaultRuleFamilyShowPattern";
    
    public static final boolean showRuleFamilyTableDefault = true;
    
    public static final String showRuleFamilyTableKey = "ShowRuleFamilyTable";
    
    public static final byte ruleFamilyTableMode0 = 0;
    
    public static final byte ruleFamilyTableMode1 = 1;
    
    public static final byte ruleFamilyTableMode2 = 2;
    
    public static final byte ruleFamilyTableCollapsedModeDefault = 0;
    
    public static final String ruleFamilyTableCollapsedModeKey = "RuleFamilyTableCollapsedMode";
    
    public static final int ruleFamilyTableHeightDefault = 250;
    
    public static final String ruleFamilyTableHeightKey = "RuleFamilyTableHeight";
    
    public static final int ruleFamilyTableFontSizeDefault = 0;
    
    public static final String ruleFamilyTableFontSizeKey = "RuleFamilyTableFontSize";
    
    public static final boolean disableMouseGestureDefault = false;
    
    public static final String disableMouseGestureKey = "DisableMouseGesture";
    
    public static final boolean showLogicalViewSelectorDefault = true;
    
    public static final String showLogicalViewSelectorKey = "ShowLogicalViewSelectorWhenNamingNewDiagram";
    
    public static final boolean showDiagramElementTooltipDefault = true;
    
    public static final String showDiagramElementTooltipKey = "ShowDiagramElementTooltip";
    
    public static final boolean showUseCaseStatusDefault = false;
    
    public static final String showUseCaseStatusKey = "ShowUseCaseStatus";
    
    public static final boolean expandCollapseAutoLayoutNeighborNodesDefault = true;
    
    public static final String expandCollapseAutoLayoutNeighborNodesKey = "ExpandCollapseAutoLayoutNeighborNodes";
    
    public static final String matrixDiagramIncludeChildRecursivelyKey = "MatrixDiagramIncludeChildRecursively";
    
    public static final String idGeneratorFormatModelAddedKey = "IdGeneratorFormatModelAdded";
    
    public static final String idGeneratorFormatModelRemovedKey = "IdGeneratorFormatModelRemoved";
    
    public static final boolean autoResizeParentWhenResizingChildDefault = true;
    
    public static final String autoResizeParentWhenResizingChildKey = "AutoResizeParentWhenResizingChild";
    
    public static final String erdIndexPatternSyncAutomaticallyKey = "ERDIndexPatternSyncAutomatically";
    
    public static final byte applyNicknameToReferencedProjectsOption0 = 0;
    
    public static final byte applyNicknameToReferencedProjectsOption1 = 1;
    
    public static final byte applyNicknameToReferencedProjectsOption2 = 2;
    
    public static final byte applyNicknameToReferencedProjectsDefault = 0;
    
    public static final String applyNicknameToReferencedProjectsKey = "ApplyNicknameToReferencedProjects";
    
    public static final int gridDiagramFontSizeDefault = 14;
    
    public static final String gridDiagramFontSizeKey = "GridDiagramFontSize";
    
    public static final char sortingChar0 = '\u0000';
    
    public static final char sortingChar1 = '\u0001';
    
    public static final char sortingChar2 = '\u0002';
    
    public static final char sortingChar3 = '\u0003';
    
    public static final char sortingChar4 = '\u0004';
    
    public static final char sortingChar5 = '\u0005';
    
    public static final char sortingChar6 = '\u0006';
    
    public static final char sortingChar7 = '\u0007';
    
    public static final char useCaseListSortingColumnDefault = sortingChar0;
    
    public static final String useCaseListSortingColumnKey = "UseCaseListSortingColumn";
    
    public static final String useCaseListSortingAscendingKey = "UseCaseListSortingAscending";
    
    public static final char actorListSortingColumnOption0 = sortingChar0;
    
    public static final char actorListSortingColumnOption1 = sortingChar1;
    
    public static final char actorListSortingColumnOption2 = sortingChar2;
    
    public static final char actorListSortingColumnDefault = sortingChar0;
    
    public static final String actorListSortingColumnKey = "ActorListSortingColumn";
    
    public static final String actorListSortingAscendingKey = "ActorListSortingAscending";
    
    public static final char requirementListSortingColumnOption0 = sortingChar0;
    
    public static final char requirementListSortingColumnOption1 = sortingChar1;
    
    public static final char requirementListSortingColumnOption2 = sortingChar2;
    
    public static final char requirementListSortingColumnOption3 = sortingChar3;
    
    public static final char requirementListSortingColumnOption4 = sortingChar4;
    
    public static final char requirementListSortingColumnDefault = sortingChar0;
    
    public static final String requirementListSortingColumnKey = "RequirementListSortingColumn";
    
    public static final String requirementListSortingAscendingKey = "RequirementListSortingAscending";
    
    private boolean alignToGrid = alignToGridDefault;
    
    private boolean smartOrganicLayout;

    private boolean topicPaneVisible;
    
    private boolean unlimitedUndo = unlimitedUndoDefault;
    
    private int undoLimit = undoLimitDefault;
    /** What Enter does in a diagram's in-place text editor: 1 leaves the key press as it is, any other value runs the editor's own Enter action. */
    private int enterBehavior;
    
    private int showResourceCentricDelay = DEFAULT_RESOURCE_CENTRIC_DELAY;
    
    private int autoHideResourceCentric = DEFAULT_RESOURCE_CENTRIC_DELAY * 2;
    
    private byte classVisibilityStyle = 1;
    
    private byte defaultConnectionPointStyle = 0;
    
    private byte defaultConnectorStyle = 1;
    
    private byte defaultLineJumps = 0;
    private byte defaultLineStyle = 0;
    private byte defaultLabelPosition = 0;
    private byte defaultShapeStyle = 0;
    private byte defaultFontStyle = 0;
    
    private Font defaultConnectorFont = DEFAULT_DIALOG_FONT;
    
    private Color defaultConnectorFontColor = BLACK;
    
    private Color defaultDiagramBackground = DEFAULT_DIAGRAM_BACKGROUND_COLOR;
    
    private boolean defaultDisplayAsRobustnessAnalysisIcon = true;
    
    private boolean defaultDisplayAsRobustnessAnalysisIconInSequenceDiagram = true;
    
    private boolean defaultDisplayAsStereotypeIcon = false;
    
    private Color defaultFontColor = DefaultFontColorDefault;
    
    private Font defaultCompartmentFont = DefaultFontDefault;
    
    private Collection shapeElementFontModels = new ArrayList(16);
    
    private ShapeStyle shapeElementFontModelArray[] = null;
    
    private boolean shapeElementFontModelSet = true;
    
    private Collection connectorElementFontModels = new ArrayList(16);
    
    private ShapeStyle connectorElementFontModelArray[] = null;
    
    private boolean connectorElementFontModelSet = true;
    
    private boolean showDiagramAlignmentGuide = true;
    
    private byte defaultShowAttributeOption = 1;
    
    private boolean defaultShowAttributeInitValue = true;
    
    private boolean defaultShowAttributeMultiplicity = false;
    
    private boolean defaultShowClassMemberStereotype = true;
    
    private boolean defaultClassInterfaceBall = false;
    
    private boolean stateDiagramCenterStateCaptionVertically = false;
    
    private byte defaultShowOperationOption = 1;
    
    private byte defaultShowEnumerationLiteralOption = 1;
    
    private boolean defaultShowOperationSignature = true;
    
    private byte defaultShowTypeOption = 1;
    
    private boolean defaultShowOwner = false;
    
    private boolean defaultShowOwnerSkipModel = true;
    
    private boolean defaultShowTemplateParameter = true;
    
    private boolean graphicsAntialiasing = true;
    
    private boolean textAntialiasing = true;
    
    private boolean showGrid = false;
    
    private Color gridColor = GRID_COLOR_DEFAULT;
    
    private int gridHeight = 10;
    
    private int gridWidth = 10;
    
    private boolean showResourceCentric = true;
    
    private boolean showExtraResourceCentric = false;
    
    private boolean showGroupResource = true;
    
    private boolean showModelAssist = true;
    
    private boolean showNumberInCollaborationDiagram = true;
    
    private boolean showNumberInSequenceDiagram = true;
    
    private int quickPreviewInEvneRenDelay = 1500;
    
    private boolean showShapeContentWhenDragging = true;
    
    private byte textualAnalysisHighlightOption = 0;
    
    private Font textualAnalysisDefaultFont = TEXTUAL_ANALYSIS_DEFAULT_FONT;
    
    private Color textualAnalysisDefaultFontColor = TextualAnalysisDefaultFontColorDefault;
    
    private Color defaultShapeBackground = DefaultShapeBackgroundDefault;
    
    private Color defaultShapeForeground = DefaultShapeForegroundDefault;
    
    private byte clearOppSideInFlowOfEvent = 2;
    
    private boolean shapeAutoFitSize = false;
    
    private boolean showStereotypes = true;
    
    private byte genSequenceDiagramFromUseCaseDescOverwrite = 1;
    
    private byte genDiagramFromScenarioOverwrite = 1;
    
    private byte defaultGenDiagramTypeFromScenario = 0;
    
    private byte overwriteFlowOfEventsWhenSyncFromSequenceDiagram = 0;
    
    private String flowOfEventsCollapseIds[] = null;
    
    private String useCaseNoteCollapseIds[] = null;
    
    private String bpProcedureCollapseIds[] = null;
    
    private String testCaseCollapseIds[] = null;
    
    private String userStoryConversationCollapseIds[] = null;
    
    private LayoutSettings defaultInteractionDiagramLayoutOptions = new LayoutSettings();
    
    private LayoutSettings interactionDiagramLayoutOptions = new LayoutSettings();
    
    private boolean wireframeDeviceBorderVisible = true;
    
    private boolean pinFrom = false;
    
    private boolean pinTo = false;
    
    private boolean autoSyncRoleName = true;
    
    private boolean showColumnType = true;
    
    private boolean autoGenerateRoleName = false;
    
    private boolean showColumnNullable = true;
    
    private boolean showColumnDefaultValue = true;
    
    private byte columnNameDisplayStyle = 0;
    
    private boolean showEntityIndexes = true;
    
    private boolean showEntityComments = false;
    
    private byte entityDisplayOption = 0;
    
    private byte connectorLabelOption = 1;
    
    private byte connectorCaptionOption = 1;

    private byte initialDisplayImageShapeSize = 1;
    
    private Dimension initialWfDesktopFrameShapeSize = initialWfDesktopFrameShapeSizeDefault;
    
    private char wireframeLayoutMode = '\u0001';
    
    private char wireframeAlignment = '\0';
    
    private char wireframeLabelPosition = '\u0001';
    
    private char wireframeTextPosition = '\u0001';
    
    private boolean showWireframeGrid = true;
    
    private Dimension messageCompletionSize = messageCompletionSizeDefault;
    
    private boolean showMessageCompletion = true;
    
    private boolean autoNumberMessages = false;
    
    private boolean showMessageSignature = true;
    
    private boolean showMessageReturnValue = false;
    
    private String mainFlowLabel = "[%Main%]";
    
    private boolean showFlowOfEventsNumbering = true;
    
    private boolean showFlowOfEventsExtension = false;
    
    private boolean showFlowOfEventsAlternative = true;
    
    private byte flowOfEventsNumberingStyle = 0;
    
    private boolean syncFlowOfEventsToSequence = true;
    
    private boolean syncSequenceToFlowOfEvents = true;
    
    private byte useCaseDetailTabOption = 0;
    
    private byte requirementDetailTabOption = 0;
    
    private byte testCaseDetailTabOption = 0;
    
    private byte userStoryDetailTabOption = 0;
    
    private byte scenarioDetailTabOption = 0;
    
    private boolean showModelTooltip = true;
    
    private boolean openLinkInNewWindow = false;
    
    private boolean confirmDeleteModel = true;
    
    private boolean confirmDeleteView = true;
    
    private byte deleteViewOption = 0;
    
    private int maxRecentItems = 200;
    
    private boolean showHiddenModels = false;
    
    private boolean showDiagramOverview = true;
    
    private boolean showDiagramRuler = false;
    
    private boolean showShapeShadow = true;
    
    private boolean enableShapeAnimation = true;
    
    private boolean showShapeHandles = true;
    
    private boolean showConnectorHandles = true;
    
    private boolean highlightSelection = true;
    
    private boolean snapToShape = false;
    
    private boolean lockShapesByDefault = false;
    
    private byte selectionHighlightStyle = 1;
    
    private boolean autoScrollDiagram = true;
    
    private int lastDiagramZoom = -1;
    
    private int tooltipDismissDelay = 4000;
    
    private Collection dataTypeMappings = new ArrayList<>(16);
    
    private NamedItem[] dataTypeMappingArray = null;
    
    private boolean dataTypeMappingsSet = true;
    
    private byte erdNotationOption = 2;
    
    private int maxColumnLength = 65535;
    
    private boolean quoteIdentifiers = false;
    
    private String primaryKeyColumnName = "ID";
    
    private String tablePrefix = "";
    
    private String foreignKeyColumnNamePattern = "{reference_table_name}{reference_column_name}";
    
    private byte foreignKeyNameCase = 0;
    
    private String foreignKeyConstraintNamePattern = "{association_name}";
    
    private String primaryKeyConstraintNamePattern = "{table_name}";
    
    private int identifierMaxLength = -1;
    
    private String indexNamePattern = "{table_name}_{column_name}";
    
    private String nameWordSeparator = "_";
    
    private byte tableNameCase = 1;
    
    private byte defaultColumnScale = 5;
    
    private boolean autoGenerateForeignKey = true;
    
    private boolean cascadeDeleteByDefault = false;
    
    private byte onDeleteAction = 0;
    
    private boolean showForeignKeyConnector = true;
    
    private byte entityAttributeDisplayOption = 2;
    
    private byte entityKeyDisplayOption = 2;
    
    private byte entityTypeDisplayOption = 2;
    
    private boolean showSchemaName = false;
    
    private boolean showCatalogName = false;
    
    private byte erdDisplayMode = 0;
    
    private byte erdLastDisplayMode = erdDisplayMode;
    
    private String defaultSchemaName = "";
    
    private String defaultCatalogName = "";
    
    private int defaultDatabaseType = -1;
    
    private boolean syncErdWithClassDiagram = true;
    
    private byte ormMappingOption = 0;
    
    private byte ormCollectionType = 2;
    
    private boolean generateOrmAccessors = true;
    
    private byte ormIdGenerator = 0;
    
    private boolean showOrmStereotypes = true;
    
    private boolean showOrmAttributes = true;
    
    private boolean showOrmOperations = true;
    
    private byte ormFetchType = 2;
    
    private byte ormCascadeType = 2;
    
    private boolean showTimingFrameTickMarks = true;
    
    private Font timingFrameFrameNameFont = timingFrameFrameNameFontDefault;
    
    private Color timingFrameFrameNameColor = timingFrameFrameNameColorDefault;
    
    private Font timingFrameLifelineNameFont = timingFrameLifelineNameFontDefault;
    
    private Color timingFrameLifelineNameColor = timingFrameLifelineNameColorDefault;
    
    private Font timingFrameStateConditionNameFont = timingFrameStateConditionNameFontDefault;
    
    private Color timingFrameStateConditionNameColor = timingFrameStateConditionNameColorDefault;
    
    private Font timingFrameTimeMessageFont = timingFrameTimeMessageFontDefault;
    
    private Color timingFrameTimeMessageColor = timingFrameTimeMessageColorDefault;
    
    private Font timingFrameDurationConstraintFont = timingFrameDurationConstraintFontDefault;
    
    private Color timingFrameDurationConstraintColor = timingFrameDurationConstraintColorDefault;
    
    private Font timingFrameTickMarkValueFont = timingFrameTickMarkValueFontDefault;
    
    private Color timingFrameTickMarkValueColor = timingFrameTickMarkValueColorDefault;
    
    private Font timingFrameStimulusFont = timingFrameStimulusFontDefault;
    
    private Color timingFrameStimulusColor = timingFrameStimulusColorDefault;
    
    private Font timingFrameTimeConstraintFont = timingFrameTimeConstraintFontDefault;
    
    private Color timingFrameTimeConstraintColor = timingFrameTimeConstraintColorDefault;
    
    private byte timingFrameStateHeight = 9;
    
    private byte timingFrameTickSpacing = 8;
    
    private byte timingFrameTickLength = 8;
    
    private byte timingFrameMessageSpacing = 9;
    
    private byte timingFrameLabelSpacing = 9;
    
    private byte timingFrameLayoutOption = 0;
    
    private boolean showTimingFrameName = true;
    
    private boolean showTimingFrameLifelineNames = true;
    
    private boolean showTimingFrameStateNames = true;
    
    private boolean showTimingFrameTimeMessages = true;
    
    private boolean showTimingFrameDurationConstraints = true;
    
    private boolean showTimingFrameTickMarkValues = true;
    
    private boolean showTimingFrameStimuli = true;
    
    private boolean showTimingFrameTimeConstraints = true;
    
    private boolean showTimingFrameGrid = false;
    
    private boolean showDocumentationTooltip = true;
    
    private boolean showDocumentationTab = true;
    
    private boolean wrapDocumentationText = false;
    
    private byte documentationFormat = 0;
    
    private byte documentationEditorMode = 0;
    
    private boolean spellCheckDocumentation = true;
    
    private boolean showHtmlDocSource = false;
    
    private boolean htmlDocAutoLink = true;
    
    private boolean htmlDocShowLineNumbers = false;
    
    private boolean htmlDocWordWrap = false;
    
    private Font htmlDocFont = htmlDocFontDefault;
    
    private Color htmlDocFontColor = htmlDocFontColorDefault;
    
    private byte codeGenerationOption = 0;
    
    private boolean overwriteGeneratedCode = false;
    
    private byte codeIndentStyle = 1;
    
    private byte codeIndentSize = 4;
    
    private byte codeTabSize = 4;
    
    private byte codeBraceStyle = 1;
    
    private byte codeLineEnding = 0;
    
    private byte codeNamingStyle = 2;
    
    private byte codeGetterStyle = 0;
    
    private boolean generateAssertions = false;
    
    private byte codeVisibilityOption = 2;
    
    private boolean generateDefaultConstructor = true;
    
    private Collection codeTemplates = new ArrayList<>(16);
    
    private KeyValueStore[] codeTemplateArray = null;
    
    private boolean codeTemplatesSet = true;
    
    private boolean reverseEngineerPrivateMembers = false;
    
    private int reverseEngineerDepth = 3;
    
    private boolean reverseEngineerAssociations = true;
    
    private boolean reverseEngineerDependencies = true;
    
    private char reverseEngineerLayout = '\u0004';
    
    private char reverseEngineerTarget = '\0';
    
    private boolean includeJavadoc = true;
    
    private boolean includeAnnotations = true;
    
    private boolean includeImports = true;
    
    private boolean includeInnerClasses = false;
    
    private boolean includeLibraries = false;
    
    private char libraryHandling = '\0';
    
    private boolean showImportDialog = true;
    
    private byte importConflictOption = 1;
    
    private String lastImportDirectory = "";
    
    private boolean rememberImportDirectory = true;
    
    private Collection databaseConnections = new ArrayList<>(16);
    
    private FlaggedNameSet[] databaseConnectionArray = null;
    
    private boolean databaseConnectionsSet = true;
    
    private String defaultColumnType = "integer(10)";
    
    private boolean nullableByDefault = true;
    
    private boolean syncColumnTypes = true;
    
    private Collection reservedWords = new ArrayList<>(16);
    
    private PlainNameSet[] reservedWordArray = null;
    
    private boolean reservedWordsSet = true;
    
    private byte projectOpenOption = 0;
    
    private byte projectCloseOption = 0;
    
    private boolean autoSaveProject = false;
    
    private boolean createBackupOnSave = true;
    
    private int maxBackupCount = 100;
    
    private int mainWindowX = -1;
    
    private int mainWindowY = -1;
    
    private int mainWindowWidth = 0;
    
    private int mainWindowHeight = 0;
    
    private int mainWindowState = 0;
    
    private char startupOption = '\0';
    
    private boolean maximizeOnStartup = false;
    
    private boolean restoreOpenDiagrams = false;
    
    private int maxRecentProjects = 3;
    
    private int lastPerspective = -1;
    
    private Collection recentProjects = new ArrayList<>(16);
    
    private LevelConfig[] recentProjectArray = null;
    
    private boolean recentProjectsSet = true;
    
    private int propertiesDialogX = 0;
    
    private int propertiesDialogY = 0;
    
    private int propertiesDialogWidth = 0;
    
    private int propertiesDialogHeight = 0;
    
    private String lastExportDirectory = "";
    
    private String lastExportFileName = "";
    
    private int lastExportFormat = -1;
    
    private String lastImageExportDirectory = "";
    
    private String lastImageExportFileName = "";
    
    private int lastImageExportFormat = -1;
    
    private boolean exportTransparentBackground = false;
    
    private byte exportImageQuality = 0;
    
    private byte exportScaleOption = 0;
    
    private boolean exportIncludeBorder = true;
    
    private byte exportPageOption = 0;
    
    private boolean showMessagePanel = false;
    
    private int messagePanelHeight = 250;
    
    private boolean messagePanelFloating = false;
    
    private byte messagePanelCollapsedMode = 0;
    
    private byte messagePanelFilterLevel = 2;
    
    private boolean showStatusBar = true;
    
    private boolean showToolbarText = false;
    
    private boolean showDiagramToolbar = true;
    
    private boolean showDiagramNavigator = true;
    
    private boolean showModelExplorer = true;
    
    private boolean showPropertyPane = true;
    
    private byte paneLayoutOption = 0;
    
    private int diagramMarginX = 20;
    
    private int diagramMarginY = 20;
    
    private boolean showPrintPreview = false;
    
    private boolean printInBlackAndWhite = false;
    
    private boolean printPageNumbers = false;
    
    private int printResolution = 150;
    
    private boolean showDocumentationPanel = false;
    
    private int documentationPanelWidth = 300;
    
    private boolean showCommentPanel = false;
    
    private int commentPanelHeight = 250;
    
    private byte commentPanelCollapsedMode = 0;
    
    private boolean showReferencePanel = true;
    
    private int referencePanelHeight = 250;
    
    private byte referencePanelCollapsedMode = 0;
    
    private boolean showTaggedValuePanel = false;
    
    private int taggedValuePanelHeight = 250;
    
    private byte taggedValuePanelCollapsedMode = 0;
    
    private boolean showRequirementPanel = true;
    
    private int requirementPanelHeight = 250;
    
    private byte requirementPanelCollapsedMode = 0;
    
    private double diagramSplitRatio = 0.6;
    
    private byte textualAnalysisViewOption = 0;
    
    private byte textualAnalysisCandidateOption = 0;
    
    private boolean textualAnalysisShowHiddenCandidates = false;
    
    private byte textualAnalysisSortOption = 0;
    
    private boolean textualAnalysisCaseSensitive = false;
    
    private boolean textualAnalysisHighlightCandidates = true;
    
    private boolean textualAnalysisHighlightSelection = true;
    
    private byte textualAnalysisHighlightStyle = 0;
    
    private byte textualAnalysisHighlightMode = 1;
    
    private Color textualAnalysisHighlightBackground = textualAnalysisHighlightBackgroundDefault;
    
    private Color textualAnalysisHighlightForeground = textualAnalysisHighlightForegroundDefault;
    
    private Color textualAnalysisHighlightSelectionBackground = textualAnalysisHighlightSelectionBackgroundDefault;
    
    private Color textualAnalysisHighlightSelectionForeground = textualAnalysisHighlightSelectionForegroundDefault;
    
    private int textualAnalysisMaxHistory = 10;
    
    private String textualAnalysisLastSearch = "";
    
    private boolean showBusinessRulePanel = false;
    
    private boolean businessRuleWrapText = true;
    
    private byte businessRuleSortOption = 0;
    
    private byte businessRuleViewOption = 2;
    
    private boolean showGlossaryPanel = false;
    
    private int glossaryPanelHeight = 250;
    
    private byte glossaryPanelCollapsedMode = 0;
    
    private int[] glossaryColumnWidths = null;
    
    private boolean showGlossaryAliases = true;
    
    private boolean showGlossaryDefinitions = true;
    
    private String lastGlossaryFilter = "";
    
    private String lastGlossaryCategory = "";
    
    private int lastGlossarySortColumn = -1;
    
    private byte businessRuleDisplayOption = 0;
    
    private String businessProcessDiagramDefaultLanguage = "English";
    
    private boolean defaultGridDiagramIncludeDependentProject = false;
    
    private boolean matrixDiagramIncludeChildView = false;
    
    private boolean reportDiagramDefaultApplyUserLanguage = true;
    
    private boolean docComposerShowAllModelTypesForTemplateXml = false;
    
    private byte showPackageNameStyle = 0;
    
    private boolean reportDiagramWarnDisableGenerateCoverPage = true;
    
    private byte reportDiagramDeleteSameGroupCombinedTemplate = 0;
    
    private boolean reportDiagramRepeatTableHeader = true;
    
    private String reportDiagramTemplateFolder = "%resource_dir%/Report/Default";
    
    private int reportDiagramStylesMaxLevel = 3;
    
    private String[] reportDiagramStylesLevelStyles = null;
    
    private int[] reportDiagramStylesLevelFormats = null;
    
    private boolean highlightGlossary = true;
    
    private byte highlightGlossaryColorType = 0;
    
    private Color highlightGlossaryColor = Color.BLUE;
    
    private byte expandedSubProcessDiagramContent = 1;
    
    private boolean defaultAutoExtendActivations = true;
    
    private boolean showWorkflowmaticPanel = false;
    
    private int workflowmaticPanelHeight = 250;
    
    private byte workflowmaticPanelCollapsedMode = 0;
    
    private boolean defaultRuleFamilyShowPattern = true;
    
    private boolean showRuleFamilyTable = true;
    
    private byte ruleFamilyTableCollapsedMode = 0;
    
    private int ruleFamilyTableHeight = 250;
    
    private int ruleFamilyTableFontSize = 0;
    
    private boolean disableMouseGesture = false;
    
    private boolean showLogicalViewSelectorWhenNamingNewDiagram = true;
    
    private boolean showDiagramElementTooltip = true;
    
    private boolean showUseCaseStatus = false;
    
    private boolean expandCollapseAutoLayoutNeighborNodes = true;
    
    private boolean matrixDiagramIncludeChildRecursively = false;
    
    private Collection idGeneratorFormats = new ArrayList<>(16);
    
    private ModelTypeDefaults[] idGeneratorFormatArray = null;
    
    private boolean idGeneratorFormatsSet = true;
    
    private boolean autoResizeParentWhenResizingChild = true;
    
    private boolean erdIndexPatternSyncAutomatically = true;
    
    private byte applyNicknameToReferencedProjects = 0;
    
    private int gridDiagramFontSize = 14;
    
    private char useCaseListSortingColumn = '\0';
    
    private boolean useCaseListSortingAscending = true;
    
    private char actorListSortingColumn = '\0';
    
    private boolean actorListSortingAscending = true;
    
    private char requirementListSortingColumn = '\0';
    
    private boolean requirementListSortingAscending = true;

    public void setAlignToGrid(boolean alignToGrid) {
        boolean oldValue = this.alignToGrid;
        this.alignToGrid = alignToGrid;
        firePropertyChange(alignToGridKey, Boolean.valueOf(oldValue), Boolean.valueOf(alignToGrid));
    }

    public boolean isAlignToGrid() {
        return alignToGrid;
    }

    public static final boolean refreshEnabledDefault = true;
    public static final String refreshEnabledKey = "RefreshEnabled";

    private boolean refreshEnabled = refreshEnabledDefault;

    /** Whether open diagrams follow the team server's changes as they come. */
    public void setRefreshEnabled(boolean refreshEnabled) {
        boolean oldValue = this.refreshEnabled;
        this.refreshEnabled = refreshEnabled;
        firePropertyChange(refreshEnabledKey, Boolean.valueOf(oldValue), Boolean.valueOf(refreshEnabled));
    }

    public boolean isRefreshEnabled() {
        return refreshEnabled;
    }

    public void setTopicPaneVisible(boolean topicPaneVisible) {
        boolean oldValue = this.topicPaneVisible;
        this.topicPaneVisible = topicPaneVisible;
        firePropertyChange(topicPaneVisibleKey, Boolean.valueOf(oldValue), Boolean.valueOf(topicPaneVisible));
    }

    public boolean isTopicPaneVisible() {
        return topicPaneVisible;
    }

    public static final boolean exportAtBaseLevelDefault = false;
    public static final String exportAtBaseLevelKey = "ExportAtBaseLevel";
    /** Whether diagram images are exported at the base level of detail, not the level shown. */
    private boolean exportAtBaseLevel = exportAtBaseLevelDefault;

    public void setExportAtBaseLevel(boolean exportAtBaseLevel) {
        boolean oldValue = this.exportAtBaseLevel;
        this.exportAtBaseLevel = exportAtBaseLevel;
        firePropertyChange(exportAtBaseLevelKey, Boolean.valueOf(oldValue), Boolean.valueOf(exportAtBaseLevel));
    }

    public boolean isExportAtBaseLevel() {
        return exportAtBaseLevel;
    }

    public static final String syncEnabledKey = "SyncEnabled";
    /** Whether the model tree's sync check box is on. */
    private boolean syncEnabled;

    public void setSyncEnabled(boolean syncEnabled) {
        boolean oldValue = this.syncEnabled;
        this.syncEnabled = syncEnabled;
        firePropertyChange(syncEnabledKey, Boolean.valueOf(oldValue), Boolean.valueOf(syncEnabled));
    }

    /** Whether the smart organic layout is on; the discussion panels' close button turns it off. */
    public void setSmartOrganicLayout(boolean smartOrganicLayout) {
        boolean oldValue = this.smartOrganicLayout;
        this.smartOrganicLayout = smartOrganicLayout;
        firePropertyChange("SmartOrganicLayout", Boolean.valueOf(oldValue), Boolean.valueOf(smartOrganicLayout));
    }

    public void setUnlimitedUndo(boolean unlimitedUndo) {
        boolean oldValue = this.unlimitedUndo;
        this.unlimitedUndo = unlimitedUndo;
        firePropertyChange(unlimitedUndoKey, Boolean.valueOf(oldValue), Boolean.valueOf(unlimitedUndo));
    }

    public boolean isUnlimitedUndo() {
        return unlimitedUndo;
    }

    public void setUndoLimit(int undoLimit) {
        int oldValue = this.undoLimit;
        this.undoLimit = undoLimit;
        firePropertyChange(undoLimitKey, new Integer(oldValue), new Integer(undoLimit));
    }

    public int getUndoLimit() {
        return undoLimit;
    }

    public void setEnterBehavior(int enterBehavior) {
        int oldValue = this.enterBehavior;
        this.enterBehavior = enterBehavior;
        firePropertyChange("EnterBehavior", Integer.valueOf(oldValue), Integer.valueOf(enterBehavior));
    }

    public int getEnterBehavior() {
        return enterBehavior;
    }

    public int getEnterKeyMode() {
        return getEnterBehavior();
    }

    public void setShowResourceCentricDelay(int showResourceCentricDelay) {
        int oldValue = this.showResourceCentricDelay;
        this.showResourceCentricDelay = showResourceCentricDelay;
        firePropertyChange("ShowResourceCentricDelay", new Integer(oldValue), new Integer(showResourceCentricDelay));
    }

    public int getShowResourceCentricDelay() {
        return showResourceCentricDelay;
    }

    public void setAutoHideResourceCentric(int autoHideResourceCentric) {
        int oldValue = this.autoHideResourceCentric;
        this.autoHideResourceCentric = autoHideResourceCentric;
        firePropertyChange("AutoHideResourceCentric", new Integer(oldValue), new Integer(autoHideResourceCentric));
    }

    public int getAutoHideResourceCentric() {
        return autoHideResourceCentric;
    }

    public void setClassVisibilityStyle(byte classVisibilityStyle) {
        byte oldValue = this.classVisibilityStyle;
        this.classVisibilityStyle = classVisibilityStyle;
        firePropertyChange("ClassVisibilityStyle", new Byte(oldValue), new Byte(classVisibilityStyle));
        // Logs a value that is not one of the known styles.
        int known = 0;
        if (0 == classVisibilityStyle) {
            known = 1;
        }
        if (1 == classVisibilityStyle) {
            known = 1;
        }
        if (2 == classVisibilityStyle) {
            known = 1;
        }
        if (1 == classVisibilityStyle) {
            known = 1;
        }
        if (known == 0) {
            Logger.error("unknown setting on VPPreference: " + this + ".ClassVisibilityStyle");
        }
    }

    public byte getClassVisibilityStyle() {
        return classVisibilityStyle;
    }

    public void setDefaultConnectionPointStyle(byte defaultConnectionPointStyle) {
        byte oldValue = this.defaultConnectionPointStyle;
        this.defaultConnectionPointStyle = defaultConnectionPointStyle;
        firePropertyChange("DefaultConnectionPointStyle", new Byte(oldValue), new Byte(defaultConnectionPointStyle));
        // Logs a value that is not one of the known styles.
        int known = 0;
        if (0 == defaultConnectionPointStyle) {
            known = 1;
        }
        if (1 == defaultConnectionPointStyle) {
            known = 1;
        }
        if (2 == defaultConnectionPointStyle) {
            known = 1;
        }
        if (0 == defaultConnectionPointStyle) {
            known = 1;
        }
        if (known == 0) {
            Logger.error("unknown setting on VPPreference: " + this + ".DefaultConnectionPointStyle");
        }
    }

    public byte getDefaultConnectionPointStyle() {
        return defaultConnectionPointStyle;
    }

    public static final byte CONNECTION_POINT_STYLE_NONE = (byte) 0;
    public static final byte CONNECTION_POINT_STYLE_ALT = (byte) 1;
    public static final byte CONNECTION_POINT_STYLE_OPEN = (byte) 2;

    public static final byte CONNECTOR_STYLE_NONE = (byte) 0;
    public static final byte CONNECTOR_STYLE_ARROW = (byte) 2;
    public static final byte CONNECTOR_STYLE_CROSS = (byte) 3;
    public static final byte CONNECTOR_STYLE_CLOSED = (byte) 4;
    public static final byte DEFAULT_CONNECTOR_STYLE = (byte) 1;

    public static final byte LINE_JUMPS_NONE = (byte) 0;
    public static final byte LINE_JUMPS_ARC = (byte) 1;
    public static final byte LINE_JUMPS_GAP = (byte) 2;
    public static final byte LINE_JUMPS_SQUARE = (byte) 3;
    /**
     * The default is 0, the same value as LINE_JUMPS_NONE, so line jumps start off.
     */
    public static final byte DEFAULT_LINE_JUMPS = (byte) 0;
    public static final String DEFAULT_CONNECTOR_FONT_KEY = "DefaultConnectorFont";

    /**
     * The compartment font default is null. getCompartmentFont therefore returns null until
     * setCompartmentFont is called, and callers must handle that.
     */
    public static final Font DEFAULT_COMPARTMENT_FONT = null;
    private Font defaultFont2 = DefaultColors.DefaultFontDefault;


    public void setConnectorStyle(byte paramByte) {
        byte b = this.defaultConnectorStyle;
        // The field is assigned before the event fires, so a listener that calls getConnectorStyle
        // sees the new value. The range check below runs only after listeners have been told.
        this.defaultConnectorStyle = paramByte;
        // The old and new bytes are boxed because the event carries objects.
        firePropertyChange("DefaultConnectorStyle", new Byte(b), new Byte(paramByte));
        // logs values outside the known options; the value is kept anyway
        boolean bool = false;
        // Accepted values are 0 through 5. DEFAULT_CONNECTOR_STYLE is 1, which is accepted here
        // although no CONNECTOR_STYLE_ constant has that value.
        if (0 == paramByte) bool = true;
        if (1 == paramByte) bool = true;
        if (2 == paramByte) bool = true;
        if (3 == paramByte) bool = true;
        if (4 == paramByte) bool = true;
        if (5 == paramByte) bool = true;
        if (1 == paramByte) bool = true;
        if (!bool) {
            Logger.error("unknown setting on VPPreference: " + this + ".DefaultConnectorStyle");
        }
    }


    public byte getConnectorStyle() {
        return this.defaultConnectorStyle;
    }


    public void setLineStyle(byte paramByte) {
        byte b = this.defaultLineStyle;
        this.defaultLineStyle = paramByte;
        firePropertyChange("DefaultLineStyle", new Byte(b), new Byte(paramByte));
    }

    public byte getLineStyle() {
        return this.defaultLineStyle;
    }

    public void setLabelPosition(byte paramByte) {
        byte b = this.defaultLabelPosition;
        this.defaultLabelPosition = paramByte;
        firePropertyChange("DefaultLabelPosition", new Byte(b), new Byte(paramByte));
    }

    public byte getLabelPosition() {
        return this.defaultLabelPosition;
    }

    public void setShapeStyle(byte paramByte) {
        byte b = this.defaultShapeStyle;
        this.defaultShapeStyle = paramByte;
        firePropertyChange("DefaultShapeStyle", new Byte(b), new Byte(paramByte));
    }

    public byte getShapeStyle() {
        return this.defaultShapeStyle;
    }

    public void setFontStyle(byte paramByte) {
        byte b = this.defaultFontStyle;
        this.defaultFontStyle = paramByte;
        firePropertyChange("DefaultFontStyle", new Byte(b), new Byte(paramByte));
    }

    public byte getFontStyle() {
        return this.defaultFontStyle;
    }

    /** The grid's size: its width; set, both width and height. */
    public int getGridSize() {
        return getGridWidth();
    }

    public void setGridSize(int paramInt) {
        setGridWidth(paramInt);
        setGridHeight(paramInt);
    }

    public void setLineJumps(byte paramByte) {
        byte b = this.defaultLineJumps;
        this.defaultLineJumps = paramByte;
        firePropertyChange("DefaultLineJumps", new Byte(b), new Byte(paramByte));
        // Accepted values are 0 through 3, the range LINE_JUMPS_NONE to LINE_JUMPS_SQUARE. A value
        // such as 4 or -1 is still stored and fired, then only logged.
        boolean bool = false;
        if (0 == paramByte) bool = true;
        if (1 == paramByte) bool = true;
        if (2 == paramByte) bool = true;
        if (3 == paramByte) bool = true;
        if (0 == paramByte) bool = true;
        if (!bool) {
            Logger.error("unknown setting on VPPreference: " + this + ".DefaultLineJumps");
        }
    }


    public byte getLineJumps() {
        return this.defaultLineJumps;
    }

    /** How an image put on a shape is fitted: 1 the image to the shape, 0 the shape to the image. */
    private byte fitMode = 1;

    public byte getFitMode() {
        return this.fitMode;
    }


    public void setConnectorFont(Font paramFont) {
        Font font = this.defaultConnectorFont;
        // Null is accepted and stored as given. getConnectorFont then returns null.
        this.defaultConnectorFont = paramFont;
        firePropertyChange("DefaultConnectorFont", font, paramFont);
    }


    public Font getConnectorFont() {
        return this.defaultConnectorFont;
    }


    public void setConnectorFontColor(Color paramColor) {
        Color color = this.defaultConnectorFontColor;
        this.defaultConnectorFontColor = paramColor;
        firePropertyChange("DefaultConnectorFontColor", color, paramColor);
    }


    public Color getConnectorFontColor() {
        return this.defaultConnectorFontColor;
    }


    public void setDiagramBackground(Color paramColor) {
        Color color = this.defaultDiagramBackground;
        this.defaultDiagramBackground = paramColor;
        firePropertyChange("DefaultDiagramBackground", color, paramColor);
    }


    public Color getDiagramBackground() {
        return this.defaultDiagramBackground;
    }


    public void setDisplayAsRobustnessAnalysisIcon(boolean paramBoolean) {
        boolean bool = this.defaultDisplayAsRobustnessAnalysisIcon;
        this.defaultDisplayAsRobustnessAnalysisIcon = paramBoolean;
        firePropertyChange("DefaultDisplayAsRobustnessAnalysisIcon", Boolean.valueOf(bool), Boolean.valueOf(paramBoolean));
    }


    public boolean getDisplayAsRobustnessAnalysisIcon() {
        return this.defaultDisplayAsRobustnessAnalysisIcon;
    }


    public void setDisplayAsRobustnessAnalysisIconInSequenceDiagram(boolean paramBoolean) {
        boolean bool = this.defaultDisplayAsRobustnessAnalysisIconInSequenceDiagram;
        this.defaultDisplayAsRobustnessAnalysisIconInSequenceDiagram = paramBoolean;
        firePropertyChange("DefaultDisplayAsRobustnessAnalysisIconInSequenceDiagram", Boolean.valueOf(bool), Boolean.valueOf(paramBoolean));
    }


    public boolean getDisplayAsRobustnessAnalysisIconInSequenceDiagram() {
        return this.defaultDisplayAsRobustnessAnalysisIconInSequenceDiagram;
    }


    public void setDisplayAsStereotypeIcon(boolean paramBoolean) {
        boolean bool = this.defaultDisplayAsStereotypeIcon;
        this.defaultDisplayAsStereotypeIcon = paramBoolean;
        firePropertyChange("DefaultDisplayAsStereotypeIcon", Boolean.valueOf(bool), Boolean.valueOf(paramBoolean));
    }


    public boolean getDisplayAsStereotypeIcon() {
        return this.defaultDisplayAsStereotypeIcon;
    }


    public void setFont(Font paramFont) {
        Font font = this.defaultFont2;
        // The defaultFont2 field is reported under "DefaultFont", the same string as
        // defaultFontKey.
        this.defaultFont2 = paramFont;
        firePropertyChange("DefaultFont", font, paramFont);
    }


    public Font getFont() {
        return this.defaultFont2;
    }


    public void setFontColor(Color paramColor) {
        Color color = this.defaultFontColor;
        this.defaultFontColor = paramColor;
        firePropertyChange("DefaultFontColor", color, paramColor);
    }


    public Color getFontColor() {
        return this.defaultFontColor;
    }


    public void setCompartmentFont(Font paramFont) {
        Font font = this.defaultCompartmentFont;
        this.defaultCompartmentFont = paramFont;
        firePropertyChange("DefaultCompartmentFont", font, paramFont);
    }


    public Font getCompartmentFont() {
        return this.defaultCompartmentFont;
    }


    /** The colour of the shapes' text, the one new shape font models take. */
    public static final Color DEFAULT_COLOR = DefaultFontColorDefault;

    /* The shape styles are the shape element font models, read under these names too. */

    public ShapeStyle getShapeStyle(String name) {
        return findShapeElementFontModel(name);
    }

    public void addShapeStyle(ShapeStyle style) {
        addShapeElementFontModel(style);
    }

    public Color getColor() {
        return getFontColor();
    }

    public void addShapeElementFontModel(ShapeStyle paramShapeElementFontModel) {
        // ArrayList accepts duplicates and null. Adding the same model twice stores it twice and
        // raises the count by two.
        this.shapeElementFontModels.add(paramShapeElementFontModel);
        this.shapeElementFontModelSet = true;
        // A null old value marks an addition. Remove fires the mirror form, with the model as old
        // value and null as new value.
        firePropertyChange("ShapeElementFontModelAdded", null, paramShapeElementFontModel);
    }


    public void removeShapeElementFontModel(ShapeStyle paramShapeElementFontModel) {
        // Collection.remove returns false when the model is absent. In that case the flag stays
        // unchanged and no event fires, so removing the same model twice fires only once.
        // ArrayList drops only the first equal entry, so if a model was added twice, one copy
        // stays.
        if (this.shapeElementFontModels.remove(paramShapeElementFontModel)) {
            this.shapeElementFontModelSet = true;
            firePropertyChange("ShapeElementFontModelRemoved", paramShapeElementFontModel, null);
        }
    }


    public ShapeStyle getShapeElementFontModel(int paramInt) {
        updateShapeElementFontModelArray();
        // The index follows insertion order. Values outside 0 to count minus 1 throw
        // ArrayIndexOutOfBoundsException.
        return this.shapeElementFontModelArray[paramInt];
    }


    public ShapeStyle findShapeElementFontModel(String paramString) {
        // A null name returns null straight away, without rebuilding the cache.
        if (paramString != null) {
            updateShapeElementFontModelArray();
            ShapeStyle[] arrayOfShapeElementFontModel = this.shapeElementFontModelArray;
            int i = (arrayOfShapeElementFontModel == null) ? 0 : arrayOfShapeElementFontModel.length;
            for (int b = 0; b < i; b++) {
                // Null entries stored through add are skipped here, so they never cause a
                // NullPointerException on getName.
                if (arrayOfShapeElementFontModel[b] != null) {
                    // The first match in insertion order wins, so a later model with the same name
                    // is never returned. A model whose getName is null never matches, because
                    // String.equals(null) is false.
                    if (paramString.equals(arrayOfShapeElementFontModel[b].getName())) {
                        return arrayOfShapeElementFontModel[b];
                    }
                }
            }
        }
        return null;
    }


    public boolean containsShapeElementFontModel(ShapeStyle paramShapeElementFontModel) {
        // The answer comes from the collection, not the array. The rebuild only refreshes the
        // cache as a side effect.
        updateShapeElementFontModelArray();
        return this.shapeElementFontModels.contains(paramShapeElementFontModel);
    }


    public int getShapeElementFontModelCount() {
        updateShapeElementFontModelArray();
        return (this.shapeElementFontModelArray == null) ? 0 : this.shapeElementFontModelArray.length;
    }


    public ShapeStyle[] getShapeElementFontModels() {
        updateShapeElementFontModelArray();
        // This returns the cached array itself. The same instance is handed out until the next add
        // or remove rebuilds it.
        return this.shapeElementFontModelArray;
    }


    // Rebuilds the cached array after the collection has changed
    private void updateShapeElementFontModelArray() {
        // The flag starts true, so the first read builds the array even when nothing was added.
        // After that, only add and remove set it again, and they are the only methods that change
        // the collection, so the array holds the models in insertion order.
        if (this.shapeElementFontModelSet) {
            this.shapeElementFontModelSet = false;
            // The array is sized from the collection so toArray fills this instance. With no
            // models it is an empty array, and the count is then 0.
            this.shapeElementFontModelArray = new ShapeStyle[this.shapeElementFontModels.size()];
            this.shapeElementFontModels.toArray(this.shapeElementFontModelArray);
        }
    }


    public void addConnectorElementFontModel(ShapeStyle paramShapeElementFontModel) {
        // The same rules apply as for shape models: duplicates and null are stored. This list is
        // separate from the shape list, so one model can be in both.
        this.connectorElementFontModels.add(paramShapeElementFontModel);
        this.connectorElementFontModelSet = true;
        firePropertyChange("ConnectorElementFontModelAdded", null, paramShapeElementFontModel);
    }


    public void removeConnectorElementFontModel(ShapeStyle paramShapeElementFontModel) {
        // This fires and marks the cache stale only when a model was actually removed.
        if (this.connectorElementFontModels.remove(paramShapeElementFontModel)) {
            this.connectorElementFontModelSet = true;
            firePropertyChange("ConnectorElementFontModelRemoved", paramShapeElementFontModel, null);
        }
    }


    public ShapeStyle getConnectorElementFontModel(int paramInt) {
        updateConnectorElementFontModelArray();
        // The index follows insertion order into the connector list. An index out of range throws
        // ArrayIndexOutOfBoundsException.
        return this.connectorElementFontModelArray[paramInt];
    }


    public ShapeStyle findConnectorElementFontModel(String paramString) {
        if (paramString != null) {
            updateConnectorElementFontModelArray();
            ShapeStyle[] arrayOfShapeElementFontModel = this.connectorElementFontModelArray;
            int i = (arrayOfShapeElementFontModel == null) ? 0 : arrayOfShapeElementFontModel.length;
            for (int b = 0; b < i; b++) {
                if (arrayOfShapeElementFontModel[b] != null) {
                    // The first connector model with an equal name wins. Null names never match.
                    if (paramString.equals(arrayOfShapeElementFontModel[b].getName())) {
                        return arrayOfShapeElementFontModel[b];
                    }
                }
            }
        }
        return null;
    }


    public boolean containsConnectorElementFontModel(ShapeStyle paramShapeElementFontModel) {
        updateConnectorElementFontModelArray();
        return this.connectorElementFontModels.contains(paramShapeElementFontModel);
    }


    public int getConnectorElementFontModelCount() {
        updateConnectorElementFontModelArray();
        return (this.connectorElementFontModelArray == null) ? 0 : this.connectorElementFontModelArray.length;
    }


    public ShapeStyle[] getConnectorElementFontModels() {
        updateConnectorElementFontModelArray();
        return this.connectorElementFontModelArray;
    }


    // Rebuilds the cached array after the collection has changed
    private void updateConnectorElementFontModelArray() {
        // The flag starts true, so the first read of the connector list builds the array.
        if (this.connectorElementFontModelSet) {
            this.connectorElementFontModelSet = false;
            this.connectorElementFontModelArray = new ShapeStyle[this.connectorElementFontModels.size()];
            this.connectorElementFontModels.toArray(this.connectorElementFontModelArray);
        }
    }


    public void setShowDiagramAlignmentGuide(boolean paramBoolean) {
        boolean bool = this.showDiagramAlignmentGuide;
        this.showDiagramAlignmentGuide = paramBoolean;
        firePropertyChange("ShowDiagramAlignmentGuide", Boolean.valueOf(bool), Boolean.valueOf(paramBoolean));
    }


    public boolean getShowDiagramAlignmentGuide() {
        return this.showDiagramAlignmentGuide;
    }

    /** Whether the in-place text editors of diagrams offer their context menu; on by default. */
    private boolean popupMenuEnabled = true;

    public boolean isPopupMenuEnabled() {
        return this.popupMenuEnabled;
    }

    public void setPopupMenuEnabled(boolean popupMenuEnabled) {
        this.popupMenuEnabled = popupMenuEnabled;
    }


    public void setShowAttributeOption(byte paramByte) {
        byte b = this.defaultShowAttributeOption;
        this.defaultShowAttributeOption = paramByte;
        firePropertyChange("DefaultShowAttributeOption", new Byte(b), new Byte(paramByte));
        // Accepted values are 0 through 3. SHOW_ATTRIBUTE_NONE is 0, while the field starts at 1.
        boolean bool = false;
        if (0 == paramByte) bool = true;
        if (1 == paramByte) bool = true;
        if (2 == paramByte) bool = true;
        if (3 == paramByte) bool = true;
        if (1 == paramByte) bool = true;
        if (!bool) {
            Logger.error("unknown setting on VPPreference: " + this + ".DefaultShowAttributeOption");
        }
    }


    public byte getShowAttributeOption() {
        return this.defaultShowAttributeOption;
    }


    public void setShowAttributeInitValue(boolean paramBoolean) {
        boolean bool = this.defaultShowAttributeInitValue;
        this.defaultShowAttributeInitValue = paramBoolean;
        firePropertyChange("DefaultShowAttributeInitValue", Boolean.valueOf(bool), Boolean.valueOf(paramBoolean));
    }


    public boolean getShowAttributeInitValue() {
        return this.defaultShowAttributeInitValue;
    }


    public void setShowAttributeMultiplicity(boolean paramBoolean) {
        boolean bool = this.defaultShowAttributeMultiplicity;
        this.defaultShowAttributeMultiplicity = paramBoolean;
        firePropertyChange("DefaultShowAttributeMultiplicity", Boolean.valueOf(bool), Boolean.valueOf(paramBoolean));
    }


    public boolean getShowAttributeMultiplicity() {
        return this.defaultShowAttributeMultiplicity;
    }


    public void setShowClassMemberStereotype(boolean paramBoolean) {
        boolean bool = this.defaultShowClassMemberStereotype;
        this.defaultShowClassMemberStereotype = paramBoolean;
        firePropertyChange("DefaultShowClassMemberStereotype", Boolean.valueOf(bool), Boolean.valueOf(paramBoolean));
    }


    public boolean getShowClassMemberStereotype() {
        return this.defaultShowClassMemberStereotype;
    }


    public void setClassInterfaceBall(boolean paramBoolean) {
        boolean bool = this.defaultClassInterfaceBall;
        this.defaultClassInterfaceBall = paramBoolean;
        firePropertyChange("DefaultClassInterfaceBall", Boolean.valueOf(bool), Boolean.valueOf(paramBoolean));
    }


    public boolean getClassInterfaceBall() {
        return this.defaultClassInterfaceBall;
    }


    public void setCenterStateCaptionVertically(boolean paramBoolean) {
        boolean bool = this.stateDiagramCenterStateCaptionVertically;
        this.stateDiagramCenterStateCaptionVertically = paramBoolean;
        // The event name carries a "StateDiagram" prefix that the setter name lacks.
        firePropertyChange("StateDiagramCenterStateCaptionVertically", Boolean.valueOf(bool), Boolean.valueOf(paramBoolean));
    }


    public boolean getCenterStateCaptionVertically() {
        return this.stateDiagramCenterStateCaptionVertically;
    }


    public void setShowOperationOption(byte paramByte) {
        byte b = this.defaultShowOperationOption;
        this.defaultShowOperationOption = paramByte;
        firePropertyChange("DefaultShowOperationOption", new Byte(b), new Byte(paramByte));
        // Accepted values are 0 through 3. Anything else is stored and fired before it is logged.
        boolean bool = false;
        if (0 == paramByte) bool = true;
        if (1 == paramByte) bool = true;
        if (2 == paramByte) bool = true;
        if (3 == paramByte) bool = true;
        if (1 == paramByte) bool = true;
        if (!bool) {
            Logger.error("unknown setting on VPPreference: " + this + ".DefaultShowOperationOption");
        }
    }


    public byte getShowOperationOption() {
        return this.defaultShowOperationOption;
    }


    public void setShowEnumerationLiteralOption(byte paramByte) {
        byte b = this.defaultShowEnumerationLiteralOption;
        this.defaultShowEnumerationLiteralOption = paramByte;
        firePropertyChange("DefaultShowEnumerationLiteralOption", new Byte(b), new Byte(paramByte));
        // Accepted values are 0 through 2, one fewer than the attribute and operation options.
        boolean bool = false;
        if (0 == paramByte) bool = true;
        if (1 == paramByte) bool = true;
        if (2 == paramByte) bool = true;
        if (1 == paramByte) bool = true;
        if (!bool) {
            Logger.error("unknown setting on VPPreference: " + this + ".DefaultShowEnumerationLiteralOption");
        }
    }


    public byte getShowEnumerationLiteralOption() {
        return this.defaultShowEnumerationLiteralOption;
    }


    public void setShowOperationSignature(boolean paramBoolean) {
        boolean bool = this.defaultShowOperationSignature;
        this.defaultShowOperationSignature = paramBoolean;
        firePropertyChange("DefaultShowOperationSignature", Boolean.valueOf(bool), Boolean.valueOf(paramBoolean));
    }


    public boolean getShowOperationSignature() {
        return this.defaultShowOperationSignature;
    }


    public void setShowTypeOption(byte paramByte) {
        byte b = this.defaultShowTypeOption;
        this.defaultShowTypeOption = paramByte;
        firePropertyChange("DefaultShowTypeOption", new Byte(b), new Byte(paramByte));
        // Accepted values are 0 through 2. The field starts at 1.
        boolean bool = false;
        if (0 == paramByte) bool = true;
        if (1 == paramByte) bool = true;
        if (2 == paramByte) bool = true;
        if (1 == paramByte) bool = true;
        if (!bool) {
            Logger.error("unknown setting on VPPreference: " + this + ".DefaultShowTypeOption");
        }
    }


    public byte getShowTypeOption() {
        return this.defaultShowTypeOption;
    }


    public void setShowOwner(boolean paramBoolean) {
        boolean bool = this.defaultShowOwner;
        this.defaultShowOwner = paramBoolean;
        firePropertyChange("DefaultShowOwner", Boolean.valueOf(bool), Boolean.valueOf(paramBoolean));
    }


    public boolean getShowOwner() {
        return this.defaultShowOwner;
    }


    public void setShowOwnerSkipModelInFullyQualifiedOwnerSignature(boolean paramBoolean) {
        boolean bool = this.defaultShowOwnerSkipModel;
        this.defaultShowOwnerSkipModel = paramBoolean;
        // The event name is longer than the field name defaultShowOwnerSkipModel. Listeners must
        // match on the full string.
        firePropertyChange("DefaultShowOwnerSkipModelInFullyQualifiedOwnerSignature", Boolean.valueOf(bool), Boolean.valueOf(paramBoolean));
    }


    public boolean getShowOwnerSkipModelInFullyQualifiedOwnerSignature() {
        return this.defaultShowOwnerSkipModel;
    }


    public void setShowTemplateParameter(boolean paramBoolean) {
        boolean bool = this.defaultShowTemplateParameter;
        this.defaultShowTemplateParameter = paramBoolean;
        firePropertyChange("DefaultShowTemplateParameter", Boolean.valueOf(bool), Boolean.valueOf(paramBoolean));
    }


    public boolean getShowTemplateParameter() {
        return this.defaultShowTemplateParameter;
    }


    public void setGraphicsAntialiasing(boolean paramBoolean) {
        boolean bool = this.graphicsAntialiasing;
        this.graphicsAntialiasing = paramBoolean;
        firePropertyChange("GraphicsAntialiasing", Boolean.valueOf(bool), Boolean.valueOf(paramBoolean));
    }


    public boolean getGraphicsAntialiasing() {
        return this.graphicsAntialiasing;
    }


    public void setTextAntialiasing(boolean paramBoolean) {
        boolean bool = this.textAntialiasing;
        this.textAntialiasing = paramBoolean;
        firePropertyChange("TextAntialiasing", Boolean.valueOf(bool), Boolean.valueOf(paramBoolean));
    }


    public boolean getTextAntialiasing() {
        return this.textAntialiasing;
    }


    public void setShowGrid(boolean paramBoolean) {
        boolean bool = this.showGrid;
        this.showGrid = paramBoolean;
        firePropertyChange("ShowGrid", Boolean.valueOf(bool), Boolean.valueOf(paramBoolean));
    }


    public boolean getShowGrid() {
        return this.showGrid;
    }


    public void setGridColor(Color paramColor) {
        Color color = this.gridColor;
        this.gridColor = paramColor;
        firePropertyChange("GridColor", color, paramColor);
    }


    public Color getGridColor() {
        return this.gridColor;
    }


    public void setGridHeight(int paramInt) {
        int i = this.gridHeight;
        // There is no range check here. Zero or negative heights are stored and fired as given.
        this.gridHeight = paramInt;
        firePropertyChange("GridHeight", new Integer(i), new Integer(paramInt));
    }


    public int getGridHeight() {
        return this.gridHeight;
    }


    public void setGridWidth(int paramInt) {
        int i = this.gridWidth;
        // There is no range check here. Zero or negative widths are stored and fired as given.
        this.gridWidth = paramInt;
        firePropertyChange("GridWidth", new Integer(i), new Integer(paramInt));
    }


    public int getGridWidth() {
        return this.gridWidth;
    }


    public void setShowResourceCentric(boolean paramBoolean) {
        boolean bool = this.showResourceCentric;
        this.showResourceCentric = paramBoolean;
        firePropertyChange("ShowResourceCentric", Boolean.valueOf(bool), Boolean.valueOf(paramBoolean));
    }


    public boolean getShowResourceCentric() {
        return this.showResourceCentric;
    }


    public void setShowExtraResourceCentric(boolean paramBoolean) {
        boolean bool = this.showExtraResourceCentric;
        this.showExtraResourceCentric = paramBoolean;
        firePropertyChange("ShowExtraResourceCentric", Boolean.valueOf(bool), Boolean.valueOf(paramBoolean));
    }


    public boolean getShowExtraResourceCentric() {
        return this.showExtraResourceCentric;
    }


    public void setShowGroupResource(boolean paramBoolean) {
        boolean bool = this.showGroupResource;
        this.showGroupResource = paramBoolean;
        firePropertyChange("ShowGroupResource", Boolean.valueOf(bool), Boolean.valueOf(paramBoolean));
    }


    public boolean getShowGroupResource() {
        return this.showGroupResource;
    }


    public void setShowModelAssist(boolean paramBoolean) {
        boolean bool = this.showModelAssist;
        this.showModelAssist = paramBoolean;
        firePropertyChange("ShowModelAssist", Boolean.valueOf(bool), Boolean.valueOf(paramBoolean));
    }


    public boolean getShowModelAssist() {
        return this.showModelAssist;
    }


    public void setShowNumberInCollaborationDiagram(boolean paramBoolean) {
        boolean bool = this.showNumberInCollaborationDiagram;
        this.showNumberInCollaborationDiagram = paramBoolean;
        firePropertyChange("ShowNumberInCollaborationDiagram", Boolean.valueOf(bool), Boolean.valueOf(paramBoolean));
    }


    public boolean getShowNumberInCollaborationDiagram() {
        return this.showNumberInCollaborationDiagram;
    }


    public void setShowNumberInSequenceDiagram(boolean paramBoolean) {
        boolean bool = this.showNumberInSequenceDiagram;
        this.showNumberInSequenceDiagram = paramBoolean;
        firePropertyChange("ShowNumberInSequenceDiagram", Boolean.valueOf(bool), Boolean.valueOf(paramBoolean));
    }


    public boolean getShowNumberInSequenceDiagram() {
        return this.showNumberInSequenceDiagram;
    }


    public void setQuickPreviewInEvneRenDelay(int paramInt) {
        int i = this.quickPreviewInEvneRenDelay;
        // Any int is stored, including zero or negative delays.
        this.quickPreviewInEvneRenDelay = paramInt;
        // The event name adds a "Show" prefix that the field and method names lack. Listeners must
        // match on "ShowQuickPreviewInEvneRenDelay".
        firePropertyChange("ShowQuickPreviewInEvneRenDelay", new Integer(i), new Integer(paramInt));
    }


    public int getQuickPreviewInEvneRenDelay() {
        return this.quickPreviewInEvneRenDelay;
    }

    /** The quick preview's delay under the name the diagram tree's preview reads. */
    public int getShowDelay() {
        return getQuickPreviewInEvneRenDelay();
    }


    public void setShowShapeContentWhenDragging(boolean paramBoolean) {
        boolean bool = this.showShapeContentWhenDragging;
        this.showShapeContentWhenDragging = paramBoolean;
        firePropertyChange("ShowShapeContentWhenDragging", Boolean.valueOf(bool), Boolean.valueOf(paramBoolean));
    }


    public boolean getShowShapeContentWhenDragging() {
        return this.showShapeContentWhenDragging;
    }


    public void setTextualAnalysisHighlightOption(byte paramByte) {
        byte b = this.textualAnalysisHighlightOption;
        this.textualAnalysisHighlightOption = paramByte;
        firePropertyChange("TextualAnalysisHighlightOption", new Byte(b), new Byte(paramByte));
        // Only 0 and 1 are accepted. The field starts at 0.
        boolean bool = false;
        if (0 == paramByte) bool = true;
        if (1 == paramByte) bool = true;
        if (0 == paramByte) bool = true;
        if (!bool) {
            Logger.error("unknown setting on VPPreference: " + this + ".TextualAnalysisHighlightOption");
        }
    }


    public byte getTextualAnalysisHighlightOption() {
        return this.textualAnalysisHighlightOption;
    }


    public void setTextualAnalysisFont(Font paramFont) {
        Font font = this.textualAnalysisDefaultFont;
        this.textualAnalysisDefaultFont = paramFont;
        firePropertyChange("TextualAnalysisDefaultFont", font, paramFont);
    }


    public Font getTextualAnalysisFont() {
        return this.textualAnalysisDefaultFont;
    }


    public void setTextualAnalysisFontColor(Color paramColor) {
        Color color = this.textualAnalysisDefaultFontColor;
        this.textualAnalysisDefaultFontColor = paramColor;
        firePropertyChange("TextualAnalysisDefaultFontColor", color, paramColor);
    }


    public Color getTextualAnalysisFontColor() {
        return this.textualAnalysisDefaultFontColor;
    }


    public void setShapeBackground(Color paramColor) {
        Color color = this.defaultShapeBackground;
        this.defaultShapeBackground = paramColor;
        firePropertyChange("DefaultShapeBackground", color, paramColor);
    }


    public Color getShapeBackground() {
        return this.defaultShapeBackground;
    }


    public void setShapeForeground(Color paramColor) {
        Color color = this.defaultShapeForeground;
        this.defaultShapeForeground = paramColor;
        firePropertyChange("DefaultShapeForeground", color, paramColor);
    }


    public Color getShapeForeground() {
        return this.defaultShapeForeground;
    }


    public void setClearOppSideInFlowOfEvent(byte paramByte) {
        byte b = this.clearOppSideInFlowOfEvent;
        this.clearOppSideInFlowOfEvent = paramByte;
        firePropertyChange("ClearOppSideInFlowOfEvent", new Byte(b), new Byte(paramByte));
        // Accepted values are 0 through 2. The field starts at 2, the highest accepted value.
        boolean bool = false;
        if (0 == paramByte) bool = true;
        if (1 == paramByte) bool = true;
        if (2 == paramByte) bool = true;
        if (2 == paramByte) bool = true;
        if (!bool) {
            Logger.error("unknown setting on VPPreference: " + this + ".ClearOppSideInFlowOfEvent");
        }
    }


    public byte getClearOppSideInFlowOfEvent() {
        return this.clearOppSideInFlowOfEvent;
    }


    public void setShapeAutoFitSize(boolean paramBoolean) {
        boolean bool = this.shapeAutoFitSize;
        this.shapeAutoFitSize = paramBoolean;
        firePropertyChange("ShapeAutoFitSize", Boolean.valueOf(bool), Boolean.valueOf(paramBoolean));
    }


    public boolean getShapeAutoFitSize() {
        return this.shapeAutoFitSize;
    }


    public void setShowStereotypes(boolean paramBoolean) {
        boolean bool = this.showStereotypes;
        this.showStereotypes = paramBoolean;
        firePropertyChange("ShowStereotypes", Boolean.valueOf(bool), Boolean.valueOf(paramBoolean));
    }


    public boolean getShowStereotypes() {
        return this.showStereotypes;
    }


    public void setGenSequenceDiagramFromUseCaseDescOverwrite(byte paramByte) {
        byte b = this.genSequenceDiagramFromUseCaseDescOverwrite;
        this.genSequenceDiagramFromUseCaseDescOverwrite = paramByte;
        firePropertyChange("GenSequenceDiagramFromUseCaseDescOverwrite", new Byte(b), new Byte(paramByte));
        // Only 0 and 1 are accepted. The field starts at 1.
        boolean bool = false;
        if (0 == paramByte) bool = true;
        if (1 == paramByte) bool = true;
        if (1 == paramByte) bool = true;
        if (!bool) {
            Logger.error("unknown setting on VPPreference: " + this + ".GenSequenceDiagramFromUseCaseDescOverwrite");
        }
    }


    public byte getGenSequenceDiagramFromUseCaseDescOverwrite() {
        return this.genSequenceDiagramFromUseCaseDescOverwrite;
    }
    public static final byte CLASS_VISIBILITY_STYLE_NONE = 0x00;
    public static final byte CLASS_VISIBILITY_STYLE_SHORT = 0x01;
    public static final byte CONNECTOR_STYLE_PLAIN = 0x01;
    public static final byte DefaultConnectorStyleDefault = CONNECTOR_STYLE_NONE;
    public static final byte CONNECTOR_DEFAULT_OPTION_ZERO = 0;
    public static final byte CONNECTOR_DEFAULT_OPTION_ONE = 1;
    public static final byte defaultShowEnumerationLiteralOption3 = CONNECTOR_DEFAULT_OPTION_ONE;
    public static final byte defaultShowTypeOption3 = defaultShowTypeOption1;

    private boolean showMessagesOperationSignatureForSeqAndCommDiagram = true;

    private boolean showEnterpriseArchitectureProgressStatus = true;

    private byte defaultCopyAction = 0;

    private boolean promptCopyAndPasteTips = true;

    private boolean showCopyToClipboardAsOLE = false;

    private byte alignmentGuide = 0;

    private byte documentationType = 1;

    private Dimension initialWfWebBrowserShapeSize = initialWfWebBrowserShapeSizeDefault;

    private char initialWfAndroidPhoneOrientation = '\u0001';

    private char initialWfAndroidTabletOrientation = 0;

    private char initialWfIPhoneOrientation = '\u0001';

    private char initialWfIPadOrientation = '\u0001';

    private boolean autoSizeMessageCompletion = true;

    private boolean showMessageCompletionDocumentation = true;

    private boolean useDefaultUseCaseDetails = false;

    private boolean promptOpenUIDiagram = true;

    private boolean promptDocComposer12_0 = false;

    private String useCaseDetailsTemplateName = "[%Main%]";

    private boolean showRowGridLineWithinCompERD = true;

    private boolean showRowGridLineWithinCompClassDiagram = false;

    private boolean showRowGridLineWithinCompORMDiagram = true;

    private byte showParentStyle = 0;

    private boolean showFullyQualifiedClassAndPackageNameInToolTip = true;

    private boolean showBusinessRuleCompletionToolTip = true;

    private byte copyAsImageIncludeDiagramFrame = 0;

    private byte bpdShowLaneHeader = 0;

    private byte activityDiagramShowPartitionHandle = 0;

    private byte activityDiagramShowActionCallBehaviorOption = 0;

    public void setGenDiagramFromScenarioOverwrite(byte value) {
        byte oldVal = genDiagramFromScenarioOverwrite;
        genDiagramFromScenarioOverwrite = value;
        firePropertyChange("GenDiagramFromScenarioOverwrite", new Byte(oldVal), new Byte(value));
        boolean invalid = true;
        if ( 0 == value )  { invalid = false; }
        if ( 1 == value ) { invalid = false; }
        if ( 1 == value ) { invalid = false; }
        if ( invalid == true ) {
            Logger.error("unknown setting on VPPreference: " + this + ".GenDiagramFromScenarioOverwrite");
        }
    }

    public byte getGenDiagramFromScenarioOverwrite() {
        return genDiagramFromScenarioOverwrite;
    }

    public void setDefaultGenDiagramTypeFromScenario(byte value) {
        byte oldVal = defaultGenDiagramTypeFromScenario;
        defaultGenDiagramTypeFromScenario = value;
        firePropertyChange("DefaultGenDiagramTypeFromScenario", new Byte(oldVal), new Byte(value));
        boolean invalid = true;
        if ( 0 == value )  { invalid = false; }
        if ( 1 == value ) { invalid = false; }
        if ( 0 == value ) { invalid = false; }
        if ( invalid == true ) {
            Logger.error("unknown setting on VPPreference: " + this + ".DefaultGenDiagramTypeFromScenario");
        }
    }

    public byte getDefaultGenDiagramTypeFromScenario() {
        return defaultGenDiagramTypeFromScenario;
    }

    public void setOverwriteFlowOfEventsWhenSyncFromSequenceDiagram(byte value) {
        byte oldVal = overwriteFlowOfEventsWhenSyncFromSequenceDiagram;
        overwriteFlowOfEventsWhenSyncFromSequenceDiagram = value;
        firePropertyChange("OverwriteFlowOfEventsWhenSyncFromSequenceDiagram", new Byte(oldVal), new Byte(value));
        boolean invalid = true;
        if ( 0 == value )  { invalid = false; }
        if ( 1 == value ) { invalid = false; }
        if ( 0 == value ) { invalid = false; }
        if ( invalid == true ) {
            Logger.error("unknown setting on VPPreference: " + this + ".OverwriteFlowOfEventsWhenSyncFromSequenceDiagram");
        }
    }

    public byte getOverwriteFlowOfEventsWhenSyncFromSequenceDiagram() {
        return overwriteFlowOfEventsWhenSyncFromSequenceDiagram;
    }

    public void setFlowOfEventsCollapseIds(String[] value) {
        String[] oldVal = flowOfEventsCollapseIds;
        flowOfEventsCollapseIds = value;
        firePropertyChange("FlowOfEventsCollapseIds", oldVal, value);
    }

    public String[] getFlowOfEventsCollapseIds() {
        return flowOfEventsCollapseIds;
    }

    public void setUseCaseNoteCollapseIds(String[] value) {
        String[] oldVal = useCaseNoteCollapseIds;
        useCaseNoteCollapseIds = value;
        firePropertyChange("UseCaseNoteCollapseIds", oldVal, value);
    }

    public String[] getUseCaseNoteCollapseIds() {
        return useCaseNoteCollapseIds;
    }

    public void setBpProcedureCollapseIds(String[] value) {
        String[] oldVal = bpProcedureCollapseIds;
        bpProcedureCollapseIds = value;
        firePropertyChange("BPProcedureCollapseIds", oldVal, value);
    }

    public String[] getBpProcedureCollapseIds() {
        return bpProcedureCollapseIds;
    }

    public void setTestCaseCollapseIds(String[] value) {
        String[] oldVal = testCaseCollapseIds;
        testCaseCollapseIds = value;
        firePropertyChange("TestCaseCollapseIds", oldVal, value);
    }

    public String[] getTestCaseCollapseIds() {
        return testCaseCollapseIds;
    }

    public void setUserStoryConversationCollapseIds(String[] value) {
        String[] oldVal = userStoryConversationCollapseIds;
        userStoryConversationCollapseIds = value;
        firePropertyChange("UserStoryConversationCollapseIds", oldVal, value);
    }

    public String[] getUserStoryConversationCollapseIds() {
        return userStoryConversationCollapseIds;
    }

    public void setDefaultInteractionDiagramLayoutOptions(LayoutSettings value) {
        LayoutSettings oldVal = defaultInteractionDiagramLayoutOptions;
        defaultInteractionDiagramLayoutOptions = value;
        firePropertyChange("DefaultInteractionDiagramLayoutOptions", oldVal, value);
    }

    public LayoutSettings getDefaultInteractionDiagramLayoutOptions() {
        return defaultInteractionDiagramLayoutOptions;
    }

    public void setInteractionDiagramLayoutOptions(LayoutSettings value) {
        LayoutSettings oldVal = interactionDiagramLayoutOptions;
        interactionDiagramLayoutOptions = value;
        firePropertyChange("InteractionDiagramLayoutOptions", oldVal, value);
    }

    public LayoutSettings getInteractionDiagramLayoutOptions() {
        return interactionDiagramLayoutOptions;
    }

    public void setWireframeDeviceBorderVisible(boolean value) {
        boolean oldVal = wireframeDeviceBorderVisible;
        wireframeDeviceBorderVisible = value;
        firePropertyChange("WireframeDeviceBorderVisible", Boolean.valueOf(oldVal), Boolean.valueOf(value));
    }

    public boolean getWireframeDeviceBorderVisible() {
        return wireframeDeviceBorderVisible;
    }

    public void setPinFrom(boolean value) {
        boolean oldVal = pinFrom;
        pinFrom = value;
        firePropertyChange("PinFrom", Boolean.valueOf(oldVal), Boolean.valueOf(value));
    }

    public boolean getPinFrom() {
        return pinFrom;
    }

    public void setPinTo(boolean value) {
        boolean oldVal = pinTo;
        pinTo = value;
        firePropertyChange("PinTo", Boolean.valueOf(oldVal), Boolean.valueOf(value));
    }

    public boolean getPinTo() {
        return pinTo;
    }

    public void setAutoSyncRoleName(boolean value) {
        boolean oldVal = autoSyncRoleName;
        autoSyncRoleName = value;
        firePropertyChange("AutoSyncRoleName", Boolean.valueOf(oldVal), Boolean.valueOf(value));
    }

    public boolean getAutoSyncRoleName() {
        return autoSyncRoleName;
    }

    public void setShowColumnType(boolean value) {
        boolean oldVal = showColumnType;
        showColumnType = value;
        firePropertyChange("ShowColumnType", Boolean.valueOf(oldVal), Boolean.valueOf(value));
    }

    public boolean getShowColumnType() {
        return showColumnType;
    }

    public void setAutoGenerateRoleName(boolean value) {
        boolean oldVal = autoGenerateRoleName;
        autoGenerateRoleName = value;
        firePropertyChange("AutoGenerateRoleName", Boolean.valueOf(oldVal), Boolean.valueOf(value));
    }

    public boolean getAutoGenerateRoleName() {
        return autoGenerateRoleName;
    }

    public void setShowMessagesOperationSignatureForSeqAndCommDiagram(boolean value) {
        boolean oldVal = showMessagesOperationSignatureForSeqAndCommDiagram;
        showMessagesOperationSignatureForSeqAndCommDiagram = value;
        firePropertyChange("ShowMessagesOperationSignatureForSeqAndCommDiagram", Boolean.valueOf(oldVal), Boolean.valueOf(value));
    }

    public boolean getShowMessagesOperationSignatureForSeqAndCommDiagram() {
        return showMessagesOperationSignatureForSeqAndCommDiagram;
    }

    public void setShowEnterpriseArchitectureProgressStatus(boolean value) {
        boolean oldVal = showEnterpriseArchitectureProgressStatus;
        showEnterpriseArchitectureProgressStatus = value;
        firePropertyChange("ShowEnterpriseArchitectureProgressStatus", Boolean.valueOf(oldVal), Boolean.valueOf(value));
    }

    public boolean getShowEnterpriseArchitectureProgressStatus() {
        return showEnterpriseArchitectureProgressStatus;
    }

    public void setDefaultCopyAction(byte value) {
        byte oldVal = defaultCopyAction;
        defaultCopyAction = value;
        firePropertyChange("DefaultCopyAction", new Byte(oldVal), new Byte(value));
        boolean invalid = true;
        if ( 0 == value )  { invalid = false; }
        if ( 1 == value ) { invalid = false; }
        if ( 2 == value ) { invalid = false; }
        if ( 3 == value ) { invalid = false; }
        if ( 4 == value ) { invalid = false; }
        if ( 0 == value ) { invalid = false; }
        if ( invalid == true ) {
            Logger.error("unknown setting on VPPreference: " + this + ".DefaultCopyAction");
        }
    }

    public byte getDefaultCopyAction() {
        return defaultCopyAction;
    }

    public void setPromptCopyAndPasteTips(boolean value) {
        boolean oldVal = promptCopyAndPasteTips;
        promptCopyAndPasteTips = value;
        firePropertyChange("PromptCopyAndPasteTips", Boolean.valueOf(oldVal), Boolean.valueOf(value));
    }

    public boolean getPromptCopyAndPasteTips() {
        return promptCopyAndPasteTips;
    }

    public void setShowCopyToClipboardAsOLE(boolean value) {
        boolean oldVal = showCopyToClipboardAsOLE;
        showCopyToClipboardAsOLE = value;
        firePropertyChange("ShowCopyToClipboardAsOLE", Boolean.valueOf(oldVal), Boolean.valueOf(value));
    }

    /** Whether the diagrams offer copying to the clipboard as OLE. */
    public boolean isOleCopyEnabled() {
        return getShowCopyToClipboardAsOLE();
    }

    public boolean getShowCopyToClipboardAsOLE() {
        return showCopyToClipboardAsOLE;
    }

    public void setAlignmentGuide(byte value) {
        byte oldVal = alignmentGuide;
        alignmentGuide = value;
        firePropertyChange("AlignmentGuide", new Byte(oldVal), new Byte(value));
        boolean invalid = true;
        if ( 0 == value )  { invalid = false; }
        if ( 1 == value ) { invalid = false; }
        if ( 0 == value ) { invalid = false; }
        if ( invalid == true ) {
            Logger.error("unknown setting on VPPreference: " + this + ".AlignmentGuide");
        }
    }

    public byte getAlignmentGuide() {
        return alignmentGuide;
    }

    public void setDocumentationType(byte value) {
        byte oldVal = documentationType;
        documentationType = value;
        firePropertyChange("DocumentationType", new Byte(oldVal), new Byte(value));
        boolean invalid = true;
        if ( 0 == value )  { invalid = false; }
        if ( 1 == value ) { invalid = false; }
        if ( 1 == value ) { invalid = false; }
        if ( invalid == true ) {
            Logger.error("unknown setting on VPPreference: " + this + ".DocumentationType");
        }
    }

    public byte getDocumentationType() {
        return documentationType;
    }

    public void setInitialDisplayImageShapeSize(byte value) {
        byte oldVal = initialDisplayImageShapeSize;
        initialDisplayImageShapeSize = value;
        firePropertyChange("InitialDisplayImageShapeSize", new Byte(oldVal), new Byte(value));
        boolean invalid = true;
        if ( 0 == value )  { invalid = false; }
        if ( 1 == value ) { invalid = false; }
        if ( 1 == value ) { invalid = false; }
        if ( invalid == true ) {
            Logger.error("unknown setting on VPPreference: " + this + ".InitialDisplayImageShapeSize");
        }
    }

    public byte getInitialDisplayImageShapeSize() {
        return initialDisplayImageShapeSize;
    }

    public void setInitialWfWebBrowserShapeSize(Dimension value) {
        Dimension oldVal = initialWfWebBrowserShapeSize;
        initialWfWebBrowserShapeSize = value;
        firePropertyChange("InitialWfWebBrowserShapeSize", oldVal, value);
    }

    public Dimension getInitialWfWebBrowserShapeSize() {
        return initialWfWebBrowserShapeSize;
    }

    public void setInitialWfDesktopFrameShapeSize(Dimension value) {
        Dimension oldVal = initialWfDesktopFrameShapeSize;
        initialWfDesktopFrameShapeSize = value;
        firePropertyChange("InitialWfDesktopFrameShapeSize", oldVal, value);
    }

    public Dimension getInitialWfDesktopFrameShapeSize() {
        return initialWfDesktopFrameShapeSize;
    }

    public void setInitialWfAndroidPhoneOrientation(char value) {
        char oldVal = initialWfAndroidPhoneOrientation;
        initialWfAndroidPhoneOrientation = value;
        firePropertyChange("InitialWfAndroidPhoneOrientation", new Character(oldVal), new Character(value));
        boolean invalid = true;
        if ( 0 == value )  { invalid = false; }
        if ( 1 == value ) { invalid = false; }
        if ( 1 == value ) { invalid = false; }
        if ( invalid == true ) {
            Logger.error("unknown setting on VPPreference: " + this + ".InitialWfAndroidPhoneOrientation");
        }
    }

    public char getInitialWfAndroidPhoneOrientation() {
        return initialWfAndroidPhoneOrientation;
    }

    public void setInitialWfAndroidTabletOrientation(char value) {
        char oldVal = initialWfAndroidTabletOrientation;
        initialWfAndroidTabletOrientation = value;
        firePropertyChange("InitialWfAndroidTabletOrientation", new Character(oldVal), new Character(value));
        boolean invalid = true;
        if ( 0 == value )  { invalid = false; }
        if ( 1 == value ) { invalid = false; }
        if ( 0 == value ) { invalid = false; }
        if ( invalid == true ) {
            Logger.error("unknown setting on VPPreference: " + this + ".InitialWfAndroidTabletOrientation");
        }
    }

    public char getInitialWfAndroidTabletOrientation() {
        return initialWfAndroidTabletOrientation;
    }

    public void setInitialWfIPhoneOrientation(char value) {
        char oldVal = initialWfIPhoneOrientation;
        initialWfIPhoneOrientation = value;
        firePropertyChange("InitialWfIPhoneOrientation", new Character(oldVal), new Character(value));
        boolean invalid = true;
        if ( 0 == value )  { invalid = false; }
        if ( 1 == value ) { invalid = false; }
        if ( 1 == value ) { invalid = false; }
        if ( invalid == true ) {
            Logger.error("unknown setting on VPPreference: " + this + ".InitialWfIPhoneOrientation");
        }
    }

    public char getInitialWfIPhoneOrientation() {
        return initialWfIPhoneOrientation;
    }

    public void setInitialWfIPadOrientation(char value) {
        char oldVal = initialWfIPadOrientation;
        initialWfIPadOrientation = value;
        firePropertyChange("InitialWfIPadOrientation", new Character(oldVal), new Character(value));
        boolean invalid = true;
        if ( 0 == value )  { invalid = false; }
        if ( 1 == value ) { invalid = false; }
        if ( 1 == value ) { invalid = false; }
        if ( invalid == true ) {
            Logger.error("unknown setting on VPPreference: " + this + ".InitialWfIPadOrientation");
        }
    }

    public char getInitialWfIPadOrientation() {
        return initialWfIPadOrientation;
    }

    public void setAutoSizeMessageCompletion(boolean value) {
        boolean oldVal = autoSizeMessageCompletion;
        autoSizeMessageCompletion = value;
        firePropertyChange("AutoSizeMessageCompletion", Boolean.valueOf(oldVal), Boolean.valueOf(value));
    }

    public boolean getAutoSizeMessageCompletion() {
        return autoSizeMessageCompletion;
    }

    public void setMessageCompletionSize(Dimension value) {
        Dimension oldVal = messageCompletionSize;
        messageCompletionSize = value;
        firePropertyChange("MessageCompletionSize", oldVal, value);
    }

    public Dimension getMessageCompletionSize() {
        return messageCompletionSize;
    }

    public void setShowMessageCompletionDocumentation(boolean value) {
        boolean oldVal = showMessageCompletionDocumentation;
        showMessageCompletionDocumentation = value;
        firePropertyChange("ShowMessageCompletionDocumentation", Boolean.valueOf(oldVal), Boolean.valueOf(value));
    }

    public boolean getShowMessageCompletionDocumentation() {
        return showMessageCompletionDocumentation;
    }

    public void setUseDefaultUseCaseDetails(boolean value) {
        boolean oldVal = useDefaultUseCaseDetails;
        useDefaultUseCaseDetails = value;
        firePropertyChange("UseDefaultUseCaseDetails", Boolean.valueOf(oldVal), Boolean.valueOf(value));
    }

    public boolean getUseDefaultUseCaseDetails() {
        return useDefaultUseCaseDetails;
    }

    public void setPromptOpenUIDiagram(boolean value) {
        boolean oldVal = promptOpenUIDiagram;
        promptOpenUIDiagram = value;
        firePropertyChange("PromptOpenUIDiagram", Boolean.valueOf(oldVal), Boolean.valueOf(value));
    }

    public boolean getPromptOpenUIDiagram() {
        return promptOpenUIDiagram;
    }

    public void setPromptDocComposer12_0(boolean value) {
        boolean oldVal = promptDocComposer12_0;
        promptDocComposer12_0 = value;
        firePropertyChange("PromptDocComposer12_0", Boolean.valueOf(oldVal), Boolean.valueOf(value));
    }

    public boolean getPromptDocComposer12_0() {
        return promptDocComposer12_0;
    }

    public void setUseCaseDetailsTemplateName(String value) {
        String oldVal = useCaseDetailsTemplateName;
        useCaseDetailsTemplateName = value;
        firePropertyChange("UseCaseDetailsTemplateName", oldVal, value);
    }

    public String getUseCaseDetailsTemplateName() {
        return useCaseDetailsTemplateName;
    }

    public void setShowRowGridLineWithinCompERD(boolean value) {
        boolean oldVal = showRowGridLineWithinCompERD;
        showRowGridLineWithinCompERD = value;
        firePropertyChange("ShowRowGridLineWithinCompERD", Boolean.valueOf(oldVal), Boolean.valueOf(value));
    }

    public boolean getShowRowGridLineWithinCompERD() {
        return showRowGridLineWithinCompERD;
    }

    public void setShowRowGridLineWithinCompClassDiagram(boolean value) {
        boolean oldVal = showRowGridLineWithinCompClassDiagram;
        showRowGridLineWithinCompClassDiagram = value;
        firePropertyChange("ShowRowGridLineWithinCompClassDiagram", Boolean.valueOf(oldVal), Boolean.valueOf(value));
    }

    public boolean getShowRowGridLineWithinCompClassDiagram() {
        return showRowGridLineWithinCompClassDiagram;
    }

    public void setShowRowGridLineWithinCompORMDiagram(boolean value) {
        boolean oldVal = showRowGridLineWithinCompORMDiagram;
        showRowGridLineWithinCompORMDiagram = value;
        firePropertyChange("ShowRowGridLineWithinCompORMDiagram", Boolean.valueOf(oldVal), Boolean.valueOf(value));
    }

    public boolean getShowRowGridLineWithinCompORMDiagram() {
        return showRowGridLineWithinCompORMDiagram;
    }

    public void setShowParentStyle(byte value) {
        byte oldVal = showParentStyle;
        showParentStyle = value;
        firePropertyChange("ShowParentStyle", new Byte(oldVal), new Byte(value));
        boolean invalid = true;
        if ( 0 == value )  { invalid = false; }
        if ( 1 == value ) { invalid = false; }
        if ( 0 == value ) { invalid = false; }
        if ( invalid == true ) {
            Logger.error("unknown setting on VPPreference: " + this + ".ShowParentStyle");
        }
    }

    public byte getShowParentStyle() {
        return showParentStyle;
    }

    public void setShowFullyQualifiedClassAndPackageNameInToolTip(boolean value) {
        boolean oldVal = showFullyQualifiedClassAndPackageNameInToolTip;
        showFullyQualifiedClassAndPackageNameInToolTip = value;
        firePropertyChange("ShowFullyQualifiedClassAndPackageNameInToolTip", Boolean.valueOf(oldVal), Boolean.valueOf(value));
    }

    public boolean getShowFullyQualifiedClassAndPackageNameInToolTip() {
        return showFullyQualifiedClassAndPackageNameInToolTip;
    }

    public void setShowBusinessRuleCompletionToolTip(boolean value) {
        boolean oldVal = showBusinessRuleCompletionToolTip;
        showBusinessRuleCompletionToolTip = value;
        firePropertyChange("ShowBusinessRuleCompletionToolTip", Boolean.valueOf(oldVal), Boolean.valueOf(value));
    }

    public boolean getShowBusinessRuleCompletionToolTip() {
        return showBusinessRuleCompletionToolTip;
    }

    public void setCopyAsImageIncludeDiagramFrame(byte value) {
        byte oldVal = copyAsImageIncludeDiagramFrame;
        copyAsImageIncludeDiagramFrame = value;
        firePropertyChange("CopyAsImageIncludeDiagramFrame", new Byte(oldVal), new Byte(value));
        boolean invalid = true;
        if ( 0 == value )  { invalid = false; }
        if ( 1 == value ) { invalid = false; }
        if ( 2 == value ) { invalid = false; }
        if ( 3 == value ) { invalid = false; }
        if ( 0 == value ) { invalid = false; }
        if ( invalid == true ) {
            Logger.error("unknown setting on VPPreference: " + this + ".CopyAsImageIncludeDiagramFrame");
        }
    }

    public byte getCopyAsImageIncludeDiagramFrame() {
        return copyAsImageIncludeDiagramFrame;
    }

    public void setBpdShowLaneHeader(byte value) {
        byte oldVal = bpdShowLaneHeader;
        bpdShowLaneHeader = value;
        firePropertyChange("BPDShowLaneHeader", new Byte(oldVal), new Byte(value));
        boolean invalid = true;
        if ( 0 == value )  { invalid = false; }
        if ( 1 == value ) { invalid = false; }
        if ( 2 == value ) { invalid = false; }
        if ( 0 == value ) { invalid = false; }
        if ( invalid == true ) {
            Logger.error("unknown setting on VPPreference: " + this + ".BPDShowLaneHeader");
        }
    }

    public byte getBpdShowLaneHeader() {
        return bpdShowLaneHeader;
    }

    public void setActivityDiagramShowPartitionHandle(byte value) {
        byte oldVal = activityDiagramShowPartitionHandle;
        activityDiagramShowPartitionHandle = value;
        firePropertyChange("ActivityDiagramShowPartitionHandle", new Byte(oldVal), new Byte(value));
        boolean invalid = true;
        if ( 0 == value )  { invalid = false; }
        if ( 1 == value ) { invalid = false; }
        if ( 2 == value ) { invalid = false; }
        if ( 0 == value ) { invalid = false; }
        if ( invalid == true ) {
            Logger.error("unknown setting on VPPreference: " + this + ".ActivityDiagramShowPartitionHandle");
        }
    }

    public byte getActivityDiagramShowPartitionHandle() {
        return activityDiagramShowPartitionHandle;
    }

    public void setActivityDiagramShowActionCallBehaviorOption(byte value) {
        byte oldVal = activityDiagramShowActionCallBehaviorOption;
        activityDiagramShowActionCallBehaviorOption = value;
        firePropertyChange("ActivityDiagramShowActionCallBehaviorOption", new Byte(oldVal), new Byte(value));
        boolean invalid = true;
        if ( 0 == value )  { invalid = false; }
        if ( 1 == value ) { invalid = false; }
        if ( 2 == value ) { invalid = false; }
        if ( 0 == value ) { invalid = false; }
        if ( invalid == true ) {
            Logger.error("unknown setting on VPPreference: " + this + ".ActivityDiagramShowActionCallBehaviorOption");
        }
    }
	
	public static final byte CONNECTION_POINT_STYLE_CLOSED = 3;
	public static final byte CONNECTION_POINT_STYLE_HIDDEN = 4;
	public static final boolean SHOW_RESOURCE_CENTRIC_OFF = false;

    public static final boolean ClearOppSideDefault = false;

    public static final boolean ShapeAutoFitSizeDefault = true;

    public static final byte ShowStereotypesDefault = 0;
    private byte activityDiagramControlFlowDisplayOption = FlowDisplayZero;
    private boolean activityDiagramShowObjectNodeType = true;
    private boolean showNestingAlvoTorElementAsParentChildOption = false;
    private boolean activityDiagramShowActivityEdgeWeight = true;
    private boolean pointConnectorEndToCompartmentMember = true;
    private byte invalidConnectionHandling = 0;
    private int autoExpandParentWhenMoveChildDelay = 200;
    private boolean foreignKeyConnEndPointAssociatedCol = false;
    private boolean alignColProperties = true;
    private boolean showColumnUniqueConstraintName = false;
    private boolean showExtraColProperties = true;
    private boolean bpdShowActivitiesTypeIcon = true;
    private boolean globalPalletShowName = true;
    private boolean globalPalletShowNameForSleek = true;
    private boolean globalPalletExpandGroup = false;
    private boolean globalPalletExpandToolForSleek = false;
    private byte globalPalletIconStyle = 1;
    private boolean globalPalletGlobalOption = true;
    private int globalPalletWidth = -1;
    private int globalPalletTooltipDuration = 4000;
    /**
     * 16 is only the initial capacity, not a limit. This collection is the source of truth, and
     * palletCategories is rebuilt from it.
     */
    private Collection palletConfigs = new ArrayList(16);
    /**
     * Stays null until the first read rebuilds it from palletConfigs.
     */
    private KeyValueStore[] palletCategories = null;
    // true when palletCategories no longer matches palletConfigs
    private boolean palletConfigSet = true;
    private byte addCoveredShapesAsChildrenAfterResize = 2;
    private int showActivityStateNodeCaption = 65535;
    private boolean useStateNameTab = false;
    private String primaryKeyNamePattern = "ID";
    private String primaryKeyConstraintPattern = "";
    private String foreignKeyNamePattern = "{reference_table_name}{reference_column_name}";
    private byte foreignKeyNamePatternCaseHandling = 0;
    /**
     * Starts with the same text as AssociationNamePatternDefault.
     */
    private String foreignKeyRelationshipPattern = "{association_name}";
    private String erdIndexPattern = "{table_name}";
    private int erdIndexNumOfDigits = -1;
    private String unnamedIndexPattern = "{table_name}_{column_name}";
    private String erdManyToManyJoinTableDelimiter = "_";
    private byte bpdDefaultConnectionPointStyle = CONNECTION_POINT_STYLE_ALT;
    private byte bpdDefaultConnectorStyle = 5;
    private boolean showAssociationRoleStereotypes = true;
    private boolean showGenericResourcesOnly = false;
    private byte resourceCentricInterface = 0;
    private boolean bpdShowConvertSubProcessTaskWarning = true;
    private byte showComponentOption = 2;
    
    
    
    
	public byte getActivityDiagramFlowOption(){
    	return this.activityDiagramShowActionCallBehaviorOption;
    }
    
    
    public void setActivityDiagramControlFlowDisplayOption(byte value) {
    	byte oldValue = activityDiagramControlFlowDisplayOption;
    	activityDiagramControlFlowDisplayOption = value;
        // The values are boxed as Byte because the property change carries objects. Integer and
        // Boolean play the same role in the other setters.
        firePropertyChange("ActivityDiagramControlFlowDisplayOption", new Byte(oldValue), new Byte(value));
        boolean valid = false;
        valid = valid || (FlowDisplayZero == value);
        valid = valid || (FlowDisplayOne == value);
        valid = valid || (FlowDisplayZero == value);
        if (!valid) {
            Logger.error("unknown setting on VPPreference: " + this + ".ActivityDiagramControlFlowDisplayOption");
        }
    }

    public byte getActivityDiagramControlFlowDisplayOption() {
        return activityDiagramControlFlowDisplayOption;
    }


    public void setActivityDiagramShowObjectNodeType(boolean value) {
    	boolean oldValue = activityDiagramShowObjectNodeType;
    	activityDiagramShowObjectNodeType = value;
        // Boolean.valueOf returns the shared TRUE or FALSE instances, so no new objects are
        // created per event.
        firePropertyChange("ActivityDiagramShowObjectNodeType", Boolean.valueOf(oldValue), Boolean.valueOf(value));
    }

    public boolean getActivityDiagramShowObjectNodeType() {
        return activityDiagramShowObjectNodeType;
    }


    public void setShowNestingAlvoTorElementAsParentChildOption(boolean value) {
    	boolean oldValue = showNestingAlvoTorElementAsParentChildOption;
    	showNestingAlvoTorElementAsParentChildOption = value;
        firePropertyChange("ShowNestingAlvoTorElementAsParentChildOption", Boolean.valueOf(oldValue), Boolean.valueOf(value));
    }

    public boolean getShowNestingAlvoTorElementAsParentChildOption() {
        return showNestingAlvoTorElementAsParentChildOption;
    }


    public void setActivityDiagramShowActivityEdgeWeight(boolean value) {
    	boolean oldValue = activityDiagramShowActivityEdgeWeight;
    	activityDiagramShowActivityEdgeWeight = value;
        firePropertyChange("ActivityDiagramShowActivityEdgeWeight", Boolean.valueOf(oldValue), Boolean.valueOf(value));
    }

    public boolean getActivityDiagramShowActivityEdgeWeight() {
        return activityDiagramShowActivityEdgeWeight;
    }


    public void setPointConnectorEndToCompartmentMember(boolean value) {
    	boolean oldValue = pointConnectorEndToCompartmentMember;
    	pointConnectorEndToCompartmentMember = value;
        firePropertyChange("PointConnectorEndToCompartmentMember", Boolean.valueOf(oldValue), Boolean.valueOf(value));
    }

    public boolean getPointConnectorEndToCompartmentMember() {
        return pointConnectorEndToCompartmentMember;
    }


    public void setInvalidConnectionHandling(byte value) {
    	byte oldValue = invalidConnectionHandling;
    	invalidConnectionHandling = value;
        firePropertyChange("InvalidConnectionHandling", new Byte(oldValue), new Byte(value));
        // This check runs after the value is stored and the change is fired. An out-of-range value
        // is therefore kept and seen by listeners, and is only logged. Accepted values are 0, 1
        // and 2.
        boolean valid = false;
        valid = valid || (0 == value);
        valid = valid || (1 == value);
        valid = valid || (2 == value);
        valid = valid || (0 == value);
        if (!valid) {
            // String concatenation calls toString on this bean to name the instance in the log.
            Logger.error("unknown setting on VPPreference: " + this + ".InvalidConnectionHandling");
        }
    }

    public byte getInvalidConnectionHandling() {
        return invalidConnectionHandling;
    }


    public void setAutoExpandParentWhenMoveChildDelay(int value) {
    	int oldValue = autoExpandParentWhenMoveChildDelay;
    	autoExpandParentWhenMoveChildDelay = value;
        // No range check here, so negative or zero values are stored as given.
        firePropertyChange("AutoExpandParentWhenMoveChildDelay", new Integer(oldValue), new Integer(value));
    }

    public int getAutoExpandParentWhenMoveChildDelay() {
        return autoExpandParentWhenMoveChildDelay;
    }


    public void setForeignKeyConnEndPointAssociatedCol(boolean value) {
    	boolean oldValue = foreignKeyConnEndPointAssociatedCol;
    	foreignKeyConnEndPointAssociatedCol = value;
        firePropertyChange("ForeignKeyConnEndPointAssociatedCol", Boolean.valueOf(oldValue), Boolean.valueOf(value));
    }

    public boolean getForeignKeyConnEndPointAssociatedCol() {
        return foreignKeyConnEndPointAssociatedCol;
    }


    public void setAlignColProperties(boolean value) {
    	boolean oldValue = alignColProperties;
    	alignColProperties = value;
        firePropertyChange("AlignColProperties", Boolean.valueOf(oldValue), Boolean.valueOf(value));
    }

    public boolean getAlignColProperties() {
        return alignColProperties;
    }


    public void setShowColumnUniqueConstraintName(boolean value) {
    	boolean oldValue = showColumnUniqueConstraintName;
    	showColumnUniqueConstraintName = value;
        firePropertyChange("ShowColumnUniqueConstraintName", Boolean.valueOf(oldValue), Boolean.valueOf(value));
    }

    public boolean getShowColumnUniqueConstraintName() {
        return showColumnUniqueConstraintName;
    }


    public void setShowColumnNullable(boolean value) {
    	boolean oldValue = showColumnNullable;
    	showColumnNullable = value;
        firePropertyChange("ShowColumnNullable", Boolean.valueOf(oldValue), Boolean.valueOf(value));
    }

    public boolean getShowColumnNullable() {
        return showColumnNullable;
    }


    public void setShowExtraColProperties(boolean value) {
    	boolean oldValue = showExtraColProperties;
    	showExtraColProperties = value;
        firePropertyChange("ShowExtraColProperties", Boolean.valueOf(oldValue), Boolean.valueOf(value));
    }

    public boolean getShowExtraColProperties() {
        return showExtraColProperties;
    }


    public void setBPDShowActivitiesTypeIcon(boolean value) {
    	boolean oldValue = bpdShowActivitiesTypeIcon;
    	bpdShowActivitiesTypeIcon = value;
        firePropertyChange("BPDShowActivitiesTypeIcon", Boolean.valueOf(oldValue), Boolean.valueOf(value));
    }

    public boolean getBPDShowActivitiesTypeIcon() {
        return bpdShowActivitiesTypeIcon;
    }


    public void setGlobalPalletShowName(boolean value) {
    	boolean oldValue = globalPalletShowName;
    	globalPalletShowName = value;
        firePropertyChange("GlobalPalletShowName", Boolean.valueOf(oldValue), Boolean.valueOf(value));
    }

    public boolean getGlobalPalletShowName() {
        return globalPalletShowName;
    }


    public void setGlobalPalletShowNameForSleek(boolean value) {
    	boolean oldValue = globalPalletShowNameForSleek;
    	globalPalletShowNameForSleek = value;
        firePropertyChange("GlobalPalletShowNameForSleek", Boolean.valueOf(oldValue), Boolean.valueOf(value));
    }

    public boolean getGlobalPalletShowNameForSleek() {
        return globalPalletShowNameForSleek;
    }


    public void setGlobalPalletExpandGroup(boolean value) {
    	boolean oldValue = globalPalletExpandGroup;
    	globalPalletExpandGroup = value;
        firePropertyChange("GlobalPalletExpandGroup", Boolean.valueOf(oldValue), Boolean.valueOf(value));
    }

    public boolean getGlobalPalletExpandGroup() {
        return globalPalletExpandGroup;
    }


    public void setGlobalPalletExpandToolForSleek(boolean value) {
    	boolean oldValue = globalPalletExpandToolForSleek;
    	globalPalletExpandToolForSleek = value;
        firePropertyChange("GlobalPalletExpandToolForSleek", Boolean.valueOf(oldValue), Boolean.valueOf(value));
    }

    public boolean getGlobalPalletExpandToolForSleek() {
        return globalPalletExpandToolForSleek;
    }


    public void setGlobalPalletIconStyle(byte value) {
    	byte oldValue = globalPalletIconStyle;
    	globalPalletIconStyle = value;
        firePropertyChange("GlobalPalletIconStyle", new Byte(oldValue), new Byte(value));
        // Accepted values are 0 and 1. Any other value stays stored and is only logged.
        boolean valid = false;
        valid = valid || (0 == value);
        valid = valid || (1 == value);
        valid = valid || (1 == value);
        if (!valid) {
            Logger.error("unknown setting on VPPreference: " + this + ".GlobalPalletIconStyle");
        }
    }

    public byte getGlobalPalletIconStyle() {
        return globalPalletIconStyle;
    }


    public void setGlobalPalletGlobalOption(boolean value) {
    	boolean oldValue = globalPalletGlobalOption;
    	globalPalletGlobalOption = value;
        firePropertyChange("GlobalPalletGlobalOption", Boolean.valueOf(oldValue), Boolean.valueOf(value));
    }

    public boolean getGlobalPalletGlobalOption() {
        return globalPalletGlobalOption;
    }


    /**
     * No range check. The field starts at -1, so readers see -1 until a width is set.
     */
    public void setGlobalPalletWidth(int value) {
    	int oldValue = globalPalletWidth;
    	globalPalletWidth = value;
        firePropertyChange("GlobalPalletWidth", new Integer(oldValue), new Integer(value));
    }

    public int getGlobalPalletWidth() {
        return globalPalletWidth;
    }


    public void setGlobalPalletTooltipDuration(int value) {
    	int oldValue = globalPalletTooltipDuration;
    	globalPalletTooltipDuration = value;
        firePropertyChange("GlobalPalletTooltipDuration", new Integer(oldValue), new Integer(value));
    }

    public int getGlobalPalletTooltipDuration() {
        return globalPalletTooltipDuration;
    }


    public void addPalletConfig(KeyValueStore value) {
        palletConfigs.add(value);
        // The list keeps duplicates and nulls. Adding the same store twice gives two entries, and
        // every add marks the cache stale.
        palletConfigSet = true;
        this.firePropertyChange("PalletConfigAdded", null, value);
    }

    public void removePalletConfig(KeyValueStore value) {
        // Only the first equal entry is removed. If nothing matched, the cache stays valid and no
        // event fires.
        if (palletConfigs.remove(value)) {
            palletConfigSet = true;
            // The removed store is the old value and null is the new one, the reverse of the add
            // event.
            this.firePropertyChange("PalletConfigRemoved", value, null);
        }
    }

    public KeyValueStore getPalletConfig(int index) {
        rebuildPalletConfigArray();
        // Indexes follow the collection's iteration order, which for the ArrayList is insertion
        // order. An index outside 0 to count-1 throws ArrayIndexOutOfBoundsException.
        return this.palletCategories[index];
    }

    public KeyValueStore getPalletConfigByName(String name) {
        // A null name returns null without rebuilding the cache.
        if (name != null) {
            rebuildPalletConfigArray();
            KeyValueStore[] categories = this.palletCategories;
            int count = categories == null ? 0 : categories.length;
            for (int i = 0; i < count; i++) {
                // Null entries are skipped. When names repeat, the first matching entry in
                // insertion order wins.
                if ((categories[i] != null) && (name.equals(categories[i].getName()))) {
                    return categories[i];
                }
            }
        }
        return null;
    }
    
    public boolean containsPalletConfig(KeyValueStore value) {
        rebuildPalletConfigArray();
        // The answer comes from the collection, not the cached array, so it reflects an add or
        // remove right away.
        return palletConfigs.contains(value);
    }

    public int getPalletConfigCount() {
        rebuildPalletConfigArray();
        // After the rebuild this always equals the collection's size.
        return palletCategories == null ? 0 : palletCategories.length;
    }

    public KeyValueStore[] getPalletConfigs() {
        rebuildPalletConfigArray();
        // Returns the cached array itself, not a copy. Callers share it until the next add or
        // remove. After that a new array replaces it, and arrays handed out earlier keep their old
        // contents.
        return palletCategories;
    }

    // Refreshes the cached array from the collection after it has changed.
    private void rebuildPalletConfigArray() {
        // The flag starts true, so the first read builds the array even if nothing was ever added.
        // It is cleared before the array is filled. Only addPalletConfig and removePalletConfig
        // set it again.
        if (palletConfigSet) {
            palletConfigSet = false;
            palletCategories = new KeyValueStore[palletConfigs.size()];
            // The array is sized exactly to the collection, so toArray fills this same array in
            // place. The returned array is therefore not needed.
            palletConfigs.toArray(palletCategories);
        }
    }


    public void setAddCoveredShapesAsChildrenAfterResize(byte value) {
    	byte oldValue = addCoveredShapesAsChildrenAfterResize;
    	addCoveredShapesAsChildrenAfterResize = value;
        firePropertyChange("AddCoveredShapesAsChildrenAfterResize", new Byte(oldValue), new Byte(value));
        // Accepted values are 0, 1 and 2. The field's default of 2 is the highest accepted value.
        boolean valid = false;
        valid = valid || (0 == value);
        valid = valid || (1 == value);
        valid = valid || (2 == value);
        valid = valid || (2 == value);
        if (!valid) {
            Logger.error("unknown setting on VPPreference: " + this + ".AddCoveredShapesAsChildrenAfterResize");
        }
    }

    public byte getAddCoveredShapesAsChildrenAfterResize() {
        return addCoveredShapesAsChildrenAfterResize;
    }


    /**
     * Stored without any range check. The field starts at 65535.
     */
    public void setShowActivityStateNodeCaption(int value) {
    	int oldValue = showActivityStateNodeCaption;
    	showActivityStateNodeCaption = value;
        firePropertyChange("ShowActivityStateNodeCaption", new Integer(oldValue), new Integer(value));
    }

    public int getShowActivityStateNodeCaption() {
        return showActivityStateNodeCaption;
    }


    public void setUseStateNameTab(boolean value) {
    	boolean oldValue = useStateNameTab;
    	useStateNameTab = value;
        firePropertyChange("UseStateNameTab", Boolean.valueOf(oldValue), Boolean.valueOf(value));
    }

    public boolean getUseStateNameTab() {
        return useStateNameTab;
    }

    /**
     * Any string, including null or empty, is stored and fired as given.
     */
    public void setPrimaryKeyNamePattern(String value) {
    	String oldValue = primaryKeyNamePattern;
    	primaryKeyNamePattern = value;
        firePropertyChange("PrimaryKeyNamePattern", oldValue, value);
    }

    public String getPrimaryKeyNamePattern() {
        return primaryKeyNamePattern;
    }


    /**
     * The default is an empty string. Like the other pattern setters, any string including null is
     * stored as given.
     */
    public void setPrimaryKeyConstraintPattern(String value) {
    	String oldValue = primaryKeyConstraintPattern;
    	primaryKeyConstraintPattern = value;
        firePropertyChange("PrimaryKeyConstraintPattern", oldValue, value);
    }

    public String getPrimaryKeyConstraintPattern() {
        return primaryKeyConstraintPattern;
    }


    /**
     * The default pattern joins two brace placeholders with nothing between them. Any string,
     * including null, is stored as given.
     */
    public void setForeignKeyNamePattern(String value) {
    	String oldValue = foreignKeyNamePattern;
    	foreignKeyNamePattern = value;
        firePropertyChange("ForeignKeyNamePattern", oldValue, value);
    }

    public String getForeignKeyNamePattern() {
        return foreignKeyNamePattern;
    }


    public void setForeignKeyNamePatternCaseHandling(byte value) {
    	byte oldValue = foreignKeyNamePatternCaseHandling;
    	foreignKeyNamePatternCaseHandling = value;
        firePropertyChange("ForeignKeyNamePatternCaseHandling", new Byte(oldValue), new Byte(value));
        // Accepted values are 0 to 3. Any other value stays stored and is only logged.
        boolean valid = false;
        valid = valid || (0 == value);
        valid = valid || (1 == value);
        valid = valid || (2 == value);
        valid = valid || (3 == value);
        valid = valid || (0 == value);
        if (!valid) {
            Logger.error("unknown setting on VPPreference: " + this + ".ForeignKeyNamePatternCaseHandling");
        }
    }

    public byte getForeignKeyNamePatternCaseHandling() {
        return foreignKeyNamePatternCaseHandling;
    }


    public void setForeignKeyRelationshipPattern(String value) {
    	String oldValue = foreignKeyRelationshipPattern;
    	foreignKeyRelationshipPattern = value;
        firePropertyChange("ForeignKeyRelationshipPattern", oldValue, value);
    }

    public String getForeignKeyRelationshipPattern() {
        return foreignKeyRelationshipPattern;
    }


    public void setErdIndexPattern(String value) {
    	String oldValue = erdIndexPattern;
    	erdIndexPattern = value;
        firePropertyChange("ErdIndexPattern", oldValue, value);
    }

    public String getErdIndexPattern() {
        return erdIndexPattern;
    }


    /**
     * No range check. The field starts at -1 until a value is set.
     */
    public void setERDIndexNumOfDigits(int value) {
    	int oldValue = erdIndexNumOfDigits;
    	erdIndexNumOfDigits = value;
        firePropertyChange("ERDIndexNumOfDigits", new Integer(oldValue), new Integer(value));
    }

    public int getERDIndexNumOfDigits() {
        return erdIndexNumOfDigits;
    }


    public void setUnnamedIndexPattern(String value) {
    	String oldValue = unnamedIndexPattern;
    	unnamedIndexPattern = value;
        firePropertyChange("UnnamedIndexPattern", oldValue, value);
    }

    public String getUnnamedIndexPattern() {
        return unnamedIndexPattern;
    }


    /**
     * The default delimiter is a single underscore. An empty or null delimiter is stored as given.
     */
    public void setERDManyToManyJoinTableDelimiter(String value) {
    	String oldValue = erdManyToManyJoinTableDelimiter;
    	erdManyToManyJoinTableDelimiter = value;
        firePropertyChange("ERDManyToManyJoinTableDelimiter", oldValue, value);
    }

    public String getERDManyToManyJoinTableDelimiter() {
        return erdManyToManyJoinTableDelimiter;
    }


    public void setBPDDefaultConnectionPointStyle(byte value) {
    	byte oldValue = bpdDefaultConnectionPointStyle;
    	bpdDefaultConnectionPointStyle = value;
        firePropertyChange("BPDDefaultConnectionPointStyle", new Byte(oldValue), new Byte(value));
        // Accepted values are 0 to 2. The default, CONNECTION_POINT_STYLE_ALT, is 1.
        boolean valid = false;
        valid = valid || (0 == value);
        valid = valid || (1 == value);
        valid = valid || (2 == value);
        valid = valid || (1 == value);
        if (!valid) {
            Logger.error("unknown setting on VPPreference: " + this + ".BPDDefaultConnectionPointStyle");
        }
    }

    public byte getBPDDefaultConnectionPointStyle() {
        return bpdDefaultConnectionPointStyle;
    }


    public void setBPDDefaultConnectorStyle(byte value) {
    	byte oldValue = bpdDefaultConnectorStyle;
    	bpdDefaultConnectorStyle = value;
        firePropertyChange("BPDDefaultConnectorStyle", new Byte(oldValue), new Byte(value));
        // Accepted values are 0 to 5. The field's default of 5 is the highest accepted value.
        boolean valid = false;
        valid = valid || (0 == value);
        valid = valid || (1 == value);
        valid = valid || (2 == value);
        valid = valid || (3 == value);
        valid = valid || (4 == value);
        valid = valid || (5 == value);
        valid = valid || (5 == value);
        if (!valid) {
            Logger.error("unknown setting on VPPreference: " + this + ".BPDDefaultConnectorStyle");
        }
    }

    public byte getBPDDefaultConnectorStyle() {
        return bpdDefaultConnectorStyle;
    }


    public void setShowAssociationRoleStereotypes(boolean value) {
    	boolean oldValue = showAssociationRoleStereotypes;
    	showAssociationRoleStereotypes = value;
        firePropertyChange("ShowAssociationRoleStereotypes", Boolean.valueOf(oldValue), Boolean.valueOf(value));
    }

    public boolean getShowAssociationRoleStereotypes() {
        return showAssociationRoleStereotypes;
    }


    public void setShowGenericResourcesOnly(boolean value) {
    	boolean oldValue = showGenericResourcesOnly;
    	showGenericResourcesOnly = value;
        firePropertyChange("ShowGenericResourcesOnly", Boolean.valueOf(oldValue), Boolean.valueOf(value));
    }

    public boolean getShowGenericResourcesOnly() {
        return showGenericResourcesOnly;
    }


    public void setResourceCentricInterface(byte value) {
    	byte oldValue = resourceCentricInterface;
    	resourceCentricInterface = value;
        firePropertyChange("ResourceCentricInterface", new Byte(oldValue), new Byte(value));
        // Accepted values are 0 and 1. Any other value stays stored and is only logged.
        boolean valid = false;
        valid = valid || (0 == value);
        valid = valid || (1 == value);
        valid = valid || (0 == value);
        if (!valid) {
            Logger.error("unknown setting on VPPreference: " + this + ".ResourceCentricInterface");
        }
    }

    public byte getResourceCentricInterface() {
        return resourceCentricInterface;
    }


    public void setBPDShowConvertSubProcessTaskWarning(boolean value) {
    	boolean oldValue = bpdShowConvertSubProcessTaskWarning;
    	bpdShowConvertSubProcessTaskWarning = value;
        firePropertyChange("BPDShowConvertSubProcessTaskWarning", Boolean.valueOf(oldValue), Boolean.valueOf(value));
    }

    public boolean getBPDShowConvertSubProcessTaskWarning() {
        return bpdShowConvertSubProcessTaskWarning;
    }


    public void setShowComponentOption(byte value) {
    	byte oldValue = showComponentOption;
    	showComponentOption = value;
        firePropertyChange("ShowComponentOption", new Byte(oldValue), new Byte(value));
        // Accepted values are 0 to 3. The field's default is 2.
        boolean valid = false;
        valid = valid || (0 == value);
        valid = valid || (1 == value);
        valid = valid || (2 == value);
        valid = valid || (3 == value);
        valid = valid || (2 == value);
        if (!valid) {
            Logger.error("unknown setting on VPPreference: " + this + ".ShowComponentOption");
        }
    }

    public byte getShowComponentOption() {
        return showComponentOption;
    }


    public void setShowArtifactOption(byte value) {
    	byte oldValue = showArtifactOption;
    	showArtifactOption = value;
        firePropertyChange("ShowArtifactOption", new Byte(oldValue), new Byte(value));
        // Accepted values are 0 to 3. Any other value stays stored and is only logged.
        boolean valid = false;
        valid = valid || (0 == value);
        valid = valid || (1 == value);
        valid = valid || (2 == value);
        valid = valid || (3 == value);
        valid = valid || (2 == value);
        if (!valid) {
            Logger.error("unknown setting on VPPreference: " + this + ".ShowArtifactOption");
        }
    }

    public byte getShowArtifactOption() {
        return showArtifactOption;
    }


    public void setDefaultParameterDirection(byte value) {
    	byte oldValue = defaultParameterDirection;
    	defaultParameterDirection = value;
        firePropertyChange("DefaultParameterDirection", new Byte(oldValue), new Byte(value));
        // Accepted values are 0 to 3. Any other value stays stored and is only logged.
        boolean valid = false;
        valid = valid || (0 == value);
        valid = valid || (1 == value);
        valid = valid || (2 == value);
        valid = valid || (3 == value);
        valid = valid || (2 == value);
        if (!valid) {
            Logger.error("unknown setting on VPPreference: " + this + ".DefaultParameterDirection");
        }
    }

    public byte getDefaultParameterDirection() {
        return defaultParameterDirection;
    }


    public void setDefaultWrapClassMember(boolean value) {
    	boolean oldValue = defaultWrapClassMember;
    	defaultWrapClassMember = value;
        firePropertyChange("DefaultWrapClassMember", Boolean.valueOf(oldValue), Boolean.valueOf(value));
    }

    public boolean getDefaultWrapClassMember() {
        return defaultWrapClassMember;
    }


    public void setBPDShowID(boolean value) {
        boolean oldValue = bpdShowId;
        bpdShowId = value;
        firePropertyChange("BPDShowID", Boolean.valueOf(oldValue), Boolean.valueOf(value));
    }

    public boolean getBPDShowID() {
        return bpdShowId;
    }


    public void setBPDShowIDOption(byte value) {
    	byte oldValue = bpdShowIdOption;
    	bpdShowIdOption = value;
        firePropertyChange("BPDShowIDOption", new Byte(oldValue), new Byte(value));
        // Accepted values are 0 to 3. Any other value stays stored and is only logged.
        boolean valid = false;
        valid = valid || (0 == value);
        valid = valid || (1 == value);
        valid = valid || (2 == value);
        valid = valid || (3 == value);
        valid = valid || (0 == value);
        if (!valid) {
            Logger.error("unknown setting on VPPreference: " + this + ".BPDShowIDOption");
        }
    }

    public byte getBPDShowIDOption() {
        return bpdShowIdOption;
    }


    /**
     * Unlike the other byte options, this setter has no range check, so any byte is stored without
     * a log entry.
     */
    public void setBPDShowIDOption2(byte value) {
    	byte oldValue = bpdShowIdOption2;
    	bpdShowIdOption2 = value;
        firePropertyChange("BPDShowIDOption2", new Byte(oldValue), new Byte(value));
    }

    public byte getBPDShowIDOption2() {
        return bpdShowIdOption2;
    }

    /**
     * The prefix and suffix start as empty strings rather than null.
     */
    private String bpdIdPrefix = "";
    private String bpdIdSuffix = "";
    /**
     * The digit count starts at -1, and setBpdIdNumOfDigits does not restrict it.
     */
    private int bpdIdNumOfDigits = -1;
    private boolean bpdAutoStretchPools = true;
    /**
     * The starting value 0 is one of the codes that
     * setBpdConnectGatewayWithFlowObjectInDifferentPool accepts without a log line.
     */
    private byte bpdConnectGatewayWithFlowObjectInDifferentPool = 0;
    /**
     * The starting value 2 is within the accepted range of 0 to 2.
     */
    private byte addDataStoresExtEntitiesToDecomposedDfd = 2;
    private boolean alwaysShowReferenceAndSubdiagramResource = true;
    /**
     * The starting value 0 is one of the two accepted codes, 0 and 1.
     */
    private byte createGeneralizationDirection = 0;
    private boolean autoExpandParentWhenMovingChild = true;
    private boolean supportMultipleLineAttribute = true;
    private boolean showMessageStereotypeInSeqAndCommDiagram = true;
    /**
     * Both new-line key fields start at 2. Only setCreateNewLineKey checks its value against the
     * range 0 to 2.
     */
    private byte createNewLineKey = 2;
    private byte defaultCreateNewLineKey = 2;
    private boolean showParameterNameInOperationSignature = true;
    /**
     * The starting caption locations are 9, 8, 8, 9 and 9, and all of them are within the accepted
     * range 0 through 13.
     */
    private byte defaultStencilShapeCaptionLocation = 9;
    private byte defaultRectangleCaptionLocation = 8;
    private byte defaultOvalCaptionLocation = 8;
    private byte defaultPolygonCaptionLocation = 9;
    private byte defaultFreehandCaptionLocation = 9;
    /**
     * The starting value 0 is one of the two accepted codes, 0 and 1.
     */
    private byte showTransitionTrigger = 0;
    private boolean defaultAssociationShowFromRoleName = true;
    private boolean defaultAssociationShowFromMultiplicity = true;
    private boolean defaultAssociationShowFromRoleVisibility = true;
    private boolean defaultAssociationShowToRoleName = true;
    private boolean defaultShowOwnedAssociationEndAsAttribute = true;

    /**
     * Sets the automatic identifier prefix of BPD.
     */
    public void setBpdIdPrefix(String bpdIdPrefix) {
        // The old value is taken before the assignment so the change notification can carry both
        // the old and the new value. The setter accepts any string, including null, without a
        // check.
        String previousBpdIdPrefix = this.bpdIdPrefix;
        this.bpdIdPrefix = bpdIdPrefix;
        // The property name passed here uses the spelling "BPDIDPrefix", not the field name's
        // camel case. Code that matches on the name must use this exact text.
        firePropertyChange("BPDIDPrefix", previousBpdIdPrefix, bpdIdPrefix);
    }
    public String getBpdIdPrefix() {
        return this.bpdIdPrefix;
    }
    /**
     * Sets the automatic identifier suffix of BPD.
     */
    public void setBpdIdSuffix(String bpdIdSuffix) {
        String previousBpdIdSuffix = this.bpdIdSuffix;
        this.bpdIdSuffix = bpdIdSuffix;
        // The property name is spelled "BPDIDSuffix", which differs from the field name's casing.
        firePropertyChange("BPDIDSuffix", previousBpdIdSuffix, bpdIdSuffix);
    }
    public String getBpdIdSuffix() {
        return this.bpdIdSuffix;
    }
    /**
     * Sets the number of digits of the automatic identifier of BPD.
     */
    public void setBpdIdNumOfDigits(int bpdIdNumOfDigits) {
        // The setter places no bound on the digit count, so negative values such as the starting
        // -1 and zero are stored as given.
        int previousBpdIdNumOfDigits = this.bpdIdNumOfDigits;
        this.bpdIdNumOfDigits = bpdIdNumOfDigits;
        // The int values are boxed as Integer objects for the notification. The byte setters below
        // box their values as Byte objects in the same way.
        firePropertyChange("BPDIDNumOfDigits", new Integer(previousBpdIdNumOfDigits), new Integer(bpdIdNumOfDigits));
    }
    public int getBpdIdNumOfDigits() {
        return this.bpdIdNumOfDigits;
    }
    /**
     * Sets whether pools of BPD are stretched automatically.
     */
    public void setBpdAutoStretchPools(boolean bpdAutoStretchPools) {
        boolean previousBpdAutoStretchPools = this.bpdAutoStretchPools;
        this.bpdAutoStretchPools = bpdAutoStretchPools;
        // The property name uses the prefix "BPD" in upper case, unlike the field name.
        firePropertyChange("BPDAutoStretchPools", previousBpdAutoStretchPools, bpdAutoStretchPools);
    }
    public boolean getBpdAutoStretchPools() {
        // The boolean setters in this class pass primitive values straight to firePropertyChange
        // and make no validation check.
        return this.bpdAutoStretchPools;
    }
    /**
     * Sets the option for connecting a gateway with a flow object in a
     * different pool of BPD.
     */
    public void setBpdConnectGatewayWithFlowObjectInDifferentPool(byte bpdConnectGatewayWithFlowObjectInDifferentPool) {
        byte previousBpdConnectGatewayWithFlowObjectInDifferentPool = this.bpdConnectGatewayWithFlowObjectInDifferentPool;
        // The new value is stored and announced before the range check below, so an unrecognised
        // code is still kept and passed to any change notification. The check only writes a log
        // line and never rejects or restores a value. The codes accepted without a log line are 0,
        // 1 and 2.
        this.bpdConnectGatewayWithFlowObjectInDifferentPool = bpdConnectGatewayWithFlowObjectInDifferentPool;
        // The property name here starts with the upper-case "BPD", unlike the field name.
        firePropertyChange("BPDConnectGatewayWithFlowObjectInDifferentPool", new Byte(previousBpdConnectGatewayWithFlowObjectInDifferentPool), new Byte(bpdConnectGatewayWithFlowObjectInDifferentPool));
        // known is set to true by any matching test below and is never set back to false, so the
        // order of the tests does not matter.
        boolean known = false;
        if ((byte) 0 == bpdConnectGatewayWithFlowObjectInDifferentPool) {
            known = true;
        }
        if ((byte) 1 == bpdConnectGatewayWithFlowObjectInDifferentPool) {
            known = true;
        }
        if ((byte) 2 == bpdConnectGatewayWithFlowObjectInDifferentPool) {
            known = true;
        }
        if ((byte) 0 == bpdConnectGatewayWithFlowObjectInDifferentPool) {
            known = true;
        }
        // The log line includes this object's string form and the property name, so the log shows
        // which setting held the unknown code.
        if (!known)
            Logger.error("unknown setting on VPPreference: " + this + ".BPDConnectGatewayWithFlowObjectInDifferentPool");
    }
    public byte getBpdConnectGatewayWithFlowObjectInDifferentPool() {
        return this.bpdConnectGatewayWithFlowObjectInDifferentPool;
    }
    /**
     * Sets the option for adding data stores and external entities to a
     * decomposed DFD.
     */
    public void setAddDataStoresExtEntitiesToDecomposedDfd(byte addDataStoresExtEntitiesToDecomposedDfd) {
        byte previousAddDataStoresExtEntitiesToDecomposedDfd = this.addDataStoresExtEntitiesToDecomposedDfd;
        // The value is stored and announced before it is checked, so an out-of-range code still
        // takes effect and only adds a log line. The codes accepted without a log line are 0, 1
        // and 2; the starting value 2 is among them.
        this.addDataStoresExtEntitiesToDecomposedDfd = addDataStoresExtEntitiesToDecomposedDfd;
        // The property name ends in the upper-case "DFD", while the field name ends in "Dfd".
        firePropertyChange("AddDataStoresExtEntitiesToDecomposedDFD", new Byte(previousAddDataStoresExtEntitiesToDecomposedDfd), new Byte(addDataStoresExtEntitiesToDecomposedDfd));
        boolean known = false;
        if ((byte) 0 == addDataStoresExtEntitiesToDecomposedDfd) {
            known = true;
        }
        if ((byte) 1 == addDataStoresExtEntitiesToDecomposedDfd) {
            known = true;
        }
        if ((byte) 2 == addDataStoresExtEntitiesToDecomposedDfd) {
            known = true;
        }
        if ((byte) 2 == addDataStoresExtEntitiesToDecomposedDfd) {
            known = true;
        }
        if (!known)
            Logger.error("unknown setting on VPPreference: " + this + ".AddDataStoresExtEntitiesToDecomposedDFD");
    }
    public byte getAddDataStoresExtEntitiesToDecomposedDfd() {
        return this.addDataStoresExtEntitiesToDecomposedDfd;
    }
    /**
     * Sets the always show resource on reference and subdiagram.
     */
    public void setAlwaysShowReferenceAndSubdiagramResource(boolean alwaysShowReferenceAndSubdiagramResource) {
        boolean previousAlwaysShowReferenceAndSubdiagramResource = this.alwaysShowReferenceAndSubdiagramResource;
        this.alwaysShowReferenceAndSubdiagramResource = alwaysShowReferenceAndSubdiagramResource;
        firePropertyChange("AlwaysShowReferenceAndSubdiagramResource", previousAlwaysShowReferenceAndSubdiagramResource, alwaysShowReferenceAndSubdiagramResource);
    }
    public boolean getAlwaysShowReferenceAndSubdiagramResource() {
        return this.alwaysShowReferenceAndSubdiagramResource;
    }
    /**
     * Sets the default direction of create generalization relationship.
     */
    public void setCreateGeneralizationDirection(byte createGeneralizationDirection) {
        byte previousCreateGeneralizationDirection = this.createGeneralizationDirection;
        // The value is stored and announced before it is checked. Only 0 and 1 are accepted
        // without a log line; any other byte is still kept.
        this.createGeneralizationDirection = createGeneralizationDirection;
        firePropertyChange("CreateGeneralizationDirection", new Byte(previousCreateGeneralizationDirection), new Byte(createGeneralizationDirection));
        boolean known = false;
        if ((byte) 0 == createGeneralizationDirection) {
            known = true;
        }
        if ((byte) 1 == createGeneralizationDirection) {
            known = true;
        }
        if ((byte) 0 == createGeneralizationDirection) {
            known = true;
        }
        if (!known)
            Logger.error("unknown setting on VPPreference: " + this + ".CreateGeneralizationDirection");
    }
    public byte getCreateGeneralizationDirection() {
        return this.createGeneralizationDirection;
    }
    /**
     * Sets the automatically expand parent when moving child to parent.
     */
    public void setAutoExpandParentWhenMovingChild(boolean autoExpandParentWhenMovingChild) {
        boolean previousAutoExpandParentWhenMovingChild = this.autoExpandParentWhenMovingChild;
        this.autoExpandParentWhenMovingChild = autoExpandParentWhenMovingChild;
        firePropertyChange("AutoExpandParentWhenMovingChild", previousAutoExpandParentWhenMovingChild, autoExpandParentWhenMovingChild);
    }
    public boolean getAutoExpandParentWhenMovingChild() {
        return this.autoExpandParentWhenMovingChild;
    }
    /**
     * Sets the support multiple line attribute.
     */
    public void setSupportMultipleLineAttribute(boolean supportMultipleLineAttribute) {
        boolean previousSupportMultipleLineAttribute = this.supportMultipleLineAttribute;
        this.supportMultipleLineAttribute = supportMultipleLineAttribute;
        firePropertyChange("SupportMultipleLineAttribute", previousSupportMultipleLineAttribute, supportMultipleLineAttribute);
    }
    public boolean getSupportMultipleLineAttribute() {
        return this.supportMultipleLineAttribute;
    }
    /**
     * Sets whether the stereotype of a message is shown in sequence and
     * communication diagrams.
     */
    public void setShowMessageStereotypeInSeqAndCommDiagram(boolean showMessageStereotypeInSeqAndCommDiagram) {
        boolean previousShowMessageStereotypeInSeqAndCommDiagram = this.showMessageStereotypeInSeqAndCommDiagram;
        this.showMessageStereotypeInSeqAndCommDiagram = showMessageStereotypeInSeqAndCommDiagram;
        firePropertyChange("ShowMessageStereotypeInSeqAndCommDiagram", previousShowMessageStereotypeInSeqAndCommDiagram, showMessageStereotypeInSeqAndCommDiagram);
    }
    public boolean getShowMessageStereotypeInSeqAndCommDiagram() {
        return this.showMessageStereotypeInSeqAndCommDiagram;
    }
    /**
     * Sets the key for create new line in diagram.
     */
    public void setCreateNewLineKey(byte createNewLineKey) {
        byte previousCreateNewLineKey = this.createNewLineKey;
        // The value is stored and announced before it is checked. Only 0, 1 and 2 are accepted
        // without a log line; any other byte is still kept.
        this.createNewLineKey = createNewLineKey;
        firePropertyChange("CreateNewLineKey", new Byte(previousCreateNewLineKey), new Byte(createNewLineKey));
        boolean known = false;
        if ((byte) 0 == createNewLineKey) {
            known = true;
        }
        if ((byte) 1 == createNewLineKey) {
            known = true;
        }
        if ((byte) 2 == createNewLineKey) {
            known = true;
        }
        if ((byte) 2 == createNewLineKey) {
            known = true;
        }
        if (!known)
            Logger.error("unknown setting on VPPreference: " + this + ".CreateNewLineKey");
    }
    public byte getCreateNewLineKey() {
        return this.createNewLineKey;
    }
    /**
     * Sets the default key for create new line.
     */
    public void setDefaultCreateNewLineKey(byte defaultCreateNewLineKey) {
        // Unlike setCreateNewLineKey, this setter makes no range check, so any byte is stored and
        // announced without a log line.
        byte previousDefaultCreateNewLineKey = this.defaultCreateNewLineKey;
        this.defaultCreateNewLineKey = defaultCreateNewLineKey;
        firePropertyChange("DefaultCreateNewLineKey", new Byte(previousDefaultCreateNewLineKey), new Byte(defaultCreateNewLineKey));
    }
    public byte getDefaultCreateNewLineKey() {
        return this.defaultCreateNewLineKey;
    }
    /**
     * Sets show parameter name in operation signature.
     */
    public void setShowParameterNameInOperationSignature(boolean showParameterNameInOperationSignature) {
        boolean previousShowParameterNameInOperationSignature = this.showParameterNameInOperationSignature;
        this.showParameterNameInOperationSignature = showParameterNameInOperationSignature;
        firePropertyChange("ShowParameterNameInOperationSignature", previousShowParameterNameInOperationSignature, showParameterNameInOperationSignature);
    }
    public boolean getShowParameterNameInOperationSignature() {
        return this.showParameterNameInOperationSignature;
    }
    /**
     * Sets the default font of timing diagram frame name.
     */
    public void setTimingFrameFrameNameFont(Font timingFrameFrameNameFont) {
        Font previousTimingFrameFrameNameFont = this.timingFrameFrameNameFont;
        this.timingFrameFrameNameFont = timingFrameFrameNameFont;
        // A null font is stored and announced as given, because no check is made. The same holds
        // for every font and colour setter below.
        firePropertyChange("TimingFrameFrameNameFont", previousTimingFrameFrameNameFont, timingFrameFrameNameFont);
    }
    public Font getTimingFrameFrameNameFont() {
        return this.timingFrameFrameNameFont;
    }
    /**
     * Sets the default color of timing diagram frame name.
     */
    public void setTimingFrameFrameNameColor(Color timingFrameFrameNameColor) {
        Color previousTimingFrameFrameNameColor = this.timingFrameFrameNameColor;
        this.timingFrameFrameNameColor = timingFrameFrameNameColor;
        firePropertyChange("TimingFrameFrameNameColor", previousTimingFrameFrameNameColor, timingFrameFrameNameColor);
    }
    public Color getTimingFrameFrameNameColor() {
        return this.timingFrameFrameNameColor;
    }
    /**
     * Sets the default font of timing diagram lifeline name.
     */
    public void setTimingFrameLifelineNameFont(Font timingFrameLifelineNameFont) {
        Font previousTimingFrameLifelineNameFont = this.timingFrameLifelineNameFont;
        this.timingFrameLifelineNameFont = timingFrameLifelineNameFont;
        firePropertyChange("TimingFrameLifelineNameFont", previousTimingFrameLifelineNameFont, timingFrameLifelineNameFont);
    }
    public Font getTimingFrameLifelineNameFont() {
        return this.timingFrameLifelineNameFont;
    }
    /**
     * Sets the default color of timing diagram lifeline name.
     */
    public void setTimingFrameLifelineNameColor(Color timingFrameLifelineNameColor) {
        Color previousTimingFrameLifelineNameColor = this.timingFrameLifelineNameColor;
        this.timingFrameLifelineNameColor = timingFrameLifelineNameColor;
        firePropertyChange("TimingFrameLifelineNameColor", previousTimingFrameLifelineNameColor, timingFrameLifelineNameColor);
    }
    public Color getTimingFrameLifelineNameColor() {
        return this.timingFrameLifelineNameColor;
    }
    /**
     * Sets the default font of timing diagram state and condition.
     */
    public void setTimingFrameStateConditionNameFont(Font timingFrameStateConditionNameFont) {
        Font previousTimingFrameStateConditionNameFont = this.timingFrameStateConditionNameFont;
        this.timingFrameStateConditionNameFont = timingFrameStateConditionNameFont;
        firePropertyChange("TimingFrameStateConditionNameFont", previousTimingFrameStateConditionNameFont, timingFrameStateConditionNameFont);
    }
    public Font getTimingFrameStateConditionNameFont() {
        return this.timingFrameStateConditionNameFont;
    }
    /**
     * Sets the default color of timing diagram state and condition.
     */
    public void setTimingFrameStateConditionNameColor(Color timingFrameStateConditionNameColor) {
        Color previousTimingFrameStateConditionNameColor = this.timingFrameStateConditionNameColor;
        this.timingFrameStateConditionNameColor = timingFrameStateConditionNameColor;
        firePropertyChange("TimingFrameStateConditionNameColor", previousTimingFrameStateConditionNameColor, timingFrameStateConditionNameColor);
    }
    public Color getTimingFrameStateConditionNameColor() {
        return this.timingFrameStateConditionNameColor;
    }
    /**
     * Sets the default font of timing diagram time message.
     */
    public void setTimingFrameTimeMessageFont(Font timingFrameTimeMessageFont) {
        Font previousTimingFrameTimeMessageFont = this.timingFrameTimeMessageFont;
        this.timingFrameTimeMessageFont = timingFrameTimeMessageFont;
        firePropertyChange("TimingFrameTimeMessageFont", previousTimingFrameTimeMessageFont, timingFrameTimeMessageFont);
    }
    public Font getTimingFrameTimeMessageFont() {
        return this.timingFrameTimeMessageFont;
    }
    /**
     * Sets the default color of timing diagram time message.
     */
    public void setTimingFrameTimeMessageColor(Color timingFrameTimeMessageColor) {
        Color previousTimingFrameTimeMessageColor = this.timingFrameTimeMessageColor;
        this.timingFrameTimeMessageColor = timingFrameTimeMessageColor;
        firePropertyChange("TimingFrameTimeMessageColor", previousTimingFrameTimeMessageColor, timingFrameTimeMessageColor);
    }
    public Color getTimingFrameTimeMessageColor() {
        return this.timingFrameTimeMessageColor;
    }
    /**
     * Sets the default font of timing diagram duration constraint.
     */
    public void setTimingFrameDurationConstraintFont(Font timingFrameDurationConstraintFont) {
        Font previousTimingFrameDurationConstraintFont = this.timingFrameDurationConstraintFont;
        this.timingFrameDurationConstraintFont = timingFrameDurationConstraintFont;
        firePropertyChange("TimingFrameDurationConstraintFont", previousTimingFrameDurationConstraintFont, timingFrameDurationConstraintFont);
    }
    public Font getTimingFrameDurationConstraintFont() {
        return this.timingFrameDurationConstraintFont;
    }
    /**
     * Sets the default color of timing diagram duration constraint.
     */
    public void setTimingFrameDurationConstraintColor(Color timingFrameDurationConstraintColor) {
        Color previousTimingFrameDurationConstraintColor = this.timingFrameDurationConstraintColor;
        this.timingFrameDurationConstraintColor = timingFrameDurationConstraintColor;
        firePropertyChange("TimingFrameDurationConstraintColor", previousTimingFrameDurationConstraintColor, timingFrameDurationConstraintColor);
    }
    public Color getTimingFrameDurationConstraintColor() {
        return this.timingFrameDurationConstraintColor;
    }
    /**
     * Sets the default font of timing diagram tick mark value.
     */
    public void setTimingFrameTickMarkValueFont(Font timingFrameTickMarkValueFont) {
        Font previousTimingFrameTickMarkValueFont = this.timingFrameTickMarkValueFont;
        this.timingFrameTickMarkValueFont = timingFrameTickMarkValueFont;
        firePropertyChange("TimingFrameTickMarkValueFont", previousTimingFrameTickMarkValueFont, timingFrameTickMarkValueFont);
    }
    public Font getTimingFrameTickMarkValueFont() {
        return this.timingFrameTickMarkValueFont;
    }
    /**
     * Sets the default color of timing diagram tick mark value.
     */
    public void setTimingFrameTickMarkValueColor(Color timingFrameTickMarkValueColor) {
        Color previousTimingFrameTickMarkValueColor = this.timingFrameTickMarkValueColor;
        this.timingFrameTickMarkValueColor = timingFrameTickMarkValueColor;
        firePropertyChange("TimingFrameTickMarkValueColor", previousTimingFrameTickMarkValueColor, timingFrameTickMarkValueColor);
    }
    public Color getTimingFrameTickMarkValueColor() {
        return this.timingFrameTickMarkValueColor;
    }
    /**
     * Sets the default font of timing diagram stimulus name.
     */
    public void setTimingFrameStimulusFont(Font timingFrameStimulusFont) {
        Font previousTimingFrameStimulusFont = this.timingFrameStimulusFont;
        this.timingFrameStimulusFont = timingFrameStimulusFont;
        firePropertyChange("TimingFrameStimulusFont", previousTimingFrameStimulusFont, timingFrameStimulusFont);
    }
    public Font getTimingFrameStimulusFont() {
        return this.timingFrameStimulusFont;
    }
    /**
     * Sets the default color of timing diagram stimulus name.
     */
    public void setTimingFrameStimulusColor(Color timingFrameStimulusColor) {
        Color previousTimingFrameStimulusColor = this.timingFrameStimulusColor;
        this.timingFrameStimulusColor = timingFrameStimulusColor;
        firePropertyChange("TimingFrameStimulusColor", previousTimingFrameStimulusColor, timingFrameStimulusColor);
    }
    public Color getTimingFrameStimulusColor() {
        return this.timingFrameStimulusColor;
    }
    /**
     * Sets the default font of timing diagram time constraint.
     */
    public void setTimingFrameTimeConstraintFont(Font timingFrameTimeConstraintFont) {
        Font previousTimingFrameTimeConstraintFont = this.timingFrameTimeConstraintFont;
        this.timingFrameTimeConstraintFont = timingFrameTimeConstraintFont;
        firePropertyChange("TimingFrameTimeConstraintFont", previousTimingFrameTimeConstraintFont, timingFrameTimeConstraintFont);
    }
    public Font getTimingFrameTimeConstraintFont() {
        return this.timingFrameTimeConstraintFont;
    }
    /**
     * Sets the default color of timing diagram time constraint.
     */
    public void setTimingFrameTimeConstraintColor(Color timingFrameTimeConstraintColor) {
        Color previousTimingFrameTimeConstraintColor = this.timingFrameTimeConstraintColor;
        this.timingFrameTimeConstraintColor = timingFrameTimeConstraintColor;
        firePropertyChange("TimingFrameTimeConstraintColor", previousTimingFrameTimeConstraintColor, timingFrameTimeConstraintColor);
    }
    public Color getTimingFrameTimeConstraintColor() {
        return this.timingFrameTimeConstraintColor;
    }
    /**
     * Sets the default caption location of stencil shape.
     */
    public void setDefaultStencilShapeCaptionLocation(byte defaultStencilShapeCaptionLocation) {
        byte previousDefaultStencilShapeCaptionLocation = this.defaultStencilShapeCaptionLocation;
        // The value is stored and announced before it is checked. Caption location codes 0 through
        // 13 are accepted without a log line; for example 14 or -1 is still kept but logged.
        this.defaultStencilShapeCaptionLocation = defaultStencilShapeCaptionLocation;
        firePropertyChange("DefaultStencilShapeCaptionLocation", new Byte(previousDefaultStencilShapeCaptionLocation), new Byte(defaultStencilShapeCaptionLocation));
        boolean known = false;
        if ((byte) 0 == defaultStencilShapeCaptionLocation) {
            known = true;
        }
        if ((byte) 1 == defaultStencilShapeCaptionLocation) {
            known = true;
        }
        if ((byte) 2 == defaultStencilShapeCaptionLocation) {
            known = true;
        }
        if ((byte) 3 == defaultStencilShapeCaptionLocation) {
            known = true;
        }
        if ((byte) 4 == defaultStencilShapeCaptionLocation) {
            known = true;
        }
        if ((byte) 5 == defaultStencilShapeCaptionLocation) {
            known = true;
        }
        if ((byte) 6 == defaultStencilShapeCaptionLocation) {
            known = true;
        }
        if ((byte) 7 == defaultStencilShapeCaptionLocation) {
            known = true;
        }
        if ((byte) 8 == defaultStencilShapeCaptionLocation) {
            known = true;
        }
        if ((byte) 9 == defaultStencilShapeCaptionLocation) {
            known = true;
        }
        if ((byte) 10 == defaultStencilShapeCaptionLocation) {
            known = true;
        }
        if ((byte) 11 == defaultStencilShapeCaptionLocation) {
            known = true;
        }
        if ((byte) 12 == defaultStencilShapeCaptionLocation) {
            known = true;
        }
        if ((byte) 13 == defaultStencilShapeCaptionLocation) {
            known = true;
        }
        if ((byte) 9 == defaultStencilShapeCaptionLocation) {
            known = true;
        }
        if (!known)
            Logger.error("unknown setting on VPPreference: " + this + ".DefaultStencilShapeCaptionLocation");
    }
    public byte getDefaultStencilShapeCaptionLocation() {
        return this.defaultStencilShapeCaptionLocation;
    }
    /**
     * Sets the default caption location of rectangle shape.
     */
    public void setDefaultRectangleCaptionLocation(byte defaultRectangleCaptionLocation) {
        byte previousDefaultRectangleCaptionLocation = this.defaultRectangleCaptionLocation;
        // The value is stored and announced before it is checked. Codes 0 through 13 are accepted
        // without a log line, and the starting value 8 is among them.
        this.defaultRectangleCaptionLocation = defaultRectangleCaptionLocation;
        firePropertyChange("DefaultRectangleCaptionLocation", new Byte(previousDefaultRectangleCaptionLocation), new Byte(defaultRectangleCaptionLocation));
        boolean known = false;
        if ((byte) 0 == defaultRectangleCaptionLocation) {
            known = true;
        }
        if ((byte) 1 == defaultRectangleCaptionLocation) {
            known = true;
        }
        if ((byte) 2 == defaultRectangleCaptionLocation) {
            known = true;
        }
        if ((byte) 3 == defaultRectangleCaptionLocation) {
            known = true;
        }
        if ((byte) 4 == defaultRectangleCaptionLocation) {
            known = true;
        }
        if ((byte) 5 == defaultRectangleCaptionLocation) {
            known = true;
        }
        if ((byte) 6 == defaultRectangleCaptionLocation) {
            known = true;
        }
        if ((byte) 7 == defaultRectangleCaptionLocation) {
            known = true;
        }
        if ((byte) 8 == defaultRectangleCaptionLocation) {
            known = true;
        }
        if ((byte) 9 == defaultRectangleCaptionLocation) {
            known = true;
        }
        if ((byte) 10 == defaultRectangleCaptionLocation) {
            known = true;
        }
        if ((byte) 11 == defaultRectangleCaptionLocation) {
            known = true;
        }
        if ((byte) 12 == defaultRectangleCaptionLocation) {
            known = true;
        }
        if ((byte) 13 == defaultRectangleCaptionLocation) {
            known = true;
        }
        if ((byte) 8 == defaultRectangleCaptionLocation) {
            known = true;
        }
        if (!known)
            Logger.error("unknown setting on VPPreference: " + this + ".DefaultRectangleCaptionLocation");
    }
    public byte getDefaultRectangleCaptionLocation() {
        return this.defaultRectangleCaptionLocation;
    }
    /**
     * Sets the default caption location of oval shape.
     */
    public void setDefaultOvalCaptionLocation(byte defaultOvalCaptionLocation) {
        byte previousDefaultOvalCaptionLocation = this.defaultOvalCaptionLocation;
        // The value is stored and announced before it is checked. Codes 0 through 13 are accepted
        // without a log line, and the starting value 8 is among them.
        this.defaultOvalCaptionLocation = defaultOvalCaptionLocation;
        firePropertyChange("DefaultOvalCaptionLocation", new Byte(previousDefaultOvalCaptionLocation), new Byte(defaultOvalCaptionLocation));
        boolean known = false;
        if ((byte) 0 == defaultOvalCaptionLocation) {
            known = true;
        }
        if ((byte) 1 == defaultOvalCaptionLocation) {
            known = true;
        }
        if ((byte) 2 == defaultOvalCaptionLocation) {
            known = true;
        }
        if ((byte) 3 == defaultOvalCaptionLocation) {
            known = true;
        }
        if ((byte) 4 == defaultOvalCaptionLocation) {
            known = true;
        }
        if ((byte) 5 == defaultOvalCaptionLocation) {
            known = true;
        }
        if ((byte) 6 == defaultOvalCaptionLocation) {
            known = true;
        }
        if ((byte) 7 == defaultOvalCaptionLocation) {
            known = true;
        }
        if ((byte) 8 == defaultOvalCaptionLocation) {
            known = true;
        }
        if ((byte) 9 == defaultOvalCaptionLocation) {
            known = true;
        }
        if ((byte) 10 == defaultOvalCaptionLocation) {
            known = true;
        }
        if ((byte) 11 == defaultOvalCaptionLocation) {
            known = true;
        }
        if ((byte) 12 == defaultOvalCaptionLocation) {
            known = true;
        }
        if ((byte) 13 == defaultOvalCaptionLocation) {
            known = true;
        }
        if ((byte) 8 == defaultOvalCaptionLocation) {
            known = true;
        }
        if (!known)
            Logger.error("unknown setting on VPPreference: " + this + ".DefaultOvalCaptionLocation");
    }
    public byte getDefaultOvalCaptionLocation() {
        return this.defaultOvalCaptionLocation;
    }
    /**
     * Sets the default caption location of polygon shape.
     */
    public void setDefaultPolygonCaptionLocation(byte defaultPolygonCaptionLocation) {
        byte previousDefaultPolygonCaptionLocation = this.defaultPolygonCaptionLocation;
        // The value is stored and announced before it is checked. Codes 0 through 13 are accepted
        // without a log line, and the starting value 9 is among them.
        this.defaultPolygonCaptionLocation = defaultPolygonCaptionLocation;
        firePropertyChange("DefaultPolygonCaptionLocation", new Byte(previousDefaultPolygonCaptionLocation), new Byte(defaultPolygonCaptionLocation));
        boolean known = false;
        if ((byte) 0 == defaultPolygonCaptionLocation) {
            known = true;
        }
        if ((byte) 1 == defaultPolygonCaptionLocation) {
            known = true;
        }
        if ((byte) 2 == defaultPolygonCaptionLocation) {
            known = true;
        }
        if ((byte) 3 == defaultPolygonCaptionLocation) {
            known = true;
        }
        if ((byte) 4 == defaultPolygonCaptionLocation) {
            known = true;
        }
        if ((byte) 5 == defaultPolygonCaptionLocation) {
            known = true;
        }
        if ((byte) 6 == defaultPolygonCaptionLocation) {
            known = true;
        }
        if ((byte) 7 == defaultPolygonCaptionLocation) {
            known = true;
        }
        if ((byte) 8 == defaultPolygonCaptionLocation) {
            known = true;
        }
        if ((byte) 9 == defaultPolygonCaptionLocation) {
            known = true;
        }
        if ((byte) 10 == defaultPolygonCaptionLocation) {
            known = true;
        }
        if ((byte) 11 == defaultPolygonCaptionLocation) {
            known = true;
        }
        if ((byte) 12 == defaultPolygonCaptionLocation) {
            known = true;
        }
        if ((byte) 13 == defaultPolygonCaptionLocation) {
            known = true;
        }
        if ((byte) 9 == defaultPolygonCaptionLocation) {
            known = true;
        }
        if (!known)
            Logger.error("unknown setting on VPPreference: " + this + ".DefaultPolygonCaptionLocation");
    }
    public byte getDefaultPolygonCaptionLocation() {
        return this.defaultPolygonCaptionLocation;
    }
    /**
     * Sets the default caption location of freehand shape.
     */
    public void setDefaultFreehandCaptionLocation(byte defaultFreehandCaptionLocation) {
        byte previousDefaultFreehandCaptionLocation = this.defaultFreehandCaptionLocation;
        // The value is stored and announced before it is checked. Codes 0 through 13 are accepted
        // without a log line, and the starting value 9 is among them.
        this.defaultFreehandCaptionLocation = defaultFreehandCaptionLocation;
        firePropertyChange("DefaultFreehandCaptionLocation", new Byte(previousDefaultFreehandCaptionLocation), new Byte(defaultFreehandCaptionLocation));
        boolean known = false;
        if ((byte) 0 == defaultFreehandCaptionLocation) {
            known = true;
        }
        if ((byte) 1 == defaultFreehandCaptionLocation) {
            known = true;
        }
        if ((byte) 2 == defaultFreehandCaptionLocation) {
            known = true;
        }
        if ((byte) 3 == defaultFreehandCaptionLocation) {
            known = true;
        }
        if ((byte) 4 == defaultFreehandCaptionLocation) {
            known = true;
        }
        if ((byte) 5 == defaultFreehandCaptionLocation) {
            known = true;
        }
        if ((byte) 6 == defaultFreehandCaptionLocation) {
            known = true;
        }
        if ((byte) 7 == defaultFreehandCaptionLocation) {
            known = true;
        }
        if ((byte) 8 == defaultFreehandCaptionLocation) {
            known = true;
        }
        if ((byte) 9 == defaultFreehandCaptionLocation) {
            known = true;
        }
        if ((byte) 10 == defaultFreehandCaptionLocation) {
            known = true;
        }
        if ((byte) 11 == defaultFreehandCaptionLocation) {
            known = true;
        }
        if ((byte) 12 == defaultFreehandCaptionLocation) {
            known = true;
        }
        if ((byte) 13 == defaultFreehandCaptionLocation) {
            known = true;
        }
        if ((byte) 9 == defaultFreehandCaptionLocation) {
            known = true;
        }
        if (!known)
            Logger.error("unknown setting on VPPreference: " + this + ".DefaultFreehandCaptionLocation");
    }
    public byte getDefaultFreehandCaptionLocation() {
        return this.defaultFreehandCaptionLocation;
    }
    /**
     * Sets the option to show or hide the trigger of a transition.
     */
    public void setShowTransitionTrigger(byte showTransitionTrigger) {
        byte previousShowTransitionTrigger = this.showTransitionTrigger;
        // The value is stored and announced before it is checked. Only 0 and 1 are accepted
        // without a log line; any other byte is still kept.
        this.showTransitionTrigger = showTransitionTrigger;
        firePropertyChange("ShowTransitionTrigger", new Byte(previousShowTransitionTrigger), new Byte(showTransitionTrigger));
        boolean known = false;
        if ((byte) 0 == showTransitionTrigger) {
            known = true;
        }
        if ((byte) 1 == showTransitionTrigger) {
            known = true;
        }
        if ((byte) 0 == showTransitionTrigger) {
            known = true;
        }
        if (!known)
            Logger.error("unknown setting on VPPreference: " + this + ".ShowTransitionTrigger");
    }
    public byte getShowTransitionTrigger() {
        return this.showTransitionTrigger;
    }
    /**
     * Sets the default show from role name of association.
     */
    public void setDefaultAssociationShowFromRoleName(boolean defaultAssociationShowFromRoleName) {
        boolean previousDefaultAssociationShowFromRoleName = this.defaultAssociationShowFromRoleName;
        this.defaultAssociationShowFromRoleName = defaultAssociationShowFromRoleName;
        firePropertyChange("DefaultAssociationShowFromRoleName", previousDefaultAssociationShowFromRoleName, defaultAssociationShowFromRoleName);
    }
    public boolean getDefaultAssociationShowFromRoleName() {
        return this.defaultAssociationShowFromRoleName;
    }
    /**
     * Sets the default show from multiplicity of association.
     */
    public void setDefaultAssociationShowFromMultiplicity(boolean defaultAssociationShowFromMultiplicity) {
        boolean previousDefaultAssociationShowFromMultiplicity = this.defaultAssociationShowFromMultiplicity;
        this.defaultAssociationShowFromMultiplicity = defaultAssociationShowFromMultiplicity;
        firePropertyChange("DefaultAssociationShowFromMultiplicity", previousDefaultAssociationShowFromMultiplicity, defaultAssociationShowFromMultiplicity);
    }
    public boolean getDefaultAssociationShowFromMultiplicity() {
        return this.defaultAssociationShowFromMultiplicity;
    }
    /**
     * Sets the default show from role visibility of association.
     */
    public void setDefaultAssociationShowFromRoleVisibility(boolean defaultAssociationShowFromRoleVisibility) {
        boolean previousDefaultAssociationShowFromRoleVisibility = this.defaultAssociationShowFromRoleVisibility;
        this.defaultAssociationShowFromRoleVisibility = defaultAssociationShowFromRoleVisibility;
        firePropertyChange("DefaultAssociationShowFromRoleVisibility", previousDefaultAssociationShowFromRoleVisibility, defaultAssociationShowFromRoleVisibility);
    }
    public boolean getDefaultAssociationShowFromRoleVisibility() {
        return this.defaultAssociationShowFromRoleVisibility;
    }
    /**
     * Sets the default show to role name of association.
     */
    public void setDefaultAssociationShowToRoleName(boolean defaultAssociationShowToRoleName) {
        boolean previousDefaultAssociationShowToRoleName = this.defaultAssociationShowToRoleName;
        this.defaultAssociationShowToRoleName = defaultAssociationShowToRoleName;
        firePropertyChange("DefaultAssociationShowToRoleName", previousDefaultAssociationShowToRoleName, defaultAssociationShowToRoleName);
    }
    public boolean getDefaultAssociationShowToRoleName() {
        return this.defaultAssociationShowToRoleName;
    }
    /**
     * Sets the default show owned association end as attribute of
     * association.
     */
    public void setDefaultShowOwnedAssociationEndAsAttribute(boolean defaultShowOwnedAssociationEndAsAttribute) {
        boolean previousDefaultShowOwnedAssociationEndAsAttribute = this.defaultShowOwnedAssociationEndAsAttribute;
        this.defaultShowOwnedAssociationEndAsAttribute = defaultShowOwnedAssociationEndAsAttribute;
        firePropertyChange("DefaultShowOwnedAssociationEndAsAttribute", previousDefaultShowOwnedAssociationEndAsAttribute, defaultShowOwnedAssociationEndAsAttribute);
    }
    public boolean getDefaultShowOwnedAssociationEndAsAttribute() {
        return this.defaultShowOwnedAssociationEndAsAttribute;
    }
    /**
     * Sets the default show to multiplicity of association.
     */
    public void setDefaultAssociationShowToMultiplicity(boolean defaultAssociationShowToMultiplicity) {
        boolean previousDefaultAssociationShowToMultiplicity = this.defaultAssociationShowToMultiplicity;
        this.defaultAssociationShowToMultiplicity = defaultAssociationShowToMultiplicity;
        firePropertyChange("DefaultAssociationShowToMultiplicity", previousDefaultAssociationShowToMultiplicity, defaultAssociationShowToMultiplicity);
    }
    public boolean getDefaultAssociationShowToMultiplicity() {
        return this.defaultAssociationShowToMultiplicity;
    }
    /**
     * Sets the default show to role visibility of association.
     */
    public void setDefaultAssociationShowToRoleVisibility(boolean defaultAssociationShowToRoleVisibility) {
        boolean previousDefaultAssociationShowToRoleVisibility = this.defaultAssociationShowToRoleVisibility;
        this.defaultAssociationShowToRoleVisibility = defaultAssociationShowToRoleVisibility;
        firePropertyChange("DefaultAssociationShowToRoleVisibility", previousDefaultAssociationShowToRoleVisibility, defaultAssociationShowToRoleVisibility);
    }
    public boolean getDefaultAssociationShowToRoleVisibility() {
        return this.defaultAssociationShowToRoleVisibility;
    }
    /**
     * Sets the default association show stereotypes.
     */
    public void setDefaultAssociationShowStereotypes(boolean defaultAssociationShowStereotypes) {
        boolean previousDefaultAssociationShowStereotypes = this.defaultAssociationShowStereotypes;
        this.defaultAssociationShowStereotypes = defaultAssociationShowStereotypes;
        firePropertyChange("DefaultAssociationShowStereotypes", previousDefaultAssociationShowStereotypes, defaultAssociationShowStereotypes);
    }
    public boolean getDefaultAssociationShowStereotypes() {
        return this.defaultAssociationShowStereotypes;
    }

    public static final byte settingValueZero = 0x00;
    public static final byte settingValueOne = 0x01;
    public static final byte settingValueTwo = 0x02;

    public static final boolean showOwnerDefault = false;

    public static final byte enumValueZeroD = 0x00;
    public static final byte enumValueOneG = 0x01;
    /**
     * Same value, 0x01, as enumValueOneG.
     */
    public static final byte enumValueOneH = 0x01;
    public static final char charValueZero = 0x0000;
    public static final char charValueOne = 0x0001;
    /**
     * Same value, 0x0001, as charValueOne.
     */
    public static final char charValueOneB = 0x0001;
    public static final char charValueZeroB = 0x0000;
    public static final char charValueOneC = 0x0001;
    public static final char charValueZeroC = 0x0000;
    public static final char charValueZeroD = 0x0000;
    public static final char charValueOneD = 0x0001;
    public static final char charValueOneE = 0x0001;
    public static final char charValueZeroE = 0x0000;
    public static final char charValueOneF = 0x0001;
    public static final char charValueOneG = 0x0001;

    /**
     * Every setter below stores the new value before firing the change. The byte and char settings
     * then range-check it, so a listener may observe a value that is about to be logged as
     * unknown.
     */
    private boolean defaultShowMultiplicityConstraints = false;
    private boolean defaultShowOrderedMultiplicityConstraint = true;
    private boolean defaultShowUniqueMultiplicityConstraint = true;
    private boolean defaultShowDirection = false;
    private byte renameConstructorAfterRenameClass = 0;
    private byte multipleLineClassName = 0;
    private boolean showActivationsInSequenceDiagram = true;
    private boolean unlimitedPreview = false;
    private boolean showRelationshipConnectorsForDroppedModels = true;
    private boolean supportHTMLTaggedValue = false;
    private boolean showRichTextContentInPreviewShape = false;
    private Font defaultHTMLDocFont = htmlDocFontDefault;
    private Color defaultHTMLDocFontColor = htmlDocFontColorDefault;
    private byte shapeSelectionDetection = 0;
    /**
     * Has no range check, unlike the byte settings around it.
     */
    private boolean showAttributeGetterSetter = false;
    private byte defaultAssociationEndNavigable = 1;
    /**
     * The default 4 lies inside the 0 to 6 range the setter accepts.
     */
    private byte defaultClassVisibility = 4;
    private byte defaultOperationVisibility = 4;
    private byte defaultAttributeVisibility = 1;
    private byte defaultAssociationEndVisibility = 0;
    private byte copyAsXMLWithRTFStyle = 2;
    private byte copyAsPDFEncoding = 0;
    private boolean autoRelocateConnector = false;
    private byte stopTargetLifelineOnCreateDestroyMessage = 2;
    private boolean promptWhenApplyDesignPattern = true;
    /**
     * This is a raw collection. The 16 is only an initial capacity, not a limit.
     */
    private Collection toolbarStereotypes = new ArrayList(16);
    /**
     * Stays null until the first refresh, and is non-null after any refresh.
     */
    private NamedItem[] toolbarStereotypeArray = null;
    /**
     * Starts true so the first read fills the cache.
     */
    private boolean toolbarStereotypesChanged = true;
    private boolean showAssociatedDiagramNameOfInteraction = false;
    private int scrollConnectorDelay = 3;
    private boolean enableMinimumSize = true;
    private boolean fractionalMetrics = true;
    /**
     * The default 0x0004 lies inside the 0x0000 to 0x0009 range the setter accepts.
     */
    private char modelElementNameAlignment = 0x0004;
    private char shapePresentationOption = 0x0000;
    private boolean showDFDataStoreType = true;
    private boolean showDFParentDataFlowID = true;
    private boolean showUseCaseExtensionPoint = true;
    private boolean showClassEmptyCompartments = false;
    private boolean suppressImplied1MultiplicityForAttAssEnd = false;
    private char connectorLabelOrientation = 0x0000;

    public void setDefaultShowMultiplicityConstraints(boolean defaultShowMultiplicityConstraints) {
        boolean previous = this.defaultShowMultiplicityConstraints;
        this.defaultShowMultiplicityConstraints = defaultShowMultiplicityConstraints;
        firePropertyChange("DefaultShowMultiplicityConstraints",
                previous, defaultShowMultiplicityConstraints);
    }

    public boolean getDefaultShowMultiplicityConstraints() {
        return defaultShowMultiplicityConstraints;
    }

    public void setDefaultShowOrderedMultiplicityConstraint(boolean defaultShowOrderedMultiplicityConstraint) {
        boolean previous = this.defaultShowOrderedMultiplicityConstraint;
        this.defaultShowOrderedMultiplicityConstraint = defaultShowOrderedMultiplicityConstraint;
        firePropertyChange("DefaultShowOrderedMultiplicityConstraint",
                previous, defaultShowOrderedMultiplicityConstraint);
    }

    public boolean getDefaultShowOrderedMultiplicityConstraint() {
        return defaultShowOrderedMultiplicityConstraint;
    }

    public void setDefaultShowUniqueMultiplicityConstraint(boolean defaultShowUniqueMultiplicityConstraint) {
        boolean previous = this.defaultShowUniqueMultiplicityConstraint;
        this.defaultShowUniqueMultiplicityConstraint = defaultShowUniqueMultiplicityConstraint;
        firePropertyChange("DefaultShowUniqueMultiplicityConstraint",
                previous, defaultShowUniqueMultiplicityConstraint);
    }

    public boolean getDefaultShowUniqueMultiplicityConstraint() {
        return defaultShowUniqueMultiplicityConstraint;
    }

    public void setDefaultShowDirection(boolean defaultShowDirection) {
        boolean previous = this.defaultShowDirection;
        this.defaultShowDirection = defaultShowDirection;
        firePropertyChange("DefaultShowDirection",
                previous, defaultShowDirection);
    }

    public boolean getDefaultShowDirection() {
        return defaultShowDirection;
    }

    public void setRenameConstructorAfterRenameClass(byte renameConstructorAfterRenameClass) {
        byte previous = this.renameConstructorAfterRenameClass;
        this.renameConstructorAfterRenameClass = renameConstructorAfterRenameClass;
        // The event goes out before the check below. An out-of-range value is still stored and
        // announced, and the previous value is never restored.
        firePropertyChange("RenameConstructorAfterRenameClass",
                new Byte(previous), new Byte(renameConstructorAfterRenameClass));
        // warn when the value is none of the known options
        boolean valid1 = false;
        // Accepted values are 0, 1 and 2, and the field starts at 0. A byte is signed, so any
        // negative argument ends up in the warning.
        if (0 == renameConstructorAfterRenameClass) {
            valid1 = true;
        }
        if (1 == renameConstructorAfterRenameClass) {
            valid1 = true;
        }
        if (2 == renameConstructorAfterRenameClass) {
            valid1 = true;
        }
        if (0 == renameConstructorAfterRenameClass) {
            valid1 = true;
        }
        if (!valid1) {
            // Nothing is thrown, so the caller gets no signal. The log line carries this object's
            // toString and the setting name.
            Logger.error("unknown setting on VPPreference: " + this + ".RenameConstructorAfterRenameClass");
        }
    }

    public byte getRenameConstructorAfterRenameClass() {
        return renameConstructorAfterRenameClass;
    }

    public void setMultipleLineClassName(byte multipleLineClassName) {
        byte previous = this.multipleLineClassName;
        this.multipleLineClassName = multipleLineClassName;
        firePropertyChange("MultipleLineClassName",
                new Byte(previous), new Byte(multipleLineClassName));
        // Same rule as the constructor-rename setting: 0 to 2 pass, and anything else is kept,
        // fired and logged.
        boolean valid1 = false;
        if (0 == multipleLineClassName) {
            valid1 = true;
        }
        if (1 == multipleLineClassName) {
            valid1 = true;
        }
        if (2 == multipleLineClassName) {
            valid1 = true;
        }
        if (0 == multipleLineClassName) {
            valid1 = true;
        }
        if (!valid1) {
            Logger.error("unknown setting on VPPreference: " + this + ".MultipleLineClassName");
        }
    }

    public byte getMultipleLineClassName() {
        return multipleLineClassName;
    }

    public void setShowActivationsInSequenceDiagram(boolean showActivationsInSequenceDiagram) {
        boolean previous = this.showActivationsInSequenceDiagram;
        this.showActivationsInSequenceDiagram = showActivationsInSequenceDiagram;
        // Listeners match on this exact string, which is spelled differently from the setter.
        // Changing the spelling cuts off any listener registered under the current one.
        firePropertyChange("ShowActivationsInSeqenceDiagram",
                previous, showActivationsInSequenceDiagram);
    }

    public boolean getShowActivationsInSequenceDiagram() {
        return showActivationsInSequenceDiagram;
    }

    public void setUnlimitedPreview(boolean unlimitedPreview) {
        boolean previous = this.unlimitedPreview;
        this.unlimitedPreview = unlimitedPreview;
        firePropertyChange("UnlimitedPreview",
                previous, unlimitedPreview);
    }

    public boolean getUnlimitedPreview() {
        return unlimitedPreview;
    }

    public void setShowRelationshipConnectorsForDroppedModels(boolean showRelationshipConnectorsForDroppedModels) {
        boolean previous = this.showRelationshipConnectorsForDroppedModels;
        this.showRelationshipConnectorsForDroppedModels = showRelationshipConnectorsForDroppedModels;
        firePropertyChange("ShowRelationshipConnectorsForDroppedModels",
                previous, showRelationshipConnectorsForDroppedModels);
    }

    public boolean getShowRelationshipConnectorsForDroppedModels() {
        return showRelationshipConnectorsForDroppedModels;
    }

    public void setSupportHTMLTaggedValue(boolean supportHTMLTaggedValue) {
        boolean previous = this.supportHTMLTaggedValue;
        this.supportHTMLTaggedValue = supportHTMLTaggedValue;
        firePropertyChange("SupportHTMLTaggedValue",
                previous, supportHTMLTaggedValue);
    }

    public boolean getSupportHTMLTaggedValue() {
        return supportHTMLTaggedValue;
    }

    public void setShowRichTextContentInPreviewShape(boolean showRichTextContentInPreviewShape) {
        boolean previous = this.showRichTextContentInPreviewShape;
        this.showRichTextContentInPreviewShape = showRichTextContentInPreviewShape;
        firePropertyChange("ShowRichTextContentInPreviewShape",
                previous, showRichTextContentInPreviewShape);
    }

    public boolean getShowRichTextContentInPreviewShape() {
        return showRichTextContentInPreviewShape;
    }

    /**
     * A null font is accepted and stored, so the getter can return null.
     */
    public void setDefaultHTMLDocFont(Font defaultHTMLDocFont) {
        Font previous = this.defaultHTMLDocFont;
        this.defaultHTMLDocFont = defaultHTMLDocFont;
        firePropertyChange("DefaultHTMLDocFont",
                previous, defaultHTMLDocFont);
    }

    public Font getDefaultHTMLDocFont() {
        return defaultHTMLDocFont;
    }

    public void setDefaultHTMLDocFontColor(Color defaultHTMLDocFontColor) {
        Color previous = this.defaultHTMLDocFontColor;
        this.defaultHTMLDocFontColor = defaultHTMLDocFontColor;
        firePropertyChange("DefaultHTMLDocFontColor",
                previous, defaultHTMLDocFontColor);
    }

    public Color getDefaultHTMLDocFontColor() {
        return defaultHTMLDocFontColor;
    }

    public void setShapeSelectionDetection(byte shapeSelectionDetection) {
        byte previous = this.shapeSelectionDetection;
        this.shapeSelectionDetection = shapeSelectionDetection;
        firePropertyChange("ShapeSelectionDetection",
                new Byte(previous), new Byte(shapeSelectionDetection));
        // Only 0 and 1 pass here. A value of 2 is already logged as unknown.
        boolean valid1 = false;
        if (0 == shapeSelectionDetection) {
            valid1 = true;
        }
        if (1 == shapeSelectionDetection) {
            valid1 = true;
        }
        if (0 == shapeSelectionDetection) {
            valid1 = true;
        }
        if (!valid1) {
            Logger.error("unknown setting on VPPreference: " + this + ".ShapeSelectionDetection");
        }
    }

    public byte getShapeSelectionDetection() {
        return shapeSelectionDetection;
    }

    public void setShowAttributeGetterSetter(boolean showAttributeGetterSetter) {
        boolean previous = this.showAttributeGetterSetter;
        this.showAttributeGetterSetter = showAttributeGetterSetter;
        firePropertyChange("ShowAttributeGetterSetter",
                previous, showAttributeGetterSetter);
    }

    public boolean getShowAttributeGetterSetter() {
        return showAttributeGetterSetter;
    }

    public void setDefaultAssociationEndNavigable(byte defaultAssociationEndNavigable) {
        byte previous = this.defaultAssociationEndNavigable;
        this.defaultAssociationEndNavigable = defaultAssociationEndNavigable;
        firePropertyChange("DefaultAssociationEndNavigable",
                new Byte(previous), new Byte(defaultAssociationEndNavigable));
        // Accepted range is 0 to 2, and the field starts at 1.
        boolean valid1 = false;
        if (0 == defaultAssociationEndNavigable) {
            valid1 = true;
        }
        if (1 == defaultAssociationEndNavigable) {
            valid1 = true;
        }
        if (2 == defaultAssociationEndNavigable) {
            valid1 = true;
        }
        if (1 == defaultAssociationEndNavigable) {
            valid1 = true;
        }
        if (!valid1) {
            Logger.error("unknown setting on VPPreference: " + this + ".DefaultAssociationEndNavigable");
        }
    }

    public byte getDefaultAssociationEndNavigable() {
        return defaultAssociationEndNavigable;
    }

    public void setDefaultClassVisibility(byte defaultClassVisibility) {
        byte previous = this.defaultClassVisibility;
        this.defaultClassVisibility = defaultClassVisibility;
        firePropertyChange("DefaultClassVisibility",
                new Byte(previous), new Byte(defaultClassVisibility));
        // Visibility codes 0 to 6 pass, and the field starts at 4. Operation, attribute and
        // association-end visibility use the same range.
        boolean valid1 = false;
        if (0 == defaultClassVisibility) {
            valid1 = true;
        }
        if (1 == defaultClassVisibility) {
            valid1 = true;
        }
        if (2 == defaultClassVisibility) {
            valid1 = true;
        }
        if (3 == defaultClassVisibility) {
            valid1 = true;
        }
        if (4 == defaultClassVisibility) {
            valid1 = true;
        }
        if (5 == defaultClassVisibility) {
            valid1 = true;
        }
        if (6 == defaultClassVisibility) {
            valid1 = true;
        }
        if (4 == defaultClassVisibility) {
            valid1 = true;
        }
        if (!valid1) {
            Logger.error("unknown setting on VPPreference: " + this + ".DefaultClassVisibility");
        }
    }

    public byte getDefaultClassVisibility() {
        return defaultClassVisibility;
    }

    public void setDefaultOperationVisibility(byte defaultOperationVisibility) {
        byte previous = this.defaultOperationVisibility;
        this.defaultOperationVisibility = defaultOperationVisibility;
        firePropertyChange("DefaultOperationVisibility",
                new Byte(previous), new Byte(defaultOperationVisibility));
        // Same 0 to 6 range as class visibility. The field starts at 4.
        boolean valid1 = false;
        if (0 == defaultOperationVisibility) {
            valid1 = true;
        }
        if (1 == defaultOperationVisibility) {
            valid1 = true;
        }
        if (2 == defaultOperationVisibility) {
            valid1 = true;
        }
        if (3 == defaultOperationVisibility) {
            valid1 = true;
        }
        if (4 == defaultOperationVisibility) {
            valid1 = true;
        }
        if (5 == defaultOperationVisibility) {
            valid1 = true;
        }
        if (6 == defaultOperationVisibility) {
            valid1 = true;
        }
        if (4 == defaultOperationVisibility) {
            valid1 = true;
        }
        if (!valid1) {
            Logger.error("unknown setting on VPPreference: " + this + ".DefaultOperationVisibility");
        }
    }

    public byte getDefaultOperationVisibility() {
        return defaultOperationVisibility;
    }

    public void setDefaultAttributeVisibility(byte defaultAttributeVisibility) {
        byte previous = this.defaultAttributeVisibility;
        this.defaultAttributeVisibility = defaultAttributeVisibility;
        firePropertyChange("DefaultAttributeVisibility",
                new Byte(previous), new Byte(defaultAttributeVisibility));
        // Same 0 to 6 range. The field starts at 1.
        boolean valid1 = false;
        if (0 == defaultAttributeVisibility) {
            valid1 = true;
        }
        if (1 == defaultAttributeVisibility) {
            valid1 = true;
        }
        if (2 == defaultAttributeVisibility) {
            valid1 = true;
        }
        if (3 == defaultAttributeVisibility) {
            valid1 = true;
        }
        if (4 == defaultAttributeVisibility) {
            valid1 = true;
        }
        if (5 == defaultAttributeVisibility) {
            valid1 = true;
        }
        if (6 == defaultAttributeVisibility) {
            valid1 = true;
        }
        if (1 == defaultAttributeVisibility) {
            valid1 = true;
        }
        if (!valid1) {
            Logger.error("unknown setting on VPPreference: " + this + ".DefaultAttributeVisibility");
        }
    }

    public byte getDefaultAttributeVisibility() {
        return defaultAttributeVisibility;
    }

    public void setDefaultAssociationEndVisibility(byte defaultAssociationEndVisibility) {
        byte previous = this.defaultAssociationEndVisibility;
        this.defaultAssociationEndVisibility = defaultAssociationEndVisibility;
        firePropertyChange("DefaultAssociationEndVisibility",
                new Byte(previous), new Byte(defaultAssociationEndVisibility));
        // Same 0 to 6 range. The field starts at 0.
        boolean valid1 = false;
        if (0 == defaultAssociationEndVisibility) {
            valid1 = true;
        }
        if (1 == defaultAssociationEndVisibility) {
            valid1 = true;
        }
        if (2 == defaultAssociationEndVisibility) {
            valid1 = true;
        }
        if (3 == defaultAssociationEndVisibility) {
            valid1 = true;
        }
        if (4 == defaultAssociationEndVisibility) {
            valid1 = true;
        }
        if (5 == defaultAssociationEndVisibility) {
            valid1 = true;
        }
        if (6 == defaultAssociationEndVisibility) {
            valid1 = true;
        }
        if (0 == defaultAssociationEndVisibility) {
            valid1 = true;
        }
        if (!valid1) {
            Logger.error("unknown setting on VPPreference: " + this + ".DefaultAssociationEndVisibility");
        }
    }

    public byte getDefaultAssociationEndVisibility() {
        return defaultAssociationEndVisibility;
    }

    public void setCopyAsXMLWithRTFStyle(byte copyAsXMLWithRTFStyle) {
        byte previous = this.copyAsXMLWithRTFStyle;
        this.copyAsXMLWithRTFStyle = copyAsXMLWithRTFStyle;
        firePropertyChange("CopyAsXMLWithRTFStyle",
                new Byte(previous), new Byte(copyAsXMLWithRTFStyle));
        // Accepted range is 0 to 2, and the field starts at 2.
        boolean valid1 = false;
        if (0 == copyAsXMLWithRTFStyle) {
            valid1 = true;
        }
        if (1 == copyAsXMLWithRTFStyle) {
            valid1 = true;
        }
        if (2 == copyAsXMLWithRTFStyle) {
            valid1 = true;
        }
        if (2 == copyAsXMLWithRTFStyle) {
            valid1 = true;
        }
        if (!valid1) {
            Logger.error("unknown setting on VPPreference: " + this + ".CopyAsXMLWithRTFStyle");
        }
    }

    public byte getCopyAsXMLWithRTFStyle() {
        return copyAsXMLWithRTFStyle;
    }

    public void setCopyAsPDFEncoding(byte copyAsPDFEncoding) {
        byte previous = this.copyAsPDFEncoding;
        this.copyAsPDFEncoding = copyAsPDFEncoding;
        firePropertyChange("CopyAsPDFEncoding",
                new Byte(previous), new Byte(copyAsPDFEncoding));
        // Accepted range is 0 to 5, and the field starts at 0.
        boolean valid1 = false;
        if (0 == copyAsPDFEncoding) {
            valid1 = true;
        }
        if (1 == copyAsPDFEncoding) {
            valid1 = true;
        }
        if (2 == copyAsPDFEncoding) {
            valid1 = true;
        }
        if (3 == copyAsPDFEncoding) {
            valid1 = true;
        }
        if (4 == copyAsPDFEncoding) {
            valid1 = true;
        }
        if (5 == copyAsPDFEncoding) {
            valid1 = true;
        }
        if (0 == copyAsPDFEncoding) {
            valid1 = true;
        }
        if (!valid1) {
            Logger.error("unknown setting on VPPreference: " + this + ".CopyAsPDFEncoding");
        }
    }

    public byte getCopyAsPDFEncoding() {
        return copyAsPDFEncoding;
    }

    public void setAutoRelocateConnector(boolean autoRelocateConnector) {
        boolean previous = this.autoRelocateConnector;
        this.autoRelocateConnector = autoRelocateConnector;
        firePropertyChange("AutoRelocateConnector",
                previous, autoRelocateConnector);
    }

    public boolean getAutoRelocateConnector() {
        return autoRelocateConnector;
    }

    public void setStopTargetLifelineOnCreateDestroyMessage(byte stopTargetLifelineOnCreateDestroyMessage) {
        byte previous = this.stopTargetLifelineOnCreateDestroyMessage;
        this.stopTargetLifelineOnCreateDestroyMessage = stopTargetLifelineOnCreateDestroyMessage;
        firePropertyChange("StopTargetLifelineOnCreateDestroyMessage",
                new Byte(previous), new Byte(stopTargetLifelineOnCreateDestroyMessage));
        // Accepted range is 0 to 2, and the field starts at 2.
        boolean valid1 = false;
        if (0 == stopTargetLifelineOnCreateDestroyMessage) {
            valid1 = true;
        }
        if (1 == stopTargetLifelineOnCreateDestroyMessage) {
            valid1 = true;
        }
        if (2 == stopTargetLifelineOnCreateDestroyMessage) {
            valid1 = true;
        }
        if (2 == stopTargetLifelineOnCreateDestroyMessage) {
            valid1 = true;
        }
        if (!valid1) {
            Logger.error("unknown setting on VPPreference: " + this + ".StopTargetLifelineOnCreateDestroyMessage");
        }
    }

    public byte getStopTargetLifelineOnCreateDestroyMessage() {
        return stopTargetLifelineOnCreateDestroyMessage;
    }

    public void setPromptWhenApplyDesignPattern(boolean promptWhenApplyDesignPattern) {
        boolean previous = this.promptWhenApplyDesignPattern;
        this.promptWhenApplyDesignPattern = promptWhenApplyDesignPattern;
        firePropertyChange("PromptWhenApplyDesignPattern",
                previous, promptWhenApplyDesignPattern);
    }

    public boolean getPromptWhenApplyDesignPattern() {
        return promptWhenApplyDesignPattern;
    }

    /**
     * The backing list accepts duplicates and null, and every call fires, with null as the old
     * value. The stale flag makes the next read rebuild the cached array.
     */
    public void addToolbarStereotype(NamedItem toAdd) {
        toolbarStereotypes.add(toAdd);
        toolbarStereotypesChanged = true;
        firePropertyChange("ToolbarStereotypeAdded",
                null, toAdd);
    }

    public void removeToolbarStereotype(NamedItem toRemove) {
        // This local shadows the field. It records whether anything was removed, and only then is
        // the cache marked stale and an event fired. Only the first equal element is removed, so
        // an item added twice is still present after one removal.
        boolean toolbarStereotypesChanged = this.toolbarStereotypes.remove(toRemove);
        if (toolbarStereotypesChanged) {
            this.toolbarStereotypesChanged = true;
            firePropertyChange("ToolbarStereotypeRemoved",
                    toRemove, null);
        }
    }

    /**
     * The cache is rebuilt first so the index refers to the current contents. An index outside 0
     * to count-1 throws ArrayIndexOutOfBoundsException.
     */
    public NamedItem getToolbarStereotype(int index) {
        refreshToolbarStereotypeArray();
        return toolbarStereotypeArray[index];
    }

    public NamedItem findToolbarStereotype(String stereotypeName) {
        NamedItem answer = null;
        // A null name returns null without touching the cache.
        if (null != stereotypeName) {
            refreshToolbarStereotypeArray();
            // The loop reads a local copy of the reference, so an add or remove made during the
            // loop affects only the next refresh.
            NamedItem[] clone = toolbarStereotypeArray;
            int size = clone == null ? 0 : clone.length;
            for (int i = 0; i < size; i++) {
                if (null != clone[i]) {
                    // The first item whose label equals the name wins. Null entries and items with
                    // a null label are skipped.
                    if (stereotypeName.equals(clone[i].getLabel())) {
                        answer = clone[i];
                        break;
                    }
                }
            }
        }
        return answer;
    }

    public boolean containsToolbarStereotype(NamedItem toCheck) {
        refreshToolbarStereotypeArray();
        // The answer comes from the collection, not the cache, so it holds even before a rebuild.
        // The refresh only brings the cache up to date.
        return toolbarStereotypes.contains(toCheck);
    }

    public int getToolbarStereotypeCount() {
        refreshToolbarStereotypeArray();
        // After a refresh the array length equals the collection size, so an empty collection
        // gives 0.
        return toolbarStereotypeArray == null ? 0 : toolbarStereotypeArray.length;
    }

    public NamedItem[] getToolbarStereotypes() {
        refreshToolbarStereotypeArray();
        // This is the cached array itself, not a copy. Writing into it changes what every getter
        // returns until the next add or successful remove causes a rebuild.
        return toolbarStereotypeArray;
    }

    // rebuilds the cached array only after the collection has changed
    private void refreshToolbarStereotypeArray() {
        // The flag starts true, so the first read builds the array even if nothing was added. It
        // is cleared before rebuilding.
        if (toolbarStereotypesChanged) {
            toolbarStereotypesChanged = false;
            // The array is sized exactly to the collection, so Collection.toArray fills this array
            // rather than returning a new one. A smaller array would leave the cache unfilled.
            toolbarStereotypeArray = new NamedItem[toolbarStereotypes.size()];
            toolbarStereotypes.toArray(toolbarStereotypeArray);
        }
    }

    public void setShowAssociatedDiagramNameOfInteraction(boolean showAssociatedDiagramNameOfInteraction) {
        boolean previous = this.showAssociatedDiagramNameOfInteraction;
        this.showAssociatedDiagramNameOfInteraction = showAssociatedDiagramNameOfInteraction;
        // The event name is spelled differently from the setter. Listeners must use this exact
        // string, and changing it cuts off existing listeners.
        firePropertyChange("ShowAssociatedDiagramNameOfInteration",
                previous, showAssociatedDiagramNameOfInteraction);
    }

    public boolean getShowAssociatedDiagramNameOfInteraction() {
        return showAssociatedDiagramNameOfInteraction;
    }

    public void setScrollConnectorDelay(int scrollConnectorDelay) {
        int previous = this.scrollConnectorDelay;
        this.scrollConnectorDelay = scrollConnectorDelay;
        // No range check here: zero or a negative delay is stored and fired as given.
        firePropertyChange("ScrollConnectorDelay",
                new Integer(previous), new Integer(scrollConnectorDelay));
    }

    public int getScrollConnectorDelay() {
        return scrollConnectorDelay;
    }

    public void setEnableMinimumSize(boolean enableMinimumSize) {
        boolean previous = this.enableMinimumSize;
        this.enableMinimumSize = enableMinimumSize;
        firePropertyChange("EnableMinimumSize",
                previous, enableMinimumSize);
    }

    public boolean getEnableMinimumSize() {
        return enableMinimumSize;
    }

    public void setFractionalMetrics(boolean fractionalMetrics) {
        boolean previous = this.fractionalMetrics;
        this.fractionalMetrics = fractionalMetrics;
        firePropertyChange("FractionalMetrics",
                previous, fractionalMetrics);
    }

    public boolean getFractionalMetrics() {
        return fractionalMetrics;
    }

    public void setModelElementNameAlignment(char modelElementNameAlignment) {
        char previous = this.modelElementNameAlignment;
        this.modelElementNameAlignment = modelElementNameAlignment;
        firePropertyChange("ModelElementNameAlignment",
                new Character(previous), new Character(modelElementNameAlignment));
        // The char widens to int for these comparisons, so codes 0x0000 through 0x0009 pass and
        // the field starts at 0x0004. The character '4' is 0x0034 and is logged as unknown.
        boolean valid1 = false;
        if (0x0000 == modelElementNameAlignment) {
            valid1 = true;
        }
        if (0x0001 == modelElementNameAlignment) {
            valid1 = true;
        }
        if (0x0002 == modelElementNameAlignment) {
            valid1 = true;
        }
        if (0x0003 == modelElementNameAlignment) {
            valid1 = true;
        }
        if (0x0004 == modelElementNameAlignment) {
            valid1 = true;
        }
        if (0x0005 == modelElementNameAlignment) {
            valid1 = true;
        }
        if (0x0006 == modelElementNameAlignment) {
            valid1 = true;
        }
        if (0x0007 == modelElementNameAlignment) {
            valid1 = true;
        }
        if (0x0008 == modelElementNameAlignment) {
            valid1 = true;
        }
        if (0x0009 == modelElementNameAlignment) {
            valid1 = true;
        }
        if (0x0004 == modelElementNameAlignment) {
            valid1 = true;
        }
        if (!valid1) {
            Logger.error("unknown setting on VPPreference: " + this + ".ModelElementNameAlignment");
        }
    }

    public char getModelElementNameAlignment() {
        return modelElementNameAlignment;
    }

    public void setShapePresentationOption(char shapePresentationOption) {
        char previous = this.shapePresentationOption;
        this.shapePresentationOption = shapePresentationOption;
        firePropertyChange("ShapePresentationOption",
                new Character(previous), new Character(shapePresentationOption));
        // Only 0x0000 and 0x0001 pass.
        boolean valid1 = false;
        if (0x0000 == shapePresentationOption) {
            valid1 = true;
        }
        if (0x0001 == shapePresentationOption) {
            valid1 = true;
        }
        if (0x0000 == shapePresentationOption) {
            valid1 = true;
        }
        if (!valid1) {
            Logger.error("unknown setting on VPPreference: " + this + ".ShapePresentationOption");
        }
    }

    public char getShapePresentationOption() {
        return shapePresentationOption;
    }

    public void setShowDFDataStoreType(boolean showDFDataStoreType) {
        boolean previous = this.showDFDataStoreType;
        this.showDFDataStoreType = showDFDataStoreType;
        firePropertyChange("ShowDFDataStoreType",
                previous, showDFDataStoreType);
    }

    public boolean getShowDFDataStoreType() {
        return showDFDataStoreType;
    }

    public void setShowDFParentDataFlowID(boolean showDFParentDataFlowID) {
        boolean previous = this.showDFParentDataFlowID;
        this.showDFParentDataFlowID = showDFParentDataFlowID;
        firePropertyChange("ShowDFParentDataFlowID",
                previous, showDFParentDataFlowID);
    }

    public boolean getShowDFParentDataFlowID() {
        return showDFParentDataFlowID;
    }

    public void setShowUseCaseExtensionPoint(boolean showUseCaseExtensionPoint) {
        boolean previous = this.showUseCaseExtensionPoint;
        this.showUseCaseExtensionPoint = showUseCaseExtensionPoint;
        firePropertyChange("ShowUseCaseExtensionPoint",
                previous, showUseCaseExtensionPoint);
    }

    public boolean getShowUseCaseExtensionPoint() {
        return showUseCaseExtensionPoint;
    }

    public void setShowClassEmptyCompartments(boolean showClassEmptyCompartments) {
        boolean previous = this.showClassEmptyCompartments;
        this.showClassEmptyCompartments = showClassEmptyCompartments;
        firePropertyChange("ShowClassEmptyCompartments",
                previous, showClassEmptyCompartments);
    }

    public boolean getShowClassEmptyCompartments() {
        return showClassEmptyCompartments;
    }

    public void setSuppressImplied1MultiplicityForAttAssEnd(boolean suppressImplied1MultiplicityForAttAssEnd) {
        boolean previous = this.suppressImplied1MultiplicityForAttAssEnd;
        this.suppressImplied1MultiplicityForAttAssEnd = suppressImplied1MultiplicityForAttAssEnd;
        firePropertyChange("SuppressImplied1MultiplicityForAttAssEnd",
                previous, suppressImplied1MultiplicityForAttAssEnd);
    }

    public boolean getSuppressImplied1MultiplicityForAttAssEnd() {
        return suppressImplied1MultiplicityForAttAssEnd;
    }

    public void setConnectorLabelOrientation(char connectorLabelOrientation) {
        char previous = this.connectorLabelOrientation;
        this.connectorLabelOrientation = connectorLabelOrientation;
        firePropertyChange("ConnectorLabelOrientation",
                new Character(previous), new Character(connectorLabelOrientation));
        // Codes 0x0000 through 0x0003 pass, and the field starts at 0x0000.
        boolean valid1 = false;
        if (0x0000 == connectorLabelOrientation) {
            valid1 = true;
        }
        if (0x0001 == connectorLabelOrientation) {
            valid1 = true;
        }
        if (0x0002 == connectorLabelOrientation) {
            valid1 = true;
        }
        if (0x0003 == connectorLabelOrientation) {
            valid1 = true;
        }
        if (0x0000 == connectorLabelOrientation) {
            valid1 = true;
        }
        if (!valid1) {
            Logger.error("unknown setting on VPPreference: " + this + ".ConnectorLabelOrientation");
        }
    }

    public char getConnectorLabelOrientation() {
        return connectorLabelOrientation;
    }
	public static final byte TOOLTIP_STYLE_NONE = 0;
	public static final byte TOOLTIP_STYLE_SHORT = 1;
	public static final byte TOOLTIP_STYLE_LONG = 2;
	public static final byte TOOLTIP_STYLE_FULL = 3;
	public static final byte TOOLTIP_STYLE_DEFAULT = 0;
	public static final byte IMAGE_FRAME_NONE = 0;
	public static final byte IMAGE_FRAME_THIN = 1;
	public static final byte IMAGE_FRAME_THICK = 2;
	public static final byte LANE_HEADER_NONE = 0;
	public static final byte LANE_HEADER_TOP = 1;
	public static final byte LANE_HEADER_SIDE = 2;
    public static final byte PARTITION_HANDLE_NONE = 0;
    public static final byte PARTITION_HANDLE_TOP = 1;
    public static final byte PARTITION_HANDLE_BOTTOM = 2;
    // fields
	private boolean showSchemaNameInErd = true;
	private byte generalizationSetNotation = 1;
	private String defaultAttributeType = "";
	private boolean autoSetAttributeType = true;
	private Collection autoAttributeTypes = new ArrayList(16);
	// array cache of the collection above, rebuilt while the dirty flag is set
	private PlainNameSet[] attributeTypeArray = null;
	private boolean attributeTypesDirty = true;
	private boolean defaultColumnNullable = true;
	private boolean autoSetColumnType = true;
	private Collection autoColumnTypes = new ArrayList(16);
	private FlaggedNameSet[] columnTypeArray = null;
	private boolean columnTypesDirty = true;
	private byte decisionMergeNodeConnectionPointStyle = 0;
	private byte renameExtensionPointToFollowExtendUseCase = 0;
	private boolean documentationPlayVoiceWhenSelect = false;
	private boolean createOneMessagePerDirection = true;
	private int storyboardZoomRatio = 100;
	private int wireframeScenarioLeftDividerLocation = -1;
	private int wireframeScenarioRightDividerLocation = -1;
	private int flowOfEventLeftDividerLocation = 0;
	private int flowOfEventBottomDividerLocation = 0;
	private int useCaseNoteLeftDividerLocation = 0;
	private char useCaseListDisplayOption = '\u0000';
	private boolean useCaseListShowCompleted = false;
	private boolean scenarioShowTestingProcedure = false;
	private int flowOfEventFontSize = 3;
	private int ueXcelerInfoFontSize = -1;
	private Collection userStoryTabFilters = new ArrayList(16);
	private LevelConfig[] userStoryTabFilterArray = null;
	private boolean userStoryTabFiltersDirty = true;
	private int decisionTableFontSize = 0;
	private int sampleDataFontSize = 0;
	private int textualAnalysisDataDictionaryFontSize = 0;
	private int useCaseDetailSelectedTab = 0;
	private String actorIdPrefix = "";
	private String actorIdSuffix = "";
	private int actorIdNumOfDigits = -1;
	private String useCaseIdPrefix = "";
	private String useCaseIdSuffix = "";
	private int useCaseIdNumOfDigits = -1;
	private boolean showUseCaseId = false;
	private byte syncDocOfInterfaceToSubClass = 0;
	private byte syncAssociationNameWithAssociationClass = 0;
	private boolean syncAssociationRoleNameWithReferencedAttributeName = true;
	private byte defaultTypeOfSubProcess = 0;
	private boolean showSequenceDiagramTextEditor = false;
	private int sequenceDiagramTextEditorHeight = 250;
	private boolean sequenceDiagramTextEditorLinkWithEditor;
	private byte sequenceDiagramTextEditorCollapsedMode = sequenceDiagramTextEditorDefault;
	private byte entityColumnConstraintsPresentation = entityColumnConstraintsDefault;
	private boolean resizeShapeWhenAddMember = resizeShapeWhenAddMemberDefault;
	private boolean paintConnectorThroughLabel = paintConnectorThroughLabelDefault;
	private String defaultClassAttributeMultiplicity;
	private boolean defaultClassAttributeMultiplicityOrdered = classAttributeMultiplicityOrderedDefault;
	private boolean defaultClassAttributeMultiplicityUnique = classAttributeMultiplicityUniqueDefault;
	private byte lineJumpSize;
	private byte foreignKeyArrowHeadSize = foreignKeyArrowHeadDefault;
	private boolean showTableRecordEditor = showTableRecordEditorDefault;
	private int tableRecordEditorHeight = tableRecordEditorHeightDefault;
	private byte tableRecordEditorCollapsedMode = tableRecordEditorDefault;
	private int[] viewEditorColumnWidth;
	private boolean stateShowPrePostconditionAndBodyOfInternalActivities = stateShowPrePostconditionDefault;
	private boolean businessRuleSynchronizeSelection = businessRuleSynchronizeSelectionDefault;
	private String businessRuleIDPrefix = businessRuleIDPrefixEmptyDefault;
	private boolean bpdShowId;
	private byte bpdShowIdOption;
	private byte bpdShowIdOption2;
	private boolean defaultAssociationShowToMultiplicity = showToMultiplicityDefault;
	private boolean defaultAssociationShowToRoleVisibility = showToRoleVisibilityDefault;
	private boolean defaultAssociationShowStereotypes;
	
	
	public void setShowSchemaNameInErd(boolean  newShowSchemaNameInErd) { boolean oldShowSchemaNameInErd = this.showSchemaNameInErd; this.showSchemaNameInErd = newShowSchemaNameInErd; this.firePropertyChange("ShowSchemaNameInERD", Boolean.valueOf(oldShowSchemaNameInErd), Boolean.valueOf(newShowSchemaNameInErd)); }
	public boolean getShowSchemaNameInErd() { return this.showSchemaNameInErd; } // getShowSchemaNameInErd()

	// the byte and char setters log values outside the known options
	public void setGeneralizationSetNotation(byte  newGeneralizationSetNotation) { byte oldGeneralizationSetNotation = this.generalizationSetNotation; this.generalizationSetNotation = newGeneralizationSetNotation; this.firePropertyChange("GeneralizationSetNotation", new Byte(oldGeneralizationSetNotation), new Byte(newGeneralizationSetNotation)); boolean ok = false; if (0 == newGeneralizationSetNotation) ok = true; if (1 == newGeneralizationSetNotation) ok = true; if (2 == newGeneralizationSetNotation) ok = true; if (1 == newGeneralizationSetNotation) ok = true; if (!ok) Logger.error("unknown setting on VPPreference: " + this + ".GeneralizationSetNotation"); }
	public byte getGeneralizationSetNotation() { return this.generalizationSetNotation; } // getGeneralizationSetNotation()
	public void setDefaultAttributeType(String  newDefaultAttributeType) { String oldDefaultAttributeType = this.defaultAttributeType; this.defaultAttributeType = newDefaultAttributeType; this.firePropertyChange("defaultAttributeType", oldDefaultAttributeType, newDefaultAttributeType); }
	public String getDefaultAttributeType() { return this.defaultAttributeType; } // getDefaultAttributeType()
	public void setAutoSetAttributeType(boolean  newAutoSetAttributeType) { boolean oldAutoSetAttributeType = this.autoSetAttributeType; this.autoSetAttributeType = newAutoSetAttributeType; this.firePropertyChange("AutoSetAttributeType", Boolean.valueOf(oldAutoSetAttributeType), Boolean.valueOf(newAutoSetAttributeType)); }
	public boolean getAutoSetAttributeType() { return this.autoSetAttributeType; } // getAutoSetAttributeType()
	public void addAutoAttributeType(PlainNameSet newAutoAttributeType) { this.autoAttributeTypes.add(newAutoAttributeType); this.attributeTypesDirty = true; this.firePropertyChange("AutoAttributeTypeAdded", null, newAutoAttributeType); }
	public void removeAutoAttributeType(PlainNameSet deadAutoAttributeType) { boolean removed = this.autoAttributeTypes.remove(deadAutoAttributeType); if (removed) { this.attributeTypesDirty = true; this.firePropertyChange("AutoAttributeTypeRemoved", deadAutoAttributeType, null); } }
	public PlainNameSet getAttributeTypeAt(int index) { this.refreshAttributeTypeArray(); return this.attributeTypeArray[index]; } // getAttributeTypeAt()
	public PlainNameSet findAttributeTypeByName(String name) { if (null == name) return null; this.refreshAttributeTypeArray(); PlainNameSet[] attributeTypes = this.attributeTypeArray; int length = (attributeTypes == null) ? 0 : attributeTypes.length; for (int i = 0; i < length; i++) if ((attributeTypes[i] != null) && name.equals(attributeTypes[i].getName())) return attributeTypes[i]; return null; }
	public boolean containsAutoAttributeType(PlainNameSet test) { this.refreshAttributeTypeArray(); return this.autoAttributeTypes.contains(test); } // containsAutoAttributeType()
	public int getAttributeTypeCount() { this.refreshAttributeTypeArray(); return (this.attributeTypeArray == null) ? 0 : this.attributeTypeArray.length; } // getAttributeTypeCount()
	public PlainNameSet[] getAttributeTypes() { this.refreshAttributeTypeArray(); return this.attributeTypeArray; } // getAttributeTypes()
	private void refreshAttributeTypeArray() { if (this.attributeTypesDirty) { this.attributeTypesDirty = false; this.attributeTypeArray = new PlainNameSet[this.autoAttributeTypes.size()]; this.autoAttributeTypes.toArray(this.attributeTypeArray); } } // refreshAttributeTypeArray()
	public void setDefaultColumnType(String  newDefaultColumnType) { String oldDefaultColumnType = this.defaultColumnType; this.defaultColumnType = newDefaultColumnType; this.firePropertyChange("DefaultColumnType", oldDefaultColumnType, newDefaultColumnType); }
	public String getDefaultColumnType() { return this.defaultColumnType; } // getDefaultColumnType()
	public void setDefaultColumnNullable(boolean  newDefaultColumnNullable) { boolean oldDefaultColumnNullable = this.defaultColumnNullable; this.defaultColumnNullable = newDefaultColumnNullable; this.firePropertyChange("DefaultColumnNullable", Boolean.valueOf(oldDefaultColumnNullable), Boolean.valueOf(newDefaultColumnNullable)); }
	public boolean getDefaultColumnNullable() { return this.defaultColumnNullable; } // getDefaultColumnNullable()
	public void setAutoSetColumnType(boolean  newAutoSetColumnType) { boolean oldAutoSetColumnType = this.autoSetColumnType; this.autoSetColumnType = newAutoSetColumnType; this.firePropertyChange("AutoSetColumnType", Boolean.valueOf(oldAutoSetColumnType), Boolean.valueOf(newAutoSetColumnType)); }
	public boolean getAutoSetColumnType() { return this.autoSetColumnType; } // getAutoSetColumnType()
	public void addAutoColumnType(FlaggedNameSet newAutoColumnType) { this.autoColumnTypes.add(newAutoColumnType); this.columnTypesDirty = true; this.firePropertyChange("AutoColumnTypeAdded", null, newAutoColumnType); }
	public void removeAutoColumnType(FlaggedNameSet deadAutoColumnType) { boolean removed = this.autoColumnTypes.remove(deadAutoColumnType); if (removed) { this.columnTypesDirty = true; this.firePropertyChange("AutoColumnTypeRemoved", deadAutoColumnType, null); } }
	public FlaggedNameSet getColumnTypeAt(int index) { this.refreshColumnTypeArray(); return this.columnTypeArray[index]; } // getColumnTypeAt()
	public FlaggedNameSet findColumnTypeByName(String name) { if (null == name) return null; this.refreshColumnTypeArray(); FlaggedNameSet[] columnTypes = this.columnTypeArray; int length = (columnTypes == null) ? 0 : columnTypes.length; for (int i = 0; i < length; i++) if ((columnTypes[i] != null) && name.equals(columnTypes[i].getName())) return columnTypes[i]; return null; }
	public boolean containsAutoColumnType(FlaggedNameSet test) { this.refreshColumnTypeArray(); return this.autoColumnTypes.contains(test); } // containsAutoColumnType()
	public int getColumnTypeCount() { this.refreshColumnTypeArray(); return (this.columnTypeArray == null) ? 0 : this.columnTypeArray.length; } // getColumnTypeCount()
	public FlaggedNameSet[] getColumnTypes() { this.refreshColumnTypeArray(); return this.columnTypeArray; } // getColumnTypes()
	private void refreshColumnTypeArray() { if (this.columnTypesDirty) { this.columnTypesDirty = false; this.columnTypeArray = new FlaggedNameSet[this.autoColumnTypes.size()]; this.autoColumnTypes.toArray(this.columnTypeArray); } } // refreshColumnTypeArray()
	public void setDecisionMergeNodeConnectionPointStyle(byte  newDecisionMergeNodeConnectionPointStyle) { byte oldDecisionMergeNodeConnectionPointStyle = this.decisionMergeNodeConnectionPointStyle; this.decisionMergeNodeConnectionPointStyle = newDecisionMergeNodeConnectionPointStyle; this.firePropertyChange("DecisionMergeNodeConnectionPointStyle", new Byte(oldDecisionMergeNodeConnectionPointStyle), new Byte(newDecisionMergeNodeConnectionPointStyle)); boolean ok = false; if (0 == newDecisionMergeNodeConnectionPointStyle) ok = true; if (1 == newDecisionMergeNodeConnectionPointStyle) ok = true; if (0 == newDecisionMergeNodeConnectionPointStyle) ok = true; if (!ok) Logger.error("unknown setting on VPPreference: " + this + ".DecisionMergeNodeConnectionPointStyle"); }
	public byte getDecisionMergeNodeConnectionPointStyle() { return this.decisionMergeNodeConnectionPointStyle; } // getDecisionMergeNodeConnectionPointStyle()
	public void setRenameExtensionPointToFollowExtendUseCase(byte  newRenameExtensionPointToFollowExtendUseCase) { byte oldRenameExtensionPointToFollowExtendUseCase = this.renameExtensionPointToFollowExtendUseCase; this.renameExtensionPointToFollowExtendUseCase = newRenameExtensionPointToFollowExtendUseCase; this.firePropertyChange("RenameExtensionPointToFollowExtendUseCase", new Byte(oldRenameExtensionPointToFollowExtendUseCase), new Byte(newRenameExtensionPointToFollowExtendUseCase)); boolean ok = false; if (0 == newRenameExtensionPointToFollowExtendUseCase) ok = true; if (1 == newRenameExtensionPointToFollowExtendUseCase) ok = true; if (2 == newRenameExtensionPointToFollowExtendUseCase) ok = true; if (0 == newRenameExtensionPointToFollowExtendUseCase) ok = true; if (!ok) Logger.error("unknown setting on VPPreference: " + this + ".RenameExtensionPointToFollowExtendUseCase"); }
	public byte getRenameExtensionPointToFollowExtendUseCase() { return this.renameExtensionPointToFollowExtendUseCase; } // getRenameExtensionPointToFollowExtendUseCase()
	
	public void setDocumentationPlayVoiceWhenSelect(boolean newDocumentationPlayVoiceWhenSelect) { boolean oldDocumentationPlayVoiceWhenSelect = documentationPlayVoiceWhenSelect; documentationPlayVoiceWhenSelect = newDocumentationPlayVoiceWhenSelect; this.firePropertyChange("DocumentationPlayVoiceWhenSelect", Boolean.valueOf(oldDocumentationPlayVoiceWhenSelect), Boolean.valueOf(newDocumentationPlayVoiceWhenSelect)); } // setDocumentationPlayVoiceWhenSelect()
	public boolean getDocumentationPlayVoiceWhenSelect() { return documentationPlayVoiceWhenSelect; } // getDocumentationPlayVoiceWhenSelect()
	public void setCreateOneMessagePerDirection(boolean newCreateOneMessagePerDirection) { boolean oldCreateOneMessagePerDirection = createOneMessagePerDirection; createOneMessagePerDirection = newCreateOneMessagePerDirection; this.firePropertyChange("CreateOneMessagePerDirection", Boolean.valueOf(oldCreateOneMessagePerDirection), Boolean.valueOf(newCreateOneMessagePerDirection)); } // setCreateOneMessagePerDirection()
	public boolean getCreateOneMessagePerDirection() { return createOneMessagePerDirection; } // getCreateOneMessagePerDirection()

	public void setStoryboardZoomRatio(int newStoryboardZoomRatio) { int oldStoryboardZoomRatio = storyboardZoomRatio; storyboardZoomRatio = newStoryboardZoomRatio; this.firePropertyChange("StoryboardZoomRatio", new Integer(oldStoryboardZoomRatio), new Integer(newStoryboardZoomRatio)); } // setStoryboardZoomRatio()
	public int getStoryboardZoomRatio() { return storyboardZoomRatio; } // getStoryboardZoomRatio()

	public void setWireframeScenarioLeftDividerLocation(int newWireframeScenarioLeftDividerLocation) { int oldWireframeScenarioLeftDividerLocation = wireframeScenarioLeftDividerLocation; wireframeScenarioLeftDividerLocation = newWireframeScenarioLeftDividerLocation; this.firePropertyChange("WireframeScenarioLeftDividerLocation", new Integer(oldWireframeScenarioLeftDividerLocation), new Integer(newWireframeScenarioLeftDividerLocation)); } // setWireframeScenarioLeftDividerLocation()
	public int getWireframeScenarioLeftDividerLocation() { return wireframeScenarioLeftDividerLocation; } // getWireframeScenarioLeftDividerLocation()

	public void setWireframeScenarioRightDividerLocation(int newWireframeScenarioRightDividerLocation) { int oldWireframeScenarioRightDividerLocation = wireframeScenarioRightDividerLocation; wireframeScenarioRightDividerLocation = newWireframeScenarioRightDividerLocation; this.firePropertyChange("WireframeScenarioRightDividerLocation", new Integer(oldWireframeScenarioRightDividerLocation), new Integer(newWireframeScenarioRightDividerLocation)); } // setWireframeScenarioRightDividerLocation()
	public int getWireframeScenarioRightDividerLocation() { return wireframeScenarioRightDividerLocation; } // getWireframeScenarioRightDividerLocation()

	public void setFlowOfEventLeftDividerLocation(int newFlowOfEventLeftDividerLocation) { int oldFlowOfEventLeftDividerLocation = flowOfEventLeftDividerLocation; flowOfEventLeftDividerLocation = newFlowOfEventLeftDividerLocation; this.firePropertyChange("FlowOfEventLeftDividerLocation", new Integer(oldFlowOfEventLeftDividerLocation), new Integer(newFlowOfEventLeftDividerLocation)); } // setFlowOfEventLeftDividerLocation()
	public int getFlowOfEventLeftDividerLocation() { return flowOfEventLeftDividerLocation; } // getFlowOfEventLeftDividerLocation()

	public void setFlowOfEventBottomDividerLocation(int newFlowOfEventBottomDividerLocation) { int oldFlowOfEventBottomDividerLocation = flowOfEventBottomDividerLocation; flowOfEventBottomDividerLocation = newFlowOfEventBottomDividerLocation; this.firePropertyChange("FlowOfEventBottomDividerLocation", new Integer(oldFlowOfEventBottomDividerLocation), new Integer(newFlowOfEventBottomDividerLocation)); } // setFlowOfEventBottomDividerLocation()
	public int getFlowOfEventBottomDividerLocation() { return flowOfEventBottomDividerLocation; } // getFlowOfEventBottomDividerLocation()

	public void setUseCaseNoteLeftDividerLocation(int newUseCaseNoteLeftDividerLocation) { int oldUseCaseNoteLeftDividerLocation = useCaseNoteLeftDividerLocation; useCaseNoteLeftDividerLocation = newUseCaseNoteLeftDividerLocation; this.firePropertyChange("UseCaseNoteLeftDividerLocation", new Integer(oldUseCaseNoteLeftDividerLocation), new Integer(newUseCaseNoteLeftDividerLocation)); } // setUseCaseNoteLeftDividerLocation()
	public int getUseCaseNoteLeftDividerLocation() { return useCaseNoteLeftDividerLocation; } // getUseCaseNoteLeftDividerLocation()

	public void setUseCaseListDisplayOption(char newUseCaseListDisplayOption) { char oldUseCaseListDisplayOption = useCaseListDisplayOption; useCaseListDisplayOption = newUseCaseListDisplayOption; this.firePropertyChange("UseCaseListDisplayOption", new Character(oldUseCaseListDisplayOption), new Character(newUseCaseListDisplayOption)); boolean ok = false; if ('\0' == newUseCaseListDisplayOption) ok = true; if ('\u0001' == newUseCaseListDisplayOption) ok = true; if ('\u0002' == newUseCaseListDisplayOption) ok = true; if ('\0' == newUseCaseListDisplayOption) ok = true; if (!ok) Logger.error("unknown setting on VPPreference: " + this + ".UseCaseListDisplayOption"); } // setUseCaseListDisplayOption()
	public char getUseCaseListDisplayOption() { return useCaseListDisplayOption; } // getUseCaseListDisplayOption()

	public void setUseCaseListShowCompleted(boolean newUseCaseListShowCompleted) { boolean oldUseCaseListShowCompleted = useCaseListShowCompleted; useCaseListShowCompleted = newUseCaseListShowCompleted; this.firePropertyChange("UseCaseListShowCompleted", Boolean.valueOf(oldUseCaseListShowCompleted), Boolean.valueOf(newUseCaseListShowCompleted)); } // setUseCaseListShowCompleted()
	public boolean getUseCaseListShowCompleted() { return useCaseListShowCompleted; } // getUseCaseListShowCompleted()

	public void setScenarioShowTestingProcedure(boolean newScenarioShowTestingProcedure) { boolean oldScenarioShowTestingProcedure = scenarioShowTestingProcedure; scenarioShowTestingProcedure = newScenarioShowTestingProcedure; this.firePropertyChange("ScenarioShowTestingProcedure", Boolean.valueOf(oldScenarioShowTestingProcedure), Boolean.valueOf(newScenarioShowTestingProcedure)); } // setScenarioShowTestingProcedure()
	public boolean getScenarioShowTestingProcedure() { return scenarioShowTestingProcedure; } // getScenarioShowTestingProcedure()

	public void setFlowOfEventFontSize(int newFlowOfEventFontSize) { int oldFlowOfEventFontSize = flowOfEventFontSize; flowOfEventFontSize = newFlowOfEventFontSize; this.firePropertyChange("FlowOfEventFontSize", new Integer(oldFlowOfEventFontSize), new Integer(newFlowOfEventFontSize)); } // setFlowOfEventFontSize()
	public int getFlowOfEventFontSize() { return flowOfEventFontSize; } // getFlowOfEventFontSize()

	public void setUeXcelerInfoFontSize(int newUeXcelerInfoFontSize) { int oldUeXcelerInfoFontSize = ueXcelerInfoFontSize; ueXcelerInfoFontSize = newUeXcelerInfoFontSize; this.firePropertyChange("UeXcelerInfoFontSize", new Integer(oldUeXcelerInfoFontSize), new Integer(newUeXcelerInfoFontSize)); } // setUeXcelerInfoFontSize()
	public int getUeXcelerInfoFontSize() { return ueXcelerInfoFontSize; } // getUeXcelerInfoFontSize()

	public void addUserStoryTabFilter(LevelConfig newUserStoryTabFilter) { this.userStoryTabFilters.add(newUserStoryTabFilter); this.userStoryTabFiltersDirty = true; this.firePropertyChange("UserStoryTabFilterAdded", null, newUserStoryTabFilter); }
	public void removeUserStoryTabFilter(LevelConfig deadUserStoryTabFilter) { boolean removed = this.userStoryTabFilters.remove(deadUserStoryTabFilter); if (removed) { this.userStoryTabFiltersDirty = true; this.firePropertyChange("UserStoryTabFilterRemoved", deadUserStoryTabFilter, null); } }
	public LevelConfig getUserStoryTabFilterAt(int index) { this.refreshUserStoryTabFilterArray(); return this.userStoryTabFilterArray[index]; } // getUserStoryTabFilterAt()
	public LevelConfig findUserStoryTabFilterByName(String name) { if (null == name) return null; this.refreshUserStoryTabFilterArray(); LevelConfig[] array = this.userStoryTabFilterArray; int length = (array == null) ? 0 : array.length; for (int i = 0; i < length; i++) if ((array[i] != null) && name.equals(array[i].getName())) return array[i]; return null; }
	public boolean containsUserStoryTabFilter(LevelConfig test) { this.refreshUserStoryTabFilterArray(); return this.userStoryTabFilters.contains(test); } // containsUserStoryTabFilter()
	public int getUserStoryTabFilterCount() { this.refreshUserStoryTabFilterArray(); return (this.userStoryTabFilterArray == null) ? 0 : this.userStoryTabFilterArray.length; } // getUserStoryTabFilterCount()
	public LevelConfig[] getUserStoryTabFilters() { this.refreshUserStoryTabFilterArray(); return this.userStoryTabFilterArray; } // getUserStoryTabFilters()
	private void refreshUserStoryTabFilterArray() { if (this.userStoryTabFiltersDirty) { this.userStoryTabFiltersDirty = false; this.userStoryTabFilterArray = new LevelConfig[this.userStoryTabFilters.size()]; this.userStoryTabFilters.toArray(this.userStoryTabFilterArray); } } // refreshUserStoryTabFilterArray()

	public void setDecisionTableFontSize(int newDecisionTableFontSize) { int oldDecisionTableFontSize = decisionTableFontSize; decisionTableFontSize = newDecisionTableFontSize; this.firePropertyChange("DecisionTableFontSize", new Integer(oldDecisionTableFontSize), new Integer(newDecisionTableFontSize)); } // setDecisionTableFontSize()
	public int getDecisionTableFontSize() { return decisionTableFontSize; } // getDecisionTableFontSize()

	public void setSampleDataFontSize(int newSampleDataFontSize) { int oldSampleDataFontSize = sampleDataFontSize; sampleDataFontSize = newSampleDataFontSize; this.firePropertyChange("SampleDataFontSize", new Integer(oldSampleDataFontSize), new Integer(newSampleDataFontSize)); } // setSampleDataFontSize()
	public int getSampleDataFontSize() { return sampleDataFontSize; } // getSampleDataFontSize()

	public void setTextualAnalysisDataDictionaryFontSize(int newTextualAnalysisDataDictionaryFontSize) { int oldTextualAnalysisDataDictionaryFontSize = textualAnalysisDataDictionaryFontSize; textualAnalysisDataDictionaryFontSize = newTextualAnalysisDataDictionaryFontSize; this.firePropertyChange("TextualAnalysisDataDictionaryFontSize", new Integer(oldTextualAnalysisDataDictionaryFontSize), new Integer(newTextualAnalysisDataDictionaryFontSize)); } // setTextualAnalysisDataDictionaryFontSize()
	public int getTextualAnalysisDataDictionaryFontSize() { return textualAnalysisDataDictionaryFontSize; } // getTextualAnalysisDataDictionaryFontSize()

	public void setUseCaseDetailSelectedTab(int newUseCaseDetailSelectedTab) { int oldUseCaseDetailSelectedTab = useCaseDetailSelectedTab; useCaseDetailSelectedTab = newUseCaseDetailSelectedTab; this.firePropertyChange("UseCaseDetailSelectedTab", new Integer(oldUseCaseDetailSelectedTab), new Integer(newUseCaseDetailSelectedTab)); } // setUseCaseDetailSelectedTab()
	public int getUseCaseDetailSelectedTab() { return useCaseDetailSelectedTab; } // getUseCaseDetailSelectedTab()

	public void setActorIdPrefix(String newActorIdPrefix) { String oldActorIdPrefix = actorIdPrefix; actorIdPrefix = newActorIdPrefix; this.firePropertyChange("ActorIDPrefix", oldActorIdPrefix, newActorIdPrefix); } // setActorIdPrefix()
	public String getActorIdPrefix() { return actorIdPrefix; } // getActorIdPrefix()

	public void setActorIdSuffix(String newActorIdSuffix) { String oldActorIdSuffix = actorIdSuffix; actorIdSuffix = newActorIdSuffix; this.firePropertyChange("ActorIDSuffix", oldActorIdSuffix, newActorIdSuffix); } // setActorIdSuffix()
	public String getActorIdSuffix() { return actorIdSuffix; } // getActorIdSuffix()

	public void setActorIdNumOfDigits(int newActorIdNumOfDigits) { int oldActorIdNumOfDigits = actorIdNumOfDigits; actorIdNumOfDigits = newActorIdNumOfDigits; this.firePropertyChange("ActorIDNumOfDigits", new Integer(oldActorIdNumOfDigits), new Integer(newActorIdNumOfDigits)); } // setActorIdNumOfDigits()
	public int getActorIdNumOfDigits() { return actorIdNumOfDigits; } // getActorIdNumOfDigits()

	public void setUseCaseIdPrefix(String newUseCaseIdPrefix) { String oldUseCaseIdPrefix = useCaseIdPrefix; useCaseIdPrefix = newUseCaseIdPrefix; this.firePropertyChange("UseCaseIDPrefix", oldUseCaseIdPrefix, newUseCaseIdPrefix); } // setUseCaseIdPrefix()
	public String getUseCaseIdPrefix() { return useCaseIdPrefix; } // getUseCaseIdPrefix()

	public void setUseCaseIdSuffix(String newUseCaseIdSuffix) { String oldUseCaseIdSuffix = useCaseIdSuffix; useCaseIdSuffix = newUseCaseIdSuffix; this.firePropertyChange("UseCaseIDSuffix", oldUseCaseIdSuffix, newUseCaseIdSuffix); } // setUseCaseIdSuffix()
	public String getUseCaseIdSuffix() { return useCaseIdSuffix; } // getUseCaseIdSuffix()

	public void setUseCaseIdNumOfDigits(int newUseCaseIdNumOfDigits) { int oldUseCaseIdNumOfDigits = useCaseIdNumOfDigits; useCaseIdNumOfDigits = newUseCaseIdNumOfDigits; this.firePropertyChange("UseCaseIDNumOfDigits", new Integer(oldUseCaseIdNumOfDigits), new Integer(newUseCaseIdNumOfDigits)); } // setUseCaseIdNumOfDigits()
	public int getUseCaseIdNumOfDigits() { return useCaseIdNumOfDigits; } // getUseCaseIdNumOfDigits()

	public void setShowUseCaseId(boolean newShowUseCaseId) { boolean oldShowUseCaseId = showUseCaseId; showUseCaseId = newShowUseCaseId; this.firePropertyChange("ShowUseCaseID", Boolean.valueOf(oldShowUseCaseId), Boolean.valueOf(newShowUseCaseId)); } // setShowUseCaseId()
	public boolean getShowUseCaseId() { return showUseCaseId; } // getShowUseCaseId()

	public void setSyncDocOfInterfaceToSubClass(byte newSyncDocOfInterfaceToSubClass) { byte oldSyncDocOfInterfaceToSubClass = syncDocOfInterfaceToSubClass; syncDocOfInterfaceToSubClass = newSyncDocOfInterfaceToSubClass; this.firePropertyChange("SyncDocOfInterfaceToSubClass", new Byte(oldSyncDocOfInterfaceToSubClass), new Byte(newSyncDocOfInterfaceToSubClass)); boolean ok = false; if (0 == newSyncDocOfInterfaceToSubClass) ok = true; if (1 == newSyncDocOfInterfaceToSubClass) ok = true; if (2 == newSyncDocOfInterfaceToSubClass) ok = true; if (0 == newSyncDocOfInterfaceToSubClass) ok = true; if (!ok) Logger.error("unknown setting on VPPreference: " + this + ".SyncDocOfInterfaceToSubClass"); } // setSyncDocOfInterfaceToSubClass()
	public byte getSyncDocOfInterfaceToSubClass() { return syncDocOfInterfaceToSubClass; } // getSyncDocOfInterfaceToSubClass()

	public void setSyncAssociationNameWithAssociationClass(byte newSyncAssociationNameWithAssociationClass) { byte oldSyncAssociationNameWithAssociationClass = syncAssociationNameWithAssociationClass; syncAssociationNameWithAssociationClass = newSyncAssociationNameWithAssociationClass; this.firePropertyChange("SyncAssociationNameWithAssociationClass", new Byte(oldSyncAssociationNameWithAssociationClass), new Byte(newSyncAssociationNameWithAssociationClass)); boolean ok = false; if (0 == newSyncAssociationNameWithAssociationClass) ok = true; if (1 == newSyncAssociationNameWithAssociationClass) ok = true; if (2 == newSyncAssociationNameWithAssociationClass) ok = true; if (0 == newSyncAssociationNameWithAssociationClass) ok = true; if (!ok) Logger.error("unknown setting on VPPreference: " + this + ".SyncAssociationNameWithAssociationClass"); } // setSyncAssociationNameWithAssociationClass()
	public byte getSyncAssociationNameWithAssociationClass() { return syncAssociationNameWithAssociationClass; } // getSyncAssociationNameWithAssociationClass()

	public void setSyncAssociationRoleNameWithReferencedAttributeName(boolean newSyncAssociationRoleNameWithReferencedAttributeName) { boolean oldSyncAssociationRoleNameWithReferencedAttributeName = syncAssociationRoleNameWithReferencedAttributeName; syncAssociationRoleNameWithReferencedAttributeName = newSyncAssociationRoleNameWithReferencedAttributeName; this.firePropertyChange("SyncAssociationRoleNameWithReferencedAttributeName", Boolean.valueOf(oldSyncAssociationRoleNameWithReferencedAttributeName), Boolean.valueOf(newSyncAssociationRoleNameWithReferencedAttributeName)); } // setSyncAssociationRoleNameWithReferencedAttributeName()
	public boolean getSyncAssociationRoleNameWithReferencedAttributeName() { return syncAssociationRoleNameWithReferencedAttributeName; } // getSyncAssociationRoleNameWithReferencedAttributeName()

	public void setDefaultTypeOfSubProcess(byte newDefaultTypeOfSubProcess) { byte oldDefaultTypeOfSubProcess = defaultTypeOfSubProcess; defaultTypeOfSubProcess = newDefaultTypeOfSubProcess; this.firePropertyChange("DefaultTypeOfSubProcess", new Byte(oldDefaultTypeOfSubProcess), new Byte(newDefaultTypeOfSubProcess)); boolean ok = false; if (0 == newDefaultTypeOfSubProcess) ok = true; if (1 == newDefaultTypeOfSubProcess) ok = true; if (2 == newDefaultTypeOfSubProcess) ok = true; if (3 == newDefaultTypeOfSubProcess) ok = true; if (4 == newDefaultTypeOfSubProcess) ok = true; if (0 == newDefaultTypeOfSubProcess) ok = true; if (!ok) Logger.error("unknown setting on VPPreference: " + this + ".DefaultTypeOfSubProcess"); } // setDefaultTypeOfSubProcess()
	public byte getDefaultTypeOfSubProcess() { return defaultTypeOfSubProcess; } // getDefaultTypeOfSubProcess()

	public void setShowSequenceDiagramTextEditor(boolean newShowSequenceDiagramTextEditor) { boolean oldShowSequenceDiagramTextEditor = showSequenceDiagramTextEditor; showSequenceDiagramTextEditor = newShowSequenceDiagramTextEditor; this.firePropertyChange("ShowSequenceDiagramTextEditor", Boolean.valueOf(oldShowSequenceDiagramTextEditor), Boolean.valueOf(newShowSequenceDiagramTextEditor)); } // setShowSequenceDiagramTextEditor()
	public boolean getShowSequenceDiagramTextEditor() { return showSequenceDiagramTextEditor; } // getShowSequenceDiagramTextEditor()

	public void setSequenceDiagramTextEditorHeight(int newSequenceDiagramTextEditorHeight) { int oldSequenceDiagramTextEditorHeight = sequenceDiagramTextEditorHeight; sequenceDiagramTextEditorHeight = newSequenceDiagramTextEditorHeight; this.firePropertyChange("SequenceDiagramTextEditorHeight", new Integer(oldSequenceDiagramTextEditorHeight), new Integer(newSequenceDiagramTextEditorHeight)); } // setSequenceDiagramTextEditorHeight()
	public int getSequenceDiagramTextEditorHeight() { return sequenceDiagramTextEditorHeight; } // getSequenceDiagramTextEditorHeight()
	public void setSequenceDiagramTextEditorLinkWithEditor(boolean newSequenceDiagramTextEditorLinkWithEditor) { boolean oldSequenceDiagramTextEditorLinkWithEditor = sequenceDiagramTextEditorLinkWithEditor; sequenceDiagramTextEditorLinkWithEditor = newSequenceDiagramTextEditorLinkWithEditor; this.firePropertyChange("SequenceDiagramTextEditorLinkWithEditor", Boolean.valueOf(oldSequenceDiagramTextEditorLinkWithEditor), Boolean.valueOf(newSequenceDiagramTextEditorLinkWithEditor)); } // setSequenceDiagramTextEditorLinkWithEditor()
	public boolean getSequenceDiagramTextEditorLinkWithEditor() { return sequenceDiagramTextEditorLinkWithEditor; } // getSequenceDiagramTextEditorLinkWithEditor()
	public void setSequenceDiagramTextEditorCollapsedMode(byte newSequenceDiagramTextEditorCollapsedMode) { byte oldSequenceDiagramTextEditorCollapsedMode = sequenceDiagramTextEditorCollapsedMode; sequenceDiagramTextEditorCollapsedMode = newSequenceDiagramTextEditorCollapsedMode; this.firePropertyChange("SequenceDiagramTextEditorCollapsedMode", new Byte(oldSequenceDiagramTextEditorCollapsedMode), new Byte(newSequenceDiagramTextEditorCollapsedMode)); boolean ok = false; if (0 == newSequenceDiagramTextEditorCollapsedMode) ok = true; if (1 == newSequenceDiagramTextEditorCollapsedMode) ok = true; if (2 == newSequenceDiagramTextEditorCollapsedMode) ok = true; if (0 == newSequenceDiagramTextEditorCollapsedMode) ok = true; if (!ok) Logger.error("unknown setting on VPPreference: " + this + ".SequenceDiagramTextEditorCollapsedMode"); } // setSequenceDiagramTextEditorCollapsedMode()
	public byte getSequenceDiagramTextEditorCollapsedMode() { return sequenceDiagramTextEditorCollapsedMode; } // getSequenceDiagramTextEditorCollapsedMode()
	public void setEntityColumnConstraintsPresentation(byte newEntityColumnConstraintsPresentation) { byte oldEntityColumnConstraintsPresentation = entityColumnConstraintsPresentation; entityColumnConstraintsPresentation = newEntityColumnConstraintsPresentation; this.firePropertyChange("EntityColumnConstraintsPresentation", new Byte(oldEntityColumnConstraintsPresentation), new Byte(newEntityColumnConstraintsPresentation)); boolean ok = false; if (0 == newEntityColumnConstraintsPresentation) ok = true; if (1 == newEntityColumnConstraintsPresentation) ok = true; if (2 == newEntityColumnConstraintsPresentation) ok = true; if (2 == newEntityColumnConstraintsPresentation) ok = true; if (!ok) Logger.error("unknown setting on VPPreference: " + this + ".EntityColumnConstraintsPresentation"); } // setEntityColumnConstraintsPresentation()
	public byte getEntityColumnConstraintsPresentation() { return entityColumnConstraintsPresentation; } // getEntityColumnConstraintsPresentation()
	public void setResizeShapeWhenAddMember(boolean newResizeShapeWhenAddMember) { boolean oldResizeShapeWhenAddMember = resizeShapeWhenAddMember; resizeShapeWhenAddMember = newResizeShapeWhenAddMember; this.firePropertyChange("ResizeShapeWhenAddMember", Boolean.valueOf(oldResizeShapeWhenAddMember), Boolean.valueOf(newResizeShapeWhenAddMember)); } // setResizeShapeWhenAddMember()
	public boolean getResizeShapeWhenAddMember() { return resizeShapeWhenAddMember; } // getResizeShapeWhenAddMember()
	public void setPaintConnectorThroughLabel(boolean newPaintConnectorThroughLabel) { boolean oldPaintConnectorThroughLabel = paintConnectorThroughLabel; paintConnectorThroughLabel = newPaintConnectorThroughLabel; this.firePropertyChange("PaintConnectorThroughLabel", Boolean.valueOf(oldPaintConnectorThroughLabel), Boolean.valueOf(newPaintConnectorThroughLabel)); } // setPaintConnectorThroughLabel()
	public boolean getPaintConnectorThroughLabel() { return paintConnectorThroughLabel; } // getPaintConnectorThroughLabel()
	public static final boolean DEFAULT_CONNECTOR_BOLD_ZERO=false;
	/**
	 * Same value as activityDiagramShowActivityEdgeWeightDefault. Keep the two in step.
	 */
	public static final boolean ACTIVITY_DIAGRAM_SHOW_ACTIVITY_EDGE_WEIGHT_DEFAULT=true;
	public static final byte POINT_CONNECTOR_END_TO_COMPARTMENT_MEMBER_ZERO=0;
	public static final byte POINT_CONNECTOR_END_TO_COMPARTMENT_MEMBER_ONE=1;
	public static final byte POINT_CONNECTOR_END_TO_COMPARTMENT_MEMBER_TWO=2;
	private boolean showInOutFlowsInSubLevelDiagram=true;
	private boolean highlightConnectorsOfSelectedOrMouseOverShape=true;
	private boolean promptClearFlowOfEventsExtensionPointForUnlinkedExtend=true;
	private boolean expandAssociationInlineEditor=true;
	/**
	 * The default 0 is one of the formats the setter accepts without logging (0, 1, 2).
	 */
	private byte lastUseCaseReportFormat=0;
	/**
	 * The default margin is 20. The setter accepts any int, including zero and negative values.
	 */
	private int autoIncreaseRight=20;
	/**
	 * The default margin is 20. The setter accepts any int, including zero and negative values.
	 */
	private int autoIncreaseBottom=20;
	private boolean enableDiagramExpandRight=false;
	private boolean enableDiagramExpandBottom=false;
	private boolean showSelriTiaSidePanel=false;
	private int selriTiaSidePanelNewTopicPanelHeight=150;
	private boolean selriTiaSidePanelSelectedShapeOnly=false;
	/**
	 * Default width 300. The setter stores any int without checking it.
	 */
	private int eastSidePanelWidth=300;
	private boolean showBPProcedureEditor=false;
	/**
	 * Default height 250, the same as the other panel heights.
	 */
	private int bpProcedureEditorHeight=250;
	/**
	 * Collapsed modes start at 0, a value the setters treat as known.
	 */
	private byte bpProcedureTextEditorCollapsedMode=0;
	private boolean showSimulacianPanel=true;
	private int simulacianPanelHeight=250;
	private byte simulacianPanelCollapsedMode=0;
	private boolean showAnimacianPanel=false;
	private int animacianPanelHeight=250;
	private byte animacianPanelCollapsedMode=0;
	private boolean showJITDeliverablePanel=true;
	private int jitDeliverablePanelHeight=250;
	private byte jitDeliverablePanelCollapsedMode=0;
	/**
	 * The default of 0.6 is a fraction. The setter does not bound it, so readers should not assume
	 * it stays within 0 to 1.
	 */
	private double viewEditorRatio=0.6;
	private byte viewEditorCollapsedMode=0;
	private byte showNewMemberInOtherView=0;
	private boolean neverDeleteModelElementsWithReferencedViews=false;
	private byte deleteTaggedValuesOfDeletedTaggedValueDefinitions=0;
	private boolean dataBasedXORGatewayMarkersVisible=false;
	private boolean drawTextAnnotationOpenRectangleFollowConnectorEnd=true;
	private boolean highlightSelectedConnector=true;
	private byte showHiddenLayerShapeConnectorIndicator=0;
	/**
	 * The default must stay 0 or 1, or the setter's check would log it when it is written back.
	 */
	private byte textualAnalysisGenerateRequirementTextOption=1;
	/**
	 * The default is 10. The setter applies no bounds, so zero or negative counts are stored as
	 * given.
	 */
	private int numberOfStereotypesShowOnPopupMenu=10;
	public void setShowInOutFlowsInSubLevelDiagram(boolean value)
		{
		boolean oldValue=showInOutFlowsInSubLevelDiagram;
		showInOutFlowsInSubLevelDiagram=value;
		// The old value is read before the field is overwritten so that the event can carry both
		// values. Listeners match on the name string, so changing it disconnects them without any
		// error.
		firePropertyChange("ShowInOutFlowsInSubLevelDiagram",Boolean.valueOf(oldValue),Boolean.valueOf(value));
		}
	public boolean getShowInOutFlowsInSubLevelDiagram()
		{
		return showInOutFlowsInSubLevelDiagram;
		}
	public void setHighlightConnectorsOfSelectedOrMouseOverShape(boolean value)
		{
		boolean oldValue=highlightConnectorsOfSelectedOrMouseOverShape;
		highlightConnectorsOfSelectedOrMouseOverShape=value;
		firePropertyChange("HighlightConnectorsOfSelectedOrMouseOverShape",Boolean.valueOf(oldValue),Boolean.valueOf(value));
		}
	public boolean getHighlightConnectorsOfSelectedOrMouseOverShape()
		{
		return highlightConnectorsOfSelectedOrMouseOverShape;
		}
	public void setPromptClearFlowOfEventsExtensionPointForUnlinkedExtend(boolean value)
		{
		boolean oldValue=promptClearFlowOfEventsExtensionPointForUnlinkedExtend;
		promptClearFlowOfEventsExtensionPointForUnlinkedExtend=value;
		firePropertyChange("PromptClearFlowOfEventsExtensionPointForUnlinkedExtend",Boolean.valueOf(oldValue),Boolean.valueOf(value));
		}
	public boolean getPromptClearFlowOfEventsExtensionPointForUnlinkedExtend()
		{
		return promptClearFlowOfEventsExtensionPointForUnlinkedExtend;
		}
	public void setExpandAssociationInlineEditor(boolean value)
		{
		boolean oldValue=expandAssociationInlineEditor;
		expandAssociationInlineEditor=value;
		firePropertyChange("ExpandAssociationInlineEditor",Boolean.valueOf(oldValue),Boolean.valueOf(value));
		}
	public boolean getExpandAssociationInlineEditor()
		{
		return expandAssociationInlineEditor;
		}
	public void setLastUseCaseReportFormat(byte value)
		{
		// The previous value is captured before the assignment so that the event reports the real
		// change.
		byte oldValue=lastUseCaseReportFormat;
		lastUseCaseReportFormat=value;
		// Fired before the value is checked, so listeners see values that are about to be logged
		// as unknown.
		firePropertyChange("LastUseCaseReportFormat",new Byte(oldValue),new Byte(value));
		// only reports values outside the known options, the value is kept either way
		boolean known=false;
		if (0==value)
			{
			known=true;
			}
		if (1==value)
			{
			known=true;
			}
		if (2==value)
			{
			known=true;
			}
		if (0==value)
			{
			known=true;
			}
		if (known==false)
			{
			// "this" is joined through toString, so the log line shows the bean's string form
			// followed by the property name.
			Logger.error("unknown setting on VPPreference: "+this+".LastUseCaseReportFormat");
			}
		}
	public byte getLastUseCaseReportFormat()
		{
		return lastUseCaseReportFormat;
		}
	public void setAutoIncreaseRight(int value)
		{
		int oldValue=autoIncreaseRight;
		autoIncreaseRight=value;
		firePropertyChange("AutoIncreaseRight",new Integer(oldValue),new Integer(value));
		}
	public int getAutoIncreaseRight()
		{
		return autoIncreaseRight;
		}
	public void setAutoIncreaseBottom(int value)
		{
		int oldValue=autoIncreaseBottom;
		autoIncreaseBottom=value;
		firePropertyChange("AutoIncreaseBottom",new Integer(oldValue),new Integer(value));
		}
	public int getAutoIncreaseBottom()
		{
		return autoIncreaseBottom;
		}
	public void setEnableDiagramExpandRight(boolean value)
		{
		boolean oldValue=enableDiagramExpandRight;
		enableDiagramExpandRight=value;
		firePropertyChange("EnableDiagramExpandRight",Boolean.valueOf(oldValue),Boolean.valueOf(value));
		}
	public boolean getEnableDiagramExpandRight()
		{
		return enableDiagramExpandRight;
		}
	public void setEnableDiagramExpandBottom(boolean value)
		{
		boolean oldValue=enableDiagramExpandBottom;
		enableDiagramExpandBottom=value;
		firePropertyChange("EnableDiagramExpandBottom",Boolean.valueOf(oldValue),Boolean.valueOf(value));
		}
	public boolean getEnableDiagramExpandBottom()
		{
		return enableDiagramExpandBottom;
		}
	public void setShowSelriTiaSidePanel(boolean value)
		{
		boolean oldValue=showSelriTiaSidePanel;
		showSelriTiaSidePanel=value;
		firePropertyChange("ShowSelriTiaSidePanel",Boolean.valueOf(oldValue),Boolean.valueOf(value));
		}
	/** The diagram menu's name of setShowSelriTiaSidePanel. */
	public void setSelriTiaSidePanelShown(boolean value)
	{
		setShowSelriTiaSidePanel(value);
	}
	public boolean getShowSelriTiaSidePanel()
		{
		return showSelriTiaSidePanel;
		}
	public void setSelriTiaSidePanelNewTopicPanelHeight(int value)
		{
		int oldValue=selriTiaSidePanelNewTopicPanelHeight;
		selriTiaSidePanelNewTopicPanelHeight=value;
		firePropertyChange("SelriTiaSidePanelNewTopicPanelHeight",new Integer(oldValue),new Integer(value));
		}
	public int getSelriTiaSidePanelNewTopicPanelHeight()
		{
		return selriTiaSidePanelNewTopicPanelHeight;
		}
	public void setSelriTiaSidePanelSelectedShapeOnly(boolean value)
		{
		boolean oldValue=selriTiaSidePanelSelectedShapeOnly;
		selriTiaSidePanelSelectedShapeOnly=value;
		firePropertyChange("SelriTiaSidePanelSelectedShapeOnly",Boolean.valueOf(oldValue),Boolean.valueOf(value));
		}
	public boolean getSelriTiaSidePanelSelectedShapeOnly()
		{
		return selriTiaSidePanelSelectedShapeOnly;
		}
	public void setEastSidePanelWidth(int value)
		{
		int oldValue=eastSidePanelWidth;
		eastSidePanelWidth=value;
		firePropertyChange("EastSidePanelWidth",new Integer(oldValue),new Integer(value));
		}
	public int getEastSidePanelWidth()
		{
		return eastSidePanelWidth;
		}
	public void setShowBPProcedureEditor(boolean value)
		{
		boolean oldValue=showBPProcedureEditor;
		showBPProcedureEditor=value;
		firePropertyChange("ShowBPProcedureEditor",Boolean.valueOf(oldValue),Boolean.valueOf(value));
		}
	public boolean getShowBPProcedureEditor()
		{
		return showBPProcedureEditor;
		}
	public void setBPProcedureEditorHeight(int value)
		{
		int oldValue=bpProcedureEditorHeight;
		bpProcedureEditorHeight=value;
		firePropertyChange("BPProcedureEditorHeight",new Integer(oldValue),new Integer(value));
		}
	public int getBPProcedureEditorHeight()
		{
		return bpProcedureEditorHeight;
		}
	public void setBPProcedureTextEditorCollapsedMode(byte value)
		{
		byte oldValue=bpProcedureTextEditorCollapsedMode;
		bpProcedureTextEditorCollapsedMode=value;
		// The value is stored and announced before it is checked. A byte outside 0, 1 and 2 still
		// takes effect and is only logged afterwards.
		firePropertyChange("BPProcedureTextEditorCollapsedMode",new Byte(oldValue),new Byte(value));
		boolean known=false;
		if (0==value)
			{
			known=true;
			}
		if (1==value)
			{
			known=true;
			}
		if (2==value)
			{
			known=true;
			}
		if (0==value)
			{
			known=true;
			}
		if (known==false)
			{
			Logger.error("unknown setting on VPPreference: "+this+".BPProcedureTextEditorCollapsedMode");
			}
		}
	public byte getBPProcedureTextEditorCollapsedMode()
		{
		return bpProcedureTextEditorCollapsedMode;
		}
	public void setShowSimulacianPanel(boolean value)
		{
		boolean oldValue=showSimulacianPanel;
		showSimulacianPanel=value;
		firePropertyChange("ShowSimulacianPanel",Boolean.valueOf(oldValue),Boolean.valueOf(value));
		}
	public boolean getShowSimulacianPanel()
		{
		return showSimulacianPanel;
		}
	public void setSimulacianPanelHeight(int value)
		{
		int oldValue=simulacianPanelHeight;
		simulacianPanelHeight=value;
		firePropertyChange("SimulacianPanelHeight",new Integer(oldValue),new Integer(value));
		}
	public int getSimulacianPanelHeight()
		{
		return simulacianPanelHeight;
		}
	public void setSimulacianPanelCollapsedMode(byte value)
		{
		byte oldValue=simulacianPanelCollapsedMode;
		simulacianPanelCollapsedMode=value;
		// Known values are 0, 1 and 2. Anything else is kept, broadcast to listeners and then
		// logged.
		firePropertyChange("SimulacianPanelCollapsedMode",new Byte(oldValue),new Byte(value));
		boolean known=false;
		if (0==value)
			{
			known=true;
			}
		if (1==value)
			{
			known=true;
			}
		if (2==value)
			{
			known=true;
			}
		if (0==value)
			{
			known=true;
			}
		if (known==false)
			{
			Logger.error("unknown setting on VPPreference: "+this+".SimulacianPanelCollapsedMode");
			}
		}
	public byte getSimulacianPanelCollapsedMode()
		{
		return simulacianPanelCollapsedMode;
		}
	public void setShowAnimacianPanel(boolean value)
		{
		boolean oldValue=showAnimacianPanel;
		showAnimacianPanel=value;
		firePropertyChange("ShowAnimacianPanel",Boolean.valueOf(oldValue),Boolean.valueOf(value));
		}
	public boolean getShowAnimacianPanel()
		{
		return showAnimacianPanel;
		}
	public void setAnimacianPanelHeight(int value)
		{
		int oldValue=animacianPanelHeight;
		animacianPanelHeight=value;
		firePropertyChange("AnimacianPanelHeight",new Integer(oldValue),new Integer(value));
		}
	public int getAnimacianPanelHeight()
		{
		return animacianPanelHeight;
		}
	public void setAnimacianPanelCollapsedMode(byte value)
		{
		byte oldValue=animacianPanelCollapsedMode;
		animacianPanelCollapsedMode=value;
		// Known values are 0, 1 and 2. Anything else is kept, broadcast to listeners and then
		// logged.
		firePropertyChange("AnimacianPanelCollapsedMode",new Byte(oldValue),new Byte(value));
		boolean known=false;
		if (0==value)
			{
			known=true;
			}
		if (1==value)
			{
			known=true;
			}
		if (2==value)
			{
			known=true;
			}
		if (0==value)
			{
			known=true;
			}
		if (known==false)
			{
			Logger.error("unknown setting on VPPreference: "+this+".AnimacianPanelCollapsedMode");
			}
		}
	public byte getAnimacianPanelCollapsedMode()
		{
		return animacianPanelCollapsedMode;
		}
	public void setShowJITDeliverablePanel(boolean value)
		{
		boolean oldValue=showJITDeliverablePanel;
		showJITDeliverablePanel=value;
		firePropertyChange("ShowJITDeliverablePanel",Boolean.valueOf(oldValue),Boolean.valueOf(value));
		}
	public boolean getShowJITDeliverablePanel()
		{
		return showJITDeliverablePanel;
		}
	public void setJITDeliverablePanelHeight(int value)
		{
		int oldValue=jitDeliverablePanelHeight;
		jitDeliverablePanelHeight=value;
		firePropertyChange("JITDeliverablePanelHeight",new Integer(oldValue),new Integer(value));
		}
	public int getJITDeliverablePanelHeight()
		{
		return jitDeliverablePanelHeight;
		}
	public void setJITDeliverablePanelCollapsedMode(byte value)
		{
		byte oldValue=jitDeliverablePanelCollapsedMode;
		jitDeliverablePanelCollapsedMode=value;
		// Known values are 0, 1 and 2. Anything else is kept, broadcast to listeners and then
		// logged.
		firePropertyChange("JITDeliverablePanelCollapsedMode",new Byte(oldValue),new Byte(value));
		boolean known=false;
		if (0==value)
			{
			known=true;
			}
		if (1==value)
			{
			known=true;
			}
		if (2==value)
			{
			known=true;
			}
		if (0==value)
			{
			known=true;
			}
		if (known==false)
			{
			Logger.error("unknown setting on VPPreference: "+this+".JITDeliverablePanelCollapsedMode");
			}
		}
	public byte getJITDeliverablePanelCollapsedMode()
		{
		return jitDeliverablePanelCollapsedMode;
		}
	public void setViewEditorRatio(double value)
		{
		double oldValue=viewEditorRatio;
		viewEditorRatio=value;
		// No range check is made. A ratio below 0 or above 1 is stored and broadcast as given.
		firePropertyChange("ViewEditorRatio",new Double(oldValue),new Double(value));
		}
	public double getViewEditorRatio()
		{
		return viewEditorRatio;
		}
	public void setViewEditorCollapsedMode(byte value)
		{
		byte oldValue=viewEditorCollapsedMode;
		viewEditorCollapsedMode=value;
		// Known values are 0, 1 and 2. Anything else is kept, broadcast to listeners and then
		// logged.
		firePropertyChange("ViewEditorCollapsedMode",new Byte(oldValue),new Byte(value));
		boolean known=false;
		if (0==value)
			{
			known=true;
			}
		if (1==value)
			{
			known=true;
			}
		if (2==value)
			{
			known=true;
			}
		if (0==value)
			{
			known=true;
			}
		if (known==false)
			{
			Logger.error("unknown setting on VPPreference: "+this+".ViewEditorCollapsedMode");
			}
		}
	public byte getViewEditorCollapsedMode()
		{
		return viewEditorCollapsedMode;
		}
	public void setShowNewMemberInOtherView(byte value)
		{
		byte oldValue=showNewMemberInOtherView;
		showNewMemberInOtherView=value;
		// Known values are 0, 1 and 2. Anything else is kept, broadcast to listeners and then
		// logged.
		firePropertyChange("ShowNewMemberInOtherView",new Byte(oldValue),new Byte(value));
		boolean known=false;
		if (0==value)
			{
			known=true;
			}
		if (1==value)
			{
			known=true;
			}
		if (2==value)
			{
			known=true;
			}
		if (0==value)
			{
			known=true;
			}
		if (known==false)
			{
			Logger.error("unknown setting on VPPreference: "+this+".ShowNewMemberInOtherView");
			}
		}
	public byte getShowNewMemberInOtherView()
		{
		return showNewMemberInOtherView;
		}
	public void setNeverDeleteModelElementsWithReferencedViews(boolean value)
		{
		boolean oldValue=neverDeleteModelElementsWithReferencedViews;
		neverDeleteModelElementsWithReferencedViews=value;
		firePropertyChange("NeverDeleteModelElementsWithReferencedViews",Boolean.valueOf(oldValue),Boolean.valueOf(value));
		}
	public boolean isNeverDeleteWithViews()
	{
		return getNeverDeleteModelElementsWithReferencedViews();
	}

	public boolean getNeverDeleteModelElementsWithReferencedViews()
		{
		return neverDeleteModelElementsWithReferencedViews;
		}
	public void setDeleteTaggedValuesOfDeletedTaggedValueDefinitions(byte value)
		{
		byte oldValue=deleteTaggedValuesOfDeletedTaggedValueDefinitions;
		deleteTaggedValuesOfDeletedTaggedValueDefinitions=value;
		// Only 0 and 1 are known here, unlike the three-option settings, so 2 is logged as
		// unknown. The value is kept either way.
		firePropertyChange("DeleteTaggedValuesOfDeletedTaggedValueDefinitions",new Byte(oldValue),new Byte(value));
		boolean known=false;
		if (0==value)
			{
			known=true;
			}
		if (1==value)
			{
			known=true;
			}
		if (0==value)
			{
			known=true;
			}
		if (known==false)
			{
			Logger.error("unknown setting on VPPreference: "+this+".DeleteTaggedValuesOfDeletedTaggedValueDefinitions");
			}
		}
	public byte getDeleteTaggedValuesOfDeletedTaggedValueDefinitions()
		{
		return deleteTaggedValuesOfDeletedTaggedValueDefinitions;
		}
	public void setDataBasedXORGatewayMarkersVisible(boolean value)
		{
		boolean oldValue=dataBasedXORGatewayMarkersVisible;
		dataBasedXORGatewayMarkersVisible=value;
		firePropertyChange("DataBasedXORGatewayMarkersVisible",Boolean.valueOf(oldValue),Boolean.valueOf(value));
		}
	public boolean getDataBasedXORGatewayMarkersVisible()
		{
		return dataBasedXORGatewayMarkersVisible;
		}
	public void setDrawTextAnnotationOpenRectangleFollowConnectorEnd(boolean value)
		{
		boolean oldValue=drawTextAnnotationOpenRectangleFollowConnectorEnd;
		drawTextAnnotationOpenRectangleFollowConnectorEnd=value;
		firePropertyChange("DrawTextAnnotationOpenRectangleFollowConnectorEnd",Boolean.valueOf(oldValue),Boolean.valueOf(value));
		}
	public boolean getDrawTextAnnotationOpenRectangleFollowConnectorEnd()
		{
		return drawTextAnnotationOpenRectangleFollowConnectorEnd;
		}
	public void setHighlightSelectedConnector(boolean value)
		{
		boolean oldValue=highlightSelectedConnector;
		highlightSelectedConnector=value;
		firePropertyChange("HighlightSelectedConnector",Boolean.valueOf(oldValue),Boolean.valueOf(value));
		}
	public boolean getHighlightSelectedConnector()
		{
		return highlightSelectedConnector;
		}
	public void setShowHiddenLayerShapeConnectorIndicator(byte value)
		{
		byte oldValue=showHiddenLayerShapeConnectorIndicator;
		showHiddenLayerShapeConnectorIndicator=value;
		// Known values are 0, 1 and 2. Anything else is kept, broadcast to listeners and then
		// logged.
		firePropertyChange("ShowHiddenLayerShapeConnectorIndicator",new Byte(oldValue),new Byte(value));
		boolean known=false;
		if (0==value)
			{
			known=true;
			}
		if (1==value)
			{
			known=true;
			}
		if (2==value)
			{
			known=true;
			}
		if (0==value)
			{
			known=true;
			}
		if (known==false)
			{
			Logger.error("unknown setting on VPPreference: "+this+".ShowHiddenLayerShapeConnectorIndicator");
			}
		}
	public byte getShowHiddenLayerShapeConnectorIndicator()
		{
		return showHiddenLayerShapeConnectorIndicator;
		}
	public void setTextualAnalysisGenerateRequirementTextOption(byte value)
		{
		byte oldValue=textualAnalysisGenerateRequirementTextOption;
		textualAnalysisGenerateRequirementTextOption=value;
		// Only 0 and 1 are known. The field's initial value of 1 passes this check.
		firePropertyChange("TextualAnalysisGenerateRequirementTextOption",new Byte(oldValue),new Byte(value));
		boolean known=false;
		if (0==value)
			{
			known=true;
			}
		if (1==value)
			{
			known=true;
			}
		if (1==value)
			{
			known=true;
			}
		if (known==false)
			{
			Logger.error("unknown setting on VPPreference: "+this+".TextualAnalysisGenerateRequirementTextOption");
			}
		}
	public byte getTextualAnalysisGenerateRequirementTextOption()
		{
		return textualAnalysisGenerateRequirementTextOption;
		}
	public void setTextualAnalysisHighlightBackground(Color color)
		{
		Color oldColor=textualAnalysisHighlightBackground;
		// A null color is stored and fired as given. Readers of the getter must allow for null.
		textualAnalysisHighlightBackground=color;
		firePropertyChange("TextualAnalysisHighlightBackground",oldColor,color);
		}
	public Color getTextualAnalysisHighlightBackground()
		{
		return textualAnalysisHighlightBackground;
		}
	public void setTextualAnalysisHighlightForeground(Color color)
		{
		Color oldColor=textualAnalysisHighlightForeground;
		// A null color is stored and fired as given. Readers of the getter must allow for null.
		textualAnalysisHighlightForeground=color;
		firePropertyChange("TextualAnalysisHighlightForeground",oldColor,color);
		}
	public Color getTextualAnalysisHighlightForeground()
		{
		return textualAnalysisHighlightForeground;
		}
	public void setTextualAnalysisHighlightSelectionBackground(Color color)
		{
		Color oldColor=textualAnalysisHighlightSelectionBackground;
		// A null color is stored and fired as given. Readers of the getter must allow for null.
		textualAnalysisHighlightSelectionBackground=color;
		firePropertyChange("TextualAnalysisHighlightSelectionBackground",oldColor,color);
		}
	public Color getTextualAnalysisHighlightSelectionBackground()
		{
		return textualAnalysisHighlightSelectionBackground;
		}
	public void setTextualAnalysisHighlightSelectionForeground(Color color)
		{
		Color oldColor=textualAnalysisHighlightSelectionForeground;
		// A null color is stored and fired as given. Readers of the getter must allow for null.
		textualAnalysisHighlightSelectionForeground=color;
		firePropertyChange("TextualAnalysisHighlightSelectionForeground",oldColor,color);
		}
	public Color getTextualAnalysisHighlightSelectionForeground()
		{
		return textualAnalysisHighlightSelectionForeground;
		}
	public void setNumberOfStereotypesShowOnPopupMenu(int value)
		{
		int oldValue=numberOfStereotypesShowOnPopupMenu;
		numberOfStereotypesShowOnPopupMenu=value;
		firePropertyChange("NumberOfStereotypesShowOnPopupMenu",new Integer(oldValue),new Integer(value));
		}
	public int getNumberOfStereotypesShowOnPopupMenu()
		{
		return numberOfStereotypesShowOnPopupMenu;
		}
	public void setDefaultClassAttributeMultiplicity(String value)
		{
		String oldValue=defaultClassAttributeMultiplicity;
		// Null and empty strings are stored unchanged. No format check is applied to the
		// multiplicity text.
		defaultClassAttributeMultiplicity=value;
		firePropertyChange("DefaultClassAttributeMultiplicity",oldValue,value);
		}
	public String getDefaultClassAttributeMultiplicity()
		{
		return defaultClassAttributeMultiplicity;
		}
	public void setDefaultClassAttributeMultiplicityOrdered(boolean value)
		{
		boolean oldValue=defaultClassAttributeMultiplicityOrdered;
		defaultClassAttributeMultiplicityOrdered=value;
		firePropertyChange("DefaultClassAttributeMultiplicityOrdered",Boolean.valueOf(oldValue),Boolean.valueOf(value));
		}
	public boolean getDefaultClassAttributeMultiplicityOrdered()
		{
		return defaultClassAttributeMultiplicityOrdered;
		}
	public void setDefaultClassAttributeMultiplicityUnique(boolean value)
		{
		boolean oldValue=defaultClassAttributeMultiplicityUnique;
		defaultClassAttributeMultiplicityUnique=value;
		firePropertyChange("DefaultClassAttributeMultiplicityUnique",Boolean.valueOf(oldValue),Boolean.valueOf(value));
		}
	public boolean getDefaultClassAttributeMultiplicityUnique()
		{
		return defaultClassAttributeMultiplicityUnique;
		}
	public void setLineJumpSize(byte value)
		{
		byte oldValue = lineJumpSize;
		lineJumpSize = value;
		// Known sizes are 0, 1 and 2. Any other byte, including a negative one, is stored and only
		// logged.
		firePropertyChange("LineJumpSize",new Byte(oldValue),new Byte(value));
		boolean known = false;
		if (0 == value)
			{
			known = true;
			}
		if (1 == value)
			{
			known = true;
			}
		if (2 == value)
			{
			known = true;
			}
		if (0 == value)
			{
			known = true;
			}
		if (known == false)
			{
			Logger.error("unknown setting on VPPreference: " + this + ".LineJumpSize");
			}
		}
	public byte getLineJumpSize()
		{
		return lineJumpSize;
		}
	public void setForeignKeyArrowHeadSize(byte value)
		{
		byte oldValue=foreignKeyArrowHeadSize;
		foreignKeyArrowHeadSize=value;
		// Known sizes run from 0 through 6, a wider range than the other byte options. A value
		// such as 7 or -1 is kept and logged.
		firePropertyChange("ForeignKeyArrowHeadSize",new Byte(oldValue),new Byte(value));
		boolean known=false;
		if (0==value)
			{
			known=true;
			}
		if (1==value)
			{
			known=true;
			}
		if (2==value)
			{
			known=true;
			}
		if (3==value)
			{
			known=true;
			}
		if (4==value)
			{
			known=true;
			}
		if (5==value)
			{
			known=true;
			}
		if (6==value)
			{
			known=true;
			}
		if (2==value)
			{
			known=true;
			}
		if (known==false)
			{
			Logger.error("unknown setting on VPPreference: "+this+".ForeignKeyArrowHeadSize");
			}
		}
	public byte getForeignKeyArrowHeadSize()
		{
		return foreignKeyArrowHeadSize;
		}
	public void setShowTableRecordEditor(boolean value)
		{
		boolean oldValue=showTableRecordEditor;
		showTableRecordEditor=value;
		firePropertyChange("ShowTableRecordEditor",Boolean.valueOf(oldValue),Boolean.valueOf(value));
		}
	public boolean getShowTableRecordEditor()
		{
		return showTableRecordEditor;
		}
	public void setTableRecordEditorHeight(int value)
		{
		int oldValue=tableRecordEditorHeight;
		tableRecordEditorHeight=value;
		firePropertyChange("TableRecordEditorHeight",new Integer(oldValue),new Integer(value));
		}
	public int getTableRecordEditorHeight()
		{
		return tableRecordEditorHeight;
		}
	public void setTableRecordEditorCollapsedMode(byte value)
		{
		byte oldValue=tableRecordEditorCollapsedMode;
		tableRecordEditorCollapsedMode=value;
		// Known values are 0, 1 and 2. Anything else is kept, broadcast to listeners and then
		// logged.
		firePropertyChange("TableRecordEditorCollapsedMode",new Byte(oldValue),new Byte(value));
		boolean known=false;
		if (0==value)
			{
			known=true;
			}
		if (1==value)
			{
			known=true;
			}
		if (2==value)
			{
			known=true;
			}
		if (0==value)
			{
			known=true;
			}
		if (known==false)
			{
			Logger.error("unknown setting on VPPreference: "+this+".TableRecordEditorCollapsedMode");
			}
		}
	public byte getTableRecordEditorCollapsedMode()
		{
		return tableRecordEditorCollapsedMode;
		}
	public void setViewEditorColumnWidth(int[] value)
		{
		int[] oldValue=viewEditorColumnWidth;
		viewEditorColumnWidth=value;
		// The array is stored by reference, not copied. A caller that edits its array later
		// changes this setting without any event. If the same array is passed back in, the old and
		// new event values are the same object.
		firePropertyChange("ViewEditorColumnWidth",oldValue,value);
		}
	public int[] getViewEditorColumnWidth()
		{
		// Returns the stored array itself, so writes by the caller alter the preference directly
		// and fire no event.
		return viewEditorColumnWidth;
		}
	public void setStateShowPrePostconditionAndBodyOfInternalActivities(boolean value)
		{
		boolean oldValue=stateShowPrePostconditionAndBodyOfInternalActivities;
		stateShowPrePostconditionAndBodyOfInternalActivities=value;
		// The event name has a lowercase "b" in "Andbody" and does not match the accessor name.
		// Listeners must register for this exact string.
		firePropertyChange("StateShowPrePostconditionAndbodyOfInternalActivities",Boolean.valueOf(oldValue),Boolean.valueOf(value));
		}
	public boolean getStateShowPrePostconditionAndBodyOfInternalActivities()
		{
		return stateShowPrePostconditionAndBodyOfInternalActivities;
		}
	public void setBusinessRuleSynchronizeSelection(boolean value)
		{
		boolean oldValue=businessRuleSynchronizeSelection;
		businessRuleSynchronizeSelection=value;
		firePropertyChange("BusinessRuleSynchronizeSelection",Boolean.valueOf(oldValue),Boolean.valueOf(value));
		}
	public boolean getBusinessRuleSynchronizeSelection()
		{
		return businessRuleSynchronizeSelection;
		}
	public void setBusinessRuleIDPrefix(String value)
		{
		String oldValue=businessRuleIDPrefix;
		// Null and empty prefixes are stored unchanged.
		businessRuleIDPrefix=value;
		firePropertyChange("BusinessRuleIDPrefix",oldValue,value);
		}
	public String getBusinessRuleIDPrefix()
		{
		return businessRuleIDPrefix;
		}
    
    public static final byte addCoveredShapesAsChildrenAfterResizeOption3 = (byte) 2;
    public static final boolean showActivityStateNodeCaptionDefault = false;

    private String businessRuleIdSuffix;
    private int businessRuleIdNumOfDigits;
    private Collection formatModels;
    private ModelTypeDefaults[] formatModelArray;
    private boolean formatModelArrayStale;

    {
        businessRuleIdSuffix = "";
        businessRuleIdNumOfDigits = -1;
        businessRuleDisplayOption = 0;
        businessProcessDiagramDefaultLanguage = "English";
        defaultGridDiagramIncludeDependentProject = false;
        matrixDiagramIncludeChildView = false;
        reportDiagramDefaultApplyUserLanguage = true;
        docComposerShowAllModelTypesForTemplateXml = false;
        showPackageNameStyle = 0;
        reportDiagramWarnDisableGenerateCoverPage = true;
        reportDiagramDeleteSameGroupCombinedTemplate = 0;
        reportDiagramRepeatTableHeader = true;
        reportDiagramTemplateFolder = "%resource_dir%/Report/Default";
        reportDiagramStylesMaxLevel = 3;
        reportDiagramStylesLevelStyles = null;
        reportDiagramStylesLevelFormats = null;
        highlightGlossary = true;
        highlightGlossaryColorType = 0;
        highlightGlossaryColor = Color.BLUE;
        expandedSubProcessDiagramContent = 1;
        defaultAutoExtendActivations = true;
        showWorkflowmaticPanel = false;
        workflowmaticPanelHeight = 250;
        workflowmaticPanelCollapsedMode = 0;
        defaultRuleFamilyShowPattern = true;
        showRuleFamilyTable = true;
        ruleFamilyTableCollapsedMode = 0;
        ruleFamilyTableHeight = 250;
        ruleFamilyTableFontSize = 0;
        disableMouseGesture = false;
        showLogicalViewSelectorWhenNamingNewDiagram = true;
        showDiagramElementTooltip = true;
        showUseCaseStatus = false;
        expandCollapseAutoLayoutNeighborNodes = true;
        matrixDiagramIncludeChildRecursively = false;
        formatModels = new ArrayList(16);
        formatModelArray = null;
        formatModelArrayStale = true;
        autoResizeParentWhenResizingChild = true;
        erdIndexPatternSyncAutomatically = true;
        applyNicknameToReferencedProjects = (byte) 0;
        gridDiagramFontSize = 14;
        useCaseListSortingColumn = 0;
        useCaseListSortingAscending = true;
    }

    public void setBusinessRuleIdSuffix(String businessRuleIdSuffix) {
        String old = this.businessRuleIdSuffix;
        this.businessRuleIdSuffix = businessRuleIdSuffix;
        firePropertyChange("BusinessRuleIDSuffix", old, businessRuleIdSuffix);
    }

    public String getBusinessRuleIdSuffix() {
        return businessRuleIdSuffix;
    }

    public void setBusinessRuleIdNumOfDigits(int businessRuleIdNumOfDigits) {
        int old = this.businessRuleIdNumOfDigits;
        this.businessRuleIdNumOfDigits = businessRuleIdNumOfDigits;
        firePropertyChange("BusinessRuleIDNumOfDigits", new Integer( old ), new Integer( businessRuleIdNumOfDigits ));
    }

    public int getBusinessRuleIdNumOfDigits() {
        return businessRuleIdNumOfDigits;
    }

    public void setBusinessRuleDisplayOption(byte businessRuleDisplayOption) {
        byte old = this.businessRuleDisplayOption;
        this.businessRuleDisplayOption = businessRuleDisplayOption;
        firePropertyChange("BusinessRuleDisplayOption", new Byte( old ), new Byte( businessRuleDisplayOption ));
        boolean okay = false;
        if (0 == businessRuleDisplayOption) okay = true;
        if (1 == businessRuleDisplayOption) okay = true;
        if (2 == businessRuleDisplayOption) okay = true;
        if (3 == businessRuleDisplayOption) okay = true;
        if (4 == businessRuleDisplayOption) okay = true;
        if (0 == businessRuleDisplayOption) okay = true;
        if (!okay) { Logger.error("unknown setting on "+"VPPreference: "+this+"."+"BusinessRuleDisplayOption"); }
    }

    public byte getBusinessRuleDisplayOption() {
        return businessRuleDisplayOption;
    }

    public void setBusinessProcessDiagramDefaultLanguage(String businessProcessDiagramDefaultLanguage) {
        String old = this.businessProcessDiagramDefaultLanguage;
        this.businessProcessDiagramDefaultLanguage = businessProcessDiagramDefaultLanguage;
        firePropertyChange("BusinessProcessDiagramDefaultLanguage", old, businessProcessDiagramDefaultLanguage);
    }

    public String getBusinessProcessDiagramDefaultLanguage() {
        return businessProcessDiagramDefaultLanguage;
    }

    public void setDefaultGridDiagramIncludeDependentProject(boolean defaultGridDiagramIncludeDependentProject) {
        boolean old = this.defaultGridDiagramIncludeDependentProject;
        this.defaultGridDiagramIncludeDependentProject = defaultGridDiagramIncludeDependentProject;
        firePropertyChange("DefaultGridDiagramIncludeDependentProject", Boolean.valueOf(old), Boolean.valueOf(defaultGridDiagramIncludeDependentProject));
    }

    public boolean isDefaultGridDiagramIncludeDependentProject() {
        return defaultGridDiagramIncludeDependentProject;
    }

    public void setMatrixDiagramIncludeChildView(boolean matrixDiagramIncludeChildView) {
        boolean old = this.matrixDiagramIncludeChildView;
        this.matrixDiagramIncludeChildView = matrixDiagramIncludeChildView;
        firePropertyChange("MatrixDiagramIncludeChildView", Boolean.valueOf(old), Boolean.valueOf(matrixDiagramIncludeChildView));
    }

    public boolean isMatrixDiagramIncludeChildView() {
        return matrixDiagramIncludeChildView;
    }

    public void setReportDiagramDefaultApplyUserLanguage(boolean reportDiagramDefaultApplyUserLanguage) {
        boolean old = this.reportDiagramDefaultApplyUserLanguage;
        this.reportDiagramDefaultApplyUserLanguage = reportDiagramDefaultApplyUserLanguage;
        firePropertyChange("ReportDiagramDefaultApplyUserLanguage", Boolean.valueOf(old), Boolean.valueOf(reportDiagramDefaultApplyUserLanguage));
    }

    public boolean isReportDiagramDefaultApplyUserLanguage() {
        return reportDiagramDefaultApplyUserLanguage;
    }

    public void setDocComposerShowAllModelTypesForTemplateXml(boolean docComposerShowAllModelTypesForTemplateXml) {
        boolean old = this.docComposerShowAllModelTypesForTemplateXml;
        this.docComposerShowAllModelTypesForTemplateXml = docComposerShowAllModelTypesForTemplateXml;
        firePropertyChange("DocComposerShowAllModelTypesForTemplateXml", Boolean.valueOf(old), Boolean.valueOf(docComposerShowAllModelTypesForTemplateXml));
    }

    public boolean isDocComposerShowAllModelTypesForTemplateXml() {
        return docComposerShowAllModelTypesForTemplateXml;
    }

    public void setShowPackageNameStyle(byte showPackageNameStyle) {
        byte old = this.showPackageNameStyle;
        this.showPackageNameStyle = showPackageNameStyle;
        firePropertyChange("ShowPackageNameStyle", new Byte( old ), new Byte( showPackageNameStyle ));
        boolean okay = false;
        if (0 == showPackageNameStyle) okay = true;
        if (1 == showPackageNameStyle) okay = true;
        if (0 == showPackageNameStyle) okay = true;
        if (!okay) { Logger.error("unknown setting on "+"VPPreference: "+this+"."+"ShowPackageNameStyle"); }
    }

    public byte getShowPackageNameStyle() {
        return showPackageNameStyle;
    }

    public void setReportDiagramWarnDisableGenerateCoverPage(boolean reportDiagramWarnDisableGenerateCoverPage) {
        boolean old = this.reportDiagramWarnDisableGenerateCoverPage;
        this.reportDiagramWarnDisableGenerateCoverPage = reportDiagramWarnDisableGenerateCoverPage;
        firePropertyChange("ReportDiagramWarnDisableGenerateCoverPage", Boolean.valueOf(old), Boolean.valueOf(reportDiagramWarnDisableGenerateCoverPage));
    }

    public boolean isReportDiagramWarnDisableGenerateCoverPage() {
        return reportDiagramWarnDisableGenerateCoverPage;
    }

    public void setReportDiagramDeleteSameGroupCombinedTemplate(byte reportDiagramDeleteSameGroupCombinedTemplate) {
        byte old = this.reportDiagramDeleteSameGroupCombinedTemplate;
        this.reportDiagramDeleteSameGroupCombinedTemplate = reportDiagramDeleteSameGroupCombinedTemplate;
        firePropertyChange("ReportDiagramDeleteSameGroupCombinedTemplate", new Byte( old ), new Byte( reportDiagramDeleteSameGroupCombinedTemplate ));
        boolean okay = false;
        if (0 == reportDiagramDeleteSameGroupCombinedTemplate) okay = true;
        if (1 == reportDiagramDeleteSameGroupCombinedTemplate) okay = true;
        if (2 == reportDiagramDeleteSameGroupCombinedTemplate) okay = true;
        if (0 == reportDiagramDeleteSameGroupCombinedTemplate) okay = true;
        if (!okay) { Logger.error("unknown setting on "+"VPPreference: "+this+"."+"ReportDiagramDeleteSameGroupCombinedTemplate"); }
    }

    public byte getReportDiagramDeleteSameGroupCombinedTemplate() {
        return reportDiagramDeleteSameGroupCombinedTemplate;
    }

    public void setReportDiagramRepeatTableHeader(boolean reportDiagramRepeatTableHeader) {
        boolean old = this.reportDiagramRepeatTableHeader;
        this.reportDiagramRepeatTableHeader = reportDiagramRepeatTableHeader;
        firePropertyChange("ReportDiagramRepeatTableHeader", Boolean.valueOf(old), Boolean.valueOf(reportDiagramRepeatTableHeader));
    }

    public boolean isReportDiagramRepeatTableHeader() {
        return reportDiagramRepeatTableHeader;
    }

    public void setReportDiagramTemplateFolder(String reportDiagramTemplateFolder) {
        String old = this.reportDiagramTemplateFolder;
        this.reportDiagramTemplateFolder = reportDiagramTemplateFolder;
        firePropertyChange("ReportDiagramTemplateFolder", old, reportDiagramTemplateFolder);
    }

    public String getReportDiagramTemplateFolder() {
        return reportDiagramTemplateFolder;
    }

    public void setReportDiagramStylesMaxLevel(int reportDiagramStylesMaxLevel) {
        int old = this.reportDiagramStylesMaxLevel;
        this.reportDiagramStylesMaxLevel = reportDiagramStylesMaxLevel;
        firePropertyChange("ReportDiagramStylesMaxLevel", new Integer( old ), new Integer( reportDiagramStylesMaxLevel ));
    }

    public int getReportDiagramStylesMaxLevel() {
        return reportDiagramStylesMaxLevel;
    }

    public void setReportDiagramStylesLevelStyles(String[] reportDiagramStylesLevelStyles) {
        String[] old = this.reportDiagramStylesLevelStyles;
        this.reportDiagramStylesLevelStyles = reportDiagramStylesLevelStyles;
        firePropertyChange("ReportDiagramStylesLevelStyles", old, reportDiagramStylesLevelStyles);
    }

    public String[] getReportDiagramStylesLevelStyles() {
        return reportDiagramStylesLevelStyles;
    }

    public void setReportDiagramStylesLevelFormats(int[] reportDiagramStylesLevelFormats) {
        int[] old = this.reportDiagramStylesLevelFormats;
        this.reportDiagramStylesLevelFormats = reportDiagramStylesLevelFormats;
        firePropertyChange("ReportDiagramStylesLevelFormats", old, reportDiagramStylesLevelFormats);
    }

    public int[] getReportDiagramStylesLevelFormats() {
        return reportDiagramStylesLevelFormats;
    }

    public void setHighlightGlossary(boolean highlightGlossary) {
        boolean old = this.highlightGlossary;
        this.highlightGlossary = highlightGlossary;
        firePropertyChange("HighlightGlossary", Boolean.valueOf(old), Boolean.valueOf(highlightGlossary));
    }

    public boolean isHighlightGlossary() {
        return highlightGlossary;
    }

    public void setHighlightGlossaryColorType(byte highlightGlossaryColorType) {
        byte old = this.highlightGlossaryColorType;
        this.highlightGlossaryColorType = highlightGlossaryColorType;
        firePropertyChange("HighlightGlossaryColorType", new Byte( old ), new Byte( highlightGlossaryColorType ));
        boolean okay = false;
        if (0 == highlightGlossaryColorType) okay = true;
        if (1 == highlightGlossaryColorType) okay = true;
        if (0 == highlightGlossaryColorType) okay = true;
        if (!okay) { Logger.error("unknown setting on "+"VPPreference: "+this+"."+"HighlightGlossaryColorType"); }
    }

    public byte getHighlightGlossaryColorType() {
        return highlightGlossaryColorType;
    }

    public void setHighlightGlossaryColor(Color highlightGlossaryColor) {
        Color old = this.highlightGlossaryColor;
        this.highlightGlossaryColor = highlightGlossaryColor;
        firePropertyChange("HighlightGlossaryColor", old, highlightGlossaryColor);
    }

    public Color getHighlightGlossaryColor() {
        return highlightGlossaryColor;
    }

    public void setExpandedSubProcessDiagramContent(byte expandedSubProcessDiagramContent) {
        byte old = this.expandedSubProcessDiagramContent;
        this.expandedSubProcessDiagramContent = expandedSubProcessDiagramContent;
        firePropertyChange("ExpandedSubProcessDiagramContent", new Byte( old ), new Byte( expandedSubProcessDiagramContent ));
        boolean okay = false;
        if (0 == expandedSubProcessDiagramContent) okay = true;
        if (1 == expandedSubProcessDiagramContent) okay = true;
        if (1 == expandedSubProcessDiagramContent) okay = true;
        if (!okay) { Logger.error("unknown setting on "+"VPPreference: "+this+"."+"ExpandedSubProcessDiagramContent"); }
    }

    public byte getExpandedSubProcessDiagramContent() {
        return expandedSubProcessDiagramContent;
    }

    public void setDefaultAutoExtendActivations(boolean defaultAutoExtendActivations) {
        boolean old = this.defaultAutoExtendActivations;
        this.defaultAutoExtendActivations = defaultAutoExtendActivations;
        firePropertyChange("DefaultAutoExtendActivations", Boolean.valueOf(old), Boolean.valueOf(defaultAutoExtendActivations));
    }

    public boolean isDefaultAutoExtendActivations() {
        return defaultAutoExtendActivations;
    }

    public void setShowWorkflowmaticPanel(boolean showWorkflowmaticPanel) {
        boolean old = this.showWorkflowmaticPanel;
        this.showWorkflowmaticPanel = showWorkflowmaticPanel;
        firePropertyChange("ShowWorkflowmaticPanel", Boolean.valueOf(old), Boolean.valueOf(showWorkflowmaticPanel));
    }

    public boolean isShowWorkflowmaticPanel() {
        return showWorkflowmaticPanel;
    }

    public void setWorkflowmaticPanelHeight(int workflowmaticPanelHeight) {
        int old = this.workflowmaticPanelHeight;
        this.workflowmaticPanelHeight = workflowmaticPanelHeight;
        firePropertyChange("WorkflowmaticPanelHeight", new Integer( old ), new Integer( workflowmaticPanelHeight ));
    }

    public int getWorkflowmaticPanelHeight() {
        return workflowmaticPanelHeight;
    }

    public void setWorkflowmaticPanelCollapsedMode(byte workflowmaticPanelCollapsedMode) {
        byte old = this.workflowmaticPanelCollapsedMode;
        this.workflowmaticPanelCollapsedMode = workflowmaticPanelCollapsedMode;
        firePropertyChange("WorkflowmaticPanelCollapsedMode", new Byte( old ), new Byte( workflowmaticPanelCollapsedMode ));
        boolean okay = false;
        if (0 == workflowmaticPanelCollapsedMode) okay = true;
        if (1 == workflowmaticPanelCollapsedMode) okay = true;
        if (2 == workflowmaticPanelCollapsedMode) okay = true;
        if (0 == workflowmaticPanelCollapsedMode) okay = true;
        if (!okay) { Logger.error("unknown setting on "+"VPPreference: "+this+"."+"WorkflowmaticPanelCollapsedMode"); }
    }

    public byte getWorkflowmaticPanelCollapsedMode() {
        return workflowmaticPanelCollapsedMode;
    }

    public void setDefaultRuleFamilyShowPattern(boolean defaultRuleFamilyShowPattern) {
        boolean old = this.defaultRuleFamilyShowPattern;
        this.defaultRuleFamilyShowPattern = defaultRuleFamilyShowPattern;
        firePropertyChange("DefaultRuleFamilyShowPattern", Boolean.valueOf(old), Boolean.valueOf(defaultRuleFamilyShowPattern));
    }

    public boolean isDefaultRuleFamilyShowPattern() {
        return defaultRuleFamilyShowPattern;
    }

    public void setShowRuleFamilyTable(boolean showRuleFamilyTable) {
        boolean old = this.showRuleFamilyTable;
        this.showRuleFamilyTable = showRuleFamilyTable;
        firePropertyChange("ShowRuleFamilyTable", Boolean.valueOf(old), Boolean.valueOf(showRuleFamilyTable));
    }

    public boolean isShowRuleFamilyTable() {
        return showRuleFamilyTable;
    }

    public void setRuleFamilyTableCollapsedMode(byte ruleFamilyTableCollapsedMode) {
        byte old = this.ruleFamilyTableCollapsedMode;
        this.ruleFamilyTableCollapsedMode = ruleFamilyTableCollapsedMode;
        firePropertyChange("RuleFamilyTableCollapsedMode", new Byte( old ), new Byte( ruleFamilyTableCollapsedMode ));
        boolean okay = false;
        if (0 == ruleFamilyTableCollapsedMode) okay = true;
        if (1 == ruleFamilyTableCollapsedMode) okay = true;
        if (2 == ruleFamilyTableCollapsedMode) okay = true;
        if (0 == ruleFamilyTableCollapsedMode) okay = true;
        if (!okay) { Logger.error("unknown setting on "+"VPPreference: "+this+"."+"RuleFamilyTableCollapsedMode"); }
    }

    public byte getRuleFamilyTableCollapsedMode() {
        return ruleFamilyTableCollapsedMode;
    }

    public void setRuleFamilyTableHeight(int ruleFamilyTableHeight) {
        int old = this.ruleFamilyTableHeight;
        this.ruleFamilyTableHeight = ruleFamilyTableHeight;
        firePropertyChange("RuleFamilyTableHeight", new Integer( old ), new Integer( ruleFamilyTableHeight ));
    }

    public int getRuleFamilyTableHeight() {
        return ruleFamilyTableHeight;
    }

    public void setRuleFamilyTableFontSize(int ruleFamilyTableFontSize) {
        int old = this.ruleFamilyTableFontSize;
        this.ruleFamilyTableFontSize = ruleFamilyTableFontSize;
        firePropertyChange("RuleFamilyTableFontSize", new Integer( old ), new Integer( ruleFamilyTableFontSize ));
    }

    public int getRuleFamilyTableFontSize() {
        return ruleFamilyTableFontSize;
    }

    public void setDisableMouseGesture(boolean disableMouseGesture) {
        boolean old = this.disableMouseGesture;
        this.disableMouseGesture = disableMouseGesture;
        firePropertyChange("DisableMouseGesture", Boolean.valueOf(old), Boolean.valueOf(disableMouseGesture));
    }

    public boolean isDisableMouseGesture() {
        return disableMouseGesture;
    }

    public void setShowLogicalViewSelectorWhenNamingNewDiagram(boolean showLogicalViewSelectorWhenNamingNewDiagram) {
        boolean old = this.showLogicalViewSelectorWhenNamingNewDiagram;
        this.showLogicalViewSelectorWhenNamingNewDiagram = showLogicalViewSelectorWhenNamingNewDiagram;
        firePropertyChange("ShowLogicalViewSelectorWhenNamingNewDiagram", Boolean.valueOf(old), Boolean.valueOf(showLogicalViewSelectorWhenNamingNewDiagram));
    }

    public boolean isShowLogicalViewSelectorWhenNamingNewDiagram() {
        return showLogicalViewSelectorWhenNamingNewDiagram;
    }

    public void setShowDiagramElementTooltip(boolean showDiagramElementTooltip) {
        boolean old = this.showDiagramElementTooltip;
        this.showDiagramElementTooltip = showDiagramElementTooltip;
        firePropertyChange("ShowDiagramElementTooltip", Boolean.valueOf(old), Boolean.valueOf(showDiagramElementTooltip));
    }

    public boolean isShowDiagramElementTooltip() {
        return showDiagramElementTooltip;
    }

    public void setShowUseCaseStatus(boolean showUseCaseStatus) {
        boolean old = this.showUseCaseStatus;
        this.showUseCaseStatus = showUseCaseStatus;
        firePropertyChange("ShowUseCaseStatus", Boolean.valueOf(old), Boolean.valueOf(showUseCaseStatus));
    }

    public boolean isShowUseCaseStatus() {
        return showUseCaseStatus;
    }

    public void setExpandCollapseAutoLayoutNeighborNodes(boolean expandCollapseAutoLayoutNeighborNodes) {
        boolean old = this.expandCollapseAutoLayoutNeighborNodes;
        this.expandCollapseAutoLayoutNeighborNodes = expandCollapseAutoLayoutNeighborNodes;
        firePropertyChange("ExpandCollapseAutoLayoutNeighborNodes", Boolean.valueOf(old), Boolean.valueOf(expandCollapseAutoLayoutNeighborNodes));
    }

    public boolean isExpandCollapseAutoLayoutNeighborNodes() {
        return expandCollapseAutoLayoutNeighborNodes;
    }

    public void setMatrixDiagramIncludeChildRecursively(boolean matrixDiagramIncludeChildRecursively) {
        boolean old = this.matrixDiagramIncludeChildRecursively;
        this.matrixDiagramIncludeChildRecursively = matrixDiagramIncludeChildRecursively;
        firePropertyChange("MatrixDiagramIncludeChildRecursively", Boolean.valueOf(old), Boolean.valueOf(matrixDiagramIncludeChildRecursively));
    }

    public boolean isMatrixDiagramIncludeChildRecursively() {
        return matrixDiagramIncludeChildRecursively;
    }

    public void addFormatModel(ModelTypeDefaults child) {
        formatModels.add(child);
        formatModelArrayStale = true;
        firePropertyChange("IdGeneratorFormatModelAdded", null, child);
    }

    public void removeFormatModel(ModelTypeDefaults child) {
        if (formatModels.remove(child)) {
            formatModelArrayStale = true;
            firePropertyChange("IdGeneratorFormatModelRemoved", child, null);
        }
    }

    public ModelTypeDefaults getFormatModelAt(int index) {
        refreshFormatModelArray();
        return formatModelArray[index];
    }

    public ModelTypeDefaults findFormatModel(String type) {
        ModelTypeDefaults retVal = null;
        if (null != type) {
            refreshFormatModelArray();
            ModelTypeDefaults[] array = formatModelArray;
            int count = null == array ? 0 : array.length;
            for (int ii = 0; ii < count; ++ii) {
                if (array[ii] != null && type.equals(array[ii].getType())) {
                    retVal = array[ii];
                    break;
                }
            }
        }
        return retVal;
    }

    public boolean containsFormatModel(ModelTypeDefaults child) {
        refreshFormatModelArray();
        return formatModels.contains(child);
    }

    public int getFormatModelCount() {
        refreshFormatModelArray();
        return null == formatModelArray ? 0 : formatModelArray.length;
    }

    public ModelTypeDefaults[] getFormatModels() {
        refreshFormatModelArray();
        return formatModelArray;
    }

    // Rebuilds the cached array from the collection after it has changed
    private void refreshFormatModelArray() {
        if (formatModelArrayStale) {
            formatModelArrayStale = false;
            formatModelArray = new ModelTypeDefaults[formatModels.size()];
            formatModels.toArray(formatModelArray);
        }
    }

    public void setAutoResizeParentWhenResizingChild(boolean autoResizeParentWhenResizingChild) {
        boolean old = this.autoResizeParentWhenResizingChild;
        this.autoResizeParentWhenResizingChild = autoResizeParentWhenResizingChild;
        firePropertyChange("AutoResizeParentWhenResizingChild", Boolean.valueOf(old), Boolean.valueOf(autoResizeParentWhenResizingChild));
    }

    public boolean isAutoResizeParentWhenResizingChild() {
        return autoResizeParentWhenResizingChild;
    }

    public void setErdIndexPatternSyncAutomatically(boolean erdIndexPatternSyncAutomatically) {
        boolean old = this.erdIndexPatternSyncAutomatically;
        this.erdIndexPatternSyncAutomatically = erdIndexPatternSyncAutomatically;
        firePropertyChange("ERDIndexPatternSyncAutomatically", Boolean.valueOf(old), Boolean.valueOf(erdIndexPatternSyncAutomatically));
    }

    public boolean isErdIndexPatternSyncAutomatically() {
        return erdIndexPatternSyncAutomatically;
    }

    public void setApplyNicknameToReferencedProjects(byte applyNicknameToReferencedProjects) {
        byte old = this.applyNicknameToReferencedProjects;
        this.applyNicknameToReferencedProjects = applyNicknameToReferencedProjects;
        firePropertyChange("ApplyNicknameToReferencedProjects", new Byte( old ), new Byte( applyNicknameToReferencedProjects ));
        boolean okay = false;
        if (0 == applyNicknameToReferencedProjects) okay = true;
        if (1 == applyNicknameToReferencedProjects) okay = true;
        if (2 == applyNicknameToReferencedProjects) okay = true;
        if (0 == applyNicknameToReferencedProjects) okay = true;
        if (!okay) { Logger.error("unknown setting on "+"VPPreference: "+this+"."+"ApplyNicknameToReferencedProjects"); }
    }

    public byte getApplyNicknameToReferencedProjects() {
        return applyNicknameToReferencedProjects;
    }

    public void setGridDiagramFontSize(int gridDiagramFontSize) {
        int old = this.gridDiagramFontSize;
        this.gridDiagramFontSize = gridDiagramFontSize;
        firePropertyChange("GridDiagramFontSize", new Integer( old ), new Integer( gridDiagramFontSize ));
    }

    public int getGridDiagramFontSize() {
        return gridDiagramFontSize;
    }

    /** The font size of the step editors of elements that have none of their own. */
    private int defaultFontSize = 12;

    public void setDefaultFontSize(int defaultFontSize) {
        int old = this.defaultFontSize;
        this.defaultFontSize = defaultFontSize;
        firePropertyChange("DefaultFontSize", Integer.valueOf(old), Integer.valueOf(defaultFontSize));
    }

    public int getDefaultFontSize() {
        return defaultFontSize;
    }

    public void setUseCaseListSortingColumn(char useCaseListSortingColumn) {
        char old = this.useCaseListSortingColumn;
        this.useCaseListSortingColumn = useCaseListSortingColumn;
        firePropertyChange("UseCaseListSortingColumn", new Character( old ), new Character( useCaseListSortingColumn ));
        boolean okay = false;
        if ('\0' == useCaseListSortingColumn) okay = true;
        if ('\u0001' == useCaseListSortingColumn) okay = true;
        if ('\u0002' == useCaseListSortingColumn) okay = true;
        if ('\u0003' == useCaseListSortingColumn) okay = true;
        if ('\u0004' == useCaseListSortingColumn) okay = true;
        if ('\u0005' == useCaseListSortingColumn) okay = true;
        if ('\u0006' == useCaseListSortingColumn) okay = true;
        if ('\u0007' == useCaseListSortingColumn) okay = true;
        if ('\0' == useCaseListSortingColumn) okay = true;
        if (!okay) { Logger.error("unknown setting on "+"VPPreference: "+this+"."+"UseCaseListSortingColumn"); }
    }

    public char getUseCaseListSortingColumn() {
        return useCaseListSortingColumn;
    }

    public void setUseCaseListSortingAscending(boolean useCaseListSortingAscending) {
        boolean old = this.useCaseListSortingAscending;
        this.useCaseListSortingAscending = useCaseListSortingAscending;
        firePropertyChange("UseCaseListSortingAscending", Boolean.valueOf(old), Boolean.valueOf(useCaseListSortingAscending));
    }

    public boolean isUseCaseListSortingAscending() {
        return useCaseListSortingAscending;
    }

    public void setActorListSortingColumn(char actorListSortingColumn) {
        char old = this.actorListSortingColumn;
        this.actorListSortingColumn = actorListSortingColumn;
        firePropertyChange("ActorListSortingColumn", new Character( old ), new Character( actorListSortingColumn ));
        boolean okay = false;
        if ('\0' == actorListSortingColumn) okay = true;
        if ('\u0001' == actorListSortingColumn) okay = true;
        if ('\u0002' == actorListSortingColumn) okay = true;
        if ('\0' == actorListSortingColumn) okay = true;
        if (!okay) { Logger.error("unknown setting on "+"VPPreference: "+this+"."+"ActorListSortingColumn"); }
    }

    public char getActorListSortingColumn() {
        return actorListSortingColumn;
    }

    public void setActorListSortingAscending(boolean actorListSortingAscending) {
        boolean old = this.actorListSortingAscending;
        this.actorListSortingAscending = actorListSortingAscending;
        firePropertyChange("ActorListSortingAscending", Boolean.valueOf(old), Boolean.valueOf(actorListSortingAscending));
    }

    public boolean isActorListSortingAscending() {
        return actorListSortingAscending;
    }

    public void setRequirementListSortingColumn(char requirementListSortingColumn) {
        char old = this.requirementListSortingColumn;
        this.requirementListSortingColumn = requirementListSortingColumn;
        firePropertyChange("RequirementListSortingColumn", new Character( old ), new Character( requirementListSortingColumn ));
        boolean okay = false;
        if ('\0' == requirementListSortingColumn) okay = true;
        if ('\u0001' == requirementListSortingColumn) okay = true;
        if ('\u0002' == requirementListSortingColumn) okay = true;
        if ('\u0003' == requirementListSortingColumn) okay = true;
        if ('\u0004' == requirementListSortingColumn) okay = true;
        if ('\0' == requirementListSortingColumn) okay = true;
        if (!okay) { Logger.error("unknown setting on "+"VPPreference: "+this+"."+"RequirementListSortingColumn"); }
    }

    public char getRequirementListSortingColumn() {
        return requirementListSortingColumn;
    }

    public void setRequirementListSortingAscending(boolean requirementListSortingAscending) {
        boolean old = this.requirementListSortingAscending;
        this.requirementListSortingAscending = requirementListSortingAscending;
        firePropertyChange("RequirementListSortingAscending", Boolean.valueOf(old), Boolean.valueOf(requirementListSortingAscending));
    }

    public boolean isRequirementListSortingAscending() {
        return requirementListSortingAscending;
    }
	public static final byte defaultByteSetting = 2;
	public static final String ASSOCIATION_NAME_PLACEHOLDER = "{association_name}";
	public static final String FOREIGN_KEY_COLUMN_NAME_PLACEHOLDER = "{foreign_key_column_name}";
	public static final String FOREIGN_KEY_RELATIONSHIP_PATTERN_KEY = "ForeignKeyRelationshipPattern";
	public static final String TABLE_NAME_PLACEHOLDER = "{table_name}";
	private boolean defaultShowOwnerSkipModelInFullyQualifiedOwnerSignature = true;
	private boolean promptDocComposer12 = false;

	private byte showArtifactOption = 2;
	private byte defaultParameterDirection = 2;
	private boolean defaultWrapClassMember = false;
    private boolean onlineMode = onlineModeDefault;
    private int platformDefault = platformDefaultDefault;
    private byte modeOption = modeOptionDefault;
    private byte legacyModeOption = legacyModeOptionDefault;
    private boolean handleOptionSet = handleOptionSetDefault;
    private int platformType = platformTypeDefault;
    private boolean showRulers = showRulersDefault;
    private byte rulerMode = rulerModeDefault;
    private boolean showPageBreaks = showPageBreaksDefault;
    private String namePrefix = namePrefixDefault;
    private String namePattern = namePatternDefault;
    private byte dateFormat = dateFormatDefault;
    private boolean showGuides = showGuidesDefault;
    private byte stateLevelBorder = stateLevelBorderDefault;
    private boolean showTooltips = showTooltipsDefault;
    private boolean roundedCorners = roundedCornersDefault;
    private boolean autoSize = autoSizeDefault;
    private boolean wrapLabels = wrapLabelsDefault;
    private boolean showIds = showIdsDefault;
    private byte compressValues = compressValuesDefault;
    private boolean showNotes = showNotesDefault;
    private int labelFlags = labelFlagsDefault;
    private boolean showDocumentation = showDocumentationDefault;
    private boolean showNames = showNamesDefault;
    private boolean useDefaultName = useDefaultNameDefault;
    private boolean showPageNumbers = showPageNumbersDefault;
    private boolean showGradients = showGradientsDefault;
    private boolean showLevels = showLevelsDefault;
    private boolean showAlvoTorShapes = showAlvoTorShapesDefault;
    private int lineSpacing = lineSpacingDefault;
    private Font noteFont = noteFontDefault;
    private Font labelFont = labelFontDefault;
    private Font classFont = classFontDefault;
    private Color strokeColor = strokeColorDefault;
    private Color classBackground = classBackgroundDefault;

    public void setOnlineMode(boolean onlineMode) {
        boolean oldValue = this.onlineMode;
        this.onlineMode = onlineMode;
        firePropertyChange(onlineModeKey, Boolean.valueOf(oldValue), Boolean.valueOf(onlineMode));
    }

    public void setPlatformDefault(int platformDefault) {
        int oldValue = this.platformDefault;
        this.platformDefault = platformDefault;
        firePropertyChange(platformDefaultKey, Integer.valueOf(oldValue), Integer.valueOf(platformDefault));
    }

    public void setModeOption(byte modeOption) {
        byte oldValue = this.modeOption;
        this.modeOption = modeOption;
        firePropertyChange(modeOptionKey, Byte.valueOf(oldValue), Byte.valueOf(modeOption));
    }

    public byte getModeOption() {
        return modeOption;
    }

    public byte getLegacyModeOption() {
        return legacyModeOption;
    }

    public boolean isHandleOptionSet() {
        return handleOptionSet;
    }

    public int getPlatformType() {
        return platformType;
    }

    public void setShowRulers(boolean showRulers) {
        boolean oldValue = this.showRulers;
        this.showRulers = showRulers;
        firePropertyChange(showRulersKey, Boolean.valueOf(oldValue), Boolean.valueOf(showRulers));
    }

    public void setRulerMode(byte rulerMode) {
        byte oldValue = this.rulerMode;
        this.rulerMode = rulerMode;
        firePropertyChange(rulerModeKey, Byte.valueOf(oldValue), Byte.valueOf(rulerMode));
    }

    public void setShowPageBreaks(boolean showPageBreaks) {
        boolean oldValue = this.showPageBreaks;
        this.showPageBreaks = showPageBreaks;
        firePropertyChange(showPageBreaksKey, Boolean.valueOf(oldValue), Boolean.valueOf(showPageBreaks));
    }

    public String getNamePrefix() {
        return namePrefix;
    }

    public void setNamePattern(String namePattern) {
        String oldValue = this.namePattern;
        this.namePattern = namePattern;
        firePropertyChange(namePatternKey, oldValue, namePattern);
    }

    public void setDateFormat(byte dateFormat) {
        byte oldValue = this.dateFormat;
        this.dateFormat = dateFormat;
        firePropertyChange(dateFormatKey, Byte.valueOf(oldValue), Byte.valueOf(dateFormat));
    }

    public void setShowGuides(boolean showGuides) {
        boolean oldValue = this.showGuides;
        this.showGuides = showGuides;
        firePropertyChange(showGuidesKey, Boolean.valueOf(oldValue), Boolean.valueOf(showGuides));
    }

    public void setStateLevelBorder(byte stateLevelBorder) {
        byte oldValue = this.stateLevelBorder;
        this.stateLevelBorder = stateLevelBorder;
        firePropertyChange(stateLevelBorderKey, Byte.valueOf(oldValue), Byte.valueOf(stateLevelBorder));
    }

    public void setShowTooltips(boolean showTooltips) {
        boolean oldValue = this.showTooltips;
        this.showTooltips = showTooltips;
        firePropertyChange(showTooltipsKey, Boolean.valueOf(oldValue), Boolean.valueOf(showTooltips));
    }

    public void setRoundedCorners(boolean roundedCorners) {
        boolean oldValue = this.roundedCorners;
        this.roundedCorners = roundedCorners;
        firePropertyChange(roundedCornersKey, Boolean.valueOf(oldValue), Boolean.valueOf(roundedCorners));
    }

    public void setAutoSize(boolean autoSize) {
        boolean oldValue = this.autoSize;
        this.autoSize = autoSize;
        firePropertyChange(autoSizeKey, Boolean.valueOf(oldValue), Boolean.valueOf(autoSize));
    }

    public void setWrapLabels(boolean wrapLabels) {
        boolean oldValue = this.wrapLabels;
        this.wrapLabels = wrapLabels;
        firePropertyChange(wrapLabelsKey, Boolean.valueOf(oldValue), Boolean.valueOf(wrapLabels));
    }

    public void setShowIds(boolean showIds) {
        boolean oldValue = this.showIds;
        this.showIds = showIds;
        firePropertyChange(showIdsKey, Boolean.valueOf(oldValue), Boolean.valueOf(showIds));
    }

    public void setCompressValues(byte compressValues) {
        byte oldValue = this.compressValues;
        this.compressValues = compressValues;
        firePropertyChange(compressValuesKey, Byte.valueOf(oldValue), Byte.valueOf(compressValues));
    }

    public void setShowNotes(boolean showNotes) {
        boolean oldValue = this.showNotes;
        this.showNotes = showNotes;
        firePropertyChange(showNotesKey, Boolean.valueOf(oldValue), Boolean.valueOf(showNotes));
    }

    public void setLabelFlags(int labelFlags) {
        int oldValue = this.labelFlags;
        this.labelFlags = labelFlags;
        firePropertyChange(labelFlagsKey, Integer.valueOf(oldValue), Integer.valueOf(labelFlags));
    }

    public void setShowDocumentation(boolean showDocumentation) {
        boolean oldValue = this.showDocumentation;
        this.showDocumentation = showDocumentation;
        firePropertyChange(showDocumentationKey, Boolean.valueOf(oldValue), Boolean.valueOf(showDocumentation));
    }

    public void setShowNames(boolean showNames) {
        boolean oldValue = this.showNames;
        this.showNames = showNames;
        firePropertyChange(showNamesKey, Boolean.valueOf(oldValue), Boolean.valueOf(showNames));
    }

    public void setUseDefaultName(boolean useDefaultName) {
        boolean oldValue = this.useDefaultName;
        this.useDefaultName = useDefaultName;
        firePropertyChange(useDefaultNameKey, Boolean.valueOf(oldValue), Boolean.valueOf(useDefaultName));
    }

    public void setShowPageNumbers(boolean showPageNumbers) {
        boolean oldValue = this.showPageNumbers;
        this.showPageNumbers = showPageNumbers;
        firePropertyChange(showPageNumbersKey, Boolean.valueOf(oldValue), Boolean.valueOf(showPageNumbers));
    }

    public void setShowGradients(boolean showGradients) {
        boolean oldValue = this.showGradients;
        this.showGradients = showGradients;
        firePropertyChange(showGradientsKey, Boolean.valueOf(oldValue), Boolean.valueOf(showGradients));
    }

    public void setShowLevels(boolean showLevels) {
        boolean oldValue = this.showLevels;
        this.showLevels = showLevels;
        firePropertyChange(showLevelsKey, Boolean.valueOf(oldValue), Boolean.valueOf(showLevels));
    }

    public void setShowAlvoTorShapes(boolean showAlvoTorShapes) {
        boolean oldValue = this.showAlvoTorShapes;
        this.showAlvoTorShapes = showAlvoTorShapes;
        firePropertyChange(showAlvoTorShapesKey, Boolean.valueOf(oldValue), Boolean.valueOf(showAlvoTorShapes));
    }

    public void setLineSpacing(int lineSpacing) {
        int oldValue = this.lineSpacing;
        this.lineSpacing = lineSpacing;
        firePropertyChange(lineSpacingKey, Integer.valueOf(oldValue), Integer.valueOf(lineSpacing));
    }

    public int getLineSpacing() {
        return lineSpacing;
    }

    public void setNoteFont(Font noteFont) {
        Font oldValue = this.noteFont;
        this.noteFont = noteFont;
        firePropertyChange(noteFontKey, oldValue, noteFont);
    }

    public Font getNoteFont() {
        return noteFont;
    }

    public void setLabelFont(Font labelFont) {
        Font oldValue = this.labelFont;
        this.labelFont = labelFont;
        firePropertyChange(labelFontKey, oldValue, labelFont);
    }

    public Font getLabelFont() {
        return labelFont;
    }

    public void setClassFont(Font classFont) {
        Font oldValue = this.classFont;
        this.classFont = classFont;
        firePropertyChange(classFontKey, oldValue, classFont);
    }

    public Font getClassFont() {
        return classFont;
    }

    public Color getStrokeColor() {
        return strokeColor;
    }

    public Color getClassBackground() {
        return classBackground;
    }

    /** Storing the handle option also records that it was set, which isHandleOptionSet reads. */
    public void setHandleOption(boolean handleOption) {
        setHandleOptionSet(handleOption || handleOptionSet);
    }

    private void setHandleOptionSet(boolean handleOptionSet) {
        boolean oldValue = this.handleOptionSet;
        this.handleOptionSet = handleOptionSet;
        firePropertyChange(handleOptionSetKey, Boolean.valueOf(oldValue), Boolean.valueOf(handleOptionSet));
    }

    public Font getDefaultFont() {
        return getFont();
    }

    public void setDefaultFont(Font font) {
        setFont(font);
    }
    private Color labelBackColor = labelBackColorDefault;
    private byte zoomMode = zoomModeDefault;
    private boolean customized = customizedDefault;
    private boolean showPalette = showPaletteDefault;
    private byte selectionMode = selectionModeDefault;
    private boolean autoArrange = autoArrangeDefault;
    private String[] installedDiagrams = installedDiagramsDefault;

    public void setLabelBackColor(Color labelBackColor) {
        Color oldValue = this.labelBackColor;
        this.labelBackColor = labelBackColor;
        firePropertyChange(labelBackColorKey, oldValue, labelBackColor);
    }

    public void setZoomMode(byte zoomMode) {
        byte oldValue = this.zoomMode;
        this.zoomMode = zoomMode;
        firePropertyChange(zoomModeKey, Byte.valueOf(oldValue), Byte.valueOf(zoomMode));
    }

    public void setCustomized(boolean customized) {
        boolean oldValue = this.customized;
        this.customized = customized;
        firePropertyChange(customizedKey, Boolean.valueOf(oldValue), Boolean.valueOf(customized));
    }

    public void setShowPalette(boolean showPalette) {
        boolean oldValue = this.showPalette;
        this.showPalette = showPalette;
        firePropertyChange(showPaletteKey, Boolean.valueOf(oldValue), Boolean.valueOf(showPalette));
    }

    public void setSelectionMode(byte selectionMode) {
        byte oldValue = this.selectionMode;
        this.selectionMode = selectionMode;
        firePropertyChange(selectionModeKey, Byte.valueOf(oldValue), Byte.valueOf(selectionMode));
    }

    public boolean isAutoArrange() {
        return autoArrange;
    }

    public void setAutoArrange(boolean autoArrange) {
        boolean oldValue = this.autoArrange;
        this.autoArrange = autoArrange;
        firePropertyChange(autoArrangeKey, Boolean.valueOf(oldValue), Boolean.valueOf(autoArrange));
    }

    public void setInstalledDiagrams(String[] installedDiagrams) {
        String[] oldValue = this.installedDiagrams;
        this.installedDiagrams = installedDiagrams;
        firePropertyChange(installedDiagramsKey, oldValue, installedDiagrams);
    }

    public String[] getInstalledDiagrams() {
        return installedDiagrams;
    }

    public void setAntialiasing(boolean antialiasing) {
        setGraphicsAntialiasing(antialiasing);
    }

    public KeyValueStore getPaletteSettings(String name) {
        return getPalletConfigByName(name);
    }

    public KeyValueStore[] getAllPaletteSettings() {
        return getPalletConfigs();
    }

    public FlaggedNameSet[] getFlaggedNameSets() {
        return getColumnTypes();
    }

    public LevelConfig[] getLevelConfigs() {
        return getUserStoryTabFilters();
    }

    public ModelTypeDefaults getModelTypeDefaults(String type) {
        return findFormatModel(type);
    }

    public void addModelTypeDefaults(ModelTypeDefaults defaults) {
        addFormatModel(defaults);
    }

    public void removeModelTypeDefaults(ModelTypeDefaults defaults) {
        removeFormatModel(defaults);
    }



	@Override
	public void writeTo(XmlElement tag) {
		tag.addChild(labelBackColorKey).setAttribute("value", labelBackColor);
		tag.addChild(zoomModeKey).setIntAttribute("value", zoomMode);
		tag.addChild(customizedKey).setAttribute("value", customized);
		tag.addChild(showPaletteKey).setAttribute("value", showPalette);
		tag.addChild(selectionModeKey).setIntAttribute("value", selectionMode);
		tag.addChild(autoArrangeKey).setAttribute("value", autoArrange);
		if (null != installedDiagrams) {
			XmlElement namesTag = tag.addChild(installedDiagramsKey);
			for (String name : installedDiagrams)
				namesTag.addChild("content").setAttribute("value", name);
		}
		tag.addChild(onlineModeKey).setAttribute("value", onlineMode);
		tag.addChild(platformDefaultKey).setIntAttribute("value", platformDefault);
		tag.addChild(modeOptionKey).setIntAttribute("value", modeOption);
		tag.addChild(legacyModeOptionKey).setIntAttribute("value", legacyModeOption);
		tag.addChild(handleOptionSetKey).setAttribute("value", handleOptionSet);
		tag.addChild(platformTypeKey).setIntAttribute("value", platformType);
		tag.addChild(showRulersKey).setAttribute("value", showRulers);
		tag.addChild(rulerModeKey).setIntAttribute("value", rulerMode);
		tag.addChild(showPageBreaksKey).setAttribute("value", showPageBreaks);
		tag.addChild(namePrefixKey).setAttribute("value", namePrefix);
		tag.addChild(namePatternKey).setAttribute("value", namePattern);
		tag.addChild(dateFormatKey).setIntAttribute("value", dateFormat);
		tag.addChild(showGuidesKey).setAttribute("value", showGuides);
		tag.addChild(stateLevelBorderKey).setIntAttribute("value", stateLevelBorder);
		tag.addChild(showTooltipsKey).setAttribute("value", showTooltips);
		tag.addChild(roundedCornersKey).setAttribute("value", roundedCorners);
		tag.addChild(autoSizeKey).setAttribute("value", autoSize);
		tag.addChild(wrapLabelsKey).setAttribute("value", wrapLabels);
		tag.addChild(showIdsKey).setAttribute("value", showIds);
		tag.addChild(compressValuesKey).setIntAttribute("value", compressValues);
		tag.addChild(showNotesKey).setAttribute("value", showNotes);
		tag.addChild(labelFlagsKey).setIntAttribute("value", labelFlags);
		tag.addChild(showDocumentationKey).setAttribute("value", showDocumentation);
		tag.addChild(showNamesKey).setAttribute("value", showNames);
		tag.addChild(useDefaultNameKey).setAttribute("value", useDefaultName);
		tag.addChild(showPageNumbersKey).setAttribute("value", showPageNumbers);
		tag.addChild(showGradientsKey).setAttribute("value", showGradients);
		tag.addChild(showLevelsKey).setAttribute("value", showLevels);
		tag.addChild(showAlvoTorShapesKey).setAttribute("value", showAlvoTorShapes);
		tag.addChild(lineSpacingKey).setIntAttribute("value", lineSpacing);
		if (null != noteFont) {
			XmlElement fontTag = tag.addChild(noteFontKey);
			fontTag.setAttribute("name", noteFont.getName());
			fontTag.setIntAttribute("style", noteFont.getStyle());
			fontTag.setIntAttribute("size", noteFont.getSize());
		}
		if (null != labelFont) {
			XmlElement fontTag = tag.addChild(labelFontKey);
			fontTag.setAttribute("name", labelFont.getName());
			fontTag.setIntAttribute("style", labelFont.getStyle());
			fontTag.setIntAttribute("size", labelFont.getSize());
		}
		if (null != classFont) {
			XmlElement fontTag = tag.addChild(classFontKey);
			fontTag.setAttribute("name", classFont.getName());
			fontTag.setIntAttribute("style", classFont.getStyle());
			fontTag.setIntAttribute("size", classFont.getSize());
		}
		tag.addChild(strokeColorKey).setAttribute("value", strokeColor);
		tag.addChild(classBackgroundKey).setAttribute("value", classBackground);
		// AlignToGrid
		boolean value = alignToGrid;
		tag.addChild("AlignToGrid").setAttribute("value", value);

		// UnlimitedUndo
		value = unlimitedUndo;
		tag.addChild("UnlimitedUndo").setAttribute("value", value);

		// UndoLimit
		int ivalue = undoLimit;
		tag.addChild("UndoLimit").setIntAttribute("value", ivalue);

		// ShowResourceCentricDelay
		ivalue = showResourceCentricDelay;
		tag.addChild("ShowResourceCentricDelay").setIntAttribute("value", ivalue);

		// AutoHideResourceCentric
		ivalue = autoHideResourceCentric;
		tag.addChild("AutoHideResourceCentric").setIntAttribute("value", ivalue);

		// ClassVisibilityStyle
		byte bvalue = classVisibilityStyle;
		tag.addChild("ClassVisibilityStyle").setAttribute("value", bvalue);

		// DefaultConnectionPointStyle
		bvalue = defaultConnectionPointStyle;
		tag.addChild("DefaultConnectionPointStyle").setAttribute("value", bvalue);

		// DefaultConnectorStyle
		bvalue = defaultConnectorStyle;
		tag.addChild("DefaultConnectorStyle").setAttribute("value", bvalue);

		// DefaultLineJumps
		bvalue = defaultLineJumps;
		tag.addChild("DefaultLineJumps").setAttribute("value", bvalue);

		// DefaultConnectorFont

		Font font = defaultConnectorFont;
		if (null != font) {
			XmlElement fontTag = tag.addChild("DefaultConnectorFont");
			fontTag.setAttribute("name", font.getName());
			fontTag.setIntAttribute("style", font.getStyle());
			fontTag.setIntAttribute("size", font.getSize());
		}

		// DefaultConnectorFontColor

		Color color = defaultConnectorFontColor;
		tag.addChild("DefaultConnectorFontColor").setAttribute("value", color);

		// DefaultDiagramBackground

		color = defaultDiagramBackground;
		tag.addChild("DefaultDiagramBackground").setAttribute("value", color);

		// DefaultDisplayAsRobustnessAnalysisIcon
		value = defaultDisplayAsRobustnessAnalysisIcon;
		tag.addChild("DefaultDisplayAsRobustnessAnalysisIcon").setAttribute("value", value);

		// DefaultDisplayAsRobustnessAnalysisIconInSequenceDiagram
		value = defaultDisplayAsRobustnessAnalysisIconInSequenceDiagram;
		tag.addChild("DefaultDisplayAsRobustnessAnalysisIconInSequenceDiagram").setAttribute(
				"value", value);

		// DefaultDisplayAsStereotypeIcon
		value = defaultDisplayAsStereotypeIcon;
		tag.addChild("DefaultDisplayAsStereotypeIcon").setAttribute("value", value);

		// DefaultFont

		font = defaultFont2;
		if (null != font) {
			XmlElement fontTag = tag.addChild("DefaultFont");
			fontTag.setAttribute("name", font.getName());
			fontTag.setIntAttribute("style", font.getStyle());
			fontTag.setIntAttribute("size", font.getSize());
		}

		// DefaultFontColor

		color = defaultFontColor;
		tag.addChild("DefaultFontColor").setAttribute("value", color);

		// DefaultCompartmentFont

		font = defaultCompartmentFont;
		if (null != font) {
			XmlElement fontTag = tag.addChild("DefaultCompartmentFont");
			fontTag.setAttribute("name", font.getName());
			fontTag.setIntAttribute("style", font.getStyle());
			fontTag.setIntAttribute("size", font.getSize());
		}

		// ShapeElementFontModel

		XmlElement modelTag = tag.addChild("ShapeElementFontModel");
		updateShapeElementFontModelArray();
		ShapeStyle[] modelArray = shapeElementFontModelArray;
		int total = (null == modelArray) ? 0 : modelArray.length;
		ShapeStyle inner;

		for (int i = 0; i < total; i++) {
			inner = modelArray[i];
			if (null != inner) {
				XmlElement itemTag = modelTag.addChild("content");
				itemTag.setAttribute("ID", inner.getName());

				font = inner.getDefaultFont();
				if (null != font) {
					XmlElement fontTag = itemTag.getChild("Font", 0);
					if (null == fontTag)
						fontTag = itemTag.addChild("Font");
					fontTag.setAttribute("name", font.getName());
					fontTag.setIntAttribute("style", font.getStyle());
					fontTag.setIntAttribute("size", font.getSize());
				}

				itemTag.setAttribute("Color", inner.getColor());
				itemTag.setAttribute("ModelElementNameAlignment", inner.getSeparator());

				font = inner.getFont();
				if (null != font) {
					XmlElement fontTag = itemTag.getChild("CompartmentFont", 0);
					if (null == fontTag)
						fontTag = itemTag.addChild("CompartmentFont");
					fontTag.setAttribute("name", font.getName());
					fontTag.setIntAttribute("style", font.getStyle());
					fontTag.setIntAttribute("size", font.getSize());
				}
			}
		}

		// ConnectorElementFontModel

		modelTag = tag.addChild("ConnectorElementFontModel");
		updateConnectorElementFontModelArray();
		modelArray = connectorElementFontModelArray;
		total = (null == modelArray) ? 0 : modelArray.length;

		for (int i = 0; i < total; i++) {
			inner = modelArray[i];
			if (null != inner) {
				XmlElement itemTag = modelTag.addChild("content");
				itemTag.setAttribute("ID", inner.getName());

				font = inner.getDefaultFont();
				if (null != font) {
					XmlElement fontTag = itemTag.getChild("Font", 0);
					if (null == fontTag)
						fontTag = itemTag.addChild("Font");
					fontTag.setAttribute("name", font.getName());
					fontTag.setIntAttribute("style", font.getStyle());
					fontTag.setIntAttribute("size", font.getSize());
				}

				itemTag.setAttribute("Color", inner.getColor());
				itemTag.setAttribute("ModelElementNameAlignment", inner.getSeparator());

				font = inner.getFont();
				if (null != font) {
					XmlElement fontTag = itemTag.getChild("CompartmentFont", 0);
					if (null == fontTag)
						fontTag = itemTag.addChild("CompartmentFont");
					fontTag.setAttribute("name", font.getName());
					fontTag.setIntAttribute("style", font.getStyle());
					fontTag.setIntAttribute("size", font.getSize());
				}
			}
		}

		// ShowDiagramAlignmentGuide
		value = showDiagramAlignmentGuide;
		tag.addChild("ShowDiagramAlignmentGuide").setAttribute("value", value);

		// DefaultShowAttributeOption
		bvalue = defaultShowAttributeOption;
		tag.addChild("DefaultShowAttributeOption").setAttribute("value", bvalue);

		// DefaultShowAttributeInitValue
		value = defaultShowAttributeInitValue;
		tag.addChild("DefaultShowAttributeInitValue").setAttribute("value", value);

		// DefaultShowAttributeMultiplicity
		value = defaultShowAttributeMultiplicity;
		tag.addChild("DefaultShowAttributeMultiplicity").setAttribute("value", value);

		// DefaultShowClassMemberStereotype
		value = defaultShowClassMemberStereotype;
		tag.addChild("DefaultShowClassMemberStereotype").setAttribute("value", value);

		// DefaultClassInterfaceBall
		value = defaultClassInterfaceBall;
		tag.addChild("DefaultClassInterfaceBall").setAttribute("value", value);

		// StateDiagramCenterStateCaptionVertically
		value = stateDiagramCenterStateCaptionVertically;
		tag.addChild("StateDiagramCenterStateCaptionVertically").setAttribute("value", value);

		// DefaultShowOperationOption
		bvalue = defaultShowOperationOption;
		tag.addChild("DefaultShowOperationOption").setAttribute("value", bvalue);

		// DefaultShowEnumerationLiteralOption
		bvalue = defaultShowEnumerationLiteralOption;
		tag.addChild("DefaultShowEnumerationLiteralOption").setAttribute("value", bvalue);

		// DefaultShowOperationSignature
		value = defaultShowOperationSignature;
		tag.addChild("DefaultShowOperationSignature").setAttribute("value", value);

		// DefaultShowTypeOption
		bvalue = defaultShowTypeOption;
		tag.addChild("DefaultShowTypeOption").setAttribute("value", bvalue);

		// DefaultShowOwner
		value = defaultShowOwner;
		tag.addChild("DefaultShowOwner").setAttribute("value", value);

		// DefaultShowOwnerSkipModelInFullyQualifiedOwnerSignature
		value = defaultShowOwnerSkipModelInFullyQualifiedOwnerSignature;
		tag.addChild("DefaultShowOwnerSkipModelInFullyQualifiedOwnerSignature").setAttribute(
				"value", value);

		// DefaultShowTemplateParameter
		value = defaultShowTemplateParameter;
		tag.addChild("DefaultShowTemplateParameter").setAttribute("value", value);

		// GraphicsAntialiasing
		value = graphicsAntialiasing;
		tag.addChild("GraphicsAntialiasing").setAttribute("value", value);

		// TextAntialiasing
		value = textAntialiasing;
		tag.addChild("TextAntialiasing").setAttribute("value", value);

		// ShowGrid
		value = showGrid;
		tag.addChild("ShowGrid").setAttribute("value", value);

		// GridColor
		color = gridColor;
		tag.addChild("GridColor").setAttribute("value", color);

		// GridHeight
		ivalue = gridHeight;
		tag.addChild("GridHeight").setIntAttribute("value", ivalue);

		// GridWidth
		ivalue = gridWidth;
		tag.addChild("GridWidth").setIntAttribute("value", ivalue);

		// ShowResourceCentric
		value = showResourceCentric;
		tag.addChild("ShowResourceCentric").setAttribute("value", value);

		// ShowExtraResourceCentric
		value = showExtraResourceCentric;
		tag.addChild("ShowExtraResourceCentric").setAttribute("value", value);

		// ShowGroupResource
		value = showGroupResource;
		tag.addChild("ShowGroupResource").setAttribute("value", value);

		// ShowModelAssist
		value = showModelAssist;
		tag.addChild("ShowModelAssist").setAttribute("value", value);

		// ShowNumberInCollaborationDiagram
		value = showNumberInCollaborationDiagram;
		tag.addChild("ShowNumberInCollaborationDiagram").setAttribute("value", value);

		// ShowNumberInSequenceDiagram
		value = showNumberInSequenceDiagram;
		tag.addChild("ShowNumberInSequenceDiagram").setAttribute("value", value);

		// QuickPreviewInEvneRenDelay
		ivalue = quickPreviewInEvneRenDelay;
		tag.addChild("ShowQuickPreviewInEvneRenDelay").setIntAttribute("value", ivalue);

		// ShowShapeContentWhenDragging
		value = showShapeContentWhenDragging;
		tag.addChild("ShowShapeContentWhenDragging").setAttribute("value", value);

		// TextualAnalysisHighlightOption
		bvalue = textualAnalysisHighlightOption;
		tag.addChild("TextualAnalysisHighlightOption").setAttribute("value", bvalue);

		// TextualAnalysisDefaultFont

		font = textualAnalysisDefaultFont;
		if (null != font) {
			XmlElement fontTag = tag.addChild("TextualAnalysisDefaultFont");
			fontTag.setAttribute("name", font.getName());
			fontTag.setIntAttribute("style", font.getStyle());
			fontTag.setIntAttribute("size", font.getSize());
		}

		// TextualAnalysisDefaultFontColor

		color = textualAnalysisDefaultFontColor;
		tag.addChild("TextualAnalysisDefaultFontColor").setAttribute("value", color);

		// DefaultShapeBackground

		color = defaultShapeBackground;
		tag.addChild("DefaultShapeBackground").setAttribute("value", color);

		// DefaultShapeForeground

		color = defaultShapeForeground;
		tag.addChild("DefaultShapeForeground").setAttribute("value", color);

		// ClearOppSideInFlowOfEvent

		bvalue = clearOppSideInFlowOfEvent;
		tag.addChild("ClearOppSideInFlowOfEvent").setAttribute("value", bvalue);

		// ShapeAutoFitSize

		value = shapeAutoFitSize;
		tag.addChild("ShapeAutoFitSize").setAttribute("value", value);

		// ShowStereotypes

		value = showStereotypes;
		tag.addChild("ShowStereotypes").setAttribute("value", value);

		bvalue = genSequenceDiagramFromUseCaseDescOverwrite;
		tag
				.addChild("GenSequenceDiagramFromUseCaseDescOverwrite")
				.setAttribute("value", bvalue);

		bvalue = genDiagramFromScenarioOverwrite;
		tag.addChild("GenDiagramFromScenarioOverwrite").setAttribute("value", bvalue);

		bvalue = defaultGenDiagramTypeFromScenario;
		tag.addChild("DefaultGenDiagramTypeFromScenario").setAttribute("value", bvalue);

		bvalue = overwriteFlowOfEventsWhenSyncFromSequenceDiagram;
		tag
				.addChild("OverwriteFlowOfEventsWhenSyncFromSequenceDiagram").setAttribute(
						"value", bvalue);

		String[] devStrings = flowOfEventsCollapseIds;
		if (null != devStrings) {
			XmlElement arrayTag = tag.addChild("FlowOfEventsCollapseIds");
			for (String str : devStrings) {
				arrayTag.addChild("content").setAttribute("value", str);
			}
		}

		devStrings = useCaseNoteCollapseIds;
		if (null != devStrings) {
			XmlElement arrayTag = tag.addChild("UseCaseNoteCollapseIds");
			for (String str : devStrings) {
				arrayTag.addChild("content").setAttribute("value", str);
			}
		}

		devStrings = bpProcedureCollapseIds;
		if (null != devStrings) {
			XmlElement arrayTag = tag.addChild("BPProcedureCollapseIds");
			for (String str : devStrings) {
				arrayTag.addChild("content").setAttribute("value", str);
			}
		}

		devStrings = testCaseCollapseIds;
		if (null != devStrings) {
			XmlElement arrayTag = tag.addChild("TestCaseCollapseIds");
			for (String str : devStrings) {
				arrayTag.addChild("content").setAttribute("value", str);
			}
		}

		devStrings = userStoryConversationCollapseIds;
		if (null != devStrings) {
			XmlElement arrayTag = tag.addChild("UserStoryConversationCollapseIds");
			for (String str : devStrings) {
				arrayTag.addChild("content").setAttribute("value", str);
			}
		}

		// DefaultInteractionDiagramLayoutOptions

		LayoutSettings settings = defaultInteractionDiagramLayoutOptions;
		if (null != settings) {
			XmlElement optionsTag = tag.addChild("DefaultInteractionDiagramLayoutOptions");
			optionsTag.setAttribute("RealTimeLayout", settings.isRealTimeLayout());
			optionsTag.setAttribute("HandleLabelsWhenLayout", settings.isHandleLabelsWhenLayout());
			optionsTag.setIntAttribute("LifelineSpacing", settings.getLifelineSpacing());
			optionsTag.setIntAttribute("MessageSpacing", settings.getMessageSpacing());
			optionsTag.setIntAttribute("AbsoluteLifelineSpacingDistance", settings.getAbsoluteLifelineSpacingDistance());
			optionsTag.setIntAttribute("AbsoluteMessageSpacingDistance", settings.getAbsoluteMessageSpacingDistance());
		}

		// InteractionDiagramLayoutOptions

		settings = interactionDiagramLayoutOptions;
		if (null != settings) {
			XmlElement optionsTag = tag.addChild("InteractionDiagramLayoutOptions");
			optionsTag.setAttribute("RealTimeLayout", settings.isRealTimeLayout());
			optionsTag.setAttribute("HandleLabelsWhenLayout", settings.isHandleLabelsWhenLayout());
			optionsTag.setIntAttribute("LifelineSpacing", settings.getLifelineSpacing());
			optionsTag.setIntAttribute("MessageSpacing", settings.getMessageSpacing());
			optionsTag.setIntAttribute("AbsoluteLifelineSpacingDistance", settings.getAbsoluteLifelineSpacingDistance());
			optionsTag.setIntAttribute("AbsoluteMessageSpacingDistance", settings.getAbsoluteMessageSpacingDistance());
		}

		// WireframeDeviceBorderVisible
		value = wireframeDeviceBorderVisible;
		tag.addChild("WireframeDeviceBorderVisible").setAttribute("value", value);

		// PinFrom
		value = pinFrom;
		tag.addChild("PinFrom").setAttribute("value", value);

		// PinTo
		value = pinTo;
		tag.addChild("PinTo").setAttribute("value", value);

		// AutoSyncRoleName
		value = autoSyncRoleName;
		tag.addChild("AutoSyncRoleName").setAttribute("value", value);

		// ShowColumnType
		value = showColumnType;
		tag.addChild("ShowColumnType").setAttribute("value", value);

		// AutoGenerateRoleName
		value = autoGenerateRoleName;
		tag.addChild("AutoGenerateRoleName").setAttribute("value", value);

		value = showMessagesOperationSignatureForSeqAndCommDiagram;
		tag.addChild("ShowMessagesOperationSignatureForSeqAndCommDiagram").setAttribute("value", value);

		value = showEnterpriseArchitectureProgressStatus;
		tag.addChild("ShowEnterpriseArchitectureProgressStatus")
				.setAttribute("value", value);

		// DefaultCopyAction
		bvalue = defaultCopyAction;
		tag.addChild("DefaultCopyAction").setAttribute("value", bvalue);

		// PromptCopyAndPasteTips
		value = promptCopyAndPasteTips;
		tag.addChild("PromptCopyAndPasteTips").setAttribute("value", value);

		// ShowCopyToClipboardAsOLE
		value = showCopyToClipboardAsOLE;
		tag.addChild("ShowCopyToClipboardAsOLE").setAttribute("value", value);

		// AlignmentGuide
		bvalue = alignmentGuide;
		tag.addChild("AlignmentGuide").setAttribute("value", bvalue);

		// DocumentationType
		bvalue = documentationType;
		tag.addChild("DocumentationType").setAttribute("value", bvalue);

		// InitialDisplayImageShapeSize
		bvalue = initialDisplayImageShapeSize;
		tag.addChild("InitialDisplayImageShapeSize").setAttribute("value", bvalue);

		// InitialWfWebBrowserShapeSize
		Dimension dimension = initialWfWebBrowserShapeSize;
		tag.addChild("InitialWfWebBrowserShapeSize").setAttribute("value", dimension);

		// InitialWfDesktopFrameShapeSize
		dimension = initialWfDesktopFrameShapeSize;
		tag.addChild("InitialWfDesktopFrameShapeSize").setAttribute("value", dimension);

		// InitialWfAndroidPhoneOrientation
		char vertical = initialWfAndroidPhoneOrientation;
		tag.addChild("InitialWfAndroidPhoneOrientation").setAttribute("value", vertical);

		// InitialWfAndroidTabletOrientation
		vertical = initialWfAndroidTabletOrientation;
		tag.addChild("InitialWfAndroidTabletOrientation").setAttribute("value", vertical);

		// InitialWfIPhoneOrientation
		vertical = initialWfIPhoneOrientation;
		tag.addChild("InitialWfIPhoneOrientation").setAttribute("value", vertical);

		// InitialWfIPadOrientation
		vertical = initialWfIPadOrientation;
		tag.addChild("InitialWfIPadOrientation").setAttribute("value", vertical);

		// AutoSizeMessageCompletion
		value = autoSizeMessageCompletion;
		tag.addChild("AutoSizeMessageCompletion").setAttribute("value", value);

		// MessageCompletionSize
		dimension = messageCompletionSize;
		tag.addChild("MessageCompletionSize").setAttribute("value", dimension);

		// ShowMessageCompletionDocumentation
		value = showMessageCompletionDocumentation;
		tag.addChild("ShowMessageCompletionDocumentation").setAttribute("value", value);

		// UseDefaultUseCaseDetails
		value = useDefaultUseCaseDetails;
		tag.addChild("UseDefaultUseCaseDetails").setAttribute("value", value);

		// PromptOpenUIDiagram
		value = promptOpenUIDiagram;
		tag.addChild("PromptOpenUIDiagram").setAttribute("value", value);

		// PromptDocComposer12_0
		value = promptDocComposer12;
		tag.addChild("PromptDocComposer12_0").setAttribute("value", value);

		// UseCaseDetailsTemplateName
		String text = useCaseDetailsTemplateName;
		tag.addChild("UseCaseDetailsTemplateName").setAttribute("value", text);

		// ShowRowGridLineWithinCompERD
		value = showRowGridLineWithinCompERD;
		tag.addChild("ShowRowGridLineWithinCompERD").setAttribute("value", value);

		// ShowRowGridLineWithinCompClassDiagram
		value = showRowGridLineWithinCompClassDiagram;
		tag.addChild("ShowRowGridLineWithinCompClassDiagram").setAttribute("value",
				value);

		// ShowRowGridLineWithinCompORMDiagram
		value = showRowGridLineWithinCompORMDiagram;
		tag.addChild("ShowRowGridLineWithinCompORMDiagram").setAttribute("value", value);

		// ShowParentStyle
		bvalue = showParentStyle;
		tag.addChild("ShowParentStyle").setAttribute("value", bvalue);

		// ShowFullyQualifiedClassAndPackageNameInToolTip
		value = showFullyQualifiedClassAndPackageNameInToolTip;
		tag.addChild("ShowFullyQualifiedClassAndPackageNameInToolTip").setAttribute(
				"value", value);

		// ShowBusinessRuleCompletionToolTip
		value = showBusinessRuleCompletionToolTip;
		tag.addChild("ShowBusinessRuleCompletionToolTip").setAttribute("value", value);

		bvalue = copyAsImageIncludeDiagramFrame;
		tag.addChild("CopyAsImageIncludeDiagramFrame").setAttribute("value", bvalue);

		bvalue = bpdShowLaneHeader;
		tag.addChild("BPDShowLaneHeader").setAttribute("value", bvalue);

		bvalue = activityDiagramShowPartitionHandle;
		tag.addChild("ActivityDiagramShowPartitionHandle").setAttribute("value", bvalue);

		bvalue = activityDiagramShowActionCallBehaviorOption;
		tag.addChild("ActivityDiagramShowActionCallBehaviorOption").setAttribute(
				"value", bvalue);

		bvalue = activityDiagramControlFlowDisplayOption;
		tag.addChild("ActivityDiagramControlFlowDisplayOption").setAttribute("value",
				bvalue);

		//ActivityDiagramShowObjectNodeType
		value = activityDiagramShowObjectNodeType;
		tag.addChild("ActivityDiagramShowObjectNodeType").setAttribute("value", value);

		//ShowNestingAlvoTorElementAsParentChildOption
		value = showNestingAlvoTorElementAsParentChildOption;
		tag.addChild("ShowNestingAlvoTorElementAsParentChildOption").setAttribute(
				"value", value);

		value = activityDiagramShowActivityEdgeWeight;
		tag.addChild("ActivityDiagramShowActivityEdgeWeight").setAttribute("value", value);

		// PointConnectorEndToCompartmentMember
		value = pointConnectorEndToCompartmentMember;
		tag.addChild("PointConnectorEndToCompartmentMember").setAttribute("value", value);

		// InvalidConnectionHandling
		bvalue = invalidConnectionHandling;
		tag.addChild("InvalidConnectionHandling").setAttribute("value", bvalue);

		// AutoExpandParentWhenMoveChildDelay
		ivalue = autoExpandParentWhenMoveChildDelay;
		tag.addChild("AutoExpandParentWhenMoveChildDelay").setIntAttribute("value", ivalue);

		// ForeignKeyConnEndPointAssociatedCol
		value = foreignKeyConnEndPointAssociatedCol;
		tag.addChild("ForeignKeyConnEndPointAssociatedCol").setAttribute("value", value);

		// AlignColProperties
		value = alignColProperties;
		tag.addChild("AlignColProperties").setAttribute("value", value);

		// ShowColumnUniqueConstraintName
		value = showColumnUniqueConstraintName;
		tag.addChild("ShowColumnUniqueConstraintName").setAttribute("value", value);

		// ShowColumnNullable
		value = showColumnNullable;
		tag.addChild("ShowColumnNullable").setAttribute("value", value);

		// ShowExtraColProperties
		value = showExtraColProperties;
		tag.addChild("ShowExtraColProperties").setAttribute("value", value);

		// BPDShowActivitiesTypeIcon
		value = bpdShowActivitiesTypeIcon;
		tag.addChild("BPDShowActivitiesTypeIcon").setAttribute("value", value);

		//GlobalPalletShowName
		value = globalPalletShowName;
		tag.addChild("GlobalPalletShowName").setAttribute("value", value);

		//GlobalPalletShowNameForSleek
		value = globalPalletShowNameForSleek;
		tag.addChild("GlobalPalletShowNameForSleek").setAttribute("value", value);

		//GlobalPalletExpandGroup
		value = globalPalletExpandGroup;
		tag.addChild("GlobalPalletExpandGroup").setAttribute("value", value);

		//GlobalPalletExpandToolForSleek
		value = globalPalletExpandToolForSleek;
		tag.addChild("GlobalPalletExpandToolForSleek").setAttribute("value", value);

		//GlobalPalletIconStyle
		bvalue = globalPalletIconStyle;
		tag.addChild("GlobalPalletIconStyle").setAttribute("value", bvalue);

		//GlobalPalletGlobalOption
		value = globalPalletGlobalOption;
		tag.addChild("GlobalPalletGlobalOption").setAttribute("value", value);

		//GlobalPalletWidth
		ivalue = globalPalletWidth;
		tag.addChild("GlobalPalletWidth").setIntAttribute("value", ivalue);

		//GlobalPalletTooltipDuration
		ivalue = globalPalletTooltipDuration;
		tag.addChild("GlobalPalletTooltipDuration").setIntAttribute("value", ivalue);

		XmlElement palletTag = tag.addChild("PalletConfig");

		rebuildPalletConfigArray();
		KeyValueStore[] palletArray = palletCategories;
		total = (null == palletArray) ? 0 : palletArray.length;
		KeyValueStore keyValueStore;
		for (int i = 0; i < total; i++) {
			keyValueStore = palletArray[i];
			if (null != keyValueStore) {
				XmlElement itemTag = palletTag.addChild("content");
				//Category ID
				itemTag.setAttribute("ID", keyValueStore.getName());
				//ExpandedCategoryIDs
				XmlElement itemTag2 = itemTag.addChild("ExpandedCategoryIDs");
				String[] stringArray = keyValueStore.getValues();
				int total2 = (null == stringArray) ? 0 : stringArray.length;
				for (int i2 = 0; i2 < total2; i2++) {
					String str = stringArray[i2];
					XmlElement itemTag3 = itemTag2.addChild("content");
					itemTag3.setAttribute("value", str);
				}

				//HiddenCategoryIDs
				itemTag2 = itemTag.addChild("HiddenCategoryIDs");
				stringArray = keyValueStore.getLabels();
				total2 = (null == stringArray) ? 0 : stringArray.length;
				for (int i2 = 0; i2 < total2; i2++) {
					String str = stringArray[i2];
					XmlElement itemTag3 = itemTag2.addChild("content");
					itemTag3.setAttribute("value", str);
				}

				//ShowingCategoryIDs
				itemTag2 = itemTag.addChild("ShowingCategoryIDs");
				stringArray = keyValueStore.getDefaults();
				total2 = (null == stringArray) ? 0 : stringArray.length;
				for (int i2 = 0; i2 < total2; i2++) {
					String str = stringArray[i2];
					XmlElement itemTag3 = itemTag2.addChild("content");
					itemTag3.setAttribute("value", str);
				}

				//ShowName
				itemTag.setAttribute("ShowName", keyValueStore.isEnabled());

				//ShowNameForSleek
				itemTag.setAttribute("ShowNameForSleek", keyValueStore.isVisible());

				//ExpandGroup
				itemTag.setAttribute("ExpandGroup", keyValueStore.isLocked());

				//ExpandToolForSleek
				itemTag.setAttribute("ExpandToolForSleek", keyValueStore.isReadOnly());

				//IconStyle
				itemTag.setAttribute("IconStyle", (short)keyValueStore.getLevel());

				//SelectedItemPaths
				itemTag2 = itemTag.addChild("SelectedItemPaths");
				stringArray = keyValueStore.getEntryArray();
				total2 = (null == stringArray) ? 0 : stringArray.length;
				for (int i2 = 0; i2 < total2; i2++) {
					String str = stringArray[i2];
					XmlElement itemTag3 = itemTag2.addChild("content");
					itemTag3.setAttribute("value", str);
				}

				//PalletVersion
				itemTag.setAttribute("PalletVersion", keyValueStore.getDescription());

				//ScrollValue
				itemTag.setIntAttribute("ScrollValue", keyValueStore.getId());
			}
		}

		bvalue = addCoveredShapesAsChildrenAfterResize;
		tag.addChild("AddCoveredShapesAsChildrenAfterResize").setAttribute("value", bvalue);

		ivalue = showActivityStateNodeCaption;
		tag.addChild("ShowActivityStateNodeCaption").setIntAttribute("value", ivalue);

		value = useStateNameTab;
		tag.addChild("UseStateNameTab").setAttribute("value", value);

		text = primaryKeyNamePattern;
		tag.addChild("PrimaryKeyNamePattern").setAttribute("value", text);

		text = primaryKeyConstraintPattern;
		tag.addChild("PrimaryKeyConstraintPattern").setAttribute("value", text);

		text = foreignKeyNamePattern;
		tag.addChild("ForeignKeyNamePattern").setAttribute("value", text);

		bvalue = foreignKeyNamePatternCaseHandling;
		tag.addChild("ForeignKeyNamePatternCaseHandling").setAttribute("value", bvalue);

		text = foreignKeyRelationshipPattern;
		tag.addChild("ForeignKeyRelationshipPattern").setAttribute("value", text);

		text = erdIndexPattern;
		tag.addChild("ErdIndexPattern").setAttribute("value", text);

		ivalue = erdIndexNumOfDigits;
		tag.addChild("ERDIndexNumOfDigits").setIntAttribute("value", ivalue);

		text = unnamedIndexPattern;
		tag.addChild("UnnamedIndexPattern").setAttribute("value", text);

		text = erdManyToManyJoinTableDelimiter;
		tag.addChild("ERDManyToManyJoinTableDelimiter").setAttribute("value", text);

		bvalue = bpdDefaultConnectionPointStyle;
		tag.addChild("BPDDefaultConnectionPointStyle").setAttribute("value", bvalue);

		bvalue = bpdDefaultConnectorStyle;
		tag.addChild("BPDDefaultConnectorStyle").setAttribute("value", bvalue);

		value = showAssociationRoleStereotypes;
		tag.addChild("ShowAssociationRoleStereotypes").setAttribute("value", value);

		value = showGenericResourcesOnly;
		tag.addChild("ShowGenericResourcesOnly").setAttribute("value", value);

		bvalue = resourceCentricInterface;
		tag.addChild("ResourceCentricInterface").setAttribute("value", bvalue);

		value = bpdShowConvertSubProcessTaskWarning;
		tag.addChild("BPDShowConvertSubProcessTaskWarning").setAttribute("value", value);

		bvalue = showComponentOption;
		tag.addChild("ShowComponentOption").setAttribute("value", bvalue);

		bvalue = showArtifactOption;
		tag.addChild("ShowArtifactOption").setAttribute("value", bvalue);

		bvalue = defaultParameterDirection;
		tag.addChild("DefaultParameterDirection").setAttribute("value", bvalue);

		value = defaultWrapClassMember;
		tag.addChild("DefaultWrapClassMember").setAttribute("value", value);

		value = bpdShowId;
		tag.addChild("BPDShowID").setAttribute("value", value);

		bvalue = bpdShowIdOption;
		tag.addChild("BPDShowIDOption").setAttribute("value", bvalue);

		bvalue = bpdShowIdOption2;
		tag.addChild("BPDShowIDOption2").setAttribute("value", bvalue);

		text = bpdIdPrefix;
		tag.addChild("BPDIDPrefix").setAttribute("value", text);

		text = bpdIdSuffix;
		tag.addChild("BPDIDSuffix").setAttribute("value", text);

		ivalue = bpdIdNumOfDigits;
		tag.addChild("BPDIDNumOfDigits").setIntAttribute("value", ivalue);

		value = bpdAutoStretchPools;
		tag.addChild("BPDAutoStretchPools").setAttribute("value", value);

		bvalue = bpdConnectGatewayWithFlowObjectInDifferentPool;
		tag.addChild("BPDConnectGatewayWithFlowObjectInDifferentPool").setAttribute("value", bvalue);

		bvalue = addDataStoresExtEntitiesToDecomposedDfd;
		tag.addChild("AddDataStoresExtEntitiesToDecomposedDFD").setAttribute("value", bvalue);

		value = alwaysShowReferenceAndSubdiagramResource;
		tag.addChild("AlwaysShowReferenceAndSubdiagramResource").setAttribute("value", value);

		bvalue = createGeneralizationDirection;
		tag.addChild("CreateGeneralizationDirection").setAttribute("value", bvalue);

		value = autoExpandParentWhenMovingChild;
		tag.addChild("AutoExpandParentWhenMovingChild").setAttribute("value", value);

		value = supportMultipleLineAttribute;
		tag.addChild("SupportMultipleLineAttribute").setAttribute("value", value);

		value = showMessageStereotypeInSeqAndCommDiagram;
		tag.addChild("ShowMessageStereotypeInSeqAndCommDiagram").setAttribute("value", value);

		bvalue = createNewLineKey;
		tag.addChild("CreateNewLineKey").setAttribute("value", bvalue);

		bvalue = defaultCreateNewLineKey;
		tag.addChild("DefaultCreateNewLineKey").setAttribute("value", bvalue);

		value = showParameterNameInOperationSignature;
		tag.addChild("ShowParameterNameInOperationSignature").setAttribute("value", value);

		font = timingFrameFrameNameFont;
		if (null != font) {
			XmlElement fontTag = tag.addChild("TimingFrameFrameNameFont");
			fontTag.setAttribute("name", font.getName());
			fontTag.setIntAttribute("style", font.getStyle());
			fontTag.setIntAttribute("size", font.getSize());
		}
		color = timingFrameFrameNameColor;
		tag.addChild("TimingFrameFrameNameColor").setAttribute("value", color);

		font = timingFrameLifelineNameFont;
		if (null != font) {
			XmlElement fontTag = tag.addChild("TimingFrameLifelineNameFont");
			fontTag.setAttribute("name", font.getName());
			fontTag.setIntAttribute("style", font.getStyle());
			fontTag.setIntAttribute("size", font.getSize());
		}
		color = timingFrameLifelineNameColor;
		tag.addChild("TimingFrameLifelineNameColor").setAttribute("value", color);

		font = timingFrameStateConditionNameFont;
		if (null != font) {
			XmlElement fontTag = tag.addChild("TimingFrameStateConditionNameFont");
			fontTag.setAttribute("name", font.getName());
			fontTag.setIntAttribute("style", font.getStyle());
			fontTag.setIntAttribute("size", font.getSize());
		}
		color = timingFrameStateConditionNameColor;
		tag.addChild("TimingFrameStateConditionNameColor").setAttribute("value", color);

		font = timingFrameTimeMessageFont;
		if (null != font) {
			XmlElement fontTag = tag.addChild("TimingFrameTimeMessageFont");
			fontTag.setAttribute("name", font.getName());
			fontTag.setIntAttribute("style", font.getStyle());
			fontTag.setIntAttribute("size", font.getSize());
		}
		color = timingFrameTimeMessageColor;
		tag.addChild("TimingFrameTimeMessageColor").setAttribute("value", color);

		font = timingFrameDurationConstraintFont;
		if (null != font) {
			XmlElement fontTag = tag.addChild("TimingFrameDurationConstraintFont");
			fontTag.setAttribute("name", font.getName());
			fontTag.setIntAttribute("style", font.getStyle());
			fontTag.setIntAttribute("size", font.getSize());
		}
		color = timingFrameDurationConstraintColor;
		tag.addChild("TimingFrameDurationConstraintColor").setAttribute("value", color);

		font = timingFrameTickMarkValueFont;
		if (null != font) {
			XmlElement fontTag = tag.addChild("TimingFrameTickMarkValueFont");
			fontTag.setAttribute("name", font.getName());
			fontTag.setIntAttribute("style", font.getStyle());
			fontTag.setIntAttribute("size", font.getSize());
		}
		color = timingFrameTickMarkValueColor;
		tag.addChild("TimingFrameTickMarkValueColor").setAttribute("value", color);

		font = timingFrameStimulusFont;
		if (null != font) {
			XmlElement fontTag = tag.addChild("TimingFrameStimulusFont");
			fontTag.setAttribute("name", font.getName());
			fontTag.setIntAttribute("style", font.getStyle());
			fontTag.setIntAttribute("size", font.getSize());
		}
		color = timingFrameStimulusColor;
		tag.addChild("TimingFrameStimulusColor").setAttribute("value", color);

		font = timingFrameTimeConstraintFont;
		if (null != font) {
			XmlElement fontTag = tag.addChild("TimingFrameTimeConstraintFont");
			fontTag.setAttribute("name", font.getName());
			fontTag.setIntAttribute("style", font.getStyle());
			fontTag.setIntAttribute("size", font.getSize());
		}
		color = timingFrameTimeConstraintColor;
		tag.addChild("TimingFrameTimeConstraintColor").setAttribute("value", color);

		bvalue = defaultStencilShapeCaptionLocation;
		tag.addChild("DefaultStencilShapeCaptionLocation").setAttribute("value", bvalue);
		bvalue = defaultRectangleCaptionLocation;
		tag.addChild("DefaultRectangleCaptionLocation").setAttribute("value", bvalue);
		bvalue = defaultOvalCaptionLocation;
		tag.addChild("DefaultOvalCaptionLocation").setAttribute("value", bvalue);
		bvalue = defaultPolygonCaptionLocation;
		tag.addChild("DefaultPolygonCaptionLocation").setAttribute("value", bvalue);
		bvalue = defaultFreehandCaptionLocation;
		tag.addChild("DefaultFreehandCaptionLocation").setAttribute("value", bvalue);

		bvalue = showTransitionTrigger;
		tag.addChild("ShowTransitionTrigger").setAttribute("value", bvalue);

		value = defaultAssociationShowFromRoleName;
		tag.addChild("DefaultAssociationShowFromRoleName").setAttribute("value", value);

		value = defaultAssociationShowFromMultiplicity;
		tag.addChild("DefaultAssociationShowFromMultiplicity")
				.setAttribute("value", value);

		value = defaultAssociationShowFromRoleVisibility;
		tag.addChild("DefaultAssociationShowFromRoleVisibility").setAttribute("value", value);

		value = defaultAssociationShowToRoleName;
		tag.addChild("DefaultAssociationShowToRoleName").setAttribute("value", value);

		value = defaultShowOwnedAssociationEndAsAttribute;
		tag.addChild("DefaultShowOwnedAssociationEndAsAttribute").setAttribute("value", value);

		value = defaultAssociationShowToMultiplicity;
		tag.addChild("DefaultAssociationShowToMultiplicity").setAttribute("value", value);

		value = defaultAssociationShowToRoleVisibility;
		tag.addChild("DefaultAssociationShowToRoleVisibility").setAttribute("value", value);

		value = defaultAssociationShowStereotypes;
		tag.addChild("DefaultAssociationShowStereotypes").setAttribute("value", value);

		value = defaultShowMultiplicityConstraints;
		tag.addChild("DefaultShowMultiplicityConstraints").setAttribute("value", value);

		value = defaultShowOrderedMultiplicityConstraint;
		tag.addChild("DefaultShowOrderedMultiplicityConstraint").setAttribute("value",
				value);

		value = defaultShowUniqueMultiplicityConstraint;
		tag.addChild("DefaultShowUniqueMultiplicityConstraint").setAttribute("value",
				value);

		value = defaultShowDirection;
		tag.addChild("DefaultShowDirection").setAttribute("value", value);

		bvalue = renameConstructorAfterRenameClass;
		tag.addChild("RenameConstructorAfterRenameClass").setAttribute("value", bvalue);

		bvalue = multipleLineClassName;
		tag.addChild("MultipleLineClassName").setAttribute("value", bvalue);

		value = showActivationsInSequenceDiagram;
		tag.addChild("ShowActivationsInSeqenceDiagram").setAttribute("value", value);

		value = unlimitedPreview;
		tag.addChild("UnlimitedPreview").setAttribute("value", value);

		value = showRelationshipConnectorsForDroppedModels;
		tag.addChild("ShowRelationshipConnectorsForDroppedModels").setAttribute("value", value);

		value = supportHTMLTaggedValue;
		tag.addChild("SupportHTMLTaggedValue").setAttribute("value", value);

		value = showRichTextContentInPreviewShape;
		tag.addChild("ShowRichTextContentInPreviewShape").setAttribute("value", value);

	// DefaultHTMLDocFont

		font = defaultHTMLDocFont;
		if (null != font) {
			XmlElement fontTag = tag.addChild("DefaultHTMLDocFont");
			fontTag.setAttribute("name", font.getName());
			fontTag.setIntAttribute("style", font.getStyle());
			fontTag.setIntAttribute("size", font.getSize());
		}

	// DefaultHTMLDocFontColor

		color = defaultHTMLDocFontColor;
		tag.addChild("DefaultHTMLDocFontColor").setAttribute("value", color);

		bvalue = shapeSelectionDetection;
		tag.addChild("ShapeSelectionDetection").setAttribute("value", bvalue);

		value = showAttributeGetterSetter;
		tag.addChild("ShowAttributeGetterSetter").setAttribute("value", value);

		bvalue = defaultAssociationEndNavigable;
		tag.addChild("DefaultAssociationEndNavigable").setAttribute("value", bvalue);

		bvalue = defaultClassVisibility;
		tag.addChild("DefaultClassVisibility").setAttribute("value", bvalue);

		bvalue = defaultOperationVisibility;
		tag.addChild("DefaultOperationVisibility").setAttribute("value", bvalue);

		bvalue = defaultAttributeVisibility;
		tag.addChild("DefaultAttributeVisibility").setAttribute("value", bvalue);

		bvalue = defaultAssociationEndVisibility;
		tag.addChild("DefaultAssociationEndVisibility").setAttribute("value", bvalue);

		bvalue = copyAsXMLWithRTFStyle;
		tag.addChild("CopyAsXMLWithRTFStyle").setAttribute("value", bvalue);

		bvalue = copyAsPDFEncoding;
		tag.addChild("CopyAsPDFEncoding").setAttribute("value", bvalue);

		value = autoRelocateConnector;
		tag.addChild("AutoRelocateConnector").setAttribute("value", value);

		bvalue = stopTargetLifelineOnCreateDestroyMessage;
		tag.addChild("StopTargetLifelineOnCreateDestroyMessage").setAttribute("value",
				bvalue);

		value = promptWhenApplyDesignPattern;
		tag.addChild("PromptWhenApplyDesignPattern").setAttribute("value", value);

		XmlElement toolbarStereotypeTag = tag.addChild("ToolbarStereotype");

		refreshToolbarStereotypeArray();
		NamedItem[] toolbarStereotypeArrayValue = toolbarStereotypeArray;
		total = (null == toolbarStereotypeArrayValue) ? 0
				: toolbarStereotypeArrayValue.length;

		NamedItem namedItemValue;

		for (int i = 0; i < total; i++) {
			namedItemValue = toolbarStereotypeArrayValue[i];
			if (null != namedItemValue) {
				XmlElement itemTag = toolbarStereotypeTag.addChild("content");
				itemTag.setAttribute("ID", namedItemValue.getLabel());
				itemTag.setAttribute("ModelType", namedItemValue.getName());
				XmlElement valueTag = itemTag.addChild("Stereotypes");
				String[] stringArray = namedItemValue.getItems();
				int total2 = (null == stringArray) ? 0 : stringArray.length;
				for (int j = 0; j < total2; j++) {
					XmlElement contentTag = valueTag.addChild("content");
					String value2 = stringArray[j];
					contentTag.setAttribute("value", value2);
				}
			}
		}

	// ShowAssociatedDiagramNameOfInteration

		value = showAssociatedDiagramNameOfInteraction;
		tag.addChild("ShowAssociatedDiagramNameOfInteration")
				.setAttribute("value", value);

	// ScrollConnectorDelay

		ivalue = scrollConnectorDelay;
		tag.addChild("ScrollConnectorDelay").setIntAttribute("value", ivalue);

	// EnableMinimumSize

		value = enableMinimumSize;
		tag.addChild("EnableMinimumSize").setAttribute("value", value);

	// FractionalMetrics

		value = fractionalMetrics;
		tag.addChild("FractionalMetrics").setAttribute("value", value);

	// ModelElementNameAlignment

		char inner2 = modelElementNameAlignment;
		tag.addChild("ModelElementNameAlignment").setAttribute("value", inner2);

	// ShapePresentationOption

		inner2 = shapePresentationOption;
		tag.addChild("ShapePresentationOption").setAttribute("value", inner2);

	// ShowDFDataStoreType

		value = showDFDataStoreType;
		tag.addChild("ShowDFDataStoreType").setAttribute("value", value);

	// ShowDFParentDataFlowID

		value = showDFParentDataFlowID;
		tag.addChild("ShowDFParentDataFlowID").setAttribute("value", value);

	// ShowUseCaseExtensionPoint

		value = showUseCaseExtensionPoint;
		tag.addChild("ShowUseCaseExtensionPoint").setAttribute("value", value);

	// ShowClassEmptyCompartments

		value = showClassEmptyCompartments;
		tag.addChild("ShowClassEmptyCompartments").setAttribute("value", value);

	// SuppressImplied1MultiplicityForAttAssEnd

		value = suppressImplied1MultiplicityForAttAssEnd;
		tag.addChild("SuppressImplied1MultiplicityForAttAssEnd").setAttribute("value", value);

	// ConnectorLabelOrientation

		inner2 = connectorLabelOrientation;
		tag.addChild("ConnectorLabelOrientation").setAttribute("value", inner2);

	// ShowSchemaNameInERD

		value = showSchemaNameInErd;
		tag.addChild("ShowSchemaNameInERD").setAttribute("value", value);

	// GeneralizationSetNotation

		bvalue = generalizationSetNotation;
		tag.addChild("GeneralizationSetNotation").setAttribute("value", bvalue);

	// DefaultAttributeType
		String defaultAttributeTypeValue = defaultAttributeType;
		tag.addChild("defaultAttributeType").setAttribute("value", defaultAttributeTypeValue);

		// AutoSetAttributeType
		value = autoSetAttributeType;
		tag.addChild("AutoSetAttributeType").setAttribute("value", value);

		// AutoAttributeType
		XmlElement autoAttributeTypeTag = tag.addChild("AutoAttributeType");

		refreshAttributeTypeArray();

		PlainNameSet[] attributeTypeArrayValue = attributeTypeArray;
		total = (null == attributeTypeArrayValue) ? 0
				: attributeTypeArrayValue.length;

		PlainNameSet plainNameSet;
		for (int i = 0; i < total; i++) {
			plainNameSet = attributeTypeArrayValue[i];
			if (null != plainNameSet) {
				XmlElement itemTag = autoAttributeTypeTag.addChild("content");

				itemTag.setAttribute("ID", plainNameSet.getKey());

				itemTag.setAttribute("Name", plainNameSet.getName());

				itemTag.setAttribute("Type", plainNameSet.getType());

				itemTag.setAttribute("DefaultValue", plainNameSet.getDefaultValue());
			}
		}

	// DefaultColumnType
		String defaultColumnTypeValue = defaultColumnType;
		tag.addChild("DefaultColumnType").setAttribute("value", defaultColumnTypeValue);

		// DefaultColumnNullable
		value = defaultColumnNullable;
		tag.addChild("DefaultColumnNullable").setAttribute("value", value);

		// AutoSetColumnType
		value = autoSetColumnType;
		tag.addChild("AutoSetColumnType").setAttribute("value", value);

		// AutoColumnType
		XmlElement autoColumnTypeTag = tag.addChild("AutoColumnType");

		refreshColumnTypeArray();

		FlaggedNameSet[] columnTypeArrayValue = columnTypeArray;
		total = (null == columnTypeArrayValue) ? 0
				: columnTypeArrayValue.length;

		FlaggedNameSet flaggedNameSet;
		for (int i = 0; i < total; i++) {
			flaggedNameSet = columnTypeArrayValue[i];
			if (null != flaggedNameSet) {
				XmlElement itemTag = autoColumnTypeTag.addChild("content");

				itemTag.setAttribute("ID", flaggedNameSet.getKey());

				itemTag.setAttribute("Name", flaggedNameSet.getName());

				itemTag.setAttribute("Type", flaggedNameSet.getType());

				itemTag.setAttribute("Nullable", flaggedNameSet.isNullable());

				itemTag.setAttribute("DefaultValue", flaggedNameSet.getDefaultValue());
			}
		}

		// DecisionMergeNodeConnectionPointStyle
		byte connectionPointStyle = decisionMergeNodeConnectionPointStyle;
		tag.addChild("DecisionMergeNodeConnectionPointStyle").setAttribute("value",
				connectionPointStyle);

		// RenameExtensionPointToFollowExtendUseCase
		byte renameExtensionPointStyle = renameExtensionPointToFollowExtendUseCase;
		tag.addChild("RenameExtensionPointToFollowExtendUseCase").setAttribute("value",
				renameExtensionPointStyle);

		// DocumentationPlayVoiceWhenSelect
		value = documentationPlayVoiceWhenSelect;
		tag.addChild("DocumentationPlayVoiceWhenSelect").setAttribute("value", value);

		// CreateOneMessagePerDirection
		value = createOneMessagePerDirection;
		tag.addChild("CreateOneMessagePerDirection").setAttribute("value", value);

		ivalue = storyboardZoomRatio;
		tag.addChild("StoryboardZoomRatio").setIntAttribute("value", ivalue);

		ivalue = wireframeScenarioLeftDividerLocation;
		tag.addChild("WireframeScenarioLeftDividerLocation").setIntAttribute("value", ivalue);

		ivalue = wireframeScenarioRightDividerLocation;
		tag.addChild("WireframeScenarioRightDividerLocation").setIntAttribute("value", ivalue);

		ivalue = flowOfEventLeftDividerLocation;
		tag.addChild("FlowOfEventLeftDividerLocation").setIntAttribute("value", ivalue);

		ivalue = flowOfEventBottomDividerLocation;
		tag.addChild("FlowOfEventBottomDividerLocation").setIntAttribute("value", ivalue);

		ivalue = useCaseNoteLeftDividerLocation;
		tag.addChild("UseCaseNoteLeftDividerLocation").setIntAttribute("value", ivalue);

		char iChar = useCaseListDisplayOption;
		tag.addChild("UseCaseListDisplayOption").setAttribute("value", iChar);

		value = useCaseListShowCompleted;
		tag.addChild("UseCaseListShowCompleted").setAttribute("value", value);

		value = scenarioShowTestingProcedure;
		tag.addChild("ScenarioShowTestingProcedure").setAttribute("value", value);

		ivalue = flowOfEventFontSize;
		tag.addChild("FlowOfEventFontSize").setIntAttribute("value", ivalue);

		ivalue = ueXcelerInfoFontSize;
		tag.addChild("UeXcelerInfoFontSize").setIntAttribute("value", ivalue);

		XmlElement userStoryTabFilterTag = tag.addChild("UserStoryTabFilter");

		refreshUserStoryTabFilterArray();

		LevelConfig[] userStoryTabFilterArrayValue = userStoryTabFilterArray;
		total = (null == userStoryTabFilterArrayValue) ? 0
				: userStoryTabFilterArrayValue.length;

		LevelConfig levelConfig;
		for (int i = 0; i < total; i++) {
			levelConfig = userStoryTabFilterArrayValue[i];
			if (null != levelConfig) {
				XmlElement itemTag = userStoryTabFilterTag.addChild("content");

				itemTag.setAttribute("ID", levelConfig.getName());

				itemTag.setAttribute("Apply", levelConfig.isEnabled());
				itemTag.setAttribute("InSprints", levelConfig.isChecked());
				itemTag.setAttribute("InSprints2", (short) levelConfig.getMode());
				itemTag.setAttribute("GeneralUserStories", levelConfig.isHidden());

				XmlElement valueTag = itemTag.addChild("FilterUseCases");

				String[] stringArray = levelConfig.getAliases();
				int total2 = (null == stringArray) ? 0
						: stringArray.length;

				for (int j = 0; j < total2; j++) {
					XmlElement contentTag = valueTag.addChild("content");

					String value2 = stringArray[j];
					contentTag.setAttribute("value", value2);
				}

				valueTag = itemTag.addChild("Tags");

				stringArray = levelConfig.getTags();
				total2 = (null == stringArray) ? 0
						: stringArray.length;

				for (int j = 0; j < total2; j++) {
					XmlElement contentTag = valueTag.addChild("content");

					String value2 = stringArray[j];
					contentTag.setAttribute("value", value2);
				}

				itemTag.setAttribute("NeedConvert", levelConfig.isVisible());

				itemTag.setAttribute("NonEmpty0", levelConfig.isSlot0Primary());
				itemTag.setAttribute("GeneralUserStories0",
						levelConfig.isSlot0Secondary());

				valueTag = itemTag.addChild("FilterUseCaseIds0");

				int[] intArray = levelConfig.getSlot0PrimaryValues();
				total2 = (null == intArray) ? 0 : intArray.length;

				for (int j = 0; j < total2; j++) {
					XmlElement contentTag = valueTag.addChild("content");

					int intValue = intArray[j];
					contentTag.setIntAttribute("value", intValue);
				}

				valueTag = itemTag.addChild("TagIds0");

				intArray = levelConfig.getSlot0SecondaryValues();
				total2 = (null == intArray) ? 0 : intArray.length;

				for (int j = 0; j < total2; j++) {
					XmlElement contentTag = valueTag.addChild("content");

					int intValue = intArray[j];
					contentTag.setIntAttribute("value", intValue);
				}

				valueTag = itemTag.addChild("StatusIds0");

				intArray = levelConfig.getSlot0TertiaryValues();
				total2 = (null == intArray) ? 0 : intArray.length;

				for (int j = 0; j < total2; j++) {
					XmlElement contentTag = valueTag.addChild("content");

					int intValue = intArray[j];
					contentTag.setIntAttribute("value", intValue);
				}

				valueTag = itemTag.addChild("EstimationMemberIds0");

				intArray = levelConfig.getSlot0QuaternaryValues();
				total2 = (null == intArray) ? 0 : intArray.length;

				for (int j = 0; j < total2; j++) {
					XmlElement contentTag = valueTag.addChild("content");

					int intValue = intArray[j];
					contentTag.setIntAttribute("value", intValue);
				}

				itemTag.setAttribute("NonEmpty1", levelConfig.isSlot1Primary());
				itemTag.setAttribute("GeneralUserStories1",
						levelConfig.isSlot1Secondary());

				valueTag = itemTag.addChild("FilterUseCaseIds1");

				intArray = levelConfig.getSlot1PrimaryValues();
				total2 = (null == intArray) ? 0 : intArray.length;

				for (int j = 0; j < total2; j++) {
					XmlElement contentTag = valueTag.addChild("content");

					int intValue = intArray[j];
					contentTag.setIntAttribute("value", intValue);
				}

				valueTag = itemTag.addChild("TagIds1");

				intArray = levelConfig.getSlot1SecondaryValues();
				total2 = (null == intArray) ? 0 : intArray.length;

				for (int j = 0; j < total2; j++) {
					XmlElement contentTag = valueTag.addChild("content");

					int intValue = intArray[j];
					contentTag.setIntAttribute("value", intValue);
				}

				valueTag = itemTag.addChild("StatusIds1");

				intArray = levelConfig.getSlot1TertiaryValues();
				total2 = (null == intArray) ? 0 : intArray.length;

				for (int j = 0; j < total2; j++) {
					XmlElement contentTag = valueTag.addChild("content");

					int intValue = intArray[j];
					contentTag.setIntAttribute("value", intValue);
				}

				valueTag = itemTag.addChild("EstimationMemberIds1");

				intArray = levelConfig.getSlot1QuaternaryValues();
				total2 = (null == intArray) ? 0 : intArray.length;

				for (int j = 0; j < total2; j++) {
					XmlElement contentTag = valueTag.addChild("content");

					int intValue = intArray[j];
					contentTag.setIntAttribute("value", intValue);
				}

				itemTag.setAttribute("NonEmpty2", levelConfig.isSlot2Primary());
				itemTag.setAttribute("GeneralUserStories2",
						levelConfig.isSlot2Secondary());

				valueTag = itemTag.addChild("FilterUseCaseIds2");

				intArray = levelConfig.getSlot2PrimaryValues();
				total2 = (null == intArray) ? 0 : intArray.length;

				for (int j = 0; j < total2; j++) {
					XmlElement contentTag = valueTag.addChild("content");

					int intValue = intArray[j];
					contentTag.setIntAttribute("value", intValue);
				}

				valueTag = itemTag.addChild("TagIds2");

				intArray = levelConfig.getSlot2SecondaryValues();
				total2 = (null == intArray) ? 0 : intArray.length;

				for (int j = 0; j < total2; j++) {
					XmlElement contentTag = valueTag.addChild("content");

					int intValue = intArray[j];
					contentTag.setIntAttribute("value", intValue);
				}

				valueTag = itemTag.addChild("StatusIds2");

				intArray = levelConfig.getSlot2TertiaryValues();
				total2 = (null == intArray) ? 0 : intArray.length;

				for (int j = 0; j < total2; j++) {
					XmlElement contentTag = valueTag.addChild("content");

					int intValue = intArray[j];
					contentTag.setIntAttribute("value", intValue);
				}

				valueTag = itemTag.addChild("EstimationMemberIds2");

				intArray = levelConfig.getSlot2QuaternaryValues();
				total2 = (null == intArray) ? 0 : intArray.length;

				for (int j = 0; j < total2; j++) {
					XmlElement contentTag = valueTag.addChild("content");

					int intValue = intArray[j];
					contentTag.setIntAttribute("value", intValue);
				}

				itemTag.setAttribute("NonEmpty3", levelConfig.isSlot3Primary());
				itemTag.setAttribute("GeneralUserStories3",
						levelConfig.isSlot3Secondary());

				valueTag = itemTag.addChild("FilterUseCaseIds3");

				intArray = levelConfig.getSlot3PrimaryValues();
				total2 = (null == intArray) ? 0 : intArray.length;

				for (int j = 0; j < total2; j++) {
					XmlElement contentTag = valueTag.addChild("content");

					int intValue = intArray[j];
					contentTag.setIntAttribute("value", intValue);
				}

				valueTag = itemTag.addChild("TagIds3");

				intArray = levelConfig.getSlot3SecondaryValues();
				total2 = (null == intArray) ? 0 : intArray.length;

				for (int j = 0; j < total2; j++) {
					XmlElement contentTag = valueTag.addChild("content");

					int intValue = intArray[j];
					contentTag.setIntAttribute("value", intValue);
				}

				valueTag = itemTag.addChild("StatusIds3");

				intArray = levelConfig.getSlot3TertiaryValues();
				total2 = (null == intArray) ? 0 : intArray.length;

				for (int j = 0; j < total2; j++) {
					XmlElement contentTag = valueTag.addChild("content");

					int intValue = intArray[j];
					contentTag.setIntAttribute("value", intValue);
				}

				valueTag = itemTag.addChild("EstimationMemberIds3");

				intArray = levelConfig.getSlot3QuaternaryValues();
				total2 = (null == intArray) ? 0 : intArray.length;

				for (int j = 0; j < total2; j++) {
					XmlElement contentTag = valueTag.addChild("content");

					int intValue = intArray[j];
					contentTag.setIntAttribute("value", intValue);
				}

				itemTag.setAttribute("NonEmpty4", levelConfig.isSlot4Primary());
				itemTag.setAttribute("GeneralUserStories4",
						levelConfig.isSlot4Secondary());

				valueTag = itemTag.addChild("FilterUseCaseIds4");

				intArray = levelConfig.getSlot4PrimaryValues();
				total2 = (null == intArray) ? 0 : intArray.length;

				for (int j = 0; j < total2; j++) {
					XmlElement contentTag = valueTag.addChild("content");

					int intValue = intArray[j];
					contentTag.setIntAttribute("value", intValue);
				}

				valueTag = itemTag.addChild("TagIds4");

				intArray = levelConfig.getSlot4SecondaryValues();
				total2 = (null == intArray) ? 0 : intArray.length;

				for (int j = 0; j < total2; j++) {
					XmlElement contentTag = valueTag.addChild("content");

					int intValue = intArray[j];
					contentTag.setIntAttribute("value", intValue);
				}

				valueTag = itemTag.addChild("StatusIds4");

				intArray = levelConfig.getSlot4TertiaryValues();
				total2 = (null == intArray) ? 0 : intArray.length;

				for (int j = 0; j < total2; j++) {
					XmlElement contentTag = valueTag.addChild("content");

					int intValue = intArray[j];
					contentTag.setIntAttribute("value", intValue);
				}

				valueTag = itemTag.addChild("EstimationMemberIds4");

				intArray = levelConfig.getSlot4QuaternaryValues();
				total2 = (null == intArray) ? 0 : intArray.length;

				for (int j = 0; j < total2; j++) {
					XmlElement contentTag = valueTag.addChild("content");

					int intValue = intArray[j];
					contentTag.setIntAttribute("value", intValue);
				}

				itemTag.setAttribute("NonEmpty5", levelConfig.isSlot5Primary());
				itemTag.setAttribute("GeneralUserStories5",
						levelConfig.isSlot5Secondary());

				valueTag = itemTag.addChild("FilterUseCaseIds5");

				intArray = levelConfig.getSlot5PrimaryValues();
				total2 = (null == intArray) ? 0 : intArray.length;

				for (int j = 0; j < total2; j++) {
					XmlElement contentTag = valueTag.addChild("content");

					int intValue = intArray[j];
					contentTag.setIntAttribute("value", intValue);
				}

				valueTag = itemTag.addChild("TagIds5");

				intArray = levelConfig.getSlot5SecondaryValues();
				total2 = (null == intArray) ? 0 : intArray.length;

				for (int j = 0; j < total2; j++) {
					XmlElement contentTag = valueTag.addChild("content");

					int intValue = intArray[j];
					contentTag.setIntAttribute("value", intValue);
				}

				valueTag = itemTag.addChild("StatusIds5");

				intArray = levelConfig.getSlot5TertiaryValues();
				total2 = (null == intArray) ? 0 : intArray.length;

				for (int j = 0; j < total2; j++) {
					XmlElement contentTag = valueTag.addChild("content");

					int intValue = intArray[j];
					contentTag.setIntAttribute("value", intValue);
				}

				valueTag = itemTag.addChild("EstimationMemberIds5");

				intArray = levelConfig.getSlot5QuaternaryValues();
				total2 = (null == intArray) ? 0 : intArray.length;

				for (int j = 0; j < total2; j++) {
					XmlElement contentTag = valueTag.addChild("content");

					int intValue = intArray[j];
					contentTag.setIntAttribute("value", intValue);
				}

				itemTag.setAttribute("NonEmpty6", levelConfig.isSlot6Primary());
				itemTag.setAttribute("GeneralUserStories6",
						levelConfig.isSlot6Secondary());

				valueTag = itemTag.addChild("FilterUseCaseIds6");

				intArray = levelConfig.getSlot6PrimaryValues();
				total2 = (null == intArray) ? 0 : intArray.length;

				for (int j = 0; j < total2; j++) {
					XmlElement contentTag = valueTag.addChild("content");

					int intValue = intArray[j];
					contentTag.setIntAttribute("value", intValue);
				}

				valueTag = itemTag.addChild("TagIds6");

				intArray = levelConfig.getSlot6SecondaryValues();
				total2 = (null == intArray) ? 0 : intArray.length;

				for (int j = 0; j < total2; j++) {
					XmlElement contentTag = valueTag.addChild("content");

					int intValue = intArray[j];
					contentTag.setIntAttribute("value", intValue);
				}

				valueTag = itemTag.addChild("StatusIds6");

				intArray = levelConfig.getSlot6TertiaryValues();
				total2 = (null == intArray) ? 0 : intArray.length;

				for (int j = 0; j < total2; j++) {
					XmlElement contentTag = valueTag.addChild("content");

					int intValue = intArray[j];
					contentTag.setIntAttribute("value", intValue);
				}

				valueTag = itemTag.addChild("EstimationMemberIds6");

				intArray = levelConfig.getSlot6QuaternaryValues();
				total2 = (null == intArray) ? 0 : intArray.length;

				for (int j = 0; j < total2; j++) {
					XmlElement contentTag = valueTag.addChild("content");

					int intValue = intArray[j];
					contentTag.setIntAttribute("value", intValue);
				}

				itemTag.setAttribute("NonEmpty7", levelConfig.isSlot7Primary());
				itemTag.setAttribute("GeneralUserStories7",
						levelConfig.isSlot7Secondary());

				valueTag = itemTag.addChild("FilterUseCaseIds7");

				intArray = levelConfig.getSlot7PrimaryValues();
				total2 = (null == intArray) ? 0 : intArray.length;

				for (int j = 0; j < total2; j++) {
					XmlElement contentTag = valueTag.addChild("content");

					int intValue = intArray[j];
					contentTag.setIntAttribute("value", intValue);
				}

				valueTag = itemTag.addChild("TagIds7");

				intArray = levelConfig.getSlot7SecondaryValues();
				total2 = (null == intArray) ? 0 : intArray.length;

				for (int j = 0; j < total2; j++) {
					XmlElement contentTag = valueTag.addChild("content");

					int intValue = intArray[j];
					contentTag.setIntAttribute("value", intValue);
				}

				valueTag = itemTag.addChild("StatusIds7");

				intArray = levelConfig.getSlot7TertiaryValues();
				total2 = (null == intArray) ? 0 : intArray.length;

				for (int j = 0; j < total2; j++) {
					XmlElement contentTag = valueTag.addChild("content");

					int intValue = intArray[j];
					contentTag.setIntAttribute("value", intValue);
				}

				valueTag = itemTag.addChild("EstimationMemberIds7");

				intArray = levelConfig.getSlot7QuaternaryValues();
				total2 = (null == intArray) ? 0 : intArray.length;

				for (int j = 0; j < total2; j++) {
					XmlElement contentTag = valueTag.addChild("content");

					int intValue = intArray[j];
					contentTag.setIntAttribute("value", intValue);
				}

				itemTag.setAttribute("NonEmpty8", levelConfig.isSlot8Primary());
				itemTag.setAttribute("GeneralUserStories8",
						levelConfig.isSlot8Secondary());

				valueTag = itemTag.addChild("FilterUseCaseIds8");

				intArray = levelConfig.getSlot8PrimaryValues();
				total2 = (null == intArray) ? 0 : intArray.length;

				for (int j = 0; j < total2; j++) {
					XmlElement contentTag = valueTag.addChild("content");

					int intValue = intArray[j];
					contentTag.setIntAttribute("value", intValue);
				}

				valueTag = itemTag.addChild("TagIds8");

				intArray = levelConfig.getSlot8SecondaryValues();
				total2 = (null == intArray) ? 0 : intArray.length;

				for (int j = 0; j < total2; j++) {
					XmlElement contentTag = valueTag.addChild("content");

					int intValue = intArray[j];
					contentTag.setIntAttribute("value", intValue);
				}

				valueTag = itemTag.addChild("StatusIds8");

				intArray = levelConfig.getSlot8TertiaryValues();
				total2 = (null == intArray) ? 0 : intArray.length;

				for (int j = 0; j < total2; j++) {
					XmlElement contentTag = valueTag.addChild("content");

					int intValue = intArray[j];
					contentTag.setIntAttribute("value", intValue);
				}

				valueTag = itemTag.addChild("EstimationMemberIds8");

				intArray = levelConfig.getSlot8QuaternaryValues();
				total2 = (null == intArray) ? 0 : intArray.length;

				for (int j = 0; j < total2; j++) {
					XmlElement contentTag = valueTag.addChild("content");

					int intValue = intArray[j];
					contentTag.setIntAttribute("value", intValue);
				}

				itemTag.setAttribute("NonEmpty9", levelConfig.isSlot9Primary());
				itemTag.setAttribute("GeneralUserStories9",
						levelConfig.isSlot9Secondary());

				valueTag = itemTag.addChild("FilterUseCaseIds9");

				intArray = levelConfig.getSlot9PrimaryValues();
				total2 = (null == intArray) ? 0 : intArray.length;

				for (int j = 0; j < total2; j++) {
					XmlElement contentTag = valueTag.addChild("content");

					int intValue = intArray[j];
					contentTag.setIntAttribute("value", intValue);
				}

				valueTag = itemTag.addChild("TagIds9");

				intArray = levelConfig.getSlot9SecondaryValues();
				total2 = (null == intArray) ? 0 : intArray.length;

				for (int j = 0; j < total2; j++) {
					XmlElement contentTag = valueTag.addChild("content");

					int intValue = intArray[j];
					contentTag.setIntAttribute("value", intValue);
				}

				valueTag = itemTag.addChild("StatusIds9");

				intArray = levelConfig.getSlot9TertiaryValues();
				total2 = (null == intArray) ? 0 : intArray.length;

				for (int j = 0; j < total2; j++) {
					XmlElement contentTag = valueTag.addChild("content");

					int intValue = intArray[j];
					contentTag.setIntAttribute("value", intValue);
				}

				valueTag = itemTag.addChild("EstimationMemberIds9");

				intArray = levelConfig.getSlot9QuaternaryValues();
				total2 = (null == intArray) ? 0 : intArray.length;

				for (int j = 0; j < total2; j++) {
					XmlElement contentTag = valueTag.addChild("content");

					int intValue = intArray[j];
					contentTag.setIntAttribute("value", intValue);
				}
			}
		}

		ivalue = decisionTableFontSize;
		tag.addChild("DecisionTableFontSize").setIntAttribute("value", ivalue);
		ivalue = sampleDataFontSize;
		tag.addChild("SampleDataFontSize").setIntAttribute("value", ivalue);
		ivalue = textualAnalysisDataDictionaryFontSize;
		tag.addChild("TextualAnalysisDataDictionaryFontSize").setIntAttribute("value", ivalue);
		ivalue = useCaseDetailSelectedTab;
		tag.addChild("UseCaseDetailSelectedTab").setIntAttribute("value", ivalue);

		// ActorIDPrefix

		text = actorIdPrefix;
		tag.addChild("ActorIDPrefix").setAttribute("value", text);

		// ActorIDSuffix

		text = actorIdSuffix;
		tag.addChild("ActorIDSuffix").setAttribute("value", text);

		// ActorIDNumOfDigits

		ivalue = actorIdNumOfDigits;
		tag.addChild("ActorIDNumOfDigits").setIntAttribute("value", ivalue);

		// UseCaseIDPrefix

		text = useCaseIdPrefix;
		tag.addChild("UseCaseIDPrefix").setAttribute("value", text);

		// UseCaseIDSuffix

		text = useCaseIdSuffix;
		tag.addChild("UseCaseIDSuffix").setAttribute("value", text);

		// UseCaseIDNumOfDigits

		ivalue = useCaseIdNumOfDigits;
		tag.addChild("UseCaseIDNumOfDigits").setIntAttribute("value", ivalue);

		// ShowUseCaseID

		value = showUseCaseId;
		tag.addChild("ShowUseCaseID").setAttribute("value", value);

		bvalue = syncDocOfInterfaceToSubClass;
		tag.addChild("SyncDocOfInterfaceToSubClass").setAttribute("value", bvalue);

		bvalue = syncAssociationNameWithAssociationClass;
		tag.addChild("SyncAssociationNameWithAssociationClass").setAttribute("value",
				bvalue);

		value = syncAssociationRoleNameWithReferencedAttributeName;
		tag.addChild("SyncAssociationRoleNameWithReferencedAttributeName")
				.setAttribute("value", value);

		bvalue = defaultTypeOfSubProcess;
		tag.addChild("DefaultTypeOfSubProcess").setAttribute("value", bvalue);

		boolean bvalue2 = showSequenceDiagramTextEditor;
		tag.addChild("ShowSequenceDiagramTextEditor").setAttribute("value", bvalue2);

		ivalue = sequenceDiagramTextEditorHeight;
		tag.addChild("SequenceDiagramTextEditorHeight").setIntAttribute("value", ivalue);

		value = sequenceDiagramTextEditorLinkWithEditor;
		tag.addChild("SequenceDiagramTextEditorLinkWithEditor").setAttribute("value", value);

		bvalue = sequenceDiagramTextEditorCollapsedMode;
		tag.addChild("SequenceDiagramTextEditorCollapsedMode").setAttribute("value",
				bvalue);

		bvalue = entityColumnConstraintsPresentation;
		tag.addChild("EntityColumnConstraintsPresentation").setAttribute("value", bvalue);

		value = resizeShapeWhenAddMember;
		tag.addChild("ResizeShapeWhenAddMember").setAttribute("value", value);

		value = paintConnectorThroughLabel;
		tag.addChild("PaintConnectorThroughLabel").setAttribute("value", value);

		value = showInOutFlowsInSubLevelDiagram;
		tag.addChild("ShowInOutFlowsInSubLevelDiagram").setAttribute("value", value);

		value = highlightConnectorsOfSelectedOrMouseOverShape;
		tag.addChild("HighlightConnectorsOfSelectedOrMouseOverShape").setAttribute("value", value);

		value = promptClearFlowOfEventsExtensionPointForUnlinkedExtend;
		tag.addChild("PromptClearFlowOfEventsExtensionPointForUnlinkedExtend").setAttribute("value", value);

		value = expandAssociationInlineEditor;
		tag.addChild("ExpandAssociationInlineEditor").setAttribute("value", value);

		bvalue = lastUseCaseReportFormat;
		tag.addChild("LastUseCaseReportFormat").setAttribute("value", bvalue);

		ivalue = autoIncreaseRight;
		tag.addChild("AutoIncreaseRight").setIntAttribute("value", ivalue);

		ivalue = autoIncreaseBottom;
		tag.addChild("AutoIncreaseBottom").setIntAttribute("value", ivalue);

		value = enableDiagramExpandRight;
		tag.addChild("EnableDiagramExpandRight").setAttribute("value", value);

		value = enableDiagramExpandBottom;
		tag.addChild("EnableDiagramExpandBottom").setAttribute("value", value);

		value = showSelriTiaSidePanel; // show SelriTia side panel
		tag.addChild("ShowSelriTiaSidePanel").setAttribute("value", value);

		ivalue = selriTiaSidePanelNewTopicPanelHeight;
		tag.addChild("SelriTiaSidePanelNewTopicPanelHeight").setIntAttribute("value",
				ivalue);

		value = selriTiaSidePanelSelectedShapeOnly;
		tag.addChild("SelriTiaSidePanelSelectedShapeOnly").setAttribute("value", value);

		ivalue = eastSidePanelWidth;
		tag.addChild("EastSidePanelWidth").setIntAttribute("value", ivalue);

		value = showBPProcedureEditor;
		tag.addChild("ShowBPProcedureEditor").setAttribute("value", value);

		ivalue = bpProcedureEditorHeight;
		tag.addChild("BPProcedureEditorHeight").setIntAttribute("value", ivalue);

		bvalue = bpProcedureTextEditorCollapsedMode;
		tag.addChild("BPProcedureTextEditorCollapsedMode").setAttribute("value", bvalue);

		value = showSimulacianPanel;
		tag.addChild("ShowSimulacianPanel").setAttribute("value", value);

		ivalue = simulacianPanelHeight;
		tag.addChild("SimulacianPanelHeight").setIntAttribute("value", ivalue);

		bvalue = simulacianPanelCollapsedMode;
		tag.addChild("SimulacianPanelCollapsedMode").setAttribute("value", bvalue);

		value = showAnimacianPanel;
		tag.addChild("ShowAnimacianPanel").setAttribute("value", value);

		ivalue = animacianPanelHeight;
		tag.addChild("AnimacianPanelHeight").setIntAttribute("value", ivalue);

		bvalue = animacianPanelCollapsedMode;
		tag.addChild("AnimacianPanelCollapsedMode").setAttribute("value", bvalue);

		value = showJITDeliverablePanel;
		tag.addChild("ShowJITDeliverablePanel").setAttribute("value", value);

		ivalue = jitDeliverablePanelHeight;
		tag.addChild("JITDeliverablePanelHeight").setIntAttribute("value", ivalue);

		bvalue = jitDeliverablePanelCollapsedMode;
		tag.addChild("JITDeliverablePanelCollapsedMode").setAttribute("value", bvalue);

		double dvalue = viewEditorRatio;
		tag.addChild("ViewEditorRatio").setAttribute("value", dvalue);

		bvalue = viewEditorCollapsedMode;
		tag.addChild("ViewEditorCollapsedMode").setAttribute("value",
				bvalue);

		bvalue = showNewMemberInOtherView;
		tag.addChild("ShowNewMemberInOtherView").setAttribute("value", bvalue);

		value = neverDeleteModelElementsWithReferencedViews;
		tag.addChild("NeverDeleteModelElementsWithReferencedViews").setAttribute(
				"value", value);

		bvalue = deleteTaggedValuesOfDeletedTaggedValueDefinitions;
		tag.addChild("DeleteTaggedValuesOfDeletedTaggedValueDefinitions")
				.setAttribute("value", bvalue);

		value = dataBasedXORGatewayMarkersVisible;
		tag.addChild("DataBasedXORGatewayMarkersVisible").setAttribute("value", value);

		value = drawTextAnnotationOpenRectangleFollowConnectorEnd;
		tag.addChild("DrawTextAnnotationOpenRectangleFollowConnectorEnd").setAttribute(
				"value", value);

		value = highlightSelectedConnector;
		tag.addChild("HighlightSelectedConnector").setAttribute("value", value);

		bvalue = showHiddenLayerShapeConnectorIndicator;
		tag.addChild("ShowHiddenLayerShapeConnectorIndicator")
				.setAttribute("value", bvalue);

		bvalue = textualAnalysisGenerateRequirementTextOption;
		tag.addChild("TextualAnalysisGenerateRequirementTextOption")
				.setAttribute("value", bvalue);

		Color color2 = textualAnalysisHighlightBackground;
		tag.addChild("TextualAnalysisHighlightBackground").setAttribute("value", color2);

		color2 = textualAnalysisHighlightForeground;
		tag.addChild("TextualAnalysisHighlightForeground").setAttribute("value", color2);

		color2 = textualAnalysisHighlightSelectionBackground;
		tag.addChild("TextualAnalysisHighlightSelectionBackground").setAttribute(
				"value", color2);

		color2 = textualAnalysisHighlightSelectionForeground;
		tag.addChild("TextualAnalysisHighlightSelectionForeground").setAttribute(
				"value", color2);

		ivalue = numberOfStereotypesShowOnPopupMenu;
		tag.addChild("NumberOfStereotypesShowOnPopupMenu").setIntAttribute("value", ivalue);

		text = defaultClassAttributeMultiplicity;
		tag.addChild("DefaultClassAttributeMultiplicity").setAttribute("value", text);
		value = defaultClassAttributeMultiplicityOrdered;
		tag.addChild("DefaultClassAttributeMultiplicityOrdered")
				.setAttribute("value", value);
		value = defaultClassAttributeMultiplicityUnique;
		tag.addChild("DefaultClassAttributeMultiplicityUnique").setAttribute("value",
				value);

		bvalue = lineJumpSize;
		tag.addChild("LineJumpSize").setAttribute("value", bvalue);

		bvalue = foreignKeyArrowHeadSize;
		tag.addChild("ForeignKeyArrowHeadSize").setAttribute("value", bvalue);

		value = showTableRecordEditor;
		tag.addChild("ShowTableRecordEditor").setAttribute("value", value);
		ivalue = tableRecordEditorHeight;
		tag.addChild("TableRecordEditorHeight").setIntAttribute("value", ivalue);
		bvalue = tableRecordEditorCollapsedMode;
		tag.addChild("TableRecordEditorCollapsedMode").setAttribute("value", bvalue);

		int[] vecIntary = viewEditorColumnWidth;
		if (null != vecIntary) {
			XmlElement arrayTag = tag.addChild("ViewEditorColumnWidth");
			for (int number : vecIntary) {
				arrayTag.addChild("content").setIntAttribute("value", number);
			}
		}
		value = stateShowPrePostconditionAndBodyOfInternalActivities;
		tag.addChild("StateShowPrePostconditionAndbodyOfInternalActivities").setAttribute("value", value);

		value = businessRuleSynchronizeSelection;
		tag.addChild("BusinessRuleSynchronizeSelection").setAttribute("value", value);

		text = businessRuleIDPrefix;
		tag.addChild("BusinessRuleIDPrefix").setAttribute("value", text);
		text = businessRuleIdSuffix;
		tag.addChild("BusinessRuleIDSuffix").setAttribute("value", text);
		ivalue = businessRuleIdNumOfDigits;
		tag.addChild("BusinessRuleIDNumOfDigits").setIntAttribute("value", ivalue);

		bvalue = businessRuleDisplayOption;
		tag.addChild("BusinessRuleDisplayOption").setAttribute("value", bvalue);

		text = businessProcessDiagramDefaultLanguage;
		tag.addChild("BusinessProcessDiagramDefaultLanguage").setAttribute("value", text);

		value = defaultGridDiagramIncludeDependentProject;
		tag.addChild("DefaultGridDiagramIncludeDependentProject").setAttribute("value", value);


		value = matrixDiagramIncludeChildView;
		tag.addChild("MatrixDiagramIncludeChildView").setAttribute("value", value);

		value = reportDiagramDefaultApplyUserLanguage;
		tag.addChild("ReportDiagramDefaultApplyUserLanguage").setAttribute("value", value);

		value = docComposerShowAllModelTypesForTemplateXml;
		tag.addChild("DocComposerShowAllModelTypesForTemplateXml").setAttribute("value", value);

		bvalue = showPackageNameStyle;
		tag.addChild("ShowPackageNameStyle").setAttribute("value", bvalue);

		value = reportDiagramWarnDisableGenerateCoverPage;
		tag.addChild("ReportDiagramWarnDisableGenerateCoverPage").setAttribute("value", value);

		bvalue = reportDiagramDeleteSameGroupCombinedTemplate;
		tag.addChild("ReportDiagramDeleteSameGroupCombinedTemplate").setAttribute("value", bvalue);

		value = reportDiagramRepeatTableHeader;
		tag.addChild("ReportDiagramRepeatTableHeader").setAttribute("value", value);

		text = reportDiagramTemplateFolder;
		tag.addChild("ReportDiagramTemplateFolder").setAttribute("value", text);

		ivalue = reportDiagramStylesMaxLevel;
		tag.addChild("ReportDiagramStylesMaxLevel").setIntAttribute("value", ivalue);

		String[] stringArray = reportDiagramStylesLevelStyles;
		if (null != stringArray) {
			XmlElement arrayTag = tag.addChild("ReportDiagramStylesLevelStyles");
			for (String string : stringArray) {
				arrayTag.addChild("content").setAttribute("value", string);
			}
		}

		int[] devintary2 = reportDiagramStylesLevelFormats;
		if (null != devintary2) {
			XmlElement arrayTag = tag.addChild("ReportDiagramStylesLevelFormats");
			for (int number : devintary2) {
				arrayTag.addChild("content").setIntAttribute("value", number);
			}
		}

		value = highlightGlossary;
		tag.addChild("HighlightGlossary").setAttribute("value", value);

		bvalue = highlightGlossaryColorType;
		tag.addChild("HighlightGlossaryColorType").setAttribute("value", bvalue);

		color2 = highlightGlossaryColor;
		tag.addChild("HighlightGlossaryColor").setAttribute("value", color2);
		bvalue = expandedSubProcessDiagramContent;
		tag.addChild("ExpandedSubProcessDiagramContent").setAttribute("value", bvalue);

		value = defaultAutoExtendActivations;
		tag.addChild("DefaultAutoExtendActivations").setAttribute("value", value);

		value = showWorkflowmaticPanel;
		tag.addChild("ShowWorkflowmaticPanel").setAttribute("value", value);

		ivalue = workflowmaticPanelHeight;
		tag.addChild("WorkflowmaticPanelHeight").setIntAttribute("value", ivalue);

		bvalue = workflowmaticPanelCollapsedMode;
		tag.addChild("WorkflowmaticPanelCollapsedMode").setAttribute("value", bvalue);

		value = defaultRuleFamilyShowPattern;
		tag.addChild("DefaultRuleFamilyShowPattern").setAttribute("value", value);

		value = showRuleFamilyTable;
		tag.addChild("ShowRuleFamilyTable").setAttribute("value", value);

		bvalue = ruleFamilyTableCollapsedMode;
		tag.addChild("RuleFamilyTableCollapsedMode").setAttribute("value", bvalue);

		ivalue = ruleFamilyTableHeight;
		tag.addChild("RuleFamilyTableHeight").setIntAttribute("value", ivalue);

		ivalue = ruleFamilyTableFontSize;
		tag.addChild("RuleFamilyTableFontSize").setIntAttribute("value", ivalue);

		value = disableMouseGesture;
		tag.addChild("DisableMouseGesture").setAttribute("value", value);

		value = showLogicalViewSelectorWhenNamingNewDiagram;
		tag.addChild("ShowLogicalViewSelectorWhenNamingNewDiagram").setAttribute(
				"value", value);

		value = showDiagramElementTooltip;
		tag.addChild("ShowDiagramElementTooltip").setAttribute("value", value);

		value = showUseCaseStatus;
		tag.addChild("ShowUseCaseStatus").setAttribute("value", value);

		value = expandCollapseAutoLayoutNeighborNodes;
		tag.addChild("ExpandCollapseAutoLayoutNeighborNodes").setAttribute("value",value);

		value = matrixDiagramIncludeChildRecursively;
		tag.addChild("MatrixDiagramIncludeChildRecursively").setAttribute("value",value);

		XmlElement idGeneratorFormatModelTag = tag.addChild("IdGeneratorFormatModel");

		refreshFormatModelArray();
		ModelTypeDefaults[] modelTypeDefaultsArray = formatModelArray;
		total = (null == modelTypeDefaultsArray) ? 0
				: modelTypeDefaultsArray.length;
		ModelTypeDefaults modelTypeDefaults;

		for (int i = 0; i < total; i++) {
			modelTypeDefaults = modelTypeDefaultsArray[i];
			if (null != modelTypeDefaults) {
				XmlElement itemTag = idGeneratorFormatModelTag.addChild("content");

				itemTag.setAttribute("ID", modelTypeDefaults.getType());

				itemTag.setAttribute("Prefix", modelTypeDefaults.getLabel());

				itemTag.setIntAttribute("NumOfDigits", modelTypeDefaults.getPriority());

				itemTag.setAttribute("Suffix", modelTypeDefaults.getDefaultValue());

				itemTag.setAttribute("Guid", modelTypeDefaults.isEnabled());
			}
		}

		value = autoResizeParentWhenResizingChild;
		tag.addChild("AutoResizeParentWhenResizingChild").setAttribute("value", value);
		value = erdIndexPatternSyncAutomatically;
		tag.addChild("ERDIndexPatternSyncAutomatically").setAttribute("value", value);
		bvalue = applyNicknameToReferencedProjects;
		tag.addChild("ApplyNicknameToReferencedProjects").setAttribute("value", bvalue);

		ivalue = gridDiagramFontSize;
		tag.addChild("GridDiagramFontSize").setIntAttribute("value", ivalue);

		iChar = useCaseListSortingColumn;
		tag.addChild("UseCaseListSortingColumn").setAttribute("value", iChar);
		value = useCaseListSortingAscending;
		tag.addChild("UseCaseListSortingAscending").setAttribute("value", value);
		iChar = actorListSortingColumn;
		tag.addChild("ActorListSortingColumn").setAttribute("value", iChar);
		value = actorListSortingAscending;
		tag.addChild("ActorListSortingAscending").setAttribute("value", value);
		iChar = requirementListSortingColumn;
		tag.addChild("RequirementListSortingColumn").setAttribute("value", iChar);
		value = requirementListSortingAscending;
		tag.addChild("RequirementListSortingAscending").setAttribute("value", value);
	}

	/**
	 * Reads back what writeTo wrote, element by element; an option whose element is absent keeps
	 * its value, and list entries are added to those held. The palette configurations and the user
	 * story tab filters are written but not read back.
	 */
	@Override
	public void readFrom(XmlElement tag) {
		XmlElement el;
		el = tag.getChild(labelBackColorKey, 0);
		if (el != null)
			labelBackColor = el.getColor("value", labelBackColor);
		el = tag.getChild(zoomModeKey, 0);
		if (el != null)
			zoomMode = (byte) el.getAttribute("value", (int) zoomMode);
		el = tag.getChild(customizedKey, 0);
		if (el != null)
			customized = el.getAttribute("value", customized);
		el = tag.getChild(showPaletteKey, 0);
		if (el != null)
			showPalette = el.getAttribute("value", showPalette);
		el = tag.getChild(selectionModeKey, 0);
		if (el != null)
			selectionMode = (byte) el.getAttribute("value", (int) selectionMode);
		el = tag.getChild(autoArrangeKey, 0);
		if (el != null)
			autoArrange = el.getAttribute("value", autoArrange);
		el = tag.getChild(installedDiagramsKey, 0);
		if (el != null) {
			installedDiagrams = new String[el.countChildren("content")];
			for (int i = 0; i < installedDiagrams.length; i++)
				installedDiagrams[i] = el.getChild("content", i).getAttribute("value", "");
		}
		el = tag.getChild(onlineModeKey, 0);
		if (el != null)
			onlineMode = el.getAttribute("value", onlineMode);
		el = tag.getChild(platformDefaultKey, 0);
		if (el != null)
			platformDefault = el.getAttribute("value", platformDefault);
		el = tag.getChild(modeOptionKey, 0);
		if (el != null)
			modeOption = (byte) el.getAttribute("value", (int) modeOption);
		el = tag.getChild(legacyModeOptionKey, 0);
		if (el != null)
			legacyModeOption = (byte) el.getAttribute("value", (int) legacyModeOption);
		el = tag.getChild(handleOptionSetKey, 0);
		if (el != null)
			handleOptionSet = el.getAttribute("value", handleOptionSet);
		el = tag.getChild(platformTypeKey, 0);
		if (el != null)
			platformType = el.getAttribute("value", platformType);
		el = tag.getChild(showRulersKey, 0);
		if (el != null)
			showRulers = el.getAttribute("value", showRulers);
		el = tag.getChild(rulerModeKey, 0);
		if (el != null)
			rulerMode = (byte) el.getAttribute("value", (int) rulerMode);
		el = tag.getChild(showPageBreaksKey, 0);
		if (el != null)
			showPageBreaks = el.getAttribute("value", showPageBreaks);
		el = tag.getChild(namePrefixKey, 0);
		if (el != null)
			namePrefix = el.getAttribute("value", namePrefix);
		el = tag.getChild(namePatternKey, 0);
		if (el != null)
			namePattern = el.getAttribute("value", namePattern);
		el = tag.getChild(dateFormatKey, 0);
		if (el != null)
			dateFormat = (byte) el.getAttribute("value", (int) dateFormat);
		el = tag.getChild(showGuidesKey, 0);
		if (el != null)
			showGuides = el.getAttribute("value", showGuides);
		el = tag.getChild(stateLevelBorderKey, 0);
		if (el != null)
			stateLevelBorder = (byte) el.getAttribute("value", (int) stateLevelBorder);
		el = tag.getChild(showTooltipsKey, 0);
		if (el != null)
			showTooltips = el.getAttribute("value", showTooltips);
		el = tag.getChild(roundedCornersKey, 0);
		if (el != null)
			roundedCorners = el.getAttribute("value", roundedCorners);
		el = tag.getChild(autoSizeKey, 0);
		if (el != null)
			autoSize = el.getAttribute("value", autoSize);
		el = tag.getChild(wrapLabelsKey, 0);
		if (el != null)
			wrapLabels = el.getAttribute("value", wrapLabels);
		el = tag.getChild(showIdsKey, 0);
		if (el != null)
			showIds = el.getAttribute("value", showIds);
		el = tag.getChild(compressValuesKey, 0);
		if (el != null)
			compressValues = (byte) el.getAttribute("value", (int) compressValues);
		el = tag.getChild(showNotesKey, 0);
		if (el != null)
			showNotes = el.getAttribute("value", showNotes);
		el = tag.getChild(labelFlagsKey, 0);
		if (el != null)
			labelFlags = el.getAttribute("value", labelFlags);
		el = tag.getChild(showDocumentationKey, 0);
		if (el != null)
			showDocumentation = el.getAttribute("value", showDocumentation);
		el = tag.getChild(showNamesKey, 0);
		if (el != null)
			showNames = el.getAttribute("value", showNames);
		el = tag.getChild(useDefaultNameKey, 0);
		if (el != null)
			useDefaultName = el.getAttribute("value", useDefaultName);
		el = tag.getChild(showPageNumbersKey, 0);
		if (el != null)
			showPageNumbers = el.getAttribute("value", showPageNumbers);
		el = tag.getChild(showGradientsKey, 0);
		if (el != null)
			showGradients = el.getAttribute("value", showGradients);
		el = tag.getChild(showLevelsKey, 0);
		if (el != null)
			showLevels = el.getAttribute("value", showLevels);
		el = tag.getChild(showAlvoTorShapesKey, 0);
		if (el != null)
			showAlvoTorShapes = el.getAttribute("value", showAlvoTorShapes);
		el = tag.getChild(lineSpacingKey, 0);
		if (el != null)
			lineSpacing = el.getAttribute("value", lineSpacing);
		el = tag.getChild(noteFontKey, 0);
		if (el != null)
			noteFont = readFont(el, noteFont);
		el = tag.getChild(labelFontKey, 0);
		if (el != null)
			labelFont = readFont(el, labelFont);
		el = tag.getChild(classFontKey, 0);
		if (el != null)
			classFont = readFont(el, classFont);
		el = tag.getChild(strokeColorKey, 0);
		if (el != null)
			strokeColor = el.getColor("value", strokeColor);
		el = tag.getChild(classBackgroundKey, 0);
		if (el != null)
			classBackground = el.getColor("value", classBackground);
		el = tag.getChild("AlignToGrid", 0);
		if (el != null)
			alignToGrid = el.getAttribute("value", alignToGrid);
		el = tag.getChild("UnlimitedUndo", 0);
		if (el != null)
			unlimitedUndo = el.getAttribute("value", unlimitedUndo);
		el = tag.getChild("UndoLimit", 0);
		if (el != null)
			undoLimit = el.getAttribute("value", undoLimit);
		el = tag.getChild("ShowResourceCentricDelay", 0);
		if (el != null)
			showResourceCentricDelay = el.getAttribute("value", showResourceCentricDelay);
		el = tag.getChild("AutoHideResourceCentric", 0);
		if (el != null)
			autoHideResourceCentric = el.getAttribute("value", autoHideResourceCentric);
		el = tag.getChild("ClassVisibilityStyle", 0);
		if (el != null)
			classVisibilityStyle = (byte) el.getAttribute("value", (int) classVisibilityStyle);
		el = tag.getChild("DefaultConnectionPointStyle", 0);
		if (el != null)
			defaultConnectionPointStyle = (byte) el.getAttribute("value", (int) defaultConnectionPointStyle);
		el = tag.getChild("DefaultConnectorStyle", 0);
		if (el != null)
			defaultConnectorStyle = (byte) el.getAttribute("value", (int) defaultConnectorStyle);
		el = tag.getChild("DefaultLineJumps", 0);
		if (el != null)
			defaultLineJumps = (byte) el.getAttribute("value", (int) defaultLineJumps);
		el = tag.getChild("DefaultConnectorFont", 0);
		if (el != null)
			defaultConnectorFont = readFont(el, defaultConnectorFont);
		el = tag.getChild("DefaultConnectorFontColor", 0);
		if (el != null)
			defaultConnectorFontColor = el.getColor("value", defaultConnectorFontColor);
		el = tag.getChild("DefaultDiagramBackground", 0);
		if (el != null)
			defaultDiagramBackground = el.getColor("value", defaultDiagramBackground);
		el = tag.getChild("DefaultDisplayAsRobustnessAnalysisIcon", 0);
		if (el != null)
			defaultDisplayAsRobustnessAnalysisIcon = el.getAttribute("value", defaultDisplayAsRobustnessAnalysisIcon);
		el = tag.getChild("DefaultDisplayAsRobustnessAnalysisIconInSequenceDiagram", 0);
		if (el != null)
			defaultDisplayAsRobustnessAnalysisIconInSequenceDiagram = el.getAttribute("value", defaultDisplayAsRobustnessAnalysisIconInSequenceDiagram);
		el = tag.getChild("DefaultDisplayAsStereotypeIcon", 0);
		if (el != null)
			defaultDisplayAsStereotypeIcon = el.getAttribute("value", defaultDisplayAsStereotypeIcon);
		el = tag.getChild("DefaultFont", 0);
		if (el != null)
			defaultFont2 = readFont(el, defaultFont2);
		el = tag.getChild("DefaultFontColor", 0);
		if (el != null)
			defaultFontColor = el.getColor("value", defaultFontColor);
		el = tag.getChild("DefaultCompartmentFont", 0);
		if (el != null)
			defaultCompartmentFont = readFont(el, defaultCompartmentFont);
		el = tag.getChild("ShowDiagramAlignmentGuide", 0);
		if (el != null)
			showDiagramAlignmentGuide = el.getAttribute("value", showDiagramAlignmentGuide);
		el = tag.getChild("DefaultShowAttributeOption", 0);
		if (el != null)
			defaultShowAttributeOption = (byte) el.getAttribute("value", (int) defaultShowAttributeOption);
		el = tag.getChild("DefaultShowAttributeInitValue", 0);
		if (el != null)
			defaultShowAttributeInitValue = el.getAttribute("value", defaultShowAttributeInitValue);
		el = tag.getChild("DefaultShowAttributeMultiplicity", 0);
		if (el != null)
			defaultShowAttributeMultiplicity = el.getAttribute("value", defaultShowAttributeMultiplicity);
		el = tag.getChild("DefaultShowClassMemberStereotype", 0);
		if (el != null)
			defaultShowClassMemberStereotype = el.getAttribute("value", defaultShowClassMemberStereotype);
		el = tag.getChild("DefaultClassInterfaceBall", 0);
		if (el != null)
			defaultClassInterfaceBall = el.getAttribute("value", defaultClassInterfaceBall);
		el = tag.getChild("StateDiagramCenterStateCaptionVertically", 0);
		if (el != null)
			stateDiagramCenterStateCaptionVertically = el.getAttribute("value", stateDiagramCenterStateCaptionVertically);
		el = tag.getChild("DefaultShowOperationOption", 0);
		if (el != null)
			defaultShowOperationOption = (byte) el.getAttribute("value", (int) defaultShowOperationOption);
		el = tag.getChild("DefaultShowEnumerationLiteralOption", 0);
		if (el != null)
			defaultShowEnumerationLiteralOption = (byte) el.getAttribute("value", (int) defaultShowEnumerationLiteralOption);
		el = tag.getChild("DefaultShowOperationSignature", 0);
		if (el != null)
			defaultShowOperationSignature = el.getAttribute("value", defaultShowOperationSignature);
		el = tag.getChild("DefaultShowTypeOption", 0);
		if (el != null)
			defaultShowTypeOption = (byte) el.getAttribute("value", (int) defaultShowTypeOption);
		el = tag.getChild("DefaultShowOwner", 0);
		if (el != null)
			defaultShowOwner = el.getAttribute("value", defaultShowOwner);
		el = tag.getChild("DefaultShowOwnerSkipModelInFullyQualifiedOwnerSignature", 0);
		if (el != null)
			defaultShowOwnerSkipModelInFullyQualifiedOwnerSignature = el.getAttribute("value", defaultShowOwnerSkipModelInFullyQualifiedOwnerSignature);
		el = tag.getChild("DefaultShowTemplateParameter", 0);
		if (el != null)
			defaultShowTemplateParameter = el.getAttribute("value", defaultShowTemplateParameter);
		el = tag.getChild("GraphicsAntialiasing", 0);
		if (el != null)
			graphicsAntialiasing = el.getAttribute("value", graphicsAntialiasing);
		el = tag.getChild("TextAntialiasing", 0);
		if (el != null)
			textAntialiasing = el.getAttribute("value", textAntialiasing);
		el = tag.getChild("ShowGrid", 0);
		if (el != null)
			showGrid = el.getAttribute("value", showGrid);
		el = tag.getChild("GridColor", 0);
		if (el != null)
			gridColor = el.getColor("value", gridColor);
		el = tag.getChild("GridHeight", 0);
		if (el != null)
			gridHeight = el.getAttribute("value", gridHeight);
		el = tag.getChild("GridWidth", 0);
		if (el != null)
			gridWidth = el.getAttribute("value", gridWidth);
		el = tag.getChild("ShowResourceCentric", 0);
		if (el != null)
			showResourceCentric = el.getAttribute("value", showResourceCentric);
		el = tag.getChild("ShowExtraResourceCentric", 0);
		if (el != null)
			showExtraResourceCentric = el.getAttribute("value", showExtraResourceCentric);
		el = tag.getChild("ShowGroupResource", 0);
		if (el != null)
			showGroupResource = el.getAttribute("value", showGroupResource);
		el = tag.getChild("ShowModelAssist", 0);
		if (el != null)
			showModelAssist = el.getAttribute("value", showModelAssist);
		el = tag.getChild("ShowNumberInCollaborationDiagram", 0);
		if (el != null)
			showNumberInCollaborationDiagram = el.getAttribute("value", showNumberInCollaborationDiagram);
		el = tag.getChild("ShowNumberInSequenceDiagram", 0);
		if (el != null)
			showNumberInSequenceDiagram = el.getAttribute("value", showNumberInSequenceDiagram);
		el = tag.getChild("ShowQuickPreviewInEvneRenDelay", 0);
		if (el != null)
			quickPreviewInEvneRenDelay = el.getAttribute("value", quickPreviewInEvneRenDelay);
		el = tag.getChild("ShowShapeContentWhenDragging", 0);
		if (el != null)
			showShapeContentWhenDragging = el.getAttribute("value", showShapeContentWhenDragging);
		el = tag.getChild("TextualAnalysisHighlightOption", 0);
		if (el != null)
			textualAnalysisHighlightOption = (byte) el.getAttribute("value", (int) textualAnalysisHighlightOption);
		el = tag.getChild("TextualAnalysisDefaultFont", 0);
		if (el != null)
			textualAnalysisDefaultFont = readFont(el, textualAnalysisDefaultFont);
		el = tag.getChild("TextualAnalysisDefaultFontColor", 0);
		if (el != null)
			textualAnalysisDefaultFontColor = el.getColor("value", textualAnalysisDefaultFontColor);
		el = tag.getChild("DefaultShapeBackground", 0);
		if (el != null)
			defaultShapeBackground = el.getColor("value", defaultShapeBackground);
		el = tag.getChild("DefaultShapeForeground", 0);
		if (el != null)
			defaultShapeForeground = el.getColor("value", defaultShapeForeground);
		el = tag.getChild("ClearOppSideInFlowOfEvent", 0);
		if (el != null)
			clearOppSideInFlowOfEvent = (byte) el.getAttribute("value", (int) clearOppSideInFlowOfEvent);
		el = tag.getChild("ShapeAutoFitSize", 0);
		if (el != null)
			shapeAutoFitSize = el.getAttribute("value", shapeAutoFitSize);
		el = tag.getChild("ShowStereotypes", 0);
		if (el != null)
			showStereotypes = el.getAttribute("value", showStereotypes);
		el = tag.getChild("GenDiagramFromScenarioOverwrite", 0);
		if (el != null)
			genDiagramFromScenarioOverwrite = (byte) el.getAttribute("value", (int) genDiagramFromScenarioOverwrite);
		el = tag.getChild("DefaultGenDiagramTypeFromScenario", 0);
		if (el != null)
			defaultGenDiagramTypeFromScenario = (byte) el.getAttribute("value", (int) defaultGenDiagramTypeFromScenario);
		el = tag.getChild("FlowOfEventsCollapseIds", 0);
		if (el != null)
			flowOfEventsCollapseIds = readStrings(el);
		el = tag.getChild("UseCaseNoteCollapseIds", 0);
		if (el != null)
			useCaseNoteCollapseIds = readStrings(el);
		el = tag.getChild("BPProcedureCollapseIds", 0);
		if (el != null)
			bpProcedureCollapseIds = readStrings(el);
		el = tag.getChild("TestCaseCollapseIds", 0);
		if (el != null)
			testCaseCollapseIds = readStrings(el);
		el = tag.getChild("UserStoryConversationCollapseIds", 0);
		if (el != null)
			userStoryConversationCollapseIds = readStrings(el);
		el = tag.getChild("DefaultInteractionDiagramLayoutOptions", 0);
		if (el != null)
			defaultInteractionDiagramLayoutOptions = readLayoutSettings(el);
		el = tag.getChild("InteractionDiagramLayoutOptions", 0);
		if (el != null)
			interactionDiagramLayoutOptions = readLayoutSettings(el);
		el = tag.getChild("WireframeDeviceBorderVisible", 0);
		if (el != null)
			wireframeDeviceBorderVisible = el.getAttribute("value", wireframeDeviceBorderVisible);
		el = tag.getChild("PinFrom", 0);
		if (el != null)
			pinFrom = el.getAttribute("value", pinFrom);
		el = tag.getChild("PinTo", 0);
		if (el != null)
			pinTo = el.getAttribute("value", pinTo);
		el = tag.getChild("AutoSyncRoleName", 0);
		if (el != null)
			autoSyncRoleName = el.getAttribute("value", autoSyncRoleName);
		el = tag.getChild("ShowColumnType", 0);
		if (el != null)
			showColumnType = el.getAttribute("value", showColumnType);
		el = tag.getChild("AutoGenerateRoleName", 0);
		if (el != null)
			autoGenerateRoleName = el.getAttribute("value", autoGenerateRoleName);
		el = tag.getChild("ShowMessagesOperationSignatureForSeqAndCommDiagram", 0);
		if (el != null)
			showMessagesOperationSignatureForSeqAndCommDiagram = el.getAttribute("value", showMessagesOperationSignatureForSeqAndCommDiagram);
		el = tag.getChild("ShowEnterpriseArchitectureProgressStatus", 0);
		if (el != null)
			showEnterpriseArchitectureProgressStatus = el.getAttribute("value", showEnterpriseArchitectureProgressStatus);
		el = tag.getChild("DefaultCopyAction", 0);
		if (el != null)
			defaultCopyAction = (byte) el.getAttribute("value", (int) defaultCopyAction);
		el = tag.getChild("PromptCopyAndPasteTips", 0);
		if (el != null)
			promptCopyAndPasteTips = el.getAttribute("value", promptCopyAndPasteTips);
		el = tag.getChild("ShowCopyToClipboardAsOLE", 0);
		if (el != null)
			showCopyToClipboardAsOLE = el.getAttribute("value", showCopyToClipboardAsOLE);
		el = tag.getChild("AlignmentGuide", 0);
		if (el != null)
			alignmentGuide = (byte) el.getAttribute("value", (int) alignmentGuide);
		el = tag.getChild("DocumentationType", 0);
		if (el != null)
			documentationType = (byte) el.getAttribute("value", (int) documentationType);
		el = tag.getChild("InitialDisplayImageShapeSize", 0);
		if (el != null)
			initialDisplayImageShapeSize = (byte) el.getAttribute("value", (int) initialDisplayImageShapeSize);
		el = tag.getChild("InitialWfWebBrowserShapeSize", 0);
		if (el != null)
			initialWfWebBrowserShapeSize = el.getDimensionAttribute("value", initialWfWebBrowserShapeSize);
		el = tag.getChild("InitialWfDesktopFrameShapeSize", 0);
		if (el != null)
			initialWfDesktopFrameShapeSize = el.getDimensionAttribute("value", initialWfDesktopFrameShapeSize);
		el = tag.getChild("InitialWfAndroidPhoneOrientation", 0);
		if (el != null)
			initialWfAndroidPhoneOrientation = el.getAttribute("value", initialWfAndroidPhoneOrientation);
		el = tag.getChild("InitialWfAndroidTabletOrientation", 0);
		if (el != null)
			initialWfAndroidTabletOrientation = el.getAttribute("value", initialWfAndroidTabletOrientation);
		el = tag.getChild("InitialWfIPhoneOrientation", 0);
		if (el != null)
			initialWfIPhoneOrientation = el.getAttribute("value", initialWfIPhoneOrientation);
		el = tag.getChild("InitialWfIPadOrientation", 0);
		if (el != null)
			initialWfIPadOrientation = el.getAttribute("value", initialWfIPadOrientation);
		el = tag.getChild("AutoSizeMessageCompletion", 0);
		if (el != null)
			autoSizeMessageCompletion = el.getAttribute("value", autoSizeMessageCompletion);
		el = tag.getChild("MessageCompletionSize", 0);
		if (el != null)
			messageCompletionSize = el.getDimensionAttribute("value", messageCompletionSize);
		el = tag.getChild("ShowMessageCompletionDocumentation", 0);
		if (el != null)
			showMessageCompletionDocumentation = el.getAttribute("value", showMessageCompletionDocumentation);
		el = tag.getChild("UseDefaultUseCaseDetails", 0);
		if (el != null)
			useDefaultUseCaseDetails = el.getAttribute("value", useDefaultUseCaseDetails);
		el = tag.getChild("PromptOpenUIDiagram", 0);
		if (el != null)
			promptOpenUIDiagram = el.getAttribute("value", promptOpenUIDiagram);
		el = tag.getChild("PromptDocComposer12_0", 0);
		if (el != null)
			promptDocComposer12 = el.getAttribute("value", promptDocComposer12);
		el = tag.getChild("UseCaseDetailsTemplateName", 0);
		if (el != null)
			useCaseDetailsTemplateName = el.getAttribute("value", useCaseDetailsTemplateName);
		el = tag.getChild("ShowRowGridLineWithinCompERD", 0);
		if (el != null)
			showRowGridLineWithinCompERD = el.getAttribute("value", showRowGridLineWithinCompERD);
		el = tag.getChild("ShowRowGridLineWithinCompClassDiagram", 0);
		if (el != null)
			showRowGridLineWithinCompClassDiagram = el.getAttribute("value", showRowGridLineWithinCompClassDiagram);
		el = tag.getChild("ShowRowGridLineWithinCompORMDiagram", 0);
		if (el != null)
			showRowGridLineWithinCompORMDiagram = el.getAttribute("value", showRowGridLineWithinCompORMDiagram);
		el = tag.getChild("ShowParentStyle", 0);
		if (el != null)
			showParentStyle = (byte) el.getAttribute("value", (int) showParentStyle);
		el = tag.getChild("ShowFullyQualifiedClassAndPackageNameInToolTip", 0);
		if (el != null)
			showFullyQualifiedClassAndPackageNameInToolTip = el.getAttribute("value", showFullyQualifiedClassAndPackageNameInToolTip);
		el = tag.getChild("ShowBusinessRuleCompletionToolTip", 0);
		if (el != null)
			showBusinessRuleCompletionToolTip = el.getAttribute("value", showBusinessRuleCompletionToolTip);
		el = tag.getChild("CopyAsImageIncludeDiagramFrame", 0);
		if (el != null)
			copyAsImageIncludeDiagramFrame = (byte) el.getAttribute("value", (int) copyAsImageIncludeDiagramFrame);
		el = tag.getChild("BPDShowLaneHeader", 0);
		if (el != null)
			bpdShowLaneHeader = (byte) el.getAttribute("value", (int) bpdShowLaneHeader);
		el = tag.getChild("ActivityDiagramShowPartitionHandle", 0);
		if (el != null)
			activityDiagramShowPartitionHandle = (byte) el.getAttribute("value", (int) activityDiagramShowPartitionHandle);
		el = tag.getChild("ActivityDiagramShowActionCallBehaviorOption", 0);
		if (el != null)
			activityDiagramShowActionCallBehaviorOption = (byte) el.getAttribute("value", (int) activityDiagramShowActionCallBehaviorOption);
		el = tag.getChild("ActivityDiagramControlFlowDisplayOption", 0);
		if (el != null)
			activityDiagramControlFlowDisplayOption = (byte) el.getAttribute("value", (int) activityDiagramControlFlowDisplayOption);
		el = tag.getChild("ActivityDiagramShowObjectNodeType", 0);
		if (el != null)
			activityDiagramShowObjectNodeType = el.getAttribute("value", activityDiagramShowObjectNodeType);
		el = tag.getChild("ShowNestingAlvoTorElementAsParentChildOption", 0);
		if (el != null)
			showNestingAlvoTorElementAsParentChildOption = el.getAttribute("value", showNestingAlvoTorElementAsParentChildOption);
		el = tag.getChild("ActivityDiagramShowActivityEdgeWeight", 0);
		if (el != null)
			activityDiagramShowActivityEdgeWeight = el.getAttribute("value", activityDiagramShowActivityEdgeWeight);
		el = tag.getChild("PointConnectorEndToCompartmentMember", 0);
		if (el != null)
			pointConnectorEndToCompartmentMember = el.getAttribute("value", pointConnectorEndToCompartmentMember);
		el = tag.getChild("InvalidConnectionHandling", 0);
		if (el != null)
			invalidConnectionHandling = (byte) el.getAttribute("value", (int) invalidConnectionHandling);
		el = tag.getChild("AutoExpandParentWhenMoveChildDelay", 0);
		if (el != null)
			autoExpandParentWhenMoveChildDelay = el.getAttribute("value", autoExpandParentWhenMoveChildDelay);
		el = tag.getChild("ForeignKeyConnEndPointAssociatedCol", 0);
		if (el != null)
			foreignKeyConnEndPointAssociatedCol = el.getAttribute("value", foreignKeyConnEndPointAssociatedCol);
		el = tag.getChild("AlignColProperties", 0);
		if (el != null)
			alignColProperties = el.getAttribute("value", alignColProperties);
		el = tag.getChild("ShowColumnUniqueConstraintName", 0);
		if (el != null)
			showColumnUniqueConstraintName = el.getAttribute("value", showColumnUniqueConstraintName);
		el = tag.getChild("ShowColumnNullable", 0);
		if (el != null)
			showColumnNullable = el.getAttribute("value", showColumnNullable);
		el = tag.getChild("ShowExtraColProperties", 0);
		if (el != null)
			showExtraColProperties = el.getAttribute("value", showExtraColProperties);
		el = tag.getChild("BPDShowActivitiesTypeIcon", 0);
		if (el != null)
			bpdShowActivitiesTypeIcon = el.getAttribute("value", bpdShowActivitiesTypeIcon);
		el = tag.getChild("GlobalPalletShowName", 0);
		if (el != null)
			globalPalletShowName = el.getAttribute("value", globalPalletShowName);
		el = tag.getChild("GlobalPalletShowNameForSleek", 0);
		if (el != null)
			globalPalletShowNameForSleek = el.getAttribute("value", globalPalletShowNameForSleek);
		el = tag.getChild("GlobalPalletExpandGroup", 0);
		if (el != null)
			globalPalletExpandGroup = el.getAttribute("value", globalPalletExpandGroup);
		el = tag.getChild("GlobalPalletExpandToolForSleek", 0);
		if (el != null)
			globalPalletExpandToolForSleek = el.getAttribute("value", globalPalletExpandToolForSleek);
		el = tag.getChild("GlobalPalletIconStyle", 0);
		if (el != null)
			globalPalletIconStyle = (byte) el.getAttribute("value", (int) globalPalletIconStyle);
		el = tag.getChild("GlobalPalletGlobalOption", 0);
		if (el != null)
			globalPalletGlobalOption = el.getAttribute("value", globalPalletGlobalOption);
		el = tag.getChild("GlobalPalletWidth", 0);
		if (el != null)
			globalPalletWidth = el.getAttribute("value", globalPalletWidth);
		el = tag.getChild("GlobalPalletTooltipDuration", 0);
		if (el != null)
			globalPalletTooltipDuration = el.getAttribute("value", globalPalletTooltipDuration);
		el = tag.getChild("AddCoveredShapesAsChildrenAfterResize", 0);
		if (el != null)
			addCoveredShapesAsChildrenAfterResize = (byte) el.getAttribute("value", (int) addCoveredShapesAsChildrenAfterResize);
		el = tag.getChild("ShowActivityStateNodeCaption", 0);
		if (el != null)
			showActivityStateNodeCaption = el.getAttribute("value", showActivityStateNodeCaption);
		el = tag.getChild("UseStateNameTab", 0);
		if (el != null)
			useStateNameTab = el.getAttribute("value", useStateNameTab);
		el = tag.getChild("PrimaryKeyNamePattern", 0);
		if (el != null)
			primaryKeyNamePattern = el.getAttribute("value", primaryKeyNamePattern);
		el = tag.getChild("PrimaryKeyConstraintPattern", 0);
		if (el != null)
			primaryKeyConstraintPattern = el.getAttribute("value", primaryKeyConstraintPattern);
		el = tag.getChild("ForeignKeyNamePattern", 0);
		if (el != null)
			foreignKeyNamePattern = el.getAttribute("value", foreignKeyNamePattern);
		el = tag.getChild("ForeignKeyNamePatternCaseHandling", 0);
		if (el != null)
			foreignKeyNamePatternCaseHandling = (byte) el.getAttribute("value", (int) foreignKeyNamePatternCaseHandling);
		el = tag.getChild("ForeignKeyRelationshipPattern", 0);
		if (el != null)
			foreignKeyRelationshipPattern = el.getAttribute("value", foreignKeyRelationshipPattern);
		el = tag.getChild("ErdIndexPattern", 0);
		if (el != null)
			erdIndexPattern = el.getAttribute("value", erdIndexPattern);
		el = tag.getChild("ERDIndexNumOfDigits", 0);
		if (el != null)
			erdIndexNumOfDigits = el.getAttribute("value", erdIndexNumOfDigits);
		el = tag.getChild("UnnamedIndexPattern", 0);
		if (el != null)
			unnamedIndexPattern = el.getAttribute("value", unnamedIndexPattern);
		el = tag.getChild("ERDManyToManyJoinTableDelimiter", 0);
		if (el != null)
			erdManyToManyJoinTableDelimiter = el.getAttribute("value", erdManyToManyJoinTableDelimiter);
		el = tag.getChild("BPDDefaultConnectionPointStyle", 0);
		if (el != null)
			bpdDefaultConnectionPointStyle = (byte) el.getAttribute("value", (int) bpdDefaultConnectionPointStyle);
		el = tag.getChild("BPDDefaultConnectorStyle", 0);
		if (el != null)
			bpdDefaultConnectorStyle = (byte) el.getAttribute("value", (int) bpdDefaultConnectorStyle);
		el = tag.getChild("ShowAssociationRoleStereotypes", 0);
		if (el != null)
			showAssociationRoleStereotypes = el.getAttribute("value", showAssociationRoleStereotypes);
		el = tag.getChild("ShowGenericResourcesOnly", 0);
		if (el != null)
			showGenericResourcesOnly = el.getAttribute("value", showGenericResourcesOnly);
		el = tag.getChild("ResourceCentricInterface", 0);
		if (el != null)
			resourceCentricInterface = (byte) el.getAttribute("value", (int) resourceCentricInterface);
		el = tag.getChild("BPDShowConvertSubProcessTaskWarning", 0);
		if (el != null)
			bpdShowConvertSubProcessTaskWarning = el.getAttribute("value", bpdShowConvertSubProcessTaskWarning);
		el = tag.getChild("ShowComponentOption", 0);
		if (el != null)
			showComponentOption = (byte) el.getAttribute("value", (int) showComponentOption);
		el = tag.getChild("ShowArtifactOption", 0);
		if (el != null)
			showArtifactOption = (byte) el.getAttribute("value", (int) showArtifactOption);
		el = tag.getChild("DefaultParameterDirection", 0);
		if (el != null)
			defaultParameterDirection = (byte) el.getAttribute("value", (int) defaultParameterDirection);
		el = tag.getChild("DefaultWrapClassMember", 0);
		if (el != null)
			defaultWrapClassMember = el.getAttribute("value", defaultWrapClassMember);
		el = tag.getChild("BPDShowID", 0);
		if (el != null)
			bpdShowId = el.getAttribute("value", bpdShowId);
		el = tag.getChild("BPDShowIDOption", 0);
		if (el != null)
			bpdShowIdOption = (byte) el.getAttribute("value", (int) bpdShowIdOption);
		el = tag.getChild("BPDShowIDOption2", 0);
		if (el != null)
			bpdShowIdOption2 = (byte) el.getAttribute("value", (int) bpdShowIdOption2);
		el = tag.getChild("BPDIDPrefix", 0);
		if (el != null)
			bpdIdPrefix = el.getAttribute("value", bpdIdPrefix);
		el = tag.getChild("BPDIDSuffix", 0);
		if (el != null)
			bpdIdSuffix = el.getAttribute("value", bpdIdSuffix);
		el = tag.getChild("BPDIDNumOfDigits", 0);
		if (el != null)
			bpdIdNumOfDigits = el.getAttribute("value", bpdIdNumOfDigits);
		el = tag.getChild("BPDAutoStretchPools", 0);
		if (el != null)
			bpdAutoStretchPools = el.getAttribute("value", bpdAutoStretchPools);
		el = tag.getChild("BPDConnectGatewayWithFlowObjectInDifferentPool", 0);
		if (el != null)
			bpdConnectGatewayWithFlowObjectInDifferentPool = (byte) el.getAttribute("value", (int) bpdConnectGatewayWithFlowObjectInDifferentPool);
		el = tag.getChild("AddDataStoresExtEntitiesToDecomposedDFD", 0);
		if (el != null)
			addDataStoresExtEntitiesToDecomposedDfd = (byte) el.getAttribute("value", (int) addDataStoresExtEntitiesToDecomposedDfd);
		el = tag.getChild("AlwaysShowReferenceAndSubdiagramResource", 0);
		if (el != null)
			alwaysShowReferenceAndSubdiagramResource = el.getAttribute("value", alwaysShowReferenceAndSubdiagramResource);
		el = tag.getChild("CreateGeneralizationDirection", 0);
		if (el != null)
			createGeneralizationDirection = (byte) el.getAttribute("value", (int) createGeneralizationDirection);
		el = tag.getChild("AutoExpandParentWhenMovingChild", 0);
		if (el != null)
			autoExpandParentWhenMovingChild = el.getAttribute("value", autoExpandParentWhenMovingChild);
		el = tag.getChild("SupportMultipleLineAttribute", 0);
		if (el != null)
			supportMultipleLineAttribute = el.getAttribute("value", supportMultipleLineAttribute);
		el = tag.getChild("ShowMessageStereotypeInSeqAndCommDiagram", 0);
		if (el != null)
			showMessageStereotypeInSeqAndCommDiagram = el.getAttribute("value", showMessageStereotypeInSeqAndCommDiagram);
		el = tag.getChild("CreateNewLineKey", 0);
		if (el != null)
			createNewLineKey = (byte) el.getAttribute("value", (int) createNewLineKey);
		el = tag.getChild("DefaultCreateNewLineKey", 0);
		if (el != null)
			defaultCreateNewLineKey = (byte) el.getAttribute("value", (int) defaultCreateNewLineKey);
		el = tag.getChild("ShowParameterNameInOperationSignature", 0);
		if (el != null)
			showParameterNameInOperationSignature = el.getAttribute("value", showParameterNameInOperationSignature);
		el = tag.getChild("TimingFrameFrameNameFont", 0);
		if (el != null)
			timingFrameFrameNameFont = readFont(el, timingFrameFrameNameFont);
		el = tag.getChild("TimingFrameFrameNameColor", 0);
		if (el != null)
			timingFrameFrameNameColor = el.getColor("value", timingFrameFrameNameColor);
		el = tag.getChild("TimingFrameLifelineNameFont", 0);
		if (el != null)
			timingFrameLifelineNameFont = readFont(el, timingFrameLifelineNameFont);
		el = tag.getChild("TimingFrameLifelineNameColor", 0);
		if (el != null)
			timingFrameLifelineNameColor = el.getColor("value", timingFrameLifelineNameColor);
		el = tag.getChild("TimingFrameStateConditionNameFont", 0);
		if (el != null)
			timingFrameStateConditionNameFont = readFont(el, timingFrameStateConditionNameFont);
		el = tag.getChild("TimingFrameStateConditionNameColor", 0);
		if (el != null)
			timingFrameStateConditionNameColor = el.getColor("value", timingFrameStateConditionNameColor);
		el = tag.getChild("TimingFrameTimeMessageFont", 0);
		if (el != null)
			timingFrameTimeMessageFont = readFont(el, timingFrameTimeMessageFont);
		el = tag.getChild("TimingFrameTimeMessageColor", 0);
		if (el != null)
			timingFrameTimeMessageColor = el.getColor("value", timingFrameTimeMessageColor);
		el = tag.getChild("TimingFrameDurationConstraintFont", 0);
		if (el != null)
			timingFrameDurationConstraintFont = readFont(el, timingFrameDurationConstraintFont);
		el = tag.getChild("TimingFrameDurationConstraintColor", 0);
		if (el != null)
			timingFrameDurationConstraintColor = el.getColor("value", timingFrameDurationConstraintColor);
		el = tag.getChild("TimingFrameTickMarkValueFont", 0);
		if (el != null)
			timingFrameTickMarkValueFont = readFont(el, timingFrameTickMarkValueFont);
		el = tag.getChild("TimingFrameTickMarkValueColor", 0);
		if (el != null)
			timingFrameTickMarkValueColor = el.getColor("value", timingFrameTickMarkValueColor);
		el = tag.getChild("TimingFrameStimulusFont", 0);
		if (el != null)
			timingFrameStimulusFont = readFont(el, timingFrameStimulusFont);
		el = tag.getChild("TimingFrameStimulusColor", 0);
		if (el != null)
			timingFrameStimulusColor = el.getColor("value", timingFrameStimulusColor);
		el = tag.getChild("TimingFrameTimeConstraintFont", 0);
		if (el != null)
			timingFrameTimeConstraintFont = readFont(el, timingFrameTimeConstraintFont);
		el = tag.getChild("TimingFrameTimeConstraintColor", 0);
		if (el != null)
			timingFrameTimeConstraintColor = el.getColor("value", timingFrameTimeConstraintColor);
		el = tag.getChild("DefaultStencilShapeCaptionLocation", 0);
		if (el != null)
			defaultStencilShapeCaptionLocation = (byte) el.getAttribute("value", (int) defaultStencilShapeCaptionLocation);
		el = tag.getChild("DefaultRectangleCaptionLocation", 0);
		if (el != null)
			defaultRectangleCaptionLocation = (byte) el.getAttribute("value", (int) defaultRectangleCaptionLocation);
		el = tag.getChild("DefaultOvalCaptionLocation", 0);
		if (el != null)
			defaultOvalCaptionLocation = (byte) el.getAttribute("value", (int) defaultOvalCaptionLocation);
		el = tag.getChild("DefaultPolygonCaptionLocation", 0);
		if (el != null)
			defaultPolygonCaptionLocation = (byte) el.getAttribute("value", (int) defaultPolygonCaptionLocation);
		el = tag.getChild("DefaultFreehandCaptionLocation", 0);
		if (el != null)
			defaultFreehandCaptionLocation = (byte) el.getAttribute("value", (int) defaultFreehandCaptionLocation);
		el = tag.getChild("ShowTransitionTrigger", 0);
		if (el != null)
			showTransitionTrigger = (byte) el.getAttribute("value", (int) showTransitionTrigger);
		el = tag.getChild("DefaultAssociationShowFromRoleName", 0);
		if (el != null)
			defaultAssociationShowFromRoleName = el.getAttribute("value", defaultAssociationShowFromRoleName);
		el = tag.getChild("DefaultAssociationShowFromMultiplicity", 0);
		if (el != null)
			defaultAssociationShowFromMultiplicity = el.getAttribute("value", defaultAssociationShowFromMultiplicity);
		el = tag.getChild("DefaultAssociationShowFromRoleVisibility", 0);
		if (el != null)
			defaultAssociationShowFromRoleVisibility = el.getAttribute("value", defaultAssociationShowFromRoleVisibility);
		el = tag.getChild("DefaultAssociationShowToRoleName", 0);
		if (el != null)
			defaultAssociationShowToRoleName = el.getAttribute("value", defaultAssociationShowToRoleName);
		el = tag.getChild("DefaultShowOwnedAssociationEndAsAttribute", 0);
		if (el != null)
			defaultShowOwnedAssociationEndAsAttribute = el.getAttribute("value", defaultShowOwnedAssociationEndAsAttribute);
		el = tag.getChild("DefaultAssociationShowToMultiplicity", 0);
		if (el != null)
			defaultAssociationShowToMultiplicity = el.getAttribute("value", defaultAssociationShowToMultiplicity);
		el = tag.getChild("DefaultAssociationShowToRoleVisibility", 0);
		if (el != null)
			defaultAssociationShowToRoleVisibility = el.getAttribute("value", defaultAssociationShowToRoleVisibility);
		el = tag.getChild("DefaultAssociationShowStereotypes", 0);
		if (el != null)
			defaultAssociationShowStereotypes = el.getAttribute("value", defaultAssociationShowStereotypes);
		el = tag.getChild("DefaultShowMultiplicityConstraints", 0);
		if (el != null)
			defaultShowMultiplicityConstraints = el.getAttribute("value", defaultShowMultiplicityConstraints);
		el = tag.getChild("DefaultShowOrderedMultiplicityConstraint", 0);
		if (el != null)
			defaultShowOrderedMultiplicityConstraint = el.getAttribute("value", defaultShowOrderedMultiplicityConstraint);
		el = tag.getChild("DefaultShowUniqueMultiplicityConstraint", 0);
		if (el != null)
			defaultShowUniqueMultiplicityConstraint = el.getAttribute("value", defaultShowUniqueMultiplicityConstraint);
		el = tag.getChild("DefaultShowDirection", 0);
		if (el != null)
			defaultShowDirection = el.getAttribute("value", defaultShowDirection);
		el = tag.getChild("RenameConstructorAfterRenameClass", 0);
		if (el != null)
			renameConstructorAfterRenameClass = (byte) el.getAttribute("value", (int) renameConstructorAfterRenameClass);
		el = tag.getChild("MultipleLineClassName", 0);
		if (el != null)
			multipleLineClassName = (byte) el.getAttribute("value", (int) multipleLineClassName);
		el = tag.getChild("ShowActivationsInSeqenceDiagram", 0);
		if (el != null)
			showActivationsInSequenceDiagram = el.getAttribute("value", showActivationsInSequenceDiagram);
		el = tag.getChild("UnlimitedPreview", 0);
		if (el != null)
			unlimitedPreview = el.getAttribute("value", unlimitedPreview);
		el = tag.getChild("ShowRelationshipConnectorsForDroppedModels", 0);
		if (el != null)
			showRelationshipConnectorsForDroppedModels = el.getAttribute("value", showRelationshipConnectorsForDroppedModels);
		el = tag.getChild("SupportHTMLTaggedValue", 0);
		if (el != null)
			supportHTMLTaggedValue = el.getAttribute("value", supportHTMLTaggedValue);
		el = tag.getChild("ShowRichTextContentInPreviewShape", 0);
		if (el != null)
			showRichTextContentInPreviewShape = el.getAttribute("value", showRichTextContentInPreviewShape);
		el = tag.getChild("DefaultHTMLDocFont", 0);
		if (el != null)
			defaultHTMLDocFont = readFont(el, defaultHTMLDocFont);
		el = tag.getChild("DefaultHTMLDocFontColor", 0);
		if (el != null)
			defaultHTMLDocFontColor = el.getColor("value", defaultHTMLDocFontColor);
		el = tag.getChild("ShapeSelectionDetection", 0);
		if (el != null)
			shapeSelectionDetection = (byte) el.getAttribute("value", (int) shapeSelectionDetection);
		el = tag.getChild("ShowAttributeGetterSetter", 0);
		if (el != null)
			showAttributeGetterSetter = el.getAttribute("value", showAttributeGetterSetter);
		el = tag.getChild("DefaultAssociationEndNavigable", 0);
		if (el != null)
			defaultAssociationEndNavigable = (byte) el.getAttribute("value", (int) defaultAssociationEndNavigable);
		el = tag.getChild("DefaultClassVisibility", 0);
		if (el != null)
			defaultClassVisibility = (byte) el.getAttribute("value", (int) defaultClassVisibility);
		el = tag.getChild("DefaultOperationVisibility", 0);
		if (el != null)
			defaultOperationVisibility = (byte) el.getAttribute("value", (int) defaultOperationVisibility);
		el = tag.getChild("DefaultAttributeVisibility", 0);
		if (el != null)
			defaultAttributeVisibility = (byte) el.getAttribute("value", (int) defaultAttributeVisibility);
		el = tag.getChild("DefaultAssociationEndVisibility", 0);
		if (el != null)
			defaultAssociationEndVisibility = (byte) el.getAttribute("value", (int) defaultAssociationEndVisibility);
		el = tag.getChild("CopyAsXMLWithRTFStyle", 0);
		if (el != null)
			copyAsXMLWithRTFStyle = (byte) el.getAttribute("value", (int) copyAsXMLWithRTFStyle);
		el = tag.getChild("CopyAsPDFEncoding", 0);
		if (el != null)
			copyAsPDFEncoding = (byte) el.getAttribute("value", (int) copyAsPDFEncoding);
		el = tag.getChild("AutoRelocateConnector", 0);
		if (el != null)
			autoRelocateConnector = el.getAttribute("value", autoRelocateConnector);
		el = tag.getChild("StopTargetLifelineOnCreateDestroyMessage", 0);
		if (el != null)
			stopTargetLifelineOnCreateDestroyMessage = (byte) el.getAttribute("value", (int) stopTargetLifelineOnCreateDestroyMessage);
		el = tag.getChild("PromptWhenApplyDesignPattern", 0);
		if (el != null)
			promptWhenApplyDesignPattern = el.getAttribute("value", promptWhenApplyDesignPattern);
		el = tag.getChild("ShowAssociatedDiagramNameOfInteration", 0);
		if (el != null)
			showAssociatedDiagramNameOfInteraction = el.getAttribute("value", showAssociatedDiagramNameOfInteraction);
		el = tag.getChild("ScrollConnectorDelay", 0);
		if (el != null)
			scrollConnectorDelay = el.getAttribute("value", scrollConnectorDelay);
		el = tag.getChild("EnableMinimumSize", 0);
		if (el != null)
			enableMinimumSize = el.getAttribute("value", enableMinimumSize);
		el = tag.getChild("FractionalMetrics", 0);
		if (el != null)
			fractionalMetrics = el.getAttribute("value", fractionalMetrics);
		el = tag.getChild("ModelElementNameAlignment", 0);
		if (el != null)
			modelElementNameAlignment = el.getAttribute("value", modelElementNameAlignment);
		el = tag.getChild("ShapePresentationOption", 0);
		if (el != null)
			shapePresentationOption = el.getAttribute("value", shapePresentationOption);
		el = tag.getChild("ShowDFDataStoreType", 0);
		if (el != null)
			showDFDataStoreType = el.getAttribute("value", showDFDataStoreType);
		el = tag.getChild("ShowDFParentDataFlowID", 0);
		if (el != null)
			showDFParentDataFlowID = el.getAttribute("value", showDFParentDataFlowID);
		el = tag.getChild("ShowUseCaseExtensionPoint", 0);
		if (el != null)
			showUseCaseExtensionPoint = el.getAttribute("value", showUseCaseExtensionPoint);
		el = tag.getChild("ShowClassEmptyCompartments", 0);
		if (el != null)
			showClassEmptyCompartments = el.getAttribute("value", showClassEmptyCompartments);
		el = tag.getChild("SuppressImplied1MultiplicityForAttAssEnd", 0);
		if (el != null)
			suppressImplied1MultiplicityForAttAssEnd = el.getAttribute("value", suppressImplied1MultiplicityForAttAssEnd);
		el = tag.getChild("ConnectorLabelOrientation", 0);
		if (el != null)
			connectorLabelOrientation = el.getAttribute("value", connectorLabelOrientation);
		el = tag.getChild("ShowSchemaNameInERD", 0);
		if (el != null)
			showSchemaNameInErd = el.getAttribute("value", showSchemaNameInErd);
		el = tag.getChild("GeneralizationSetNotation", 0);
		if (el != null)
			generalizationSetNotation = (byte) el.getAttribute("value", (int) generalizationSetNotation);
		el = tag.getChild("defaultAttributeType", 0);
		if (el != null)
			defaultAttributeType = el.getAttribute("value", defaultAttributeType);
		el = tag.getChild("AutoSetAttributeType", 0);
		if (el != null)
			autoSetAttributeType = el.getAttribute("value", autoSetAttributeType);
		el = tag.getChild("DefaultColumnType", 0);
		if (el != null)
			defaultColumnType = el.getAttribute("value", defaultColumnType);
		el = tag.getChild("DefaultColumnNullable", 0);
		if (el != null)
			defaultColumnNullable = el.getAttribute("value", defaultColumnNullable);
		el = tag.getChild("AutoSetColumnType", 0);
		if (el != null)
			autoSetColumnType = el.getAttribute("value", autoSetColumnType);
		el = tag.getChild("DecisionMergeNodeConnectionPointStyle", 0);
		if (el != null)
			decisionMergeNodeConnectionPointStyle = (byte) el.getAttribute("value", (int) decisionMergeNodeConnectionPointStyle);
		el = tag.getChild("RenameExtensionPointToFollowExtendUseCase", 0);
		if (el != null)
			renameExtensionPointToFollowExtendUseCase = (byte) el.getAttribute("value", (int) renameExtensionPointToFollowExtendUseCase);
		el = tag.getChild("DocumentationPlayVoiceWhenSelect", 0);
		if (el != null)
			documentationPlayVoiceWhenSelect = el.getAttribute("value", documentationPlayVoiceWhenSelect);
		el = tag.getChild("CreateOneMessagePerDirection", 0);
		if (el != null)
			createOneMessagePerDirection = el.getAttribute("value", createOneMessagePerDirection);
		el = tag.getChild("StoryboardZoomRatio", 0);
		if (el != null)
			storyboardZoomRatio = el.getAttribute("value", storyboardZoomRatio);
		el = tag.getChild("WireframeScenarioLeftDividerLocation", 0);
		if (el != null)
			wireframeScenarioLeftDividerLocation = el.getAttribute("value", wireframeScenarioLeftDividerLocation);
		el = tag.getChild("WireframeScenarioRightDividerLocation", 0);
		if (el != null)
			wireframeScenarioRightDividerLocation = el.getAttribute("value", wireframeScenarioRightDividerLocation);
		el = tag.getChild("FlowOfEventLeftDividerLocation", 0);
		if (el != null)
			flowOfEventLeftDividerLocation = el.getAttribute("value", flowOfEventLeftDividerLocation);
		el = tag.getChild("FlowOfEventBottomDividerLocation", 0);
		if (el != null)
			flowOfEventBottomDividerLocation = el.getAttribute("value", flowOfEventBottomDividerLocation);
		el = tag.getChild("UseCaseNoteLeftDividerLocation", 0);
		if (el != null)
			useCaseNoteLeftDividerLocation = el.getAttribute("value", useCaseNoteLeftDividerLocation);
		el = tag.getChild("UseCaseListDisplayOption", 0);
		if (el != null)
			useCaseListDisplayOption = el.getAttribute("value", useCaseListDisplayOption);
		el = tag.getChild("UseCaseListShowCompleted", 0);
		if (el != null)
			useCaseListShowCompleted = el.getAttribute("value", useCaseListShowCompleted);
		el = tag.getChild("ScenarioShowTestingProcedure", 0);
		if (el != null)
			scenarioShowTestingProcedure = el.getAttribute("value", scenarioShowTestingProcedure);
		el = tag.getChild("FlowOfEventFontSize", 0);
		if (el != null)
			flowOfEventFontSize = el.getAttribute("value", flowOfEventFontSize);
		el = tag.getChild("UeXcelerInfoFontSize", 0);
		if (el != null)
			ueXcelerInfoFontSize = el.getAttribute("value", ueXcelerInfoFontSize);
		el = tag.getChild("DecisionTableFontSize", 0);
		if (el != null)
			decisionTableFontSize = el.getAttribute("value", decisionTableFontSize);
		el = tag.getChild("SampleDataFontSize", 0);
		if (el != null)
			sampleDataFontSize = el.getAttribute("value", sampleDataFontSize);
		el = tag.getChild("TextualAnalysisDataDictionaryFontSize", 0);
		if (el != null)
			textualAnalysisDataDictionaryFontSize = el.getAttribute("value", textualAnalysisDataDictionaryFontSize);
		el = tag.getChild("UseCaseDetailSelectedTab", 0);
		if (el != null)
			useCaseDetailSelectedTab = el.getAttribute("value", useCaseDetailSelectedTab);
		el = tag.getChild("ActorIDPrefix", 0);
		if (el != null)
			actorIdPrefix = el.getAttribute("value", actorIdPrefix);
		el = tag.getChild("ActorIDSuffix", 0);
		if (el != null)
			actorIdSuffix = el.getAttribute("value", actorIdSuffix);
		el = tag.getChild("ActorIDNumOfDigits", 0);
		if (el != null)
			actorIdNumOfDigits = el.getAttribute("value", actorIdNumOfDigits);
		el = tag.getChild("UseCaseIDPrefix", 0);
		if (el != null)
			useCaseIdPrefix = el.getAttribute("value", useCaseIdPrefix);
		el = tag.getChild("UseCaseIDSuffix", 0);
		if (el != null)
			useCaseIdSuffix = el.getAttribute("value", useCaseIdSuffix);
		el = tag.getChild("UseCaseIDNumOfDigits", 0);
		if (el != null)
			useCaseIdNumOfDigits = el.getAttribute("value", useCaseIdNumOfDigits);
		el = tag.getChild("ShowUseCaseID", 0);
		if (el != null)
			showUseCaseId = el.getAttribute("value", showUseCaseId);
		el = tag.getChild("SyncDocOfInterfaceToSubClass", 0);
		if (el != null)
			syncDocOfInterfaceToSubClass = (byte) el.getAttribute("value", (int) syncDocOfInterfaceToSubClass);
		el = tag.getChild("SyncAssociationNameWithAssociationClass", 0);
		if (el != null)
			syncAssociationNameWithAssociationClass = (byte) el.getAttribute("value", (int) syncAssociationNameWithAssociationClass);
		el = tag.getChild("SyncAssociationRoleNameWithReferencedAttributeName", 0);
		if (el != null)
			syncAssociationRoleNameWithReferencedAttributeName = el.getAttribute("value", syncAssociationRoleNameWithReferencedAttributeName);
		el = tag.getChild("DefaultTypeOfSubProcess", 0);
		if (el != null)
			defaultTypeOfSubProcess = (byte) el.getAttribute("value", (int) defaultTypeOfSubProcess);
		el = tag.getChild("ShowSequenceDiagramTextEditor", 0);
		if (el != null)
			showSequenceDiagramTextEditor = el.getAttribute("value", showSequenceDiagramTextEditor);
		el = tag.getChild("SequenceDiagramTextEditorHeight", 0);
		if (el != null)
			sequenceDiagramTextEditorHeight = el.getAttribute("value", sequenceDiagramTextEditorHeight);
		el = tag.getChild("SequenceDiagramTextEditorLinkWithEditor", 0);
		if (el != null)
			sequenceDiagramTextEditorLinkWithEditor = el.getAttribute("value", sequenceDiagramTextEditorLinkWithEditor);
		el = tag.getChild("SequenceDiagramTextEditorCollapsedMode", 0);
		if (el != null)
			sequenceDiagramTextEditorCollapsedMode = (byte) el.getAttribute("value", (int) sequenceDiagramTextEditorCollapsedMode);
		el = tag.getChild("EntityColumnConstraintsPresentation", 0);
		if (el != null)
			entityColumnConstraintsPresentation = (byte) el.getAttribute("value", (int) entityColumnConstraintsPresentation);
		el = tag.getChild("ResizeShapeWhenAddMember", 0);
		if (el != null)
			resizeShapeWhenAddMember = el.getAttribute("value", resizeShapeWhenAddMember);
		el = tag.getChild("PaintConnectorThroughLabel", 0);
		if (el != null)
			paintConnectorThroughLabel = el.getAttribute("value", paintConnectorThroughLabel);
		el = tag.getChild("ShowInOutFlowsInSubLevelDiagram", 0);
		if (el != null)
			showInOutFlowsInSubLevelDiagram = el.getAttribute("value", showInOutFlowsInSubLevelDiagram);
		el = tag.getChild("HighlightConnectorsOfSelectedOrMouseOverShape", 0);
		if (el != null)
			highlightConnectorsOfSelectedOrMouseOverShape = el.getAttribute("value", highlightConnectorsOfSelectedOrMouseOverShape);
		el = tag.getChild("PromptClearFlowOfEventsExtensionPointForUnlinkedExtend", 0);
		if (el != null)
			promptClearFlowOfEventsExtensionPointForUnlinkedExtend = el.getAttribute("value", promptClearFlowOfEventsExtensionPointForUnlinkedExtend);
		el = tag.getChild("ExpandAssociationInlineEditor", 0);
		if (el != null)
			expandAssociationInlineEditor = el.getAttribute("value", expandAssociationInlineEditor);
		el = tag.getChild("LastUseCaseReportFormat", 0);
		if (el != null)
			lastUseCaseReportFormat = (byte) el.getAttribute("value", (int) lastUseCaseReportFormat);
		el = tag.getChild("AutoIncreaseRight", 0);
		if (el != null)
			autoIncreaseRight = el.getAttribute("value", autoIncreaseRight);
		el = tag.getChild("AutoIncreaseBottom", 0);
		if (el != null)
			autoIncreaseBottom = el.getAttribute("value", autoIncreaseBottom);
		el = tag.getChild("EnableDiagramExpandRight", 0);
		if (el != null)
			enableDiagramExpandRight = el.getAttribute("value", enableDiagramExpandRight);
		el = tag.getChild("EnableDiagramExpandBottom", 0);
		if (el != null)
			enableDiagramExpandBottom = el.getAttribute("value", enableDiagramExpandBottom);
		el = tag.getChild("ShowSelriTiaSidePanel", 0);
		if (el != null)
			showSelriTiaSidePanel = el.getAttribute("value", showSelriTiaSidePanel);
		el = tag.getChild("SelriTiaSidePanelNewTopicPanelHeight", 0);
		if (el != null)
			selriTiaSidePanelNewTopicPanelHeight = el.getAttribute("value", selriTiaSidePanelNewTopicPanelHeight);
		el = tag.getChild("SelriTiaSidePanelSelectedShapeOnly", 0);
		if (el != null)
			selriTiaSidePanelSelectedShapeOnly = el.getAttribute("value", selriTiaSidePanelSelectedShapeOnly);
		el = tag.getChild("EastSidePanelWidth", 0);
		if (el != null)
			eastSidePanelWidth = el.getAttribute("value", eastSidePanelWidth);
		el = tag.getChild("ShowBPProcedureEditor", 0);
		if (el != null)
			showBPProcedureEditor = el.getAttribute("value", showBPProcedureEditor);
		el = tag.getChild("BPProcedureEditorHeight", 0);
		if (el != null)
			bpProcedureEditorHeight = el.getAttribute("value", bpProcedureEditorHeight);
		el = tag.getChild("BPProcedureTextEditorCollapsedMode", 0);
		if (el != null)
			bpProcedureTextEditorCollapsedMode = (byte) el.getAttribute("value", (int) bpProcedureTextEditorCollapsedMode);
		el = tag.getChild("ShowSimulacianPanel", 0);
		if (el != null)
			showSimulacianPanel = el.getAttribute("value", showSimulacianPanel);
		el = tag.getChild("SimulacianPanelHeight", 0);
		if (el != null)
			simulacianPanelHeight = el.getAttribute("value", simulacianPanelHeight);
		el = tag.getChild("SimulacianPanelCollapsedMode", 0);
		if (el != null)
			simulacianPanelCollapsedMode = (byte) el.getAttribute("value", (int) simulacianPanelCollapsedMode);
		el = tag.getChild("ShowAnimacianPanel", 0);
		if (el != null)
			showAnimacianPanel = el.getAttribute("value", showAnimacianPanel);
		el = tag.getChild("AnimacianPanelHeight", 0);
		if (el != null)
			animacianPanelHeight = el.getAttribute("value", animacianPanelHeight);
		el = tag.getChild("AnimacianPanelCollapsedMode", 0);
		if (el != null)
			animacianPanelCollapsedMode = (byte) el.getAttribute("value", (int) animacianPanelCollapsedMode);
		el = tag.getChild("ShowJITDeliverablePanel", 0);
		if (el != null)
			showJITDeliverablePanel = el.getAttribute("value", showJITDeliverablePanel);
		el = tag.getChild("JITDeliverablePanelHeight", 0);
		if (el != null)
			jitDeliverablePanelHeight = el.getAttribute("value", jitDeliverablePanelHeight);
		el = tag.getChild("JITDeliverablePanelCollapsedMode", 0);
		if (el != null)
			jitDeliverablePanelCollapsedMode = (byte) el.getAttribute("value", (int) jitDeliverablePanelCollapsedMode);
		el = tag.getChild("ViewEditorRatio", 0);
		if (el != null)
			viewEditorRatio = el.getAttribute("value", viewEditorRatio);
		el = tag.getChild("ViewEditorCollapsedMode", 0);
		if (el != null)
			viewEditorCollapsedMode = (byte) el.getAttribute("value", (int) viewEditorCollapsedMode);
		el = tag.getChild("ShowNewMemberInOtherView", 0);
		if (el != null)
			showNewMemberInOtherView = (byte) el.getAttribute("value", (int) showNewMemberInOtherView);
		el = tag.getChild("NeverDeleteModelElementsWithReferencedViews", 0);
		if (el != null)
			neverDeleteModelElementsWithReferencedViews = el.getAttribute("value", neverDeleteModelElementsWithReferencedViews);
		el = tag.getChild("DeleteTaggedValuesOfDeletedTaggedValueDefinitions", 0);
		if (el != null)
			deleteTaggedValuesOfDeletedTaggedValueDefinitions = (byte) el.getAttribute("value", (int) deleteTaggedValuesOfDeletedTaggedValueDefinitions);
		el = tag.getChild("DataBasedXORGatewayMarkersVisible", 0);
		if (el != null)
			dataBasedXORGatewayMarkersVisible = el.getAttribute("value", dataBasedXORGatewayMarkersVisible);
		el = tag.getChild("DrawTextAnnotationOpenRectangleFollowConnectorEnd", 0);
		if (el != null)
			drawTextAnnotationOpenRectangleFollowConnectorEnd = el.getAttribute("value", drawTextAnnotationOpenRectangleFollowConnectorEnd);
		el = tag.getChild("HighlightSelectedConnector", 0);
		if (el != null)
			highlightSelectedConnector = el.getAttribute("value", highlightSelectedConnector);
		el = tag.getChild("ShowHiddenLayerShapeConnectorIndicator", 0);
		if (el != null)
			showHiddenLayerShapeConnectorIndicator = (byte) el.getAttribute("value", (int) showHiddenLayerShapeConnectorIndicator);
		el = tag.getChild("TextualAnalysisGenerateRequirementTextOption", 0);
		if (el != null)
			textualAnalysisGenerateRequirementTextOption = (byte) el.getAttribute("value", (int) textualAnalysisGenerateRequirementTextOption);
		el = tag.getChild("TextualAnalysisHighlightBackground", 0);
		if (el != null)
			textualAnalysisHighlightBackground = el.getColor("value", textualAnalysisHighlightBackground);
		el = tag.getChild("TextualAnalysisHighlightForeground", 0);
		if (el != null)
			textualAnalysisHighlightForeground = el.getColor("value", textualAnalysisHighlightForeground);
		el = tag.getChild("TextualAnalysisHighlightSelectionBackground", 0);
		if (el != null)
			textualAnalysisHighlightSelectionBackground = el.getColor("value", textualAnalysisHighlightSelectionBackground);
		el = tag.getChild("TextualAnalysisHighlightSelectionForeground", 0);
		if (el != null)
			textualAnalysisHighlightSelectionForeground = el.getColor("value", textualAnalysisHighlightSelectionForeground);
		el = tag.getChild("NumberOfStereotypesShowOnPopupMenu", 0);
		if (el != null)
			numberOfStereotypesShowOnPopupMenu = el.getAttribute("value", numberOfStereotypesShowOnPopupMenu);
		el = tag.getChild("DefaultClassAttributeMultiplicity", 0);
		if (el != null)
			defaultClassAttributeMultiplicity = el.getAttribute("value", defaultClassAttributeMultiplicity);
		el = tag.getChild("DefaultClassAttributeMultiplicityOrdered", 0);
		if (el != null)
			defaultClassAttributeMultiplicityOrdered = el.getAttribute("value", defaultClassAttributeMultiplicityOrdered);
		el = tag.getChild("DefaultClassAttributeMultiplicityUnique", 0);
		if (el != null)
			defaultClassAttributeMultiplicityUnique = el.getAttribute("value", defaultClassAttributeMultiplicityUnique);
		el = tag.getChild("LineJumpSize", 0);
		if (el != null)
			lineJumpSize = (byte) el.getAttribute("value", (int) lineJumpSize);
		el = tag.getChild("ForeignKeyArrowHeadSize", 0);
		if (el != null)
			foreignKeyArrowHeadSize = (byte) el.getAttribute("value", (int) foreignKeyArrowHeadSize);
		el = tag.getChild("ShowTableRecordEditor", 0);
		if (el != null)
			showTableRecordEditor = el.getAttribute("value", showTableRecordEditor);
		el = tag.getChild("TableRecordEditorHeight", 0);
		if (el != null)
			tableRecordEditorHeight = el.getAttribute("value", tableRecordEditorHeight);
		el = tag.getChild("TableRecordEditorCollapsedMode", 0);
		if (el != null)
			tableRecordEditorCollapsedMode = (byte) el.getAttribute("value", (int) tableRecordEditorCollapsedMode);
		el = tag.getChild("ViewEditorColumnWidth", 0);
		if (el != null)
			viewEditorColumnWidth = readInts(el);
		el = tag.getChild("StateShowPrePostconditionAndbodyOfInternalActivities", 0);
		if (el != null)
			stateShowPrePostconditionAndBodyOfInternalActivities = el.getAttribute("value", stateShowPrePostconditionAndBodyOfInternalActivities);
		el = tag.getChild("BusinessRuleSynchronizeSelection", 0);
		if (el != null)
			businessRuleSynchronizeSelection = el.getAttribute("value", businessRuleSynchronizeSelection);
		el = tag.getChild("BusinessRuleIDPrefix", 0);
		if (el != null)
			businessRuleIDPrefix = el.getAttribute("value", businessRuleIDPrefix);
		el = tag.getChild("BusinessRuleIDSuffix", 0);
		if (el != null)
			businessRuleIdSuffix = el.getAttribute("value", businessRuleIdSuffix);
		el = tag.getChild("BusinessRuleIDNumOfDigits", 0);
		if (el != null)
			businessRuleIdNumOfDigits = el.getAttribute("value", businessRuleIdNumOfDigits);
		el = tag.getChild("BusinessRuleDisplayOption", 0);
		if (el != null)
			businessRuleDisplayOption = (byte) el.getAttribute("value", (int) businessRuleDisplayOption);
		el = tag.getChild("BusinessProcessDiagramDefaultLanguage", 0);
		if (el != null)
			businessProcessDiagramDefaultLanguage = el.getAttribute("value", businessProcessDiagramDefaultLanguage);
		el = tag.getChild("DefaultGridDiagramIncludeDependentProject", 0);
		if (el != null)
			defaultGridDiagramIncludeDependentProject = el.getAttribute("value", defaultGridDiagramIncludeDependentProject);
		el = tag.getChild("MatrixDiagramIncludeChildView", 0);
		if (el != null)
			matrixDiagramIncludeChildView = el.getAttribute("value", matrixDiagramIncludeChildView);
		el = tag.getChild("ReportDiagramDefaultApplyUserLanguage", 0);
		if (el != null)
			reportDiagramDefaultApplyUserLanguage = el.getAttribute("value", reportDiagramDefaultApplyUserLanguage);
		el = tag.getChild("DocComposerShowAllModelTypesForTemplateXml", 0);
		if (el != null)
			docComposerShowAllModelTypesForTemplateXml = el.getAttribute("value", docComposerShowAllModelTypesForTemplateXml);
		el = tag.getChild("ShowPackageNameStyle", 0);
		if (el != null)
			showPackageNameStyle = (byte) el.getAttribute("value", (int) showPackageNameStyle);
		el = tag.getChild("ReportDiagramWarnDisableGenerateCoverPage", 0);
		if (el != null)
			reportDiagramWarnDisableGenerateCoverPage = el.getAttribute("value", reportDiagramWarnDisableGenerateCoverPage);
		el = tag.getChild("ReportDiagramDeleteSameGroupCombinedTemplate", 0);
		if (el != null)
			reportDiagramDeleteSameGroupCombinedTemplate = (byte) el.getAttribute("value", (int) reportDiagramDeleteSameGroupCombinedTemplate);
		el = tag.getChild("ReportDiagramRepeatTableHeader", 0);
		if (el != null)
			reportDiagramRepeatTableHeader = el.getAttribute("value", reportDiagramRepeatTableHeader);
		el = tag.getChild("ReportDiagramTemplateFolder", 0);
		if (el != null)
			reportDiagramTemplateFolder = el.getAttribute("value", reportDiagramTemplateFolder);
		el = tag.getChild("ReportDiagramStylesMaxLevel", 0);
		if (el != null)
			reportDiagramStylesMaxLevel = el.getAttribute("value", reportDiagramStylesMaxLevel);
		el = tag.getChild("ReportDiagramStylesLevelStyles", 0);
		if (el != null)
			reportDiagramStylesLevelStyles = readStrings(el);
		el = tag.getChild("ReportDiagramStylesLevelFormats", 0);
		if (el != null)
			reportDiagramStylesLevelFormats = readInts(el);
		el = tag.getChild("HighlightGlossary", 0);
		if (el != null)
			highlightGlossary = el.getAttribute("value", highlightGlossary);
		el = tag.getChild("HighlightGlossaryColorType", 0);
		if (el != null)
			highlightGlossaryColorType = (byte) el.getAttribute("value", (int) highlightGlossaryColorType);
		el = tag.getChild("HighlightGlossaryColor", 0);
		if (el != null)
			highlightGlossaryColor = el.getColor("value", highlightGlossaryColor);
		el = tag.getChild("ExpandedSubProcessDiagramContent", 0);
		if (el != null)
			expandedSubProcessDiagramContent = (byte) el.getAttribute("value", (int) expandedSubProcessDiagramContent);
		el = tag.getChild("DefaultAutoExtendActivations", 0);
		if (el != null)
			defaultAutoExtendActivations = el.getAttribute("value", defaultAutoExtendActivations);
		el = tag.getChild("ShowWorkflowmaticPanel", 0);
		if (el != null)
			showWorkflowmaticPanel = el.getAttribute("value", showWorkflowmaticPanel);
		el = tag.getChild("WorkflowmaticPanelHeight", 0);
		if (el != null)
			workflowmaticPanelHeight = el.getAttribute("value", workflowmaticPanelHeight);
		el = tag.getChild("WorkflowmaticPanelCollapsedMode", 0);
		if (el != null)
			workflowmaticPanelCollapsedMode = (byte) el.getAttribute("value", (int) workflowmaticPanelCollapsedMode);
		el = tag.getChild("DefaultRuleFamilyShowPattern", 0);
		if (el != null)
			defaultRuleFamilyShowPattern = el.getAttribute("value", defaultRuleFamilyShowPattern);
		el = tag.getChild("ShowRuleFamilyTable", 0);
		if (el != null)
			showRuleFamilyTable = el.getAttribute("value", showRuleFamilyTable);
		el = tag.getChild("RuleFamilyTableCollapsedMode", 0);
		if (el != null)
			ruleFamilyTableCollapsedMode = (byte) el.getAttribute("value", (int) ruleFamilyTableCollapsedMode);
		el = tag.getChild("RuleFamilyTableHeight", 0);
		if (el != null)
			ruleFamilyTableHeight = el.getAttribute("value", ruleFamilyTableHeight);
		el = tag.getChild("RuleFamilyTableFontSize", 0);
		if (el != null)
			ruleFamilyTableFontSize = el.getAttribute("value", ruleFamilyTableFontSize);
		el = tag.getChild("DisableMouseGesture", 0);
		if (el != null)
			disableMouseGesture = el.getAttribute("value", disableMouseGesture);
		el = tag.getChild("ShowLogicalViewSelectorWhenNamingNewDiagram", 0);
		if (el != null)
			showLogicalViewSelectorWhenNamingNewDiagram = el.getAttribute("value", showLogicalViewSelectorWhenNamingNewDiagram);
		el = tag.getChild("ShowDiagramElementTooltip", 0);
		if (el != null)
			showDiagramElementTooltip = el.getAttribute("value", showDiagramElementTooltip);
		el = tag.getChild("ShowUseCaseStatus", 0);
		if (el != null)
			showUseCaseStatus = el.getAttribute("value", showUseCaseStatus);
		el = tag.getChild("ExpandCollapseAutoLayoutNeighborNodes", 0);
		if (el != null)
			expandCollapseAutoLayoutNeighborNodes = el.getAttribute("value", expandCollapseAutoLayoutNeighborNodes);
		el = tag.getChild("MatrixDiagramIncludeChildRecursively", 0);
		if (el != null)
			matrixDiagramIncludeChildRecursively = el.getAttribute("value", matrixDiagramIncludeChildRecursively);
		el = tag.getChild("AutoResizeParentWhenResizingChild", 0);
		if (el != null)
			autoResizeParentWhenResizingChild = el.getAttribute("value", autoResizeParentWhenResizingChild);
		el = tag.getChild("ERDIndexPatternSyncAutomatically", 0);
		if (el != null)
			erdIndexPatternSyncAutomatically = el.getAttribute("value", erdIndexPatternSyncAutomatically);
		el = tag.getChild("ApplyNicknameToReferencedProjects", 0);
		if (el != null)
			applyNicknameToReferencedProjects = (byte) el.getAttribute("value", (int) applyNicknameToReferencedProjects);
		el = tag.getChild("GridDiagramFontSize", 0);
		if (el != null)
			gridDiagramFontSize = el.getAttribute("value", gridDiagramFontSize);
		el = tag.getChild("UseCaseListSortingColumn", 0);
		if (el != null)
			useCaseListSortingColumn = el.getAttribute("value", useCaseListSortingColumn);
		el = tag.getChild("UseCaseListSortingAscending", 0);
		if (el != null)
			useCaseListSortingAscending = el.getAttribute("value", useCaseListSortingAscending);
		el = tag.getChild("ActorListSortingColumn", 0);
		if (el != null)
			actorListSortingColumn = el.getAttribute("value", actorListSortingColumn);
		el = tag.getChild("ActorListSortingAscending", 0);
		if (el != null)
			actorListSortingAscending = el.getAttribute("value", actorListSortingAscending);
		el = tag.getChild("RequirementListSortingColumn", 0);
		if (el != null)
			requirementListSortingColumn = el.getAttribute("value", requirementListSortingColumn);
		el = tag.getChild("RequirementListSortingAscending", 0);
		if (el != null)
			requirementListSortingAscending = el.getAttribute("value", requirementListSortingAscending);
		readFontModels(tag.getChild("ShapeElementFontModel", 0), true);
		readFontModels(tag.getChild("ConnectorElementFontModel", 0), false);
		el = tag.getChild("ToolbarStereotype", 0);
		if (el != null) {
			for (XmlElement itemTag : iterable(el)) {
				NamedItem item = new NamedItem();
				item.setLabel(itemTag.getAttribute("ID", (String) null));
				item.setName(itemTag.getAttribute("ModelType", (String) null));
				XmlElement valueTag = itemTag.getChild("Stereotypes", 0);
				item.setItems(valueTag == null ? new String[0] : readStrings(valueTag));
				toolbarStereotypes.add(item);
			}
			toolbarStereotypesChanged = true;
		}
		el = tag.getChild("AutoAttributeType", 0);
		if (el != null) {
			for (XmlElement itemTag : iterable(el)) {
				PlainNameSet item = new PlainNameSet();
				readNameSet(itemTag, item);
				autoAttributeTypes.add(item);
			}
			attributeTypesDirty = true;
		}
		el = tag.getChild("AutoColumnType", 0);
		if (el != null) {
			for (XmlElement itemTag : iterable(el)) {
				FlaggedNameSet item = new FlaggedNameSet();
				readNameSet(itemTag, item);
				item.setFlagged(itemTag.getAttribute("Nullable", false));
				autoColumnTypes.add(item);
			}
			columnTypesDirty = true;
		}
		el = tag.getChild("IdGeneratorFormatModel", 0);
		if (el != null) {
			for (XmlElement itemTag : iterable(el)) {
				ModelTypeDefaults item = new ModelTypeDefaults();
				item.setType(itemTag.getAttribute("ID", (String) null));
				item.setLabel(itemTag.getAttribute("Prefix", (String) null));
				item.setPriority(itemTag.getAttribute("NumOfDigits", 0));
				item.setDefaultValue(itemTag.getAttribute("Suffix", (String) null));
				item.setEnabled(itemTag.getAttribute("Guid", false));
				formatModels.add(item);
			}
			formatModelArrayStale = true;
		}
	}

	private static Iterable<XmlElement> iterable(XmlElement listTag) {
		List<XmlElement> items = new ArrayList<XmlElement>();
		for (Iterator<XmlElement> it = listTag.getChildren("content"); it.hasNext();)
			items.add(it.next());
		return items;
	}

	private static Font readFont(XmlElement fontTag, Font def) {
		String name = fontTag.getAttribute("name", (String) null);
		if (name == null)
			return def;
		return new Font(name, fontTag.getAttribute("style", Font.PLAIN), fontTag.getAttribute("size", 11));
	}

	private static String[] readStrings(XmlElement arrayTag) {
		List<String> values = new ArrayList<String>();
		for (XmlElement item : iterable(arrayTag))
			values.add(item.getAttribute("value", (String) null));
		return values.toArray(new String[0]);
	}

	private static int[] readInts(XmlElement arrayTag) {
		List<XmlElement> items = (List<XmlElement>) iterable(arrayTag);
		int[] values = new int[items.size()];
		for (int i = 0; i < values.length; i++)
			values[i] = items.get(i).getAttribute("value", 0);
		return values;
	}

	private static LayoutSettings readLayoutSettings(XmlElement optionsTag) {
		LayoutSettings settings = new LayoutSettings();
		settings.setRealTimeLayout(optionsTag.getAttribute("RealTimeLayout", settings.isRealTimeLayout()));
		settings.setHandleLabelsWhenLayout(optionsTag.getAttribute("HandleLabelsWhenLayout", settings.isHandleLabelsWhenLayout()));
		settings.setLifelineSpacing(optionsTag.getAttribute("LifelineSpacing", settings.getLifelineSpacing()));
		settings.setMessageSpacing(optionsTag.getAttribute("MessageSpacing", settings.getMessageSpacing()));
		settings.setAbsoluteLifelineSpacingDistance(optionsTag.getAttribute("AbsoluteLifelineSpacingDistance", settings.getAbsoluteLifelineSpacingDistance()));
		settings.setAbsoluteMessageSpacingDistance(optionsTag.getAttribute("AbsoluteMessageSpacingDistance", settings.getAbsoluteMessageSpacingDistance()));
		return settings;
	}

	private static void readNameSet(XmlElement itemTag, NameSet item) {
		item.setPrimaryText(itemTag.getAttribute("ID", (String) null));
		item.setSecondaryText(itemTag.getAttribute("Name", (String) null));
		item.setTertiaryText(itemTag.getAttribute("Type", (String) null));
		item.setQuaternaryText(itemTag.getAttribute("DefaultValue", (String) null));
	}

	private void readFontModels(XmlElement modelTag, boolean shapes) {
		if (modelTag == null)
			return;
		for (XmlElement itemTag : iterable(modelTag)) {
			ShapeStyle model = new ShapeStyle(itemTag.getAttribute("ID", (String) null));
			XmlElement fontTag = itemTag.getChild("Font", 0);
			if (fontTag != null)
				model.setDefaultFont(readFont(fontTag, null));
			model.setColor(itemTag.getColor("Color", null));
			model.setSeparator(itemTag.getAttribute("ModelElementNameAlignment", model.getSeparator()));
			fontTag = itemTag.getChild("CompartmentFont", 0);
			if (fontTag != null)
				model.setFont(readFont(fontTag, null));
			if (shapes)
				shapeElementFontModels.add(model);
			else
				connectorElementFontModels.add(model);
		}
		if (shapes)
			shapeElementFontModelSet = true;
		else
			connectorElementFontModelSet = true;
	}

    // the use case and requirement lists' options

    /** The use case list's layout: '\0' by priority, '\u0001' by rank, '\u0002' by status. */
    private char useCaseListMode = '\0';
    private boolean showCompletedByDefault = true;
    private int listFontSize = 12;

    public char getInitialSortColumn() {
        return useCaseListMode;
    }

    public void setMode(char mode) {
        this.useCaseListMode = mode;
    }

    public boolean isShowCompletedByDefault() {
        return showCompletedByDefault;
    }

    public void setShowCompletedByDefault(boolean show) {
        this.showCompletedByDefault = show;
    }

    /** The lists' font size, in points. */
    public int getFontSize() {
        return listFontSize;
    }

    public void setFontSize(int size) {
        this.listFontSize = size;
    }
}
