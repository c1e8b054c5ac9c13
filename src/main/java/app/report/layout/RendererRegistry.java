/*
 * Chooses the page renderer for a model element by its model type string. The constructor fills a
 * table from type to class. A lookup checks a cache of renderers first, then that table, and
 * creates an instance of the registered class through its no-argument constructor. A type missing
 * from the table gets a DefaultPageRenderer built for that type. Only the default renderers are
 * cached, so a registered type gets a new instance on every lookup.
 */
package app.report.layout;

import java.util.HashMap;

import app.model.ModelElement3;
import app.report.details.FooterSectionBuilder;
import app.report.details.UseCaseDetailsSectionBuilder;
import app.report.details.UseCaseSectionBuilder;
import app.report.extended.ExtendedSectionFactory;
import app.report.extended.ExtendedSectionSet;
import app.report.routing.UndirectedRouting;
import app.report.sections2.CompactSectionBuilder;
import app.report.sections2.DefaultSectionBuilder;
import app.report.sections2.TaggedValueSectionBuilder;
import bpmn.export.mapping.ActivityLoopTypeExporter;
import bpmn.export.mapping.CallActivityExporter;
import bpmn.export.mapping.DataObjectExporter;
import bpmn.export.mapping.EventTriggerExporter;
import bpmn.export.mapping.ExporterVersion2;
import bpmn.export.mapping.GatewayExporter;
import bpmn.export.mapping.GatewayTypeExporter;
import bpmn.export.mapping.ParticipantsExporter;
import bpmn.export.mapping.SubProcessExporter;
import bpmn.export.mapping.TaskExporter;
import bpmn.export.mapping.ViewExporter;
import app.util.Logger;

/** Maps model element type to a handler to render the object. */
public class RendererRegistry {

	/**
	 * Each class here is created by reflection, so it needs an accessible no-argument constructor,
	 * and the new object is cast to PageRenderer.
	 */
	private HashMap<String, Class> classByModelType = new HashMap<String, Class>();
	/**
	 * Holds only DefaultPageRenderer instances, added on the first lookup of each unregistered
	 * type.
	 */
	private HashMap<String, PageRenderer> rendererByModelType = new HashMap<String, PageRenderer>();

	/**
	 * All types are registered once per registry, before any lookup.
	 */
	public RendererRegistry() { registerTypes(); }

	/** Adds types and corresponding renderers adapters. */
	private void registerTypes() {
		// Keys are exact model type strings, and several types can share one class, as Package and
		// Model do; a second put for the same key would replace the first.
		classByModelType.put("Package", PackageRenderer.class);
		classByModelType.put("Model", PackageRenderer.class);
		classByModelType.put("Subsystem", SubsystemRenderer.class);
		// ActivityRenderer and CollaborationRenderer add no members, so System and Collaboration
		// pages get PackageRenderer's sections.
		classByModelType.put("System", ActivityRenderer.class);
		classByModelType.put("Collaboration", CollaborationRenderer.class);
		classByModelType.put("Region", RegionRenderer.class);
		classByModelType.put("CRCCard", CrcCardRenderer.class);

		// ImageShapeRenderer puts the image section ahead of the default sections.
		classByModelType.put("ImageShape", ImageShapeRenderer.class);

		classByModelType.put("Actor", UseCaseSectionBuilder.class);
		classByModelType.put("UseCase", UseCaseDetailsSectionBuilder.class);
		classByModelType.put("WFScenario", FooterSectionBuilder.class);

		classByModelType.put(("Class"), app.report.full.FullSectionSet.class);
		classByModelType.put(("NARY"), app.report.full.CompactSectionSet.class);

		classByModelType.put(("InteractionLifeLine"), app.report.elements.StereotypeSectionBuilder.class);
		classByModelType.put(("Frame"), app.report.elements.HeaderSectionBuilder.class);
		classByModelType.put(("InteractionOperand"), app.report.elements.StereotypeTableFactory.class);

		classByModelType.put(("DBTable"), app.actions.sync.RecordActionSet.class);
		classByModelType.put(("DBView"), app.actions.sync.FormActionSet.class);
		classByModelType.put(("DBTriggerContainer"), app.actions.sync.ValueActionSet.class);
		classByModelType.put(("ProcedureContainer"), app.actions.sync.ArrayActionSet.class);
		classByModelType.put(("ProcedureResultSet"), app.actions.sync.ReferenceActionSet.class);

		// The five domain container and domain types all share SyncActionSet.
		classByModelType.put(("DomainContainer"), app.actions.sync.SyncActionSet.class);
		classByModelType.put(("DBTableDomainContainer"), app.actions.sync.SyncActionSet.class);
		classByModelType.put(("DBTableDomain"), app.actions.sync.SyncActionSet.class);
		classByModelType.put(("DBColumnDomainContainer"), app.actions.sync.SyncActionSet.class);
		classByModelType.put(("DBColumnDomain"), app.actions.sync.SyncActionSet.class);

		classByModelType.put(("BPTask"), TaskExporter.class);
		classByModelType.put(("BPSubProcess"), SubProcessExporter.class);
		// Start, intermediate and end events share EventTriggerExporter.
		classByModelType.put(("BPStartEvent"), EventTriggerExporter.class);
		classByModelType.put(("BPIntermediateEvent"), EventTriggerExporter.class);
		classByModelType.put(("BPEndEvent"), EventTriggerExporter.class);
		classByModelType.put(("BPDataObject"), GatewayExporter.class);
		classByModelType.put(("BPTextAnnotation"), ExporterVersion2.class);
		classByModelType.put(("BPPool"), CallActivityExporter.class);
		classByModelType.put(("BPLane"), DataObjectExporter.class);
		classByModelType.put(("BPGroup"), ViewExporter.class);
		classByModelType.put(("BPGateway"), GatewayTypeExporter.class);
		classByModelType.put(("BPChoreographyTask"), ParticipantsExporter.class);
		classByModelType.put(("BPChoreographySubProcess"), ActivityLoopTypeExporter.class);

		classByModelType.put(("Component"), ExtendedSectionSet.class);
		classByModelType.put(("InstanceSpecification"), ExtendedSectionFactory.class);
		classByModelType.put(("Requirement"), TaggedValueSectionBuilder.class);
		classByModelType.put(("RequirementModel"), DefaultSectionBuilder.class);
		classByModelType.put(("TestCase"), CompactSectionBuilder.class);

		classByModelType.put(("DFProcess"), app.report.registry.HandlerRegistry.class);
		classByModelType.put(("Interaction"), app.actions.duration.DurationActionSet.class);

		// activity diagram renderer
		classByModelType.put(("SwimLane"), app.report.sections.BasicRankSections.class);
		classByModelType.put(("ActivitySwimlane2"), app.report.sections.ExtendedRankSections.class);
		classByModelType.put(("LoopNode"), app.report.sections.CompactRankSectionsAlt.class);
		classByModelType.put(("ConditionalNode"), app.report.sections.CompactRankSections.class);
		classByModelType.put(("StructuredActivityNode"), app.report.sections.LegacyRankSections.class);
		classByModelType.put(("SequenceNode"), app.report.sections.MinimalRankSections.class);
		classByModelType.put(("ActivityAction"), app.report.sections.StandardRankSections.class);
		classByModelType.put(("Activity"), app.report.sections.EcRankSections.class);
		classByModelType.put(("ActivityPartition"), app.report.sections.SimpleRankSections.class);

		// state diagram
		classByModelType.put("State2", StateRenderer.class);
		classByModelType.put("SubmachineState2", StateRenderer.class);
		classByModelType.put("FinalState2", StateRenderer.class);

		// other
		classByModelType.put("DiagramOverview", app.actions.basic.BasicActionSet.class);

		// user interfaces
		classByModelType.put("UICheckBox", v.htmlreport.site.ReportSectionProvider.class);
		// Like UICheckBox above, every UI widget type down to UIButton maps to
		// ReportSectionProvider.
		classByModelType.put("UIComboBox", v.htmlreport.site.ReportSectionProvider.class);
		classByModelType.put("UIFrame", v.htmlreport.site.ReportSectionProvider.class);
		classByModelType.put("UILabel", v.htmlreport.site.ReportSectionProvider.class);
		classByModelType.put("UIList", v.htmlreport.site.ReportSectionProvider.class);
		classByModelType.put("UIPanel", v.htmlreport.site.ReportSectionProvider.class);
		classByModelType.put("UIPasswordField", v.htmlreport.site.ReportSectionProvider.class);
		classByModelType.put("UIProgressBar", v.htmlreport.site.ReportSectionProvider.class);
		classByModelType.put("UIRadioButton", v.htmlreport.site.ReportSectionProvider.class);
		classByModelType.put("UIScrollBar", v.htmlreport.site.ReportSectionProvider.class);
		classByModelType.put("UISeparator", v.htmlreport.site.ReportSectionProvider.class);
		classByModelType.put("UISlider", v.htmlreport.site.ReportSectionProvider.class);
		classByModelType.put("UISpinner", v.htmlreport.site.ReportSectionProvider.class);
		classByModelType.put("UITabbedHeader", v.htmlreport.site.ReportSectionProvider.class);
		classByModelType.put("UITable", v.htmlreport.site.ReportSectionProvider.class);
		classByModelType.put("UITextArea", v.htmlreport.site.ReportSectionProvider.class);
		classByModelType.put("UITextField", v.htmlreport.site.ReportSectionProvider.class);
		classByModelType.put("UIToggleButton", v.htmlreport.site.ReportSectionProvider.class);
		classByModelType.put("UITree", v.htmlreport.site.ReportSectionProvider.class);

		classByModelType.put("UIButton", v.htmlreport.site.ReportSectionProvider.class);

		classByModelType.put("AlvoTorAccess", UndirectedRouting.class);

		classByModelType.put("Glossary", app.glossary.GlossaryProvider.class);
		classByModelType.put("Alias", app.glossary.OtherFormNameProvider.class);

		classByModelType.put("DMRuleFamily", app.actions.core.DefaultActionSet.class);
		}

	/** Gets page renderer to render passed element.
	 * @param element element to render
	 */
	public PageRenderer getRenderer(ModelElement3 element) { return lookupRenderer(element.getModelType()); }

	/**
	 * The first call for Package misses the cache, finds PackageRenderer and returns a new
	 * instance that is not cached, so the next call makes another. The first call for an
	 * unregistered type Foo builds a DefaultPageRenderer for Foo and caches it, so later calls
	 * return that same object.
	 */
	private PageRenderer lookupRenderer(String modelType) {
		PageRenderer renderer = rendererByModelType.get(modelType);

		if(renderer == null) {
			Class rendererClass = classByModelType.get(modelType);

			// A type missing from the table, null included since HashMap accepts null keys, gets a
			// default renderer configured by that type name.
			if(rendererClass == null) {
				renderer = new DefaultPageRenderer(modelType);
				rendererByModelType.put(modelType, renderer);
			} else {
				// If the class cannot be instantiated, the exception is logged and renderer stays
				// null, which is what the caller receives.
				try {
					renderer = (PageRenderer)rendererClass.newInstance();
				} catch (InstantiationException e) {
					Logger.logError(e);
				} catch (IllegalAccessException e) {
					Logger.logError(e);
				}
			}
		}

		return renderer;
	}

}
