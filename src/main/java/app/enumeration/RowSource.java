package app.enumeration;

import app.model.ClassDescriptor;
import app.model.TaggedValue;

/**
 * What a row of an element's detail panel shows: one tagged value and its definition.
 */
public class RowSource {

    public final TaggedValue value;
    public final ClassDescriptor descriptor;

    public RowSource(TaggedValue value, ClassDescriptor descriptor) {
        this.value = value;
        this.descriptor = descriptor;
    }
}
