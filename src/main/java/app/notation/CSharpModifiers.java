/*
 * Builds the C# modifier text for an association end from its modifier set. It joins const,
 * readonly, new and volatile with ", " in that fixed order, and returns null when the set is
 * missing or no flag is on, so the caller prints nothing.
 */
package app.notation;

import app.model.AssociationEnd;
import model.elements.DotnetAttributeDetail;

class CSharpModifiers implements ModifierProvider
{
    CSharpModifiers(AttributeNotation notation)
    {
        this.owner = notation;
    }

    public String getModifiers(AssociationEnd associationEnd)
    {
        DotnetAttributeDetail modifiers = associationEnd.getModifierSet();
        String result = null;
        if (modifiers != null)
        {
            StringBuffer out = new StringBuffer();
            if (modifiers.isConst())
                out.append("const");
            if (modifiers.isReadonly())
            {
                if (out.length() > 0)
                    out.append(", ");
                out.append("readonly");
            }
            // The hiding flag is printed as the C# keyword new.
            if (modifiers.isHiding())
            {
                if (out.length() > 0)
                    out.append(", ");
                out.append("new");
            }
            if (modifiers.isVolatile())
            {
                if (out.length() > 0)
                    out.append(", ");
                out.append("volatile");
            }
            // Example: readonly and volatile give "readonly, volatile"; an empty buffer becomes
            // null, not an empty string.
            if (out.length() > 0)
                result = out.toString();
        }
        return result;
    }

    final AttributeNotation owner;
}
