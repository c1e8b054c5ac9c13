/*
 * Template element that lists the relationship ends of a classifier. The direction "to" reads the
 * to-ends, "from" reads the from-ends, and any other or unset value reads both, to-ends first.
 * Each end must pass the inherited dependency and type checks, and the whole result then goes
 * through applyFilters. load takes the direction from the template's "direction" attribute.
 */
package app.diagram10;

import document.bit.AddableCollection;
import document.bit.ElementList;
import app.model.Classifier;
import app.model.RelationshipEnd2;
import app.xml.XmlElement;

public class RelationshipEndIterateBlock extends ElementFilter{
	private String direction;
	
	public RelationshipEndIterateBlock(){
	}
	
	@Override
	public ElementList createElement(String context, Object arg1) {
		AddableCollection relEnds = new AddableCollection();
		// Input that is not a Classifier yields an empty collection, which is still passed through
		// applyFilters.
		if (arg1!=null && arg1 instanceof Classifier){
			Classifier clx = (Classifier)arg1;
			if ("to".equals(getDirection())){
				collectToEnds (clx, relEnds);
			}
			else if ("from".equals(getDirection())){
				collectFromEnds (clx, relEnds);
			}
			else {
				collectToEnds (clx, relEnds);
				collectFromEnds (clx, relEnds);
			}
		}		
		applyFilters(relEnds);
		return relEnds;
	}
	
	private void collectToEnds(Classifier clx, AddableCollection relEnds){
		if (clx!=null){			
			for (int i = 0, count = clx.toRelationshipEndCount();i<count;i++){				
				RelationshipEnd2 relationshipEnd = clx.getToRelationshipEndAt(i);
				// A disallowed type is rejected even when all types are allowed. Otherwise the end
				// is kept if all types are allowed or its own type is allowed.
				if (matchesDependencies(relationshipEnd) && !isDisallowedType(relationshipEnd.getModelType()) ) {
					if (isAllowAll()) {
						relEnds.addItem(clx.getToRelationshipEndAt(i));
					}
					else if (isAllowedType(relationshipEnd.getModelType())){
						relEnds.addItem(clx.getToRelationshipEndAt(i));
					}
				}
			}
		}
	}
	
	private void collectFromEnds(Classifier clx, AddableCollection relEnds){
		if (clx!=null){
			for (int i = 0, count = clx.fromRelationshipEndCount();i<count;i++){
				RelationshipEnd2 relationshipEnd = clx.getFromRelationshipEndAt(i);
				if (matchesDependencies(relationshipEnd) && !isDisallowedType(relationshipEnd.getModelType()) ) {
					if (isAllowAll()) {
						relEnds.addItem(clx.getFromRelationshipEndAt(i));
					}
					else if (isAllowedType(relationshipEnd.getModelType())){
						relEnds.addItem(clx.getFromRelationshipEndAt(i));
					}
				}
			}
		}
	}	
	
	public void setDirection(String name){
		direction = name;
	}
	
	public String getDirection(){
		return direction;
	}
	
	@Override
	public void load(XmlElement element) {
		super.load(element);
		// read the direction and allow it to be empty
		String direction = element.getAttribute("direction", "");		
		// An empty attribute leaves any earlier direction, or null, in place.
		if ( direction != null && direction.length() > 0 ){
			setDirection( direction );
		}
	}	
}
