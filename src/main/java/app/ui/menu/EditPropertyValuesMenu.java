/*
 * Model element menu that adds an Open Test Plans item when a platform flag is on. It gives
 * subclasses editPropertyValues, which opens the element's existing view within one compound edit.
 */
package app.ui.menu;

import app.project.Project2;
import java.awt.Component;

import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import app.command.CreateCommand;
import app.config2.PlatformFlags;
import app.diagram.DiagramElement;
import app.undo.CompoundEdit;
import app.altalix.Icons;
import app.i18n.LanguageManager;
import app.model.ModelElement3;
import app.popup.ModelPopupMenuProcessor;
import app.dependents.DiagramView2;
import app.dependents.ElementWindowManager;

public class EditPropertyValuesMenu extends AbstractMenuBuilder
{
	public EditPropertyValuesMenu(ApplicationContext p_context) throws Exception
	{
		super(p_context);
	}

	@Override
	protected boolean buildMenuItems(ModelPopupMenuProcessor p_processor, ModelElement3 p_me, DiagramElement p_de, LanguageManager lm)
	{
		// Base items are built first, so Open Test Plans comes after them.
		super.buildMenuItems(p_processor, p_me, p_de, lm);

		// With the flag off only the base items appear; true is returned either way.
		if (PlatformFlags.enabledFV)
		{
			JMenuItem item = createMenuItem("TestPlans", null, lm.translate("Open Test Plans..."), Icons.MENU_ICON);
			add(item);
			getAction("TestPlans").setAction(new OpenTestPlansAction(this, p_me));
		}
		return true;
	}

	/**
	 * Does nothing when the window manager finds no view for the element.
	 */
	protected final void editPropertyValues(ModelElement3 me, String undoRedoPresentationName)
	{
		Component parent = SwingUtilities.getRoot(getInvoker());
		ElementWindowManager manager = ElementWindowManager.getInstance();
		DiagramView2 view = manager.findView(me, null);
		if (view != null)
		{
			CompoundEdit ce = new CompoundEdit();
			// The create command is added before begin, so the controller update and view opening
			// belong to this edit.
			ce.add(new CreateCommand(getModelElement(), "Edit Property Values", 0));
			ce.begin(0);
			// The view's controller is pointed at this menu's model element before the view opens
			// with the given undo/redo name.
			view.getDiagramController().setElement(getModelElement());
			manager.openView(view, parent, null, undoRedoPresentationName, null, false);
			ce.end();
		}
	}

}
