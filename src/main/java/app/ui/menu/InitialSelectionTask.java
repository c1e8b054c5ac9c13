/*
 * Sets the attribute list's first selection once the panel is built, choosing the current
 * attribute or else the first row.
 */
package app.ui.menu;

import javax.swing.JList;

import app.model.ModelElement3;

class InitialSelectionTask implements Runnable {
    final ModelElement3 attribute;
    final AttributeListPanel owner;

    InitialSelectionTask(AttributeListPanel attributeListPanel, ModelElement3 attr) {
        this.owner = attributeListPanel;
        this.attribute = attr;
    }

    @Override
    public void run() {
        JList jList = this.owner.getList();
        // setSelectedValue also scrolls the match into view; an attribute that is not in the list
        // leaves nothing selected.
        if (this.attribute != null) {
            jList.setSelectedValue(this.attribute, true);
        } else {
            jList.setSelectedIndex(0);
        }
    }
}
