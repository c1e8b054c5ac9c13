package v.repair;

import java.util.HashSet;
import java.util.Set;

import app.model.ModelElement3;
import app.model.ModelParent;
import app.model.ModelRepository2;
import app.project.Project2;

/**
 * Parent cycles: an element that is found again on its own chain of parents would never reach a
 * root; the cycle is broken by holding that element as a root element.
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
					repository.addRootElement(element);
					break;
				}
				parent = owner.getParent();
			}
		}
		return true;
	}
}
