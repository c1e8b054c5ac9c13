/*
 * Singleton that maps resource classes to the tree node classes that display them, and builds
 * those nodes by reflection. classFor finds a node class: every Diagram2 uses the Diagram2 entry,
 * while other objects try their exact class, then each superclass, then the interfaces of the
 * class and its superclasses, and last the Relationship2 entry. createNode creates the found class
 * with its no-argument constructor and gives it the resource and a filter. When no class is found
 * or creation fails, it logs the error and returns null.
 */
package app.tree6;

import java.util.Hashtable;

import v.model.Association2;
import app.model.LifelineLink;
import app.model.CompositeElement;
import app.model.ModelDependency;
import app.model.Column2;
import app.model.ModelRepository2;
import app.model.ModelLink2;
import app2.model.ModelElement5;
import app2.model.ModelElement6;
import app2.model.ModelElement7;
import app.model.Relationship2;
import app.shape.NamedNode;
import app.shapes.ModelRef;
import app.diagram.types.ElementFilter;
import app.javaresource.FileResource;
import app.diagram.Connector;
import app.diagram.Diagram2;
import app.diagram.Diagram3;
import app.view.DiagramNode;
import app.diagram.DiagramModel2;
import app.util.Logger;

public class TreeNodeFactory
{
	private static TreeNodeFactory instance = new TreeNodeFactory();
	/**
	 * Keys are resource classes or interfaces, and values are node classes that need a no-argument
	 * constructor.
	 */
	private Hashtable mappings = new Hashtable();
	
	private TreeNodeFactory() {
		// maps each resource class to the tree node class that displays it

		register(DiagramModel2.class, EvneRenNode.class);
		
		register(Diagram3.class, ElementGroupNode.class);
		
		register(Diagram2.class, ModelElementNode2.class);

		register(DiagramNode.class, ElementTreeNode.class);
		
		register(Connector.class, ElementNode2.class);

		register(ModelRef.class, ModelNode.class);

		register(NamedNode.class, PassThroughNode.class);

		register(ModelRepository2.class,DataTypeNode.class);
		register(Column2.class,ModelElementNode.class);
		
		register(CompositeElement.class, ModelElementNode.class);
		register(ModelElement5.class, ModelElementNode.class);
		register(ModelElement6.class, ModelElementNode.class);
		register(Relationship2.class, ModelElementNode.class);
		register(ModelElement7.class, ModelElementNode.class);
		register(Association2.class, ModelElementNode.class);
		register(ModelLink2.class, ModelElementNode.class);
		register(LifelineLink.class, ModelElementNode.class);
		register(ModelLink2.class, ModelElementNode.class);
		register(ModelDependency.class, ModelElementNode.class);
		
		register(app.diagram.Connector.class, ElementNode2.class);
		register(app.model.ModelElement2.class, ElementNode.class);
		register(UseCaseNoteList.class, UseCaseFolderNode.class);
		register(UseCaseWrapper.class, UseCaseNode.class);
	}
	
	public static TreeNodeFactory getInstance() {
		return instance;
	}
	
	public void register(Class key, Class nodeClass) {
		// A second registration for the same key replaces the first.
		mappings.put(key, nodeClass);
	}
	
	/**
	 * Searches depth-first in getInterfaces order: a directly implemented interface wins if
	 * registered, otherwise its superinterfaces are tried before the next one; with I1 extending a
	 * registered J, and a registered I2 listed after I1, J's node class is returned.
	 */
	private Class interfaceMapping(Class type) {
		for (Class i : type.getInterfaces()) {
			Class found = mappings.containsKey(i) ? (Class) mappings.get(i) : interfaceMapping(i);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	public Class classFor(Object objectRef) {
		try {
			Class classObj = null;

			if(objectRef instanceof Diagram2) {
				// all diagram sub-types share the generic diagram's node class
				classObj = (Class)mappings.get(Diagram2.class);
			}
			else {	
				Class objectClass = objectRef.getClass();
				
				classObj = (Class)mappings.get(objectClass);
				// Walks up the superclass chain, then the interfaces the class and its superclasses
				// implement (the model's kinds are interfaces).
				while(classObj == null && objectClass.getSuperclass() != null) 
				{
					objectClass = objectClass.getSuperclass();
					classObj = (Class)mappings.get(objectClass);
				}
				// Interfaces are tried only after every superclass missed, so a registered
				// superclass wins over a registered interface; each class in the chain, starting
				// from the object's own, has its interfaces searched in turn.
				for (Class c = objectRef.getClass(); classObj == null && c != null; c = c.getSuperclass()) {
					classObj = interfaceMapping(c);
				}
				
				if(classObj == null && objectRef instanceof Relationship2) {
					classObj = (Class)mappings.get(Relationship2.class);
				}
			}
			return classObj;
		}
		catch(Exception ex) {
			// Any exception, such as the NullPointerException from a null resource, gives null
			// instead of propagating.
			return null;
		}
	}
	
	public ResourceNode createDefaultNode(Object resource) {
		return createNode(resource, null);
	}
	
	public ResourceNode createNode(Object resource, ElementFilter filter) {
		ResourceNode newInstance = null;
		
		try {		
			Class classObj = classFor(resource);
			// A null class from classFor makes this line throw, which the catch turns into a
			// logged null result.
			newInstance = (ResourceNode) classObj.newInstance();
			newInstance.setResource(resource);
			newInstance.setFilter(filter);
			
		}
		catch(Exception  ex) {
			Logger.error("cannot create tree node for: " + resource.getClass().getName());
			Logger.logException(ex);
			newInstance = null;
		}
		return newInstance;
	}
	
	/**
	 * File resources skip the mappings and always get a ResourceTreeNode.
	 */
	public ResourceNode createLeafNode(FileResource resource) {
		ResourceTreeNode resourceNode = new ResourceTreeNode();
		resourceNode.setResource(resource);
		return resourceNode;
	}	
}
