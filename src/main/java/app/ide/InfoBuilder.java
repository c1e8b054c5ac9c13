/*
 * Builds an ElementInfo for an EditorContext2 by running a ProcessDeployer on it.
 */
package app.ide;

import app.deploy2.ProcessDeployer;

public class InfoBuilder {
    public InfoBuilder() {
        super();
    }

    public ElementInfo buildInfo(EditorContext2 context) {
        ElementInfo result = null;
        ProcessDeployer deployer = new ProcessDeployer(this, context);
        deployer.deploy();
        // The result is read from the deployer's context only after deploy has run.
        result = deployer.getContext().getDeployProps();
        return result;
    }
}
