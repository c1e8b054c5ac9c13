package app.actions.popup;

import com.intellij.openapi.actionSystem.Anchor;
import com.intellij.openapi.actionSystem.DefaultActionGroup;
import com.intellij.openapi.actionSystem.IdeActions;
import com.intellij.openapi.actionSystem.Separator;

import app.menu.main.MainMenuGroup;
import app.dalvatro.ContextualTask;
import app.util.Logger;

/**
 * Installs/removes the main menu in the IDE's project view and editor popup menus.
 */
public class PopupMenuInstaller extends ContextualTask {
	/**
	 * Kept so stop can remove exactly the groups that start added.
	 */
	private DefaultActionGroup projectPopupGroup = null;
	private DefaultActionGroup editorPopupGroup = null;
	private Separator projectPopupSeparator = null;
	private Separator editorPopupSeparator = null;
	
	/**
	 * Loads the main menu into the Project and Editor Popup Menus, which appear on right-click.
	 */
	@Override
	public void start() {
		DefaultActionGroup group = getContext().getActionGroup(IdeActions.GROUP_PROJECT_VIEW_POPUP);
		if (group != null) {
			// Each popup gets its own group instance, so removing one leaves the other intact.
			this.projectPopupGroup = (new MainMenuGroup()).createGroup(getContext());
			getContext().addAction(group, this.projectPopupGroup, Anchor.AFTER,
					"EditSource");
			//add a separator
			this.projectPopupSeparator = new Separator();
			getContext().addAction(group, this.projectPopupSeparator, Anchor.AFTER,
					"EditSource");
		}
		group = getContext().getActionGroup(IdeActions.GROUP_EDITOR_POPUP);
		if (group != null) {
			this.editorPopupGroup = (new MainMenuGroup()).createGroup(getContext());
			getContext().addAction(group, this.editorPopupGroup, Anchor.AFTER,
					"CutCopyPasteGroup");
			this.editorPopupSeparator = new Separator();
			getContext().addAction(group, this.editorPopupSeparator, Anchor.AFTER,
					"CutCopyPasteGroup");
		}
		Logger.log("Loading PopupMenu Completed");
	}
	
	/**
	 * Removes the main menu from the Project and Editor Popup Menus.
	 */
	@Override
	public void stop() {
		DefaultActionGroup group = getContext().getActionGroup(IdeActions.GROUP_PROJECT_VIEW_POPUP);
		if (group != null) {
			// Both the group and the separator added by start are removed.
			group.remove(this.projectPopupGroup);
			group.remove(this.projectPopupSeparator);
		}
		// The editor popup is looked up by its literal id here, while start uses the constant.
		group = getContext().getActionGroup("EditorPopupMenu");
		if (group != null) {
			group.remove(this.editorPopupGroup);
			group.remove(this.editorPopupSeparator);
		}
		Logger.log("Unloading PopupMenu Completed");
	}
}
