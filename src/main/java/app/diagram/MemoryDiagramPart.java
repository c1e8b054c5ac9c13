package app.diagram;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.lang.reflect.Array;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.function.Supplier;

/**
 * What a diagram of the in-memory diagram model and each of its shapes and connectors share: the
 * settings callers give it and read back by name (its properties, which a saved project keeps
 * as texts), and the listeners that hear of each change of one.
 */
abstract class MemoryDiagramPart {

    protected final Map<String, Object> props = new LinkedHashMap<String, Object>();
    protected final PropertyChangeSupport changes = new PropertyChangeSupport(this);

    /** Sets the property and tells the listeners; the value it had before. */
    protected Object put(String key, Object value) {
        Object old = props.put(key, value);
        changes.firePropertyChange(key, old, value);
        return old;
    }

    /** The value kept under the key, made and kept there on first use. */
    @SuppressWarnings("unchecked")
    protected <T> T kept(String key, Supplier<T> make) {
        return (T) props.computeIfAbsent(key, k -> make.get());
    }

    protected boolean flag(String key, boolean otherwise) {
        Object value = props.get(key);
        return value == null ? otherwise : value instanceof Boolean ? (Boolean) value : Boolean.parseBoolean(value.toString());
    }

    protected int intValue(String key) {
        Object value = props.get(key);
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        try {
            return value == null ? 0 : Integer.parseInt(value.toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    protected double doubleValue(String key) {
        Object value = props.get(key);
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        try {
            return value == null ? 0 : Double.parseDouble(value.toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    protected String stringValue(String key) {
        Object value = props.get(key);
        return value == null ? null : value.toString();
    }

    /** The property's array of the type; an empty one when it holds none. */
    protected Object arrayValue(String key, Class<?> type) {
        Object value = props.get(key);
        return value != null && value.getClass().isArray() && type.isAssignableFrom(value.getClass().getComponentType()) ? value : Array.newInstance(type, 0);
    }

    /**
     * The ids its children are shown in where the user sorts them: those kept under the sort ids
     * property, then those of the children it does not name yet, in their own order.
     */
    protected String[] sortIds(Iterator<?> children) {
        Set<String> ids = new LinkedHashSet<String>(Arrays.asList((String[]) arrayValue(app.model.NameUtil.SORT_IDS_PROPERTY, String.class)));
        while (children.hasNext()) {
            String id = ((DiagramElement) children.next()).getId();
            if (id != null) {
                ids.add(id);
            }
        }
        return ids.toArray(new String[0]);
    }

    /** The properties whose value is a text, number or flag: what a saved project keeps. */
    Map<String, String> textProperties() {
        Map<String, String> texts = new LinkedHashMap<String, String>();
        for (Map.Entry<String, Object> entry : props.entrySet()) {
            Object value = entry.getValue();
            if (value instanceof String || value instanceof Number || value instanceof Boolean) {
                texts.put(entry.getKey(), value.toString());
            }
        }
        return texts;
    }

    public void addPropertyChangeListener(PropertyChangeListener listener) {
        changes.addPropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
        changes.removePropertyChangeListener(listener);
    }
}
