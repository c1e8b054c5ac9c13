/*
 * Marker interface adding nothing to ActionHandlerRegistry's four methods.
 */
package v.actionhandler;

public interface ActivityActionHandler
	extends ActionHandlerRegistry
{
}
