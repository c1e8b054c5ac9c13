package app.preferences;

import app.base2.XmlBoundBean;
import app.diagram7.KeyValueStore;
import app.util.Logger;
import java.awt.Color;
import java.awt.Font;
import java.util.ArrayList;
import java.util.Collection;

/**
 * Preference bean for diagram and modelling options. The public constants pair each default value
 * with its key string. Each setter stores the new value first and then fires a property change
 * named after the property, passing boxed old and new values. Byte setters then check the value
 * against a fixed set. An unknown value is still kept and only logged.
 */
public class DefaultColors extends XmlBoundBean {

	
	public static final boolean alignToGridDefault = false;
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
	
	public static final byte DEFAULT_VISIBILITY_STYLE = 1;
	
	public static final byte FORMAT_VERSION = 2;
	
	public static final byte CONNECTION_POINT_STYLE_CLOSED = 3;
	public static final byte CONNECTION_POINT_STYLE_HIDDEN = 4;
	public static final byte CONNECTION_POINT_STYLE_ALT = 1;
	
	public static final String defaultConnectorStyleKey = "DefaultConnectorStyle";
	public static final byte CONNECTOR_STYLE_NONE = 0;
	public static final byte CONNECTOR_STYLE_PLAIN = 1;
	public static final byte CONNECTOR_STYLE_ARROW = 2;
	public static final byte CONNECTOR_STYLE_CROSS = 3;
	/**
	 * Defaults to CONNECTOR_STYLE_NONE, which is 0.
	 */
	public static final byte DefaultConnectorStyleDefault = CONNECTOR_STYLE_NONE;
	
	
	public static final String defaultFontKey = "DefaultFont";
	
	/**
	 * Black, the same colour as Color.BLACK, which is used below for the shape foreground.
	 */
	public static final Color DefaultFontColorDefault = new Color(0, 0, 0);
	public static final String defaultFontColorKey = "DefaultFontColor";
	
	/**
	 * Unlike the other font defaults this one is null. Code taking it as a font must handle the
	 * case where no font is set.
	 */
	public static final Font DefaultFontDefault = null;
	
	public static final String defaultCompartmentFontKey = "DefaultCompartmentFont";

	public static final String shapeElementFontModelAddedKey = "ShapeElementFontModelAdded";

	public static final String shapeElementFontModelRemovedKey = "ShapeElementFontModelRemoved";
    
	public static final String connectorElementFontModelAddedKey = "ConnectorElementFontModelAdded";

	public static final String connectorElementFontModelRemovedKey = "ConnectorElementFontModelRemoved";
    
	
	
	
	public static final boolean showDiagramAlignmentGuideDefault = true;
	public static final String showDiagramAlignmentGuideKey = "ShowDiagramAlignmentGuide";
	
	public static final byte SHOW_ATTRIBUTE_NONE = 0;
	public static final byte SHOW_ATTRIBUTE_NAME = 1;
	public static final byte SHOW_ATTRIBUTE_TYPE = 2;
	public static final byte SHOW_ATTRIBUTE_FULL = 3;
	/**
	 * Has the same value as SHOW_ATTRIBUTE_NAME.
	 */
	public static final byte SHOW_ATTRIBUTE_DEFAULT = 1;
	
	
	public static final String defaultShowAttributeOptionKey = "DefaultShowAttributeOption";
	
	public static final boolean DefaultShowAttributeInitValueDefault = true;
	public static final String defaultShowAttributeInitValueKey = "DefaultShowAttributeInitValue";
	
	
	
	public static final String GRID_COLOR_KEY = "GridColor"; 
	
	public static final int GRID_HEIGHT_DEFAULT = 10;
	public static final String GRID_HEIGHT_KEY = "GridHeight";
	

	
	public static final int GRID_WIDTH_DEFAULT = 10;
	public static final String GRID_WIDTH_KEY = "GridWidth";
	

	
	public static final boolean DEFAULT_SHOW_RESOURCE_CENTRIC = true;
	public static final String SHOW_RESOURCE_CENTRIC_KEY = "ShowResourceCentric";
	public static final boolean SHOW_RESOURCE_CENTRIC_OFF = false;
	
	
    
    public static final String ShowExtraResourceCentricKey = "ShowExtraResourceCentric";
    

    
    public static final boolean ShowGroupResourceDefault = true;
    public static final String ShowGroupResourceKey = "ShowGroupResource";
    

    
    public static final boolean SHOW_MODEL_ASSIST_DEFAULT = true;
    public static final String SHOW_MODEL_ASSIST_KEY = "ShowModelAssist";

    
    
    public static final boolean SHOW_NUMBER_IN_COLLABORATION_DIAGRAM_DEFAULT = true;
    public static final String SHOW_NUMBER_IN_COLLABORATION_DIAGRAM_KEY = "ShowNumberInCollaborationDiagram";
    
    
    public static final boolean SHOW_NUMBER_IN_SEQUENCE_DIAGRAM_DEFAULT = true;
    public static final String SHOW_NUMBER_IN_SEQUENCE_DIAGRAM_KEY = "ShowNumberInSequenceDiagram";
    
        
    public static final int SHOW_QUICK_PREVIEW_DELAY_DEFAULT = 1500;
    public static final String SHOW_QUICK_PREVIEW_IN_DIAGRAM_TREE_DELAY_KEY = "ShowQuickPreviewInEvneRenDelay";
    

    
    public static final boolean SHOW_SHAPE_CONTENT_WHEN_DRAGGING_DEFAULT = true;
    public static final String SHOW_SHAPE_CONTENT_WHEN_DRAGGING_KEY = "ShowShapeContentWhenDragging";

    public static final byte TEXTUAL_ANALYSIS_HIGHLIGHT_OPTION_ZERO = 0;
    public static final byte TEXTUAL_ANALYSIS_HIGHLIGHT_OPTION_ONE = 1;
    /**
     * Defaults to option zero.
     */
    public static final byte TEXTUAL_ANALYSIS_HIGHLIGHT_OPTION_DEFAULT = TEXTUAL_ANALYSIS_HIGHLIGHT_OPTION_ZERO;
    public static final String TEXTUAL_ANALYSIS_HIGHLIGHT_OPTION_KEY = "TextualAnalysisHighlightOption";

    
    /**
     * "Dialog" is a Java logical font name, so it maps to some installed font on every platform.
     * The font is plain at size 22.
     */
    public static final Font TEXTUAL_ANALYSIS_DEFAULT_FONT = new Font("Dialog", Font.PLAIN, 22);
    public static final String TEXTUAL_ANALYSIS_DEFAULT_FONT_KEY = "TextualAnalysisDefaultFont";

    
    public static final Color TextualAnalysisDefaultFontColorDefault = new Color(0, 0, 0);
    public static final String TextualAnalysisDefaultFontColorKey = "TextualAnalysisDefaultFontColor";

    
    public static final Color DefaultShapeBackgroundDefault = new Color(122, 207, 245);
    public static final String DefaultShapeBackgroundKey = "DefaultShapeBackground";

    
    public static final Color DefaultShapeForegroundDefault = Color.BLACK;
    public static final String defaultShapeForegroundKey = "DefaultShapeForeground";

    
    public static final byte ClearOppSideOptionZero = 0;
    public static final byte ClearOppSideOptionOne = 1;
    public static final byte ClearOppSideOptionTwo = 2;
    /**
     * Defaults to option two.
     */
    public static final byte ClearOppSideOptionDefault = ClearOppSideOptionTwo;
    public static final String clearOppSideInFlowOfEventKey = "ClearOppSideInFlowOfEvent";

    public static final boolean ClearOppSideDefault = false;
    public static final String shapeAutoFitSizeKey = "ShapeAutoFitSize";

    public static final boolean ShapeAutoFitSizeDefault = true;
    public static final String showStereotypesKey = "ShowStereotypes";

    public static final byte ShowStereotypesDefault = 0;
    public static final String AssociationNamePatternDefault = "{association_name}";
    
    private byte activityDiagramShowActionCallBehaviorOption = 0;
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
    private boolean showColumnNullable = true;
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
            Logger.e("unknown setting on VPPreference: " + this + ".ActivityDiagramControlFlowDisplayOption");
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
            Logger.e("unknown setting on VPPreference: " + this + ".InvalidConnectionHandling");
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
            Logger.e("unknown setting on VPPreference: " + this + ".GlobalPalletIconStyle");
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
            Logger.e("unknown setting on VPPreference: " + this + ".AddCoveredShapesAsChildrenAfterResize");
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
            Logger.e("unknown setting on VPPreference: " + this + ".ForeignKeyNamePatternCaseHandling");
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
            Logger.e("unknown setting on VPPreference: " + this + ".BPDDefaultConnectionPointStyle");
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
            Logger.e("unknown setting on VPPreference: " + this + ".BPDDefaultConnectorStyle");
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
            Logger.e("unknown setting on VPPreference: " + this + ".ResourceCentricInterface");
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
            Logger.e("unknown setting on VPPreference: " + this + ".ShowComponentOption");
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
            Logger.e("unknown setting on VPPreference: " + this + ".ShowArtifactOption");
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
            Logger.e("unknown setting on VPPreference: " + this + ".DefaultParameterDirection");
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
            Logger.e("unknown setting on VPPreference: " + this + ".BPDShowIDOption");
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

    
}
