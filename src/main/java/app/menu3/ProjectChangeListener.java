/*
 * Watches OpenProjects for the openProjects property and ends the edit session once the tracked
 * project is no longer listed. ProjectSession.applyProject either creates this listener or swaps
 * its project through setProject. After a removal the listener clears its project, unregisters
 * itself and calls closeSession(true, true). The cleared project makes later events no-ops and
 * makes applyProject install a fresh listener.
 */
package app.menu3;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import org.netbeans.api.project.Project;
import org.netbeans.api.project.ui.OpenProjects;

/**
 * Module event handler for changes to the set of open projects.
 * If the tracked project is closed, the edit session is also closed.
 */
class ProjectChangeListener
  implements PropertyChangeListener
{
  private Project project;
  final ProjectSession session;

  public ProjectChangeListener(ProjectSession session, Project project)
  {
    this.session = session;
    setProject(project);
  }

  public void setProject(Project newProject)
  {
    this.project = newProject;
  }

  public Project getProject()
  {
    return this.project;
  }

  public void propertyChange(PropertyChangeEvent evt)
  {
    Project project = this.project;
    if ((project == null) || (!"openProjects".equals(evt.getPropertyName()))) {
      return;
    }
    boolean remaining = false;

    Object newVal = evt.getNewValue();

    // The new value may be an array of projects or a single object; any element equal to the
    // tracked project keeps the session alive.
    if ((newVal instanceof Object[]))
    {
      for (Object item : (Object[])newVal) {
        remaining |= project.equals(item);
      }
    }
    else {
      remaining = project.equals(newVal);
    }
    if (!remaining)
    {
      this.project = null;
      OpenProjects.getDefault().removePropertyChangeListener(this);
      this.session.closeSession(true, true);
    }
  }
}
