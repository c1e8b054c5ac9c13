/*
 * Handles VersionComparePanel's Close, Back or Done button by calling goBack on the Reloadable
 * given at construction.
 */
package app.buy;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class VersionBackListener implements ActionListener {

    final Reloadable               controller;
    final VersionComparePanel  owner;

    VersionBackListener(VersionComparePanel owner, Reloadable controller) {
        this.owner = owner;
        this.controller = controller;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        controller.goBack();
    }

}
