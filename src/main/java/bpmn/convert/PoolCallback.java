/*
 * A deferred import step that applies an anchor placement when the importer executes it.
 * PoolConverter queues one for each new pool shape whose placement handle is non-null.
 */
package bpmn.convert;

import app.bpmn.importer.BpmnImporter;
import app.bpmn.importer.Step;
import app.layout.AnchorPlacement;

class PoolCallback implements Step {

	final PoolConverter owner;
	final AnchorPlacement handle;

	PoolCallback(PoolConverter owner, AnchorPlacement handle) {
		this.owner = owner;
		this.handle = handle;
	}

	@Override
	public void execute(BpmnImporter importer) {
		handle.apply();
	}

}
