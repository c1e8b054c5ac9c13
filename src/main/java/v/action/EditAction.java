/*
 * Abstract ActionBase subtype, empty; concrete subclasses must supply execute and revert.
 */
package v.action;

public abstract class EditAction extends ActionBase {
}
