/*
 * Immutable table row holding a foreign key constraint with the column and entity it belongs to.
 * delete calls the constraint's own delete with a null argument.
 */
package v.fkconstraint;

import app.model.Column;
import app.model.ForeignKeyConstraint;
import app.model.ModelElement3;

class FkConstraintEntry {
	
	public final ModelElement3 entity;
	public final Column column;
	public final ForeignKeyConstraint constraint;
	
	public FkConstraintEntry(ModelElement3 entity, Column column,
		ForeignKeyConstraint constraint) {
		
		this.entity = entity;
		this.column = column;
		this.constraint = constraint;
	}
	
	public void delete() {
		this.constraint.delete(null);
	}
}
