package app.model;

/**
 * Which model types the revision compare lists as changed elements of their own: those the model
 * trees show a node of. The others (attributes, operations, columns, ...) stand inside another
 * element, whose changes hold theirs.
 */
public class ElementKinds {

    public static boolean isModifiable(String kind) {
        return kind != null && !NameUtil.isHiddenType(kind);
    }
}
