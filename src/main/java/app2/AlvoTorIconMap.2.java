package app2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.List;
import java.util.Set;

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
import app2.cmmn.CMMNCaseFileItem;
import app2.cmmn.CMMNCaseFileItemOnPart;
import app2.cmmn.CMMNCasePlanModel;
import app2.cmmn.CMMNCaseTask;
import app2.cmmn.CMMNCaseTaskDiscretionaryItem;
import app2.cmmn.CMMNCaseTaskPlanItem;
import app2.cmmn.CMMNDecisionTask;
import app2.cmmn.CMMNDecisionTaskDiscretionaryItem;
import app2.cmmn.CMMNDecisionTaskPlanItem;
import app2.cmmn.CMMNDiscretionaryAssociationShape;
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
import app2.documentationcabinet.DocumentationCabinetCabinet;
import app2.documentationcabinet.DocumentationCabinetDrawer;
import app2.documentationcabinet.DocumentationCabinetLink;
import app2.pert.PERTDependency;
import app2.pert.PERTLane;
import app2.pert.PERTTask;

/**
 * Maps shape type names to their icon paths and icon classes.
 */
public class AlvoTorIconMap {

	/**
	 * Shape type name to image resource path, relative to the resource root, such as
	 * "icons/JALTATOR/diagram/cmmn/CMMNStage.png". Keys are the same strings used in the class table,
	 * so the two tables are matched by name.
	 */
	private Hashtable<String, String> _shapeTypeIconPathTable;
	/**
	 * Shape type name to the ResizableIcon subclass that draws that shape. The table holds the
	 * Class object, not an instance.
	 */
	private Hashtable<String, Class<? extends ResizableIcon>> _shapeTypeIconClassTable;

	/**
	 * Each physical AlvoTor type gets both an icon class and a path. The key equals the class's
	 * simple name.
	 */
	private void registerAlvoTorPhysicalShapeTypeIcons() {
		this.registerShapeTypeIcon("AlvoTorEquipment", AlvoTorEquipment.class, "icons/JALTATOR/diagram/archimatediagram/Equipment.png");
		this.registerShapeTypeIcon("AlvoTorFacility", AlvoTorFacility.class, "icons/JALTATOR/diagram/archimatediagram/Facility.png");
		this.registerShapeTypeIcon("AlvoTorMaterial", AlvoTorMaterial.class, "icons/JALTATOR/diagram/archimatediagram/Material.png");
		this.registerShapeTypeIcon("AlvoTorDistributionNetworkBox", AlvoTorDistributionNetworkBox.class, "icons/JALTATOR/diagram/archimatediagram/DistributionNetworkBox.png");
		this.registerShapeTypeIcon("AlvoTorDistributionNetwork", AlvoTorDistributionNetwork.class, "icons/JALTATOR/diagram/archimatediagram/DistributionNetwork.png");
	}

	private void registerAlvoTorStrategyShapeTypeIcons() {
		this.registerShapeTypeIcon("AlvoTorResource", AlvoTorResource.class, "icons/JALTATOR/diagram/archimatediagram/Resource.png");
		this.registerShapeTypeIcon("AlvoTorCapability", AlvoTorCapability.class, "icons/JALTATOR/diagram/archimatediagram/Capability.png");
		this.registerShapeTypeIcon("AlvoTorCourseOfAction", AlvoTorCourseOfAction.class, "icons/JALTATOR/diagram/archimatediagram/CourseOfAction.png");
	}

	/**
	 * Registers every CMMN shape, partly through helper methods. All keys are distinct, so the
	 * call order does not change the final table contents; it only keeps related shapes grouped.
	 */
	private void registerCMMNDiagramShapeTypeIcons() {
		this.registerShapeTypeIcon("CMMNCasePlanModel", CMMNCasePlanModel.class, "icons/JALTATOR/diagram/cmmn/CMMNCasePlanModel.png");
		this.registerShapeTypeIcon("CMMNCaseFileItem", CMMNCaseFileItem.class, "icons/JALTATOR/diagram/cmmn/CMMNCaseFileItem.png");
		this.registerShapeTypeIcon("CMMNStage", CMMNStage.class, "icons/JALTATOR/diagram/cmmn/CMMNStage.png");
		this.registerCMMNCriterionShapeIcons();
		this.registerShapeTypeIcon("CMMNPlanFragment", CMMNPlanFragment.class, "icons/JALTATOR/diagram/cmmn/CMMNPlanFragment.png");
		this.registerCMMNTaskShapeIcons();
		this.registerShapeTypeIcon("CMMNMilestone", CMMNMilestone.class, "icons/JALTATOR/diagram/cmmn/CMMNMilestone.png");
		this.registerCMMNEventListenerShapeIcons();
		this.registerCMMNPlanItemShapeIcons();
		this.registerCMMNDiscretionaryItemShapeIcons();
		this.registerCMMNOnPartShapeIcons();
		this.registerShapeTypeIcon("CMMNPlanningTable", CMMNPlanningTable.class, "icons/JALTATOR/diagram/cmmn/CMMNPlanningTable.png");
		// The key is "CMMNDiscretionaryAssociation" while the class is
		// CMMNDiscretionaryAssociationShape. Lookups must use the key string, not the class's
		// simple name.
		this.registerShapeTypeIcon("CMMNDiscretionaryAssociation", CMMNDiscretionaryAssociationShape.class, "icons/JALTATOR/diagram/cmmn/CMMNDiscretionaryAssociation.png");
		this.registerCMMNArtifactShapeIcons();
	}

	private void registerCMMNArtifactShapeIcons() {
		this.registerShapeTypeIcon("CMMNTextAnnotation", CMMNTextAnnotation.class, "icons/JALTATOR/diagram/cmmn/CMMNTextAnnotation.png");
		this.registerShapeTypeIcon("CMMNAssociation", CMMNAssociation.class, "icons/JALTATOR/diagram/cmmn/CMMNAssociation.png");
	}

	private void registerPERTShapeIcons() {
		this.registerShapeTypeIcon("PERTDependency", PERTDependency.class, "icons/JALTATOR/diagram/pertchart/Dependency.png");
		this.registerShapeTypeIcon("PERTTask", PERTTask.class, "icons/JALTATOR/diagram/pertchart/Task.png");
		this.registerShapeTypeIcon("PERTLane", PERTLane.class, "icons/JALTATOR/diagram/pertchart/Lane.png");
	}

	private void registerDocumentationCabinetShapeIcons() {
		this.registerShapeTypeIcon("DocumentationCabinetCabinet", DocumentationCabinetCabinet.class, "icons/JALTATOR/diagram/documentationcabinet/Cabinet.png");
		this.registerShapeTypeIcon("DocumentationCabinetDrawer", DocumentationCabinetDrawer.class, "icons/JALTATOR/diagram/documentationcabinet/Drawer.png");
		this.registerShapeTypeIcon("DocumentationCabinetLink", DocumentationCabinetLink.class, "icons/JALTATOR/diagram/documentationcabinet/Link.png");
	}

	private void registerCMMNOnPartShapeIcons() {
		this.registerShapeTypeIcon("CMMNCaseFileItemOnPart", CMMNCaseFileItemOnPart.class, "icons/JALTATOR/diagram/cmmn/CMMNCaseFileItemOnPart.png");
		this.registerShapeTypeIcon("CMMNPlanItemOnPart", CMMNPlanItemOnPart.class, "icons/JALTATOR/diagram/cmmn/CMMNPlanItemOnPart.png");
	}

	private void registerCMMNPlanItemShapeIcons() {
		this.registerShapeTypeIcon("CMMNStagePlanItem", CMMNStagePlanItem.class, "icons/JALTATOR/diagram/cmmn/CMMNStagePlanItem.png");
		// Task plan items are registered here, between stage and milestone plan items. This is
		// separate from the plain task shapes registered in registerCMMNTaskShapeIcons.
		this.registerCMMNTaskPlanItemShapeIcons();
		this.registerShapeTypeIcon("CMMNMilestonePlanItem", CMMNMilestonePlanItem.class, "icons/JALTATOR/diagram/cmmn/CMMNMilestonePlanItem.png");
		this.registerCMMNEventListenerPlanItemShapeIcons();
	}

	private void registerCMMNDiscretionaryItemShapeIcons() {
		this.registerShapeTypeIcon("CMMNStageDiscretionaryItem", CMMNStageDiscretionaryItem.class, "icons/JALTATOR/diagram/cmmn/CMMNStageDiscretionaryItem.png");
		this.registerShapeTypeIcon("CMMNPlanFragmentDiscretionaryItem", CMMNPlanFragmentDiscretionaryItem.class, "icons/JALTATOR/diagram/cmmn/CMMNPlanFragmentDiscretionaryItem.png");
		// Task discretionary items use keys distinct from both the plain tasks and the task plan
		// items, so none of these overwrite each other.
		this.registerCMMNTaskDiscretionaryItemShapeIcons();
	}

	private void registerCMMNEventListenerPlanItemShapeIcons() {
		this.registerShapeTypeIcon("CMMNGeneralEventListenerPlanItem", CMMNGeneralEventListenerPlanItem.class, "icons/JALTATOR/diagram/cmmn/CMMNGeneralEventListenerPlanItem.png");
		this.registerShapeTypeIcon("CMMNTimerEventListenerPlanItem", CMMNTimerEventListenerPlanItem.class, "icons/JALTATOR/diagram/cmmn/CMMNTimerEventListenerPlanItem.png");
		this.registerShapeTypeIcon("CMMNUserEventListenerPlanItem", CMMNUserEventListenerPlanItem.class, "icons/JALTATOR/diagram/cmmn/CMMNUserEventListenerPlanItem.png");
	}

	private void registerCMMNTaskPlanItemShapeIcons() {
		this.registerShapeTypeIcon("CMMNGeneralTaskPlanItem", CMMNGeneralTaskPlanItem.class, "icons/JALTATOR/diagram/cmmn/CMMNGeneralTaskPlanItem.png");
		this.registerShapeTypeIcon("CMMNHumanTaskPlanItem", CMMNHumanTaskPlanItem.class, "icons/JALTATOR/diagram/cmmn/CMMNHumanTaskPlanItem.png");
		this.registerShapeTypeIcon("CMMNCaseTaskPlanItem", CMMNCaseTaskPlanItem.class, "icons/JALTATOR/diagram/cmmn/CMMNCaseTaskPlanItem.png");
		this.registerShapeTypeIcon("CMMNProcessTaskPlanItem", CMMNProcessTaskPlanItem.class, "icons/JALTATOR/diagram/cmmn/CMMNProcessTaskPlanItem.png");
		this.registerShapeTypeIcon("CMMNDecisionTaskPlanItem", CMMNDecisionTaskPlanItem.class, "icons/JALTATOR/diagram/cmmn/CMMNDecisionTaskPlanItem.png");
	}

	private void registerCMMNTaskDiscretionaryItemShapeIcons() {
		this.registerShapeTypeIcon("CMMNGeneralTaskDiscretionaryItem", CMMNGeneralTaskDiscretionaryItem.class, "icons/JALTATOR/diagram/cmmn/CMMNGeneralTaskDiscretionaryItem.png");
		this.registerShapeTypeIcon("CMMNHumanTaskDiscretionaryItem", CMMNHumanTaskDiscretionaryItem.class, "icons/JALTATOR/diagram/cmmn/CMMNHumanTaskDiscretionaryItem.png");
		this.registerShapeTypeIcon("CMMNCaseTaskDiscretionaryItem", CMMNCaseTaskDiscretionaryItem.class, "icons/JALTATOR/diagram/cmmn/CMMNCaseTaskDiscretionaryItem.png");
		this.registerShapeTypeIcon("CMMNProcessTaskDiscretionaryItem", CMMNProcessTaskDiscretionaryItem.class, "icons/JALTATOR/diagram/cmmn/CMMNProcessTaskDiscretionaryItem.png");
		this.registerShapeTypeIcon("CMMNDecisionTaskDiscretionaryItem", CMMNDecisionTaskDiscretionaryItem.class, "icons/JALTATOR/diagram/cmmn/CMMNDecisionTaskDiscretionaryItem.png");
	}

	private void registerCMMNEventListenerShapeIcons() {
		this.registerShapeTypeIcon("CMMNGeneralEventListener", CMMNGeneralEventListener.class, "icons/JALTATOR/diagram/cmmn/CMMNGeneralEventListener.png");
		this.registerShapeTypeIcon("CMMNTimerEventListener", CMMNTimerEventListener.class, "icons/JALTATOR/diagram/cmmn/CMMNTimerEventListener.png");
		this.registerShapeTypeIcon("CMMNUserEventListener", CMMNUserEventListener.class, "icons/JALTATOR/diagram/cmmn/CMMNUserEventListener.png");
	}

	private void registerCMMNTaskShapeIcons() {
		this.registerShapeTypeIcon("CMMNGeneralTask", CMMNGeneralTask.class, "icons/JALTATOR/diagram/cmmn/CMMNGeneralTask.png");
		this.registerShapeTypeIcon("CMMNHumanTask", CMMNHumanTask.class, "icons/JALTATOR/diagram/cmmn/CMMNHumanTask.png");
		this.registerShapeTypeIcon("CMMNCaseTask", CMMNCaseTask.class, "icons/JALTATOR/diagram/cmmn/CMMNCaseTask.png");
		this.registerShapeTypeIcon("CMMNProcessTask", CMMNProcessTask.class, "icons/JALTATOR/diagram/cmmn/CMMNProcessTask.png");
		this.registerShapeTypeIcon("CMMNDecisionTask", CMMNDecisionTask.class, "icons/JALTATOR/diagram/cmmn/CMMNDecisionTask.png");
	}

	private void registerCMMNCriterionShapeIcons() {
		this.registerShapeTypeIcon("CMMNEntryCriterion", CMMNEntryCriterion.class, "icons/JALTATOR/diagram/cmmn/CMMNEntryCriterion.png");
		this.registerShapeTypeIcon("CMMNExitCriterion", CMMNExitCriterion.class, "icons/JALTATOR/diagram/cmmn/CMMNExitCriterion.png");
	}

	/**
	 * These three types are registered by path only, so they have no icon class.
	 */
	private void registerInformationFlowsShapeTypeIcons() {
		this.registerShapeTypeIcon("InformationItem", "icons/JALTATOR/diagram/informationflows/InformationItem.png");
		this.registerShapeTypeIcon("InformationFlow", "icons/JALTATOR/diagram/informationflows/InformationFlow.png");
		// The key "IFRepresented" differs from its file name Represented.png. The key is what
		// callers look up.
		this.registerShapeTypeIcon("IFRepresented", "icons/JALTATOR/diagram/informationflows/Represented.png");
	}

	/**
	 * Gives the keys in natural String order, because Hashtable iteration order is not defined.
	 * The result is a new list, and sorting it leaves the passed set unchanged. For example, keys
	 * {"PERTTask", "CMMNStage", "PERTLane"} come back as [CMMNStage, PERTLane, PERTTask]. An empty
	 * set gives an empty list.
	 */
	private List<String> sortKey(Set<String> set) {
		List<String> sortedItems = new ArrayList<String>(set);
		Collections.sort(sortedItems);
		return sortedItems;
	}

	/**
	 * Path-only registration, for shape types that have no ResizableIcon class. These keys never
	 * appear in the class table.
	 */
	private void registerShapeTypeIcon(String shapeTypeStr, String iconPath) {
		this.registerShapeTypeIcon(shapeTypeStr, null, iconPath);
	}

	/**
	 * Class-only registration, the counterpart of the path-only form. Only the class table is
	 * written, and the path table gets no key.
	 */
	private void registerShapeTypeIcon(String shapeTypeStr, Class<? extends ResizableIcon> iconClass) {
		this.registerShapeTypeIcon(shapeTypeStr, iconClass, null);
	}

	/**
	 * Stores one shape type under up to two tables. Each table is written only when its value is
	 * non-null, because a Hashtable rejects null values with a NullPointerException. A shape type
	 * can therefore end up in the path table only, in the class table only, in both, or in
	 * neither. Registering the same shape type again overwrites any earlier entry whose new value
	 * is non-null, and leaves the other table's entry as it was. A null shapeTypeStr throws from
	 * Hashtable.put whenever either value is non-null.
	 */
	private void registerShapeTypeIcon(String shapeTypeStr, Class<? extends ResizableIcon> iconClass, String iconPath) {
		// No class means no entry at all, not a null entry. A lookup in the class table for a
		// path-only type such as "InformationItem" returns null.
		if (iconClass != null) {
			_shapeTypeIconClassTable.put(shapeTypeStr, iconClass);
		}
		// The same rule applies to paths: a class-only registration leaves any existing path for
		// that key unchanged.
		if (iconPath != null) {
			_shapeTypeIconPathTable.put(shapeTypeStr, iconPath);
		}
	}
}
