/*
 * Declares no members, so all behavior comes from VisibilityHandler.
 */
package app.export.handler;

class EmptyInfoBuilder extends VisibilityHandler {

}
