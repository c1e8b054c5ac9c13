/*
 * Builds the Visual Basic modifier text from an association end's modifier set. It uses the fixed
 * order Const, ReadOnly, WithEvents, New, Shadows, joined by ", ", keeping Visual Basic
 * capitalisation. The result is null when the set is absent or no flag is on.
 */
package app.notation;

import app.model.AssociationEnd;
import model.elements.DotnetAttributeDetail;

class VisualBasicModifiers implements ModifierProvider
{
    VisualBasicModifiers(AttributeNotation owner)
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
            if (modifiers.isConst())
                out.append("Const");
            if (modifiers.isReadonly())
            {
                if (out.length() > 0)
                    out.append(", ");
                out.append("ReadOnly");
            }
            if (modifiers.isWithEvents())
            {
                if (out.length() > 0)
                    out.append(", ");
                out.append("WithEvents");
            }
            if (modifiers.isNew())
            {
                if (out.length() > 0)
                    out.append(", ");
                out.append("New");
            }
            // The hiding flag appears here as Shadows, while CSharpModifiers prints the same flag
            // as new.
            if (modifiers.isHiding())
            {
                if (out.length() > 0)
                    out.append(", ");
                out.append("Shadows");
            }
            // Example: Const with hiding gives "Const, Shadows"; an empty buffer becomes null.
            if (out.length() > 0)
                result = out.toString();
        }
        return result;
    }

    final AttributeNotation owner;
}
