/*
 * Passes only the new value of the JTree.lineStyle property to its handler; changes to any other
 * property name are ignored.
 */
package custom.laf;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class TreeLineStyleListener implements PropertyChangeListener
{
    final TreeLineStyleHandler handler;

    TreeLineStyleListener(TreeLineStyleHandler handler)
    {
        this.handler = handler;
    }

    public void propertyChange(PropertyChangeEvent e)
    {
        if(e.getPropertyName().equals("JTree.lineStyle")) {
            handler.setLineStyle(e.getNewValue());
        }
    }
}
