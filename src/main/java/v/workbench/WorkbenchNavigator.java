package v.workbench;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.editor.actions.NavigatorCommands;
import app.i18n.LanguageManager;
import app.model.BookmarkFolder;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.project.Project2;

/**
 * The find and jump commands of the workbench, the navigator of the controller that it hands to
 * app.menu3.ActiveContext (the IDE's Find... and Jump to actions run through it): each lists what
 * of the open project has the text typed in its name, Find its model elements and diagrams, Jump to
 * Element its model elements, Jump to Diagram its diagrams and Jump to Element in Active Diagram the
 * shapes of the active diagram; the one chosen (double click, Enter or OK) is selected in its
 * diagram and in the model tree, a diagram opens. Add Bookmark (the active diagram's showProperties)
 * names the selected shape a bookmark; Open Bookmark, Organize Bookmarks and the Bookmarks menu list
 * the bookmarks, and the one chosen is selected. The link command is not in the workbench and refuses. It is also the
 * zoom control that the controller hands to the IDE controller (app.core2.MainFrame), whose members
 * the IDE's FIND, JUMP_TO_*, OPEN_BOOKMARK_DIALOG, ORGANIZE_BOOKMARKS and OPEN_LINK commands call.
 */
class WorkbenchNavigator implements NavigatorCommands, app.editor.actions.ZoomControl {

	private final WorkbenchActions actions;

	/** The bookmarks of the workbench: each name the shape it marks. */
	private final Map<String, DiagramElement> bookmarks = new LinkedHashMap<String, DiagramElement>();

	WorkbenchNavigator(WorkbenchActions actions) {
		this.actions = actions;
	}

	public void find() {
		List<Object> items = new ArrayList<Object>(elements());
		items.addAll(diagrams());
		open(choose("Find", items));
	}

	public void jumpToElement() {
		open(choose("Jump to Element", elements()));
	}

	public void jumpToDiagram() {
		open(choose("Jump to Diagram", diagrams()));
	}

	public void jumpToElementInActiveDiagram() {
		DiagramView view = actions.getActiveView();
		List<Object> shapes = new ArrayList<Object>();
		for (DiagramElement shape : view == null ? new DiagramElement[0] : view.getDiagram().getDiagramElements()) {
			if (!shape.isRemoved()) {
				shapes.add(shape);
			}
		}
		open(choose("Jump to Element in Active Diagram", shapes));
	}

	/**
	 * Marks the shape under the name, and adds a bookmark of the name to the project's first
	 * bookmark folder (a new one, "Bookmarks", where it has none), whose bookmarks the ribbon's
	 * Bookmarks pop-up lists.
	 */
	void addBookmark(String name, DiagramElement shape) {
		bookmarks.put(name, shape);
		ModelRepository2 repository = actions.getProject().getModelService();
		Iterator folders = repository.findElements("BookmarkFolder");
		BookmarkFolder folder = (BookmarkFolder) (folders.hasNext() ? folders.next() : repository.createElement("BookmarkFolder", "Bookmarks"));
		folder.getMetaModel().addMetaModelElement(repository.createElement("Bookmark", name, false));
	}

	public void openBookmarkDialog() {
		organizeBookmarks();
	}

	public void openLink() {
		throw new UnsupportedOperationException("not in the workbench");
	}

	// the zoom control's members, as the IDE commands above call them, on the event thread
	public void zoomIn() { WorkbenchProjectControl.onEdt(this::find); }
	public void zoomOut() { WorkbenchProjectControl.onEdt(this::jumpToElementInActiveDiagram); }
	public void zoomToFit() { WorkbenchProjectControl.onEdt(this::jumpToElement); }
	public void resetZoom() { WorkbenchProjectControl.onEdt(this::jumpToDiagram); }
	public void snapToGrid() { WorkbenchProjectControl.onEdt(this::openBookmarkDialog); }
	public void centerView() { WorkbenchProjectControl.onEdt(this::organizeBookmarks); }
	public void showGrid() { WorkbenchProjectControl.onEdt(this::openLink); }

	public void organizeBookmarks() {
		Object chosen = choose("Organize Bookmarks", new ArrayList<Object>(bookmarks()));
		if (chosen != null) {
			open(((Map.Entry<?, ?>) chosen).getValue());
		}
	}

	/** Selects the shape of the bookmark of the name. */
	void openBookmark(String name) {
		for (Map.Entry<String, DiagramElement> bookmark : bookmarks()) {
			if (bookmark.getKey().equals(name)) {
				open(bookmark.getValue());
			}
		}
	}

	/** The bookmarks whose shapes are still in their diagrams, each its name and the shape, in the order they were added. */
	List<Map.Entry<String, DiagramElement>> bookmarks() {
		List<Map.Entry<String, DiagramElement>> items = new ArrayList<Map.Entry<String, DiagramElement>>();
		for (Map.Entry<String, DiagramElement> bookmark : bookmarks.entrySet()) {
			if (!bookmark.getValue().isRemoved()) {
				items.add(bookmark);
			}
		}
		return items;
	}

	private List<Object> elements() {
		List<Object> elements = new ArrayList<Object>();
		Project2 project = actions.getProject();
		for (Iterator it = project == null ? new ArrayList().iterator() : project.getRepository().modelElementIterator(); it.hasNext();) {
			elements.add(it.next());
		}
		return elements;
	}

	private List<Object> diagrams() {
		List<Object> diagrams = new ArrayList<Object>();
		Project2 project = actions.getProject();
		for (Diagram2 diagram : project == null ? new Diagram2[0] : project.getDiagramModel().getDiagramArray()) {
			diagrams.add(diagram);
		}
		return diagrams;
	}

	/** The item's name, and its kind after a colon, as the list shows it. */
	static String label(Object item) {
		if (item instanceof Map.Entry) {
			return ((Map.Entry<?, ?>) item).getKey() + " : " + label(((Map.Entry<?, ?>) item).getValue());
		}
		if (item instanceof ModelElement3) {
			return ((ModelElement3) item).getName() + " : " + ((ModelElement3) item).getModelType();
		}
		if (item instanceof Diagram2) {
			return ((Diagram2) item).getName() + " : " + ((Diagram2) item).getType();
		}
		DiagramElement shape = (DiagramElement) item;
		return (shape.getModelElement() != null ? shape.getModelElement().getName() : shape.getName()) + " : " + shape.getType();
	}

	private static String name(Object item) {
		String label = label(item);
		return label.substring(0, label.lastIndexOf(" : ")).toLowerCase();
	}

	/**
	 * The dialog of the title: a field for the text, the items whose name holds it (any case) under
	 * it; answers the item selected in the list, else the first listed, or null when cancelled.
	 */
	private Object choose(String title, final List<Object> items) {
		final JTextField text = new JTextField(30);
		final DefaultListModel<Object> found = new DefaultListModel<Object>();
		final JList<Object> list = new JList<Object>(found);
		list.setVisibleRowCount(12);
		list.setCellRenderer(new DefaultListCellRenderer() {
			public Component getListCellRendererComponent(JList<?> l, Object value, int index, boolean selected, boolean focus) {
				return super.getListCellRendererComponent(l, label(value), index, selected, focus);
			}
		});
		DocumentListener filter = new DocumentListener() {
			public void insertUpdate(DocumentEvent e) {
				changedUpdate(e);
			}

			public void removeUpdate(DocumentEvent e) {
				changedUpdate(e);
			}

			public void changedUpdate(DocumentEvent e) {
				found.clear();
				for (Object item : items) {
					if (name(item).contains(text.getText().toLowerCase())) {
						found.addElement(item);
					}
				}
			}
		};
		text.getDocument().addDocumentListener(filter);
		filter.changedUpdate(null);
		JPanel panel = new JPanel(new BorderLayout(0, 5));
		panel.add(text, BorderLayout.NORTH);
		panel.add(new JScrollPane(list), BorderLayout.CENTER);
		final JOptionPane pane = new JOptionPane(panel, JOptionPane.PLAIN_MESSAGE, JOptionPane.OK_CANCEL_OPTION);
		text.addActionListener(e -> pane.setValue(JOptionPane.OK_OPTION));
		list.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				if (e.getClickCount() == 2 && list.getSelectedValue() != null) {
					pane.setValue(JOptionPane.OK_OPTION);
				}
			}
		});
		JDialog dialog = pane.createDialog(actions.getWindow(), LanguageManager.getInstance().translate(title));
		dialog.addWindowFocusListener(new WindowAdapter() {
			public void windowGainedFocus(WindowEvent e) {
				text.requestFocusInWindow();
			}
		});
		dialog.setVisible(true);
		dialog.dispose();
		if (!Integer.valueOf(JOptionPane.OK_OPTION).equals(pane.getValue()) || found.isEmpty()) {
			return null;
		}
		return list.getSelectedValue() != null ? list.getSelectedValue() : found.get(0);
	}

	/** Opens the diagram chosen; selects the shape or model element chosen in its diagram and the model tree. */
	void open(Object item) {
		if (item instanceof Diagram2) {
			actions.openDiagram((Diagram2) item);
		} else if (item instanceof DiagramElement) {
			actions.getDiagramHandler().selectDiagramElements(new DiagramElement[] { (DiagramElement) item });
			if (((DiagramElement) item).getModelElement() != null) {
				actions.selectInModelTree(((DiagramElement) item).getModelElement());
			}
		} else if (item instanceof ModelElement3) {
			actions.getDiagramHandler().selectInDiagram(new ModelElement3[] { (ModelElement3) item }, actions.getWindow());
			actions.selectInModelTree((ModelElement3) item);
		}
	}
}
