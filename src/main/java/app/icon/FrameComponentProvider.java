package app.icon;

import java.awt.Component;

import javax.swing.SwingUtilities;

import app.fileutil.ProjectFileHelper;
import app.view.ComponentProvider;
import app.view.DiagramView;

/**
 * Provides the main frame, or the root component of a diagram view.
 */
public class FrameComponentProvider implements ComponentProvider {
    @Override
    public Component getDefaultComponent() {
        return ProjectFileHelper.getInstance().getMainFrame();
    }

    @Override
    public Component getComponentFor(DiagramView docManager) {
        // Climbs to the top-level container that holds the view's component; this is null if the
        // component is not yet in a window.
        return SwingUtilities.getRoot(docManager.getComponent());
    }
}
