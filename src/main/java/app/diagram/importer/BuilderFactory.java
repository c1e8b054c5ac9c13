/*
 * Declares one factory method that turns an imported data object into a ViewBuilder.
 */
package app.diagram.importer;

public interface BuilderFactory {
	ViewBuilder createBuilder(Object data);
}
