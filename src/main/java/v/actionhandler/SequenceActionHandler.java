/*
 * Adds no members; inherits all four ActionHandlerRegistry method declarations.
 */
package v.actionhandler;

public interface SequenceActionHandler
	extends ActionHandlerRegistry
{
}
