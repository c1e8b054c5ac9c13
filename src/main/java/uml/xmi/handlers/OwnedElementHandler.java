package uml.xmi.handlers;

import app.model.keys.VisualUmlImporter;
import app.diagram.kinds.AbstractDiagramLoader;
import app.diagram.load.ElementLoader;
import app.model.ModelElement3;
import app.diagram.render.ModelBoundRenderer;
import app.xml.XmlElement;

/**
 * Element handler that is attached to a diagram loader
 * and creates a model-bound builder for itself.
 *
 */
public abstract class OwnedElementHandler extends BaseElementHandler
{
	private AbstractDiagramLoader owner;
	
	private OwnedElementHandler parent4;
	
	public OwnedElementHandler(String typeName)
	{
		super(typeName);
	}
	
	public OwnedElementHandler()
	{
		
	}
	
	/**
	 * Called before accepts so that getOwner is available to subclasses choosing a type by diagram
	 * kind.
	 */
	public final void attachTo(AbstractDiagramLoader newOwner, OwnedElementHandler earlier)
	{
		this.owner = newOwner;
		this.parent4 = earlier;
	}
	
	public final AbstractDiagramLoader getOwner()
	{
		return this.owner;
	}
	
	public final OwnedElementHandler getParent()
	{
		return parent4;
	}
	
	/**
	 * Links both ways: the handler remembers the builder and the builder's model is this handler.
	 */
	public final ModelBoundRenderer createBuilder()
	{
		ModelBoundRenderer newOne = newBuilder();
		this.builder = newOne;
		newOne.setModel(this);
		return newOne;
	}
	
	private ModelBoundRenderer builder;
	
	protected abstract ModelBoundRenderer newBuilder();
	
	public ModelBoundRenderer getBuilder()
	{
		return builder;
	}
	
	
	/**
	 * With an owner, the name is prefixed by the owner's id, e.g. "L1" and "Fork" give "L1.Fork",
	 * which is the key resolveFigure searches.
	 */
	@Override
	public String readName(XmlElement xmlElement, ElementLoader loader)
	{
		String nick = super.readName(xmlElement, loader);
		if(nick == null || owner == null)
		{
			return nick;
		}
		
		return owner.getElementId() + "." + nick;
	}
	
	/**
	 * Looks up "ownerId.idOrName" first, then falls back to the base namespace resolution.
	 */
	@Override
	protected ModelElement3 resolveFigure(XmlElement xmlNode, VisualUmlImporter importer) 
	{
		String nickname = readIdOrName(xmlNode);
		if(nickname != null)
		{
			String oId = owner == null ? null : owner.getElementId();
			ModelElement3 search = null;
			
			if(oId != null)
			{
				search = importer.findElement(oId + "." + nickname); 	
				if(search != null) {
					return search;
				}
			}
			
		}
		return super.resolveFigure(xmlNode, importer);
	}
}
