package app.diagram.importer;

import app.model14.Element2;
import app.model14.Operation2;
import app.model.ModelElement3;
import app.report.ImportError;

/**
 * Deferred task that reports an operation that could not be imported. The
 * error is sent to the parent element if it exists, otherwise it is logged.
 */
class OperationImportTask implements Runnable {
	/**
	 * Same operation object is reported in both branches; its name and position identify it in the
	 * message.
	 */
	final Operation2 operation;
	final ImportContext importer;
	final FolderBuilder owner;

	OperationImportTask(FolderBuilder owner, Operation2 operation,
			ImportContext importer) {
		this.owner = owner;
		this.operation = operation;
		this.importer = importer;
	}

	/**
	 * Runs after the import pass, when the parent element's builder may have produced its model
	 * element; an error attached to that element is preferred over a plain log line.
	 */
	public void run() {
		Element2 parent = operation.getOwner();
		ModelElement3 container = null;
		if (parent != null) {
			// Null when the parent has no registered builder or that builder created no model
			// element yet.
			container = importer.findElement(parent);
		}
		if (container != null) {
			importer
					.sendMessage(new ImportError(container, container
							.getModelRepository(), 2,
							" failed to create operation: "
									+ operation.getName() + " ("
									+ operation.getPosition() + ")", null));
		} else {
			// The parent part reads "null" when the operation has no owner, and code plus id when
			// the owner exists but was not imported.
			importer
					.logMessage("Failed to import operation: "
							+ operation.getName() + " ("
							+ operation.getPosition() + "). Parent: "
							+ (parent == null ? null : parent.getCode() + " ("
									+ parent.getId() + ")"));
		}
	}
}
