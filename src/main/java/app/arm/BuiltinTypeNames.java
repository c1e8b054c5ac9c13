/*
 * Normalises type names written as text and classifies them. simplifyTypeName and
 * isPrimitiveOrUnqualified both blank out array brackets and trim the result. The first then cuts
 * off an inner class suffix, while the second tests for a dot and checks a fixed list of names.
 * That list is filled only in the lazily built singleton, so isPrimitiveOrUnqualified sees its
 * entries only when called on the object from getInstance.
 */
package app.arm;

import java.util.Vector;

public class BuiltinTypeNames
{
    private static BuiltinTypeNames instance = null;
    private Vector builtinTypeNames = new Vector();

    public static BuiltinTypeNames getInstance()
    {
        // The list is filled only when the singleton is first created; later calls return the same
        // object unchanged.
        if (instance == null)
        {
            instance = new BuiltinTypeNames();
            instance.builtinTypeNames.add("Object");
            instance.builtinTypeNames.add("java.lang");
            instance.builtinTypeNames.add("byte");
            instance.builtinTypeNames.add("float");
            instance.builtinTypeNames.add("void");
            instance.builtinTypeNames.add("boolean");
            instance.builtinTypeNames.add("short");
            instance.builtinTypeNames.add("double");
            instance.builtinTypeNames.add("long");
            instance.builtinTypeNames.add("int");
            instance.builtinTypeNames.add("Byte");
            instance.builtinTypeNames.add("Short");
            instance.builtinTypeNames.add("Float");
            instance.builtinTypeNames.add("Long");
            instance.builtinTypeNames.add("Double");
            instance.builtinTypeNames.add("Boolean");
            instance.builtinTypeNames.add("String");
            instance.builtinTypeNames.add("Integer");
        }
        return instance;
    }

    private boolean isInnerClassName(String className)
    {
        // The '$' must come after the first character, so "Outer$Inner" counts as inner while
        // "$Proxy" does not.
        if ((className != null) && (className.indexOf("$") > 0))
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    /*
     * Strips the inner class part of a name, so that "Outer$Inner" becomes
     * "Outer".
     */
    private String stripInnerSuffix(String className)
    {
        if (className != null)
        {
            int i = className.indexOf("$");
            if (i > 0)
            {
                className = className.substring(0, i);
            }
        }
        return className;
    }

    public String simplifyTypeName(String aTypeName)
    {
        String chk = "";

        // Brackets become NUL characters rather than being removed, and the trim() below drops
        // them only at the ends because NUL is below space: "int[][]" becomes "int\0\0\0\0" after
        // both replacements and then "int".
        aTypeName = aTypeName.replace('[', '\0');
        while (!(chk = aTypeName.replace('[', '\0')).equals(aTypeName))
        {
            aTypeName = chk;
        }

        aTypeName = aTypeName.replace(']', '\0');
        while (!(chk = aTypeName.replace(']', '\0')).equals(aTypeName))
        {
            aTypeName = chk;
        }

        chk = aTypeName.trim();
        // A nested name keeps only its outer part, so "Outer$Inner[]" comes back as "Outer".
        if (isInnerClassName(chk))
        {
            chk = stripInnerSuffix(chk);
        }

        return chk;
    }

    public boolean isPrimitiveOrUnqualified(String aTypeName)
    {
        String chk = "";

        aTypeName = aTypeName.replace('[', '\0');

        while (!(chk = aTypeName.replace('[', '\0')).equals(aTypeName))
        {
            aTypeName = chk;
        }
        aTypeName = aTypeName.replace(']', '\0');
        while (!(chk = aTypeName.replace(']', '\0')).equals(aTypeName))
        {
            aTypeName = chk;
        }
        chk = aTypeName.trim();

        // Any name without a dot is accepted at once, so the list matters only for dotted names,
        // and of its entries only "java.lang" contains a dot. Example: "java.util.List[]" is
        // reduced to "java.util.List" and returns false.
        if (chk.indexOf('.') < 0)
        {
            return true;
        }

        if (chk == null)
        {
            return true;
        }

        if (this.builtinTypeNames.contains(chk))
        {
            return true;
        }
        return false;
    }
}
