package project.model;

import java.io.File;

import project.types.ProjectTypeConstants;

/**
 * Describes an abstract/generic (application) project.
 */
public interface Project2
    extends ProjectTypeConstants
{
/**
 * Answers the name of the project.
 * @return The name of the project.
 */
    public String getName();

/**
 * Answers the file for the project.
 */
    public File getFile();

/**
 * Answers the type of the project.
 */
    public short getType();

/**
 * Answers the directory of the project.
 */
    public String getDirectory();

/**
 * Answers the title of the project.
 */
    public String getTitle();

/**
 * Answers the author of the project.
 */
    public String getAuthor();

/**
 * Answers the comment of the project.
 */
    public String getComment();

/**
 * Answers the output path of the project.
 */
    public String getOutputPath();

    public NamedItemList getNamedItems();

    public NamedFlagList getNamedFlags();

    public PathInfoList getPathInfos();

    public FlaggedNameList getFlaggedNames();

    /**
     * Disabled entries of this list are copied into getSettings during loading.
     */
    public FileSetList getFileSets();

    /**
     * After reset the list getters and getSettings answer null.
     */
    public void reset();

/**
 * Answers the settings for the project.
 */
    public ProjectSettings getSettings();

/**
 * Answers the backup path, which the project loader keeps as the comment.
 */
    default String getBackupPath() { return getComment(); }

/**
 * Answers the JDK of the project; the project files read here name none, so null.
 */
    default String getJdk() { return null; }

/**
 * Answers the JVM of the project; the project files read here name none, so null.
 */
    default String getJvm() { return null; }
}
