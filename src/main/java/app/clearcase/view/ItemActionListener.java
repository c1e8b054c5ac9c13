/*
 * ActionListener that locks one project item through the provider's project state when fired.
 * ClearCaseProvider.createLockAction creates one for each item.
 */
package app.clearcase.view;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import teamwork.ui.ProjectItem;

class ItemActionListener implements ActionListener {
    final ProjectItem item;
    final ClearCaseProvider provider;

    ItemActionListener(ClearCaseProvider provider, ProjectItem item) {
        this.provider = provider;
        this.item = item;
    }

    public void actionPerformed(ActionEvent e) {
        provider.getProjectState().lock(item);
    }
}
