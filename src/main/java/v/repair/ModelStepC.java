package v.repair;

import java.util.HashSet;
import java.util.Set;

import app.model.ModelElement3;
import app.model.ModelParent;
import app.model.ModelRepository2;
import app.project.Project2;

/**
 * Parent cycles: the elements of a cycle of parents never reach a root; the cycle is broken by
 * holding as a root element the first element found twice on a chain of parents.
 */
public class ModelStepC implements RepairStep {

	public boolean repair(Project2 project) {
		ModelRepository2 repository = project.getRepository();
		if (repository == null) {
			return false;
		}
		for (ModelElement3 element : repository.getModelElements()) {
			Set<String> seen = new HashSet<String>();
			seen.add(element.getId());
			ModelParent parent = element.getParent();
			while (parent instanceof ModelElement3) {
				ModelElement3 owner = (ModelElement3) parent;
				if (!seen.add(owner.getId())) {
					repository.addRootElement(owner);
					break;
				}
				parent = owner.getParent();
			}
		}
		return true;
	}
}
