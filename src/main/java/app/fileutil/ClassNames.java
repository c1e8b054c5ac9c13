/*
 * Helpers that derive pieces of a model element's qualified name: the package part, the simple
 * name, and the name with its first token dropped. A `$` in the qualified name marks a nested
 * type, and it changes how the package part is computed. Plain names are handed to
 * NameUtils.getOwnerPath. Tokens from NameSplitter are used for methods, and StringTokenizer on
 * dots is used for namespaces.
 */
package app.fileutil;

import java.util.StringTokenizer;

import app.model3.CodeMethod;
import app.model3.Namespace;
import v.signature.NameSplitter;

public class ClassNames {
    /**
     * Splits the method's qualified name with NameSplitter and returns every token after the
     * first, e.g. tokens [A, B, m] give [B, m]; a single token gives null.
     */
    public static String[] dropFirstToken(CodeMethod m) {
        String[] tokens = NameSplitter.getInstance().splitFullName(m.getQualifiedName());
        if (tokens.length == 1 || tokens == null) {
            return null;
        } else {
            String[] newtokens = new String[tokens.length - 1];
            int max = newtokens.length;
            for (int i = 0; i < max; i++) {
                newtokens[i] = tokens[i + 1];
            }
            return newtokens;
        }
    }

    public static String getPackageName(Namespace element) {
        // A name without `$` after its first character goes to NameUtils.getOwnerPath.
        if (!hasDollarSign(element)) {
            return NameUtils.getOwnerPath(element);
        }
        int dollarPosition = element.getQualifiedName().indexOf("$");
        String topClass = element.getQualifiedName().substring(0, dollarPosition);
        // Keeps every dot-separated token except the last, so "a.b.Outer$Inner" splits into a, b,
        // Outer$Inner and yields "a.b".
        StringTokenizer qtoks = new StringTokenizer(element.getQualifiedName(), ".");
        String pkgString = "";
        while (qtoks.hasMoreTokens()) {
            String s = qtoks.nextToken();
            if (qtoks.hasMoreTokens()) {
                pkgString += s + ".";
            }
        }
        // The trailing dot from the final appended token is trimmed; a name with no dot stays "".
        if (pkgString.endsWith(".")) {
            pkgString = pkgString.substring(0, pkgString.length() - 1);
        }
        return pkgString;
    }

    public static String getSimpleName(Namespace element) {
        String str = element.getQualifiedName();
        // Cuts at the first `$`, so "a.b.Outer$Inner" becomes "a.b.Outer", and the last dot
        // segment "Outer" is returned.
        int dollarPosition = str.indexOf("$");
        if (dollarPosition >= 0) {
            str = str.substring(0, dollarPosition);
        }
        StringTokenizer qtoks = new StringTokenizer(str, ".");
        String pkgString = "";
        String currentToken = "";
        while (qtoks.hasMoreElements()) {
            pkgString = qtoks.nextToken();
        }
        return pkgString;
    }

    public static boolean isNested(Namespace element) {
        // True only when the owner is itself a Namespace, not just any non-null owner.
        if (element.getOwnerElement() != null
                && element.getOwnerElement() instanceof Namespace) {
            return true;
        }
        return false;
    }

    public static boolean hasDollarSign(Namespace element) {
        // Uses `> 0`, so a `$` at index 0 does not count.
        if (element.getQualifiedName().indexOf("$") > 0) {
            return true;
        }
        return false;
    }
}
