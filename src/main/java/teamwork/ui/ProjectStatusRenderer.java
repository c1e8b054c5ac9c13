/*
 * Labels project tree items, drawing a struck-through label for a node whose model element
 * reference is set but no longer exists.
 */
package teamwork.ui;

class ProjectStatusRenderer extends app.tree.BaseNodeLabeler
{

    ProjectStatusRenderer(ProjectViewPanel projectviewpanel)
    {
        owner = projectviewpanel;
    }

    @Override
    protected String getLabel(app.tree.TreeItem item, boolean flag)
    {
        String s = null;
        Object obj = item.getValue();
        boolean flag1 = true;
        if(obj instanceof NamedNode)
        {
            app.change.ModelElementRef modelelementref = ((NamedNode)obj).getElement();
            // A null reference, or a value that is not a NamedNode, falls back to the base
            // labeler's text.
            if(modelelementref != null && !modelelementref.exists())
            {
                s = ChangeTreePanel.formatStrikeLabel(item);
                flag1 = false;
            }
        }
        if(flag1)
            s = super.getLabel(item, flag);
        return s;
    }

    final ProjectViewPanel owner;
}
