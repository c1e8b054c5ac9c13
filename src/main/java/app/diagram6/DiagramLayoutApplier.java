/*
 * Turns an array of sheets into diagrams of a model repository. For each enabled sheet it creates
 * a diagram with a unique name and flips and shifts the coordinates of all nested widgets. It then
 * lets the registered builders create elements and record links in a ConnectionPlan, and runs the
 * page converter. After that it stretches activation bars, nests elements into the containers that
 * surround them, rebuilds table columns and links choreography participants to pools. The plan is
 * applied last. apply wraps all of this in a session transaction with the project locked; an
 * exception inside one sheet is logged and the loop continues with the next sheet.
 */
package app.diagram6;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.diagram.archimatebpmn.ConverterRegistry;
import app.diagram.archimatebpmn.ElementBuilder;
import app.i18n.LanguageManager;
import app.tree3.ProgressSink;
import app.model.DataType2;
import app.types.DataTypes;
import app.project.Project2;
import app.session.Session;
import app.session.TransactionHelper;
import app.model.ActionElement;
import app.model.ActionType;
import app.model.ActorReference;
import app.model.ClassElement;
import app.model.Classifier;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelElementList;
import app.model.ContainerElement;
import app.model.ValueSpecification;
import app.model.ElementList;
import app.model.Column;
import v.model.ForeignKey;
import app.model.DBView;
import app.model.ModelParent;
import app.model.CompositeElement;
import app.model.NameUtil;
import app.model.ModelRepository2;
import app.shapes.PolylineShape;
import app.shapes.ActivationView;
import v.shape.EventShape;
import app.shapes.SubProcessShape;
import app.shapes.LaneElement;
import app.shapes.LaneShape;
import app.shape.PoolElement;
import v.form.Flags;
import v.form.Script;
import v.form.Sheet;
import v.form.ColumnSpec;
import v.form.Widget;
import app.diagram.ConnectorTarget;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.view.DiagramNode;
import app.util.Logger;

/**
 * Converts the given sheets into the diagram elements and connectors of the
 * model.
 */
public class DiagramLayoutApplier {
  /**
   * Applies the given sheets as diagram elements. 
   */
  public void apply(Sheet[] page, ModelRepository2 repository,
    Flags flags, ProgressSink progress, Map<String, Widget> widgetIdToWidget) {
    Project2 project = repository.getProject();
    Session session = project.getSession();

    // The session is optional; a failure to begin or open it is logged and the conversion still
    // runs.
    if(session != null) {
      try {
        TransactionHelper.begin(session);
        session.open();
      }
      catch(Exception exception) {
        Logger.error(exception);
      }
    }

    try {
      // The previous lock state is restored in the inner finally even if conversion throws; the
      // session is closed only afterwards, in the outer finally.
      boolean locked = project.isLocked();
  
      try {
        project.setLocked(true);
        
        convertSheets(page, repository, flags, progress, widgetIdToWidget);
      }
      finally {
        project.setLocked(locked);
      }
    }
    finally {
      if(session != null) {
        try {
          session.close();
        }
        catch(Exception exception) {
          Logger.error(exception); 
        }
      }
    }
  }

  private void convertSheets(Sheet[] sheets, ModelRepository2 repository,
    Flags flags, ProgressSink progress, Map<String, Widget> widgetIdToWidget) {
    // A null array converts nothing; the session is still opened and closed by the caller.
    if(sheets == null) {
      return;
    }
    
    int count = sheets.length;
    
    int stepSize = 100;
    
    if(progress != null) {
      progress.setProgress(0);
      // Each sheet owns 100 progress units. Example: 4 sheets give a maximum of 400, and the third
      // sheet (p = 2) starts at 200 with a stage share of 0.25.
      progress.setMax(count * stepSize);
    }
    
    for(int p = 0; p < count; p++) {
      try {
        Sheet sheet = sheets[p];
        
        if(progress != null) {
          float part = (1f / (float)count);

          // The previous sheet's stage is popped before this sheet's is pushed, so the stages
          // never nest across sheets.
          progress.popStage();
          progress.setProgress(p * stepSize);
          progress.pushStage(part);
        }
        
        // A disabled sheet still moves the progress bar but creates no diagram.
        if(sheet.isEnabled() == false) {
          continue;
        }
        
        // The description is used as the diagram type; when it is null the type is derived from
        // the sheet by the ShapeRegistry.
        String type = sheet.getDescription(); 
        
        if(type == null) {
          // compute type from page metadata
          ShapeRegistry shapeRegistry = ShapeRegistry.getInstance();
          
          type = shapeRegistry.findDiagramType(sheet);
        }
        
        Diagram2 diagram = repository.createDiagram(type);
        String originalName = sheet.getText();
        String name = originalName;
        // The existing diagrams are read before the new one is added, so the new diagram never
        // counts as its own duplicate.
        Diagram2[] diagrams = repository.getDiagramFolder().getDiagrams();
        int n = 2;
        
        // check that name is unique
        for(;;) {
          boolean duplicate = false;
          
          for(Diagram2 existingDiagram : diagrams) {
            if(name != null && name.equals(existingDiagram.getName())) {
              name = originalName + n++;
              duplicate = true;
              break;
            }
          }
          
          if(duplicate == false) {
            break;
          }
        }  

        diagram.setName(name);
        repository.getDiagramFolder().add(diagram);
        
        // The progress message prefix falls back from the text to the description, and then to an
        // empty string.
        String stageName = sheet.getText();
        
        if(stageName == null) {
          stageName = sheet.getDescription();
          
          if(stageName == null) {
            stageName = "";
          }
        }
        
        try {
          // The kind is only set when the sheet has columns. Rows 1 to 3 keep their value, and
          // every other count gives 1. A failure here is logged without abandoning the sheet.
          if(sheet.getColumns() != 0) {
            int kind;
            int sizeKey = sheet.getRows();
            
            switch(sizeKey) {
              case 1: kind = 1; break;
              case 2: kind = 2; break;
              case 3: kind = 3; break;
              default: kind = 1; break;
            }
  
            diagram.setKind(kind);
          }
        }
        catch(Exception exception) {
          Logger.error(exception); 
        }
  
        double scale = sheet.getScale();
 
        Widget[] visibleChildren = sheet.getVisibleChildren();
        
        if(visibleChildren != null) {
          ShapeList shapeList = new ShapeList();
          
          // The widget tree is flattened so that nested widgets are flipped and shifted together
          // with the top-level ones.
          collectShapes(visibleChildren, shapeList);
          
          Widget[] array = shapeList.getShapes();
          double minLeft = 0;
          double minTop = 0;
          
          for(Widget shape : array) {
            // The y axis is flipped against the scale: with a scale of 800, a top of 100 becomes
            // 700. Every point must be a Point2D.Double, because of the cast below.
            shape.setTop(scale - shape.getTop());
  
            Point2D[] points = shape.getPoints();
            
            if(points != null) {
              for(int n2 = 0, length = points.length; n2 < length; n2++) {
                Point2D.Double point = (Point2D.Double)points[n2];
                
                point.setLocation(point.getX(), scale - point.getY());
              }
            }
            
            // The minimums start at 0, so only negative coordinates cause a shift. Example: a
            // smallest x of -30 moves every left edge and point x by +30.
            minLeft = Math.min(minLeft, shape.getX());
            minTop = Math.min(minTop, shape.getY());
          }
          
          if(minLeft < 0 || minTop < 0) {
            for(Widget shape : array) {
              shape.setLeft(shape.getLeft() - minLeft);
              shape.setTop(shape.getTop() - minTop);
              
              Point2D[] points = shape.getPoints();
              
              if(points != null) {
                for(Point2D point : points) {
                  point.setLocation(point.getX() - minLeft, point.getY() - minTop);
                }
              }
            }
          }
          
          // From here on, progress counts only the top-level visible widgets, not the nested ones
          // collected above.
          int count2 = visibleChildren.length;
          
          if(progress != null) {
            progress.setMax(count2);
          }
          
          ConnectionPlan plan = new ConnectionPlan();
          
          // Each top-level widget goes to the builder that the registry picks for it; a widget
          // without a builder is ignored.
          for(int w = 0; w < count2; w++) {
            Widget widget = visibleChildren[w];
  
            if(progress != null) {
              String text = widget.getText();
  
              if(text == null) {
                text = widget.getPrimaryKey();
              }
  
              progress.setMessage(stageName + "." + text);
  
              progress.setProgress(w);
            }
  
            ElementBuilder builder = ConverterRegistry.getInstance().findBuilder(widget, widgetIdToWidget, flags);
            
            if(builder != null) {
              builder.build(widget, 
                repository,
                diagram,
                plan);
            }
          }
          
          if(progress != null) {
            LanguageManager languageManager = LanguageManager.getInstance();
            
            progress.setMessage(languageManager.translate("Connecting shapes"));
          }
  
          // The order of the steps below matters. The converter and the post-processing steps need
          // the elements the builders created, and plan.apply runs last so that every widget's
          // data is set by then.
          DiagramConverter converter = new DiagramConverter();
          
          converter.convertPage(sheet, diagram, repository, plan, widgetIdToWidget, flags);
  
          adjustEventPositions(diagram, visibleChildren);
  
          connectContainers(diagram, visibleChildren);
          linkColumns(sheet);
          linkParticipantPools(diagram, visibleChildren);
  
          plan.apply();
          
          // With the italic flag, every node and every event node of each widget is locked and
          // made unselectable.
          if(flags.isItalic()) {
            for(int w = 0; w < count2; w++) {
              Widget widget = visibleChildren[w];
              DiagramElement element = widget.getData();
    
              if(element instanceof DiagramNode) {
                ((DiagramNode)element).setLocked(true);
                ((DiagramNode)element).setSelectable(false);
              }
    
              DiagramElement[] elements = widget.getEvents();
              
              if(elements != null) {
                for(DiagramElement e : elements) {
                  if(e instanceof DiagramNode) {
                    ((DiagramNode)e).setLocked(true);
                    ((DiagramNode)e).setSelectable(false);
                  }
                }
              }
            }
          }
        }
      }
      catch(Exception exception) {
        // An error in one sheet is logged, and the next sheet is still converted.
        Logger.error(exception);
      }
    }
  }

  /**
   * Only business process diagrams are handled. For each choreography sub-process, the string
   * array stored as "participantNames" on its widget names the pools it refers to.
   */
  private void linkParticipantPools(Diagram2 diagram, Widget[] widgets) {
    String type = diagram.getType();

    if("BusinessProcessDiagram".equals(type)) {
      Iterator iterator = diagram.getChildIterator();
      
      if(iterator != null) {
        // The diagram's model is assumed to be owned by a Project2, whose repository is searched
        // and extended.
        ModelRepository2 repository = ((Project2) diagram.getModel().getOwner()).getRepository();
        
        for(; iterator.hasNext();) {
          DiagramElement child = (DiagramElement)iterator.next();
          String elementTypeName = child.getTypeName();
          
          if("BPChoreographySubProcess".equals(elementTypeName)) {
            Widget parentWidget = null;
            
            // The widget is found by identity of its diagram element; a child without a widget is
            // skipped.
            for(Widget widget : widgets) {
              if(widget.getData() == child) {
                parentWidget = widget;
                break;
              }
            }
            
            if(parentWidget != null) {
              Object object = parentWidget.getProperty("participantNames", false);
              
              if(object instanceof String[]) {
                String[] participantArray = (String[])object;

                ActorReference actorReference = (ActorReference)child.getModelElement();
                
                for(String participantName: participantArray) {
                  // Find BPPool with the same name as the participantName.
                  ModelElement3 element = null;
                  
                  // The first BPPool with an equal name is reused; only when none matches is a new
                  // pool created under that name.
                  Iterator elementsIterator = repository.getElementsByType("BPPool");
                  
                  if(elementsIterator != null) {
                    for(; elementsIterator.hasNext();) {
                      ModelElement3 element2 = (ModelElement3)elementsIterator.next();
                      
                      if(participantName.equals(element2.getName()) == false) {
                        continue;
                      }
                      
                      element = element2;
                      break;
                    }
                  }
                  
                  if(element == null) {
                    element = repository.createElement("BPPool");
                    element.setName(participantName);
                  }
                  
                  // The element list is created on first use and kept on the actor reference. A
                  // name that appears twice adds two value specifications.
                  ElementList elementList = actorReference.getElementList();
                  
                  if(elementList == null) {
                    elementList = new ElementList();
                    actorReference.setElementList(elementList);
                  }
                  
                  // A value specification is created for each participant, pointed at the pool and
                  // appended to the list of the actor reference.
                  ValueSpecification valueSpecification = (ValueSpecification)repository.createElement("CompositeValueSpecification", false);
                  
                  valueSpecification.setReferencedElement(element);
                  
                  elementList.addMetaModelElement(valueSpecification);
                }
              }
            }
          }
        }
      }
    }
  }

  /**
   * For each Script widget with column specs whose model element is a ClassElement or DBView, the
   * method creates or reuses one column per spec and then orders the element's children in spec
   * order. Both model types are assumed to be CompositeElements.
   */
  private void linkColumns(Sheet layoutPage) {
    Widget[] widgets = layoutPage.getVisibleChildren();
      
    if(widgets != null) {
      for(Widget widget : widgets) {
        if(widget instanceof Script == false) {
          continue;
        }
          
        Script script = (Script)widget;
        ColumnSpec[] handles = script.getHandlers();
          
        if(handles == null) {
          continue;
        }
        
        DiagramElement element = script.getData();
  
        if(element == null) {
          continue;
        }
        
        ModelElement3 modelElement = element.getModelElement();
        CompositeElement compositeElement;

        if((modelElement instanceof ClassElement) == false && (modelElement instanceof DBView) == false) {
          continue;
        }
        
        compositeElement = (CompositeElement)modelElement;

        ModelElementCollection set = new ModelElementList();
        
        for(ColumnSpec columnSpec : handles) {
          String name = columnSpec.getName();
          Column column = null;
          
          // A primary-key spec first looks for an existing column via the foreign keys. The child
          // name is the target class's nickname followed by the spec name: nickname "cust" and
          // spec "id" look for "custid". That column is only taken if it already has a reference.
          if(columnSpec.isPrimaryKey()) {
            Iterator iterator = compositeElement.toRelationshipIterator();

            if(iterator != null) {
              meta:
              while(iterator.hasNext()) {
                ModelElement3 relationship = (ModelElement3)iterator.next();

                if((relationship instanceof ForeignKey) == false) {
                  continue;
                }

                Classifier classifier = ((ForeignKey)relationship).getTargetClassifier();

                if((classifier instanceof ClassElement) == false) {
                  continue;
                }

                ClassElement classElement = (ClassElement)classifier;
                String q = classElement.getNickname();
                ModelElement3 childElement = compositeElement.getChildByName(q + "" + name);
                
                if((childElement instanceof Column) == false) {
                  continue meta;
                }
                
                Column childColumn = (Column)childElement;

                if(childColumn.getReference() == null) {
                  continue meta;
                }
                
                column = childColumn;
                break;
              }
            }
          }

          // When there is no primary key or no match, a new DBColumn child is created.
          if(column == null) {
            column = (Column)compositeElement.createChild("DBColumn");
          }
          
          // A reused column is also renamed to the spec name, "custid" becoming "id" in the
          // example above.
          column.setNickname(name);

          // Only required specs change nullability; the other columns keep what they have.
          if(columnSpec.isRequired()) {
            column.setMandatory(true);
            column.setNullable(false);
          }
          
          if(columnSpec.getDataType() != null) {
            // The spec's type name is first resolved to a generic type, and then mapped to the
            // database dialect set for the project.
            DataType2 smDataType = DataTypes.find(columnSpec.getDataType(), null);

            if(smDataType != null) {
              int dialect = column.getModelRepository().getProject().getDatabaseSettings(true).getDbType();
              
              column.setDataTypeName(smDataType.getName());
              
              DataType2 dataType = DataTypes.find(dialect, smDataType);
              
              column.setDataType(dataType);
            }
          }
          
          set.addMetaModelElement(column);
        }

        // The children are reordered to follow the order of the specs.
        compositeElement.reorderChildren(set);        
      }
    }
  }
  
  /**
   * Looks for activity partitions etc. that encircle other nodes and have to be connected.
   */
  private void connectContainers(Diagram2 diagram, Widget[] widgets) {
    // Business process diagrams use lanes, pools, tasks and sub-processes as candidate containers.
    // Any other diagram uses its ActivityPartitionHeader elements, which accept every model type.
    String diagramTypeName = diagram.getType();
    DiagramElement[] diagramElements = null;
    boolean swimlaneTitles = false;

    if("BusinessProcessDiagram".equals(diagramTypeName)) {
      DiagramElement diagramElement[] = diagram.getElements();
      
      if(diagramElement != null) {
        List list = new ArrayList();
        
        for(DiagramElement e : diagramElement) {
          String typeName = e.getTypeName();
          
          if("BPLane".equals(typeName) || "BPPool".equals(typeName) || "BPTask".equals(typeName) || "BPSubProcess".equals(typeName)) {
            list.add(e);
          }
        }
        
        if(list.isEmpty() == false) {
          diagramElements = (DiagramElement[])list.toArray(new DiagramElement[list.size()]);
        }
      }
    }
    else {
      diagramElements = diagram.getElementsByType("ActivityPartitionHeader"); // look for header elements
      swimlaneTitles = true;
    }

    if(diagramElements != null) {
      Collection modelElements = new ArrayList();
      Collection headers = new ArrayList();
      Collection defaultPools = new ArrayList();

      // Lane shapes that were not created for any widget are collected as
      // default pools.
      for(DiagramElement element : diagramElements) {
        if(element instanceof LaneShape == false) {
          continue;
        }
        
        boolean exists = false;
        
        for(Widget widget : widgets) {
          if(widget.getData() == element) {
            exists = true;
            break;
          }
        }
        
        if(exists == false) {
          defaultPools.add(element);
        }
      }
      
      DiagramElement elements[] = diagram.getElements();
      
      // A container whose model element was already recorded as the parent of a moved lane is
      // skipped, so a pool that just gave up its lanes is not filled again.
      for(int p = 0, count = diagramElements.length; p < count; p++) {
        DiagramElement element = diagramElements[p];
        ModelElement3 modelElement = element.getModelElement();
        
        if(modelElement == null) {
          continue;
        }
        
        if(modelElements.contains(modelElement)) {
          continue;
        }
        
        Rectangle box = new Rectangle(element.getX(), element.getY(), element.getWidth(), element.getHeight());
        
        for(DiagramElement like : elements) {
          if(element == like || (like instanceof DiagramNode) == false) {
            continue;
          }
          
          ModelElement3 e2 = like.getModelElement();
          
          if(e2 == null) {
            continue;
          }

          // Determine if the child type is allowed by the owner type. Activity
          // partition headers accept every type.
          boolean allowed =
            swimlaneTitles || 
            
            Boolean.valueOf(
                modelElement.isAllowContainAllModelTypes() ||
                modelElement.allowContains(e2.getModelType())).booleanValue();
          // A candidate is only tested when its type is allowed and its depth relative to the
          // container is negative.
          boolean deep = allowed && like.depthRelativeTo((DiagramNode)element) < 0;

          if(allowed && deep) {
            String elementTypeName = element.getTypeName();
            boolean incl = fitsInside(element, box, like, elementTypeName);
            
            // Accept lanes that reach slightly below the lane shape.
            if(incl == false && element instanceof LaneShape && like instanceof LaneElement) {
              // A copy of the box, 5 pixels taller, is used for this test only. Later candidates
              // for this container are tested against the original box.
              int h = 5;
              Rectangle taller = new Rectangle(box.x, box.y, box.width, box.height + h);
              
              incl = fitsInside(element, taller, like, elementTypeName);
            }
          
            if(incl) {
              // But make sure that the element does not fit into a more
              // specific child, in which case that child should contain
              // it instead.
              DiagramElement container = ((DiagramNode)like).getContainer();
              
              if(container != null) {
                if(fitsInside(element, box, container, elementTypeName)) {
                  if(container instanceof LaneShape && defaultPools.contains(container)) {
                    // A lane of a default pool only gives way to a lane outside the default pools.
                    if(element instanceof LaneShape == false || defaultPools.contains(element)) {
                      incl = false;
                    }
                  }
                  else {
                    incl = false;
                  }
                }
              }
            }

            if(incl) {
              boolean handled = false;
              
              try {
                // A lane inside a lane shape whose parent is a container element.
                if(element instanceof LaneShape && like instanceof LaneElement && (Object)e2.getParent() instanceof ContainerElement) {
                  // The lane must not already be a child of this element.
                  if(e2.getParent() != element.getModelElement()) {
                    ModelParent parent = e2.getParent();
                    DiagramElement parentDiagramElement = diagram.findElementFor(parent);

                    if(defaultPools.contains(parentDiagramElement)) {
                      element.attachNode((DiagramNode)like);
                      modelElement.addChild(e2);// Move Lane to its new parent within the model.
                      modelElements.add(parent);
                      headers.add(parentDiagramElement);
                      handled = true;
                    }
                  }
                }
              }
              catch(Exception e) {
                Logger.error(e);
              }
              
              // This is also the path taken when the lane branch throws: the candidate is attached
              // and added as a plain child.
              if(handled == false) {
                element.attachNode((DiagramNode)like);
                modelElement.addChild(e2);
              }
            }
          }
        }
      }
      
      // The names of the emptied parents are refreshed only after all containers are processed,
      // and the connector targets of their diagram elements are cleared.
      for(Iterator iterator = modelElements.iterator(); iterator.hasNext();) {
        ModelElement3 modelElement = (ModelElement3)iterator.next();
        
        NameUtil.refreshName(modelElement);
      }        

      for(Iterator iterator = headers.iterator(); iterator.hasNext();) {
        DiagramElement element = (DiagramElement)iterator.next();
        
        element.setConnectorTarget((ConnectorTarget)null);
      }
    }
  }

  /**
   * Decides whether the candidate belongs in the box. A pool only has to span it vertically: box y
   * 100 and height 300 cover a candidate from 150 to 250 at any x. A task or sub-process takes
   * pools, sub-processes and events that merely intersect it. Every other pairing needs full
   * containment.
   */
  private boolean fitsInside(DiagramElement element, Rectangle box, DiagramElement like, String elementTypeName) {
    boolean wantsAtLeastPartialInclusion = false;
    boolean incl = false;

    // A pool only has to span the element vertically.
    if("BPPool".equals(element.getTypeName())) {
      wantsAtLeastPartialInclusion = true;
      incl = box.y <= like.getY() && box.y + box.height >= like.getY() + like.getHeight();
    }
    // Tasks and sub-processes take pools, sub-processes and events that overlap them.
    else if("BPTask".equals(elementTypeName) || "BPSubProcess".equals(elementTypeName)) {
      boolean wantedLike = like instanceof PoolElement || like instanceof SubProcessShape || like instanceof EventShape;
      
      if(wantedLike) {
        wantsAtLeastPartialInclusion = true;
        
        if(box.intersects(like.getX(), like.getY(), like.getWidth(), like.getHeight())) {
          incl = true;
        }
      }
    }
    
    if(wantsAtLeastPartialInclusion == false) {
      if(box.contains(new Rectangle(like.getX(), like.getY(), like.getWidth(), like.getHeight()))) {
        incl = true;
      }
    }
    
    return incl;
  }

  /**
   * Depth-first, with parents before children. A widget already in the list is skipped together
   * with its children, so a widget reachable twice is collected once.
   */
  private void collectShapes(Widget[] widgets, ShapeList shapeList) {
    if(widgets != null) {
      for(Widget widget : widgets) {
        if(shapeList.containShape(widget) == false) {
          shapeList.addShape(widget);
          
          ShapeList children = widget.copyChildren();
          
          if(children != null) {
            collectShapes(children.getShapes(), shapeList);
          }
        }
      }
    }
  }
    
  /**
   * Stretches each activation bar vertically over the start and end points of
   * the events that refer to it.
   */
  private void adjustEventPositions(Diagram2 diagram, Widget[] createdWidgets) {
    // Identify events partaking in the bars.
    Hashtable pointsMap = null;
    
    // Collects, for each action type, the points of the events touching it: the first point of an
    // event under its start type, the last point under its end type.
    for(int p = 0, count = createdWidgets.length; p < count; p++) {
      Widget createdWidget = createdWidgets[p];
      DiagramElement element = null;
      element = createdWidget.getData();
      
      if(element instanceof PolylineShape == false) {
        continue;
      }

      PolylineShape eventShape = (PolylineShape)element;
      // The model element of every polyline shape is assumed to be an ActionElement.
      ActionElement actionElement = (ActionElement)eventShape.getModelElement();

      if(actionElement == null) {
        continue;
      }
      
      if(eventShape.getPointCount() >= 1) {
        ActionType startActionType = actionElement.getStartType();

        if(startActionType != null) {
          // The first point of the event belongs to the bar it starts in.
          Point startPoint = eventShape.getPoint(0);
          
          if(pointsMap == null) {
            pointsMap = new Hashtable();
          }

          List list = (List)pointsMap.get(startActionType);
          
          if(list == null) {
            list = new ArrayList();
            pointsMap.put(startActionType, list);
          }
          
          list.add(startPoint);
        }

        ActionType endActionType = actionElement.getEndType();

        if(endActionType != null) {
          // The last point of the event belongs to the bar it ends in.
          Point endPoint = eventShape.getPoint(eventShape.getPointCount() - 1);

          if(pointsMap == null) {
            pointsMap = new Hashtable();
          }

          List list = (List)pointsMap.get(endActionType);
          
          if(list == null) {
            list = new ArrayList();
            pointsMap.put(endActionType, list);
          }

          list.add(endPoint);
        }
      }
    }

    if(pointsMap != null) {
      // Each activation view keyed by its model element spans from the smallest to the largest
      // collected y, and auto-sizing is turned off so the size is kept. Example: points at y 120,
      // 80 and 200 give top 80 and height 120; a single point gives height 0.
      for(int p = 0, count = createdWidgets.length; p < count; p++) {
        Widget createdWidget = createdWidgets[p];
        DiagramElement element = null;
        element = createdWidget.getData();
  
        if(element instanceof ActivationView == false) {
          continue;
        }

        ActivationView activation = (ActivationView)element;
        List points = (List)pointsMap.get(element.getModelElement());
        
        // Adjust the top and bottom of the activation bar to coincide with
        // the endPoint and the startPoint of the events that define the line
        // segments for the activation bar.
        
        if(points != null && points.isEmpty() == false) {
          Point point = (Point)points.get(0);
          double top = point.getY();
          double bot = point.getY();

          for(int n = 1, length = points.size(); n < length; n++) {
            point = (Point)points.get(n);
            top = Math.min(top, point.getY());
            bot = Math.max(bot, point.getY());
          }
        
          activation.setTop((int)top);
          activation.setHeight((int)(bot - top));
          activation.setAutoSized(false);
        }
      }
    }
  }
}
