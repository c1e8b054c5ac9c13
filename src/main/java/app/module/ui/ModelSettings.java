/*
 * DataTypeSynch subclass adding nothing; ModuleFactory returns it as the enum element.
 */
package app.module.ui;

import app.model3.DataTypeSynch;

public class ModelSettings extends DataTypeSynch {

    public ModelSettings() {
        super();

    }

}
