package app.markup;

import java.util.ArrayList;
import java.util.Collection;

import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.model.ClassElement;
import app.model.DBView;
import app.model.ModelElement3;
import sheet.api.SheetView;

public class Node2
{
	public static final char MODE_ADD = 'a';
	public static final char MODE_BOTH = 'b';
	public static final char MODE_CHANGE = 'c';
	public static final char MODE_DELETE = 'd';
	public static final char MODE_ADD_ALL = 'A';
	public static final char MODE_UPDATE = 'U';
	public static final char MODE_DISABLED = 'D';
	/**
	 * A node with no explicit mode is treated as a delete.
	 */
	public static final char MODE_DEFAULT = MODE_DELETE;
	public static final char MODE_NONE = 'N';

	public static final String DIAGRAM_NAME = "Diagram";
	public static final String GENERAL_STORIES_NAME = "General User Stories";

	public static Node2 create()
	{
		return new Node2();
	}

	/**
	 * Used by create(). The node has no source sheet: the id is null and the version is 0.
	 */
	private Node2()
	{
		sourceId = null;
		sourceVersion = 0;
	}

	public Node2(SheetView sheet)
	{
		sourceId = sheet.getSheetName();
		sourceVersion = sheet.getIndex();
	}

	// The origin node, if any
	private Node2 origin;

	// Flag that indicates if the node is hidden
	private boolean hidden;

	// Any special notes for the node
	private String notes;

	// Flag that indicates if the node is read only
	private boolean readOnly;

	// Flag that indicates if the node has been saved
	private boolean saved;

	private Object metadata;

	// Id of the sheet the node was obtained from, if any
	private final String sourceId;

	// Version of the sheet the node was obtained from, if any
	private final int sourceVersion;

	// The depth of the node
	private int depth;

	// The descriptive text of the node
	private String caption;

	// The model element associated with the node
	private ModelElement3 modelElement;

	// The diagram shape associated with the node
	private Diagram2 shape;

	private DiagramElement container;

	// An informal description of the node
	private String description;

	// A collection of property settings and values
	private ElementList properties;

	// Label of the node
	private String label;

	private char kind;

	/**
	 * Both states start at MODE_NONE. hasModifications treats any other state on a child as a
	 * change.
	 */
	private char state = MODE_NONE;
	private char altState = MODE_NONE;

	// A collection of child nodes
	private NodeList2 children;

	// The parent of this node
	private Node2 parent;

	// The mirror node, if any
	private Node2 mirror;

	// A collection of extra nodes
	private NodeList2 extras;

	// The index of the node, -1 if not set
	private int index = -1;

	// Flag that indicates if the node is locked
	private boolean locked = false;

	// Flag that indicates if the node is in an expanded state
	private boolean expanded;

	private ArrayList references;

	private ArrayList backReferences;

	// Stereotype
	private String stereotype;

	// Set the depth of the node
	public void setDepth(int value)
	{
		depth = value;
	}

	// Add a new model property to the list. Properties
	// are settings and their values for the node.
	public void addProperty(ModelTypeConfig property)
	{
		if(properties == null)
			properties = new ElementList();
		properties.addItem(property);
		// The owner is set only after the property is in the list.
		property.setOwner(this);
	}

	/**
	 * If a property with the same key exists and the new value is non-empty, that value is copied
	 * over it. An incoming property with an empty value is dropped in that case. A locked property
	 * is added as a separate entry instead, when the element already has a model property by that
	 * comment, or when the comment is "schema" on a ClassElement or DBView.
	 */
	public void mergeProperty(ModelTypeConfig property)
	{
		if(property != null)
		{
			ModelTypeConfig current = getProperty(property.getKey());
			if(current != null)
			{
				boolean add = true;
				if(property.isLocked())
				{
					ModelElement3 element = getModelElement();
					if(element != null)
					{
						String name = current.getComment();
						if(element.getModelPropertyByName(current.getComment()) != null)
						{
							add = false;
						}
						else if("schema".equals(name) && (element instanceof ClassElement || element instanceof DBView))
						{
							add = false;
						}
					}
				}

				if(add)
				{
					// The method returns here even when copying fails, so the incoming property is
					// never added when a match exists.
					copyPropertyValue(current, property);
					return;
				}
			}
		}
		addProperty(property);
	}

	// Copy the value of the specified property onto the existing property with
	// the same key, leaving the existing one unselected.
	public void updateProperty(ModelTypeConfig property)
	{
		ModelTypeConfig existing = getProperty(property.getKey());
		// Copying succeeds only when a property with the key exists and the new value is
		// non-empty. The copy marks it selected, and this method then clears that mark again.
		if(copyPropertyValue(existing, property))
			existing.setSelected(false);
	}

	private boolean copyPropertyValue(ModelTypeConfig existing, ModelTypeConfig replacement)
	{
		if(existing != null)
		{
			String value = replacement.getName();
			if(value != null && value.length() > 0)
			{
				existing.setName(value);

				value = replacement.getCaption();
				existing.setCaption(value);

				// A selected property counts as a change in hasModifications.
				existing.setSelected(true);
				return true;
			}
		}
		return false;
	}

	// Remove the specified property from the list.
	public void removeProperty(ModelTypeConfig property)
	{
		if(properties != null)
		{
			if(property != null)
				properties.removeItem(property);
		}
	}

	public void clearProperties()
	{
		// Drops every property. getProperties then returns null.
		properties = null;
	}

	// Retrieve all the properties defined on the node
	public ModelTypeConfig[] getProperties()
	{
		if(properties != null && !properties.isEmpty())
			return properties.toArray();
		return null;
	}

	// Retrieve the property found by the specified name
	public ModelTypeConfig findProperty(String name)
	{
		// Searches by comment, while getProperty searches by key.
		if(properties != null)
			return properties.findByComment(name);
		return null;
	}

	public ModelTypeConfig getProperty(String key)
	{
		return findProperty(key, false);
	}

	// Retrieve the first property by the specified key
	public ModelTypeConfig findProperty(String key, boolean isAlias)
	{
		if(properties != null)
			return properties.findByKey(key, isAlias);
		return null;
	}

	// Retrieve the value of the property found by the specified name
	public String findPropertyValue(String name)
	{
		ModelTypeConfig property = findProperty(name);
		if(property != null)
			return property.getName();
		return null;
	}

	public final String getPropertyValue(String stereotype)
	{
		ModelTypeConfig property = getProperty(stereotype);
		if(property != null)
			return property.getName();
		return null;
	}

	// Add the specified nodes as children of this node
	public void addChildren(Collection<Node2> children)
	{
		for(Node2 node : children)
		{
			addChild(node);
		}
	}

	// Add the specified node as a child of this node
	public void addChild(Node2 child)
	{
		if(children == null)
			children = new NodeList2();
		children.add(child);
		// The child's old parent still lists it. Callers must remove it there first, or it appears
		// under two parents.
		child.setParent(this);
	}

	// Remove the specified node from this node's children
	public void removeChild(Node2 child)
	{
		// The parent link of the removed child is left as it was.
		if(children != null)
			children.remove(child);
	}

	// Clear all of this node's children
	public void clearChildren()
	{
		if(children != null)
			children = null;
	}

	// Get all the subordinate nodes of this node
	public Node2[] getChildren()
	{
		if(children != null && !children.isEmpty())
			return children.toArray();
		return null;
	}

	// Get the subordinate nodes of this node that have the specified label
	public Node2[] findChildren(String comment)
	{
		if(children != null && !children.isEmpty())
			return children.findByLabel(comment);
		return null;
	}

	// Get the position of the specified child, or -1 if not found
	public int indexOfChild(Node2 child)
	{
		if(children != null)
		{
			return children.indexOf(child);
		}
		return -1;
	}

	// Return the number of child nodes
	public int getChildCount()
	{
		if(children != null)
			return children.size();
		return 0;
	}

	// Set the parent of this node
	private void setParent(Node2 parent)
	{
		this.parent = parent;
	}

	// Set the descriptive text of the node
	public void setCaption(String caption)
	{
		this.caption = caption;
	}

	// Return true if the node represents a change in the model or false otherwise
	public boolean hasModifications()
	{
		// A locked or hidden node always counts as modified. Otherwise a selected property counts,
		// or any child that is not MODE_NONE or is itself modified. The check recurses through the
		// whole subtree.
		if(isLocked() || isHidden())
			return true;

		ModelTypeConfig[] properties = getProperties();
		if(properties != null)
		{
			for(int i=0; i<properties.length; i++)
			{
				ModelTypeConfig property = properties[i];
				if(property.isSelected())
				{
					return true;
				}
			}
		}

		Node2[] children = getChildren();
		if(children != null)
		{
			for(int i=0; i<children.length; i++)
			{
				Node2 child = children[i];
				if(child.getState() != Node2.MODE_NONE || child.hasModifications())
				{
					return true;
				}
			}
		}

		return false;
	}

	// Get the descriptive text for the node
	public String getCaption()
	{
		return caption;
	}

	// Return the state of the node
	public char getState()
	{
		return state;
	}

	public void setShape(Diagram2 shape)
	{
		this.shape = shape;
	}

	public void setModelElement(ModelElement3 owner)
	{
		this.modelElement = owner;
	}

	public void setState(char st)
	{
		state = st;
	}

	public ModelElement3 getModelElement()
	{
		return modelElement;
	}

	public Diagram2 getShape()
	{
		return shape;
	}

	public void setContainer(DiagramElement node)
	{
		container = node;
		// A non-null container replaces the model element with the container's element. Passing
		// null leaves the model element as it was.
		if(container != null)
			modelElement = container.getElement();
	}

	public DiagramElement getContainer()
	{
		return container;
	}

	public void setLabel(String label)
	{
		this.label = label;
	}

	public String getLabel()
	{
		return label;
	}

	public Node2 getParent()
	{
		return parent;
	}

	public void setKind(char value)
	{
		kind = value;
	}

	public char getKind()
	{
		return kind;
	}

	public Node2 getMirror()
	{
		return mirror;
	}

	public void setMirror(Node2 node)
	{
		mirror = node;
	}

	public NodeList2 getExtras(boolean create)
	{
		// The list is created only when create is true, so this can return null.
		if(extras == null && create)
			extras = new NodeList2();
		return extras;
	}

	public String getSourceId()
	{
		return sourceId;
	}

	public int getSourceVersion()
	{
		return sourceVersion;
	}

	public int getDepth()
	{
		return depth;
	}

	public int getIndex()
	{
		return index;
	}

	public void setIndex(int value)
	{
		index = value;
	}

	public boolean isLocked()
	{
		return locked;
	}

	public void setLocked(boolean state)
	{
		locked = state;
	}

	public void setAltState(char state)
	{
		altState = state;
	}

	public char getAltState()
	{
		return altState;
	}

	public void setDescription( String description )
	{
		this.description = description;
	}

	public String getDescription()
	{
		return description;
	}

	public boolean isExpanded()
	{
		return expanded;
	}

	public void setExpanded(boolean state)
	{
		expanded = state;
	}

	public void addReference(Node2 target)
	{
		if(references == null)
			references = new ArrayList();
		// Duplicates, by equals, are skipped, so each target appears once in insertion order.
		if(!references.contains(target))
			references.add(target);
	}

	public Node2[] getReferences()
	{
		if(references != null)
			return (Node2[]) references.toArray(new Node2[references.size()]);
		return null;
	}

	public void addBackReference(Node2 target)
	{
		if(backReferences == null)
			backReferences = new ArrayList();
		// Same duplicate rule as addReference. Nothing here links the reference to its back
		// reference, so callers must add both.
		if(!backReferences.contains(target))
			backReferences.add(target);
	}

	public Node2[] getBackReferences()
	{
		if(backReferences != null)
			return (Node2[]) backReferences.toArray(new Node2[backReferences.size()]);
		return null;
	}

	public void setStereotype(String stereotype)
	{
		this.stereotype = stereotype;
	}

	public String getStereotype()
	{
		return stereotype;
	}

	public void setOrigin(Node2 origin)
	{
		this.origin = origin;
	}

	public Node2 getOrigin()
	{
		return origin;
	}

	public void setHidden(boolean hidden)
	{
		this.hidden = hidden;
	}

	public boolean isHidden()
	{
		return hidden;
	}

	public String getNotes()
	{
		return notes;
	}

	public void setNotes(String notes)
	{
		this.notes = notes;
	}

	public boolean isSaved()
	{
		return saved;
	}

	public void setSaved(boolean saved)
	{
		this.saved = saved;
	}

	public void setReadOnly(boolean readOnly)
	{
		this.readOnly = readOnly;
	}

	public boolean isReadOnly()
	{
		return readOnly;
	}

	public void setMetadata(Object metadata)
	{
		this.metadata = metadata;
	}

	public Object getMetadata()
	{
		return metadata;
	}

	// The element type the node stands for: its label
	public String getType()
	{
		return getLabel();
	}

	public ModelElement3 getModel()
	{
		return getModelElement();
	}

	public void setModel(ModelElement3 model)
	{
		setModelElement(model);
	}

	public Diagram2 getDiagram()
	{
		return getShape();
	}

	public DiagramElement getDiagramElement()
	{
		return getContainer();
	}

	public Node2 getOwnerNode()
	{
		return getParent();
	}

	// The import state of the node: 'A' added, 'D' deleted, 'U' updated, 'N' none; an added node
	// stays 'A' (its alternate state) once merging marks it updated
	public char getViewKind()
	{
		return altState == 'A' ? altState : getState();
	}

	public NodeList2 getNodeList(boolean create)
	{
		return getExtras(create);
	}

	public Node2[] getConnectorNodes()
	{
		return getReferences();
	}

	public ModelTypeConfig[] getConfigs()
	{
		return getProperties();
	}

	// The property of the given model property name
	public ModelTypeConfig getConfig(String name)
	{
		return findProperty(name);
	}

	// The value of the property of the given model property name
	public String getAttribute(String name)
	{
		return findPropertyValue(name);
	}

	// The ID the element has in the sheet, as it was read (kept as the stereotype)
	public String getAltCaption()
	{
		return getStereotype();
	}

	public String getNickName()
	{
		return getAltCaption();
	}

	// The sheet row the node was read from
	public void setRow(int row)
	{
		setDepth(row);
	}
}
