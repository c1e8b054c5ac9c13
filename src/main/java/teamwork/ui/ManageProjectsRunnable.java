/*
 * Opens the project manager through the table model's owning dialog; it is posted with invokeLater
 * and so runs on a later event.
 */
package teamwork.ui;

class ManageProjectsRunnable
    implements Runnable
{
  final ReferenceTableModel model;

  ManageProjectsRunnable(ReferenceTableModel anOwner) {
    model = anOwner;
  }

  public void run() {
    model.owner.manageProjects();
  }
}
