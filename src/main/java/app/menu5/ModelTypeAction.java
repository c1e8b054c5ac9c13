/*
 * On every action event, asks its ModelTypeItem to write that item's model type into the tree's
 * selected elements.
 */
package app.menu5;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ModelTypeAction implements ActionListener
{
    final ModelTypeItem item;

    ModelTypeAction(ModelTypeItem modelTypeItem)
    {
        item = modelTypeItem;
    }

    public void actionPerformed(ActionEvent actionEvent)
    {
        item.applyModel();
    }
}
