/*
 * Action listener whose handler does nothing for any event; it only holds the panel reference
 * passed in.
 */
package teamwork.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NoOpActionListener2 implements ActionListener {


    final TeamworkPanel2 owner;

    NoOpActionListener2(final TeamworkPanel2 owner) { this.owner = owner;}


    @Override
    public void actionPerformed(ActionEvent e) {
    }
}
