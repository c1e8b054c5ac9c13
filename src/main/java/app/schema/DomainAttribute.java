package app.schema;

import app.format.CodeFormatter;
import app.labels.CharLabels;

/**
 * An attribute whose values come from a domain of one-character codes, each with a label.
 */
public class DomainAttribute extends SchemaAttribute implements CodedAttribute {

    private final CharLabels labels;

    public DomainAttribute(String name, int kind, CharLabels labels) {
        super(name, kind);
        this.labels = labels;
    }

    public CharLabels getLabels() {
        return labels;
    }

    public CodeFormatter getFormatter() {
        return labels;
    }
}
