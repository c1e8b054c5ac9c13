package app.project;

import java.util.HashMap;
import java.util.Iterator;

import app.model.MetaModel2;
import app.model.ModelContainer2;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelNode;
import app.model.ModelNodeCollection;

/** 
 * Facilitates late lookup and reabsorption of meta model elements.
 */
class ExtensionResolver {
	
	final UseCaseConverter owner;
	
	private HashMap<String, String> aliases;
	private final ModelContainer2 container;
	
	/**
	 * Constructs a new {@linkplain ExtensionResolver} object.
	 * @param owner is the non-null {@linkplain UseCaseConverter} instance
	 * @param container is the non-null target container
	 */
	public ExtensionResolver(UseCaseConverter owner, ModelContainer2 container) {
		this.owner = owner;
		this.container = container;
	}
	
	/**
	 * Adds an alias to the underlying map.
	 */
	public void addAlias(String id1, String id2) {
		if (aliases == null) {
			aliases = new HashMap<>();
		}
		aliases.put(id1, id2);
	}
	
	/**
	 * Finds a child element within the target container that matches 
	 * the specified ID.
	 */
	public ModelElement3 findChild(String id) {
		return container.getChildById(id);
	}
	
	/**
	 * Resolves the specified ID through an alias if there is one, 
	 * then conducts a deep search for the meta model element among
	 * the child nodes of the target container and moves it into the
	 * target container.
	 */
	public MetaModel2 resolve(String id) {
		if (aliases != null) {
			String alias = aliases.get(id);
			if (alias != null) {
				id = alias;
			}
		}
		
		ExtensionMatch match = findInExtensions(id, container.getChildNodes());
		
		if (match != null) {
			MetaModel2 element = match.getElement();
			
			match.getParentNode().getExtensions().removeMetaModelElement(element);
			container.addChild(element);
			
			return element;
		} else {
			return null;
		}
	}
	
	/**
	 * Searches the children of the specified {@linkplain ModelNodeCollection}
	 * and their descendants for the extended meta model element.
	 */
	private ExtensionMatch findInExtensions(String id, ModelNodeCollection children) {
		if (children != null) {
			for (Iterator iter = children.iterator(); iter.hasNext(); ) {
				ModelNode child = (ModelNode) iter.next();
				ModelElementCollection extensions = child.getModelPropertyAsCompositeMetaModelElementCollection("extensions");
				
				if (extensions != null) {
					MetaModel2 element = (MetaModel2) extensions.getMetaModelElementById(id);
					if (element != null) {
						ExtensionMatch match = new ExtensionMatch(this);
						match.setParentNode(child);
						match.setElement(element);
						return match;
					}
				}
				
				ExtensionMatch match = findInExtensions(id, child.getChildNodes());
				if (match != null) {
					return match;
				}
			}
		}
		return null;
	}
		
}
