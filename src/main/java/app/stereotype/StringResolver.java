package app.stereotype;

import app.model14.ClassNode;

/**
 * The resolver resolves values against the model element definition into string properties to be applied
 * to the creating model element.
 *
 */
public interface StringResolver {

    /** Resolves the specified definition into a fixed name, if the name is a tagged value. */
    public String resolveName(String oldValue, ClassNode def);

    /** Resolves the definition into a label, which maps the internal values to an external label. */
    public String resolveLabel(String oldValue, ClassNode def);

    /** Resolves the definition into an equal or default value. */
    public String resolveOrDefault(String oldValue, String defaultValue, ClassNode def);

}
