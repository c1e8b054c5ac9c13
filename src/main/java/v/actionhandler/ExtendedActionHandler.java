/*
 * Empty subinterface; implementers supply all ActionHandlerRegistry methods themselves.
 */
package v.actionhandler;

public interface ExtendedActionHandler
	extends ActionHandlerRegistry
{
}
