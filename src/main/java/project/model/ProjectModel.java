package project.model;

import java.io.File;

/**
 * The default Project implementation.
 */
public class ProjectModel
    implements Project2
{
    private String          name;
    private File            file;
    private short           type;
    private String          directory;
    private String          title;
    private String          author;
    private String          comment;
    private String          outputPath;
    /**
     * Every list starts out empty but non-null, so callers need no null checks until reset.
     */
    private NamedItemList   namedItems       = new NamedItemListImpl();
    private NamedFlagList   namedFlags       = new NamedFlagListImpl();
    private FlaggedNameList flaggedNames     = new FlaggedNameListImpl();
    private FileSetList     fileSets         = new FileSetListImpl();
    private PathInfoList    pathInfos        = new PathInfoListImpl();
    private ProjectSettings settings         = new ProjectSettings();

    public ProjectModel()
    {
        super();
    }

    public void setName( String string )
    {
        name = string;
    }

    public void setFile( File file )
    {
        this.file = file;
    }

    public void setType( short type )
    {
        this.type = type;
    }

    public void setDirectory( String string )
    {
        directory = string;
    }

    public void setTitle( String string )
    {
        title = string;
    }

    public void setAuthor( String string )
    {
        author = string;
    }

    public void setComment( String string )
    {
        comment = string;
    }

    public void setOutputPath( String string )
    {
        outputPath = string;
    }

/**
 * Answers the name of this model.
 */
    public String getName()
    {
        return name;
    }

/**
 * Answers the file from which this model was loaded.
 */
    public File getFile()
    {
        return file;
    }

/**
 * Answers the type of this model.
 */
    public short getType()
    {
        return type;
    }

/**
 * Answers the directory of this model.
 */
    public String getDirectory()
    {
        return directory;
    }

/**
 * Answers the title of this model.
 */
    public String getTitle()
    {
        return title;
    }

/**
 * Answers the author of the model.
 */
    public String getAuthor()
    {
        return author;
    }

/**
 * Answers the comment of the model.
 */
    public String getComment()
    {
        return comment;
    }

/**
 * Answers the output path of the model.
 */
    public String getOutputPath()
    {
        return outputPath;
    }

    public NamedItemList getNamedItems()
    {
        return namedItems;
    }

    public NamedFlagList getNamedFlags()
    {
        return namedFlags;
    }

    public PathInfoList getPathInfos()
    {
        return pathInfos;
    }

    public FlaggedNameList getFlaggedNames()
    {
        return flaggedNames;
    }

/**
 * Answers the file sets modeled for this project.
 */
    public FileSetList getFileSets()
    {
        return fileSets;
    }

/**
 * Answers the settings for the project.
 */
    public ProjectSettings getSettings()
    {
        return settings;
    }

/**
 * Releases the attributes of this model.
 */
    public void reset()
    {
        comment = null;
        // Each list is cleared before its reference is dropped, so items held elsewhere are reset
        // too.
        namedItems.clear();
        namedItems = null;
        title = null;
        author = null;
        fileSets.clear();
        fileSets = null;
        pathInfos.clear();
        pathInfos = null;
        name = null;
        flaggedNames.clear();
        flaggedNames = null;
        outputPath = null;
        file = null;
        namedFlags.clear();
        namedFlags = null;
        // Marks the model as untyped, the same value the registry uses for an unrecognised file.
        type = NO_TYPE;
        directory = null;
        // Only the file-set items are cleared; the settings flags go with the dropped object.
        settings.clearItems();
        settings = null;
    }
}
