/*
 * Listens on the single-model panel's element and refreshes its text field when the nickname or
 * name property changes; other property changes are ignored.
 */
package app.classifier.ui;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class NameChangeListener implements PropertyChangeListener
{
    NameChangeListener(SingleModelPanel sm)
    {
        owner = sm;
    }

    public void propertyChange(PropertyChangeEvent event)
    {
        String s = event.getPropertyName();
        if("nickname".equals(s) || "name".equals(s))
            owner.refreshText();
    }

    final SingleModelPanel owner;
}
