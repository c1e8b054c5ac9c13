package app.publisher;

import v.rulestable.RuleTable;
import v.modeltable.ModelTable;
import app.project.Project2;
import app.graph.LinkModel;
import v.cdn.LinkSlot;
import app.graph.NodeModel;
import v.cdn.NodeSlot;
import app.model.ActivityElement;
import app.diagram.ChartDiagramUI;
import app.model.DiagramMatrixModel;
import app.diagram.SettingElement;

/**
 * Default resolver that creates empty models and plain tables.
 */
public class ModelExportFactory implements ModelResolver {

	/**
	 * Every call builds a new node model with no content; the element argument is never read.
	 */
	@Override
	public NodeModel resolveGraphElement(DiagramMatrixModel element) {
		return new NodeModel(null, null, 0, null, null, null, 0, null, null, null, (NodeSlot[][]) null);
	}

	@Override
	public LinkModel resolveDocument(ChartDiagramUI document) {
		// Every call returns a new link model with zeros and nulls only; the document argument is
		// never read.
		return new LinkModel(0, null, null, null, 0, null, null, null, (LinkSlot[][]) null, null, null, null);
	}

	@Override
	public ModelTable resolveDiagramNode(SettingElement node, Project2 project) {
		return new ModelTable(project);
	}

	/**
	 * Tables depend only on the project; the node argument is never read.
	 */
	@Override
	public RuleTable resolveModelNode(ActivityElement node, Project2 project) {
		return new RuleTable(project);
	}
}
