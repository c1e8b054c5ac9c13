/*
 * Turns imported XML element handles into model elements, then fills in their properties, children
 * and layers. prepare inspects a Dependency handle and, when a "deploy" stereotype joins suitable
 * end types, sets type overrides and a deployment flag. createCore and nameFor read those
 * overrides, so prepare must run before them for the overrides to take effect. createCore rejects
 * excluded model types, creates the element, imports each property and records its handler in
 * m_propertyBindings. createElement adds finders for names the base class cannot create.
 * resolveReferences then attaches child models, replays the recorded bindings through
 * clearProperty, sets view owners from a newly created state, and applies layers from the setter
 * flags.
 */
package jaltator.chartsync;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import xmi.behavior.ArtifactReader;
import xmi.behavior.DeploymentSpecHandler;
import xmi.behavior.InstanceSpecificationHandler;
import xmi.behavior.NodeReader;
import app.comment.CommentHelper;
import app.uml.diagram.ElementRef;
import app.diagram12.DiagramContext;
import app.diagram12.DiagramElementBuilder;
import app.diagram12.ElementBuilder;
import app.diagram12.NameResolver;
import app.diagram12.TypeFilter;
import app.jaltator.export.ModelTags;
import jaltator.filter.ExcludedTypes;
import app.diagram.Diagram2;
import app.property.handlers2.PropertyHandler;
import app.model.LayerNames;
import app.project.LinkUtil;
import app.report.ImportError;
import app.report.LogMessage;
import app.uml.mapping2.ArtifactElement;
import app.uml.mapping2.DeploymentSpecificationMapper;
import app.uml.mapping2.NodeMapper;
import app.model.DBSequence;
import app.model.DataObjectState;
import app.model.ElementKey;
import app.model.IdentifiedElement;
import app.model.MatrixValue;
import app.model.ModelContainerNode;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.ModelView;
import app.editor2.Refreshable;
import app.model.TaggedValue;
import app.model.TaggedValueContainer;
import app.taldetix.LayerHandler;
import app.taldetix.SchemaLookupHandler;
import app.taldetix.UserStoriesHandler;
import app.model.ModelReference;
import v.cez.OwnedElement;
import app.util.Logger;
import app.xmi.uml.DeploymentSpecificationHandler;
import app.xmi.uml.NodeImporter;
import app.xml.XmlElement;

public class JaltatorModelImporter extends ElementBuilder implements ModelTags,
		NameResolver, ChartCodeAware, DeploymentAware {

	/**
	 * When set, replaces the handle's modelType in createCore. prepare sets it to "Deployment",
	 * and onHandlerAdded sets it to a Box model type.
	 */
	private String modelTypeOverride = null;

	/**
	 * When non-null, nameFor returns it instead of the base name. Only prepare sets it, and only
	 * to "Deployment".
	 */
	private String typeNameOverride = null;

	/**
	 * Set by prepare once a valid deploy dependency is recognised. It makes createCore and
	 * resolveReferences swap the "from" and "to" property names, and isDeployment returns it.
	 */
	private boolean m_deploymentDependency;
	
	/**
	 * Holds the state that createCore created for a "state" value the element did not know yet.
	 * When several are created, only the last is kept, and resolveReferences gives its id to views
	 * that have no owner reference.
	 */
	private DataObjectState m_dataObjectState;

	// business layer flag
	private Boolean m_businessFlag;

	// application layer flag
	private Boolean m_applicationFlag;

	// technology layer flag
	private Boolean m_technologyFlag;

	// implementation & migration layer flag
	private Boolean m_implementationFlag;

	/**
	 * Maps a property name to its handler and XML element, so that resolveReferences can call
	 * clearProperty once per imported property. A name that repeats keeps only its last binding.
	 */
	private Map<String, PropertyBinding> m_propertyBindings = new HashMap<String, PropertyBinding>();

	/**
	 * Returned unchanged by createElement for the name "ChartCode", after a cast to ModelElement3.
	 */
	private MatrixValue m_chartCode;

	/**
	 * A handle is skipped only when its dependentProjectModel attribute is true. A missing
	 * attribute counts as false.
	 */
	@Override
	protected boolean isSkipped(XmlElement e) {
		return e.getBoolean("dependentProjectModel", false);
	}

	/**
	 * Empty override, like applyOwnership, applyTags, applyElement and applyStyle, so these base
	 * steps do nothing for this builder.
	 */
	@Override
	protected void populate(ModelElement3 m, XmlElement e, DiagramContext context) {
	}

	@Override
	protected void postProcess(ModelElement3 m, XmlElement e,
			DiagramContext context) {
	}

	public void setChartCode(MatrixValue c) {
		m_chartCode = c;
	}

	@Override
	protected void applyOwnership(XmlElement e, ModelElement3 m,
			DiagramContext context) {
	}

	/**
	 * Uses only the first modelTransition child. A handle without one leaves the element
	 * unchanged.
	 */
	@Override
	protected void applyNotes(XmlElement e, ModelElement3 m,
			DiagramContext context) {
		XmlElement tE = e.getChild("modelTransition", 0);
		if (tE != null) {
			// ps[i] pairs with cs[i]: the attribute "from" is merged into property transitFrom,
			// and "to" into transitTo. A missing attribute passes null to LinkUtil.merge together
			// with the existing value.
			String[] ps = new String[] { "transitFrom", "transitTo" };
			String[] cs = new String[] { "from", "to" };

			for (int i = 0; i < ps.length; ++i) {
				String p = ps[i];
				String c = cs[i];

				String existingTransition = m.getModelPropertyAsString(p);
				String newTransition = tE.getString(c, (String) null);

				m.setModelPropertyAsString(p, LinkUtil.merge(existingTransition,
						newTransition));
			}
		}
	}

	@Override
	protected void applyTags(XmlElement e, ModelElement3 m, DiagramContext context) {
	}

	@Override
	protected void applyElement(XmlElement e, ModelElement3 m,
			DiagramContext context) {
	}

	/**
	 * Attaches each subdiagram named under the first subdiagrams child that the context can
	 * resolve by name. Entries with no value, or with a name it cannot find, are skipped.
	 */
	@Override
	protected void linkElement(XmlElement e, ModelElement3 m, DiagramContext context) {
		XmlElement subDiagramsE = e.getChild("subdiagrams", 0);
		if (subDiagramsE != null) {
			for (Iterator i = subDiagramsE.getChildren("subdiagram"); i
					.hasNext();) {
				XmlElement subDiagramE = (XmlElement) i.next();
				String subDiagramName = subDiagramE.getString("value",
						(String) null);
				if (subDiagramName != null) {
					Diagram2 aSubD = context.findTypeByName(subDiagramName);
					if (aSubD != null) {
						m.addSubDiagram(aSubD);
					}
				}
			}
		}
	}

	@Override
	protected void applyStyle(XmlElement e, ModelElement3 m,
			DiagramContext context) {
	}

	/**
	 * looks for a dependency stereotyped "deploy" and tries to infer a
	 * deployment relationship between the two model elements, based on
	 * whether they are valid types (artifact, node ... etc.)
	 */
	@Override
	protected void prepare(XmlElement e, DiagramContext context) {
		String modelType = e.getValue("modelType");
		if ("Dependency".equals(modelType)) {
			XmlElement pE = e.getChild("properties", 0);
			if (pE != null) {
				boolean hasDeploy = false;
				String endRelationshipFromMetaModelElement = null;
				String endRelationshipToMetaModelElement = null;

				// Scans every property. Any stereotype reference that resolves to a TypeFilter
				// keyed "deploy" sets hasDeploy. When "from" or "to" appears more than once, the
				// last one wins.
				for (Iterator i = pE.getChildren("property"); i.hasNext();) {
					XmlElement propertyE = (XmlElement) i.next();
					String propertyName = propertyE
							.getString("name", (String) null);
					if ("stereotypes".equals(propertyName)) {
						for (Iterator j = propertyE.getChildren("modelRef"); j
								.hasNext();) {
							XmlElement modelRefE = (XmlElement) j.next();
							String stereoTypeName = modelRefE.getString("value",
									(String) null);
							if (stereoTypeName != null) {
								ElementBuilder b = context
										.findElementByName(stereoTypeName);
								if (b instanceof TypeFilter) {
									if ("deploy".equals(((TypeFilter) b)
											.getKey())) {
										hasDeploy = true;
									}
								}
							}

						}
					} else if ("from".equals(propertyName)) {
						endRelationshipFromMetaModelElement = propertyE
								.getString("modelRef", null);
					} else if ("to".equals(propertyName)) {
						endRelationshipToMetaModelElement = propertyE
								.getString("modelRef", null);
					}
				}

				// evaluates the types:
				// evaluates "to" first
				if (hasDeploy
						&& endRelationshipFromMetaModelElement != null
						&& endRelationshipToMetaModelElement != null) {
					ElementBuilder from = context
							.findElementByName(endRelationshipFromMetaModelElement);
					ElementBuilder to = context
							.findElementByName(endRelationshipToMetaModelElement);
					// Both ends must resolve to builders. Otherwise nothing is overridden and the
					// handle stays a plain Dependency.
					if (from != null && to != null) {
						boolean isValidDeployment = false;
						// The deployment is valid when the target is a node kind and the source is
						// an artifact, deployment specification or instance specification kind. It
						// is also valid when both ends are instance specification kinds. Any other
						// pairing leaves isValidDeployment false.
						if (to instanceof NodeReader
								|| to instanceof NodeImporter	|| to instanceof NodeMapper) {
							if (from instanceof ArtifactReader
									|| from instanceof app.xmi.uml.ArtifactReader							
									|| from instanceof ArtifactElement
									|| from instanceof DeploymentSpecHandler
									|| from instanceof DeploymentSpecificationHandler
									|| from instanceof DeploymentSpecificationMapper
									|| from instanceof InstanceSpecificationHandler
									|| from instanceof app.xmi.uml.InstanceSpecificationHandler
									|| from instanceof app.uml.mapping2.InstanceSpecificationHandler) {
								isValidDeployment = true;
							}
						} else if ((from instanceof InstanceSpecificationHandler
								|| from instanceof app.xmi.uml.InstanceSpecificationHandler
								|| from instanceof app.uml.mapping2.InstanceSpecificationHandler)
								&& (to instanceof InstanceSpecificationHandler
										|| to instanceof app.xmi.uml.InstanceSpecificationHandler
										|| to instanceof app.uml.mapping2.InstanceSpecificationHandler)) {
							isValidDeployment = true;
						}						
						// These values stay on this builder. createCore uses modelTypeOverride,
						// nameFor returns typeNameOverride, and the flag swaps from and to when
						// properties are imported and when they are cleared.
						if (isValidDeployment) {
							modelTypeOverride = "Deployment";
							typeNameOverride = "Deployment";
							m_deploymentDependency = true;
						}
					}
				}
			}

		}
	}

	/**
	 * Acts only when this handle's model type is AlvoTorCommunicationPath or AlvoTorNetwork. The
	 * added handler must also prefer the matching Box shape type. The model type is then
	 * overridden to that Box type and the handler is hidden. For example, AlvoTorNetwork with a
	 * preferred shape of AlvoTorNetworkBox becomes AlvoTorNetworkBox.
	 */
	@Override
	protected void onHandlerAdded(DiagramElementBuilder aHandler) {
		super.onHandlerAdded(aHandler);
		String modelType = getHandle().getString("modelType",
				(String) null);
		if ("AlvoTorCommunicationPath".equals(modelType)
				|| "AlvoTorNetwork".equals(modelType)) {

			String preferredShapeTypeName = aHandler
					.getPreferredShapeType(aHandler.getNode(), (ModelElement3) null);
			if ("AlvoTorCommunicationPath".equals(modelType)
					&& "AlvoTorCommunicationPathBox"
							.equals(preferredShapeTypeName)) {
				modelTypeOverride = "AlvoTorCommunicationPathBox";
				aHandler.setHidden(true);
			} else if ("AlvoTorNetwork".equals(modelType)
					&& "AlvoTorNetworkBox"
							.equals(preferredShapeTypeName)) {

				modelTypeOverride = "AlvoTorNetworkBox";
				aHandler.setHidden(true);
			}
		}

	}

	/**
	 * Returns "Deployment" once prepare has set the override. Otherwise it returns whatever the
	 * base class resolves.
	 */
	@Override
	public String nameFor(DiagramElementBuilder handler, Diagram2 d,
			DiagramContext context) {
		if (typeNameOverride != null) {
			return typeNameOverride;
		}
		
		String typeName = super.nameFor(handler, d, context);
		
		return typeName;
	}	

	/**
	 * The name-keyed finders below run only when the base class returns null. A name that is not
	 * listed leaves the result null.
	 */
	@Override
	protected ModelElement3 createElement(ElementRef ref, String name,
			String type, DiagramContext context, ModelElement3 parent,
			ModelProperty property) {

		ModelElement3 created = super.createElement(ref, name, type, context,
				parent, property);
		if (created == null) {
			if ("ChartType".equals(name)) {
				created = new ChartCodeApplier().applyCodes(name, type,
						getHandle(), context, parent);
			} else if ("ChartCode".equals(name)) {
				// The value set through setChartCode is returned as is, and may still be null if
				// setChartCode was never called.
				created = (ModelElement3) m_chartCode;
			} else if ("ChartRelationship".equals(name)) {
				created = new ChartRelationshipFinder().findRelationship(
						getHandle(), context);
			} else if ("Viewpoint".equals(name)) {
				created = new ViewpointFinder().find(name, type, getHandle(),
						context, parent);
			} else if ("ViewpointStakeholder".equals(name)) {
				created = new ViewpointStakeholderFinder().find(name, type,
						getHandle(), context, parent);
			} else if ("ZachmanDiagramContainer".equals(name)) {
				created = new ZachmanDiagramFinder().findDiagram(getHandle(),
						context);
			} else if ("BrainstormNoteTag".equals(name)) {
				created = new BrainstormNoteTagFinder().findNoteTag(
						getHandle(), context, parent);
			} else if ("TasifierMember".equals(name)) {
				// Tasifier members are matched by their tasifier id
				created = new TasifierMemberFinder().find(name, type,
						getHandle(), context, parent);
			} else if ("GeneratedIDs".equals(name)) {
				created = new GeneratedIdsApplier().applyGeneratedIds(
						getHandle(), parent, context);
			} else if ("PMStatus".equals(name)
					|| "PMDifficulty".equals(name)
					|| "PMPriority".equals(name)
					|| "PMVersion".equals(name)
					|| "PMIteration".equals(name)
					|| "PMPhase".equals(name)
					|| "PMDiscipline".equals(name)
					|| "BMMInfluencerCategory".equals(name)
					|| "BMMBusinessRuleEnforcementLevel".equals(name)
					|| "BMMAssetCategory".equals(name)
					|| "BMMAssessmentCategory".equals(name)
					|| "BusinessRuleType".equals(name)
					|| "DBSchemaLookup".equals(name)
					|| "DBTablespaceLookup".equals(name)) {

				// These lookup-list names are resolved against existing elements only outside
				// model mode. In model mode the result stays null and no warning is logged.
				if (!context.isModelMode()) {
					created = findExisting(ref, type, name, parent, property,
							context);
					if (created == null) {
						Logger.warn(">>>>> not found by name: " + ref + ", "
								+ type + ", " + name);

					}
				}

			} else if ("DefaultTaggedValueContainer".equals(name)) {
				DefaultTaggedValueBaseTypeFinder finder = new DefaultTaggedValueBaseTypeFinder();
				created = finder.findTaggedValueByBaseType(getHandle(),
						parent, context);
			} else if ("DefaultTaggedValue".equals(name)) {
				DefaultTaggedValueNameFinder finder = new DefaultTaggedValueNameFinder();
				created = finder.findTaggedValueByName(getHandle(), parent);
			}

		}
		return created;
	}

	/**
	 * Returns null without creating anything for the analysis types (each logged at level 2), for
	 * UseCasePropConfig and UseCaseRank, for types in ExcludedTypes.getTypes(true), and for a
	 * handle that still has no model type after any override.
	 */
	@Override
	protected ModelElement3 createCore(XmlElement e, ModelElement3 parent,
			ModelProperty modelProperty, DiagramContext context) {

		String id = context.getBindingId(e);
		String modelType = e.getString("modelType", null);

		if ("AnalysisModelNode".equals(modelType)
				|| "AnalysisViewNode".equals(modelType)
				|| "AnalysisTransitor".equals(modelType)
				|| "AnalysisReference".equals(modelType)
				|| "AnalysisParentChild".equals(modelType)
				|| "AnalysisSubDiagram".equals(modelType)
				|| "AnalysisRelationship".equals(modelType)
				|| "AnalysisUsed".equals(modelType)
				|| "AnalysisView".equals(modelType)
				|| "AnalysisDiagramGroupNode"
						.equals(modelType)
				|| "AnalysisViewGroupNode".equals(modelType)
				|| "AnalysisModelGroupNode"
						.equals(modelType)
				|| "AnalysisDiagramNode".equals(modelType)) {
			
			context.addLogMessage(new LogMessage(
					2,
					"\""+modelType+"\" won't be imported." ));
			return null;

		} else if ("UseCasePropConfig".equals(modelType)
				|| "UseCaseRank".equals(modelType)) {
			// no impacts
			return null;
		} else if (ExcludedTypes.getTypes(true).contains(modelType)) { 
			return null;
		} else {
			// The override is applied after the exclusion checks. Those checks therefore test the
			// handle's own type, and the override is never tested against them.
			if (modelTypeOverride != null) {
				modelType = modelTypeOverride;
			}
			// A ValueSpecification becomes CompositeValueSpecification only when it is held
			// through a property that the context supports. Without a property it stays a
			// ValueSpecification.
			if ("ValueSpecification".equals(modelType) && modelProperty!=null && context.isSupportedKind(modelProperty)) {
				modelType = "CompositeValueSpecification";
			}
			if (modelType == null) {
				Logger.warn(">>> no model type's model?: " + id + ", "
						+ e.describe());
				return null;
			}
			
		}

		// reads the model name from the properties
		String modelName = null;
		XmlElement pE = e.getChild("properties", 0);
		if (pE != null) {			
			for (Iterator i = pE.getChildren("property"); i.hasNext();) {
				XmlElement propertyE = (XmlElement) i.next();
				// A property without a name is skipped here. When name appears
				// more than once, the last value wins.
				if ("name".equals(propertyE.getString("name", null))) {
					modelName = propertyE.getString("value", null);
				}
			}			
		}
		
		
		
		// The possibly overridden type and the last name property found above are used. A null
		// result skips all property handling and is returned as is.
		ModelElement3 createdModel = createForHandle(e, modelType, modelName,
				context, parent, modelProperty, this);
		if (createdModel != null) {

			XmlElement propertiesE = e.getChild("properties", 0);
			if (propertiesE != null) {
				for (Iterator i = propertiesE.getChildren("property"); i.hasNext();) {
					XmlElement propertyE = (XmlElement) i.next();
					String propertyName = propertyE.getString("name", null);
					
					// Unnamed properties cannot be bound to anything and are skipped.
					if (propertyName == null) {
						continue;
					}
					
					// skip userIDParent (parent ID) Property
					if("userIDParent".equals(propertyName)){
						continue;						
					}

					// A property the element exposes goes through its own PropertyHandler.
					// Otherwise only DBSequence, ModelContainerNode and ElementKey elements get a
					// dedicated handler, and every other element reports an import error.
					ModelProperty modelProp = createdModel.getModelPropertyByName(propertyName);

					if (modelProp != null) {						
						PropertyHandler property = PropertyHandler.forProperty(modelProp);
						m_propertyBindings.put(modelProp.getName(), 
								new PropertyBinding(property, propertyE));
						String cPropName = propertyName;	
						
						// For a deploy dependency the XML "from" value is imported into the "to"
						// property, and the reverse. The binding stays keyed by the original name,
						// so resolveReferences applies the same swap.
						if (m_deploymentDependency) {
							if ("from".equals(cPropName)) {
								cPropName = "to";	
							} else if ("to".equals(cPropName)) {
								cPropName = "from";
							}							
						}						
						property.importProperty(propertyE, createdModel, cPropName, context);
					} else {
						
						// properties exist but can't be accessed by property access methods, 
						// then use handler directly
						
						// DB sequence's schema lookup
						if (createdModel instanceof DBSequence) {
							SchemaLookupHandler schemaLookup = new SchemaLookupHandler();
							// Properties the handler does not accept are dropped silently, with no
							// import error, here and in the two branches below.
							if (schemaLookup.accepts(propertyName)) {
								m_propertyBindings.put(propertyName, 
										new PropertyBinding(schemaLookup, propertyE));
								schemaLookup.importProperty(propertyE, createdModel, propertyName, context);
							}
						} else if (createdModel instanceof ModelContainerNode) { 
						// user stories property
						    UserStoriesHandler usHandler = new UserStoriesHandler();
						    if (usHandler.accepts(propertyName)) {
						    	m_propertyBindings.put(propertyName, 
										new PropertyBinding(usHandler, propertyE));
						    	usHandler.importProperty(propertyE, createdModel, propertyName, context);
						    }
						} else if (createdModel instanceof ElementKey) {						
							// This builder is passed to the layer handler. The layer flags held on
							// this builder are what resolveReferences turns into layers.
							LayerHandler layerHandler = new LayerHandler(this);							
							String cPropName = propertyName;							
							if (layerHandler.accepts(cPropName)) {
								m_propertyBindings.put(propertyName, 
										new PropertyBinding(layerHandler, propertyE));								
								layerHandler.importProperty(propertyE, createdModel, cPropName, context);
							}							
						} else {
							// Logged at level 2 along with the handle. Import carries on with the
							// next property.
							context.addImportError(new ImportError(createdModel, context.getProject().getModelFactory(), 2, 
									" non-supported property: " + propertyName, e));
						}																		
					}
				}
			}
			// refreshes models marked dirty during import
			if (createdModel instanceof Refreshable) {
				if (context.isDirty(createdModel)) {
					((Refreshable)createdModel).refresh();
				}				
			} 
			
			// For identified elements, each "state" value not yet found among the element's states
			// becomes a new BPDataObjectState. The state is marked dirty, takes the value as its
			// comment, and is added to the element. For example, a value "Open" with no matching
			// state yields one new state whose comment is "Open".
			if (createdModel instanceof IdentifiedElement) {
				if (propertiesE != null){
					for (Iterator i = propertiesE.getChildren("property"); i.hasNext();) {
						XmlElement propertyE = (XmlElement) i.next();
						String propertyName = propertyE.getString("name", null);
						if (propertyName != null && "state".equals(propertyName)) {
							String propertyValue = propertyE.getString("value", null);
							if (propertyValue != null) {
								IdentifiedElement identifiedElement = (IdentifiedElement) createdModel;  
								if (identifiedElement.getStates().findState(propertyValue) == null) {
									DataObjectState dataObjectState = (DataObjectState) context.getProject().getModelFactory().createByType("BPDataObjectState"); 								
									context.markDirty(dataObjectState);
									CommentHelper.setComment(dataObjectState, propertyValue);									
									identifiedElement.getStates().addState(dataObjectState);									
									// keep track of the created state for the views resolved later
									m_dataObjectState = dataObjectState;
								}																
							}
						}
					}
				}
			}
		}

		return createdModel;
	}

	/**
	 * Does nothing when no element was created for this handle. It relies on the bindings, state
	 * and layer flags collected earlier on this builder.
	 */
	@Override
	protected void resolveReferences(DiagramContext context) {		

		XmlElement diagramE = getHandle();
		ModelElement3 m = getElement();

		if (m == null) {
			return;
		}

		// a child model (non-diagram) element's references may need to be
		// established
		XmlElement childRefsE = diagramE
				.getChild("jaltatorChildModelRefs", 0);
		if (childRefsE != null) {
			for (Iterator i = childRefsE.getChildren("modelRef"); i.hasNext();) {
				XmlElement modelRefE = (XmlElement) i.next();
				String ref = modelRefE.getString("value", null);
				if (ref != null) {
					// References the context cannot resolve are skipped without any message.
					ModelElement3 target = context.findModel(ref);
					if (target != null) {
						// making sure different tagged value inside same
						// comment container
						// are processed merged.
						boolean overridden = false;
						// A commented tagged value placed in a tagged value container is merged
						// into an existing child that has the same comment and kind. It is added
						// as a new child only when no such child exists. Tagged values without a
						// comment, and all other pairings, are always added.
						if (m instanceof TaggedValueContainer
								&& target instanceof TaggedValue) {
							String taggedValueComment = CommentHelper
									.getComment(target);

							if (taggedValueComment != null
									&& taggedValueComment.length() > 0) {

								overridden = true;

								TaggedValueContainer tc = (TaggedValueContainer) m;
								TaggedValue value = (TaggedValue) target;
								boolean applied = false;

								// see whether tagged value comment applied to
								// existing comment
								ModelElement3[] children = tc
										.toChildrenArray("TaggedValue");
								if (children != null) {
									for (ModelElement3 e : children) {
										TaggedValue existingValue = (TaggedValue) e;
										String commentInValue = CommentHelper
												.getComment(value);
										String commentInExistingValue = CommentHelper
												.getComment(existingValue);

										if (commentInValue
												.equals(commentInExistingValue)
												&& value.getKind() == existingValue
														.getKind()) {
											applied = true;
											existingValue.setValue(value.getValue());
											existingValue.setTextValue(value.getTextValue());
											// A referenced element takes precedence. The model
											// value is copied only when there is no referenced
											// element, and neither is cleared on the existing
											// value.
											if (value.getReferencedElement() != null) {
												existingValue.setReferencedElement(value.getReferencedElement());
											} else if (value.getModelValue() != null) {
												existingValue.setModelValue(value.getModelValue());
											}
											break;
										}
									}
								}

								if (!applied) {
									m.addChild(target);
								}
							}
						}
						if (!overridden) {
							m.addChild(target);
						}

					}
				}
			}
		}

		// Loops over a copy of the names rather than the live key set of the map.
		String[] names = m_propertyBindings.keySet().toArray(
				new String[m_propertyBindings.keySet().size()]);
		for (String name : names) {
			PropertyBinding binding = m_propertyBindings.get(name);
			String cPropName = name;
			// The same from/to swap as in createCore, so each clear reaches the property that was
			// imported into.
			if (m_deploymentDependency) {
				if ("from".equals(cPropName)) {
					cPropName = "to";
				} else if ("to".equals(cPropName)) {
					cPropName = "from";
				}
			}

			binding.binding.clearProperty(binding.property, m, cPropName,
					context);
		}
		
		// views without a reference id get the data object state created from the model properties
		if( m instanceof IdentifiedElement && m_dataObjectState != null) {
			ModelView[] views = m.toModelViewArray();
			if (views != null) {
				for(ModelView view: views) {					
					// Only views whose model element is an OwnedElement with no owner reference
					// receive the state's id. Owners that are already set are kept.
					if (view.getModelElement() instanceof OwnedElement) {
						OwnedElement ref = (OwnedElement) view.getModelElement();
						if (ref.getOwnerReference() == null) {
							ref.setOwnerReference(m_dataObjectState.getId());
						}						
					}					
				}
			}
		}		

		// layers applied
		if (m instanceof ElementKey) {
			// Layers are set only if at least one flag was set, even to false. The names for each
			// true flag are then collected, and Motivation is always added. For example, only
			// business true gives the Business names plus Motivation, and all four false gives
			// Motivation alone.
			if (m_businessFlag != null || m_applicationFlag != null
					|| m_technologyFlag != null || m_implementationFlag != null) {
				Collection layers = new ArrayList();
				if (m_businessFlag != null && m_businessFlag) {
					layers.addAll(LayerNames.getNames("Business"));
				}

				if (m_applicationFlag != null && m_applicationFlag) {
					layers.addAll(LayerNames.getNames("Application"));
				}

				if (m_technologyFlag != null && m_technologyFlag) {
					layers.addAll(LayerNames.getNames("Technology"));
				}

				if (m_implementationFlag != null && m_implementationFlag) {
					layers.addAll(LayerNames
							.getNames("Implementation & Migration"));
				}
				// Motivation is always applied
				layers.addAll(LayerNames.getNames("Motivation"));		
				((ElementKey) m).setLayers(
						(String[]) layers.toArray(new String[layers.size()]));

			}
		}
	}

	/**
	 * Resolves every child of jaltatorChildModels, whatever its tag, through the repository. It
	 * does nothing when that child is missing.
	 */
	@Override
	public void loadDiagram(XmlElement e, DiagramContext context) {	
		XmlElement childModelsE = e.getChild("jaltatorChildModels", 0);
		if (childModelsE != null) {			
			for(Iterator i = childModelsE.getChildren(); i.hasNext();) {
				XmlElement childModelE = (XmlElement) i.next();
				context.getRepository().resolveElement(childModelE, context);
			}
		}		
	}

	@Override
	public void restore(XmlElement e, ModelElement3 m,
			DiagramContext context) {
		XmlElement childModelsE = e.getChild("jaltatorChildModels", 0);
		if (childModelsE != null) {			
			for(Iterator i = childModelsE.getChildren(); i.hasNext();) {
				XmlElement childModelE = (XmlElement) i.next();
				// Same as loadDiagram, but each child is placed under m with no owning
				// property.
				context.getRepository().resolveOwnedElement(childModelE, m, (ModelProperty)null, context);				
			}
		}
	}

	/**
	 * True only after prepare has accepted a deploy dependency.
	 */
	public boolean isDeployment() {
		return m_deploymentDependency;
	}

	/**
	 * returns the source reference of a relationship, preferring
	 * endRelationshipFromMetaModelElement over "from"
	 */
	@Override
	public String getDisplayName(XmlElement e,
			DiagramContext context) {
		String endRelationshipFromMetaModelElement = null;
		XmlElement pE = e.getChild("properties", 0);
		if (pE != null) {						
			for (Iterator j = pE.getChildren("property"); j.hasNext();) {
				XmlElement propertyE = (XmlElement) j.next();
				String propertyName = propertyE.getString("name", null);
				// An explicit endRelationshipFromMetaModelElement ends the scan. A "from" is used
				// only when that property is absent, and then the last "from" wins. A "from" that
				// appears before the explicit property is overwritten by it.
				if ("endRelationshipFromMetaModelElement"
						.equals(propertyName)) {
					endRelationshipFromMetaModelElement = propertyE
							.getString("modelRef", null);
					break;
				} else if ("from".equals(propertyName)) {
					endRelationshipFromMetaModelElement = propertyE
							.getString("modelRef", null);
				}
			}			
		}
		return endRelationshipFromMetaModelElement;
	}

	/**
	 * returns the target reference of a relationship, preferring
	 * endRelationshipToMetaModelElement over "to"
	 */
	@Override
	public String getLabel(XmlElement e,
			DiagramContext context) {
		String endRelationshipToMetaModelElement = null;
		XmlElement pE = e.getChild("properties", 0);
		if (pE != null) {			
			for (Iterator j = pE.getChildren("property"); j.hasNext();) {
				XmlElement propertyE = (XmlElement) j.next();
				String propertyName = propertyE.getString("name", null);
				// Same precedence as getDisplayName: an explicit endRelationshipToMetaModelElement
				// wins, and otherwise the last "to" is used.
				if ("endRelationshipToMetaModelElement".equals(propertyName)) {
					endRelationshipToMetaModelElement = propertyE.getString(
							"modelRef", null);
					break;
				} else if ("to".equals(propertyName)) {
					endRelationshipToMetaModelElement = propertyE.getString(
							"modelRef", null);
				}
			}			
		}
		return endRelationshipToMetaModelElement;
	}

	/**
	 * sets the "Business" layer flag
	 */
	public void setBusiness(Boolean value) {
		// Null means unset. This differs from false, because any non-null flag makes
		// resolveReferences rewrite the layers.
		m_businessFlag = value;
	}

	/**
	 * sets the "Application" layer flag
	 */
	public void setApplication(Boolean value) {
		m_applicationFlag = value;
	}

	/**
	 * sets the "Technology" layer flag
	 */
	public void setTechnology(Boolean value) {
		m_technologyFlag = value;
	}

	/**
	 * sets the "Implementation & Migration" layer flag
	 */
	public void setImplementation(Boolean value) {
		m_implementationFlag = value;
	}
}
