package diagram.layout;

import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import app.model.ModelElement3;
import app.model.StereotypeProperty;
import app.graph.Edge;
import app.graph.EdgeIterator;
import app.graph.EdgeMap;
import app.graph.ElementCursor;
import app.graph.LinkedCollection;
import app.graph.MapAccessor;
import app.graph.Node2;
import geometry.Point2;
import geometry.BoundingRect;
import app.layout.arrange2.LayoutUtils;
import app.layout4.DefaultLabelSpec;
import app.layout4.BitmaskPlacementStrategy;
import app.layout4.LabelSpec;
import app.layout4.Layouter;
import app.layout4.PortKeys;
import app.layout4.DefaultGraphAdapter;
import app.diagram.model3.Container2;
import app.diagram.model3.Diagram2;
import app.diagram.model3.Figure;
import app.diagram.model3.Port;
import app.settings.style.DrawSettings;
import app.grouping.NodeKeys;
import app.grouping.NodeLayoutKeys;

/**
 * Builds a layout graph (<code>DefaultGraphAdapter</code>) from the containers and ports
 * of a diagram.
 */
public class DiagramLayoutBuilder
{
   /** Creates the diagram layout. **/
   public DefaultGraphAdapter buildDiagram(DrawSettings dSettings, Diagram2 diagram, boolean isSimpleLayout)
   {         
     // Every call gets a fresh graph, so node and edge maps from an earlier build are never
     // reused.
     DefaultGraphAdapter layout = new DefaultGraphAdapter();

     // The keys must be registered before layoutNodes and layoutEdges run, because both fetch
     // their maps with getMapping and write into them.
     registerKeys(layout); // need keys to store id's, states, etc for nodes and edges
      
     // Keyed by container; layoutEdges looks up a port's source and target here, so any container
     // not laid out leaves its ports without an edge.
     Hashtable nodeToMap = new Hashtable(); // to find the Node for an Container (used for edge source and target)
      
      // process the containers and build the layout
     Container2[] containers = diagram.getContainers();
      // Activity diagrams are sorted by name before grouping, and the nodes are created in that
      // order.
      if ((containers != null) && "ActivityDiagram".equals (diagram.getDiagramType()))
         Arrays.sort (containers, new ElementNameComparator ());

      // A simple layout replaces the array with a grouped one, which may be null, so the null
      // check below must come after this step.
      if (isSimpleLayout)
         containers = LayoutUtils.groupByName (containers);

      if (containers != null)
      {         	    	        	    
         // get all top-level containers
         Vector topParentContainers = new Vector();
         // Only containers with no owner are roots; owned containers are reached through
         // getChildren in layoutNodes.
         for (int idx = containers.length-1; idx >= 0; --idx) 
         {            
            Container2 container = containers[idx];
            // The reverse walk fills the vector from last to first, so the roots end up in reverse
            // array order.
            if (container.getParent() == null)
               topParentContainers.add(container);
         }

         Vector selectedFigures = new Vector();
         // The figures list is used only to set the selected flag on each node by a contains test.
         Figure[] figures = diagram.getFigures();
         if (figures != null)
         {
            for (int idx = figures.length-1; idx >= 0; --idx) 
               selectedFigures.add(figures[idx]);
         }
         
         int length = topParentContainers.size();
         // If no container is a root, no nodes or edges are built at all. buildDiagramFromElements
         // handles that case differently.
         if (length != 0) {
            Container2[] noParentNodes = new Container2[length];
            topParentContainers.toArray(noParentNodes);
            
            // build a set of (top-level) containers with no parents
            layoutNodes (noParentNodes, selectedFigures, nodeToMap, layout);
                        
            // ports of class diagrams are sorted by target name
            Port[] edges = diagram.getPorts();
            // EdgeTargetComparator sorts descending by target name, and ports whose target is null
            // get an empty name.
            if ((edges != null) && "ClassDiagram".equals(diagram.getDiagramType()))
               Arrays.sort (edges, new EdgeTargetComparator ());

            // add the ports as edges
            layoutEdges (edges, nodeToMap, dSettings, layout);
         }            
      } // end parse containers in diagram
         
      // This runs even when no nodes were added; the node cursor is then empty and no labels are
      // set.
      generateEdgeNames(layout);

      // The result is never null, unlike buildDiagramFromElements, which returns null when
      // containers is null.
      return layout;
   }

   /**
    * Creates the diagram layout based on the containers and edges.
    */
   public DefaultGraphAdapter buildDiagramFromElements(Container2[] containers, Port[] edges,
                                          DrawSettings dSettings)
   {     
      // It stays null when containers is null, and callers must handle that.
      DefaultGraphAdapter layout = null;
      if (containers != null) {
        layout = new DefaultGraphAdapter();      
        registerKeys(layout); // need keys to store id's, states, etc for nodes and edges
      
        Hashtable nodeToMap = new Hashtable(); // to find the Node for an Container (used for edge source and target)

        // This repeats the outer check and is always true here.
        if (containers != null) {

          // get all top-level containers
          Vector topParentContainers = new Vector();
          for (int idx = containers.length-1; idx >= 0; --idx)  {
             Container2 container = containers[idx];
             if (container.getParent() == null)
                topParentContainers.add(container);
          }
         
          int length = topParentContainers.size();
          // With no roots, only containers whose parent is not in the list are passed; layoutNodes
          // reaches the others through recursion.
          if (length != 0) {
             Container2[] noParentNodes = new Container2[length];
             topParentContainers.toArray(noParentNodes);
            
             // build a set of (top-level) containers with no parents
             layoutNodes (noParentNodes, null, nodeToMap, layout);
                        
             // add the ports as edges
             layoutEdges (edges, nodeToMap, dSettings, layout);
          }
          else {
             // no top-level containers, so lay out those whose parent is not in the list
             List<Container2> allContainers = Arrays.asList(containers);
             Vector<Container2> outerContainers = new Vector<Container2>();
             for (int idx = 0; idx < containers.length; ++idx)
                if (!allContainers.contains(containers[idx].getParent()))
                   outerContainers.add(containers[idx]);
             Container2[] outerNodes = new Container2[outerContainers.size()];
             outerContainers.toArray(outerNodes);
             layoutNodes (outerNodes, null, nodeToMap, layout);
                
             // add the ports as edges
             layoutEdges (edges, nodeToMap, dSettings, layout);             
          }            
        } // end parse containers in diagram
         
        // Label names depend on node cursor order, so they are set only after all edges exist.
        generateEdgeNames(layout);
      }
            
      return layout;
   }
    
   /** registers the id's, states, etc keys associated with the diagram. */
   protected void registerKeys(DefaultGraphAdapter layout)
   {   
      // maps the layout elements to their diagram elements, key: LayoutChooser.NODE_TYPE_KEY / LayoutChooser.EDGE_TYPE_KEY
      MapAccessor nodeTypeMap = layout.createNodeMap();
      // Each create call gives an independent map; the putMapping calls below give each one its
      // key.
      EdgeMap edgeTypeMap = layout.createEdgeMap();
        
      // key: Layouter.NODE_ID_DPKEY / Layouter.EDGE_ID_DPKEY
      MapAccessor nodeIdMap = layout.createNodeMap();
      EdgeMap edgeIdMap = layout.createEdgeMap();
        
      // key: Layouter.SELECTED_NODES / Layouter.SELECTED_EDGES
      MapAccessor nodeSelectedMap = layout.createNodeMap();
      EdgeMap edgeSelectedMap = layout.createEdgeMap();
        
      // label's for each node
      // key: NodeKeys.LABEL_KEY
      MapAccessor nodeLabelMap = layout.createNodeMap();
        
      // node's parent, for packages, state-charts, etc, contained nodes reference their parent
      // key: NodeKeys.PARENT_KEY
      MapAccessor nodeParentMap = layout.createNodeMap();
        
      // set for nodes with children
      // key: NodeKeys.HAS_CHILDREN_KEY
      MapAccessor nodeHasChildrenMap = layout.createNodeMap();
        
      // insets on the contents - key: NodeLayoutKeys.INSETS_KEY
      MapAccessor nodeInsetsMap = layout.createNodeMap();          
         
      // label's for each edge to be created
      // key: PortKeys.GENERALIZATION_LABEL_KEY
      EdgeMap genLabelMap = layout.createEdgeMap();
         
      // label's for each edge to be created
      // key: PortKeys.DEPENDENCY_LABEL_KEY
      EdgeMap depLabelMap = layout.createEdgeMap();                          
         
      // names and kinds for edges
      EdgeMap edgeNameMap = layout.createEdgeMap();
      // The name and kind maps are only registered here; nothing in this class writes to them.
      EdgeMap edgeKindMap = layout.createEdgeMap();
         
      // register the keys
      layout.putMapping(LayoutChooser.NODE_TYPE_KEY, nodeTypeMap);
      layout.putMapping(LayoutChooser.EDGE_TYPE_KEY, edgeTypeMap);
         
      layout.putMapping(Layouter.NODE_ID_DPKEY, nodeIdMap);
      layout.putMapping(Layouter.EDGE_ID_DPKEY, edgeIdMap);
         
      layout.putMapping(Layouter.SELECTED_NODES, nodeSelectedMap);
      layout.putMapping(Layouter.SELECTED_EDGES, edgeSelectedMap);
         
      layout.putMapping(NodeKeys.LABEL_KEY, nodeLabelMap);
      layout.putMapping(NodeKeys.PARENT_KEY, nodeParentMap);
      layout.putMapping(NodeKeys.HAS_CHILDREN_KEY, nodeHasChildrenMap);        
         
      layout.putMapping(PortKeys.GENERALIZATION_LABEL_KEY, genLabelMap);
      layout.putMapping(PortKeys.DEPENDENCY_LABEL_KEY, depLabelMap);
         
      layout.putMapping(PortKeys.EDGE_NAME_KEY, edgeNameMap);
      layout.putMapping(PortKeys.EDGE_KIND_KEY, edgeKindMap);      
         
      // layoutNodes reads this key, so it must be registered before nodes are built.
      layout.putMapping(NodeLayoutKeys.INSETS_KEY, nodeInsetsMap);
   }
      
   /** 
    * render the Container nodes and add them into the layout.  recursively render the children as well
    * (i.e. when adding a State node, also add in each of its children such as actions, internal transitions, etc)
    */
   protected Node2[] layoutNodes (Container2[] containers, Vector<Figure> figures, Hashtable<Container2, Node2> nodeToMap, DefaultGraphAdapter layout)
   {      
      // The result is null for a null or empty input; callers check it before walking the
      // children.
      Node2[] parentNodes = null;      
      if ((containers != null) && (containers.length > 0))
      {     
         // The array is indexed like the input. Skipped ParameterSet slots stay null, so callers
         // must allow null entries.
         parentNodes = new Node2[containers.length];
         
         MapAccessor nodeTypeMap = (MapAccessor)layout.getMapping(LayoutChooser.NODE_TYPE_KEY);         
         MapAccessor nodeIdMap = (MapAccessor) layout.getMapping(Layouter.NODE_ID_DPKEY);
         MapAccessor nodeSelectedMap = (MapAccessor) layout.getMapping(Layouter.SELECTED_NODES);         
         MapAccessor nodeLabelMap = (MapAccessor) layout.getMapping(NodeKeys.LABEL_KEY);
         MapAccessor nodeParentMap = (MapAccessor) layout.getMapping(NodeKeys.PARENT_KEY);
         MapAccessor nodeHasChildrenMap = (MapAccessor) layout.getMapping(NodeKeys.HAS_CHILDREN_KEY);
         MapAccessor nodeInsetsMap = (MapAccessor) layout.getMapping(NodeLayoutKeys.INSETS_KEY);
                  
         // Walking in reverse creates the graph nodes from the last container to the first.
         for (int idx = containers.length-1; idx >= 0; --idx) 
         {            
            Container2 container = containers[idx];
            // ParameterSet containers get no node, so ports attached to them are dropped in
            // layoutEdges.
            if (container.getType().equals("ParameterSet"))
               continue;               
              
            String id = container.getIdentifier();
            Rectangle containerBounds = container.getBounds();

            // The node starts at the container's current bounds, so a layouter sees the existing
            // size and position.
            parentNodes[idx] = layout.createNode();
            layout.setNodeSize(parentNodes[idx], containerBounds.width, containerBounds.height);            
            layout.setNodePosition(parentNodes[idx], containerBounds.x, containerBounds.y);

            nodeTypeMap.setObject(parentNodes[idx], container);
            nodeIdMap.setObject(parentNodes[idx], id);
            // The label is the identifier, not the display name.
            nodeLabelMap.setObject(parentNodes[idx], id);
            // A container seen twice, for example as a root and again as a child, is overwritten
            // here, so only its last node receives edges.
            nodeToMap.put(container, parentNodes[idx]); // for easy find of nodes for edges
            
            if (figures != null)
            {
               // When figures is null, the selected flag is never set, as in the element-based
               // build.
               if (figures.contains(container))
                  nodeSelectedMap.setBoolean(parentNodes[idx], true);
               else
                  nodeSelectedMap.setBoolean(parentNodes[idx], false);
            } // end figures != null
                        
            // determine if the Container has any children (i.e. state graphs, parameter sets, etc)
            // if they do then add them in
            Container2[] children = container.getChildren();
            if ((children != null) && (children.length > 0))
            {
               nodeHasChildrenMap.setBoolean(parentNodes[idx], true);
               
               // now make sure that when the children are added, that they get contained/inset
               // type handling
               String type = container.getType();
               if (type.equals("Package") || type.equals("State") || type.equals("State2")
                   || type.equals("ConcurrentState") || type.equals("Model"))
               {
                  // The top inset clears the parent's label. For example, layout bounds at y=5
                  // with height 15 give a top inset of 5+15+10=30.
                  int parentLableHeight = container.getLayoutBounds().y + container.getLayoutBounds().height;                  
                  nodeInsetsMap.setObject(parentNodes[idx], new Insets(parentLableHeight+10, 20, 20, 20));
               }
               else if (type.equals("Activity"))
               {
                  int parentLableHeight = container.getLayoutBounds().y + container.getLayoutBounds().height;                  
                  // Activities use the same label-based top inset, with wider sides of 60.
                  nodeInsetsMap.setObject(parentNodes[idx], new Insets(parentLableHeight+10, 60, 20, 60));
               }
               else if (type.equals("Component"))
                  nodeInsetsMap.setObject(parentNodes[idx], new Insets(20, 50, 20, 20));
               else if (type.equals("Node"))
                  nodeInsetsMap.setObject(parentNodes[idx], new Insets(30, 20, 20, 30));
               else
                  nodeInsetsMap.setObject(parentNodes[idx], new Insets(20, 20, 20, 20));
                       
               // Recursion has no depth guard, so a cycle in getChildren would not end.
               Node2[] childNodes = layoutNodes (children, figures, nodeToMap, layout); // recursively render the children as well
               
               // the children reference their parent's id
               if (childNodes != null)
               {
                  // A null entry here, from a skipped ParameterSet, would be passed to setObject
                  // as is.
                  for (int childIdx = childNodes.length-1; childIdx >= 0; --childIdx) 
                  {
                     // Children store the parent's id string, not the parent node.
                     nodeParentMap.setObject(childNodes[childIdx], id);
                  }
               }
            } // contains non-empty children array
         } // end parse the Container (recursive) nodes
      }   
      return parentNodes;   
   } // end layoutNodes
   
   /** renders the edges into the layout. */
   protected void layoutEdges (Port[] ports, Hashtable<Container2, Node2> nodeToMap, 
                               DrawSettings dSettings, DefaultGraphAdapter layout) 
   {
      // A null port array adds no edges, but the nodes are kept.
      if (ports == null)
        return;

      // When the count is above the limit, no edges are added at all; it is all or nothing, not
      // truncated.
      if (ports.length > DiagramAutoLayout.maxConnectors)
         return;
         
      EdgeMap edgeTypeMap = (EdgeMap)layout.getMapping(LayoutChooser.EDGE_TYPE_KEY);
      EdgeMap edgeIdMap = (EdgeMap) layout.getMapping(Layouter.EDGE_ID_DPKEY);
               
      for (int portIdx = ports.length-1; portIdx >= 0; --portIdx) 
      {
         Port port = ports[portIdx];
         // Ports that are not attached at both ends are skipped.
         if ((port.getSource() == null) || (port.getTarget() == null))
            continue;

         Figure source = port.getSource();
         Figure target = port.getTarget();
         Node2 srcNode = nodeToMap.get(source);
         Node2 destNode = nodeToMap.get(target);
         Point[] points = port.getPoints();

         // At least one end has no node, for example a ParameterSet or an unowned child that was
         // not laid out.
         if ((srcNode == null) || (destNode == null)) {
            // The test is on the port's source and target figures, since a missing end has no node.
            if (!dSettings.isEnabled() && ((source instanceof Container2) || (target instanceof Container2))) {
               if ((points != null) && (points.length >= 2)) {
                  // Only the two end anchors are kept, and the bends are dropped.
                  Point[] newPoints = { points[0], points[points.length - 1] };
                  port.setPoints(newPoints);
               } else {
                  port.setPoints(new Point[0]);
               }
            }
         } else {
            String id = port.getIdentifier();
            // For both ends found, the edge needs points with at least one entry, because
            // points[0] is read without a check.
            Edge edge = layout.createEdge(srcNode, destNode);

            // It returns null for a null or empty array, and that null is passed on to
            // setBendPoints.
            LinkedCollection bendPoints = createBendPoints(points);
            layout.setBendPoints(edge, bendPoints);

            // The first and last points become the fixed anchors; createBendPoints leaves them out
            // of the bends.
            layout.setSourcePointAbs(edge, new Point2(points[0].x, points[0].y));
            layout.setTargetPointAbs(edge, new Point2(points[points.length - 1].x, points[points.length - 1].y));

            edgeIdMap.setObject(edge, id);
            edgeTypeMap.setObject(edge, port);

            applyEdgeLabels (edge, port, dSettings, layout);
         }
      }
   }
      
   /** creates the edge Point bends from the given Point objects. */
   private LinkedCollection createBendPoints(Point[] ePoints)
   {   
      // With one or two points the list is empty but not null. Example: 4 points give 2 bends, at
      // index 1 and 2.
      LinkedCollection bendPoints = null;
      if ((ePoints != null) && (ePoints.length > 0)) 
      {
         int count = ePoints.length;
         bendPoints = new LinkedCollection();

         // first point is the anchor source point, final point is the anchor target point, in between are bends
         for (int idx = 1; idx < count - 1; ++idx)
            bendPoints.add(new Point2(ePoints[idx].x, ePoints[idx].y));
      }      
      return bendPoints;
   } // end createBendPoints
   
   /**
    * Stores the label specs of the port's seven labels on the edge.
    */
   protected void applyEdgeLabels (Edge edge, Port port, 
                                   DrawSettings dSettings, DefaultGraphAdapter layout)
   {
      // The order must match labelSpec[0..6] in LayoutApplier.moveEdgePoints. Each label uses a
      // different DrawSettings value as its offset.
      LabelSpec[] geometry = new LabelSpec[] {
         createLabelGeometry (port.getLabel1Bounds(), dSettings.getLineWidth()),
         createLabelGeometry (port.getLabel2Bounds(), dSettings.getLineSpacing()),
         createLabelGeometry (port.getLabel3Bounds(), dSettings.getGridSpacing()),
         createLabelGeometry (port.getLabel4Bounds(), dSettings.getGap()),
         createLabelGeometry (port.getLabel5Bounds(), dSettings.getPadding()),
         createLabelGeometry (port.getLabel6Bounds(), dSettings.getMargin()),
         createLabelGeometry (port.getLabel7Bounds(), dSettings.getMaxSize())
      };
      layout.setEdgeLabels(edge, geometry);
   }
      
   /** creates the label geometry for the given edge and default offset. */
   private LabelSpec createLabelGeometry (Rectangle labelBounds, 
                                        int grid)
   {
      DefaultLabelSpec label = new DefaultLabelSpec ();
      // A missing bounds value becomes a zero rectangle, so each of the seven slots always gets a
      // spec.
      BoundingRect bounds = labelBounds != null
             ? new BoundingRect (labelBounds.x, labelBounds.y,
                          labelBounds.width, labelBounds.height)
             : new BoundingRect (0.0, 0.0, 0.0, 0.0);
   
      label.setBounds (bounds);
      BitmaskPlacementStrategy placer = new BitmaskPlacementStrategy ();
      placer.setGap (grid);
      label.setStrategy (placer);
      return label;
   }
     
   /** assigns generalization and dependency labels to the edges. */
   private void generateEdgeNames(DefaultGraphAdapter layout)
   {
      EdgeMap edgeTypeMap = (EdgeMap)layout.getMapping(LayoutChooser.EDGE_TYPE_KEY);
      EdgeMap genLabelMap = (EdgeMap) layout.getMapping(PortKeys.GENERALIZATION_LABEL_KEY);
      EdgeMap depLabelMap = (EdgeMap) layout.getMapping(PortKeys.DEPENDENCY_LABEL_KEY);
      // idx counts down from size-1 while the cursor moves forward, so the number in a label is a
      // reverse position, not a node id.
      ElementCursor curs = layout.nodeCursor();
      for (int idx = curs.size()-1; idx >= 0; idx--)
      {
         Node2 node = curs.getElement();         
         EdgeIterator edgeIter = node.getOutEdges();
         // This relies on size() matching the iterator's length; next() is read before advance().
         for (int edgeIdx = edgeIter.size()-1; edgeIdx >= 0; edgeIdx--)
         {         
            Edge edge = edgeIter.edge();
            // Every edge here was created with a Port in this map; if one is missing, the getType
            // call fails.
            Port port = (Port)edgeTypeMap.getObject(edge);
            String type = port.getType();
            String value = null;
            // The names of all stereotypes are joined with no separator. For example, "a" and "b"
            // at idx 3 give "sgab3".
            String stereotypeStr = "";
            // stereotypes
            ModelElement3 modelElement = port.getModelElement();
            if (modelElement != null)
            {
               StereotypeProperty stereotypes = (StereotypeProperty)modelElement.getModelPropertyByName("stereotypes");
               if (stereotypes != null)
               {
                  // This assumes getValue() is not null whenever the property exists.
                  ModelElement3 me[] = stereotypes.toMetaModelElementArray();
                  for (int i = 0 ; i < me.length ; ++i){
                     ModelElement3 stereotype =  me[i];
                     stereotypeStr += stereotype.getName();
                  }
               }
            }
            // Generalization and realization labels go on outgoing edges; dependency kinds go on
            // incoming edges below.
            if ("Generalization".equals(type))      
               value = "sg" + stereotypeStr + idx;
            else if ("Realization".equals(type))      
               value = "sr" + stereotypeStr + idx;
            if (value != null)
               genLabelMap.setObject(edge, value);
            edgeIter.advance();
         }
         
         EdgeIterator inEdgeIter = node.getInEdges();
         for (int edgeIdx = inEdgeIter.size()-1; edgeIdx >= 0; edgeIdx--)
         {         
            Edge edge = inEdgeIter.edge();
            Port port = (Port)edgeTypeMap.getObject(edge);
            String type = port.getType();
            String value = null;            
            // These names use the index of the target node, so edges into the same node share a
            // suffix.
            if ("Dependency".equals(type))
               value = "td" + idx;            
            else if ("Usage".equals(type))
               value = "tu" + idx;
            else if ("Abstraction".equals(type))
               value = "ta" + idx;
            else if ("BindingDependency".equals(type))
               value = "tb" + idx;    
            else if ("Permission".equals(type))
               value = "tp" + idx;
            if (value != null)
               depLabelMap.setObject(edge, value);
            inEdgeIter.advance();
         }         
         curs.advance();
      }
   } // end generateEdgeNames   
}
