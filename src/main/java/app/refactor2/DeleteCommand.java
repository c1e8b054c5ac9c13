package app.refactor2;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.jdom.IDOMType;

import app.cleanup.ElementDeleter;
import app.eclipse.integration.WriterUtil;
import app.model3.ModelElement2;
import app.model3.Namespace;

/**
 * Removes a deleted model element (state 'd') from the DOM of the type that held it.
 */
class DeleteCommand extends Command {
	private final Namespace owner;

	public DeleteCommand(CommandManager manager, ModelElement2 request, Namespace owner, ICompilationUnit unit) {
		super(manager, request, unit);
		this.owner = owner;
	}

	@Override
	public void execute() {
		IDOMType type = WriterUtil.getInstance().findNestedTypeByBinding(manager.getDomUnit(unit).getChildren(), owner);
		if (type != null) {
			new ElementDeleter().deleteElements(new ModelElement2[] { request }, type);
		}
	}

	/** The DOM carries the whole change; the buffer gets it when the manager saves the DOM. */
	@Override
	public void apply() {
	}
}
