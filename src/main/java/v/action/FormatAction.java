/*
 * Empty abstract ActionBase subtype; subclasses provide execute and revert themselves.
 */
package v.action;

public abstract class FormatAction extends ActionBase
{
}
