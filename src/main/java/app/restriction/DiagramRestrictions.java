package app.restriction;

import app.config2.PlatformFlags;
import app.config2.ProductEnvironment;
import app.registry.DiagramRegistry;

/**
 * Whether a diagram type is kept out of a project's diagram tree: a type that the diagram
 * registry does not offer, or that the edition's flags turn off, is restricted in every project.
 */
public class DiagramRestrictions {

	private DiagramRestrictions() {
	}

	public static boolean isRestricted(String diagramType, Object project) {
		return !DiagramRegistry.getInstance().isAvailable(diagramType) || !isEditionEnabled(diagramType);
	}

	/**
	 * Whether the edition lets diagrams of the type be made: the flags that the new-diagram actions
	 * of app.diagram.actions read for it (GridDiagramAction, DiagramCreateAction and its subclasses).
	 */
	public static boolean isEditionEnabled(String diagramType) {
		if ("GridDiagram".equals(diagramType)) {
			return PlatformFlags.gridSupportEnabled && PlatformFlags.gridDiagramEnabled;
		}
		return PlatformFlags.diagramCreationEnabled && typeFlag(diagramType);
	}

	/** A type that no action names is on for every edition level but 1, as FeatureFlags' hasLicenseLevel. */
	private static boolean typeFlag(String diagramType) {
		switch (diagramType) {
		case "ActivityDiagram":
			return PlatformFlags.activityDiagramEnabled;
		case "AlvoTorDiagram":
			return PlatformFlags.alvoTorDiagramEnabled;
		case "ArchitectureRoadmap":
			return PlatformFlags.implementationPlanDiagramEnabled;
		case "BlockDefinitionDiagram":
			return PlatformFlags.blockDefinitionDiagramEnabled;
		case "Brainstorm": case "BreakdownStructure":
			return PlatformFlags.brainstormEnabled;
		case "BusinessMotivationModelDiagram":
			return PlatformFlags.bmmDiagramEnabled;
		case "BusinessProcessDiagram":
			return PlatformFlags.businessProcessDiagramEnabled;
		case "BusinessRuleEditorDiagram":
			return PlatformFlags.businessRuleDiagramEnabled;
		case "CMMNDiagram":
			return PlatformFlags.cmmnDiagramEnabled;
		case "CRCCardDiagram":
			return PlatformFlags.crcCardDiagramEnabled;
		case "ChartDiagram":
			return PlatformFlags.chartDiagramEnabled;
		case "ClassDiagram":
			return PlatformFlags.classDiagramEnabled;
		case "CommunicationDiagram":
			return PlatformFlags.communicationDiagramEnabled;
		case "ComponentDiagram":
			return PlatformFlags.componentDiagramEnabled;
		case "CompositeStructureDiagram":
			return PlatformFlags.compositeStructureDiagramEnabled;
		case "ConversationDiagram":
			return PlatformFlags.conversationDiagramEnabled;
		case "DTBDecisionTableEditorDiagram":
			return PlatformFlags.decisionTableEnabled;
		case "DataFlowDiagram":
			return PlatformFlags.dataFlowDiagramEnabled;
		case "DecisionModelDiagram":
			return PlatformFlags.decisionModelDiagramEnabled;
		case "DeploymentDiagram":
			return PlatformFlags.deploymentDiagramEnabled;
		case "EJBDiagram":
			return PlatformFlags.ejbDiagramEnabled;
		case "EPCDiagram":
			return PlatformFlags.epcDiagramEnabled;
		case "ERDiagram":
			return PlatformFlags.erDiagramEnabled;
		case "FactDiagram":
			return PlatformFlags.factDiagramEnabled;
		case "FishboneDiagram":
			return PlatformFlags.fishboneDiagramEnabled;
		case "FreehandDiagram":
			return PlatformFlags.freehandDiagramEnabled;
		case "InteractionDiagram":
			return PlatformFlags.sequenceDiagramEnabled;
		case "InteractionOverviewDiagram":
			return PlatformFlags.interactionOverviewDiagramEnabled;
		case "InternalBlockDiagram":
			return PlatformFlags.internalBlockDiagramEnabled;
		case "MatrixDiagram":
			return PlatformFlags.matrixDiagramEnabled;
		case "MaturityAnalysis":
			return PlatformFlags.maturityAnalysisEnabled;
		case "MigrationRoadmap":
			return PlatformFlags.migrationRoadmapEnabled;
		case "MindMapDiagram":
			return PlatformFlags.mindMapDiagramEnabled;
		case "ORMDiagram":
			return PlatformFlags.ormDiagramEnabled;
		case "ObjectDiagram":
			return PlatformFlags.objectDiagramEnabled;
		case "OrganizationChart":
			return PlatformFlags.organizationChartEnabled;
		case "OverviewDiagram":
			return PlatformFlags.overviewDiagramEnabled;
		case "PERTChart":
			return PlatformFlags.pertChartEnabled;
		case "PackageDiagram":
			return PlatformFlags.packageDiagramEnabled;
		case "ParametricDiagram":
			return PlatformFlags.parametricDiagramEnabled;
		case "ProcessMapDiagram":
			return PlatformFlags.processMapDiagramEnabled;
		case "RACIDiagram":
			return PlatformFlags.raciDiagramEnabled;
		case "RequirementDiagram":
			return PlatformFlags.requirementDiagramEnabled;
		case "SoaMLServiceCategorizationDiagram": case "SoaMLServiceContractDiagram": case "SoaMLServiceInterfaceDiagram": case "SoaMLServiceParticipantDiagram": case "SoaMLServicesArchitectureDiagram":
			return PlatformFlags.soamlDiagramEnabled;
		case "StateDiagram":
			return PlatformFlags.stateMachineDiagramEnabled;
		case "TextualAnalysis":
			return PlatformFlags.textualAnalysisEnabled;
		case "TimingDiagram":
			return PlatformFlags.timingDiagramEnabled;
		case "UseCaseDiagram":
			return PlatformFlags.useCaseDiagramEnabled;
		case "UserInterfaceDiagram":
			return PlatformFlags.userInterfaceDiagramEnabled;
		case "WFAndroidPhoneDiagram": case "WFAndroidTabletDiagram": case "WFDesktopDiagram": case "WFIPadDiagram": case "WFIPhoneDiagram": case "WFWebDiagram":
			return PlatformFlags.wireframeDiagramEnabled;
		case "WSDLDiagram":
			return PlatformFlags.wsdlDiagramEnabled;
		case "ZachmanDiagram":
			return PlatformFlags.zachmanFrameworkEnabled;
		default:
			return ProductEnvironment.editionLevel != 1;
		}
	}
}
