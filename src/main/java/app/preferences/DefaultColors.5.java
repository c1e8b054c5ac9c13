package app.preferences;

import app.base2.XmlBoundBean;
import app.diagram7.LayoutSettings;
import app.util.Logger;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

// Preference keys and defaults; each setter fires a property change and logs values outside the known options.
public class DefaultColors extends XmlBoundBean {

    public static final boolean alignToGridDefault = false;
    public static final String alignToGridKey = "AlignToGrid";

    public static final boolean unlimitedUndoDefault = false;
    public static final String unlimitedUndoKey = "UnlimitedUndo";

    public static final int undoLimitDefault = 30;

    public static final byte FlowDisplayOne = 0x01;
    public static final byte FlowDisplayTwo = 0x02;

    public static final byte DEFAULT_VISIBILITY_STYLE = FlowDisplayOne;
    public static final String classVisibilityStyleKey = "ClassVisibilityStyle";
    public static final byte CLASS_VISIBILITY_STYLE_NONE = 0x00;
    public static final byte CLASS_VISIBILITY_STYLE_SHORT = 0x01;

    public static final byte FORMAT_VERSION = 0x01 * 0x02;

    public static final byte CONNECTION_POINT_STYLE_NONE = 0;
    public static final String DEFAULT_CONNECTION_POINT_STYLE_KEY = "DefaultConnectionPointStyle";
    public static final byte CONNECTION_POINT_STYLE_DEFAULT = CONNECTION_POINT_STYLE_NONE;
    public static final byte CONNECTION_POINT_STYLE_OPEN = 0x01 * 0x02;

    public static final String defaultConnectorStyleKey = "DefaultConnectorStyle";
    public static final byte CONNECTOR_STYLE_NONE = 0x00;
    public static final byte CONNECTOR_STYLE_PLAIN = 0x01;
    public static final byte CONNECTOR_STYLE_ARROW = 0x02;
    public static final byte CONNECTOR_STYLE_CROSS = 0x03;
    public static final byte DefaultConnectorStyleDefault = CONNECTOR_STYLE_NONE;

    public static final String defaultLineJumpsKey = "DefaultLineJumps";

    public static final Font DEFAULT_DIALOG_FONT = new Font("Dialog", Font.PLAIN, 11);

    public static final String defaultConnectorFontKey = "DefaultConnectorFont";
    public static final Color BLACK = new Color(0, 0, 0);
    public static final String DEFAULT_CONNECTOR_FONT_COLOR_KEY = "DefaultConnectorFontColor";
    public static final Color DEFAULT_DIAGRAM_BACKGROUND_COLOR = new Color(255, 255, 255);
    public static final String DEFAULT_DIAGRAM_BACKGROUND_KEY = "DefaultDiagramBackground";
    public static final boolean DEFAULT_DISPLAY_AS_ROBUSTNESS_ANALYSIS_ICON = true;
    public static final String DEFAULT_DISPLAY_AS_ROBUSTNESS_ANALYSIS_ICON_KEY = "DefaultDisplayAsRobustnessAnalysisIcon";
    public static final boolean DEFAULT_DISPLAY_AS_ROBUSTNESS_ANALYSIS_ICON_IN_SEQUENCE = true;
    public static final String DEFAULT_DISPLAY_AS_ROBUSTNESS_ANALYSIS_ICON_IN_SEQUENCE_KEY = "DefaultDisplayAsRobustnessAnalysisIconInSequenceDiagram";
    public static final boolean DEFAULT_DISPLAY_AS_STEREOTYPE_ICON = false;
    public static final String defaultDisplayAsStereotypeIconKey = "DefaultDisplayAsStereotypeIcon";
    public static final Font defaultFont = new Font("Dialog", Font.PLAIN, 11);

    public static final byte SHOW_ATTRIBUTE_NAME = 0x01;
    public static final byte SHOW_ATTRIBUTE_TYPE = 0x02;
    public static final byte SHOW_ATTRIBUTE_FULL = SHOW_ATTRIBUTE_NAME | SHOW_ATTRIBUTE_TYPE;
    public static final byte SHOW_ATTRIBUTE_DEFAULT = SHOW_ATTRIBUTE_NAME;
    public static final String defaultShowAttributeOptionKey = "DefaultShowAttributeOption";

    public static final boolean DefaultShowAttributeInitValueDefault = true;
    public static final String defaultShowAttributeInitValueKey = "DefaultShowAttributeInitValue";

    public static final boolean DEFAULT_SHOW_ATTRIBUTE_MULTIPLICITY = false;
    public static final String defaultShowAttributeMultiplicityKey = "DefaultShowAttributeMultiplicity";

    public static final boolean DEFAULT_SHOW_CLASS_MEMBER_STEREOTYPE = true;
    public static final String DEFAULT_SHOW_CLASS_MEMBER_STEREOTYPE_KEY = "DefaultShowClassMemberStereotype";
    public static final boolean DEFAULT_CLASS_INTERFACE_BALL = false;
    public static final String DEFAULT_CLASS_INTERFACE_BALL_KEY = "DefaultClassInterfaceBall";
    public static final boolean DEFAULT_CENTER_STATE_CAPTION_VERTICALLY = false;
    public static final String stateDiagramCenterStateCaptionVerticallyKey = "StateDiagramCenterStateCaptionVertically";
    public static final byte CONNECTOR_DEFAULT_OPTION_ZERO = 0;
    public static final byte CONNECTOR_DEFAULT_OPTION_ONE = 1;
    public static final byte OPERATION_OPTION_2 = 2;
    public static final byte OPERATION_OPTION_3 = 3;
    public static final byte DEFAULT_OPERATION_OPTION = CONNECTOR_DEFAULT_OPTION_ONE;
    public static final String defaultShowOperationOptionKey = "DefaultShowOperationOption";

    public static final byte defaultShowEnumerationLiteralOption0 = 0;
    public static final byte defaultShowEnumerationLiteralOption1 = 1;
    public static final byte defaultShowEnumerationLiteralOption2 = 2;
    public static final byte defaultShowEnumerationLiteralOption3 = CONNECTOR_DEFAULT_OPTION_ONE;
    public static final String defaultShowEnumerationLiteralOptionKey = "DefaultShowEnumerationLiteralOption";
    public static final boolean defaultShowEnumerationLiteralOptionDefault = true;

    public static final String defaultShowOperationSignatureKey = "DefaultShowOperationSignature";

    public static final byte defaultShowTypeOption0 = 0;
    public static final byte defaultShowTypeOption1 = 1;
    public static final byte defaultShowTypeOption2 = 2;
    public static final byte defaultShowTypeOption3 = defaultShowTypeOption1;

    public static final String defaultShowTypeOptionKey = "DefaultShowTypeOption";

    public static final boolean defaultShowOwnerDefault = false;
    public static final String defaultShowOwnerKey = "DefaultShowOwner";
    public static final boolean defaultShowOwnerSkipModelDefault = true;
    public static final String defaultShowOwnerSkipModelKey = "DefaultShowOwnerSkipModelInFullyQualifiedOwnerSignature";

    public static final boolean defaultShowTemplateParameterDefault = true;
    public static final String defaultShowTemplateParameterKey = "DefaultShowTemplateParameter";

    public static final boolean graphicsAntialiasingDefault = true;
    public static final String graphicsAntialiasingKey = "GraphicsAntialiasing";

    public static final boolean textAntialiasingDefault = true;
    public static final String textAntialiasingKey = "TextAntialiasing";
    public static final boolean SHOW_GRID_FLAG = false;
    public static final String showGridKey = "ShowGrid";
    public static final Color GRID_COLOR_DEFAULT = Color.LIGHT_GRAY;

    private byte genDiagramFromScenarioOverwrite = 1;

    private byte defaultGenDiagramTypeFromScenario = 0;

    private byte overwriteFlowOfEventsWhenSyncFromSequenceDiagram = 0;

    private String[] flowOfEventsCollapseIds = null;

    private String[] useCaseNoteCollapseIds = null;

    private String[] bpProcedureCollapseIds = null;

    private String[] testCaseCollapseIds = null;

    private String[] userStoryConversationCollapseIds = null;

    private LayoutSettings defaultInteractionDiagramLayoutOptions = new LayoutSettings();

    private LayoutSettings interactionDiagramLayoutOptions = new LayoutSettings();

    private boolean wireframeDeviceBorderVisible = true;

    private boolean pinFrom = false;

    private boolean pinTo = false;

    private boolean autoSyncRoleName = true;

    private boolean showColumnType = true;

    private boolean autoGenerateRoleName = false;

    private boolean showMessagesOperationSignatureForSeqAndCommDiagram = true;

    private boolean showEnterpriseArchitectureProgressStatus = true;

    private byte defaultCopyAction = 0;

    private boolean promptCopyAndPasteTips = true;

    private boolean showCopyToClipboardAsOLE = false;

    private byte alignmentGuide = 0;

    private byte documentationType = 1;

    private byte initialDisplayImageShapeSize = 1;

    private Dimension initialWfWebBrowserShapeSize = initialWfWebBrowserShapeSizeDefault;

    private Dimension initialWfDesktopFrameShapeSize = initialWfDesktopFrameShapeSizeDefault;

    private char initialWfAndroidPhoneOrientation = '\u0001';

    private char initialWfAndroidTabletOrientation = 0;

    private char initialWfIPhoneOrientation = '\u0001';

    private char initialWfIPadOrientation = '\u0001';

    private boolean autoSizeMessageCompletion = true;

    private Dimension messageCompletionSize = messageCompletionSizeDefault;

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
            Logger.e("unknown setting on VPPreference: " + this + ".GenDiagramFromScenarioOverwrite");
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
            Logger.e("unknown setting on VPPreference: " + this + ".DefaultGenDiagramTypeFromScenario");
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
            Logger.e("unknown setting on VPPreference: " + this + ".OverwriteFlowOfEventsWhenSyncFromSequenceDiagram");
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
            Logger.e("unknown setting on VPPreference: " + this + ".DefaultCopyAction");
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
            Logger.e("unknown setting on VPPreference: " + this + ".AlignmentGuide");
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
            Logger.e("unknown setting on VPPreference: " + this + ".DocumentationType");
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
            Logger.e("unknown setting on VPPreference: " + this + ".InitialDisplayImageShapeSize");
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
            Logger.e("unknown setting on VPPreference: " + this + ".InitialWfAndroidPhoneOrientation");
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
            Logger.e("unknown setting on VPPreference: " + this + ".InitialWfAndroidTabletOrientation");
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
            Logger.e("unknown setting on VPPreference: " + this + ".InitialWfIPhoneOrientation");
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
            Logger.e("unknown setting on VPPreference: " + this + ".InitialWfIPadOrientation");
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
            Logger.e("unknown setting on VPPreference: " + this + ".ShowParentStyle");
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
            Logger.e("unknown setting on VPPreference: " + this + ".CopyAsImageIncludeDiagramFrame");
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
            Logger.e("unknown setting on VPPreference: " + this + ".BPDShowLaneHeader");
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
            Logger.e("unknown setting on VPPreference: " + this + ".ActivityDiagramShowPartitionHandle");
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
            Logger.e("unknown setting on VPPreference: " + this + ".ActivityDiagramShowActionCallBehaviorOption");
        }
    }

}
