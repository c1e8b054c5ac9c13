package app.model.importer;

/**
 * A property read from an element of an exchange file: its definition's name, its value, the data
 * type code of its definition, the definition's raw text and whether it becomes a tagged value of
 * the element (the importer's own properties do not).
 */
public class TaggedValueSpec
{
    public final String name;
    public final String value;
    public final int dataType;
    public final String rawValue;
    public final boolean tagged;

    public TaggedValueSpec(String name, String value, int dataType, String rawValue, boolean tagged)
    {
        this.name = name;
        this.value = value;
        this.dataType = dataType;
        this.rawValue = rawValue;
        this.tagged = tagged;
    }
}
