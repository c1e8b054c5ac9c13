/*
 * Handles one kind of data type sync element for a Namespace parent. createSynchBase makes it
 * through the owner's createEnumElement and registers it with addAttribute. Its state is read
 * under "ImplementCodeType", and restored links are resolved by scanning the context's
 * realizations for a matching id.
 */
package codesync;

import app.codegen7.ModelUtil;
import app.codesync.PersistenceHandler;
import app.model.ModelElement3;
import app.model3.DataTypeSynch;
import app.model3.ModelElement2;
import app.model3.Namespace;
import app.model3.SynchBase;
import app.xml.XmlElement;
import app.xml.XmlSource;

public class ImplementCodeHandler extends CodeTypeHandler implements CodeTypeSync, ParameterTypeSync
{
	public static final String IMPLEMENT_CODE_TYPE = "ImplementCodeType";
	
	public ImplementCodeHandler(PersistenceHandler app)
	{
		super(app);
	}
	
	public XmlElement getTypeHandle(XmlSource in)
	{
		return in.getElement(IMPLEMENT_CODE_TYPE);
	}
	
	public SynchBase createSynchBase(ModelElement2 parent)
	{
		Namespace clazz = (Namespace)parent;
		
		DataTypeSynch realization = clazz.getOwner().createEnumElement();
		
		clazz.addAttribute(realization);
		
		return realization;
	}
	
	/**
	 * Finds the realization of the context with the given id.
	 */
	@Override
	protected ModelElement3 findById(ModelElement3 context, String id)
	{
		ModelElement3 found = null;
		// A null result counts as empty, so the lookup returns null.
		ModelElement3[] implement = ModelUtil.getToRealizations(context);
		int n = implement != null? implement.length : 0;
		// The first realization with a matching id is returned and the scan ends there.
		for(int i = 0; i < n && found == null; i++)
		{
			ModelElement3 r = implement[i];
			if (r.getId().equals(id))
			{
				found = r;
			}
		}
		return found;
		
	}
	
}
