package app.merge;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Which model elements may be merged into one another: elements of the same type that stand on
 * their own in the model. The parts that other elements own (their attributes, operations,
 * parameters, columns, stereotypes and tagged values) are merged with their owners only.
 */
public final class MergeSupport {

    private static final Set<String> PART_TYPES = new HashSet<String>(Arrays.asList(
            "Attribute", "Operation", "Parameter", "DBColumn", "Stereotype", "TaggedValue"));

    private MergeSupport() {
    }

    public static boolean isMergeable(String modelType) {
        return modelType != null && !PART_TYPES.contains(modelType);
    }
}
