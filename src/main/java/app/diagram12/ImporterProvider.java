/*
 * Exposes the ElementBuilder an implementing type supplies, through one accessor.
 */
package app.diagram12;

public interface ImporterProvider {

	ElementBuilder getProvider();
}
