package app.refactor2;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.jdom.IDOMCompilationUnit;

import app.cleanup.UmlSourceUpdater;
import app.model3.CodeMethod;
import app.model3.ModelElement2;
import app.model3.Namespace;
import app.model3.SyncableField;

/**
 * Writes a new model element (state 'c') into the DOM of its unit: the updater's default mode adds
 * what the DOM lacks and then brings it up to date.
 */
class AddCommand extends Command {

	public AddCommand(CommandManager manager, ModelElement2 request, ICompilationUnit unit) {
		super(manager, request, unit);
	}

	@Override
	public void execute() {
		IDOMCompilationUnit target = manager.getDomUnit(unit);
		UmlSourceUpdater updater = manager.getProject().getUpdater();
		if (isTypeRequest()) {
			updater.updateTypeWithMode((Namespace) request, unit, target, false, updater.defaultMode);
		} else if (isMethodRequest()) {
			updater.updateMethodWithMode((CodeMethod) request, unit, target, false, updater.defaultMode);
		} else if (isFieldRequest()) {
			updater.updateFieldWithMode((SyncableField) request, unit, target, false, updater.defaultMode);
		}
		request.markUpdated();
	}

	/** The DOM carries the whole change; the buffer gets it when the manager saves the DOM. */
	@Override
	public void apply() {
	}
}
