/*
 * Copies a comment picked from the history combo box into the comment text area. It then resets
 * the combo to the placeholder, so the same entry can be picked again later.
 */
package app.branch;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JComboBox;
import javax.swing.JTextArea;

final class CommentHistoryListener implements ItemListener {
    final JComboBox comboBox;
    final JTextArea commentArea;
    private boolean updating;
    
    CommentHistoryListener(JComboBox comboBox, JTextArea commentArea) {
        this.comboBox = comboBox;
        this.commentArea = commentArea;
        
        updating = false;
    }
    
    public void itemStateChanged(ItemEvent e) {
        // The setSelectedItem call below fires item events synchronously back into this method;
        // the flag makes those nested calls return at once.
        if (updating) {
            return;
        }
        
        if (e.getStateChange() == ItemEvent.SELECTED) {
            Object item = comboBox.getSelectedItem();
            if (item instanceof String) {
                commentArea.setText((String)item);

                // temporarily disable the combo box listener
                updating = true;
                comboBox.setSelectedItem(CommentPanel.chooserPlaceholder);
                updating = false;
            }
        }
    }
}
