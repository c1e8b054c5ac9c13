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
        // Passes both the wrapped text content and the raw binary content, so the preview receives
        // both forms.
        tree = new FilePreviewPanel(SwingUtil.wrapContent(model.getContent()), model.getBinaryContent());
        add(tree);
    }
}
