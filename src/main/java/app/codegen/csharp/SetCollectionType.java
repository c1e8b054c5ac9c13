/*
 * Supplies fixed Iesi.Collections names for set-valued collections: applyPrefix returns the ISet
 * interface and stripPrefix the HashedSet implementation, both ignoring their arguments, alongside
 * constant package-name and file-suffix strings.
 */
package app.codegen.csharp;

import app.dbsettings.GeneratorSettings;

/**
 * CollectionType that uses Iesi.Collections sets.
 */
public class SetCollectionType extends CollectionHelper {
    public SetCollectionType() {
        super();
    }

    /**
     * @see CollectionHelper#getPackageName()
     */
    @Override
    public String getPackageName() {
        return "ORMSet";
    }

    /**
     * @see CollectionHelper#applyPrefix(GeneratorSettings, String)
     */
    @Override
    public String applyPrefix(GeneratorSettings options, String typeName) { 
        return "Iesi.Collections.ISet";
    }
    
    /**
     * @see CollectionHelper#stripPrefix(GeneratorSettings, String)
     */
    @Override
    public String stripPrefix(GeneratorSettings options, String typeName) {
        return "Iesi.Collections.HashedSet";
    }
    
    /**
     * @see CollectionHelper#getFileSuffix()
     */
    @Override
    public String getFileSuffix() {
        return "GetSet";
    }
}
