/*
 * Renders Set collections as C# generic sets: HashSet<E> from stripPrefix and the ISet<E>
 * interface from applyPrefix. Both substitute T for a null element type, so applyPrefix(s, "Tag")
 * returns System.Collections.Generic.ISet<Tag>.
 */
package codegen.collections;

import app.codegen.csharp.SetCollectionType;
import app.dbsettings.GeneratorSettings;

/*
 * Supplies the C# HashSet type names used for Set collections.
 */
public class CSharpSetType extends SetCollectionType {
    
    @Override
    public String stripPrefix(GeneratorSettings s, String propertyType) {
                
        if (propertyType == null)
            propertyType = "T";
        
        return "System.Collections.Generic.HashSet<" + propertyType + ">";
    }   

    @Override
    public String applyPrefix(GeneratorSettings settings, String genericsName) {
        
        if (genericsName == null)
            genericsName = "T";        
                
        return "System.Collections.Generic.ISet<" + genericsName + ">";
    }
}
