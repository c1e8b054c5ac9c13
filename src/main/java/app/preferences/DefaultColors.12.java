package app.preferences;

import app.base2.XmlBoundBean;
import app.diagram7.FlaggedNameSet;
import app.diagram7.KeyValueStore;
import app.diagram7.LayoutSettings;
import app.diagram7.LevelConfig;
import app.diagram7.ModelTypeDefaults;
import app.diagram7.NamedItem;
import app.diagram7.PlainNameSet;
import app.diagram7.ShapeStyle;
import app.xml.XmlElement;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

/**
 * Managed collection of default colors and settings, such as the default
 * font, graphics antialiasing state and default diagram background color.
 *
 */
public class DefaultColors
	extends XmlBoundBean
{
/*
 *	Constants
 */
	public static final boolean alignToGridDefault = false;
	public static final byte defaultByteSetting = 2;
	public static final String ASSOCIATION_NAME_PLACEHOLDER = "{association_name}";
	public static final String FOREIGN_KEY_COLUMN_NAME_PLACEHOLDER = "{foreign_key_column_name}";
	public static final String AssociationNamePatternDefault = "{association_name}";
	public static final String FOREIGN_KEY_RELATIONSHIP_PATTERN_KEY = "ForeignKeyRelationshipPattern";
	public static final String TABLE_NAME_PLACEHOLDER = "{table_name}";
	public static final String COLUMNS_NAMES_PLACEHOLDER = "{columns_names}";
	public static final String UNIQUE_NUMBER_PATTERN = "{unique-number}";
	public static final String TABLE_NAME_PATTERN = "{table_name}";

	private boolean alignToGrid = DefaultColors.alignToGridDefault;
	private boolean unlimitedUndo = false;
	private int undoLimit = 30;
	private int showResourceCentricDelay = 750;
	private int autoHideResourceCentric = 1500;
	private byte classVisibilityStyle = 1;
	private byte defaultConnectionPointStyle = 0;
	private byte defaultConnectorStyle = 1;
	private byte defaultLineJumps = 0;
	private Font defaultConnectorFont = DEFAULT_DIALOG_FONT;
	private Color defaultConnectorFontColor = BLACK;
	private Color defaultDiagramBackground = DEFAULT_DIAGRAM_BACKGROUND_COLOR;
	private boolean defaultDisplayAsRobustnessAnalysisIcon = true, defaultDisplayAsRobustnessAnalysisIconInSequenceDiagram = true, defaultDisplayAsStereotypeIcon = false;
	private Font defaultFont = DEFAULT_DIAGRAM_FONT;
	private Color defaultFontColor = DefaultFontColorDefault;
	private Font defaultCompartmentFont = DefaultFontDefault;
	private ShapeStyle[] shapeElementFontModelArray = null;
	private ShapeStyle[] connectorElementFontModelArray = null;
	private boolean showDiagramAlignmentGuide = true; // alignment guide
	private byte defaultShowAttributeOption = 1;
	private boolean defaultShowAttributeInitValue = true, defaultShowAttributeMultiplicity = false, defaultShowClassMemberStereotype = true, defaultClassInterfaceBall = false, stateDiagramCenterStateCaptionVertically = false;
	private byte defaultShowOperationOption = 1, defaultShowEnumerationLiteralOption = 1;
	private boolean defaultShowOperationSignature = true;
	private byte defaultShowTypeOption = 1;
	private boolean defaultShowOwner = false, defaultShowOwnerSkipModelInFullyQualifiedOwnerSignature = true, defaultShowTemplateParameter = true, graphicsAntialiasing = true, textAntialiasing = true, showGrid = false;
	private Color gridColor = GRID_COLOR_DEFAULT;
	private int gridHeight = 10, gridWidth = 10;
	private boolean showResourceCentric = true, showExtraResourceCentric = false, showGroupResource = true, showModelAssist = true;
	private boolean showNumberInCollaborationDiagram = true, showNumberInSequenceDiagram = true;

	private int quickPreviewInEvneRenDelay = 1500;
	private boolean showShapeContentWhenDragging = true; // show shape contents when dragging/moving shapes
	private byte textualAnalysisHighlightOption = 0;
	private Font textualAnalysisDefaultFont = TEXTUAL_ANALYSIS_DEFAULT_FONT;
	private Color textualAnalysisDefaultFontColor = TextualAnalysisDefaultFontColorDefault;
	private Color defaultShapeBackground = DefaultShapeBackgroundDefault;
	private Color defaultShapeForeground = DefaultShapeForegroundDefault;
	private byte clearOppSideInFlowOfEvent = 2;
	private boolean shapeAutoFitSize = false, showStereotypes = true;
	private byte genSequenceDiagramFromUseCaseDescOverwrite = 1;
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
	private Dimension initialWfWebBrowserShapeSize = initialDisplayImageShapeSizeValue;
	private Dimension initialWfDesktopFrameShapeSize = initialWfDesktopFrameShapeSizeDefault;

	private char initialWfAndroidPhoneOrientation = '\u0001';
	private char initialWfAndroidTabletOrientation = '\0';
	private char initialWfIPhoneOrientation = '\u0001';
	private char initialWfIPadOrientation = '\u0001';

	private boolean autoSizeMessageCompletion = true;
	private Dimension messageCompletionSize = DefaultColors.messageCompletionSizeDefault;
	private boolean showMessageCompletionDocumentation = true;

	private boolean useDefaultUseCaseDetails = false;
	private boolean promptOpenUIDiagram = true;
	private boolean promptDocComposer12 = false;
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
	private byte activityDiagramControlFlowDisplayOption = 0;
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
	private KeyValueStore[] palletCategories = null;
	private byte addCoveredShapesAsChildrenAfterResize = 2;
	private int showActivityStateNodeCaption = 65535;
	private boolean useStateNameTab = false;
	private String primaryKeyNamePattern = "ID";
	private String primaryKeyConstraintPattern = "";
	private String foreignKeyNamePattern = "{reference_table_name}{reference_column_name}";
	private byte foreignKeyNamePatternCaseHandling = 0;
	private String foreignKeyRelationshipPattern = DefaultColors.AssociationNamePatternDefault;
	private String erdIndexPattern = TABLE_NAME_PATTERN;
	private int erdIndexNumOfDigits = -1;
	private String unnamedIndexPattern = "{table_name}_{column_name}";
	private String erdManyToManyJoinTableDelimiter = "_";
	private byte bpdDefaultConnectionPointStyle = 1;
	private byte bpdDefaultConnectorStyle = 5;
	private boolean showAssociationRoleStereotypes = true;
	private boolean showGenericResourcesOnly = false;
	private byte resourceCentricInterface = 0;
	private boolean bpdShowConvertSubProcessTaskWarning = true;
	private byte showComponentOption = 2;

	private byte showArtifactOption = 2;
	private byte defaultParameterDirection = 2;
	private boolean defaultWrapClassMember = false;

	@Override
	public void writeTo(XmlElement tag) {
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

		font = defaultFont;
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
		refreshShapeElementFontModelArray();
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
		refreshConnectorElementFontModelArray();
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
		value = stateShowPrePostconditionAndbodyOfInternalActivities;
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
}
