/*
 * Builds one panel for a group of changes: one field editor per item in a single column, then a
 * ChangeGroupsPanel for any nested groups, then a filler row. ChangeGroupsPanel creates one of
 * these panels per group, so the two classes recurse until a group has no subgroups. The flags,
 * revision, context, mode, details switch and listener are handed on unchanged to every editor and
 * nested panel. The constructor stores all settings before buildGroup runs, because buildGroup
 * reads them from the fields.
 */
package teamwork.ui;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

import app.bus.FieldEditorFactory;
import app.bus.TreeNode2;
import app.model.ItemBinding;
import app.sync2.ModelProvider;

public class ChangeGroupPanel extends JPanel {

    public static final int MODE_LIST = 0;

    public static final int MODE_TREE = 1;

    private final ModelProvider revision;

    private final ChangeRecord context;

    private final ItemBinding group;

    private final int mode;

    private final boolean showDetails;

    private final ScrollToVisibleTask listener;

    private final DisplayFlags flags;

    public ChangeGroupPanel(DisplayFlags flags, ModelProvider revision, ChangeRecord context, ItemBinding group,
            int mode, boolean showDetails, ScrollToVisibleTask listener) {
        this.flags = flags;
        this.revision = revision;
        this.context = context;
        this.group = group;
        this.mode = mode;
        this.showDetails = showDetails;
        this.listener = listener;
        buildGroup();
    }

    private void buildGroup() {
        setLayout(new GridBagLayout());
        // A null title leaves the panel with no border at all rather than an empty titled one.
        if (group.getTitle() != null) {
            setBorder(BorderFactory.createTitledBorder(PropertyNames.toDisplayName(group.getTitle())));
        }

        int row = 0;

        // The group's items are turned into tree models by SwingUtil, and each model becomes one
        // row below.
        TreeNode2[] models = SwingUtil.createDiagramModels(revision, context, group.getItems());

        Insets insets = new Insets(0, 0, 0, 0);

        for (TreeNode2 model : models) {
            // Each editor fills its row horizontally (weightx 1.0) but takes no extra height
            // (weighty 0.0), so rows keep their preferred height.
            add(FieldEditorFactory.getInstance().createField(this.flags, revision, model, mode, showDetails, listener, context),
                    new GridBagConstraints(0, row++, 1, 1, 1.0D, 0.0D, GridBagConstraints.WEST,
                            GridBagConstraints.HORIZONTAL, insets, 0, 0));
        }
        // add nested groups
        ItemBinding[] array = group.getSubGroups();
        // A null or empty subgroup array adds no nested panel, which is what ends the recursion.
        if (array != null && array.length > 0) {
            // Nested groups use this panel's mode.
            int sublevel = mode;
            add(new ChangeGroupsPanel(flags, revision, context, sublevel, showDetails, listener, array),
                    new GridBagConstraints(0, row++, 1, 1, 1.0D, 0.0D, GridBagConstraints.WEST,
                            GridBagConstraints.HORIZONTAL, insets, 0, 0));
        }
        // The empty label is the only component with weighty 1.0 and BOTH fill, so it takes the
        // leftover height and keeps the rows packed at the top; with three items and no subgroups
        // it sits in row 3.
        add(new JLabel(), new GridBagConstraints(0, row++, 1, 1, 1.0D, 1.0D, GridBagConstraints.WEST,
                GridBagConstraints.BOTH, insets, 0, 0));
    }
}
