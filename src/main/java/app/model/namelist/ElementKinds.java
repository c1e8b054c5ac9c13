/*
 * Holds the kind arrays and labels passed to TagBuilder.buildChildCollection; the column and
 * procedure pairs are used by the column, schema table and procedure lists.
 */
package app.model.namelist;

/**
 * Element kinds and labels used for child collections
 */
public interface ElementKinds
{
	/**
	 * Each kind is a one-element array paired with the label on the next line.
	 */
	public static final String[] attributeKind = new String[]{ "Attribute" };
	public static final String attributesLabel = "Attributes";
	public static final String[] operationKind = new String[]{ "Operation" };
	public static final String operationsLabel = "Operations";
	public static final String[] columnKind = new String[]{ "DBColumn" };
	public static final String columnsLabel = "Columns";
	public static final String[] procedureKind = new String[]{ "Procedure" };
	public static final String proceduresLabel = "Procedures";
	public static final String[] operandKind = new String[]{"InteractionOperand"};
	public static final String operandsLabel = "Interaction Operands";
}
