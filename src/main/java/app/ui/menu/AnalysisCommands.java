package app.ui.menu;

import java.util.Iterator;

import javax.swing.Icon;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

import app.command.CreateCommand;
import app.dependents.MenuKit;
import app.dependents.RelationshipOptionsTask;
import app.diagram.Connector;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.diagram.DiagramModel2;
import app.model.ModelElement3;
import app.undo.CompoundEdit;
import app.view.DiagramNode;

/**
 * The analyses an analysis diagram's shape offers in its Analysis submenu, each run on the model
 * element the shape shows and shown in the shape's diagram as one undo step: the elements that
 * refer to it (reference), the elements its relationships join it to (used), its owner and
 * children (transitor), as the Analysis dialog's task shows them, and its views on the project's
 * other diagrams (logical view), each an "AnalysisViewNode" shape joined to it.
 */
abstract class AnalysisCommands {

	/** The type of the shape of a view, whose model element has the view's id. */
	static final String VIEW_NODE = "AnalysisViewNode";

	/** The model type of a view's model element. */
	static final String VIEW_TYPE = "AnalysisView";

	final DiagramElement element;

	AnalysisCommands(DiagramElement element) {
		this.element = element;
	}

	public abstract JMenu buildMenu(String name, String id, String title);

	public abstract JMenuItem buildMenuItem(String name, String actionId);

	/** The action of the item with the id, or null. */
	public abstract MenuKit getAction(String id);

	/** A menu item for the action id, titled title, with the icon. */
	JMenuItem createMenuItem(String id, String parentId, String title, Icon icon) {
		JMenuItem item = buildMenuItem(title, id);
		item.setIcon(icon);
		return item;
	}

	static void analyse(AnalysisCommands commands, String name, boolean transitor, boolean used, boolean logicalView,
			boolean reference) {
		commands.analyse(name, transitor, used, logicalView, reference);
	}

	void runAnalysis(String name, boolean transitor, boolean used, boolean logicalView, boolean reference) {
		analyse(name, transitor, used, logicalView, reference);
	}

	/** Runs the analysis named name on the shape's model element, in the shape's diagram. */
	void analyse(String name, boolean transitor, boolean used, boolean logicalView, boolean reference) {
		final Diagram2 diagram = element.getDiagram();
		final ModelElement3 model = element.getModelElement();
		if (diagram == null || model == null) {
			return;
		}
		CompoundEdit edit = new CompoundEdit();
		edit.addCommand(new CreateCommand(element, name, 0));
		edit.start(0);
		try {
			diagram.runTask(name, new RelationshipOptionsTask(diagram.getProject(), new ModelElement3[] { model },
					new FlagSet(false, reference, transitor, false, false, used, false, false, false)));
			if (logicalView) {
				showViews(diagram, model);
			}
		} finally {
			edit.end();
		}
	}

	/** Adds a view shape for each view of model on the project's other diagrams, below model's shape. */
	private static void showViews(Diagram2 diagram, ModelElement3 model) {
		DiagramElement shape = diagram.findElement(model);
		DiagramModel2 diagrams = diagram.getProject() == null ? null : diagram.getProject().getDiagramModel();
		if (!(shape instanceof DiagramNode) || diagrams == null) {
			return;
		}
		int index = 0;
		for (Iterator it = diagrams.getDiagrams(); it != null && it.hasNext();) {
			Diagram2 other = (Diagram2) it.next();
			if (other == diagram) {
				continue;
			}
			DiagramElement[] elements = other.getDiagramElements();
			for (int i = 0; elements != null && i < elements.length; i++) {
				if (elements[i].getModelElement() != model || elements[i] instanceof Connector || isShown(diagram, elements[i])) {
					continue;
				}
				ModelElement3 view = model.getModelRepository().createElementWithId(VIEW_TYPE, elements[i].getId(),
						other.getName() + ": " + model.getName());
				DiagramNode node = diagram.createShape(VIEW_NODE);
				((DiagramElement) node).setModelElement(view);
				((DiagramElement) node).setBounds(value(shape.getX()) + index * 200, value(shape.getY()) + value(shape.getHeight()) + 60, 180, 50);
				index++;
				Connector connector = (Connector) diagram.createConnector("view", false);
				connector.setFrom((DiagramNode) shape);
				connector.setTo(node);
				connector.setName("view");
			}
		}
	}

	/** Whether the diagram has a view shape of the view already. */
	private static boolean isShown(Diagram2 diagram, DiagramElement view) {
		DiagramElement[] elements = diagram.getDiagramElements();
		for (int i = 0; elements != null && i < elements.length; i++) {
			ModelElement3 model = elements[i].getModelElement();
			if (model != null && VIEW_TYPE.equals(model.getModelType()) && view.getId().equals(model.getId())) {
				return true;
			}
		}
		return false;
	}

	private static int value(Integer value) {
		return value == null ? 0 : value.intValue();
	}
}
