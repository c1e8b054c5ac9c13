package orm.mapping;

import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.Map;

/**
 * Applies a class's or attribute's code customization to the code element built for it: each
 * customized value goes to the element's setter of the property of that name ("name" to setName,
 * "documentation" to setDocumentation, ...). A name for which the element has no setter that takes
 * a string is skipped.
 */
public class CustomizationApplier {

	public void apply(Map properties, Object element) {
		if (properties == null || element == null) {
			return;
		}
		for (Iterator iterator = properties.entrySet().iterator(); iterator.hasNext();) {
			Map.Entry entry = (Map.Entry) iterator.next();
			String name = String.valueOf(entry.getKey());
			if (name.length() == 0) {
				continue;
			}
			String setterName = "set" + Character.toUpperCase(name.charAt(0)) + name.substring(1);
			try {
				Method setter = element.getClass().getMethod(setterName, String.class);
				setter.invoke(element, entry.getValue() == null ? null : String.valueOf(entry.getValue()));
			} catch (NoSuchMethodException e) {
				// not a property of this element
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException("cannot apply " + name + " to " + element, e);
			}
		}
	}
}
