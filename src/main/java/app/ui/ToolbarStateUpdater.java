/*
 * Listens for model changes and recomputes every toolbar button's enabled state from the editor's
 * toolbar actions. Removal, change, reset, refresh and text area updates all call the same
 * recomputation. Additions are ignored, and moves first refresh the procedure actions and pass
 * them both elements before the buttons are recomputed.
 */
package app.ui;

import java.awt.Component;

import javax.swing.JTextArea;

import app.model.ModelChangeListener;
import app.model.ModelElement2;

class ToolbarStateUpdater implements ModelChangeListener {
  final ProcedurePanel editor;

  ToolbarStateUpdater(final ProcedurePanel ed) {
    this.editor = ed;
  }

  /**
   * Refreshes the procedure actions, passes them both moved elements, and then recomputes the
   * buttons; the component argument is not used.
   */
  public void onElementMoved(final ModelElement2 a, final ModelElement2 b, final Component comp) {
    this.editor.procedureActions.refresh();
    this.editor.procedureActions.update(a, b);
    updateButtons();
  }

  /**
   * Adding an element leaves the buttons unchanged until a later change, removal, reset or
   * refresh.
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
   * A text area change can affect any tool, so every button is re-evaluated here.
   */
  public void onTextAreaUpdated(final JTextArea textArea) {
    updateButtons();
  }

  /**
   * The font menus ask the buttons themselves; every other button mirrors whether its tool can
   * run.
   */
  private void updateButtons() {
    editor.firstToolButton.setEnabled(editor.toolbarModel.firstToolAction.shouldEnable());
    editor.secondToolButton.setEnabled(editor.toolbarModel.secondToolAction.shouldEnable());
    editor.fontStyleButton.setEnabled(editor.fontStyleButton.hasEnabledItems());
    editor.fontSizeButton.setEnabled(editor.fontSizeButton.hasEnabledItems());
    editor.firstFormatButton.setEnabled(editor.toolbarModel.firstFormatAction.shouldEnable());
    editor.secondFormatButton.setEnabled(editor.toolbarModel.secondFormatAction.shouldEnable());
    editor.thirdFormatButton.setEnabled(editor.toolbarModel.thirdFormatAction.shouldEnable());
    editor.fourthFormatButton.setEnabled(editor.toolbarModel.fourthFormatAction.shouldEnable());
    editor.fifthFormatButton.setEnabled(editor.toolbarModel.fifthFormatAction.shouldEnable());
    // CountChangeListener also sets these two buttons from the undo and redo counts, so whichever
    // runs last decides their state.
    editor.sixthFormatButton.setEnabled(editor.toolbarModel.sixthFormatAction.shouldEnable());
    editor.seventhFormatButton.setEnabled(editor.toolbarModel.seventhFormatAction.shouldEnable());
  }
}
