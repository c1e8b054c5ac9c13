/*
 * List cell renderer that keeps the look of Swing's default renderer, including selection and
 * focus colours, but shows each Identifiable entry by its getName value instead of its toString
 * text.
 */
package app.deploy.ui;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

import v.api.Identifiable;

class ModelRenderer implements ListCellRenderer {
    private ListCellRenderer delegate;
    final DeployDialog  dialog;

    ModelRenderer(DeployDialog  owner) {
        dialog = owner;
        delegate = new DefaultListCellRenderer();
    }

    public Component getListCellRendererComponent(JList list,
                                                  Object value, int index, boolean isSelected,
                                                  boolean cellHasFocus) {
        Component render = delegate.getListCellRendererComponent(list,
                value, index, isSelected, cellHasFocus);
        // DefaultListCellRenderer returns a JLabel, so the text is replaced for Identifiable
        // values; any other value keeps the default text.
        if ((render instanceof JLabel)
                && (value instanceof Identifiable)) {
            ((JLabel) render).setText(((Identifiable) value)
                    .getName());
        }
        return render;
    }
}
