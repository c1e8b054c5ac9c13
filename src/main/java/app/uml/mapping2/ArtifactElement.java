/*
 * Reuses the UmlClass mapping unchanged, creating elements of kind Artifact.
 */
package app.uml.mapping2;

import app.mapping2.UmlClass;

public class ArtifactElement extends UmlClass {
    public ArtifactElement() {
        super("Artifact");
    }
}
