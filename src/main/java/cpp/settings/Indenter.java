package cpp.settings;

import builder.MethodInfo;
import app.util.Logger;
import app.signature.TypeReference;

public class Indenter {

    /**
     * The convenient method to resolve the type for specified method. If the
     * return type is missing or blank and the access kind of the method is 0,
     * use the default operation return type.
     * 
     * @param method The method.
     * @return The resolved type, possibly the default type.
     */
    public TypeReference resolveType(MethodInfo method) {
        TypeReference ret = method.getReturnType();
        // The default applies only when both conditions hold: the return type is null or has a
        // blank name, and the access kind is 0. Otherwise the original value is returned, and that
        // value may be null.
        if ((ret == null || ret.getName() == null || ret.getName().trim()
                .length() == 0) && method.getAccessKind() == 0)
            ret = GeneratorSettings.getInstance()
                    .getDefaultOperationReturnType();

        return ret;
    }

    // The current indentation depth, which is controlled by the nest level of type.
    private int depth = 0;

    // The cached indentation for the current depth.
    private String cachedIndent = null;

    /**
     * Indent for entering a new scope/block.
     */
    public void enterScope() {
        depth++;
        // Clearing the cache makes the next getIndent rebuild the prefix for the new depth rather
        // than return the string built for the old one.
        cachedIndent = null; // reset
    }

    /**
     * Outdent for leaving an existed scope/block.
     */
    public void leaveScope() {
        if (depth == 0) {
            Logger.error("unable to leave scope anymore...");
        }

        // The depth is still decremented after the log call, so a later getIndent builds from the
        // new value. buildIndent returns an empty string for any depth of zero or below, because
        // its loop does not run.
        depth--;
        cachedIndent = null; // reset
    }

    /** enterScope, under the name the code generator calls it by. */
    public void increase() {
        enterScope();
    }

    /** leaveScope, under the name the code generator calls it by. */
    public void decrease() {
        leaveScope();
    }

    /**
     * The prefix of an access label ("public:") of the current scope: one indentation less than
     * the members it heads.
     */
    public String getAccessIndent() {
        return getParentIndent();
    }

    /**
     * Get current indentation prefix string, it depends on the indentation
     * string of the settings and the indentation depth. Every depth level
     * appends one indentation string.
     * 
     * @return current indentation prefix string.
     */
    public String getIndent() {
        // The prefix is built once per depth and reused until the depth changes. If the
        // indentation string changes in the settings, the cached value does not pick that up
        // before the next scope change.
        if (cachedIndent == null)
            cachedIndent = buildIndent(depth);

        return cachedIndent;
    }

    /**
     * Get parent indentation prefix string which has once indentation less than
     * current.
     * 
     * @return parent indentation prefix string.
     */
    public String getParentIndent() {
        // This is rebuilt on every call and never cached. At depth 0 it passes -1, which gives an
        // empty string.
        return buildIndent(depth - 1);
    }

    /**
     * Build the indentation string with specified depth.
     * 
     * @param depth The value of depth. 0 means no indentation.
     * @return The indentation string with specified depth.
     * @see #getIndent()
     * @see #getParentIndent()
     */
    public static String buildIndent(int depth) {
        String str = GeneratorSettings.getInstance().getIndentationString();
        StringBuffer buf = new StringBuffer();
        // Each level appends the whole settings string once. For example, depth 3 with a two-space
        // indentation string gives six spaces.
        for (int d = 0; d < depth; d++) {
            buf.append(str);
        }
        return buf.toString();
    }

    /**
     * Whether to remove the method body.
     * 
     * @return True will remove the method body, other wise will remain.
     */
    public boolean shouldRemoveMethodBody() {
        return GeneratorSettings.getInstance()
                .isRemoveMethodBodyAfterChangedToAbstractMethod();
    }
}
