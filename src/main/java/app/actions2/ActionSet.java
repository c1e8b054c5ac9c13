package app.actions2;

import javax.swing.Action;
import javax.swing.Icon;

import app.editor.ui.ActionCondition;
import app.editor.ui.GuardedActionItem;
import app.editor.ui.RichTextToolBar;
import app.editor.ui.TextBlock;
import app.text.BasePanel;
import app2.actions.SelectAllAction;
import app2.actions.CopyAction;
import app2.actions.CreatingUseCase;
import app2.actions.DeleteAction;
import app2.actions.CutAction;
import app2.actions.PasteAction;
import app.html.HtmlSanitizer;
import app.project.Project2;

/**
 * Builds the menu actions for a panel and remembers which one was chosen last, so a button icon
 * can reflect it.
 */
public class ActionSet
{
	// the context we process commands for
	private final BasePanel context;
	
	// the owning action manager
	private final ActionCondition owner;
		
	// actions we support
	private final PasteAction pasteAction;
	private final CopyAction copyAction;
	private final SelectAllAction selectAllAction;
	private final DeleteAction deleteAction;
	private final CutAction cutAction;
	
	// the current selected menu item (if any)
	private Action currentAction = null;
	
	// the control whose icon should reflect the selected menu item
	private IconTarget iconTarget;
	
	/**
	 * creates an ActionSet to handle the given context and owner.
	 * the copy action is only created when a project is given.
	 */
	public ActionSet(BasePanel context, Project2 project, HtmlSanitizer directories, ActionCondition owner)
	{
		this.context = context;
		this.owner = owner;
		this.pasteAction = new PasteAction(context);
		this.pasteAction.putValue(Action.SMALL_ICON, RichTextToolBar.PASTE_ICON);
		if (project != null)
		{
			// Created only when a project is given; otherwise the copy entry is left out of every
			// menu.
			this.copyAction = new CopyAction(context, new TextBlock(), directories);
			this.copyAction.putValue(Action.SMALL_ICON, RichTextToolBar.COPY_ICON);
		}
		else this.copyAction = null;
		this.selectAllAction = new SelectAllAction(context);
		this.selectAllAction.putValue(Action.SMALL_ICON, RichTextToolBar.ZOOM_ICON);
		this.deleteAction = new DeleteAction(context);
		this.deleteAction.putValue(Action.SMALL_ICON, RichTextToolBar.HIGHLIGHT_ICON);
		this.cutAction = new CutAction(context);
		this.cutAction.putValue(Action.SMALL_ICON, RichTextToolBar.CUT_ICON);
	}
	
	/**
	 * builds the menu actions for the context of this action
	 * set and returns them in an array; null entries mark separators.
	 */
	private Action[] buildActions()
	{
		java.util.Collection actions = new java.util.ArrayList();
		actions.add(new GuardedActionItem(context.getRootPanel(), pasteAction, owner));
		if (copyAction != null) actions.add(new GuardedActionItem(context.getRootPanel(), copyAction, owner));
		
		CreatingUseCase currentUseCase = context.creatingUseCase();
		// Select all, delete and cut are offered only while a use case is being created; delete
		// additionally needs the use case to accept this context.
		if (currentUseCase != null)
		{
			// A null entry is turned into a separator by the sink in populate.
			actions.add(null); // separator
			actions.add(new GuardedActionItem(context.getRootPanel(), selectAllAction, owner));
			if (currentUseCase.accepts(context))
				actions.add(new GuardedActionItem(context.getRootPanel(), deleteAction, owner));
			actions.add(new GuardedActionItem(context.getRootPanel(), cutAction, owner));
		}		
		
		Action[] newactions = new Action[actions.size()];
		actions.toArray(newactions);
		
		// forget the previously selected action if it is not part of the current set
		if (currentAction != null && !actions.contains(currentAction))
			currentAction = null;
		
		return newactions;
	}
	
	/**
	 * Sets the current menu item (identified by its associated action)
	 * and makes sure the IconTarget is updated to reflect it.
	 */
	public void setCurrentAction(Action action)
	{
		this.currentAction = action;
		IconTarget target = iconTarget;
		if (target != null)
		{
			// With no current action, the icon falls back to the print icon.
			if (action != null) target.setIcon2((Icon)action.getValue(Action.SMALL_ICON));
			else target.setIcon2(RichTextToolBar.PRINT_ICON);
		}
	}
	
	/**
	 * returns the most recently selected action
	 */
	public Action getCurrentAction()
	{
		return currentAction;
	}
	
	/**
	 * sets the control whose icon should be updated to reflect the
	 * current menu command (ie the last selected entry from the menu)
	 * @param target
	 */
	public void setIconTarget(IconTarget target)
	{
		iconTarget = target;
		if (target != null)
		{
			// Applies the current selection at once, so a target attached late still shows the
			// right icon.
			Action action = getCurrentAction();
			if (action != null)
				target.setIcon2((Icon)action.getValue(Action.SMALL_ICON));
			else target.setIcon2(RichTextToolBar.PRINT_ICON);
		}
	}
        
	/**
	 * populates the given sink with the menu items from this set of actions
	 */
	public void populate(ActionSink sink)
	{
		Action[] actions = buildActions();
		// Guards against a null array; buildActions as shown always returns one.
		int count = actions == null ? 0 : actions.length;
		for (int idx=0; idx<count; idx++)
		{
			Action action = actions[idx];
			if (action == null)
				sink.addSeparator();
			else sink.addAction(action);
		}		
	}
}
