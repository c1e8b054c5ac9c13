package app.preferences;

import app.base2.XmlBoundBean;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

public class DefaultColors extends XmlBoundBean {

    // Defaults
    public static final boolean alignToGridDefault = false;
    public static final String alignToGridKey = "AlignToGrid";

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
    
}
