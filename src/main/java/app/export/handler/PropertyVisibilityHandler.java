/*
 * Property visibility export that inherits VisibilityHandler's single Visibility row unchanged.
 */
package app.export.handler;

class PropertyVisibilityHandler extends VisibilityHandler {

}
