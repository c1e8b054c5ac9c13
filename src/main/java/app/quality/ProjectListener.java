/*
 * Reacts to project events on behalf of a QualityDialog by reaching directly into its fields. A
 * change to the background-check property reruns the check, but only when no check is running and
 * quality checking is disabled. Opening a project always refreshes the table, and a quality-check
 * change refreshes it only while no background check runs. Each refresh updates the rows directly
 * while checking is enabled, or goes through runBackgroundCheck otherwise.
 */
package app.quality;

import java.beans.PropertyChangeEvent;

import app.model.ModelRepository2;
import app.project.Project2;
import app.project.ProjectAdapter;

class ProjectListener extends ProjectAdapter
{
  ProjectListener(QualityDialog outerThis)
  {
    super();

    dialog = outerThis;
  }

  @Override
  public void propertyChange( PropertyChangeEvent evt)
  {
    if (! dialog.m_project.isBackgroundCheckRunning() &&
      ("modelQualityBackgroundCheck".equals(evt.getPropertyName())) &&
      (! dialog.m_project.isQualityCheckEnabled()))
    {
      dialog.runBackgroundCheck();
    }
  }

  public void attachElement(Project2 project, ModelRepository2 element)
  {
    // Unhooks the dialog's listener from the current repository before the field is replaced, so
    // the listener is not left registered on the old one.
    dialog.detachElement();

    dialog.m_modelElement = project.getModelRepository();

    if (dialog.m_modelElement != null)
    {
      dialog.m_modelElement.addListener(dialog.m_elementListener);
    }
  }

  public void onQualityCheckChanged( Project2 project)
  {
    if (! project.isBackgroundCheckRunning())
    {
      refreshQuality();
    }
  }

  public void onProjectOpened(Project2 project)
  {
    refreshQuality();
  }

  /**
   * Refreshes the table while quality checking is enabled.
   */
  private void refreshQuality()
  {
    if (dialog.m_project.isQualityCheckEnabled())
    {
      dialog.m_table.beginUpdate();

      dialog.m_table.updateRows();
    } else
    {
      dialog.runBackgroundCheck();
    }
  }

  final QualityDialog dialog;
}
