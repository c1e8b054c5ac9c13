package app.preferences;

import app.base2.XmlBoundBean;
import app.util.Logger;
import java.awt.Color;
import java.awt.Font;

/**
 * Bean of editor preferences. Each setter stores the new value first and then fires a property
 * change whose name is the accessor name without its prefix. Setters for byte options also check
 * the value against a known set and log anything outside it, but they never reject or revert it.
 * The *_KEY strings name settings and the matching constants give their defaults; renaming a key
 * changes the name that gets looked up.
 */
public class DefaultColors extends XmlBoundBean
	{
	public static final boolean DEFAULT_CONNECTOR_BOLD_ZERO=false;
	public static final byte CLASS_VISIBILITY_STYLE_SHORT=1;
	public static final byte FORMAT_VERSION=2;
	public static final byte CONNECTION_POINT_STYLE_NONE=0;
	public static final String DEFAULT_CONNECTION_POINT_STYLE_KEY="DefaultConnectionPointStyle";
	public static final byte CONNECTION_POINT_STYLE_CLOSED=3;
	public static final String defaultConnectorFontKey="DefaultConnectorFont";
	/**
	 * The three-argument Color constructor gives full alpha, so this is opaque black.
	 */
	public static final Color BLACK=new Color(0,0,0);
	public static final String DEFAULT_CONNECTOR_FONT_COLOR_KEY="DefaultConnectorFontColor";
	/**
	 * Opaque white, since the three-argument constructor sets alpha to 255.
	 */
	public static final Color DEFAULT_DIAGRAM_BACKGROUND_COLOR=new Color(255, 255, 255);
	public static final String DEFAULT_DIAGRAM_BACKGROUND_KEY="DefaultDiagramBackground";
	public static final boolean DEFAULT_DISPLAY_AS_ROBUSTNESS_ANALYSIS_ICON=true;
	public static final String DEFAULT_DISPLAY_AS_ROBUSTNESS_ANALYSIS_ICON_KEY="DefaultDisplayAsRobustnessAnalysisIcon";
	public static final boolean DEFAULT_DISPLAY_AS_ROBUSTNESS_ANALYSIS_ICON_IN_SEQUENCE=true;
	public static final String DEFAULT_DISPLAY_AS_ROBUSTNESS_ANALYSIS_ICON_IN_SEQUENCE_KEY=
		"DefaultDisplayAsRobustnessAnalysisIconInSequenceDiagram";
	public static final boolean DEFAULT_SHOW_ATTRIBUTE_MULTIPLICITY=false;
	public static final String defaultShowAttributeMultiplicityKey="DefaultShowAttributeMultiplicity";
	public static final boolean DEFAULT_SHOW_CLASS_MEMBER_STEREOTYPE=true;
	public static final String DEFAULT_SHOW_CLASS_MEMBER_STEREOTYPE_KEY="DefaultShowClassMemberStereotype";
	public static final boolean DEFAULT_CLASS_INTERFACE_BALL=false;
	public static final String DEFAULT_CLASS_INTERFACE_BALL_KEY="DefaultClassInterfaceBall";
	public static final boolean DEFAULT_CENTER_STATE_CAPTION_VERTICALLY=false;
	public static final String stateDiagramCenterStateCaptionVerticallyKey="StateDiagramCenterStateCaptionVertically";
	public static final byte CONNECTOR_DEFAULT_OPTION_ZERO=0;
	public static final byte CONNECTOR_DEFAULT_OPTION_ONE=1;
	public static final boolean SHOW_MODEL_ASSIST_DEFAULT=true;
	public static final String SHOW_MODEL_ASSIST_KEY="ShowModelAssist";
	public static final boolean SHOW_NUMBER_IN_COLLABORATION_DIAGRAM_DEFAULT=true;
	public static final String SHOW_NUMBER_IN_COLLABORATION_DIAGRAM_KEY="ShowNumberInCollaborationDiagram";
	public static final boolean SHOW_NUMBER_IN_SEQUENCE_DIAGRAM_DEFAULT=true;
	public static final String SHOW_NUMBER_IN_SEQUENCE_DIAGRAM_KEY="ShowNumberInSequenceDiagram";
	/**
	 * Default delay of 1500. Any int read under the matching key is used as the delay.
	 */
	public static final int SHOW_QUICK_PREVIEW_DELAY_DEFAULT=1500;
	public static final String SHOW_QUICK_PREVIEW_IN_DIAGRAM_TREE_DELAY_KEY="ShowQuickPreviewInEvneRenDelay";
	public static final boolean SHOW_SHAPE_CONTENT_WHEN_DRAGGING_DEFAULT=true;
	public static final String SHOW_SHAPE_CONTENT_WHEN_DRAGGING_KEY="ShowShapeContentWhenDragging";
	public static final byte TEXTUAL_ANALYSIS_HIGHLIGHT_OPTION_ZERO=0;
	public static final byte TEXTUAL_ANALYSIS_HIGHLIGHT_OPTION_ONE=1;
	/**
	 * Must equal one of the defined highlight options. It currently equals
	 * TEXTUAL_ANALYSIS_HIGHLIGHT_OPTION_ZERO.
	 */
	public static final byte TEXTUAL_ANALYSIS_HIGHLIGHT_OPTION_DEFAULT=0;
	public static final String TEXTUAL_ANALYSIS_HIGHLIGHT_OPTION_KEY="TextualAnalysisHighlightOption";
	/**
	 * Style 0 is Font.PLAIN and 22 is the point size.
	 */
	public static final Font TEXTUAL_ANALYSIS_DEFAULT_FONT=new Font("Dialog",0,22);
	public static final String TEXTUAL_ANALYSIS_DEFAULT_FONT_KEY="TextualAnalysisDefaultFont";
	public static final String ACTIVITY_DIAGRAM_CONTROL_FLOW_DISPLAY_OPTION_KEY="ActivityDiagramControlFlowDisplayOption";
	public static final boolean ACTIVITY_DIAGRAM_SHOW_OBJECT_NODE_TYPE_DEFAULT=true;
	public static final String ACTIVITY_DIAGRAM_SHOW_OBJECT_NODE_TYPE_KEY="ActivityDiagramShowObjectNodeType";
	public static final boolean SHOW_NESTING_ALVOTOR_ELEMENT_AS_PARENT_CHILD_OPTION_DEFAULT=false;
	public static final String SHOW_NESTING_ALVOTOR_ELEMENT_AS_PARENT_CHILD_OPTION_KEY="ShowNestingAlvoTorElementAsParentChildOption";
	/**
	 * This holds the same default as ACTIVITY_DIAGRAM_SHOW_ACTIVITY_EDGE_WEIGHT_DEFAULT. Code may
	 * read either one, so change both together.
	 */
	public static final boolean activityDiagramShowActivityEdgeWeightDefault=true;
	public static final String ACTIVITY_DIAGRAM_SHOW_ACTIVITY_EDGE_WEIGHT_KEY="ActivityDiagramShowActivityEdgeWeight";
	/**
	 * Same value as activityDiagramShowActivityEdgeWeightDefault. Keep the two in step.
	 */
	public static final boolean ACTIVITY_DIAGRAM_SHOW_ACTIVITY_EDGE_WEIGHT_DEFAULT=true;
	public static final String POINT_CONNECTOR_END_TO_COMPARTMENT_MEMBER_KEY="PointConnectorEndToCompartmentMember";
	public static final byte POINT_CONNECTOR_END_TO_COMPARTMENT_MEMBER_ZERO=0;
	public static final byte POINT_CONNECTOR_END_TO_COMPARTMENT_MEMBER_ONE=1;
	public static final byte POINT_CONNECTOR_END_TO_COMPARTMENT_MEMBER_TWO=2;
	/**
	 * Must equal one of the defined options. It currently equals
	 * POINT_CONNECTOR_END_TO_COMPARTMENT_MEMBER_ZERO.
	 */
	public static final byte POINT_CONNECTOR_END_TO_COMPARTMENT_MEMBER_DEFAULT=0;
	public static final String INVALID_CONNECTION_HANDLING_KEY="InvalidConnectionHandling";
	/**
	 * Default delay of 200, a shorter wait than the quick-preview delay.
	 */
	public static final int AUTO_EXPAND_PARENT_DELAY_DEFAULT=200;
	public static final String AUTO_EXPAND_PARENT_WHEN_MOVE_CHILD_DELAY_KEY="AutoExpandParentWhenMoveChildDelay";
	public static final boolean FOREIGN_KEY_CONN_END_POINT_ASSOCIATED_COL_DEFAULT=false;
	public static final String FOREIGN_KEY_CONN_END_POINT_ASSOCIATED_COL_KEY="ForeignKeyConnEndPointAssociatedCol";
	public static final boolean ALIGN_COL_PROPERTIES_DEFAULT=true;
	public static final String ALIGN_COL_PROPERTIES_KEY="AlignColProperties";
	public static final boolean SHOW_COLUMN_UNIQUE_CONSTRAINT_NAME_DEFAULT=false;
	public static final String SHOW_COLUMN_UNIQUE_CONSTRAINT_NAME_KEY="ShowColumnUniqueConstraintName";
	public static final boolean SHOW_COLUMN_NULLABLE_DEFAULT=true;
	public static final String SHOW_COLUMN_NULLABLE_KEY="ShowColumnNullable";
	public static final boolean SHOW_EXTRA_COL_PROPERTIES_DEFAULT=true;
	public static final String SHOW_EXTRA_COL_PROPERTIES_KEY="ShowExtraColProperties";
	public static final boolean BPD_SHOW_ACTIVITIES_TYPE_ICON_DEFAULT=true;
	public static final String BPD_SHOW_ACTIVITIES_TYPE_ICON_KEY="BPDShowActivitiesTypeIcon";
	public static final boolean GLOBAL_PALLET_SHOW_NAME_DEFAULT=true;
	public static final String GLOBAL_PALLET_SHOW_NAME_KEY="GlobalPalletShowName";
	public static final boolean GLOBAL_PALLET_SHOW_NAME_FOR_SLEEK_DEFAULT=true;
	public static final String GLOBAL_PALLET_SHOW_NAME_FOR_SLEEK_KEY="GlobalPalletShowNameForSleek";
	public static final boolean GLOBAL_PALLET_EXPAND_GROUP_DEFAULT=false;
	public static final String GLOBAL_PALLET_EXPAND_GROUP_KEY="GlobalPalletExpandGroup";
	public static final boolean GLOBAL_PALLET_EXPAND_TOOL_FOR_SLEEK_DEFAULT=false;
	public static final String GLOBAL_PALLET_EXPAND_TOOL_FOR_SLEEK_KEY="GlobalPalletExpandToolForSleek";
	public static final byte GLOBAL_PALLET_OPTION_ZERO=0;
	public static final byte GLOBAL_PALLET_OPTION_ONE=1;
	/**
	 * The default is GLOBAL_PALLET_OPTION_ONE, not the zero option.
	 */
	public static final byte GLOBAL_PALLET_OPTION_DEFAULT=1;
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
	 * Starts as the shared static default Color object. Color has no mutators, so only a setter
	 * call replaces it.
	 */
	private Color textualAnalysisHighlightBackground=TEXTUAL_ANALYSIS_HIGHLIGHT_BACKGROUND_DEFAULT;
	private Color textualAnalysisHighlightForeground=TEXTUAL_ANALYSIS_HIGHLIGHT_FOREGROUND_DEFAULT;
	private Color textualAnalysisHighlightSelectionBackground=TEXTUAL_ANALYSIS_HIGHLIGHT_SELECTION_BACKGROUND_DEFAULT;
	private Color textualAnalysisHighlightSelectionForeground=TEXTUAL_ANALYSIS_HIGHLIGHT_SELECTION_FOREGROUND_DEFAULT;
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
			Logger.e("unknown setting on VPPreference: "+this+".LastUseCaseReportFormat");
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
			Logger.e("unknown setting on VPPreference: "+this+".BPProcedureTextEditorCollapsedMode");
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
			Logger.e("unknown setting on VPPreference: "+this+".SimulacianPanelCollapsedMode");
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
			Logger.e("unknown setting on VPPreference: "+this+".AnimacianPanelCollapsedMode");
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
			Logger.e("unknown setting on VPPreference: "+this+".JITDeliverablePanelCollapsedMode");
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
			Logger.e("unknown setting on VPPreference: "+this+".ViewEditorCollapsedMode");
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
			Logger.e("unknown setting on VPPreference: "+this+".ShowNewMemberInOtherView");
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
			Logger.e("unknown setting on VPPreference: "+this+".DeleteTaggedValuesOfDeletedTaggedValueDefinitions");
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
			Logger.e("unknown setting on VPPreference: "+this+".ShowHiddenLayerShapeConnectorIndicator");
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
			Logger.e("unknown setting on VPPreference: "+this+".TextualAnalysisGenerateRequirementTextOption");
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
			Logger.e("unknown setting on VPPreference: " + this + ".LineJumpSize");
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
			Logger.e("unknown setting on VPPreference: "+this+".ForeignKeyArrowHeadSize");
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
			Logger.e("unknown setting on VPPreference: "+this+".TableRecordEditorCollapsedMode");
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

	}
