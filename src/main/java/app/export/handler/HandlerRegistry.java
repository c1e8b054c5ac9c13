/*
 * Maps diagram type names to handler classes in a static table filled once at class load, and
 * creates a fresh handler by reflection on each call. An unknown type or a failed instantiation
 * falls back to a plain ElementExportHandler, so createHandler never returns null. ERDiagram and
 * ORMDiagram share one handler class.
 */
package app.export.handler;

import java.util.Hashtable;
import java.util.Map;

import app.diagram.Diagram2;
import app.util.Logger;

public class HandlerRegistry {

	/**
	 * Keyed by diagram type string; each value is a Class that newInstance must be able to build
	 * and that is cast to ExportHandler.
	 */
	private static Map handlerClasses;
	
	static {
		handlerClasses = new Hashtable();
		handlerClasses.put("ERDiagram", ErDiagramHandler.class);
		handlerClasses.put("ORMDiagram", ErDiagramHandler.class);
		
		handlerClasses.put("RequirementDiagram", RequirementTraceTable.class);
		
		handlerClasses.put("ClassDiagram", ClassDiagramHandler.class);
		handlerClasses.put("StateDiagram", BaseElementTable.class);		
		handlerClasses.put("PackageDiagram", PackageDiagramHandler.class);
		handlerClasses.put("ComponentDiagram", ComponentDiagramHandler.class);
        handlerClasses.put("DeploymentDiagram", DeploymentDiagramHandler.class);
        handlerClasses.put("BusinessProcessDiagram", BusinessProcessHandler.class);
        handlerClasses.put("InteractionOverviewDiagram", InteractionOverviewHandler.class);
        handlerClasses.put("OrganizationChart", OrganizationChartHandler.class);
		handlerClasses.put("EPCDiagram", EpcDiagramHandler.class);
		handlerClasses.put("ProcessMapDiagram", ProcessMapHandler.class);
        handlerClasses.put("FreehandDiagram", FreehandHandler.class);
		handlerClasses.put("CRCCardDiagram", CrcCardHandler.class);
		
        // Grid diagrams get GridDiagramHandler for buildView, while the base exportTo also
        // special-cases the GridDiagram type.
        handlerClasses.put("GridDiagram", GridDiagramHandler.class);

		handlerClasses.put("SoaMLServiceInterfaceDiagram", ConstraintElementMatrixTable.class);
		handlerClasses.put("SoaMLServiceParticipantDiagram", CollaborationTable.class);
		handlerClasses.put("SoaMLServiceContractDiagram", ConstraintElementDiagramTable.class);
		handlerClasses.put("SoaMLServicesArchitectureDiagram", ConstraintElementReportTable.class);
		handlerClasses.put("SoaMLServiceCategorizationDiagram", ConstraintElementTable.class);		
	}
	
	public static ExportHandler createHandler(Diagram2 inDiagram) {
		ExportHandler lHandler = null;
		String lType = inDiagram.getType();
		Class lHandlerClass = (Class) handlerClasses.get(lType);
		if (lHandlerClass != null) {
			try {
				// Needs an accessible no-arg constructor. Any failure, including a class that is
				// not an ExportHandler, is logged and falls through to the default handler.
				lHandler = (ExportHandler)lHandlerClass.newInstance();
			} catch (Exception ignore) {
                Logger.error("lHandlerClass " + lHandlerClass);
				Logger.log(ignore);
			}
		}
		if (lHandler == null) {
			lHandler = new ElementExportHandler();
		}
		return lHandler;
	}
	
}
