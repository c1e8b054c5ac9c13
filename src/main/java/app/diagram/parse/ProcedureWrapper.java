/*
 * Wraps an existing Note as a Loader with no XML node and returns it as the supplied column; init,
 * load and release are empty.
 */
package app.diagram.parse;

import app.visio.events.ColumnSupplier;
import app.visio.events.Loader;
import app.visio.model.Note;

public class ProcedureWrapper extends Loader implements ColumnSupplier {
	private Note procedure;
	
	public ProcedureWrapper(Note procedure) {
		super(null);
		this.procedure = procedure;
	}
	
	public Note getColumn() {
		return this.procedure;
	}
	
	@Override
	public void init() {}
	@Override
	public void load() {}
	@Override
	public void release() {}
}
