/*
 * Helpers for reading names of model elements and of dot-separated strings. Package-style names
 * are built from the segments NameSplitter produces. The owner lookups climb a Namespace's owner
 * chain to the nearest Namespace2, and the array helpers map parameters or elements to their types
 * or names. The string helpers work directly on dots; the only shared state is the lazily created
 * singleton.
 */
package app.umlutil;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.StringTokenizer;

import app.model3.ModelElement2;
import app.model3.Namespace;
import app.model3.Namespace2;
import app.model3.Parameter2;
import app.model3.SynchBase;
import v.signature.NameSplitter;

public class ClassNameUtil {

    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static ClassNameUtil instance = null;

    public static ClassNameUtil getInstance() {
        if (instance == null) {
            instance = new ClassNameUtil();
        }
        return instance;
    }

    /**
     * Joins every segment but the last with dots: segments ["a", "b", "C"] give "a.b", and a
     * single segment gives "".
     */
    public static String packageOf(String name) {
        String[] fqn = NameSplitter.getInstance().split(name);
        String pack = "";
        if (fqn.length > 1) {
            for (int i = 0; i < fqn.length - 1; i++) {
                pack += fqn[i];
                if (i != fqn.length - 2) {
                    pack += ".";
                }
            }
        }
        return pack;
    }

    /**
     * Unlike the other overloads, this one keeps every segment, the last included: ["a", "b", "C"]
     * give "a.b.C", and no segments give "".
     */
    public static String packageOf(Namespace2 classifier) {
        String[] fqn = NameSplitter.getInstance().split(classifier.getFullName());
        if (fqn.length == 0) {
            return "";
        }
        String pack = "";
        int count = fqn.length;
        for (int i = 0; i < count; i++) {
            pack += fqn[i];
            if (i != count - 1) {
                pack += ".";
            }
        }
        return pack;
    }

    /**
     * Drops the last segment, as packageOf(String) does: ["a", "b", "C"] give "a.b". One segment
     * gives "", and so does none, since count is then -1 and the loop is skipped.
     */
    public static String packageOf(Namespace namespace) {
        String[] names = NameSplitter.getInstance().split(namespace.getFullName());
        if (names.length == 1) {
            return "";
        }
        String pack = "";
        int count = names.length - 1;
        for (int i = 0; i < count; i++) {
            pack += names[i];
            if (i != count - 1) {
                pack += ".";
            }
        }
        return pack;
    }

    /**
     * Climbs owners while they are Namespaces and returns the namespace whose owner is a
     * Namespace2, the topmost namespace below it. A null start, or a chain ending in anything
     * else, gives null.
     */
    public static Namespace findRootNamespace(Namespace namespace) {
        if (namespace != null) {
            ModelElement2 owner = namespace.getOwnerElement();
            // The Namespace2 test comes first, so such an owner ends the climb even if it would
            // also pass the Namespace test.
            if (owner instanceof Namespace2) {
                return namespace;
            } else if (owner instanceof Namespace) {
                return findRootNamespace((Namespace) owner);
            }
        }
        return null;
    }

    /**
     * Same climb as findRootNamespace, but returns the Namespace2 owner itself.
     */
    public static Namespace2 findRootClassifier(Namespace namespace) {
        if (namespace != null) {
            ModelElement2 owner = namespace.getOwnerElement();
            if (owner instanceof Namespace2) {
                return (Namespace2) owner;
            } else if (owner instanceof Namespace) {
                return findRootClassifier((Namespace) owner);
            }
        }
        return null;
    }

    /**
     * Same climb, returning the label of the Namespace2 owner, or null when none is reached.
     */
    public static String findRootName(Namespace namespace) {
        if (namespace != null) {
            ModelElement2 owner = namespace.getOwnerElement();
            if (owner instanceof Namespace2) {
                return ((Namespace2) owner).getLabel();
            } else if (owner instanceof Namespace) {
                return findRootName((Namespace) owner);
            }
        }
        return null;
    }

    /**
     * Null for a null or empty array; otherwise each parameter's type, in order.
     */
    public static SynchBase[] parameterTypes(Parameter2[] params) {
        if (params != null && params.length > 0) {
            SynchBase[] decTypes = new SynchBase[params.length];
            int count = decTypes.length;
            for (int i = 0; i < count; i++) {
                decTypes[i] = params[i].getType();
            }
            return decTypes;
        }
        return null;
    }

    /**
     * This and the two SynchBase overloads return null, not an empty array, for null or empty
     * input; this one uses getName, the others getUmlName and getIdeName.
     */
    public static String[] namesOf(ModelElement2[] modelElements) {
        if (modelElements != null && modelElements.length > 0) {
            String[] names = new String[modelElements.length];
            for (int i = 0; i < names.length; i++) {
                names[i] = modelElements[i].getName();
            }
            return names;
        }
        return null;
    }

    public static String[] namesOf(SynchBase[] modelElements) {
        if (modelElements != null && modelElements.length > 0) {
            String[] names = new String[modelElements.length];
            for (int i = 0; i < names.length; i++) {
                names[i] = modelElements[i].getUmlName();
            }
            return names;
        }
        return null;
    }

    public static String[] qualifiedNamesOf(SynchBase[] modelElements) {
        if (modelElements != null && modelElements.length > 0) {
            String[] names = new String[modelElements.length];
            for (int i = 0; i < names.length; i++) {
                names[i] = modelElements[i].getIdeName();
            }
            return names;
        }
        return null;
    }

    /**
     * return the name from fully qualified name
     *
     *
     * @return String
     */
    public String simpleName(String qualifiedName) {
        // The dot is only looked for from index 1: "a.b.C" gives "C", while ".a" or "abc" come
        // back unchanged. StringTokenizer skips empty tokens, so "a.b." gives "b".
        if (qualifiedName.indexOf(".") > 0) {
            StringTokenizer st = new StringTokenizer(qualifiedName, ".");
            String string = "";
            while (st.hasMoreElements()) {
                string = st.nextToken();
            }
            return string;
        }
        return qualifiedName;
    }

    /**
     * Method return true if name is qualified Name, other false
     *
     * @return Boolean
     * @param name java.lang.String
     */
    public boolean isQualified(String name) {
        // True only when a dot appears after the first character, so ".a" and null both give
        // false.
        if (name != null) {
            if (name.indexOf(".") > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Method return name of last class without complete package
     *
     */
    public String shortName(String name) {
        // Same tokenizing as simpleName, with the same results.
        if (name.indexOf(".") > 0) {
            StringTokenizer st = new StringTokenizer(name, ".");
            String string = "";
            while (st.hasMoreElements()) {
                string = st.nextToken();
            }
            return string;
        }
        return name;
    }

    /**
     * Cuts at the last dot, so "a.b.C" gives "a.b"; a name with no dot after its first character
     * gives null.
     */
    public String parentName(String qualifiedName) {
        if (qualifiedName.indexOf(".") > 0) {
            for (int i = (qualifiedName.length() - 1); i >= 0; i--) {
                if (qualifiedName.charAt(i) == '.') {
                    return qualifiedName.substring(0, i);
                }
            }
            return qualifiedName;
        }
        return null;
    }

    /**
     * Prints the trace into a string and keeps at most its first 1000 characters; the Throwable
     * overload does the same.
     */
    public String stackTraceOf(Exception ex) {
        StringWriter sw = new StringWriter();
        ex.printStackTrace(new PrintWriter(sw));
        return sw.toString().substring(0, sw.toString().length() > 1000 ? 1000 : sw.toString().length());
    }

    public String stackTraceOf(Throwable throwable) {
        StringWriter sw = new StringWriter();
        throwable.printStackTrace(new PrintWriter(sw));
        return sw.toString().substring(0, sw.toString().length() > 1000 ? 1000 : sw.toString().length());
    }
}
