package app.repair;

import java.util.HashSet;
import java.util.Set;

import app.model.ModelElement3;
import app.model.ModelParent;
import app.model.ModelRepository2;
import app.util.Logger;

/**
 * Repairs the ownership of a project's model elements: an element whose chain of parents leads
 * back to itself (a loop of ids), or whose parent the model does not hold (an id that does not
 * exist), is taken out of that chain and held as a root element.
 */
public class RepairTask implements Runnable {

	private final RepairContext context;

	public RepairTask(RepairContext context) {
		this.context = context;
	}

	public void run() {
		ModelRepository2 repository = context.getProject() == null ? null : context.getProject().getModel();
		if (repository == null) {
			return;
		}
		ModelElement3[] elements = repository.getAllElements();
		if (elements == null) {
			return;
		}
		for (ModelElement3 element : elements) {
			if (element != null && isBroken(repository, element)) {
				repository.addRootElement(element);
				if (context.isVerbose()) {
					Logger.info("Repaired the parent of model element " + element.getId());
				}
			}
		}
	}

	/** Whether the element's parents loop back to it or its own parent is an element the model does not hold. */
	private static boolean isBroken(ModelRepository2 repository, ModelElement3 element) {
		Set<String> seen = new HashSet<String>();
		seen.add(element.getId());
		ModelParent parent = element.getParent();
		while (parent instanceof ModelElement3) {
			String id = ((ModelElement3) parent).getId();
			if (!seen.add(id)) {
				return element.getId().equals(id);
			}
			if (repository.findById(id) == null) {
				return parent == element.getParent();
			}
			parent = ((ModelElement3) parent).getParent();
		}
		return false;
	}
}
