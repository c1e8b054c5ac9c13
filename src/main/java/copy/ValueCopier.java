package copy;

import app.generated.Diagram;
import app.model.Operation;

/**
 * Currently execute does nothing, so callers get no copying of diagram values from it.
 */
public class ValueCopier extends Operation {
	@Override
	public void execute() {
	}

	public Diagram getTarget() {
		return target;
	}

	public Diagram getSource() {
		return source;
	}

	public void setTarget(Diagram value) {
		target = value;
	}

	public void setSource(Diagram value) {
		source = value;
	}

	private Diagram source = null;
	private Diagram target = null;
}
