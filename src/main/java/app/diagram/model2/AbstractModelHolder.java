package app.diagram.model2;

import app.model4.DiagramNode;

/**
 * This class holds the model object of a <code>DiagramNode</code>.
 */
public abstract class AbstractModelHolder extends DiagramNode {
	/**
	 * Returns the model object.
	 */
	public AbstractRoutedConnection getModel() {
		return(model);
	}

	/**
	 * Sets the model object.
	 *
	 * @param model the model object
	 */
	public void setModel(AbstractRoutedConnection model)
	{
		this.model = model;
	}

    /**
     * Null until setModel is called; subclasses must handle a missing model.
     */
    private AbstractRoutedConnection model = null;
}
