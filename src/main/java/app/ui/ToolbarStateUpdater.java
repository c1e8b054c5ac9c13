package app.ui;

import java.awt.Component;

import javax.swing.JTextArea;

import app.model.ModelChangeListener;
import app.model.ModelElement2;

/**
 * Keeps toolbar buttons in step with the model: every model event except an add re-reads each
 * command's enabled flag.
 */
class ToolbarStateUpdater implements ModelChangeListener {
  final ProcedurePanel editor;

  ToolbarStateUpdater(final ProcedurePanel ed) {
    this.editor = ed;
  }

  /**
   * The view is refreshed before the move so that moveElement works on current contents; buttons
   * are updated last, after the view settles.
   */
  public void onElementMoved(final ModelElement2 a, final ModelElement2 b, final Component comp) {
    this.editor.elementView.refresh();
    this.editor.elementView.moveElement(a, b);
    updateButtons();
  }

  /**
   * Adding an element leaves the buttons as they are.
   */
  public void onElementAdded(final ModelElement2 el) {
  }

  public void refresh() {
    updateButtons();
  }

  public void onElementRemoved(final ModelElement2 el) {
    updateButtons();
  }

  public void onElementChanged(final ModelElement2 el) {
    updateButtons();
  }

  public void onReset() {
    updateButtons();
  }

  /**
   * Only the cut button depends on the text area, so only it is re-evaluated here.
   */
  public void onTextAreaUpdated(final JTextArea textArea) {
    editor.textCutButton.setEnabled(editor.textCutButton.canCut());
  }

  /**
   * Cut and paste ask the buttons themselves; every other button mirrors the enabled flag of its
   * command in modelContext.
   */
  private void updateButtons() {
    editor.saveButton.setEnabled(editor.modelContext.saveCommand.isEnabled());
    editor.openButton.setEnabled(editor.modelContext.openCommand.isEnabled());
    editor.textCutButton.setEnabled(editor.textCutButton.canCut());
    editor.textPasteButton.setEnabled(editor.textPasteButton.canPaste());
    editor.printButton.setEnabled(editor.modelContext.printCommand.isEnabled());
    editor.closeButton.setEnabled(editor.modelContext.closeCommand.isEnabled());
    editor.exitButton.setEnabled(editor.modelContext.exitCommand.isEnabled());
    editor.undoButton.setEnabled(editor.modelContext.undoCommand.isEnabled());
    editor.redoButton.setEnabled(editor.modelContext.redoCommand.isEnabled());
    editor.copyButton.setEnabled(editor.modelContext.copyCommand.isEnabled());
    editor.pasteButton.setEnabled(editor.modelContext.pasteCommand.isEnabled());
  }
}
