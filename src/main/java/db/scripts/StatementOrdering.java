/*
 * Reorders a DDLStatementCollection into a new one by statement category, following one of the
 * ORDER constants. reorderStatements first sorts statements into buckets for tables (which also
 * hold keys, indexes and views), procedures, triggers, sequences and inserts, keeping input order
 * within each bucket. It then appends the buckets in the order the mode sets. Instances only pair
 * a mode with a name; the static method does the work.
 */
package db.scripts;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.orm.ertodb.DDLStatementCollection;
import org.orm.ertodb.DDLStatementCollection.StatementType;

public class StatementOrdering {

	/**
	 * ORDER_SEQUENCE_FIRST and ORDER_INSERTS_LAST have no case of their own, so they reach the
	 * default branch and order exactly like ORDER_NONE.
	 */
	public final static int ORDER_NONE = 0;
	public final static int ORDER_SEQUENCE_FIRST = 1;
	public final static int ORDER_DROP_FIRST = 2;
	public final static int ORDER_TRIGGERS_FIRST = 3;
	public final static int ORDER_INSERTS_LAST = 4;

	private final int mode;
	private final String name;

	/**
	 * Mode and name are stored as given; nothing checks that the mode is one of the ORDER
	 * constants.
	 */
	public StatementOrdering(final int mode, final String name) {
		this.mode = mode;
		this.name = name;
	}
	public int getMode() {
		return this.mode;
	}
	public String getName() {
		return this.name;
	}

	public static DDLStatementCollection reorderStatements(final DDLStatementCollection input, final int mode) {

		final List<DDLStatementCollection.DDLStatement> statements = input.getAllDDLStatements();
		final List<DDLStatementCollection.DDLStatement> tables = new ArrayList<DDLStatementCollection.DDLStatement>();
		final List<DDLStatementCollection.DDLStatement> procedures = new ArrayList<DDLStatementCollection.DDLStatement>();
		final List<DDLStatementCollection.DDLStatement> triggers = new ArrayList<DDLStatementCollection.DDLStatement>();
		final List<DDLStatementCollection.DDLStatement> sequences = new ArrayList<DDLStatementCollection.DDLStatement>();
		final List<DDLStatementCollection.DDLStatement> inserts = new ArrayList<DDLStatementCollection.DDLStatement>();

		// Statements of any other type fail every test below and are not copied to the output.
		for (DDLStatementCollection.DDLStatement statement : statements) {
			if (statement.getStatementType() == StatementType.TABLE ||
				statement.getStatementType() == StatementType.FK ||
				statement.getStatementType() == StatementType.INDEX ||
				statement.getStatementType() == StatementType.PK ||
				statement.getStatementType() == StatementType.VIEW) {
				tables.add(statement);
			}
			else {
				if (statement.getStatementType() == StatementType.PROCEDURE) {
					procedures.add(statement);
				}
				else {
					if (statement.getStatementType() == StatementType.TRIGGER) {
						triggers.add(statement);
					}
					else {
						if (statement.getStatementType() == StatementType.SEQUENCE) {
							sequences.add(statement);
						}
						else {
							if (statement.getStatementType() == StatementType.INSERT) {
								inserts.add(statement);
							}
						}
					}
				}
			}
		}

		final DDLStatementCollection output = new DDLStatementCollection();

		switch (mode) {

            // Unknown mode values share this order: sequences, tables, procedures, triggers,
            // inserts.
            default:
            case ORDER_NONE: {
            	output.addAll(sequences);
				output.addAll(tables);
				output.addAll(procedures);
				output.addAll(triggers);
				output.addAll(inserts);
            	break;
            }

            // This order adds no insert statements, so sample data is left out in this mode.
            case ORDER_TRIGGERS_FIRST: {
            	output.addAll(triggers);
            	output.addAll(procedures);
            	output.addAll(tables);
            	output.addAll(sequences);
            	break;
            }

            // Drops come first for triggers, procedures, tables and sequences, then creates for
            // sequences, tables, procedures and triggers, then inserts, so every drop precedes
            // every create. Statement text must be non-null here, since toLowerCase is called on
            // it.
            case ORDER_DROP_FIRST: {

				final List<DDLStatementCollection.DDLStatement> tablesDrop = new Vector<DDLStatementCollection.DDLStatement>(tables.size());
				final List<DDLStatementCollection.DDLStatement> tablesCreate = new Vector<DDLStatementCollection.DDLStatement>(tables.size());

				//Separate drop and create statements
				for (int i = 0, size = tables.size(); i < size; i++) {
					DDLStatementCollection.DDLStatement ddl = tables.get(i);
					final String stmt = ddl.getStatement();
					// Matching is on lowercased, untrimmed text: 'ALTER TABLE t DROP CONSTRAINT
					// fk1' counts as a drop, as does any alter table text containing drop
					// anywhere, while text with spaces before drop counts as a create.
					if (stmt.toLowerCase().startsWith("drop") ||
							(stmt.toLowerCase().startsWith("alter table") &&
							 stmt.toLowerCase().contains("drop"))) {
						tablesDrop.add(ddl);
					}
					else {
						tablesCreate.add(ddl);
					}
				}

				//Separate drop and create statements
				final List<DDLStatementCollection.DDLStatement> procedureDrop = new Vector<DDLStatementCollection.DDLStatement>(procedures.size());
				final List<DDLStatementCollection.DDLStatement> procedureCreate = new Vector<DDLStatementCollection.DDLStatement>(procedures.size());
				for (int i = 0, size = procedures.size(); i < size; i++) {
					DDLStatementCollection.DDLStatement ddl = procedures.get(i);
					// Procedures, triggers and sequences count as drops only when their text
					// starts with drop.
					if (ddl.getStatement().toLowerCase().startsWith("drop")) {
						procedureDrop.add(ddl);
					}
					else {
						procedureCreate.add(ddl);
					}
				}

				//Separate drop and create statements
				final List<DDLStatementCollection.DDLStatement> triggersDrop = new Vector<DDLStatementCollection.DDLStatement>(triggers.size());
				final List<DDLStatementCollection.DDLStatement> triggersCreate = new Vector<DDLStatementCollection.DDLStatement>(triggers.size());
				for (int i = 0, size = triggers.size(); i < size; i++) {
					DDLStatementCollection.DDLStatement ddl = triggers.get(i);
					if (ddl.getStatement().toLowerCase().startsWith("drop")) {
						triggersDrop.add(ddl);
					}
					else {
						triggersCreate.add(ddl);
					}
				}

				//Separate drop and create statements
				final List<DDLStatementCollection.DDLStatement> sequencesDrop = new Vector<DDLStatementCollection.DDLStatement>(triggers.size());
				final List<DDLStatementCollection.DDLStatement> sequencesCreate = new Vector<DDLStatementCollection.DDLStatement>(triggers.size());
				for (int i = 0, size = sequences.size(); i < size; i++) {
					DDLStatementCollection.DDLStatement ddl = sequences.get(i);
					if (ddl.getStatement().toLowerCase().startsWith("drop")) {
						sequencesDrop.add(ddl);
					}
					else {
						sequencesCreate.add(ddl);
					}
				}

				//Merge statements in the correct order
				output.addAll(triggersDrop);
				output.addAll(procedureDrop);
				output.addAll(tablesDrop);
				output.addAll(sequencesDrop);
				output.addAll(sequencesCreate);
				output.addAll(tablesCreate);
				output.addAll(procedureCreate);
				output.addAll(triggersCreate);
				output.addAll(inserts);

            	break;

            }

		}

		// The method builds and returns a new collection and adds nothing to the input.
		return output;

	}

}
