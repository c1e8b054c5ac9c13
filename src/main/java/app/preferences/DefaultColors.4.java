package app.preferences;

import app.base2.XmlBoundBean;
import app.diagram7.ShapeStyle;
import app.util.Logger;
import java.awt.Color;
import java.awt.Font;
import java.util.ArrayList;
import java.util.Collection;

/**
 * Preferences.
 * <p>
 * To customize the default look of diagrams.
 */
public class DefaultColors extends XmlBoundBean {

    // List of static variables
    public static final boolean alignToGridDefault = false;
    /**
     * Each *Key string equals the property name that the matching setter passes to
     * firePropertyChange. For example, defaultConnectorStyleKey and setConnectorStyle both use
     * "DefaultConnectorStyle". The setters pass literals rather than these constants, so renaming
     * one side alone would leave listeners that filter on the constant without events.
     */
    public static final String alignToGridKey = "AlignToGrid";

    public static final boolean unlimitedUndoDefault = false;
    public static final String unlimitedUndoKey = "UnlimitedUndo";

    public static final int undoLimitDefault = 30;
    public static final String undoLimitKey = "UndoLimit";

    public static final int DEFAULT_RESOURCE_CENTRIC_DELAY = 750;
    public static final String SHOW_RESOURCE_CENTRIC_DELAY_KEY = "ShowResourceCentricDelay";

    public static final int AUTO_HIDE_RESOURCE_CENTRIC_DELAY = 1500;
    public static final String autoHideResourceCentricKey = "AutoHideResourceCentric";

    public static final byte FlowDisplayZero = 0;
    public static final byte FlowDisplayOne = 1;
    public static final byte FlowDisplayTwo = 2;
    public static final byte DEFAULT_VISIBILITY_STYLE = (byte) 1;
    public static final String classVisibilityStyleKey = "ClassVisibilityStyle";

    public static final byte CONNECTION_POINT_STYLE_NONE = (byte) 0;
    public static final byte CONNECTION_POINT_STYLE_ALT = (byte) 1;
    public static final byte CONNECTION_POINT_STYLE_OPEN = (byte) 2;
    /**
     * The default is 0, the same value as CONNECTION_POINT_STYLE_NONE.
     */
    public static final byte CONNECTION_POINT_STYLE_DEFAULT = (byte) 0;
    public static final String DEFAULT_CONNECTION_POINT_STYLE_KEY = "DefaultConnectionPointStyle";

    public static final byte CONNECTOR_STYLE_NONE = (byte) 0;
    public static final byte CONNECTOR_STYLE_ARROW = (byte) 2;
    public static final byte CONNECTOR_STYLE_CROSS = (byte) 3;
    public static final byte CONNECTOR_STYLE_CLOSED = (byte) 4;
    public static final byte DEFAULT_CONNECTOR_STYLE = (byte) 1;
    public static final String defaultConnectorStyleKey = "DefaultConnectorStyle";

    public static final byte LINE_JUMPS_NONE = (byte) 0;
    public static final byte LINE_JUMPS_ARC = (byte) 1;
    public static final byte LINE_JUMPS_GAP = (byte) 2;
    public static final byte LINE_JUMPS_SQUARE = (byte) 3;
    /**
     * The default is 0, the same value as LINE_JUMPS_NONE, so line jumps start off.
     */
    public static final byte DEFAULT_LINE_JUMPS = (byte) 0;
    public static final String defaultLineJumpsKey = "DefaultLineJumps";

    public static final Font DEFAULT_DIALOG_FONT = new Font("Dialog", Font.PLAIN, 11);
    public static final String DEFAULT_CONNECTOR_FONT_KEY = "DefaultConnectorFont";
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

    public static final Font DefaultFontDefault = new Font("Dialog", Font.PLAIN, 11);
    public static final String defaultFontKey = "DefaultFont";
    public static final Color DefaultFontColorDefault = new Color(0, 0, 0);
    public static final String defaultFontColorKey = "DefaultFontColor";

    /**
     * The compartment font default is null. getCompartmentFont therefore returns null until
     * setCompartmentFont is called, and callers must handle that.
     */
    public static final Font DEFAULT_COMPARTMENT_FONT = null;
    public static final String defaultCompartmentFontKey = "DefaultCompartmentFont";

    /**
     * These are the event names for the two model lists. An add carries the model as the new value
     * and a remove carries it as the old value.
     */
    public static final String shapeElementFontModelAddedKey = "ShapeElementFontModelAdded";
    public static final String shapeElementFontModelRemovedKey = "ShapeElementFontModelRemoved";
    public static final String connectorElementFontModelAddedKey = "ConnectorElementFontModelAdded";
    public static final String connectorElementFontModelRemovedKey = "ConnectorElementFontModelRemoved";
    public static final boolean showDiagramAlignmentGuideDefault = true;
    public static final String showDiagramAlignmentGuideKey = "ShowDiagramAlignmentGuide";
    public static final byte SHOW_ATTRIBUTE_NONE = (byte) 0;

    public static final String associationNamePlaceholder = "{association_name}";
    public static final String foreignKeyColumnNamePlaceholder = "{foreign_key_column_name}";

    private byte defaultConnectorStyle = DEFAULT_CONNECTOR_STYLE;
    private byte defaultLineJumps = DefaultColors.DEFAULT_LINE_JUMPS;
    private Font defaultConnectorFont = DefaultColors.DEFAULT_DIALOG_FONT;
    private Color defaultConnectorFontColor = DefaultColors.BLACK;
    private Color defaultDiagramBackground = DefaultColors.DEFAULT_DIAGRAM_BACKGROUND_COLOR;
    private boolean defaultDisplayAsRobustnessAnalysisIcon = DefaultColors.DEFAULT_DISPLAY_AS_ROBUSTNESS_ANALYSIS_ICON;
    private boolean defaultDisplayAsRobustnessAnalysisIconInSequenceDiagram = DefaultColors.DEFAULT_DISPLAY_AS_ROBUSTNESS_ANALYSIS_ICON_IN_SEQUENCE;
    private boolean defaultDisplayAsStereotypeIcon = DefaultColors.DEFAULT_DISPLAY_AS_STEREOTYPE_ICON;
    private Font defaultFont2 = DefaultColors.DefaultFontDefault;
    private Color defaultFontColor = DefaultColors.DefaultFontColorDefault;
    private Font defaultCompartmentFont = DefaultColors.DEFAULT_COMPARTMENT_FONT;
    /**
     * The capacity of 16 only sizes the initial backing array. It does not limit how many models
     * can be added.
     */
    private Collection shapeElementFontModels = new ArrayList(16);
    private ShapeStyle[] shapeElementFontModelArray = null;
    /**
     * The flag starts true so that the cached array is built on the first read.
     */
    private boolean shapeElementFontModelSet = true;
    private Collection connectorElementFontModels = new ArrayList(16);
    private ShapeStyle[] connectorElementFontModelArray = null;
    private boolean connectorElementFontModelSet = true;
    private boolean showDiagramAlignmentGuide = DefaultColors.showDiagramAlignmentGuideDefault;
    /**
     * The byte options below start at 1, while SHOW_ATTRIBUTE_NONE is 0.
     */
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
    private Color gridColor = DefaultColors.GRID_COLOR_DEFAULT;
    private int gridHeight = 10;
    private int gridWidth = 10;
    private boolean showResourceCentric = true;
    private boolean showExtraResourceCentric = false;
    private boolean showGroupResource = true;
    private boolean showModelAssist = true;
    private boolean showNumberInCollaborationDiagram = true;
    private boolean showNumberInSequenceDiagram = true;
    /**
     * The quick preview delay starts at AUTO_HIDE_RESOURCE_CENTRIC_DELAY, which is 1500, rather
     * than at DEFAULT_RESOURCE_CENTRIC_DELAY, which is 750.
     */
    private int quickPreviewInEvneRenDelay = DefaultColors.AUTO_HIDE_RESOURCE_CENTRIC_DELAY;
    private boolean showShapeContentWhenDragging = true;
    private byte textualAnalysisHighlightOption = 0;
    private Font textualAnalysisDefaultFont = DefaultColors.TEXTUAL_ANALYSIS_DEFAULT_FONT;
    private Color textualAnalysisDefaultFontColor = DefaultColors.TextualAnalysisDefaultFontColorDefault;
    private Color defaultShapeBackground = DefaultColors.DefaultShapeBackgroundDefault;
    private Color defaultShapeForeground = DefaultColors.DefaultShapeForegroundDefault;
    private byte clearOppSideInFlowOfEvent = 2;
    private boolean shapeAutoFitSize = false;
    private boolean showStereotypes = true;
    private byte genSequenceDiagramFromUseCaseDescOverwrite = 1;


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
            Logger.e("unknown setting on VPPreference: " + this + ".DefaultConnectorStyle");
        }
    }


    public byte getConnectorStyle() {
        return this.defaultConnectorStyle;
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
            Logger.e("unknown setting on VPPreference: " + this + ".DefaultLineJumps");
        }
    }


    public byte getLineJumps() {
        return this.defaultLineJumps;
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
            Logger.e("unknown setting on VPPreference: " + this + ".DefaultShowAttributeOption");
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
            Logger.e("unknown setting on VPPreference: " + this + ".DefaultShowOperationOption");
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
            Logger.e("unknown setting on VPPreference: " + this + ".DefaultShowEnumerationLiteralOption");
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
            Logger.e("unknown setting on VPPreference: " + this + ".DefaultShowTypeOption");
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
            Logger.e("unknown setting on VPPreference: " + this + ".TextualAnalysisHighlightOption");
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
            Logger.e("unknown setting on VPPreference: " + this + ".ClearOppSideInFlowOfEvent");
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
            Logger.e("unknown setting on VPPreference: " + this + ".GenSequenceDiagramFromUseCaseDescOverwrite");
        }
    }


    public byte getGenSequenceDiagramFromUseCaseDescOverwrite() {
        return this.genSequenceDiagramFromUseCaseDescOverwrite;
    }
}
