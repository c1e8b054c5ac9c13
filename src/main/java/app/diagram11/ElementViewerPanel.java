/*
 * Element viewer pane that shows a table in a scroll pane inside a border-layout panel, described
 * to the docking system through the Pane interface with a fixed title, name, id, icon and dock
 * side.
 */
package app.diagram11;

import java.awt.BorderLayout;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

import app.altalix.IconLoader;
import ui.model.Pane;

/** Element Viewer panel. */
final class ElementViewerPanel implements Pane {
    /** Part header. */
    JTable table = new JTable();

    /** Content. */
    JPanel panel = new JPanel();

    public JComponent getHeader() {
        return table;
    }

    public ImageIcon getIcon() {
        return IconLoader.load("icons/JALTATOR/diagram/OpenSpecification.png");
    }

    public String getTitle() {
        return "Element Viewer";
    }

    /**
     * The table wrapped here is the same object getHeader returns, so the header and the body
     * share one component.
     */
    public JComponent getComponent() {
        panel.setLayout(new BorderLayout());
        panel.add(new JScrollPane(table));
        return panel;
    }

    public String getName() {
        return "Element Viewer";
    }

    public String getId() {
        return "ElementViewer";
    }

    public char getDockSide() {
        return 'E';
    }
}
