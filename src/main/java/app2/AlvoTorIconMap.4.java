package app2;
import java.io.PrintWriter;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;
import app2.alvotor.AlvoTorCapability;
import app2.alvotor.AlvoTorCourseOfAction;
import app2.alvotor.AlvoTorDistributionNetwork;
import app2.alvotor.AlvoTorDistributionNetworkBox;
import app2.alvotor.AlvoTorEquipment;
import app2.alvotor.AlvoTorFacility;
import app2.alvotor.AlvoTorMaterial;
import app2.alvotor.AlvoTorResource;
import app2.cmmn.CMMNAssociation;
import app2.cmmn.CMMNCase;
import app2.cmmn.CMMNCaseFile;
import app2.cmmn.CMMNCaseFileItem;
import app2.cmmn.CMMNCaseFileItemOnPart;
import app2.cmmn.CMMNCasePlanModel;
import app2.cmmn.CMMNCaseTask;
import app2.cmmn.CMMNCaseTaskDiscretionaryItem;
import app2.cmmn.CMMNCaseTaskPlanItem;
import app2.cmmn.CMMNDecisionTask;
import app2.cmmn.CMMNDecisionTaskDiscretionaryItem;
import app2.cmmn.CMMNDecisionTaskPlanItem;
import app2.cmmn.CMMNEntryCriterion;
import app2.cmmn.CMMNExitCriterion;
import app2.cmmn.CMMNGeneralEventListener;
import app2.cmmn.CMMNGeneralEventListenerPlanItem;
import app2.cmmn.CMMNGeneralTask;
import app2.cmmn.CMMNGeneralTaskDiscretionaryItem;
import app2.cmmn.CMMNGeneralTaskPlanItem;
import app2.cmmn.CMMNHumanTask;
import app2.cmmn.CMMNHumanTaskDiscretionaryItem;
import app2.cmmn.CMMNHumanTaskPlanItem;
import app2.cmmn.CMMNMilestone;
import app2.cmmn.CMMNMilestonePlanItem;
import app2.cmmn.CMMNPlanFragment;
import app2.cmmn.CMMNPlanFragmentDiscretionaryItem;
import app2.cmmn.CMMNPlanItemOnPart;
import app2.cmmn.CMMNPlanningTable;
import app2.cmmn.CMMNProcessTask;
import app2.cmmn.CMMNProcessTaskDiscretionaryItem;
import app2.cmmn.CMMNProcessTaskPlanItem;
import app2.cmmn.CMMNStage;
import app2.cmmn.CMMNStageDiscretionaryItem;
import app2.cmmn.CMMNStagePlanItem;
import app2.cmmn.CMMNTextAnnotation;
import app2.cmmn.CMMNTimerEventListener;
import app2.cmmn.CMMNTimerEventListenerPlanItem;
import app2.cmmn.CMMNUserEventListener;
import app2.cmmn.CMMNUserEventListenerPlanItem;
import app2.cmmnactions.CMMNAssociationToTextAnnotation;
import app2.cmmnactions.CMMNDiscretionaryAssociationToCaseTaskItem;
import app2.cmmnactions.CMMNDiscretionaryAssociationToDecisionTaskItem;
import app2.cmmnactions.CMMNDiscretionaryAssociationToHumanTaskItem;
import app2.cmmnactions.CMMNDiscretionaryAssociationToPlanFragmentItem;
import app2.cmmnactions.CMMNDiscretionaryAssociationToProcessTaskItem;
import app2.cmmnactions.CMMNDiscretionaryAssociationToStageItem;
import app2.cmmnactions.CMMNDiscretionaryAssociationToTaskItem;
import app2.cmmnactions.CMMNNewEntryCriterion;
import app2.cmmnactions.CMMNNewExitCriterion;
import app2.cmmnactions.CMMNNewPlanningTable;
import app2.documentationcabinet.DocumentationCabinetCabinet;
import app2.documentationcabinet.DocumentationCabinetDrawer;
import app2.documentationcabinet.DocumentationCabinetLink;
import app2.documentationcabinetactions.DocumentationLinkToCabinet;
import app2.documentationcabinetactions.DocumentationNewDrawer;
import app2.informationflows.InformationFlow;
import app2.informationflows.InformationItem;
import app2.pert.PERTDependency;
import app2.pert.PERTLane;
import app2.pert.PERTTask;

public class AlvoTorIconMap {
	/**
	 * Resource path for each registered key. A key may have a path without a class, or the
	 * reverse, when the deprecated two-argument overloads are used.
	 */
	private Hashtable<String, String> _iconPathTable;
	/**
	 * Icon class for each registered key, keyed by the same names as the path table.
	 */
	private Hashtable<String, Class<? extends ResizableIcon>> _iconClassTable;
	/**
	 * Built afresh by writeResourceIcon and read only there; keys are resource paths, not the type
	 * names used by the two tables above.
	 */
	private Map<String, Class<? extends ResizableIcon>> _iconMap;

	private void registerAlvoTorPhysicalModelTypeIcons() {
		registerIcon("AlvoTorEquipment",
				AlvoTorEquipment.class,
				"icons/JALTATOR/diagram/archimatediagram/Equipment.png");
		registerIcon("AlvoTorFacility",
				AlvoTorFacility.class,
				"icons/JALTATOR/diagram/archimatediagram/Facility.png");
		registerIcon("AlvoTorMaterial",
				AlvoTorMaterial.class,
				"icons/JALTATOR/diagram/archimatediagram/Material.png");
		// The box and the connector form of the distribution network are separate keys with
		// separate icons.
		registerIcon("AlvoTorDistributionNetworkBox",
				AlvoTorDistributionNetworkBox.class,
				"icons/JALTATOR/diagram/archimatediagram/DistributionNetworkBox.png");
		registerIcon("AlvoTorDistributionNetwork",
				AlvoTorDistributionNetwork.class,
				"icons/JALTATOR/diagram/archimatediagram/DistributionNetwork.png");
	}

	private void registerAlvoTorStrategyModelTypeIcons() {
		registerIcon("AlvoTorResource",
				AlvoTorResource.class,
				"icons/JALTATOR/diagram/archimatediagram/Resource.png");
		registerIcon("AlvoTorCapability",
				AlvoTorCapability.class,
				"icons/JALTATOR/diagram/archimatediagram/Capability.png");
		registerIcon("AlvoTorCourseOfAction",
				AlvoTorCourseOfAction.class,
				"icons/JALTATOR/diagram/archimatediagram/CourseOfAction.png");
	}

	/**
	 * Each key registered here and in the helpers is distinct, so the interleaving of direct
	 * registrations and helper calls does not change any lookup result; it only groups related
	 * types together.
	 */
	private void registerCMMNModelTypeIcons() {
		registerIcon("CMMNCasePlanModel",
				CMMNCasePlanModel.class,
				"icons/JALTATOR/diagram/cmmn/CMMNCasePlanModel.png");
		registerIcon("CMMNCaseFileItem",
				CMMNCaseFileItem.class,
				"icons/JALTATOR/diagram/cmmn/CMMNCaseFileItem.png");
		registerIcon("CMMNStage",
				CMMNStage.class,
				"icons/JALTATOR/diagram/cmmn/CMMNStage.png");
		// Criteria are registered as a group of their own rather than with the stage they attach
		// to.
		registerCMMNCriterionModelIcons();
		registerIcon("CMMNPlanFragment",
				CMMNPlanFragment.class,
				"icons/JALTATOR/diagram/cmmn/CMMNPlanFragment.png");
		registerCMMNTaskModelIcons();
		registerIcon("CMMNMilestone",
				CMMNMilestone.class,
				"icons/JALTATOR/diagram/cmmn/CMMNMilestone.png");
		registerCMMNEventListenerModelIcons();
		registerCMMNPlanItemModelIcons();
		registerCMMNDiscretionaryItemModelIcons();
		registerCMMNOnPartModelIcons();
		registerIcon("CMMNPlanningTable",
				CMMNPlanningTable.class,
				"icons/JALTATOR/diagram/cmmn/CMMNPlanningTable.png");
		registerIcon("CMMNCase",
				CMMNCase.class,
				"icons/JALTATOR/diagram/cmmn/CMMNCase.png");
		registerIcon("CMMNCaseFile",
				CMMNCaseFile.class,
				"icons/JALTATOR/diagram/cmmn/CMMNCaseFile.png");
		registerCMMNArtifactModelIcons();
	}

	private void registerCMMNOnPartModelIcons() {
		registerIcon("CMMNCaseFileItemOnPart",
				CMMNCaseFileItemOnPart.class,
				"icons/JALTATOR/diagram/cmmn/CMMNCaseFileItemOnPart.png");
		registerIcon("CMMNPlanItemOnPart",
				CMMNPlanItemOnPart.class,
				"icons/JALTATOR/diagram/cmmn/CMMNPlanItemOnPart.png");
	}

	private void registerCMMNArtifactModelIcons() {
		registerIcon("CMMNTextAnnotation",
				CMMNTextAnnotation.class,
				"icons/JALTATOR/diagram/cmmn/CMMNTextAnnotation.png");
		registerIcon("CMMNAssociation",
				CMMNAssociation.class,
				"icons/JALTATOR/diagram/cmmn/CMMNAssociation.png");
	}

	/**
	 * Keys carry the "PERT" prefix while the image files do not, so the key cannot be derived from
	 * the file name.
	 */
	private void registerPERTModelIcons() {
		registerIcon("PERTDependency",
				PERTDependency.class,
				"icons/JALTATOR/diagram/pertchart/Dependency.png");
		registerIcon("PERTTask", PERTTask.class, "icons/JALTATOR/diagram/pertchart/Task.png");
		registerIcon("PERTLane",
				PERTLane.class,
				"icons/JALTATOR/diagram/pertchart/Lane.png");
	}

	/**
	 * Keys repeat the diagram name as a prefix; the image files sit in their own folder under
	 * short names.
	 */
	private void registerDocumentationCabinetModelIcons() {
		registerIcon("DocumentationCabinetCabinet",
				DocumentationCabinetCabinet.class,
				"icons/JALTATOR/diagram/documentationcabinet/Cabinet.png");
		registerIcon("DocumentationCabinetDrawer",
				DocumentationCabinetDrawer.class,
				"icons/JALTATOR/diagram/documentationcabinet/Drawer.png");
		registerIcon("DocumentationCabinetLink",
				DocumentationCabinetLink.class,
				"icons/JALTATOR/diagram/documentationcabinet/Link.png");
	}

	/**
	 * Plan item icons are kept apart from the plain task and event listener icons; a plan item key
	 * such as "CMMNHumanTaskPlanItem" never shares an entry with "CMMNHumanTask".
	 */
	private void registerCMMNPlanItemModelIcons() {
		registerIcon("CMMNStagePlanItem",
				CMMNStagePlanItem.class,
				"icons/JALTATOR/diagram/cmmn/CMMNStagePlanItem.png");
		registerCMMNTaskPlanItemModelIcons();
		registerIcon("CMMNMilestonePlanItem",
				CMMNMilestonePlanItem.class,
				"icons/JALTATOR/diagram/cmmn/CMMNMilestonePlanItem.png");
		registerCMMNEventListenerPlanItemModelIcons();
	}

	/**
	 * Discretionary items follow the same split as plan items: stage and plan fragment directly,
	 * task variants through their own helper.
	 */
	private void registerCMMNDiscretionaryItemModelIcons() {
		registerIcon("CMMNStageDiscretionaryItem",
				CMMNStageDiscretionaryItem.class,
				"icons/JALTATOR/diagram/cmmn/CMMNStageDiscretionaryItem.png");
		registerIcon("CMMNPlanFragmentDiscretionaryItem",
				CMMNPlanFragmentDiscretionaryItem.class,
				"icons/JALTATOR/diagram/cmmn/CMMNPlanFragmentDiscretionaryItem.png");
		registerCMMNTaskDiscretionaryItemModelIcons();
	}

	private void registerCMMNEventListenerPlanItemModelIcons() {
		registerIcon("CMMNGeneralEventListenerPlanItem",
				CMMNGeneralEventListenerPlanItem.class,
				"icons/JALTATOR/diagram/cmmn/CMMNGeneralEventListenerPlanItem.png");
		registerIcon("CMMNTimerEventListenerPlanItem",
				CMMNTimerEventListenerPlanItem.class,
				"icons/JALTATOR/diagram/cmmn/CMMNTimerEventListenerPlanItem.png");
		registerIcon("CMMNUserEventListenerPlanItem",
				CMMNUserEventListenerPlanItem.class,
				"icons/JALTATOR/diagram/cmmn/CMMNUserEventListenerPlanItem.png");
	}

	private void registerCMMNTaskPlanItemModelIcons() {
		registerIcon("CMMNGeneralTaskPlanItem",
				CMMNGeneralTaskPlanItem.class,
				"icons/JALTATOR/diagram/cmmn/CMMNGeneralTaskPlanItem.png");
		registerIcon("CMMNHumanTaskPlanItem",
				CMMNHumanTaskPlanItem.class,
				"icons/JALTATOR/diagram/cmmn/CMMNHumanTaskPlanItem.png");
		registerIcon("CMMNCaseTaskPlanItem",
				CMMNCaseTaskPlanItem.class,
				"icons/JALTATOR/diagram/cmmn/CMMNCaseTaskPlanItem.png");
		registerIcon("CMMNProcessTaskPlanItem",
				CMMNProcessTaskPlanItem.class,
				"icons/JALTATOR/diagram/cmmn/CMMNProcessTaskPlanItem.png");
		registerIcon("CMMNDecisionTaskPlanItem",
				CMMNDecisionTaskPlanItem.class,
				"icons/JALTATOR/diagram/cmmn/CMMNDecisionTaskPlanItem.png");
	}

	private void registerCMMNTaskDiscretionaryItemModelIcons() {
		registerIcon("CMMNGeneralTaskDiscretionaryItem",
				CMMNGeneralTaskDiscretionaryItem.class,
				"icons/JALTATOR/diagram/cmmn/CMMNGeneralTaskDiscretionaryItem.png");
		registerIcon("CMMNHumanTaskDiscretionaryItem",
				CMMNHumanTaskDiscretionaryItem.class,
				"icons/JALTATOR/diagram/cmmn/CMMNHumanTaskDiscretionaryItem.png");
		registerIcon("CMMNCaseTaskDiscretionaryItem",
				CMMNCaseTaskDiscretionaryItem.class,
				"icons/JALTATOR/diagram/cmmn/CMMNCaseTaskDiscretionaryItem.png");
		registerIcon("CMMNProcessTaskDiscretionaryItem",
				CMMNProcessTaskDiscretionaryItem.class,
				"icons/JALTATOR/diagram/cmmn/CMMNProcessTaskDiscretionaryItem.png");
		registerIcon("CMMNDecisionTaskDiscretionaryItem",
				CMMNDecisionTaskDiscretionaryItem.class,
				"icons/JALTATOR/diagram/cmmn/CMMNDecisionTaskDiscretionaryItem.png");
	}

	private void registerCMMNEventListenerModelIcons() {
		registerIcon("CMMNGeneralEventListener",
				CMMNGeneralEventListener.class,
				"icons/JALTATOR/diagram/cmmn/CMMNGeneralEventListener.png");
		registerIcon("CMMNTimerEventListener",
				CMMNTimerEventListener.class,
				"icons/JALTATOR/diagram/cmmn/CMMNTimerEventListener.png");
		registerIcon("CMMNUserEventListener",
				CMMNUserEventListener.class,
				"icons/JALTATOR/diagram/cmmn/CMMNUserEventListener.png");
	}

	private void registerCMMNTaskModelIcons() {
		registerIcon("CMMNGeneralTask",
				CMMNGeneralTask.class,
				"icons/JALTATOR/diagram/cmmn/CMMNGeneralTask.png");
		registerIcon("CMMNHumanTask",
				CMMNHumanTask.class,
				"icons/JALTATOR/diagram/cmmn/CMMNHumanTask.png");
		registerIcon("CMMNCaseTask",
				CMMNCaseTask.class,
				"icons/JALTATOR/diagram/cmmn/CMMNCaseTask.png");
		registerIcon("CMMNProcessTask",
				CMMNProcessTask.class,
				"icons/JALTATOR/diagram/cmmn/CMMNProcessTask.png");
		registerIcon("CMMNDecisionTask",
				CMMNDecisionTask.class,
				"icons/JALTATOR/diagram/cmmn/CMMNDecisionTask.png");
	}

	private void registerCMMNCriterionModelIcons() {
		registerIcon("CMMNEntryCriterion",
				CMMNEntryCriterion.class,
				"icons/JALTATOR/diagram/cmmn/CMMNEntryCriterion.png");
		registerIcon("CMMNExitCriterion",
				CMMNExitCriterion.class,
				"icons/JALTATOR/diagram/cmmn/CMMNExitCriterion.png");
	}

	private void registerInformationFlowsModelTypeIcons() {
		registerIcon("InformationItem",
				InformationItem.class,
				"icons/JALTATOR/diagram/informationflows/InformationItem.png");
		registerIcon("InformationFlow",
				InformationFlow.class,
				"icons/JALTATOR/diagram/informationflows/InformationFlow.png");
	}

	/**
	 * Leaves the class table untouched for this key, so only a path lookup will find it.
	 */
	@Deprecated
	private void registerIcon(String aKey, String aPath)
	{
		registerIcon(aKey, null, aPath);
	}

	/**
	 * Leaves the path table untouched for this key, so only a class lookup will find it.
	 */
	@Deprecated
	private void registerIcon(String aKey, Class<? extends ResizableIcon> aClass)
	{
		registerIcon(aKey, aClass, null);
	}

	/**
	 * Stores the icon class and the resource path under the same key in two separate tables. A
	 * null class or a null path is skipped rather than stored, because Hashtable throws
	 * NullPointerException on a null value; a null key throws as well. Registering the same key
	 * again replaces the earlier entry in whichever table receives a non-null value, so the last
	 * registration wins.
	 */
	private void registerIcon(String aKey, Class<? extends ResizableIcon> aClass, String aPath)
	{
		if (aClass != null)
			_iconClassTable.put(aKey, aClass);

		if (aPath != null)
			_iconPathTable.put(aKey, aPath);
	}

	// Prints Java source of initResourceIconTable, one entry per registered icon, keys sorted.
	public void writeResourceIcon(PrintWriter writer) {
		// A new map is built on every call, so calling this twice prints the same entries rather
		// than accumulating duplicates. Because every register call below writes into it with put,
		// a key registered twice keeps the class from the later call, so the order of these calls
		// decides which class wins on a collision.
		_iconMap = new HashMap<String, Class<? extends ResizableIcon>>(800);
		registerUseCase();
		registerClass();
		registerComponent();
		registerDeployment();
		registerActivity();
		registerStateMachine();
		registerProfile();
		registerDataFlow();
		registerProcessMap();
		registerFact();
		registerPackage();
		registerInteractionOverview();
		registerSequence();
		registerEntityRelationship();
		registerCompositeStructure();
		registerEPC();
		registerConversation();
		registerBlockDefinition();
		registerParametric();
		registerRequirement();
		registerBusinessMotivationModel();
		registerServiceCategorization();
		registerServiceContract();
		registerServiceInterface();
		registerServicesArchitecture();
		registerMindMapping();
		registerAnalysis();
		registerOverview();
		registerBusinessProcess();
		registerAlvoTor();
		registerCommunication();
		registerCMMN();
		registerDocumentationCabinet();
		writer.println("\tpublic void initResourceIconTable(ml aResourceIconClassTable) {");
		// HashMap iteration order is unspecified, so the keys are sorted to keep the generated
		// source stable from run to run.
		for (String key : sortKey(_iconMap.keySet())) {
			// Each key is written verbatim inside a Java string literal, so a key must not contain
			// a double quote or a backslash or the printed source will not compile. For example,
			// the key "version52/cmmn/new_entry_criterion.png" prints a putClassName call pairing
			// that path with the fully qualified name of CMMNNewEntryCriterion.
			writer.println("\t\taResourceIconClassTable.putClassName(\"" + key + "\", \"" +
					_iconMap.get(key).getName() + "\");");
		}
		// The explicit "\r\n" plus the line separator from println leaves a blank line after the
		// closing brace, so generated methods printed one after another stay visually separated.
		writer.println("\t}\r\n");
	}

	/**
	 * Keys here are resource paths under version52, the same form that writeResourceIcon prints as
	 * the first argument.
	 */
	private void registerDocumentationCabinet() {
		_iconMap.put("version52/documentation_cabinet/link_to_cabinet.png", DocumentationLinkToCabinet.class);
		_iconMap.put("version52/documentation_cabinet/new_drawer.png", DocumentationNewDrawer.class);
	}

	/**
	 * One action per kind of discretionary item that an association can target; adding a new
	 * discretionary item type needs its own entry here to get an icon.
	 */
	private void registerCMMN() {
		_iconMap.put("version52/cmmn/discretionary_association_to_task_discretionary_item.png", CMMNDiscretionaryAssociationToTaskItem.class);
		_iconMap.put("version52/cmmn/discretionary_association_to_case_task_discretionary_item.png", CMMNDiscretionaryAssociationToCaseTaskItem.class);
		_iconMap.put("version52/cmmn/discretionary_association_to_decision_task_discretionary_item.png", CMMNDiscretionaryAssociationToDecisionTaskItem.class);
		_iconMap.put("version52/cmmn/discretionary_association_to_human_task_discretionary_item.png", CMMNDiscretionaryAssociationToHumanTaskItem.class);
		_iconMap.put("version52/cmmn/discretionary_association_to_process_task_discretionary_item.png", CMMNDiscretionaryAssociationToProcessTaskItem.class);
		_iconMap.put("version52/cmmn/discretionary_association_to_stage_discretionary_item.png", CMMNDiscretionaryAssociationToStageItem.class);
		_iconMap.put("version52/cmmn/discretionary_association_to_plan_fragment_discretionary_item.png", CMMNDiscretionaryAssociationToPlanFragmentItem.class);

		// Entry and exit criteria have separate creation actions and separate icons.
		_iconMap.put("version52/cmmn/new_entry_criterion.png", CMMNNewEntryCriterion.class);
		_iconMap.put("version52/cmmn/new_exit_criterion.png", CMMNNewExitCriterion.class);

		_iconMap.put("version52/cmmn/new_planning_table.png", CMMNNewPlanningTable.class);
		_iconMap.put("version52/cmmn/association_to_text_annotation.png", CMMNAssociationToTextAnnotation.class);
	}
}
