/*
 * An operation holding a source and a target diagram whose execute does nothing. The shown callers
 * set only the target and leave the source null.
 */
package copy;

import app.diagram.Diagram2;
import app.model4.Operation2;

public class ValueCopier extends Operation2 {
	@Override
	public void execute() {
	}

	public Diagram2 getTarget() {
		return target;
	}

	public Diagram2 getSource() {
		return source;
	}

	public void setTarget(Diagram2 value) {
		target = value;
	}

	public void setSource(Diagram2 value) {
		source = value;
	}

	private Diagram2 source = null;
	private Diagram2 target = null;
}
