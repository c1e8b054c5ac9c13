package app.modeling.ui;

/**
 * Base of a project's option sets (the Rose import, report and diagram generation options): each
 * set keeps its own values and dirty state and reads and writes them from the project's XML.
 */
public abstract class ActionFactory {
}
