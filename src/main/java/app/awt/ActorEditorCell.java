package app.awt;

import java.awt.Component;

import app.command.CommandRunner;
import app.core.LockableElement;
import app.fields.EditHandler;
import app.model.ChildFilter;
import app.model.ModelRepository2;
import app.search.ResourceProvider;
import app.search.ResourceSelectDialog;

/**
 * The Human Resources field of the info tab: the project's human resources working on the use case
 * shown; each change is told to persistence.
 */
class ActorEditorCell extends ResourceSelectDialog {

	final TaskPoolEditor owner;
	final Persistence persistence;

	ActorEditorCell(TaskPoolEditor owner, ChildFilter property, ResourceProvider provider, ModelRepository2 repository,
			Component parent, LockableElement work, boolean useProjectPrefix, CommandRunner<?> runner,
			EditHandler handler, Persistence persistence) {
		super(ActorListEditor.modelOf(property), provider, repository, parent, work, useProjectPrefix, runner, handler);
		this.owner = owner;
		this.persistence = persistence;
	}

	@Override
	protected void onCommit() {
		super.onCommit();
		persistence.actorsChanged(owner.currentModel);
	}
}
