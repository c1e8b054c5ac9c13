package codegen.collections;

import codegen.member.FieldWriter;

/**
 * Emits no constructor type and no type prefix for C#.
 */
public class EmptyPrefixMapperA extends FieldWriter {

    /**
     * C# needs no type before the constructor here, so an empty string is returned.
     */
    @Override
    protected String constructorType(String propertyType)
    {
        return "";
    }

    @Override
    protected String typePrefix(String keyName)
    {
        return "";
    }
}
