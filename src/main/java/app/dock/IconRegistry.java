package app.dock;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import app.util.Logger;
import app.ui.listeners.PropertyListener;

/**
 * Contains a mapping between tokens and the <code>Icon</code> instances that
 * represent them
 * 
 * 
 */
public class IconRegistry {
	/** SCROLL_UP_ICON */
	public static final String SCROLL_UP_ICON = "SCROLL_UP_ICON";
	/** SCROLL_DOWN_ICON */
	public static final String SCROLL_DOWN_ICON = "SCROLL_DOWN_ICON";
	/** CURSOR_ICON */
	public static final String CURSOR_ICON = "CURSOR_ICON";
	/** ERASER_ICON */
	public static final String ERASER_ICON = "ERASER_ICON";
	/** SWEEPER_ICON */
	public static final String SWEEPER_ICON = "SWEEPER_ICON";
	/** MAGNET_ICON */
	public static final String MAGNET_ICON = "MAGNET_ICON";
	/** GESTURE_ICON */
	public static final String GESTURE_ICON = "GESTURE_ICON";
	/** WFD_SMART_SELECTION_ICON */
	public static final String WFD_SMART_SELECTION_ICON = "WFD_SMART_SELECTION_ICON";
	/** LOCK_ICON */
	public static final String LOCK_ICON = "LOCK_ICON";
	/** HAND_ICON */
	public static final String HAND_ICON = "HAND_ICON";
	/** SPECIAL_RESOURCE_ICON */
	public static final String SPECIAL_RESOURCE_ICON = "SPECIAL_RESOURCE_ICON";
	/** QUALITY_CHECKER_ICON */
	public static final String QUALITY_CHECKER_ICON = "QUALITY_CHECKER_ICON";
	/** SHOW_POPUP_ICON */
	public static final String SHOW_POPUP_ICON = "SHOW_POPUP_ICON";
	/** TOOLS_ICON */
	public static final String TOOLS_ICON = "TOOLS_ICON";
	/** MAXIMIZE_MAXIMIZE_ICON */
	public static final String MAXIMIZE_MAXIMIZE_ICON = "MAXIMIZE_MAXIMIZE_ICON";
	/** MAXIMIZE_NORMAL_ICON */
	public static final String MAXIMIZE_NORMAL_ICON = "MAXIMIZE_NORMAL_ICON";
	/** SLEEK_BUTTON_BACKGROUND_ICON */
	public static final String SLEEK_BUTTON_BACKGROUND_ICON = "SLEEK_BUTTON_BACKGROUND_ICON";
	/** SLEEK_BUTTON_CORNER_ICON */
	public static final String SLEEK_BUTTON_CORNER_ICON = "SLEEK_BUTTON_CORNER_ICON";
	/** SLEEK_DIVIDER_ICON */
	public static final String SLEEK_DIVIDER_ICON = "SLEEK_DIVIDER_ICON";
	/** SLEEK_SCROLL_UP_ICON */
	public static final String SLEEK_SCROLL_UP_ICON = "SLEEK_SCROLL_UP_ICON";
	/** SLEEK_SCROLL_DOWN_ICON */
	public static final String SLEEK_SCROLL_DOWN_ICON = "SLEEK_SCROLL_DOWN_ICON";
	/** SLEEK_SMALL_LOCK_ICON */
	public static final String SLEEK_SMALL_LOCK_ICON = "SLEEK_SMALL_LOCK_ICON";

	/** values */
	private Map<String, Object> values = new HashMap<String, Object>();
	/** listeners */
	private Vector<PropertyListener> listeners = new Vector<PropertyListener>();

	/**
	 * Gets a reference to the internal map where values are stored
	 * 
	 * @return Map
	 */
	protected Map<String, Object> getValues() {
		// The live map is returned, so subclass changes through it skip listener notification.
		return values;
	}

	/**
	 * Maps a specified value using a token
	 * 
	 * @param token
	 * @param value
	 * @return Object
	 */
	public Object putValue(String token, Object value) {
		// pass behavior to the map
		if (token != null && value != null) {
			// Null tokens or values are ignored and return null, so null can never be stored;
			// listeners fire even when the same value is mapped again.
			Object oldValue = getValues().put(token, value);
			// notify the listeners
			fireValueChanged(token, oldValue, value);
			// return the old value
			return oldValue;
		}
		// return null
		return null;
	}

	/**
	 * Obtains an object associated with a specified token
	 * 
	 * @param token
	 * @return Object
	 */
	public Object getValue(String token) {
		// pass behavior to the map
		return getValues().get(token);
	}

	/**
	 * Removes an object associated with a specified token
	 * 
	 * @param token
	 * @return Object
	 */
	public Object removeValue(String token) {
		// pass behavior to the map
		Object value = getValues().remove(token);
		// notify the listeners
		fireValueRemoved(token, value);
		// return the value
		return value;
	}

	/**
	 * Registers a property listener to this registry
	 * 
	 * @param listener
	 */
	public void addListener(PropertyListener listener) {
		// Duplicate listeners are ignored.
		if (!listeners.contains(listener))
			listeners.add(listener);
	}

	/**
	 * Unregisters a property listener to this registry
	 * 
	 * @param listener
	 * @return boolean
	 */
	public boolean removeListener(PropertyListener listener) {
		return listeners.remove(listener);
	}

	/**
	 * Notifies of a re-mapping
	 * 
	 * @param token
	 * @param oldValue
	 * @param newValue
	 */
	protected void fireValueChanged(String token, Object oldValue,
			Object newValue) {
		// search through all the listeners
		for (PropertyListener listener : listeners) {
			if (listener != null)
				// signal the listener
				listener.onPropertyUpdated(this, token, oldValue,
						newValue);
		}
	}

	/**
	 * Notifies of a remove operation
	 * 
	 * @param token
	 * @param oldValue
	 */
	protected void fireValueRemoved(String token, Object oldValue) {
		// search through all the listeners
		for (PropertyListener listener : listeners) {
			if (listener != null)
				// signal the listener
				listener.onPropertySet(this, token, oldValue);
		}
	}

	/**
	 * Gets an array of tokens for this registry
	 * 
	 * @return String[]
	 */
	public String[] getKeys() {
		// The array is sized to the map, so toArray fills it in place; key order follows the
		// HashMap and is unspecified.
		String[] keys = new String[getValues().size()];
		getValues().keySet().toArray(keys);
		return keys;
	}

	/**
	 * Maps an <code>Icon</code> using a specified token
	 * 
	 * @param token
	 * @param icon
	 * @return Icon
	 */
	public Icon putIcon(String token, Icon icon) {
		// Throws ClassCastException if the token held a non-Icon value stored through putValue.
		return (Icon) putValue(token, icon);
	}

	/**
	 * Obtains an icon corresponding to a specified token
	 * 
	 * @param token
	 * @return Icon
	 */
	public Icon getIcon(String token) {
		return (Icon) getValue(token);
	}

	/**
	 * Removes an icon mapped by a specified token
	 * 
	 * @param token
	 * @return Icon
	 */
	public Icon removeIcon(String token) {
		return (Icon) removeValue(token);
	}

	/**
	 * Loads an icon using a specified path
	 * 
	 * @param path
	 * @return Icon
	 */
	public Icon loadIcon(String path) {
		// A missing resource makes getResource return null, which ImageIcon rejects; any failure
		// is logged with the path and yields null.
		try {
			return new ImageIcon(getClass().getClassLoader().getResource(
					path));
		} catch (Throwable t) {
			// log the failing path
			Logger.warn(path);
		}
		// return null by default
		return null;
	}
}
/** The <code>IconRegistry</code> class contains a mapping between tokens and the <code>Icon</code> instances that represent them. */
