/*
 * Reorders the use cases the factory returns by their rank selection: High first, then Medium,
 * then Low, then all others. Each rank keeps the factory's order within it, so Low, High, none,
 * Medium becomes High, Medium, Low, none. No filter is applied to the result.
 */
package app.diagram10;

import java.util.Iterator;
import java.util.Vector;

import app.model.ModelElement3;
import document.bit.AddableCollection;
import document.bit.ElementList;

public class UseCaseRankSorter extends ElementFilter {

	/**
	 * These lists are reset at the start of each call, so only the current call's elements are
	 * returned.
	 */
	private Vector highRanked;
	private Vector mediumRanked;
	private Vector lowRanked;
	private Vector unrankedElements;

	public UseCaseRankSorter() {
		super();
		setContext(DocumentGenerator.getContext());
	}

	public ElementList createElement(String elementType, Object owner) {
		// The requested element type is ignored, and use cases are always requested.
		ElementList elements = getFactory().createElement("UseCase",owner);
		AddableCollection collection = new AddableCollection();
		highRanked=null;
		mediumRanked=null;
		lowRanked=null;
		unrankedElements=null;
		if(elements!=null){
			while(elements.hasMore()){
				// The cast requires each item to be a ModelElement3.
				ModelElement3 element = (ModelElement3)elements.nextItem();
				String rank = element.getModelPropertyAsStringSelection("rank");
				// Rank names are matched exactly, so "high" in lower case falls into the unranked
				// group.
				if("Low".equals(rank)){
					addLowRanked(element);
				}
				else if("Medium".equals(rank)){
					addMediumRanked(element);
				}
				else if("High".equals(rank)){
					addHighRanked(element);
				}
				else{
					addUnrankedElement(element);
				}
			}
			// Groups that got no elements are still null and are skipped.
			if(highRanked!=null){
				Iterator it = highRanked.iterator();
				while(it.hasNext()){
					collection.addItem(it.next());
				}
			}
			if(mediumRanked!=null){
				Iterator it = mediumRanked.iterator();
				while(it.hasNext()){
					collection.addItem(it.next());
				}
			}
			if(lowRanked!=null){
				Iterator it = lowRanked.iterator();
				while(it.hasNext()){
					collection.addItem(it.next());
				}
			}
			if(unrankedElements!=null){
				Iterator it = unrankedElements.iterator();
				while(it.hasNext()){
					collection.addItem(it.next());
				}
			}
		}
		// If the factory returns null, the result is an empty collection.
		return collection;
	}

	/**
	 * The group's Vector is created on first use, so it stays null for a rank with no elements.
	 */
	private void addHighRanked(ModelElement3 element) {
		if(highRanked==null){
			highRanked=new Vector();
		}
		highRanked.add(element);
	}
	private void addMediumRanked(ModelElement3 element) {
		if(mediumRanked==null){
			mediumRanked=new Vector();
		}
		mediumRanked.add(element);
	}
	private void addLowRanked(ModelElement3 element) {
		if(lowRanked==null){
			lowRanked=new Vector();
		}
		lowRanked.add(element);
	}
	private void addUnrankedElement(ModelElement3 element) {
		if(unrankedElements==null){
			unrankedElements=new Vector();
		}
		unrankedElements.add(element);
	}
}
