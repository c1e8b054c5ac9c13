/*
 * Holds element names for the Section, Row and Cell nesting and for relationship elements.
 */
package app.diagram6;

public interface VisioSectionNames
{
	public static final String RelationshipName = "Relationship";
	public static final String RelName = "Rel";
	public static final String CellName = "Cell";
	public static final String SectionName = "Section";
	public static final String RowName = "Row";
}
