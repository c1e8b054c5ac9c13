/*
 * Writes the choice made in the protocol combo box into the server's url field whenever the
 * selection changes.
 */
package app.selector;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JComboBox;

class ProtocolListener implements ItemListener {
    private ProductSource server;

    public ProtocolListener(ProductSource server) {
        this.server = server;
    }

    public void itemStateChanged(ItemEvent e) {
        JComboBox combo = (JComboBox)e.getSource();
        Object item = combo.getSelectedItem();
        // The combo fires both deselect and select events. Each one reads the current selection,
        // and a null selection also clears the URL.
        if (item == null || item instanceof String) {
            server.setUrl((String)item);
        }
    }
}
