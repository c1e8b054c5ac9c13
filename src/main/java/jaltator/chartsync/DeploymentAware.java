/*
 * Reports whether an implementation is handling a deployment relationship.
 */
package jaltator.chartsync;

public interface DeploymentAware {
	boolean isDeployment();
}
