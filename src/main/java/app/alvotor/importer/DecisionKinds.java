/*
 * Defines three string constants naming decision kinds, inherited by any implementing type.
 */
package app.alvotor.importer;

public interface DecisionKinds {
	public static final String designing	= "Designing";
	public static final String deciding	= "Deciding";
	public static final String informing	= "Informing";
}
