package codegen.collections;

import app.codegen.csharp.OrmMapGenerator;
import app.dbsettings.GeneratorSettings;

/*
 * Supplies the C# Dictionary type names used for Map collections.
 */
public class CSharpMapType extends OrmMapGenerator {


    @Override
    public String stripPrefix(GeneratorSettings s, String genericsName) {
        
        // Only the value type is set here, and the key stays the literal placeholder K.
        if (genericsName == null)
            genericsName = "T";
        
        // For example, "Item" gives Dictionary<K, Item>.
        return "System.Collections.Generic.Dictionary<K, " + genericsName + ">";
    }

    @Override
    public String applyPrefix(GeneratorSettings settings, String genericsName) {
        
        if (genericsName == null)
            genericsName = "T";        
        
        return "System.Collections.Generic.IDictionary<K, " + genericsName + ">";
        
    }

    /**
     * Returns the concrete Dictionary type for the given key and value types.
     */
    public String genericDictionaryType(GeneratorSettings s, 
                                String keyType,
                                String valueType)
    {
        // A null value type falls back to T, but a null key type is printed as "null".
        if (valueType == null)
            valueType = "T";        
        
        // For example, key "int" and value "Item" give Dictionary<int, Item>.
        return "System.Collections.Generic.Dictionary<" + keyType + ", " + valueType + ">";
    }

    /**
     * Returns the IDictionary interface type for the given key and value types.
     */
    public String genericInterfaceDictionaryType(GeneratorSettings s, 
                                String keyType,
                                String valueType)
    {
        // The same defaulting as the concrete form applies, giving IDictionary<int, Item> for the
        // same input.
        if (valueType == null)
            valueType = "T";        
        
        return "System.Collections.Generic.IDictionary<" + keyType + ", " + valueType + ">";
    }
}
