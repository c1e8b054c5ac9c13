/*
 * Immutable triple linking a source column and one of its column definitions to the relationship
 * chosen for them during reverse generation.
 */
package app.reverse4;

import app.model13.Column;
import app.model13.ColumnDef;
import app.model.Relationship2;

class ForeignKeyMapping {
	private final Column relation;
	final Relationship2 foreignKey;
	private final ColumnDef column;
	
	public ForeignKeyMapping(Column relation, Relationship2 fk, ColumnDef c) {
		this.relation = relation;
		this.foreignKey = fk;
		this.column = c;
	}

	public Column getRelation() {
		return relation;
	}

	public Relationship2 getForeignKey() {
		return foreignKey;
	}

	public ColumnDef getColumn() {
		return column;
	}
}
