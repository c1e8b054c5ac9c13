/*
 * Builds and drives the plugin's tool windows in the IDE. initialize lazily fills static tables
 * that map each view name to its panel, icon and parent window. For each project,
 * doRegisterToolWindows registers a left-anchored Project Explorer and a left-anchored Properties
 * Pane, each a tabbed pane, plus a bottom Message Pane, and records that project's
 * ToolWindowManager in registry. isShown and setShown read and write which views get tabs in the
 * preferences. The show methods queue an ActivateToolWindowTask on the event dispatch thread with
 * a ShowTabTask callback, and tab lookups go through the localized titles that addTab stores.
 */
package app.diagram.file;

import app.diagram7.NamedChoice;
import app.altalix.IconLoader;
import app.umlutil.ObjectList;
import app.i18n.LanguageManager;
import app.util.Logger;
import app.message.LogDispatcher;
import app.settings2.OptionsRegistry;
import app.preferences.VisioPreferences;
import app.config2.ProductEnvironment;
import app.view.DelegatingViewProvider;
import app.view.EnablePanel;
import app.view.SdeApplication;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.wm.ToolWindow;
import com.intellij.openapi.wm.ToolWindowAnchor;
import com.intellij.openapi.wm.ToolWindowManager;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

public class ProjectViews
{
    public static final String DIAGRAM_NAVIGATOR = "Diagram Navigator";
    public static final String CLASS_REPOSITORY = "Class Repository";
    public static final String MODEL_EXPLORER = "Model Explorer";
    public static final String PROPERTY = "Property";
    public static final String DOCUMENTATION = "Documentation";
    public static final String DIAGRAM_OVERVIEW = "Diagram Overview";
    public static final String MESSAGE = "Message";
    public static final String LOGICAL_VIEW = "Logical View";
    public static final String STENCIL = "Stencil";
    public static final String ORM = "ORM";
    public static final String TEAMWORK_FILES = "Teamwork Files";
    public static final String PROJECT_EXPLORER = "Project Explorer";
    public static final String PROPERTIES_PANE = "Properties Pane";
    public static final String MESSAGE_PANE = "Message Pane";
    
    /**
     * Panels keyed by view name; static, so every instance shares them. initialize fills them, and
     * they stay empty when no view provider exists, in which case getComponent returns null.
     */
    public static Hashtable <String,EnablePanel> components = 
            new Hashtable <String,EnablePanel> ();
    public static Hashtable <String,ImageIcon> icons = 
            new Hashtable <String,ImageIcon>();
    
    /**
     * Maps each view to the tool window that holds it; setShown reads it to decide which tabbed
     * pane to change.
     */
    public static Hashtable <String,String> parentPaneByName
            = new Hashtable <String,String>();
            
    /**
     * ToolWindowManagers of projects whose windows were registered: doRegisterToolWindows adds to
     * it, unloadViews removes from it, and ActivateToolWindowTask and unregisterAll walk it.
     */
    public static ObjectList registry = new ObjectList();
    
    /**
     * Null until doRegisterToolWindows runs for this instance; package-private so the revalidate
     * and show tasks can reach them.
     */
    JTabbedPane projectTabs = null;
    JTabbedPane propertiesTabs = null;
    
    /**
     * Per-instance guard so initialize does its work once; it is reset on failure so the next call
     * tries again.
     */
    private boolean initialized = false;

    /** Preserves the localized label of tabs for later lookups. */
    private final Map<String, String> tabTitles = new HashMap<String, String>();
    
    /**
     * getComponent and getIcon call this, so the tables are filled on first use.
     */
    public void initialize()
    {
        if ( !initialized )
        {
            initialized = true;
            
            try
            {
                DelegatingViewProvider dvp = SdeApplication.getInstance().
                    getUmlController().getComponentProvider();

                // Without a provider no panels are stored, but icons, parent panes and the
                // listener are still set up.
                if ( dvp != null )
                {
                    components.put( DIAGRAM_NAVIGATOR, dvp.getDiagramPanel() );
                    components.put( CLASS_REPOSITORY, dvp.getPropertiesPanel() );
                    components.put( MODEL_EXPLORER, dvp.getTreePanel() );
                    components.put( LOGICAL_VIEW, dvp.getMainPanel() );
                    components.put( PROPERTY, dvp.getToolbarPanel() );
                    components.put( DOCUMENTATION, dvp.getMenuPanel() );
                    components.put( DIAGRAM_OVERVIEW, dvp.getStatusPanel() );
                    components.put( STENCIL, dvp.getSidePanel() );
                    components.put( MESSAGE, dvp.getNavigatorPanel() );
                    components.put( ORM, dvp.getOutlinePanel() );
                    components.put( TEAMWORK_FILES, dvp.getConsolePanel() );
                }
                
                // Initialize icons
                icons.put( MESSAGE, IconLoader.loadIcon( "icons/JALTATOR/toolbar/MessagePane.png" ) );
                icons.put( DIAGRAM_NAVIGATOR, IconLoader.loadIcon( "icons/JALTATOR/toolbar/DiagramNavigator.png" ) );
                icons.put( CLASS_REPOSITORY, IconLoader.loadIcon( "icons/JALTATOR/toolbar/ClassBrowser.png" ) );
                icons.put( MODEL_EXPLORER, IconLoader.loadIcon( "icons/JALTATOR/toolbar/ModelTreePane.png" ) );
                icons.put( LOGICAL_VIEW, IconLoader.loadIcon( "icons/JALTATOR/toolbar/LogicalView.png" ) );
                icons.put( PROPERTY, IconLoader.loadIcon( "icons/toolbar/Property.png" ) );
                icons.put( DOCUMENTATION, IconLoader.loadIcon( "icons/toolbar/Documentation.png" ) );
                icons.put( DIAGRAM_OVERVIEW, IconLoader.loadIcon( "icons/toolbar/DiagramOverview.png" ) );
                icons.put( STENCIL, IconLoader.loadIcon( "icons/JALTATOR/toolbar/Stencil.png" ) );
                icons.put( ORM, IconLoader.loadIcon( "icons/JALTATOR/toolbar/ORM/ORM.png" ) );
                icons.put( TEAMWORK_FILES, IconLoader.loadIcon( "icons/JALTATOR/toolbar/TeamworkFile.png" ) );
                
                // Initialize panes
                parentPaneByName.put( DIAGRAM_NAVIGATOR, PROJECT_EXPLORER );
                parentPaneByName.put( CLASS_REPOSITORY, PROJECT_EXPLORER );
                parentPaneByName.put( MODEL_EXPLORER, PROJECT_EXPLORER );
                parentPaneByName.put( LOGICAL_VIEW, PROJECT_EXPLORER );
                parentPaneByName.put( ORM, PROJECT_EXPLORER );
                
                parentPaneByName.put( PROPERTY, PROPERTIES_PANE );
                parentPaneByName.put( DOCUMENTATION, PROPERTIES_PANE );
                parentPaneByName.put( DIAGRAM_OVERVIEW, PROPERTIES_PANE );
                parentPaneByName.put( STENCIL, PROPERTIES_PANE );
                parentPaneByName.put( TEAMWORK_FILES, PROPERTIES_PANE );
                
                parentPaneByName.put( MESSAGE, MESSAGE_PANE );

                // Added last, and once for each successful initialize of this instance; it brings
                // the Message Pane forward on every error report or clear.
                LogDispatcher.getInstance().addListener
                        ( new MessagePaneListener ( this ) );
              
            }
            catch ( Throwable e )
            {
                // Clearing icons and components along with the flag lets a later call rebuild
                // them; parentPaneByName is left, and a retry puts the same pairs again.
                Logger.error( e );
                initialized = false;
                icons.clear();
                components.clear();
            }
        }
    }
    
    /** Whether the active diagram is a report diagram; set whenever the active diagram changes. */
    private boolean reportDiagram = false;

    public void setReportDiagram( boolean reportDiagram )
    {
        this.reportDiagram = reportDiagram;
    }

    public boolean isReportDiagram()
    {
        return reportDiagram;
    }

    /**
     * Reads the stored choice for the view; a null name, or a view with no stored choice, counts
     * as shown, so views are visible by default.
     */
    public boolean isShown( String name )
    {
        if ( name != null )
        {
            VisioPreferences visioPref = OptionsRegistry.getInstance().
                    getIntelliJIdeaIntegrationOptions();
            
            NamedChoice nc = visioPref.findViewModel( name );
            visioPref.getViewModels();
            
            if ( nc == null ) return true;
            return nc.isSelected();
        }
        else
            return true;
    }
    
    /**
     * Stores the choice first, creating it when absent, then adds or removes the tab in the view's
     * parent pane. For example, setShown(STENCIL, false) stores false and removes the Stencil tab
     * from the Properties Pane, while setShown(MESSAGE, false) only stores the choice, because the
     * parent of MESSAGE is MESSAGE_PANE, which is neither tabbed pane.
     */
    public void setShown( String name, boolean value )
    {
        if ( name == null )
            return;
        String parentPane = parentPaneByName.get( name );
                
        VisioPreferences visioPref = OptionsRegistry.getInstance().
                getIntelliJIdeaIntegrationOptions();
        NamedChoice nc = visioPref.findViewModel( name );
        if ( nc == null )
        {
            nc = new NamedChoice( name );
            nc.setSelected( value );
            visioPref.addViewModel( nc );
        }
        else
        {
            nc.setSelected( value );
        }
        
        if ( value )
        {
            // Make it show
            if ( parentPane != null )
            {
                if ( parentPane.equals( PROJECT_EXPLORER ) )
                {
                    showProjectExplorerTab( name );
                }
                else if ( parentPane.equals( PROPERTIES_PANE ) )
                {    
                    showPropertiesTab( name );
                }
            }
        }
        else
        {
            if ( parentPane != null )
            {
                if ( parentPane.equals( PROJECT_EXPLORER ) )
                {
                    removeProjectExplorerTab( name );
                }
                else if ( parentPane.equals( PROPERTIES_PANE ) )
                {
                    removePropertiesTab( name );
                }
            }
        }
    }
    
    /**
     * Runs initialize first; returns null for a null or unknown name, and for every name when no
     * panels were stored.
     */
    public JComponent getComponent( String paneName )
    {
        initialize();
        
        if ( paneName != null )
        {
            Object obj = components.get( paneName );
            if ( ( obj != null ) && ( obj instanceof JComponent ) )
                return (JComponent) obj;
        }
        return null;
    }

    /**
     * Runs initialize first; returns null for a null name or a name with no loaded icon.
     */
    public ImageIcon getIcon( String name )
    {
        initialize();
        
        if ( name != null )
        {
            Object obj = icons.get( name );
            if ( ( obj != null ) && ( obj instanceof ImageIcon ) )
                return (ImageIcon) obj;
        }
        return null;
    }
    /**
     * Registration must run on the event dispatch thread. From any other thread the task is queued
     * while this thread holds notify, and wait releases that lock, so the task's notifyAll cannot
     * fire before this thread is waiting. The wait ends after ten seconds even if registration has
     * not finished, and an interrupt is only logged.
     */
    public void registerToolWindows( final Project project )
    {
        if ( SwingUtilities.isEventDispatchThread() )
        {
            doRegisterToolWindows( project );
            return;
        }
            
        Object notify = new Object();
        Runnable r = new ViewRegistrationTask( this, project, notify );
        try
        {
            synchronized( notify )
            {            
                SwingUtilities.invokeLater( r );
                notify.wait( 10000 );
            }
        }
        catch( Exception e )
        {
            Logger.info( e );
        }              
    }
    /**
     * The early return makes a second call for the same project do nothing once either window
     * exists.
     */
    void doRegisterToolWindows( Project project )
    {        
        try
        {  
            ToolWindowManager tMgr = ToolWindowManager.getInstance( project );

            // Registration is skipped when either tool window already exists
            ToolWindow projExpTW = tMgr.getToolWindow(PROJECT_EXPLORER );
            ToolWindow propPaneTW = tMgr.getToolWindow(PROPERTIES_PANE);
            if ( ( projExpTW != null ) || ( propPaneTW != null ) )
                return;

            projectTabs = new JTabbedPane();

            String projectViews[] =
            {
                DIAGRAM_NAVIGATOR, CLASS_REPOSITORY, MODEL_EXPLORER, LOGICAL_VIEW, ORM 
            };      

            // Only views whose stored choice is shown get a tab here; hidden views are added later
            // by setShown or a show method.
            for( int i = 0; i < projectViews.length; i++ )               
            {
                if ( isShown( projectViews[ i ] ) )
                {
                    addTab( projectViews[ i ] , projectTabs );
                }
            }

            projExpTW = tMgr.registerToolWindow( PROJECT_EXPLORER, projectTabs, 
                    ToolWindowAnchor.LEFT );
            projExpTW.setTitle(PROJECT_EXPLORER);

            propertiesTabs = new JTabbedPane();
            String propertiesViews[] =
                    {
                        DIAGRAM_OVERVIEW, STENCIL, DOCUMENTATION, 
                                PROPERTY, TEAMWORK_FILES
                    };
                    
            for ( int i = 0; i < propertiesViews.length; i++ )
            {
                if ( isShown( propertiesViews[ i ] ) )
                {
                    addTab( propertiesViews[ i ] , propertiesTabs );
                }
            }

            ToolWindow propExpTW = tMgr.registerToolWindow( PROPERTIES_PANE, propertiesTabs,
                    ToolWindowAnchor.LEFT );
            propExpTW.setTitle( PROPERTIES_PANE );
            
            // The Message Pane is a plain window holding the MESSAGE panel, not a tabbed pane, and
            // it is registered only when that view is shown.
            if ( isShown( MESSAGE ) )
            {
                ToolWindow messagePaneTW = tMgr.registerToolWindow(      
                        MESSAGE_PANE, getComponent( MESSAGE ),
                        ToolWindowAnchor.BOTTOM );
                    messagePaneTW.setTitle( MESSAGE_PANE );
            }
            // The manager is recorded only after every registration above succeeded; an exception
            // skips this step and is logged.
            registry.add( tMgr );
        }
        catch ( Exception e )
        {
            Logger.info( e );
        }
    }
        
    /**
     * Swaps each existing tab's content: with openProject true the real panel goes back in,
     * otherwise a centered prompt label does. refreshTab skips tabs that were never added.
     */
    public void refreshPanes( boolean openProject )
    {
        if ( projectTabs != null )
        {
            String roots[] =
            {
                DIAGRAM_NAVIGATOR, 
                CLASS_REPOSITORY, 
                MODEL_EXPLORER, 
                LOGICAL_VIEW, 
                ORM
            };
            
            for ( int i = 0; i < roots.length; i++ )
            {
                refreshTab( projectTabs, roots[ i ] , openProject );
            }            
        }
        
        if ( propertiesTabs != null )
        {
            String roots[] =
            {
                DIAGRAM_OVERVIEW, 
                STENCIL, 
                DOCUMENTATION, 
                PROPERTY, 
                TEAMWORK_FILES
            };

            for ( int i = 0; i < roots.length; i++ )
            {
                refreshTab( propertiesTabs, roots[ i ], openProject );
            }
        }
        
        // Layout is queued on the event dispatch thread with the task that matches which panes
        // exist, since each task dereferences the panes it names.
        if ( ( projectTabs != null ) && ( propertiesTabs != null ) )
            SwingUtilities.invokeLater( new RevalidateBothPanesTask( this ));
        else if ( projectTabs != null )
            SwingUtilities.invokeLater( new RevalidateProjectPaneTask( this ) );
        else if ( propertiesTabs != null )
            SwingUtilities.invokeLater( new RevalidatePropertiesPaneTask( this ));
    }

    private void refreshTab( JTabbedPane tabs, String name, boolean openProj )
    {
        // Looks up the tab by the localized title recorded for the constant.
        int index = indexOfTab( tabs, name );

        if ( index > -1 )
        {
            if ( openProj )
            {
                tabs.setComponentAt( index , getComponent(name) );
            }
            else
            {
                // The product display name fills {0} in the translated prompt, and the label is
                // centered both ways.
                JLabel title = new JLabel( LanguageManager.getInstance().
                        format( "Please open a {0} Project" ,
                        new String[]
                        {
                            ProductEnvironment.getProductDisplayName()
                        } ),
                        SwingConstants.CENTER );
                title.setHorizontalTextPosition( SwingConstants.CENTER );
                title.setVerticalTextPosition( SwingConstants.CENTER );
                title.setHorizontalAlignment( SwingConstants.CENTER );
                title.setVerticalAlignment( SwingConstants.CENTER );
                tabs.setComponentAt( index , title  );
            }
        }
    }

    /**
     * Removes one window by id from this project's manager; failures are logged, and registry is
     * left as it is.
     */
    public void unregisterToolWindow( Project project, String viewName )
    {
        ToolWindowManager tMgr = ToolWindowManager.getInstance( project );

        try
        {
            tMgr.unregisterToolWindow( viewName );
        }
        catch ( Exception e )
        {
            Logger.error( e );
        }
    }

    /**
     * Registers the panel of viewName under the id and title tabName with the given anchor, then
     * activates it; if a window with that id already exists, nothing changes.
     */
    public void registerToolWindow( Project project,
        String viewName, String tabName, ToolWindowAnchor anchor )
    {
        ToolWindowManager tMgr = ToolWindowManager.getInstance( project );

        try
        {
            ToolWindow view = tMgr.getToolWindow( tabName );
            if ( view == null )
            {
                view = tMgr.registerToolWindow( tabName,
                             getComponent( viewName ), anchor );
                view.setTitle( tabName );
                view.activate( new EmptyActivateCallback( this ) );
            }
        }
        catch ( Exception e )
        {
            Logger.error( e );
        }
    }

    /**
     * The title stored in tabTitles is the one indexOfTab later matches, so a tab must be added
     * through here to be found by its constant; other names use their own translation, e.g.
     * STENCIL becomes the translation of Stencil.
     */
    void addTab( String name, JTabbedPane tabs)
    {
        // Documentation is labelled with the translation of "Description"
        String title;
        if ( DOCUMENTATION.equals(name) ) {
            title = LanguageManager.getInstance().translate("Description");
        } else if ( PROPERTY.equals(name) ) {
            title = LanguageManager.getInstance().translate("Property");
        } else {
            title = LanguageManager.getInstance().translate(name);
        }

        // Stored before the tab is added, so any later lookup by the constant matches the
        // displayed title.
        tabTitles.put(name, title);

        JComponent component = getComponent(name);

        tabs.addTab( title , getIcon(name) , component);
    }

    /** Returns the localized label for a given tab named with a constant. */
    private String getTabTitle(String name) {
        // A name never added through addTab falls back to itself, so lookups then compare against
        // the raw constant.
        String title = tabTitles.get(name);
        if (title != null) {
            return title;
        } else {
            return name;
        }
    }

    /**
     * Called by setShown. Only when the tab is missing does it add the tab, select it and bring
     * Project Explorer forward; an existing tab is left as it is.
     */
    private void showProjectExplorerTab(String name)
    {
        try
        {
            if(name == null)
               return;
            
            int index = indexOfTab( projectTabs, name );
            if ( index <= -1 )
            {
                this.addTab( name, projectTabs );
                projectTabs.setSelectedComponent( getComponent( name ) );
                this.activateView( PROJECT_EXPLORER );
            }
        }
        catch ( Exception e )
        {
             Logger.error( e );
        }
    }

    /**
     * Same steps as showProjectExplorerTab, applied to the Properties Pane.
     */
    private void showPropertiesTab( String name )
    {
        try
        {
            if(name == null)
               return;
   
            int index = indexOfTab( propertiesTabs , name );
            if ( index <= -1 )
            {
                addTab( name, propertiesTabs );
                propertiesTabs.setSelectedComponent( getComponent( name ) );
                this.activateView( PROPERTIES_PANE );
            }
        }
        catch ( Exception e )
        {
             Logger.error( e );
        }
    }
    
    /**
     * Removes the first tab whose title matches the view's recorded title; a missing tab is
     * ignored.
     */
    private void removeProjectExplorerTab(String name)
    {
        try
        {    
            if(name == null)
               return;
    
            int index = indexOfTab( projectTabs, name );
            if (index >= 0)
            {
                projectTabs.removeTabAt(index);
            }
        }    
        catch (Exception ex)
        {  
            Logger.error(ex);
        }
    }

    private void removePropertiesTab( String name )
    {
        try
        {    
            if(name == null)
               return;
   
            int index = indexOfTab(propertiesTabs, name);
            if (index>=0)
            {
                propertiesTabs.removeTabAt(index);
            }
        }    
        catch (Exception ex)
        {  
            Logger.error(ex);
        }
    }

    /**
     * Turns the constant into the title that addTab recorded, then returns the index of the first
     * exact title match, or -1. A null pane throws inside the try, which is logged and also yields
     * -1, so callers treat it as an absent tab.
     */
    int indexOfTab( JTabbedPane tabs, String title )
    {
        try
        {
            // Localize title
            title = getTabTitle(title);
            int tabCount = tabs.getTabCount();

            if ( tabCount > 0 )
            {
                for ( int i = 0; i < tabCount; i++ )
                {
                    if( tabs.getTitleAt( i ).equals( title) )
                    {
                        return i;
                    }
                }
                return -1;
            }
            return -1;
        }
        catch ( Exception e )
        {
            Logger.error( e );
            return -1;
        }
    }
    
    /**
     * Removes this project's three windows and drops its manager from registry; an exception stops
     * the remaining steps, so the manager can stay registered.
     */
    public void unloadViews( Project project )
    {
        try
        {
            ToolWindowManager tMgr = ToolWindowManager.getInstance( project );

            tMgr.unregisterToolWindow( PROJECT_EXPLORER );
            tMgr.unregisterToolWindow( PROPERTIES_PANE );
            tMgr.unregisterToolWindow( MESSAGE_PANE );
            registry.remove( tMgr );
            Logger.info( "Unload all views completed." );
        }
        catch ( Exception e )
        {
            Logger.error( e );
        }
    }

    /**
     * Removes the three windows from every recorded manager, across all projects; registry keeps
     * its entries.
     */
    public void unregisterAll()
    {
        try
        {
            Object[] tMgrList = registry.toArray();
            if(tMgrList == null)
               return;
               
            for( int i = 0, n = tMgrList.length; i < n; i++ )
            {
                ToolWindowManager tMgr = (ToolWindowManager) tMgrList[ i ];
                tMgr.unregisterToolWindow( PROJECT_EXPLORER );
                tMgr.unregisterToolWindow( PROPERTIES_PANE );
                tMgr.unregisterToolWindow( MESSAGE_PANE );
            }
        }
        catch ( Exception e )
        {
            Logger.error( e );
        }
    }
    
    /**
     * Asynchronous: the window is activated later on the event dispatch thread with a no-op
     * callback.
     */
    public void activateView( String viewName )
    {
        this.runOnToolWindow( viewName, new EmptyShowCallback( this ) );
    }

    
    /**
     * Activates Project Explorer, and when activation calls back, ShowTabTask adds the tab if it
     * is hidden and selects it; the other show methods follow the same pattern, each with its own
     * window and tab.
     */
    public void showDiagramNavigator()
    {
        this.runOnToolWindow( PROJECT_EXPLORER, new ShowTabTask
                                            ( this, DIAGRAM_NAVIGATOR ) );
    }

    public void showModelExplorer()
    {
        this.runOnToolWindow( PROJECT_EXPLORER, new ShowTabTask
                                            ( this, MODEL_EXPLORER ) );
    }

    public void showClassRepository()
    {
        this.runOnToolWindow( PROJECT_EXPLORER, new ShowTabTask
                                            ( this, CLASS_REPOSITORY ) );
    }

    public void showProperty()
    {
        this.runOnToolWindow( PROPERTIES_PANE, new ShowTabTask
                                            ( this, PROPERTY ) );
    }

    public void showDiagramOverview()
    {
        this.runOnToolWindow( PROPERTIES_PANE, new ShowTabTask
                                            ( this, DIAGRAM_OVERVIEW ) );
    }

    public void showDocumentation()
    {
        this.runOnToolWindow( PROPERTIES_PANE, new ShowTabTask
                                            ( this, DOCUMENTATION ) );
    }

    public void showLogicalView()
    {
        this.runOnToolWindow( PROJECT_EXPLORER, new ShowTabTask
                                            ( this, LOGICAL_VIEW ) );
    }
    
    public void showStencil()
    {
        this.runOnToolWindow( PROPERTIES_PANE, new ShowTabTask
                                            ( this, STENCIL ) );
    }
    
    public void showORM()
    {
        this.runOnToolWindow( PROJECT_EXPLORER, new ShowTabTask
                                            ( this, ORM ) );
    }

    public void showMessage()
    {
        this.runOnToolWindow( MESSAGE_PANE, new ShowTabTask
                                            ( this, MESSAGE ) );
    }
    
    public void showTeamworkFiles()
    {
        this.runOnToolWindow( PROPERTIES_PANE, new
                            ShowTabTask( this, TEAMWORK_FILES ) );
    }
    
    /**
     * The named window is activated in every manager in registry, so each open project that has it
     * is activated, and the runnable is passed once per manager.
     */
    private void runOnToolWindow( String toolWindowName, Runnable runnable )
    {
        try
        {
            //Ensure that the code runs in the event dispatch thread
            SwingUtilities.invokeLater(new ActivateToolWindowTask(this, toolWindowName, runnable));
        }
        catch ( Exception e )
        {
            Logger.error( e );
        }
    }
    
    /**
     * Renames the Property tab between the translations of Template and Property. With toTemplate
     * true it looks for the tab titled with the translated Property and retitles it; if no such
     * tab exists, because it is hidden or already renamed, nothing changes.
     */
    public void switchPropertyTitle( boolean toTemplate )
    {
        if ( propertiesTabs == null )
            return;
            
        String template = LanguageManager.getInstance().
                translate( "Template" );
                
        String property = LanguageManager.getInstance().
                translate( "Property" );

        String title = toTemplate ? template : property;
        String anotherTitle = toTemplate ? 
            property : template;

        int index = propertiesTabs.indexOfTab( anotherTitle );
        if ( index > -1 )
        {
            propertiesTabs.setTitleAt( index, title );
            // Keeping tabTitles in step lets indexOfTab, and so refreshTab and ShowTabTask, still
            // find the PROPERTY tab under its new title.
            tabTitles.put( PROPERTY, title );
        }
    }
}
