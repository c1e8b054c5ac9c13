package app.base2;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import app.xml.XmlElement;

/**
 * A settings bean that writes itself to and reads itself from an XML element and tells listeners
 * of each change. A subclass writes one of writeTo and save, and one of readFrom and load: each
 * pair is one operation under two names.
 */
public abstract class XmlBoundBean {

	private final PropertyChangeSupport changes = new PropertyChangeSupport(this);

	public void addPropertyChangeListener(PropertyChangeListener listener) {
		changes.addPropertyChangeListener(listener);
	}

	public void addPropertyChangeListener(String property, PropertyChangeListener listener) {
		changes.addPropertyChangeListener(property, listener);
	}

	public void addListener(PropertyChangeListener listener) {
		addPropertyChangeListener(listener);
	}

	public void removePropertyChangeListener(PropertyChangeListener listener) {
		changes.removePropertyChangeListener(listener);
	}

	public void removePropertyChangeListener(String property, PropertyChangeListener listener) {
		changes.removePropertyChangeListener(property, listener);
	}

	/** Tells the listeners of the property, unless the old and new values are equal. */
	protected void firePropertyChange(String property, Object oldValue, Object newValue) {
		changes.firePropertyChange(property, oldValue, newValue);
	}

	public void writeTo(XmlElement element) {
		save(element);
	}

	public void save(XmlElement element) {
		writeTo(element);
	}

	public void readFrom(XmlElement element) {
		load(element);
	}

	public void load(XmlElement element) {
		readFrom(element);
	}
}
