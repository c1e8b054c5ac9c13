/*
 * Reacts to model change notifications for the use case editor by copying the enabled state of the
 * editor's menu items onto its toolbar buttons and font menus. A change also makes the editor's
 * binder refresh everything and then the changed element, while a text change only updates the
 * font style menu.
 */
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

    public void onChanged(ModelElement2 object, ModelElement2 oldObject, Component source) {
        // Refreshes all bindings first, then the specific old-to-new element, and then the
        // buttons.
        this.editor.binder.refreshAll();
        this.editor.binder.refreshElement(oldObject, object);
        refreshButtons();
    }

    /**
     * Selection changes are ignored.
     */
    public void onSelected(ModelElement2 object) {
    }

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

    public void onTextChanged(JTextArea textArea) {
        this.editor.fontStyleMenu.setEnabled(this.editor.fontStyleMenu.canEnable());
    }

    /**
     * Copies each editorState item's enabled flag onto its button, for example boldItem onto
     * thirdButton, and asks the two font menus whether they can be enabled. Here the eighth and
     * ninth buttons follow the align and list items, while CountChangeListener sets them from the
     * undo and redo counts, so whichever listener runs last decides.
     */
    private void refreshButtons() {
        this.editor.firstButton.setEnabled(this.editor.editorState.firstItem.isEnabled());
        this.editor.secondButton.setEnabled(this.editor.editorState.secondItem.isEnabled());
        this.editor.fontStyleMenu.setEnabled(this.editor.fontStyleMenu.canEnable());
        this.editor.fontSizeMenu.setEnabled(this.editor.fontSizeMenu.canEnable());
        this.editor.thirdButton.setEnabled(this.editor.editorState.boldItem.isEnabled());
        this.editor.fourthButton.setEnabled(this.editor.editorState.italicItem.isEnabled());
        this.editor.fifthButton.setEnabled(this.editor.editorState.underlineItem.isEnabled());
        this.editor.sixthButton.setEnabled(this.editor.editorState.strikeItem.isEnabled());
        this.editor.seventhButton.setEnabled(this.editor.editorState.colorItem.isEnabled());
        this.editor.eighthButton.setEnabled(this.editor.editorState.alignItem.isEnabled());
        this.editor.ninthButton.setEnabled(this.editor.editorState.listItem.isEnabled());
    }
}
