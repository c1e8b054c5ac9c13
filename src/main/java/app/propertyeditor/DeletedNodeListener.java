/*
 * ClassifierComboBox.addNodeItem registers this listener on each node it newly adds. When that
 * node fires a "deleted" property change, the listener removes the node from the combo's model;
 * other property names are ignored.
 */
package app.propertyeditor;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.DefaultComboBoxModel;

import app.model.ModelElement3;

class DeletedNodeListener implements PropertyChangeListener
{
    final ModelElement3 node;
    final ClassifierComboBox combo;

    DeletedNodeListener(ClassifierComboBox combo, ModelElement3 node)
    {
        this.combo = combo;
        this.node = node;
    }
    
    public void propertyChange(PropertyChangeEvent event)
    {
        if ("deleted".equals(event.getPropertyName()))
        {
            ((DefaultComboBoxModel)combo.getModel()).removeElement(node);
        }
    }
}
