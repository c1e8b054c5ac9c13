package app.classifier.ui;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

import app.dependents.Context2;
import app.dependents.EditorPage;
import app.dependents.ForwardingNotifier;
import app.dependents.ModelPage;
import app.diagram.Diagram2;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app2.changes.DiagramElementChange;
import v.reorder.TableReorderPanel;

/**
 * The Diagrams page of a specification dialog: the element's sub-diagrams in a table of their
 * types and names, with buttons that move a diagram up or down. Names typed in the table and the
 * new order are written to the diagrams and the element when the dialog applies its changes.
 */
public class SubDiagramContainer extends ModelPage {

	private static final long serialVersionUID = 1L;

	/** The names typed for the diagrams, by diagram, until they are applied. */
	private final Hashtable names = new Hashtable();

	private SubDiagramTableModel model;

	public SubDiagramContainer(EditorPage descriptor, ModelRepository2 repository, ModelElement3 element, Context2 context) {
		super(descriptor, repository, element, context);
	}

	@Override
	protected void initialize(EditorPage page, ModelRepository2 repository, ModelElement3 element) {
		model = new SubDiagramTableModel(element, names);
		add(new TableReorderPanel(model), new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0,
				GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(4, 4, 4, 4), 0, 0));
	}

	/** The table model of the page, once the page is built. */
	public SubDiagramTableModel getTableModel() {
		return model;
	}

	@Override
	protected void loadValues() {
		if (model != null) {
			model.reload();
			revalidate();
			repaint();
		}
	}

	@Override
	public boolean isModified() {
		if (model == null) {
			return false;
		}
		for (Iterator it = names.entrySet().iterator(); it.hasNext();) {
			Map.Entry entry = (Map.Entry) it.next();
			String name = ((NameHolder) entry.getValue()).getName();
			if (!isEqual(name, ((Diagram2) entry.getKey()).getName())) {
				return true;
			}
		}
		return !Arrays.equals(model.toDiagramArray(), modelElement.toSubDiagramArray());
	}

	/** Renames the diagrams whose names were changed, then puts the sub-diagrams in the table's order. */
	@Override
	public void applyChanges(ForwardingNotifier notifier) {
		if (model == null) {
			return;
		}
		for (Iterator it = names.entrySet().iterator(); it.hasNext();) {
			Map.Entry entry = (Map.Entry) it.next();
			Diagram2 diagram = (Diagram2) entry.getKey();
			String name = ((NameHolder) entry.getValue()).getName();
			if (!isEqual(name, diagram.getName())) {
				notifier.forward(new DiagramElementChange(diagram, "name", String.class));
				diagram.setName(name);
			}
		}
		Diagram2[] order = model.toDiagramArray();
		if (!Arrays.equals(order, modelElement.toSubDiagramArray())) {
			modelElement.reorderSubDiagrams(order);
		}
		model.reload();
	}
}
