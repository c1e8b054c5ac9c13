/*
 * Shows a flat list of change items, each as a field editor from FieldEditorFactory, in one column
 * inside a scroll pane. The constructor stores its settings before building, because buildContent
 * and buildItem read them from the fields. A filler row below the items takes the spare height so
 * that the items sit at the top.
 */
package teamwork.ui;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import app.bus.FieldEditorFactory;
import app.bus.TreeNode2;
import app.sync2.ModelProvider;

public class ChangeListPanel extends JPanel {

    public static final int MODE_LIST = 0;

    public static final int MODE_TREE = 1;

    private final TreeNode2[] items;

    private final ModelProvider revision;

    private final ChangeRecord context;

    private final int mode;

    private final boolean showDetails;

    private final ScrollToVisibleTask listener;

    private final DisplayFlags flags;

    public ChangeListPanel(DisplayFlags flags, ModelProvider revision, ChangeRecord context, int mode,
            boolean showDetails, ScrollToVisibleTask listener, TreeNode2... items) {
        this.flags = flags;
        this.revision = revision;
        this.context = context;
        this.mode = mode;
        this.showDetails = showDetails;
        this.listener = listener;
        this.items = items;
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        add(buildContent());
    }

    private Component buildContent() {

        JPanel container = new JPanel(new GridBagLayout());

        // When items is null, the container gets no rows and no filler, but the scroll pane is
        // still built around it.
        if (items != null) {
            int n = items.length;
            int row = 0;
            Insets insets = new Insets(0, 0, 0, 0);
            for (int i = 0; i < n; i++) {
                // Each item fills its row horizontally but takes no extra height.
                container.add(buildItem(items[i]), new GridBagConstraints(0, row++, 1, 1, 1.0D, 0.0D,
                        GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, insets, 0, 0));
            }

            // empty spacer will take all vertical space
            container.add(new JLabel(), new GridBagConstraints(0, row++, 1, 1, 1.0D, 1.0D, GridBagConstraints.WEST,
                    GridBagConstraints.BOTH, insets, 0, 0));
        }

        JScrollPane scrollPane = new JScrollPane(container);
        // Sixteen pixels per unit step gives the wheel and the arrow buttons a usable scrolling
        // speed.
        scrollPane.getVerticalScrollBar().setUnitIncrement(16);

        return scrollPane;
    }

    /**
     * Every item gets the same flags, revision, mode, details switch, listener and context; only
     * the node differs.
     */
    private Component buildItem(TreeNode2 item) {
        return FieldEditorFactory.getInstance().createField(flags, revision, item, mode, showDetails, listener, context);
    }
}
