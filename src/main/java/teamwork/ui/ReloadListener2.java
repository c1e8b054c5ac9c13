/*
 * Forwards every action to the panel's handleSelectedProject without looking at the event.
 */
package teamwork.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ReloadListener2 implements ActionListener {


    final TeamworkPanel2 owner;

    ReloadListener2(final TeamworkPanel2 owner) { this.owner = owner;}


    @Override
    public void actionPerformed(ActionEvent e) {
        owner.handleSelectedProject();
    }
}
