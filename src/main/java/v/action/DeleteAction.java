/*
 * Abstract ActionBase subtype with no members; subclasses implement execute and revert.
 */
package v.action;

public abstract class DeleteAction extends ActionBase {
}
