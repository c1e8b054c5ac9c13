/*
 * Supplies parent components for the view layer: the IDE's active frame by default, and for a
 * diagram view the topmost ancestor of that view's Swing component.
 */
package teamwork.ui2;

import java.awt.Component;

import javax.swing.SwingUtilities;

import app.umlutil.IdeContext;
import app.view.ComponentProvider;
import app.view.DiagramView;

public class ComponentLocator implements ComponentProvider {
    public Component getDefaultComponent() {
        return IdeContext.getInstance().getActiveFrame();
    }

    public Component getComponentFor(DiagramView diagramView) {
        return SwingUtilities.getRoot(diagramView.getComponent());
    }
}
