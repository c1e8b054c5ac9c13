package app.ui.toolbar;

import com.jidesoft.swing.JideButton;
import com.jidesoft.swing.JideSplitButton;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JMenuItem;

import app.document.Document2;
import app.session.EditSession;
import app.startpage.AltaLix;
import app.image.ImageCollection;
import app.util.Logger;

/**
 * Toolbar group containing edit operations like cut, copy, paste, undo, and redo.
 * 
 * <p>This toolbar provides buttons for common editing operations with appropriate
 * context-sensitive enabling/disabling based on diagram state.</p>
 */
public class EditGroup extends ShapeCommandBar {

	/** Default icon for the paste split button */
	private Icon pasteIcon;

	/** Current paste action for split button updates */
	PasteAction pasteAction;

	/** Cut operation button */
	private AbstractButton cutButton;

	/** Copy operation button */
	private AbstractButton copyButton;

	/** Undo operation button */
	private AbstractButton undoButton;

	/** Redo operation button */
	private AbstractButton redoButton;

	/** Paste operations split button with variants */
	private JideSplitButton pasteSplitButton;

	/** Standard paste menu item */
	private AbstractButton pasteButton;

	/** Paste to center menu item */
	private AbstractButton pasteToCenterButton;

	/**
	 * Creates a new EditGroup toolbar.
	 * 
	 * @param editor the shape editor that owns this toolbar
	 */
	public EditGroup(AltaLix editor) {
		super(editor, "Edit");
		buildButtons();
		// Must run after buildButtons, because the handler updates buttons that buildButtons
		// creates.
		bindDocumentListener();
	}

	/**
	 * Registers listeners for document state changes.
	 */
	private void bindDocumentListener() {
		getEditor().addFrameListener(new EditStateHandler(this));
	}

	/**
	 * Updates button states based on current document.
	 * 
	 * @param document the active document
	 */
	void updateForDocument(Document2 document) {
		// The paste-to-new-canvas item is never switched here; only these two items depend on an
		// open document.
		if (document == null) {
			pasteButton.setEnabled(false);
			pasteToCenterButton.setEnabled(false);
		} else {
			pasteButton.setEnabled(true);
			pasteToCenterButton.setEnabled(true);
		}
	}

	/**
	 * Updates button states based on current selection.
	 * 
	 * @param session the active edit session
	 */
	void updateForSelection(EditSession session) {
		if (session == null) {
			cutButton.setEnabled(false);
			copyButton.setEnabled(false);
		} else {
			Document2 document = session.getDocument();
			boolean hasSelection = session.getSelectionCount() > 0;

			// Cut also requires the document to allow cutting, whereas copy needs only a
			// selection.
			cutButton.setEnabled(hasSelection && document.isCuttable());
			copyButton.setEnabled(hasSelection);
		}
	}

	/**
	 * Updates undo and redo button states based on command history.
	 * 
	 * @param document the active document
	 */
	void updateUndoRedo(Document2 document) {
		if (document == null) {
			undoButton.setEnabled(false);
			redoButton.setEnabled(false);
		} else {
			// Relies on the document history being an ImageCollection; a different history type
			// would throw ClassCastException.
			ImageCollection images = document.getHistory();

			undoButton.setEnabled(images.canUndo());
			redoButton.setEnabled(images.canRedo());
		}
	}

	/**
	 * Constructs and arranges all toolbar buttons.
	 */
	private void buildButtons() {
		// Cut and copy buttons
		add(cutButton = createToolButton("cmd.edit.cut"));
		add(copyButton = createToolButton("cmd.edit.copy"));

		// Create split button for paste operations
		pasteIcon = app.icons.IconResolver.resolveIcon("icons/toolbar/Paste.png");
		// Clicking the main part of the split button runs whichever paste variant is current,
		// through SplitButtonActionListener.
		pasteSplitButton = new JideSplitButton();
		pasteSplitButton.addActionListener(new SplitButtonActionListener(this));

		// Add paste variants to split button
		setPasteAction(new PasteAction(this, lookupAction("cmd.edit.paste")));
		pasteSplitButton.add(pasteButton = createMenuItem(pasteAction));
		// Each variant wraps its registry action, so picking one makes it the split button's
		// default from then on.
		pasteSplitButton.add(pasteToCenterButton = createMenuItem(new PasteAction(this, lookupAction("cmd_edit_paste_to_center"))));
		pasteSplitButton.add(createMenuItem(new PasteAction(this, lookupAction("CMD_EDIT_PASTE_TO_NEW_CANVAS"))));
		add(pasteSplitButton);

		addSeparator();
		// Undo and redo buttons
		add(undoButton = createToolButton("cmd.edit.undo"));
		add(redoButton = createToolButton("cmd.edit.redo"));

		// Set initial enabled states
		cutButton.setEnabled(false);
		copyButton.setEnabled(false);
		pasteButton.setEnabled(false);
		pasteToCenterButton.setEnabled(false);
		undoButton.setEnabled(false);
		redoButton.setEnabled(false);
	}

	/**
	 * Sets the current paste action and updates the split button display.
	 * 
	 * @param action the paste action to display
	 */
	void setPasteAction(PasteAction action) {
		// Re-selecting the current action leaves the button untouched.
		if (pasteAction == action) return;

		pasteAction = action;

		if (pasteAction != null) {
			// Update split button properties from action
			pasteSplitButton.setToolTipText((String) pasteAction.getValue(Action.SHORT_DESCRIPTION));

			// Fall back to the default paste icon when the action has none
			Icon icon = (Icon) pasteAction.getValue(Action.SMALL_ICON);

			if (icon != null)
				pasteSplitButton.setIcon(icon);
			else
				pasteSplitButton.setIcon(pasteIcon);

			// The command key copied from the wrapped action shows which paste variant the button
			// fires.
			pasteSplitButton.setActionCommand((String) pasteAction.getValue(Action.ACTION_COMMAND_KEY));
		} else {
			// A null action is logged, and the button keeps whatever it showed before.
			Logger.error("no paste action");
			Logger.flush();
		}
	}

	/**
	 * Looks up an action by command name.
	 * 
	 * @param command the action command name
	 * @return the corresponding Action
	 */
	private Action lookupAction(String command) {
		return getEditor().getToolbox().getAction(command);
	}

	/**
	 * Creates a toolbar button for the given action.
	 * 
	 * @param command the action command name
	 * @return a configured button
	 */
	private AbstractButton createToolButton(String command) {
		Action action = lookupAction(command);
		JideButton button = new JideButton(action);

		// Show no text on toolbar buttons
		button.setText("");
		return button;
	}

	/**
	 * Creates a menu item for the split button.
	 * 
	 * @param action the action to display
	 * @return a configured menu item
	 */
	private AbstractButton createMenuItem(Action action) {
		JMenuItem menuItem = new JMenuItem(action);

		// Use the short description as menu text
		menuItem.setText((String) action.getValue(Action.SHORT_DESCRIPTION));
		menuItem.setToolTipText("");
		// Don't show keyboard accelerators in the menu
		menuItem.setAccelerator(null);
		return menuItem;
	}
}
