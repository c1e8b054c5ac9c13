/*
 * Left-hand history pane of the comparison view; its content is the current-version panel from
 * RevisionUtil, not a list of server revisions.
 */
package app.buy;

import javax.swing.JComponent;

import app.sync2.ModelProvider;

class LocalHistoryPanel extends HistoryTreeTable {
    final RevisionComparePanel2 owner;

    LocalHistoryPanel(final RevisionComparePanel2 owner, final ModelProvider provider, final Reloadable reloadable, final boolean isLeftTree) {
        super(provider, reloadable, isLeftTree);
        this.owner = owner;
    }

    @Override
    protected JComponent createContent() {
        return RevisionUtil.createCurrentVersionPanel();
    }
}
