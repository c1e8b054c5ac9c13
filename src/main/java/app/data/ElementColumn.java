package app.data;

import java.util.ArrayList;
import java.util.List;

import app.model.ActorNode2;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.UseCase3;
import app.project.Project2;
import app.util.ItemData;
import app.util.ItemFactory;
import app.util.ItemRenderer;

/**
 * The "Use Cases" cell of a requirement: the use cases of the project that list the requirement
 * among their requirements.
 */
public class ElementColumn {

	private final ModelElement3 requirement;
	private final Project2 project;
	private final Object scope;

	public ElementColumn(ModelElement3 requirement, Project2 project, Object scope) {
		this.requirement = requirement;
		this.project = project;
		this.scope = scope;
	}

	public ModelElement3 getRequirement() {
		return requirement;
	}

	public Project2 getProject() {
		return project;
	}

	public Object getScope() {
		return scope;
	}

	/**
	 * The use cases listing the requirement, in the repository's order; none without one. For an
	 * actor, the use cases it is associated with.
	 */
	public UseCase3[] getUseCases() {
		List<UseCase3> useCases = new ArrayList<UseCase3>();
		if (requirement instanceof ActorNode2) {
			for (ItemRenderer item : ItemFactory.create(requirement, project, null).getItems()) {
				useCases.add((UseCase3) ((ItemData) item.getItem()).getElement());
			}
		} else if (requirement != null && project != null) {
			for (ModelElement3 element : project.getRepository().findElementsOfType("UseCase")) {
				ModelElementCollection listed = element.getModelPropertyAsMetaModelElementCollection("requirements", false);
				if (!element.isDeleted() && listed != null && listed.containsMetaModelElement(requirement)) {
					useCases.add((UseCase3) element);
				}
			}
		}
		return useCases.toArray(new UseCase3[useCases.size()]);
	}

	/** The use cases' names, separated by commas, as the column sorts and shows them. */
	public String getValue() {
		StringBuilder text = new StringBuilder();
		for (UseCase3 useCase : getUseCases()) {
			if (text.length() > 0) {
				text.append(", ");
			}
			text.append(useCase.getNickname() != null ? useCase.getNickname() : useCase.getName());
		}
		return text.toString();
	}

	@Override
	public String toString() {
		return getValue();
	}
}
