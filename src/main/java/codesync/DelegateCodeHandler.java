package codesync;

import app.codesync.PersistenceHandler;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.model3.ModelElement2;
import app.xml.XmlElement;
import app.xml.XmlSource;

/**
 * Handle I/O of Delegates
 * 
 */
public class DelegateCodeHandler extends CodeMethodSync
{
	public static final String DELEGATE_INFO = "DelegateInfo";
	
	public DelegateCodeHandler(PersistenceHandler app, SyncRegistry registry)
	{
		super(app, registry);
	}
	
	/**
	 * Package of diagram
	 */
	@Override
	public ModelElement2 findOrCreateElement(XmlElement element, ModelElement2 parent)
	{
		// A new package element is created on every call; no existing element is looked up.
		return parent.getOwner().createPackageElement(); 
	}
	
	
	/**
	 * lookup reference "diagram/delegates/ModelElement id=xxx" to assign
	 * element.model to an existent delegate on the diagram
	 * 
	 * @param id
	 * @param diagram
	 * @param track
	 * @param xml
	 * @return the delegate method with the given id, or null
	 */
	@Override
	protected ModelElement3 findModelElement(String id, 
		ModelElement3 diagram, ModelRepository2 track, XmlElement xml)
	{
		ModelElement3 delegate = null;
		//
		// here need have appropriate diagram reference
		//
		ModelElement3 code = diagram.getModelPropertyAsCompositeMetaModelElement("dotnetCodeDetail");
		if (code != null)
		{
			delegate = code.getModelPropertyAsCompositeMetaModelElement("delegateMethod");
			if (delegate != null)
			{
				// A delegate with a different id is discarded rather than returned, so callers get
				// null on mismatch.
				if (!id.equals(delegate.getId()))
				{
					delegate = null;
				}
			}
		}
		return delegate;
	}

	
	@Override
	public XmlElement getTypeHandle(XmlSource in)
	{
		return in.getElement(DELEGATE_INFO);
	}
	
	@Override
	protected ModelElement3 resolveModelElement(ModelElement2 e, String id, 
		ModelElement3 diagram, ModelRepository2 context, XmlElement xml)
	{
		// The diagram of the element is used directly; the id, context and xml arguments are not
		// consulted.
		return e.getDiagram();
	}
	
}
