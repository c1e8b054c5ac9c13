package app.preferences;

import java.awt.Color;
import java.awt.Font;
import app.base2.XmlBoundBean;
import app.util.Logger;

/**
 * Preference bean that holds diagram and modelling options together with public constants for
 * their defaults and key names. Every setter follows the same order: it saves the current value,
 * assigns the new one, and then calls firePropertyChange with the property name, the old value and
 * the new value. Setters for coded byte options also log codes outside their accepted set, but
 * they do so only after the value is stored.
 */
public class DefaultColors extends XmlBoundBean {
    public static final boolean alignToGridDefault = false;
    public static final int undoLimitDefault = 30;
    public static final String undoLimitKey = "UndoLimit";

    public static final int DEFAULT_RESOURCE_CENTRIC_DELAY = 750;
    public static final String SHOW_RESOURCE_CENTRIC_DELAY_KEY = "ShowResourceCentricDelay";

    /**
     * The auto-hide delay is twice the show delay: 1500 = 2 × 750.
     */
    public static final int AUTO_HIDE_RESOURCE_CENTRIC_DELAY = 1500;
    public static final String autoHideResourceCentricKey = "AutoHideResourceCentric";

    /**
     * These are the three flow display codes 0, 1 and 2, stored as bytes like the other option
     * codes in this class.
     */
    public static final byte FlowDisplayZero = 0;
    public static final byte FlowDisplayOne = 1;
    public static final byte FlowDisplayTwo = 2;

    /**
     * 0x01 is the byte value 1.
     */
    public final static byte DEFAULT_VISIBILITY_STYLE = (byte) 0x01;
    public final static String classVisibilityStyleKey = "ClassVisibilityStyle";

    public static final byte FORMAT_VERSION = (byte) 2;

    /**
     * This is a separate Color object with RGB 0, 0, 0. Color.equals compares colour values, so it
     * equals Color.BLACK, but an == test against Color.BLACK is false.
     */
    public static final Color BLACK = new Color(0, 0, 0);
    public static final String DEFAULT_CONNECTOR_FONT_COLOR_KEY = "DefaultConnectorFontColor";

    /**
     * All three channels are 255, which gives opaque white. The three-argument Color constructor
     * sets alpha to 255.
     */
    public static final Color DEFAULT_DIAGRAM_BACKGROUND_COLOR = new Color(255, 255, 255);
    public static final String DEFAULT_DIAGRAM_BACKGROUND_KEY = "DefaultDiagramBackground";

    public static final boolean DEFAULT_DISPLAY_AS_ROBUSTNESS_ANALYSIS_ICON = true;
    public static final String DEFAULT_DISPLAY_AS_ROBUSTNESS_ANALYSIS_ICON_KEY = "DefaultDisplayAsRobustnessAnalysisIcon";

    public static final boolean DEFAULT_DISPLAY_AS_ROBUSTNESS_ANALYSIS_ICON_IN_SEQUENCE = true;
    public static final String DEFAULT_DISPLAY_AS_ROBUSTNESS_ANALYSIS_ICON_IN_SEQUENCE_KEY = "DefaultDisplayAsRobustnessAnalysisIconInSequenceDiagram";

    public static final boolean DEFAULT_DISPLAY_AS_STEREOTYPE_ICON = false;
    public static final String defaultDisplayAsStereotypeIconKey = "DefaultDisplayAsStereotypeIcon";

    /**
     * "Dialog" is one of Java's logical font names and is mapped to an installed platform font.
     * The font is plain and 11 points in size.
     */
    public static final Font defaultFont = new Font("Dialog", Font.PLAIN, 11);
    public static final boolean DEFAULT_SHOW_CLASS_MEMBER_STEREOTYPE = true;
    public static final String DEFAULT_SHOW_CLASS_MEMBER_STEREOTYPE_KEY = "DefaultShowClassMemberStereotype";

    public static final boolean DEFAULT_CLASS_INTERFACE_BALL = false;
    public static final String DEFAULT_CLASS_INTERFACE_BALL_KEY = "DefaultClassInterfaceBall";

    public static final boolean DEFAULT_CENTER_STATE_CAPTION_VERTICALLY = false;
    public static final String stateDiagramCenterStateCaptionVerticallyKey = "StateDiagramCenterStateCaptionVertically";

    /**
     * These are connector option codes 0 and 1. DEFAULT_OPERATION_OPTION below reuses the second
     * one.
     */
    public static final byte CONNECTOR_DEFAULT_OPTION_ZERO = (byte) 0;
    public static final byte CONNECTOR_DEFAULT_OPTION_ONE = (byte) 1;

    /**
     * The operation codes defined here start at 2. The operation default is not taken from them;
     * it comes from the connector constant above.
     */
    public static final byte OPERATION_OPTION_2 = (byte) 2;
    public static final byte OPERATION_OPTION_3 = (byte) 3;
    /**
     * This aliases CONNECTOR_DEFAULT_OPTION_ONE, so it equals 1. Changing that connector constant
     * also changes this default.
     */
    public static final byte DEFAULT_OPERATION_OPTION = CONNECTOR_DEFAULT_OPTION_ONE;
    public static final String defaultShowOperationOptionKey = "DefaultShowOperationOption";

    public static final String genDiagramFromScenarioOverwriteKey = "GenDiagramFromScenarioOverwrite";

    public static final byte GEN_DIAGRAM_TYPE_0 = 0;
    public static final byte GEN_DIAGRAM_TYPE_1 = 1;
    /**
     * This aliases GEN_DIAGRAM_TYPE_0, so the default diagram type code is 0.
     */
    public static final byte DEFAULT_GEN_DIAGRAM_TYPE = GEN_DIAGRAM_TYPE_0;
    public static final String DEFAULT_GEN_DIAGRAM_TYPE_FROM_SCENARIO_KEY = "DefaultGenDiagramTypeFromScenario";

    public static final byte FLOW_OF_EVENTS_OPTION_0 = 0;
    public static final byte FLOW_OF_EVENTS_OPTION_1 = 1;
    /**
     * This aliases FLOW_OF_EVENTS_OPTION_0, so the default is 0.
     */
    public static final byte DEFAULT_FLOW_OF_EVENTS_OPTION = FLOW_OF_EVENTS_OPTION_0;
    public static final String OVERWRITE_FLOW_OF_EVENTS_KEY = "OverwriteFlowOfEventsWhenSyncFromSequenceDiagram";

    /**
     * These five keys have no paired default constants in this class.
     */
    public static final String FLOW_OF_EVENTS_COLLAPSE_IDS_KEY = "FlowOfEventsCollapseIds";
    public static final String USE_CASE_NOTE_COLLAPSE_IDS_KEY = "UseCaseNoteCollapseIds";
    public static final String BP_PROCEDURE_COLLAPSE_IDS_KEY = "BPProcedureCollapseIds";
    public static final String TEST_CASE_COLLAPSE_IDS_KEY = "TestCaseCollapseIds";
    public static final String USER_STORY_CONVERSATION_COLLAPSE_IDS_KEY = "UserStoryConversationCollapseIds";

    /**
     * The two layout keys differ only by the "Default" prefix in their text, so it is easy to
     * confuse one for the other.
     */
    public static final String DEFAULT_INTERACTION_DIAGRAM_LAYOUT_OPTIONS_KEY = "DefaultInteractionDiagramLayoutOptions";
    public static final String INTERACTION_DIAGRAM_LAYOUT_OPTIONS_KEY = "InteractionDiagramLayoutOptions";

    public static final boolean DEFAULT_WIREFRAME_DEVICE_BORDER_VISIBLE = true;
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

    public static final boolean DEFAULT_SHOW_MESSAGES_OPERATION_SIGNATURE = true;
    public static final String SHOW_MESSAGES_OPERATION_SIGNATURE_KEY = "ShowMessagesOperationSignatureForSeqAndCommDiagram";

    public static final boolean DEFAULT_SHOW_ENTERPRISE_ARCHITECTURE_PROGRESS = true;
    public static final String SHOW_ENTERPRISE_ARCHITECTURE_PROGRESS_KEY = "ShowEnterpriseArchitectureProgressStatus";

    /**
     * There are five copy action codes, 0 through 4. The default below is code 0.
     */
    public static final byte COPY_ACTION_0 = 0;
    public static final byte COPY_ACTION_1 = 1;
    public static final byte COPY_ACTION_2 = 2;
    public static final byte COPY_ACTION_3 = 3;
    public static final byte COPY_ACTION_4 = 4;
    public static final byte DEFAULT_COPY_ACTION = COPY_ACTION_0;
    public static final String DEFAULT_COPY_ACTION_KEY = "DefaultCopyAction";

    public static final boolean DEFAULT_PROMPT_COPY_AND_PASTE_TIPS = true;
    public static final String PROMPT_COPY_AND_PASTE_TIPS_KEY = "PromptCopyAndPasteTips";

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
     * Every instance starts with the same class-level Font and Color objects. AWT Font and Color
     * are immutable, so no instance can change another instance's value through them. Each setter
     * replaces the reference and leaves the shared object unchanged.
     */
    private Font timingFrameFrameNameFont = DefaultColors.timingFrameFrameNameFontDefault;
    private Color timingFrameFrameNameColor = DefaultColors.timingFrameFrameNameColorDefault;
    private Font timingFrameLifelineNameFont = DefaultColors.timingFrameLifelineNameFontDefault;
    private Color timingFrameLifelineNameColor = DefaultColors.timingFrameLifelineNameColorDefault;
    private Font timingFrameStateConditionNameFont = DefaultColors.timingFrameStateConditionNameFontDefault;
    private Color timingFrameStateConditionNameColor = DefaultColors.timingFrameStateConditionNameColorDefault;
    private Font timingFrameTimeMessageFont = DefaultColors.timingFrameTimeMessageFontDefault;
    private Color timingFrameTimeMessageColor = DefaultColors.timingFrameTimeMessageColorDefault;
    private Font timingFrameDurationConstraintFont = DefaultColors.timingFrameDurationConstraintFontDefault;
    private Color timingFrameDurationConstraintColor = DefaultColors.timingFrameDurationConstraintColorDefault;
    private Font timingFrameTickMarkValueFont = DefaultColors.timingFrameTickMarkValueFontDefault;
    private Color timingFrameTickMarkValueColor = DefaultColors.timingFrameTickMarkValueColorDefault;
    private Font timingFrameStimulusFont = DefaultColors.timingFrameStimulusFontDefault;
    private Color timingFrameStimulusColor = DefaultColors.timingFrameStimulusColorDefault;
    private Font timingFrameTimeConstraintFont = DefaultColors.timingFrameTimeConstraintFontDefault;
    private Color timingFrameTimeConstraintColor = DefaultColors.timingFrameTimeConstraintColorDefault;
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
            Logger.e("unknown setting on VPPreference: " + this + ".BPDConnectGatewayWithFlowObjectInDifferentPool");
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
            Logger.e("unknown setting on VPPreference: " + this + ".AddDataStoresExtEntitiesToDecomposedDFD");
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
            Logger.e("unknown setting on VPPreference: " + this + ".CreateGeneralizationDirection");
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
            Logger.e("unknown setting on VPPreference: " + this + ".CreateNewLineKey");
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
            Logger.e("unknown setting on VPPreference: " + this + ".DefaultStencilShapeCaptionLocation");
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
            Logger.e("unknown setting on VPPreference: " + this + ".DefaultRectangleCaptionLocation");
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
            Logger.e("unknown setting on VPPreference: " + this + ".DefaultOvalCaptionLocation");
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
            Logger.e("unknown setting on VPPreference: " + this + ".DefaultPolygonCaptionLocation");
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
            Logger.e("unknown setting on VPPreference: " + this + ".DefaultFreehandCaptionLocation");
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
            Logger.e("unknown setting on VPPreference: " + this + ".ShowTransitionTrigger");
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
}
