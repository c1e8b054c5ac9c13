/*
 * Turns a click on a size item into a canvas of that size, reading width and height from the item
 * that fired the event.
 */
package app.startpage;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SizeActionListener implements ActionListener {
    final StartPagePanel owner;
    
    SizeActionListener(final StartPagePanel startPageParam) {
        owner = startPageParam;
    }

    public void actionPerformed(ActionEvent actionevent) {
        // The cast holds because SizeItemMouseHandler passes the SizeItemLabel itself as the event
        // source.
        SizeItemLabel label = (SizeItemLabel) actionevent.getSource();
        owner.resizeCanvas(label.getItemWidth(), label.getItemHeight());
    }
}
