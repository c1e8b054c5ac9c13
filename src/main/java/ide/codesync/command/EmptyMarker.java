package ide.codesync.command;

/**
 * Natural Code Diagram Synchronizor
 */

class EmptyMarker {}
