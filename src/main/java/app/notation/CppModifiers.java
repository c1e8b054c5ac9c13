/*
 * Builds the C++ modifier text from an association end's modifier set. "mutable" is added when the
 * mutability value equals 1, then "volatile", joined by ", "; the result is null when the set is
 * absent or neither applies.
 */
package app.notation;

import app.model.AssociationEnd;
import model.elements.DotnetAttributeDetail;

class CppModifiers implements ModifierProvider
{
    CppModifiers(AttributeNotation owner)
    {
        this.owner = owner;
    }

    public String getModifiers(AssociationEnd associationEnd)
    {
        DotnetAttributeDetail modifiers = associationEnd.getModifierSet();
        String result = null;
        if (modifiers != null)
        {
            StringBuffer out = new StringBuffer();
            if (modifiers.getMutability() == 1)
                out.append("mutable");
            if (modifiers.isVolatile())
            {
                if (out.length() > 0)
                    out.append(", ");
                out.append("volatile");
            }
            // Example: both set gives "mutable, volatile"; an empty buffer becomes null.
            if (out.length() > 0)
                result = out.toString();
        }
        return result;
    }

    final AttributeNotation owner;
}
