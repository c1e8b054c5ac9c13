/*
 * Shared constants for the project file format: XML tag and attribute names plus a few
 * application-wide values. Classes implement this interface so they can use the names without
 * qualification. As interface fields, all of them are implicitly static and final.
 */
package v.projectio;

public interface ProjectFileKeys {

    public String APP_NAME = "Sample Studio";
    /**
     * The extensions are stored without a leading dot.
     */
    public String[] FILE_EXTENSIONS = new String[] {"vpj"};

    public short FORMAT_VERSION = 0;
    public String JAR_FILE_NAME = "vpide.jar";

    /**
     * KEY_NAME, KEY_DISPLAY_NAME and KEY_LABEL_NAME hold the same string. Changing one of them
     * changes only the lookups that use that particular constant.
     */
    public String KEY_NAME                   = "name";

    public String KEY_BACKUP_PATH            = "BackupPath";
    public String KEY_OUTPUT_PATH            = "OutputPath";
    public String KEY_SOURCE_PATH            = "SourcePath";
    public String KEY_OPENED_FILES_INFO      = "OpenedFilesInfo";
    public String KEY_ACTIVE_FILE_PATH       = "ActiveFilePath";
    public String KEY_OPENED_FILE            = "OpenedFile";
    public String KEY_LIBRARY_SOURCE_PATHS   = "LibrarySourcePaths";
    public String KEY_LIBRARY_DOC_PATHS      = "LibraryDocumentationPaths";
    public String KEY_MAIN_CLASS             = "MainClass";

    public String KEY_REQUIRED_LIBRARIES     = "RequiredLibraries";
    public String KEY_LIBRARY                = "Library";
    
    public String KEY_MAIN_CLASS_NAME        = "mainClassName";
    public String KEY_IS_DEFAULT             = "isDefault";
    public String KEY_DISPLAY_NAME           = "name";

    public String KEY_LABEL_NAME             = "name";
    public String KEY_CLASS_PATH             = "ClassPath";
    /**
     * This holds the same tag as KEY_SOURCE_PATH. ProjectFileReader uses this one inside library
     * files, and ProjectDataLoader uses the other one in the project file.
     */
    public String KEY_SOURCE_PATH_LIST       = "SourcePath";
    public String KEY_DOCUMENTATION_PATH     = "DocumentationPath";
    public String KEY_VM_PARAMETER           = "vmParameter";
    public String KEY_APPLICATION_PARAMETER  = "applicationParameter";
    public String KEY_PATH                   = "Path";

    /**
     * Every path element carries these two attributes, which PathResolver reads.
     */
    public String KEY_VALUE                  = "value";
    public String KEY_IS_ABSOLUTE            = "isAbsolute";
}
