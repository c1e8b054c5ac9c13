/*
 * Handles one kind of type sync element for a Namespace parent. createSynchBase makes the element
 * through the owner's createTypeElement and registers it with addOperation. Its state is read
 * under the "ExtendCodeType" element, and restored links are resolved by scanning the context's
 * generalizations.
 */
package codesync;

import app.codegen7.ModelUtil;
import app.codesync.PersistenceHandler;
import app.model.ModelElement3;
import app.model3.ModelElement2;
import app.model3.Namespace;
import app.model3.NamespaceSynch;
import app.model3.SynchBase;
import app.xml.XmlElement;
import app.xml.XmlSource;

public class ExtendCodeHandler extends CodeTypeHandler implements CodeTypeSync, ParameterTypeSync
{
	public static final String EXTEND_CODE_TYPE = "ExtendCodeType";
	
	public ExtendCodeHandler(PersistenceHandler app)
	{
		super(app);
	}
	
	public SynchBase createSynchBase(ModelElement2 parent)
	{
		Namespace clazz = (Namespace)parent;
		
		NamespaceSynch generalization = clazz.getOwner().createTypeElement();
		
		clazz.addOperation(generalization);
		return generalization;
	}
	
	public XmlElement getTypeHandle(XmlSource in)
	{
		return in.getElement(EXTEND_CODE_TYPE);
	}
	
	/**
	 * Finds the generalization of the context with the given id.
	 */
	@Override
	protected ModelElement3 findById(ModelElement3 context, String id)
	{
		ModelElement3 found = null;
		// A null result is treated as an empty array, giving a null match.
		ModelElement3[] extend = ModelUtil.getToGeneralizations(context);
		int n = extend != null? extend.length : 0;
		// Stops at the first match, so with duplicate ids the earliest generalization wins.
		for(int i = 0; i < n && found == null; i++)
		{
			ModelElement3 r = extend[i];
			if (r.getId().equals(id))
			{
				found = r;
			}
		}
		return found;
		
	}
	
}
