/*
 * Static helpers over the model tree name sync-state characters and walk ModelElement2 children
 * recursively to log or check states. They also resolve qualified names by descending from a
 * DefaultRoot through packages (Namespace2, joined with '.') to nested types (joined with '$'),
 * and then to fields, methods and parameters by name. The name builders run the other way,
 * climbing owner links up to the root. The name lookups compare names exactly and give null when
 * nothing matches. Two instance methods strip the operations or the attributes from a namespace.
 */
package app.model3;

import java.util.StringTokenizer;
import java.util.Vector;

import app.util.Logger;

/**
 * Utility methods for model trees.
 */
public class ModelUtil {
    // ---------- sync state ----------

    public static String syncStateName(char state) {
        // The cases match the characters of SyncStateConstants. Any other character, such as 'p',
        // falls through to the default and gives e.g. "Unknow: p".
        switch (state) {
        case '1':
            return "SYNCHSTATE_EMPTY";
        case 'm':
            return "SYNCHSTATE_FOLLOW_UML_MODEL";
        case 'u':
            return "SYNCHSTATE_FOLLOW_UML_UPDATED";
        case 'c':
            return "SYNCHSTATE_FOLLOW_UML_CREATED";
        case 'd':
            return "SYNCHSTATE_FOLLOW_UML_DELETED";
        case 'o':
            return "SYNCHSTATE_FOLLOW_UML_OPEN";
        case 'M':
            return "SYNCHSTATE_FOLLOW_CODE_MODEL";
        case 'U':
            return "SYNCHSTATE_FOLLOW_CODE_UPDATED";
        case 'C':
            return "SYNCHSTATE_FOLLOW_CODE_CREATED";
        case 'D':
            return "SYNCHSTATE_FOLLOW_CODE_DELETED";
        case '2':
            return "SYNCHSTATE_SYNCH";
        default:
            return "Unknow: " + state;
        }
    }

    public static String describeSyncState(ModelElement2 e) {
        // A null element gives the empty string rather than a state name.
        if (e != null)
            return syncStateName(e.getState());
        return "";
    }

    public static void checkSyncState(ModelElement2 owner, char state) {
        // owner must be non-null. The walk is depth-first and reaches every descendant, logging a
        // debug line for each child whose state differs from the expected one.
        ModelElement2[] children = owner.getChildren();
        if (children != null) {
            int size = children.length;
            for (int i = 0; i < size; ++i) {
                ModelElement2 e = children[i];
                if (e.getState() != state) {
                    Logger.debug(owner.getName() + ", "
                            + describeSyncState(owner));
                }
                // Recursion continues under a mismatching child as well, so one call reports on
                // every level.
                checkSyncState(e, state);
            }
        }
    }

    public static void checkNoSyncState(ModelElement2 owner, char state) {
        ModelElement2[] children = owner.getChildren();
        if (children != null) {
            int size = children.length;
            for (int i = 0; i < size; ++i) {
                ModelElement2 e = children[i];
                // This is the inverse test of checkSyncState: a line is logged for each child that
                // does carry the given state.
                if (e.getState() == state) {
                    Logger.debug(owner.getName() + ", "
                            + describeSyncState(owner));
                }
                checkNoSyncState(e, state);
            }
        }
    }

    /**
     * This is a pre-order dump: el is logged before its children, and with flag false only el
     * itself is logged.
     */
    public static void dumpTree(ModelElement2 el, boolean flag) {
        if (el == null) {
            return;
        }
        Logger.debug(el.getName() + ": "
                + describeSyncState(el));
        if (flag) {
            ModelElement2[] children = el.getChildren();
            if (children != null) {
                int size = children.length;
                for (int i = 0; i < size; ++i) {
                    ModelElement2 e = children[i];
                    dumpTree(e, flag);
                }
            }
        }
    }
    public static void dumpChildren(ModelElement2 el, boolean flag) {
        if (el == null) {
            return;
        }
        if (flag) {
            ModelElement2[] children = el.getChildren();
            if (children != null) {
                for (ModelElement2 child : children) {
                    dumpChildren(child, flag);
                }
            }
        }
    }
    // ---------- searching ----------

    public static String parentPath(String c) {
        // The separator nearest the end wins, whichever kind it is. For "a.b.C$D", '$' at 5 beats
        // '.' at 3, giving "a.b.C".
        int i = c.lastIndexOf('$');
        int j = c.lastIndexOf('.');
        int k = Math.max(i, j);
        String pp = null;
        // k must be above 0. A name with no separator, or one whose only separator is at position
        // 0 such as ".x", has no parent and gives null.
        if (k > 0)
            pp = c.substring(0, k);
        return pp;
    }
    /**
     * Matches on getQualifiedName, depth-first; c and el must be non-null.
     */
    public static ModelElement2 findInTree(String c, ModelElement2 el) {
        if (c.equals(el.getQualifiedName()))
            return el;
        ModelElement2 e = null;
        ModelElement2[] ma = el.getChildren();
        if (ma != null && ma.length > 0) {
            // children are searched from the last one
            for (int i = ma.length - 1; e == null && i >= 0; --i) {
                // The loop stops at the first hit, so when two subtrees hold the same name, the
                // one under the later child is returned.
                e = findInTree(c, ma[i]);
            }
        }
        return e;
    }

    public static ModelElement2 findByQualifiedName(String qname, DefaultRoot r) {
        // Only the last '.' splits package from type: "a.b.C$D" gives package path "a.b" and type
        // part "C$D". A name with no dot, or with a dot only at position 0, is treated wholly as a
        // package path.
        int i = qname.lastIndexOf('.');
        String qnamePkg = qname;
        String qnameType = null;
        if (i > 0) {
            qnamePkg = qname.substring(0, i);
            qnameType = qname.substring(i + 1);
        }
        Namespace2 p = findPackageByPath(qnamePkg, r);
        // With no type part, the result is the package, or null when the path didn't resolve.
        if (qnameType == null)
            return p;
        if (p == null)
            return null;
        ModelContainer b = p;
        StringTokenizer st = new StringTokenizer(qnameType, "$");
        // Each '$' token descends one nesting level: "C$D" finds C in the package, then D inside
        // C. A missing level makes b null and ends the loop.
        while (b != null && st.hasMoreTokens()) {
            String cname = st.nextToken();
            b = findSubType(cname, b);
        }
        return b;
    }

    public static String displayName(SynchBase type) {
        String name = null;
        if (type != null) {
            // A null or blank IDE name falls back to the UML name; a null type gives null.
            name = type.getIdeName();
            if (name == null || name.trim().length() == 0)
                name = type.getUmlName();
        }
        return name;
    }

    /**
     * Builds the name from ns upward, prepending each name and, before it, the separator its
     * parent calls for; the root's own name is never included. For class D inside class C inside
     * package b inside package a, this gives "a.b.C$D".
     */
    public static String qualifiedName(Namespace ns) {
        StringBuffer sb = new StringBuffer();
        ModelElement2 next = ns;
        while (next != null) {
            sb.insert(0, next.getName());
            ModelElement2 parent = next.getOwnerElement();
            if (parent != null && !(parent instanceof DefaultRoot)) {
                // Namespace2 is tested first, so a Namespace2 parent gives '.'. A parent that is
                // neither type adds no separator at all.
                if (parent instanceof Namespace2)
                    sb.insert(0, ".");
                else if (parent instanceof Namespace)
                    sb.insert(0, "$");
                next = parent;
            } else {
                next = null;
            }
        }
        return sb.toString();
    }

    /**
     * Works like qualifiedName, but every level joins with '.', e.g. package b under package a
     * gives "a.b".
     */
    public static String packagePath(Namespace2 pkg) {
        StringBuffer sb = new StringBuffer();
        ModelElement2 next = pkg;
        while (next != null) {
            sb.insert(0, next.getName());
            ModelElement2 parent = next.getOwnerElement();
            if (parent != null && !(parent instanceof DefaultRoot)) {
                sb.insert(0, ".");
                next = parent;
            } else {
                next = null;
            }
        }
        return sb.toString();
    }

    public static DefaultRoot findRoot(ModelElement2 el) {
        ModelElement2 next = el;
        // Climbs owner links until it reaches a DefaultRoot. An element with no root above it
        // gives null, which the cast lets through.
        while (next != null && !(next instanceof DefaultRoot))
            next = next.getOwnerElement();
        return (DefaultRoot) next;
    }

    public static void collectReachable(Namespace2 root, Vector tlist) {
        // The contains check stops repeat visits, so a namespace reachable twice is added once and
        // the recursion cannot loop. The list ends up in pre-order.
        if (!tlist.contains(root)) {
            tlist.add(root);
            int col = root.countSubNamespaces();
            for (int i = 0; i < col; ++i) {
                collectReachable(root.getSubNamespace(i), tlist);
            }
        }
    }

    public static Namespace2 findChild(String pname, Namespace2 parent) {
        Namespace2 child = null;
        int col1 = parent.countSubNamespaces();
        // The loop condition ends the scan at the first name match.
        for (int j = 0; child == null && j < col1; ++j) {
            Namespace2 candidate = parent.getSubNamespace(j);
            if (candidate.getName().equals(pname))
                child = candidate;
        }
        return child;
    }

    public static Namespace2 findPackageByPath(String qnamePkg,
            DefaultRoot r) {
        Namespace2 p = r;
        // A null or empty path resolves to the root itself. Otherwise each dot-separated segment
        // is looked up under the previous one: "a.b" finds a under the root, then b under a. The
        // first missing segment leaves p null, which stops the loop.
        if (qnamePkg != null && qnamePkg.length() > 0) {
            StringTokenizer st = new StringTokenizer(qnamePkg, ".");
            while (p != null && st.hasMoreTokens()) {
                String pname = st.nextToken();
                p = findChild(pname, p);
            }
        }
        return p;
    }

    /**
     * Scans the container's namespaces in order by exact name; the first match wins, and no match
     * gives null.
     */
    public static Namespace findSubType(String cname, ModelContainer container) {
        Namespace t = null;
        int s = container.countNamespaces();
        for (int i = 0; t == null && i < s; ++i) {
            Namespace sub = container.getNamespace(i);
            if (sub.getName().equals(cname))
                t = sub;
        }
        return t;
    }


    public static SyncableField findField(String fname, Namespace ns) {
        SyncableField found = null;
        int s = ns.countLinks();
        for (int i = 0; found == null && i < s; ++i) {
            SyncableField f = ns.getLink(i);
            if (f.getName().equals(fname))
                found = f;
        }
        return found;
    }

    /**
     * A method matches when its name is equal, its parameter count equals typeTokens.length, and
     * each parameter's type UML name equals the token at the same position. For m(int, String),
     * tokens {"int", "String"} match and {"String", "int"} don't.
     */
    public static CodeMethod findMethod(String mname, String[] typeTokens, Namespace ns) {
        CodeMethod found = null;
        int s = ns.countProperties();
        for (int i = 0; found == null && i < s; ++i) {
            CodeMethod m = ns.getProperty(i);
            if (m.getName().equals(mname)) {
                int pc = m.getParameterCount();
                if (pc == typeTokens.length) {
                    boolean match = true;
                    // match turning false ends this inner loop at the first differing parameter.
                    for (int j = 0; match && j < pc; ++j) {
                        Parameter2 p = m.getParameter(j);
                        if (!p.getType().getUmlName().equals(typeTokens[j]))
                            match = false;
                    }
                    if (match)
                        found = m;
                }
            }
        }
        return found;
    }

    public static Parameter2 findParameter(String pname, CodeMethod method) {
        Parameter2 t = null;
        int s = method.getParameterCount();
        for (int i = 0; t == null && i < s; ++i) {
            Parameter2 param = method.getParameter(i);
            if (param.getName().equals(pname))
                t = param;
        }
        return t;
    }

    public void removeAssociations(Namespace ns) {
        // The array is fetched once before any removal and its length is fixed up front, so
        // removing entries from ns does not shift the positions the loop walks. A null array
        // removes nothing.
        NamespaceSynch[] atl = ns.getOperationArray();
        int s = 0;
        if (atl != null)
            s = atl.length;
        for (int i = 0; i < s; ++i) {
            ns.removeOperation(atl[i]);
        }
    }

    public void removeRelations(Namespace ns) {
        // Uses the same pattern as removeAssociations, applied to the namespace's attributes.
        DataTypeSynch[] rel =
                ns.getAttributeArray();
        int s = 0;
        if (rel != null)
            s = rel.length;
        for (int i = 0; i < s; ++i) {
            ns.removeAttribute(rel[i]);
        }
    }

    public static String[] collectNames(MemberHolder holder) {
        // Returns the type parameter names in declaration order. A null array from the holder
        // gives null; an empty one gives an empty array.
        TypeParameter2[] args = holder.getTypeParameters();
        String[] typeTokens = null;
        if (args != null) {
            int argSize = args.length;
            typeTokens = new String[argSize];
            for (int j = 0; j < argSize; ++j) {
                TypeParameter2 arg = args[j];
                String at = arg.getName();
                typeTokens[j] = at;
            }
        }
        return typeTokens;
    }

    // ---------- Sync state manipulation ----------

    private static void applySyncState(ModelElement2 el,
            char state, boolean flag) {
        if (el instanceof SyncableField) {
            el.setState(state);
        }else if (el instanceof Parameter2) {
            el.setState(state);
        }else if (el instanceof CodeMethod) {
            el.setState(state);
            if (flag) {
                ModelElement2[] children = el.getChildren();
                for (int i = children.length - 1; i >= 0; --i) {
                    ModelElement2 child = children[i];
                    applySyncState(child, state, flag);
                }
            }
        }else if (el instanceof Namespace) {
            el.setState(state);
            if (flag) {
                Namespace[] children = ((Namespace) el).getNamespaceArray();
                for (int i = children.length - 1; i >= 0; --i) {
                    Namespace child = children[i];
                    applySyncState(child, state, flag);
                }
            }
        } else if (el instanceof DefaultRoot) {
            if (flag) {
                ModelElement2[] children = el.getChildren();
                for (int i = children.length - 1; i >= 0; --i) {
                    ModelElement2 child = children[i];
                    applySyncState(child, state, flag);
                }
            }
        } else if (el instanceof Namespace2) {
            el.setState(state);
            if (flag) {
                ModelElement2[] children = el.getChildren();
                int c = children != null ? children.length : 0;
                for (int i = 0; i < c; ++i) {
                    ModelElement2 child = children[i];
                    applySyncState(child, state, flag);
                }
            }
        }
    }
}
