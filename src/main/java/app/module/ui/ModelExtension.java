/*
 * NamespaceSynch subclass adding nothing; ModuleFactory returns it as the type element.
 */
package app.module.ui;

import app.model3.NamespaceSynch;

public class ModelExtension extends NamespaceSynch {

    public ModelExtension() {
        super();

    }

}
