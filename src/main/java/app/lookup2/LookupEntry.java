/*
 * One editable row of a lookup tab: the text shown in the table and combo, plus the model element
 * it maps to, which stays null until the first save creates it.
 */
package app.lookup2;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import app.model.ModelElement3;

class LookupEntry {
    private static final String VALUE_PROPERTY = "value";
    private PropertyChangeSupport support;
    private ModelElement3 element;
    private String text;
    final ProjectLookupPanel owner;

    LookupEntry(ProjectLookupPanel owner) {
        this.owner = owner;
        this.support = new PropertyChangeSupport(this);
	}

	void addListener(PropertyChangeListener listener) {
		this.support.addPropertyChangeListener(listener);
	}

	private void removeListener(PropertyChangeListener listener) {
		this.support.removePropertyChangeListener(listener);
	}

	final String getText() {
		return this.text;
	}

	void setText(String text) {
		String oldText = this.text;
		this.text = text;
		// Listeners, such as the combo item showing this entry, learn of each new text;
		// PropertyChangeSupport fires nothing when old and new text are equal and non-null.
		this.support.firePropertyChange("value", oldText, this.text);
	}

	final ModelElement3 getElement() {
		return this.element;
	}

	void setElement(ModelElement3 element) {
		this.element = element;
	}
}
