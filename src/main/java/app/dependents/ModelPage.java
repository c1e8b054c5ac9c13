package app.dependents;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;

import app.model.ModelElement3;
import app.model.ModelRepository2;

/**
 * A page of a model element's specification: a tab of the window's {@link ComponentHost}, a card
 * of a wizard, or a group inside another page. Its description ({@link EditorPage}) names the
 * editors and groups it shows; they are built when the page is first prepared (a top page, built
 * only once its tab is opened) or at once (a group), laid out in a grid by their constraints, and
 * loaded from the element. The page applies, validates and refreshes its editors.
 */
public class ModelPage extends EditorState {

	private static final long serialVersionUID = 1L;

	protected final EditorPage descriptor;

	protected final ModelElement3 modelElement;

	protected final Context2 context;

	private final List<EditorState> editors = new ArrayList<EditorState>();

	private DiagramContainer container;

	private boolean created;

	public ModelPage(EditorPage descriptor, ModelRepository2 repository, ModelElement3 modelElement, Context2 context) {
		super(descriptor, repository, modelElement);
		this.descriptor = descriptor;
		this.modelElement = modelElement;
		this.context = context;
		setName(getPageName());
		setLayout(new GridBagLayout());
	}

	/** The elements the page's view was opened with. */
	public Context2 getContext() {
		return context;
	}

	/** Two names are equal when both are null or they are equal, case ignored. */
	public static boolean areEqual(String a, String b) {
		return a == null ? b == null : a.equalsIgnoreCase(b);
	}

	/** The page's name: its tab title, else (a group) its label, else the property it edits. */
	public String getPageName() {
		String name = descriptor.getTabTitle();
		if (name == null) {
			name = descriptor.getLabel();
		}
		return name != null ? name : descriptor.getPropertyName();
	}

	/** The names of the pages that hold this one and its own, joined by '/'. */
	public String getPath() {
		ModelPage parent = getParentPage();
		return parent != null ? parent.getPath() + "/" + getPageName() : getPageName();
	}

	/** The page this group sits in, or null for a top page. */
	public ModelPage getParentPage() {
		for (Component c = getParent(); c != null; c = c.getParent()) {
			if (c instanceof ModelPage) {
				return (ModelPage) c;
			}
		}
		return null;
	}

	public void setContainer(DiagramContainer container) {
		this.container = container;
	}

	/** The host or wizard the page was put in; a group has none of its own. */
	public DiagramContainer getDiagramContainer() {
		return container;
	}

	/** A top page builds its editors only when it is prepared; a group builds them at once. */
	public boolean isDeferred() {
		return descriptor.getParentPage() == null;
	}

	/** Builds the page's editors and groups, once, and loads them from the element. */
	public void createContents() {
		if (!created) {
			created = true;
			initialize(descriptor, repository, modelElement);
			loadValues();
		}
	}

	/** Adds an editor for each child of the description, in its grid cell, with its label. */
	protected void initialize(EditorPage page, ModelRepository2 repository, ModelElement3 element) {
		PaneFactory factory = PaneFactory.getInstance();
		int row = 0;
		for (PropertyEditor child : page.getChildren()) {
			EditorState editor = child instanceof EditorPage
					? factory.createContainer((EditorPage) child, repository, element, context)
					: factory.createEditor(child, repository, element);
			if (editor == null) {
				continue;
			}
			if (editor instanceof ModelPage) {
				// A group is built with the page that holds it.
				((ModelPage) editor).createContents();
			}
			GridBagConstraints constraints = child.getConstraints();
			if (constraints == null) {
				constraints = new GridBagConstraints(1, row, 1, 1, 1.0, 0.0, GridBagConstraints.WEST,
						GridBagConstraints.HORIZONTAL, new Insets(2, 2, 2, 2), 0, 0);
				if (child.getLabel() != null && !(child instanceof EditorPage)) {
					JLabel label = new JLabel(child.getLabel());
					label.setDisplayedMnemonic(child.getMnemonic());
					label.setLabelFor(editor);
					add(label, new GridBagConstraints(0, row, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
							GridBagConstraints.NONE, new Insets(2, 2, 2, 2), 0, 0));
				}
			}
			row++;
			add(editor, constraints);
			editors.add(editor);
		}
	}

	/** Builds a deferred page before it is first shown. */
	public void prepare() {
		createContents();
	}

	/** The page's tab was opened: it is built if need be; what was typed on it stays until applied or reverted. */
	public void activate() {
		prepare();
	}

	@Override
	public void refresh() {
		if (created) {
			loadValues();
		}
	}

	/** Puts the page back to the element's stored values, dropping what was changed on it. */
	protected void revert() {
		loadValues();
	}

	/** Loads each editor from the element. */
	protected void loadValues() {
		for (EditorState editor : editors) {
			editor.refresh();
		}
	}

	/** The editor of that property on this page or its groups; a path "group/property" goes down. */
	public EditorState findItem(String id) {
		if (id == null) {
			return null;
		}
		int slash = id.indexOf('/');
		String head = slash < 0 ? id : id.substring(0, slash);
		for (EditorState editor : editors) {
			boolean group = editor instanceof ModelPage && head.equals(((ModelPage) editor).getPageName());
			if (slash < 0 && (group || head.equals(editor.metaData.getPropertyName()))) {
				return editor;
			}
			if (slash >= 0 && group) {
				return ((ModelPage) editor).findItem(id.substring(slash + 1));
			}
		}
		return null;
	}

	/** The editor of that property anywhere on the page, its groups included. */
	public EditorState findEditor(String propertyName) {
		for (EditorState editor : editors) {
			if (propertyName.equals(editor.metaData.getPropertyName())) {
				return editor;
			}
			if (editor instanceof ModelPage) {
				EditorState found = ((ModelPage) editor).findEditor(propertyName);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	@Override
	public boolean isModified() {
		for (EditorState editor : editors) {
			if (editor.isModified()) {
				return true;
			}
		}
		return false;
	}

	/** Writes the changed editors to the model. */
	@Override
	public void applyChanges(ForwardingNotifier notifier) {
		for (EditorState editor : editors) {
			if (editor.isModified()) {
				editor.apply(notifier);
			}
		}
	}

	@Override
	public boolean validate(Context context) {
		boolean valid = true;
		for (EditorState editor : editors) {
			valid &= editor.validate(context);
		}
		return valid;
	}

	/** Checks the editors' input; the faults are collected and dropped. */
	public boolean validateValues() {
		return validate(new Context());
	}

	/** The page shows the element without letting it be changed. */
	public void setReadOnly() {
		for (EditorState editor : editors) {
			editor.setEnabled(false);
		}
	}

	/** The page lets the element be edited only as far as it may be: locked or read-only otherwise. */
	protected void updateEditState() {
		if (!modelElement.canModify()) {
			if (modelElement.isElementLocked()) {
				setLocked();
			} else {
				setReadOnly();
			}
		}
	}

	/** The element is locked by another user: as read-only. */
	public void setLocked() {
		setReadOnly();
	}
}
