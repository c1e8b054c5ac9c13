/*
 * Holds one Diagram2 fixed at construction, tagged with the Marked interface.
 */
package v.keyvalue;

import app.diagram.Diagram2;

public class TargetHolder implements Marked {

	private final Diagram2 _target;
	
	public TargetHolder(Diagram2 target) {
		_target = target;
	}
	
	public Diagram2 getTarget() {
		return _target;
	}
}
