/*
 * Main-window controller that ties together the scrapbook repository, the editor tabs, the
 * navigator and tree panels, and the current project. The constructor loads the repository, but
 * the panels arrive later through setters, so methods that touch editorPanel, navigator, owner or
 * historyManager need those setters called first. Project lifecycle methods (new, open, save)
 * close every open editor through refreshEditors and save the scrapbooks into the project before
 * writing it out. Editing commands forward to the selected ScriptEditor. One template handler is
 * cached and rebuilt whenever the language kind changes.
 */
package app.exec;

import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.io.File;
import java.sql.SQLException;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.filechooser.FileFilter;

import app.selrinor.PersistenceTreePanel;
import app.selrinor.ScrapbookPanel;
import app.selrinor.SqlEditorToolBarFrame;
import app.dbsettings.DatabaseSettings;
import app.dbsettings.GeneratorSettings;
import app.dbsettings.HibernateOptionsStore;
import app.dialog5.FileDialogs;
import app.dialog5.VisualParadigmConverter;
import app.jdbc.DatabaseConnection;
import app.main.CodeTemplates;
import app.main.ResultOutput;
import app.main.ScriptEditor;
import app.main.ScriptTree;
import app.main.SqlStatementParser;
import app.main.WorkspaceView;
import app.project.Project2;
import app.document.SegmentDocumentListener;
import app.connection.ConnectionCloser;
import app.dialog.Dialogs;
import orm.codegen.JdbcStatementGenerator;
import orm.codegen.SqlStatementBuilder;
import app.util.Logger;

/**
 * View-based business logic for window.
 */
public class ProjectController {
	private ScrapbookRepository documents;
	private ScriptTree editorPanel;
	private ResultOutput toolbar;
	private WorkspaceView navigator;
	private PersistenceTreePanel owner;
	private ScrapbookPanel historyManager;
	private Project2 project;
	private final SqlEditorToolBarFrame window;
	/**
	 * Path of the last file picked in an open or save dialog, passed to the next dialog; null
	 * until the first pick.
	 */
	private String lastFilePath = null;

	public ProjectController(SqlEditorToolBarFrame window, Project2 project) {
		// Only the window, project and repository are set here; every panel field stays null until
		// its setter runs.
		this.window = window;
		this.project = project;
		documents = new ScrapbookRepository();
		documents.load(this.project);
	}

	public SqlEditorToolBarFrame getWindow() {
		return window;
	}

	public void setEditorPanel(ScriptTree editorPanel) {
		this.editorPanel = editorPanel;
	}

	public ScriptTree getEditorPanel() {
		return editorPanel;
	}

	public void setToolbar(ResultOutput toolbar) {
		this.toolbar = toolbar;
	}

	public ResultOutput getToolbar() {
		return toolbar;
	}

	public void setNavigator(WorkspaceView navigator) {
		this.navigator = navigator;
	}

	public WorkspaceView getNavigator() {
		return navigator;
	}

	public Project2 getProject() {
		return project;
	}

	/**
	 * Loads a new project.
	 */
	public void setProject(Project2 project) {
		// The new project is stored before anything is reloaded, and the modified flag is cleared
		// last, after the history panel has reloaded.
		this.project = project;
		navigator.dispose();
		owner.refreshTree();
		documents.load(this.project);
		historyManager.reload();
		resetDirtyState();
	}

	public GeneratorSettings exportProject() {
		// Builds fresh settings from the project on each call; changes made to the returned object
		// reach the project only through writeProjectTo.
		GeneratorSettings options = new GeneratorSettings();
		new HibernateOptionsStore(options).load2(project);
		return options;
	}

	public void copyFromEditor() {
		ScriptEditor script = editorPanel.getSelected();
		if (script != null) {
			script.close();
		}
	}

	public void pasteIntoEditor() {
		ScriptEditor script = editorPanel.getSelected();
		if (script != null) {
			script.isDirty();
		}
	}

	public void refreshEditors() {
		ScriptEditor[] all = editorPanel.getScripts();
		// A null array from getScripts is treated the same as having no editors.
		if (all != null) {
			for (int i = 0; i < all.length; i++) {
				ScriptEditor next = all[i];
				next.close();
			}
		}
	}

	public boolean resetDirtyState() {
		// Clears the window's modified flag and returns whether the editor panel currently has a
		// selection.
		window.setModified(false);
		return editorPanel.hasSelection();
	}

	public void undoEdit() {
		ScriptEditor script = editorPanel.getSelected();
		if (script != null) {
			script.save();
		}
	}

	public void showOptionsDialog() {
		new SqlExecutor(this).execute(window, navigator, editorPanel, toolbar);
	}

	/**
	 * Opens a new editor and names its document after the given title. If the
	 * selected editor already has the desired type, nothing happens.
	 * 
	 * @param type Type of snippet inserted into editor.
	 * @param title Base name for the new document.
	 */
	public void activateDocument(int type, String title) {
		// If the selected editor already has the requested type, no document is made. Otherwise
		// the new document is renamed from the title: with title "Report" and a scrapbook "Report"
		// already present it becomes "Report1", or "Report2" if that name is taken too. The tab
		// title is read back after the rename.
		ScriptEditor selected = editorPanel.getSelected();
		if (selected != null && selected.getType() == type) {
			// Currently selected: do nothing.
			return;
		} else {
			// Create the new editor window.
			ScriptEditor script = openDocument(type);
			Document2 info = script.getConnectionInfo();
			info.ensureUniqueName(title);
			editorPanel.setTabTitle(script, script.getConnectionInfo().getName());
		}
	}

	/**
	 * Opens a new editor.
	 * 
	 * @param type Type for result script.
	 * @return Newly opened script.
	 */
	public ScriptEditor openDocument(int type) {
		// The window is marked modified and the history tree synced before the tab is opened for
		// the new document.
		Document2 doc = documents.addScrapbook(type);
		window.setModified(true);
		historyManager.syncTree();
		return editorPanel.openTab(doc);
	}

	/**
	 * Inserts the given text at the current selection.
	 */
	public void typeText(String text) {
		ScriptEditor script = editorPanel.getSelected();
		if (script != null) {
			script.insertText(text);
		}
	}

	/** Opens an editor for the text to come, as activateDocument does. */
	public void appendMessage(int type, String title) {
		activateDocument(type, title);
	}

	/** Inserts the text, as typeText does. */
	public void appendResult(String text) {
		typeText(text);
	}

	/**
	 * Cache for getLanguageHandler: the handler and the type it was built for. While the handler
	 * is null the first call builds one whatever type is asked for.
	 */
	private CodeTemplates languageHandler = null;
	private int languageKind = 0;

	/**
	 * Constructs a SQL snippet generator instance if necessary.
	 * 
	 * @param type Type of code to generate.
	 * @return Template handler to create code.
	 */
	public CodeTemplates getLanguageHandler(int type) {
		// Rebuilt whenever the requested type differs from the cached one: calls with 1, 1, 2, 1
		// build three handlers. Each rebuild reads current settings through exportProject.
		if (languageHandler == null || languageKind != type) {
			languageHandler = new SqlStatementBuilder(exportProject(), type);
			languageKind = type;
		}
		return languageHandler;
	}

	/**
	 * Creates a SQL statement parser.
	 * 
	 * @param type Type of statement to generate.
	 * @return Parser for results.
	 */
	public SqlStatementParser getCodeBuilder(int type) {
		// Not cached; each call makes a new generator bound to this controller.
		return new JdbcStatementGenerator(this, type);
	}

	public ScrapbookRepository getDocuments() {
		return documents;
	}

	public void newProject() {
		// Nothing changes when the user cancels the prompt or the save fails, because
		// promptSaveChanges then returns false.
		if (promptSaveChanges()) {
			Project2 renew = new Project2();
			renew.reset();
			setProject(renew);
			editorPanel.refresh();
			toolbar.close();
		}
	}

	public void openProject() {
		FileFilter expFilter = new VisualParadigmConverter();
		FileFilter[] filters = new FileFilter[] { expFilter };
		// The refresh and toolbar close at the end run even when the dialog is cancelled or the
		// file does not exist.
		File file = FileDialogs.openFile(SwingUtilities.getRoot(owner), lastFilePath, 0, filters);
		if (file != null) {
			lastFilePath = file.getAbsolutePath();
			if (file.exists()) {
				Project2 newProject = new Project2();
				// The file is processed only after the save prompt lets the user go on;
				// SegmentDocumentListener runs against newProject and the file before setProject
				// installs newProject.
				if (promptSaveChanges()) {
					newProject.reset();
					SegmentDocumentListener handler = new SegmentDocumentListener(newProject, file, null, null);
					handler.execute();
					setProject(newProject);
				}
			}
		}
		editorPanel.refresh();
		toolbar.close();
	}

	public boolean promptSaveChanges() {
		// Returns true to go on when nothing changed, on No, or on Yes with a successful save.
		// Cancel or closing the dialog returns false. Editors are closed before hasChanges is
		// checked.
		refreshEditors();
		if (getDocuments().hasChanges()) {
			final String question = "Do you want to save the project?";
			int type = JOptionPane.YES_NO_CANCEL_OPTION;
			int n = Dialogs.confirm(window, question, "Save Project", type);
			if (n == JOptionPane.CANCEL_OPTION || n == JOptionPane.CLOSED_OPTION) {
				return false;
			} else if (n == JOptionPane.YES_OPTION) {
				return saveProject();
			}
		}
		return true;
	}

	public boolean saveProjectAs() {
		FileFilter filter = new VisualParadigmConverter();
		// A cancelled dialog returns false and writes nothing. The scrapbooks are saved into the
		// project before saveTo writes it to the chosen file.
		File file = FileDialogs.saveFile(SwingUtilities.getRoot(owner), lastFilePath, 0, new FileFilter[] { filter });
		if (file != null) {
			lastFilePath = file.getAbsolutePath();
			refreshEditors();
			documents.save(project);
			return getProject().saveTo(file, null);
		}
		return false;
	}

	public boolean saveProject() {
		// A project with no file yet goes through the save-as dialog instead.
		if (project.getFile() == null) {
			return saveProjectAs();
		}
		refreshEditors();
		documents.save(project);
		return project.saveTo(project.getFile(), null);
	}

	public PersistenceTreePanel getOwner() {
		return owner;
	}

	public void setOwner(PersistenceTreePanel owner) {
		this.owner = owner;
	}

	/**
	 * This command and the editor commands below do not check for a missing selection. They must
	 * only run while hasActiveEditor is true, or the call on the null editor throws
	 * NullPointerException.
	 */
	public void selectAll() {
		ScriptEditor selected = editorPanel.getSelected();
		selected.cut();
	}

	public void deleteSelection() {
		ScriptEditor selected = editorPanel.getSelected();
		selected.copy();
	}

	public void findText() {
		ScriptEditor selected = editorPanel.getSelected();
		selected.paste();
	}

	public boolean clipboardHasText() {
		// True only for non-empty text; empty contents, non-text data, or any exception while
		// reading all give false.
		Clipboard c = Toolkit.getDefaultToolkit().getSystemClipboard();
		Transferable pasteNode = c.getContents(null);
		if (pasteNode != null) {
			try {
				String str = pasteNode.getTransferData(DataFlavor.stringFlavor).toString();
				return !str.equals("");
			} catch (Exception e) {
			}
		}
		return false;
	}

	public boolean canExecute() {
		ScriptEditor selected = editorPanel.getSelected();
		return selected.canUndo();
	}

	public boolean hasActiveEditor() {
		ScriptEditor selected = editorPanel.getSelected();
		return selected != null;
	}

	public void showFindDialog() {
		ScriptEditor script = editorPanel.getSelected();
		script.undo2();
	}

	public void showReplaceDialog() {
		ScriptEditor script = editorPanel.getSelected();
		script.redo();
	}

	public boolean canUndo() {
		ScriptEditor selected = editorPanel.getSelected();
		return selected.canRedo();
	}

	public boolean canRedo() {
		ScriptEditor script = editorPanel.getSelected();
		return script.hasText();
	}

	public boolean canSave() {
		ScriptEditor script = editorPanel.getSelected();
		return script.hasSelection();
	}

	public void executeQuery() {
		ScriptEditor script = editorPanel.getSelected();
		script.deleteSelectionOrChar();
	}

	public void closeActiveEditor() {
		ScriptEditor script = editorPanel.getSelected();
		script.save();
	}

	public void formatSql() {
		ScriptEditor script = editorPanel.getSelected();
		script.selectAll();
	}

	public void showProperties() {
		ScriptEditor selected = editorPanel.getSelected();
		selected.copyAll();
	}

	public ScrapbookPanel getHistoryManager() {
		return historyManager;
	}

	public void reloadEditor() {
		ScriptEditor script = editorPanel.getSelected();
		if (script != null) {
			script.toggleComment();
		}
	}

	/**
	 * Switches the current connection to the session selected in the navigator.
	 */
	public void runWithConnection() {
		// The current connection is reopened with the navigator's settings only when it exists and
		// is either closed or has a different URL from the navigator's connection. SQLExceptions
		// are logged, not thrown.
		DatabaseSettings settings = navigator.getSession();
		DatabaseConnection conn = navigator.getConnection(false);
		if (settings == null || conn == null) {
			return;
		}
		try {
			// Reopen the current connection when it is closed or uses another URL.
			DatabaseConnection current = ConnectionCloser.current();
			if (current != null && (current.isClosed() || !current.getMetaData().getURL().equals(conn.getMetaData().getURL()))) {
				ConnectionCloser.reopen(settings, conn.getConnection());
			}
		} catch (SQLException e) {
			Logger.logError(e);
		} finally {
			try {
				// conn cannot be null here because of the early return; the isClosed check skips a
				// connection that is already closed.
				if (conn != null && !conn.isClosed()) {
					conn.closeConnection();
				}
			} catch (SQLException e) {
				Logger.logError(e);
			}
		}
	}

	public void setHistoryManager(ScrapbookPanel historyManager) {
		this.historyManager = historyManager;
	}

	public void addDocument(Document2 newDoc) {
		editorPanel.openTab(newDoc);
		window.setModified(true);
	}

	public void removeDocument(Document2 doc) {
		// The modified flag is cleared only when no editor is selected after removal; otherwise it
		// stays as it was.
		editorPanel.removeFor(doc);
		if (editorPanel.getSelected() == null) {
			window.setModified(false);
		}
	}

	public void setModified(boolean changed) {
		window.setModified(changed);
	}

	public void renameDocument(Document2 doc, String title) {
		editorPanel.setTitleFor(doc, title);
	}

	/**
	 * Saves generator options to the project.
	 * 
	 * @param options Current render options.
	 */
	public void writeProjectTo(GeneratorSettings options) {
		// Stores the options in the project and, if a handler is cached, passes it the same
		// options so it does not keep the old ones. The cast holds because getLanguageHandler only
		// ever stores a SqlStatementBuilder.
		new HibernateOptionsStore(options).save2(project);
		if (languageHandler != null) {
			((SqlStatementBuilder) languageHandler).setSettings(options);
		}
	}
}
