package app.session;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import app.effect.EffectHolder;
import app.util.Cache;

/**
 * The shared format of a shape editor window, which its format panels show and edit while no shape
 * is selected: the shadow, kept under {@link #KEY}. Listeners of a key hear of each new value.
 */
public class FormatCache extends Cache {

    /** The key of the shadow format. */
    public static final String KEY = "Shadow";

    private final PropertyChangeSupport support = new PropertyChangeSupport(this);

    public void addListener(String key, PropertyChangeListener listener) {
        support.addPropertyChangeListener(key, listener);
    }

    public void removeListener(String key, PropertyChangeListener listener) {
        support.removePropertyChangeListener(key, listener);
    }

    @Override
    public void put(Object key, Object value) {
        Object old = get(key);
        super.put(key, value);
        support.firePropertyChange(String.valueOf(key), old, value);
    }

    public EffectHolder getShadow() {
        return (EffectHolder) get(KEY);
    }

    public void setShadow(EffectHolder shadow) {
        put(KEY, shadow);
    }
}
