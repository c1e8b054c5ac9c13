/*
 * Backs property-change events with a PropertyChangeSupport that is created lazily. None exists
 * until the first non-null listener is added, and until then every fire method returns without
 * effect. The typed fire methods first drop unchanged values. They then either fire directly or
 * box the primitive and go through firePropertyChange, which skips a pair only when both values
 * are non-null and equal. Registration and removal are synchronized; firing is not.
 */
package app.filetree2;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

public class ChangeNotifier {
	
	private PropertyChangeSupport propertyChangeSupport;
	
	public synchronized void addListener(PropertyChangeListener listener) {
		if (listener == null)
			return;
		
		if (propertyChangeSupport == null) {
			propertyChangeSupport = new PropertyChangeSupport(this);
		}
		
		propertyChangeSupport.addPropertyChangeListener(listener);
	}
	
	/**
	 * The listener hears only events whose name equals propName.
	 */
	public synchronized void addListener(String propName, PropertyChangeListener listener) {
		if (listener == null)
			return;
		
		if (propertyChangeSupport == null) {
			propertyChangeSupport = new PropertyChangeSupport(this);
		}
		
		propertyChangeSupport.addPropertyChangeListener(propName, listener);
	}

	/**
	 * When the old or new value is null it is always passed on, so a change to or from null still
	 * fires.
	 */
	public void firePropertyChange(String fieldName, Object oldVal, Object newVal) {
		if (propertyChangeSupport == null || (oldVal != null && newVal != null && oldVal.equals(newVal)))
			return;
		
		propertyChangeSupport.firePropertyChange(fieldName, oldVal, newVal);
	}
	
	protected void fireBooleanChange(String fieldName, boolean oldFlag, boolean newFlag) {
		if (propertyChangeSupport == null || oldFlag == newFlag)
			return;
		
		propertyChangeSupport.firePropertyChange(fieldName, oldFlag, newFlag);
	}
	
	protected void fireIntChange(String fieldName, int oldVal, int newVal) {
		if (propertyChangeSupport == null || oldVal == newVal)
			return;
		
		propertyChangeSupport.firePropertyChange(fieldName, oldVal, newVal);
	}
	
	public void fireByteChange(String fieldName, byte oldVal, byte newVal) {
		if (propertyChangeSupport != null && oldVal != newVal)
			firePropertyChange(fieldName, new Byte(oldVal), new Byte(newVal));
	}

	public void fireCharChange(String fieldName, char oldVal, char newVal) {
		if (propertyChangeSupport != null && oldVal != newVal)
			firePropertyChange(fieldName, new Character(oldVal), new Character(newVal));
	}

	public void fireShortChange(String fieldName, short oldVal, short newVal) {
		if (propertyChangeSupport != null && oldVal != newVal)
			firePropertyChange(fieldName, new Short(oldVal), new Short(newVal));
	}

	public void fireLongChange(String fieldName, long oldVal, long newVal) {
		if (propertyChangeSupport != null && oldVal != newVal)
			firePropertyChange(fieldName, new Long(oldVal), new Long(newVal));
	}

	public void fireFloatChange(String fieldName, float oldVal, float newVal) {
		// For NaN both sides differ under != and pass this check, but Float.equals treats NaN as
		// equal to itself, so firePropertyChange drops the event; the same holds for the double
		// variant.
		if (propertyChangeSupport != null && oldVal != newVal)
			firePropertyChange(fieldName, new Float(oldVal), new Float(newVal));
	}
	
	public void fireDoubleChange(String fieldName, double oldVal, double newVal) {
		if (propertyChangeSupport != null && oldVal != newVal)
			firePropertyChange(fieldName, new Double(oldVal), new Double(newVal));
	}
	
	/**
	 * Removes only a listener that was registered without a property name; listeners added through
	 * addListener(propName, listener) stay registered.
	 */
	public synchronized void removeListener(PropertyChangeListener listener) {
		if (listener == null || propertyChangeSupport == null)
			return;
		
		propertyChangeSupport.removePropertyChangeListener(listener);			
	}
	
	/**
	 * Null-safe string equality: two nulls match, and a null never matches a non-null.
	 */
	protected boolean isSameValue(String val1, String val2) {
		if (val1 == null) {
			return (val2 == null);
		}
		
		return val1.equals(val2);
	}

	/**
	 * Alias of addListener(listener), so null is ignored here too.
	 */
	public void addChangeListener(PropertyChangeListener listener) {
		addListener(listener);
	}

	public void removeChangeListener(PropertyChangeListener listener) {
		removeListener(listener);
	}
}
