/*
 * Abstract ActionBase subtype adding no members; subclasses implement execute and revert.
 */
package v.action;

public abstract class ContentAction  extends ActionBase
{
}
