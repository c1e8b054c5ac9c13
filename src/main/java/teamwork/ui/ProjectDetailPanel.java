/*
 * Abstract dialog base for project views; it exposes the project, its revision info and whether it
 * can be edited.
 */
package teamwork.ui;

public abstract class ProjectDetailPanel extends app.dialog.BaseDialog2
{

    public ProjectDetailPanel()
    {
    }

    public abstract app.model8.RevisionInfo getModel();

    public abstract ProjectItem getProject();

    public abstract boolean isEditable();
}
