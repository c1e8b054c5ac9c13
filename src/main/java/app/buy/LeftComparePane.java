/*
 * Left tree table of TeamworkComparePanel, which fills it with the current project's diagram data;
 * instead of a revision slider it shows RevisionUtil's placeholder, so only the right pane picks
 * revisions.
 */
package app.buy;

import javax.swing.JComponent;

import app.sync2.ModelProvider;

class LeftComparePane extends SelectableTreeTable {

    final TeamworkComparePanel owner;

    LeftComparePane(TeamworkComparePanel owner, ModelProvider modelProvider, Reloadable reloadable, boolean showLegend) {
        super(modelProvider, reloadable, showLegend);
        this.owner = owner;
    }

    @Override
    protected JComponent createRevisionSelector() {
        return RevisionUtil.createPlaceholder();
    }

}
