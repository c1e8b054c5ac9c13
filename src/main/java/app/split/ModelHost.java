package app.split;

import app.view.DiagramNode;
import app.model.ModelElement3;
import app.mvp.Presenter;

/**
 * Primarily an interface for all Host Presenters. Extends
 * {@link Presenter} with methods required for Host views.
 */
public interface ModelHost extends Presenter {
	/**
	 * Returns the Model wrapped in this class
	 * @return the model element
	 */
	public ModelElement3 getModel();
	
	/**
	 * Returns the presentation wrapped in this class
	 * @return the diagram node
	 */
	public DiagramNode getPresentation();
	
	/**
	 * Refreshes all views
	 */
	public void refresh();
}
