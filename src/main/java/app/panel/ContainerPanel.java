package app.panel;

import java.awt.LayoutManager;

import javax.swing.JPanel;

/**
 * A panel that holds the editors of the element a view shows; focus moving into it leaves the
 * view's selection as it is.
 */
public class ContainerPanel extends JPanel {

    public ContainerPanel(LayoutManager layout) {
        super(layout);
    }
}
