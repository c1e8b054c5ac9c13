/*
 * Submenu listing an element's external references and offering actions to add or edit them.
 * Construction reads the element's "references" collection, adds one item per reference that
 * ReferenceDispatcher reports visible, then the fixed add and edit items; each add listener calls
 * runReferenceAction with its own index. runReferenceAction opens the element's editor on its
 * References page and, when a view was created, stores that page in referenceState and queues a
 * ReferenceActionRunnable, which calls the matching add method on it and then clears the field.
 */
package app.ui.menu2;

import java.util.Iterator;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelRepository2;
import app.model.ExternalReference;
import app.dependents.ComponentHost;
import app.dependents.ElementWindowManager;
import app.dependents.DiagramView2;
import app.dependents.ModelPage;
import app.dependents.Context2;
import app.diagram.DiagramElement;
import app.i18n.LanguageManager;
import app.references.ReferenceDispatcher;
import app.altalix.IconLoader;
import app.icons.MenuIcons;
import app.galriza.BaseTreeView;

public class ReferencesMenu extends JMenu {
	/**
	 * Tree the menu was built for; ReferenceItemListener uses it to open a reference, and
	 * runReferenceAction takes the repository and the parent window from it.
	 */
	BaseTreeView view;

	/**
	 * The diagram element is set after the delegated constructor has built the items; only
	 * runReferenceAction reads it later.
	 */
	public ReferencesMenu(ModelElement3 modelelement,
			DiagramElement diagramelement, BaseTreeView basetreeview) {
		this(modelelement, basetreeview);
		owner = diagramelement;
	}

	public ReferencesMenu(ModelElement3 modelelement, BaseTreeView basetreeview) {
		model = modelelement;
		view = basetreeview;
		buildItems();
	}

	private void buildItems() {
		LanguageManager languagemanager = LanguageManager.getInstance();
		setText(languagemanager.translate("References"));
		setIcon(MenuIcons.references);
		ModelElementCollection references = model
				.getModelPropertyAsCompositeMetaModelElementCollection("references");
		// A null collection adds no reference items; the add and edit items are built either way.
		if (references != null) {
			Iterator iterator = references
					.metaModelElementIterator("Reference");
			// The body is empty: the update clause adds an item for each entry the iterator yields
			// for the "Reference" type.
			for (; iterator.hasNext(); addReferenceItem(
					(ExternalReference) iterator.next(), model))
				;
		}
		// The separator is added only when at least one reference item exists, so the menu never
		// starts with one.
		if (getMenuComponentCount() > 0)
			addSeparator();
		JMenuItem addFileItem = new JMenuItem(languagemanager
				.translate("Add File..."));
		addFileItem.setIcon(IconLoader
				.load("icons/toolbar/AddFile.png"));
		addFileItem.addActionListener(new AddFileListener(this));
		add(addFileItem);
		JMenuItem addFolderItem = new JMenuItem(languagemanager
				.translate("Add Folder..."));
		addFolderItem
				.setIcon(IconLoader
						.load("icons/toolbar/AddFolder.png"));
		addFolderItem.addActionListener(new AddFolderListener(this));
		add(addFolderItem);
		JMenuItem addUrlItem = new JMenuItem(languagemanager
				.translate("Add URL..."));
		addUrlItem.setIcon(IconLoader
				.load("icons/toolbar/AddHTMLLink.png"));
		addUrlItem.addActionListener(new AddUrlListener(this));
		add(addUrlItem);
		JMenuItem addDiagramItem = new JMenuItem(languagemanager
				.translate("Add Diagram..."));
		addDiagramItem.setIcon(IconLoader
				.load("icons/JALTATOR/diagram/AddDiagram.png"));
		addDiagramItem.addActionListener(new AddDiagramListener(this));
		add(addDiagramItem);
		JMenuItem addShapeItem = new JMenuItem(languagemanager.translate
				("Add Shape..."));
		addShapeItem.setIcon(IconLoader.load("icons/JALTATOR/diagram/AddShape.png"));
		addShapeItem.addActionListener(new AddShapeListener(this));
		add(addShapeItem);
		JMenuItem addModelElementItem = new JMenuItem(languagemanager
				.translate("Add Model Element..."));
		addModelElementItem
				.setIcon(IconLoader
						.load("icons/JALTATOR/diagram/AddGenericModel.png"));
		addModelElementItem.addActionListener(new AddModelElementListener(this));
		add(addModelElementItem);
		addSeparator();
		JMenuItem editReferencesItem = new JMenuItem(languagemanager
				.translate("Edit References..."));
		editReferencesItem
				.setIcon(IconLoader
						.load("icons/toolbar/ShortCut.png"));
		editReferencesItem.addActionListener(new EditReferencesListener(this));
		add(editReferencesItem);
	}

	private void addReferenceItem(ExternalReference externalreference,
			ModelElement3 modelelement) {
		if (externalreference != null) {
			int type = externalreference.getModelPropertyAsInt("type");
			String url = externalreference.getModelPropertyAsString("url");
			// Null references and those the dispatcher hides for this element add nothing; the
			// label and icon also come from the dispatcher.
			if (ReferenceDispatcher.getInstance().isVisible(externalreference, modelelement)) {
				JMenuItem item = new JMenuItem();
				item.setText(ReferenceDispatcher.getInstance().getLabel(externalreference));
				item.setIcon(ReferenceDispatcher.getInstance().getIcon(
						externalreference));
				item.addActionListener(new ReferenceItemListener(this,
						externalreference));
				add(item);
			}
		}
	}

	/**
	 * Index i picks the add action run later: 0 file, 1 URL, 2 diagram, 3 folder, 4 shape, 5 model
	 * element; any other value, such as -1 from Edit References, only shows the page.
	 */
	final void runReferenceAction(int i) {
		ElementWindowManager elementwindowmanager = ElementWindowManager
				.getInstance();
		DiagramView2 diagramview = elementwindowmanager
				.createView(view.getModelTarget().getRepository(), model, (Context2) null);
		// When createView returns null no runnable is queued, but showView below is still called
		// with that view.
		if (diagramview != null) {
			ComponentHost componenthost = diagramview.getComponentHost();
			if (owner != null)
				componenthost.setDiagramElement(owner);
			// The page is stored before invokeLater so the queued ReferenceActionRunnable finds it
			// on its later event.
			referenceState = componenthost.findItem("References");
			SwingUtilities.invokeLater(new ReferenceActionRunnable(this, i));
		}
		elementwindowmanager.showView(diagramview, SwingUtilities
				.getRoot(view), null, "References", null, false);
	}

	private ModelElement3 model;
	/**
	 * Shared with ReferenceActionRunnable: set here, cast there to EvneRenOps and reset to null
	 * once the action has run.
	 */
	ModelPage referenceState;
	/**
	 * Null when built without a diagram element; the component host is then not given one.
	 */
	private DiagramElement owner;
}
