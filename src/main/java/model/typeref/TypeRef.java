package model.typeref;

import model.bye.Element2;

/**
 * A type as the notation's type parser builds it from a type's text: its name, the text after it
 * and its template arguments, as the template bindings apply and compare it.
 */
public class TypeRef extends Element2
{
    public TypeRef()
    {
        super();
    }

    public TypeRef(String typeName)
    {
        super(typeName);
    }

    /** A type with the text that follows its name (such as "*" or "[]"). */
    public TypeRef(String typeName, String decoration)
    {
        super(typeName, decoration);
    }
}
