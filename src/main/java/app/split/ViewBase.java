package app.split;

import app.view.DiagramNode;
import app.model.ModelElement3;
import app.mvp.AbstractView;
import app.mvp.Presenter;

/**
 * A base class for all MVP views
 */
public class ViewBase extends AbstractView {

	/**
	 * The presenter when it is a ModelHost; null otherwise, and both getters then return null.
	 */
	private ModelHost presenter;
	
	/**
	 * C'tor for this class
	 * @param presenter parent presenter
	 */
	public ViewBase(Presenter presenter) {
		super(presenter);
		if (presenter instanceof ModelHost) {
			this.presenter = (ModelHost) presenter;
		}
	}

	/**
	 * Get wrapped model element
	 * @return the model element, or null
	 */
	protected final ModelElement3 getModel(){
		// Returns null when no host presenter is set.
		return presenter!=null?presenter.getModel():null;
	}
	
	/**
	 * Get wrapped diagram node
	 * @return the diagram node, or null
	 */
	public final DiagramNode getPresentation(){
		return presenter!=null?presenter.getPresentation():null;
	}
	
	/**
	 * Called on a Model change
	 * @param oldElement previous Model
	 * @param element new Model
	 */
	public void onModelChanged(ModelElement3 oldElement, ModelElement3 element){
	}
	
	/**
	 * Called on a presentation change
	 * @param node previous presentation
	 * @param node1 new presentation
	 */
	public void onPresentationChanged(DiagramNode node, DiagramNode node1){

	}
}
