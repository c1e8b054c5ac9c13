package app2;
import java.util.Map;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

/**
 * Maps an image path string to the ResizableIcon class registered for it. Keys are compared as
 * exact strings, so case and folder prefix both matter: "Format.png" and "format.png" would be two
 * different keys. Several keys may point at the same class, but each key holds only one class.
 */
public class AlvoTorIconMap {
	/**
	 * The value is a Class object, not an icon instance. Each entry stores only the type, not a
	 * ready-made icon. The map must be created before any register method runs, or the first put
	 * throws a NullPointerException.
	 */
	private Map<String, Class<? extends ResizableIcon>> _iconMap;

	/**
	 * Adds the overview entries. Like every register method here, a put with a key already present
	 * replaces the earlier class, so the order of calls decides which class a repeated key ends up
	 * with.
	 */
	private void registerOverview() {
		// High Level Views
		_iconMap.put("version52/visualize_related_diagrams.png", app2.overview.VisualizeRelatedDiagrams.class);
		// The key names a diagram overview image while the value is a dependency class. The two
		// are linked only by this entry, so renaming either side means updating this line.
		_iconMap.put("version52/dependency_to_diagram_overview.png", app2.overview.DependencyToDiagramOverview.class);
	}

	/**
	 * Adds the business process entries. Here two different keys share one class.
	 */
	private void registerBusinessProcess() {
		// Business process specific.
		_iconMap.put("version52/add_intermediate_event_to_task.png", app2.businessprocess.IntermediateEventAddition.class);
		// Reuses the class from the line above. A lookup by either the task path or the
		// sub-process path gives back the same type, so the class cannot tell which key was used.
		_iconMap.put("version52/add_intermediate_event_to_sub_process.png", app2.businessprocess.IntermediateEventAddition.class);
	}

	/**
	 * Adds the analysis entries. Each key maps to a class of its own in the analysis package.
	 */
	private void registerAnalysis() {
		// Analysis specific.
		_iconMap.put("version52/analysis_node.png", app2.analysis.AnalysisNode.class);
		// Show the node's view.
		_iconMap.put("version52/analysis_diagram_view_show_view.png", app2.analysis.AnalysisDiagramViewShowView.class);
		// Select in model tree.
		_iconMap.put("version52/select_in_tree.png", app2.analysis.SelectInTree.class);
		// Show corresponding node in diagram.
		_iconMap.put("version52/analysis_diagram_model_show_view.png", app2.analysis.AnalysisDiagramModelShowView.class);

	}

	/**
	 * Adds the mind map entries. Most keys are lower case, but the format entry uses a capitalised
	 * file name. It matches only that exact spelling.
	 */
	private void registerMindMapping() {
		// Mind map specific.

		// Collapse a mind map node.
		_iconMap.put("version52/collapse_mind_map_node.png", app2.mindmap.CollapseMindMapNode.class);

		// Expand a mind map node.
		_iconMap.put("version52/expand_mind_map_node.png", app2.mindmap.ExpandMindMapNode.class);

		// Create node connected to current node.
		_iconMap.put("version52/node_to_child_node.png", app2.mindmap.NodeToChildNode.class);

		// Create node and link to (connect) a selected node.
		_iconMap.put("version52/link_to_node.png", app2.mindmap.LinkToNode.class);

		// Create two nodes and connect one with current node.
		_iconMap.put("version52/link_from_to_node.png", app2.mindmap.LinkFromToNode.class);

		// Create link from node with free space.
		_iconMap.put("version52/link_from_node.png", app2.mindmap.LinkFromNode.class);

		// Change format
		_iconMap.put("version52/Format.png", app2.mindmap.MindMapFormat.class);

	}

	/**
	 * Adds the services architecture entries. Their keys sit under the soaml subfolder, so the
	 * folder is part of the key.
	 */
	private void registerServicesArchitecture() {
		// Services Architecture
		_iconMap.put("version52/soaml/role_binding_to_service_contract_use.png", app2.servicesarchitecture.RoleBindingToServiceContractUse.class);
	}

	/**
	 * Adds the service interface entries, all keyed under the soaml subfolder.
	 */
	private void registerServiceInterface() {
		// Place a new service port on the diagram.
		_iconMap.put("version52/soaml/new_service_port.png", app2.serviceinterface.NewServicePort.class);

		// Place a new request port on the diagram.
		_iconMap.put("version52/soaml/new_request_port.png", app2.serviceinterface.NewRequestPort.class);

		// Link a service interface to an architecture.
		_iconMap.put("version52/soaml/realized_by_services_architecture.png", app2.serviceinterface.RealizedByServicesArchitecture.class);

		// Link a service interface to a capability.
		_iconMap.put("version52/soaml/realized_by_capability.png", app2.serviceinterface.RealizedByCapability.class);

		// Create a new capability and link it to this service port.
		_iconMap.put("version52/soaml/expose_capability.png", app2.serviceinterface.ExposeCapability.class);
	}

	/**
	 * Adds the service contract entries, all keyed under the soaml subfolder. Each key maps to its
	 * own class.
	 */
	private void registerServiceContract() {
		// Create a new service contract use and link it to this service contract.
		_iconMap.put("version52/soaml/new_service_contract_use.png", app2.servicecontract.NewServiceContractUse.class);

		// Link this service contract to a capability.
		_iconMap.put("version52/soaml/usage_to_capability.png", app2.servicecontract.UsageToCapability.class);

		// Link this service contract to a service interface.
		_iconMap.put("version52/soaml/realization_service_interface.png", app2.servicecontract.RealizationServiceInterface.class);

		// Link this service contract to a participant.
		_iconMap.put("version52/soaml/realized_by_participant.png", app2.servicecontract.RealizedByParticipant.class);

		// Link this service contract to an internal role.
		_iconMap.put("version52/soaml/connector_to_internal_role.png", app2.servicecontract.ConnectorToInternalRole.class);

		// Link this service contract to an internal property.
		_iconMap.put("version52/soaml/connector_to_internal_property.png", app2.servicecontract.ConnectorToInternalProperty.class);

		// Link this service contract to an external property.
		_iconMap.put("version52/soaml/connector_to_external_property.png", app2.servicecontract.ConnectorToExternalProperty.class);

		// Link a consumer to this service contract.
		_iconMap.put("version52/soaml/dependency_to_consumer.png", app2.servicecontract.DependencyToConsumer.class);

		// Link a provider to this service contract.
		_iconMap.put("version52/soaml/dependency_to_provider.png", app2.servicecontract.DependencyToProvider.class);

	}

	/**
	 * Adds the service categorization entries. The two keys differ only by the "_value" suffix, so
	 * they must stay distinct strings to keep both classes reachable.
	 */
	private void registerServiceCategorization() {
		// Link a category to this category value.
		_iconMap.put("version52/soaml/containment_to_category.png", app2.servicecategorization.ContainmentToCategory.class);

		// Link a category value to this category.
		_iconMap.put("version52/soaml/containment_to_category_value.png", app2.servicecategorization.ContainmentToCategoryValue.class);
	}

	/**
	 * Adds the business motivation entries, all keyed under the bmm_diagram subfolder. The key
	 * text is matched exactly as written. Where a file name and its class name are spelled
	 * differently, the key must follow the image file name, not the class.
	 */
	private void registerBusinessMotivationModel() {
		_iconMap.put("version52/bmm_diagram/provide_asset_resource.png", app2.businessmotivation.ProvideAssetResource.class);
		_iconMap.put("version52/bmm_diagram/use_asset_fixed_asset.png", app2.businessmotivation.UseAssetFixedAsset.class);
		_iconMap.put("version52/bmm_diagram/require_asset_resource.png", app2.businessmotivation.RequireAssetResource.class);

		_iconMap.put("version52/bmm_diagram/make_operative_vision.png", app2.businessmotivation.MakeOperativeVision.class);
		_iconMap.put("version52/bmm_diagram/deliver_asset_offering.png", app2.businessmotivation.DeliverAssetOffering.class);
		_iconMap.put("version52/bmm_diagram/realize_strategy.png", app2.businessmotivation.RealizeStrategy.class);
		_iconMap.put("version52/bmm_diagram/realize_tactic.png", app2.businessmotivation.RealizeTactic.class);

		_iconMap.put("version52/bmm_diagram/manage_asset.png", app2.businessmotivation.ManageAsset.class);

		// The key is spelled as it stands. A lookup must use this same spelling to find
		// AmplifyVision.
		_iconMap.put("version52/bmm_diagram/amplifiy_vision.png", app2.businessmotivation.AmplifyVision.class);

		_iconMap.put("version52/bmm_diagram/composition_from_goal.png", app2.businessmotivation.CompositionFromGoal.class);

		_iconMap.put("version52/bmm_diagram/quantify_goal.png", app2.businessmotivation.QuantifyGoal.class);

		_iconMap.put("version52/bmm_diagram/composition_from_objective.png", app2.businessmotivation.CompositionFromObjective.class);

		_iconMap.put("version52/bmm_diagram/channel_efforts_goal.png", app2.businessmotivation.ChannelEffortsGoal.class);

		_iconMap.put("version52/bmm_diagram/channel_efforts_objective.png", app2.businessmotivation.ChannelEffortsObjective.class);

		_iconMap.put("version52/bmm_diagram/component_of_plan_for_mission.png", app2.businessmotivation.ComponentOfPlanForMission.class);

		_iconMap.put("version52/bmm_diagram/enable_strategy.png", app2.businessmotivation.EnableStrategy.class);

		_iconMap.put("version52/bmm_diagram/formulated_based_on_business_policy.png", app2.businessmotivation.FormulatedBasedOnBusinessPolicy.class);

		_iconMap.put("version52/bmm_diagram/formulated_based_on_business_rule.png", app2.businessmotivation.FormulatedBasedOnBusinessRule.class);

		_iconMap.put("version52/bmm_diagram/determine_organization_unit.png", app2.businessmotivation.DetermineOrganizationUnit.class);

		_iconMap.put("version52/bmm_diagram/deploy_asset.png", app2.businessmotivation.DeployAsset.class);

		_iconMap.put("version52/bmm_diagram/define_asset_offering.png", app2.businessmotivation.DefineAssetOffering.class);

		_iconMap.put("version52/bmm_diagram/discharge_liability.png", app2.businessmotivation.DischargeLiability.class);

		_iconMap.put("version52/bmm_diagram/composition_from_strategy.png", app2.businessmotivation.CompositionFromStrategy.class);

		_iconMap.put("version52/bmm_diagram/claim_asset_resource.png", app2.businessmotivation.ClaimAssetResource.class);

		_iconMap.put("version52/bmm_diagram/effect_enforcement_level_to_business_rule.png", app2.businessmotivation.EffectEnforcementLevelToBusinessRule.class);

		_iconMap.put("version52/bmm_diagram/enable_tactic.png", app2.businessmotivation.EnableTactic.class);

		_iconMap.put("version52/bmm_diagram/implement_strategy.png", app2.businessmotivation.ImplementStrategy.class);

		_iconMap.put("version52/bmm_diagram/composition_from_tactic.png", app2.businessmotivation.CompositionFromTactic.class);

		_iconMap.put("version52/bmm_diagram/support_achievement_goal.png", app2.businessmotivation.SupportAchievementGoal.class);

		_iconMap.put("version52/bmm_diagram/support_achievement_objective.png", app2.businessmotivation.SupportAchievementObjective.class);

		_iconMap.put("version52/bmm_diagram/govern_strategy.png", app2.businessmotivation.GovernStrategy.class);

		_iconMap.put("version52/bmm_diagram/govern_tactic.png", app2.businessmotivation.GovernTactic.class);

		_iconMap.put("version52/bmm_diagram/basis_for_business_rule.png", app2.businessmotivation.BasisForBusinessRule.class);

		// The class name is shorter than the key. Only the key string is used for lookup.
		_iconMap.put("version52/bmm_diagram/act_as_regulation_external_influencer_regulation.png", app2.businessmotivation.ActAsRegulationExternalInfluencer.class);

		_iconMap.put("version52/bmm_diagram/govern_business_process.png", app2.businessmotivation.GovernBusinessProcess.class);

		_iconMap.put("version52/bmm_diagram/govern_asset.png", app2.businessmotivation.GovernAsset.class);

		_iconMap.put("version52/bmm_diagram/composition_from_business_policy.png", app2.businessmotivation.CompositionFromBusinessPolicy.class);

		_iconMap.put("version52/bmm_diagram/guide_business_process.png", app2.businessmotivation.GuideBusinessProcess.class);

		_iconMap.put("version52/bmm_diagram/affect_achievement_vision.png", app2.businessmotivation.AffectAchievementVision.class);

		_iconMap.put("version52/bmm_diagram/affect_achievement_goal.png", app2.businessmotivation.AffectAchievementGoal.class);

		_iconMap.put("version52/bmm_diagram/affect_achievement_objective.png", app2.businessmotivation.AffectAchievementObjective.class);

		_iconMap.put("version52/bmm_diagram/affect_employment_mission.png", app2.businessmotivation.AffectEmploymentMission.class);

		_iconMap.put("version52/bmm_diagram/affect_employment_strategy.png", app2.businessmotivation.AffectEmploymentStrategy.class);

		_iconMap.put("version52/bmm_diagram/affect_employment_tactic.png", app2.businessmotivation.AffectEmploymentTactic.class);

		_iconMap.put("version52/bmm_diagram/affect_employment_business_policy.png", app2.businessmotivation.AffectEmploymentBusinessPolicy.class);

		_iconMap.put("version52/bmm_diagram/affect_employment_business_rule.png", app2.businessmotivation.AffectEmploymentBusinessRule.class);

		_iconMap.put("version52/bmm_diagram/provide_impetus_business_policy.png", app2.businessmotivation.ProvideImpetusBusinessPolicy.class);

		_iconMap.put("version52/bmm_diagram/provide_impetus_business_rule.png", app2.businessmotivation.ProvideImpetusBusinessRule.class);

		_iconMap.put("version52/bmm_diagram/judge_to_internal_influencer.png", app2.businessmotivation.JudgeToInternalInfluencer.class);

		_iconMap.put("version52/bmm_diagram/judge_to_external_influencer.png", app2.businessmotivation.JudgeToExternalInfluencer.class);

		_iconMap.put("version52/bmm_diagram/use_assessment.png", app2.businessmotivation.UseAssessment.class);

		_iconMap.put("version52/bmm_diagram/identify_potential_reward.png", app2.businessmotivation.IdentifyPotentialReward.class);

		_iconMap.put("version52/bmm_diagram/identify_risk.png", app2.businessmotivation.IdentifyRisk.class);

		_iconMap.put("version52/bmm_diagram/significant_to_assessment.png", app2.businessmotivation.SignificantToAssessment.class);

		_iconMap.put("version52/bmm_diagram/define_vision.png", app2.businessmotivation.DefineVision.class);

		_iconMap.put("version52/bmm_diagram/define_goal.png", app2.businessmotivation.DefineGoal.class);

		_iconMap.put("version52/bmm_diagram/define_objective.png", app2.businessmotivation.DefineObjective.class);

		_iconMap.put("version52/bmm_diagram/establish_mission.png", app2.businessmotivation.EstablishMission.class);

		_iconMap.put("version52/bmm_diagram/establish_strategy.png", app2.businessmotivation.EstablishStrategy.class);

		_iconMap.put("version52/bmm_diagram/establish_tactic.png", app2.businessmotivation.EstablishTactic.class);

		_iconMap.put("version52/bmm_diagram/establish_business_policy.png", app2.businessmotivation.EstablishBusinessPolicy.class);

		_iconMap.put("version52/bmm_diagram/establish_business_rule.png", app2.businessmotivation.EstablishBusinessRule.class);

		_iconMap.put("version52/bmm_diagram/recognize_internal_influencer.png", app2.businessmotivation.RecognizeInternalInfluencer.class);

		_iconMap.put("version52/bmm_diagram/recognize_external_influencer.png", app2.businessmotivation.RecognizeExternalInfluencer.class);

		_iconMap.put("version52/bmm_diagram/act_as_influencing_organization.png", app2.businessmotivation.ActAsInfluencingOrganization.class);

		_iconMap.put("version52/bmm_diagram/make_assessment.png", app2.businessmotivation.MakeAssessment.class);

		_iconMap.put("version52/bmm_diagram/responsible_business_process.png", app2.businessmotivation.ResponsibleBusinessProcess.class);

		_iconMap.put("version52/bmm_diagram/responsible_for_asset.png", app2.businessmotivation.ResponsibleForAsset.class);

		_iconMap.put("version52/bmm_diagram/responsible_liability.png", app2.businessmotivation.ResponsibleLiability.class);

		_iconMap.put("version52/bmm_diagram/source_to_internal_influencer.png", app2.businessmotivation.SourceToInternalInfluencer.class);

		_iconMap.put("version52/bmm_diagram/source_to_external_influencer.png", app2.businessmotivation.SourceToExternalInfluencer.class);
	}

	/**
	 * Adds the requirement entries. Some classes share a comment text, but each key maps to its
	 * own class.
	 */
	private void registerRequirement() {
		// Place a new Requirement and relate it to this requirement.
		_iconMap.put("version52/derive_to_requirement.png", app2.requirement.DeriveToRequirement.class);

		// Place a new Requirement and link it to a Requirement.
		_iconMap.put("version52/composition_from_requirement.png", app2.requirement.CompositionFromRequirement.class);

		// Place a new Requirement that this requirement contains.
		_iconMap.put("version52/contain_requirement.png", app2.requirement.ContainRequirement.class);

		// Place a new Requirement and link it to this requirement.
		_iconMap.put("version52/trace_to_requirement.png", app2.requirement.TraceToRequirement.class);

		// Place a new Requirement and link it to this requirement.
		_iconMap.put("version52/copy_to_requirement.png", app2.requirement.CopyToRequirement.class);

		// Place a new Requirement and link it to a Requirement.
		_iconMap.put("version52/dependency_to_requirement.png", app2.requirement.DependencyToRequirement.class);

		// Maps a test-case image to a requirement-package class. The class package, not the key,
		// decides where the type lives.
		_iconMap.put("version52/verify_from_test_case.png", app2.requirement.VerifyFromTestCase.class);

		// Link to an existing Requirement.
		_iconMap.put("version52/satisfy_to_requirement.png", app2.requirement.SatisfyToRequirement.class);

		// Link to an existing Requirement.
		_iconMap.put("version52/refine_to_requirement.png", app2.requirement.RefineToRequirement.class);

		// Link to an existing requirement.
		_iconMap.put("version52/verify_to_requirement.png", app2.requirement.VerifyToRequirement.class);
	}

	/**
	 * Adds the parametric entries, keyed under the sysml subfolder.
	 */
	private void registerParametric() {
		// Create a binding connector and link it to this constraint parameter.
		_iconMap.put("version52/sysml/binding_connector_to_constraint_parameter.png", app2.parametric.BindingConnectorToConstraintParameter.class);

		// Place a new constraint parameter and connect it to this constraint parameter.
		_iconMap.put("version52/sysml/new_constraint_parameter.png", app2.parametric.NewConstraintParameter.class);
	}

	/**
	 * Adds the block definition entries, keyed under the sysml subfolder. Keys that share a target
	 * name differ by their relation prefix (association, aggregation, composition,
	 * generalization), so that prefix keeps them apart.
	 */
	private void registerBlockDefinition() {
		// Connect this part property to an adjacent part property.
		_iconMap.put("version52/sysml/connector_to_part_property.png", app2.blockdefinition.ConnectorToPartProperty.class);

		// Connect this reference property to an adjacent reference property.
		_iconMap.put("version52/sysml/connector_to_reference_property.png", app2.blockdefinition.ConnectorToReferenceProperty.class);

		// Connect this flow port to an adjacent flow port.
		_iconMap.put("version52/sysml/connector_to_flow_port.png", app2.blockdefinition.ConnectorToFlowPort.class);

		// Place a new flow specification and connect it to this flow specification.
		_iconMap.put("version52/sysml/generalization_from_flow_specification.png", app2.blockdefinition.GeneralizationFromFlowSpecification.class);

		// Place a new signal and connect it to this signal.
		_iconMap.put("version52/sysml/generalization_from_signal.png", app2.blockdefinition.GeneralizationFromSignal.class);

		// Place a new constraint block and connect it to this constraint block.
		_iconMap.put("version52/sysml/generalization_from_constraint_block.png", app2.blockdefinition.GeneralizationFromConstraintBlock.class);

		// Place a new Block and connect it to this Block.
		_iconMap.put("version52/sysml/association_to_block.png", app2.blockdefinition.AssociationToBlock.class);

		// Place a new Block and connect it to this Block.
		_iconMap.put("version52/sysml/aggregation_to_block.png", app2.blockdefinition.AggregationToBlock.class);

		// Place a new Block and connect it to this Block.
		_iconMap.put("version52/sysml/composition_to_block.png", app2.blockdefinition.CompositionToBlock.class);

		// Place a new part property and connect it to this Block.
		_iconMap.put("version52/sysml/new_part_property.png", app2.blockdefinition.NewPartProperty.class);

		// Place a new reference property and connect it to this Block.
		_iconMap.put("version52/sysml/new_reference_property.png", app2.blockdefinition.NewReferenceProperty.class);

		// Place a new flow port and connect it to this Block.
		_iconMap.put("version52/sysml/new_flow_port.png", app2.blockdefinition.NewFlowPort.class);

		// Place a new Block and connect it to this Block.
		_iconMap.put("version52/sysml/generalization_from_block.png", app2.blockdefinition.GeneralizationFromBlock.class);

		// Place a new Activity Block and connect it to this Block.
		_iconMap.put("version52/sysml/association_to_activity_block.png", app2.blockdefinition.AssociationToActivityBlock.class);

		// Place a new Activity Block and connect it to this Block.
		_iconMap.put("version52/sysml/aggregation_to_activity_block.png", app2.blockdefinition.AggregationToActivityBlock.class);

		// Place a new Activity Block and connect it to this Block.
		_iconMap.put("version52/sysml/composition_to_activity_block.png", app2.blockdefinition.CompositionToActivityBlock.class);

		// Place a new Value Type and connect it to this Block.
		_iconMap.put("version52/sysml/association_to_value_type.png", app2.blockdefinition.AssociationToValueType.class);

		// Place a new Value Type and connect it to this Block.
		_iconMap.put("version52/sysml/aggregation_to_value_type.png", app2.blockdefinition.AggregationToValueType.class);

		// Place a new Value Type and connect it to this Block.
		_iconMap.put("version52/sysml/composition_to_value_type.png", app2.blockdefinition.CompositionToValueType.class);

		// Place a new Activity Block and connect it to this Block.
		_iconMap.put("version52/sysml/generalization_from_activity_block.png", app2.blockdefinition.GeneralizationFromActivityBlock.class);

		// Place a new Value Type and connect it to this Block.
		_iconMap.put("version52/sysml/generalization_from_value_type.png", app2.blockdefinition.GeneralizationFromValueType.class);
	}

	/**
	 * Adds the conversation entries, then the BPMN ones. A key given twice with the same class
	 * leaves one entry holding that class, so the map size counts distinct keys only.
	 */
	private void registerConversation() {
		_iconMap.put("version52/conversation_link_to_participant.png", app2.conversation.ConversationLinkToParticipant.class);
		_iconMap.put("version52/sub_conversation_link_to_participant.png", app2.conversation.SubConversationLinkToParticipant.class);
		_iconMap.put("version52/call_conversation_link_to_participant.png", app2.conversation.CallConversationLinkToParticipant.class);
		_iconMap.put("version52/self_conversation_link_to_participant.png", app2.conversation.SelfConversationLinkToParticipant.class);
		_iconMap.put("version52/self_sub_conversation_link_to_participant.png", app2.conversation.SelfSubConversationLinkToParticipant.class);
		_iconMap.put("version52/self_call_conversation_link_to_participant.png", app2.conversation.SelfCallConversationLinkToParticipant.class);
		_iconMap.put("version52/conversation_link_to_communication.png", app2.conversation.ConversationLinkToCommunication.class);
		_iconMap.put("version52/conversation_link_to_communication.png", app2.conversation.ConversationLinkToCommunication.class);
		_iconMap.put("version52/conversation_link_to_sub_conversation.png", app2.conversation.ConversationLinkToSubConversation.class);
		_iconMap.put("version52/conversation_link_to_sub_conversation.png", app2.conversation.ConversationLinkToSubConversation.class);
		_iconMap.put("version52/conversation_link_to_call_conversation.png", app2.conversation.ConversationLinkToCallConversation.class);
		// This key has no version folder. It matches only a lookup for the bare file name.
		_iconMap.put("association_to_text_annotation.png", app2.conversation.AssociationToTextAnnotation.class);
		// The "2" suffix makes a key separate from the plain participant key on the first line of
		// this method.
		_iconMap.put("version52/conversation_link_to_participant2.png", app2.conversation.ConversationLinkToSecondParticipant.class);

		// BPMN
		_iconMap.put("version52/conversation_link_to_start_event.png", app2.conversation.ConversationLinkToStartEvent.class);
		// Like the other BPMN keys here, it sits directly under version52 with no subfolder.
		_iconMap.put("version52/conversation_link_to_intermediate_event.png", app2.conversation.ConversationLinkToIntermediateEvent.class);
		_iconMap.put("version52/conversation_link_to_end_event.png", app2.conversation.ConversationLinkToEndEvent.class);
		_iconMap.put("version52/conversation_link_to_task.png", app2.conversation.ConversationLinkToTask.class);
		_iconMap.put("version52/conversation_link_to_sub_process.png", app2.conversation.ConversationLinkToSubProcess.class);
	}

	/**
	 * Adds the EPC entries, grouped as control flow, organization unit assignment and information
	 * flow.
	 */
	private void registerEPC() {

		// Control flow keys name the target element after "control_flow_to_". Each target has its
		// own class.
		_iconMap.put("version52/control_flow_to_function.png", app2.epc.ControlFlowToFunction.class);
		_iconMap.put("version52/control_flow_to_and_operator.png", app2.epc.ControlFlowToAndOperator.class);
		_iconMap.put("version52/control_flow_to_or_operator.png", app2.epc.ControlFlowToOrOperator.class);
		_iconMap.put("version52/control_flow_to_xor_operator.png", app2.epc.ControlFlowToXorOperator.class);
		_iconMap.put("version52/control_flow_to_process_path.png", app2.epc.ControlFlowToProcessPath.class);
		_iconMap.put("version52/control_flow_to_event.png", app2.epc.ControlFlowToEvent.class);

		// Both organization unit assignment keys are listed. This one is "from" and the one at the
		// end of the method is "to", and they map to different classes.
		_iconMap.put("version52/organization_unit_assignment_from_organization_unit.png", app2.epc.OrganizationUnitAssignmentFromOrganizationUnit.class);

		// Information flow keys follow the same "to" naming pattern as the control flow keys.
		_iconMap.put("version52/information_flow_to_information_resource.png", app2.epc.InformationFlowToInformationResource.class);
		_iconMap.put("version52/information_flow_to_role.png", app2.epc.InformationFlowToRole.class);
		_iconMap.put("version52/information_flow_to_system.png", app2.epc.InformationFlowToSystem.class);
		_iconMap.put("version52/information_flow_to_function.png", app2.epc.InformationFlowToFunction.class);

		// Kept apart from the "from" entry above. Both can live in the map because their key
		// strings differ.
		_iconMap.put("version52/organization_unit_assignment_to_function.png", app2.epc.OrganizationUnitAssignmentToFunction.class);
	}

}
