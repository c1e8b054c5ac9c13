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

/**
 * Submenu listing the element's visible external references, followed by fixed add and edit items
 * that open the References page of the element's view.
 */
public class ReferencesMenu extends JMenu {
	BaseTreeView view;

	/**
	 * The diagram element is assigned after buildItems has run, which works because building never
	 * reads it.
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
		ModelElementCollection compositemodelelement = model
				.getModelPropertyAsCompositeMetaModelElementCollection("references");
		// Elements with no references collection show only the fixed items.
		if (compositemodelelement != null) {
			Iterator iterator = compositemodelelement
					.metaModelElementIterator("Reference");
			// The loop body is empty because each item is added in the update clause.
			for (; iterator.hasNext(); addReferenceItem(
					(ExternalReference) iterator.next(), model))
				;
		}
		// The separator is added only if at least one reference item was added, so the menu never
		// starts with one.
		if (getMenuComponentCount() > 0)
			addSeparator();
		JMenuItem jmenuitem = new JMenuItem(languagemanager
				.translate("Add File..."));
		jmenuitem.setIcon(IconLoader
				.load("icons/toolbar/AddFile.png"));
		jmenuitem.addActionListener(new AddFileListener(this));
		add(jmenuitem);
		JMenuItem jmenuitem1 = new JMenuItem(languagemanager
				.translate("Add Folder..."));
		jmenuitem1
				.setIcon(IconLoader
						.load("icons/toolbar/AddFolder.png"));
		jmenuitem1.addActionListener(new AddFolderListener(this));
		add(jmenuitem1);
		JMenuItem jmenuitem2 = new JMenuItem(languagemanager
				.translate("Add URL..."));
		jmenuitem2.setIcon(IconLoader
				.load("icons/toolbar/AddHTMLLink.png"));
		jmenuitem2.addActionListener(new AddUrlListener(this));
		add(jmenuitem2);
		JMenuItem jmenuitem3 = new JMenuItem(languagemanager
				.translate("Add Diagram..."));
		jmenuitem3.setIcon(IconLoader
				.load("icons/JALTATOR/diagram/AddDiagram.png"));
		jmenuitem3.addActionListener(new AddDiagramListener(this));
		add(jmenuitem3);
		JMenuItem jmenuitem4 = new JMenuItem(languagemanager.translate
				("Add Shape..."));
		jmenuitem4.setIcon(IconLoader.load("icons/JALTATOR/diagram/AddShape.png"));
		jmenuitem4.addActionListener(new AddShapeListener(this));
		add(jmenuitem4);
		JMenuItem jmenuitem5 = new JMenuItem(languagemanager
				.translate("Add Model Element..."));
		jmenuitem5
				.setIcon(IconLoader
						.load("icons/JALTATOR/diagram/AddGenericModel.png"));
		jmenuitem5.addActionListener(new AddModelElementListener(this));
		add(jmenuitem5);
		addSeparator();
		JMenuItem jmenuitem6 = new JMenuItem(languagemanager
				.translate("Edit References..."));
		jmenuitem6
				.setIcon(IconLoader
						.load("icons/toolbar/ShortCut.png"));
		jmenuitem6.addActionListener(new EditReferencesListener(this));
		add(jmenuitem6);
	}

	private void addReferenceItem(ExternalReference externalreference,
			ModelElement3 modelelement) {
		// Null entries are skipped silently.
		if (externalreference != null) {
			int i = externalreference.getModelPropertyAsInt("type");
			String s = externalreference.getModelPropertyAsString("url");
			// References the Dispatcher reports as not visible for this element get no item.
			if (ReferenceDispatcher.getInstance().isVisible(externalreference, modelelement)) {
				JMenuItem jmenuitem = new JMenuItem();
				jmenuitem.setText(ReferenceDispatcher.getInstance().getLabel(externalreference));
				jmenuitem.setIcon(ReferenceDispatcher.getInstance().getIcon(
						externalreference));
				jmenuitem.addActionListener(new ReferenceItemListener(this,
						externalreference));
				add(jmenuitem);
			}
		}
	}

	/**
	 * i selects the page action: 0 file, 1 URL, 2 diagram, 3 folder, 4 shape, 5 model element. Any
	 * other value, such as -1, only opens the page.
	 */
	final void runReferenceAction(int i) {
		ElementWindowManager elementwindowmanager = ElementWindowManager
				.getInstance();
		DiagramView2 diagramview = elementwindowmanager
				.createView(view.getModelTarget().getRepository(), model, (Context2) null);
		if (diagramview != null) {
			ComponentHost componenthost = diagramview.getComponentHost();
			// Lets the opened view target the diagram element when the menu was built with one.
			if (owner != null)
				componenthost.setDiagramElement(owner);
			// Stored for the runnable. invokeLater defers it until after showViewAt below, and the
			// runnable clears it.
			referenceState = componenthost.findItem("References");
			SwingUtilities.invokeLater(new ReferenceActionRunnable(this, i));
		}
		elementwindowmanager.showView(diagramview, SwingUtilities
				.getRoot(view), null, "References", null, false);
	}

	private ModelElement3 model;
	ModelPage referenceState;
	private DiagramElement owner;
}
