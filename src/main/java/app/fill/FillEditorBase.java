/*
 * Base class for the fill editors. Each editor converts to and from a Paint2 and holds one
 * optional ApplyListener, which fireChanged invokes.
 */
package app.fill;

import javax.swing.JPanel;

import app.paint.Paint2;

public abstract class FillEditorBase extends JPanel {
    protected ApplyListener listener;

    public abstract void setFill(Paint2 fill);
    public abstract Paint2 getFill();

    /**
     * With no listener set, firing does nothing.
     */
    public void fireChanged() {
        if (listener != null) {
            listener.apply();
        }
    }

    public void setListener(ApplyListener listener) {
        this.listener = listener;
    }

    /**
     * Returns the same field as getListener.
     */
    public ApplyListener getApplyListener() {
        return listener;
    }

    public ApplyListener getListener() {
        return listener;
    }
}
