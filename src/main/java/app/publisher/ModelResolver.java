package app.publisher;

import app.project.Project2;
import app.graph.LinkModel;
import app.graph.NodeModel;
import app.model.ActivityElement;
import app.diagram.ChartDiagramUI;
import app.model.DiagramMatrixModel;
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

	/** The grid diagram's table (resolveDiagramNode). */
	default ModelTable buildTable(SettingElement grid, Project2 project) {
		return resolveDiagramNode(grid, project);
	}

	/** The matrix diagram's cells (resolveGraphElement). */
	default NodeModel createModel(DiagramMatrixModel matrix) {
		return resolveGraphElement(matrix);
	}

	/** The chart diagram's cells (resolveDocument). */
	default LinkModel linkModelFor(ChartDiagramUI chart) {
		return resolveDocument(chart);
	}

	/** The decision table's rules (resolveModelNode). */
	default RuleTable createRuleTable(ActivityElement table, Project2 project) {
		return resolveModelNode(table, project);
	}

}
