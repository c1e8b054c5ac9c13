/*
 * Describes an association end as a member whose type depends on its multiplicity. Ends whose
 * multiplicity string ends in "*" are typed with a configured CMR collection type, falling back to
 * Collection. All other ends are typed with the local name of the participant class. Every lookup
 * goes through the owning CollectionFieldGenerator's context, so that context must already be
 * usable when the constructor runs, because the constructor queries the multiplicity at once.
 */
package app.codegen6;

import app.ejb4.Member;
import app.model.wrapper.AssociationEndSupport;
import app.model.ModelElement3;
import app.model.RelationshipEnd2;
import ejb.codedetail.AssociationEndCodeDetail;
import ejb.codedetail.ClassCodeDetail;

public class CollectionFieldMethod extends Member
{        
	// true when the association end's multiplicity ends with "*"
	private final boolean isCollection;
	final CollectionFieldGenerator owner;
	
    protected CollectionFieldMethod(CollectionFieldGenerator owner, ModelElement3 element)
    {
        super(element);
        this.owner = owner;
        // Computed once here, so getTypeName and getQualifiedName never see a later change to the
        // multiplicity. A null multiplicity string would throw NullPointerException at this point.
        this.isCollection = getSupport().getMultiplicity(getElement()).endsWith("*");
    }
    private AssociationEndSupport getSupport() 
    {
        return owner.getContext().getAssociationSupport();
    }
    
    /** Return the ClassCodeDetail of the owner's context.
     */
    private ClassCodeDetail getClassDetail() {
        return owner.getContext().getClassWrapper().getClassDetail();
    }
    
    @Override
    public String getDisplayName()
    {
        String name = getElement().getName();
        // A nameless element yields an empty display name instead of null.
        if (name == null)
        	name = "";
        return name;
    }
    
    @Override
    public String getAccess()
    {
        return getSupport().getStereotype(getElement());
    }

    @Override
    public boolean isStatic()
    {
        return true;
    }
    
    @Override
    public String getTypeName()
    {
    	AssociationEndCodeDetail types = getSupport().getCollectionTypes();
    	String type = "";
    	if (isCollection) {
    		type = types.getShortCmrFieldType(getElement());
    		// A blank configured type falls back to the short name; for example "  " trims to
    		// length 0 and gives "Collection".
    		if (type == null || type.trim().length() == 0)
    			type = "Collection";
        }
        else
        {
            // specify no Collection
            RelationshipEnd2 end = (RelationshipEnd2)getElement();
            ClassCodeDetail cd = getClassDetail();
            type = cd.getLocalName(end.getParticipant());
        }
        return type;
    }

    @Override
    public String getQualifiedName()
    {
    	AssociationEndCodeDetail types = getSupport().getCollectionTypes();
    	String type = "";
    	if (isCollection) {
    		type = types.getCmrFieldType(getElement());
    		if (type == null || type.trim().length() == 0)
    			type = "java.util.Collection";
    	}
    	else
    	{
    		RelationshipEnd2 end = (RelationshipEnd2)getElement();
    		ClassCodeDetail detail = getClassDetail();
    		// The extra true argument is all that separates this lookup from the short participant
    		// name used in getTypeName.
    		type = detail.getLocalName(end.getParticipant(), true);
    	}
        return type;
    }

    @Override
    public Object getValue()
    {
        return null; // no value
    }
    
    @Override
    public String getDescriptor()
    {
        return getSupport().getScope(getElement());
    }

    @Override
    public char getKindCode()
    {
        return 'r';
    }
}
