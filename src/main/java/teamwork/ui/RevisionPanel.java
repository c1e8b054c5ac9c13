package teamwork.ui;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

import app.vcs.nodes.BinaryNode;

/**
 * Panel showing one revision node as a vertical stack holding a single file preview.
 */
public class RevisionPanel extends JPanel {

    private final BinaryNode model;
    private FilePreviewPanel tree;

    public RevisionPanel(BinaryNode model) {
        this.model = model;
        buildLayout();
    }

    protected void buildLayout() {
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        // The node's name is the previewed file's name; the preview is chosen by its extension.
        tree = new FilePreviewPanel(model.getName(), model.getBinaryContent());
        add(tree);
    }
}
