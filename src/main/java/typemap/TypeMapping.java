package typemap;

/**
 * Struct-style class holding a Java type name and its C# type names.
 */
class TypeMapping
{
    /**
     * Java type name. It is matched exactly, so case matters: "Integer" and "int" are separate
     * entries.
     */
    private final String javaType;
    /**
     * The first element is the primary alias returned by TypeMapper.getPrimaryAlias.
     */
    private final String[] aliases;
    
    TypeMapping(String javaType, String[] aliases)
    {
        this.javaType = javaType;
        this.aliases = aliases;
    }

    public String getJavaType() { return javaType; }
    public String[] getAliases() { return aliases; }
}
