package app.garnelix;

import java.awt.Component;

import javax.swing.JTextArea;

import app.model.ModelChangeListener;
import app.model.ModelElement2;

class ProcedureStateListener implements ModelChangeListener {
    final UseCaseEditorPanel editor;

    ProcedureStateListener(UseCaseEditorPanel editor) {
        this.editor = editor;
    }

    /**
     * Replaces the whole element list from the new and previous element, then re-evaluates every
     * toolbar button against the new state.
     */
    public void onChanged(ModelElement2 object, ModelElement2 oldObject, Component source) {
        // Clear first so elements from the previous selection never linger alongside the new ones.
        this.editor.elementList.clear();
        this.editor.elementList.setElements(object, oldObject);
        refreshButtons();
    }

    public void onSelected(ModelElement2 object) {
    }

    /**
     * Every model notification funnels into the same full button refresh, so no event type leaves
     * a stale enabled state.
     */
    public void onUpdated() {
        refreshButtons();
    }

    public void onAdded(ModelElement2 object) {
        refreshButtons();
    }

    public void onRemoved(ModelElement2 object) {
        refreshButtons();
    }

    public void onRefresh() {
        refreshButtons();
    }

    /**
     * Text edits only affect whether rename is possible, so the other buttons are left as they
     * are.
     */
    public void onTextChanged(JTextArea textArea) {
        this.editor.renameButton.setEnabled(this.editor.renameButton.shouldEnable());
    }

    /**
     * Most buttons ask their action whether it can run; rename and duplicate ask the button
     * itself.
     */
    private void refreshButtons() {
        this.editor.addButton.setEnabled(this.editor.actions.addAction.canPerform());
        this.editor.deleteButton.setEnabled(this.editor.actions.deleteAction.canPerform());
        this.editor.renameButton.setEnabled(this.editor.renameButton.shouldEnable());
        this.editor.duplicateButton.setEnabled(this.editor.duplicateButton.shouldEnable());
        this.editor.moveUpButton.setEnabled(this.editor.actions.moveUpAction.canPerform());
        this.editor.moveDownButton.setEnabled(this.editor.actions.moveDownAction.canPerform());
        this.editor.cutButton.setEnabled(this.editor.actions.cutAction.canPerform());
        this.editor.copyButton.setEnabled(this.editor.actions.copyAction.canPerform());
        this.editor.pasteButton.setEnabled(this.editor.actions.pasteAction.canPerform());
        this.editor.undoButton.setEnabled(this.editor.actions.undoAction.canPerform());
        this.editor.redoButton.setEnabled(this.editor.actions.redoAction.canPerform());
    }
}
