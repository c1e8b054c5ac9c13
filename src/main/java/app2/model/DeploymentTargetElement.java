package app2.model;

import app.model.ModelElement3;

/**
 * An element that artifacts can be deployed to: a node, or an instance specification.
 */
public interface DeploymentTargetElement extends ModelElement3 {
}
