/*
 * Keeps an open specification window in step with its element. A name change is copied into the
 * "General/name" editor, and a willDelete event whose old value is this element refreshes the
 * window's view.
 */
package app.dependents;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import app.classifier.ui.StringPropertyEditor;
import app.dialog.DialogWindow;

class ModelPropertyListener2 implements PropertyChangeListener {

	final ComponentHost element;
	final DialogWindow window;
	final ElementWindowManager manager;

	ModelPropertyListener2(final ElementWindowManager manager, final ComponentHost element, final DialogWindow window) {
		this.manager = manager;
		this.element = element;
		this.window = window;
	}

	public void propertyChange(final PropertyChangeEvent event) {

		if ("name".equals(event.getPropertyName())) {
			final EditorState item = element.findEditor("General/name");
			// The name is copied only when the editor found is a StringPropertyEditor; otherwise
			// the event is ignored.
			if (item instanceof StringPropertyEditor) {
				((StringPropertyEditor) item).setValue((String) event.getNewValue());
			}
		} else if ("willDelete".equals(event.getPropertyName()) &&
			((Object) element.getElement()).equals(event.getOldValue())) {
			((DiagramView2) window.getMainPanel()).refresh();
		}
	}
}
