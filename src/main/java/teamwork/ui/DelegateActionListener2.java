/*
 * On any action, asks the panel's project actions to update all, with the panel's root frame as
 * parent.
 */
package teamwork.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DelegateActionListener2 implements ActionListener {


    final TeamworkPanel2 owner;

    DelegateActionListener2(final TeamworkPanel2 owner) { this.owner = owner;}


    @Override
    public void actionPerformed(ActionEvent e) {

        owner.projectActions.updateAll(owner.getRootFrame());

    }
}
