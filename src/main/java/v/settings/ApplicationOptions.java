/*
 * Process-wide option store: a single instance holds a map from OptionKeys strings to boxed
 * values, seeded from defaultValues. The map is written to and read from disk through
 * OptionPersistence. Readers call get and cast by the type named in the key, and writers go
 * through set or setAll so that listeners hear each change. restore and resetToDefaults put into
 * the map directly and announce nothing.
 */
package v.settings;

import java.awt.Color;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

import app.lookandfeel.LookAndFeelManager;

public class ApplicationOptions {

	/**
	 * Created eagerly when the class loads, so defaultValues, and through it LookAndFeelManager,
	 * runs at that moment.
	 */
	private static ApplicationOptions instance = new ApplicationOptions();

	public static ApplicationOptions getInstance() {
		return instance;
	}

	/**
	 * Value types must match the key's type segment, because OptionPersistence casts by that
	 * segment when saving.
	 */
	private Map values = new HashMap();

	private OptionPersistence store;

	private PropertyChangeSupport changeSupport;

	/**
	 * resetToDefaults runs before changeSupport exists; this works only because it writes the map
	 * directly, and going through set here would meet a null changeSupport.
	 */
	private ApplicationOptions() {
		resetToDefaults();
		store = new OptionPersistence();
		changeSupport = new PropertyChangeSupport(this);
	}

	/**
	 * Overwrites every default key and leaves any other keys in place; no change events fire, so
	 * listeners are not told.
	 */
	public void resetToDefaults() {
		values.putAll(defaultValues());
	}

	/**
	 * Builds a fresh map on each call, so callers may change it freely; LAST_PROJECT_PATH maps to
	 * null, which HashMap allows.
	 */
	public Map defaultValues() {
		Map defaultValues = new HashMap();
		defaultValues.put(OptionKeys.SHOW_EDIT_MODE_WHEN_SELECT_SHAPE, Boolean.valueOf(false));

		defaultValues.put(OptionKeys.EDIT_MODE_EXPAND_TIME, new Integer(1000)); 
		defaultValues.put(OptionKeys.REPAINT_WHEN_DRAG,Boolean.valueOf(true));
		
		defaultValues.put(OptionKeys.UNDO_DEPTH, new Integer(20));

		defaultValues.put(OptionKeys.GRID_TYPE, new Integer(0));
		defaultValues.put(OptionKeys.GRID_SIZE_TYPE, new Integer(3));
		defaultValues.put(OptionKeys.GRID_SIZE, new Double(50));
		defaultValues.put(OptionKeys.GRID_COLOR, Color.GRAY);
		defaultValues.put(OptionKeys.SNAP_SHAPES_TO_GRID, Boolean.valueOf(false));
		defaultValues.put(OptionKeys.SNAP_NODE_TO_GRID, Boolean.valueOf(false));
		defaultValues.put(OptionKeys.SNAP_NODE_TO_NODE, Boolean.valueOf(false));
		defaultValues.put(OptionKeys.SNAP_NODE_TO_LINE, Boolean.valueOf(false));
		
		defaultValues.put(OptionKeys.DRAW_CANVAS_BACKGROUND_COLOR, Color.WHITE);
		defaultValues.put(OptionKeys.DRAW_CANVAS_WIDTH, Integer.valueOf(800));
		defaultValues.put(OptionKeys.DRAW_CANVAS_HEIGHT, Integer.valueOf(600));
		defaultValues.put(OptionKeys.SHOW_WORKING_AREA, Boolean.valueOf(false));
		defaultValues.put(OptionKeys.SHOW_NORTH_BAR, Boolean.valueOf(false));
		defaultValues.put(OptionKeys.SHOW_SOUTH_BAR, Boolean.valueOf(false));
		defaultValues.put(OptionKeys.SHOW_RULER, Boolean.valueOf(false));
		defaultValues.put(OptionKeys.PICK_BY_TYPE, new Integer(1));

		// Look-and-feel defaults are read from the manager on each call rather than fixed here.
		LookAndFeelManager m = LookAndFeelManager.getInstance();
		defaultValues.put(OptionKeys.LOOK_AND_FEEL, new Integer(m.getDefaultLookAndFeelIndex()));
		defaultValues.put(OptionKeys.LOOK_AND_FEEL_THEME, m.getDefaultLookAndFeelName());
		defaultValues.put(OptionKeys.OPEN_LAST_PROJECT_ON_START_UP, Boolean.valueOf(false));
		defaultValues.put(OptionKeys.LAST_PROJECT_PATH, null);
		defaultValues.put(OptionKeys.RENDERING_HINT_RENDERING, new Integer(0));

		defaultValues.put(OptionKeys.SCALE_SVG, Boolean.valueOf(true));
		defaultValues.put(OptionKeys.SCALE_SVG_WIDTH, new Double(140));
		defaultValues.put(OptionKeys.SCALE_SVG_HEIGHT, new Double(100));

		defaultValues.put(OptionKeys.USE_GLOBAL_FORMAT, Boolean.FALSE);
		return defaultValues;
	}

	public Object get(String key) {
		return values.get(key);
	}

	/**
	 * Each entry goes through set, giving one event per changed key; keys are turned into strings
	 * by concatenation.
	 */
	public void setAll(Map values) {
		for (Iterator it = values.entrySet().iterator(); it.hasNext();) {
			Entry e = (Entry) it.next();
			set(e.getKey() + "", e.getValue());
		}
	}

	/**
	 * PropertyChangeSupport skips the event when old and new values are equal and non-null, so
	 * setting GRID_SIZE to 50.0 twice notifies only once.
	 */
	public void set(String key, Object value) {
		Object old = values.get(key);
		values.put(key, value);
		changeSupport.firePropertyChange(key, old, value);
	}

	/**
	 * Writes every current value, including keys added through set that have no default.
	 */
	public void save() {
		store.save(values);
	}

	/**
	 * Values read from the file replace entries in place, keys absent from the file keep their
	 * current values, and listeners hear nothing.
	 */
	public void restore() {
		store.load(values);
	}

	public void addChangeListener(PropertyChangeListener l) {
		changeSupport.addPropertyChangeListener(l);
	}

	/**
	 * This variant notifies the listener only for changes to that one option name.
	 */
	public void addChangeListener(String key, PropertyChangeListener l) {
		changeSupport.addPropertyChangeListener(key, l);
	}

	public void removeChangeListener(PropertyChangeListener l) {
		changeSupport.removePropertyChangeListener(l);
	}

	public void removeChangeListener(String key, PropertyChangeListener l) {
		changeSupport.removePropertyChangeListener(key, l);
	}

}
