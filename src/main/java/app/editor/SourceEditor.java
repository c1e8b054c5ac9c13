/*
 * Hosts one text document in a scrolling JEditorPane whose syntax highlighting, file extension and
 * line comment prefix come from each subclass. The constructor wires the listeners of this
 * package: document edits flip the modified flag and retitle the host tab through notifyChanged,
 * undoable edits feed the UndoManager behind the Ctrl+Z and Ctrl+Y bindings, and mouse and key
 * events go to the context menu and the host. Files come in through open and go out through
 * isDirty, which asks for a path and calls writeFile; both clear modified on success.
 */
package app.editor;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.util.Properties;

import javax.swing.JEditorPane;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.filechooser.FileFilter;
import javax.swing.text.BadLocationException;
import javax.swing.text.JTextComponent;
import javax.swing.undo.UndoManager;

import app.config.Settings;
import app.selrinor.QueryTabs;
import app.dialog5.FileDialogs;
import app.exec.Document2;
import app.exec.ProjectController;
import app.main.ScriptEditor;
import app.orm.ui.EditorMenuBar;
import app.dialog.Dialogs;
import app.ui.FileAccessChecker;
import app.syntax.SyntaxEditorKit;
import app.util.Logger;

/**
 * A base source code editor.
 */
@SuppressWarnings("nls")
public abstract class SourceEditor extends JPanel implements ScriptEditor {
	
	/**
	 * Counts editors created in this JVM; the constructor pre-increments it, so the first editor
	 * gets id 1.
	 */
	protected static int instanceCount = 0;
	
	protected final int instanceId;
	final QueryTabs host;
	private final Document2 documentInfo;
	JEditorPane editorPane;
	private ProjectController context;
	private EditorMenuBar popupFactory;
	private JPopupMenu popupMenu;
	
	/**
	 * Null until open succeeds or isDirty gets a path from the save dialog, and set back to null
	 * when that dialog returns none.
	 */
	protected File file = null;
	/**
	 * Set by DocumentChangeListener on the first edit and cleared by open, writeFile and undo;
	 * isNew and close read it.
	 */
	boolean modified = false;
	UndoManager undoManager;
	
	public SourceEditor(QueryTabs host, Document2 documentInfo) {
		this.host = host;
		this.documentInfo = documentInfo;
		instanceId = ++instanceCount;
		
		// initUi calls the abstract getEditorProperties, so subclass implementations run before
		// their own constructors finish and must not depend on their instance fields.
		initUi();
	}

	private void initUi() {
		setLayout(new BorderLayout());
		
		editorPane = new JEditorPane();
		editorPane.setFont(new Font("Courier New", Font.PLAIN, 14));
		editorPane.setPreferredSize(new Dimension(300, 150));
		editorPane.registerKeyboardAction(new UndoAction(this),
				KeyStroke.getKeyStroke(KeyEvent.VK_Z, ActionEvent.CTRL_MASK), WHEN_FOCUSED);
		editorPane.registerKeyboardAction(new RedoAction(this),
				KeyStroke.getKeyStroke(KeyEvent.VK_Y, ActionEvent.CTRL_MASK), WHEN_FOCUSED);
		
		Properties properties = getEditorProperties();
		SyntaxEditorKit kit = new SyntaxEditorKit(properties);
		editorPane.setEditorKit(kit);
		editorPane.addFocusListener(new SelectionColorListener(this));
		editorPane.setKeymap(JTextComponent.getKeymap(JTextComponent.DEFAULT_KEYMAP));
		
		// The manager must exist before UndoEditListener is attached, because that listener adds
		// to it on every document edit.
		undoManager = new UndoManager();
		editorPane.getDocument().addUndoableEditListener(new UndoEditListener(this));
		add(new JScrollPane(editorPane));
		
		// Every insert or removal, including the setText calls in open and save, passes through
		// this listener and can flip modified.
		editorPane.getDocument().addDocumentListener(new DocumentChangeListener(this));
		editorPane.addMouseListener(new EditorMouseListener(this));
		editorPane.addKeyListener(new EditorKeyListener(this));
	}

	void showPopupIfTriggered(MouseEvent e) {
		if (e.isPopupTrigger()) {
			getPopupMenu().show(e.getComponent(), e.getX(), e.getY());
		}
	}

	/**
	 * Builds the menu once, on the first popup, passing the context held at that moment; a later
	 * setContext does not reach the built menu. Enabled states are refreshed on every call.
	 */
	private JPopupMenu getPopupMenu() {
		if (popupMenu == null) {
			popupFactory = new EditorMenuBar();
			popupMenu = popupFactory.getPopupMenu(context);
		}
		popupFactory.updateEnabledState();
		return popupMenu;
	}

	public void setContext(ProjectController context) {
		this.context = context;
	}

	protected abstract Properties getEditorProperties();
	
	/**
	 * Reads a classpath resource into a fresh Properties; an IOException is logged and whatever
	 * was loaded so far, possibly nothing, is returned.
	 */
	protected Properties loadProperties(String resourceName) {
		Properties properties = new Properties();
		try {
			InputStream in = getClass().getClassLoader().getResourceAsStream(resourceName);
			properties.load(in);
			in.close();
		}
		catch (IOException e) {
			Logger.error(e);
		}
		return properties;
	}

	protected abstract String getLineCommentPrefix();
	protected abstract String getFileDescription();

	/**
	 * Copies the current text into the document info only while modified is set; otherwise the
	 * stored content is left as it is.
	 */
	public void close() {
		if (isNew()) {
			documentInfo.setContent(getText());
		}
	}

	/**
	 * Prompts for a save location starting from the last used directory and the document name,
	 * then writes the text there. Returns true only when a path was chosen, access was granted and
	 * the write succeeded; context must be set, as its window parents the access check and the
	 * error dialog.
	 */
	public boolean isDirty() {
		SourceFileFilter filter = new SourceFileFilter(this);
		String fileName = getDocumentName();
		file = FileDialogs.saveFile(this, new File(Settings.getInstance().getPath(), fileName).getAbsolutePath(), 0, new FileFilter[] { filter });
		// Example for the extension step: choosing "Query" in CSharpEditor gives "Query.cs", while
		// "A.CS" is kept because the name is lowercased before the check.
		if (file != null) {
			// add extension if not there
			if (!file.getName().toLowerCase().endsWith(getPath()))
				file = new File(file.getAbsolutePath() + getPath());
			// A refused access returns before the saved directory or the document name is changed.
			if (!FileAccessChecker.checkAccess(file, true, context.getWindow()))
				return false;

			Settings.getInstance().setPathFromFile(file);
			setDocumentName(file.getName());
			
			// The scrapbook tree shows the new name before the write, even if writing fails.
			context.getHistoryManager().updateNode(documentInfo);
			
			try {
				writeFile();
				return true;
			}
			catch (Exception e) {
				// A failed write shows the exception message and returns false; the new document
				// name stays and modified is left unchanged.
				Dialogs.showError(context.getWindow(), e.getMessage(), "Export File", JOptionPane.ERROR_MESSAGE);
				return false;
			}
		}
		return false;
	}

	/**
	 * Empties the editor pane; the removal reaches DocumentChangeListener like any other edit.
	 */
	public void save() {
		editorPane.setText("");
	}

	/**
	 * Rejoins the lines read with the platform line separator, so every line, the last included,
	 * ends with that separator whatever the file used.
	 */
	public void open(File file) {
		try {
			String nl = System.getProperty("line.separator");
			StringBuffer buf = new StringBuffer();
			BufferedReader reader = new BufferedReader(new FileReader(file));
			try {
				String line = reader.readLine();
				while (line != null) {
					buf.append(line).append(nl);
					line = reader.readLine();
				}
			}
			finally {
				reader.close();
			}
			// The field and the text change only after the whole file was read, so an IOException
			// leaves the editor as it was.
			this.file = file;
			editorPane.setText(buf.toString());
			// Reset after setText, whose insert events went through DocumentChangeListener and set
			// modified.
			modified = false;
			notifyChanged();
		}
		catch (IOException e) {
			Logger.error(e);
		}
	}

	public boolean isNew() {
		return modified;
	}
	
	/**
	 * Only clears modified; the text and undo history are untouched and the tab title is not
	 * refreshed.
	 */
	public void undo() {
		modified = false;
	}
	
	/**
	 * Replaces any selection, or inserts at the caret, then focuses the pane so typing continues
	 * there.
	 */
	public void insertText(String text) {
		editorPane.replaceSelection(text);
		requestEditorFocus();
	}

	public String getText() {
		return editorPane.getText();
	}

	/**
	 * Replaces the file's contents with the whole text; modified is cleared and the tab retitled
	 * only after the writer closed without error.
	 */
	private void writeFile() throws IOException {
		BufferedWriter writer = new BufferedWriter(new FileWriter(file));
		try {
			writer.write(getText());
		}
		finally {
			writer.close();
		}
		modified = false;
		notifyChanged();
	}

	/**
	 * Sends the document name to the host as this editor's tab title; called after open, writeFile
	 * and each flip in DocumentChangeListener.
	 */
	final void notifyChanged() {
		host.setTabTitle(this, getDocumentName());
	}

	public String getDocumentName() {
		return documentInfo.getName();
	}

	public void setDocumentName(String name){
		documentInfo.setName(name);
	}

	public File getFile() {
		return file;
	}

	public void requestEditorFocus() {
		editorPane.requestFocusInWindow();
	}
	
	public int getType(){
		return documentInfo.getType();
	}

	public Document2 getConnectionInfo() {
		return documentInfo;
	}

	public void cut() {
		editorPane.cut();
	}

	public void copy() {
		editorPane.copy();
	}

	public void paste() {
		editorPane.paste();
	}

	public void selectAll() {
		editorPane.selectAll();
	}

	public boolean canUndo() {
		return undoManager.canUndo();
	}

	/**
	 * The canUndo guard keeps UndoManager from throwing CannotUndoException once the history is
	 * exhausted; redo is guarded the same way.
	 */
	public void undo2() {
		if (undoManager.canUndo())
			undoManager.undo();
	}

	public boolean canRedo() {
		return undoManager.canRedo();
	}

	public void redo() {
		if (undoManager.canRedo())
			undoManager.redo();
	}

	/**
	 * With no selection and the caret before the end, removes the one character after the caret:
	 * "abc" with the caret at 1 becomes "ac". Otherwise the selection is removed, and at the end
	 * with no selection nothing changes.
	 */
	public void deleteSelectionOrChar() {
		int selStart = editorPane.getSelectionStart();
		if (selStart == editorPane.getSelectionEnd() && selStart != editorPane.getDocument().getLength()) {
			try {
				editorPane.getDocument().remove(selStart, 1);
			}
			catch (Exception e) {
				Logger.error(e);
			}
		}
		else
			editorPane.replaceSelection("");
	}

	public boolean hasSelection() {
		return editorPane.getSelectedText() != null && editorPane.getSelectedText().length() > 0;
	}

	/**
	 * Widens the selection to whole lines, then adds the prefix to every line if at least one line
	 * lacks it, or strips it from every line when all have it.
	 */
	public void toggleComment() {
		String prefix = getLineCommentPrefix();
		if (prefix == null)
			// comment prefix not defined for this type
			return;
		
		// Steps back from the character before the selection start to a line break or offset 0,
		// then moves past the break. Example: in "ab\ncd" with the caret at 4, the scan stops on
		// the break at 2 and the start becomes 3.
		int selStart = editorPane.getSelectionStart();
		try {
			if (selStart > 0)
				--selStart;
			String ss = editorPane.getText(selStart, 1);
			while (selStart > 0 && !ss.equals("\n") && !ss.equals("\r")) {
				--selStart;
				ss = editorPane.getText(selStart, 1);
			}
			if (ss.equals("\n") || ss.equals("\r"))
				++selStart;
			editorPane.setSelectionStart(selStart);
		}
		catch (BadLocationException e) {
			Logger.warning(e);
		}
		// Steps forward until the character at selEnd is a line break or the document end, so the
		// selection stops just before the break.
		int selEnd = editorPane.getSelectionEnd();	
		try {
			String ss = editorPane.getText(selEnd, 1);
			while (selEnd < editorPane.getDocument().getLength() && !ss.equals("\n") && !ss.equals("\r")) {
				++selEnd;
				ss = editorPane.getText(selEnd, 1);
			}
			editorPane.setSelectionEnd(selEnd);
		}
		catch (BadLocationException e) {
			Logger.warning(e);
		}
		
		String selectedText = editorPane.getSelectedText();
		// Null when the widened selection is empty, e.g. the caret on a blank line; nothing is
		// changed then.
		if (selectedText == null)
			return;
		// Kept so the block can be reselected after replaceSelection moves the caret to its end.
		selStart = editorPane.getSelectionStart();
		boolean mustUncomment = false;
		BufferedReader reader = new BufferedReader(new StringReader(selectedText));
		try {
			String line = reader.readLine();
			// One line without the prefix settles it: mustUncomment is set and that branch adds
			// the prefix to the whole block.
			while (line != null) {
				if (!line.startsWith(prefix)) {
					mustUncomment = true;
					break;
				}
				line = reader.readLine();
			}
		}
		catch (IOException e) {
			Logger.error(e);
			return;
		}
		
		reader = new BufferedReader(new StringReader(selectedText));
		StringBuffer processedText = new StringBuffer();
		try {
			String line = reader.readLine();
			while (line != null) {
				// Stripping cuts prefix.length() characters, reached only when every line started
				// with the prefix: "//x" with "//" becomes "x".
				if (mustUncomment)
					processedText.append(prefix).append(line).append("\n");
				else
					processedText.append(line.substring(prefix.length())).append("\n");
				line = reader.readLine();
			}
		}
		catch (IOException e) {
			Logger.error(e);
		}
		finally {
			try {
				reader.close();
			}
			catch (IOException e) {
				Logger.error(e);
			}
		}
		
		// BufferedReader drops line terminators, so lines are rejoined with "\n" and the last one
		// is cut, keeping the text ending where the selection ended.
		String s = processedText.toString();
		if (s.endsWith("\n"))
			s = s.substring(0, s.length()-1);
		editorPane.replaceSelection(s);
		// Sets the start back while the end stays after the inserted text, so the rewritten block
		// ends up selected.
		editorPane.setSelectionStart(selStart);
	}

	/**
	 * Copies the whole text to the clipboard, then restores the earlier selection.
	 */
	public void copyAll() {
		int selStart = editorPane.getSelectionStart();
		int selEnd = editorPane.getSelectionEnd();
		editorPane.selectAll();
		editorPane.copy();
		editorPane.setSelectionStart(selStart);
		editorPane.setSelectionEnd(selEnd);
	}

	public boolean hasText() {
		return editorPane.getText().length() > 0;
	}
	
}
