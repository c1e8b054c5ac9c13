/*
 * Finishes the property edit when the editor component loses focus, without reselecting the edited
 * row.
 */
package app.ui.sequence;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import app.config.AppSettings;
import app.link.EventFilter;

public class EditorFocusListener extends FocusAdapter
{
    final PropertyEditor editor;

    protected EditorFocusListener(PropertyEditor propertyEditor)
    {
        editor = propertyEditor;
    }

    @Override
    public void focusLost(FocusEvent event)
    {
        // The edit is finished unless EventFilter marks the event as ignored; while the settings
        // report isSdeVpActive, even an ignored event finishes it.
        if(!EventFilter.isIgnored(event) || AppSettings.getInstance().isSdeVpActive())
        {
            editor.finishEdit(false);
        }
    }
}
