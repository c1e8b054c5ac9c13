package app.dependents;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTabbedPane;
import javax.swing.UIManager;

import app.diagram.DiagramElement;
import app.model.ModelElement3;

/**
 * The tabbed pane that holds the pages of one model element's specification. It may be opened from
 * another host, its owner, and for one diagram element of the model element. Listeners added to it
 * hear the dialog's "okAction", "cancelAction" and "closeAction".
 * <p>
 * The tab under the mouse is highlighted, through the {@link TabHoverListener} it installs.
 */
public class ComponentHost extends JTabbedPane implements DiagramContainer {

	private final ModelElement3 element;
	private final ComponentHost owner;
	private DiagramElement diagramElement;
	private Object parentContext;
	private Object state;
	private boolean active = true;
	private boolean editable = true;
	private OpenRequest request;

	public ComponentHost(ModelElement3 element, ComponentHost owner) {
		this.element = element;
		this.owner = owner;
		TabHoverListener hoverListener = new TabHoverListener(this);
		addMouseListener(hoverListener);
		addMouseMotionListener(hoverListener);
	}

	/** The model element whose specification this host shows. */
	public ModelElement3 getElement() {
		return element;
	}

	/** The host this one was opened from, or null. */
	public ComponentHost getOwner() {
		return owner;
	}

	/** The key the bounds of the specification dialog are kept under: one per model type. */
	public String getDialogKey() {
		return element.getModelType();
	}

	/** A host that another one replaced in its window is no longer active; listeners hear "active". */
	public void setActive(boolean active) {
		boolean old = this.active;
		this.active = active;
		firePropertyChange("active", old, active);
	}

	public void setDiagramElement(DiagramElement diagramElement) {
		this.diagramElement = diagramElement;
	}

	/** The diagram element the host was opened for, else its model element. */
	public Object getSelectedObject() {
		return diagramElement != null ? diagramElement : element;
	}

	public Object getParentContext() {
		return parentContext;
	}

	public void setParentContext(Object parentContext) {
		this.parentContext = parentContext;
	}

	/** The editing state that the host's pages share; a host opened to borrow editors takes it on. */
	public Object getState() {
		return state;
	}

	public void setState(Object state) {
		this.state = state;
	}

	/** The specification page under that tab title or name (findTab), or null. */
	public ModelPage findPage(String name) {
		Component page = findTab(name);
		return page instanceof ModelPage ? (ModelPage) page : null;
	}

	/** The page under the tab of that title, else the page of that name; null when there is none. */
	public Component findTab(String name) {
		int index = indexOfTab(name);
		if (index >= 0) {
			return getComponentAt(index);
		}
		for (int i = 0; i < getTabCount(); i++) {
			if (name.equals(getComponentAt(i).getName())) {
				return getComponentAt(i);
			}
		}
		return null;
	}

	public Component findComponent(String name) {
		return findTab(name);
	}

	/** Marks the tab at the index as under the mouse, or clears the mark. */
	public void setTabHovered(int index, boolean hovered) {
		if (index < 0 || index >= getTabCount()) {
			return;
		}
		// A look and feel paints its own colour over one that came from its defaults, so the
		// highlight is given as a plain colour.
		Color highlight = UIManager.getColor("TabbedPane.focus");
		setBackgroundAt(index, hovered ? new Color(highlight != null ? highlight.getRGB() : Color.LIGHT_GRAY.getRGB()) : null);
	}

	/** The request the host was last opened by. */
	public void setRequest(OpenRequest request) {
		this.request = request;
	}

	/** The pages act on this host's own selection. */
	public ComponentHost getSelectedItems() {
		return this;
	}

	/** The page under the tab of that title, or null. */
	public ModelPage findPageByTitle(String title) {
		int index = indexOfTab(title);
		return index >= 0 && getComponentAt(index) instanceof ModelPage ? (ModelPage) getComponentAt(index) : null;
	}

	/** With false, the pages show the element without letting it be changed, once initialize built them. */
	public void setEditable(boolean editable) {
		this.editable = editable;
	}

	/** Builds and loads every page at once, as a preview shows them; read-only where not editable. */
	public void initialize() {
		for (int i = 0; i < getTabCount(); i++) {
			if (getComponentAt(i) instanceof ModelPage) {
				ModelPage page = (ModelPage) getComponentAt(i);
				page.activate();
				if (!editable) {
					page.setReadOnly();
				}
			}
		}
	}

	/** The page at that path ("page" or "page/group"), or null. */
	public ModelPage findNode(String path) {
		int slash = path.indexOf('/');
		ModelPage page = findItem(slash < 0 ? path : path.substring(0, slash));
		if (page != null && slash >= 0) {
			EditorState group = page.findItem(path.substring(slash + 1));
			return group instanceof ModelPage ? (ModelPage) group : null;
		}
		return page;
	}

	/** The editor at "page/property", or null. */
	public EditorState findEditor(String path) {
		int slash = path.indexOf('/');
		ModelPage page = slash < 0 ? null : findItem(path.substring(0, slash));
		return page == null ? null : page.findItem(path.substring(slash + 1));
	}

	/** The page under the tab of that title or name, or null. */
	public ModelPage findItem(String name) {
		Component page = findTab(name);
		return page instanceof ModelPage ? (ModelPage) page : null;
	}

	/**
	 * The dialog's OK: the pages check their input; where all of it is valid their changes are
	 * written to the element and the listeners hear "okAction". Returns the errors found, none when
	 * the changes were written.
	 */
	public FieldError[] applyPages() {
		Context context = new Context();
		boolean valid = true;
		for (int i = 0; i < getTabCount(); i++) {
			if (getComponentAt(i) instanceof ModelPage) {
				valid &= ((ModelPage) getComponentAt(i)).validate(context);
			}
		}
		if (!valid) {
			return context.getErrors();
		}
		ForwardingNotifier notifier = new ForwardingNotifier();
		for (int i = 0; i < getTabCount(); i++) {
			if (getComponentAt(i) instanceof ModelPage) {
				((ModelPage) getComponentAt(i)).applyChanges(notifier);
			}
		}
		firePropertyChange("okAction", false, true);
		return new FieldError[0];
	}

	/** The dialog ended without OK: its Cancel ("cancelAction") or its close box ("closeAction"). */
	public void fireClosed(String action) {
		firePropertyChange(action, false, true);
	}
}
