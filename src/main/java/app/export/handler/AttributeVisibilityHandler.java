/*
 * Adds only the visibility row for attributes, inheriting everything from VisibilityHandler.
 */
package app.export.handler;

class AttributeVisibilityHandler extends VisibilityHandler {

}
