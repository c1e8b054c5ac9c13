package app.projectundo;

import app.model.ModelRepository2;
import app.project.Project2;
import app.undo.ChangeEvent2;

/**
 * The undo record of renaming a project's model repository, taken before the new name is set:
 * undo gives the repository the name it had, redo the name it had when undone.
 */
public class RepositoryRenameEvent extends ChangeEvent2 {

	private final Project2 project;
	private String name;

	public RepositoryRenameEvent(Project2 project) {
		super(null, false);
		this.project = project;
		this.name = project.getModelRepository().getName();
	}

	/** Undo and redo alike swap the repository's name with the one kept. */
	@Override
	protected void apply(boolean present) {
		ModelRepository2 repository = project.getModelRepository();
		String current = repository.getName();
		repository.setName(name);
		name = current;
	}

	@Override
	public Object getValue() {
		return project;
	}
}
