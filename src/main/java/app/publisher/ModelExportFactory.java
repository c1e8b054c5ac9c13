package app.publisher;

import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;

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
import app.model.ModelElement3;
import app.model.ModelElement4;
import app.model.Relationship2;
import app.diagram.SettingElement;

/**
 * Default resolver: a matrix diagram's cells from its project's elements, and plain tables.
 */
public class ModelExportFactory implements ModelResolver {

	/**
	 * The matrix's cells from the elements of its project: a row for each element of its row type, a
	 * column for each of its column type, and in each cell the first element that links the two
	 * (DiagramMatrixModel.getLinks); the headers are as wide as their longest name.
	 */
	@Override
	public NodeModel resolveGraphElement(DiagramMatrixModel element) {
		String rowType = element.getStringProperty("rowModelType");
		String columnType = element.getStringProperty("columnModelType");
		List<ModelElement3> rows = new ArrayList<ModelElement3>();
		List<ModelElement3> columns = new ArrayList<ModelElement3>();
		List<Relationship2> relationships = new ArrayList<Relationship2>();
		element.sortElements(element.getDiagramModel().getProject().getRepository(), rows, columns, relationships);
		NodeSlot[][] slots = new NodeSlot[rows.size()][columns.size()];
		for (int i = 0; i < rows.size(); i++) {
			for (int j = 0; j < columns.size(); j++) {
				List<ModelElement3> links = element.getLinks(rows.get(i), columns.get(j), relationships);
				slots[i][j] = new NodeSlot(links.isEmpty() ? null : links.get(0), null, null, null);
			}
		}
		return new NodeModel(columns.toArray(new ModelElement4[0]), new ImageIcon[columns.size()], headerSize(columns), null,
				rows.toArray(new ModelElement4[0]), new ImageIcon[rows.size()], headerSize(rows), null,
				columnType == null ? null : new String[] { columnType }, rowType == null ? null : new String[] { rowType }, slots);
	}

	/** Room for an icon and the longest of the elements' names, at seven pixels a letter. */
	private static int headerSize(List<ModelElement3> elements) {
		int longest = 0;
		for (ModelElement3 e : elements) {
			longest = Math.max(longest, e.getName() == null ? 0 : e.getName().length());
		}
		return 24 + 7 * longest;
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
