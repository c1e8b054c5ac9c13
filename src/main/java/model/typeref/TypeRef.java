package model.typeref;

import app.expression.TypeExpression;

/**
 * A type expression as the notation's type parser builds it from a type's text; the template
 * bindings apply and compare it as a {@link TypeExpression}.
 */
public class TypeRef extends TypeExpression
{
    public TypeRef(String typeName)
    {
        super(typeName);
    }

    public String getName()
    {
        return getTypeName();
    }
}
