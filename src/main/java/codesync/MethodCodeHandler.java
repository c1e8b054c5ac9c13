/*
 * Ties a method holder's operation sync element to the holder's diagram. createSynchBase builds
 * the element with createConstructorElement and attaches it through setSynchElement. On restore
 * the inherited modified state is loaded, and the stored id is checked only to log a warning. The
 * element is always bound to the parent's diagram.
 */
package codesync;

import app.codesync.PersistenceHandler;
import app.model.ModelRepository2;
import app.model3.CodeMethod;
import app.model3.ModelElement2;
import app.model3.OperationSynch;
import app.model3.SynchBase;
import app.xml.XmlElement;
import app.xml.XmlSource;
import app.util.Logger;

/**
 * Handle I/O of Methods
 * 
 */
public class MethodCodeHandler extends AbstractModifiedHandler implements CodeTypeSync, ParameterTypeSync
{
	public static final String METHOD_CODE_TYPE = "MethodCodeType";
	
	public MethodCodeHandler(PersistenceHandler app)
	{
		super(app);
	}
	
	public XmlElement getTypeHandle(XmlSource in)
	{
		return in.getElement(METHOD_CODE_TYPE); 
	}
	
	
	public SynchBase createSynchBase(ModelElement2 parent)
	{
		CodeMethod holder = (CodeMethod)parent;
		
		OperationSynch method = holder.getOwner().createConstructorElement();  
			
		holder.setSynchElement(method);
		
		return method;
	}
	
	
	/**
	 * Reconnect method with holder and TI entity
	 */
	public void restoreModel(XmlElement state, ModelElement2 parent, 
		SynchBase base, ModelRepository2 track)
	{
		super.loadModifiedState(state, parent, base);
		
		String id = state.getAttribute("metaModelId");
		// Warns when no id was stored, or when a diagram exists whose id differs from the stored
		// one.
		if (id == null || parent.getDiagram() != null && !parent.getDiagram().getId().equals(id))
		{
			String merge = parent != null && parent.getDiagram() != null? parent.getDiagram().getId() : "[?]";
			Logger.warn("why method, typeModelid=" + id + "; modelid=" + merge + ", not equal...?");
		}
		
		// Bound to the diagram whether or not the ids matched.
		base.setModelElement(parent.getDiagram());
	}
	
	@Override
	public void saveState(ModelElement2 parent, SynchBase base, XmlElement state)
	{
		// Adds nothing to the inherited state.
		super.saveState(parent, base, state);
	}

}
