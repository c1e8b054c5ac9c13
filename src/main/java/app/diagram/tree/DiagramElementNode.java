package app.diagram.tree;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.SwingUtilities;

import app.galriza.DiagramSettings;
import app.galriza.ElementLabels;
import app.project.IconProvider;
import app.diagram.ChildrenListenerType;
import app.diagram.Connector;
import app.diagram.DiagramElement;
import app.view.DiagramNode;
import app.i18n.LanguageManager;
import app.model.AssociationEnd3;
import app.model.ContainerElement;
import app.model.ModelElement3;
import app.model.NamedElement;
import app.model.PackageElement2;
import app.model.ValueSpecification2;
import app.util.Logger;
import app.shapes.DataInputNode;
import app.shapes.DataObjectNode;
import app.shapes.DataOutputNode;
import app.shapes.DocumentShape;
import app.shapes.LabelShape;
import app.shape.NoteShape;
import app.shapes.PathUtil;
import app.ui.Labeled;

/**
 * Tree node representing a single diagram element; its children are the
 * nested shapes and links of the element and the sub-diagrams of its model
 * element.
 */
public class DiagramElementNode extends SortableNode
implements Labeled
{
	public static final String SUBDIAGRAM_ADDED_EVENT = "subdiagramAdded";
	public static final String SUBDIAGRAM_REMOVED_EVENT = "subdiagramRemoved";
	
	private DiagramNode element;
	
	private ImageIcon icon;
	
	/**
	 * create a new child node which encapsulates a diagram element
	 */
	public DiagramElementNode(DiagramSettings settings) {
		super(settings);
	}
	
	/**
	 * Only a DiagramNode hooks listeners and loads subdiagrams; any other element leaves the
	 * node's own element field unset.
	 */
	@Override
	public void setElement(Object element) {
		super.setElement(element);
		if (element instanceof DiagramNode) {
			this.element = (DiagramNode)element;
			// Every listener added here has a matching removal in release2.
			this.element.addListener(elementListener);
			ModelElement3 modelElem = this.element.getModelElement();
			if (modelElem != null) {
				modelElem.addPropertyChangeListener(modelListener);
				// A constraint's specification is watched too, so edits to its value can rebuild
				// this node.
				if ("ConstraintElement".equals(modelElem.getModelType())) {
					PackageElement2 cel = (PackageElement2)modelElem;
					if (cel.getSpecification() != null)
						cel.getSpecification().addPropertyChangeListener(modelListener);
				}
				else if (modelElem instanceof ContainerElement) {
					ContainerElement container = (ContainerElement)modelElem;
					// add listeners to children of interest so we
					// can rebuild when certain things change
					Iterator it = container.childIterator("Attribute");
					if (it != null) {
						while (it.hasNext()) {
							Object attrib = it.next();
							if (attrib instanceof AssociationEnd3)
								addAttributeListener((AssociationEnd3)attrib);
						}
					}
				}
				
				// load subdiagrams
				Iterator it = modelElem.subDiagramIterator();
				if (it != null) {
					while (it.hasNext()) {
						Object sub = it.next();
						addSubdiagram(sub, false);
					}
				}
			}
			updateIcon();
		}
	}
	
	public void updateIcon() {
		ModelElement3 theElement = element.getModelElement();
		icon = IconProvider.getInstance().getIcon(element);
	}
	
	/**
	 * Given a children list event, translate this into a node.
	 */
	protected ModelTreeNode createNode(DiagramElement super_elem, DiagramNode sub_elem) {
		ModelTreeNode result = null;
		// If the children were never loaded there is no list to patch, so a structure change is
		// fired instead.
		if (this.hasChildList() == true) {
			result = addModelNode(sub_elem);
		} else
			fireStructureChanged();
		return result;
	}
	
	/**
	 * Remove a child node from the children list
	 */
	protected void removeNode(DiagramElement super_elem, DiagramNode sub_elem) {
		// simple way to identify the node matching the element
		// we just removed is to run over the tree nodes
		if (this.hasChildList() == true) {
			Enumeration children = this.children();
			while (children.hasMoreElements()) {
				Object child = children.nextElement();
				if (child instanceof DiagramElementNode) {
					DiagramElementNode tnode = (DiagramElementNode)child;
					// Matching is by identity, and only the first matching node is removed.
					if (tnode.getElement() == sub_elem) {
						this.remove(tnode);
						break;
					}
				}
			}
			// also remove the link nodes attached to the removed element
			CardNode[] _nodes = findLinkNodes(sub_elem);
			if (_nodes != null) {
				for (int i = 0; i < _nodes.length; ++i) {
					this.remove(_nodes[i]);
				}
			}
		} else
			fireStructureChanged();
	}
	
	/**
	 * Retrieve the Diagram Element defined by this node
	 */
	public DiagramNode getDiagramNode() {
		return getElement();
	}

	/** The shape of the node, which owns the elements under it. */
	public DiagramNode getOwner() {
		return getElement();
	}

	public DiagramNode getElement() {
		return this.element;
	}
	
	/**
	 * Is this a leaf node?
	 */
	@Override
	public boolean isLeaf() {
		// the basic rule here is that a leaf is a node with no children
		// except that if the model item has subdiagrams, it should be
		// drawn as non-leaf even if there are no graphical children
		ModelElement3 model = this.element.getModelElement();
		if (model != null) {
			// A model element with subdiagrams stays expandable even when the diagram element has
			// no graphical children.
			return ((model.subDiagramCount() == 0) && (this.element.getChildCount() == 0));
		}
		// no model element here; return false if any
		// children have been defined
		if (this.element.getChildCount() > 0)
			return false;
		return true;
	}
	
	/**
	 * Unhooks the listeners attached to the element, its model element and
	 * the model element's attributes.
	 */
	@Override
	protected void release2() {
		if (this.getElement() != null) {
			this.getElement().removeListener(elementListener);
			if (this.getElement().getModelElement() != null) {
				ModelElement3 modelElem = this.getElement().getModelElement();
				modelElem.removePropertyChangeListener(modelListener);
				if ("ConstraintElement".equals(modelElem.getModelType())) {
					PackageElement2 cel = (PackageElement2)modelElem;
					if (cel.getSpecification() != null)
						cel.getSpecification().removePropertyChangeListener(modelListener);
				}
				if (modelElem instanceof ContainerElement) {
					ContainerElement container = (ContainerElement)modelElem;
					Iterator it = container.childIterator("Attribute");
					if (it != null) {
						while (it.hasNext()) {
							Object attrib = it.next();
							if (attrib instanceof AssociationEnd3)
								removeAttributeListener((AssociationEnd3)attrib);
						}
					}
				}
			}
		}
	}
	
	@Override
	public String getDisplayName2() {
		if (this.element.getModelElement() == null)
			return "No Model Element";
		else
			return getDisplayName();
	}
	
	/**
	 * Create the node for a subdiagram and add it to this node.
	 */
	private void addSubdiagram(Object sub, boolean addIt) {
		// this might get called before we've actually retrieved
		// the children list, so we need to protect.
		if (this.hasChildList()) {
			// A null group node from the factory is skipped silently.
			ModelTreeNode builtin = NodeFactory.getInstance().createGroupNode(sub, options);
			if (builtin != null) {
				// true is used for live additions so listeners are told; false is for bulk
				// loading.
				if (addIt == true)
					this.addChild(builtin);
				else
					this.attachChild(builtin);
			}
		} else
			fireStructureChanged();
	}
	
	private void removeSubdiagram(Object sub) {
		if (this.hasChildList()) {
			Enumeration children = this.children();
			while (children.hasMoreElements()) {
				// Every child whose user object matches is removed, not just the first, and the
				// enumeration is read while children are removed.
				ModelTreeNode child = (ModelTreeNode)children.nextElement();
				if (child.getUserObject() == sub)
					this.remove(child);
			}
		} else
			fireStructureChanged();
	}
	
	/**
	 * Load the child nodes for this diagram element: the accepted child
	 * elements on the diagram, their nested elements, and the subdiagrams
	 * of the underlying model item.
	 */
	@Override
	protected void loadChildren() {
		// Existing children are disposed first, so a reload never duplicates nodes.
		disposeChildren();
		initChildList();
		
		// load the children of the diagram
		Iterator childElems = this.element.getChildIterator();
		while (childElems.hasNext()) {
			DiagramElement sub_elem = (DiagramElement)childElems.next();
			if (acceptsElement(sub_elem)) {
				ModelTreeNode child = NodeFactory.getInstance().createNode(sub_elem, options);
				attachChild(child);
				
				// also attach the nested elements of a diagram node
				if (sub_elem instanceof DiagramNode) {
					DiagramNode _node = (DiagramNode)sub_elem;
					// Nested elements are attached as siblings at this level, not under their own
					// diagram node.
					Iterator others = _node.getNestedElements();
					while (others.hasNext()) {
						Object otherElem = others.next();
						ModelTreeNode _child = NodeFactory.getInstance().createNode(otherElem, options);
						if (_child != null)
							attachChild(_child);
					}
				}
			}
		}
		
		// load the children of the underlying model item.
		ModelElement3 model = this.element.getModelElement();
		if (model != null) {
			Iterator it = model.subDiagramIterator();
			if (it != null) {
				while (it.hasNext()) {
					Object sub_diagram = it.next();
					addSubdiagram(sub_diagram, false);
				}
			}
		}
		
		// Set last, so a failure part-way leaves the node marked as not loaded.
		childrenLoaded = true;
	}
	
	/**
	 * Adds a child node for the given link.
	 */
	@Override
	protected void addLink(Connector link) {
		if (this.hasChildList()) {
			ModelTreeNode child = NodeFactory.getInstance().createNode(link, options);
			if (child != null)
				this.addChild(child);
		} else
			fireStructureChanged();
	}
	
	
	/**
	 * Handles a property change forwarded by the model listener.
	 */
	void handlePropertyChange(PropertyChangeEvent evt) {
		if (evt.getPropertyName().equals(SUBDIAGRAM_ADDED_EVENT)) {
			this.addSubdiagram(evt.getNewValue(), true);
		} else if (evt.getPropertyName().equals(SUBDIAGRAM_REMOVED_EVENT)) {
			this.removeSubdiagram(evt.getOldValue());
		}
		// since the user might modify the name or nickname watch and
		// force the display of the tree to refresh.
		else if ("nickname".equals(evt.getPropertyName()) == true || "name".equals(evt.getPropertyName()) == true) {
			// A rename moves the node so sibling order follows the new name.
			if (options.getEnabled() == true)
				this.repositionInParent();
		} else if (this.element.getModelElement() != null) {
			ModelElement3 model = this.element.getModelElement();
			if ("ConstraintElement".equals(model.getModelType())) {
				if (options.getEnabled() == true) {
					if ("specification".equals(evt.getPropertyName())) {
						// need to watch the specification for changes too
						if (evt.getOldValue() instanceof ValueSpecification2) {
							((ValueSpecification2)evt.getOldValue()).removePropertyChangeListener(modelListener);
						}
						if (evt.getNewValue() instanceof ValueSpecification2) {
							((ValueSpecification2)evt.getNewValue()).addPropertyChangeListener(modelListener);
						}
					} else if ("value".equals(evt.getPropertyName())) {
						this.fireStructureChanged();
					}
				}
			} else if (model instanceof ContainerElement) {
				// add some listeners for these things
				if (options.getEnabled() == true) {
					String name = evt.getPropertyName();
					if ("childAdded".equals(name)) {
						Object child = evt.getNewValue();
						if (child instanceof AssociationEnd3) {
							// Fired before the listener is attached, so the refresh shows the new
							// attribute right away.
							this.fireStructureChanged();
							this.addAttributeListener((AssociationEnd3)child);
						}
					} else if ("childRemoved".equals(name)) {
						Object child = evt.getOldValue();
						if (child instanceof AssociationEnd3) {
							this.fireStructureChanged();
							this.removeAttributeListener((AssociationEnd3)child);
						}
					}
				}
			}
		}
	}
	
	private void addAttributeListener(AssociationEnd3 target) {
		target.addPropertyChangeListener(this.populateChildren());
	}
	
	private void removeAttributeListener(AssociationEnd3 target) {
		target.removePropertyChangeListener(this.attributeListener);
	}
	
	/**
	 * Creates the shared listener lazily; removeAttributeListener relies on this one instance so
	 * add and remove match.
	 */
	private PropertyChangeListener populateChildren() {
		if (attributeListener == null)
			attributeListener = new NameChangeListener(this);
		return this.attributeListener;
	}
	
	protected void repositionInParent() {
		// Tree changes must happen on the event dispatch thread; other threads block until the
		// same work has run there.
		if (SwingUtilities.isEventDispatchThread() != true) {
			try {
				SwingUtilities.invokeAndWait(new RefreshTask(this));
			} catch (Exception ex) {
				Logger.error(ex);
			}
			return;
		}
		this.fireStructureChanged();
		ModelTreeNode parent = (ModelTreeNode)this.getParent();
		if (parent != null && parent.hasChildList()) {
			ArrayList reloadNodes = null;
			// stage I - drop the link nodes from the tree
			Connector[] links = element.getConnectors();
			if (links != null) {
				reloadNodes = new ArrayList();
				for (int i = 0; i < links.length; ++i) {
					ModelTreeNode child;
					// This can load the parent's children as a side effect, which is why
					// hasChildList is checked first.
					child = parent.findOrLoadChild(links[i]);
					if (child != null) {
						parent.detachChild(child, false);
						reloadNodes.add(child);
					}
				}
			}
			// stage II - remove me from the tree structure
			parent.detachChild(this, false);
			// stage III - add ME to the proper place.
			parent.attachChild(this);
			parent.fireChildAdded(this);
			
			// stage IV - add the link nodes back in
			if (reloadNodes != null && reloadNodes.size() > 0) {
				for (int i = 0; i < reloadNodes.size(); ++i) {
					ModelTreeNode child = (ModelTreeNode)reloadNodes.get(i);
					parent.attachChild(child);
					parent.fireChildAdded(child);
				}
			}
		}
	}
	
	
	/**
	 * Get the default text label for this node. By default, this is the name of
	 * the underlying element and item type.
	 */
	@Override
	public String getDefaultLabel() {
		ModelElement3 icon = this.element.getModelElement();
		StringBuffer label = new StringBuffer();
		if (icon != null) {
			label.append(icon.getName());
			label.append(" : ");
			label.append(LanguageManager.getInstance().translate(IconProvider.getInstance().getTypeName(icon.getModelType())));
		} else {
			label.append("No Model Element");
		}
		return label.toString();
	}
	
	public String getDisplayName() {
		String displayName = "error";
		if (element.getModelElement() != null) {
			displayName = element.getModelElement().getNickname();
			ModelElement3 icon = element.getModelElement();
			if ("BPDataObject".equals(icon.getModelType())) {
				// These casts assume that the model type string matches the concrete shape class;
				// a mismatch throws ClassCastException.
				DataObjectNode dataElem = (DataObjectNode)element;
				NamedElement nameElem = dataElem.getDataType();
				if (nameElem != null) {
					displayName = displayName + " [" + nameElem.getName() + "]";
				}
			} else if ("BPDataInput".equals(icon.getModelType())) {
				DataInputNode dataElem = (DataInputNode)element;
				NamedElement nameElem = dataElem.getDataType();
				if (nameElem != null) {
					displayName = displayName + " [" + nameElem.getName() + "]";
				}
			} else if ("BPDataOutput".equals(icon.getModelType())) {
				DataOutputNode dataElem = (DataOutputNode)element;
				NamedElement nameElem = dataElem.getDataType();
				if (nameElem != null) {
					displayName = displayName + " [" + nameElem.getName() + "]";
				}
			} else if ("Qualifier".equals(icon.getModelType())) {
				if (icon instanceof ContainerElement) {
					displayName = ((ContainerElement)icon).getQualifierName();
				} else
					displayName = IconProvider.getInstance().getTypeName("Qualifier");
			} else {
				displayName = ElementLabels.describe(icon);
			}
		}
		else if (element instanceof PathUtil) {
			ModelElement3 temp = element.getModelElement();
			if (temp != null) {
				displayName = temp.getNickname();
			}
		}
		else if (element instanceof NoteShape) {
			NoteShape noteShape = (NoteShape)element;
			String noteText = noteShape.getNoteText();
			// Long note text is cut to its first 10 characters plus "...", so a 25-character note
			// shows as 10 characters and the ellipsis.
			if (noteText != null  && noteText.length() > 10) {
				 noteText = noteText.substring(0, 10);
				 noteText = noteText + "...";
			}
			displayName = noteText ;
		}
		// Lost and Found Message End
		else if(("LostFoundMessageEnd").equals(element.getShapeKind())) {
			displayName = "";
		}
		//Diagram Info Shape
		else if (element instanceof DocumentShape) {
			displayName = LanguageManager.getInstance().translate("Diagram Info Shape");
		}    
		else if (element instanceof LabelShape) {
		    LabelShape lblshp = (LabelShape)element;
		    displayName = lblshp.getText();				   
		}
	    
		else if (element.isDetached()) {
			String text = element.getText();
			if (text != null) {
				displayName = text + "(Detached)";
			}
			else {
				displayName = "(Detached)";
			}
		}
		else
			displayName = "No Model Element";
		return displayName;
	}
	
	public Icon getIcon(boolean force) {
		return icon;
	}
	
	/// PRIVATE classes used to implement properties and events used
	/// by the node, but not part of the API into the node
	private ChildrenListenerType elementListener;
	private PropertyChangeListener modelListener;
	private PropertyChangeListener attributeListener;
	
	{
		elementListener = new ElementChangeAdapter(this);
		modelListener = new ModelPropertyForwarder(this);
	}
}
