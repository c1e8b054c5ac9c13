/*
 * Decides whether a start or end time change on a TimeMessage needs its owner tracked. When the
 * resolved old value is null, it returns one ElementDependencyChange wrapper; otherwise it returns
 * null.
 */
package app.undo2;

import app.checkin.ModelElement2;
import app.checkin.ModelProperty;

public class TimeMessageRules {
	
	public static CompositeEditAction[] buildTimeMessageDecorators(ModelProperty prop) {
		String propName = prop.getName();
		
		if ("startTime".equals(propName)
			|| "endTime".equals(propName)) {
			ModelElement2 owner = prop.getConnector();
			if ("TimeMessage".equals(owner.getTypeNameOrDefault())) {
				Object old = null;
				// With a positive count, the recorded old value is used and the index is set to
				// that count as a side effect; otherwise the default value is used.
				if (prop.isUnindexed()) {
					if (prop.getCount() > 0) {
						old = prop.getOldValue();
						prop.setIndex(prop.getCount());
					} else {
						old = prop.getDefaultValue();
					}
				} else {
					old = prop.getDefaultValue();
				}
				
				if (old == null) {
					ElementDependencyChange edc = new ElementDependencyChange(owner);
					return new CompositeEditAction[] {new CompositeEditAction(edc, owner.getName())};
				}
			}
		}
		
		return null;
	}
}
