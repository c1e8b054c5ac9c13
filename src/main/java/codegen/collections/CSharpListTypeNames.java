/*
 * Renders Bag collections with the same C# types as List: stripPrefix gives
 * System.Collections.Generic.List<E> and applyPrefix gives IList<E>. For example, element Item
 * gives IList<Item>, and a null element type is replaced by T.
 */
package codegen.collections;

import app.codegen.csharp.CollectionHelper;
import app.dbsettings.GeneratorSettings;

/**
 * Supplies the C# List type names used for Bag collections.
 */
public class CSharpListTypeNames extends CollectionHelper {

    @Override
    public String stripPrefix(GeneratorSettings s, String genericsName) {
        
        if (genericsName == null)
            genericsName = "T";
        
        return "System.Collections.Generic.List<" + genericsName + ">";
    }

    @Override
    public String applyPrefix(GeneratorSettings settings, String genericsName) {
        
        if (genericsName == null)
            genericsName = "T";        
                
        return "System.Collections.Generic.IList<" + genericsName + ">";
    }
}
