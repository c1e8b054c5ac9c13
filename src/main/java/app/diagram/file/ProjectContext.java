/*
 * Holds the one current IDE project with its path and display name, plus a lazily built code
 * model. getInstance hands out a single shared instance, setProject validates and stores the
 * project, and getModel asks the static factory for a model once and caches it.
 */
package app.diagram.file;

import jaltator.ideaapi.IdeBridge;
import app.codesync.AbstractCodeElement;
import app.umlutil.IdeContext;
import app.util.Logger;

import com.intellij.openapi.project.Project;

public class ProjectContext
{
    /**
     * Static, so a replacement applies to every later setProject and to the first getModel; a
     * model already built stays cached.
     */
    private static ProjectModelFactory factory = new DefaultModelFactory();

    public static void setFactory(ProjectModelFactory newFactory)
    {
        factory = newFactory;
    }

    private static ProjectContext instance = null;

    private AbstractCodeElement model = null;
    private String path = null;
    private String name = null;
    private Project project = null;

    private ProjectContext()
    {
    }

    /**
     * Returns false and changes nothing for a null project or one without a project file; the
     * factory is notified before any field is set, so if it throws the old values remain.
     */
    public boolean setProject( Project project )
    {
        if ( ( project == null )
            || ( IdeBridge.getInstance().getProjectFile( project ) == null ) )
        {
            return false;
        }

        try
        {
            factory.onProjectOpened(project);

            this.project = project;

            this.path = IdeContext.getInstance().getJaltatorPath( project );
            String aName = IdeBridge.getInstance().getProjectName( project );
            // Strips the project file extension, e.g. Shop.ipr becomes Shop; other names are kept
            // whole.
            if ( aName.endsWith( ".ipr" ) )
            {
                aName = aName.substring( 0, aName.length() - 4 );
            }
            this.name = aName;
            return true;
        } catch ( Exception e )
        {
            Logger.info( "setNewProject Normal dont worry -- " + e );
            return false;
        }
    }

    public Project getProject()
    {
        return project;
    }

    public String getPath()
    {
        return path;
    }

    public String getName()
    {
        return name;
    }

    public static ProjectContext getInstance()
    {
        if ( instance == null )
        {
            instance = new ProjectContext();
    }
        return instance;
    }

    public AbstractCodeElement getModel()
    {
        if ( model == null )
        {
            model = factory.createModel();
    }
        return model;
    }
}
