package codegen.collections;

import codegen.member.PropertyWriter;

/**
 * Emits no type wrapper for C# properties.
 */
public class EmptyPrefixMapperB extends PropertyWriter { 

    /**
     * C# properties need no wrapper type, so an empty string is returned.
     */
    @Override
    protected String wrapType(String pPropertyType)
    {
        return "";
    }
}
