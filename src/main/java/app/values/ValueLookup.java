package app.values;

import app.settings.ElementPropertyStore;

/**
 * The default values of model element properties, by owner (a type name or an id) and property
 * name: the one table {@link ElementPropertyStore} keeps, under the name the model comparison uses.
 */
public final class ValueLookup {

	private ValueLookup() {
	}

	public static Object defaultValue(String owner, String name) {
		return ElementPropertyStore.getValue(owner, name);
	}
}
