/*
 * Single shared factory that chooses a project view from the manager state's type: 0 gives the
 * tree panel, 1 model revisions, 2 branch revisions, 3 file revisions and 4 component revisions.
 */
package teamwork.ui;

public class ProjectViewFactory
{

    public ProjectViewFactory()
    {
    }

    public static ProjectViewFactory getInstance()
    {
        return INSTANCE;
    }

    public ProjectDetailPanel createView(app.sync2.TeamworkManager manager, ProjectItem projectitem)
    {
        ProjectDetailPanel projectdetailpanel = null;
        switch(manager.getState().getType())
        {
        case 0:
            projectdetailpanel = new ProjectTreePanel(manager, projectitem);
            break;

        case 1:
            projectdetailpanel = new ModelRevisionView(manager, projectitem);
            break;

        case 2:
            projectdetailpanel = new BranchRevisionView(manager, projectitem);
            break;

        case 3:
            projectdetailpanel = new FileRevisionView(manager, projectitem);
            break;

        case 4:
            projectdetailpanel = new ComponentRevisionView(manager, projectitem);
            break;
        }
        // Any other type leaves the view null, so callers receive null.
        return projectdetailpanel;
    }

    private static ProjectViewFactory INSTANCE = new ProjectViewFactory();

}
