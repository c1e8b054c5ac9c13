package app.codedetail;

import app.model12.AnnotationSet;

/**
 * A mapping that holds, for the code element it maps, the Java modifier bits and the annotations
 * taken from the model, which the class change applier writes into the source.
 */
public interface CodeDetailAccessor {

    /** The modifier bits (java.lang.reflect.Modifier) the model gives the code element. */
    int getMappedFlags();

    /** The annotations the model gives the code element; null when it has none. */
    AnnotationSet getMappedAnnotations();
}
