package app.model;

/**
 * A deployment specification: where the artifact is deployed and where it runs.
 */
public interface DeploymentSpecificationElement extends ModelElement3 {

    String getDeploymentLocation();

    void setDeploymentLocation(String location);

    String getExecutionLocation();

    void setExecutionLocation(String location);
}
