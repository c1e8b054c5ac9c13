/*
 * Supplies the ActionScript modifier text for an association end: "const" when its const detail
 * exists and is set, otherwise null, so nothing is printed.
 */
package app.notation;

import app.model.AssociationEnd;
import model.elements.ActionScriptCodeDetail;

class ActionScriptModifiers implements ModifierProvider
{
    ActionScriptModifiers(AttributeNotation owner)
    {
        this.owner = owner;
    }

    public String getModifiers(AssociationEnd associationEnd)
    {
        ActionScriptCodeDetail constInfo = associationEnd.getConstInfo();
        if (constInfo != null && constInfo.isConst())
            return "const";
        return null;
    }

    final AttributeNotation owner;
}
