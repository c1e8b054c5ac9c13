/*
 * Keeps a lazily created single registry whose type table is built once from
 * ProjectFileKeys.FILE_EXTENSIONS. openProject picks a type id from the file name's extension and
 * passes it to loadProject. loadProject reads the whole file as a string, parses it as XML and
 * lets the type's handler fill a ProjectModel. Failures in loadProject are logged and recorded as
 * flags on the project's settings rather than thrown. Afterwards, file sets that are not enabled
 * are copied into the settings, and the handler is cleared.
 */
package project.types;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Vector;

import project.model.FileSet;
import project.model.Project2;
import project.model.ProjectModel;
import app.util.Logger;
import app.xml.XmlDocument;
import app.xml.XmlDocument2;
import v.projectio.ProjectDataLoader;
import v.projectio.ProjectFileKeys;
import v.projectload.ProjectLoadHandler;

/**
 * A central registry for all supported ProjectTypes.
 */
public class ProjectTypeRegistry
    implements ProjectTypeConstants
{
    private final ProjectType[] projectTypes;
    private static ProjectTypeRegistry instance;

/**
 * Instantiates the registry, with an entry for each supported type.
 */
    private ProjectTypeRegistry()
    {
        Vector vector = new Vector();
        String name = "Visual Paradigm IDE";
        String[] extensions = ProjectFileKeys.FILE_EXTENSIONS;
        vector.add( new ProjectType(name, extensions, ProjectTypeConstants.VP_TYPE, ProjectTypeConstants.VP_JAR) );
        // Copying into a sized array fixes the type table once construction ends.
        projectTypes = new ProjectType[vector.size()];
        vector.toArray( projectTypes );
    }

/**
 * Answers the single instance of this type.
 */
    public static ProjectTypeRegistry getInstance()
    {
        // The instance is built on the first call and reused afterwards.
        if ( instance == null )
        {
            instance = new ProjectTypeRegistry();
        }
        return instance;
    }

/**
 * Opens the specified project file.
 */
    public Project2 openProject( File file, String inputDir )
    {
        String name = file.getName();
        short typeId = ProjectTypeConstants.NO_TYPE;
        ProjectType[] types = getProjectTypes();
        int cnt = types.length - 1;
        // Both loops scan from the end and stop at the first match, because typeId then differs
        // from NO_TYPE; with extension "x", "plan.x" matches but "planx" does not, since the dot
        // is required.
        while( typeId == ProjectTypeConstants.NO_TYPE && cnt >= 0 )
        {
            ProjectType type = types[cnt];
            String[] extensions = type.getExtensions();
            int extCnt = extensions.length - 1;
            while( typeId == ProjectTypeConstants.NO_TYPE && extCnt >= 0 )
            {
                if ( name.endsWith( "." + extensions[extCnt] ) )
                {
                    typeId = type.getId();
                }
                extCnt--;
            }
            cnt--;
        }

        if ( typeId != ProjectTypeConstants.NO_TYPE )
        {
            return loadProject( file, typeId, inputDir );
        }
        else
        {
            // An unknown extension throws here, whereas loadProject records its failures in the
            // settings flags.
            throw new RuntimeException( "Can't identify the project file when open." );
        }
    }

/**
 * Loads and answers a Project from a detail object from a ProjectType handler.
 */
    public Project2 loadProject( File file, short typeId, String inputDir )
    {
        ProjectModel project = new ProjectModel();
        project.setFile( file );
        project.setType( typeId );
        ProjectLoadHandler handler = null;

        try
        {
            String content = null;
            FileInputStream stream = new FileInputStream( file );
            // The buffer is sized from available() and decoded with the platform default charset
            // by new String(byte[]).
            byte[] data = new byte[stream.available()];
            try
            {
                stream.read( data );
                content = new String( data );
            }
            catch( IOException e )
            {
                Logger.error( e );
                // A read failure marks the project dirty; content stays null, so parsing is
                // skipped, but the stream is still closed.
                project.getSettings().setDirty( true );
            }
            stream.close();

            if ( content != null )
            {
                XmlDocument2 document = new XmlDocument2();
                XmlDocument dom = null;

                try
                {
                    dom = document.parse( content );
                }
                catch( Throwable thr )
                {
                    Logger.error( thr );
                    // A parse failure is recorded by setting the valid flag to true.
                    project.getSettings().setValidFlag( true );
                }

                // A handler is made only after a successful parse; for ids other than VP_TYPE
                // createTypeHandler answers null, and the resulting exception lands in the outer
                // catch, which sets the locked flag.
                if ( dom != null )
                {
                    handler = createTypeHandler( typeId );
                    handler.load( dom, project, inputDir );
                    document.dispose();
                }
            }
        }
        catch( FileNotFoundException fileException )
        {
            Logger.error( fileException );
            // A missing file calls setValid, which ProjectSettings stores as the read-only flag.
            project.getSettings().setValid( true );
        }
        catch( Throwable thrown )
        {
            Logger.error( thrown );
            // Any other failure, including one thrown by handler.load, marks the project locked.
            project.getSettings().setLocked( true );
        }

        // This runs even after a failure; getItems answers null when no file set was ever added.
        FileSet[] fileSets = project.getFileSets().getItems();
        if ( fileSets != null )
        {
            for ( FileSet fileSet : fileSets )
            {
                if ( !fileSet.isEnabled() )
                {
                    // addItem skips a file set that is already in the settings.
                    project.getSettings().addItem( fileSet );
                }
            }
        }

        if ( handler != null )
        {
            // The handler is cleared only after the file sets have been copied, and only if one
            // was created.
            handler.clear();
        }
        return project;
    }

/**
 * Answers the types known by this registry.
 */
    public ProjectType[] getProjectTypes()
    {
        return projectTypes;
    }

/**
 * Answers the default handler for normal data.
 */
    protected ProjectDataLoader createDefaultHandler()
    {
        return new ProjectDataLoader();
    }

/**
 * Factory creates and answers a handler of the specified type, or null for any other type.
 */
    protected ProjectLoadHandler createTypeHandler( short typeId )
    {
        // Only VP_TYPE has a handler; the JBUILDER and JDEV ids fall to the default branch.
        switch ( typeId )
        {
        case ProjectTypeConstants.VP_TYPE:
            return createDefaultHandler();
        default:
            return null;
        }
    }

/**
 * Answers the type for the specified ID.
 */
    public ProjectType findProjectType( short typeId )
    {
        int cnt = projectTypes.length;
        for ( int i = 0; i < cnt; i++ )
        {
            ProjectType type = projectTypes[i];
            if ( type.getId() == typeId )
            {
                return type;
            }
        }
        // No type has the id, for example NO_TYPE itself.
        return null;
    }

/**
 * Examines the file and answers its type.
 */
    public static short identifyType( File f )
    {
        // ProjectType.matches takes the text after the last dot, and only when that dot is not the
        // first character, so ".x" yields no extension and no match. openProject instead tests
        // endsWith.
        ProjectType[] types = getInstance().getProjectTypes();
        int cnt = types.length - 1;
        while( cnt >= 0 )
        {
            ProjectType type = types[cnt];
            if ( type.matches( f ) )
            {
                return type.getId();
            }
            cnt--;
        }
        // Reached when no type matches, as for a file with no extension.
        return ProjectTypeConstants.NO_TYPE;
    }
}
