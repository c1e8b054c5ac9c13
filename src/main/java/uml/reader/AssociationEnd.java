/*
 * Reads an association end from the model node its base class binds, giving its display name,
 * visibility, multiplicity and the classifier its end index points at. Most answers come from
 * properties the base class looks up, and a missing property yields null or false. The static
 * helpers take a RelationshipEnd2 or ModelElement3 directly, so they work without binding a reader
 * first.
 */
package uml.reader;

import uml.base.BaseAssociationEnd;
import v.model.Association2;
import app.model.Classifier;
import app.model.ExpressionProperty;
import app.model.ModelElement3;
import app.model.ModelPropertyReference;
import app.model.RelationshipEnd2;
import uml.model.StringProperty;
import model.node.ClassNode;

public class AssociationEnd extends BaseAssociationEnd 
	implements NameProvider
{
	public String getDisplayName ()
	{
		String s = ElementNames.getName (getAssociationEnd());
		if ((s==null)||(s.trim().length()==0)) {
			// an unnamed end is numbered by its position in its owner's list
			ClassNode c = getAssociationEnd();
			// indexOf is zero-based and gives -1 when the node is not in the list, so the third
			// entry yields "unnamed2" and an absent one yields "unnamed-1".
			int index = c.getClassDecl().getImports().indexOf(c);
			s = "unnamed"+index;
		}
		return s;
	}

	public static boolean isBlankName (RelationshipEnd2 a) {
		String s = a.getName();
		if ((s==null)||(s.trim().length()==0)) {
			return true;
		} else {
			return false;
		}
	}

	public boolean isUnnamed () {
		// Casts the bound node's model element, so that element must be a RelationshipEnd2.
		RelationshipEnd2 a = (RelationshipEnd2)getAssociationEnd().getModelElement();
		return isBlankName(a);
	}

	public String getDisplayType () {
		return ElementNames.getName (getAssociationEnd());
	}

	public boolean isNavigableEnd () {
		return getAssociationEnd().getModelElement().
			getModelPropertyAsBoolean("navigable");
	}

	public static boolean isNavigable (RelationshipEnd2 a) {
		return a.getModelPropertyAsBoolean("navigable");
	}

	protected String getVisibility () {
		StringProperty a = getVisibilityProperty();
		if (a!=null) {
			return a.getString();
		} else {
			return null;
		}
	}

	protected String getMultiplicityText () {
		StringProperty a = getMultiplicityProperty();
		if (a!=null) {
			return a.getString();
		} else {
			return null;
		}
	}

	public boolean isPublic () {
		String a=getVisibility();
		return "public".equals(a);
	}

	public boolean isPrivate () {
		String a=getVisibility();
		return "private".equals(a);
	}

	public boolean isProtected () {
		String a=getVisibility();
		return "protected".equals(a);
	}

	public boolean isPackage () {
		String a=getVisibility();
		return "package".equals(a);
	}

	public boolean isZeroMultiplicity () {
		String a=getMultiplicityText();
		return "0".equals(a);
	}

	/**
	 * A missing multiplicity (null text) counts as single-valued, because it is neither "0" nor
	 * one of the multi-valued forms.
	 */
	public boolean isSingleValued () {
		return ((!isZeroMultiplicity())
			&&(!isMultiValued()));
	}

	/**
	 * Only the exact texts "*", "1..*" and "0..*" count, so a bound such as "2..*" or "0..n" is
	 * treated as not multi-valued.
	 */
	public boolean isMultiValued () {
		String b=getMultiplicityText();
		if ("*".equals(b)) return true;
		if ("1..*".equals(b)) return true;
		if ("0..*".equals(b)) return true;
		return false;
	}

	public ModelElement3 getParticipant () {
		RelationshipEnd2 end = (RelationshipEnd2)getAssociationEnd().getModelElement();

		Association2 asc = end.getAssociation();
		
		Classifier o = null;
		// end index 0 is the "from" side, 1 the "to" side
		int a = end.getEndIndex();
		// Any end index other than 0 or 1 leaves the result null.
		switch (a) {
			case 0:
				o = asc.getFromModelElement();
			break;
			case 1:
				o = asc.getToModelElement();
		}
		return o;
	}

	// multi-valued participants get an array suffix
	public String getParticipantName () {
		ModelElement3 a = getParticipant();
		String s = null;
		if (a!=null) {
			 s = a.getName();
		}
		 // With multiplicity "*", a participant named Order gives "Order[]". A null name stays
		 // null and gets no suffix.
		 if ((s!=null)&&(isMultiValued()))  s=s+"[]";
		 return s;		
	}

	public ModelElement3 getDefaultValue () {
		ModelPropertyReference a=getDefaultValueProperty();
		if (a!=null) {
			return a.getValue();
		} else {
			return null;
		}
	}

	public static ModelElement3 getReferencedAttribute (ModelElement3 a) {
		return a.getModelPropertyAsMetaModelElement("referencedAttribute");
	}

	public String getDescription () {
		ExpressionProperty a=getDescriptionProperty();
		if (a!=null) {
			return a.getExpression();
		} else {
			return null;
		}
	}

	public static String getJavaCodeAttributeName (RelationshipEnd2 end) {
		// Casts the property to ExpressionProperty and reads it at once, so the end must carry a
		// javaCodeAttributeName property.
		return ((ExpressionProperty)end.getModelPropertyByName("javaCodeAttributeName")).getExpression();
	}
}
