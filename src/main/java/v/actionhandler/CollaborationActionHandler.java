/*
 * Marker interface with no members beyond those of ActionHandlerRegistry.
 */
package v.actionhandler;

public interface CollaborationActionHandler
	extends ActionHandlerRegistry
{
}
