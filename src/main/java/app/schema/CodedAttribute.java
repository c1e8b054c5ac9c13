package app.schema;

import app.format.CodeFormatter;

/**
 * A schema attribute whose values are one-character codes, shown through a formatter.
 */
public interface CodedAttribute {

    CodeFormatter getFormatter();
}
