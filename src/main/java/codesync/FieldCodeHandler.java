/*
 * Links a field's type sync element to a model element and persists that link. createSynchBase
 * creates the element and sets it as the field's type. saveState adds the linked element's model
 * type to the inherited modified state. restoreModel reads that type back to decide where to look
 * for the id.
 */
package codesync;

import app.codegen7.ModelUtil;
import app.codesync.PersistenceHandler;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.model.RelationshipEnd2;
import app.model3.AttributeSynch;
import app.model3.ModelElement2;
import app.model3.SyncableField;
import app.model3.SynchBase;
import app.xml.XmlElement;
import app.xml.XmlSource;
import app.util.Logger;

public class FieldCodeHandler extends AbstractModifiedHandler implements CodeTypeSync, ParameterTypeSync
{
	public static final String FIELD_CODE_TYPE = "FieldCodeType";
	
	/**
	 * Tells restoreModel whether the id names the diagram or an association end.
	 */
	private static final String MODEL_TYPE_KEY = "fieldModelType";
	
	public FieldCodeHandler(PersistenceHandler app)
	{
		super(app);
	}
	
	public XmlElement getTypeHandle(XmlSource in)
	{
		return in.getElement(FIELD_CODE_TYPE); 
	}

	public SynchBase createSynchBase(ModelElement2 parent)
	{
		SyncableField holder = (SyncableField)parent;
		
		AttributeSynch ti = holder.getOwner().createInterfaceElement();
		
		holder.setFieldType(ti);
		
		return ti;
	}
	
	
	public void restoreModel(XmlElement state, ModelElement2 parent, 
		SynchBase base, ModelRepository2 track)
	{
		super.loadModifiedState(state, parent, base);
		
		String id = state.getAttribute("metaModelId");
		
		ModelElement3 model = null;
		if (id != null)
		{
			String kind = state.getAttribute(MODEL_TYPE_KEY, "Attribute");
			// For these kinds the parent's diagram is used without checking its id against the
			// stored one.
			if ("Attribute".equals(kind) || "Class".equals(kind))
			{
				ModelElement3 diagram = parent.getDiagram();
				model = diagram;
				
			}
			else if ("AssociationEnd".equals(kind))
			{
				// Association ends are taken from the diagram of the parent's owner, one level
				// above the field.
				RelationshipEnd2[] list = ModelUtil.getAssociationEnds(parent.getOwnerElement().getDiagram());
				
				int n = list != null? list.length : 0;
				// Any other kind matches nothing and leaves the model null.
				for(int i = 0; i < n && model == null; i++)
				{
					ModelElement3 attr = list[i];
					if (attr.getId().equals(id))
					{
						model = attr;
					}
				}
			}
		}
		// A null id clears the link without a warning; only an id that cannot be resolved is
		// logged.
		if (model == null && id != null)
		{
			Logger.warn("TYPE, MODEL DELETED> kind=" + state.getKind() + ", type=" + base.getIdeName());
		}
		//
		// set type to UML
		//
		base.setModelElement(model);
	}
	
	@Override
	public void saveState(ModelElement2 parent, SynchBase base, XmlElement state)
	{
		super.saveState(parent, base, state);
		// With no linked element "Attribute" is written, which restore maps back to the diagram.
		String kind = base.getModelElement() != null? base.getModelElement().getModelType() : "Attribute";
		
		state.setAttribute(MODEL_TYPE_KEY, kind);
		
	}
	
}
