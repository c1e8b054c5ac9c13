package app.preferences;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.util.ArrayList;
import java.util.Collection;
import app.base2.XmlBoundBean;
import app.diagram7.NamedItem;
import app.util.Logger;

/**
 * Preference settings. Each setter stores the new value and fires a property change
 * carrying the previous and the new value.
 */
public class DefaultColors extends XmlBoundBean {

    public static final boolean alignToGridDefault = false;
    public static final String alignToGridKey = "AlignToGrid";

    public static final boolean unlimitedUndoDefault = false;

    public static final int undoLimitDefault = 30;
    public static final String undoLimitKey = "UndoLimit";

    /**
     * Worked value: 250 * 3 = 750.
     */
    public static final int DEFAULT_RESOURCE_CENTRIC_DELAY = 250 * 3;
    public static final byte DEFAULT_VISIBILITY_STYLE = 0x02;
    public static final byte FORMAT_VERSION = 0x01;

    public static final byte settingValueZero = 0x00;
    public static final byte settingValueOne = 0x01;
    public static final byte settingValueTwo = 0x02;

    public static final String defaultFontKey = "DefaultFont";
    /**
     * RGB 0, 0, 0 is black.
     */
    public static final Color DefaultFontColorDefault = new Color(0, 0, 0);
    public static final String defaultFontColorKey = "DefaultFontColor";
    /**
     * A null default: any code reading it must handle null.
     */
    public static final Font DefaultFontDefault = null;

    public static final String defaultCompartmentFontKey = "DefaultCompartmentFont";
    public static final String shapeElementFontModelAddedKey = "ShapeElementFontModelAdded";
    public static final String shapeElementFontModelRemovedKey = "ShapeElementFontModelRemoved";
    public static final String connectorElementFontModelAddedKey = "ConnectorElementFontModelAdded";
    public static final String connectorElementFontModelRemovedKey = "ConnectorElementFontModelRemoved";

    public static final boolean showDiagramAlignmentGuideDefault = true;
    public static final String showDiagramAlignmentGuideKey = "ShowDiagramAlignmentGuide";

    public static final byte defaultShowEnumerationLiteralOption2 = 0x02;
    /**
     * The suffix does not follow the value: Option3 is 0x01 and Option2 is 0x02.
     */
    public static final byte defaultShowEnumerationLiteralOption3 = 0x01;
    public static final String defaultShowEnumerationLiteralOptionKey = "DefaultShowEnumerationLiteralOption";

    public static final boolean defaultShowEnumerationLiteralOptionDefault = true;

    public static final String defaultShowOperationSignatureKey = "DefaultShowOperationSignature";

    public static final byte defaultShowTypeOption0 = 0x00;
    public static final byte defaultShowTypeOption1 = 0x01;
    public static final byte defaultShowTypeOption2 = 0x02;
    /**
     * Same value, 0x01, as defaultShowTypeOption1, so comparing against either matches both.
     */
    public static final byte defaultShowTypeOption3 = 0x01;
    public static final String defaultShowTypeOptionKey = "DefaultShowTypeOption";

    public static final boolean showOwnerDefault = false;
    public static final String defaultShowOwnerKey = "DefaultShowOwner";

    public static final boolean defaultShowOwnerSkipModelDefault = true;
    public static final String defaultShowOwnerSkipModelKey = "DefaultShowOwnerSkipModelInFullyQualifiedOwnerSignature";

    public static final boolean defaultShowTemplateParameterDefault = true;
    public static final String defaultShowTemplateParameterKey = "DefaultShowTemplateParameter";

    public static final boolean graphicsAntialiasingDefault = true;

    public static final String graphicsAntialiasingKey = "GraphicsAntialiasing";

    public static final boolean textAntialiasingDefault = true;
    public static final String textAntialiasingKey = "TextAntialiasing";

    public static final byte alignmentGuideOption1 = 0x01;
    /**
     * Option2 is 0x00 and Option1 is 0x01, so the suffix does not follow the value.
     */
    public static final byte alignmentGuideOption2 = 0x00;
    public static final String alignmentGuideKey = "AlignmentGuide";

    public static final byte documentationTypeOption0 = 0x00;
    public static final byte documentationTypeOption1 = 0x01;
    /**
     * Same value, 0x01, as documentationTypeOption1, so comparisons cannot tell them apart.
     */
    public static final byte documentationTypeOption2 = 0x01;
    public static final String documentationTypeKey = "DocumentationType";

    public static final byte enumValueZeroD = 0x00;
    public static final byte enumValueOneG = 0x01;
    /**
     * Same value, 0x01, as enumValueOneG.
     */
    public static final byte enumValueOneH = 0x01;

    public static final String initialDisplayImageShapeSizeKey = "InitialDisplayImageShapeSize";
    /**
     * A null default: readers must handle null.
     */
    public static final Dimension initialDisplayImageShapeSizeValue = null;
    public static final String initialWfWebBrowserShapeSizeKey = "InitialWfWebBrowserShapeSize";
    /**
     * A null default: readers must handle null.
     */
    public static final Dimension initialWfDesktopFrameShapeSizeDefault = null;
    public static final String initialWfDesktopFrameShapeSizeKey = "InitialWfDesktopFrameShapeSize";
    public static final char charValueZero = 0x0000;
    public static final char charValueOne = 0x0001;
    /**
     * Same value, 0x0001, as charValueOne.
     */
    public static final char charValueOneB = 0x0001;
    public static final String initialWfAndroidPhoneOrientationKey = "InitialWfAndroidPhoneOrientation";
    public static final char charValueZeroB = 0x0000;
    public static final char charValueOneC = 0x0001;
    public static final char charValueZeroC = 0x0000;
    public static final String initialWfAndroidTabletOrientationKey = "InitialWfAndroidTabletOrientation";
    public static final char charValueZeroD = 0x0000;
    public static final char charValueOneD = 0x0001;
    public static final char charValueOneE = 0x0001;
    public static final String initialWfIPhoneOrientationKey = "InitialWfIPhoneOrientation";
    public static final char charValueZeroE = 0x0000;
    public static final char charValueOneF = 0x0001;
    public static final char charValueOneG = 0x0001;
    public static final String initialWfIPadOrientationKey = "InitialWfIPadOrientation";

    public static final boolean autoSizeMessageCompletionDefault = true;
    public static final String autoSizeMessageCompletionKey = "AutoSizeMessageCompletion";

    /**
     * A null default: readers must handle null.
     */
    public static final Dimension messageCompletionSizeDefault = null;
    public static final String messageCompletionSizeKey = "MessageCompletionSize";

    public static final boolean showMessageCompletionDocumentationDefault = true;
    public static final String showMessageCompletionDocumentationKey = "ShowMessageCompletionDocumentation";

    public static final boolean useDefaultUseCaseDetailsDefault = false;
    public static final String useDefaultUseCaseDetailsKey = "UseDefaultUseCaseDetails";

    public static final String foreignKeyRelationshipPatternKey = "ForeignKeyRelationshipPattern";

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
            Logger.e("unknown setting on VPPreference: " + this + ".RenameConstructorAfterRenameClass");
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
            Logger.e("unknown setting on VPPreference: " + this + ".MultipleLineClassName");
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
            Logger.e("unknown setting on VPPreference: " + this + ".ShapeSelectionDetection");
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
            Logger.e("unknown setting on VPPreference: " + this + ".DefaultAssociationEndNavigable");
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
            Logger.e("unknown setting on VPPreference: " + this + ".DefaultClassVisibility");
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
            Logger.e("unknown setting on VPPreference: " + this + ".DefaultOperationVisibility");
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
            Logger.e("unknown setting on VPPreference: " + this + ".DefaultAttributeVisibility");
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
            Logger.e("unknown setting on VPPreference: " + this + ".DefaultAssociationEndVisibility");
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
            Logger.e("unknown setting on VPPreference: " + this + ".CopyAsXMLWithRTFStyle");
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
            Logger.e("unknown setting on VPPreference: " + this + ".CopyAsPDFEncoding");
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
            Logger.e("unknown setting on VPPreference: " + this + ".StopTargetLifelineOnCreateDestroyMessage");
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
            Logger.e("unknown setting on VPPreference: " + this + ".ModelElementNameAlignment");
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
            Logger.e("unknown setting on VPPreference: " + this + ".ShapePresentationOption");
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
            Logger.e("unknown setting on VPPreference: " + this + ".ConnectorLabelOrientation");
        }
    }

    public char getConnectorLabelOrientation() {
        return connectorLabelOrientation;
    }
}
