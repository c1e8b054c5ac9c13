package app.model12;

import app.signature.TypeSpec;

/**
 * A reference to a marker annotation in the source file, such as {@code @Embeddable}: its type and
 * no members.
 */
public class AnnotationEntry extends Annotation2 {

    public AnnotationEntry(TypeSpec key, Object value) {
        super(key, value);
    }
}
