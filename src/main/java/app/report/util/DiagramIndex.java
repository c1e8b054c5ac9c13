/*
 * Builds two lookup sets from a project's XML: ids of diagrams and of the models they show, and
 * ids of the shapes drawn on them. The constructor does all the work in one pass. It selects
 * diagrams through matchesDiagramType against the report options, collects shapes through a
 * ShapeModelFilter and adds models listed under NoShapeModels. After that the sets are only read,
 * and report code asks containsModelId, containsShapeId or contains to decide whether an element
 * belongs in the report.
 */
package app.report.util;

import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;

import v.modelsearch.ModelFinder;
import app.diagram.sort.ReportOptionsBase;
import report.options.ReportTitles;
import app.xml.XmlElement;

/**
 * The diagram index indicates if a Shape or a Model is included in
 * the given diagrams.  It does so by scanning each shape in each
 * diagram and finding any shapes that have Model child nodes.  It adds the
 * shape and model ids to separate sets.
 * 
 */
public class DiagramIndex {
	

	/**
	 * Diagram ids share this set with model ids, which is why hasDiagram can delegate to
	 * containsModelId. TreeSet drops duplicates, so a model shown on several diagrams is stored
	 * once.
	 */
	private Set modelIds = new TreeSet();
	private Set shapeIds = new TreeSet();
		

	/**
	 * Create a new DiagramIndex for the diagrams found within the given
	 * HmPackage.
	 */
	public DiagramIndex(ReportOptionsBase options, XmlElement hmPackage) {	
		
		// Only the first Diagrams child is scanned; without one the index stays empty and every
		// lookup returns false.
		XmlElement diagramPackage = hmPackage.getChild("Diagrams", 0);
		if (diagramPackage == null) {
			return;
		}
		
		Iterator diIterator = diagramPackage.getChildren("Diagram");
		while (diIterator.hasNext()) {
			XmlElement diagram = (XmlElement) diIterator.next();
			if (!matchesDiagramType(diagram, options)) {
				continue;
			}
			modelIds.add(diagram.getAttribute("id"));
			Iterator shapeIterator =
				ModelFinder.findByFilter(diagram, new ShapeModelFilter(this)).iterator();
			while (shapeIterator.hasNext()) {
				XmlElement shape = (XmlElement) shapeIterator.next();
				// Partition headers and activation shapes are skipped before anything is recorded,
				// so neither their shape id nor their model id enters the index.
				if ("ActivityPartitionHeader".equals(shape.getAttribute("shapeType"))) {
					continue;
				}
				if ("Activation".equals(shape.getAttribute("shapeType"))) {
				    continue;
				}
				XmlElement model = shape.getChild("Model", 0);
				if (model != null) {
					modelIds.add(model.getAttribute("id"));
				}
				shapeIds.add(shape.getAttribute("id"));
			}
			// Models placed on the diagram without a shape of their own are listed here. They
			// count as included even though containsShapeId knows nothing of them.
			XmlElement aModelIds = diagram.getChild("NoShapeModels", 0);
			if (aModelIds != null) {
				Iterator modelElements = aModelIds.getChildren("Model");
				while (modelElements.hasNext()) {
					XmlElement model = (XmlElement) modelElements.next();
					modelIds.add(model.getAttribute("id"));
				}
			}
		}
	}

	
	/**
	 * Return true if diagramIndex contains the given String.
	 */
	public boolean containsModelId(String id) {
		return modelIds.contains(id);
	}

	/**
	 * Return true if diagramIndex contains the given String.
	 */
	public boolean containsShapeId(String id) {
		return shapeIds.contains(id);
	}

	public boolean hasDiagram(String id) {
		return containsModelId(id);
	}

	public boolean hasShape(String id) {
		return containsShapeId(id);
	}

	/** Whether the report holds this id, as a model (or diagram) or as a shape. */
	public boolean contains(String id) {
		return containsModelId(id) || containsShapeId(id);
	}

	private boolean matchesDiagramType(XmlElement xe, ReportOptionsBase options) {
	    boolean found = false;

		String[] selectedIds = options.getSelectedIds();
		// Linear scan that stops at the first selected id equal to the diagram's id. A diagram
		// that is not selected is rejected before its type is looked at.
		for (int i = 0; i < selectedIds.length && found == false; i++) {
			found = xe.getAttribute("id").equals((selectedIds[i]));
		}
		
		if (!found) {
		    return false;
		}
		
		String reportTitle = options.getReportTitle();
		String diagramType = xe.getAttribute("diagramType");
		// Each branch pairs one report title with one diagram type. For example, the title Class
		// Diagram Report with diagramType ClassDiagram returns true, while the same title with
		// StateDiagram falls through to false.
		if (reportTitle.equals(ReportTitles.activityDiagramReport)
			&& diagramType.equals("ActivityDiagram")) {
			return true;
		}
		if (reportTitle.equals(ReportTitles.businessWorkflowReport)
			&& diagramType.equals("BusinessProcessDiagram")) {
			return true;
		}
		if (reportTitle.equals(ReportTitles.classDiagramReport)
			&& diagramType.equals("ClassDiagram")) {
			return true;
		}
		if (reportTitle.equals(ReportTitles.communicationDiagramReport)
			&& diagramType.equals("CommunicationDiagram")) {
			return true;
		}
		if (reportTitle.equals(ReportTitles.componentDiagramReport)
			&& diagramType.equals("ComponentDiagram")) {
			return true;
		}
		if (reportTitle.equals(ReportTitles.compositeStructureDiagramReport)
			&& diagramType.equals("CompositeStructureDiagram")) {
			return true;
		}
		if (reportTitle.equals(ReportTitles.deploymentDiagramReport)
			&& diagramType.equals("DeploymentDiagram")) {
			return true;
		}
		if (reportTitle.equals(ReportTitles.objectDiagramReport)
			&& diagramType.equals("ObjectDiagram")) {
			return true;
		}
		if (reportTitle.equals(ReportTitles.packageDiagramReport)
			&& diagramType.equals("PackageDiagram")) {
			return true;
		}

		// The project report takes every selected diagram, whatever its type.
		if (reportTitle.equals(ReportTitles.projectReport)) {
			return true;
		}

		if (reportTitle.equals(ReportTitles.sequenceDiagramUml2Report)
			&& diagramType.equals("InteractionDiagram")) {
			return true;
		}

		if (reportTitle.equals(ReportTitles.stateDiagramReport)
			&& diagramType.equals("StateDiagram")) {
			return true;
		}

		if (reportTitle.equals(ReportTitles.textualAnalysis)
			&& diagramType.equals("TextualAnalysis")) {
			return true;
		}
		if (reportTitle.equals(ReportTitles.useCaseDiagramReport)
			&& diagramType.equals("UseCaseDiagram")) {
			return true;
		}
		// Reached for a type that does not match the title, and for any title without a branch
		// above, such as sequenceDiagramUml1Report or collaborationDiagramReport.
		return false;
	}
	
	

}
