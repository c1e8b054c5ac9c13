/*
 * Activation callback from the ProjectViews show methods. It picks the tabbed pane that owns the
 * tab name, selects the tab if it is already present, and otherwise adds it through addTab and
 * then selects it. It reads the owner's pane fields when it runs, so it relies on
 * doRegisterToolWindows having built them.
 */
package app.diagram.file;

import javax.swing.JTabbedPane;

class ShowTabTask implements Runnable {

    public final String tabName;
    final ProjectViews owner;
    public ShowTabTask( ProjectViews owner, String name)
    {
        this.owner=owner;
        tabName = name;
    }
    public void run() {
        // Names found in neither list keep projectTabs as the target.
        JTabbedPane tabs = owner.projectTabs;

        if ( ( ProjectViews.DIAGRAM_NAVIGATOR.equals( tabName ) ) || 
            ( ProjectViews.CLASS_REPOSITORY.equals( tabName ) ) ||
            ( ProjectViews.MODEL_EXPLORER.equals( tabName ) ) ||
            ( ProjectViews.LOGICAL_VIEW.equals( tabName ) ) ||
            ( ProjectViews.ORM.equals( tabName ) ) )
        {
            tabs = owner.projectTabs;
        }
        else if ( ( ProjectViews.DIAGRAM_OVERVIEW.equals( tabName ) ) ||
            ( ProjectViews.STENCIL.equals( tabName ) ) ||
            ( ProjectViews.DOCUMENTATION.equals( tabName ) ) ||
            ( ProjectViews.PROPERTY.equals( tabName ) ) ||
            ( ProjectViews.TEAMWORK_FILES.equals( tabName ) ) )
        {
            tabs = owner.propertiesTabs;
        }

        // Has already shown
        if ( owner.indexOfTab( tabs, tabName ) > -1 )
        {
            tabs.setSelectedComponent( owner.getComponent( tabName ) );
            return;
        }
        // addTab records the title first, so the selection here and any later indexOfTab call find
        // the new tab.
        owner.addTab( tabName, tabs);
        tabs.setSelectedComponent( owner.getComponent( tabName ) );
    }
}
