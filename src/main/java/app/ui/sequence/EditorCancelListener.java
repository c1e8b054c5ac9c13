/*
 * Turns an undo-focus notification into finishEdit(false): the editor's value is still applied,
 * but its row is not reselected.
 */
package app.ui.sequence;

import app.undo4.FocusUndoAware;

class EditorCancelListener
    implements FocusUndoAware
{
    final PropertyEditor editor;

    EditorCancelListener(PropertyEditor propertyEditor)
    {
        editor = propertyEditor;
    }

    public void onUndoFocus()
    {
        editor.finishEdit(false);
    }
}
