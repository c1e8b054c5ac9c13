/*
 * ActionListener that asks the provider's refresher to refresh when fired. ClearCaseProvider hands
 * one out from createHelpAction.
 */
package app.clearcase.view;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.sync2.LockOperation;

class RefreshActionListener implements ActionListener {
    final ClearCaseProvider provider;

    RefreshActionListener(ClearCaseProvider provider) {
        this.provider = provider;
    }

    public void actionPerformed(ActionEvent e) {
        LockOperation labels = provider.getRefresher();
        labels.refresh();
    }
}
