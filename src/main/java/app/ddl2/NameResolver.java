package app.ddl2;

import app.dbsettings.GeneratorSettings;

public class NameResolver {

    public static String resolveNameOrDefault( GeneratorSettings settings, String name, boolean fromList ) {

        // A missing name or the literal "Unspecified" falls back to the list or set class from the
        // settings.
        if( name == null || name.equals( "Unspecified" ) ) {
            if( fromList ) {
                return settings.getListClassName();
            }
            return settings.getSetClassName();
        }

        return name;
    }

    /** The collection class of a member: the one the detail names, else the settings' list (indexed) or set class. */
    public static String resolveCollectionType( GeneratorSettings settings, String name, boolean indexed ) {
        return resolveNameOrDefault( settings, name, indexed );
    }
}
