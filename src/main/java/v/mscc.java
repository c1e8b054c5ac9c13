/*
 * Generates the Java source file src/v/msc.java. That file holds a class msc whose one static
 * method, initCreators, registers a class name string for each element type name. main calls
 * genCreators, which opens the output file and passes one PrintWriter to writeHeader, writeBody
 * and writerFooter in that order, then closes it. writeBody collects every type-name pairing in a
 * CreatorMap and then prints one putClassName call per entry, in the order the map's entrySet
 * yields them. The emitted text has only strings, so the class literals that tie this generator to
 * each named class do not carry over into msc.java.
 */
package v;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Map;

import v.activity.FileApplier;
import v.activity.ArchitectureEditor;
import v.activity.ModelPropertyAccess;
import v.activity.CentralBufferNodeCreator;
import v.activity.DiagramView;
import v.activity.Colors;
import v.activity.DataStoreNodeCreator;
import v.activity.TitledContainer;
import v.activity.ExceptionHandlerCreator;
import v.activity.ExpansionRegionCreator;
import app.view.DiagramNode;
import v.activity.ForkNodeCreator;
import v.activity.HorizontalSynchronizationbarCreator;
import v.activity.HorizontalSwimlaneCreator;
import v.activity.InputActivityParameterNodeCreator;
import v.activity.InputPinCreator;
import v.activity.ItemList;
import v.activity.JoinNodeCreator;
import v.activity.LoopNodeCreator;
import v.activity.LoopNodeWithRegionsCreator;
import v.activity.MergeNodeCreator;
import v.activity.ActivityObjectCreator;
import v.activity.ObjectFlowCreator;
import v.activity.OutputActivityParameterNodeCreator;
import v.activity.OutputPinCreator;
import v.activity.ModifiedFileTable;
import v.activity.DiagramMenuBase;
import v.activity.SequenceNodeCreator;
import v.activity.SignalReceiptCreator;
import v.activity.SignalSendingCreator;
import v.activity.StructuredActivityNodeCreator;
import v.activity.StructuredActivityRegionCreator;
import v.activity.SubActivityCreator;
import v.activity.SysMLControlOperatorActionCreator;
import v.activity.SysMLControlOperatorActivityCreator;
import v.activity.SysMLValueSpecificationActionCreator;
import v.activity.TransitionCreator;
import v.activity.ValuePinCreator;
import v.activity.VerticalSwimlaneCreator;
import v.activity.VerticalSynchronizationbarCreator;
import v.analysis.HistoryPane;
import v.analysis.AnalysisDiagramNodeCreator;
import v.analysis.AnalysisLogicalViewGroupNodeCreator;
import v.analysis.AnalysisLogicalViewNodeCreator;
import v.analysis.AnalysisModelNodeCreator;
import app.model.ModelElementList;
import v.analysis.AnalysisReferenceCreator;
import v.analysis.AnalysisRelationshipCreator;
import v.analysis.RevisionTable;
import v.analysis.AnalysisTransitorCreator;
import v.analysis.AnalysisUsedCreator;
import v.analysis.AnalysisViewCreator;
import v.analysis.AnalysisViewGroupNodeCreator;
import v.analysis.AnalysisViewNodeCreator;
import v.analysis.AnalysisViewParentChildCreator;
import v.archimatebusiness.ProductActionListener2;
import v.archimatebusiness.LinkSection;
import v.archimaterelationship.MergeContext;
import v.archimaterelationship.ConfigReader;
import v.sysml.IconSet;
import v.sysml.SysMLFlowSpecificationCreator;
import v.sysml.ItemRenderer;
import v.sysml.ConflictHandler;
import v.sysml.SysMLStructureCompartmentCreator;
import app.clipart.BMMRiskCreator;
import app.clipart.BMMVisionCreator;
import app.clipart.ModelTree;
import app.clipart.AbstractCheckAction;
import app.clipart.DefineBMMRelationshipCreator;
import app.clipart.StakeholderItem;
import app.clipart.DeployBMMRelationshipCreator;
import app.clipart.EffectEnforcementLevelBMMRelationshipCreator;
import app.clipart.FixedAssetBMMAssetCreator;
import app.clipart.ValueItem;
import app.clipart.IdentifyBMMRelationshipCreator;
import app.clipart.QuantifyBMMRelationshipCreator;
import app.clipart.RealizeBMMRelationshipCreator;
import app.clipart.RegulationBMMExternalInfluencerCreator;
import app.clipart.RevisionBasePanel;
import app.clipart.FileValueListCodec;
import v.bpmn.VerticalBPPoolCreator;
import v.bpmn.CombinedPropertyBuilder;
import v.bpmn.AttributeGroup;
import v.bpmn.FilterCellRenderer;
import v.bpmn.BPPoolCreator;
import v.bpmn.BPPoolLaneCreator;
import v.bpmn.ReceiveBPTaskCreator;
import v.bpmn.ReferenceBPTaskCreator;
import v.bpmn.ScriptBPTaskCreator;
import v.bpmn.SendBPTaskCreator;
import v.bpmn.ServiceBPTaskCreator;
import v.bpmn.AliasElement;
import v.bpmn.UserBPTaskCreator;
import v.bpmn.HorizontalBPPoolCreator;
import v.brainstorm.ActionFactory;
import v.brainstorm.AuthFields;
import v.classdiagram.ManyToOneAssociationCreator;
import v.classdiagram.BiDirectionalOneToManyAssociationCreator;
import v.classdiagram.RealizationCreator;
import v.cmmn.CMMNDecisionTaskDiscretionaryItemCreator;
import v.cmmn.ActivationSuccess;
import v.cmmn.ColumnExportStyle;
import v.cmmn.DynamicMenu;
import v.cmmn.ElementToolbar;
import v.cmmn.CMMNGeneralTaskPlanItemCreator;
import v.cmmn.CMMNPlanItemOnPartCreator;
import v.cmmn.TwFileContent;
import v.cmmn.CMMNProcessTaskCreator;
import v.cmmn.CMMNProcessTaskDiscretionaryItemCreator;
import v.cmmn.ElementListener;
import v.cmmn.ProductInfo;
import v.cmmn.CMMNStageDiscretionaryItemCreator;
import v.cmmn.ColumnRenderer;
import v.cmmn.CMMNTimerEventListenerCreator;
import v.compositestructure.ItemModel;
import v.compositestructure.StructuredConnectorCreator;
import v.conversation.ItemInfoAlt;
import v.conversation.ConversationLinkCreator;
import v.common.RevisionChooser;
import v.common.ConstraintCreator;
import v.common.ConstraintElementCreator;
import v.common.DependencyJunctionCreator;
import v.common.DiagramInfoCreator;
import v.common.GeneralizationCreator;
import v.common.ButtonFactory;
import v.common.GenericResourceConnectorCreator;
import v.common.GenericResourceShapeCreator;
import v.common.GenericShapeCreator;
import v.common.LabelCreator2;
import v.common.ModelCreator;
import v.common.LabelCreator3;
import v.common.NoteCreator;
import v.common.OvalCreator;
import v.common.PackageCreator;
import v.common.PermissionCreator;
import v.common.PolygonCreator;
import v.common.RectangleCreator;
import v.common.ReversedDependencyCreator;
import v.common.LabelCreator4;
import v.common.SVGShapeCreator;
import v.common.ScreenCaptureCreator;
import v.common.SubsystemCreator;
import v.common.SysMLAllocateCreator;
import v.common.TextBoxCreator;
import v.common.UserStoryCreator;
import v.common.VisioShapeCreator;
import app.names.BorderStyle;
import v.decision.CodeWriter;
import v.documentationcabinet.CacheConfigWriter;
import v.glossary.ProductActionListener7;
import v.glossary.HttpTransportFactory;
import v.sequence.InteractionDiagramDurationConstraintConnectorCreator;
import v.sequence.InteractionOccurrenceCreator;
import v.sequence.InteractionOperandCreator;
import v.sequence.LoopCombinedFragmentCreator;
import v.sequence.LostFoundMessageEndCreator;
import v.sequence.LostMessageCreator;
import v.sequence.MessageCreator;
import v.sequence.RecursiveMessageCreator;
import v.sequence.ReentrantMessageCreator;
import v.sequence.ReturnMessageCreator;
import v.sequence.ReversedMessageCreator;
import v.sequence.SelfMessageCreator;
import v.sequence.SendMessageCreator;
import v.sequence.SequenceTypeMessageCreator;
import v.sequence.TerminateMessageCreator;
import v.sequence.TimeConstraintCreator;
import v.sequence.UninterpretedMessageCreator;
import v.sysmlinternal.DiagramFactory;
import v.mindmap.CloseButtonListener;
import v.requirement.RequirementCreator;
import v.requirement.RequirementModelCreator;
import v.requirement.ReversedVerifyCreator;
import v.requirement.InitialRefreshTask;
import v.requirement.SysMLCopyCreator;
import v.requirement.TestCaseCreator;
import v.requirement.VerifyCreator;
import v.soaml.ColorChecks;
import v.soaml.IdMapper;
import v.soaml.DescriptionPane;
import v.soaml.ArrayChecks;
import v.soaml.AcademicLicenseDialog;
import v.soaml.AttributeHandler;
import v.soaml.LifelineRenderer;
import v.soaml.ItemText;
import v.soaml.CategoriesRenderer;
import v.soaml.ENV_REFERENCES_DIR_NAME;
import v.soaml.ENV_MODEL_NVG_ICON_FILE_NAME;
import v.soaml.DependencyResolver;
import v.soaml.SoaMLInterfaceCreator;
import v.soaml.ENV_REPORT_JS_FILE_NAME2;
import v.statemachine.ActionListenerHolder;
import v.sysmlannotation.AsyncCommand;
import v.timing.TimingFrameCreator;
import app.ui.importdialog.CommentsRenderer;
import app.ui.importdialog.ImportKeyDialog;
import app.ui.importdialog.ProductActionListener3;
import app.ui.importdialog.ModelSection;
import app.ui.importdialog.CheckInLog;
import app.ui.importdialog.ModelSnapshot;
import app.ui.importdialog.Workspace2;
import v.android.AppContext;
import v.android.Persistence;
import v.android.ElementPropertySet;
import v.android.ActionVisibility;
import v.android.StrictExportStyle;
import v.android.Merger;
import v.android.ImportResult;
import v.android.WFAndroidRadioButtonCreator;
import v.android.TextBlock;
import v.android.LicenseContext;
import v.android.BlockMouseListener;
import v.android.SelectionInfo;
import v.android.WFAndroidSwitchCreator;
import v.android.WFAndroidTabHostCreator;
import v.android.HistorySource;
import v.android.ProjectTreeModel;
import v.android.WFAndroidTextFieldCreator;
import v.android.PropertyMenuBase;
import v.android.WFAndroidToggleButtonCreator;
import v.android.DdSource;
import v.android.ENV_CONTENT_PANE_NAME;
import v.android.CvsServices;
import v.drawing.BaseMenu;
import v.drawing.ENV_CLASS_NVG_ICON_FILE_NAME;
import v.drawing.ConfigSource;
import v.drawing.Animation;
import v.bootstrap.DomCache;
import v.bootstrap.ActivationCodeField;
import v.bootstrap.DetailBuilder;
import app.modeling.ui.StakeholderNameComparator;
import v.bootstrap.WFBootstrapTabCreator;
import v.desktop.CommitEntry;
import v.desktop.CvsConnection;
import v.desktop.ItemInfo;
import v.desktop.CancelButtonListener;
import v.desktop.WFDesktopScrollBarCreator;
import v.desktop.WFDesktopSplitBarCreator;
import v.desktop.WFDesktopTreeCreator;
import v.desktop.AppDirectories;
import v.ios.CurvePersistence;
import v.ios.ImportButtonListener;
import v.ios.ProductActionListener4;
import v.ios.ItemPersistence;
import v.ios.DialogRunner;
import v.ios.WFIOSGroupedTableViewCreator;
import v.ios.WFIOSImageCreator;
import v.ios.LicenseType;
import v.ios.FileDialogs;
import v.ios.WFIOSProgressViewCreator;
import v.ios.HtmlMessagePane;
import v.ios.FileValue;
import v.ios.WFIOSSliderCreator;
import v.ios.WFIOSStepperCreator;
import v.ios.WFIOSSwitchCreator;
import v.ios.WFIOSTabBarCreator;
import v.ios.WFIOSToolbarCreator;
import v.ios.RevisionTableBase;
import v.ios.ToolbarGroup;
import v.ios.WFIPadPopoverCreator;
import v.ios.WFIOSSplitViewCreator;
import v.ios.TooltipProvider;
import v.web.CollectionGenerator;
import v.web.LayoutGraph;
import v.web.ItemProvider;
import v.web.WFWebDatePickerCreator;
import v.web.TempFiles;
import v.web.ElementPropertyBase;
import v.web.WFWebPanelCreator;
import v.web.ModelContext;
import v.web.DiagramMenuController;
import v.web.WFWebScreenCaptureCreator;
import v.web.ProjectContext;
import v.web.ExportOptionsView;
import v.web.CommandProcessor2;

/**
 * Keeps no fields of its own. The only state shared between methods is the PrintWriter that
 * genCreators opens and passes down. writeBody gives this instance to MsccClosure and CreatorMap.
 */
public class mscc {
	/**
	 * Ignores args. It always writes below the relative directory src, so the file lands under
	 * whatever working directory the process is started in, not beside this class.
	 */
	public static void main(String[] args) {
		try {
			// A fresh generator is made for each run. Every run rewrites the whole target file
			// rather than adding to an existing one.
			new mscc().genCreators("src");
		}
		catch (IOException e) {
			// On failure the trace is printed and the process exits with a non-zero status, so
			// the build sees that generation failed.
			e.printStackTrace();
			System.exit(1);
		}
	}
	
	/**
	 * Writes path/v/msc.java in full. The directory v matches the package v that writeHeader
	 * prints, and the file name msc.java matches the public class msc it declares. Java requires a
	 * public class to sit in a file of the same name, so the directory, file name and header text
	 * must change together.
	 */
	public void genCreators(String path) throws IOException {
		// With path "src" this is src/v. java.io.File accepts the forward slash as a separator on
		// Windows as well as on other platforms.
		File dir = new File(path+"/v");
		// mkdirs also creates missing parents, including src itself when it is absent. If the
		// directory still cannot be made, opening the FileWriter below throws an IOException,
		// which main catches and reports.
		if(!dir.exists())
			dir.mkdirs();
		File creatorsFile = new File(path+"/v/msc.java"); 
		// FileWriter(File) truncates any existing msc.java and encodes with the platform default
		// charset. Every shown key and class name is ASCII, so the charset does not alter the
		// bytes. Once the file is open, PrintWriter's print methods record a write failure
		// internally instead of throwing. Only this constructor raises the declared IOException.
		PrintWriter exportTemplateWriter = new PrintWriter(new FileWriter(creatorsFile));		
		// The try begins after the writer exists, so the finally block always has an open writer
		// to close. If the constructor above throws, nothing was opened and nothing needs closing.
		try {
			// Order matters. The header opens class msc, writeBody prints the method that must sit
			// inside it, and the footer supplies the final brace. Any other order yields a file
			// that does not compile.
			writeHeader(exportTemplateWriter);

			writeBody(exportTemplateWriter);
			
			// Reached only when writeBody returns normally, because this call is in the try block
			// and not in the finally. A run that fails in writeBody leaves msc.java without its
			// class-closing brace.
			writerFooter(exportTemplateWriter);
		}
		finally {
			// Closing flushes the buffered text to disk. Because it is in the finally block, a
			// runtime exception from writeBody still closes the file, but the partly written
			// msc.java stays on disk. That exception then leaves main uncaught, since main catches
			// only IOException.
			exportTemplateWriter.close();
		}	
	}

	/**
	 * Collects every type-name to creator-class pairing and prints it as a body of
	 * initCreators(ClassNameRegistry). Each pairing uses a class literal, so renaming or removing a creator class
	 * breaks the compile of this generator rather than leaving a stale name in msc.java.
	 */
	private void writeBody(PrintWriter writer) {
		// The map is built with this particular closure instance, and both objects receive this
		// generator. Every put below therefore goes through the same pair.
		MsccClosure closure = new MsccClosure(this);
		// All pairings go into this one map, and the output loop reads it only after the last put.
		// Two things are decided inside CreatorMap, not here: how the order of the puts survives
		// into the output, and how a key that is put more than once is treated.
		CreatorMap map = new CreatorMap(this, closure);
		// Keys are written into msc.java exactly as typed. Each value's getName() becomes the
		// second string. For example, this pairing prints aMap.putClassName("WFWebTextField",
		// "v.web.ExportOptionsView"); because ExportOptionsView is imported from v.web. The WFWeb
		// keys run through WFWebAnnotation.
		map.put("WFWebTextField", ExportOptionsView.class);
		map.put("WFWebBrowser", CommandProcessor2.class);
		map.put("WFWebButton", CollectionGenerator.class);
		map.put("WFWebCheckBox", LayoutGraph.class);
		map.put("WFWebComboBox", ItemProvider.class);
		map.put("WFWebDatePicker", WFWebDatePickerCreator.class);
		map.put("WFWebProgressBar", ModelContext.class);
		map.put("WFWebPanel", WFWebPanelCreator.class);
		map.put("WFWebLabel", ElementPropertyBase.class);
		map.put("WFWebRadioButton", DiagramMenuController.class);
		map.put("WFWebTable", ProjectContext.class);
		map.put("WFWebImage", TempFiles.class);
		map.put("WFWebScreenCapture", WFWebScreenCaptureCreator.class);
		// This class is written with its package instead of being imported. Both forms emit the
		// same string, because getName() includes the package. Choosing between import and full
		// name only affects how this file compiles.
		map.put("WFWebAnnotation", v.web.WFWebAnnotationCreator.class);

		// The four WFD keys pair with classes imported from v.drawing. Nothing checks a class
		// against its key beyond the literal having to compile, so the mapping is exactly as
		// listed.
		map.put("WFDRectangle", Animation.class);
		map.put("WFDOval", ENV_CLASS_NVG_ICON_FILE_NAME.class);
		map.put("WFDPolygon", ConfigSource.class);
		map.put("WFDLine", BaseMenu.class);

		// The Android keys cover the phone and tablet frames, with separate Drawer variants as
		// keys of their own, then buttons, input widgets, lists, dialogs, menus and toasts.
		// Classes come from v.android, imported or written in full.
		map.put("WFAndroidPhone", StrictExportStyle.class);
		map.put("WFAndroidPhoneDrawer", Merger.class);
		map.put("WFAndroidTablet", HistorySource.class);
		map.put("WFAndroidTabletDrawer", ProjectTreeModel.class);
		map.put("WFAndroidButton", DdSource.class);

		map.put("WFAndroidToggleButton", WFAndroidToggleButtonCreator.class);
		map.put("WFAndroidCheckBox", ENV_CONTENT_PANE_NAME.class);
		map.put("WFAndroidSpinner", SelectionInfo.class);
		map.put("WFAndroidProgress", ImportResult.class);
		// TempFiles is already imported from v.web for WFWebImage, so the v.android class of the
		// same simple name must carry its package here. The two keys therefore emit different
		// strings: v.web.TempFiles and v.android.TempFiles.
		map.put("WFAndroidProgressBar", v.android.TempFiles.class);
		map.put("WFAndroidSeekBar", BlockMouseListener.class);
		map.put("WFAndroidRadioButton", WFAndroidRadioButtonCreator.class);
		map.put("WFAndroidRankingStar", TextBlock.class);
		map.put("WFAndroidSwitch", WFAndroidSwitchCreator.class);
		map.put("WFAndroidTextField", WFAndroidTextFieldCreator.class);
		map.put("WFAndroidListView", ElementPropertySet.class);
		map.put("WFAndroidGridView", AppContext.class);
		map.put("WFAndroidTabHost", WFAndroidTabHostCreator.class);
		map.put("WFAndroidImage", Persistence.class);
		map.put("WFAndroidScreenCapture", LicenseContext.class);
		map.put("WFAndroidDialog", CvsServices.class);
		map.put("WFAndroidMenu", ActionVisibility.class);
		map.put("WFAndroidToasts", PropertyMenuBase.class);

		// The desktop keys take classes from v.desktop. Some are imported and some are written in
		// full, where a simple name is taken by an import or the class is used only once.
		map.put("WFDesktopAccordionPanel", AppDirectories.class);
		map.put("WFDesktopDialog", CommitEntry.class);
		map.put("WFDesktopFrame", CvsConnection.class);
		map.put("WFDesktopMenu", CancelButtonListener.class);
		map.put("WFDesktopMenuBar", ItemInfo.class);
		map.put("WFDesktopPanel", v.desktop.WFDesktopPanelCreator.class);

		map.put("WFDesktopScrollBar", WFDesktopScrollBarCreator.class);
		// TextBlock is imported from v.android for WFAndroidRankingStar, so this v.desktop class
		// needs its full name. The same rule holds wherever a qualified class shares its simple
		// name with an imported one.
		map.put("WFDesktopSpinner", v.desktop.TextBlock.class);
		map.put("WFDesktopSplitBar", WFDesktopSplitBarCreator.class);
		map.put("WFDesktopToolbar", v.desktop.WFDesktopToolbarCreator.class);
		map.put("WFDesktopTree", WFDesktopTreeCreator.class);

		// The iPhone, iPad and iOS control keys use classes from v.ios. WFIPadActionSheet and
		// WFIPadPopover are keys separate from the WFIOS ones, and each emits its own class name.
		map.put("WFIPhone", TooltipProvider.class);
		map.put("WFIPad", ToolbarGroup.class);
		map.put("WFIOSDatePicker", DialogRunner.class);
		map.put("WFIOSImage", WFIOSImageCreator.class);
		map.put("WFIOSScreenCapture", v.ios.WFIOSScreenCaptureCreator.class);
		map.put("WFIOSPickerView", LicenseType.class);
		map.put("WFIOSProgressView", WFIOSProgressViewCreator.class);
		map.put("WFIOSSlider", WFIOSSliderCreator.class);
		map.put("WFIOSActionSheet", CurvePersistence.class);
		map.put("WFIPadActionSheet", RevisionTableBase.class);
		map.put("WFIOSSegmentedControl", FileValue.class);
		map.put("WFIOSPageControl", v.ios.WFIOSPageControlCreator.class);
		map.put("WFIOSSwitch", WFIOSSwitchCreator.class);
		map.put("WFIOSToolbar", WFIOSToolbarCreator.class);
		map.put("WFIOSTabBar", WFIOSTabBarCreator.class);
		map.put("WFIOSAlertView", ImportButtonListener.class);
		map.put("WFIOSSplitView", WFIOSSplitViewCreator.class);
		map.put("WFIOSCollectionView", ItemPersistence.class);
		map.put("WFIOSPlainTableView", FileDialogs.class);
		map.put("WFIOSGroupedTableView", WFIOSGroupedTableViewCreator.class);
		map.put("WFIOSSearchBar", HtmlMessagePane.class);
		map.put("WFIOSTextField", v.ios.WFIOSTextFieldCreator.class);
		map.put("WFIOSStepper", WFIOSStepperCreator.class);
		map.put("WFIOSButton", ProductActionListener4.class);
		map.put("WFIPadPopover", WFIPadPopoverCreator.class);

		// The Bootstrap keys pair with v.bootstrap classes. Several of these share a simple name
		// with an import from another package and are therefore qualified.
		map.put("WFBootstrapBadge", DomCache.class);
		// The imported CollectionGenerator is the v.web one used for WFWebButton. This key
		// therefore emits v.bootstrap.CollectionGenerator, a different string for a different
		// class.
		map.put("WFBootstrapBreadcrumb", v.bootstrap.CollectionGenerator.class);
		map.put("WFBootstrapButton", v.bootstrap.ItemProvider.class);
		map.put("WFBootstrapButtonGroup", ActivationCodeField.class);
		map.put("WFBootstrapDropdown", DetailBuilder.class);
		map.put("WFBootstrapInputGroup", v.bootstrap.WFBootstrapInputGroupCreator.class);
		map.put("WFBootstrapListGroup", StakeholderNameComparator.class);
		map.put("WFBootstrapPanel", v.bootstrap.TextBlock.class);
		map.put("WFBootstrapPopup", v.bootstrap.FileDialogs.class);
		map.put("WFBootstrapTab", WFBootstrapTabCreator.class);

		// From here on the keys are diagram element and connector type names rather than
		// WF-prefixed widgets. Most appear once, but a few recur further down with another class,
		// sometimes with a diagram name as a third argument.
		map.put("DependencyJunction", DependencyJunctionCreator.class);
		map.put("AcceptEventAction", v.activity.AcceptEventActionCreator.class);
		map.put("AcceptTimeEventAction", DiagramView.class);
		map.put("ActionState", v.activity.ActionStateCreator.class);
		map.put("ActivityAction", v.activity.ActivityActionCreator.class);
		map.put("Activity", FileApplier.class);
		map.put("ActivityEdgeConnector", v.activity.ActivityEdgeConnectorCreator.class);
		map.put("ActivityFinalNode", v.activity.ActivityFinalNodeCreator.class);
		map.put("ActivityObjectFlow", ArchitectureEditor.class);
		map.put("ActivityParameterNode", ModelPropertyAccess.class);
		map.put("ActivitySwimlane2", v.activity.ActivitySwimlane2Creator.class);
		map.put("CentralBufferNode", CentralBufferNodeCreator.class);
		map.put("ConstraintElement", ConstraintElementCreator.class);
		// v.compositestructure.Persistence is distinct from the imported v.android.Persistence
		// used for WFAndroidImage. The qualified name keeps the two apart both here and in the
		// emitted strings.
		map.put("PortBehavior", v.compositestructure.Persistence.class);
		map.put("SysMLProblem", AsyncCommand.class);
		map.put("SysMLRationale", v.sysmlannotation.SysMLRationaleCreator.class);
		map.put("ReversedDependency", ReversedDependencyCreator.class);
		map.put("SoaMLAgent", CategoriesRenderer.class);
		map.put("SoaMLCapability", ENV_REFERENCES_DIR_NAME.class);
		map.put("SoaMLCatalog", v.soaml.SoaMLCatalogCreator.class);
		map.put("SoaMLCategorization", v.soaml.SoaMLCategorizationCreator.class);
		map.put("SoaMLCategory", v.soaml.SoaMLCategoryCreator.class);
		map.put("SoaMLCategoryValue", v.soaml.SoaMLCategoryValueCreator.class);
		map.put("SoaMLConsumer", ENV_MODEL_NVG_ICON_FILE_NAME.class);
		map.put("SoaMLExpose", v.soaml.SoaMLExposeCreator.class);
		map.put("SoaMLMessageType", v.soaml.SoaMLMessageTypeCreator.class);
		map.put("SoaMLMilestone", v.soaml.SoaMLMilestoneCreator.class);
		map.put("SoaMLParticipant", IdMapper.class);
		map.put("SoaMLProvider", v.soaml.SoaMLProviderCreator.class);
		map.put("SoaMLRequestPort", DescriptionPane.class);
		map.put("SoaMLServiceChannel", v.soaml.SoaMLServiceChannelCreator.class);
		map.put("SoaMLServiceContract", ArrayChecks.class);
		map.put("SoaMLServiceInterface", AttributeHandler.class);
		map.put("SoaMLServicePort", LifelineRenderer.class);
		map.put("SoaMLServicesArchitecture", ItemText.class);
		map.put("SoaMLServiceContractUse", AcademicLicenseDialog.class);
		map.put("SoaMLInternalRole", ColorChecks.class);
		map.put("SoaMLInternalParticipant", ENV_REPORT_JS_FILE_NAME2.class);
		map.put("SoaMLExternalParticipant", DependencyResolver.class);
		map.put("SoaMLInterface", SoaMLInterfaceCreator.class);
		map.put("RoleBinding", ItemModel.class);
		map.put("ScreenCapture", ScreenCaptureCreator.class);
		map.put("GlossaryFactConnector", v.glossary.Merger.class);
		// The Analysis keys come in node, group node, transitor, reference, parent-child, view and
		// logical view forms. Look-alike keys such as AnalysisTransitor and
		// AnalysisDiagramTransitor are separate entries with separate classes.
		map.put("AnalysisModelNode", AnalysisModelNodeCreator.class);
		map.put("AnalysisViewNode", AnalysisViewNodeCreator.class);
		map.put("AnalysisDiagramNode", AnalysisDiagramNodeCreator.class);
		map.put("AnalysisDiagramGroupNode", HistoryPane.class);
		map.put("AnalysisViewGroupNode", AnalysisViewGroupNodeCreator.class);
		map.put("AnalysisModelGroupNode", v.analysis.ProjectTreeModel.class);
		map.put("AnalysisTransitor", AnalysisTransitorCreator.class);
		map.put("AnalysisDiagramTransitor", v.analysis.AnalysisDiagramTransitorCreator.class);
		map.put("AnalysisReference", AnalysisReferenceCreator.class);
		map.put("AnalysisParentChild", ModelElementList.class);
		map.put("AnalysisViewParentChild", AnalysisViewParentChildCreator.class);
		map.put("AnalysisSubDiagram", RevisionTable.class);
		map.put("AnalysisRelationship", AnalysisRelationshipCreator.class);
		map.put("AnalysisUsed", AnalysisUsedCreator.class);
		map.put("AnalysisComposition", v.analysis.AnalysisCompositionCreator.class);
		map.put("AnalysisView", AnalysisViewCreator.class);
		map.put("AnalysisLogicalViewNode", AnalysisLogicalViewNodeCreator.class);
		map.put("AnalysisLogicalViewGroupNode", AnalysisLogicalViewGroupNodeCreator.class);
		map.put("AnalysisLogicalView", v.analysis.AnalysisLogicalViewCreator.class);
		map.put("SingleResourceConnector", v.singleresource.SingleResourceConnectorCreator.class);
		map.put("SingleResourceShape", v.singleresource.ENV_REPORT_JS_FILE_NAME2.class);
		map.put("Requirement", RequirementCreator.class);
		map.put("GenericResourceShape", GenericResourceShapeCreator.class);
		map.put("TextBox", TextBoxCreator.class);
		map.put("UserStory", UserStoryCreator.class);
		map.put("StructuredConnector", StructuredConnectorCreator.class);
		map.put("SysMLBindingConnector", v.sysmlinternal.SysMLBindingConnectorCreator.class);
		map.put("SysMLCopy", SysMLCopyCreator.class);
		map.put("SysMLAllocate", SysMLAllocateCreator.class);
		map.put("SysMLAssociationBlock", IconSet.class);
		map.put("StructuredActivityRegion", StructuredActivityRegionCreator.class);
		map.put("Satisfy", InitialRefreshTask.class);
		map.put("RQRefine", v.requirement.RQRefineCreator.class);
		map.put("RQTrace", v.requirement.RQTraceCreator.class);
		map.put("Verify", VerifyCreator.class);
		map.put("RequirementDerive", v.requirement.RequirementDeriveCreator.class);
		// Keys of several diagram kinds sit next to each other here: data flow, decision, process
		// map, requirement and information flow. The grouping in this list has no effect on the
		// output beyond what CreatorMap does with order.
		map.put("DFDataStore", v.dataflow.DFDataStoreCreator.class);
		map.put("DMBusinessDecision", v.decision.DMBusinessDecisionCreator.class);
		map.put("DMDecisionRuleFamilyRelationship", BorderStyle.class);
		map.put("DMInfluence", CodeWriter.class);
		map.put("DMRuleFamily", v.decision.DMRuleFamilyCreator.class);
		map.put("PMProcess", v.processmap.PMProcessCreator.class);
		map.put("PMProcessLink", v.processmap.PMProcessLinkCreator.class);
		map.put("PMReceive", v.processmap.PMReceiveCreator.class);
		map.put("PMSend", v.processmap.PMSendCreator.class);
		map.put("ReentrantMessage", ReentrantMessageCreator.class);
		map.put("ReversedVerify", ReversedVerifyCreator.class);
		map.put("InformationItem", v.informationflow.ENV_REFERENCES_DIR_NAME.class);
		map.put("InformationFlow", v.informationflow.CategoriesRenderer.class);
		map.put("IFRepresented", v.informationflow.IFRepresentedCreator.class);
		map.put("TimeConstraint", TimeConstraintCreator.class);
		// The BP choreography and call keys use v.bpmn classes, and the conversation keys use
		// v.conversation. SubConversation and ConversationLink use imported classes, while the
		// others are written in full.
		map.put("BPChoreographyTask", v.bpmn.BPChoreographyTaskCreator.class);
		map.put("BPChoreographySubProcess", v.bpmn.BPChoreographySubProcessCreator.class);
		map.put("BPCallChoreographyActivity", v.bpmn.ItemInfo.class);
		map.put("BPCallActivity", v.bpmn.BPCallActivityCreator.class);
		map.put("ConversationCommunication", v.conversation.ConversationCommunicationCreator.class);
		map.put("CallConversation", v.conversation.CallConversationCreator.class);
		map.put("SubConversation", ItemInfoAlt.class);
		map.put("ConversationLink", ConversationLinkCreator.class);
		map.put("InteractionDiagramDurationConstraintConnector", InteractionDiagramDurationConstraintConnectorCreator.class);
		// The mind map and glossary keys interleave. Each MindLink direction (plain,
		// Bidirectional, From, To) is its own key with its own class.
		map.put("MindMapNode", CloseButtonListener.class);
		map.put("MindConnector", v.mindmap.CvsConnection.class);
		map.put("GlossaryFactTypeAssociation", HttpTransportFactory.class);
		map.put("FactType", ProductActionListener7.class);
		map.put("OppositeFactType", v.glossary.OppositeFactTypeCreator.class);
		map.put("MindLink", v.mindmap.AppContext.class);
		map.put("BidirectionalMindLink", v.mindmap.BidirectionalMindLinkCreator.class);
		map.put("FromMindLink", v.mindmap.CvsServices.class);
		map.put("ToMindLink", v.mindmap.ToMindLinkCreator.class);
		// The UI and UIWeb keys all map to classes in app.ui.importdialog. Many share a simple
		// name with a class imported from a v package, such as DdSource from v.android, so they
		// carry the app.ui.importdialog prefix, and that prefix is what they emit.
		map.put("UIButton", app.ui.importdialog.DdSource.class);
		map.put("UICheckBox", app.ui.importdialog.UICheckBoxCreator.class);
		map.put("UIComboBox", app.ui.importdialog.UIComboBoxCreator.class);
		map.put("UILabel", app.ui.importdialog.UILabelCreator.class);
		map.put("UIList", app.ui.importdialog.UIListCreator.class);
		map.put("UIPanel", app.ui.importdialog.CollectionGenerator.class);
		map.put("UIRadioButton", app.ui.importdialog.UIRadioButtonCreator.class);
		map.put("UISlider", app.ui.importdialog.ArrayChecks.class);
		map.put("UIScrollBar", ImportKeyDialog.class);
		map.put("HorizontalUIScrollBar", app.ui.importdialog.HorizontalUIScrollBarCreator.class);
		map.put("VerticalUIScrollBar", app.ui.importdialog.VerticalUIScrollBarCreator.class);
		map.put("UIProgressBar", app.ui.importdialog.ItemInfo.class);
		map.put("UISeparator", app.ui.importdialog.ElementPropertySet.class);
		map.put("UIPasswordField", CommentsRenderer.class);
		map.put("UITabbedHeader", app.ui.importdialog.UITabbedHeaderCreator.class);
		map.put("UISpinner", app.ui.importdialog.ItemProvider.class);
		map.put("UIFrame", app.ui.importdialog.ENV_IMAGE_DIR_NAME.class);
		map.put("UIToggleButton", ProductActionListener3.class);
		map.put("UITable", app.ui.importdialog.UITableCreator.class);
		map.put("UITextArea", app.ui.importdialog.CloseButtonListener.class);
		map.put("UITextField", app.ui.importdialog.AttributeHandler.class);
		map.put("UITree", app.ui.importdialog.DetailBuilder.class);
		map.put("UIWebButtonInput", app.ui.importdialog.ProductActionListener7.class);
		map.put("UIWebCheckBoxInput", app.ui.importdialog.ItemModel.class);
		map.put("UIWebComboBox", app.ui.importdialog.ItemPersistence.class);
		map.put("UIWebFileInput", app.ui.importdialog.LifelineRenderer.class);
		map.put("UIWebLabel", app.ui.importdialog.ItemText.class);
		map.put("UIWebList", app.ui.importdialog.DialogRunner.class);
		map.put("UIWebPanel", ModelSection.class);
		map.put("UIWebPasswordInput", app.ui.importdialog.ArchitectureEditor.class);
		map.put("UIWebRadioInput", CheckInLog.class);
		map.put("UIWebResetInput", app.ui.importdialog.UIWebResetInputCreator.class);
		map.put("UIWebSubmitInput", app.ui.importdialog.ModelPropertyAccess.class);
		map.put("UIWebTextArea", ModelSnapshot.class);
		map.put("UIWebTextInput", Workspace2.class);
		map.put("UIMenubar", app.ui.importdialog.DomCache.class);
		// AlvoTor relationship types, including the reversed variants. The reversed and forward
		// forms are separate keys with separate classes.
		map.put("AlvoTorAccess", v.archimaterelationship.AlvoTorAccessCreator.class);
		// These Box keys are strings distinct from AlvoTorNetwork and AlvoTorCommunicationPath
		// further down, and each emits its own class.
		map.put("AlvoTorNetworkBox", v.archimatetechnology.Animation.class);
		map.put("AlvoTorCommunicationPathBox", v.archimatetechnology.BorderStyle.class);
		map.put("ReversedAlvoTorAccess", v.archimaterelationship.IdMapper.class);
		map.put("ReversedAlvoTorAggregation", MergeContext.class);
		map.put("ReversedSoaMLCategorization", v.soaml.ReversedSoaMLCategorizationCreator.class);
		map.put("ReversedAlvoTorComposition", v.archimaterelationship.CommentsRenderer.class);
		map.put("ReversedAlvoTorRealization", v.archimaterelationship.ItemInfoAlt.class);
		map.put("ReversedAlvoTorAssignment", v.archimaterelationship.CollectionGenerator.class);
		map.put("ReversedAlvoTorUsedBy", v.archimaterelationship.CurvePersistence.class);
		map.put("ReversedAlvoTorProvide", v.archimaterelationship.ItemInfo.class);
		map.put("ReversedAlvoTorRequire", v.archimaterelationship.DescriptionPane.class);
		map.put("ReversedAlvoTorAssociation", ConfigReader.class);
		map.put("ReversedEPCOrganizationUnitAssignment", v.epc.CancelButtonListener.class);
		map.put("AlvoTorUndirectedAccess", v.archimaterelationship.ColorChecks.class);
		map.put("AlvoTorReadWriteAccess", v.archimaterelationship.DependencyResolver.class);
		// The BMM keys draw on app.clipart, partly imported and partly qualified. Some qualified
		// ones share a simple name with an import from elsewhere, as
		// app.clipart.StakeholderNameComparator does with the one imported from app.modeling.ui.
		map.put("ClaimBMMRelationship", app.clipart.ClaimBMMRelationshipCreator.class);
		map.put("DischargeBMMRelationship", app.clipart.DischargeBMMRelationshipCreator.class);
		map.put("AmplifyBMMRelationship", app.clipart.AmplifyBMMRelationshipCreator.class);
		map.put("MakeOperativeBMMRelationship", app.clipart.MakeOperativeBMMRelationshipCreator.class);
		map.put("ComponentOfPlanForBMMRelationship", app.clipart.ComponentOfPlanForBMMRelationshipCreator.class);
		map.put("DetermineBMMRelationship", app.clipart.StakeholderNameComparator.class);
		map.put("SupportAchievementBMMRelationship", app.clipart.FileValue.class);
		map.put("ActAsRegulationBMMRelationship", app.clipart.ActAsRegulationBMMRelationshipCreator.class);
		map.put("BasisForBMMRelationship", ModelTree.class);
		map.put("EstablishBMMRelationship", app.clipart.EstablishBMMRelationshipCreator.class);
		map.put("MakeBMMRelationship", app.clipart.LicenseContext.class);
		map.put("ActAsBMMRelationship", app.clipart.ActAsBMMRelationshipCreator.class);
		map.put("BMMInfluencingOrganization", app.clipart.ImportButtonListener.class);
		map.put("RecognizeBMMRelationship", app.clipart.RecognizeBMMRelationshipCreator.class);
		map.put("DeployBMMRelationship", DeployBMMRelationshipCreator.class);
		map.put("FormulatedBasedOnBMMRelationship", app.clipart.FormulatedBasedOnBMMRelationshipCreator.class);
		map.put("ProvideBMMRelationship", app.clipart.ProvideBMMRelationshipCreator.class);
		map.put("DefineBMMRelationship", DefineBMMRelationshipCreator.class);
		map.put("RequireBMMRelationship", app.clipart.RequireBMMRelationshipCreator.class);
		map.put("DeliverBMMRelationship", StakeholderItem.class);
		map.put("AffectAchievementBMMRelationship", app.clipart.AffectAchievementBMMRelationshipCreator.class);
		map.put("AffectEmploymentBMMRelationship", app.clipart.DiagramView.class);
		map.put("ResourceBMMAsset", app.clipart.HtmlMessagePane.class);
		map.put("FixedAssetBMMAsset", FixedAssetBMMAssetCreator.class);
		map.put("RegulationBMMExternalInfluencer", RegulationBMMExternalInfluencerCreator.class);
		map.put("OfferingBMMAsset", app.clipart.FileDialogs.class);
		map.put("IdentifyBMMRelationship", IdentifyBMMRelationshipCreator.class);
		map.put("SignificantToBMMRelationship", RevisionBasePanel.class);
		map.put("QuantifyBMMRelationship", QuantifyBMMRelationshipCreator.class);
		map.put("RealizeBMMRelationship", RealizeBMMRelationshipCreator.class);
		map.put("GuideBMMRelationship", ValueItem.class);
		map.put("ManageBMMRelationship", app.clipart.BlockMouseListener.class);
		map.put("ChannelEffortsBMMRelationship", AbstractCheckAction.class);
		map.put("EffectEnforcementLevelBMMRelationship", EffectEnforcementLevelBMMRelationshipCreator.class);
		map.put("EnableBMMRelationship", app.clipart.EnableBMMRelationshipCreator.class);
		map.put("GovernBMMRelationship", app.clipart.GovernBMMRelationshipCreator.class);
		map.put("ImplementBMMRelationship", app.clipart.ImplementBMMRelationshipCreator.class);
		map.put("JudgeBMMRelationship", app.clipart.LicenseType.class);
		map.put("ProvideImpetusBMMRelationship", app.clipart.SelectionInfo.class);
		map.put("ResponsibleBMMRelationship", app.clipart.ProjectContext.class);
		map.put("SourceBMMRelationship", app.clipart.SourceBMMRelationshipCreator.class);
		map.put("UseBMMRelationship", FileValueListCodec.class);
		// The CMMN keys cover case plans, tasks, their plan item and discretionary item forms,
		// criteria, event listeners and on-parts. Each form is a separate key. For example,
		// CMMNProcessTask, CMMNProcessTaskPlanItem and CMMNProcessTaskDiscretionaryItem emit three
		// different class names.
		map.put("CMMNCasePlanModel", v.cmmn.FileApplier.class);
		map.put("CMMNCaseFileItem", v.cmmn.ConfigSource.class);
		map.put("CMMNStage", ProductInfo.class);
		map.put("CMMNEntryCriterion", ColumnExportStyle.class);
		map.put("CMMNExitCriterion", v.cmmn.CMMNExitCriterionCreator.class);
		map.put("CMMNPlanFragment", v.cmmn.DiagramMenuController.class);
		map.put("CMMNGeneralTask", v.cmmn.ModelSnapshot.class);
		map.put("CMMNHumanTask", v.cmmn.ModelTree.class);
		map.put("CMMNCaseTask", v.cmmn.ImportKeyDialog.class);
		map.put("CMMNProcessTask", CMMNProcessTaskCreator.class);
		map.put("CMMNDecisionTask", v.cmmn.ActivationCodeField.class);
		map.put("CMMNStagePlanItem", v.cmmn.CMMNStagePlanItemCreator.class);
		map.put("CMMNGeneralTaskPlanItem", CMMNGeneralTaskPlanItemCreator.class);
		map.put("CMMNHumanTaskPlanItem", v.cmmn.CMMNHumanTaskPlanItemCreator.class);
		map.put("CMMNCaseTaskPlanItem", v.cmmn.CurvePersistence.class);
		map.put("CMMNProcessTaskPlanItem", ElementListener.class);
		map.put("CMMNDecisionTaskPlanItem", v.cmmn.AcademicLicenseDialog.class);
		map.put("CMMNStageDiscretionaryItem", CMMNStageDiscretionaryItemCreator.class);
		map.put("CMMNPlanFragmentDiscretionaryItem", v.cmmn.CMMNPlanFragmentDiscretionaryItemCreator.class);
		map.put("CMMNGeneralTaskDiscretionaryItem", ElementToolbar.class);
		map.put("CMMNHumanTaskDiscretionaryItem", v.cmmn.CMMNHumanTaskDiscretionaryItemCreator.class);
		map.put("CMMNCaseTaskDiscretionaryItem", v.cmmn.CMMNCaseTaskDiscretionaryItemCreator.class);
		map.put("CMMNProcessTaskDiscretionaryItem", CMMNProcessTaskDiscretionaryItemCreator.class);
		map.put("CMMNDecisionTaskDiscretionaryItem", CMMNDecisionTaskDiscretionaryItemCreator.class);
		map.put("CMMNMilestonePlanItem", v.cmmn.CMMNMilestonePlanItemCreator.class);
		map.put("CMMNGeneralEventListenerPlanItem", v.cmmn.CMMNGeneralEventListenerPlanItemCreator.class);
		map.put("CMMNTimerEventListenerPlanItem", v.cmmn.CMMNTimerEventListenerPlanItemCreator.class);
		map.put("CMMNUserEventListenerPlanItem", v.cmmn.CMMNUserEventListenerPlanItemCreator.class);
		map.put("CMMNMilestone", v.cmmn.CMMNMilestoneCreator.class);
		map.put("CMMNGeneralEventListener", DynamicMenu.class);
		map.put("CMMNTimerEventListener", CMMNTimerEventListenerCreator.class);
		map.put("CMMNUserEventListener", v.cmmn.CMMNUserEventListenerCreator.class);
		map.put("CMMNTextAnnotation", ColumnRenderer.class);
		map.put("CMMNAssociation", v.cmmn.DependencyResolver.class);
		map.put("CMMNPlanningTable", TwFileContent.class);
		map.put("CMMNDiscretionaryAssociation", ActivationSuccess.class);
		map.put("CMMNCaseFileItemOnPart", v.cmmn.ENV_REPORT_JS_FILE_NAME3.class);
		map.put("CMMNPlanItemOnPart", CMMNPlanItemOnPartCreator.class);
		// The PERT and DocumentationCabinet keys use classes from their own packages, written in
		// full except CacheConfigWriter, which is imported from v.documentationcabinet.
		map.put("PERTTask", v.pert.ENV_IMAGE_DIR_NAME.class);
		map.put("PERTLane", v.pert.CvsServices.class);
		map.put("PERTDependency", v.pert.ENV_CLASS_NVG_ICON_FILE_NAME.class);
		map.put("DocumentationCabinetCabinet", CacheConfigWriter.class);
		map.put("DocumentationCabinetDrawer", v.documentationcabinet.CategoriesRenderer.class);
		map.put("DocumentationCabinetLink", v.documentationcabinet.DocumentationCabinetLinkCreator.class);
		map.put("BMMAssessment", app.clipart.BMMAssessmentCreator.class);
		map.put("BMMAsset", app.clipart.BMMAssetCreator.class);
		map.put("BMMLiability", app.clipart.BMMLiabilityCreator.class);
		map.put("BMMBusinessPolicy", app.clipart.ENV_CONTENT_PANE_NAME.class);
		// Each brainstorm note colour is a key of its own with a separate class. The plain
		// BrainstormNote key is yet another entry, not a fallback for the coloured ones.
		map.put("BrainstormNote", v.brainstorm.DependencyResolver.class);
		map.put("BlueBrainstormNote", v.brainstorm.BlueBrainstormNoteCreator.class);
		map.put("GreenBrainstormNote", v.brainstorm.GreenBrainstormNoteCreator.class);
		map.put("OrangeBrainstormNote", ActionFactory.class);
		map.put("PurpleBrainstormNote", AuthFields.class);
		map.put("RedBrainstormNote", v.brainstorm.ItemText.class);
		map.put("YellowBrainstormNote", v.brainstorm.YellowBrainstormNoteCreator.class);
		map.put("SubLevelInFlow", v.sublevelflow.SubLevelInFlowCreator.class);
		map.put("SubLevelOutFlow", v.sublevelflow.ConfigSource.class);
		map.put("SubLevelFlowInfo", v.sublevelflow.DiagramView.class);
		map.put("SubLevelFlowInfoLink", v.sublevelflow.CategoriesRenderer.class);
		map.put("BMMComposition", app.clipart.FileApplier.class);
		map.put("BMMEnd", app.clipart.ItemInfo.class);
		map.put("BMMExternalInfluencer", app.clipart.DescriptionPane.class);
		map.put("BMMGoal", app.clipart.ImportKeyDialog.class);
		map.put("BMMInternalInfluencer", app.clipart.ActivationCodeField.class);
		map.put("BMMMeans", app.clipart.CloseButtonListener.class);
		map.put("BMMMission", app.clipart.ProductActionListener3.class);
		map.put("BMMObjective", app.clipart.ActivationSuccess.class);
		map.put("BMMOrganizationUnit", app.clipart.AuthFields.class);
		map.put("BMMPotentialReward", app.clipart.DialogRunner.class);
		map.put("BMMRelationship", app.clipart.BMMRelationshipCreator.class);
		map.put("BMMRisk", BMMRiskCreator.class);
		map.put("BMMStrategy", app.clipart.ElementToolbar.class);
		map.put("BMMTactic", app.clipart.BMMTacticCreator.class);
		map.put("BMMVision", BMMVisionCreator.class);
		map.put("BMMBusinessProcess", app.clipart.ENV_MODEL_NVG_ICON_FILE_NAME.class);
		// The REST keys use v.rest classes, and the SysML keys that follow draw on v.sysml,
		// v.sysmlinternal, v.sysmlview and v.sysmlconstraint, so the emitted package varies within
		// the SysML group.
		map.put("RestResource", v.rest.CategoriesRenderer.class);
		map.put("RestResourceRequestBody", v.rest.CodeWriter.class);
		map.put("RestResourceResponseBody", v.rest.ENV_CONTENT_PANE_NAME.class);
		map.put("SysMLBlock", v.sysml.ActionFactory.class);
		map.put("SysMLActivityBlock", v.sysml.ActivationCodeField.class);
		map.put("SysMLConstraintBlock", v.sysml.ValueItem.class);
		map.put("SysMLQuantityKind", ConflictHandler.class);
		map.put("SysMLUnit", v.sysml.SysMLUnitCreator.class);
		map.put("SysMLSignal", v.sysml.HistoryPane.class);
		map.put("SysMLItemFlow", v.sysmlinternal.ENV_REFERENCES_DIR_NAME.class);
		map.put("SysMLFlowSpecification", SysMLFlowSpecificationCreator.class);
		map.put("SysMLValueType", v.sysml.ProductInfo.class);
		map.put("SysMLFlowPort", v.sysml.LicenseContext.class);
		map.put("DomainSysMLBlock", v.sysml.ConfigReader.class);
		map.put("SysMLViewpoint", v.sysmlview.BorderStyle.class);
		map.put("SysMLView", v.sysmlview.SysMLViewCreator.class);
		map.put("SysMLControlOperatorActivity", SysMLControlOperatorActivityCreator.class);
		map.put("SysMLControlOperatorAction", SysMLControlOperatorActionCreator.class);
		map.put("SysMLValueSpecificationAction", SysMLValueSpecificationActionCreator.class);
		map.put("SysMLConform", v.sysmlview.SysMLConformCreator.class);
		map.put("SysMLPartProperty", DiagramFactory.class);
		map.put("SysMLProperty", v.sysmlinternal.SysMLPropertyCreator.class);
		map.put("SysMLConstraintProperty", v.sysmlconstraint.CategoriesRenderer.class);
		map.put("SysMLConstraintParameter", v.sysmlconstraint.SysMLConstraintParameterCreator.class);
		map.put("SysMLReferenceProperty", v.sysmlinternal.DomCache.class);
		map.put("SysMLValueProperty", v.sysmlinternal.MergeContext.class);
		map.put("SysMLReferenceAssociation", v.sysml.SysMLReferenceAssociationCreator.class);
		map.put("SysMLStructureCompartment", SysMLStructureCompartmentCreator.class);
		map.put("SysMLNamespaceCompartment", v.sysml.SysMLNamespaceCompartmentCreator.class);
		map.put("SysMLSharedAssociation", v.sysml.ExportOptionsView.class);
		map.put("SysMLPartAssociation", v.sysml.SysMLPartAssociationCreator.class);
		map.put("ExternalSysMLBlock", v.sysml.CommentsRenderer.class);
		map.put("SystemSysMLBlock", v.sysml.ToolbarGroup.class);
		map.put("ReversedSysMLItemFlow", v.sysmlinternal.ReversedSysMLItemFlowCreator.class);
		map.put("SysMLParticipantProperty", ItemRenderer.class);
		// The AlvoTor element and relationship keys continue here, after the reversed forms above.
		// They spread over several v.archimate packages. Every class in this stretch is written in
		// full except ProductActionListener2 and LinkSection, which are imported.
		map.put("AlvoTorAggregation", v.archimaterelationship.AlvoTorAggregationCreator.class);
		map.put("AlvoTorApplicationCollaboration", v.archimateapplication.AlvoTorApplicationCollaborationCreator.class);
		map.put("AlvoTorApplicationComponent", v.archimateapplication.AlvoTorApplicationComponentCreator.class);
		map.put("AlvoTorApplicationFunction", v.archimateapplication.AlvoTorApplicationFunctionCreator.class);
		map.put("AlvoTorApplicationInteraction", v.archimateapplication.ENV_MODEL_NVG_ICON_FILE_NAME.class);
		map.put("AlvoTorApplicationInterface", v.archimateapplication.AlvoTorApplicationInterfaceCreator.class);
		map.put("AlvoTorApplicationService", v.archimateapplication.AlvoTorApplicationServiceCreator.class);
		map.put("AlvoTorArtifact", v.archimatetechnology.AlvoTorArtifactCreator.class);
		map.put("AlvoTorAssignment", v.archimaterelationship.AlvoTorAssignmentCreator.class);
		map.put("AlvoTorAssociation", v.archimaterelationship.AlvoTorAssociationCreator.class);
		map.put("AlvoTorBusinessActor", v.archimatebusiness.AlvoTorBusinessActorCreator.class);
		map.put("AlvoTorLocation", v.archimatebusiness.AlvoTorLocationCreator.class);
		map.put("AlvoTorBusinessCollaboration", v.archimatebusiness.IdMapper.class);
		map.put("AlvoTorTechnologyCollaboration", v.archimatetechnology.AlvoTorTechnologyCollaborationCreator.class);
		map.put("AlvoTorBusinessEvent", v.archimatebusiness.MergeContext.class);
		map.put("AlvoTorTechnologyEvent", v.archimatetechnology.CollectionGenerator.class);
		map.put("AlvoTorApplicationEvent", v.archimateapplication.AppDirectories.class);
		map.put("AlvoTorImplementationEvent", v.archimateimplementation.AlvoTorImplementationEventCreator.class);
		map.put("AlvoTorBusinessFunction", v.archimatebusiness.ConfigReader.class);
		map.put("AlvoTorInfrastructureFunction", v.archimatetechnology.AlvoTorInfrastructureFunctionCreator.class);
		map.put("AlvoTorPlateau", v.archimateimplementation.DiagramView.class);
		map.put("AlvoTorGap", v.archimateimplementation.CacheConfigWriter.class);
		map.put("AlvoTorDeliverable", v.archimateimplementation.AsyncCommand.class);
		map.put("AlvoTorWorkPackage", v.archimateimplementation.CategoriesRenderer.class);
		map.put("AlvoTorStakeholder", v.archimatemotivation.ENV_MODEL_NVG_ICON_FILE_NAME.class);
		map.put("AlvoTorDriver", v.archimatemotivation.AlvoTorDriverCreator.class);
		map.put("AlvoTorOutcome", v.archimatemotivation.CodeWriter.class);
		map.put("AlvoTorAssessment", v.archimatemotivation.AsyncCommand.class);
		map.put("AlvoTorGoal", v.archimatemotivation.DiagramView.class);
		map.put("AlvoTorPrinciple", v.archimatemotivation.DiagramFactory.class);
		map.put("AlvoTorRequirement", v.archimatemotivation.CommandProcessor2.class);
		map.put("AlvoTorConstraint", v.archimatemotivation.CacheConfigWriter.class);
		map.put("AlvoTorInfluence", v.archimatemotivation.ENV_REFERENCES_DIR_NAME.class);
		map.put("AlvoTorEquipment", v.archimatephysical.CategoriesRenderer.class);
		map.put("AlvoTorFacility", v.archimatephysical.AppDirectories.class);
		map.put("AlvoTorMaterial", v.archimatephysical.CommandProcessor2.class);
		map.put("AlvoTorDistributionNetworkBox", v.archimatephysical.AsyncCommand.class);
		map.put("AlvoTorDistributionNetwork", v.archimatephysical.DdSource.class);
		map.put("AlvoTorResource", v.archimatestrategy.AlvoTorResourceCreator.class);
		map.put("AlvoTorCapability", v.archimatestrategy.AlvoTorCapabilityCreator.class);
		map.put("AlvoTorCourseOfAction", v.archimatestrategy.CacheConfigWriter.class);
		map.put("AlvoTorBusinessInteraction", v.archimatebusiness.AlvoTorBusinessInteractionCreator.class);
		map.put("AlvoTorTechnologyInteraction", v.archimatetechnology.CommentsRenderer.class);
		map.put("AlvoTorBusinessInterface", v.archimatebusiness.AlvoTorBusinessInterfaceCreator.class);
		map.put("AlvoTorBusinessObject", v.archimatebusiness.AlvoTorBusinessObjectCreator.class);
		map.put("AlvoTorBusinessProcess", v.archimatebusiness.AlvoTorBusinessProcessCreator.class);
		map.put("AlvoTorTechnologyProcess", v.archimatetechnology.ItemInfo.class);
		map.put("AlvoTorApplicationProcess", v.archimateapplication.ConfigSource.class);
		map.put("AlvoTorBusinessRole", v.archimatebusiness.AlvoTorBusinessRoleCreator.class);
		map.put("AlvoTorBusinessService", v.archimatebusiness.AlvoTorBusinessServiceCreator.class);
		map.put("AlvoTorCommunicationPath", v.archimatetechnology.AlvoTorCommunicationPathCreator.class);
		map.put("AlvoTorContract", v.archimatebusiness.AlvoTorContractCreator.class);
		map.put("AlvoTorDataObject", v.archimateapplication.AlvoTorDataObjectCreator.class);
		map.put("AlvoTorDevice", v.archimatetechnology.AlvoTorDeviceCreator.class);
		map.put("AlvoTorFlow", v.archimaterelationship.CodeWriter.class);
		map.put("AlvoTorSpecialization", v.archimaterelationship.AlvoTorSpecializationCreator.class);
		map.put("AlvoTorGrouping", v.archimaterelationship.AlvoTorGroupingCreator.class);
		map.put("AlvoTorInfrastructureInterface", v.archimatetechnology.AlvoTorInfrastructureInterfaceCreator.class);
		map.put("AlvoTorInfrastructureService", v.archimatetechnology.ConfigSource.class);
		map.put("AlvoTorJunction", ProductActionListener2.class);
		map.put("AlvoTorOrJunction", v.archimatebusiness.AlvoTorOrJunctionCreator.class);
		map.put("AlvoTorMeaning", LinkSection.class);
		map.put("AlvoTorNetwork", v.archimatetechnology.AlvoTorNetworkCreator.class);
		map.put("AlvoTorNode", v.archimatetechnology.AlvoTorNodeCreator.class);
		map.put("AlvoTorProduct", v.archimatebusiness.AlvoTorProductCreator.class);
		map.put("AlvoTorProvide", v.archimaterelationship.AlvoTorProvideCreator.class);
		map.put("AlvoTorRealization", v.archimaterelationship.ConfigSource.class);
		map.put("AlvoTorRepresentation", v.archimatebusiness.AlvoTorRepresentationCreator.class);
		map.put("AlvoTorRequire", v.archimaterelationship.ENV_IMAGE_DIR_NAME.class);
		map.put("AlvoTorSystemSoftware", v.archimatetechnology.AlvoTorSystemSoftwareCreator.class);
		map.put("AlvoTorTriggering", v.archimaterelationship.ENV_REPORT_JS_FILE_NAME3.class);
		map.put("AlvoTorDerived", v.archimaterelationship.CategoriesRenderer.class);
		map.put("AlvoTorUsedBy", v.archimaterelationship.AlvoTorUsedByCreator.class);
		map.put("AlvoTorValue", v.archimatebusiness.AlvoTorValueCreator.class);
		map.put("AlvoTorComposition", v.archimaterelationship.BorderStyle.class);
		// The EPC keys use Creator classes from v.epc, all written in full.
		// ReversedEPCOrganizationUnitAssignment, listed earlier, maps to a different v.epc class
		// than EPCOrganizationUnitAssignment here.
		map.put("EPCEvent", v.epc.EPCEventCreator.class);
		map.put("EPCFunction", v.epc.EPCFunctionCreator.class);
		map.put("EPCRole", v.epc.EPCRoleCreator.class);
		map.put("EPCSystem", v.epc.EPCSystemCreator.class);
		map.put("EPCAndOperator", v.epc.EPCAndOperatorCreator.class);
		map.put("EPCOrOperator", v.epc.EPCOrOperatorCreator.class);
		map.put("EPCXOROperator", v.epc.EPCXOROperatorCreator.class);
		map.put("EPCOrganizationUnit", v.epc.EPCOrganizationUnitCreator.class);
		map.put("EPCControlFlow", v.epc.EPCControlFlowCreator.class);
		map.put("EPCProcessPath", v.epc.EPCProcessPathCreator.class);
		map.put("EPCOrganizationUnitAssignment", v.epc.EPCOrganizationUnitAssignmentCreator.class);
		map.put("EPCInformationResource", v.epc.EPCInformationResourceCreator.class);
		map.put("EPCInformationFlow", v.epc.EPCInformationFlowCreator.class);
		map.put("GeneralizationSet", v.classdiagram.GeneralizationSetCreator.class);
		map.put("OCUnit", v.orgchart.OCUnitCreator.class);
		map.put("OCLine", v.orgchart.OCLineCreator.class);
		map.put("BSElement", v.callback.BSElementCreator.class);
		map.put("BSConnector", v.callback.BSConnectorCreator.class);
		map.put("BusinessRuleAssociation", v.glossary.BusinessRuleAssociationCreator.class);
		map.put("DFProcess", v.dataflow.DFProcessCreator.class);
		map.put("DFDataFlow", v.dataflow.DFDataFlowCreator.class);
		map.put("DFExternalEntity", v.dataflow.DFExternalEntityCreator.class);
		map.put("RequirementModel", RequirementModelCreator.class);
		map.put("TestCase", TestCaseCreator.class);
		map.put("GenericResourceConnector", GenericResourceConnectorCreator.class);
		// The activity node keys mostly use classes imported from v.activity. Pairs such as
		// ConditionalNode and ConditionalNodeWithRegions, or LoopNode and LoopNodeWithRegions, are
		// separate keys.
		map.put("LoopNode", LoopNodeCreator.class);
		map.put("LoopNodeWithRegions", LoopNodeWithRegionsCreator.class);
		map.put("SequenceNode", SequenceNodeCreator.class);
		map.put("ProcedureContainer", v.database.ProcedureContainerCreator.class);
		map.put("DBTriggerContainer", v.database.DynamicMenu.class);
		map.put("ProcedureResultSet", v.database.HtmlMessagePane.class);
		map.put("ConditionalNode", Colors.class);
		map.put("ConditionalNodeWithRegions", v.activity.ConditionalNodeWithRegionsCreator.class);
		map.put("StructuredActivityNode", StructuredActivityNodeCreator.class);
		map.put("ControlFlow", v.activity.ControlFlowCreator.class);
		map.put("DataStoreNode", DataStoreNodeCreator.class);
		map.put("DecisionNode", v.activity.DecisionNodeCreator.class);
		map.put("DecisionPoint", TitledContainer.class);
		map.put("GraphicShape", v.freehand.GraphicShapeCreator.class);
		map.put("ExceptionHandler", ExceptionHandlerCreator.class);
		map.put("ExpansionNode", v.activity.ExpansionNodeCreator.class);
		map.put("ExpansionRegion", ExpansionRegionCreator.class);
		map.put("FlowFinalNode", DiagramNode.class);
		map.put("ForkNode", ForkNodeCreator.class);
		map.put("HorizontalSynchronizationbar", HorizontalSynchronizationbarCreator.class);
		map.put("HorizontalSwimlane", HorizontalSwimlaneCreator.class);
		map.put("InitialNode", v.activity.InitialNodeCreator.class);
		map.put("InputActivityParameterNode", InputActivityParameterNodeCreator.class);
		map.put("InputPin", InputPinCreator.class);
		map.put("InterruptibleActivityRegion", ItemList.class);
		map.put("JoinNode", JoinNodeCreator.class);
		map.put("MergeNode", MergeNodeCreator.class);
		map.put("ActivityObject", ActivityObjectCreator.class);
		map.put("ObjectFlow", ObjectFlowCreator.class);
		map.put("ObjectNode", v.activity.ObjectNodeCreator.class);
		map.put("OutputActivityParameterNode", OutputActivityParameterNodeCreator.class);
		map.put("OutputPin", OutputPinCreator.class);
		map.put("ParameterSet", ModifiedFileTable.class);
		map.put("SendSignalAction", DiagramMenuBase.class);
		map.put("SignalReceipt", SignalReceiptCreator.class);
		map.put("SignalSending", SignalSendingCreator.class);
		map.put("SubActivity", SubActivityCreator.class);
		map.put("ActivitySwimLane", v.activity.ActivitySwimLaneCreator.class);
		// The first put with a third argument, the diagram name ActivityDiagram. Transition is put
		// again much later with ActionListenerHolder and no diagram name. The output loop writes
		// only each entry's key and class, so the diagram name can reach msc.java only through the
		// key that CreatorMap stores.
		map.put("Transition", TransitionCreator.class, "ActivityDiagram");
		map.put("ValuePin", ValuePinCreator.class);
		map.put("VerticalSwimlane", VerticalSwimlaneCreator.class);
		// VerticalSynchronizationbar likewise has an ActivityDiagram entry here and a plain entry
		// later with the statemachine class. Both puts go to CreatorMap, and what it keeps decides
		// which names are emitted.
		map.put("VerticalSynchronizationbar", VerticalSynchronizationbarCreator.class, "ActivityDiagram");
		map.put("ActivityPartitionHeader", v.activity.ActivityPartitionHeaderCreator.class);
		map.put("ActivitySwimlane2Compartment", v.activity.ActivitySwimlane2CompartmentCreator.class);
		// The BP pool, lane, flow, data and task keys use v.bpmn classes. BPTask itself is a key
		// separate from each specialised task key such as ServiceBPTask or ManualBPTask.
		map.put("BPPoolLane", BPPoolLaneCreator.class);
		map.put("BPMessageFlow", v.bpmn.BPMessageFlowCreator.class);
		map.put("HorizontalBPPool", HorizontalBPPoolCreator.class);
		map.put("VerticalBPPool", VerticalBPPoolCreator.class);
		map.put("BPTextAnnotation", AliasElement.class);
		map.put("BPSeqMsgFlow", v.bpmn.BPSeqMsgFlowCreator.class);
		map.put("BPPool", BPPoolCreator.class);
		map.put("BPCompensationAssociation", v.bpmn.ActionFactory.class);
		map.put("DFBidirectionalDataFlow", v.dataflow.DFBidirectionalDataFlowCreator.class);
		map.put("BPAssociation", v.bpmn.BPAssociationCreator.class);
		map.put("BPLane", v.bpmn.ExportOptionsView.class);
		map.put("BPGroup", v.bpmn.BPGroupCreator.class);
		map.put("BPDataObject", v.bpmn.ArchitectureEditor.class);
		map.put("BPDataStore", v.bpmn.BPDataStoreCreator.class);
		map.put("BPDataInput", AttributeGroup.class);
		map.put("BPMessage", v.bpmn.BPMessageCreator.class);
		map.put("BPDataOutput", v.bpmn.ModelPropertyAccess.class);
		map.put("BPDataAssociation", CombinedPropertyBuilder.class);
		map.put("Stereotype", v.profile.CloseButtonListener.class);
		map.put("FactTypeArrow", v.glossary.FactTypeArrowCreator.class);
		map.put("Glossary", v.glossary.CombinedPropertyBuilder.class);
		map.put("BusinessRule", v.glossary.ENV_REPORT_JS_FILE_NAME3.class);
		map.put("BMMBusinessRule", app.clipart.BMMBusinessRuleCreator.class);
		map.put("BusinessRuleGroup", v.glossary.CollectionGenerator.class);
		map.put("BPTask", FilterCellRenderer.class);
		map.put("ServiceBPTask", ServiceBPTaskCreator.class);
		map.put("BusinessRuleBPTask", v.bpmn.ENV_REPORT_JS_FILE_NAME3.class);
		map.put("ReceiveBPTask", ReceiveBPTaskCreator.class);
		map.put("SendBPTask", SendBPTaskCreator.class);
		map.put("UserBPTask", UserBPTaskCreator.class);
		map.put("ScriptBPTask", ScriptBPTaskCreator.class);
		map.put("ManualBPTask", v.bpmn.ManualBPTaskCreator.class);
		map.put("ReferenceBPTask", ReferenceBPTaskCreator.class);
		map.put("DTBDecisionTable", v.decisiontable.CacheConfigWriter.class);
		map.put("DTBDecisionTableAssociation", v.decisiontable.DTBDecisionTableAssociationCreator.class);
		map.put("Access", v.classdiagram.AccessCreator.class);
		map.put("AssociationClass", v.classdiagram.AssociationClassCreator.class);
		// Association is put three times: here for ClassDiagram, later for
		// CompositeStructureDiagram, and finally with no diagram name and
		// v.common.GeneralAssociationCreator.
		map.put("Association", v.classdiagram.AssociationCreator.class, "ClassDiagram");
		map.put("Class", v.classdiagram.ClassCreator.class);
		map.put("Derive", v.classdiagram.DeriveCreator.class);
		map.put("Enumeration", v.classdiagram.EnumerationCreator.class);
		map.put("Import", v.classdiagram.ImportCreator.class);
		map.put("Instantiation", v.classdiagram.InstantiationCreator.class);
		map.put("InterfaceClass", v.classdiagram.ItemRenderer.class);
		map.put("ManyToManyAssociation", v.classdiagram.ManyToManyAssociationCreator.class);
		map.put("BiDirectionalManyToManyAssociation", v.classdiagram.ConflictHandler.class);
		map.put("Merge", v.classdiagram.MergeCreator.class);
		map.put("NARY", v.classdiagram.NARYCreator.class);
		map.put("OneToManyAssociation", v.classdiagram.OneToManyAssociationCreator.class);
		map.put("BiDirectionalOneToManyAssociation", BiDirectionalOneToManyAssociationCreator.class);
		map.put("OneToOneAssociation", v.classdiagram.OneToOneAssociationCreator.class);
		map.put("ManyToOneAssociation", ManyToOneAssociationCreator.class);
		map.put("BiDirectionalOneToOneAssociation", v.classdiagram.BiDirectionalOneToOneAssociationCreator.class);
		map.put("Primitive", v.classdiagram.ElementListener.class);
		map.put("Qualifier", v.classdiagram.ProductInfo.class);
		map.put("Realization", RealizationCreator.class);
		map.put("Refine", v.classdiagram.RefineCreator.class);
		map.put("Substitution", v.classdiagram.SubstitutionCreator.class);
		map.put("Trace", v.classdiagram.TraceCreator.class);
		map.put("Usage", v.classdiagram.UsageCreator.class);
		// Usage was put just above with no diagram name. This second put adds
		// CompositeStructureDiagram and StructuredUsageCreator.
		map.put("Usage", v.compositestructure.StructuredUsageCreator.class, "CompositeStructureDiagram");
		map.put("AssociationRole", v.collaboration.AssociationRoleCreator.class);
		map.put("CollaborationLink", v.collaboration.CollaborationLinkCreator.class);
		map.put("CollaborationSwimLane", v.collaboration.CollaborationSwimLaneCreator.class);
		// Each communication message kind has a Reverse key of its own, for example
		// SendCommunicationMessage and SendCommunicationReverseMessage. All of them are written in
		// full from v.communication.
		map.put("BoundaryCommunicationLifeLine", v.communication.BoundaryCommunicationLifeLineCreator.class);
		map.put("CallCommunicationMessage", v.communication.CallCommunicationMessageCreator.class);
		map.put("CallCommunicationReverseMessage", v.communication.CallCommunicationReverseMessageCreator.class);
		map.put("CommunicationActor", v.communication.CommunicationActorCreator.class);
		map.put("CommunicationLifeLine", v.communication.CommunicationLifeLineCreator.class);
		map.put("ControlCommunicationLifeLine", v.communication.ControlCommunicationLifeLineCreator.class);
		map.put("DestroyCommunicationMessage", v.communication.DestroyCommunicationMessageCreator.class);
		map.put("DestroyCommunicationReverseMessage", v.communication.DestroyCommunicationReverseMessageCreator.class);
		map.put("EntityCommunicationLifeLine", v.communication.EntityCommunicationLifeLineCreator.class);
		map.put("InteractionLifeLineLink", v.communication.InteractionLifeLineLinkCreator.class);
		map.put("CommunicationMessage", v.communication.CommunicationMessageCreator.class);
		map.put("ReturnCommunicationMessage", v.communication.ReturnCommunicationMessageCreator.class);
		map.put("ReturnCommunicationReverseMessage", v.communication.ReturnCommunicationReverseMessageCreator.class);
		map.put("CommunicationReverseMessage", v.communication.CommunicationReverseMessageCreator.class);
		map.put("SendCommunicationMessage", v.communication.SendCommunicationMessageCreator.class);
		map.put("SendCommunicationReverseMessage", v.communication.SendCommunicationReverseMessageCreator.class);
		map.put("SequenceCommunicationMessage", v.communication.SequenceCommunicationMessageCreator.class);
		map.put("SequenceCommunicationReverseMessage", v.communication.SequenceCommunicationReverseMessageCreator.class);
		map.put("TerminateCommunicationMessage", v.communication.TerminateCommunicationMessageCreator.class);
		map.put("TerminateCommunicationReverseMessage", v.communication.TerminateCommunicationReverseMessageCreator.class);
		map.put("UninterpretedCommunicationMessage", v.communication.UninterpretedCommunicationMessageCreator.class);
		map.put("UninterpretedCommunicationReverseMessage", v.communication.UninterpretedCommunicationReverseMessageCreator.class);
		// Aggregation and Composition each have a CompositeStructureDiagram entry from v.component
		// here and a plain entry from v.common further down. Generalization and Realization follow
		// the same pattern, with their plain entries at other places in the list.
		map.put("Aggregation", v.component.AggregationCreator.class, "CompositeStructureDiagram");
		map.put("Component", v.component.ComponentCreator.class);
		map.put("ComponentInterface", v.component.ComponentInterfaceCreator.class);
		map.put("Composition", v.component.ENV_MODEL_NVG_ICON_FILE_NAME.class, "CompositeStructureDiagram");
		map.put("ReversedRealization", v.component.ENV_REPORT_JS_FILE_NAME2.class);
		map.put("ReversedStructuredUsage", v.component.ReversedStructuredUsageCreator.class);
		map.put("ReversedDeployment", v.deployment.ReversedDeploymentCreator.class);
		map.put("ReversedMessage", ReversedMessageCreator.class);
		map.put("Collaboration2", v.compositestructure.ENV_REFERENCES_DIR_NAME.class);
		map.put("CollaborationOccurrence", v.compositestructure.CollaborationOccurrenceCreator.class);
		map.put("Occurrence", v.compositestructure.OccurrenceCreator.class);
		map.put("Part", v.compositestructure.PartCreator.class);
		map.put("Port", v.compositestructure.PortCreator.class);
		map.put("Property", v.compositestructure.PropertyCreator.class);
		map.put("Represents", v.compositestructure.CloseButtonListener.class);
		map.put("Association", v.compositestructure.StructuredAssociationCreator.class, "CompositeStructureDiagram");
		map.put("StructuredClass", v.compositestructure.ArchitectureEditor.class);
		map.put("Generalization", v.compositestructure.StructuredGeneralizationCreator.class, "CompositeStructureDiagram");
		map.put("StructuredInterface", v.compositestructure.StructuredInterfaceCreator.class);
		map.put("Realization", v.compositestructure.StructuredRealizationCreator.class, "CompositeStructureDiagram");
		map.put("Abstraction", v.common.AbstractionCreator.class);
		map.put("Aggregation", v.common.GeneralAggregationCreator.class);
		map.put("SubConversationLink", v.conversation.SubConversationLinkCreator.class);
		map.put("CallConversationLink", v.conversation.CallConversationLinkCreator.class);
		map.put("Anchor", v.common.AnchorCreator.class);
		map.put("Link", v.instance.AttributeHandler.class);
		map.put("Association", v.common.GeneralAssociationCreator.class);
		map.put("BindingDependency", RevisionChooser.class);
		map.put("Collaboration", v.common.CollaborationCreator.class);
		map.put("Composition", v.common.CompositionCreator.class);
		map.put("Constraint", ConstraintCreator.class);
		map.put("Containment", v.common.ContainmentCreator.class);
		map.put("Dependency", v.common.DependencyCreator.class);
		map.put("DiagramInfo", DiagramInfoCreator.class);
		map.put("Generalization", GeneralizationCreator.class);
		// Label is put four times, here and in three later places, each time with a different
		// class and no diagram name: LabelCreator, LabelCreator2, LabelCreator3 and LabelCreator4.
		// How many of these reach msc.java, and which, is decided by CreatorMap.put, not by this
		// method.
		map.put("Label", v.common.LabelCreator.class);
		map.put("GenericShape", GenericShapeCreator.class);
		map.put("ImageShape", v.common.ImageShapeCreator.class);
		map.put("Label", LabelCreator2.class);
		map.put("Model", ModelCreator.class);
		map.put("Label", LabelCreator3.class);
		map.put("NOTE", NoteCreator.class);
		map.put("Callout", v.common.CalloutCreator.class);
		map.put("Rectangle", RectangleCreator.class);
		// The twenty-two SE keys from here to SEDiamond all map to v.altalix.SEShapeCreator, so
		// that class name is repeated once per key in the output. ConversationParticipant, placed
		// among them, is the one key in the stretch with a different class.
		map.put("SECurveShape", v.altalix.SEShapeCreator.class);
		map.put("ConversationParticipant", v.conversation.ConversationParticipantCreator.class);
		map.put("SELabelLine", v.altalix.SEShapeCreator.class);
		map.put("SERoundedRectangle", v.altalix.SEShapeCreator.class);
		map.put("SERoundRectangleShape", v.altalix.SEShapeCreator.class);
		map.put("SEIsoscelesTrapezoid", v.altalix.SEShapeCreator.class);
		map.put("SESingleArrowShape", v.altalix.SEShapeCreator.class);
		map.put("SERegularPolygonShape", v.altalix.SEShapeCreator.class);
		map.put("SEText", v.altalix.SEShapeCreator.class);
		map.put("SESpiralShape", v.altalix.SEShapeCreator.class);
		map.put("SERectangleShape", v.altalix.SEShapeCreator.class);
		map.put("SEVPRectangle", v.altalix.SEShapeCreator.class);
		map.put("SEDoubleArrowShape", v.altalix.SEShapeCreator.class);
		map.put("SETrapezoid", v.altalix.SEShapeCreator.class);
		map.put("SEParallelogram", v.altalix.SEShapeCreator.class);
		map.put("SEArc", v.altalix.SEShapeCreator.class);
		map.put("SEChord", v.altalix.SEShapeCreator.class);
		map.put("SEPie", v.altalix.SEShapeCreator.class);
		map.put("SEEllipse", v.altalix.SEShapeCreator.class);
		map.put("SEHexagon", v.altalix.SEShapeCreator.class);
		map.put("SEIsoscelesTriangle", v.altalix.SEShapeCreator.class);
		map.put("SEBezierSurfaceTextShape", v.altalix.SEShapeCreator.class);
		map.put("SEDiamond", v.altalix.SEShapeCreator.class);
		// Unlike the SE keys, each key from here to WordArtAltaLixShape names a distinct class in
		// v.altalix. Qualified simple names such as DiagramView or DdSource emit the v.altalix
		// package, not the package of the import.
		map.put("DiamondAltaLixShape", v.altalix.DiagramView.class);
		map.put("ParallelogramAltaLixShape", v.altalix.CommandProcessor2.class);
		map.put("PencilAltaLixShape", v.altalix.CvsServices.class);
		map.put("PenAltaLixShape", v.altalix.ENV_CLASS_NVG_ICON_FILE_NAME.class);
		map.put("CalligraphicToolAltaLixShape", v.altalix.CacheConfigWriter.class);
		map.put("TrapezoidAltaLixShape", v.altalix.ArchitectureEditor.class);
		map.put("IsoscelesTrapezoidAltaLixShape", v.altalix.IsoscelesTrapezoidAltaLixShapeCreator.class);
		map.put("ArcAltaLixShape", v.altalix.AsyncCommand.class);
		map.put("ArrowAltaLixShape", v.altalix.ArrowAltaLixShapeCreator.class);
		map.put("ChordAltaLixShape", v.altalix.ChordAltaLixShapeCreator.class);
		map.put("EllipseAltaLixShape", v.altalix.DdSource.class);
		map.put("HexagonAltaLixShape", v.altalix.ENV_REFERENCES_DIR_NAME.class);
		map.put("IsoscelesTriangleAltaLixShape", v.altalix.IsoscelesTriangleAltaLixShapeCreator.class);
		map.put("LineAltaLixShape", v.altalix.ENV_CONTENT_PANE_NAME.class);
		map.put("ConnectorAltaLixShape", v.altalix.ConnectorAltaLixShapeCreator.class);
		map.put("LabelLineAltaLixShape", v.altalix.DiagramFactory.class);
		// The key is spelled "PathEllipsee" while its class is PathEllipseAltaLixShapeCreator.
		// The key is emitted verbatim, so it must match the spelling that callers of the generated
		// map look up.
		map.put("PathEllipseeAltaLixShape", v.altalix.PathEllipseAltaLixShapeCreator.class);
		map.put("PieAltaLixShape", v.altalix.PieAltaLixShapeCreator.class);
		map.put("RectangleAltaLixShape", v.altalix.ConfigSource.class);
		map.put("RoundedRectangleAltaLixShape", v.altalix.ENV_REPORT_JS_FILE_NAME2.class);
		map.put("RoundedRectangle2ShapeEditorShape", v.altalix.Animation.class);
		map.put("PathRectangleAltaLixShape", v.altalix.PathRectangleAltaLixShapeCreator.class);
		map.put("RegularPolygonAltaLixShape", v.altalix.RegularPolygonAltaLixShapeCreator.class);
		map.put("SpeechBubbleAltaLixShape", v.altalix.DialogRunner.class);
		map.put("SpiralAltaLixShape", v.altalix.SpiralAltaLixShapeCreator.class);
		map.put("TextAltaLixShape", v.altalix.TextAltaLixShapeCreator.class);
		map.put("TwoHeadArrowAltaLixShape", v.altalix.TwoHeadArrowAltaLixShapeCreator.class);
		map.put("WordArtAltaLixShape", v.altalix.WordArtAltaLixShapeCreator.class);
		map.put("Polygon", PolygonCreator.class);
		map.put("Oval", OvalCreator.class);
		map.put("Freehand", ButtonFactory.class);
		map.put("Package", PackageCreator.class);
		map.put("Permission", PermissionCreator.class);
		map.put("Label", LabelCreator4.class);
		map.put("Subsystem", SubsystemCreator.class);
		map.put("SVGShape", SVGShapeCreator.class);
		map.put("VisioShape", VisioShapeCreator.class);
		// The deployment, EJB and database keys take qualified classes from v.deployment, v.ejb,
		// v.database and v.dbview. DBTable and ConceptualDBTable are separate keys.
		map.put("Artifact", v.deployment.CacheConfigWriter.class);
		map.put("Deployment", v.deployment.CategoriesRenderer.class);
		map.put("DeploymentSpecification", v.deployment.CvsServices.class);
		map.put("DeviceNode", v.deployment.ENV_REPORT_JS_FILE_NAME2.class);
		map.put("ExecutionEnvironmentNode", v.deployment.ENV_REPORT_JS_FILE_NAME3.class);
		map.put("Manifestation", v.deployment.ColorChecks.class);
		map.put("Node", v.deployment.MergeContext.class);
		map.put("NodeInstance", v.deployment.CommentsRenderer.class);
		map.put("EntityBeanClass", v.ejb.BorderStyle.class);
		map.put("EntityBeanPrimaryKeyClass", v.ejb.CategoriesRenderer.class);
		map.put("EntityBeanPrimaryKeyLink", v.ejb.CodeWriter.class);
		map.put("MessageDrivenBeanClass", v.ejb.ENV_CONTENT_PANE_NAME.class);
		map.put("SessionBeanClass", v.ejb.CommandProcessor2.class);
		map.put("DBForeignKey", v.database.ArrayChecks.class);
		map.put("DBTable", v.database.ProductActionListener2.class);
		map.put("ConceptualDBTable", v.database.CommandProcessor2.class);
		map.put("DBView", v.database.ModelSnapshot.class);
		map.put("DBSequence", v.database.DBSequenceCreator.class);
		map.put("DBViewTable", v.dbview.ENV_REPORT_JS_FILE_NAME2.class);
		map.put("DBViewJoin", v.dbview.ENV_REFERENCES_DIR_NAME.class);
		// GenericConnector has a FreehandDiagram entry with FreehandGenericConnectorCreator,
		// followed by a plain entry with GenericConnectorCreator. This is the last adjacent pair
		// that differs by the diagram argument.
		map.put("GenericConnector", v.freehand.FreehandGenericConnectorCreator.class, "FreehandDiagram");
		map.put("GenericConnector", v.freehand.GenericConnectorCreator.class);
		// The sequence keys take v.sequence classes, written in full or imported. Message kinds
		// such as CallMessage, SelfMessage and ReturnMessage are each a key of their own.
		map.put("Activation", v.sequence.ActivationCreator.class);
		map.put("AltCombinedFragment", v.sequence.AltCombinedFragmentCreator.class);
		map.put("BoundaryInteractionLifeline", v.sequence.BoundaryInteractionLifelineCreator.class);
		map.put("CallMessage", v.sequence.CallMessageCreator.class);
		map.put("CombinedFragment", v.sequence.CombinedFragmentCreator.class);
		map.put("Concurrent", v.sequence.ConcurrentCreator.class);
		map.put("Continuation", v.sequence.ContinuationCreator.class);
		map.put("ControlInteractionLifeline", v.sequence.ControlInteractionLifelineCreator.class);
		map.put("CreateMessage", v.sequence.CreateMessageCreator.class);
		map.put("DestroyMessage", v.sequence.DestroyMessageCreator.class);
		map.put("DurationMessage", v.sequence.DurationMessageCreator.class);
		map.put("EntityInteractionLifeline", v.sequence.EntityInteractionLifelineCreator.class);
		map.put("Frame", v.sequence.FrameCreator.class);
		map.put("Gate", v.sequence.GateCreator.class);
		map.put("InteractionActor", v.sequence.InteractionActorCreator.class);
		map.put("InteractionLifeLine", v.sequence.InteractionLifeLineCreator.class);
		map.put("InteractionOccurrence", InteractionOccurrenceCreator.class);
		map.put("InteractionOperand", InteractionOperandCreator.class);
		map.put("LoopCombinedFragment", LoopCombinedFragmentCreator.class);
		map.put("LostFoundMessageEnd", LostFoundMessageEndCreator.class);
		map.put("LostMessage", LostMessageCreator.class);
		map.put("Message", MessageCreator.class);
		map.put("RecursiveMessage", RecursiveMessageCreator.class);
		map.put("ReturnMessage", ReturnMessageCreator.class);
		map.put("SelfMessage", SelfMessageCreator.class);
		map.put("SendMessage", SendMessageCreator.class);
		map.put("SequenceTypeMessage", SequenceTypeMessageCreator.class);
		map.put("TerminateMessage", TerminateMessageCreator.class);
		map.put("UninterpretedMessage", UninterpretedMessageCreator.class);
		map.put("Interaction", v.interaction.InteractionCreator.class);
		map.put("InstanceSpecification", v.instance.ItemInfo.class);
		// The ORM keys distinguish one-to-one, one-to-many, many-to-one and many-to-many
		// relationships as four keys with four v.orm classes.
		map.put("AttributeColumnMapping", v.orm.AttributeColumnMappingCreator.class);
		map.put("ClassEntityMapping", v.orm.ENV_REFERENCES_DIR_NAME.class);
		map.put("ManyToManyRelationship", v.orm.AppDirectories.class);
		map.put("OneToManyRelationship", v.orm.ItemInfoAlt.class);
		map.put("ManyToOneRelationship", v.orm.DiagramFactory.class);
		map.put("OneToOneRelationship", v.orm.DescriptionPane.class);
		map.put("ORMContainer", v.orm.BaseMenu.class);
		map.put("ORMPersistableClass", v.orm.AppContext.class);
		map.put("AbstractPersistableClass", v.orm.AsyncCommand.class);
		map.put("ORMUserTypeClass", v.orm.ItemInfo.class);
		map.put("ORMParameterizedTypeClass", v.orm.CommentsRenderer.class);
		map.put("ORMComponentClass", v.orm.CommandProcessor2.class);
		// Keys keep their case as written. diagramContainment starts in lower case, while NOTE and
		// NARY are all capitals, and that is the spelling msc.java holds.
		map.put("diagramContainment", v.overview.DiagramContainmentCreator.class);
		map.put("DiagramOverview", v.overview.DiagramOverviewCreator.class);
		map.put("DirectionalGenericConnector", v.overview.CommitEntry.class);
		// The state machine keys include numbered forms such as State2, FinalState2 and
		// SubmachineState2 beside the plain ones. Each form is a separate key with its own class.
		map.put("CallState", v.statemachine.ENV_REFERENCES_DIR_NAME.class);
		map.put("Choice", v.statemachine.ChoiceCreator.class);
		map.put("ConcurrentState", v.statemachine.ConcurrentStateCreator.class);
		map.put("DeepHistory", v.statemachine.DeepHistoryCreator.class);
		map.put("DynamicPoint", v.statemachine.DynamicPointCreator.class);
		map.put("EntryPoint", v.statemachine.EntryPointCreator.class);
		map.put("ExitPoint", v.statemachine.ExitPointCreator.class);
		map.put("FinalState2", v.statemachine.FinalState2Creator.class);
		map.put("FinalState", v.statemachine.FinalStateCreator.class);
		map.put("Fork", v.statemachine.ForkCreator.class);
		map.put("HistoryState", v.statemachine.HistoryStateCreator.class);
		map.put("InitialPseudoState", v.statemachine.InitialPseudoStateCreator.class);
		map.put("InitialState", v.statemachine.InitialStateCreator.class);
		map.put("Join", v.statemachine.JoinCreator.class);
		map.put("Junction", v.statemachine.JunctionCreator.class);
		map.put("JunctionPoint", v.statemachine.JunctionPointCreator.class);
		map.put("Region", v.statemachine.RegionCreator.class);
		map.put("ShallowHistory", v.statemachine.ShallowHistoryCreator.class);
		map.put("State2", v.statemachine.State2Creator.class);
		map.put("State", v.statemachine.StateCreator.class);
		map.put("StubState", v.statemachine.StubStateCreator.class);
		map.put("SubmachineState2", v.statemachine.SubmachineState2Creator.class);
		map.put("SubmachineState", v.statemachine.SubmachineStateCreator.class);
		map.put("SynchState", v.statemachine.SynchStateCreator.class);
		map.put("Terminate", v.statemachine.TerminateCreator.class);
		map.put("Transition2", v.statemachine.Transition2Creator.class);
		// This plain Transition put comes after the ActivityDiagram one, and the next plain
		// VerticalSynchronizationbar put does the same. Whether a later plain put stands beside an
		// earlier diagram-specific one or replaces it depends on CreatorMap.
		map.put("Transition", ActionListenerHolder.class);
		map.put("VerticalSynchronizationbar", v.statemachine.StateVerticalSynchronizationbarCreator.class);
		map.put("TimingFrame", TimingFrameCreator.class);
		// The use case keys close the list. Anything added after them is still printed, because
		// the output loop runs only once every put is done.
		map.put("Actor", v.usecase.ActorCreator.class);
		map.put("Extend", v.usecase.ExtendCreator.class);
		map.put("Include", v.usecase.IncludeCreator.class);
		map.put("System", v.usecase.SystemCreator.class);
		map.put("UseCase", v.usecase.UseCaseCreator.class);
		
		// The generated method takes the ClassNameRegistry map and fills it by name only, so msc itself needs
		// none of these classes at compile time.
		writer.println("  public static void initCreators(ClassNameRegistry aMap) {");
		// Iterates in whatever order CreatorMap's entrySet gives, and that order fixes the order
		// of the putClassName calls in msc.java. An empty map would still yield a valid
		// initCreators with no statements.
		for (Map.Entry<String, Class> entry:map.entrySet()) {
			String typeName = entry.getKey();
			Class typeClass = entry.getValue();
			// The key and the class name go between quotes without escaping, so each must be legal
			// inside a Java string literal; the shown keys use only letters and digits. Example:
			// WFWebDatePicker with v.web.WFWebDatePickerCreator prints four spaces and then
			// aMap.putClassName("WFWebDatePicker", "v.web.WFWebDatePickerCreator"); on its own
			// line.
			writer.println("    aMap.putClassName(\""+typeName+"\", \""+typeClass.getName()+"\");");			
		}
		// Closes initCreators. The class's own brace is left to writerFooter.
		writer.println("  }");
	}
	
	/**
	 * Must run before writeBody. It writes the marker comment, the package clause and the opening
	 * of class msc, and leaves the class body open for the method.
	 */
	private void writeHeader(PrintWriter writer) {
		// Java allows a comment before the package clause, so this marker can stay the file's
		// first line.
		writer.println("// THIS IS GENERATED FILE, DO NOT MODIFY");
		// The literal ends its lines with \r\n, and println then adds the platform separator after
		// the brace, which leaves a blank line before initCreators. On platforms whose separator
		// is not \r\n the file has mixed endings. The class name must stay msc to match the file
		// name set in genCreators.
		writer.println("package v;\r\n" + 
				"\r\n" + 
				"public class msc {\r\n");
		
	}
	/**
	 * Prints the single brace that closes class msc. The generated code has no ClassNameRegistry
	 * import, so that type must resolve from package v for msc.java to compile.
	 */
	private void writerFooter(PrintWriter writer) {
		writer.println("}");
	}
}
