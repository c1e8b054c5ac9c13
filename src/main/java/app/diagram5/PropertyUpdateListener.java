/*
 * Turns property events from a PopupEditor's text field and toolbar into the editor's popup-shown
 * flag. Showing a popup or a color, font or font size list sets the flag and disposing one clears
 * it, so focus loss during those lists does not commit. An endResize event unhooks this listener
 * and the resize document listener.
 */
package app.diagram5;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class PropertyUpdateListener implements PropertyChangeListener
{
  PropertyUpdateListener(PopupEditor editor)
  {
    this.editor = editor;
  }

  final PopupEditor editor;

  public void propertyChange(PropertyChangeEvent event)
  {
    String propertyName = event.getPropertyName();
    if ("showPopup".equals(propertyName))
    {
      editor.setPopupShown(true);
    }
    else if ("disposePopup".equals(propertyName))
    {
      editor.setPopupShown(false);
    }
    else if ("endResize".equals(propertyName))
    {
      editor.removePropertyChangeListener(this);
      // After endResize, text changes no longer resize the editor until showEditor registers the
      // document listener again.
      editor.getEditorComponent().getDocument()
          .removeDocumentListener(editor.getDocumentListener());
    }
    else if (("showColorList".equals(propertyName))
        || ("showFontList".equals(propertyName))
        || ("showFontSizeList".equals(propertyName)))
    {
      // avoid losing focus while accessing
      // combobox
      editor.setPopupShown(true);
    }
    else if (("disposeColorList".equals(propertyName))
        || ("disposeFontList".equals(propertyName))
        || ("disposeFontSizeList"
            .equals(propertyName)))
    {
      editor.setPopupShown(false);
    }
  }
}
