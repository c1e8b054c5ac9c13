/*
 * Stacks one ChangeGroupPanel per group from top to bottom, in the order given, passing every
 * setting on unchanged. It is also the container that ChangeGroupPanel uses for its subgroups.
 */
package teamwork.ui;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

import app.model.ItemBinding;
import app.sync2.ModelProvider;

public class ChangeGroupsPanel extends JPanel {

    public static final int MODE_LIST = 0;

    public static final int MODE_TREE = 1;

    private final ModelProvider revision;

    private final ChangeRecord context;

    private final ItemBinding[] groups;

    private final int mode;

    private final boolean showDetails;

    private final ScrollToVisibleTask listener;

    private final DisplayFlags flags;

    public ChangeGroupsPanel(DisplayFlags flags, ModelProvider revision, ChangeRecord context, int mode,
            boolean showDetails, ScrollToVisibleTask listener, ItemBinding... groups) {
        this.flags = flags;
        this.revision = revision;
        this.context = context;
        this.mode = mode;
        this.showDetails = showDetails;
        this.listener = listener;
        this.groups = groups;
        buildGroups();
    }

    private void buildGroups() {
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

        // Called with no groups, the varargs array is empty and the panel stays empty.
        for (ItemBinding group : groups) {
            add(new ChangeGroupPanel(flags, revision, context, group, mode, showDetails, listener));
        }
    }
}
