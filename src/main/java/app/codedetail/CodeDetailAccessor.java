package app.codedetail;

import app.model.PackageElement;

/**
 * Reads and writes the name and documentation that a model class's code detail gives its code,
 * as a class mapping does when it syncs the class with its source.
 */
public interface CodeDetailAccessor {

    /** The code name of the element's code detail; null when it has no code detail. */
    String getCodeName(PackageElement element);

    /** The code documentation of the element's code detail; null when it has no code detail. */
    String getCodeDocumentation(PackageElement element);

    /** Sets the code name, making the element's code detail when it has none. */
    void setCodeName(PackageElement element, String value);

    /** Sets the code documentation, making the element's code detail when it has none. */
    void setCodeDocumentation(PackageElement element, String value);
}
