/*
 * Empty interface with no methods, so implementing it places no obligations on a class.
 */
package app.dependents;

public interface ExplorerCallback
{
}
