package v.repair;

import app.model.ModelElement3;
import app.model.ModelParent;
import app.model.ModelRepository2;
import app.project.Project2;

/**
 * Orphaned model elements: an element whose parent was deleted or is not in the project's model
 * is taken from that parent and held as a root element, so that it stays reachable.
 */
public class ModelStepA implements RepairStep {

	public boolean repair(Project2 project) {
		ModelRepository2 repository = project.getRepository();
		if (repository == null) {
			return false;
		}
		for (ModelElement3 element : repository.getModelElements()) {
			ModelParent parent = element.getParent();
			if (parent instanceof ModelElement3) {
				ModelElement3 owner = (ModelElement3) parent;
				if (owner.isDeleted() || repository.findById(owner.getId()) == null) {
					repository.addRootElement(element);
				}
			}
		}
		return true;
	}
}
