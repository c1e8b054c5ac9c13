package app.description;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Window;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JWindow;
import javax.swing.SwingUtilities;

import app.config.ViewMode;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.diagram.dialog.EditableItem;
import app.diagram11.BadgeDisplay;
import app.docking.DockState;
import app.events2.ComponentModelMap;
import app.model.ModelElement3;
import app.project.Project2;
import app.usecase.Element2;

/**
 * The description of what is selected, which the status bar's description button shows in a
 * window of its own above the button. A dispatched action ("ACTION_HIDE", "ACTION_EMBEDDED",
 * "ACTION_FLOATING") hides the pane or changes where it stands, and is told to the property change
 * listeners under its name.
 */
public class DescriptionPane extends JPanel {

	private final JLabel title = new JLabel();
	private final JTextArea text = new JTextArea();
	private DockState state = DockState.FLOATING;
	private ComponentModelMap<DescriptionPane, Diagram2, DiagramElement, ModelElement3, Element2<?>> bound;
	private JWindow window;

	public DescriptionPane(Project2 project) {
		super(new BorderLayout());
		text.setEditable(false);
		text.setLineWrap(true);
		text.setWrapStyleWord(true);
		title.setBorder(BorderFactory.createEmptyBorder(4, 6, 4, 6));
		add(title, BorderLayout.NORTH);
		add(new JScrollPane(text), BorderLayout.CENTER);
		setBorder(BorderFactory.createEtchedBorder());
		setPreferredSize(new Dimension(320, 180));
		setSize(getPreferredSize());
	}

	public DockState currentState() {
		return state;
	}

	/** Changes the state by the action, hides or places the pane, and tells the listeners. */
	public void dispatch(String action, BadgeDisplay display) {
		if ("ACTION_HIDE".equals(action)) {
			// hidden where it stands: shown again, it comes back there
			setOpen(false);
		} else if ("ACTION_EMBEDDED".equals(action)) {
			state = DockState.EMBEDDED;
			setOpen(false);
		} else if ("ACTION_FLOATING".equals(action)) {
			state = DockState.FLOATING;
			display.positionDescriptionPane();
		}
		firePropertyChange(action, null, state);
	}

	/** Shows the pane floating with its top left corner at the point of the screen. */
	public void showAt(Point location) {
		if (window == null) {
			Window owner = SwingUtilities.getWindowAncestor(this);
			window = new JWindow(owner);
			window.getContentPane().add(this);
			window.setSize(getPreferredSize());
		}
		window.setLocation(location);
		window.setVisible(true);
	}

	public void setOpen(boolean open) {
		if (window != null) {
			window.setVisible(open);
		}
	}

	public void showDiagram(ViewMode viewMode, Diagram2 diagram) {
		show(diagram.getName(), diagram.getDocumentation());
	}

	public void showUseCase(ViewMode viewMode, Element2<?> element) {
		show(String.valueOf(element.getInfo()), null);
	}

	/** The first of the selected shapes, else of the model elements, or nothing. */
	public void showElements(ViewMode viewMode, DiagramElement[] elements, ModelElement3[] modelElements) {
		if (elements != null && elements.length > 0) {
			Object description = elements[0].getDescription();
			show(elements[0].getName(), description == null ? null : description.toString());
		} else if (modelElements != null && modelElements.length > 0) {
			show(modelElements[0].getName(), modelElements[0].getModelPropertyAsString("documentation"));
		} else {
			clear();
		}
	}

	public void showItem(ViewMode viewMode, EditableItem item, Project2 layout) {
		show(item.getName(), layout == null ? null : layout.getName());
	}

	private void show(String name, String description) {
		title.setText(name == null ? "" : name);
		text.setText(description == null ? "" : description);
		text.setCaretPosition(0);
	}

	/** Shows what the map holds for this pane and gives it back; the pane follows the map until unbound. */
	public Object bind(ComponentModelMap<DescriptionPane, Diagram2, DiagramElement, ModelElement3, Element2<?>> map) {
		bound = map;
		Diagram2 diagram = map.getUiModel(this);
		DiagramElement element = map.getDiagramElement(this);
		ModelElement3 model = map.getMetaModelElement(this);
		Element2<?> user = map.getUxModel(this);
		if (element != null) {
			showElements(null, new DiagramElement[] {element}, null);
			return element;
		} else if (model != null) {
			showElements(null, null, new ModelElement3[] {model});
			return model;
		} else if (user != null) {
			showUseCase(null, user);
			return user;
		} else if (diagram != null) {
			showDiagram(null, diagram);
			return diagram;
		}
		clear();
		return null;
	}

	public void unbind(ComponentModelMap<DescriptionPane, Diagram2, DiagramElement, ModelElement3, Element2<?>> map) {
		if (bound == map) {
			bound = null;
			clear();
		}
	}

	public void clear() {
		show(null, null);
	}
}
