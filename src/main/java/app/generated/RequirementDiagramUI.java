package app.generated;

import app.diagram.Diagram2;

/**
 * A requirement diagram as its options see it: how requirements show their attributes (1 to 3,
 * the choices of the attributes editor) and whether it is in requirement mode.
 */
public interface RequirementDiagramUI extends generated.PackageOptions {

    int getShowAttributes();

    void setShowAttributes(int show);

    boolean isRequirementMode();
}
