/*
 * Renders List collections as fully qualified C# generic types: List<E> from stripPrefix and
 * IList<E> from applyPrefix. A null element type becomes the placeholder T, so stripPrefix(s,
 * null) yields System.Collections.Generic.List<T>.
 */
package codegen.collections;

import app.codegen.csharp.ORMListGenerator;
import app.dbsettings.GeneratorSettings;

/**
 * Supplies the C# List type names used for List collections.
 */
public class CSharpListTypeMapping extends ORMListGenerator {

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
