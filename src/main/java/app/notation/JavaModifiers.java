/*
 * Builds the Java modifier text from an association end's annotations. It joins final, transient
 * and volatile with ", " in that order, and returns null when there are no annotations or none of
 * these flags is set.
 */
package app.notation;

import app.model.AnnotationContainer;
import app.model.AssociationEnd;

class JavaModifiers implements ModifierProvider
{
    JavaModifiers(AttributeNotation owner)
    {
        this.owner = owner;
    }

    public String getModifiers(AssociationEnd associationEnd)
    {
        AnnotationContainer annotations = associationEnd.getAnnotations();
        String result = null;
        if (annotations != null)
        {
            StringBuffer out = new StringBuffer();
            if (annotations.isFinal())
                out.append("final");
            if (annotations.isTransient())
            {
                if (out.length() > 0)
                    out.append(", ");
                out.append("transient");
            }
            if (annotations.isVolatile())
            {
                if (out.length() > 0)
                    out.append(", ");
                out.append("volatile");
            }
            // Example: transient and volatile give "transient, volatile"; an empty buffer becomes
            // null, so nothing is printed.
            if (out.length() > 0)
                result = out.toString();
        }
        return result;
    }

    final AttributeNotation owner;
}
