/*
 * ParameterSynch subclass adding nothing; ModuleFactory returns it as the method element.
 */
package app.module.ui;

import app.model3.ParameterSynch;

public class ModelContext extends ParameterSynch {

    public ModelContext() {
        super();

    }

}
