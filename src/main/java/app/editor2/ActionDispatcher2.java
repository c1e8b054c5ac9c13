/*
 * Routes named editor commands to styling, font-size, move and indent operations on the editor.
 * invoke does the work only on the Swing event thread. From any other thread it posts a
 * DispatchTask that calls invoke again with the same arguments, so the second call takes the
 * event-thread branch. Style commands act on every selected item when a selection exists, and
 * otherwise on the focused item. update and query do nothing.
 */
package app.editor2;

import javax.swing.SwingUtilities;

class ActionDispatcher2 implements app.actions.ActionHandler {
    final ConversationEditor editor;

    ActionDispatcher2(ConversationEditor editor) {
        this.editor = editor;
    }

    @Override
    public Object invoke(final String s, final Object o) {
        // The work touches Swing components, so it must run on the event dispatch thread; calls
        // from other threads are deferred instead of run here.
        if (SwingUtilities.isEventDispatchThread()) {
            if ("fontBold".equals(s)) {
                // A selection of items takes priority over the focused item; with neither, the
                // command has no effect.
                if (this.editor.selection.hasSelection()) {
                    app.style.StyleHelper.applyStyleToAll(this.editor.getSelectedItems(), "font-bold");
                } else {
                    final ItemTextArea focusedItem = this.editor.focusedItem;
                    if (focusedItem != null) {
                        app.style.StyleHelper.applyStyle(focusedItem, "font-bold");
                    }
                }
            } else if ("fontItalic".equals(s)) {
                if (this.editor.selection.hasSelection()) {
                    app.style.StyleHelper.applyStyleToAll(this.editor.getSelectedItems(), "font-italic");
                } else {
                    final ItemTextArea focusedItem = this.editor.focusedItem;
                    if (focusedItem != null) {
                        app.style.StyleHelper.applyStyle(focusedItem, "font-italic");
                    }
                }
            } else if ("fontColor".equals(s)) {
                if (this.editor.selection.hasSelection()) {
                    app.style.StyleHelper.applyStyleToAll(this.editor.getSelectedItems(), "color");
                } else {
                    final ItemTextArea focusedItem = this.editor.focusedItem;
                    if (focusedItem != null) {
                        app.style.StyleHelper.applyStyle(focusedItem, "color");
                    }
                }
            } else if ("fontSizeGrow".equals(s)) {
                app.style.FontGrowHelper.apply(this.editor.fontModel);
            } else if ("fontSizeShrink".equals(s)) {
                app.style.FontShrinkHelper.apply(this.editor.fontModel);
            } else if ("moveUpPoint".equals(s)) {
                this.editor.moveUp();
            } else if ("moveDownPoint".equals(s)) {
                this.editor.moveDown();
            } else if ("increaseIndent".equals(s)) {
                this.editor.indent();
            } else if ("decreaseIndent".equals(s)) {
                this.editor.outdent();
            }
        } else {
            // The posted task re-enters invoke later on the event thread; this call returns at
            // once without waiting for it.
            SwingUtilities.invokeLater(new DispatchTask(this, s, o));
        }
        // Returns null whether the command ran now, was deferred or matched no name; unknown names
        // are ignored.
        return null;
    }

    @Override
    public void update(final String s, final Object o) {
    }

    @Override
    public Object query(final String s) {
        return null;
    }
}
