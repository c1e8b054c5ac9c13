/*
 * Links the type of a parameter, type parameter or variable to a model element and persists that
 * link. createSynchBase creates a sync element and attaches it as a parameter synch, a bound, or a
 * variable type, depending on the parent's class. saveState adds the linked element's model type
 * to the inherited modified state. restoreModel uses that type to choose between the parent's
 * diagram and a search of association ends.
 */
package codesync;

import app.codegen7.ModelUtil;
import app.codesync.PersistenceHandler;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.model.RelationshipEnd2;
import app.model3.ModelElement2;
import app.model3.Parameter2;
import app.model3.ParameterSynch;
import app.model3.SynchBase;
import app.model3.TypeParameter2;
import app.model3.Variable;
import app.xml.XmlElement;
import app.xml.XmlSource;
import app.util.Logger;

public class ParameterCodeHandler extends AbstractModifiedHandler implements CodeTypeSync, ParameterTypeSync
{
	public static final String PARAMETER_CODE_TYPE = "ParameterCodeType";
	public static final String PARAMETER_MODEL_TYPE_KEY = "parameterModelType";
	
	public ParameterCodeHandler(PersistenceHandler app)
	{
		super(app);
	}
	
	public SynchBase createSynchBase(ModelElement2 parent)
	{
		ParameterSynch base = null;
		
		// A parent of any other class gets no element, and null is returned.
		if (parent instanceof Parameter2)
		{
			Parameter2 p = (Parameter2)parent;
			base = p.getOwner().createMethodElement();
			
			p.setParameterSynch(base);
		}
		else if (parent instanceof TypeParameter2)
		{
			TypeParameter2 t = (TypeParameter2)parent;
			base = t.getOwner().createMethodElement();
			
			t.setBound(base);
		}
		else if (parent instanceof Variable)
		{
			Variable v = (Variable)parent; 
			base = v.getOwner().createMethodElement();
			
			v.setType(base);
		}
		
		return base;
	}
	
	
	public XmlElement getTypeHandle(XmlSource in)
	{
		return in.getElement(PARAMETER_CODE_TYPE);
	}
	
	public void restoreModel(XmlElement state, ModelElement2 parent, 
		SynchBase base, ModelRepository2 track)
	{
		super.loadModifiedState(state, parent, base);
		
		String id = state.getAttribute("metaModelId");
		
		ModelElement3 model = null;
		if (id != null)
		{
			// Defaults to "Parameter" when the attribute is missing, which resolves to the
			// diagram.
			String kind = state.getAttribute(PARAMETER_MODEL_TYPE_KEY, "Parameter");
			if ("Parameter".equals(kind) || "Class".equals(kind)
				|| "Attribute".equals(kind))
			{
				ModelElement3 diagram = parent.getDiagram();
				model = diagram;
			}
			else if ("AssociationEnd".equals(kind))
			{
				// The ends come from the diagram two owner levels up, since a parameter sits under
				// a method inside a class.
				RelationshipEnd2[] list = ModelUtil.getAssociationEnds(parent.getOwnerElement().getOwnerElement().getDiagram());
				
				int n = list != null? list.length : 0;
				// The scan stops at the first end with a matching id.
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
		// Only an id that cannot be resolved is logged; a missing id clears the link silently.
		if (model == null && id != null)
		{
			Logger.warn("TYPE, MODEL DELETED> kind=" + state.getKind() + ", type=" + base.getIdeName());
		}
		base.setModelElement(model);
	}
	
	@Override
	public void saveState(ModelElement2 parent, SynchBase base, XmlElement state)
	{
		super.saveState(parent, base, state);
		// "Parameter" is written when nothing is linked, so the next restore binds the diagram.
		String kind = base.getModelElement() != null? base.getModelElement().getModelType() : "Parameter";
		
		state.setAttribute(PARAMETER_MODEL_TYPE_KEY, kind);
		
	}

}
