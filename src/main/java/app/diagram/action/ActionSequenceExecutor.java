package app.diagram.action;

import app.collections.DiagramNodeCollection;
import app.model4.DiagramNode;
import app.model4.ModelElement2;
import app.model4.ModelElementAction;

/**
 * The Class ActionSequenceExecutor renders every node of the
 * <code>DiagramNodeCollection</code> of its element.
 */
public class ActionSequenceExecutor extends ModelElementAction {
	public ActionSequenceExecutor() {
	}

	public ActionSequenceExecutor(ModelElement2 element) {
		super(element);
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see app.model4.ModelElementAction#perform()
	 */
	@Override
	public void perform() {
        // Throws if no element is set, because getElement() is dereferenced without a null check.
        DiagramNodeCollection collection = getElement().getNodes();
		// The size is read once before the loop, so nodes added while rendering are not visited.
		for (int i = 0, m = collection.size(); i < m; i++) {
			DiagramNode node = collection.getNode(i);
			node.render();
		}
	}
}
