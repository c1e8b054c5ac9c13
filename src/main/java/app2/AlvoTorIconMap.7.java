package app2;
import java.io.PrintWriter;
import java.util.Map;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;
import app2.activitydiagram.AddExpansionNode;
import app2.activitydiagram.AddInputActivityParameterNode;
import app2.activitydiagram.AddInputPin;
import app2.activitydiagram.AddOutputActivityParameterNode;
import app2.activitydiagram.AddOutputPin;
import app2.activitydiagram.AddValuePin;
import app2.activitydiagram.ControlFlowToAcceptEventAction;
import app2.activitydiagram.ControlFlowToAcceptTimeEventAction;
import app2.activitydiagram.ControlFlowToAction;
import app2.activitydiagram.ControlFlowToActivity;
import app2.activitydiagram.ControlFlowToActivityFinalNode;
import app2.activitydiagram.ControlFlowToDecisionNode;
import app2.activitydiagram.ControlFlowToFlowFinalNode;
import app2.activitydiagram.ControlFlowToForkNode;
import app2.activitydiagram.ControlFlowToJoinNode;
import app2.activitydiagram.ControlFlowToMergeNode;
import app2.activitydiagram.ControlFlowToSendSignalAction;
import app2.activitydiagram.ExceptionHandlerToAcceptEventAction;
import app2.activitydiagram.ExceptionHandlerToAction;
import app2.activitydiagram.ExceptionHandlerToSendSignalAction;
import app2.activitydiagram.ObjectFlowToAction;
import app2.activitydiagram.ObjectFlowToActivityParameter;
import app2.activitydiagram.ObjectFlowToCentralBufferNode;
import app2.activitydiagram.ObjectFlowToDatastoreNode;
import app2.activitydiagram.ObjectFlowToInputPin;
import app2.activitydiagram.ObjectFlowToObjectNode;
import app2.activitydiagram.StructureDecisionNode;
import app2.activitydiagram.StructureDecisionNodeOnControlFlow;
import app2.activitydiagram.StructureFork;
import app2.activitydiagram.StructureForkOnControlFlow;
import app2.classdiagram.AbstractionToPackage;
import app2.classdiagram.AccessToPackage;
import app2.classdiagram.AggregationFromClass;
import app2.classdiagram.AggregationFromNary;
import app2.classdiagram.AssociationWithClass;
import app2.classdiagram.AssociationWithManyClass;
import app2.classdiagram.AssociationWithNary;
import app2.classdiagram.AssociationWithOneClass;
import app2.classdiagram.BindingDependencyToPackage;
import app2.classdiagram.CompositionFromClass;
import app2.classdiagram.CompositionFromNary;
import app2.classdiagram.CompositionToOrmComponent;
import app2.classdiagram.ContainClass;
import app2.classdiagram.ContainModel;
import app2.classdiagram.ContainPackage;
import app2.classdiagram.ContainSubsystem;
import app2.classdiagram.DependencyToClass;
import app2.classdiagram.DependencyToCollaboration;
import app2.classdiagram.DependencyToModel;
import app2.classdiagram.DependencyToPackage;
import app2.classdiagram.DependencyToSubsystem;
import app2.classdiagram.DeriveToPackage;
import app2.classdiagram.GeneralizationFromClass;
import app2.classdiagram.GeneralizationFromCollaboration;
import app2.classdiagram.GeneralizationFromModel;
import app2.classdiagram.GeneralizationFromPackage;
import app2.classdiagram.GeneralizationFromSubsystem;
import app2.classdiagram.ImportToPackage;
import app2.classdiagram.InstantiationToPackage;
import app2.classdiagram.ManyToManyAssoToOrmClass;
import app2.classdiagram.ManyToManyBiDirAssoToOrmClass;
import app2.classdiagram.ManyToOneAssoToOrmClass;
import app2.classdiagram.MappingWithEntity;
import app2.classdiagram.MergeToPackage;
import app2.classdiagram.OneToManyAssoToOrmClass;
import app2.classdiagram.OneToManyBiDirAssoToOrmClass;
import app2.classdiagram.OneToOneAssoToOrmClass;
import app2.classdiagram.OneToOneBiDirAssoToOrmClass;
import app2.classdiagram.OrmImplementationFromClass;
import app2.classdiagram.PermissionToPackage;
import app2.classdiagram.RealizationFromClass;
import app2.classdiagram.RealizationFromCollaboration;
import app2.classdiagram.RealizationFromModel;
import app2.classdiagram.RealizationFromPackage;
import app2.classdiagram.RealizationFromSubsystem;
import app2.classdiagram.RefineToPackage;
import app2.classdiagram.SelfAssociationForClass;
import app2.classdiagram.SubstitutionToPackage;
import app2.classdiagram.TraceToPackage;
import app2.classdiagram.UsageToClass;
import app2.communication.MessageToObject;
import app2.communication.MessageWithBoundary;
import app2.communication.MessageWithControl;
import app2.communication.MessageWithEntity;
import app2.component.AggregationFromComponent;
import app2.component.AssociationWithComponent;
import app2.component.AssociationWithInstanceSpecification;
import app2.component.AssociationWithInterface;
import app2.component.AssociationWithPort;
import app2.component.AssociationWithRequiredInterface;
import app2.component.CompositionToComponent;
import app2.component.DependencyToComponent;
import app2.component.DependencyToInstanceSpecification;
import app2.component.DependencyToInterface;
import app2.component.GeneralizationFromComponent;
import app2.component.GeneralizationFromInstanceSpecification;
import app2.component.InterfaceAssociationWithComponent;
import app2.component.InterfaceRealizationFromComponent;
import app2.component.LinkWithInstanceSpecification;
import app2.component.RealizationFromComponent;
import app2.component.RealizationFromInstanceSpecification;
import app2.component.RealizationFromInterface;
import app2.component.SelfAssociationForInstanceSpecification;
import app2.compositestructure.AddPort;
import app2.compositestructure.AggregationFromStructuredClass;
import app2.compositestructure.AssociationWithStructuredClass;
import app2.compositestructure.AssociationWithStructuredCollaboration;
import app2.compositestructure.CompositionFromStructuredClass;
import app2.compositestructure.DependencyToStructuredClass;
import app2.compositestructure.GeneralizationFromPort;
import app2.compositestructure.GeneralizationFromStructuredClass;
import app2.compositestructure.NewPart;
import app2.compositestructure.NewProperty;
import app2.compositestructure.OccurrenceToCollaboration;
import app2.compositestructure.RepresentsToStructuredClass;
import app2.dataflow.BiDirectionDataflowToDatastore;
import app2.dataflow.BiDirectionDataflowToEntity;
import app2.dataflow.BiDirectionDataflowToProcess;
import app2.dataflow.DataflowToDatastore;
import app2.dataflow.DataflowToEntity;
import app2.dataflow.DataflowToProcess;
import app2.deployment.AssociationWithNode;
import app2.deployment.DependencyToArtifact;
import app2.deployment.DependencyToNode;
import app2.deployment.DeploymentFromArtifact;
import app2.deployment.DeploymentToNode;
import app2.deployment.ManifestationToArtifact;
import app2.deployment.ManifestationToComponent;
import app2.deployment.ManifestationToNode;
import app2.deployment.RealizationFromNode;
import app2.entity.GeneralizationFromEntity;
import app2.entityrelationship.CreatePartialTable;
import app2.entityrelationship.ManyToManyToEntity;
import app2.entityrelationship.ManyToOneToEntity;
import app2.entityrelationship.MappingWithClass;
import app2.entityrelationship.OneToManyToEntity;
import app2.entityrelationship.OneToOneToEntity;
import app2.entityrelationship.SelfManyToManyEntity;
import app2.entityrelationship.SelfOneToManyEntity;
import app2.entityrelationship.SelfOneToOneEntity;
import app2.fact.FactToFactType;
import app2.fact.GeneralizationFromFactType;
import app2.fact.SelfFactToFactType;
import app2.fact.SelfFactToTerm;
import app2.interactionoverview.ControlFlowToInteraction;
import app2.interactionoverview.ControlFlowToInteractionUse;
import app2.packagediagram.ConformToViewport;
import app2.processmap.ProcessLinkToProcess;
import app2.processmap.ProcessLinkToReceive;
import app2.processmap.ProcessLinkToSend;
import app2.profile.CompositionFromStereotype;
import app2.profile.GeneralizationFromStereotype;
import app2.sequence.ChangeOperatorKind;
import app2.statemachine.AddEntryPoint;
import app2.statemachine.AddExitPoint;
import app2.statemachine.SelfTransitionForState;
import app2.statemachine.SelfTransitionForSubmachineState;
import app2.statemachine.TransitionToChoice;
import app2.statemachine.TransitionToDeepHistory;
import app2.statemachine.TransitionToFinalState;
import app2.statemachine.TransitionToFork;
import app2.statemachine.TransitionToJoin;
import app2.statemachine.TransitionToJunctionPoint;
import app2.statemachine.TransitionToShallowHistory;
import app2.statemachine.TransitionToState;
import app2.statemachine.TransitionToSubmachineState;
import app2.statemachine.TransitionToTerminate;
import app2.usecase.AnchorWithConstraint;
import app2.usecase.AnchorWithNote;
import app2.usecase.AssociationWithActor;
import app2.usecase.AssociationWithCollaboration;
import app2.usecase.AssociationWithSubsystem;
import app2.usecase.AssociationWithUseCase;
import app2.usecase.DependencyToActor;
import app2.usecase.DependencyToUseCase;
import app2.usecase.ExtendFromUseCase;
import app2.usecase.GeneralizationFromActor;
import app2.usecase.GeneralizationFromUseCase;
import app2.usecase.IncludeToUseCase;
import app2.usecase.RealizationFromActor;
import app2.usecase.RealizationFromUseCase;

/**
 * Maps icon resource paths to the ResizableIcon classes that draw them. The register methods fill
 * the map one diagram family at a time, and the header and footer writers frame the generated Java
 * source that is built from it.
 */
public class AlvoTorIconMap 
{
	/**
	 * Keyed by resource path relative to the icon root, for example "version52/add_port.png".
	 * Map.put replaces any earlier value for an equal key, so each path must be unique across all
	 * register methods. Otherwise whichever registration runs last decides the class for that
	 * path.
	 */
	private Map<String, Class<? extends ResizableIcon>> _iconMap;

	/**
	 * Composite structure entries. Paths here sit directly under "version52/", like most families,
	 * so a lookup must use the exact string, including the ".png" extension.
	 */
	private void registerCompositeStructure() {
		_iconMap.put("version52/new_part.png", NewPart.class);
		_iconMap.put("version52/new_property.png", NewProperty.class);
		_iconMap.put("version52/composition_from_structured_class.png", CompositionFromStructuredClass.class);
		_iconMap.put("version52/association_with_structured_collaboration.png", AssociationWithStructuredCollaboration.class);
		_iconMap.put("version52/aggregation_from_structured_class.png", AggregationFromStructuredClass.class);
		_iconMap.put("version52/dependency_to_structured_class.png", DependencyToStructuredClass.class);
		_iconMap.put("version52/generalization_from_structured_class.png", GeneralizationFromStructuredClass.class);
		_iconMap.put("version52/association_with_structured_class.png", AssociationWithStructuredClass.class);
		_iconMap.put("version52/generalization_from_port.png", GeneralizationFromPort.class);
		_iconMap.put("version52/occurrence_to_collaboration.png", OccurrenceToCollaboration.class);
		_iconMap.put("version52/represents_to_structured_class.png", RepresentsToStructuredClass.class);
		_iconMap.put("version52/add_port.png", AddPort.class);
	}

	/**
	 * Entity relationship entries. GeneralizationFromEntity comes from the entity package rather
	 * than entityrelationship, but it is still registered in this group.
	 */
	private void registerEntityRelationship() {
		_iconMap.put("version52/one_to_one_to_entity.png", OneToOneToEntity.class);
		_iconMap.put("version52/one_to_many_to_entity.png", OneToManyToEntity.class);
		_iconMap.put("version52/many_to_one_to_entity.png", ManyToOneToEntity.class);
		_iconMap.put("version52/many_to_many_to_entity.png", ManyToManyToEntity.class);
		_iconMap.put("version52/self_one_to_one_entity.png", SelfOneToOneEntity.class);
		_iconMap.put("version52/self_one_to_many_entity.png", SelfOneToManyEntity.class);
		_iconMap.put("version52/self_many_to_many_entity.png", SelfManyToManyEntity.class);
		_iconMap.put("version52/create_partial_table.png", CreatePartialTable.class);
		_iconMap.put("version52/mapping_with_class.png", MappingWithClass.class);
		_iconMap.put("version52/generalization_from_entity.png", GeneralizationFromEntity.class);
	}

	/**
	 * The sequence family has a single entry. Keys are compared as exact strings, so a renamed
	 * image file needs its key changed here too.
	 */
	private void registerSequence() {
		_iconMap.put("version52/change_operator_kind.png", ChangeOperatorKind.class);
	}

	/**
	 * Interaction overview entries. The two keys differ only by the "_use" suffix, so they stay
	 * distinct map entries.
	 */
	private void registerInteractionOverview() {
		_iconMap.put("version52/control_flow_to_interaction_use.png", ControlFlowToInteractionUse.class);
		_iconMap.put("version52/control_flow_to_interaction.png", ControlFlowToInteraction.class);
	}

	/**
	 * The one package diagram entry lives under the "version52/sysml/" subfolder. The subfolder is
	 * part of the key, so a lookup without it will not match.
	 */
	private void registerPackage() {
		// This key differs from the other families because of the nested "sysml/" directory.
		_iconMap.put("version52/sysml/conform_to_viewport.png", ConformToViewport.class);
	}

	/**
	 * Fact diagram icons are kept under "version52/factdiagram/". Every key in this method carries
	 * that extra directory level.
	 */
	private void registerFact() {
		_iconMap.put("version52/factdiagram/fact_to_fact_type.png", FactToFactType.class);
		_iconMap.put("version52/factdiagram/self_fact_to_term.png", SelfFactToTerm.class);
		_iconMap.put("version52/factdiagram/self_fact_to_fact_type.png", SelfFactToFactType.class);
		_iconMap.put("version52/factdiagram/generalization_from_fact_type.png", GeneralizationFromFactType.class);
	}

	/**
	 * Process map entries that link a process to a process, a send or a receive.
	 */
	private void registerProcessMap() {
		_iconMap.put("version52/process_link_to_process.png", ProcessLinkToProcess.class);
		_iconMap.put("version52/process_link_to_send.png", ProcessLinkToSend.class);
		_iconMap.put("version52/process_link_to_receive.png", ProcessLinkToReceive.class);
	}

	/**
	 * Data flow entries. Each target (process, entity or datastore) has a one-way key and a
	 * "bi_direction_" key, and each maps to its own class.
	 */
	private void registerDataFlow() {
		_iconMap.put("version52/dataflow_to_process.png", DataflowToProcess.class);
		_iconMap.put("version52/bi_direction_dataflow_to_process.png", BiDirectionDataflowToProcess.class);
		_iconMap.put("version52/dataflow_to_entity.png", DataflowToEntity.class);
		_iconMap.put("version52/dataflow_to_datastore.png", DataflowToDatastore.class);
		_iconMap.put("version52/bi_direction_dataflow_to_entity.png", BiDirectionDataflowToEntity.class);
		_iconMap.put("version52/bi_direction_dataflow_to_datastore.png", BiDirectionDataflowToDatastore.class);
	}

	/**
	 * Profile entries for stereotype generalization and composition.
	 */
	private void registerProfile() {
		_iconMap.put("version52/generalization_from_stereotype.png", GeneralizationFromStereotype.class);
		_iconMap.put("version52/composition_from_stereotype.png", CompositionFromStereotype.class);
	}

	/**
	 * State machine entries. These cover transitions to every pseudostate kind, self transitions,
	 * and the entry and exit point adders.
	 */
	private void registerStateMachine() {
		_iconMap.put("version52/transition_to_state.png", TransitionToState.class);
		_iconMap.put("version52/transition_to_submachine_state.png", TransitionToSubmachineState.class);
		_iconMap.put("version52/self_transition_for_state.png", SelfTransitionForState.class);
		_iconMap.put("version52/transition_to_shallow_history.png", TransitionToShallowHistory.class);
		_iconMap.put("version52/transition_to_deep_history.png", TransitionToDeepHistory.class);
		_iconMap.put("version52/transition_to_choice.png", TransitionToChoice.class);
		_iconMap.put("version52/transition_to_junction_point.png", TransitionToJunctionPoint.class);
		_iconMap.put("version52/transition_to_fork.png", TransitionToFork.class);
		_iconMap.put("version52/transition_to_join.png", TransitionToJoin.class);
		_iconMap.put("version52/transition_to_terminate.png", TransitionToTerminate.class);
		_iconMap.put("version52/transition_to_final_state.png", TransitionToFinalState.class);
		_iconMap.put("version52/self_transition_for_submachine_state.png", SelfTransitionForSubmachineState.class);
		_iconMap.put("version52/add_entry_point.png", AddEntryPoint.class);
		_iconMap.put("version52/add_exit_point.png", AddExitPoint.class);
	}

	/**
	 * Activity diagram entries. Connector shortcuts (control flow, object flow, exception
	 * handler), structure shortcuts and pin or parameter adders are all registered here.
	 */
	private void registerActivity() {
		_iconMap.put("version52/control_flow_to_activity.png", ControlFlowToActivity.class);
		_iconMap.put("version52/control_flow_to_action.png", ControlFlowToAction.class);
		_iconMap.put("version52/control_flow_to_accept_event_action.png", ControlFlowToAcceptEventAction.class);
		_iconMap.put("version52/control_flow_to_accept_time_event_action.png", ControlFlowToAcceptTimeEventAction.class);
		_iconMap.put("version52/control_flow_to_send_signal_action.png", ControlFlowToSendSignalAction.class);
		_iconMap.put("version52/control_flow_to_flow_final_node.png", ControlFlowToFlowFinalNode.class);
		_iconMap.put("version52/object_flow_to_object_node.png", ObjectFlowToObjectNode.class);
		_iconMap.put("version52/object_flow_to_central_buffer_node.png", ObjectFlowToCentralBufferNode.class);
		_iconMap.put("version52/object_flow_to_datastore_node.png", ObjectFlowToDatastoreNode.class);
		_iconMap.put("version52/object_flow_to_action.png", ObjectFlowToAction.class);
		_iconMap.put("version52/object_flow_to_input_pin.png", ObjectFlowToInputPin.class);
		_iconMap.put("version52/structure_decision_node_on_control_flow.png", StructureDecisionNodeOnControlFlow.class);
		_iconMap.put("version52/structure_fork_on_control_flow.png", StructureForkOnControlFlow.class);
		_iconMap.put("version52/object_flow_to_activity_parameter.png", ObjectFlowToActivityParameter.class);
		_iconMap.put("version52/structure_decision_node.png", StructureDecisionNode.class);
		_iconMap.put("version52/structure_fork.png", StructureFork.class);
		_iconMap.put("version52/exception_handler_to_action.png", ExceptionHandlerToAction.class);
		_iconMap.put("version52/exception_handler_to_accept_event_action.png", ExceptionHandlerToAcceptEventAction.class);
		_iconMap.put("version52/exception_handler_to_send_signal_action.png", ExceptionHandlerToSendSignalAction.class);
		_iconMap.put("version52/control_flow_to_decision_node.png", ControlFlowToDecisionNode.class);
		_iconMap.put("version52/control_flow_to_merge_node.png", ControlFlowToMergeNode.class);
		_iconMap.put("version52/control_flow_to_fork_node.png", ControlFlowToForkNode.class);
		_iconMap.put("version52/control_flow_to_join_node.png", ControlFlowToJoinNode.class);
		_iconMap.put("version52/control_flow_to_activity_final_node.png", ControlFlowToActivityFinalNode.class);
		_iconMap.put("version52/add_value_pin.png", AddValuePin.class);
		_iconMap.put("version52/add_output_pin.png", AddOutputPin.class);
		_iconMap.put("version52/add_input_pin.png", AddInputPin.class);
		// The same key and class are put twice. The second put replaces the first with an
		// identical value, so the map still holds one entry for this path.
		_iconMap.put("version52/add_expansion_node.png", AddExpansionNode.class);
		_iconMap.put("version52/add_expansion_node.png", AddExpansionNode.class);
		_iconMap.put("version52/add_output_activity_parameter_node.png", AddOutputActivityParameterNode.class);
		_iconMap.put("version52/add_input_activity_parameter_node.png", AddInputActivityParameterNode.class);

	}

	/**
	 * Deployment entries for node, artifact and component relationships.
	 */
	private void registerDeployment() {
		_iconMap.put("version52/association_with_node.png", AssociationWithNode.class);
		_iconMap.put("version52/deployment_from_artifact.png", DeploymentFromArtifact.class);
		_iconMap.put("version52/dependency_to_node.png", DependencyToNode.class);
		_iconMap.put("version52/realization_from_node.png", RealizationFromNode.class);
		_iconMap.put("version52/dependency_to_artifact.png", DependencyToArtifact.class);
		_iconMap.put("version52/deployment_to_node.png", DeploymentToNode.class);
		_iconMap.put("version52/manifestation_to_artifact.png", ManifestationToArtifact.class);
		_iconMap.put("version52/manifestation_to_node.png", ManifestationToNode.class);
		_iconMap.put("version52/manifestation_to_component.png", ManifestationToComponent.class);
	}

	/**
	 * Component diagram entries. Two different paths resolve to AssociationWithInterface, so the
	 * map is many-to-one from path to class, and one icon class can serve several image files.
	 */
	private void registerComponent() {
		_iconMap.put("version52/aggregation_from_component.png", AggregationFromComponent.class);
		_iconMap.put("version52/association_with_component.png", AssociationWithComponent.class);
		_iconMap.put("version52/composition_to_component.png", CompositionToComponent.class);
		_iconMap.put("version52/dependency_to_component.png", DependencyToComponent.class);
		_iconMap.put("version52/dependency_to_instance_specification.png", DependencyToInstanceSpecification.class);
		_iconMap.put("version52/generalization_from_component.png", GeneralizationFromComponent.class);
		_iconMap.put("version52/realization_from_component.png", RealizationFromComponent.class);
		_iconMap.put("version52/interface_realization_from_component.png", InterfaceRealizationFromComponent.class);
		_iconMap.put("version52/interface_association_with_component.png", InterfaceAssociationWithComponent.class);
		// This key shares AssociationWithInterface with the "association_with_interface.png" key
		// below. Both entries remain, because their keys differ.
		_iconMap.put("version52/association_with_structured_interface.png", AssociationWithInterface.class);
		_iconMap.put("version52/association_with_required_interface.png", AssociationWithRequiredInterface.class);
		_iconMap.put("version52/association_with_port.png", AssociationWithPort.class);
		_iconMap.put("version52/realization_from_interface.png", RealizationFromInterface.class);
		_iconMap.put("version52/dependency_to_interface.png", DependencyToInterface.class);
		_iconMap.put("version52/association_with_interface.png", AssociationWithInterface.class);
		_iconMap.put("version52/link_with_instance_specification.png", LinkWithInstanceSpecification.class);
		_iconMap.put("version52/association_with_instance_specification.png", AssociationWithInstanceSpecification.class);
		_iconMap.put("version52/self_association_for_instance_specification.png", SelfAssociationForInstanceSpecification.class);
		_iconMap.put("version52/generalization_from_instance_specification.png", GeneralizationFromInstanceSpecification.class);
		_iconMap.put("version52/realization_from_instance_specification.png", RealizationFromInstanceSpecification.class);
	}

	/**
	 * Communication diagram message entries, one for each kind of target.
	 */
	private void registerCommunication() {
		_iconMap.put("version52/message_to_object.png", MessageToObject.class);
		_iconMap.put("version52/message_with_boundary.png", MessageWithBoundary.class);
		_iconMap.put("version52/message_with_control.png", MessageWithControl.class);
		_iconMap.put("version52/message_with_entity.png", MessageWithEntity.class);
	}

	/**
	 * Class diagram entries, which also cover package, subsystem, model, collaboration and n-ary
	 * association shortcuts. This is the largest group.
	 */
	private void registerClass() {
		_iconMap.put("version52/association_with_class.png", AssociationWithClass.class);
		_iconMap.put("version52/aggregation_from_class.png", AggregationFromClass.class);
		_iconMap.put("version52/composition_from_class.png", CompositionFromClass.class);
		_iconMap.put("version52/self_association_for_class.png", SelfAssociationForClass.class);
		_iconMap.put("version52/dependency_to_class.png", DependencyToClass.class);
		_iconMap.put("version52/generalization_from_class.png", GeneralizationFromClass.class);
		_iconMap.put("version52/realization_from_class.png", RealizationFromClass.class);
		_iconMap.put("version52/contain_class.png", ContainClass.class);
		_iconMap.put("version52/orm_implementation_from_class.png", OrmImplementationFromClass.class);
		// The ORM keys use uppercase "ORM" in the file name. Keys are case-sensitive strings, so
		// they must match that casing exactly.
		_iconMap.put("version52/one_to_one_asso_to_ORM_class.png", OneToOneAssoToOrmClass.class);
		_iconMap.put("version52/many_to_one_asso_to_ORM_class.png", ManyToOneAssoToOrmClass.class);
		_iconMap.put("version52/one_to_one_bi_dir_asso_to_ORM_class.png", OneToOneBiDirAssoToOrmClass.class);
		_iconMap.put("version52/one_to_many_asso_to_ORM_class.png", OneToManyAssoToOrmClass.class);
		_iconMap.put("version52/one_to_many_bi_dir_asso_to_ORM_class.png", OneToManyBiDirAssoToOrmClass.class);
		_iconMap.put("version52/many_to_many_asso_to_ORM_class.png", ManyToManyAssoToOrmClass.class);
		_iconMap.put("version52/many_to_many_bi_dir_asso_to_ORM_class.png", ManyToManyBiDirAssoToOrmClass.class);
		_iconMap.put("version52/mapping_with_entity.png", MappingWithEntity.class);
		_iconMap.put("version52/composition_to_orm_component.png", CompositionToOrmComponent.class);
		_iconMap.put("version52/dependency_to_package.png", DependencyToPackage.class);
		_iconMap.put("version52/dependency_to_subsystem.png", DependencyToSubsystem.class);
		_iconMap.put("version52/generalization_from_package.png", GeneralizationFromPackage.class);
		_iconMap.put("version52/realization_from_package.png", RealizationFromPackage.class);
		_iconMap.put("version52/contain_package.png", ContainPackage.class);
		_iconMap.put("version52/contain_subsystem.png", ContainSubsystem.class);
		_iconMap.put("version52/realization_from_subsystem.png", RealizationFromSubsystem.class);
		_iconMap.put("version52/access_to_package.png", AccessToPackage.class);
		_iconMap.put("version52/import_to_package.png", ImportToPackage.class);
		_iconMap.put("version52/merge_to_package.png", MergeToPackage.class);
		_iconMap.put("version52/generalization_from_subsystem.png", GeneralizationFromSubsystem.class);
		_iconMap.put("version52/association_with_one_class.png", AssociationWithOneClass.class);
		_iconMap.put("version52/association_with_many_class.png", AssociationWithManyClass.class);
		_iconMap.put("version52/usage_to_class.png", UsageToClass.class);
		// From here to "realization_from_model.gif" the keys have no "version52/" prefix and end
		// in ".gif". They name files at the icon root, not in the versioned folder, and a lookup
		// must use exactly these forms.
		_iconMap.put("binding_dependency_to_package.gif", BindingDependencyToPackage.class);
		_iconMap.put("permission_to_package.gif", PermissionToPackage.class);
		_iconMap.put("instantiation_to_package.gif", InstantiationToPackage.class);
		_iconMap.put("substitution_to_package.gif", SubstitutionToPackage.class);
		_iconMap.put("abstraction_to_package.gif", AbstractionToPackage.class);
		_iconMap.put("derive_to_package.gif", DeriveToPackage.class);
		_iconMap.put("refine_to_package.gif", RefineToPackage.class);
		_iconMap.put("trace_to_package.gif", TraceToPackage.class);
		_iconMap.put("realization_from_model.gif", RealizationFromModel.class);
		// Keys return to the "version52/" PNG form here.
		_iconMap.put("version52/dependency_to_model.png", DependencyToModel.class);
		_iconMap.put("version52/generalization_from_model.png", GeneralizationFromModel.class);
		_iconMap.put("version52/contain_model.png", ContainModel.class);
		_iconMap.put("version52/generalization_from_collaboration.png", GeneralizationFromCollaboration.class);
		_iconMap.put("version52/realization_from_collaboration.png", RealizationFromCollaboration.class);
		_iconMap.put("version52/dependency_to_collaboration.png", DependencyToCollaboration.class);
		_iconMap.put("version52/association_with_nary.png", AssociationWithNary.class);
		_iconMap.put("version52/aggregation_from_nary.png", AggregationFromNary.class);
		_iconMap.put("version52/composition_from_nary.png", CompositionFromNary.class);
	}

	/**
	 * Use case diagram entries, which also include the note and constraint anchors.
	 */
	private void registerUseCase() {
		_iconMap.put("version52/association_with_actor.png", AssociationWithActor.class);
		_iconMap.put("version52/association_with_collaboration.png", AssociationWithCollaboration.class);
		_iconMap.put("version52/association_with_subsystem.png", AssociationWithSubsystem.class);
		_iconMap.put("version52/association_with_use_case.png", AssociationWithUseCase.class);
		_iconMap.put("version52/dependency_to_actor.png", DependencyToActor.class);
		_iconMap.put("version52/dependency_to_use_case.png", DependencyToUseCase.class);
		_iconMap.put("version52/extend_from_use_case.png", ExtendFromUseCase.class);
		_iconMap.put("version52/generalization_from_actor.png", GeneralizationFromActor.class);
		_iconMap.put("version52/generalization_from_use_case.png", GeneralizationFromUseCase.class);
		_iconMap.put("version52/include_to_use_case.png", IncludeToUseCase.class);
		_iconMap.put("version52/realization_from_actor.png", RealizationFromActor.class);
		_iconMap.put("version52/realization_from_use_case.png", RealizationFromUseCase.class);
		_iconMap.put("version52/anchor_with_note.png", AnchorWithNote.class);
		_iconMap.put("version52/anchor_with_constraint.png", AnchorWithConstraint.class);
	}

	// Writes the opening of the generated icon class source.
	private void writeHeader(PrintWriter writer) {
		// The generated text uses explicit "\r\n" line breaks inside the string. println then
		// appends the platform line separator after the last one. The class opened here is left
		// unclosed, so writerFooter must be called after the body is written.
		writer.println("package v;\r\n" + 
				"\r\n" + 
				"import java.util.*;\r\n" + 
				"\r\n" + 
				"/**\r\n" + 
				" * Auto generated\r\n" + 
				" */\r\n" + 
				"public class mi {\r\n" + 
				"\tpublic static mi instance = new mi();\r\n" + 
				"\t\r\n" + 
				"\tprivate mi() {\r\n" + 
				"\t}\r\n");				
	}
	
	/**
	 * Emits the single closing brace that matches the class opened by writeHeader. Calling it
	 * without the header, or calling it twice, leaves the braces in the generated source
	 * unbalanced.
	 */
	private void writerFooter(PrintWriter writer) {
		writer.println("}");
	}
}
