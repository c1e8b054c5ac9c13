/*
 * Scroll pane whose viewport is an EditorViewport, which paints selection bands behind the items.
 */
package app.editor2;

import java.awt.Component;

import javax.swing.JScrollPane;
import javax.swing.JViewport;

class EditorScrollPane extends JScrollPane {
    final ConversationEditor editor;

    EditorScrollPane(ConversationEditor editor, Component aComponent) {
        super(aComponent);
        // The editor field is set only after super, which has already created the viewport; the
        // viewport reads owner.editor only later, when painting.
        this.editor = editor;
    }

    @Override
    protected JViewport createViewport() {
        return new EditorViewport(this);
    }
}
