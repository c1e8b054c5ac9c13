/*
 * Documentation pane that shows a text area in a scroll pane inside a border-layout panel,
 * described to the docking system through the Pane interface with a fixed title, name, id, icon
 * and dock side.
 */
package app.diagram11;

import java.awt.BorderLayout;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import app.altalix.IconLoader;
import ui.model.Pane;

final class DocumentationPanel implements Pane {
    /** Part header. */
    JTextArea textArea = new JTextArea();
    
    /** Content. */
    JPanel panel = new JPanel();

    public JComponent getHeader() {
        return textArea;
    }

    public ImageIcon getIcon() {
        return IconLoader.load("icons/toolbar/Documentation.png");
    }

    /**
     * The title "Description" is the one DockingLayoutState renames to the frame name
     * "Documentation" when it restores frames.
     */
    public String getTitle() {
        return "Description";
    }

    public JComponent getComponent() {
        panel.setLayout(new BorderLayout());
        panel.add(new JScrollPane(textArea));
        return panel;
    }

    public String getName() {
        return "Description";
    }

    public String getId() {
        return "Documentation";
    }

    public char getDockSide() {
        return 'U';
    }
}
