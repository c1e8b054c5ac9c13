package app.bpmn.importer;

/**
 * Has no members and declares nothing.
 */
class EmptyPlaceholder {}
