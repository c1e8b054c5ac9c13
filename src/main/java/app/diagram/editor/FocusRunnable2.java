/*
 * Swing-thread task, dispatched from ModelElement2.setFocus, that focuses the embedded AWT frame's
 * default component, or the frame itself when the policy gives none.
 */
package app.diagram.editor;

import java.awt.Component;

class FocusRunnable2 implements Runnable {
    final ModelElement2 view;

    FocusRunnable2(ModelElement2 view) {
        this.view = view;
    }

    public void run() {
        Component component = this.view.awtFrame.getFocusTraversalPolicy().getDefaultComponent(this.view.awtFrame);
        if (component != null) {
            component.requestFocus();
        } else {
            this.view.awtFrame.requestFocus();
        }

    }
}
