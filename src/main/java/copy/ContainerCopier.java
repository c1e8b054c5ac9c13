/*
 * An operation that reads the element from its source node through menuOpen and applies it to its
 * target node. Both nodes start null and must be set before execute.
 */
package copy;

import app.view.DiagramNode;
import app.model.ModelElement3;
import app.model4.Operation2;

public class ContainerCopier extends Operation2 {
	@Override
	public void execute() {
		ModelElement3 element = source.menuOpen();
		
		target.applyElement(element);
	}

	public DiagramNode getTarget() {
		return target;
	}

	public DiagramNode getSource() {
		return source;
	}

	public void setTarget(DiagramNode value) {
		target = value;
	}

	public void setSource(DiagramNode value) {
		source = value;
	}

	private DiagramNode source = null;
	private DiagramNode target = null;
}
