/*
 * Imports an XMI association in two phases. createCore chooses "Link" instead of "Association"
 * when the project is eligible for "6.2.0" and either end's type resolves to an
 * InstanceSpecificationHandler. It creates the element with its flags and extension details, and
 * stores in fields each end's type id, XML node, end object and referenced-attribute id.
 * resolveReferences later uses those fields to connect the ends to classifiers, and deletes an
 * Association2 that is still missing either side. The public static connectEnds and endIds take
 * all their state as parameters.
 */
package xmi.behavior;

import java.util.Iterator;

import v.model.Association2;
import app.model.AssociationEnd2;
import app.model.AssociationLink;
import app.model.Classifier;
import app.model.CommunicationConnection;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.PackageElement;
import app.model.Qualifier;
import app.model.Relationship2;
import app.model.RelationshipEnd2;
import app.report.ImportError;
import app.xml.XmlElement;
import app.diagram12.DiagramContext;
import app.diagram12.ElementBuilder;
import app.diagram12.NameResolver;
import app.uml.xmi.props.XmiPropertyReader;
import app.xmi.importer.XmiImporter;
import importer.util.ImportUtils;
import xmi.element.ModelElementImporter;

public class AssociationReader extends ModelElementImporter implements NameResolver {

	/**
	 * Type ids of the first and second ends, set by createCore and read by resolveReferences. They
	 * are null when the connection does not have exactly two ends or when an end has no type
	 * reference.
	 */
	private String sourceId;
	private String targetId;
	/**
	 * End objects of the created Association2 and the XML nodes they were read from. They are set
	 * only on the Association2 path and stay null for other relationship types.
	 */
	private RelationshipEnd2 sourceEnd;
	private RelationshipEnd2 targetEnd;
	private XmlElement sourceEndNode;
	private XmlElement targetEndNode;
	/**
	 * Ids of each end's referenceAttribute extension entry. resolveReferences sets the matching
	 * model as that end's "referencedAttribute".
	 */
	private String sourceReferenceId;
	private String targetReferenceId;

	@Override
	public final String getDisplayName(XmlElement handle, DiagramContext context) {
		XmlElement connection = handle.getChild("Foundation.Core.Association.connection", 0);
		// Exactly two ends are required, so one or three ends give a null display name. getLabel
		// applies the same rule to the second end.
		if (connection != null && connection.countChildren("Foundation.Core.AssociationEnd") == 2) {
			XmlElement first = connection.getChild("Foundation.Core.AssociationEnd", 0);
			XmlElement fType = first.getChild("Foundation.Core.AssociationEnd.type", 0);
			if (fType != null) {
				XmlElement cType = fType.getChildAt(0);
				if (cType != null) {
					return cType.getAttributeValue("xmi.idref");
				}
			}
		}
		return null;
	}

	@Override
	public final String getLabel(XmlElement handle, DiagramContext context) {
		XmlElement connection = handle.getChild("Foundation.Core.Association.connection", 0);
		if (connection != null && connection.countChildren("Foundation.Core.AssociationEnd") == 2) {
			XmlElement second = connection.getChild("Foundation.Core.AssociationEnd", 1);
			XmlElement fType = second.getChild("Foundation.Core.AssociationEnd.type", 0);
			if (fType != null) {
				XmlElement cType = fType.getChildAt(0);
				if (cType != null) {
					return cType.getAttributeValue("xmi.idref");
				}
			}
		}
		return null;
	}

	@Override
	protected void prepare(XmlElement handle, DiagramContext context) {
		// Only the qualifier under the association's own extension is resolved here.
		// readAssociationEnd separately resolves qualifiers found on each end.
		XmlElement extension = handle.getChild("XMI.extension", 0);
		if (extension != null) {
			XmlElement qualifier = extension.getChild("qualifier", 0);
			if (qualifier != null) {
				context.getRepository().resolveElement(qualifier, context);
			}
		}
	}

	@Override
	protected ModelElement3 createCore(XmlElement handle, ModelElement3 owner,
			ModelProperty property, DiagramContext context) {
		String modelType = "Association";
		
		// The Link check runs only for projects eligible for "6.2.0"; otherwise the type is always
		// "Association".
		if (context.getRepository().isEligibleModel("6.2.0", context)) {
			XmlElement connection = handle.getChild("Foundation.Core.Association.connection", 0);
			if (connection != null && connection.countChildren("Foundation.Core.AssociationEnd") == 2) {
				Iterator itr = connection.getChildren("Foundation.Core.AssociationEnd");
				// Calling next() exactly twice is safe because the count was checked to be 2.
				for (int i = 0; i < 2; i++) {
					XmlElement assocEnd = (XmlElement) itr.next();
					XmlElement type = assocEnd.getChild("Foundation.Core.AssociationEnd.type", 0);
					if (type != null) {
						XmlElement classifier = type.getChildAt(0);
						if (classifier != null) {
							String classifierId = classifier.getAttribute("xmi.idref", (String) null);
							if (classifierId != null) {
								// The type id is looked up through findElementByName and the
								// returned handler is tested. The first end whose type resolves to
								// an InstanceSpecificationHandler switches the type to "Link", and
								// the break leaves only the end loop.
								if (context.findElementByName(classifierId) instanceof InstanceSpecificationHandler) {
									modelType = "Link";
									break;
								}
							}
						}
					}
				}
			}
		}

		ModelElement3 association = createAssociation(handle, owner, property, context, modelType);
		// The association is stored on the reader before its ends are read, so getElement returns
		// it from here on. If createAssociation returned null, null is stored and the else branch
		// below runs.
		setElement(association);

		// Only an Association2 gets full end properties. Every other result, including null, only
		// records the two end type ids.
		if (association instanceof Association2) {
			Association2 assoc = (Association2) association;
			XmlElement connection = handle.getChild("Foundation.Core.Association.connection", 0);
			if (connection != null && connection.countChildren("Foundation.Core.AssociationEnd") == 2) {
				Iterator itr = connection.getChildren("Foundation.Core.AssociationEnd");
				// --- 1 ---
				XmlElement sourceEndNode = (XmlElement) itr.next();
				this.sourceEnd = assoc.getFrom();
				this.sourceEndNode = sourceEndNode;
				// readAssociationEnd fills in the end object and returns the end's type id, which
				// resolveReferences uses later.
				this.sourceId = readAssociationEnd(sourceEndNode, this.sourceEnd, context);
				this.sourceReferenceId = getReferenceAttribute(sourceEndNode);
				// --- 2 ---
				XmlElement targetEndNode = (XmlElement) itr.next();
				this.targetEnd = assoc.getTo();
				this.targetEndNode = targetEndNode;
				this.targetId = readAssociationEnd(targetEndNode, this.targetEnd, context);
				this.targetReferenceId = getReferenceAttribute(targetEndNode);
			}
		} else {
			// On this path the end fields stay null and only sourceId and targetId are set, so
			// resolveReferences relies on resolveModel alone.
			XmlElement connection = handle.getChild("Foundation.Core.Association.connection", 0);
			if (connection != null && connection.countChildren("Foundation.Core.AssociationEnd") == 2) {
				Iterator itr = connection.getChildren("Foundation.Core.AssociationEnd");
				// --- 1 ---
				XmlElement sEnd = (XmlElement) itr.next();
				XmlElement sType = sEnd.getChild("Foundation.Core.AssociationEnd.type", 0);
				if (sType != null) {
					XmlElement idXMLNode = sType.getChildAt(0);
					if (idXMLNode != null) {
						sourceId = idXMLNode.getAttribute("xmi.idref", (String) null);
					}
				}
				// --- 2 ---
				XmlElement tEnd = (XmlElement) itr.next();
				XmlElement tType = tEnd.getChild("Foundation.Core.AssociationEnd.type", 0);
				if (tType != null) {
					XmlElement idXMLNode = tType.getChildAt(0);
					if (idXMLNode != null) {
						targetId = idXMLNode.getAttribute("xmi.idref", (String) null);
					}
				}
			}
		}
		
		return association;
	}

	private ModelElement3 createAssociation(XmlElement handle, ModelElement3 owner,
			ModelProperty property, DiagramContext context, String modelType) {
		ModelElement3 association = createForHandle(handle, modelType, XmiPropertyReader.peekName(handle), context, owner, property, this);
		// A null result skips all property reading and is returned as is.
		if (association != null) {
			XmiPropertyReader.readName(handle, association, context);
			XmiPropertyReader.readBooleanProperty(handle, association, "Foundation.Core.GeneralizableElement.isAbstract", "abstract");
			XmiPropertyReader.readBooleanProperty(handle, association, "Foundation.Core.GeneralizableElement.isRoot", "root");
			XmiPropertyReader.readBooleanProperty(handle, association, "Foundation.Core.GeneralizableElement.isLeaf", "leaf");
		
			XmlElement extension = ImportUtils.getExtension(handle);
			if (extension != null) {
				if (association instanceof AssociationLink) {
					AssociationLink link = (AssociationLink) association;
					// isDerived is read from its "value" attribute, unlike the other extension
					// flags, which use "xmi.value". The current derived state is the fallback.
					XmlElement derive = extension.getChild("isDerived", 0);
					if (derive != null) {
						link.setDerived(derive.getBooleanAttribute("value", link.isDerived()));
					}
				}
				XmlElement ormAssocDetail = extension.getChild("ormAssociationDetail", 0);
				if (ormAssocDetail != null) {
					ModelProperty prop = association.getModelPropertyByName("ormDetail");
					// The ORM detail is resolved with no owner, under the association's
					// "ormDetail" property, and then stored as a composite element.
					ModelElement3 detail = context.getRepository().resolveOwnedElement(ormAssocDetail, null,
							prop, context).getElement();
					association.setModelPropertyAsCompositeMetaModelElement("ormDetail", detail);
				}
			}
		}
		return association;
	}

	private String readAssociationEnd(XmlElement handle,
			RelationshipEnd2 end, DiagramContext context) {
		// When the end node has a binding id, the end object is bound to that id in the context.
		String bindId = context.getBindingId(handle);
		if (bindId != null) {
			context.bindModel(end, bindId);
		}
		XmiPropertyReader.readName(handle, end, context);
		XmiPropertyReader.readNavigable(handle, end);
		XmiPropertyReader.readAggregation(handle, end);
		XmiPropertyReader.readMultiplicity(handle, end,
				"Foundation.Core.AssociationEnd.multiplicity", context);
		XmiPropertyReader.readVisibility(handle, end);
		
		applyProperties(handle, end, context);
		
		// The type is applied to the end by readTypeInfo, and the raw idref is also returned below
		// for connecting later.
		ImportUtils.readTypeInfo(handle, end, "type", context);
		
		String type = null;
		XmlElement xType = handle.getChild("Foundation.Core.AssociationEnd.type", 0);
		if (xType != null) {
			XmlElement xClassifier = xType.getChildAt(0);
			if (xClassifier != null) {
				type = xClassifier.getAttributeValue("xmi.idref");
			}
		}
		
		XmlElement extension = handle.getChild("XMI.extension", 0);
		if (extension != null) {
			XmlElement qualifier = extension.getChild("qualifier", 0);
			// The resolved element replaces the qualifier only when it is a Qualifier; any other
			// result, or null, leaves the end unchanged.
			if (qualifier != null && end instanceof AssociationEnd2) {
				// Only an AssociationEnd2 end takes the qualifier.
				AssociationEnd2 assocEnd = (AssociationEnd2) end;
				ModelProperty prop = assocEnd.getModelPropertyByName("qualifier");
				ElementBuilder result = context.getRepository().resolveOwnedElement(qualifier, null,
						prop, context);
				if (result != null && result.getElement() instanceof Qualifier) {
					assocEnd.setQualifier((Qualifier) result.getElement());
				}
			}
			if (end instanceof AssociationEnd2) {
				AssociationEnd2 assocEnd = (AssociationEnd2) end;
				XmlElement xHasGetter = extension.getChild("hasGetter", 0);
				if (xHasGetter != null) {
					// The getter and setter flags keep their current values when xmi.value is
					// missing.
					assocEnd.setHasGetter(xHasGetter.getBooleanAttribute("xmi.value", assocEnd.hasGetter()));
				}
				XmlElement xHasSetter = extension.getChild("hasSetter", 0);
				if (xHasSetter != null) {
					assocEnd.setHasSetter(xHasSetter.getBooleanAttribute("xmi.value", assocEnd.hasSetter()));
				}
			}
		}
		
		// The ORM end detail comes from the extension found by ImportUtils.getExtension, which is
		// looked up separately from the direct "XMI.extension" child used above.
		XmlElement xExtension = ImportUtils.getExtension(handle);
		if (xExtension != null) {
			XmiImporter importer = context.getRepository();
			XmlElement xOrmAssocEndDetail = xExtension.getChild("ormAssociationEndDetail", 0);
			if (xOrmAssocEndDetail != null) {
				ModelElement3 detail = importer.resolveOwnedElement(xOrmAssocEndDetail, null,
								end.getModelPropertyByName("ormDetail"), context).getElement();
				end.setModelPropertyAsCompositeMetaModelElement("ormDetail", detail);
			}
		}
		
		return type;
	}

	/**
	 * Returns null when there is no extension or no referenceAttribute entry.
	 */
	private String getReferenceAttribute(XmlElement node) {
		String id = null;
		XmlElement xExtension = node.getChild("XMI.extension", 0);
		if (xExtension != null) {
			XmlElement xReference = xExtension.getChild("referenceAttribute", 0);
			if (xReference != null) {
				id = xReference.getAttributeValue("xmi.idref");
			}
		}
		return id;
	}
	
	@Override
	public void resolveReferences(DiagramContext context) {
		ModelElement3 element = getElement();
		if (element instanceof Association2) {
			Association2 assoc = (Association2) element;
			// The overload used here passes reportError as true, so unresolved ends are reported.
			connectEnds(assoc, getHandle(), sourceId, sourceEndNode, targetId, targetEndNode, context, this);
			// If either side is still unset after connecting, the association is deleted and
			// cleared from the reader. The return then skips the referenced-attribute step.
			if (assoc.getFromModelElement() == null || assoc.getToModelElement() == null) {
				element.delete(null);
				setElement(null);
				return;
			}
			// Referenced attributes are set only once both ends are connected. An id that finds no
			// model is skipped without a report.
			if (sourceReferenceId != null) {
				ModelElement3 attribute = context.findModel(sourceReferenceId);
				if (attribute != null) {
					sourceEnd.setModelPropertyAsMetaModelElement("referencedAttribute", attribute);
				}
			}
			if (targetReferenceId != null) {
				ModelElement3 attribute = context.findModel(targetReferenceId);
				if (attribute != null) {
					targetEnd.setModelPropertyAsMetaModelElement("referencedAttribute", attribute);
				}
			}
		} else if (element instanceof Relationship2) {
			Relationship2 relation = (Relationship2) element;
			if (sourceId != null) {
				// Unlike findModel on the Association2 path, resolveModel is given this reader and
				// the relation.
				ModelElement3 source = context.resolveModel(sourceId, this, relation);
				if (source instanceof Classifier) {
					relation.setFromClassifier((Classifier) source);
				}
			}
			if (targetId != null) {
				ModelElement3 target = context.resolveModel(targetId, this, relation);
				if (target instanceof Classifier) {
					relation.setToClassifier((Classifier) target);
				}
			}
		}
	}

	public static void connectEnds(Association2 association, XmlElement handle,
		String sId, XmlElement sEndNode, String tId, XmlElement tEndNode, DiagramContext context, ModelElementImporter reader) {
		connectEnds(association, handle, sId, sEndNode, tId, tEndNode, context, true, reader);
	}

	/**
	 * For each end whose id finds a Classifier, this sets the end's classifier, may move the
	 * qualifier, and applies stereotypes and sub-diagrams from the end node. It then reports any
	 * side that could not be set.
	 */
	public static void connectEnds(Association2 association, XmlElement handle,
			String sId, XmlElement sEndNode, String tId, XmlElement tEndNode, DiagramContext context, boolean reportError, ModelElementImporter reader) {
		if (association != null) {
			ModelElement3 source = null;
			ModelElement3 target = null;
			if (sId != null) {
				source = context.findModel(sId);
				if (source != null && source instanceof Classifier) {
					association.getFrom().setClassifier((Classifier) source);
					if (association.getFrom() instanceof AssociationEnd2) {
						// Only for an AssociationEnd2 whose classifier is a PackageElement: if the
						// qualifier has at least one "Attribute" child, it is added as a child of
						// the package.
						if (source instanceof PackageElement) {
							AssociationEnd2 end = (AssociationEnd2) association.getFrom();
							Qualifier attributes = end.getQualifier();
							if (attributes != null && attributes.childrenCount("Attribute") > 0) {
								source.addChild(attributes);
							}
						}
					}
					// Stereotypes and sub-diagrams are applied only when a classifier was found
					// for that end and its XML node is known.
					if (sEndNode != null) {
						applyStereotypes(sEndNode, association.getFrom(), context, reader);
						importSubDiagrams(sEndNode, association.getFrom(), context);
					}
				}
			}
			if (tId != null) {
				target = context.findModel(tId);
				if (target != null && target instanceof Classifier) {
					association.getTo().setClassifier((Classifier) target);
					if (association.getTo() instanceof AssociationEnd2) {
						if (target instanceof PackageElement) {
							AssociationEnd2 end = (AssociationEnd2) association.getTo();
							Qualifier attributes = end.getQualifier();
							if (attributes != null && attributes.childrenCount("Attribute") > 0) {
								target.addChild(attributes);
							}
						}
					}
					if (tEndNode != null) {
						applyStereotypes(tEndNode, association.getTo(), context, reader);
						importSubDiagrams(tEndNode, association.getTo(), context);
					}
				}
			}
			
			// source and target only mean the lookups found models, not that they are Classifiers.
			// For example, if the source id finds a non-Classifier, the from end is left unset, so
			// the "does not allow set From model" error is reported.
			if (source != null && target != null) {
				// Both sides unset is tested first, so that case gives one combined error rather
				// than two separate ones.
				if (association.getFromModelElement() == null && association.getToModelElement() == null) {
					ImportError error = new ImportError(association, context.getProject().getImportSource(),
							2, " does not allow set From/To model to " + ImportError.describe(source) +
								" and " + ImportError.describe(target) + ".", handle);
					error.setFromModel(source);
					error.setToModel(target);
					context.getRepository().reportError(error);
				} else if (association.getFromModelElement() == null) {
					ImportError error = new ImportError(association, context.getProject().getImportSource(),
							2, " does not allow set From model to " + ImportError.describe(source) + ".",
								handle);
					error.setFromModel(source);
					context.getRepository().reportError(error);
				} else if (association.getToModelElement() == null) {
					ImportError error = new ImportError(association, context.getProject().getImportSource(),
							2, " does not allow set To model to " + ImportError.describe(target) + ".",
								handle);
					error.setToModel(target);
					context.getRepository().reportError(error);
				}
			} else if (reportError) {
				if (!(association instanceof CommunicationConnection)
						|| association.getFromModelElement() == null || association.getToModelElement() == null) {
					context.getRepository().reportError(new ImportError(association, context.getProject().getImportSource(), handle));
				}
			}
		}
	}

	/**
	 * Returns the xmi.id of the two end nodes themselves, not their types. It returns null unless
	 * there are exactly two ends.
	 */
	public static String[] endIds(XmlElement handle) {
		XmlElement connection = handle.getChild("Foundation.Core.Association.connection", 0);
		if (connection != null && connection.countChildren("Foundation.Core.AssociationEnd") == 2) {
			Iterator itr = connection.getChildren("Foundation.Core.AssociationEnd");
			XmlElement sEnd = (XmlElement) itr.next();
			XmlElement tEnd = (XmlElement) itr.next();
			String sourceId = sEnd.readAttribute("xmi.id");
			String targetId = tEnd.readAttribute("xmi.id");
			return new String[] { sourceId, targetId };
		}
		return null;
	}
}
