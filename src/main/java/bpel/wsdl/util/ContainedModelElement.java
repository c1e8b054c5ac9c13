/*
 * Wraps one model element together with the repository that holds it, and at construction records
 * the elements reachable from it through children, child-filter collections and element-valued
 * properties. attachToParent puts the element under the repository's WSDL container when its
 * parent is not a schema-type element. addUnlistedChildren, reached through refreshChildren or
 * resyncChildren as well, recollects the reachable set and deletes elements that dropped out of
 * it. It deletes one only when isMovable finds nothing outside the dropped set still holding it.
 * The construction-time list is the baseline for that comparison.
 */
package bpel.wsdl.util;

import java.util.ArrayList;
import java.util.Iterator;

import app.model.ModelElementCollection;
import app.model.ModelProperty;
import app.model.ModelReference;

public class ContainedModelElement extends WsdlModelUtils implements SchemaNames
{
	private app.model.ModelRepository2 container;
	private app.model.ModelElement3 element;
	private String name;
	/**
	 * Reachable-element list from collectElements; in this class only initialize sets it, and
	 * addUnlistedChildren compares a fresh collection against it.
	 */
	private ArrayList children;

	public ContainedModelElement(app.model.ModelRepository2 container, app.model.ModelElement3 element)
	{
		this(container, element, null);
		return;
	}

	public ContainedModelElement(app.model.ModelRepository2 container, app.model.ModelElement3 element, String name)
	{
		initialize(container, element, name);
		return;
	}

	/**
	 * The child list records the element's reachable set as it is now, so anything missing from a
	 * later collection counts as removed since this call.
	 */
	protected void initialize(app.model.ModelRepository2 container, app.model.ModelElement3 element, String name)
	{
		mergeWsdlContainers(container);
		setElement(element);
		setName(name);
		setChildren(collectElements(element));
		return;
	}

	protected void mergeWsdlContainers(app.model.ModelRepository2 container)
	{
		this.container = container;
		return;
	}

	public app.model.ModelRepository2 getContainer()
	{
		return this.container;
	}

	protected void setElement(app.model.ModelElement3 element)
	{
		this.element = element;
	}

	public app.model.ModelElement3 getElement()
	{
		return this.element;
	}

	protected void setName(String name)
	{
		this.name = name;
		return;
	}

	public String getName()
	{
		return this.name;
	}

	protected void setChildren(ArrayList children)
	{
		this.children = children;
	}

	protected ArrayList getChildren()
	{
		return this.children;
	}

	/**
	 * Attaches the element to the WSDL container unless its parent is already a contained model type.
	 * 
	 */
	public void attachToParent()
	{
		app.model.ModelRepository2 container = getContainer();
		app.model.ModelElement3 element = getElement();
		// A null parent, or a parent whose model type is neither in allSchemaElementNames nor
		// ValueSpecification, sends the element to the WSDL container; otherwise it stays where it
		// is.
		app.model.ModelParent currentParent = element.getParent();
		if( currentParent == null || !isContainedType(currentParent) ) {
			getWsdlContainer(container).addChild(element);
		}
		return;
	}

	/**
	 * Deletes the previously collected elements that are no longer reachable from the element,
	 * as long as nothing outside them still refers to them and they are not XML schema types.
	 * 
	 */
	public void addUnlistedChildren()
	{
		app.model.ModelRepository2 container = getContainer();
		app.model.ModelElement3 element = getElement();
		ArrayList previousChildren = getChildren();
		ArrayList currentChildren = collectElements(element);
		// List-based set difference: the snapshot entries the fresh collection no longer holds.
		// Example: snapshot [A, B, C] and fresh [A, C] leave [B].
		ArrayList removedChildren = new ArrayList();
		removedChildren.addAll(previousChildren);
		removedChildren.removeAll(currentChildren);
		app.model.ModelElement3 removedChildrenArray[] = new app.model.ModelElement3[removedChildren.size()];
		removedChildren.toArray(removedChildrenArray);
		for( int i = 0; i < removedChildrenArray.length; i++ ) {
			// Each candidate gets a new copy of the whole removed set, because isMovable adds to
			// it while checking, and that must not let a later candidate pass. A candidate whose
			// parent is outside the set is kept: B with parent A stays, since A is still reachable
			// and so not in the set.
			ArrayList canMove = new ArrayList();
			canMove.addAll(removedChildren);
			if( !isMovable(removedChildrenArray[i], canMove, new ArrayList()) ) {
				continue;
			}
			// Schema types are never deleted here, even when movable.
			if( isXmlSchemaType(removedChildrenArray[i]) ) {
				continue;
			}
			deleteElement(container, removedChildrenArray[i]);
		}
		return;
	}

	/**
	 * Runs the same pass as addUnlistedChildren; the snapshot is not retaken, so repeated calls
	 * still compare against the construction-time list.
	 */
	public void refreshChildren()
	{
		addUnlistedChildren();
		return;
	}

	public void resyncChildren()
	{
		addUnlistedChildren();
		return;
	}

	/**
	 * Compares the model type with isSameString against each name in allSchemaElementNames, then
	 * against ValueSpecification.
	 */
	private boolean isContainedType(app.model.ModelElement3 element)
	{
		String type = element.getModelType();
		for( int i = 0; i < allSchemaElementNames.length; i++ ) {
			if( isSameString(allSchemaElementNames[i], type) ) {
				return true;
			}
		}
		if( isSameString("ValueSpecification", type) ) {
			return true;
		}
		return false;
	}

	/**
	 * Returns the element first, then its children's and child-filter items' recursive lists
	 * merged back to front, so a child's descendants land before the child itself. Elements held
	 * by property references are added as they are, with no recursion. Duplicates are skipped. A
	 * non-contained element yields an empty list, which also ends recursion into non-schema
	 * branches.
	 */
	private ArrayList collectElements(app.model.ModelElement3 element)
	{
		ArrayList toProcess = new ArrayList();

		if( !isContainedType(element) ) {
			return toProcess;
		}

		if( !toProcess.contains(element) ) {
			toProcess.add(element);
		}

		app.model.ModelElement3 elementChildren[] = element.toChildrenArray();
		if( elementChildren != null ) {
			for( int i = 0; i < elementChildren.length; i++ ) {
				ArrayList currentProcess = collectElements(elementChildren[i]);
				for( int j = currentProcess.size() - 1; j >= 0; j-- ) {
					app.model.ModelElement3 processItem = (app.model.ModelElement3) currentProcess.get(j);
					if( !toProcess.contains(processItem) ) {
						toProcess.add(processItem);
					}
				}
			}
		}

		Iterator properties = element.modelPropertyIterator();
		if( properties != null ) {
			while( properties.hasNext() ) {
				ModelProperty property = (ModelProperty) properties.next();
				// Composite and stereotype properties contribute nothing; the first matching
				// branch wins, so branch order decides how a property is treated.
				if( property instanceof app.model.CompositeModelProperty ) {
					// Nothing to do..
				} else if( property instanceof app.model.StereotypeProperty ) {
					// Nothing to do..
				} else if( property instanceof app.model.CompositeModelProperty2 ) {
					// Nothing to do..
				} else if( property instanceof app.model.ChildFilter ) {
					ModelElementCollection collection = ((app.model.ChildFilter) property).getValue();
					if( collection != null ) {
						app.model.ModelElement3 items[] = collection.toMetaModelElementArray();
						if( items != null ) {
							for( int i = 0; i < items.length; i++ ) {
								ArrayList currentProcess = collectElements(items[i]);
								for( int j = currentProcess.size() - 1; j >= 0; j-- ) {
									app.model.ModelElement3 processItem = (app.model.ModelElement3) currentProcess.get(j);
									if( !toProcess.contains(processItem) ) {
										toProcess.add(processItem);
									}
								}
							}
						}
					}
				} else if( property instanceof app.model.ModelPropertyReference ) {
					Object obj = ((app.model.ModelPropertyReference ) property).getValueAsObject();
					if( obj instanceof app.model.ModelElement3 ) {
						app.model.ModelElement3 item = (app.model.ModelElement3) obj;
						if( !toProcess.contains(item) ) {
							toProcess.add(item);
						}
					}
				} else if( (Object) property instanceof app.model.ModelProperty2 ) {
					Object obj = ((app.model.ModelProperty2 ) (Object) property).getValueAsObject();
					if( obj instanceof app.model.ModelElement3 ) {
						app.model.ModelElement3 item = (app.model.ModelElement3) obj;
						if( !toProcess.contains(item) ) {
							toProcess.add(item);
						}
					}
				}
			}
		}

		return toProcess;
	}

	/**
	 * Decides whether element can go together with the set in movable. It adds element to movable
	 * first, so its children pass the parent check when recursed into. It fails when the parent,
	 * or the owner or parent behind a blocking kind of referring link, is outside the set. Visited
	 * elements and XML schema types count as movable, which also stops cycles. movable grows as a
	 * side effect.
	 */
	private boolean isMovable(app.model.ModelElement3 element, ArrayList movable, ArrayList processedElements)
	{
		if( processedElements.contains(element) ) {
			return true;
		}
		processedElements.add(element);
		if( isXmlSchemaType(element) ) {
			return true;
		}
		if( !movable.contains(element) ) {
			movable.add(element);
		}
		app.model.ModelParent elementParent = element.getParent();
		if( elementParent != null ) {
			if( !movable.contains(elementParent) ) {
				return false;
			}
		}
		Iterator iterator = element.referencedByIterator();
		if( iterator != null ) {
			while( iterator.hasNext() ) {
				ModelReference link = ((ModelReference) iterator.next());
				// Constraint links, reference links, composite and stereotype properties never
				// block removal.
				if( (Object) link instanceof app.link.ConstraintLink ) {
					// Nothing to do..
				} else if( (Object) link instanceof v.cfm.ReferenceLink ) {
					// Nothing to do..
				} else if( (Object) link instanceof app.model.CompositeModelProperty ) {
					// Nothing to do..
				} else if( (Object) link instanceof app.model.StereotypeProperty ) {
					// Nothing to do..
				} else if( (Object) link instanceof app.model.CompositeModelProperty2 ) {
					// Nothing to do..
				} else if( (Object) link instanceof app.model.ChildFilter ) {
					app.model.ModelPropertyOwner owner = ((app.model.ChildFilter) (Object) link).getModelPropertyOwner();
					if( owner != null ) {
						if( !movable.contains(owner) ) {
							return false;
						}
					}
				} else if( (Object) link instanceof app.links.DependencyLink ) {
					app.model.ModelElement3 parent = ((app.links.DependencyLink ) (Object) link).getParentElement();
					if( parent != null ) {
						if( !movable.contains(parent) ) {
							return false;
						}
					}
				} else if( (Object) link instanceof app.model.ModelPropertyReference ) {
					app.model.ModelPropertyOwner owner = ((app.model.ModelPropertyReference) (Object) link).getModelPropertyOwner();
					if( owner != null ) {
						if( !movable.contains(owner) ) {
							return false;
						}
					}
				} else if( (Object) link instanceof app.project.ElementLink ) {
					app.model.ModelElement3 parent = ((app.project.ElementLink) (Object) link).getOwnerElement();
					if( parent != null ) {
						if( !movable.contains(parent) ) {
							return false;
						}
					}
				} else if( (Object) link instanceof app.model.ModelProperty2 ) {
					app.model.ModelPropertyOwner owner = ((app.model.ModelProperty2) (Object) link).getModelPropertyOwner();
					if( owner != null ) {
						if( !movable.contains(owner) ) {
							return false;
						}
					}
				}
			}
		}
		iterator = element.childIterator();
		if( iterator != null ) {
			while( iterator.hasNext() ) {
				app.model.ModelElement3 child = (app.model.ModelElement3) iterator.next();
				if( !isMovable(child, movable, processedElements) ) {
					return false;
				}
			}
		}
		return true;
	}


}
