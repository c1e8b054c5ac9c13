package app.preferences;

import java.awt.Color;
import java.awt.Font;
import java.util.ArrayList;
import java.util.Collection;
import app.base2.XmlBoundBean;
import app.diagram7.FlaggedNameSet;
import app.diagram7.LevelConfig;
import app.diagram7.PlainNameSet;
import app.util.Logger;

public class DefaultColors extends XmlBoundBean
{
	
	// constants
	public static final boolean alignToGridDefault = false;
    public static final String alignToGridKey = "AlignToGrid";
    public static final boolean unlimitedUndoDefault = false;
	public static final String SHOW_RESOURCE_CENTRIC_DELAY_KEY = "ShowResourceCentricDelay";
    public static final String classVisibilityStyleKey = "ClassVisibilityStyle";
    public static final byte CLASS_VISIBILITY_STYLE_NONE = 0;
    public static final byte CLASS_VISIBILITY_STYLE_SHORT = 1;
    public static final byte FORMAT_VERSION = 2;
    public static final byte CONNECTION_POINT_STYLE_NONE = 0;
    public static final String DEFAULT_CONNECTION_POINT_STYLE_KEY = "DefaultConnectionPointStyle";
    public static final byte CONNECTION_POINT_STYLE_DEFAULT = 0;
    public static final byte CONNECTION_POINT_STYLE_OPEN = 2;
    public static final byte CONNECTION_POINT_STYLE_CLOSED = 3;
    public static final byte CONNECTION_POINT_STYLE_HIDDEN = 4;
    public static final byte CONNECTION_POINT_STYLE_ALT = 1;
    public static final String defaultConnectorStyleKey = "DefaultConnectorStyle";
    public static final byte CONNECTOR_STYLE_NONE = 0;
    public static final byte CONNECTOR_STYLE_PLAIN = 1;
    public static final byte CONNECTOR_STYLE_ARROW = 2;
    public static final byte CONNECTOR_STYLE_CROSS = 3;
    public static final byte DefaultConnectorStyleDefault = 0;
    public static final String defaultLineJumpsKey = "DefaultLineJumps";
	public static final Font DEFAULT_DIALOG_FONT = new Font("Dialog", 0, 11);
	public static final byte SHOW_ATTRIBUTE_NONE = 0;
	public static final byte SHOW_ATTRIBUTE_NAME = 1;
	public static final byte SHOW_ATTRIBUTE_TYPE = 2;
	public static final byte SHOW_ATTRIBUTE_FULL = 3;
	public static final byte SHOW_ATTRIBUTE_DEFAULT = 1;
    public static final String defaultShowAttributeOptionKey = "DefaultShowAttributeOption";
	public static final boolean SHOW_GRID_FLAG = false;
    public static final String showGridKey = "ShowGrid";
	public static final Color GRID_COLOR_DEFAULT = Color.LIGHT_GRAY;
    public static final String GRID_COLOR_KEY = "GridColor";
	public static final int GRID_HEIGHT_DEFAULT = 10;
    public static final String GRID_HEIGHT_KEY = "GridHeight";
	public static final int GRID_WIDTH_DEFAULT = 10;
    public static final String GRID_WIDTH_KEY = "GridWidth";
	public static final boolean DEFAULT_SHOW_RESOURCE_CENTRIC = true;
    public static final String SHOW_RESOURCE_CENTRIC_KEY = "ShowResourceCentric";
	public static final boolean SHOW_RESOURCE_CENTRIC_OFF = false;
	public static final boolean PROMPT_OPEN_UI_DIAGRAM_DEFAULT = true;
	public static final String PROMPT_OPEN_UI_DIAGRAM_KEY = "PromptOpenUIDiagram";
	public static final boolean PROMPT_DOC_COMPOSER_12_0_DEFAULT = false;
	public static final String PROMPT_DOC_COMPOSER_12_0_KEY = "PromptDocComposer12_0";
	public static final String TEMPLATE_MAIN = "[%Main%]";
	public static final String TEMPLATE_ALTERNATIVE = "[%Alternative%]";
	public static final String TEMPLATE_BASIC = "[%Basic%]";
	public static final String TEMPLATE_FULL = "[%Full%]";
	public static final String TEMPLATE_SCENARIO = "[%Scenario%]";
	public static final String TEMPLATE_OTHER = "[%Other%]";
	public static final String TEMPLATE_MAIN_DEFAULT = "[%Main%]";
    public static final String USE_CASE_DETAILS_TEMPLATE_NAME_KEY = "UseCaseDetailsTemplateName";
	public static final boolean DEFAULT_SHOW_ROW_GRID_ERD = true;
	public static final String SHOW_ROW_GRID_LINE_WITHIN_COMP_ERD_KEY = "ShowRowGridLineWithinCompERD";
	public static final boolean SHOW_ROW_GRID_CLASS_DEFAULT = false;
	public static final String SHOW_ROW_GRID_CLASS_KEY = "ShowRowGridLineWithinCompClassDiagram";
	public static final boolean SHOW_ROW_GRID_ORM_DEFAULT = true;
	public static final String SHOW_ROW_GRID_ORM_KEY = "ShowRowGridLineWithinCompORMDiagram";
	public static final byte PARENT_STYLE_NONE = 0;
	public static final byte PARENT_STYLE_SHOW = 1;
	public static final byte PARENT_STYLE_DEFAULT = 0;
	public static final String SHOW_PARENT_STYLE_KEY = "ShowParentStyle";
	public static final boolean SHOW_FULLY_QUALIFIED_TOOLTIP_DEFAULT = true;
	public static final String SHOW_FULLY_QUALIFIED_TOOLTIP_KEY = "ShowFullyQualifiedClassAndPackageNameInToolTip";
	public static final boolean SHOW_BUSINESS_RULE_TOOLTIP_DEFAULT = true;
	public static final String SHOW_BUSINESS_RULE_TOOLTIP_KEY = "ShowBusinessRuleCompletionToolTip";
	public static final byte TOOLTIP_STYLE_NONE = 0;
	public static final byte TOOLTIP_STYLE_SHORT = 1;
	public static final byte TOOLTIP_STYLE_LONG = 2;
	public static final byte TOOLTIP_STYLE_FULL = 3;
	public static final byte TOOLTIP_STYLE_DEFAULT = 0;
	public static final String COPY_AS_IMAGE_INCLUDE_FRAME_KEY = "CopyAsImageIncludeDiagramFrame";
	public static final byte IMAGE_FRAME_NONE = 0;
	public static final byte IMAGE_FRAME_THIN = 1;
	public static final byte IMAGE_FRAME_THICK = 2;
	public static final byte IMAGE_FRAME_DEFAULT = 0;
	public static final String BPD_SHOW_LANE_HEADER_KEY = "BPDShowLaneHeader";
	public static final byte LANE_HEADER_NONE = 0;
	public static final byte LANE_HEADER_TOP = 1;
	public static final byte LANE_HEADER_SIDE = 2;
	public static final byte LANE_HEADER_DEFAULT = 0;
    public static final String ACTIVITY_SHOW_PARTITION_HANDLE_KEY = "ActivityDiagramShowPartitionHandle";
    public static final byte PARTITION_HANDLE_NONE = 0;
    public static final byte PARTITION_HANDLE_TOP = 1;
    public static final byte PARTITION_HANDLE_BOTTOM = 2;
	// placeholders
	public static final String TABLE_NAME_PATTERN = "{table_name}";
	public static final String COLUMNS_NAMES_PLACEHOLDER = "{columns_names}";
	public static final String UNIQUE_NUMBER_PATTERN = "{unique-number}";
    // fields
	private boolean showSchemaNameInErd = true;
	private byte generalizationSetNotation = 1;
	private String defaultAttributeType = "";
	private boolean autoSetAttributeType = true;
	private Collection autoAttributeTypes = new ArrayList(16);
	// array cache of the collection above, rebuilt while the dirty flag is set
	private PlainNameSet[] attributeTypeArray = null;
	private boolean attributeTypesDirty = true;
	private String defaultColumnType = "integer(10)";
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
	
	
	public void setShowSchemaNameInErd(boolean  newShowSchemaNameInErd) { boolean oldShowSchemaNameInErd = this.showSchemaNameInErd; this.showSchemaNameInErd = newShowSchemaNameInErd; this.firePropertyChange("ShowSchemaNameInERD", Boolean.valueOf(oldShowSchemaNameInErd), Boolean.valueOf(newShowSchemaNameInErd)); }
	public boolean getShowSchemaNameInErd() { return this.showSchemaNameInErd; } // getShowSchemaNameInErd()

	// the byte and char setters log values outside the known options
	public void setGeneralizationSetNotation(byte  newGeneralizationSetNotation) { byte oldGeneralizationSetNotation = this.generalizationSetNotation; this.generalizationSetNotation = newGeneralizationSetNotation; this.firePropertyChange("GeneralizationSetNotation", new Byte(oldGeneralizationSetNotation), new Byte(newGeneralizationSetNotation)); boolean ok = false; if (0 == newGeneralizationSetNotation) ok = true; if (1 == newGeneralizationSetNotation) ok = true; if (2 == newGeneralizationSetNotation) ok = true; if (1 == newGeneralizationSetNotation) ok = true; if (!ok) Logger.e("unknown setting on VPPreference: " + this + ".GeneralizationSetNotation"); }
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
	public void setDecisionMergeNodeConnectionPointStyle(byte  newDecisionMergeNodeConnectionPointStyle) { byte oldDecisionMergeNodeConnectionPointStyle = this.decisionMergeNodeConnectionPointStyle; this.decisionMergeNodeConnectionPointStyle = newDecisionMergeNodeConnectionPointStyle; this.firePropertyChange("DecisionMergeNodeConnectionPointStyle", new Byte(oldDecisionMergeNodeConnectionPointStyle), new Byte(newDecisionMergeNodeConnectionPointStyle)); boolean ok = false; if (0 == newDecisionMergeNodeConnectionPointStyle) ok = true; if (1 == newDecisionMergeNodeConnectionPointStyle) ok = true; if (0 == newDecisionMergeNodeConnectionPointStyle) ok = true; if (!ok) Logger.e("unknown setting on VPPreference: " + this + ".DecisionMergeNodeConnectionPointStyle"); }
	public byte getDecisionMergeNodeConnectionPointStyle() { return this.decisionMergeNodeConnectionPointStyle; } // getDecisionMergeNodeConnectionPointStyle()
	public void setRenameExtensionPointToFollowExtendUseCase(byte  newRenameExtensionPointToFollowExtendUseCase) { byte oldRenameExtensionPointToFollowExtendUseCase = this.renameExtensionPointToFollowExtendUseCase; this.renameExtensionPointToFollowExtendUseCase = newRenameExtensionPointToFollowExtendUseCase; this.firePropertyChange("RenameExtensionPointToFollowExtendUseCase", new Byte(oldRenameExtensionPointToFollowExtendUseCase), new Byte(newRenameExtensionPointToFollowExtendUseCase)); boolean ok = false; if (0 == newRenameExtensionPointToFollowExtendUseCase) ok = true; if (1 == newRenameExtensionPointToFollowExtendUseCase) ok = true; if (2 == newRenameExtensionPointToFollowExtendUseCase) ok = true; if (0 == newRenameExtensionPointToFollowExtendUseCase) ok = true; if (!ok) Logger.e("unknown setting on VPPreference: " + this + ".RenameExtensionPointToFollowExtendUseCase"); }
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

	public void setUseCaseListDisplayOption(char newUseCaseListDisplayOption) { char oldUseCaseListDisplayOption = useCaseListDisplayOption; useCaseListDisplayOption = newUseCaseListDisplayOption; this.firePropertyChange("UseCaseListDisplayOption", new Character(oldUseCaseListDisplayOption), new Character(newUseCaseListDisplayOption)); boolean ok = false; if ('\0' == newUseCaseListDisplayOption) ok = true; if ('\u0001' == newUseCaseListDisplayOption) ok = true; if ('\u0002' == newUseCaseListDisplayOption) ok = true; if ('\0' == newUseCaseListDisplayOption) ok = true; if (!ok) Logger.e("unknown setting on VPPreference: " + this + ".UseCaseListDisplayOption"); } // setUseCaseListDisplayOption()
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

	public void setSyncDocOfInterfaceToSubClass(byte newSyncDocOfInterfaceToSubClass) { byte oldSyncDocOfInterfaceToSubClass = syncDocOfInterfaceToSubClass; syncDocOfInterfaceToSubClass = newSyncDocOfInterfaceToSubClass; this.firePropertyChange("SyncDocOfInterfaceToSubClass", new Byte(oldSyncDocOfInterfaceToSubClass), new Byte(newSyncDocOfInterfaceToSubClass)); boolean ok = false; if (0 == newSyncDocOfInterfaceToSubClass) ok = true; if (1 == newSyncDocOfInterfaceToSubClass) ok = true; if (2 == newSyncDocOfInterfaceToSubClass) ok = true; if (0 == newSyncDocOfInterfaceToSubClass) ok = true; if (!ok) Logger.e("unknown setting on VPPreference: " + this + ".SyncDocOfInterfaceToSubClass"); } // setSyncDocOfInterfaceToSubClass()
	public byte getSyncDocOfInterfaceToSubClass() { return syncDocOfInterfaceToSubClass; } // getSyncDocOfInterfaceToSubClass()

	public void setSyncAssociationNameWithAssociationClass(byte newSyncAssociationNameWithAssociationClass) { byte oldSyncAssociationNameWithAssociationClass = syncAssociationNameWithAssociationClass; syncAssociationNameWithAssociationClass = newSyncAssociationNameWithAssociationClass; this.firePropertyChange("SyncAssociationNameWithAssociationClass", new Byte(oldSyncAssociationNameWithAssociationClass), new Byte(newSyncAssociationNameWithAssociationClass)); boolean ok = false; if (0 == newSyncAssociationNameWithAssociationClass) ok = true; if (1 == newSyncAssociationNameWithAssociationClass) ok = true; if (2 == newSyncAssociationNameWithAssociationClass) ok = true; if (0 == newSyncAssociationNameWithAssociationClass) ok = true; if (!ok) Logger.e("unknown setting on VPPreference: " + this + ".SyncAssociationNameWithAssociationClass"); } // setSyncAssociationNameWithAssociationClass()
	public byte getSyncAssociationNameWithAssociationClass() { return syncAssociationNameWithAssociationClass; } // getSyncAssociationNameWithAssociationClass()

	public void setSyncAssociationRoleNameWithReferencedAttributeName(boolean newSyncAssociationRoleNameWithReferencedAttributeName) { boolean oldSyncAssociationRoleNameWithReferencedAttributeName = syncAssociationRoleNameWithReferencedAttributeName; syncAssociationRoleNameWithReferencedAttributeName = newSyncAssociationRoleNameWithReferencedAttributeName; this.firePropertyChange("SyncAssociationRoleNameWithReferencedAttributeName", Boolean.valueOf(oldSyncAssociationRoleNameWithReferencedAttributeName), Boolean.valueOf(newSyncAssociationRoleNameWithReferencedAttributeName)); } // setSyncAssociationRoleNameWithReferencedAttributeName()
	public boolean getSyncAssociationRoleNameWithReferencedAttributeName() { return syncAssociationRoleNameWithReferencedAttributeName; } // getSyncAssociationRoleNameWithReferencedAttributeName()

	public void setDefaultTypeOfSubProcess(byte newDefaultTypeOfSubProcess) { byte oldDefaultTypeOfSubProcess = defaultTypeOfSubProcess; defaultTypeOfSubProcess = newDefaultTypeOfSubProcess; this.firePropertyChange("DefaultTypeOfSubProcess", new Byte(oldDefaultTypeOfSubProcess), new Byte(newDefaultTypeOfSubProcess)); boolean ok = false; if (0 == newDefaultTypeOfSubProcess) ok = true; if (1 == newDefaultTypeOfSubProcess) ok = true; if (2 == newDefaultTypeOfSubProcess) ok = true; if (3 == newDefaultTypeOfSubProcess) ok = true; if (4 == newDefaultTypeOfSubProcess) ok = true; if (0 == newDefaultTypeOfSubProcess) ok = true; if (!ok) Logger.e("unknown setting on VPPreference: " + this + ".DefaultTypeOfSubProcess"); } // setDefaultTypeOfSubProcess()
	public byte getDefaultTypeOfSubProcess() { return defaultTypeOfSubProcess; } // getDefaultTypeOfSubProcess()

	public void setShowSequenceDiagramTextEditor(boolean newShowSequenceDiagramTextEditor) { boolean oldShowSequenceDiagramTextEditor = showSequenceDiagramTextEditor; showSequenceDiagramTextEditor = newShowSequenceDiagramTextEditor; this.firePropertyChange("ShowSequenceDiagramTextEditor", Boolean.valueOf(oldShowSequenceDiagramTextEditor), Boolean.valueOf(newShowSequenceDiagramTextEditor)); } // setShowSequenceDiagramTextEditor()
	public boolean getShowSequenceDiagramTextEditor() { return showSequenceDiagramTextEditor; } // getShowSequenceDiagramTextEditor()

	public void setSequenceDiagramTextEditorHeight(int newSequenceDiagramTextEditorHeight) { int oldSequenceDiagramTextEditorHeight = sequenceDiagramTextEditorHeight; sequenceDiagramTextEditorHeight = newSequenceDiagramTextEditorHeight; this.firePropertyChange("SequenceDiagramTextEditorHeight", new Integer(oldSequenceDiagramTextEditorHeight), new Integer(newSequenceDiagramTextEditorHeight)); } // setSequenceDiagramTextEditorHeight()
	public int getSequenceDiagramTextEditorHeight() { return sequenceDiagramTextEditorHeight; } // getSequenceDiagramTextEditorHeight()
	public void setSequenceDiagramTextEditorLinkWithEditor(boolean newSequenceDiagramTextEditorLinkWithEditor) { boolean oldSequenceDiagramTextEditorLinkWithEditor = sequenceDiagramTextEditorLinkWithEditor; sequenceDiagramTextEditorLinkWithEditor = newSequenceDiagramTextEditorLinkWithEditor; this.firePropertyChange("SequenceDiagramTextEditorLinkWithEditor", Boolean.valueOf(oldSequenceDiagramTextEditorLinkWithEditor), Boolean.valueOf(newSequenceDiagramTextEditorLinkWithEditor)); } // setSequenceDiagramTextEditorLinkWithEditor()
	public boolean getSequenceDiagramTextEditorLinkWithEditor() { return sequenceDiagramTextEditorLinkWithEditor; } // getSequenceDiagramTextEditorLinkWithEditor()
	public void setSequenceDiagramTextEditorCollapsedMode(byte newSequenceDiagramTextEditorCollapsedMode) { byte oldSequenceDiagramTextEditorCollapsedMode = sequenceDiagramTextEditorCollapsedMode; sequenceDiagramTextEditorCollapsedMode = newSequenceDiagramTextEditorCollapsedMode; this.firePropertyChange("SequenceDiagramTextEditorCollapsedMode", new Byte(oldSequenceDiagramTextEditorCollapsedMode), new Byte(newSequenceDiagramTextEditorCollapsedMode)); boolean ok = false; if (0 == newSequenceDiagramTextEditorCollapsedMode) ok = true; if (1 == newSequenceDiagramTextEditorCollapsedMode) ok = true; if (2 == newSequenceDiagramTextEditorCollapsedMode) ok = true; if (0 == newSequenceDiagramTextEditorCollapsedMode) ok = true; if (!ok) Logger.e("unknown setting on VPPreference: " + this + ".SequenceDiagramTextEditorCollapsedMode"); } // setSequenceDiagramTextEditorCollapsedMode()
	public byte getSequenceDiagramTextEditorCollapsedMode() { return sequenceDiagramTextEditorCollapsedMode; } // getSequenceDiagramTextEditorCollapsedMode()
	public void setEntityColumnConstraintsPresentation(byte newEntityColumnConstraintsPresentation) { byte oldEntityColumnConstraintsPresentation = entityColumnConstraintsPresentation; entityColumnConstraintsPresentation = newEntityColumnConstraintsPresentation; this.firePropertyChange("EntityColumnConstraintsPresentation", new Byte(oldEntityColumnConstraintsPresentation), new Byte(newEntityColumnConstraintsPresentation)); boolean ok = false; if (0 == newEntityColumnConstraintsPresentation) ok = true; if (1 == newEntityColumnConstraintsPresentation) ok = true; if (2 == newEntityColumnConstraintsPresentation) ok = true; if (2 == newEntityColumnConstraintsPresentation) ok = true; if (!ok) Logger.e("unknown setting on VPPreference: " + this + ".EntityColumnConstraintsPresentation"); } // setEntityColumnConstraintsPresentation()
	public byte getEntityColumnConstraintsPresentation() { return entityColumnConstraintsPresentation; } // getEntityColumnConstraintsPresentation()
	public void setResizeShapeWhenAddMember(boolean newResizeShapeWhenAddMember) { boolean oldResizeShapeWhenAddMember = resizeShapeWhenAddMember; resizeShapeWhenAddMember = newResizeShapeWhenAddMember; this.firePropertyChange("ResizeShapeWhenAddMember", Boolean.valueOf(oldResizeShapeWhenAddMember), Boolean.valueOf(newResizeShapeWhenAddMember)); } // setResizeShapeWhenAddMember()
	public boolean getResizeShapeWhenAddMember() { return resizeShapeWhenAddMember; } // getResizeShapeWhenAddMember()
	public void setPaintConnectorThroughLabel(boolean newPaintConnectorThroughLabel) { boolean oldPaintConnectorThroughLabel = paintConnectorThroughLabel; paintConnectorThroughLabel = newPaintConnectorThroughLabel; this.firePropertyChange("PaintConnectorThroughLabel", Boolean.valueOf(oldPaintConnectorThroughLabel), Boolean.valueOf(newPaintConnectorThroughLabel)); } // setPaintConnectorThroughLabel()
	public boolean getPaintConnectorThroughLabel() { return paintConnectorThroughLabel; } // getPaintConnectorThroughLabel()

} // class DefaultColors
