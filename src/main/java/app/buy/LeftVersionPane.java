/*
 * Grid that VersionComparePanel places first and fills with the current element; where
 * RightVersionPane builds a revision slider, this one returns RevisionUtil's placeholder.
 */
package app.buy;

import javax.swing.JComponent;

import app.sync2.ModelProvider;

class LeftVersionPane extends AbstractElementGrid {

    final VersionComparePanel  owner;

    LeftVersionPane(VersionComparePanel owner, ModelProvider modelProvider, boolean hideFlags, boolean hideActions) {
        super(modelProvider, hideFlags, hideActions);
        this.owner = owner;
    }

    @Override
    protected JComponent createRevisionSelector() {
        return RevisionUtil.createPlaceholder();
    }

}
