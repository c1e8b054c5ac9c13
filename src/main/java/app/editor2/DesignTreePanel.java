package app.editor2;

import java.awt.BorderLayout;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import app.diagram.Diagram2;
import app.model.ModelContainer2;

/** The design tab of a story pane: the diagrams of the story's model, by name. */
class DesignTreePanel extends JPanel {

    private final StoryDetailsPane owner;
    private final DefaultListModel<String> diagrams = new DefaultListModel<String>();
    private boolean active;

    DesignTreePanel(StoryDetailsPane owner) {
        super(new BorderLayout());
        this.owner = owner;
        add(new JScrollPane(new JList<String>(diagrams)), BorderLayout.CENTER);
    }

    /** Whether the tab shows the diagrams alone, without their editing: it shows them in full. */
    static boolean isCompact() {
        return false;
    }

    /** Lists the story's diagrams again. */
    void refresh() {
        diagrams.clear();
        final ModelContainer2 model = owner.controller == null ? null : owner.getModel();
        if (model != null) {
            for (Diagram2 diagram : model.toSubDiagramArray()) {
                diagrams.addElement(diagram.getName());
            }
        }
    }

    /** The story changed status: the tab is read afresh. */
    void reset() {
        refresh();
    }

    void activate() {
        active = true;
        refresh();
    }

    void deactivate() {
        active = false;
    }

    boolean isActive() {
        return active;
    }

    void dispose() {
        deactivate();
        diagrams.clear();
    }
}
