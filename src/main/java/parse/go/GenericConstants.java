/*
 * Assigns integer kinds 0 to 4 to the grammar's node types, and NODE_NAMES gives the display name
 * of each kind at the same index.
 */
package parse.go;

public interface GenericConstants
{
    public static final int VOID_KIND = 0;
    public static final int GENERIC_TYPES_KIND = 1;
    public static final int GENERIC_TYPE_KIND = 2;
    public static final int GENERIC_TYPE_ARGUMENTS_KIND = 3;
    public static final int GENERIC_TYPE_ARGUMENT_KIND = 4;
    String[] NODE_NAMES = new String[]{"void", "GenericTypes", "GenericType", "GenericTypeArguments", "GenericTypeArgument"};
}
