/*
 * Listens to the browse dialog's host and applies its OK, cancel or close outcome to the editor.
 */
package app.classifier.ui;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import app.dependents.ComponentHost;
import app.model.ModelElement3;

class DialogCloseListener2 implements PropertyChangeListener {

	final ModelElement3 okAction;

	final ComponentHost host;

	final ModelElement3 oldValue;

	final ModelElementEditor editor;

DialogCloseListener2(ModelElementEditor editor, ModelElement3 value0, ComponentHost host0, ModelElement3 oldValue0) {
	super();
	this.editor = editor;
	okAction = value0;
	host = host0;
	oldValue = oldValue0;
}

@Override
public void propertyChange(PropertyChangeEvent evt) {
	boolean close = false;
	String property = evt.getPropertyName();
	// OK makes the element given at construction the editor's pending value; the model sees it
	// only when the editor saves.
	if("okAction".equals(property)) {
		editor.currentValue = okAction;
		editor.refreshDisplay();
		close = true;
	} else if("cancelAction".equals(property) || "closeAction".equals(property)) {
		close = true;
	}
	// Any closing action detaches this listener and restores the property value captured before
	// browsing.
	if(close) {
		host.removePropertyChangeListener(this);
		editor.modelProperty.setValue(oldValue);
	}
}

}
