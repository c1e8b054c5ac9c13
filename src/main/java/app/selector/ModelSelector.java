package app.selector;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;

import app.model.ModelElement3;
import app.project.Project2;

/**
 * A labelled combo box for choosing one model element of a type from a project (or none), such
 * as the parent model an import places its elements under.
 */
public class ModelSelector extends JPanel {

    private final JComboBox<Object> combo;

    /**
     * @param selected the element chosen at first; null chooses none
     * @param modelType the type of the elements offered
     * @param label the text shown above the combo box
     */
    public ModelSelector(ModelProvider provider, Project2 project, ModelElement3 selected, String modelType, String label) {
        super(new BorderLayout(0, 4));
        DefaultComboBoxModel<Object> items = new DefaultComboBoxModel<Object>();
        items.addElement("");
        for (ModelElement3 model : provider.getModels(project, modelType)) {
            items.addElement(model);
        }
        combo = new JComboBox<Object>(items);
        combo.setRenderer(new DefaultListCellRenderer() {
            @Override
            public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected,
                    boolean cellHasFocus) {
                Object shown = value instanceof ModelElement3 ? ((ModelElement3) value).getName() : value;
                return super.getListCellRendererComponent(list, shown, index, isSelected, cellHasFocus);
            }
        });
        add(new JLabel(label), BorderLayout.NORTH);
        add(combo, BorderLayout.CENTER);
        setSelectedModel(selected);
    }

    /** The chosen element, or null when none is chosen. */
    public ModelElement3 getSelectedModel() {
        Object selected = combo.getSelectedItem();
        return selected instanceof ModelElement3 ? (ModelElement3) selected : null;
    }

    /** Chooses the element; one the combo box does not offer is added to it first. */
    public void setSelectedModel(ModelElement3 model) {
        if (model == null) {
            combo.setSelectedIndex(0);
            return;
        }
        if (((DefaultComboBoxModel<Object>) combo.getModel()).getIndexOf(model) < 0) {
            combo.addItem(model);
        }
        combo.setSelectedItem(model);
    }
}
