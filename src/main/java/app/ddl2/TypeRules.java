package app.ddl2;

import app.model.DocElement;

public class TypeRules
{
    /**
     * True if the element's kind is "assigned", or "native" for a
     * type other than integer, long or short.
     */
    public static boolean isAssigned( DocElement e )
    {
        String author = e.author();
        if (author == null) {
            return false;
        } else if ("assigned".equals( author )) {
            return true;
        } else if ("native".equals( author ) && !isIntegralType( e.fullName() )) {
            return true;
        } else {
            return false;
        }
    }

    private static boolean isIntegralType( String fullName )
    {
        // Matching is exact and case-sensitive, so "Integer" or "LONG" are not integral.
        if (fullName != null && (fullName.equals( "integer" ) || fullName.equals( "long" ) || fullName.equals( "short" ))) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * True where the element's type is a primitive, its wrapper, or a string: a type whose value
     * is written as it stands.
     */
    public static boolean isSimpleType( DocElement e )
    {
        String name = e.getTypeName();
        if (name == null) {
            return false;
        }
        String type = name.startsWith( "java.lang." ) ? name.substring( "java.lang.".length() ) : name;
        return codegen.JavaGenerator.isPrimitive( type ) || app.uml.TypeNames.isWrapper( name );
    }

    /**
     * True where the element's type is a value type of the generated C# code (a number, a
     * boolean, a character, a decimal or a date), which holds no null.
     */
    public static boolean isValueType( DocElement e )
    {
        String type = e.getTypeName();
        if (type == null) {
            return false;
        }
        if (type.startsWith( "System." )) {
            type = type.substring( "System.".length() );
        }
        return codegen.JavaGenerator.isPrimitive( type ) || "bool".equals( type ) || "decimal".equals( type )
            || "DateTime".equals( type ) || "sbyte".equals( type ) || "uint".equals( type ) || "ulong".equals( type )
            || "ushort".equals( type );
    }

    /** True where a key of the element's type needs a key class of its own: its type is no simple type. */
    public static boolean requiresKeyClass( DocElement e )
    {
        return !isSimpleType( e );
    }
}
