/*
 * Saves and loads the default root and the namespaces under it. Saving writes the common state and
 * the root's source element, then hands each sub-namespace and namespace to the handler chosen by
 * its class. Loading reads the common state, removes the root's source element, then dispatches
 * each XML child by kind. It collects the returned rule nodes under one ChildrenRule. The root
 * itself is never created, synced, or given its own node.
 */
package codesync;

import app.codesync.PersistenceHandler;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.model3.DefaultRoot;
import app.model3.ModelElement2;
import app.model3.Namespace;
import app.model3.Namespace2;
import app.sync.rules.ChildrenRule;
import app.sync.rules.RuleNode;
import app.xml.XmlElement;
import app.xml.XmlSource;
import java.util.Iterator;
import app.util.Logger;

/**
 * handle default diagram elements persistence..
 */
public class RootPackageHandler extends BaseCodeSync implements CodeElementSync, ElementSyncHandler
{
	public static final String ROOT_PACKAGE = "RootPackage";

	public RootPackageHandler(PersistenceHandler app, SyncRegistry registry)
	{
		super(app, registry);
	}

	public XmlElement createElement(app.xml.XmlElementFactory factory)
	{
		// The factory's newElement serves as the XmlSource, so a new "RootPackage" element is
		// created.
		return getTypeHandle(factory::newElement);
	}

	public XmlElement getTypeHandle(XmlSource in)
	{
		return in.getElement(ROOT_PACKAGE);
	}
	
	
	@Override
	public void saveToHolder(ModelElement2 m, XmlElement e)
	{
		super.saveToHolder(m, e);
		DefaultRoot root = (DefaultRoot)m;
		
		getContext().persistSourceElement(root, e);
		
		Namespace2[] e2 = root.getSubNamespaceArray();
		// Null arrays are treated as empty; sub-namespaces are written before namespaces.
		for(int i = 0, n = e2 != null? e2.length : 0; i < n; i++)
		{
			Namespace2 child = e2[i];
			ElementSyncHandler delegate = getChildSync(child.getClass());
			// Each child is written into the holder that its own handler derives from this
			// element.
			delegate.saveToHolder(child, delegate.getHolder(e));
		}
		
		Namespace[] e3 = root.getNamespaceArray();
		for(int i = 0, n = e3 != null? e3.length : 0; i < n; i++)
		{
			Namespace child = e3[i];
			ElementSyncHandler delegate = getChildSync(child.getClass());
			delegate.saveToHolder(child, delegate.getHolder(e));
		}
	}
	
	
	public ModelElement2 findOrCreateElement(XmlElement parent, ModelElement2 owner)
	{
		// The root comes from the model, so a request to create it is logged and refused with
		// null.
		Logger.fatal("Should not create root again!!");
		return null;
	}
	
	
	/**
	 * root has no model element
	 */
	@Override
	protected boolean needsSync(ModelElement2 e)
	{
		return false;
	}
	
	
	@Override
	protected RuleNode createCodeModelNode(ModelElement2 element, XmlElement marker, String id)
	{
		return null;
	}
	
	
	@Override
	public RuleNode loadFromHolder(XmlElement root, ModelElement2 model, ModelElement3 diagram,
		ModelRepository2 track)
	{
		super.loadFromHolder(root, model, diagram, track);

		DefaultRoot def = (DefaultRoot)model;
		
		RuleNode merge = new ChildrenRule();
		
		// The source element is removed before any children are read.
		getContext().deleteSourceElement(def, root);

		Iterator nested = root.getChildren();
		if (nested != null)
		{
			while(nested.hasNext())
			{
				XmlElement child = (XmlElement)nested.next();
				CodeElementSync delegate = getElementSync(child.getKind());
				// Children are created under the root; a child that its handler returns as null is
				// skipped.
				ModelElement2 cm = delegate.findOrCreateElement(child, def);
				
				if (cm != null)
				{
					RuleNode node = delegate.loadFromHolder(child, cm, def.getDiagram(), track);
					// Handlers may return no rule node, and only non-null nodes are added.
					if (node != null)
					{
						merge.addChild(node);
					}
				}
			}
		}
		return merge;
	}


}
