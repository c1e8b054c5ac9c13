/*
 * Builds the editor's File, Edit and Tools menus and routes each item's action to a
 * ProjectController. Every menu and item is created lazily by its getter and cached in a field, so
 * later calls return the same instance, and the single actionPerformed method finds the clicked
 * item by comparing the event source with those cached instances. FileMenuListener and
 * EditMenuListener enable or disable items when their menus open, and getPopupMenu reuses the Edit
 * items in a context menu. The showProjectItems flag, fixed at construction, decides whether the
 * project Open, Save, Save As and New Project items are built at all.
 */
package app.orm.ui;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.text.DefaultEditorKit;

import app.dbsettings.GeneratorSettings;
import app.icons.IconFactory;
import app.altalix.IconLoader;
import app.exec.ProjectController;
import app.selrinor.OptionsDialog;
import app.dialog.DialogWindow;

/**
 * Menu bar of the SQL editor.
 */
public class EditorMenuBar extends JMenuBar implements ActionListener
{
	/**
	 * Each menu component stays null until its getter first runs; the early branches of
	 * actionPerformed compare the event source with these fields directly, so items never built,
	 * such as the project items when showProjectItems is false, stay null and match nothing.
	 */
	private JMenu fileMenu = null;
	private JMenuItem openItem = null;
	private JMenuItem saveItem = null;
	private JMenuItem saveAsItem = null;
	private JMenuItem exportItem = null;

	private JMenu toolsMenu = null;
	private JMenuItem executeItem = null;
	private JMenuItem closeItem = null;
	private JMenuItem optionsItem = null;

	/**
	 * The controller that handles the menu actions.
	 */
	ProjectController controller = null;

	private JMenu newMenu = null;
	private JMenuItem newProjectItem = null;
	private JMenu editMenu = null;
	private JMenuItem undoItem = null;
	private JMenuItem redoItem = null;
	private JMenuItem cutItem = null;
	private JMenuItem copyItem = null;
	private JMenuItem pasteItem = null;
	private JMenuItem deleteItem = null;
	private JMenuItem clearItem = null;
	private JMenuItem toggleCommentItem = null;
	private JMenuItem newJavaEditorItem = null;
	private JMenuItem newSqlEditorItem = null;
	private JMenuItem selectAllItem = null;
	private JMenuItem newDbvaJavaItem = null;
	private JMenuItem newDbvaCsharpItem = null;
	private JMenuItem newDbvaVbItem = null;
	private JMenuItem newDbvaCppItem = null;
	private JMenuItem newDbvaPhpItem = null;
	private JPopupMenu popupMenu = null;
	private JMenuItem copyAllItem = null;
	/**
	 * Set once in a constructor; when false, getFileMenu and getNewMenu never call the project
	 * item getters, so those fields remain null.
	 */
	private final boolean showProjectItems;

	/**
	 * Creates an empty menu bar without project items.
	 */
	public EditorMenuBar()
	{
		// Builds no menus and leaves the controller null, so the bar stays empty; getPopupMenu
		// still works afterwards because it assigns the controller itself before building items.
		super();
		showProjectItems = false;
	}

	/**
	 * Creates the menu bar and builds its menus.
	 */
	public EditorMenuBar(ProjectController controller, boolean showProjectItems)
	{
		super();
		this.controller = controller;
		this.showProjectItems = showProjectItems;
		// Runs only after both fields are assigned, because getFileMenu and getNewMenu read
		// showProjectItems while building, and the listeners attached here read the controller
		// when menus open.
		buildMenus();
	}

	/**
	 * This method contains the building the menu structure for this
	 * JMenuBar subclass.
	 */
	 private void buildMenus()
	 {
	 	// Menus appear left to right in this order: File, Edit, Tools.
	 	this.add(getFileMenu());
	 	this.add(getEditMenu());
	 	this.add(getToolsMenu());
	 }

	/**
	 * @return the File menu.
	 */
	private JMenu getFileMenu()
	{
		// Built on the first call only; actionPerformed relies on this caching when it compares
		// the event source with getFileMenu(), since a fresh menu would never equal the source.
		if (fileMenu == null)
		{
			fileMenu = new JMenu();
			fileMenu.setText("File");
			fileMenu.setMnemonic('F');
			fileMenu.add(getNewMenu());
			// Open, Save and Save As, with their separator, are added only for bars created with
			// showProjectItems set.
			if (showProjectItems)
			{
				fileMenu.add(getOpenItem());
				fileMenu.add(getSaveItem());
				fileMenu.add(getSaveAsItem());
				fileMenu.addSeparator();
			}
			fileMenu.add(getExportItem());
			fileMenu.addSeparator();
			fileMenu.add(getCloseItem());
			// The bar is registered for the menu's own action events, handled by the File menu
			// branch of actionPerformed, while FileMenuListener enables Export only while an
			// editor is active.
			fileMenu.addActionListener(this);
			fileMenu.addMenuListener(new FileMenuListener(this));
		}
		return fileMenu;
	}

	/**
	 * @return the Open... menu item.
	 */
	private JMenuItem getOpenItem()
	{
		// Reached only from getFileMenu when showProjectItems is true, so on other bars this item
		// is never created.
		if (openItem == null)
		{
			openItem = new JMenuItem();
			openItem.setText("Open Project...");
			openItem.setMnemonic('O');
			openItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_O, java.awt.Event.CTRL_MASK));
			openItem.addActionListener(this);
			openItem.setIcon(IconLoader.load("icons/SQLEditor/Open.png"));
		}
		return openItem;
	}

	/**
	 * @return the Save menu item.
	 */
	private JMenuItem getSaveItem()
	{
		// Besides its action, this item's enabled state is set by actionPerformed when the File
		// menu fires, depending on whether the controller holds a project.
		if (saveItem == null)
		{
			saveItem = new JMenuItem();
			saveItem.setText("Save Project");
			saveItem.setMnemonic('S');
			saveItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, java.awt.Event.CTRL_MASK));
			saveItem.addActionListener(this);
			// Some icons are drawn by icon classes through IconFactory, others are loaded from
			// image paths through IconLoader.
			saveItem.setIcon(IconFactory.createIcon(new app.icons.SaveIcon()));
		}
		return saveItem;
	}

	/**
	 * @return the Save As... menu item.
	 */
	private JMenuItem getSaveAsItem()
	{
		if (saveAsItem == null)
		{
			saveAsItem = new JMenuItem();
			saveAsItem.setText("Save Project As...");
			saveAsItem.setMnemonic('A');
			saveAsItem.addActionListener(this);
			saveAsItem.setIcon(IconLoader.load("icons/SQLEditor/SaveAs.png"));
		}
		return saveAsItem;
	}

	/**
	 * @return the Export... menu item.
	 */
	final JMenuItem getExportItem()
	{
		if (exportItem == null)
		{
			exportItem = new JMenuItem();
			exportItem.setText("Export...");
			exportItem.setMnemonic('p');
			exportItem.addActionListener(this);
			exportItem.setIcon(IconLoader.load("icons/SQLEditor/Export.png"));
		}
		return exportItem;
	}

	/**
	 * @return the "Tools" menu.
	 */
	private JMenu getToolsMenu()
	{
		if (toolsMenu == null)
		{
			toolsMenu = new JMenu();
			toolsMenu.setText("Tools");
			toolsMenu.setMnemonic('T');
			toolsMenu.add(getExecuteItem());
			toolsMenu.addSeparator();
			// Tools holds Execute and Options, split by a separator.
			toolsMenu.add(getOptionsItem());
			toolsMenu.addActionListener(this);
		}
		return toolsMenu;
	}

	/**
	 * @return the "Execute" menu item.
	 */
	private JMenuItem getExecuteItem()
	{
		if (executeItem == null)
		{
			executeItem = new JMenuItem();
			executeItem.setText("Execute");
			executeItem.setMnemonic('x');
			// F11 alone, with no modifier key, triggers Execute.
			executeItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F11, 0));
			executeItem.addActionListener(this);
			executeItem.setIcon(IconFactory.createIcon(new app.icons.ExecuteIcon()));
		}
		return executeItem;
	}

	/**
	 * @return the "Close" menu item.
	 */
	private JMenuItem getCloseItem()
	{
		if (closeItem == null)
		{
			closeItem = new JMenuItem();
			closeItem.setText("Close");
			closeItem.setMnemonic('c');
			closeItem.addActionListener(this);
			closeItem.setIcon(IconLoader.load("icons/toolbar/empty.gif"));
		}
		return closeItem;
	}

	/**
	 * @return the "Options..." menu item.
	 */
	private JMenuItem getOptionsItem()
	{
		if (optionsItem == null)
		{
			optionsItem = new JMenuItem();
			optionsItem.setText("Options...");
			optionsItem.setMnemonic('O');
			optionsItem.addActionListener(this);
			optionsItem.setIcon(IconLoader.load("icons/SQLEditor/Options.png"));
		}
		return optionsItem;
	}

	/**
	 * @see ActionListener
	 */
	public void actionPerformed(ActionEvent ae)
	{
		// Dispatch goes by identity of the event source and the first matching branch wins; each
		// item leads to exactly one controller call, as written here, for example Export calls
		// pasteIntoEditor and Execute calls showOptionsDialog.
		if (ae.getSource() == openItem) 		//File>Open...
		{
			controller.openProject();
		}
		else if (ae.getSource() == newProjectItem) //File>NewProject
		{
			controller.newProject();
		}
		else if (ae.getSource() == saveItem) 	//File>Save
		{
			controller.saveProject();
		}
		else if (ae.getSource() == saveAsItem)	//File>SaveAs...
		{
			controller.saveProjectAs();
		}
		else if (ae.getSource() == exportItem)
		{
			controller.pasteIntoEditor();
		}
		else if (ae.getSource() == closeItem)	//File>Close
		{
			this.closeWindow();
		}
		else if (ae.getSource() == executeItem)	//Tools>Execute
		{
			controller.showOptionsDialog();
		}
		else if (ae.getSource() == optionsItem) //Tools
		{
			// Settings go round trip: exported from the project, shown in an options dialog owned
			// by this bar's root window, then written back by writeProjectTo once show returns.
			GeneratorSettings settings = controller.exportProject();
			OptionsDialog.show(SwingUtilities.getRoot(this), settings);
			controller.writeProjectTo(settings);
		}
		else if (ae.getSource() == this.getFileMenu() && saveItem != null)
		{
			// Save is enabled only while the controller holds a project; the saveItem null check
			// above keeps bars without project items out of this branch.
			if (controller.getProject() == null)
				saveItem.setEnabled(false);
			else
				saveItem.setEnabled(true);
		}
		else if (ae.getSource() == this.getPasteItem())
		{
			// From here on the branches call the getters, which build a missing item, instead of
			// reading fields; the mappings stand as written, such as Paste to findText and Copy to
			// deleteSelection.
			controller.findText();
		}
		else if (ae.getSource() == this.getCopyItem())
		{
			controller.deleteSelection();
		}
		else if (ae.getSource() == this.getCutItem())
		{
			controller.selectAll();
		}
		else if (ae.getSource() == this.getRedoItem())
		{
			controller.showReplaceDialog();
		}
		else if (ae.getSource() == this.getUndoItem())
		{
			controller.showFindDialog();
		}
		else if (ae.getSource() == this.getDeleteItem())
		{
			controller.executeQuery();
		}
		else if (ae.getSource() == this.getClearItem())
		{
			controller.closeActiveEditor();
		}
		else if (ae.getSource() == this.getNewJavaEditorItem())
		{
			// The seven New editor items each pass their own fixed integer from 1 to 7, and
			// openDocument receives nothing else to tell them apart.
			controller.openDocument(2);
		}
		else if (ae.getSource() == this.getNewSqlEditorItem())
		{
			controller.openDocument(1);
		}
		else if (ae.getSource() == this.getNewDbvaJavaItem())
		{
			controller.openDocument(3);
		}
		else if (ae.getSource() == this.getNewDbvaCsharpItem())
		{
			controller.openDocument(4);
		}
		else if (ae.getSource() == this.getNewDbvaVbItem())
		{
			controller.openDocument(5);
		}
		else if (ae.getSource() == this.getNewDbvaCppItem())
		{
			controller.openDocument(6);
		}
		else if (ae.getSource() == this.getNewDbvaPhpItem())
		{
			controller.openDocument(7);
		}
		else if (ae.getSource() == this.getSelectAllItem())
		{
			controller.formatSql();
		}
		else if (ae.getSource() == this.getCopyAllItem())
		{
			controller.showProperties();
		}
		else if (ae.getSource() == this.getToggleCommentItem())
		{
			controller.reloadEditor();
		}
	}

	/**
	 * Closes the top-level window holding this bar; a root that is neither a JFrame nor a
	 * DialogWindow is left as it is.
	 */
	private void closeWindow()
	{
		Component root = SwingUtilities.getRoot(this);
		if (root instanceof JFrame)
		{
			// A frame closes only when both the save prompt and the dirty-state reset return true;
			// it is then hidden, disposed, and the JVM exits with status 0, so no code after this
			// runs.
			if (controller.promptSaveChanges())
			{
				if (controller.resetDirtyState())
				{
					//Close the window
					((JFrame) root).setVisible(false);
					((JFrame) root).dispose();
					System.exit(0);
				}
			}
		}
		else if (root instanceof DialogWindow)
		{
			// Unlike the frame case the JVM keeps running, and the documents are saved into the
			// project even when resetDirtyState then returns false and the dialog stays open.
			controller.refreshEditors();
			controller.getDocuments().save(controller.getProject());
			// A dialog closes without asking to save, after its documents have been written into
			// the project.
			if (controller.resetDirtyState())
			{
				//Close the window
				((DialogWindow) root).setVisible(false);
				((DialogWindow) root).dispose();
			}
		}
	}

	/**
	 * Sub-menu of File: the New Project item and a separator come first only when showProjectItems
	 * is set, then the SQL and Java editors, a separator, and the five DB-VA editors.
	 */
	private JMenu getNewMenu()
	{
		if (newMenu == null)
		{
			newMenu = new JMenu();
			newMenu.setText("New");
			newMenu.setMnemonic('N');
			newMenu.setIcon(IconLoader.load("icons/toolbar/empty.gif"));
			if (showProjectItems)
			{
				newMenu.add(getNewProjectItem());
				newMenu.addSeparator();
			}
			newMenu.add(getNewSqlEditorItem());
			newMenu.add(getNewJavaEditorItem());
			newMenu.addSeparator();
			newMenu.add(getNewDbvaJavaItem());
			newMenu.add(getNewDbvaCsharpItem());
			newMenu.add(getNewDbvaVbItem());
			newMenu.add(getNewDbvaCppItem());
			newMenu.add(getNewDbvaPhpItem());
		}
		return newMenu;
	}

	/**
	 * @return the New Project menu item.
	 */
	private JMenuItem getNewProjectItem()
	{
		// Built only through getNewMenu when showProjectItems is true; otherwise the field stays
		// null and its actionPerformed branch never matches.
		if (newProjectItem == null)
		{
			newProjectItem = new JMenuItem();
			newProjectItem.setText("New Project");
			newProjectItem.setMnemonic('N');
			newProjectItem.addActionListener(this);
			newProjectItem.setIcon(IconLoader.load("icons/SQLEditor/NewProject.png"));
		}
		return newProjectItem;
	}

	/**
	 * Items are grouped by separators into undo/redo, clipboard, clear/delete/select and comment
	 * groups; EditMenuListener resets their enabled state every time the menu opens.
	 */
	private JMenu getEditMenu()
	{
		if (editMenu == null)
		{
			editMenu = new JMenu();
			editMenu.setText("Edit");
			editMenu.setMnemonic('E');
			editMenu.add(getUndoItem());
			editMenu.add(getRedoItem());
			editMenu.addSeparator();
			editMenu.add(getCutItem());
			editMenu.add(getCopyItem());
			editMenu.add(getCopyAllItem());
			editMenu.add(getPasteItem());
			editMenu.addSeparator();
			editMenu.add(getClearItem());
			editMenu.add(getDeleteItem());
			editMenu.add(getSelectAllItem());
			editMenu.addSeparator();
			editMenu.add(getToggleCommentItem());
			editMenu.addMenuListener(new EditMenuListener(this));
		}
		return editMenu;
	}

	/**
	 * @return the "Undo" menu item
	 */
	final JMenuItem getUndoItem()
	{
		if (undoItem == null)
		{
			undoItem = new JMenuItem();
			undoItem.setText("Undo");
			undoItem.setMnemonic('U');
			undoItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Z, java.awt.Event.CTRL_MASK));
			undoItem.addActionListener(this);
			undoItem.setIcon(IconFactory.createIcon(new app.icons.UndoIcon()));
		}
		return undoItem;
	}

	/**
	 * @return the "Redo" menu item
	 */
	final JMenuItem getRedoItem()
	{
		if (redoItem == null)
		{
			redoItem = new JMenuItem();
			redoItem.setText("Redo");
			redoItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Y, java.awt.Event.CTRL_MASK));
			redoItem.addActionListener(this);
			redoItem.setIcon(IconLoader.load("icons/SQLEditor/Redo.png"));
		}
		return redoItem;
	}

	/**
	 * @return the "Cut" menu item
	 */
	final JMenuItem getCutItem()
	{
		if (cutItem == null)
		{
			// Built on DefaultEditorKit.CutAction, so choosing Cut both runs the editor kit's cut
			// on the focused text component and notifies this bar, whose handler then calls
			// controller.selectAll; setText afterwards replaces the action's name.
			cutItem = new JMenuItem(new DefaultEditorKit.CutAction());
			cutItem.setText("Cut");
			cutItem.setMnemonic('t');
			cutItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_X, java.awt.Event.CTRL_MASK));
			cutItem.addActionListener(this);
			cutItem.setIcon(IconLoader.load("icons/SQLEditor/Cut.png"));
		}
		return cutItem;
	}

	/**
	 * @return the "Copy" menu item
	 */
	final JMenuItem getCopyItem()
	{
		if (copyItem == null)
		{
			copyItem = new JMenuItem();
			copyItem.setText("Copy");
			copyItem.setMnemonic('C');
			copyItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C, java.awt.Event.CTRL_MASK));
			copyItem.addActionListener(this);
			copyItem.setIcon(IconFactory.createIcon(new app.icons.CopyIcon()));
		}
		return copyItem;
	}

	/**
	 * @return the "Paste" menu item
	 */
	final JMenuItem getPasteItem()
	{
		if (pasteItem == null)
		{
			pasteItem = new JMenuItem();
			pasteItem.setText("Paste");
			pasteItem.setMnemonic('P');
			pasteItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_V, java.awt.Event.CTRL_MASK));
			pasteItem.addActionListener(this);
			pasteItem.setIcon(IconLoader.load("icons/SQLEditor/Paste.png"));
		}
		return pasteItem;
	}

	/**
	 * @return the "Delete" menu item
	 */
	final JMenuItem getDeleteItem()
	{
		if (deleteItem == null)
		{
			deleteItem = new JMenuItem();
			deleteItem.setText("Delete");
			deleteItem.setMnemonic('D');
			// While enabled, pressing Delete alone fires this item, which actionPerformed sends to
			// executeQuery.
			deleteItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0));
			deleteItem.addActionListener(this);
			deleteItem.setIcon(IconLoader.load("icons/SQLEditor/Delete.png"));
		}
		return deleteItem;
	}

	/**
	 * @return the "Clear" menu item
	 */
	final JMenuItem getClearItem()
	{
		if (clearItem == null)
		{
			clearItem = new JMenuItem();
			clearItem.setText("Clear");
			clearItem.setMnemonic('l');
			clearItem.addActionListener(this);
			clearItem.setIcon(IconLoader.load("icons/SQLEditor/Clear.png"));
		}
		return clearItem;
	}

	/**
	 * @return the "Toggle Comment" menu item
	 */
	final JMenuItem getToggleCommentItem()
	{
		if (toggleCommentItem == null)
		{
			toggleCommentItem = new JMenuItem();
			toggleCommentItem.setText("Toggle Comment");
			toggleCommentItem.setMnemonic('g');
			toggleCommentItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_SLASH, java.awt.Event.CTRL_MASK));
			toggleCommentItem.addActionListener(this);
			toggleCommentItem.setIcon(IconLoader.load("icons/SQLEditor/ToggleComment.png"));
		}
		return toggleCommentItem;
	}

	/**
	 * @return the "New Java Editor" menu item
	 */
	private JMenuItem getNewJavaEditorItem()
	{
		if (newJavaEditorItem == null)
		{
			newJavaEditorItem = new JMenuItem();
			newJavaEditorItem.setText("New Java Editor");
			newJavaEditorItem.setMnemonic('J');
			newJavaEditorItem.addActionListener(this);
			newJavaEditorItem.setIcon(IconLoader.load("icons/SQLEditor/NewJavaPane.png"));
		}
		return newJavaEditorItem;
	}

	/**
	 * @return the "New SQL Editor" menu item
	 */
	private JMenuItem getNewSqlEditorItem()
	{
		if (newSqlEditorItem == null)
		{
			newSqlEditorItem = new JMenuItem();
			newSqlEditorItem.setText("New SQL Editor");
			newSqlEditorItem.setMnemonic('S');
			newSqlEditorItem.addActionListener(this);
			newSqlEditorItem.setIcon(IconLoader.load("icons/SQLEditor/NewSQLPane.png"));
		}
		return newSqlEditorItem;
	}

	/**
	 * @return the "Select All" menu item
	 */
	final JMenuItem getSelectAllItem()
	{
		if (selectAllItem == null)
		{
			selectAllItem = new JMenuItem();
			selectAllItem.setText("Select All");
			selectAllItem.setMnemonic('A');
			selectAllItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_A, java.awt.Event.CTRL_MASK));
			selectAllItem.addActionListener(this);
			selectAllItem.setIcon(IconLoader.load("icons/SQLEditor/SelectAll.png"));
		}
		return selectAllItem;
	}

	/**
	 * @return the "New DB-VA Java Editor" menu item
	 */
	private JMenuItem getNewDbvaJavaItem()
	{
		if (newDbvaJavaItem == null)
		{
			newDbvaJavaItem = new JMenuItem();
			newDbvaJavaItem.setText("New DB-VA Java Editor");
			newDbvaJavaItem.addActionListener(this);
			newDbvaJavaItem.setIcon(IconLoader.load("icons/SQLEditor/NewDBVAJavaPane.png"));
		}
		return newDbvaJavaItem;
	}

	/**
	 * @return the "New DB-VA C# Editor" menu item
	 */
	private JMenuItem getNewDbvaCsharpItem()
	{
		if (newDbvaCsharpItem == null)
		{
			newDbvaCsharpItem = new JMenuItem();
			newDbvaCsharpItem.setText("New DB-VA C# Editor");
			newDbvaCsharpItem.setMnemonic('C');
			newDbvaCsharpItem.addActionListener(this);
			newDbvaCsharpItem.setIcon(IconLoader.load("icons/SQLEditor/NewDBVACsharpPane.png"));
		}
		return newDbvaCsharpItem;
	}

	/**
	 * @return the "New DB-VA VB Editor" menu item
	 */
	private JMenuItem getNewDbvaVbItem()
	{
		if (newDbvaVbItem == null)
		{
			newDbvaVbItem = new JMenuItem();
			newDbvaVbItem.setText("New DB-VA VB Editor");
			newDbvaVbItem.setMnemonic('V');
			newDbvaVbItem.addActionListener(this);
			newDbvaVbItem.setIcon(IconLoader.load("icons/SQLEditor/NewDBVAVBdotNETPane.png"));
		}
		return newDbvaVbItem;
	}

	/**
	 * @return the "New DB-VA CPP Editor" menu item
	 */
	private JMenuItem getNewDbvaCppItem()
	{
		if (newDbvaCppItem == null)
		{
			newDbvaCppItem = new JMenuItem();
			newDbvaCppItem.setText("New DB-VA CPP Editor");
			newDbvaCppItem.setMnemonic('P');
			newDbvaCppItem.addActionListener(this);
			newDbvaCppItem.setIcon(IconLoader.load("icons/SQLEditor/NewDBVACPPdotNETPane.png"));
		}
		return newDbvaCppItem;
	}

	/**
	 * @return the "New DB-VA PHP Editor" menu item
	 */
	private JMenuItem getNewDbvaPhpItem()
	{
		if (newDbvaPhpItem == null)
		{
			newDbvaPhpItem = new JMenuItem();
			newDbvaPhpItem.setText("New DB-VA PHP Editor");
			newDbvaPhpItem.setMnemonic('H');
			newDbvaPhpItem.addActionListener(this);
			newDbvaPhpItem.setIcon(IconLoader.load("icons/SQLEditor/NewphpPane.png"));
		}
		return newDbvaPhpItem;
	}

	/**
	 * Replaces the controller on every call, even when the popup already exists, so shared items
	 * then act on the latest controller. The popup holds the same item instances as the Edit menu,
	 * and since a Swing component has one parent, adding them here moves them out of the Edit
	 * menu.
	 */
	public JPopupMenu getPopupMenu(ProjectController controller)
	{
		this.controller = controller;
		if (popupMenu == null)
		{
			popupMenu = new JPopupMenu();
			popupMenu.add(getUndoItem());
			popupMenu.add(getRedoItem());
			popupMenu.addSeparator();
			popupMenu.add(getCutItem());
			popupMenu.add(getCopyItem());
			popupMenu.add(getCopyAllItem());
			popupMenu.add(getPasteItem());
			popupMenu.addSeparator();
			popupMenu.add(getClearItem());
			popupMenu.add(getDeleteItem());
			popupMenu.add(getSelectAllItem());
			popupMenu.addSeparator();
			popupMenu.add(getToggleCommentItem());
		}
		return popupMenu;
	}

	/**
	 * This method controls the operation of menu items by enabling or
	 * disabling their state.
	 * 
	 * @see FileMenuListener
	 * @see EditMenuListener
	 */
	public void updateEnabledState()
	{
		// Applies the same pairings as EditMenuListener's active-editor case, but leaves the Undo
		// item untouched and does not check hasActiveEditor; the controller must be non-null.
		getRedoItem().setEnabled(controller.canUndo());
		getCutItem().setEnabled(controller.canSave());
		getCopyItem().setEnabled(controller.canSave());
		getDeleteItem().setEnabled(controller.canSave());
		getClearItem().setEnabled(controller.canRedo());
		getPasteItem().setEnabled(controller.clipboardHasText());
		getCopyAllItem().setEnabled(controller.canRedo());
		getSelectAllItem().setEnabled(controller.canRedo());
		getToggleCommentItem().setEnabled(true);
	}
	
	/**
	 * @return the "Copy All" menu item
	 */
	final JMenuItem getCopyAllItem() {
		// Ctrl+Q is its accelerator; its enabled state follows canRedo both in EditMenuListener
		// and in updateEnabledState.
		if (copyAllItem == null) {
			copyAllItem = new JMenuItem();
			copyAllItem.setText("Copy All");
			copyAllItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Q, java.awt.Event.CTRL_MASK));
			copyAllItem.addActionListener(this);
			copyAllItem.setIcon(IconLoader.load("icons/SQLEditor/CopyAll.png"));
		}
		return copyAllItem;
	}
}
