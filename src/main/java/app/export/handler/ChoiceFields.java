package app.export.handler;

/**
 * Adds nothing to VisibilityHandler; choice states export exactly as it does.
 */
class ChoiceFields extends VisibilityHandler {
}
