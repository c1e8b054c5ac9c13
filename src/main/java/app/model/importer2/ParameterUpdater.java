package app.model.importer2;

import java.util.Iterator;
import java.util.Vector;

import app.model3.CodeMethod;
import app.model3.ElementList;
import app.model3.Parameter2;
import app.codesync.ModificationTracker;
import app.util.Logger;
import app.model.ModelElement3;
import app.base3.CyraVio;
import app.model.updater.SectionUpdater;
import app.model.updater.UpdaterFactory;
import app.flags.ModelCodeGenerator;
import app.ejb2.MemberList;
import app.ejb2.MemberListBuilder;
import ejb.action.EjbParameterHandler;
import app.ejb4.ElementBase;
import v.settings2.ProjectSettings;
import app.codegen7.ModelLookup;

/**
 * Matches code parameters to model parameters of one method, then restores model order.
 */
public class ParameterUpdater {
	private CodeMethod owner;
	private ModificationTracker options;
	private ElementSynchronizer context;
	private UpdaterFactory elementFactory;
	private ElementBase scope;
	/**
	 * Constructs parameter updater.
	 * @param o Owner method.
	 * @param comparer Model-code comparer that defines the update action.
	 * @param factories Node updater factories.
	 * @param elementsScope Scope of the element updater.
	 */
	public ParameterUpdater(CodeMethod o,ModificationTracker comparer,
		ElementSynchronizer factories,ElementBase elementsScope)
	{
		owner = o;
		options = comparer;
		context = factories;
		elementFactory = factories.getClassReader();
		scope = elementsScope;
	}
	/**
	 * Gets the scope of element updater.
	 * @return The scope.
	 */
	private ElementBase getScope()
	{
		return scope;
	}
	/**
	 * Updates the parameters from code given by parameters from code model.
	 * @param cls Array of parameters to be updated.
	 * @param buildList Nodes on the undo/redo stack.
	 */
	public void updateParameters(Parameter2[] cls,ElementList buildList)
	{
		int num = (cls != null) ? cls.length : 0;
		for (int i = 0; i < num; i++) {
			Parameter2 cls2 = cls[i];
			SectionUpdater parameterUpdater = elementFactory
				.createSectionUpdater(cls2.getModelElement(),cls2,i,options,context);
			ModelElement3 mElem = parameterUpdater.getModelElement();
			if ((mElem == null) || ModelCodeGenerator.isValidElement(mElem)) {
				parameterUpdater.updateNode(owner,buildList);
			} else {
				CyraVio.logElement(mElem,"Parameter name is not valid. " +
					"The parameter name '" + mElem.getName() + "' is not a valid identifier.");
			}
		}
	}
	/**
	 * Updates the parameters from code with given parameters from code model
	 * deep according to a certain matching algorithm.
	 * @param elements Parameters model given on forward direction.
	 * @param cls Parameters code given on reverse direction.
	 * @param buildList Nodes on the undo/redo stack.
	 */
	public void reconcileParameters(ModelElement3[] elements,
		Parameter2[] cls,ElementList buildList)
	{
		Vector createList = new Vector();
		Vector traverseList = new Vector();
		Vector changeList = new Vector();
		Vector sortedList = new Vector();
		MemberList memberList = null;
		MemberListBuilder.getInstance();
		// A read-only scope builds a member list from the inputs; otherwise the default list is
		// used.
		if (getScope().isReadOnly()) {
			// Updating a read-only element
			memberList = MemberListBuilder.getInstance().buildMemberList(
				owner,elements,cls,getScope(),options);
		} else {
			// Updating a read/write element
			memberList = MemberListBuilder.getInstance().getDefaultMemberList();
		}
		// cls must not be null; every code parameter starts unmatched.
		for (Parameter2 parm:cls) {
			changeList.add(parm);
		}
		int count = (elements != null) ? elements.length : 0;
		int lastOrd = 0;
		for (int i = 0; i < count; i++) {
			ModelElement3 elem = elements[i];
			if (memberList.accepts(elem)) {
				// Matching tries name first, then the model link, so a renamed but linked
				// parameter still matches.
				Parameter2 cls2 = ModelLookup.findParamByName(
					elem.getName(),owner);
				if (cls2 == null) {
					cls2 = ModelLookup.findParamByModel(elem,owner);
				}
				if (cls2 != null) {
					// This is proper match
					boolean posChange = false;
					// lastOrd counts matched parameters, so a mismatch means the code parameter
					// sits at a different position. For example, model (a, b) with code (b, a)
					// flags both.
					int tmpOrd = owner.indexOfParameter(cls2);
					if (tmpOrd != lastOrd) {
						posChange = true;
					}
					lastOrd++;
					changeList.remove(cls2);
					SectionUpdater col =
						elementFactory.createSectionUpdater(elem,cls2,i,options,context);
					traverseList.add(col);
					if (posChange) {
						// This is a wrong ordering, correct it
						sortedList.add(col);
					}
				} else {
					// An unmatched model parameter has no code yet and is queued for creation and
					// reordering.
					SectionUpdater col =
						elementFactory.createSectionUpdater(elem,cls2,i,options,context);
					sortedList.add(col);
					createList.add(col);
				}
			}
		}
		// Check if some changed model child should be added to a single new method
		if ((changeList.size() == 1) && (createList.size() == 1) &&
			(ProjectSettings.getVisibilityChar() == ProjectSettings.MERGE_VISIBILITY))
		{
			// Add model changes to the created element
			Parameter2 candidate = (Parameter2)changeList.get(0);
			SectionUpdater col =
				(SectionUpdater)createList.get(0);
			col.setElement(candidate);
			traverseList.add(col);
		} else {
			// Drop reorder entries without code, then add the remaining updaters
			Object[] temp = sortedList.toArray();
			// Iterates backwards over a copy so removals do not disturb the loop; created updaters
			// have no code parameter, so they are dropped from reordering.
			for (int i = temp.length - 1; i >= 0; i--) {
				SectionUpdater col = (SectionUpdater)temp[i];
				if (col.getElement() == null) {
					sortedList.remove(col);
				}
			}
			Iterator it = changeList.iterator();
			while (it.hasNext()) {
				Parameter2 item = (Parameter2)it.next();
				if (memberList.containsFeature(item)) {
					continue;
				}
				traverseList.add(elementFactory
					.createSectionUpdater(null,item,-1,options,context));
			}
			// Created updaters run after all matched and leftover ones.
			it = createList.iterator();
			while (it.hasNext()) {
				SectionUpdater updater = (SectionUpdater)it.next();
				traverseList.add(updater);
			}
		}
		// Apply the handlers of the member list
		EjbParameterHandler[] entities = memberList.getMembers();
		count = (entities == null) ? 0 : entities.length;
		for (int i = 0; i < count; i++) {
			entities[i].applyParameterActions(owner,buildList,options,context);
		}
		for (int i = 0; i < traverseList.size(); i++) {
			SectionUpdater col = (SectionUpdater)traverseList.get(i);
			ModelElement3 elem = col.getModelElement();
			if ((elem == null) || ModelCodeGenerator.isValidElement(elem)) {
				col.updateNode(owner,buildList);
			} else {
				CyraVio.logElement(elem,"Parameter name is not valid. " +
					"The parameter name '" + elem.getName() + "' is not a valid identifier.");
			}
		}
		// Finally reorganize the order of parameters
		if (!sortedList.isEmpty()) {
			boolean orderChanged = false;
			Iterator it = sortedList.iterator();
			while (it.hasNext()) {
				SectionUpdater part = (SectionUpdater)it.next();
				Parameter2 cls2 = part.getElement();
				int v = part.getIndex();
				// Leftover code parameters are created with index -1 and are never moved.
				if ((cls2 != null) && (part.getModelElement() != null) && (v > -1)) {
					int old = owner.indexOfParameter(cls2);
					if (old != v) {
						orderChanged = true;
						Logger.debug("Parameter: " + cls2.getName() +
							" move " + old + " -> " + v);
						owner.moveChildTo(cls2,v);
						// Moving shifts every parameter from the target index to the end, so each
						// one not in state 'c' is marked updated and put on the undo stack.
						for (int i = owner.getParameterCount() - 1; i >= v; i--) {
							if ('c' != owner.getParameter(i).getState()) {
								Parameter2 updatedTo = owner.getParameter(i);
								updatedTo.setState('u');
								buildList.addItem(updatedTo);
							}
						}
					}
				}
			}
		}
	}
}
