package app.diagram.resources;

/**
 * Constant names used for project and diagram files.
 */
public class ProjectFileConstants
{
    /** File extension with a leading dot */
    public static final String projectFileExtension = ".vpdm";
    /** Short extension name, without a dot */
    public static final String projectFileExtensionShort = "vpd";
    /**
     * Element and attribute names shared by project and diagram files, as this class describes.
     */
    public static final String diagramFileElement = "diagramfile";
    public static final String diagramElement = "diagram";
    public static final String idAttribute = "id";
    public static final String typeAttribute = "type";

}
