package app.ui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.JTree;
import javax.swing.tree.TreePath;

/**
 * Puts a tree cell editor's panel at the bounds of the row a mouse press starts the edit on, so
 * that the press lands on the panel's part under it (its check box). Subclasses move their panel
 * in applyBounds, updateBounds or setBounds (one operation under three names).
 */
public class BoundsEditor {

    /** Computes the row's bounds from a press on a tree and hands them to applyBounds. */
    public void updateFor(MouseEvent event) {
        if (!(event.getSource() instanceof JTree))
            return;
        JTree tree = (JTree) event.getSource();
        TreePath path = tree.getPathForLocation(event.getX(), event.getY());
        Rectangle bounds = path == null ? null : tree.getPathBounds(path);
        if (bounds != null) {
            applyBounds(bounds);
        }
    }

    public void handleMouse(MouseEvent event) {
        updateFor(event);
    }

    public void updateBounds(MouseEvent event) {
        updateFor(event);
    }
    public void update(MouseEvent event) {
        updateFor(event);
    }

    public void editAt(MouseEvent event) {
        updateFor(event);
    }

    protected void applyBounds(Rectangle bounds) {
        updateBounds(bounds);
    }

    protected void updateBounds(Rectangle bounds) {
        setBounds(bounds);
    }

    protected void setBounds(Rectangle bounds) {
    }

    /**
     * Lays the panel out before it is shown as the editor: a panel without a size yet takes its
     * preferred size, and its parts get their places in it.
     */
    public static void install(Component panel) {
        if (panel.getWidth() <= 0 || panel.getHeight() <= 0) {
            panel.setSize(panel.getPreferredSize());
        }
        layOut(panel);
    }

    public static void fitBounds(Component panel) {
        install(panel);
    }

    public static void prepare(Component panel) {
        install(panel);
    }

    private static void layOut(Component component) {
        if (component instanceof Container) {
            Container container = (Container) component;
            container.doLayout();
            for (Component child : container.getComponents()) {
                layOut(child);
            }
        }
    }
}
