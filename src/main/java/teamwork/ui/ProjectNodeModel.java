package teamwork.ui;

/**
 * Tree model that offers only the source's item type, located at the resolved project.
 */
class ProjectNodeModel extends AbstractRepoItem
{
    final ProjectTreePanel panel;

    /**
     * Contructor
     *
     * @param owner The panel showing the tree.
     * @param teamClient Teamwork projects container
     */
    public ProjectNodeModel(ProjectTreePanel owner, app.sync2.TeamworkManager teamClient)
    {
        super(teamClient);
        this.panel = owner;
    }

    /**
     * @see teamwork.ui.AbstractRepoItem#getSelectedItems()
     */
    @Override
    public ItemType[] getSelectedItems()
    {
        // Always a single type, that of the panel's source.
        return new ItemType[] { panel.source.getItemType() };
    }

    /**
     * @see teamwork.ui.AbstractRepoItem#getLocationsOf(teamwork.ui.ItemType)
     */
    @Override
    public NamedItem[] getLocationsOf(ItemType item)
    {
        // The argument is ignored; the result is the cached resolved project and may hold null
        // when the refresh failed.
        return new NamedItem[] { panel.resolveProject((app.vcs.sync.ProjectItem) panel.source) };
    }
}
