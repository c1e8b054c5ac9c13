/*
 * Extends the transition import with an extra initial node, which is linked as the transition's
 * supplier and removed again if the transition is missing or deleted after post-load.
 */
package app.uml.importer;

import app.xml.DataNode;
import app.diagram.DiagramFigureC;
import app.model.Classifier;
import app.model.ModelElement3;
import app.model.Relationship2;
import app.rhapsody.task.ImportContext;
import app.rhapsody.task.ImportItem;

public class InitialNodeMapper extends TransitionMapper
{
	private ModelElement3 initialNode;
	
	public ModelElement3 getInitialNode() {
		return initialNode;
	}
	
	// creates an initial node as the source of the loaded transition
    @Override
	protected void onLoad(DataNode model, ImportItem item,
			ImportContext context) {
		super.onLoad(model, item, context);
		
		ModelElement3 element = getMetaElement();
		if (element != null)
		{
			String className;
		    // A DiagramFigureC owner gets an InitialPseudoState and any other owner an
		    // InitialNode; the "_initial" suffix gives the node a first argument distinct from the
		    // transition's own class name.
		    if (item.extra instanceof DiagramFigureC)
		    	className = "InitialPseudoState";
		    else className = "InitialNode";
		    initialNode = context.resolveModelElement(model.getClassName() + "_initial",
		            className, item);
		    if (initialNode instanceof Classifier && element instanceof Relationship2)
		    	((Relationship2)element).setSupplier((Classifier)initialNode);
		}
	}
	
	@Override
	protected void onPostLoad(ImportContext context) {
		// The parent's post-load runs first, so the check below sees the transition as that step
		// left it.
		super.onPostLoad(context);
		
	    if (getMetaElement() == null || getMetaElement().isDeleted()) {
    		if (initialNode != null) initialNode.delete(null);
	    }
	}

}
