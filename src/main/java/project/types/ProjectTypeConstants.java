/*
 * Short ids for project types, with NO_TYPE (-1) meaning no match, each paired with a jar name or
 * a relative executable path.
 */
package project.types;

public interface ProjectTypeConstants
{
    public static final short NO_TYPE = -1;

    public static final short VP_TYPE = 0;
    public static final String VP_JAR = "vpide.jar";

    public static final short JBUILDER_TYPE = 1;
    public static final String JBUILDER_EXE = "bin\\JBuilder.exe";

    public static final short JDEV_TYPE = 2;
    public static final String JDEV_EXE = "jdev\\bin\\jdev.exe";
}
