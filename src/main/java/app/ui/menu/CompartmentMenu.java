/*
 * Builds the compartment menu for a value type shape. It has Show All and Hide All items that set
 * both compartments on every matching diagram element. It has operations and properties submenus
 * that fill themselves on first opening, plus an Add submenu for modifiable elements. The Add path
 * runs through createAttributeElement, which asks for a type in a modal dialog and creates a typed
 * attribute as one undoable edit. attachModelElement then links that attribute to the shape.
 */
package app.ui.menu;

import app.project.Project2;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import app.access.AccessControl;
import app.dialog.ModelElementSelectDialog;
import app.undo.ChangeEvent2;
import app.undo.CompoundEdit;
import app.altalix.Icons;
import app.i18n.LanguageManager;
import app.model.AssociationEnd3;
import app.model.ModelElement3;
import app.project.IconProvider;
import app.undo4.UndoManager2;
import app.dialog.DialogWindow;

public class CompartmentMenu extends AbstractMenuBuilder
{
	@Override
	protected final boolean buildMenu(JMenu editMenu, String menuName)
	{
		LanguageManager lm = LanguageManager.getInstance();

		// Both items use ShowAllCompartmentsAction. Only the option object decides whether both
		// compartments get 1 (show) or 2 (hide).
		addCompartmentItem(new ShowAllCompartmentsOption(this), editMenu, menuName, lm);
		addCompartmentItem(new HideAllCompartmentsOption(this), editMenu, menuName, lm);
		editMenu.addSeparator();
		addCompartmentSubmenu(new ValueTypeOperationsOption(this), editMenu, menuName, lm);
		addCompartmentSubmenu(new ValueTypePropertiesOption(this), editMenu, menuName, lm);
		// The base menu entries come after the compartment entries.
		super.buildMenu(editMenu, menuName);
		return true;
	}

	private void addCompartmentItem(CompartmentOption options, JMenu editMenu, String menuName, LanguageManager lm)
	{
		String actionName = options.getActionName();
		JMenuItem item = createMenuItem(actionName, menuName, lm.translate(options.getLabel()), null);
		editMenu.add(item);
		// The action is looked up under the same name the item was created with, so clicking the
		// item runs this action.
		getAction(actionName).setAction(new ShowAllCompartmentsAction(this, options));
	}

	private void addCompartmentSubmenu(ValueTypeCompartmentOption options, JMenu editMenu, String menuName, LanguageManager lm)
	{
		JMenu vtMenu = createMenu(options.getActionName(), menuName, lm.translate(options.getLabel()));
		vtMenu.setIcon(Icons.MENU_ICON);
		editMenu.add(vtMenu);
		// The submenu's items are created by CompartmentMenuListener on first opening, not here.
		vtMenu.addMenuListener(new CompartmentMenuListener(this, options, menuName));
	}

	public CompartmentMenu(ApplicationContext p_project) throws Exception
	{
		super(p_project);
	}

	/**
	 * Attaches the created element as a child of the shape and then refreshes the shape. It is
	 * called directly or through AddValuePropertyRunnable.
	 */
	void attachModelElement(ModelElement3 modelElement)
	{
		m_element.attachChild("yStEdClsMb", modelElement);
		m_element.refresh("4IgRmUd4RdMb");
	}

	@Override
	protected void populateMenu(ModelElement3 p_me)
	{
		// The Add submenu is offered only when the underlying model element can be modified. The
		// base class entries are added either way.
		if (m_element.getModelElement().canModify())
		{
			LanguageManager lm = LanguageManager.getInstance();
			JMenu menu = createMenu("add", null, lm.translate("Add"));
			menu.setIcon(Icons.MENU_ICON);
			add(menu);
			menu.addMenuListener(new AddMenuListener(this));
		}
		super.populateMenu(p_me);
	}

	/**
	 * Returns null when editing is not allowed or the dialog yields no single selection. Otherwise
	 * it returns the new attribute, already added to the parent.
	 */
	ModelElement3 createAttributeElement(String stereotypeName)
	{
		ModelElement3 attr = null;
		if (AccessControl.canEdit(m_element))
		{
			ModelElement3 type = selectModelElement(stereotypeName);
			if (type != null)
			{
				CompoundEdit undoRedoOperation = new CompoundEdit();
				// Creation, parenting, typing and undo registration all sit between begin and end,
				// so they form one compound step.
				undoRedoOperation.begin(0);
				ModelElement3 parent = m_element.getModelElement();
				attr = parent.getModelRepository().createElement(
					"Attribute", true);
				parent.addChild(attr);
				// The chosen type is set only when the created element is an AssociationEnd3.
				if (attr instanceof AssociationEnd3)
				{
					((AssociationEnd3)attr).setType(type);
				}
				UndoManager2 undoManager = UndoManager2.getCurrent();
				// Without a current undo manager the attribute is still created, but no change
				// event is remembered.
				if (undoManager != null)
				{
					undoManager.remember(new ChangeEvent2(attr, true));
				}
				undoRedoOperation.end();
			}
		}
		return attr;
	}

	/**
	 * Opens a modal selection dialog limited to one stereotype and returns the picked element.
	 * Cancel, an empty selection or several selected elements all give null.
	 */
	private ModelElement3 selectModelElement(String stereotypeId)
	{
		LanguageManager lm = LanguageManager.getInstance();
		String title = lm.formatOne("Select {0} as Type", IconProvider
			.getInstance().translate(stereotypeId));
		// The dialog expects an array of stereotype ids; here it holds exactly one.
		String[] stereotypeIds = new String[1];
		stereotypeIds[0] = stereotypeId;
		ModelElementSelectDialog selectDlg =
			new ModelElementSelectDialog(title, false,
			m_element.getModelElement().getModelRepository(), stereotypeIds, null,
																				   false, false, true, false);
		// The dialog is parented to the root window of the component that invoked this menu.
		DialogWindow dlg = DialogWindow.open(SwingUtilities.getRoot(
			this.getInvoker()), true);
		dlg.add(selectDlg);
		ModelElement3 selectedElement = null;
		if (dlg.showModal() == DialogWindow.OK)
		{
			ModelElement3[] selection = selectDlg.getSelectedElements();
			// Exactly one element must be selected; a selection of two or more is treated like
			// cancel.
			if (selection != null && selection.length == 1)
			{
				selectedElement = selection[0];
			}
		}
		return selectedElement;
	}
}
