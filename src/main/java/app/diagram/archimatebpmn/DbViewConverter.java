/*
 * Reuses DbTableConverter's column parsing unchanged, reporting "DBView" as its type name.
 */
package app.diagram.archimatebpmn;

public class DbViewConverter extends DbTableConverter {
	@Override
	protected String getTypeName() {
		return "DBView";
	}
}
