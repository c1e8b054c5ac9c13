/*
 * Builds the file browser's popup menu from whatever the subclass reports about the selection,
 * read-only state, paste-only state and commit state. It also checks whether a workspace is
 * active. The edit items use the subclass's transfer handler, and the other items forward to
 * abstract actions through small listener classes.
 */
package app.filebrowser;

import java.awt.Toolkit;
import java.awt.event.ActionListener;

import javax.swing.Icon;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.TransferHandler;

import app.i18n.LanguageManager;
import app.sync2.FileOperations;
import app.sync2.TeamworkManager;
import app.bug.FileNode;
import app.project.Project2;
import app.icons.IconFactory;
import app.edit.CopyCommand;
import app2.clipboard.CopyUrlCommand;
import app.edit.CutCommand;
import app.toolbaricons.PasteIcon;
import app2.actions.AddFileAction;
import app.commands.DeleteCommand;
import app2.actions.NewFolderCommand;
import app.commands.ShowInFolderCommand;
import app2.versioning.CommitCommand;
import app.teamwork.RevertCommand;
import app.altalix.IconLoader;

public abstract class FileContextMenu extends JPopupMenu {

	private static final String FILES_FOLDER = "/files/";
	private static final String NAME_SEPARATOR = ":";

	public FileContextMenu() {
		super();
	}
	
	/** Populates the menu. */
	public void populateMenu(TeamworkManager context) {
		LanguageManager lang = LanguageManager.getInstance();
		// These states are read once, so the enabled states reflect the moment the menu is built.
		boolean enable = isSelectionEnabled();
		boolean readOnly = isReadOnly();
		
		// A read-only menu gets no Copy, Cut, Rename, Delete or path items; paste-only subclasses
		// still get Paste.
		if (!readOnly) {
			JMenuItem copy = createItemWithIcon(lang.translate("Copy"), IconFactory.getIcon(new CopyCommand()),
					TransferHandler.getCopyAction());
			copy.setTransferHandler(createTransferHandler());
			add(copy);
			copy.setEnabled(enable);
	
			JMenuItem cut = createItemWithIcon(lang.translate("Cut"), IconFactory.getIcon(new CutCommand()),
					TransferHandler.getCutAction());
			cut.setTransferHandler(createTransferHandler());
			add(cut);
			// Cut also needs an active workspace, while Copy needs only a selection.
			cut.setEnabled(enable && isWorkspaceActive());

			addPasteItem(lang);
			addSeparator();
		}
		else if(isPasteOnly()) {
			addPasteItem(lang);
			addSeparator();
		}

		// Rename, Add, New Folder, Delete, Commit and Revert appear only while a workspace is
		// active.
		if (isWorkspaceActive()) {
			if (!readOnly) {
				JMenuItem rename = createItem(lang.translate("Rename..."), "icons/toolbar/empty.gif",
						new RenameListener(this));
				add(rename);
				rename.setEnabled(enable);
			}

			// Add and New Folder are shown, not disabled, only when canAddFiles allows them.
			if (canAddFiles()) {
				JMenuItem add = createItemWithIcon(lang.translate("Add File/Folder..."), IconFactory
						.getIcon(new AddFileAction()), new AddFileListener(this));
				add(add);

				JMenuItem newFolder = createItemWithIcon(lang.translate("New Folder..."), IconFactory
						.getIcon(new NewFolderCommand()), new NewFolderListener(this));
				add(newFolder);
			}

			if (!readOnly) {
				JMenuItem del = createItemWithIcon(lang.translate("Delete"), IconFactory.getIcon(new DeleteCommand()),
						new DeleteListener(this));
				add(del);
				del.setEnabled(enable);
			}
			addSeparator();

			JMenuItem item = createItemWithIcon(lang.translate("Commit..."), IconFactory.getIcon(new CommitCommand()),
					new CommitListener(this));
			// Revert is always enabled; Commit depends on the subclass.
			item.setEnabled(canCommit());
			add(item);

			item = createItemWithIcon(lang.translate("Revert..."), IconFactory.getIcon(new RevertCommand()),
					new RevertListener(this));
			add(item);
		}

		// Show in Folder is always added, whatever the workspace and read-only state.
		JMenuItem showInFolder = createItemWithIcon(lang.translate("Show in Folder"),
				IconFactory.getIcon(new ShowInFolderCommand()), new ShowInFolderListener2(this));
		add(showInFolder);

		if (!readOnly) {
			addSeparator();
			
			
			JMenuItem copyPath = createItem(lang.translate("Copy Path"), "icons/toolbar/Copy-path.png",
					new CopyPathListener(this));
			add(copyPath);
			copyPath.setEnabled(enable);
	
			JMenuItem copyShortPath = createItem(lang.translate("Copy Short Path"), "icons/toolbar/Copy-short-path.png",
					new CopyShortPathListener(this));
			add(copyShortPath);
			copyShortPath.setEnabled(enable);
			
			// This item takes its icon from getAltIcon, unlike the other command icons.
			JMenuItem copyUrl = createItemWithIcon(lang.translate("Copy URL"), IconFactory.getAltIcon(new CopyUrlCommand()),
					new CopyUrlListener(this, context));
			add(copyUrl);
			copyUrl.setEnabled(enable);
		}
	}

	/**
	 * Subclasses return true to keep Paste in an otherwise read-only menu.
	 */
	protected boolean isPasteOnly() {
		return false;
	}

	private void addPasteItem(LanguageManager lang) {
		JMenuItem paste = createItemWithIcon(lang.translate("Paste"), IconFactory.getIcon(new PasteIcon()),
				TransferHandler.getPasteAction());
		paste.setTransferHandler(createTransferHandler());
		add(paste);

		if (isWorkspaceActive()) {
			// A fresh handler is asked whether it can take the clipboard's current flavors;
			// without an active workspace Paste is always disabled.
			if (createTransferHandler().canImport(this,
					Toolkit.getDefaultToolkit().getSystemClipboard().getAvailableDataFlavors())) {
				paste.setEnabled(true);
			} else {
				paste.setEnabled(false);
			}
		} else {
			paste.setEnabled(false);
		}
	}

	/** Returns true if Add File/Folder... should be enabled. */
	private boolean canAddFiles() {
		boolean result = false;
		
		FileNode[] selection = getSelection();
		// An empty or null selection means adding to the root. Otherwise exactly one selected
		// folder is needed, so two folders or a single file gives false.
		if (selection == null || selection.length == 0) {
			// Can add to root
			result = true;
		} else  {
			if(selection.length == 1 && selection[0].isDirectory()) {
				// Can add to selected folder
				result = true;
			}
		}
		
		return result;
	}
	
	/** Returns the transfer handler for menu items. */
	protected abstract TransferHandler createTransferHandler();

	protected abstract boolean isReadOnly();
	/** Returns true if selection exists. */
	protected abstract boolean isSelectionEnabled();

	/** Adds one or more files. */
	protected abstract void addFiles();

	/** Renames the selection. */
	protected abstract void rename();

	/** Creates a folder in the selection. */
	protected abstract void createFolder();

	/** Deletes selected files. */
	protected abstract void deleteSelected();
	
	/** Returns the selection in the file browser. */
	protected abstract FileNode[] getSelection();
	
	/** Returns true if a workspace is active. */
	private static boolean isWorkspaceActive() {
		return FileOperations.isEnabled();
	}

	/** Returns true if the commit item should be enabled. */
	protected abstract boolean canCommit();

	/** Returns the current project. */
	protected abstract Project2 getProject();

	/** Commits changes. */
	protected abstract void commitChanges();

	/** Shows the selection in a folder. */
	protected abstract void showInFolder();

	/** Reverts changes. */
	protected abstract void revertChanges();

	// Menu item creation methods

	/** Creates an item with an icon, text and listener. */
	private JMenuItem createItem(String text, String iconPath, ActionListener l) {
		JMenuItem item = new JMenuItem(text);
		if (iconPath != null) {
			// A null path leaves the item without an icon.
			item.setIcon(IconLoader.loadIcon(iconPath));
		}
		item.addActionListener(l);
		return item;
	}

	/** Creates an item with an icon, text and listener. */
	private static JMenuItem createItemWithIcon(String text, Icon icon, ActionListener l) {
		JMenuItem item = new JMenuItem(text);
		item.setIcon(icon);
		item.addActionListener(l);
		return item;
	}
}
