package app.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

/**
 * The font and tool settings of a step editor: its panels (the targets its button actions reach),
 * whether its tools are enabled and shown, and who is told of a change of the editor's context.
 */
public class FontSettings {

    /** The panels of the editor. */
    public final Panels panels = new Panels();

    private boolean enabled = true;
    private boolean visible = true;
    private ContextListener contextListener;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    /** The one listener told of a context change; null for none. */
    public void setContextListener(ContextListener listener) {
        this.contextListener = listener;
    }

    /** Tells the context listener, where there is one, that the context changed. */
    public void fireContextChanged(EditorContext context) {
        ContextListener listener = contextListener;
        if (listener != null) {
            listener.onContextChanged(context);
        }
    }

    /** The panels of an editor; an action performed on them is performed by each. */
    public static class Panels implements ActionListener {

        private final List<FontTarget> entries = new ArrayList<FontTarget>();

        public void add(FontTarget target) {
            entries.add(target);
        }

        public FontTarget[] getEntries() {
            return entries.toArray(new FontTarget[entries.size()]);
        }

        public void actionPerformed(ActionEvent event) {
            for (FontTarget target : getEntries()) {
                target.actionPerformed(event);
            }
        }
    }
}
