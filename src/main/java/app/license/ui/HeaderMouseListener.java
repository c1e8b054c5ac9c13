/*
 * Opens a header's section in CollapsiblePanel when the header is pressed.
 */
package app.license.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;

class HeaderMouseListener extends MouseAdapter {

    final JComponent section;

    final CollapsiblePanel owner;

    HeaderMouseListener(CollapsiblePanel owner, JComponent section) {
        this.owner = owner;
        this.section = section;
    }

    @Override
    public void mousePressed(MouseEvent e) {
        // The true flag makes setExpanded take the animated path through animateTo.
        owner.setExpanded(this.section, true);
    }
}
