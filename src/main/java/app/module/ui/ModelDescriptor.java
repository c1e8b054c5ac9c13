/*
 * AttributeSynch subclass adding nothing; ModuleFactory returns it as the interface element.
 */
package app.module.ui;

import app.model3.AttributeSynch;

public class ModelDescriptor extends AttributeSynch {

    public ModelDescriptor() {
        super();

    }

}
