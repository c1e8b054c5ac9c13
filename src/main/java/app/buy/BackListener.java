/*
 * Handles TeamworkComparePanel's Back or Done button by calling goBack on the Reloadable given at
 * construction; the event itself is not read.
 */
package app.buy;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class BackListener implements ActionListener {

    final Reloadable          controller;
    final TeamworkComparePanel  owner;

    BackListener(TeamworkComparePanel owner, Reloadable controller) {
        this.owner = owner;
        this.controller = controller;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        controller.goBack();
    }

}
