package app.evneren;

import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import app.galriza.DiagramModeSetting2;
import app.model.CaseFileModel;
import app.model.CasePlan;
import app.model.CasePlanModel;
import app.model.Column2;
import app.model.ModelElement3;

/**
 * Tree node representing the CasePlan object. This node is responsible for displaying the CaseFileModel and the
 * CasePlanModel contained within the CasePlan.
 */
public class CasePlanNode extends app.evneren.ElementTreeNode {

	public CasePlanNode(Column2 element, DiagramModeSetting2 ds ) {
		super(element, ds);
	}

    /**
     * A leaf only when the CasePlan has neither plan elements nor case file elements.
     */
    @Override
    public boolean isLeaf() {
        boolean isLeaf = super.isLeaf();
        if (isLeaf) {
            CasePlan casePlan = getCollectionListener();
            // Checks the plan and case file element lists for null only; non-null but empty lists
            // still make it a non-leaf.
            isLeaf = (casePlan.getPlanElements() == null && casePlan.getCaseFileElements() == null);
        }
        return isLeaf;
    }

    /**
     * Handy way to get the casePlan object without having to re-cast the modelElement over
     * and over.
     */
    private CasePlan getCollectionListener() {
        return (CasePlan)getModelElement();
    }

    /**
     * Appends the CaseFileModel and then the CasePlanModel, if present, after the standard children.
     */
    @Override
    protected Iterator<ModelElement3> filterChildren(Iterator<ModelElement3> itr) {
        itr = super.filterChildren(itr);
        CasePlan casePlan = getCollectionListener();
        CaseFileModel fileModel = casePlan.getCaseFileModel();
        CasePlanModel planModel = casePlan.getCasePlanModel();
        // When neither model exists the iterator from the superclass is returned without being
        // copied.
        if (fileModel != null || planModel != null) {
            Collection<ModelElement3> c = new ArrayList<ModelElement3>(50);
            // The order is standard children, then the file model, then the plan model.
            addModels(itr, fileModel, planModel, c);
            itr = c.iterator();
        }
        return itr;
    }

    private static void addModels(Iterator<ModelElement3> childIterator, CaseFileModel fileModel, CasePlanModel planModel, Collection<ModelElement3> c) {
        copyInto(childIterator, c);
        if (fileModel != null) {
            c.add(fileModel);
        }
        if (planModel != null) {
            c.add(planModel);
        }
    }

    private static void copyInto(Iterator<ModelElement3> itr, Collection<ModelElement3> c) {
        // if there are children then copy them all into our collection.
        if (itr != null && itr.hasNext()) {
            do {
                c.add(itr.next());
            } while (itr.hasNext());
        }
    }

    @Override
	public boolean acceptsChild(Object child) {
		boolean ok = super.acceptsChild(child);
        if (!ok) {
            // is it one of the plan's models?
            CasePlan casePlan = getCollectionListener();
            // Compared by identity with the plan's current models, so a model the plan no longer
            // holds is rejected.
            ok = casePlan.getCaseFileModel() == child || casePlan.getCasePlanModel() == child;
        }
        return ok;
	}

	@Override
	protected boolean isChildOf(ModelElement3 parentElement, ModelElement3 childElement) {
		boolean result = super.isChildOf(parentElement, childElement);
 
		if(!result && (parentElement instanceof CasePlan)){
			if(childElement instanceof CaseFileModel)		// look for the CaseFileModel child
				result = (((CasePlan)parentElement).getCaseFileModel() == childElement);
			else if(childElement instanceof CasePlanModel)		// look for the CasePlanModel child
				result = (((CasePlan)parentElement).getCasePlanModel() == childElement);
		}
		return result;
	}

    /**
     * Detect changes to the CaseFileModel and the CasePlanModel
     */
    @Override
	protected void onPropertyChanged(PropertyChangeEvent evt) {
        // The superclass runs first, then the old model node is removed before the new one is
        // added, so a replacement never shows both models.
        super.onPropertyChanged(evt);
        String propertyName = evt.getPropertyName();
        if ("caseFileModel".equals(propertyName)) {
            handleCaseFileChange(evt);
        } else if ("casePlanModel".equals(propertyName)) {
            handleCasePlanChange(evt);
        }
    }

    /**
     * The CasePlanModel has changed... remove the old CasePlanModel, if any and add the new
     * CasePlanModel if any.
     */
    private void handleCasePlanChange(PropertyChangeEvent evt) {
        removeOldPlanPart(evt);
        addNewPlanPart(evt);
    }

    /**
     * Add the new CasePlanModel, if any, from the event to this node's children.
     */
    private void addNewPlanPart(PropertyChangeEvent evt) {
        Object newPlan = evt.getNewValue();
        // A null new value, meaning the model was cleared, adds nothing.
        if (newPlan instanceof CasePlanModel) {
            addChildFor(newPlan);
        }
    }

    /**
     * Remove the old CasePlanModel, if any, from this node's children.
     */
    private void removeOldPlanPart(PropertyChangeEvent evt) {
        Object removedObj = evt.getOldValue();
        if (removedObj instanceof CasePlanModel) {
            removeNodeFor((CasePlanModel)removedObj);
        }
    }

    /**
     * The CaseFileModel has changed on the CasePlan object. Remove the old case file model,
     * if any, and add the new case file model, if any.
     */
    private void handleCaseFileChange(PropertyChangeEvent evt) {
        removeOldCaseFileModel(evt);
        addNewCaseFileModel(evt);
    }

    /**
     * Add the new CaseFileModel, if any, to the children.
     */
    private void addNewCaseFileModel(PropertyChangeEvent evt) {
        Object newObj = evt.getNewValue();
        if (newObj instanceof CaseFileModel) {
            addChildFor(newObj);
        }
    }

    /**
     * Remove the old CaseFileModel, if any, from the children.
     */
    private void removeOldCaseFileModel(PropertyChangeEvent evt) {
        Object obj = evt.getOldValue();
        if (obj instanceof CaseFileModel) {
            removeNodeFor((CaseFileModel)obj);
        }
    }

}
