/*
 * Lazily keeps a PropertyChangeSupport and forwards registrations and change events to it, with
 * the notifier itself as the event source. Both add methods create the support on first use, so
 * every fire method returns at once until some listener has been added. The primitive fire
 * overloads skip unchanged values. Boolean and int go straight to the support, while the other
 * primitives are boxed and routed through the Object overload, which drops equal non-null pairs.
 * Removal also drops the listener's per-property registrations.
 */
package app.bug;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeListenerProxy;
import java.beans.PropertyChangeSupport;

public class ChangeNotifier
{
	/**
	 * Null until the first listener is added; the fire and remove methods treat null as meaning
	 * there are no listeners.
	 */
	private PropertyChangeSupport changeSupport;

	/**
	 * Registers a listener that is notified of changes to any property.
	 */
	public synchronized void addPropertyChangeListener(PropertyChangeListener listener)
	{
		// A null listener is ignored rather than stored.
		if (listener == null)
		{
			return;
		}
		if (changeSupport == null)
		{
			changeSupport = new PropertyChangeSupport(this);
		}
		changeSupport.addPropertyChangeListener(listener);
	}

	/**
	 * Registers a listener that is notified of changes to the given property.
	 */
	public synchronized void addPropertyChangeListener(String propertyName, PropertyChangeListener listener)
	{
		if (listener == null)
		{
			return;
		}
		if (changeSupport == null)
		{
			changeSupport = new PropertyChangeSupport(this);
		}
		changeSupport.addPropertyChangeListener(propertyName, listener);
	}

	/**
	 * A null on either side always fires, since equals is only consulted when both values are
	 * non-null; for example old null and new "x" fires, while old "x" and new "x" does not.
	 */
	public void firePropertyChange(String identifier, Object oldValue, Object newValue)
	{
		if (changeSupport == null || (oldValue != null && newValue != null && oldValue.equals(newValue)))
		{
			return;
		}
		changeSupport.firePropertyChange(identifier, oldValue, newValue);
	}

	protected void firePropertyChange(String identifier, boolean oldValue, boolean newValue)
	{
		if (changeSupport == null || oldValue == newValue)
		{
			return;
		}
		changeSupport.firePropertyChange(identifier, oldValue, newValue);
	}

	protected void firePropertyChange(String identifier, int oldValue, int newValue)
	{
		if (changeSupport == null || oldValue == newValue)
		{
			return;
		}
		changeSupport.firePropertyChange(identifier, oldValue, newValue);
	}

	public void firePropertyChange(String identifier, byte oldValue, byte newValue)
	{
		if (changeSupport == null || oldValue == newValue)
		{
			return;
		}
		// The boxed values go through the Object overload, which checks equality again before
		// firing.
		this.firePropertyChange(identifier, new Byte(oldValue), new Byte(newValue));
	}

	public void firePropertyChange(String identifier, char oldValue, char newValue)
	{
		if (changeSupport == null || oldValue == newValue)
		{
			return;
		}
		this.firePropertyChange(identifier, new Character(oldValue), new Character(newValue));
	}

	public void firePropertyChange(String identifier, short oldValue, short newValue)
	{
		if (changeSupport == null || oldValue == newValue)
		{
			return;
		}
		this.firePropertyChange(identifier, new Short(oldValue), new Short(newValue));
	}

	public void firePropertyChange(String identifier, long oldValue, long newValue)
	{
		if (changeSupport == null || oldValue == newValue)
		{
			return;
		}
		this.firePropertyChange(identifier, new Long(oldValue), new Long(newValue));
	}

	public void firePropertyChange(String identifier, float oldValue, float newValue)
	{
		if (changeSupport == null || oldValue == newValue)
		{
			return;
		}
		// For NaN the two checks disagree: NaN == NaN is false, so this test lets it through, but
		// the boxed Float values are equal, so the Object overload fires nothing.
		this.firePropertyChange(identifier, new Float(oldValue), new Float(newValue));
	}

	public void firePropertyChange(String identifier, double oldValue, double newValue)
	{
		if (changeSupport == null || oldValue == newValue)
		{
			return;
		}
		this.firePropertyChange(identifier, new Double(oldValue), new Double(newValue));
	}

	/**
	 * Drops the listener from every property name it was registered under, as well as from the
	 * listeners of all properties.
	 */
	public synchronized void removePropertyChangeListener(PropertyChangeListener listener)
	{
		if (listener == null || changeSupport == null)
		{
			return;
		}
		// This removes only the registration made without a property name.
		changeSupport.removePropertyChangeListener(listener);
		// Listeners added for a named property come back from getPropertyChangeListeners wrapped
		// in PropertyChangeListenerProxy, so each proxy wrapping this listener is handed back to
		// the support to drop that named registration. Looping over the returned array rather than
		// the live registrations lets removal happen inside the loop.
		for (PropertyChangeListener registered : changeSupport.getPropertyChangeListeners())
		{
			if (registered instanceof PropertyChangeListenerProxy
					&& listener.equals(((PropertyChangeListenerProxy) registered).getListener()))
			{
				changeSupport.removePropertyChangeListener(registered);
			}
		}
	}

	/**
	 * Null-safe equality: two nulls are equal, and null against a non-null value is not.
	 */
	protected boolean valuesEqual(String s1, String s2)
	{
		return s1 == null ? s2 == null : s1.equals(s2);
	}
}
