/*
 * Marker subinterface of ActionHandlerRegistry that declares no methods.
 */
package v.actionhandler;

public interface UseCaseActionHandler
	extends ActionHandlerRegistry
{
}
