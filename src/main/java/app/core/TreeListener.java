/*
 * Callbacks for projects and named resources being added to or removed from a workspace.
 */
package app.core;

public interface TreeListener
{
  void onProjectAdded(Workspace2 workspace, Project2 project);

  void onProjectRemoved(Workspace2 workspace, Project2 project);

  void onResourceAdded(Workspace2 workspace, NamedItem item);

  void onResourceRemoved(Workspace2 workspace, NamedItem item);
}
