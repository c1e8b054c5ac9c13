/*
 * Gathers the records a diagram, element, model or change item depends on that the target session
 * does not hold yet, looking them up in the source session, and turns them into model items. The
 * collect methods call one another recursively. A diagram pulls in its child elements. An element
 * pulls in its model or reference, its parent diagram and whatever its connector ends point to. A
 * model pulls in its parent package and the models its ends name. One shared visited set stops
 * repeat visits and cycles, and toItems reads the gathered lists once collection is done.
 */
package app.buy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.db.ColumnInfo;
import app.diagram.DiagramElement;
import app.diagram.DiagramElement2;
import app.project.ProjectFile;
import app.session.Session;
import app.loader.DefinitionLoader;
import app.codesync5.ModelException;
import app.model.ModelDefinition;
import app.model.ModelProperty;
import app.model.ModelReference;
import app.diff.ChangeState;
import app.model.ConnectorItem;
import app.diff.DescribableItem;
import app.diff.DetailGroup;
import app.diff.DetailItem;
import app.model.ModelItem;
import app.diff.XmlFileItem;
import app.db.ModelUtils;
import app.util.PathUtil;
import app.image.ResourcePaths;
import app.util.Logger;

public class DependencyCollector {
  /**
   * Ids that collectDiagram, collectElement and collectModelRecursive mark on entry, all kinds in
   * one set, so an id is processed once per collector whatever kind it first came in as;
   * collectReference only reads it.
   */
  private Set<String> visited;
  /**
   * Only asked whether a record already exists; a record found here is never gathered.
   */
  private  Session targetRepository;
  /**
   * Supplies every record that is gathered.
   */
  private  Session sourceRepository;
  /**
   * The diagrams, elements, models and files gathered, in the order their collect calls finished;
   * toItems converts them.
   */
  private List<ColumnInfo> diagrams;
  private List<DiagramElement> elements;
  private List<DiagramElement2> models;
  private List<ProjectFile> profiles;
  /**
   * Source models for references whose model the target has but whose element it lacks, keyed by
   * the full reference string.
   */
  private Map<String, DiagramElement2> modelsByKey;
  public DependencyCollector(Session target, Session source) {
    this.targetRepository = target;
    this.sourceRepository = source;
    this.diagrams = new ArrayList<ColumnInfo>();
    this.elements = new ArrayList<DiagramElement>();
    this.models = new ArrayList<DiagramElement2>();
    this.profiles = new ArrayList<ProjectFile>();
    this.modelsByKey = new HashMap<String, DiagramElement2>();
    this.visited = new HashSet<String>();
  }
  /**
   * Returns early for an id already visited. It marks the id before recursing, so the
   * collectDiagram call each child element makes for its parent returns at once.
   */
  public void collectDiagram(String diagramId) {
    if (visited.contains(diagramId)) {
      return;
    }
    visited.add(diagramId);
    // Nothing is gathered when the target already has the diagram or the source lacks it.
    if (this.targetRepository.getColumnRepository().find(diagramId) == null) {
      ColumnInfo diagram = this.sourceRepository.getColumnRepository().find(diagramId);
      if (diagram != null) {
    	  // Collect all elements in diagram
    	  String[] elementIds = this.sourceRepository.getElementRepository().getChildIds(diagramId);
          if (elementIds != null) {
            for (String elementId : elementIds) {
              this.collectElement(elementId, null, null);
            }
          }
    	  // A report diagram also names an XML element through a path property. The element name
    	  // cut from that path is collected as a model id with recursive set, so the models under
    	  // its root are gathered too.
    	  if ("ReportDiagram".equals(diagram.getType())) {
    		  try {
    		    ModelDefinition model = DefinitionLoader.load(diagram.getXml());
            ModelProperty property = model.getProperty("genericXMLElementAddress");
            if (property != null && property.getValue() instanceof String) {
              String elementName = PathUtil.getElementName(property.getStringValue());
              collectModelRecursive(elementName, true);
            }
          } catch (ModelException e) {
            // A diagram whose XML fails to load is still added below, with its elements already
            // collected.
            Logger.error(e);
          }
    	  }
        this.diagrams.add(diagram);
      }
    }
   
  }
  
  /**
   * sourceId and edgeType are the id and type of the element whose connector end led here, or null
   * otherwise; they only matter for the activity edge branch below.
   */
  public void collectElement(String elementId, String sourceId, String edgeType) {
    if (visited.contains(elementId)) {
      return;
    }
    visited.add(elementId);
    // As with diagrams, only an element the target lacks and the source has is gathered.
    if (this.targetRepository.getElementRepository().find(elementId) == null) {
      DiagramElement element = this.sourceRepository.getElementRepository().find(elementId);
      if (element != null) {
      	// Collect element's model representation
        String modelId = element.getModelId();
        // The element's own model is preferred; its reference is followed only when it has no
        // model id.
        if (modelId != null) {
          collectModel(modelId);
        }
        else if (element.getReference() != null) {
        	collectReference(element.getReference());
        }
        // Collect the element's parent element
        String diagramId = element.getDiagramId();
        if (diagramId != null) {
          // The parent diagram is collected through collectDiagram, so it is looked up in the
          // diagram repositories.
          this.collectDiagram(diagramId);
        }
        // Collect any directly referenced elements
        String xml = element.getXml();
        try {
          ModelDefinition definition = DefinitionLoader.load(xml);
          String id = definition.getId();
          String type = definition.getType();
          ModelProperty property = null;
          // Each of the four end properties passes this element's id and type on. For example, a
          // ControlFlow connector C whose _fromShape points to E calls collectElement(E, C,
          // "ControlFlow").
          property = definition.getProperty("_fromShape");
          if (property != null) {
            ModelReference reference = property.getReference();
            if (reference != null) {
              this.collectElement(reference.getTargetId(), id, type);
            }
          }
          property = definition.getProperty("_toShape");
          if (property != null) {
            ModelReference reference = property.getReference();
            if (reference != null) {
              this.collectElement(reference.getTargetId(), id, type);
            }
          }
          property = definition.getProperty("_fromConnector");
          if (property != null) {
            ModelReference reference = property.getReference();
            if (reference != null) {
              this.collectElement(reference.getTargetId(), id, type);
            }
          }
          property = definition.getProperty("_toConnector");
          if (property != null) {
            ModelReference reference = property.getReference();
            if (reference != null) {
              this.collectElement(reference.getTargetId(), id, type);
            }
          }
          // Collect the other views of the source element's model in the same container
          if ("ActivityEdgeConnector".equals(type) && ("ControlFlow".equals(edgeType) || "ActivityObjectFlow".equals(edgeType))) {
            // Runs when this element is an activity edge connector reached from a ControlFlow or
            // ActivityObjectFlow element. That element's model lists its views, and every other
            // view sharing that element's container is collected as well.
            DiagramElement context = this.sourceRepository.getElementRepository().find(sourceId);
            if (context != null) {
              DiagramElement2 contextModel = this.sourceRepository.getModelRepository().find(context.getModelId());
              if (contextModel != null) {
                ModelDefinition contextDefinition = DefinitionLoader.load(contextModel.getXml());
                property = contextDefinition.getProperty("_modelViews");
                if (property != null) {
                  ModelDefinition[] views = property.getDefinitions();
                  if (views != null) {
                    for (ModelDefinition view : views) {
                      ModelProperty container = view.getProperty("container");
                      ModelProperty viewRef = view.getProperty("view");
                      if (viewRef != null && container != null) {
                        ModelReference containerRef = container.getReference();
                        // The view with the same id as the element that led here is skipped, as
                        // that element is already being collected.
                        if (context.getContainerId().equals(containerRef.getTargetId()) && !context.getId().equals(viewRef.getStringValue())) {
                          this.collectElement(viewRef.getStringValue(), null, null);
                        }
                      }
                    }
                  }
                }
              }
            }
          }
          else if ("ImageShape".equals(type)) {
            // An image shape's image file, whose path is built from the element id, is added as a
            // file when the target lacks it.
            this.addProfile(ResourcePaths.toImagePath(id));
          }
        } catch (ModelException e) {
          // Bad model ignore
          Logger.error(e);
        }
        // Added even when its XML failed to load; a ModelException only cuts short the end and
        // view scan above.
        this.elements.add(element);
      }
    }
  }

  /**
   * A reference string carries both a model path and an element name. Unlike the other collect
   * methods this one marks nothing visited itself.
   */
  private void collectReference(String reference) {
  	String elementName = PathUtil.getElementName(reference);
  	// Check if this reference is already being collected
    if (visited.contains(elementName)) {
      return;
    }
    String modelPath = PathUtil.getModelPath(reference);
    DiagramElement2 model = this.targetRepository.getModelRepository().find(modelPath);
    // With the whole model missing from the target, collectModel gathers it and marks the path
    // visited.
    if (model == null) {
      // If the model doesn't exist then collect the entire model
      this.collectModel(modelPath);
    }
    else {
      // Search model for element
      String xml = model.getXml();
      Object element = ModelUtils.findElement(xml, elementName);
      // The target has the model but not the element, so the source's model is kept under the full
      // reference; the same reference seen again replaces the earlier entry.
      if (element == null) {
        // If the element doesn't exist then collect the referenced model
        model = this.sourceRepository.getModelRepository().find(modelPath);
        if (model != null) {
        	this.modelsByKey.put(reference, model);
        }
      }
    }
	}

  public void collectModel(String modelId) {
    collectModelRecursive(modelId, false);
  }

  /**
   * With recursive set, every model the root property lists is gathered as well, down the whole
   * tree, and each of those recurses in turn.
   */
  public void collectModelRecursive(String modelId, boolean recursive) {
    if (visited.contains(modelId)) {
      return;
    }
    visited.add(modelId);
    // Only a model the target lacks and the source has is gathered.
    if (this.targetRepository.getModelRepository().find(modelId) == null) {
      DiagramElement2 model = this.sourceRepository.getModelRepository().find(modelId);
      if (model != null) {
      	// Collect the parent model first
        String packageId = model.getModelId();
        if (packageId != null) {
          this.collectModel(packageId);
        }
        // Collect directly referenced models
        String xml = model.getXml();
        try {
          ModelDefinition definition = DefinitionLoader.load(xml);
          ModelProperty property = null;
          property = definition.getProperty("fromModel");
          if (property != null) {
            ModelReference reference = property.getReference();
            if (reference != null) {
              this.collectModel(reference.getTargetId());
            }
          }
          property = definition.getProperty("toModel");
          if (property != null) {
            ModelReference reference = property.getReference();
            if (reference != null) {
              this.collectModel(reference.getTargetId());
            }
          }
          // The from and to ends are nested definitions; the model their EndModelElement names is
          // collected.
          property = definition.getProperty("from");
          if (property != null) {
        	  Object value = property.getValue();
        	  if (value instanceof ModelDefinition) {
        		  property = ((ModelDefinition) value).getProperty("EndModelElement");
        		  if (property != null) {
                  this.collectModel(property.getReference().getTargetId());
        		  }
        	  }
          }
          property = definition.getProperty("to");
          if (property != null) {
        	  Object value = property.getValue();
        	  if (value instanceof ModelDefinition) {
        		  property = ((ModelDefinition) value).getProperty("EndModelElement");
        		  if (property != null) {
                  this.collectModel(property.getReference().getTargetId());
        		  }
        	  }
          }
          if (recursive) {
            // The root property counts only when it is multi-valued; its ModelReference values are
            // followed and other values skipped.
            property = definition.getRootProperty();
            if (property != null && property.isMultiValued()) {
              for (Object reference : property.getValues()) {
                if (reference instanceof ModelReference) {
                  this.collectModelRecursive(((ModelReference) reference).getTargetId(), true);
                }
              }
            }
          }
        } catch (ModelException e) {
          // Bad model ignore
          Logger.error(e);
        }
        // Added after all the dependency calls return, even when its XML failed to load.
        this.models.add(model);
      }
    }
  }
  
  /**
   * Dispatches on runtime type, taking the first match in this order; any other item kind is
   * ignored.
   */
  public void collectItem(ModelItem item) {
    if (item instanceof ConnectorItem) {
      this.collectConnectorEnds((ConnectorItem) item);
    }
    else if (item instanceof DetailItem) {
      this.collectElementRefs((DetailItem) item);
    }
    else if (item instanceof XmlFileItem) {
      this.collectFromXml((XmlFileItem) item);
    }
  }
  private void collectConnectorEnds(ConnectorItem item) {
  	ChangeState[] changeStates = item.getChangeStates();
  	if (changeStates != null) {
  		for (ChangeState changeState : changeStates) {
  			String name = changeState.getName();
  			// Only the four connector end names with a reference value count. The item's element
  			// id and edge type are passed the same way collectElement passes them, so the activity
  			// edge branch can apply.
  			if ("_fromShape".equals(name) || "_toShape".equals(name) || "_fromConnector".equals(name) || "_toConnector".equals(name)) {
  				Object value = changeState.getValue();
  				if (value instanceof ModelReference) {
  				  this.collectElement(((ModelReference) value).getTargetId(), item.getElementId(), item.getEdgeType());
  				}
  			}
  		}
  	}
  }

  private void collectElementRefs(DetailItem item) {
  	// Collect references from change states
  	ChangeState[] changeStates = item.getChangeStates();
  	if (changeStates != null) {
  		for (ChangeState changeState : changeStates) {
  			String name = changeState.getName();
  			// For relationship lists only references new in this change are followed. For example,
  			// a previous value of [A, B] and a new value of [B, C] gather only C's model, found
  			// through the reference's path rather than its target id.
  			if ("FromEndRelationships".equals(name) || "ToEndRelationships".equals(name) || "FromSimpleRelationships".equals(name) || "ToSimpleRelationships".equals(name)) {
  				Object value = changeState.getValue();
  				if (value instanceof Object[]) {
  					Object previous = changeState.getPreviousValue();
  					Set<String> previousIds = new HashSet<String>();
  					if (previous instanceof Object[]) {
  						for (Object reference : (Object[]) previous) {
  							previousIds.add(((ModelReference) reference).getTargetId());
  						}
  					}
  					for (Object reference : (Object[]) value) {
  					  // Skip references already present in the previous value
  						if (!previousIds.contains(((ModelReference) reference).getTargetId())) {
  							String modelReference = PathUtil.getModelPath(((ModelReference) reference).getPath());
  							this.collectModel(modelReference);
  						}
  					}
  				}
  			}
  			else if ("fromModel".equals(name) || "toModel".equals(name)) {
  				// fromModel and toModel give the model id directly as the target id.
  				Object value = changeState.getValue();
  				if (value instanceof ModelReference) {
  					String reference = ((ModelReference) value).getTargetId();
  					this.collectModel(reference);
  				}
  			}
        else if ("Stereotype".equals(item.getTypeName()) && "iconPath".equals(name)) {
          Object value = changeState.getValue();
          if (value instanceof String) {
            this.addProfile((String) value);
          }
        }
  		}
  	}
  	// Collect references from relationship groups
  	DetailGroup[] groups = item.getGroups();
  	if (groups != null) {
  		for (DetailGroup group : groups) {
  			String name = group.getName();
  			// A from or to group's target holds its end in an EndModelElement change state. The
  			// scan stops at the first one, whether or not its value is a reference.
  			if ("from".equals(name) || "to".equals(name)) {
  				ModelItem target = group.getTarget();
  				if (target instanceof DetailItem) {
  					changeStates = ((DetailItem) target).getChangeStates();
  					if (changeStates != null) {
  						for (ChangeState changeState : changeStates) {
  							if ("EndModelElement".equals(changeState.getName())) {
  								Object value = changeState.getValue();
  								if (value instanceof ModelReference) {
  									String reference = PathUtil.getModelPath(((ModelReference) value).getPath());
  									this.collectModel(reference);
  								}
  								break;
  							}
  						}
  					}
  				}
  			}
  			// Process anything nested within the group
  			ModelItem[] children = group.getChildren();
				// Children go back through collectItem, so nested connector and XML items are
				// handled by their own branches.
				if (children != null) {
					for (ModelItem child : children) {
					  this.collectItem(child);
					}
				}
    	}
    }
  	// Collect references from nested items
  	DescribableItem[] describables = item.getDescribables();
  	// Nested items go back through collectItem the same way.
  	if (describables != null) {
  		for (DescribableItem describable : describables) {
  			this.collectItem(describable);
  		}
  	}
  }
  
  private void collectFromXml(XmlFileItem item) {
    try {
      // Parse the xml
      ModelDefinition model = DefinitionLoader.load(item.getXml());
      // A definition that fails to parse is logged and contributes no files.
      this.collectIcons(model);
    } catch (ModelException e) {
      // Bad model ignore
      Logger.error(e);
    }
  }
  private void collectIcons(ModelDefinition model) {
    // Check if this is a voice file
    if (model.getType().equals("Voice")) {
      // Only add the value file when the type property is unset or has no flags
      ModelProperty typeProperty = model.getProperty("type");
      // A Voice definition adds its value string as a file only when its type property is missing,
      // has a null value or has zero flags.
      if (typeProperty == null || typeProperty.getValue() == null || typeProperty.getFlags() == 0) {
        ModelProperty valueProperty = model.getProperty("value");
        if (valueProperty != null && valueProperty.getValue() instanceof String) {
          this.addProfile(valueProperty.getStringValue());
        }
      }
    }
    // Check if there is a stereotype icon
    else if (model.getType().equals("Stereotype")) {
      // A stereotype's icon path string is added as a file.
      ModelProperty property = model.getProperty("iconPath");
      if (property != null && property.getValue() instanceof String) {
        this.addProfile(property.getStringValue());
      }
    }
    // Recurse into nested definitions
    ModelProperty[] properties = model.getProperties();
    // Nested definitions, whether held directly or inside arrays, are scanned as well, so Voice
    // and Stereotype definitions are found at any depth.
    if (properties != null) {
      for (ModelProperty property : properties) {
        Object value = property.getValue();
        if (value instanceof ModelDefinition) {
          this.collectIcons((ModelDefinition) value);
        }
        else if (value instanceof Object[]) {
          for (Object object : (Object[]) value) {
            if (object instanceof ModelDefinition) {
              this.collectIcons((ModelDefinition) object);
            }
          }
        }
      }
    }
  }
  
  /**
   * Adds a source file the target lacks. Unlike the collect methods it keeps no visited check, so
   * a key found twice is added twice.
   */
  private void addProfile(String key) {
    if (this.targetRepository.getFileRepository().find(key) == null) {
      ProjectFile profile = this.sourceRepository.getFileRepository().find(key);
      if (profile != null) {
        this.profiles.add(profile);
      }
    }
  }
  /**
   * Items come out as diagrams, models, reference models, elements and then files, each list in
   * its gathering order, converted by the matching NodeFactory method.
   */
  public ModelItem[] toItems() {
    List<ModelItem> items = new ArrayList<ModelItem>();
    for (ColumnInfo diagram : this.diagrams) {
      items.add(NodeFactory.toRevisionNode(diagram));
    }
    for (DiagramElement2 model : this.models) {
      items.add(NodeFactory.toRevisionItem(model));
    }
    // Entries are read from a HashMap, so reference models come out in no set order.
    for (Map.Entry<String, DiagramElement2> uml2ModelRef : this.modelsByKey.entrySet()) {
    	items.add(NodeFactory.loadNode(uml2ModelRef.getValue(), uml2ModelRef.getKey()));
    }
    for (DiagramElement element : this.elements) {
      items.add(NodeFactory.toRevisionFile(element));
    }
    for (ProjectFile profile : this.profiles) {
      items.add(NodeFactory.toRevisionLink(profile));
    }
    return items.toArray(new ModelItem[items.size()]);
  }

}
