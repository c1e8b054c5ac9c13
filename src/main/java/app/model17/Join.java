/*
 * Pairs a source and a destination attribute that link two entities in a relationship.
 */
package app.model17;

import app.util.Logger;

public class Join {
private Attribute2			sourceAttribute;
private Attribute2			destinationAttribute;

	public Join(Attribute2 source, Attribute2 destination) {
		this.sourceAttribute = source;
		this.destinationAttribute = destination;
		
		// A null side is only traced to the log; the join is still built with it.
		if (source == null || destination == null) Logger.trace();
	}
	public Attribute2 getSourceAttribute() {
		return sourceAttribute;
	}
	public Attribute2 getDestinationAttribute() {
		return destinationAttribute;
	}
	public boolean equals(Object o) {
		if (!super.equals(o)) {
			if (o instanceof Join) {
			Join join = (Join)o;
			
				// Attribute2 keeps Object equality, so joins match only when both sides are the
				// same attribute objects.
				return sourceAttribute.equals(join.sourceAttribute) &&
					   destinationAttribute.equals(join.destinationAttribute);
			}
			return false;
		} else {
			return true;
		}
	}
}
