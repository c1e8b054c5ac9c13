/*
 * Builds, for one changed model property, a tree of edit actions that reverts that property
 * together with the properties that must change along with it. The constructor first registers the
 * property in a tracking collection that the whole recursion shares. It then runs a chain of rule
 * blocks, keyed mostly on the property's name, that find related properties and wrap a nested
 * ElementNode or another action in a CompositeEditAction labeled with this property's qualified
 * name. Most rules check the shared collection before recursing, so a property reachable along
 * several paths gets one node and cycles end. execute() captures the property's current state and
 * writes its recorded old value back; undo() restores what execute() captured.
 */
package app.undo2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

import app.checkin.serial.RelationshipChecker;
import app.model.merge.ProjectDocument;
import app.util.Logger;
import app.checkin.ChangeEntry;
import app.checkin.DiagramElementSet;
import app.checkin.ModelElement2;
import app.checkin.ModelProperty;
import app.checkin.PropertyList;

/**
 * execute() and undo() shown here act only on this node's own property; the related actions are
 * only handed to addChildren in the constructor.
 */
public class ElementNode extends EditAction {
	
	/**
	 * The property this node reverts; it is also the first entry this node puts into the shared
	 * tracking collection.
	 */
	private ModelProperty property;
	/**
	 * Filled by execute() and read by undo(): oldValue, oldIsSet and oldCount hold the state
	 * before execute() ran, while oldOwner, oldSet and oldIndex hold what execute() wrote.
	 * oldCount keeps getIndex() and oldIndex keeps getCount().
	 */
	private Object oldValue;
	private boolean oldIsSet;
	private Object oldOwner;
	private boolean oldSet;
	private int oldCount;
	private int oldIndex;
	
	/**
	 * Recurses into related properties and starts a fresh tracking list.
	 */
	public ElementNode(ModelProperty prop) {
		this(prop, true, new ArrayList());
	}
	
	/**
	 * Starts a fresh tracking list; recurse is tested directly only by the metaModelElement rule
	 * and is passed on to each nested node.
	 */
	public ElementNode(ModelProperty prop, boolean recurse) {
		this(prop, recurse, new ArrayList());
	}
	
	/**
	 * alreadyAdded is shared by the whole tree and mutated. It may hold properties, change entries
	 * and documents, and each nested node adds its own property on entry. Passing the same
	 * collection to siblings therefore keeps them from building the same node twice.
	 */
	public ElementNode(ModelProperty prop, boolean recurse, Collection alreadyAdded) {
		super(prop.qualifiedName());
		property = prop;
		// Registering before any recursion is what stops cycles: if a rule below leads back to
		// this property, its contains check sees it and skips it.
		alreadyAdded.add(property);
		
		// A meta-model link of a kind 'c' element qualifies when that element's parent has pending
		// action 'M'. In that case a MoveCommand for the parent is added first, ahead of every
		// other child.
		if (recurse && "metaModelElement".equals(prop.getName())) {
			ModelElement2 metaClass = prop.getConnector();
			if (metaClass != null && metaClass.getKind() == 'c') {
				ModelElement2 parentMetaClass = metaClass.getParentElement();
				if (parentMetaClass != null && parentMetaClass.getPendingAction() == 'M') {
					this.addChildren(new CompositeEditAction[] {
						new CompositeEditAction(new MoveCommand(parentMetaClass, false), prop.qualifiedName())});
				}
			}
		}
		
		// Child properties come first. Each untracked child becomes a nested node, built in array
		// order, so earlier siblings register their whole subtrees before later ones are checked.
		ModelProperty[] childProps = property.getChildList().getArray();
		if (childProps != null) {
			ArrayList subList = new ArrayList();
			for (ModelProperty subProp : childProps) {
				if (alreadyAdded.contains(subProp)) {
					// An already tracked child is skipped; later siblings and the related, point,
					// caption, pool, table and other sections below are still added.
					continue;
				}
			
				subList.add(new CompositeEditAction(new ElementNode(subProp, recurse, alreadyAdded), prop.qualifiedName()));
			}
			addChildren((CompositeEditAction[]) subList.toArray(new CompositeEditAction[subList.size()]));
		}
		
		// The related property is added without a contains check; its own constructor registers
		// it.
		ModelProperty relatedProp = property.getRelatedProperty();
		if (relatedProp != null) {
			addChildren(new CompositeEditAction[] {new CompositeEditAction(new ElementNode(relatedProp, recurse, alreadyAdded), prop.qualifiedName())});
		}
		
		// A '_points' property of a kind 'c' link gathers up to ten candidates: the x and y of the
		// mirror and owner elements, plus the link's own x, y, width and height. findByName misses
		// give nulls, which the loop skips.
		if ("_points".equals(property.getName())) {
			ModelElement2 link = property.getConnector();
			if (link != null && link.getKind() == 'c') {
				ArrayList pointProps = new ArrayList();
				ModelElement2 element = link.getMirror();
				if (element != null) {
					pointProps.add(element.getPropertyList().findByName("x"));
					pointProps.add(element.getPropertyList().findByName("y"));
				}
				element = link.getOwner();
				if (element != null) {
					pointProps.add(element.getPropertyList().findByName("x"));
					pointProps.add(element.getPropertyList().findByName("y"));
				}
				pointProps.add(link.getPropertyList().findByName("x"));
				pointProps.add(link.getPropertyList().findByName("y"));
				pointProps.add(link.getPropertyList().findByName("width"));
				pointProps.add(link.getPropertyList().findByName("height"));
				
				ArrayList pointList = new ArrayList();
				int size = pointProps.size();
				for (int i = 0; i < size; i++) {
					ModelProperty nextProp = (ModelProperty) pointProps.get(i);
					// Only untracked, unindexed candidates become children.
					if (nextProp != null	&& !alreadyAdded.contains(nextProp)) {
						if (nextProp.isUnindexed()) {
							pointList.add(new CompositeEditAction(new ElementNode(nextProp, recurse, alreadyAdded), prop.qualifiedName()));
						}
					}
				}
				if (!pointList.isEmpty()) {
					addChildren((CompositeEditAction[]) pointList.toArray(new CompositeEditAction[pointList.size()]));
				}
			}
		}
		
		// Moving a kind 'c' element by x or y pulls in the '_points' of every related and
		// dependent link, the partner coordinate, and the caption's x and y, so the move reverts
		// as a whole.
		if ("x".equals(property.getName()) 
			|| "y".equals(property.getName())) {
			ModelElement2 element = property.getConnector();
			if (element != null && element.getKind() == 'c') {
				ArrayList pointProps = new ArrayList();
				ModelElement2[] links = element.getRelatedElements();
				if (links != null) {
					for (ModelElement2 link : links) {
						pointProps.add(link.getPropertyList().findByName("_points"));
					}
				}

				links = element.getDependents();
				if (links != null) {
					for (ModelElement2 link : links) {
						pointProps.add(link.getPropertyList().findByName("_points"));
					}
				}
				
				ArrayList pointList = new ArrayList();
				
				try {
					// Picks the partner coordinate: for 'x' the sibling 'y' is added, and for 'y'
					// the sibling 'x'.
					String attName = "x".equals(property.getName()) ? "y" : "x";
					ModelProperty pointProp = element.getPropertyList().findByName(attName);
					if (pointProp != null) {
						pointProps.add(pointProp);
					}
					
					ModelProperty captionProp = element.getPropertyList().findByName("_captionUIModel");
					if (captionProp != null) {
						pointProp = captionProp.findSubProperty("x");
						if (pointProp != null) {
							pointProps.add(pointProp);
						}
						pointProp = captionProp.findSubProperty("y");
						if (pointProp != null) {
							pointProps.add(pointProp);
						}
					}
				} catch (Exception e) {
					// A failure here drops only the partner coordinate and caption candidates; the
					// link points already gathered are still processed below.
					Logger.logError(e);
				}
				
				int size = pointProps.size();
				for (int i = 0; i < size; i++) {
					ModelProperty nextProp = (ModelProperty) pointProps.get(i);
					if (nextProp == null) continue;
					
					if (!alreadyAdded.contains(nextProp)) {
						// Candidates whose kind or marker is 'N' are left out. This differs from
						// the '_points' rule, which filters on isUnindexed instead.
						if (nextProp.getKind() != 'N' && nextProp.getMarker() != 'N') {
							pointList.add(new CompositeEditAction(new ElementNode(nextProp, recurse, alreadyAdded), prop.qualifiedName()));
						}
					}
				}
				
				if (!pointList.isEmpty()) {
					addChildren((CompositeEditAction[]) pointList.toArray(new CompositeEditAction[pointList.size()]));
				}
			}
		}
		
		// Caption coordinates and placement, and bounds of related combined fragments
		try {
			// Stays null unless a rule below fills it, and the final loop runs only on a non-empty
			// list.
			List subProps = null;
			
			if ("x".equals(property.getName())
					|| "y".equals(property.getName())) {
				// An x or y sitting under a '_captionUIModel' property links back to the owning
				// element's own x, y and '0cpPlct'.
				ModelProperty captionProp = prop.getParent();
				if (captionProp != null) {
					if ("_captionUIModel".equals(captionProp.getName())) {
						ModelElement2 element = captionProp.getConnector();
						if (element != null && element.getKind() == 'c') {
							PropertyList pl = element.getPropertyList();
							
							if (subProps == null) {
								subProps = new ArrayList();
							}
							subProps.add(pl.findByName("x"));
							subProps.add(pl.findByName("y"));
							subProps.add(pl.findByName("0cpPlct"));
						}
					}
				}
			}
			
			// The reverse direction: '0cpPlct' pulls in the caption's x, y, width and height.
			// addNamedChild keeps only those that are unindexed or need an update.
			if ("0cpPlct".equals(property.getName())) {
				ModelElement2 element = this.property.getConnector();
				if (element != null && element.getKind() == 'c') {
					ModelProperty captionProp = element.getPropertyList().findByName("_captionUIModel");
					if (captionProp != null) {
						if (subProps == null) {
							subProps = new ArrayList();
						}
						
						this.addNamedChild(captionProp, "x", subProps);
						this.addNamedChild(captionProp, "y", subProps);
						this.addNamedChild(captionProp, "width", subProps);
						this.addNamedChild(captionProp, "height", subProps);
					}
				}
			}
			
			// The four bound names; they serve both as the trigger for the combined fragment rule
			// and as the names read from each matching node.
			List combTypes = new ArrayList();
			combTypes.add("x");
			combTypes.add("y");
			combTypes.add("width");
			combTypes.add("height");
			
			// This rule handles a bound of a CombinedFragment or InteractionOperand. The fragment
			// is the element itself, or an operand's primary target. The same four bounds are then
			// gathered from each node of the diagram's set that is the fragment or one of its
			// owned elements.
			if (combTypes.contains(property.getName())) {
				ModelElement2 element = property.getConnector();
				if (element != null && (
					"CombinedFragment".equals(element.getTypeNameOrDefault())
					|| "InteractionOperand".equals(element.getTypeNameOrDefault()))) {
					ModelElement2 diagram = element.getDerivedFrom();
					
					if (diagram != null) {
						DiagramElementSet des = diagram.getOrCreateRelatedC(false);
						if (des != null) {
							ModelElement2[] graphs = des.getNodes();
							if (graphs != null) {
								subProps = new ArrayList();
								
								ModelElement2 combFragment = null;
								
								// find combined fragment link
								if ("CombinedFragment".equals(element.getTypeNameOrDefault())) {
									combFragment = element;
								} else if ("InteractionOperand".equals(element.getTypeNameOrDefault())) {
									combFragment = element.getPrimaryTarget();
								}
								
								if (combFragment != null) {
									// A HashSet keeps the membership test per diagram node
									// constant time.
									Collection dependents = new HashSet();
									dependents.add(combFragment);
									
									ModelElement2[] links = combFragment.getOwnedArray();
									if (links != null) {
										dependents.addAll(Arrays.asList(links));
									}
									
									int size = graphs.length;
									for (int i = 0; i < size; i++) {
										ModelElement2 graph = graphs[i];
										if (!dependents.contains(graph)) {
											continue;
										}
										
										int typeCount = combTypes.size();
										for (int j = 0; j < typeCount; j++) {
											String atName = (String) combTypes.get(j);
											ModelProperty grProp = graph.getPropertyList().findByName(atName);
											// The identity test skips this node's own property;
											// the tracking check below skips the others already
											// handled.
											if (grProp != null && grProp != this.property) {
												subProps.add(grProp);
											}
										}
									}
								}
							}
						}
					}
				}
			}
			
			if (subProps != null && !subProps.isEmpty()) {
				ArrayList subList = new ArrayList();
				int subSize = subProps.size();
				for (int j = 0; j < subSize; j++) {
					ModelProperty subProp = (ModelProperty) subProps.get(j);
					// Null entries come from findByName misses in the caption branch.
					if (subProp == null) continue;
				
					if (!alreadyAdded.contains(subProp)) {
						if (subProp.getKind() != 'N' && subProp.getMarker() != 'N') {
							subList.add(new CompositeEditAction(new ElementNode(subProp, recurse, alreadyAdded), prop.qualifiedName()));
						}
					}
				}
				
				if (!subList.isEmpty()) {
					addChildren((CompositeEditAction[]) subList.toArray(new CompositeEditAction[subList.size()]));
				}
			}
		} catch (Exception e) {
			Logger.logError(e);
		}
		
		// Contents of a pool, or the pool containing the lane of a moved element
		try {
			List subProps = new ArrayList();
	
			if ("ContainedDiagramElements".equals(prop.getName())) {
				ModelElement2 element = prop.getConnector();
				if (element != null && "BPPool".equals(element.getTypeNameOrDefault())
					&& element.getKind() == 'c') {
					
					ArrayList kids = new ArrayList();
					ModelElement2[] annotations = element.getAnnotations();
					if (annotations != null) {
						for (ModelElement2 kid : annotations) {
							kids.add(kid);
							
							ModelElement2[] grKids = kid.getAnnotations();
							if (grKids != null) {
								for (ModelElement2 grKid : grKids) {
									kids.add(grKid);
								}
							}
						}
					}
					
					if (kids != null && !kids.isEmpty()) {
						// retrieve 'x' and 'y' properties of nodes
						int kidSize = kids.size();
						for (int j = 0; j < kidSize; j++) {
							ModelElement2 kid = (ModelElement2) kids.get(j);
							ModelProperty kidProp = kid.getPropertyList().findByName("x");
							if (kidProp != null) {
								subProps.add(kidProp);
							}
							
							kidProp = kid.getPropertyList().findByName("y");
							if (kidProp != null) {
								subProps.add(kidProp);
							}
						}
					}
				}
			} else if ("x".equals(property.getName())
					|| "y".equals(property.getName())) {
				ModelElement2 element = prop.getConnector();
				if (element != null) {
					ModelElement2 parent = element.getOwnerRef();
					if (parent != null && "BPLane".equals(parent.getTypeNameOrDefault())) {
						ModelElement2 grParent = parent.getOwnerRef();
						if (grParent != null && "BPPool".equals(grParent.getTypeNameOrDefault())) {
							ModelProperty grProp = grParent.getPropertyList().findByName("ContainedDiagramElements");
							if (grProp != null) {
								subProps.add(grProp);
							}
						}
					}
				}
			}
			
			ArrayList subList = new ArrayList();
			int subSize = subProps.size();
			for (int j = 0; j < subSize; j++) {
				ModelProperty subProp = (ModelProperty) subProps.get(j);
				if (subProp == null) continue;
			
				// Only untracked, unindexed properties are added; missing x or y values were
				// already dropped when gathered.
				if (!alreadyAdded.contains(subProp)
					&& subProp.isUnindexed()) {
					subList.add(new CompositeEditAction(new ElementNode(subProp, recurse, alreadyAdded), prop.qualifiedName()));
				}
			}
			if (!subList.isEmpty()) {
				addChildren((CompositeEditAction[]) subList.toArray(new CompositeEditAction[subList.size()]));
			}
		} catch (Exception e) {
			Logger.logError(e);
		}
		
		// Contained elements of the referenced parent
		try {
			// A '_parent' link on a kind 'c' element pulls in the 'ContainedDiagramElements' of
			// the element it references, with no contains check.
			if ("_parent".equals(property.getName())) {
				if (property.getConnector() != null 
					&& property.getConnector().getKind() == 'c') {
					ModelElement2 parent = property.getElementRef();
					if (parent != null) {
						PropertyList pl = parent.getPropertyList();
						ModelProperty prop2 = pl.findByName("ContainedDiagramElements");
						if (prop2 != null) {
							this.addChildren(new CompositeEditAction[] {new CompositeEditAction(new ElementNode(prop2, recurse, alreadyAdded), prop.qualifiedName())});
						}
					}
				}
			}
		} catch (Exception e) {
			Logger.logError(e);
		}
		
		// New table columns, changed rows and their cells
		try {
			// Columns of a 'UITable': new columns in group 'A' and new rows in group 'A' or 'D'
			// each get a ContainerChange. Every unindexed cell property of every row, changed or
			// not, gets a nested node.
			if ("columns".equals(prop.getName())) {
				ArrayList contribs = null;
				
				ModelElement2 element = prop.getConnector();
				if (element != null && "UITable".equals(element.getTypeNameOrDefault())) {
					ModelElement2[] columns = prop.getConnectors();
					if (columns != null) {
						contribs = new ArrayList();
						
						int length = columns.length;
						for (int i = 0; i < length; i++) {
							ModelElement2 column = columns[i];
							if ("UITableColumn".equals(column.getTypeNameOrDefault())) {
								boolean include = false;
								
								if (column.isNew() && column.getGroup() == 'A') {
									include = true;
								}
								
								if (include) {
									contribs.add(new CompositeEditAction(new ContainerChange(column), prop.qualifiedName()));
								}
								
								ModelProperty rowProp = column.getPropertyList().findByName("rows");
								if (rowProp != null) {
									ModelElement2[] rows = rowProp.getConnectors();
									if (rows != null) {
										boolean rowChanged = false;
										
										int rowLength = rows.length;
										for (int j = 0; j < rowLength; j++) {
											ModelElement2 row = rows[j];
											include = false;
											
											if (row.isNew() && (row.getGroup() == 'A' 
												|| row.getGroup() == 'D')) {
												include = true;
											}
											
											if (include) {
												rowChanged = true;
												contribs.add(new CompositeEditAction(new ContainerChange(row), prop.qualifiedName()));
											}
											
											ModelProperty[] cellProps = row.getPropertyList().getArray();
											if (cellProps != null) {
												for (ModelProperty cellProp : cellProps) {
													if (cellProp.isUnindexed()) {
														contribs.add(new CompositeEditAction(new ElementNode(cellProp, recurse, alreadyAdded), prop.qualifiedName()));
													}
												}
											}
										}
										
										// The column's 'rows' property is added only when at least
										// one of its rows was included, and only if it is
										// unindexed.
										if (rowChanged && rowProp.isUnindexed()) {
											contribs.add(new CompositeEditAction(new ElementNode(rowProp, recurse, alreadyAdded), prop.qualifiedName()));
										}
									}
								}
							}
						}
					}
				}

				if (contribs != null && !contribs.isEmpty()) {
					addChildren((CompositeEditAction[]) contribs.toArray(new CompositeEditAction[contribs.size()]));
				}
			}
		} catch (Exception e) {
			Logger.logError(e);
		}
		
		// Rendered document, or else the other of the two documentation properties
		try {
			// Documentation exists in two forms. A renderer document that is present and untracked
			// is reverted through its merge resolver. Otherwise the other of 'documentation' and
			// 'documentation_plain' is added.
			if ("documentation".equals(prop.getName())
				|| "documentation_plain".equals(prop.getName())) {
				ProjectDocument doc = prop.getRenderer();
				if (doc != null && !alreadyAdded.contains(doc)) {
					this.addChildren(new CompositeEditAction[] {
						new CompositeEditAction(doc.createMergeResolver(true, alreadyAdded), prop.qualifiedName())});
				} else {
					ModelElement2 docElement = prop.getConnector();
					if (docElement != null) {
						ModelProperty prop2 = null;
						if ("documentation".equals(prop.getName())) {
							prop2 = docElement.getPropertyList().findByName("documentation_plain");
						} else {
							prop2 = docElement.getPropertyList().findByName("documentation");
						}
						
						if (prop2 != null && (alreadyAdded != null && !alreadyAdded.contains(prop2))) {
							// Registered before the nested node is built. The nested node for the
							// other form then finds this property already tracked and does not
							// come back to it.
							alreadyAdded.add(prop2);
							this.addChildren(new CompositeEditAction[] {
								new CompositeEditAction(new ElementNode(prop2, recurse, alreadyAdded), prop.qualifiedName())});
						}
					}
				}
			}
		} catch (Exception e) {
			Logger.logError(e);
		}

		// Type of a tagged value whose value changed
		try {
			// A changed 'value' or 'value_string' of a TaggedValue pulls in its 'type', provided
			// that property has index -1 or a positive count.
			if ("value".equals(prop.getName())
				|| "value_string".equals(prop.getName())) {
				ModelElement2 element = prop.getConnector();
				if (element != null && "TaggedValue".equals(element.getTypeNameOrDefault())) {
					ModelProperty prop2 = element.getPropertyList().findByName("type");
					if (prop2 != null && (prop2.getIndex() == -1 || prop2.getCount() > 0)) {
						this.addChildren(new CompositeEditAction[] {
							new CompositeEditAction(new ElementNode(prop2, recurse, alreadyAdded), prop.qualifiedName())});
					}
				}
			}
		} catch (Exception e) {
			Logger.logError(e);
		}

		// Shape group ids and the shapes referring to the same group
		try {
			// For a '_shapeGroup', the diagram's '_shapeGroups' entries named 'value' are searched
			// for an 'id'. The id must be untracked, need an update, and match both the current
			// and the old value of this property; equalsNullSafe lets two nulls match.
			if ("_shapeGroup".equals(prop.getName())) {
				ModelElement2 element = prop.getConnector();
				if (element != null) {
					ModelElement2 diagram = element.getDerivedFrom();
					if (diagram != null) {
						ModelProperty groupProp = diagram.getPropertyList().findByName("_shapeGroups");
						if (groupProp != null) {
							ModelProperty[] oldGroups = groupProp.getSubProperties();
							if (oldGroups != null) {
								for (ModelProperty oldGroup : oldGroups) {
									if ("value".equals(oldGroup.getName())) {
										ModelProperty[] singleGroups = oldGroup.getSubPropertyList().getArray();
										if (singleGroups != null) {
											for (ModelProperty singleGroup : singleGroups) {
												if (singleGroup.getName().equals("id") 
													&& !alreadyAdded.contains(singleGroup) 
													&& singleGroup.needsUpdate()
													&& equalsNullSafe(singleGroup.getValue(), prop.getValue())
													&& equalsNullSafe(singleGroup.getOldValue(), prop.getOldValue()))	{
													ArrayList chList = new ArrayList();
													chList.add(new CompositeEditAction(new ElementNode(singleGroup, recurse, alreadyAdded), prop.qualifiedName()));
													
													DiagramElementSet morphs = element.getOrCreateRelatedB(false);
													if (morphs != null) {
														ModelElement2[] morphList = morphs.getNodes();
														if (morphList != null) {
															// Each shape in the element's B set whose unindexed
															// '_shapeGroup' equals this group value joins the
															// same revert. An indexed one reads as null and is
															// skipped.
															for (ModelElement2 morph : morphList) {
																ModelProperty morphProp = morph.getPropertyList().findByName("_shapeGroup");
																if (morphProp != null 
																	&& !alreadyAdded.contains(morphProp)) {
																	Object morphValue = null;
																	if (morphProp.isUnindexed()) {
																		morphValue = morphProp.getValue();
																	}
																	if (morphValue != null && morphValue.equals(prop.getValue())) {
																		chList.add(new CompositeEditAction(new ElementNode(morphProp, recurse, alreadyAdded), prop.qualifiedName()));
																	}
																}
															}
														}
													}
													
													addChildren((CompositeEditAction[]) chList.toArray(new CompositeEditAction[chList.size()]));
													// break ends only the scan of the current 'value'
													// entry, so a matching id in a later 'value' entry
													// can still add another set.
													break;
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
			
			// The reverse direction: an 'id' under 'value' under '_shapeGroups' of a kind 'b'
			// diagram pulls in each '_shapeGroup' of the diagram's C set whose unindexed value
			// equals the id.
			if ("id".equals(prop.getName())) {
				ModelProperty parent = prop.getParent();
				if (parent != null && "value".equals(parent.getName())) {
					parent = parent.getParent();
					if (parent != null && "_shapeGroups".equals(parent.getName())) {
						ModelElement2 diagram = parent.getConnector();
						if (diagram.getKind() == 'b') {
							DiagramElementSet morphs = diagram.getOrCreateRelatedC(false);
							if (morphs != null) {
								ModelElement2[] morphList = morphs.getNodes();
								if (morphList != null) {
									ArrayList chList = new ArrayList();
									for (ModelElement2 morph : morphList) {
										ModelProperty morphProp = morph.getPropertyList().findByName("_shapeGroup");
										if (morphProp != null 
											&& !alreadyAdded.contains(morphProp)) {
											Object morphValue = null;
											if (morphProp.isUnindexed()) {
												morphValue = morphProp.getValue();
											}
											if (morphValue != null && morphValue.equals(prop.getValue())) {
												chList.add(new CompositeEditAction(new ElementNode(morphProp, recurse, alreadyAdded), prop.qualifiedName()));
											}
										}
									}
									
									addChildren((CompositeEditAction[]) chList.toArray(new CompositeEditAction[chList.size()]));
								}
							}
						}
					}
				}
			}
		} catch (Exception e) {
			Logger.logError(e);
		}

		// Changes held in the property's list values
		try {
			// Each list value is cast to ChangeEntry. If untracked, it is reverted by a
			// StreamRestoreAction that shares the tracking collection.
			List items = this.property.getListValues();
			if (items != null) {
				int size = items.size();
				for (int j = 0; j < size; j++) {
					ChangeEntry ce = (ChangeEntry) items.get(j);
					if (!alreadyAdded.contains(ce)) {
						StreamRestoreAction ra = new StreamRestoreAction(ce, alreadyAdded);
						this.addChildren(new CompositeEditAction[] {
							new CompositeEditAction(ra, prop.qualifiedName())});
					}
				}
			}
		} catch (Exception e) {
			Logger.logError(e);
		}
		
		// Skipped properties of simple shapes and their sub-properties
		try {
			List subProps = null;
			
			// On a simple shape, a property counts as skipped when its parent attribute's name is
			// in the skipped list, or its own name when it has no parent attribute.
			ModelElement2 element = RelationshipChecker.getOwnerElement(prop);
			if (RelationshipChecker.isSimpleShape(element)) {
				Collection ignoredProps = Arrays.asList(RelationshipChecker.getSkippedProperties());
				
				ModelProperty parent = RelationshipChecker.getParentAttribute(prop);
				String name = parent != null ? parent.getName() : prop.getName();
				if (ignoredProps.contains(name)) {
					subProps = new ArrayList();
					
					// A top-level skipped property brings in every element property whose name is
					// in the list, plus all of their sub-properties. A nested one brings in only
					// its parent attribute.
					if (parent == null) {
						ModelProperty[] alts = element.getPropertyList().getArray();
						this.collectChildren(alts, ignoredProps, subProps);
					} else {
						subProps.add(parent); 
					}
				}
			}
			
			if (subProps != null && !subProps.isEmpty()) {
				ArrayList subList = new ArrayList();
				int size = subProps.size();
				for (int j = 0; j < size; j++) {
					ModelProperty chProp = (ModelProperty) subProps.get(j);
					// Here tracking is tested by attribute name through containsAttributeNamed
					// rather than by contains.
					if (chProp != null && !RelationshipChecker.containsAttributeNamed(alreadyAdded, chProp)
						&& chProp.isUnindexed()) {
						subList.add(new CompositeEditAction(new ElementNode(chProp, recurse, alreadyAdded), prop.qualifiedName()));
					}
				}
				
				if (!subList.isEmpty()) {				
					this.addChildren((CompositeEditAction[]) subList.toArray(new CompositeEditAction[subList.size()]));
				}
			}
		} catch (Exception e) {
			Logger.logError(e);
		}
		
		// Diagram referenced by a use case description
		try {
			// A use case description's diagram id adds a CharEditAction on the connector's cached
			// root.
			if ("useCaseDescriptionDiagramId".equals(prop.getName())) {
				ModelElement2 docElement = prop.getConnector();
				if (docElement != null) {
					ModelElement2 supplier = docElement.getCachedRoot();
					if (supplier != null) {
						ArrayList chList = new ArrayList();
						chList.addAll(alreadyAdded);
						CharEditAction ta = new CharEditAction(supplier);
						addChildren(new CompositeEditAction[] {
							new CompositeEditAction(ta, prop.qualifiedName())});
					}
				}
			}
		} catch (Exception e) {
			Logger.logError(e);
		}
		
		try {
			String propName = prop.getName();
			// ID properties are handled in pairs. If the name itself passes isIdOption, the
			// partner drops the last character, so 'abc2' becomes 'abc'. If only the name with '2'
			// appended passes, that longer name is the partner.
			if (ModelProperty.isIdOption(propName) 
				|| ModelProperty.isIdOption(propName + "2")) {			
				ModelElement2 element = prop.getConnector();
				if (element != null) {
					ModelProperty relProp = null;
					
					if (ModelProperty.isIdOption(propName)) {
						String relName = propName.substring(0, propName.length() - 1);
						relProp = element.getPropertyList().findByName(relName);
					} else {
						String relName = propName + "2";
						relProp = element.getPropertyList().findByName(relName);
					}
					
					// The partner is added when it is untracked and either unindexed or marked as
					// needing an update.
					if (relProp != null 
						&& !alreadyAdded.contains(relProp) 
						&& (relProp.isUnindexed()
							|| relProp.needsUpdate())) {
						ElementNode eNode = new ElementNode(relProp, recurse, alreadyAdded);
						addChildren(new CompositeEditAction[] {
							new CompositeEditAction(eNode, prop.qualifiedName())});
					}
				}
			}
		} catch (Exception e) {
			Logger.logError(e);
		}
	}
	
	/**
	 * Appends parent's named sub-property to result when it exists and is unindexed or needs an
	 * update; a miss adds nothing.
	 */
	private void addNamedChild(ModelProperty parent, String attName, List result) {
		ModelProperty prop = parent.findSubProperty(attName);
		if (prop != null && (prop.isUnindexed() || prop.needsUpdate())) {
			result.add(prop);
		}
	}
	
	/**
	 * Collects depth-first: a matching property is added, then its whole sub-property tree without
	 * filtering, before the next sibling. A null names accepts everything.
	 */
	private void collectChildren(ModelProperty[] props, Collection names, List result) {
		if (props != null) {
			for (ModelProperty prop : props) {
				// Ensure included property matches criterion
				if (names == null || names.contains(prop.getName())) {
					result.add(prop);
					// Sub-properties are collected without the name filter
					this.collectChildren(prop.getSubProperties(), null, result);
				}
			}
		}
	}
	
	/**
	 * Two nulls count as equal; a null against a non-null does not.
	 */
	private boolean equalsNullSafe(Object obj1, Object obj2) {
		if (obj1 == null) return obj2 == null;
		return obj1.equals(obj2);
	}
	
	@Override
	public boolean execute() {
		// Captures the current value, inherited flag and index for undo(), then writes back the
		// property's recorded old value with its flag.
		this.oldValue = property.getValue();
		this.oldIsSet = property.isValueInherited();
		this.oldOwner = property.getOldValue();
		this.oldSet = property.isOldFlag();
		this.oldCount = property.getIndex();
		this.oldIndex = property.getCount();
		
		// A count of zero or less means no old state is recorded, so the property gets its default
		// value and index -1. For example, count 3 writes getOldValue() and sets index 3, while
		// count 0 writes getDefaultValue() and sets index -1.
		if (this.oldIndex <= 0) {
			this.oldIndex = -1;
			this.oldOwner = property.getDefaultValue();
		}
		
		property.setValue(oldOwner, oldSet);
		// The property's element, when present, is given the same value so both stay in step.
		if (property.getElement() != null) {
			property.getElement().setPropertyValue(oldOwner);
		}
		property.setIndex(oldIndex);
		
		return true;
	}
	
	@Override
	public void undo() {
		// Puts back exactly what execute() captured. Called before execute(), the fields still
		// hold null, false and 0.
		property.setValue(oldValue, oldIsSet);
		if (property.getElement() != null) {
			property.getElement().setPropertyValue(oldValue);
		}
		property.setIndex(oldCount);
	}
}
