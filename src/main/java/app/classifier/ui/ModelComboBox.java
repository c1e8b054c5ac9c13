package app.classifier.ui;

import java.awt.Component;
import java.util.Iterator;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JList;

import app.model.ModelElement4;
import app.model.ModelProperty2;
import app.model.ModelRepository2;

/**
 * An editable combo box of the model elements that a property may refer to (the elements of the
 * repository of its allowed model types), shown by their names; a name typed that names none of
 * them stays a text.
 */
public class ModelComboBox extends JComboBox {

    private static final long serialVersionUID = 1L;

    public ModelComboBox() {
        setEditable(true);
        setRenderer(new DefaultListCellRenderer() {
            private static final long serialVersionUID = 1L;

            @Override
            public Component getListCellRendererComponent(JList list, Object value, int index, boolean selected, boolean focus) {
                Object text = value instanceof ModelElement4 ? ((ModelElement4) value).getNickname() : value;
                return super.getListCellRendererComponent(list, text, index, selected, focus);
            }
        });
    }

    /** Lists the repository's elements of the property's allowed types; nothing without either. */
    public void configure(ModelRepository2 repository, ModelProperty2 property) {
        removeAllItems();
        if (repository == null || property == null || property.getAllowModelTypes() == null) {
            return;
        }
        String[] types = property.getAllowModelTypes();
        for (int i = 0; i < types.length; i++) {
            for (Iterator it = repository.getModelElements(types[i]); it != null && it.hasNext();) {
                addItem(it.next());
            }
        }
    }

    /** Selects the element of that name when one is listed, else shows the text. */
    @Override
    public void setSelectedItem(Object item) {
        if (item instanceof String) {
            for (int i = 0; i < getItemCount(); i++) {
                Object listed = getItemAt(i);
                if (listed instanceof ModelElement4 && item.equals(((ModelElement4) listed).getNickname())) {
                    super.setSelectedItem(listed);
                    return;
                }
            }
        }
        super.setSelectedItem(item);
    }

    /** The element selected, or null when a text is shown. */
    public ModelElement4 getSelectedElement() {
        Object item = getSelectedItem();
        return item instanceof ModelElement4 ? (ModelElement4) item : null;
    }

    /** What the combo box's editor holds: the text typed. */
    public Object getEditorItem() {
        return getEditor().getItem();
    }
}
