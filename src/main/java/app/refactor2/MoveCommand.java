package app.refactor2;

import org.eclipse.jdt.core.ICompilationUnit;

import app.model3.ModelElement2;
import app.model3.Namespace;

/**
 * Moves a class whose package changed in the model out of its unit, through the synchronizer's
 * class mover.
 */
class MoveCommand extends Command {

	public MoveCommand(CommandManager manager, ModelElement2 request, ICompilationUnit unit) {
		super(manager, request, unit);
	}

	@Override
	public void execute() {
		if (isTypeRequest()) {
			manager.getProject().getMover().moveClassNow((Namespace) request, unit, false);
		}
	}

	/** The mover writes the moved class itself. */
	@Override
	public void apply() {
	}
}
