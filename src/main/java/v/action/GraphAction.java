/*
 * Abstract ActionBase subtype with no added state; subclasses implement execute, revert.
 */
package v.action;

public abstract class GraphAction  extends ActionBase
{
}
