/*
 * Maps each Petal object class to the mapper class that converts it, and builds a new mapper by
 * reflection when asked. Both tables are filled once, when the single shared instance is built.
 * One table holds model element types and the other holds view and diagram types. createController
 * looks in the model table first, so a type listed in both tables gets its model mapper. Only
 * model mappers count against the import limit, which is kept in static fields. setComponent
 * resets that count and sets the parent for the limit dialog, so call it at the start of each
 * import.
 */
package app.petal;

import cb.petal.PetalObject;

import app.config2.ProductEnvironment;
import app.diagram.dependency.AssociationAdapter;
import app.diagram.dependency.AssociationClassAdapter;
import app.diagram.dependency.AssociationEndImporter;
import app.diagram.dependency.ClassAttributeAdapter;
import app.diagram.dependency.ClassCategoryAdapter;
import app.diagram.dependency.ClassDiagramAdapter;
import app.diagram.dependency.ClassImporter;
import app.diagram.dependency.DependencyImporter;
import app.diagram.dependency.DependencyImporter2;
import app.diagram.dependency.DependencyRenderer;
import app.diagram.dependency.GeneralizationImporter;
import app.diagram.dependency.OperationImporter;
import app.diagram.dependency.ParameterImporter;
import app.diagram.dependency.RealizationImporter;
import app.diagram.dependency.UseCaseDiagramImporter;
import app.diagram.dependency.UseCaseImporter;
import app.diagram.mapping.AssociationLinkHandler;
import app.diagram.mapping.DeviceHandler;
import app.diagram.mapping.ModuleDiagramHandler;
import app.diagram.mapping.ModuleHandler;
import app.diagram.mapping.ModuleVisibilityHandler;
import app.diagram.mapping.ProcessDiagramHandler;
import app.diagram.mapping.ProcessesHandler;
import app.diagram.mapping.ProcessorHandler;
import app.diagram.mapping.SubsystemHandler;
import app.sequence2.ActivationTranslator;
import app.sequence2.CommunicationDiagramTranslator;
import app.sequence2.DestructionTranslator;
import app.sequence2.InteractionDiagramImporter;
import app.sequence2.LifelineLinkTranslator;
import app.sequence2.MessageTranslator;
import app.sequence2.ObjectImporter;
import app.sequence2.SwimlaneImporter;
import app.uml.mapping.ActivityDiagramMapper;
import app.uml.mapping.ActivityStateMapper;
import app.uml.mapping.DecisionMapper;
import app.uml.mapping.ObjectFlowMapper;
import app.uml.mapping.StateDiagramMapper;
import app.uml.mapping.StateMachineImporter;
import app.uml.mapping.StateMapper;
import app.uml.mapping.SynchronizationImporter;
import app.uml.mapping.TransitionImporter;
import app.dialog.Dialogs;
import app.license3.LicenseManager;
import app.util.Logger;

import java.util.Hashtable;

/**
 * This class is a helper class in order to provide a single interface to create controller from petal objects.
 * 
 * Class is a Singleton:
 * unique access by getInstance method.
 */
public class ControllerFactory {
	/**
	 * This <i>class</i> keeps in mapping all model class and the corresponding
	 * controller class.
	 */
	private Hashtable modelClasses;
	/**
	 * This <i>class</i> keeps in mapping all view class and the corresponding
	 * controller class
	 */
	private Hashtable viewClasses;
	/**
	 * Instance.
	 */
	private static ControllerFactory instance = null;
	/**
	 * Counts the controllers created from the model table since the last setComponent call; view
	 * controllers are not counted.
	 */
	private static int importCount = 0;
	/**
	 * Set once the limit dialog has been shown, so later refusals in the same import stay silent.
	 */
	private static boolean importLimitReported = false;

	/**
	 * Parent for the limit dialog; it is stored statically so createController can show the
	 * message without having it passed in.
	 */
	private static java.awt.Component component = null;

	/**
	 * Read and written only through isEnabled and setEnabled; createController does not check it.
	 */
	private boolean enabled = false;

	/**
	 * Creates the only instance of this class. This instance is unique for this
	 * class.
	 * 
	 * @return Singleton instance.
	 */
	public static ControllerFactory getInstance() {
		// Creates the instance on the first call, and the constructor fills both tables, so every
		// later call returns that same filled instance.
		if (instance == null)
			instance = new ControllerFactory();
		return instance;
	}

	public boolean isEnabled() {
		return this.enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public static void setComponent(java.awt.Component component) {
		// Resetting both counters here opens a new limit window, so this must run before the
		// controllers of an import are created.
		importCount = 0;
		importLimitReported = false;
		ControllerFactory.component = component;
	}

	/**
	 * Returns the maximum number of model imports; -1 means no limit, which
	 * every path currently yields.
	 */
	public static int getMaxImports() {
		// The license lookup runs only for this edition value, and its result only chooses between
		// returns that are both -1, so createController never reaches its limit branch.
		if (ProductEnvironment.edition == 12) {
			int state = LicenseManager.getInstance().getState();
			if (state == 1
					|| state == 3)
				return -1;
		}
		return -1;
	}

	public PetalShapeMapper createController(
			PetalObject petal) {
		PetalShapeMapper ret = null;
		// A null petal, or a class found in neither table, gives null.
		if (petal != null) {
			// The model table wins: NoteView, AttachView, AssocAttachView and FocusOfControl are
			// in both tables, so for them this branch runs and the creation is counted.
			if (this.hasModelClass(petal)) {
				// The lookup key is the exact runtime class, so a subclass of a listed type is not
				// found.
				Class cl = (Class) modelClasses.get(petal.getClass());
				try {
					int max = getMaxImports();
					// With max -1 every call creates a controller. With a positive max, say 3, the
					// fourth and later calls return null, and the dialog appears only on the first
					// refusal.
					if (max == -1 || importCount < max) {
						// newInstance needs an accessible no-argument constructor. Any failure,
						// including a class that is not a PetalShapeMapper, lands in the catch and
						// is logged, and null is returned.
						ret = (PetalShapeMapper) cl.newInstance();
						// The count rises only after the instance was created and cast.
						importCount++;
					} else if (!importLimitReported) {
						Dialogs
								.showMessage(
										component,
										"The number of import models has excess.\nThe maximum import number of this edition is "
												+ max,
										"Import number of models excess",
										1);
						importLimitReported = true;
					}
				} catch (Exception e) {
					Logger.error(e);
				}

			} else if (this.hasViewClass(petal)) {
				// View and diagram controllers are created without any count or limit.
				Class cl = (Class) viewClasses.get(petal.getClass());
				try {
					ret = (PetalShapeMapper) cl.newInstance();
				} catch (Exception e) {
					Logger.error(e);
				}
			}
		}
		return (ret);
	}

	/**
	 * Both has-methods test the exact class of petal as a key. ControllerRegistry calls both for
	 * one object and may take both of its paths.
	 */
	public boolean hasModelClass(PetalObject petal) {
		boolean has = false;
		if (petal != null) {
			has = modelClasses.get(petal.getClass()) != null;
		}
		return has;
	}

	public boolean hasViewClass(PetalObject petal) {
		boolean has = false;
		if (petal != null) {
			has = viewClasses.get(petal.getClass()) != null;
		}
		return has;
	}

	/**
	 * Private constructor of Singleton pattern.
	 */
	private ControllerFactory() {
		super();
		initialize();
	}

	/**
	 * Initializes map between model classes and corresponding Transforms and
	 * the one between view classes and corresponding Transforms.
	 */
	private void initialize() {
		// The two tables are independent, so their fill order has no effect on lookups.
		initModelClasses();
		initViewClasses();
	}

	/**
	 * Initializes map between model classes and corresponding Transforms.
	 * 
	 */
	private void initModelClasses() {
		// Keys are Petal model classes and values are mapper classes. Several keys share one
		// mapper; for example, every class variant maps to ClassImporter. Putting a key again
		// replaces its value.
		modelClasses = new java.util.Hashtable();
		modelClasses.put(cb.petal.ActivityState.class,
				ActivityStateMapper.class);
		modelClasses.put(cb.petal.Link.class, LifelineLinkTranslator.class);
		modelClasses.put(cb.petal.State.class, StateMapper.class);
		modelClasses.put(cb.petal.NoteView.class, NoteMapper.class);
		modelClasses.put(cb.petal.Partition.class, SwimlaneImporter.class);
		modelClasses.put(cb.petal.UseCase.class, UseCaseImporter.class);
		modelClasses.put(cb.petal.RealizeRelationship.class,
				RealizationImporter.class);
		modelClasses.put(cb.petal.Class.class, ClassImporter.class);
		modelClasses.put(cb.petal.ParameterizedClass.class,
				ClassImporter.class);
		modelClasses.put(cb.petal.ParameterizedClassUtility.class,
				ClassImporter.class);
		modelClasses.put(cb.petal.InstantiatedClass.class, ClassImporter.class);
		modelClasses.put(cb.petal.InstantiatedClassUtility.class,
				ClassImporter.class);
		modelClasses.put(cb.petal.ClassUtility.class, ClassImporter.class);
		modelClasses.put(cb.petal.ClassAttribute.class,
				ClassAttributeAdapter.class);
		modelClasses.put(cb.petal.Operation.class, OperationImporter.class);
		modelClasses.put(cb.petal.Parameter.class, ParameterImporter.class);
		modelClasses.put(cb.petal.Object.class, ObjectImporter.class);
		modelClasses.put(cb.petal.Mechanism.class, MechanismMapper.class);
		modelClasses.put(cb.petal.StateMachine.class,
				StateMachineImporter.class);
		modelClasses.put(cb.petal.Design.class, DesignMapper.class);
		modelClasses.put(cb.petal.Association.class, AssociationAdapter.class);
		modelClasses.put(cb.petal.Role.class, AssociationEndImporter.class);
		modelClasses.put(cb.petal.DependencyRelationship.class,
				DependencyImporter.class);
		modelClasses.put(cb.petal.Processes.class, ProcessesHandler.class);
		modelClasses.put(cb.petal.SubSystem.class, SubsystemHandler.class);
		modelClasses.put(cb.petal.AttachView.class, AnchorMapper.class);
		modelClasses.put(cb.petal.InheritanceRelationship.class,
				GeneralizationImporter.class);
		modelClasses.put(cb.petal.ClassCategory.class,
				ClassCategoryAdapter.class);
		modelClasses.put(cb.petal.UseCaseCategory.class,
				ClassCategoryAdapter.class);
		modelClasses.put(cb.petal.LogicalCategory.class,
				ClassCategoryAdapter.class);
		modelClasses.put(cb.petal.LogicalCategory.class,
				ClassCategoryAdapter.class);
		modelClasses.put(cb.petal.Object.class, ObjectImporter.class);
		modelClasses
				.put(cb.petal.UsesRelationship.class, DependencyImporter2.class);
		modelClasses.put(cb.petal.VisibilityRelationship.class,
				DependencyRenderer.class);
		modelClasses.put(cb.petal.AssocAttachView.class,
				AssociationClassAdapter.class);
		modelClasses.put(cb.petal.SynchronizationState.class,
				SynchronizationImporter.class);
		modelClasses.put(cb.petal.Device.class, DeviceHandler.class);
		modelClasses.put(cb.petal.Processor.class, ProcessorHandler.class);
		modelClasses.put(cb.petal.Module.class, ModuleHandler.class);
		modelClasses.put(cb.petal.ConnectionRelationship.class,
				AssociationLinkHandler.class);
		modelClasses.put(cb.petal.ActivityState.class,
				ActivityStateMapper.class);
		modelClasses.put(cb.petal.StateTransition.class,
				TransitionImporter.class);
		modelClasses.put(cb.petal.ModuleVisibilityRelationship.class,
				ModuleVisibilityHandler.class);
		modelClasses.put(cb.petal.Decision.class, DecisionMapper.class);
		modelClasses.put(cb.petal.Message.class, MessageTranslator.class);
		modelClasses.put(cb.petal.FocusOfControl.class,
				ActivationTranslator.class);
		modelClasses.put(cb.petal.ObjectFlow.class, ObjectFlowMapper.class);
	}

	/**
	 * Initializes map between view classes and corresponding Transforms.
	 * 
	 */
	private void initViewClasses() {
		// Whole diagrams are in this table too, so a ClassDiagram yields a ClassDiagramAdapter
		// through the uncounted view branch of createController.
		viewClasses = new java.util.Hashtable();
		viewClasses.put(cb.petal.ActivityStateView.class,
				ActivityStateMapper.class);
		viewClasses.put(cb.petal.LinkView.class, LifelineLinkTranslator.class);
		viewClasses.put(cb.petal.LinkSelfView.class,
				LifelineLinkTranslator.class);
		viewClasses.put(cb.petal.StateView.class, StateMapper.class);
		viewClasses.put(cb.petal.NoteView.class, NoteMapper.class);
		viewClasses.put(cb.petal.Swimlane.class, SwimlaneImporter.class);
		viewClasses
				.put(cb.petal.RealizeView.class, RealizationImporter.class);
		viewClasses.put(cb.petal.UseCaseView.class, UseCaseImporter.class);
		viewClasses.put(cb.petal.ClassView.class, ClassImporter.class);
		viewClasses.put(cb.petal.ObjectView.class, ObjectImporter.class);
		viewClasses.put(cb.petal.InterObjView.class, ObjectImporter.class);
		viewClasses.put(cb.petal.SubSysView.class, SubsystemHandler.class);
		viewClasses.put(cb.petal.AssociationViewNew.class,
				AssociationAdapter.class);
		viewClasses.put(cb.petal.RoleView.class, AssociationEndImporter.class);
		viewClasses.put(cb.petal.DependencyView.class,
				DependencyImporter.class);
		viewClasses.put(cb.petal.AttachView.class, AnchorMapper.class);
		viewClasses.put(cb.petal.InheritView.class,
				GeneralizationImporter.class);
		viewClasses.put(cb.petal.UsesView.class, DependencyImporter2.class);
		viewClasses.put(cb.petal.ImportView.class, DependencyRenderer.class);
		viewClasses
				.put(cb.petal.RealizeView.class, RealizationImporter.class);
		viewClasses.put(cb.petal.CategoryView.class,
				ClassCategoryAdapter.class);
		viewClasses.put(cb.petal.AssocAttachView.class,
				AssociationClassAdapter.class);
		viewClasses.put(cb.petal.TransView.class, TransitionImporter.class);

		viewClasses.put(cb.petal.SynchronizationView.class,
				SynchronizationImporter.class);
		viewClasses.put(cb.petal.DeviceView.class, DeviceHandler.class);
		viewClasses.put(cb.petal.ProcessorView.class, ProcessorHandler.class);
		viewClasses.put(cb.petal.ModView.class, ModuleHandler.class);
		viewClasses.put(cb.petal.ActivityStateView.class,
				ActivityStateMapper.class);
		viewClasses.put(cb.petal.ConnectionView.class,
				AssociationLinkHandler.class);
		viewClasses
				.put(cb.petal.ModVisView.class, ModuleVisibilityHandler.class);
		viewClasses.put(cb.petal.DecisionView.class, DecisionMapper.class);
		viewClasses.put(cb.petal.InterMessView.class, MessageTranslator.class);
		viewClasses.put(cb.petal.SelfMessView.class, MessageTranslator.class);
		viewClasses.put(cb.petal.FocusOfControl.class,
				ActivationTranslator.class);
		viewClasses.put(cb.petal.DestructionMarker.class,
				DestructionTranslator.class);
		viewClasses.put(cb.petal.ClassInstanceView.class, ObjectImporter.class);
		viewClasses.put(cb.petal.SelfTransView.class, TransitionImporter.class);
		viewClasses.put(cb.petal.MessView.class, MessageTranslator.class);
		viewClasses.put(cb.petal.ObjectFlowView.class, ObjectFlowMapper.class);
		viewClasses.put(cb.petal.UseCaseDiagram.class,
				UseCaseDiagramImporter.class);
		viewClasses.put(cb.petal.ClassDiagram.class, ClassDiagramAdapter.class);
		viewClasses.put(cb.petal.InteractionDiagram.class,
				InteractionDiagramImporter.class);
		viewClasses.put(cb.petal.ObjectDiagram.class,
				CommunicationDiagramTranslator.class);
		viewClasses.put(cb.petal.ActivityDiagram.class,
				ActivityDiagramMapper.class);
		viewClasses.put(cb.petal.StateDiagram.class, StateDiagramMapper.class);
		viewClasses.put(cb.petal.ModuleDiagram.class,
				ModuleDiagramHandler.class);
		viewClasses.put(cb.petal.ProcessDiagram.class,
				ProcessDiagramHandler.class);
	}

}
