package app.diagram.model2;

import app.shape.UseCaseElement;
import app.view.ActivityDiagramUI;

/**
 * This class represents a connection from a
 * <code>UseCaseElement</code> to an <code>ActivityDiagramUI</code>.
 */
public abstract class AbstractRoutedConnection extends AbstractLabeledElement {
	/**
	 * Returns null when no source is set instead of throwing.
	 */
	@Override
	public String getSourceId() {
		if(null != source)
			return(source.getId());
		return(null);
	}

	/**
	 * The kind is the id of the target, or null when no target is set.
	 */
	@Override
	public String getKind() {
		if(null != target)
			return(target.getId());
		return(null);
	}

	/** The mapping entry whose model object this node maps. */
	public app.mapping.MappingEntry getEntry() {
		return(getElement());
	}

	/** The diagram and shapes that this node built, in the order they were built. */
	public java.util.List<Object> getResults() {
		return(results);
	}

	public void addResult(Object result) {
		results.add(result);
	}

	public void addResultConnector(app.connector.TransitionConnector connector) {
		addResult(connector);
	}

	public ActivityDiagramUI getTarget() {
		return(target);
	}

	public UseCaseElement getSource() {
		return(source);
	}

	public void setTarget(ActivityDiagramUI tar) {
		target = tar;
	}

	public void setSource(UseCaseElement src) {
		source = src;
	}

	private UseCaseElement source = null;
	private ActivityDiagramUI target = null;
	private java.util.List<Object> results = new java.util.ArrayList<Object>();
}
