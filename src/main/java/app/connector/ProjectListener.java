package app.connector;

/**
 * The kind of a stencil project (app.diagram.target.Project2) that a folder item wraps and hands
 * the project's changes to. It declares nothing of its own.
 */
public interface ProjectListener {
}
