package custom.laf;

import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicTreeUI;
import javax.swing.tree.TreePath;

/**
 * Tree delegate that draws the lines between the nodes as the tree's JTree.lineStyle client
 * property asks: "None" draws none, any other value or none at all draws them.
 */
public class TreeUI extends BasicTreeUI implements TreeLineStyleHandler {

    private boolean linesShown = true;

    private TreeLineStyleListener lineStyleListener;

    public static ComponentUI createUI(JComponent c) {
        return new TreeUI();
    }

    public void setLineStyle(Object lineStyle) {
        linesShown = !"None".equals(lineStyle);
        if (tree != null) {
            tree.repaint();
        }
    }

    @Override
    public void installUI(JComponent c) {
        super.installUI(c);
        setLineStyle(c.getClientProperty("JTree.lineStyle"));
        lineStyleListener = new TreeLineStyleListener(this);
        c.addPropertyChangeListener(lineStyleListener);
    }

    @Override
    public void uninstallUI(JComponent c) {
        c.removePropertyChangeListener(lineStyleListener);
        lineStyleListener = null;
        super.uninstallUI(c);
    }

    @Override
    protected void paintHorizontalPartOfLeg(Graphics g, Rectangle clipBounds, Insets insets, Rectangle bounds,
            TreePath path, int row, boolean isExpanded, boolean hasBeenExpanded, boolean isLeaf) {
        if (linesShown) {
            super.paintHorizontalPartOfLeg(g, clipBounds, insets, bounds, path, row, isExpanded, hasBeenExpanded, isLeaf);
        }
    }

    @Override
    protected void paintVerticalPartOfLeg(Graphics g, Rectangle clipBounds, Insets insets, TreePath path) {
        if (linesShown) {
            super.paintVerticalPartOfLeg(g, clipBounds, insets, path);
        }
    }
}
