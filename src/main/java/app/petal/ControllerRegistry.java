/*
 * Keeps the mappers of an import keyed by a string derived from each Petal object, so objects that
 * yield the same key share one mapper. create asks ControllerFactory which table holds the
 * object's class, reuses or builds the mapper, and stores it. The mapper then builds model
 * elements through createShape or diagram shapes through updateShape. Later lookups find a mapper
 * by key, model id, shape id or view tag. removeInvalid prunes sub-diagram nodes and connectors
 * left without a model, and relationships left without their ends.
 */
package app.petal;

import cb.petal.ActivityStateView;
import cb.petal.AssocAttachView;
import cb.petal.AttachView;
import cb.petal.DecisionView;
import cb.petal.DestructionMarker;
import cb.petal.FocusOfControl;
import cb.petal.HasQuidu;
import cb.petal.InterMessView;
import cb.petal.Mechanism;
import cb.petal.MessView;
import cb.petal.NoteView;
import cb.petal.Parameter;
import cb.petal.PetalNode;
import cb.petal.PetalObject;
import cb.petal.QuidObject;
import cb.petal.SelfMessView;
import cb.petal.SynchronizationState;
import cb.petal.SynchronizationView;
import cb.petal.View;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import app.mapping.listener.PageListDelegate;
import app.sequence2.ActivationTranslator;
import app.sequence2.ObjectImporter;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.model.ModelRelationship;
import app.model.NameUtil;
import app.model.RelationshipEnd2;
import app.diagram.Connector;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.diagram.DiagramModel2;
import app.view.DiagramNode;
import app.util.Logger;

/**
 * The petal mapper creates {@link PetalShapeMapper}, stores and removes them.
 * 
 * @see PetalShapeMapper
 */
public class ControllerRegistry {
	/**
	 * petal Objects mapped with quid and corresponding PetalShapeMapper.
	 */
	private Hashtable elements;

	/**
	 * Set and read only through setOwner and getOwner here.
	 */
	private ConnectorRegistry owner;

	public ControllerRegistry() {
		super();
		// Maps a key string from computeKey to its mapper.
		this.elements = new Hashtable();
	}

	/**
	 * Creates or reuses the mapper for the petal and registers it.
	 * 
	 * @param petal
	 *            Petal object container
	 * @param source
	 *            xml root model obect
	 * @param diagram
	 *            target objects will be added to
	 */
	public PetalShapeMapper create(
			PetalObject petal, ModelRepository2 source,
			DiagramModel2 diagram, PageListDelegate pmrpoxy2) {
		// Passing null as the element means createForModel attaches no child and createForDiagram
		// adds no sub-diagram.
		return create(petal, source, diagram, pmrpoxy2, null);
	}

	public PetalShapeMapper create(
			PetalObject petal, ModelRepository2 source,
			DiagramModel2 diagram, PageListDelegate pmrpoxy2,
			ModelElement3 element) {
		PetalShapeMapper ret = null;
		ControllerFactory factory = ControllerFactory.getInstance();
		// The two checks do not exclude each other. For a class in both factory tables,
		// createForModel runs first and registers the mapper, then createForDiagram finds it under
		// the same key and calls updateShape on it, and that second result is returned.
		if (factory.hasModelClass(petal)) {
			ret = createForModel(petal, source, diagram, pmrpoxy2, element);
		}
		if (factory.hasViewClass(petal)) {
			ret = createForDiagram(petal, source, diagram, pmrpoxy2, element);
		}
		return ret;
	}

	private PetalShapeMapper createForModel(
			PetalObject petal, ModelRepository2 source,
			DiagramModel2 diagram, PageListDelegate pmrpoxy2,
			ModelElement3 element) {
		PetalShapeMapper ret = null;
		try {
			// A null key skips all work and returns null; unlike createForDiagram, this path
			// accepts an empty key.
			String key = this.computeKey(petal);
			if (key != null) {
				// Reuse keeps one mapper per key across calls; only a miss asks the factory, and
				// that may count toward its import limit.
				ret = this.getByKey(key);
				if (ret == null) {
					ret = ControllerFactory.getInstance().createController(
							petal);
				}
				// When the factory yields null, nothing is stored and the next call on ret throws;
				// the catch logs this and the method returns null.
				this.register(key, ret);
				// The element is set before createShape runs; the child attached afterwards is
				// whatever getModelElement returns after createShape.
				ret.setModelElement(element);
				ret.createShape(source, diagram, this, petal, pmrpoxy2);
				if (element != null && ret.getModelElement() != null) {
					element.addChild(ret.getModelElement());
				}
			}
		} catch (Exception e) {
			Logger.error(e);
		}
		return ret;
	}

	private PetalShapeMapper createForDiagram(
			PetalObject petal, ModelRepository2 source,
			DiagramModel2 diagram, PageListDelegate pmrpoxy2,
			ModelElement3 element) {
		// Shapes need a target diagram, so without one nothing is created or registered.
		if (diagram == null)
			return null;
		PetalShapeMapper ret = null;
		try {
			String key = this.computeKey(petal);
			if (key != null && key.length() > 0) {
				ret = this.getByKey(key);
				if (ret == null) {
					ret = ControllerFactory.getInstance().createController(
							petal);
				}
				this.register(key, ret);
				// This path calls updateShape, so a mapper built earlier by createForModel under
				// the same key is updated rather than rebuilt.
				ret.updateShape(source, diagram, this, petal, pmrpoxy2);
				// Only ItemListMapper controllers carry a sub-diagram, and it is attached to the
				// element only when it exists.
				if (element != null && ret instanceof ItemListMapper) {
					Diagram2 subDiagram = ((ItemListMapper) ret)
							.getSubDiagram();
					if (subDiagram != null) {
						element.addSubDiagram(subDiagram);
					}
				}
			}
		} catch (Exception e) {
			Logger.error(e);
		}
		return ret;
	}

	/**
	 * The first chain picks one rule by type; the checks after it run regardless and overwrite key
	 * for their types. For a NoteView with tag 7 whose parent has quid Q, the key is NoteId_7_Q.
	 * Without a QuidObject parent it is just NoteId_7, so notes with the same tag collide unless
	 * their parents have quids.
	 */
	private String computeKey(PetalObject petal) {
		String key = null;
		if (petal != null) {
			if (petal instanceof QuidObject) {
				// SynchronizationState is read through its quid property rather than through
				// getQuid.
				if (petal instanceof SynchronizationState) {
					key = ((SynchronizationState) petal)
							.getPropertyAsString("quid");
				} else {
					key = ((QuidObject) petal).getQuid();
				}
			} else if (petal instanceof HasQuidu) {
				// A failing getQuidu is ignored and leaves key null, so create registers nothing
				// for that object.
				try {
					key = ((HasQuidu) petal).getQuidu();
				} catch (Exception e) {
				}
			} else if (petal instanceof NoteView) {
				NoteView nv = (NoteView) petal;
				key = "NoteId_" + nv.getTag();
				if (nv.getParent() instanceof QuidObject) {
					key += "_" + ((QuidObject) nv.getParent()).getQuid();
				}
			} else if (petal instanceof AttachView) {
				AttachView anchor = (AttachView) petal;
				key = "AnchorId_" + anchor.getTag();
				if (anchor.getParent() instanceof QuidObject) {
					key += "_" + ((QuidObject) anchor.getParent()).getQuid();
				}
			} else if (petal instanceof Parameter) {
				Parameter parameter = (Parameter) petal;
				// Parameters are keyed by qualified name alone, so two parameters with equal
				// qualified names share one mapper.
				key = "ParameterId_" + parameter.getQualifiedName();
			} else if (petal instanceof AssocAttachView) {
				AssocAttachView anchor = (AssocAttachView) petal;
				key = "AssocAttachId_" + anchor.getTag();
				if (anchor.getParent() instanceof QuidObject) {
					key += "_" + ((QuidObject) anchor.getParent()).getQuid();
				}
			} else if (petal instanceof SynchronizationView) {
				SynchronizationView sv = (SynchronizationView) petal;
				key = sv.getPropertyAsString("quidu");
			}
		}
		// These checks run after the chain and replace any key it set, here with the quidu
		// property.
		if (petal instanceof ActivityStateView) {
			ActivityStateView asv = (ActivityStateView) petal;
			key = asv.getPropertyAsString("quidu");
		}
		if (petal instanceof DecisionView) {
			DecisionView dv = (DecisionView) petal;
			key = dv.getPropertyAsString("quidu");
		}
		// Casting to Object keeps the instanceof legal whatever the static relation between
		// PetalObject and Mechanism.
		if ((Object) petal instanceof Mechanism) {
			Mechanism mech = (Mechanism) (Object) petal;
			key = "MechanismId_" + mech.getTag();
			if (mech.getParent() instanceof QuidObject) {
				key += "_" + ((QuidObject) mech.getParent()).getQuid();
			}
		}
		if ((Object) petal instanceof InterMessView) {
			InterMessView imv = (InterMessView) (Object) petal;
			// Message views are keyed by their label's quidu property, not by a property of the
			// view itself.
			key = imv.getLabel().getPropertyAsString("quidu");
		}
		if ((Object) petal instanceof SelfMessView) {
			SelfMessView imv = (SelfMessView) (Object) petal;
			key = imv.getLabel().getPropertyAsString("quidu");
		}
		if (petal instanceof MessView) {
			MessView mv = (MessView) petal;
			key = mv.getLabel().getPropertyAsString("quidu");
		}
		// Keyed by tag and parent quid, like notes and anchors, so two with the same tag under
		// different quid parents stay apart.
		if (petal instanceof FocusOfControl) {
			FocusOfControl foc = (FocusOfControl) petal;
			key = "FocusOfControlId_" + foc.getTag();
			if (foc.getParent() instanceof QuidObject) {
				key += "_" + ((QuidObject) foc.getParent()).getQuid();
			}
		}
		if ((Object) petal instanceof DestructionMarker) {
			DestructionMarker dm = (DestructionMarker) (Object) petal;
			key = "DestructionMarkerId_" + dm.getTag();
			if (dm.getParent() instanceof QuidObject) {
				key += "_" + ((QuidObject) dm.getParent()).getQuid();
			}
		}
		return key;
	}

	/**
	 * Adds the identicalList with the given quid.
	 * 
	 * @param quid
	 *            quid used as key
	 * @param identicalist
	 *            list to be inserted
	 * @see PetalShapeMapper
	 */
	public void register(String quid, PetalShapeMapper identicalist) {
		// A null key or mapper is ignored, and an existing key is replaced.
		if (quid != null && identicalist != null) {
			this.elements.put(quid, identicalist);
		}
	}

	/**
	 * Retrieves all registered PetalShapeMapper.
	 * 
	 * @return array of PetalShapeMapper
	 * @see PetalShapeMapper
	 */
	public PetalShapeMapper[] getAll() {
		// Copies the values into a new array in Hashtable enumeration order, which is unspecified.
		Vector list = new Vector();
		Enumeration allKeys = this.elements.keys();
		while (allKeys.hasMoreElements()) {
			Object key = allKeys.nextElement();
			list.add(this.elements.get(key));
		}
		PetalShapeMapper[] aarr = new PetalShapeMapper[list.size()];
		list.toArray(aarr);
		return aarr;
	}

	/**
	 * Retrieves PetalShapeMapper based on its model.
	 * 
	 * @return identicalist
	 * @see PetalShapeMapper
	 */
	public PetalShapeMapper findByModel(ModelElement3 element) {
		// Matches by id equality, not identity, and element must be non-null because its id is
		// read. The first hit in table order is returned.
		for (Iterator iterator = this.elements.values().iterator(); iterator
				.hasNext();) {
			PetalShapeMapper item = (PetalShapeMapper) iterator.next();
			if (item.getModelElement() != null
					&& item.getModelElement().getId().equals(element.getId())) {
				return item;
			}
		}
		return null;
	}

	/**
	 * get the PetalShapeMapper to which a DiagramElement (i.e. Connector,Node) belongs
	 * 
	 * @return identicalist
	 * @see PetalShapeMapper
	 */
	public PetalShapeMapper findByEndpoint(DiagramElement endpoint) {
		// Returns the mapper owning the first shape whose id equals the endpoint's id. Shapes are
		// compared by id, so the endpoint need not be the same object.
		for (Iterator iterator = this.elements.values().iterator(); iterator
				.hasNext();) {
			PetalShapeMapper item = (PetalShapeMapper) iterator.next();
			DiagramElement[] eps = item.getShapes();
			if (eps != null) {
				for (int ii = 0; ii < eps.length; ii++) {
					if (eps[ii].getId().equals(endpoint.getId())) {
						return item;
					}
				}
			}
		}
		return null;
	}

	/**
	 * Retrieves PetalShapeMapper with the given quid.
	 * 
	 * @param quid
	 *            quid
	 * @return PetalShapeMapper asociated with quid; null otherwise
	 * @see PetalShapeMapper
	 */
	public PetalShapeMapper getByKey(String quid) {
		PetalShapeMapper ret = null;
		if (quid != null) {
			ret = (PetalShapeMapper) this.elements.get(quid);
		}
		return ret;
	}

	/**
	 * Retrieves PetalShapeMapper with view.tag given.
	 * 
	 * @param target
	 *            tag
	 * @return PetalShapeMapper asociated with tag; null otherwise
	 * @see PetalShapeMapper
	 */
	public PetalShapeMapper findByTag(int target) {
		// When tags repeat under different parents, which mapper is found depends on table order;
		// findByNodeAndTag narrows the search by parent first.
		Enumeration elements = this.elements.elements();
		if (elements != null) {
			while (elements.hasMoreElements()) {
				PetalShapeMapper identicalist = (PetalShapeMapper) elements
						.nextElement();
				if (identicalist != null) {
					View[] views = identicalist.getViews();
					if (views != null) {
						for (int ii = 0; ii < views.length; ii++) {
							if (views[ii] != null
									&& views[ii].getTag() == target) {
								if (!identicalist.isLocked()) {
								}
								return identicalist;
							}
						}
					}
				}
			}
		}
		return null;
	}

	/**
	 * Prefers a view with this tag whose parent is node, compared by identity. For other views
	 * under node it checks nested targets: an ObjectImporter's focus translator, or the label tag
	 * of inter- and self-message views. With no match under node it falls back to findByTag over
	 * all parents.
	 */
	public PetalShapeMapper findByNodeAndTag(PetalNode node, int target) {
		Enumeration elements = this.elements.elements();
		if (elements != null) {
			while (elements.hasMoreElements()) {
				PetalShapeMapper identicalist = (PetalShapeMapper) elements
						.nextElement();
				if (identicalist != null) {
					View[] views = identicalist.getViews();
					if (views != null) {
						for (int ii = 0; ii < views.length; ii++) {
							if (views[ii] != null
									&& views[ii].getTag() == target
									&& views[ii].getParent() == node) {
								if (!identicalist.isLocked()) {
								}
								return identicalist;
							} else if (views[ii] != null
									&& views[ii].getParent() == node) {
								// Returns the nested ActivationTranslator, not the ObjectImporter
								// that holds it.
								if (identicalist instanceof ObjectImporter) {
									ActivationTranslator imp = ((ObjectImporter) identicalist)
											.findFocusImporter(target);
									if (imp != null)
										return imp;
								} else if ((Object) views[ii] instanceof InterMessView) {
									if (((InterMessView) (Object) views[ii]).getLabel()
											.getTag() == target)
										return identicalist;
								} else if ((Object) views[ii] instanceof SelfMessView) {
									if (((SelfMessView) (Object) views[ii]).getLabel()
											.getTag() == target)
										return identicalist;
								}
							}
						}
					}
				}
			}
		}
		return findByTag(target);
	}

	/**
	 * Removes diagram nodes and connectors without a model, and relationships
	 * whose ends are missing.
	 */
	public void removeInvalid() {
		// ItemListMapper entries prune their sub-diagram; any other mapper may have its
		// relationship model removed. Because of the else-if, an item mapper never goes through
		// the relationship check.
		Enumeration allValues = this.elements.elements();
		while (allValues.hasMoreElements()) {
			Object element = allValues.nextElement();
			if (element instanceof ItemListMapper) {
				DiagramNode node;
				Diagram2 subDiagram = ((ItemListMapper) element)
						.getSubDiagram();
				DiagramNode[] nodes = subDiagram.getNodes();
				if (nodes != null) {
					for (int ii = 0; ii < nodes.length; ii++) {
						node = nodes[ii];
						// Nodes without a model are removed, except the two swimlane shape types,
						// which are kept without one.
						if (node != null && node.getModel() == null) {
							if (node.getShapeType()
									.equals("ActivitySwimlane2")
									|| node
											.getShapeType()
											.equals(
													"ActivitySwimlane2Compartment")) {
								continue;
							}
							subDiagram.removeNode(node);
							Logger.info(node + " removed!");
						}
					}
				}
				Connector[] connectors = subDiagram.getConnectors();
				if (connectors != null) {
					for (int ii = 0; ii < connectors.length; ii++) {
						Connector connector = connectors[ii];
						if (connector != null) {
							// A connector without a model is removed and skips the end check
							// below.
							if (connector.getModel() == null) {
								subDiagram.removeConnector(connector);
								Logger
										.info(connector
												+ " removed!");
								continue;
							}
							// This check is skipped for a connector already removed above. A
							// connector end is missing only when both the object and the id are
							// null.
							if (connector.getSource() == null
									&& connector.getSourceId() == null
									|| connector.getTarget() == null
									&& connector.getTargetId() == null) {
								subDiagram.removeConnector(connector);
								Logger
										.info(connector
												+ " removed!");
							}
						}
					}
				}
			} else if (element instanceof PetalShapeMapper) {
				// Relationships missing either end are removed through NameUtil, except those
				// whose model type is Anchor.
				ModelElement3 e = ((PetalShapeMapper) element)
						.getModelElement();
				if (e instanceof ModelRelationship) {
					ModelRelationship r = (ModelRelationship) e;
					if (r.getFromModelElement() == null
							|| r.getToModelElement() == null) {
						if (!r.getModelType().equals("Anchor"))
							NameUtil.removeElement(r);
					}
				} else if (e instanceof RelationshipEnd2) {
					// An end whose end element is missing is removed the same way.
					RelationshipEnd2 r = (RelationshipEnd2) e;
					if (r.getEndElement() == null)
						NameUtil.removeElement(r);
				}
			}
		}
	}

	public void setOwner(ConnectorRegistry owner) {
		this.owner = owner;
	}

	public ConnectorRegistry getOwner() {
		return owner;
	}
}
