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
}
