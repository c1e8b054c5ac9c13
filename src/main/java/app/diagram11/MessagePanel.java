/*
 * Message pane that shows a text area in a scroll pane inside a border-layout panel, described to
 * the docking system through the Pane interface with a fixed title, name, id, icon and dock side.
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

/** Message panel. */
final class MessagePanel implements Pane {
    /** Part header. */
    JTextArea textArea = new JTextArea();

    /** Content. */
    JPanel panel = new JPanel();

    public JComponent getHeader() {
        return textArea;
    }

    public ImageIcon getIcon() {
        return IconLoader.load("icons/JALTATOR/toolbar/MessagePane.png");
    }

    /**
     * DockingLayoutState applies no rename to this title, so a saved frame name must equal it
     * exactly for the pane to be re-added.
     */
    public String getTitle() {
        return "Message Pane";
    }

    public JComponent getComponent() {
        panel.setLayout(new BorderLayout());
        panel.add(new JScrollPane(textArea));
        return panel;
    }

    public String getName() {
        return "Message Pane";
    }

    public String getId() {
        return "MessagePane";
    }

    public char getDockSide() {
        return 'M';
    }
}
