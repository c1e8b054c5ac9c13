package app.codegen;

import app.dbsettings.GeneratorSettings;

/**
 * The Class SetTypeMapping.
 */
public class SetTypeMapping extends CollectionMethodsTemplate {

    /**
     * Apply prefix.
     * 
     * @param settings the settings
     * @param objType the obj type
     * 
     * @return the string
     */
    @Override
    public String applyPrefix(GeneratorSettings settings, String objType) {
        // A List type is returned only when the maximum depth is non-zero, the sort order is 1,
        // and the template writer's name is ArrayList or Vector; every other case gives Set.
        if (settings.getMaxDepth() != 0) {
            if (settings.getSortOrder() == 1) {
                String collectionType = stripPrefix(settings, objType);
                if ("java.util.ArrayList".equals(collectionType) || "java.util.Vector".equals(collectionType)) {
                    return "java.util.List";
                }
            }
        }
        return "java.util.Set";
    }


    /**
     * Strip prefix.
     * 
     * @param settings the settings
     * @param objType the obj type
     * 
     * @return the string
     */
    @Override
    public String stripPrefix(GeneratorSettings settings, String objType) {
        // Ignores objType and returns the template writer's name whatever the input.
        return settings.getTemplateWriter().getName();
    }    


    /**
     * Gets the package name.
     * 
     * @return the package name
     */
    @Override
    public String getPackageName() {
        return "ORMSet";
    }

    /**
     * Gets the file suffix.
     * 
     * @return the file suffix
     */
    @Override
    public String getFileSuffix() {
        return "getSet";
    }

}
