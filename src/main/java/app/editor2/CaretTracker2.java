/*
 * Keeps the editor's font actions enabled or disabled as the caret moves. trackComponent attaches
 * one shared caret listener to a text component and remembers that component. untrackAll can then
 * detach the listener from every tracked component and forget them. Each caret event calls
 * updateFontState.
 */
package app.editor2;

import java.util.Collection;
import java.util.Vector;

import javax.swing.event.CaretListener;
import javax.swing.text.JTextComponent;

class CaretTracker2 implements app.focus.CaretSource {
    private Collection<JTextComponent> components;
    private CaretListener caretListener;
    final ConversationEditor editor;

    CaretTracker2(ConversationEditor editor) {
        this.editor = editor;
        components = new Vector<JTextComponent>();
        caretListener = new CaretUpdateListener(this);
    }

    /**
     * The four font actions are enabled only when the editor is editable and either a selection
     * exists or the focused item is styleable; otherwise all four are disabled.
     */
    public void updateFontState() {
        boolean state = false;
        if (editor.editable) {
            if (editor.selection.hasSelection()) {
                state = true;
            } else {
                final ItemTextArea focusedItem = editor.focusedItem;
                if (focusedItem != null) {
                    state = app.style.StyleHelper.isStyleable(focusedItem);
                }
            }
        }
        editor.applyState(state, "fontBold");
        editor.applyState(state, "fontItalic");
        editor.applyState(state, "fontColor");
        editor.applyState(state, "font");
    }

    public void trackComponent(final app.text.Element2 component) {
        component.addCaretListener(caretListener);
        components.add(component);
    }

    @Override
    public void untrackAll() {
        for (JTextComponent comp : components) {
            comp.removeCaretListener(caretListener);
        }
        components.clear();
    }
}
