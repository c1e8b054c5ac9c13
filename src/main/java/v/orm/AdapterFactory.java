/*
 * Chooses and builds an OrmAdapter from two project settings. getJavaVersion picks a language
 * branch. Within that branch, getMaxDepth picks the class, or in branch 6 the code writer's
 * display mode does. Each call builds a new adapter. The factory itself is reached only through
 * INSTANCE because its constructor is private.
 */
package v.orm;

import app.orm.array.ArrayMappingGenerator;
import codegen.collections.CSharpCollectionTypes;
import app.codegen.core.ClassGenerator;
import app.codegen.generics.GenericClassRegistry;
import app.codegen.OrmGenerator;
import codegen.member.GeneratorRegistry;
import app.dbsettings.GeneratorSettings;

public class AdapterFactory {

    private AdapterFactory(){}

    public OrmAdapter createAdapterFor(GeneratorSettings project){
        OrmAdapter result = null;

        int lang = project.getJavaVersion();
        int behavior = project.getMaxDepth();

        // Only versions 5, 1 and 6 are handled. Any other version, or a depth outside 0 to 2 in
        // the first two branches, leaves result null, so callers must check for null. Example:
        // version 1 with depth 2 yields a CSharpCollectionTypes.
        if (lang == 5) {
            switch (behavior) {
                case 0 :
                    result = new OrmGenerator();
                    break;

                case 1 :
                    result = new ClassGenerator();
                    break;

                case 2 :
                    result = new GenericClassRegistry();
                    break;
            }
        } else if (lang == 1) {
            switch (behavior) {
                case 0 :
                    result = new app.codegen.csharp.OrmGenerator();
                    break;

                case 1 :
                    result = new GeneratorRegistry();
                    break;

                case 2 :
                    result = new CSharpCollectionTypes();
                    break;
            }
        } else if (lang == 6) {
            // In this branch getCodeWriter() is called with no null check, so the settings must
            // supply a code writer.
            if (project.getCodeWriter().getDisplayMode() == 2) {
                result = new app.codegen.php.OrmGenerator();
            } else {
                result = new ArrayMappingGenerator();
            }
        }
        return result;
    }

    public static final AdapterFactory INSTANCE = new AdapterFactory();
}
