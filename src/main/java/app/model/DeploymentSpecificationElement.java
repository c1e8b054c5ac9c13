package app.model;

/**
 * A deployment specification: where the artifact is deployed and where it runs.
 */
public interface DeploymentSpecificationElement extends ModelElement3 {

    /** The name of the file that holds the specification (its "fileName"). */
    default String getFileName() {
        return getModelPropertyAsString("fileName");
    }

    default void setFileName(String fileName) {
        setModelPropertyAsString("fileName", fileName);
    }

    String getDeploymentLocation();

    void setDeploymentLocation(String location);

    String getExecutionLocation();

    void setExecutionLocation(String location);
}
