/*
 * Package-private subclass that adds nothing to VisibilityHandler's inherited behavior.
 */
package app.export.handler;

class InteractionRow extends VisibilityHandler {

}
