package v.stereotype;

import java.util.ArrayList;

import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.model.StereotypeProperty;
import app.model.StereotypeSet;

/**
 * Keeps an element's set of stereotypes in step with its "stereotypes" property across a change
 * of the property: the stereotypes are listed before and after, and what the change removed or
 * added is removed from or added to the set.
 */
public final class StereotypeUtils {

	private StereotypeUtils() {
	}

	/** The names of the stereotypes the property holds, before a change made in the repository. */
	public static ArrayList listStereotypes(StereotypeProperty property, ModelRepository2 repository) {
		return currentStereotypes(property);
	}

	/** The names of the stereotypes the property holds now. */
	public static ArrayList currentStereotypes(StereotypeProperty property) {
		ArrayList<String> names = new ArrayList<String>();
		for (Object value : property.getValues()) {
			names.add(value instanceof ModelElement3 ? ((ModelElement3) value).getName() : String.valueOf(value));
		}
		return names;
	}

	/**
	 * Removes from the element's stereotype set those that the change removed and adds those it
	 * added.
	 */
	public static void restoreStereotypes(ArrayList before, ArrayList after, ModelElement3 element) {
		StereotypeSet set = element.getStereotypes(true);
		if (set == null) {
			return;
		}
		for (Object name : before) {
			if (!after.contains(name)) {
				set.removeStereotype((String) name);
			}
		}
		for (Object name : after) {
			if (!before.contains(name)) {
				set.ensureHasStereotype((String) name, element.getModelRepository());
			}
		}
	}
}
