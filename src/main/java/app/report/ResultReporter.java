package app.report;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.message.MessageLog;
import app.model.ModelElement3;
import app.naming.AccessPolicy;

/**
 * The property values an import holds back until its elements are all made (the user IDs it reads,
 * "userID"), then sets on their elements: a value for an element that carries no such property
 * (AccessPolicy.isRestricted), or for what is not a model element (a diagram), is not set but
 * reported as skipped. Callers hold a value under the names put, register, setProperty, setValue,
 * setModelProperty, setTag, store and addEntry, and set them under apply and report.
 */
public class ResultReporter {

	private final List<Object[]> values = new ArrayList<Object[]>();

	/** Holds the value of the element's property, in place of a value held for it before. */
	public void put(Object element, String name, String value) {
		remove(element, name);
		values.add(new Object[] { element, name, value });
	}

	public void register(Object element, String name, String value) {
		put(element, name, value);
	}

	public void setProperty(Object element, String name, String value) {
		put(element, name, value);
	}

	public void setValue(Object element, String name, String value) {
		put(element, name, value);
	}

	public void setModelProperty(Object element, String name, String value) {
		put(element, name, value);
	}

	public void setTag(Object element, String name, String value) {
		put(element, name, value);
	}

	public void addEntry(Object element, String name, String value) {
		put(element, name, value);
	}

	public void addSkippedProperty(Object element, String name, String value) {
		put(element, name, value);
	}

	public void store(Object element, String name, String value) {
		put(element, name, value);
	}

	/** Whether the import holds back the values of the property: the user ID's. */
	public boolean handles(Object element, String name) {
		return AccessPolicy.USER_ID.equals(name);
	}

	public boolean supports(Object element, String name) {
		return handles(element, name);
	}

	/** Whether a value of the element's property is held. */
	public boolean contains(Object element, String name) {
		return find(element, name) != null;
	}

	private Object[] find(Object element, String name) {
		for (Object[] value : values) {
			if (value[0] == element && value[1].equals(name)) {
				return value;
			}
		}
		return null;
	}

	private void remove(Object element, String name) {
		Object[] held = find(element, name);
		if (held != null) {
			values.remove(held);
		}
	}

	/**
	 * Sets each value held on its element, in the order held, and forgets them; a value for an
	 * element without the property goes to the log as skipped.
	 */
	public void apply(Object project, MessageLog log) {
		for (Iterator<Object[]> it = values.iterator(); it.hasNext();) {
			Object[] value = it.next();
			it.remove();
			String name = (String) value[1];
			if (!(value[0] instanceof ModelElement3) || (AccessPolicy.USER_ID.equals(name) && AccessPolicy.getInstance().isRestricted(value[0]))) {
				if (log != null) {
					log.add(new LogMessage(2, "Skipped " + name + " \"" + value[2] + "\" of " + value[0], value[0]));
				}
				continue;
			}
			((ModelElement3) value[0]).setModelPropertyAsString(name, (String) value[2]);
		}
	}

	public void report(Object project, MessageLog log) {
		apply(project, log);
	}

	public void clear() {
		values.clear();
	}
}
