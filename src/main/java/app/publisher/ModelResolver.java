package app.publisher;

import app.project.Project2;
import app.graph.LinkModel;
import app.graph.NodeModel;
import app.model.ActivityElement;
import app.diagrams.ChartDiagramUI;
import app.diagrams.DiagramMatrixModel;
import app.diagram.SettingElement;
import v.modeltable.ModelTable;
import v.rulestable.RuleTable;

/**
 * Interface to resolve model elements
 */
public interface ModelResolver { 

	/**
	 * Each method maps one kind of model or UI object to its publish-side counterpart; the project
	 * argument gives context where it is needed.
	 */
	NodeModel resolveGraphElement(DiagramMatrixModel p);

	LinkModel resolveDocument(ChartDiagramUI lr);

	ModelTable resolveDiagramNode(SettingElement dp, Project2 proj);

	RuleTable resolveModelNode(ActivityElement dp, Project2 proj);

}
