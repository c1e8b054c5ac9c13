/*
 * OperationSynch subclass adding nothing; ModuleFactory returns it as the constructor element.
 */
package app.module.ui;

import app.model3.OperationSynch;

public class ModelSupport extends OperationSynch {

    public ModelSupport() {
        super();

    }

}
