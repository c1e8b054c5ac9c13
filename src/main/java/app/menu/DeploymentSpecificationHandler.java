/*
 * Writes deployment specifications exactly as ArtifactHandler does, adding nothing of its own.
 */
package app.menu;

public class DeploymentSpecificationHandler extends ArtifactHandler {}
