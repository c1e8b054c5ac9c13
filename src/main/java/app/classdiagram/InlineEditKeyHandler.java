/*
 * Handles keys in a compartment item's inline text editor: Escape cancels, the configured Enter
 * combination commits, and Up or Down at the edge of the text moves the edit to a neighbouring
 * item, wrapping across compartments. Commit and move both go through closeEditor, which writes
 * the text back inside a transaction and clears the pane's editing state. When the pane is in
 * continuous inline editing, a commit then opens a new editor through reopenEditor, either
 * directly or, in IDE mode, through a queued EditorReopenTask. The diagram option for Enter key
 * mode decides which Enter combinations count as commit or newline keys.
 */
package app.classdiagram;

import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.text.BadLocationException;

import app.config.AppSettings;
import app.model.AssociationEnd3;
import app.model.ModelElement3;
import app.settings2.OptionsRegistry;
import app.preferences.DefaultColors;
import app.util.Logger;
import app.transaction.Transaction;
import app.undo4.UndoManager2;

class InlineEditKeyHandler extends KeyAdapter
{

	final DiagramItem currentItem;
	final ModelElement3 element;
	final TextEditFocusListener focusListener;
	final CompartmentPane editor;

	InlineEditKeyHandler(CompartmentPane editor, DiagramItem currentItem, ModelElement3 element, TextEditFocusListener focusListener)
	{
		this.editor = editor;
		this.currentItem = currentItem;
		this.element = element;
		this.focusListener = focusListener;
	}

	@Override
	public void keyPressed(KeyEvent evt)
	{
		int keyCode = evt.getKeyCode();

		// Set when the key ends the edit; the arrow keys also set it when the caret is on the first / last line
		boolean selectEditText = !(!isNewlineKey(evt) && (isEditingActive() || !isCommitKey(evt)));
		// Branches are tried in order, so Escape is handled before any Enter check.
		if (isCancelKey(evt))
		{
			evt.consume();
			CompartmentPane.cancelEdit(editor, currentItem, element, focusListener);
		}
		else if (isNewlineKey(evt) || (!isEditingActive() && isCommitKey(evt)))
		{
			evt.consume();

			// Invalid text keeps the editor open: the syntax error is shown and all text is
			// selected for retyping, and nothing is committed.
			if (editor.currentRenderer.validateName(editor.editorComponent.getText()))
			{
				// Both flags are read before closeEditor, which sets inlineEditing to false;
				// reEditItem decides whether a fresh editor follows.
				boolean reopenPending = editor.inlineSelectAll;
				boolean reEditItem = editor.inlineEditing;
				// Focus returns to the pane only when no new editor is about to be opened.
				closeEditor(currentItem, element, focusListener, !reEditItem);
				if (reEditItem)
				{
					// The deferred task is queued after the ComponentRemover that closeEditor
					// queues, so the old component is removed before the new editor opens.
					if (AppSettings.getInstance().isIdeMode())
						SwingUtilities.invokeLater(new EditorReopenTask(this, reopenPending));
					else
						reopenEditor(element, reopenPending);
				}
			}
			else
			{
				editor.showSyntaxError();
				editor.editorComponent.requestFocus();
				editor.editorComponent.selectAll();
			}
		}
		else if (isCommitKey(evt))
		{
			// Run the text component's own Enter action
			Object source = evt.getSource();
			if (source instanceof JComponent)
			{
				JComponent jComponent = (JComponent) source;
				KeyStroke keyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0);
				ActionListener action = jComponent.getActionForKeyStroke(keyStroke);
				action.actionPerformed(null);
			}
		}
		else if (keyCode == KeyEvent.VK_DOWN)
		{
			// For arrow keys the flag is always false on entry, because it can only be true for
			// Enter; it is recomputed from the caret, and with no editor component the move
			// happens at once.
			if (!selectEditText)
			{
				if (editor.editorComponent != null)
				{
					try
					{
						selectEditText = editor.editorComponent.getLineOfOffset(editor.editorComponent.getCaretPosition()) == (editor.editorComponent.getLineCount() - 1);
					}
					catch (BadLocationException ex)
					{
						// A bad caret offset is only logged; the flag stays false and the key
						// causes no move.
						Logger.log(ex);
					}
				}
				else
				{
					selectEditText = true;
				}
			}

			if (selectEditText)
			{
				DiagramItem diagramItem;
				int targetRow = -1;
				int row = currentItem.index;
				int targetCompartment = -1;
				int compartment = currentItem.kind;

				DiagramItem[] items = editor.compartments[compartment].getItems();
				if (row != (items.length - 1))
				{
					// Select the item below, in the same compartment
					targetRow = row + 1;
					targetCompartment = compartment;
				}
				else
				{
					//Select the first item in the compartment below (forming a circle if necessary)
					int targetIndex = compartment;
					// The loop runs at most compartments plus one times, so the search ends even
					// when every compartment is empty.
					int attempts = 0;
					int numberCompartments = editor.compartments.length;
					while (targetCompartment == -1 && attempts <= numberCompartments)
					{
						attempts++;
						targetIndex++;
						// Form a circle of compartments
						if (targetIndex == numberCompartments)
							targetIndex = 0;
						items = editor.compartments[targetIndex].getItems();
						if (items != null)
						{
							int len = items.length;
							if (len > 0)
							{
								// The starting compartment comes up again only after a full
								// circle, and it is accepted then only if it has more than one
								// item. For example, with three compartments, starting from
								// compartment 1 visits 2, 0 and then 1, landing on its row 0.
								if ((compartment != targetIndex) || (len > 1))
								{
									targetCompartment = targetIndex;
									targetRow = 0;
								}
							}
						}
					}
				}

				// When no target is found, such as when the edited item is the only item in the
				// pane, the editor stays open and nothing changes.
				if (targetRow != -1)
				{
					// A selection still pending from reopenEditor is dropped, because the
					// selection is now being moved explicitly.
					if (editor.pendingSelect)
					{
						editor.pendingSelect = false;
					}

					// Exit editing the current item
					closeEditor(currentItem, element, focusListener, true);

					// Deselect the current item & Select the target
					currentItem.setSelected(false);
					diagramItem = editor.compartments[targetCompartment].getItems()[targetRow];
					diagramItem.setSelected(true);

					// Update compartment, row and layout
					editor.setActiveCompartment(targetCompartment, false);
					editor.revealItem(diagramItem, true);
					// selectedRow is kept in step with the newly selected item before the layout
					// is recomputed.
					editor.selectedRow = targetRow;
					editor.updateLayout();
				}
			}
		}
		else if (keyCode == KeyEvent.VK_UP)
		{
			if (!selectEditText)
			{
				if (editor.editorComponent != null)
				{
					try
					{
						// Up leaves the text only from its first line.
						selectEditText = editor.editorComponent.getLineOfOffset(editor.editorComponent.getCaretPosition()) == 0;
					}
					catch (BadLocationException ex)
					{
						Logger.log(ex);
					}
				}
				else
				{
					selectEditText = true;
				}
			}
			if (selectEditText)
			{
				DiagramItem diagramItem;
				int targetRow = -1;
				int row = currentItem.index;
				int targetCompartment = -1;
				int compartment = currentItem.kind;

				if (row != 0)
				{
					// Select the item above, in the same compartment
					targetRow = row - 1;
					targetCompartment = compartment;
				}
				else
				{
					//Select the last item in the compartment above (forming a circle if necessary)
					int targetIndex = compartment;
					int attempts = 0;
					int numberCompartments = editor.compartments.length;
					// This is the same bounded circular search as for Down, walking backwards. For
					// example, with three compartments, starting at compartment 0 visits 2, then
					// 1, then 0, and takes the last row of the first match.
					while (targetCompartment == -1 && attempts <= numberCompartments)
					{
						attempts++;
						targetIndex--;
						// Form a circle of compartments
						if (targetIndex < 0)
							targetIndex = numberCompartments - 1;
						DiagramItem[] newItems = editor.compartments[targetIndex].getItems();
						if (newItems != null)
						{
							int newNum = newItems.length;
							if (newNum > 0)
							{
								if ((compartment != targetIndex) || (newNum > 1))
								{
									targetCompartment = targetIndex;
									// The last row of the found compartment is chosen, mirroring
									// row 0 for Down.
									targetRow = newNum - 1;
								}
							}
						}
					}
				}

				if (targetRow != -1)
				{
					if (editor.pendingSelect)
					{
						editor.pendingSelect = false;
					}

					closeEditor(currentItem, element, focusListener, true);

					currentItem.setSelected(false);
					diagramItem = editor.compartments[targetCompartment].getItems()[targetRow];
					diagramItem.setSelected(true);
					editor.setActiveCompartment(targetCompartment, false);
					editor.revealItem(diagramItem, true);
					editor.selectedRow = targetRow;
					editor.updateLayout();
				}
			}
		}
		// Every Enter press is consumed here, whichever branch ran, so the text component's own
		// Enter binding does not also run; the commit-key branch invokes that action itself when
		// needed.
		consumeCommitKey(evt);
	}

	/**
	 * Opens a new inline editor through createElement for the edited element's model type. An
	 * association end passes true as the first flag, and other elements pass false. The created
	 * element is returned through the holder and refreshed as a property or an attachment,
	 * depending on the pane's creationKind. The current undo count is stored as undoBase, which
	 * SelectPreviousItemTask later uses to undo back to this point.
	 */
	final void reopenEditor(ModelElement3 element, boolean reopenPending)
	{
		ModelElementHolder holder = new ModelElementHolder();
		if (element instanceof AssociationEnd3)
			CompartmentPane.createElement(editor, element.getModelType(), element, true, true, true, reopenPending, holder);
		else
			CompartmentPane.createElement(editor, element.getModelType(), element, false, true, true, reopenPending, holder);

		if (editor.creationKind == CompartmentKind.PROPERTY)
		{
			CompartmentPane.refreshProperty(editor, holder.getElement());
		}
		else if (editor.creationKind == CompartmentKind.ATTACHMENT)
		{
			CompartmentPane.refreshAttachment(editor, holder.getElement());
		}

		// Marks the new item to be selected once the pane handles it; navigation with the arrow
		// keys clears this flag.
		editor.pendingSelect = true;
		editor.undoBase = UndoManager2.getCurrent().undoCount();
	}

	protected boolean isEditingActive()
	{
		// When this is true, the commit combination alone does not close the editor and instead
		// runs the text component's Enter action in keyPressed.
		return CompartmentPane.isMacLike() && editor.currentRenderer != null && editor.currentRenderer.supportsInlineEdit();
	}

	/**
	 * Mode 0 commits on Ctrl without Alt, mode 1 on a plain Enter, and mode 2 on Alt without Ctrl.
	 * Shift is not checked, and any other mode or key gives false.
	 */
	protected boolean isCommitKey(KeyEvent e)
	{
		if (KeyEvent.VK_ENTER == e.getKeyCode())
		{
			DefaultColors diagramOptions = OptionsRegistry.getInstance().getDiagramOptions();
			boolean ctrlDown = e.isControlDown();
			boolean altDown = e.isAltDown();
			switch (diagramOptions.getEnterKeyMode())
			{
				case 0:
					return ctrlDown && !altDown;
				case 1:
					return !ctrlDown && !altDown;
				case 2:
					return !ctrlDown && altDown;
			}
		}
		return false;
	}

	protected void consumeCommitKey(KeyEvent evt)
	{
		if (KeyEvent.VK_ENTER == evt.getKeyCode())
		{
			evt.consume();
		}

	}

	/**
	 * Mode 0 uses a plain Enter, mode 1 uses Ctrl without Alt, and mode 2 uses a plain Enter. In
	 * keyPressed a match always ends the edit, even while inline editing is active.
	 */
	protected boolean isNewlineKey(KeyEvent evt)
	{
		if (KeyEvent.VK_ENTER == evt.getKeyCode())
		{
			DefaultColors diagramOptions = OptionsRegistry.getInstance().getDiagramOptions();
			boolean ctrlDown = evt.isControlDown();
			boolean altDown = evt.isAltDown();
			switch (diagramOptions.getEnterKeyMode())
			{
				case 0:
					return !ctrlDown && !altDown;
				case 1:
					return ctrlDown && !altDown;
				case 2:
					return !ctrlDown && !altDown;
			}
		}
		return false;
	}

	protected boolean isCancelKey(KeyEvent e)
	{
		return KeyEvent.VK_ESCAPE == e.getKeyCode();
	}

	/**
	 * Tears down the inline editor in a fixed order inside a transaction that is finished even if
	 * a step throws. The focus listener is removed before the commit and before focus is
	 * requested, so moving focus to the pane does not notify it. The component is queued for
	 * removal while editorComponent still refers to it, because that field is cleared a few steps
	 * later. The text editor is uninstalled before its reference is dropped.
	 */
	private void closeEditor(DiagramItem currentItem, ModelElement3 element, FocusListener focusListener, boolean requestFocus)
	{
		Transaction transaction = new Transaction(editor.inlineEditing);
		transaction.setFlags(0);
		try
		{
			editor.closeEditor();
			editor.editorComponent.removeFocusListener(focusListener);
			CompartmentPane.commitText(editor, element, editor.editorComponent);

			editor.inlineEditing = false;
			editor.editorBlocked = false;
			if (requestFocus)
			{
				editor.requestFocus();
			}
			SwingUtilities.invokeLater(new ComponentRemover(editor, editor.editorComponent));
			currentItem.highlighted = false;
			editor.suppressFocusLoss = false;
			editor.activeEditor = null;
			CompartmentPane.releaseElement(editor, element);
			editor.currentRenderer = null;
			editor.updateEditorOverlay();
			editor.editorText = null;
			editor.editorSelectedText = null;
			editor.editorComponent = null;

			CompartmentPane.recordChange(editor, element, false);

			editor.textEditor.uninstall();
			editor.textEditor = null;

			editor.flushAfterPaint();
		}
		finally
		{
			transaction.finish();
		}

	}
}
