/*
 * Combo box whose model is built from a fixed array of connection pages, drawn by their titles
 * through ComboItemRenderer, with typed accessors for the selected page.
 */
package teamwork.ui;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

/**
 * A combo that represents the available connection pages
 */
class ProjectComboBox2 extends JComboBox {
    private final ConnectionPage[] items;
    final LoginDialog window;

    public ProjectComboBox2(LoginDialog loginDialog, ConnectionPage[] items) {
        window = loginDialog;
        this.items = items;
        setModel(new DefaultComboBoxModel(this.items));
        setRenderer(new ComboItemRenderer(this, loginDialog));
    }

    public ConnectionPage getSelected() {
        // Casts the model's selection, which is a page from the array or null when nothing is
        // selected.
        return (ConnectionPage) getSelectedItem();
    }

    public void setSelected(ConnectionPage page) {
        setSelectedItem(page);
    }

    /**
     * Returns the array passed to the constructor, not a copy.
     */
    public ConnectionPage[] getItems() {
        return items;
    }
}
