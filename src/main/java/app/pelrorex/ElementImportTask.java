package app.pelrorex;

import app.model.ModelElement3;

/**
 * Base class for import tasks that create model elements.
 */
public abstract class ElementImportTask extends ImportTask {
    /**
     * Returns the target model element.
     *
     * @return target model element
     */
    public abstract ModelElement3 getElement();
}
