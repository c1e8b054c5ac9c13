package app.converter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.markup.MarkupConverter;
import app.markup.Node2;
import app.events4.ElementIndex;
import app.events4.Notifier;
import app.i18n.Translator;
import app.markup.ModelTypeConfig;
import app.treeui.ExcelDialogs;
import app.message.ImportExportErrors;
import app.util.Logger;
import sheet.api.ElementNames;
import sheet.api.NumberStrings;
import app.text.TextUtils;
import app.project.ElementLink;
import app.project.LinkUtil;
import app.model.IdentifiedData;
import app.model.BooleanProperty;
import app.model.CompositeModelProperty;
import app.model.CompositeModelProperty2;
import v.model.Association2;
import app.model.AssociationProperty;
import app.model.DocumentationProperty;
import app.model.KeyBuilder;
import app.model.ModelParent;
import app.model.Classifier;
import app.model.AttributeModel;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelElementList;
import app.model.ChildFilter;
import app.model.ModelPropertyReference;
import app.model.ModelElement4;
import app.model.NameUtil;
import app.model.ModelProperty;
import app.model.ModelPropertyOwner;
import app.model.ModelRepository2;
import app.model.ModelView;
import app.model.Operation;
import app.model.ModelRelationship;
import app.model.Classifier2;
import app.model.Relationship2;
import app.model.StereotypeList;
import app.model.ReferenceProperty;
import app.model.StereotypeSet;
import app.model.Stereotype2;
import app.model.StereotypeProperty;
import app.model.ExpressionProperty;
import app.model.AssociationEnd;
import app.model.TaggedValueContainer;
import app.model.StereotypeDefinition;
import app.model.ClassDescriptor;
import app.model.TaggedValue;
import app.model.ModelProperty2;
import app.schema.MetaModelSchema;
import app.schema.ConnectorRule;
import app.undo.CompoundEdit;
import app.support.DiagramSupport;
import app.format.DateTimeFormatter;
import app.naming.AccessPolicy;
import app.formats.DateFormats;
import app.excel.ChangeNotifier;
import app.excel.ModelUtil;
import app.excel.PmPropertyHelper;
import app.excel.MappingRegistry;
import app.excel.SystemDataSheet;
import app.excel.RequirementTagUtil;
import app.layout.DiagramLayoutEngine;
import app.layout.LayoutInfo;
import app.diagram.Connector;
import app.diagram.DiagramElement;
import app.diagram.ConnectorTarget;
import app.diagram.Diagram2;
import app.diagram.ContainerDiagramView;
import app.diagram.SettingElement;
import app.view.DiagramNode;
import app.diagram.DiagramComment;
import app.diagram.DiagramComments;

public class ModelElementImporter implements ElementConfigurer {

	private SystemDataSheet options;
	
	private Node2[] rootElements;
	
	private RequirementIndex elementListener;
	
	private ImportState context;
	
	private ElementIndex unresolvedIds;
	
	public void configure(Node2 node, ModelRepository2 modelServer) {
		
		switch (node.getState()) {
		case 'A':
			// the element itself is created before its children are configured
			createElement(node, modelServer);
			prepare(node, modelServer);
			break;
		case 'U':
			prepare(node, modelServer);
			break;
		default:
			break;
		}
		
	}

	public void prepare(Node2 node, ModelRepository2 modelServer) {
		Node2[] children = node.getChildren();
		if (children != null) {
			for (Node2 lChild : children) {
				try {
					HandlerFactory.getInstance()
						.createHandler(lChild.getLabel(), 
								options, 
								rootElements, 
								elementListener, 
								context, 
								unresolvedIds).configure(lChild, modelServer);
				} catch (Exception e) {
					Logger.log(e);
				}
			}
		}
	}

	public void configureWithContext(Node2 node, ModelRepository2 modelServer, Notifier elements) {
		switch (node.getState()) {
		case 'A':
			updateElement(node, modelServer, elements);
			break;
		case 'D':
			deleteElement(node, modelServer);
			break;
		case 'U':
			updateElement(node, modelServer, elements);
			break;
		default:
			break;
		}
	}
	
	private void deleteElement(Node2 node, ModelRepository2 modelServer) {
		
		if (node.getState() != 'D') {
			return;
		}
		
		ChangeNotifier notifier = ChangeNotifier.getInstance();
		switch (node.getKind()) {
		case 'a':
			
			ModelElement3 model = node.getModelElement();
			
			try {
				String propertyName = node.getDescription();
				if (propertyName != null) {
					
					Node2 parent = node.getParent();
					if (parent != null) {
						ModelElement3 parentModel = parent.getModelElement();
						ModelProperty property = parentModel
							.getModelPropertyByName(propertyName);
						
						if (property instanceof ChildFilter) {
							ModelElementCollection children = (ModelElementCollection) property.getValueAsObject();
							if (children != null) {
								
								CompoundEdit item = notifier
									.createNamedItem(0, 
										Translator
										.translate("Delete ") + notifier.describe(property));
								notifier.fireValueChanged(property);
								children.removeMetaModelElement(model);
								
								notifier.commit(item);
								
							}
							
						} else {
							
							Logger
								.error("create not handle property : " 
									+ propertyName + " , " + property + " , " + parentModel);
							
						}
						
					}
				}
			} catch (Exception e) {
				Logger.log(e);
			}
			
			CompoundEdit item2 = ChangeNotifier.getInstance()
					.createNamedItem(0, 
							Translator.translate("Delete ") + notifier.describe(model));
			notifier.fireMetaElementChanged(model);
			
			NameUtil.remove(model);
			
			notifier.commit(item2);
			
			break;
		case 'b':
			Diagram2 diagram = node.getShape();
			diagram.getModelRepository().getDiagramModel().removeDiagram(diagram);
			break;
		case 'c':
			
			DiagramElement shape = node.getContainer();
			model = node.getModelElement();
			
			CompoundEdit cd = ChangeNotifier.getInstance()
				.createNamedItem(0, 
						Translator.translate("Delete ") + notifier.describe(shape));
			
			boolean sameModel = false;
			ModelView[] modelViews = model.toModelViewArray();
			if(modelViews != null && modelViews.length == 1){
				if(modelViews[0].getShapeId() != null && modelViews[0].getShapeId().equals(shape.getId())){
					sameModel = true;
				}
			}
			
			if(sameModel){
				NameUtil.remove(model);
				shape.setConnectorTarget((ConnectorTarget)null);
			} else {
				shape.setConnectorTarget((ConnectorTarget)null);
			}
			
			notifier.commit(cd);
			break;
		case 'd':
			
			if ("_comments".equals(node.getDescription())) {
				removeComment(node);
			}
			
			break;
		default:
			Logger
				.error("not handle kind " + node.getKind());
			break;
		}
		
	}
	
	public final void createElement(Node2 node, ModelRepository2 modelServer) {
		
		if (node.getState() != 'A') {
			return;
		}
		
		ChangeNotifier notifier = ChangeNotifier.getInstance();

		String userId = null;

		ModelTypeConfig property = node.findProperty("name");
		if (property != null) {
			userId = property.getName();
			property.setSelected(false);
		}

		String elementId;
		switch (node.getKind()) {
		case 'b':
			
			String type = node.getPropertyValue("Type");
				
			if (type != null) {
				Diagram2 diagram = modelServer.createDiagram(type);
				
				ElementNames.setName(diagram, userId);
				
				if(diagram instanceof SettingElement){
					
					property = node.getProperty("Model Element");
					if(property != null){
						
						SettingElement setting = (SettingElement)diagram;
						
						String modelType = property.getName();
						
						if("Glossary".equals(modelType) 
								|| "BusinessRule".equals(modelType)){
						
							setting.setModelTypes(new String[]{modelType});
							
							DiagramSupport.initialize(modelServer.getProject(), setting);
							
						}
						
					}
					
				}
				
				node.setShape(diagram);
				
			} else {
				Logger
					.error("Create Diagram, Model Type not found: " 
						+ node.getCaption());
			}
			
			break;
		case 'a':

			ModelElement3 model = null;
			
			type = ExcelImporter.toDisplayName(node.getLabel());

			Node2 parent = node.getParent();
			if (parent != null) {
				
				String propertyName = node.getDescription();
				if(propertyName == null){
					
					ModelElement3 parentModel = parent.getModelElement();
					model = parentModel.createChild(type, ElementNames.resolveName(type, userId));

					CompoundEdit item = notifier.createNamedItem(0, 
							Translator.translate("Create ") + notifier.describe(model));
					notifier.fireMetaElementRemoved(model);
					
					notifier.commit(item);
					
					node.setModelElement(model);
					
					elementListener.registerElement(node, null, model);
					
				} else {
					
					ModelElement3 parentModel = parent.getModelElement();
					ModelProperty modelProperty = parentModel.getModelPropertyByName(propertyName);
					
					if(modelProperty instanceof ChildFilter){
						
						CompoundEdit item = notifier.createNamedItem(0,
								Translator.translate("Create ") + notifier.describe(modelProperty));
						notifier.fireValueChanged(modelProperty);
						
						ModelElementCollection children = (ModelElementCollection) modelProperty.getValueAsObject();
						if(children == null){
							
							children = new ModelElementList();
							modelProperty.setValueFromObject(children);
							
						}
						
						String[] allowModelTypes = ((ChildFilter)modelProperty).getAllowModelTypes();
						
						logDefaultHandling(allowModelTypes, modelProperty);
						
						model = modelServer.createModelElement(allowModelTypes[0], 
								ElementNames.resolveName(allowModelTypes[0], userId));
						children.addMetaModelElement(model);
						
						notifier.commit(item);
						
						node.setModelElement(model);
						
					} else if(modelProperty instanceof CompositeModelProperty2){
						
						CompoundEdit item = notifier.createNamedItem(0,
								Translator.translate("Create ") + notifier.describe(modelProperty));
						notifier.fireValueChanged(modelProperty);
						
						model = modelServer.createModelElement(type, 
								ElementNames.resolveName(type, userId));
						
						CompositeModelProperty2 cProperty = (CompositeModelProperty2)modelProperty;
						cProperty.setValue(model);
						
						notifier.commit(item);
						
						node.setModelElement(model);
						
					} else {
						
						Logger
							.error("create not handle property : " 
									+ propertyName + " , " + modelProperty + " , " + parentModel);
						
					}
					
				}
				
			} else {
				
				if(options.isModelOnly() || node.isSaved() 
						|| (node.getMirror() != null && "GridDiagram".equals(node.getMirror().getPropertyValue("Type")))){
					
					ModelElement3 folder = null;
					if("Glossary".equals(type)){
						folder = modelServer.findFolder("Model", "Glossary");
					} else if("BusinessRule".equals(type)){
						folder = modelServer.findFolder("Model", "Business Rules");
					}
					
					CompoundEdit lEdit = null;
					
					if (folder != null) {
						model = folder.createChild(type, ElementNames.resolveName(type, userId));
					} else {
						model = modelServer.createModelElement(type, ElementNames.resolveName(type, userId));
					}
					
					if (model != null) {
						lEdit = notifier.createNamedItem(0,
								Translator.translate("Create ") + notifier.describe(model));
						notifier.fireMetaElementRemoved(model);
						notifier.commit(lEdit);
					}

					node.setModelElement(model);
					
					ModelTypeConfig property2 = node.getProperty("Model ID");
					if (property2 != null) {

						if (property2.getName() != null) {
							elementId = property2.getName();
						} else {
							elementId = property2.getOriginalName();
						}

					} else {
						
						elementId = null;
						
					}
					
					elementListener.registerElement(node, elementId, model);
					
				}
				
			}
			
			break;
			
		case 'c':

			model = null;
			
			type = ExcelImporter.toDisplayName(node.getLabel());

			property = node.getProperty("Model ID");
			if (property != null) {

				if (property.getName() != null) {
					elementId = property.getName();
				} else {
					elementId = property.getOriginalName();
				}

			} else {
				
				elementId = null;
				
			}

			property = null;
			String userID = null;
			property = node.findProperty("userID");
			if (property != null) {
				userID = property.getName();
			}

			try {
				
				model = findExistingModel(elementId, userID, modelServer, type);
				
				if (model == null) {
					model = modelServer.createModelElement(type, 
							ElementNames.resolveName(type, userId));
				}
				
			} catch (Exception e) {
				Logger.log(e);
			}

			if (model == null) {
				
				ModelUtil.warn(Translator.translate("Cannot create model for model type: ") + type);
				
				break;
			}

			node.setModelElement(model);
			
			elementListener.registerElement(node, elementId, model);

			CompoundEdit lEdit = notifier.createNamedItem(0,
					Translator.translate("Create ") + notifier.describe(model));

			Node2 sheetNode = node.getMirror();
			if (sheetNode != null) {

				Diagram2 diagram = sheetNode.getShape();

				String notation = null;
				
				if ("InteractionDiagramDurationConstraint".equals(type)) {
					
					notation = "InteractionDiagramDurationConstraintConnector";
					
				} else if ("Connector".equals(type)) {
					
					notation = "StructuredConnector";
					
				}
				
				if (notation == null) {
					notation = type;
				}

				DiagramElement shape = diagram.createElement(notation);

				shape.setModelElement(model);
				
				node.setContainer(shape);
				
				elementListener.registerShape(node, shape);

				if (diagram instanceof ContainerDiagramView) {
					
					ContainerDiagramView parentDiagram = (ContainerDiagramView)diagram;
					
					ModelElement3 parentModel = parentDiagram.getContainerModel(true);
					
					if (parentModel.allowContains(type) && !("NOTE".equals(type))) {
						parentModel.addChild(model);
					}
					
				}
				
				sheetNode.addBackReference(node);
				
			} else {
				
				Logger
					.error("Parent Diagram Model not found " + node.getLabel());
				
			}

			notifier.commit(lEdit);
			
			break;
			
		default:
			break;
		}
		
	}
	
	private void updateElement(Node2 node, ModelRepository2 modelServer, Notifier elements) {
		
		boolean dirty = false;
		
		ModelTypeConfig[] properties = node.getProperties();
		
		if (properties != null) {
			for (ModelTypeConfig property : properties) {
				try {
					if (property.isSelected()) {
						importProperty(property, modelServer);
						dirty = true;
					} else if (property.isChecked()) {
						dirty = true;
					}
				} catch (Exception e) {
					Logger
						.error("Exception thrown when importing a property: " 
								+ property.getComment());
					Logger.log(e);
				}
			}
		}
		
		if(node.getMetadata() != null){
			
			applyLayout(node, modelServer);
			
		}
		
		Node2[] children = node.getChildren();
		if (children != null) {
			for (Node2 child : children) {
				try {
					HandlerFactory.getInstance()
						.createHandler(child.getLabel(), options, rootElements, 
								elementListener, context, unresolvedIds).configureWithContext(child, modelServer, elements);
				} catch (Exception e) {
					Logger.log(e);
				}
			}
		}

		reorderChildren(node);

		relinkElement(node);

		if (dirty) {

			if (elementListener != null) {

				elementListener
					.elementUpdated(node.getModelElement());

			}
		}
		
	}

	private void applyLayout(Node2 node, ModelRepository2 modelServer) {

		// a node keeps other metadata too (a comment's id), which has no layout
		if(node.getMetadata() instanceof LayoutInfo){
			LayoutInfo metadata = (LayoutInfo) node.getMetadata();
			DiagramLayoutEngine layoutEngine = new DiagramLayoutEngine();
			layoutEngine.setAutoLayout(true);
			layoutEngine.setProject(modelServer.getProject());
			layoutEngine.apply(metadata);
		}
		
	}
	
	private void relinkElement(Node2 node) {
		
		if(node.isReadOnly()){
			
			if(node.isHidden() || node.getAltState() == 'A'){
				
				ModelElement3 detailModel = node.getModelElement();
				if (detailModel != null) {
					
					DiagramElement detailShape = node.getContainer();
					
					ModelElement3 parent = null;
					DiagramElement masterShape = null;

					Node2 master = node.getOrigin();
					if (master != null) {
						
						parent = master.getModelElement();
						masterShape = master.getContainer();
						
					} else {
						
						String masterId = node.getNotes();

						if (masterId != null) {

							if(unresolvedIds != null && unresolvedIds.isUnresolved(masterId)){
								return;
							}
							
							parent = NameUtil.findById(masterId, detailModel.getModelRepository().getProject(), null);
							if(parent == null){
								
								if(unresolvedIds != null){
									unresolvedIds.markUnresolved(masterId);
								}
								
								return;
							}
							
							if (detailShape != null) {
								
								ModelView[] views = parent.toModelViewArray();
								if (views != null) {
									for (ModelView masterView : views) {
										
										DiagramElement newShape = masterView.getShape();
										
										if (newShape.getDiagram() == detailShape.getDiagram()) {
											masterShape = newShape;
											break;
										}
									}
								}
								
							}
						}

					}

					ModelParent detailParent = detailModel.getParent();
					if (!sameOwner(detailParent, parent)) {
						
						if(detailParent != null){
							detailParent.removeChild(detailModel);
						}
						
						if(parent != null){
							parent.addChild(detailModel);
						}
						
						if (node.getAltState() == 'A') {
							
							ModelTypeConfig property = node.findProperty("name");
							if (property != null) {
								
								String name = property.getName();
								if (name != null && !NameUtil.equalText(name, detailModel.getName())) {
									
									ElementNames.setModelName(detailModel, name);
									
								}
								
							}
							
						}

					}

					if (detailShape != null && detailShape instanceof DiagramNode) {
						
						DiagramNode node2 = (DiagramNode) detailShape;
						
						DiagramElement diagram = node2
								.getParentShape();
						if (!sameShape(diagram, masterShape)) {
							if (diagram != null) {
								diagram.removeChildShape(node2);
							}
							if (masterShape != null) {
								masterShape.addChildShape(node2);
							}
						}
						
					}

				}
			}
		
		}

	}

	private boolean sameOwner(ModelParent parent, ModelElement3 master) {
		if (parent == null && master == null) {
			return true;
		}

		if (parent != null && master != null) {
			return parent.getId().equals(master.getId());
		}
		
		return false;
	}
	
	private boolean sameShape(DiagramElement diagramNode, DiagramElement masterShape) {
		if (diagramNode == null) {
			return masterShape == null;
		}

		if (masterShape == null) {
			return false;
		}

		return diagramNode.equals(masterShape);
	}

	private void reorderChildren(Node2 node) {
		
		Node2[] children = node.getChildren();
		if(children != null){
			
			// property names whose elements carry an explicit order
			HashSet<String> lSubFolder = new HashSet<String>();
			for (Node2 mHerder2 : children) {
				int index = mHerder2.getIndex();
				if (mHerder2.isLocked() && index >= 0) {

					String groupName = mHerder2.getLabel();

					lSubFolder.add(ExcelImporter.propertyNameOf(groupName));
				}
			}

			if (!lSubFolder.isEmpty()) {
				for (String propertyName : lSubFolder) {
					
					HashSet<String> set = new HashSet<String>();
					for (Node2 mHerder2 : children) {
						int index = mHerder2.getIndex();
						if (mHerder2.isLocked()
								&& index >= 0) {

							String groupName = mHerder2.getLabel();

							set.add(groupName);
						}
					}

					if (set.isEmpty()) {
						continue;
					}
					
					for (String modelType : set) {
						
						modelType = ExcelImporter.toDisplayName(modelType);

						ModelElement3 model = node.getModelElement();
						
						ModelElement3[] children2 = null;
						ModelElementCollection modelProperty = null;
						
						if (propertyName == null) {
							
							children2 = model.toChildrenArray(modelType);
							
						} else {
							
							ModelProperty property = model.getModelPropertyByName(propertyName);
							
							if(property != null){
							
								Object object = property.getValueAsObject();
								if(object instanceof ModelElementCollection){
									
									modelProperty = (ModelElementCollection) object;
									children2 = modelProperty.toMetaModelElementArray(modelType);
									
								}
							}
						}
						
						if (children2 != null) {
							
							int order = 0;
							int size = children2.length;
							List<ModelElement3> currentOrder = new ArrayList<ModelElement3>(
									Arrays.asList(children2));
							
							boolean reorder = false;
							for (Node2 childLObj : children) {
								
								order = childLObj.getIndex();
								if (childLObj.isLocked() && order >= 0) {
									
									ModelElement3 child = childLObj.getModelElement();
									if (child != null) {

										int index = currentOrder.indexOf(child);
										if (index != -1 && index != order) {

											reorder = true;

											currentOrder.remove(child);
											if (order >= size) {
												currentOrder.add(child);
											} else {
												currentOrder.add(order, child);
											}

										}
									}

								}
							}
							
							if (reorder) {
								
								ModelElementList list = new ModelElementList();
								for (ModelElement3 target : currentOrder) {
									
									list.addMetaModelElement(target);
									
								}
								
								if (propertyName == null || modelProperty == null) {
									
									model.reorderChildren(list);
									
								} else {
									
									modelProperty.reorderMetaModelElements(list);
									
									
								}

							}
							
						}
						
					}
					
				}
			}
			
		}
		
	}
	
	public final void importProperty(ModelTypeConfig property, ModelRepository2 modelServer) {
		if (!property.isSelected()) {
			return;
		}
		
		updateProperty(property, modelServer);
	}
	
	public void configureProperty(ModelTypeConfig property, ModelRepository2 modelServer) {
		importProperty(property, modelServer);
	}

	public final void configureByName(String propertyName, Node2 node, ModelRepository2 modelServer) {
		
		ModelTypeConfig[] properties = node.getProperties();
		
		if (properties != null) {
			
			for (ModelTypeConfig property : properties) {
				
				try {
					
					if (propertyName.equals(property.getComment())) {
						importProperty(property, modelServer);
					}
				} catch (Exception e) {
					Logger.log(e);
				}
			}
			
		}
		
	}

	protected void updateProperty(ModelTypeConfig property, ModelRepository2 modelServer) {

		Node2 mHerder = property.getOwner();
		ModelElement3 model;
		switch (mHerder.getKind()) {
		case 'a':
		case 'c':
			
			model = mHerder.getModelElement();
			
			if (model != null) {
				
				if (property.isLocked()) {
					
					updateTaggedValue(property, modelServer);
					
				} else {
					
					ModelProperty modelProperty = model.getModelPropertyByName(property.getComment());
					
					if (modelProperty != null) {

						if (!(modelProperty instanceof AssociationProperty)
								&& !(modelProperty instanceof ReferenceProperty)) {

							ChangeNotifier notifier = ChangeNotifier.getInstance();

							CompoundEdit cd = notifier.createNamedItem(0, notifier.describeProperty(modelProperty));
							notifier.fireValueChanged(modelProperty);

							setPropertyValue(property.getName(), modelProperty, property);
							
							notifier.commit(cd);

							property.setSelected(false);
							property.setChecked(true);

						} else {
							
							String modelType = model.getModelType();
							
							updateRelation(property, new SelfConnectionRule(this, modelType));
							
						}

					} else {
						if (!"Model ID".equals(property.getKey())
								&& !"Parent Model".equals(property.getKey()) 
								&& !"Rule Family Table".equals(property.getKey())
								&& (options.getTemplateType() != 3 || property
										.getName() != null)) {
							Logger
								.error("no property " + property.getComment() 
									+ " in " 
									+ model.getName() + " : " + model.getModelType());
						}
					}

				}
				
			} else {
				
				Logger
					.error("lOwnerModel MetaModelElement is null : " + mHerder.getLabel() 
							+ " , " + property.getKey() + " , " + property.getName());
				
			}

			break;
		case 'b':
			
			Diagram2 diagram = mHerder.getShape();
			if (diagram != null) {
				
				String name = property.getComment();
				String value = property.getName();

				if ("name".equals(name)) {
				
					ElementNames.setNickname(diagram, value);
					
				} else if ("documentation".equals(name)) {
					
					MarkupConverter.applyShapeText(diagram, modelServer, value);
					
				} else if ("parentModel".equals(name)) {

					String parentId = NumberStrings.stripTrailingZero(value);
					if(parentId != null && !"".equals(parentId.trim())){
					
						ModelElement3 parentModel = null;
						
						String elementKey = options
							.nameOf(parentId);
						if (elementKey != null) {
							parentModel = modelServer.getModelElementById(elementKey);
						}
						
						if(parentModel == null){
							Node2 parentNode = findElementByName(rootElements, parentId);
							if(parentNode != null){
								parentModel = parentNode.getModelElement();
							}
						}
						
						if(parentModel != null){
							parentModel.addSubDiagram(diagram);
						}
					} else {
						
						ModelElement3 oldParent = diagram.getParentModel();
						if(oldParent != null){
							oldParent.removeSubDiagram(diagram);
						}
						
					}
					
				} else if(PmPropertyHelper.isDiagramProperty(name)){
					PmPropertyHelper.applyToDiagram(name, value, diagram);
				} else {
					diagram.setProperty(name, value);
				}

				property.setSelected(false);
				property.setChecked(true);

			}
			break;
		case 'd':
			String propertyName = mHerder.getDescription();
			if ("_comments".equals(propertyName)) {
				
				updateComment(property);
				
			}
			break;
		default:
			break;
		}
		
	}
	
	private void removeComment(Node2 node) {
		Node2 parent = node.getParent();
		if (parent != null) {

			Diagram2 diagram = parent.getShape();
			if (diagram != null) {

				DiagramComments folder = diagram.getComments(false);
				if (folder != null) {
					
					String caption = node.getCaption();
					
					if (caption != null) {
						
						DiagramComment comment = folder.findComment(caption);
						if (comment != null) {
							
							folder.removeComment(comment);
							
						}
						
					}
				}
			}
			
		}
	}
	
	private void updateComment(ModelTypeConfig property) {
		Node2 node = property.getOwner();
		Node2 parent = node.getParent();
		if (parent != null) {

			Diagram2 diagram = parent.getShape();
			if (diagram != null) {

				DiagramComment comment = null;
				
				String caption = node.getCaption();

				DiagramComments folder = diagram.getComments(false);
				if (folder != null) {
					
					comment = folder.findComment(caption);
					
				}

				if (comment == null) {
					
					comment = new DiagramComment(diagram);
					folder = diagram
						.getComments(true);
					folder.addComment(comment);
					
					node.setMetadata(comment.getId());
					
				}
				
				String value = property.getName();
				String name = property.getKey();

				if ("Summary".equals(name)) {
					
					comment.setSummary(value);
					
				} else if ("Author".equals(name)) {

					comment.setAuthor(value);
					
				} else if ("Date Time".equals(name)) {

					comment.setDateTime(value);
					
				} else if ("Content".equals(name)) {

					comment.setContent(value);

					KeyBuilder.build(value, diagram.getModelRepository().getProject().getFileStore(), "content", comment.getId());
				
				}

			}
		}
	}
	
	private void updateTaggedValue(ModelTypeConfig property, ModelRepository2 modelServer){
		
		String key = property.getKey();
		String typeName = null;
		String value = property.getName();
		ModelElement3 model = property.getOwner().getModelElement();
		
		TaggedValue taggedValue = null;
		
		String[] array = RequirementTagUtil.splitStereotypeLabel(property
				.getKey());
		if (array != null) {
			key = array[0];
			typeName = array[1];
		}
		
		taggedValue = RequirementTagUtil.findTaggedValue(model, key, typeName);
		
		try {

			if (taggedValue == null && value != null && !value.equals("")) {

				ModelProperty property2 = model.getModelPropertyByName("taggedValues");
				
				if (property2 != null) {
					
					boolean available = false;
					
					ClassDescriptor tagDefinition = null;

					if (typeName == null || typeName.equals("")) {
						
						available = true;
						
					} else {
						
						ModelProperty stereotypep = model.getModelPropertyByName("stereotypes");
						if(stereotypep instanceof StereotypeProperty){
							
							StereotypeProperty property3 =(StereotypeProperty)stereotypep;
							
							property3.addStereotype(typeName, modelServer);
							
							ModelElement3 stereotype = property3.findOrCreateStereotype(typeName, modelServer);
							if (stereotype instanceof Stereotype2) {
								
								Stereotype2 lab = (Stereotype2) stereotype;

								StereotypeDefinition stereotypeDef = lab.getTaggedValueDefinitions();
								if (stereotypeDef == null) {
									
									stereotypeDef = (StereotypeDefinition)modelServer.createElement("TaggedValueDefinitionContainer", false);
									lab.setTaggedValueDefinitions(stereotypeDef);
									
								}

								tagDefinition = (ClassDescriptor)stereotypeDef
									.getChildByName("TaggedValueDefinition", key);
								if (tagDefinition == null) {
									
									tagDefinition = 
										(ClassDescriptor)modelServer
											.createElement("TaggedValueDefinition", 
												null,
												ElementNames.resolveName("TaggedValueDefinition", key), false);
									tagDefinition.setStereotype(lab);
									
									// multi-line values get type 4, single-line values type 0
									if(value.indexOf('\n') != -1){
										tagDefinition.setType(4);
									} else {
										tagDefinition.setType(0);
									}

									stereotypeDef.addChild(tagDefinition);
								}

								available = (tagDefinition != null);

							}
						}

					}

					if (available) {
						
						taggedValue = RequirementTagUtil.findTaggedValue(model, key, typeName);
						if (taggedValue == null) {
							
							TaggedValueContainer tagframents = (TaggedValueContainer)property2.getValueAsObject();
							if (tagframents == null) {
								
								tagframents = (TaggedValueContainer)modelServer.createElement("TaggedValueContainer", false);
								
								property2.setValueFromObject(tagframents);
							}

							taggedValue = (TaggedValue)tagframents.createChild(
									"TaggedValue", ElementNames.resolveName("TaggedValue", key));

							if(value.indexOf('\n') != -1){
								taggedValue.setType(4);
							} else {
								taggedValue.setType(0);
							}

							taggedValue.setDefinition(tagDefinition);

						}

					}

				}

			}
			
		} catch (Exception e) {
			
			Logger.log(e);
			
		}
		
		if (taggedValue != null) {
			
			TaggedValue target = taggedValue;

			if(model instanceof Classifier2){
				
				Classifier2 element3 = (Classifier2)model;
				
				if (RequirementTagUtil.isTextValue(element3, target)) {
					
					MarkupConverter.applyElementText(element3, value);
					
					return;
				} else if(RequirementTagUtil.isIdTaggedValue(element3, target)){
					
					if (value == null) {

						if (getContext().isGenerateIds() && property.getOwner().getAltState() == 'A') {
							
							AccessPolicy accessPolicy = AccessPolicy
								.getInstance();
							if (accessPolicy.getUserIdEntry(element3) == null) {
								ExcelImporter.generateUserId(element3);
							}
							
						} else {
							
							AccessPolicy accessPolicy = AccessPolicy
								.getInstance();
							accessPolicy.setUserId(element3, value, true);
							ExcelImporter.applyUserId(element3, value);
							
						}

					} else {

						AccessPolicy accessPolicy = AccessPolicy
							.getInstance();
						accessPolicy.setUserId(element3, value, true);
						ExcelImporter.applyUserId(element3, value);

					}

				}
			}

			if (1 == target.getType()) {

				ChangeNotifier changeNotifier = ChangeNotifier
					.getInstance();

				CompoundEdit cd = changeNotifier.createNamedItem(0, 
					changeNotifier.describeChange(model, key));
				
				changeNotifier.fireValueChanged(target.getModelPropertyByName("value"));
				
				if (value == null) {

					target.setModelValue(((ModelElement3)null));
					
				} else {

					ModelElement3 metaElement = null;

					metaElement = findMetaModelElement(modelServer, value, true);

					if (metaElement != null) {
						
						target.setModelValue(metaElement);
					}

				}
				
				changeNotifier.commit(cd);
				
			} else {

				if(target.getType() == 3){
					target.setRawValue(value);
				}

				Integer dateTimeType = DateTimeFormatter.getDateTimeType(target);

				if(dateTimeType != null){

					switch ((int)dateTimeType) {
					case 8:
						target.setValueText(DateTimeFormatter.formatDate(DateTimeFormatter.parseDate(value, DateFormats.DATE)));

						break;
					case 9:
						target.setValueText(DateTimeFormatter.formatTime(DateTimeFormatter.parseTime(value, DateFormats.TIME)));

						break;
					default:
						target.setValueText(value);
						break;
					}

				} else {

					target.setValueText(value);

				}

			}
			
		} else {
			
			if (value != null) {
				
				if (!value.equals("")) {
					
					String metaName = key;
					
					if (typeName != null) {
						metaName = key + "<<" + typeName + ">>" + " ";
					}
					
					ModelUtil
						.warn(Translator
								.format("Cannot found tagged value {0} of model {1}", 
										metaName,
										model.getName()));
				}
			}
			
		}
		
	}
	
	protected void setPropertyValue(String value, ModelProperty property, ModelTypeConfig mHerder) {
		
		if(property instanceof ExpressionProperty || property instanceof AssociationEnd){
			
			boolean hasSet = false;
			try {
				
				if("name".equals(property.getName())){
					
					ModelPropertyOwner propertyOwner = property.getModelPropertyOwner();
					if(propertyOwner instanceof ModelElement3){
						
						ModelElement3 metaModelElement = (ModelElement3)propertyOwner;
						
						Node2 node = mHerder.getOwner();
						
						DiagramElement shape = node.getContainer();
						
						
						String oldNickName = metaModelElement.getNickname();
						
						ElementNames.setModelNickname(metaModelElement, value);
						
						hasSet = true;
						
						elementListener.nicknameChanged(metaModelElement, oldNickName, value);
						
						if(shape != null){
							elementListener.nicknameChanged(shape, oldNickName, value);
						}
						
					}
				} else if("userID".equals(property.getName())){
					
					ModelPropertyOwner propertyOwner = property.getModelPropertyOwner();
					if(propertyOwner instanceof ModelElement3){
						
						ModelElement3 metaModelElement = (ModelElement3)propertyOwner;
						
						Node2 node = mHerder.getOwner();
						
						DiagramElement shape = node.getContainer();
						
						String oldId = metaModelElement.getUserID();
						
						assignUserId(value, metaModelElement, mHerder);
						
						hasSet = true;
						
						elementListener.userIdChanged(metaModelElement, oldId, value);
						
						if(shape != null){
							elementListener.userIdChanged(shape, oldId, value);
						}
						
					}
				} else if("documentation".equals(property.getName())
						&& property instanceof DocumentationProperty){
					
					MarkupConverter.applyElementText(property.getModelPropertyOwner().getOwnerAsMetaModelElement(), value);
					hasSet = true;
					
				}  else if("returnTypeDocumentation".equals(property.getName())
							&& property.getModelPropertyOwner().getOwnerAsMetaModelElement() instanceof Operation){

					ModelElement3 mobj = property.getModelPropertyOwner().getOwnerAsMetaModelElement();
					Operation operationValuePair = (Operation)mobj;
					
					// the project stores documentation as rich text when its format is 1
					if(((ModelElement3)property.getModelPropertyOwner()).getModelRepository().getProject().getDocumentationFormat() == '\u0001'){
						operationValuePair.setRichReturnTypeDocumentation(TextUtils.toRichText(value));
						operationValuePair.setReturnTypeDocumentation(value);
					} else {
						operationValuePair.setRichReturnTypeDocumentation(null);
						operationValuePair.setReturnTypeDocumentation(value);
					}
					
					hasSet = true;
					
				} else if("text".equals(property.getName())
							&& property.getModelPropertyOwner().getOwnerAsMetaModelElement() instanceof IdentifiedData){

					ModelElement3 mobj = property.getModelPropertyOwner().getOwnerAsMetaModelElement();
					IdentifiedData operationValuePair = (IdentifiedData)mobj;

					if(((ModelElement3)property.getModelPropertyOwner()).getModelRepository().getProject().getDocumentationFormat() == '\u0001'){
						operationValuePair.setRichText(TextUtils.toRichText(value));
						operationValuePair.setText(value);
					} else {
						operationValuePair.setRichText(null);
						operationValuePair.setText(value);
					}

					hasSet = true;
					
				} else if("text".equals(property.getName())
						&& property.getModelPropertyOwner().getOwnerAsMetaModelElement() instanceof IdentifiedData){

				ModelElement3 mobj = property.getModelPropertyOwner().getOwnerAsMetaModelElement();
				IdentifiedData operationValuePair = (IdentifiedData)mobj;

				if(((ModelElement3)property.getModelPropertyOwner()).getModelRepository().getProject().getDocumentationFormat() == '\u0001'){
					operationValuePair.setRichText(TextUtils.toRichText(value));
					operationValuePair.setText(value);
				} else {
					operationValuePair.setRichText(null);
					operationValuePair.setText(value);
				}

				hasSet = true;
				
			} else if("transitFrom".equals(property.getName())){

					setTransitLinks(value, property, mHerder, true);
					hasSet = true;
					
				} else if("transitTo".equals(property.getName())){

					setTransitLinks(value, property, mHerder, false);
					hasSet = true;
					
				} else if(PmPropertyHelper.isHandled(property.getName())){
					PmPropertyHelper.apply(value, property);
					hasSet = true;
				}
			
			} catch (Exception e) {
				Logger.log(e);
			}
			
			if(!hasSet){
				if (property instanceof AssociationEnd) {
					if (value != null) {
						AssociationEnd associationEnd = (AssociationEnd)property;
						if (!associationEnd.isCaseSensitive()) {
							String[] propertyOwner = associationEnd.getChoices();
							if(propertyOwner != null){
								for (String myString : propertyOwner) {
									if (myString.equalsIgnoreCase(value)) {
										value = myString;
										break;
									}
								}
							}
						}
					} 
				}
				
				property.setValueFromObject(value);
			}
			
		} else if (property instanceof BooleanProperty) {
			
			if(value != null){
			
				boolean value2 = ModelUtil.isYes(value);
				
				((BooleanProperty) property).setBooleanValue(value2);
				
			}
			
		} else if (property instanceof AttributeModel) {
			
			if(value != null){
				
				AttributeModel property4 = (AttributeModel) property;
				
				int number = MappingRegistry.getInstance().lookupIndex(property4, value);
				
				if(number < 0){
					
					Integer number2 = app.codes.CodedValues.lookupCode(property4.getModelPropertyOwner().getOwnerAsMetaModelElement().getModelType(), property4.getName(), value);
					if (number2 != null) {
						number = number2;
					} else {
						number = NumberStrings.parseInteger(value);
					}
					
				}
				
				property4.setIntValue(number);
				
			}
			
		} else if (property instanceof ModelProperty2) {
			
			ModelProperty2 modelProperty = (ModelProperty2) property;

			ModelElement3 result = null;
			
			if(value != null){
				
				String number = NumberStrings.stripTrailingZero(value);
				boolean isNumber = false;
				try {
					Integer.parseInt(number);
					isNumber = true;
				} catch (Exception e) {
					isNumber = false;
				}
				
				if (isNumber) {
					String elementId = options
						.nameOf(number);
					if (elementId != null) {
						ModelPropertyOwner propertyOwner = property.getModelPropertyOwner();
						if(propertyOwner instanceof ModelElement3){
							result = NameUtil.findById(elementId, 
									((ModelElement3)propertyOwner).getModelRepository().getProject(), null);
						} else {
							Logger.error("TextMetaModelElementProperty parent not MetaModelElement , " + property.getName() + " , " + propertyOwner);
						}
					}
				}
				
				if(result == null){
					
					ModelPropertyOwner propertyOwner = property.getModelPropertyOwner();
					if(propertyOwner instanceof ModelElement3){
						
						ModelElement4[] proxies = modelProperty.getAllowedMetaModelProxiesInModelRepository(((ModelElement3)propertyOwner).getModelRepository(), false);
						
						if(proxies != null){
							result = findMetaModelElement(proxies, value);
						}
						
					} else {
						Logger.error("TextMetaModelElementProperty parent not MetaModelElement , " + property.getName() + " , " + propertyOwner);
					}
					
				}
				
			}
			
			if (result == null || (!modelProperty.isAllowAllModelTypes() && !modelProperty.isAllowedModelType(result.getModelType()))) {
				modelProperty.setValue(value);
			} else {
				modelProperty.setValue(result);
			}
			
		} else if (property instanceof CompositeModelProperty2) {
			
			CompositeModelProperty2 parent = (CompositeModelProperty2) property;
			
			String uid = value;
			if(uid != null){
				
				ModelPropertyOwner propertyOwner = parent.getModelPropertyOwner();
				
				if(propertyOwner instanceof ModelElement3){
					
					ModelRepository2 modelServer = ((ModelElement3)propertyOwner).getModelRepository();
					
					String[] allowed = parent.getAllowModelTypes();
					logDefaultHandling(allowed, parent);
					parent.setValue(modelServer.createModelElement(allowed[0], ElementNames.resolveName(allowed[0], uid)));
					
				} else {
					Logger.error("update property not handle " + property + " , property owner  not meta model element  " + propertyOwner);
				}
				
			} else {
				property.setValueFromObject(null);
			}
			
		} else if (property instanceof ModelPropertyReference) {
			
			setSingleReference(value, (ModelPropertyReference) property, mHerder);
		
		} else if (property instanceof CompositeModelProperty) {
			
			setCollectionProperty(value, (CompositeModelProperty) property, mHerder);
		
		} else if (property instanceof StereotypeProperty) {
			
			setStereotypes(value, (StereotypeProperty) property, mHerder);
			
		} else if (property instanceof ChildFilter) {
			
			setReferenceList(value, (ChildFilter) property, mHerder);
			
		} else {
			Logger
				.error("update property not handle  " + property);
		}
		
	}
	
	private void setCollectionProperty(String value, CompositeModelProperty property, ModelTypeConfig mHerder){
		
		setReferenceList(value, (ChildFilter) property, mHerder);
		
	}
	
	/**
	 * Sets the comma separated names in value as the elements of the
	 * collection property, creating elements of elementType where needed
	 * and removing surplus ones.
	 */
	protected void setMultiValuedProperty(String value,
			CompositeModelProperty property, ModelTypeConfig mHerder,
			Class type, String elementType) 
			throws InstantiationException, IllegalAccessException {
		
		String[] references = null;
		
		if (value != null) {
			if (!value.trim().equals("")) {
				if (value.indexOf(',') != -1) {
					references = value
							.split(",");
				} else {
					references = new String[] {value};
				}
			}
		}
		
		if (references != null && references.length > 0) {
			
			ModelPropertyOwner propertyOwner = property.getModelPropertyOwner();
			
			if(propertyOwner instanceof ModelElement3){
				
				ModelRepository2 modelServer = ((ModelElement3)propertyOwner).getModelRepository();
				
				ModelElementCollection value2 = property.getValue();
				if(value2 == null){
					
					value2 =(ModelElementCollection)type.newInstance();
					property.setValue(value2);
					
				}
				
				int length = references.length;
				
				for (int i = 0; i < length; i++) {

					String userId = references[i].trim();

					if(i < value2.metaModelElementCount()){
						ModelElement3 rItem = value2.getMetaModelElementAt(i);
						ElementNames.setModelNickname(rItem, userId);
					} else {
						
						ModelElement3 metaModelElement = modelServer.createElement(elementType, null, 
								ElementNames.resolveName(elementType, userId), false);
						
						value2.addMetaModelElement(metaModelElement);
					}
				
				}
				

				if(value2.metaModelElementCount() > length){
					int x = value2.metaModelElementCount() - length;
					for (int i = 0; i < x; i++) {
					
						value2.removeMetaModelElementAt(length);
						
					}
				}
			}
			
		}
	
	}
	
	private void setReferenceList(String value, ChildFilter property, ModelTypeConfig configurer) {
		
		ChildFilter modelProperty = property;
		if (value == null) {

			modelProperty.setValueFromObject(null);

		} else {

			SystemDataSheet options = getOptions();
						
			List<String> allIds = new ArrayList<String>();
			Map<String, String> uniqueIds = new HashMap<String, String>();
			
			String[] split = ModelUtil.splitNames(value);
			if(split != null){
				for(String mString:split){
					allIds.add(mString);
					
					// sheet key
					String key = options.keyForAlias(mString);
					if(key != null){
						uniqueIds.put(key, mString);
					}
					
				}
			}

			List<String> parsed = new ArrayList<String>();
			
			ModelElementCollection children = modelProperty
				.getValue();
			if (children == null) {

				children = new ModelElementList();
				modelProperty.setValue(children);

			} else {
				
				for (int i = children
						.metaModelElementCount() - 1; i >= 0; i--) {

					ModelElement3 target = children
							.getMetaModelElementAt(i);

					String name = target.getName();
					// path
					String modelName = ModelUtil.elementPathOf((ModelElement4) target, options);
					String elementId = options
							.keyOf(target.getId());

					if (!allIds.contains(name) && !allIds.contains(modelName)
							&& !uniqueIds.containsKey(elementId)) {
						children.removeMetaModelElement(target);
					}

					parsed.add(name);
					parsed.add(modelName);
					if (uniqueIds.get(elementId) != null) {

						parsed.add(uniqueIds.get(elementId));

					}
				}

			}

			// parsed ids
			allIds.removeAll(parsed);
			
			if (!allIds.isEmpty()) {

				ModelElement3 parent = (ModelElement3)property.getModelPropertyOwner();
				ModelRepository2 modelServer = parent.getModelRepository();
				
				String[] allowedTypes = modelProperty.getAllowModelTypes();
				
				List<String> asList = new ArrayList<String>(
						Arrays.asList(allowedTypes));
				
				ModelElement3[] allElements = modelServer.getAllModelElements();
				
				for (String uid : allIds) {
					
					ModelElement3 target = null;

					String elementId = options
						.keyForAlias(uid);
					
					if (elementId != null) {

						String findId = options
							.nameOf(elementId);
						
						if (findId != null) {
							ModelElement3 metaModelElement = NameUtil.findById(findId
									, modelServer.getProject(), null);
							if (metaModelElement != null
									&& asList.contains(metaModelElement
											.getModelType())) {
								target = metaModelElement;
							}
						}

					}

					if (target == null) {
						for (ModelElement3 target2 : allElements) {

							if (uid.equals(target2.getName())
									&& asList.contains(target2.getModelType())) {

								target = target2;
								break;

							}
						}
					}
					
					if (target == null) {
						for (ModelElement3 target2 : allElements) {

							if (uid.equals(ModelUtil.elementPathOf((ModelElement4) target2, options))
									&& asList.contains(target2.getModelType())) {

								target = target2;
								break;

							}
						}
					}
					
					if(target == null){
						
						target = modelServer.createModelElement(allowedTypes[0], ElementNames.resolveName(allowedTypes[0], uid));
						
					}

					logDefaultHandling(allowedTypes, modelProperty);
					children.addMetaModelElement(target);

				}
			}

		}
	}
	
	private void setStereotypes(String value,
			StereotypeProperty property, ModelTypeConfig mHerder) {
				
		ModelElement3 model = mHerder.getOwner()
				.getModelElement();
		
		if(model instanceof Classifier2){
			
			if("Stereotypes".equals(mHerder.getKey()) && NameUtil.equalText(value, (String)null, true)){
				return;
			}
			
			
		}
		
		StereotypeProperty property2 = property;
		
		ChangeNotifier notifier = ChangeNotifier.getInstance();
		
		CompoundEdit cd = notifier.createNamedItem(0, notifier.describeProperty(property2));
		notifier.fireValueChanged(property2);
		
		String[] stereotypes = ModelUtil.extractStereotypes(value);
		if (stereotypes == null) {

			property2.setValue(new StereotypeList(model));

		} else {

			List<String> lAscList = Arrays
					.asList(stereotypes);
			List<String> recorded = new ArrayList<String>();

			StereotypeSet value2 = (StereotypeSet)property2
				.getValue();
			if (value2 != null) {

				ModelElement3[] modelElements = value2
						.toMetaModelElementArray("Stereotype");
				if (modelElements != null) {
					for (ModelElement3 matching : modelElements) {
						
						String stereotype = matching.getName();

						if (!lAscList.contains(stereotype)) {
							value2.removeMetaModelElement(matching);
						}

						recorded.add(stereotype);
					}
				}

			}
			
			for (String stereotype : stereotypes) {
				
				if (!recorded.contains(stereotype)) {
					
					value2 = (StereotypeSet)property2.getValue();
					if (value2 == null) {
						value2 =(StereotypeSet)new StereotypeList(model);
						property2.setValue((ModelElementCollection)value2);
					}
					
					Stereotype2 matching = ModelUtil.findStereotype(stereotype, 
							model.getModelType(), model.getModelRepository());
					
					if (matching != null) {
						value2.addMetaModelElement(matching);
					} else {
						
						ModelRepository2 modelServer = null;
						ModelPropertyOwner propertyOwner = property2.getModelPropertyOwner();
						
						if(propertyOwner instanceof ModelElement3){
							modelServer = ((ModelElement3)propertyOwner).getModelRepository();
						}
						
						if(modelServer != null){
							property2.addStereotype(stereotype, modelServer);
						}  else {
							
							String msg = "Not found Stereotype: " + stereotype;
							
							Logger.error(msg);
							
							ModelUtil.warn(msg);
							
						}
						
					}
					
				}
			}

		}
		
		notifier.commit(cd);
		
	}
	
	private void logDefaultHandling(String[] keyword, ModelProperty property) {

		try {

			int length = keyword.length;

			if (length > 1) {

				Logger.log("Property handle by default " + 
						property.getName() + " " + property.getModelPropertyOwner());

			}

		} catch (Exception e) {

			Logger.log(e);

		}

	}
	
	private void connectFrom(ModelRelationship lRelationShip,
			Classifier fromLElement) {
		
		if (lRelationShip instanceof Relationship2) {
			
			((Relationship2) lRelationShip).setFrom(fromLElement);

		} else if (lRelationShip instanceof Association2) {
			Association2 lAss = (Association2) lRelationShip;

			lAss.getFrom().setElement(fromLElement);

		} 
	}

	private void connectTo(ModelRelationship lRelationShip,
			Classifier toLElement) {
		if (lRelationShip instanceof Relationship2) {
			Relationship2 lRela = ((Relationship2) lRelationShip);
			lRela.setTo(toLElement);
		} else if (lRelationShip instanceof Association2) {
			Association2 lAss = (Association2) lRelationShip;

			lAss.getTo().setElement(toLElement);

		} 
	}
	
	private ModelElement3 findExistingModel(String id, String uid, ModelRepository2 modelServer, String modelType){
		
		String eid = elementListener.findElementId(id);
		
		ModelElement3 returnValue = null;
		
		if (eid != null && (unresolvedIds == null || !unresolvedIds.isUnresolved(eid))) {

			returnValue = NameUtil
				.findById(eid, modelServer.getProject(), null);
			
			if (returnValue != null) {
				
				if(returnValue.getModelType().equals(modelType)){
					
					return returnValue;
				}
				
			} else if (unresolvedIds != null) {
				
				unresolvedIds.markUnresolved(eid);
				
			}
			
		}

		// User ID
		returnValue = null;
		String[] lIdsFInLIst = elementListener
				.findIdsByUserId(uid);
		if (lIdsFInLIst != null) {

			Collection<ModelElement3> foundElements = new ArrayList<ModelElement3>();
			for (String element : lIdsFInLIst) {

				if (unresolvedIds == null || !unresolvedIds.isUnresolved(element)) {

					ModelElement3 metaModelElement = NameUtil
						.findById(element, modelServer.getProject(), null);
					if (metaModelElement != null) {

						foundElements.add(metaModelElement);

					} else if (unresolvedIds != null) {

						unresolvedIds.markUnresolved(element);

					}

				}

			}

			for (ModelElement3 matching : foundElements) {

				if (uid.equals(matching.getUserID())) {

					if(matching.getModelType().equals(modelType)){
						return matching;
					}

				}

			}

		}
		
		return returnValue;
		
	}
	private Classifier findRelatedElement(ModelRelationship relationship,
			boolean isFrom, String value) {
		
		ModelRepository2 modelServer = relationship.getModelRepository();
		
		MetaModelSchema schema = (MetaModelSchema)relationship.getMetaModelElementSchema();
		
		Classifier element = null;

		String eid = elementListener.findElementId(value);
		if (eid != null && (unresolvedIds == null || !unresolvedIds.isUnresolved(eid))) {

			ModelElement3 metaModelElement = NameUtil
				.findById(eid, modelServer.getProject(), null);
			if (metaModelElement != null) {

				if (metaModelElement instanceof Classifier) {

					element = (Classifier) metaModelElement;
					
					if (value.equals(sheetIdOf(metaModelElement
							.getId())) 
							&& allowedEnd(schema, isFrom,
							metaModelElement.getModelType())) {
						return element;
					}

				}

			} else if (unresolvedIds != null) {
				
				unresolvedIds.markUnresolved(eid);
				
			}
			
		}

		// User ID
		element = null;
		String[] lIdsFInLIst = elementListener
				.findIdsByUserId(value);
		if (lIdsFInLIst != null) {

			Collection<ModelElement3> lColl = new ArrayList<ModelElement3>();
			for (String lId : lIdsFInLIst) {

				if (unresolvedIds == null || !unresolvedIds.isUnresolved(lId)) {

					ModelElement3 metaModelElement = NameUtil
						.findById(lId, modelServer.getProject(), null);
					if (metaModelElement != null) {

						if (metaModelElement instanceof Classifier) {
							lColl.add(metaModelElement);
						}

					} else if (unresolvedIds != null) {
						
						unresolvedIds.markUnresolved(lId);
						
					}

				}

			}

			for (ModelElement3 matching : lColl) {

				if (value.equals(matching.getUserID())) {

					if (allowedEnd(schema, isFrom,
							matching.getModelType())) {

						element = (Classifier) matching;
						return element;

					}

				}
			}

		}
		
		// Nickname or Name
		Collection<ModelElement3> lColl = new ArrayList<ModelElement3>();
		
		lIdsFInLIst = elementListener.findIdsByNickname(value);
		if(lIdsFInLIst != null){
			
			for (String lId : lIdsFInLIst) {

				if (unresolvedIds == null || !unresolvedIds.isUnresolved(lId)) {

					ModelElement3 metaModelElement = NameUtil
						.findById(lId, modelServer.getProject(), null);
					if (metaModelElement != null) {

						if (metaModelElement instanceof Classifier) {
							lColl.add(metaModelElement);
						}

					} else if (unresolvedIds != null) {
						
						unresolvedIds.markUnresolved(lId);
						
					}

				}

			}
			
			// sheet key
			String sheetKey = getOptions().keyForAlias(value);

			for (ModelElement3 matching : lColl) {

				if (((sheetKey != null && sheetKey.equals(sheetIdOf(matching.getId())))
						|| value.equals(matching.getNickname()) 
						|| value.equals(matching.getName())) 
							&& allowedEnd(schema, isFrom,
							matching.getModelType())) {

						return (Classifier) matching;

				}
			}
			
			// path
			for (ModelElement3 matching : lColl) {
				if (value.equals(ModelUtil.elementPathOf((ModelElement4) matching, getOptions()))
						&& allowedEnd(schema, isFrom,
						matching.getModelType())) {

					return (Classifier) matching;

				}

			}
			
			
		}
		
		return null;
		
	}
	
	protected void updateRelation(ModelTypeConfig property, ConnectionRule rule) {

		Node2 node = property.getOwner();

		if (!options.isModelOnly() && node.getContainer() instanceof Connector) {

			Connector shape = (Connector) node.getContainer();

			Node2 sheetNode = node.getMirror();

			Diagram2 diagram = sheetNode.getShape();

			DiagramElement from = null;
			ModelTypeConfig subProperty = node.findProperty("from");
			if (subProperty == null) {

				from = ModelUtil.sourceEndpoint(shape);
				
			} else {
				
				String id = subProperty.getName();

				id = NumberStrings.stripTrailingZero(id);

				from = findEndShape(diagram, 
						node.getModelElement(), true, id);
				
			}

			if (subProperty != null) {
				subProperty.setSelected(false);
				subProperty.setChecked(true);
			}

			DiagramElement to = null;
			subProperty = node.findProperty("to");
			if (subProperty == null) {

				to = ModelUtil.targetEndpoint(shape);
			
			} else {
				
				String id = subProperty.getName();

				id = NumberStrings.stripTrailingZero(id);

				to = findEndShape(diagram, 
						node.getModelElement(), false, id);
			}

			if (subProperty != null) {
				subProperty.setSelected(false);
				subProperty.setChecked(true);
			}

			if (from != null && to != null) {

				if(rule.allows(shape, from, to)){
					detachSource(shape, from);
					detachTarget(shape, to);
					if (shape.getModelElement() instanceof ModelRelationship && from.getModelElement() instanceof Classifier
							&& to.getModelElement() instanceof Classifier) {
						// the relationship joins the elements of the shapes that its connector joins
						connectFrom((ModelRelationship) shape.getModelElement(), (Classifier) from.getModelElement());
						connectTo((ModelRelationship) shape.getModelElement(), (Classifier) to.getModelElement());
					}
					sheetNode.removeChild(node);
				} else {
					
					String msg = rule.getMessage();
					
					if(msg != null){
						ModelUtil.warn(msg);
					}
					
				}
				
			}
			
		} else {

			ModelElement3 model = node.getModelElement();
			if (model instanceof ModelRelationship) {

				ModelRelationship relationship = (ModelRelationship) model;

				Classifier fromElement = null;
				
				ModelTypeConfig subProperty = node.findProperty("from");
				
				if (subProperty == null) {

					fromElement = relationship.getFromModelElement();
				
				} else {

					fromElement = findRelatedElement(relationship, true,
							NumberStrings.stripTrailingZero(subProperty
									.getName()));
				}

				if (subProperty != null) {
					subProperty.setSelected(false);
					subProperty.setChecked(true);
				}

				Classifier toElement = null;
				
				subProperty = node.findProperty("to");
				
				if (subProperty == null) {

					toElement = relationship.getToModelElement();
				
				} else {

					toElement = findRelatedElement(relationship, false,
							NumberStrings.stripTrailingZero(subProperty
									.getName()));

				}

				if (subProperty != null) {
					subProperty.setSelected(false);
					subProperty.setChecked(true);
				}

				if (fromElement == null || toElement == null) {
					
					if(node.getAltState() == 'A'){
						
						node.setState('d');
						
					}

				} else {
					
					boolean allow = rule.allows(relationship, fromElement, toElement);
					if(allow){
						
						connectFrom(relationship, fromElement);

						connectTo(relationship, toElement);

					} else {
						
						String msg = rule.getMessage();
						
						if(msg != null){
							ModelUtil.warn(msg);
						}
						
						if(node.getAltState() == 'A'){
							node.setState('d');
						}
						
					}	
					
				}

			}
		}		
	}
		
	private void detachTarget(Connector shape, DiagramElement to) {
		
		if(to instanceof DiagramNode){
			shape.setTo((DiagramNode)to);
		} else if(to instanceof Connector){
			shape.setTo((Connector)to);
		} else {
			Logger.error("unknown to Shape " + to);
		}
		
	}
	
	private void detachSource(Connector shape, DiagramElement from) {
		
		if(from instanceof DiagramNode){
			shape.setFrom((DiagramNode)from);
		} else if(from instanceof Connector){
			shape.setFrom((Connector)from);
		} else {
			Logger.error("unknown from Shape " + from);
		}
		
	}

	private DiagramElement findEndShape(Diagram2 diagram, ModelElement3 model,
			boolean isFrom, String value) {

		DiagramElement shape = null;

		String eid = elementListener.findElementId(value);
		if (eid != null) {

			shape = diagram.getShapeById(eid);
			
			if (shape != null && value.equals(sheetIdOf(shape.getId()))) {

				ModelElement3 metaModelElement = shape.getModelElement();
				if (metaModelElement != null) {

					String modelType = metaModelElement.getModelType();

					if (allowedEnd((MetaModelSchema)model.getMetaModelElementSchema(), isFrom, modelType)) {
						return shape;
					}
				}
			}

		}

		// User ID
		String[] userIds = elementListener.findShapeIdsByUserId(value);
		if (userIds != null) {
			
			for (String userID : userIds) {

				shape = diagram.getShapeById(userID);
				
				if (shape != null) {

					ModelElement3 metaModelElement = shape.getModelElement();
					if (metaModelElement != null && value.equals(metaModelElement.getUserID())) {

						String modelType = metaModelElement.getModelType();

						if (allowedEnd((MetaModelSchema)model.getMetaModelElementSchema(), isFrom, modelType)) {
							return shape;
						}

					}

				}

			}

		}

		// nickname
		userIds = elementListener.findShapeIdsByNickname(value);
		if (userIds != null) {
			
			for (String userID : userIds) {

				shape = diagram.getShapeById(userID);

				if (shape != null && value.equals(shape.getNickname())) {

					ModelElement3 metaModelElement = shape.getModelElement();
					if (metaModelElement != null) {

						String modelType = metaModelElement.getModelType();

						if (allowedEnd((MetaModelSchema)model.getMetaModelElementSchema(), isFrom, modelType)) {

							return shape;
						}

					}

				}

			}

		}

		return null;

	}
	
	private boolean allowedEnd(MetaModelSchema schema, boolean isFrom,
			String modelType) {

		boolean allowed = false;

		for (ConnectorRule rule : schema.getConnectorRules()) {

			String lFromLEndModel = null;
			String lToLEndModel = null;
			if (isFrom) {
				lFromLEndModel = rule.getFromType();
				lToLEndModel = rule.getToType();
			} else {
				lFromLEndModel = rule.getToType();
				lToLEndModel = rule.getFromType();
			}
			
			if (modelType.equals(lFromLEndModel) || "*".equals(lFromLEndModel)
					|| (rule.isBidirectional() && (modelType.equals(lToLEndModel) || "*".equals(lToLEndModel)))) {
				allowed = true;
				break;
			}

		}

		return allowed;

	}
	
	private void setSingleReference(String value, ModelPropertyReference property,
			ModelTypeConfig configurer) {
		
		if(PmPropertyHelper.isHandled(property.getName())){
			PmPropertyHelper.apply(value, property);
		} else {
			ModelPropertyReference mObj = property;
			String refer = value;
			String uid = value;
			
			if(refer != null){
				
				ModelRepository2 modelServer = mObj.getModelPropertyOwner().getOwnerAsMetaModelElement().getModelRepository();
				
				ModelElement3 matching = null;

				matching = findModelElement(modelServer, mObj.getAllowModelTypes(), true, refer);
				if (matching == null) {
					matching = findModelElement(modelServer, mObj.getAllowModelTypes(), false, uid);
				}

				if (matching == null) {
					
					String[] allowModelTypes = mObj.getAllowModelTypes();
					
					if(allowModelTypes != null && allowModelTypes.length == 1
							&& "BusinessRuleType".equals(allowModelTypes[0])){
						
						ImportExportErrors.getInstance().importExcelTypeNotFound.showMessage(null, uid);
						
						return;
						
					}
					
					logDefaultHandling(allowModelTypes, mObj);
					matching = modelServer.createModelElement(allowModelTypes[0], 
							ElementNames.resolveName(allowModelTypes[0], uid));
					
				}

				mObj.setValue(matching);
				
			} else {
				
				property.setValueFromObject(null);
			
			}
			
		}
		
	}
	
	private ModelElement3 findModelElement(ModelRepository2 modelServer,
			String[] allowModelTypes, boolean findById, String value) {
		
		ModelElement3[] modelElement = modelServer.getAllModelElements();
		ModelElement3 matching = null;

		if (modelElement != null && allowModelTypes != null) {

			String sheetKey = null;
			
			if (!findById) {
				sheetKey = getOptions()
						.keyForAlias(value);
			}
			
			for (ModelElement3 matching2 : modelElement) {

				if (!(findById && value.equals(sheetIdOf(matching2.getId()))
						|| !findById && sheetKey != null && sheetKey.equals(sheetIdOf(matching2.getId())) 
						|| value.equals(matching2.getName()))) {
					continue;
				}
				
				boolean valid = false;

				for (String modelType : allowModelTypes) {

					if (modelType.equals(matching2.getModelType())) {
						valid = true;
						break;
					}
					
				}

				if (valid) {
					matching = matching2;
					break;
				}
				
			}

			if (matching == null && !findById) {

				// Model Path
				for (ModelElement3 matching2 : modelElement) {

					if (value.equals(ModelUtil.elementPathOf((ModelElement4) matching2, getOptions()))) {

						boolean valid = false;

						for (String modelType : allowModelTypes) {

							if (modelType.equals(matching2.getModelType())) {
								valid = true;
								break;
							}
							
						}

						if (valid) {
							return matching2;
						}

					}
				}

			}
		}

		return matching;

	}
	
	private void setTransitLinks(String value, ModelProperty property,
			ModelTypeConfig gHerder, boolean isFrom) {

		if (value == null && gHerder
				.getOwner().getState() == 'A') {
			return;
		}
		
		ModelPropertyOwner propertyOwner = property.getModelPropertyOwner();
		
		if(propertyOwner instanceof ModelElement3){
			
			ModelElement3 element = (ModelElement3)propertyOwner;
			
			SystemDataSheet options = getOptions();
			
			List<String> lAll = new ArrayList<String>();
			Map<String, String> delta = new HashMap<String, String>();
			
			String[] split = ModelUtil.splitNames(value);
			if(split != null){
				for(String mString:split){
					lAll.add(mString);
					
					// sheet key
					String key = options.keyForAlias(mString);
					if(key != null){
						
						delta.put(key, mString);
						
					}
					
				}
			}
			
			ElementLink[] links = null;
			
			if(isFrom){
				links = LinkUtil.getTransitFrom(element);
			} else {
				links = LinkUtil.getTransitTo(element);
			}
			
			ModelElement3 linkedElement = null;
			
			if(links != null){
				for(ElementLink mLink:links){
					if(mLink.getDiagram() != null){
						String name = mLink.getDiagram().getDiagramName();
						
						if(lAll.contains(name)){
							lAll.remove(name);
							continue;	
						}
					}
					
					if(mLink.getShape() != null){
						String label = mLink.getShape().getNickname();
						
						if(lAll.contains(label)){
							lAll.remove(label);
							continue;	
						}	
					}
					
					if(mLink.getShape() != null){
						linkedElement = mLink.getShape().getModelElement();
					} else {
						linkedElement = mLink.getModelElement();
					}
					
					if(linkedElement != null){
						String name = linkedElement.getName();
						String path = ModelUtil.elementPathOf((ModelElement4) linkedElement, getOptions());
						String eid = getOptions().resolve(linkedElement.getId());
						
						if(lAll.contains(name) || lAll.contains(path) || delta.containsKey(eid)){
							lAll.remove(name);
							lAll.remove(path);
							// sheet key
							if(delta.get(eid) != null){
								lAll.remove(delta.get(eid));
								delta.remove(eid);
							}
							continue;
						} else {
							if(isFrom){
								LinkUtil.removeTransit(linkedElement, element);
							} else {
								LinkUtil.removeTransit(element, linkedElement);
							}
						
						}
					}
					
				}	
			}
			
			
			if(!lAll.isEmpty()){
				ModelRepository2 modelServer = element.getModelRepository();
				DiagramElement ownerShape = gHerder.getOwner().getContainer();
				
				for(String uid:lAll){
					
					// find diagram
					Diagram2 diagram = findDiagram(modelServer, uid);
					// find diagram shape
					DiagramElement shape = findShape(modelServer, uid);
					
					ModelElement3 metaModelElement = null;
					if(shape != null){
						metaModelElement = shape.getModelElement();
					} else {
						
						// find model 
						String sheetKey = options.keyForAlias(uid);
						if(sheetKey != null){
							
							String eid = options
								.nameOf(sheetKey);
							
							if (eid != null 
									&& (unresolvedIds == null
									|| !unresolvedIds.isUnresolved(eid))) {

								metaModelElement = NameUtil
									.findById(eid, modelServer.getProject(), null);
								
								if (unresolvedIds != null && metaModelElement == null) {
	
									unresolvedIds.markUnresolved(eid);
	
								}
								
							}
							
						}
						
						if(metaModelElement == null){
							metaModelElement = findMetaModelElement(modelServer, uid, false);
						}
						
					}
					
					if(diagram == null && metaModelElement == null){
						
						Logger.error("\"" + uid + "\" does not found for set transit.");
						
						continue;
	
					}
					
					if(isFrom){
						if(diagram != null){
							LinkUtil.addTransit(diagram, element, ownerShape, false);
						}
						
						if(metaModelElement != null){
							LinkUtil.addTransit(metaModelElement, shape, element, ownerShape);
						}
						
					} else {
						
						if(diagram != null){
							LinkUtil.addTransit(element, ownerShape, diagram, false);
						}
						
						if(metaModelElement != null){
							LinkUtil.addTransit(element, ownerShape, metaModelElement, shape);
						}
					}

				}
			}
			
		}
		
	}
	
	private void assignUserId(String value, ModelElement3 element,
			ModelTypeConfig mHerder) {
		
		if(value == null){
			
			if (getContext().isGenerateIds() && mHerder
					.getOwner().getAltState() == 'A') {
				AccessPolicy accessPolicy = AccessPolicy
					.getInstance();
				if (accessPolicy.getUserIdEntry(element) == null) {
					ExcelImporter.generateUserId(element);
				}
				
			} else {
				
				AccessPolicy accessPolicy = AccessPolicy
					.getInstance();
				accessPolicy.setUserId(element, value, true);
				ExcelImporter.applyUserId(element, value);
				
			}
			
		} else {
			
			AccessPolicy accessPolicy = AccessPolicy
				.getInstance();
			accessPolicy.setUserId(element, value, true);
			ExcelImporter.applyUserId(element, value);
			
		}
	}
	private Diagram2 findDiagram(ModelRepository2 modelServer, String uid) {

		Diagram2[] diagrams = modelServer.getDiagramModel().getDiagramArray();

		if (diagrams != null) {
			for (Diagram2 diagram : diagrams) {

				if (uid.equals(diagram.getDiagramName())) {
					return diagram;
				}

			}
		}

		return null;
	}

	private DiagramElement findShape(ModelRepository2 modelServer, String uid) {
		if (uid == null) {
			return null;
		}
		
		Diagram2[] diagrams = modelServer.getDiagramModel().getDiagramArray();

		// Through nickname 
		
		if (diagrams != null) {
			for (Diagram2 diagram : diagrams) {

				Iterator iteElement = diagram.shapeIterator();
				while (iteElement.hasNext()) {
					DiagramElement element = (DiagramElement) iteElement.next();
					
					if (uid.equals(element.getNickname())) {
						return element;
					}
	
				}
			}
		}
		
		
		// Through sheet key or model path
		
		String sheetKey = null;
		if (diagrams != null) {
			
			ModelElement3 metaModelElement = null;
			
			sheetKey = getOptions()
					.keyForAlias(uid);
			
			for (Diagram2 diagram : diagrams) {

				Iterator iteElement = diagram.shapeIterator();
				while (iteElement.hasNext()) {
					DiagramElement element = (DiagramElement) iteElement.next();
					
					metaModelElement = element.getModelElement();
					if (metaModelElement != null) {
						
						if((sheetKey != null && sheetKey.equals(sheetIdOf(metaModelElement.getId()))) 
								|| uid.equals(ModelUtil.elementPathOf((ModelElement4) metaModelElement, getOptions()))){
							return element;
						}
							
					
					}
					
				}
			}
		}

		return null;
	}

	private ModelElement3 findMetaModelElement(ModelRepository2 modelServer, String value,
			boolean findById) {
		
		if (value == null) {
			return null;
		}

		if(findById){
			String sheetKey = getOptions()
					.keyForAlias(value);
			if(sheetKey != null){
				
				Iterator iterator = modelServer.proxyIterator();
				
				while (iterator.hasNext()) {
					
					ModelElement4 modelElementProxy = (ModelElement4) iterator
							.next();
					
					if(sheetKey.equals(sheetIdOf(modelElementProxy.getId()))){
						
						return modelElementProxy.getMetaModelElement();
						
					}
					
				}
				
			}

		}
		
		// by name
		if(unresolvedIds != null){
			
			ModelElement4 modelElementProxy = unresolvedIds.findByName(value);
			if(modelElementProxy != null){
				
				return modelElementProxy.getMetaModelElement();
				
			}
			
		} else {
			
			Iterator iterator = modelServer.proxyIterator();
			
			while (iterator.hasNext()) {
				
				ModelElement4 modelElementProxy = (ModelElement4) iterator
						.next();
				
				if (value.equals(modelElementProxy.getName())) {
					
					return modelElementProxy.getMetaModelElement();
					
				}
				
			}
			
		}
		
		// by model path
		if(unresolvedIds != null){
			
			ModelElement4 modelElementProxy = unresolvedIds
					.findByPath(value);
			if(modelElementProxy != null){
				
				return modelElementProxy.getMetaModelElement();
				
			}
			
		} else {
			
			Iterator iterator = modelServer.proxyIterator();
			
			while (iterator.hasNext()) {
				
				ModelElement4 modelElementProxy = (ModelElement4) iterator
						.next();
				
				if (value.equals(ModelUtil.elementPathOf(modelElementProxy, getOptions()))) {
					
					return modelElementProxy.getMetaModelElement();
					
				}
				
			}
			
		}
		
		
		return null;
	}

	private ModelElement3 findMetaModelElement(ModelElement4[] allProxys, String value) {
		
		if (value == null) {
			return null;
		}
		
		if (allProxys == null || allProxys.length == 0) {
			return null;
		}
		
		// Sheet Key 
		String sheetKey = getOptions()
				.keyForAlias(value);
		
		for (ModelElement4 modelElementProxy : allProxys) {
			
			if (sheetKey != null 
					&& sheetKey.equals(sheetIdOf(modelElementProxy.getId()))
					|| value.equals(modelElementProxy.getName())) {
				
				return modelElementProxy.getMetaModelElement();
				
			}

		}
		
		for (ModelElement4 modelElementProxy : allProxys) {
			
			if (value.equals(ModelUtil.elementPathOf(modelElementProxy, getOptions()))) {
				
				return modelElementProxy.getMetaModelElement();
				
			}

		}
		
		return null;
	}
	
	protected final String sheetIdOf(String id) {

		String eid = options.keyOf(id);
		if (eid == null) {
			
			Node2 element = findElementById(rootElements, id);
			if (element != null) {
				
				eid = element.getAltCaption();
				
			}
			
		}
		return eid;
	}

	private Node2 findElementById(Node2[] elements, String id) {

		if (elements != null) {
			int size = elements.length;

			for (int i = 0; i < size; i++) {
				Node2 element = elements[i];

				String eid = null;
				switch (element.getKind()) {
				case 'b':

					Diagram2 diagram = element.getShape();
					if (diagram != null) {
						eid = diagram.getId();
					}

					break;
				case 'a':

					ModelElement3 metaModelElement = element.getModelElement();
					if (metaModelElement != null) {
						eid = metaModelElement.getId();
					}

					break;
				case 'c':

					DiagramElement shape = element.getContainer();
					if (shape != null) {
						eid = shape.getId();
					}
					break;
				default:
					break;
				}

				if (eid != null && eid.equals(id)) {

					return element;

				}

			}

			for (int i = 0; i < size; i++) {
				Node2 element = elements[i];

				Node2[] children = element.getChildren();
				if (children != null) {
					Node2 childElement = findElementById(children, id);
					if (childElement != null) {
						return childElement;
					}
				}

			}

		}

		return null;
	}

	private Node2 findElementByName(Node2[] elements, String value) {
		if (elements != null) {
			int size = elements.length;

			for (int i = 0; i < size; i++) {
				Node2 element = elements[i];

				boolean found = false;

				if (value.equals(element.getAltCaption())) {
					found = true;
					
				} else {
					
					ModelTypeConfig property = element.getProperty("Model ID");
					
					if (property != null 
							&& value.equals(property.getOriginalName())) {
						found = true;
					}
					
				}

				if (found) {
					return element;
				}

			}

			for (int i = 0; i < size; i++) {
				Node2 element = elements[i];

				Node2[] children = element.getChildren();
				if (children != null) {
					Node2 childElement = findElementByName(children, value);
					if (childElement != null) {
						return childElement;
					}
				}

			}

		}

		return null;
	}

	public SystemDataSheet getOptions() {
		return options;
	}

	public void setOptions(SystemDataSheet options) {
		this.options = options;
	}

	public Node2[] getRootElements() {
		return rootElements;
	}

	public void setElements(Node2[] elements) {
		this.rootElements = elements;
	}

	public RequirementIndex getElementListener() {
		return elementListener;
	}

	public void setContext(RequirementIndex context) {
		this.elementListener = context;
	}

	public void setState(ImportState state) {
		this.context = state;
	}

	public ImportState getContext() {
		return context;
	}

	public void setCallback(ElementIndex unresolvedAliases) {
		this.unresolvedIds = unresolvedAliases;
	}

}
