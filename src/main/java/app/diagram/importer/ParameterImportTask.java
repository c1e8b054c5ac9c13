package app.diagram.importer;

import app.model.ModelElement3;
import app.report.ImportError;

/**
 * Deferred task that reports a parameter that could not be imported. The
 * error is sent to the parent operation if it exists, otherwise it is logged.
 */
class ParameterImportTask implements Runnable {
	/**
	 * Same parameter object is reported in both branches; its type and position identify it in the
	 * message.
	 */
	final app.model14.Parameter2 parameter;
	final ImportContext importer;
	final ParameterImporter owner;

	ParameterImportTask(ParameterImporter owner, app.model14.Parameter2 parameter,
			ImportContext importer) {
		this.owner = owner;
		this.parameter = parameter;
		this.importer = importer;
	}

	/**
	 * Runs after the import pass, when the operation's folder may exist; an error attached to that
	 * folder is preferred over a plain log line.
	 */
	public void run() {
		app.model14.Operation2 parentOp = parameter.getOperation();
		ModelElement3 operation = null;
		if (parentOp != null) {
			// Null when the operation has no registered importer or its importer has no folder.
			operation = importer.findOperation(parentOp);
		}
		if (operation != null) {
			importer
					.sendMessage(new ImportError(operation, operation
							.getModelRepository(), 2,
							" failed to create parameter: "
									+ parameter.getType() + " ("
									+ parameter.getPosition() + ")", null));
		} else {
			// The parent part reads "null" when the parameter has no operation, and name plus
			// position when the operation exists but has no folder.
			importer
					.logMessage("Failed to import parameter: "
							+ parameter.getType() + " ("
							+ parameter.getPosition() + "). Parent: "
							+ (parentOp == null ? null : parentOp.getName() + " (" + parentOp.getPosition() + ")"));
		}
	}
}
