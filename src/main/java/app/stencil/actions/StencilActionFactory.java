/*
 * Builds the menu actions for gallery stencils and categories, and supplies the confirmation and
 * rename dialogs those actions call back into. Each action keeps this factory as its owner and
 * reaches the model, its view and the change handler through package fields. createActions and
 * createCategoryMenu return null when the model or handler is missing. The dialogs are parented to
 * the root of the view's component.
 */
package app.stencil.actions;

import java.awt.Component;

import javax.swing.Action;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import app.connector.DiagramContext;
import app.connector.ModelChangeListener;
import app.diagram.target.Folder;
import app.diagram.target.Item;
import app.gallery.TruncatedLabel;
import app.i18n.LanguageManager;
import app.dropdown.OptionDialog;
import app.util.Logger;
import svg.paint.SvgImage;

/** 
 * 
 * <code>StencilActionFactory.java</code>
 * 
 * Action factory pattern，修改或者重新触发编辑 Gallery中的图形元素的各种类型操作，主要包括 Stencil 和 Category ，
 * </br>
 */

public class StencilActionFactory
{

	DiagramContext model;

	final ModelChangeListener handler;

	public StencilActionFactory(final DiagramContext model, final ModelChangeListener aHandler)
	{
		this.model = model;
		handler = aHandler;
	}

	protected Component getRootComponent()
	{
		// Dialogs are parented to the top-level container of the model's view component.
		return SwingUtilities.getRoot(model.getView().getComponent());
	}

	/**
	 * 
	 * @return 2 when no label is given, 1 otherwise
	 */
	public int modeFor(final TruncatedLabel comp)
	{
		// Mode 2 matches neither case in createActions, so when no stencil is given that call
		// returns null.
		return comp == null ? 2 : 1;
	}

	/**
	 * Implementation of the factory method.
	 * 
	 * @param mode 0 for the editor menu, 1 for the edit menu; only used when no stencil is given.
	 */
	public Action[] createActions(final Folder category, final Item aStencil, final int mode,
			final Action actRestore)
	{
		if (model == null || handler == null)
		{
			return null;
		}
		// A stencil whose document is not an SvgImage gets no actions at all.
		if (aStencil != null && aStencil.getDocument() instanceof SvgImage == false)
		{
			Logger.debug("not svg model , can not edit , aStencil : " + aStencil.getFileName());
			return null;
		}

		if (aStencil == null)
		{
			// With no stencil, mode 0 gives the editor and refresh menu, mode 1 gives the
			// add-stencil menu, and any other mode falls through to null.
			switch (mode)
			{
				case 0:
					return createStencilMenu(category, aStencil);
				case 1:
					return createEditMenu(category, aStencil, actRestore);
			}
		}
		else
		{
			return createEditMenu(category, aStencil, actRestore);
		}

		return null;
	}

	private Action[] createStencilMenu(final Folder aCategory, final Item aStencil)
	{
		Action actEditor = new OpenEditorAction(this, "Open Shape Editor...", aCategory);
		Action actRefresh = new RefreshAction(this, "Refresh");
		return new Action[] { actEditor, actRefresh };
	}

	private Action[] createDebugMenu(final Folder aCategory, final Item aStencil)
	{
		if (!Logger.isDebug())
		{
			return null;
		}
		Action aCategoryAction = new DebugStencilAction(this, "debug Stencil", aStencil);
		Action aStencilAction = new DebugCategoryAction(this, "debug Category", aCategory);
		return new Action[] { aCategoryAction, aStencilAction };
	}

	private Action[] createEditMenu(final Folder aCategory, final Item aStencil, final Action actRestore)
	{
		if (aStencil == null)
		{
			return new Action[] { new AddStencilAction(this, aCategory) };
		}
		else
		{
			// The delete action hands actRestore to confirmDelete. A non-null actRestore brings up
			// the three-choice category dialog, and a null one brings up the two-choice stencil
			// dialog.
			return new Action[] { new EditStencilAction(this, "Edit...", aStencil),
					new DeleteStencilAction(this, "Delete...", aStencil, actRestore),
					new RenameStencilAction(this, "Rename...", aStencil) };
		}
	}

	/**
	 * aParent chooses the dialog. When it is null, the stencil dialog is shown and result 0 means
	 * Delete. Otherwise the category dialog is shown, where 0 means Close and 1 means Delete. Any
	 * other result is Cancel.
	 */
	protected ConfirmResult confirmDelete(String aName, final Action aParent)
	{
		if (aName == null)
		{
			aName = "";
		}
		LanguageManager aLanguageManager = LanguageManager.getInstance();
		OptionDialog dialog = null;
		String title = aLanguageManager.translate("Delete");
		if (aParent == null)
		{
			String aInfomation = aLanguageManager
					.formatOne(
							"After you delete stencil \"{0}\" it will not be able to add back,\nand all shapes created under this stencil cannot be rendered anymore.\n\nAre you sure you want to delete?",
							aName);
			dialog = new DeleteStencilDialog(this, 2, title, aInfomation, -2, -1);
			dialog.setOwner(getRootComponent());
			int n = dialog.showDialog();
			if (0 == n)
			{
				return ConfirmResult.Delete;
			}
			else
			{
				return ConfirmResult.Cancel;
			}
		}
		else
		{
			String aInfomation = aLanguageManager
					.formatOne(
							"After you delete category \"{0}\" it will not be able to add back,\nand all shapes created under this category cannot be rendered anymore.\n\nDo you want to close instead?",
							aName);
			dialog = new DeleteCategoryDialog(this, 2, title, aInfomation, -2, -1);
			dialog.setOwner(getRootComponent());
			int n = dialog.showDialog();
			if (0 == n)
			{
				return ConfirmResult.Close;
			}
			else if (1 == n)
			{
				return ConfirmResult.Delete;
			}
			else
			{
				return ConfirmResult.Cancel;
			}
		}
	}

	protected String askNewName(final String aHint)
	{
		// Returns the typed text, or null if the dialog is cancelled. aHint fills the field at the
		// start.
		return JOptionPane.showInputDialog(getRootComponent(), "Input a new Name", aHint);
	}

	/**
	 * Returns the priority of this factory.
	 */
	public int getPriority()
	{
		return 1;
	}

	/**
	 * Category menus ignore mode. actRestore becomes the delete action's delegate, and when it is
	 * non-null, confirmDelete offers the close-instead choice.
	 */
	public Action[] createCategoryMenu(final Folder aCategory, final int mode, final Action actRestore)
	{
		if (model == null || handler == null)
		{
			return null;
		}
		if (aCategory == null)
		{
			return null;
		}
		else
		{
			return new Action[] { new AddCategoryAction(this, "Add", aCategory),
					new DeleteCategoryAction(this, "Delete", aCategory, actRestore),
					new RenameCategoryAction(this, "Rename", aCategory) };
		}
	}
}
