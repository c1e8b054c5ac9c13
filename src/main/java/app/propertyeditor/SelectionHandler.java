/*
 * Listens to row selection changes of PropertyTableView, which registers it in its constructor;
 * each change is ignored.
 */
package app.propertyeditor;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class SelectionHandler implements ListSelectionListener
{
    final PropertyTableView table;

    SelectionHandler(PropertyTableView table)
    {
        this.table = table;
    }

    @Override
    public void valueChanged(ListSelectionEvent e)
    {
    }
}
