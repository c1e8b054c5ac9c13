package peltarex;

import java.util.Map;

import v.model.Association2;
import app.model.Classifier;
import app.model.ModelRepository2;
import app.model.Relationship2;
import app.model.RelationshipEnd2;
import app.diagram.layout3.ElementMapper;

// -----------------------------------------------------------------------
/**
 * EntityBeanMapper demonstrates the generation of EntityBean stereotypes
 *
 */
public class EntityBeanMapper
	extends ForeignKeyAssociationBuilder
{
	public EntityBeanMapper(ElementMapper aMapper)
	{
		super(aMapper);
	}

	/**
	* apply a suitable stereotype for classes that use
	* this association end builder
	*/
   @Override
   public void applyPersistableStereotype()
	{
		applyStereotype("Entity Bean");
	}

   @Override
   public Association2 buildAssociation(Map mappings, Relationship2 rel)
   {
   	// The base builder may return null when no association is built; that case is passed back
   	// unchanged.
   	Association2 assoc = super.buildAssociation(mappings, rel);

   	if (assoc!=null)
		{
	      ensureEjbCodeDetail(assoc.getFrom());
	      ensureEjbCodeDetail(assoc.getTo());
			// A null or empty name gets "From_To", e.g. "Order_Customer" for ends on Order and
			// Customer.
			if (
				(assoc.getName()==null) ||
			   (assoc.getName().length()<1)
			   )
			{
				assoc.setName(
					assoc.getFromModelElement().getName() + "_" +
					assoc.getToModelElement().getName()
				);
			}
		}

		return assoc;
	}

   private void ensureEjbCodeDetail(RelationshipEnd2 end)
	{
		// The detail is kept under "ejbCodeDetail", where the end's readers look for it, so an
		// existing detail is kept and a new one is added only when none is present.
		Object temp = end.getModelPropertyAsCompositeMetaModelElement("ejbCodeDetail");
		if (temp == null)
		{
			ModelRepository2 mr = modelContext.getModel();
         end.setModelPropertyAsCompositeMetaModelElement(
				"ejbCodeDetail",
    				  mr.createElement("EJBAssociationEndCodeDetail")
				);
		}
	}

	@Override
	protected boolean isPlainClassEnd(Classifier targ)
	{
		// Adds classifiers whose type value is 2 or 3 to the base check.
		return	super.isPlainClassEnd(targ) ||
					targ.getModelPropertyAsInt("type") == 3 ||
					targ.getModelPropertyAsInt("type") == 2;
	}
}
