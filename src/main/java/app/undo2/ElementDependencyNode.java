/*
 * Builds, when constructed, a tree of undoable edit actions for one model property and for every
 * property or element that its change depends on. On execute it moves the property's current value
 * into its baseline, and undo puts it back. The constructor runs a fixed series of rule sections,
 * chosen by the property's name and by its connected element's type. Each section finds related
 * properties and wraps a recursively built ElementDependencyNode, or another edit action, in a
 * CompositeEditAction that it hands to addChildren. One history collection is shared by the whole
 * recursive build: each node records its property first, and the sections skip whatever is already
 * recorded, which ends cycles such as x leading to y leading back to x. Most later sections run in
 * their own try block, so a failure there is logged and the following sections still run.
 */
package app.undo2;

import app.checkin.DiagramElementSet;
import app.checkin.ChangeEntry;
import app.checkin.ModelElement2;
import app.checkin.ModelProperty;
import app.checkin.PropertyList;
import app.checkin.serial.RelationshipChecker;
import app.model.ModelReference;
import app.model.merge.ProjectDocument;
import app.util.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

/**
* Edit action that tracks an element/property dependency chain.
*/

public class ElementDependencyNode extends EditAction {
    
    /**
     * The property this node describes. The constructor reads its name, connector and relatives to
     * choose dependencies, and execute and undo rewrite its value, old value, default and index.
     * It is protected so subclasses built on this node can reach it.
     */
    protected ModelProperty element;
    /**
     * Snapshots taken by execute and read by undo: the value and its inherited flag, the old value
     * and its flag, and the index. Undo relies on execute having run first to fill them.
     */
    private Object savedValue;
    private boolean savedFlag;
    private Object savedDefault;
    private boolean savedDefaultFlag;
    private int savedIndex;
    
    /**
     * Starts a root build: pvtLclTop defaults to true and a fresh, empty history list is used, so
     * nothing counts as visited yet.
     */
    public ElementDependencyNode(ModelProperty element) {
        this(element, true, new ArrayList());
    }

    /**
     * Same as the full constructor but with its own empty history, so walks started by separate
     * calls do not share visited properties.
     */
    public ElementDependencyNode(ModelProperty element, boolean pvtLclTop) {
        this(element, pvtLclTop, new ArrayList());
    }

    /**
     * pvtLclTop is passed unchanged to every recursive node and here only gates the
     * metaModelElement state change. history must be a mutable collection shared by every node of
     * one build, since each node adds to it and the sections check it before recursing.
     */
    public ElementDependencyNode(ModelProperty element, boolean pvtLclTop, Collection history) {
        // The property's qualified name labels this action, and every child wrapper created below
        // is given the same label.
        super(element.qualifiedName());
        
        this.element = element;
        // Recording the property before any section runs is what stops recursion: any path that
        // leads back to it, such as a sibling coordinate pointing back at this one, finds it in
        // history and is skipped.
        history.add(this.element);
        
        // add state change that corresponds to a parent change
        if (pvtLclTop && "metaModelElement".equals(this.element.getName())) {
            ModelElement2 metaModelElement = this.element.getConnector();
            if (metaModelElement != null && metaModelElement.getKind() == 'c') {
                ModelElement2 parent = metaModelElement.getParentElement();
                if (parent != null && parent.getGroup() == 'M') {
                    if (! parent.isNew() || parent.getOrdinal() > 0) {
                        CompositeEditAction stateChange =
                            new CompositeEditAction(new ChangeCommand(parent, false), element.qualifiedName());
                        addChildren(new CompositeEditAction[] { stateChange });
                    }
                }
            }
        }
        
        // add elements as children
        ModelProperty[] elementArray = this.element.getChildList().getArray();
        // A null array means there is nothing to add, while an empty array still reaches
        // addChildren as an empty array.
        if (elementArray != null) {
            ArrayList children = new ArrayList();
            
            // add children dependencies; skip any child that was already visited
            for (ModelProperty elementArrayElement : elementArray) {
                // Only this child is skipped: the other children are still collected, and the
                // later dependency sections (nested, _points, pool, paired, id options and so on)
                // still run for this node.
                if (history.contains(elementArrayElement)) continue;
                // Each child is built depth-first against the same history, so properties claimed
                // inside one child's subtree are skipped by later siblings and by this node's
                // later sections.
                children.add(new CompositeEditAction(new ElementDependencyNode(elementArrayElement, pvtLclTop, history), element.qualifiedName()));
            }
            
            addChildren((CompositeEditAction[])children.toArray(new CompositeEditAction[children.size()]));
        }
        
        // add nested elements as children
        ModelProperty nestedProperty = this.element.getNestedProperty();
        // The nested property, when present, gets its own node built against the same shared
        // history.
        if (nestedProperty != null) {
            addChildren(new CompositeEditAction[] {
                new CompositeEditAction(new ElementDependencyNode(nestedProperty, pvtLclTop, history), element.qualifiedName())
            });
        }
        
        // add bounds of related shapes as children for _points
        if ("_points".equals(this.element.getName())) {
            // _points on a kind 'c' connector depends on the geometry it is drawn against: x and y
            // of the mirror element and of the owner, then x, y, width and height of the shape
            // itself, which makes up to eight candidates.
            ModelElement2 shape = this.element.getConnector();
            
            if (shape != null && shape.getKind() == 'c') {
                ArrayList points = new ArrayList();
                
                // add mirror bounds as prereq
                ModelElement2 parent;
                ModelElement2 owner = shape.getMirror();
                if (owner != null) {
                    // Entries can be null when a property is missing; the filter loop below drops
                    // them.
                    points.add(owner.getPropertyList().findByName("x"));
                    points.add(owner.getPropertyList().findByName("y"));
                }
                
                // add owner bounds as prereq
                parent = shape.getOwner();
                if (parent != null) {
                    points.add(parent.getPropertyList().findByName("x"));
                    points.add(parent.getPropertyList().findByName("y"));
                }
                
                // add points owner bounds as prereq
                points.add(shape.getPropertyList().findByName("x"));
                points.add(shape.getPropertyList().findByName("y"));
                points.add(shape.getPropertyList().findByName("width"));
                points.add(shape.getPropertyList().findByName("height"));
                
                // update children
                ArrayList propertyDependencies = new ArrayList();
                // Example: a shape with both a mirror and an owner gives eight candidates. If this
                // walk started from that shape's x, that x is already in history, so only seven
                // nodes are built.
                int size = points.size();
                for (int p = 0; p < size; p++) {
                    ModelProperty modelProperty = (ModelProperty)points.get(p);
                    if (modelProperty != null && ! history.contains(modelProperty)) {
                        propertyDependencies.add(new CompositeEditAction(new ElementDependencyNode(modelProperty, pvtLclTop, history), element.qualifiedName()));
                    }
                }
                if (! propertyDependencies.isEmpty()) {
                    addChildren((CompositeEditAction[])propertyDependencies.toArray(new CompositeEditAction[propertyDependencies.size()]));
                }
                
            }
            
        }
        
        
        // add connected _points, sibling coordinate and caption position as children for x & y on shape
        if ("x".equals(this.element.getName()) || "y".equals(this.element.getName())) {
            // x or y on a kind 'c' shape pulls in the _points of each related and each dependent
            // element, the other coordinate of the same shape, and the caption's x and y. Because
            // _points in turn depends on x and y, the shared history is what keeps this pair from
            // recursing forever.
            ModelElement2 shape = this.element.getConnector();
            
            if (shape != null && shape.getKind() == 'c') {
                ArrayList shapeDependencies = new ArrayList();
                
                // add _points of related elements
                ModelElement2[] invokers = shape.getRelatedElements();
                if (invokers != null) {
                    for (ModelElement2 linkage : invokers) {
                        // Each linked element contributes one entry, which is null if it has no
                        // _points; the filter below drops it.
                        shapeDependencies.add(linkage.getPropertyList().findByName("_points"));
                    }
                }
                
                // add _points of dependent elements
                ModelElement2[] endpoints = shape.getDependents();
                if (endpoints != null) {
                    for (ModelElement2 linkage : endpoints) {
                        shapeDependencies.add(linkage.getPropertyList().findByName("_points"));
                    }
                }
                
                ArrayList propertyDependencies = new ArrayList();
                
                try {
                    // The sibling is the opposite coordinate: a build from x adds y, and y's own
                    // node then finds x already in history.
                    String sibling = ("x".equals(this.element.getName())) ? "y" : "x";
                    ModelProperty property = shape.getPropertyList().findByName(sibling);
                    if (property != null) {
                        shapeDependencies.add(property);
                    }
                    // Capture dependencies of x & y on caption x & caption y
                    ModelProperty captionProperty = shape.getPropertyList().findByName("_captionUIModel");
                    if (captionProperty != null) {
                        property = captionProperty.findSubProperty("x");
                        if (property != null) {
                            shapeDependencies.add(property);
                        }
                        property = captionProperty.findSubProperty("y");
                        if (property != null) {
                            shapeDependencies.add(property);
                        }
                    }
                } catch (Exception ex) {
                    // A failure while reading the sibling or the caption is logged, and the
                    // _points entries gathered before it are still turned into nodes.
                    Logger.logError(ex);
                }
                
                int size = shapeDependencies.size();
                for (int p = 0; p < size; p++) {
                    ModelProperty modelProperty = (ModelProperty)shapeDependencies.get(p);
                    // Besides the null and history checks, properties whose kind or marker is 'N'
                    // are left out.
                    if (modelProperty != null && ! history.contains(modelProperty) && modelProperty.getKind() != 'N' && modelProperty.getMarker() != 'N') {
                        propertyDependencies.add(new CompositeEditAction(new ElementDependencyNode(modelProperty, pvtLclTop, history), element.qualifiedName()));
                    }
                }
                if (! propertyDependencies.isEmpty()) {
                    addChildren((CompositeEditAction[])propertyDependencies.toArray(new CompositeEditAction[propertyDependencies.size()]));
                }
                
            }
        }
        
        // if property parent is a caption UIModel then find/add x, y positions as well as caption placement from parent
        try {
            // Three rules share one candidate list: caption coordinates, caption placement, and
            // bounds inside combined fragments. The candidates are filtered and turned into nodes
            // together at the end of this block.
            ArrayList propertyDependencies = null;
            if ("x".equals(this.element.getName()) || "y".equals(this.element.getName())) {
                ModelProperty parentProperty = element.getParent();
                // For x or y nested under _captionUIModel, the caption's own shape supplies its x,
                // y and 0cpPlct, so a caption's position is tied to the shape's position and
                // caption placement.
                if (parentProperty != null && "_captionUIModel".equals(parentProperty.getName())) {
                    ModelElement2 parentShape = parentProperty.getConnector();
                    if (parentShape != null && parentShape.getKind() == 'c') {
                        PropertyList shapeProperties = parentShape.getPropertyList();
                        if (propertyDependencies == null) {
                            propertyDependencies = new ArrayList();
                        }
                        // Get `x`, `y` and caption placement from parent
                        propertyDependencies.add(shapeProperties.findByName("x"));
                        propertyDependencies.add(shapeProperties.findByName("y"));
                        propertyDependencies.add(shapeProperties.findByName("0cpPlct"));
                    }
                }
            }
            
            if ("0cpPlct".equals(this.element.getName())) {
                // The placement property 0cpPlct depends on the caption's bounds.
                // collectNamedChild adds each of x, y, width and height only when it exists and is
                // indexed or needs an update.
                ModelElement2 parentShape = this.element.getConnector();
                if (parentShape != null && parentShape.getKind() == 'c') {
                    ModelProperty parentProperty = parentShape.getPropertyList().findByName("_captionUIModel");
                    if (parentProperty != null) {
                        if (propertyDependencies == null) {
                            propertyDependencies = new ArrayList();
                        }
                        // Get caption bounds
                        collectNamedChild(parentProperty, "x", propertyDependencies);
                        collectNamedChild(parentProperty, "y", propertyDependencies);
                        collectNamedChild(parentProperty, "width", propertyDependencies);
                        collectNamedChild(parentProperty, "height", propertyDependencies);
                    }
                }
            }
            
            String[] checks = {"x", "y", "width", "height"};
            if (Arrays.asList(checks).contains(this.element.getName())) {
                ModelElement2 shape = this.element.getConnector();
                // Bounds of a CombinedFragment or an InteractionOperand are linked to the bounds
                // of the whole fragment: the fragment itself plus each element in its owned array,
                // found among the nodes related to the shape's derived element.
                if (shape != null && ("CombinedFragment".equals(shape.getTypeNameOrDefault()) || "InteractionOperand".equals(shape.getTypeNameOrDefault()))) {
                    ModelElement2 derived = shape.getDerivedFrom();
                    if (derived != null) {
                        
                        // collect related elements
                        DiagramElementSet diagramElements = derived.getOrCreateRelatedC(false);
                        if (diagramElements != null) {
                            ModelElement2[] diagramElementArray = diagramElements.getNodes();
                            if (diagramElementArray != null) {
                                propertyDependencies = new ArrayList();
                                
                                // if shape is fragment or operand then include the fragment and all its operands
                                ModelElement2 combinedFragment = null;
                                if ("CombinedFragment".equals(shape.getTypeNameOrDefault())) {
                                    combinedFragment = shape;
                                } else if ("InteractionOperand".equals(shape.getTypeNameOrDefault())) {
                                    // For an operand, the enclosing fragment comes from
                                    // getPrimaryTarget. If that is null, no bounds are collected,
                                    // although the list has already been created.
                                    combinedFragment = shape.getPrimaryTarget();
                                }
                                if (combinedFragment != null) {
                                    Collection parents = new HashSet();
                                    parents.add(combinedFragment);
                                    ModelElement2[] operands = combinedFragment.getOwnedArray();
                                    if (operands != null) {
                                        parents.addAll(Arrays.asList(operands));
                                    }
                                    
                                    // collect bounds properties from fragment and operand members
                                    for (ModelElement2 diagramElement : diagramElementArray) {
                                        // Only nodes that are both in the related set and in the
                                        // fragment-plus-owned set contribute. Example: a fragment
                                        // with two operands, all three in the related set, yields
                                        // up to twelve properties, minus the property being built.
                                        if (parents.contains(diagramElement)) {
                                            int numChecks = checks.length;
                                            for (int c = 0; c < numChecks; c++) {
                                                String propertyName = checks[c];
                                                ModelProperty diagramElementAttribute = diagramElement.getPropertyList().findByName(propertyName);
                                                // The identity test drops the property being built.
                                                // The history filter below would drop it as well,
                                                // since the property was recorded at the start.
                                                if (diagramElementAttribute != null && diagramElementAttribute != element) {
                                                    propertyDependencies.add(diagramElementAttribute);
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
            
            if (propertyDependencies != null && ! propertyDependencies.isEmpty()) {
                ArrayList dependencies = new ArrayList();
                
                // update dependencies from property nodes
                int size = propertyDependencies.size();
                for (int p = 0; p < size; p++) {
                    ModelProperty modelProperty = (ModelProperty)propertyDependencies.get(p);
                    // Same filter as the shape section: the property must not be null, not yet
                    // visited, and have neither kind nor marker 'N'.
                    if (modelProperty != null && ! history.contains(modelProperty) && modelProperty.getKind() != 'N' && modelProperty.getMarker() != 'N') {
                        dependencies.add(new CompositeEditAction(new ElementDependencyNode(modelProperty, pvtLclTop, history), element.qualifiedName()));
                    }
                }
                if (! dependencies.isEmpty()) {
                    addChildren((CompositeEditAction[])dependencies.toArray(new CompositeEditAction[dependencies.size()]));
                }
            }
        } catch (Exception ex) {
            // When an exception is logged here, no node from this block is added, because
            // addChildren is only reached after every candidate has been processed.
            Logger.logError(ex);
        }
        
        // include owner/derived elements as dependency for pool/lanes
        try {
            ArrayList propertyDependencies = new ArrayList();
        
            // capture pool lane dependencies on both x & y bounds of lanes
            if ("ContainedDiagramElements".equals(element.getName())) {
                ModelElement2 parent = element.getConnector();
                if (parent != null && "BPPool".equals(parent.getTypeNameOrDefault()) && parent.getKind() == 'c') {
                    ArrayList diagramElements = new ArrayList();
                    ModelElement2[] annotations = parent.getAnnotations();
                    if (annotations != null) {
                        // collect all lanes & inner lanes
                        for (ModelElement2 poolLane : annotations) {
                            diagramElements.add(poolLane);
                            ModelElement2[] subLanes = poolLane.getAnnotations();
                            if (subLanes != null) {
                                for (ModelElement2 subLane : subLanes) {
                                    diagramElements.add(subLane);
                                }
                            }
                        }
                    }
                    if (diagramElements != null && ! diagramElements.isEmpty()) {
                        int size = diagramElements.size();
                        // add x & y properties of lanes and inner lanes
                        for (int onParent = 0; onParent < size; onParent++) {
                            ModelElement2 poolLaneElement = (ModelElement2)diagramElements.get(onParent);
                            ModelProperty modelProperty = poolLaneElement.getPropertyList().findByName("x");
                            if (modelProperty != null) {
                                propertyDependencies.add(modelProperty);
                            }
                            modelProperty = poolLaneElement.getPropertyList().findByName("y");
                            if (modelProperty != null) {
                                propertyDependencies.add(modelProperty);
                            }
                        }
                    }
                }
            }
            // for x & y of an element in a lane of a pool, depend on the pool's contained elements
            else if ("x".equals(this.element.getName()) || "y".equals(this.element.getName())) {
                ModelElement2 poolLaneElement = element.getConnector();
                if (poolLaneElement != null) {
                    ModelElement2 ownerRef = poolLaneElement.getOwnerRef();
                    if (ownerRef != null && "BPLane".equals(ownerRef.getTypeNameOrDefault())) {
                        ModelElement2 parent = ownerRef.getOwnerRef();
                        if (parent != null && "BPPool".equals(parent.getTypeNameOrDefault())) {
                            ModelProperty modelProperty = parent.getPropertyList().findByName("ContainedDiagramElements");
                            if (modelProperty != null) {
                                propertyDependencies.add(modelProperty);
                            }
                        }
                    }
                }
            }
            
            // Create nodes for all dependencies
            ArrayList dependencies = new ArrayList();
            // Unlike the sections above, there is no kind or marker filter here; only null and
            // already-visited properties are skipped.
            int size = propertyDependencies.size();
            for (int p = 0; p < size; p++) {
                ModelProperty modelProperty = (ModelProperty)propertyDependencies.get(p);
                if (modelProperty != null && ! history.contains(modelProperty)) {
                    dependencies.add(new CompositeEditAction(new ElementDependencyNode(modelProperty, pvtLclTop, history), element.qualifiedName()));
                }
            }
            if (! dependencies.isEmpty()) {
                addChildren((CompositeEditAction[])dependencies.toArray(new CompositeEditAction[dependencies.size()]));
            }
        } catch (Exception ex) {
            Logger.logError(ex);
        }
        
        // include owner element contained elements and its state change as dependencies for _parent
        try {
            // _parent on a kind 'c' shape: the element returned by getContainedElements is treated
            // as the container. Its ContainedDiagramElements becomes a dependency unless it
            // already lists this shape.
            if ("_parent".equals(this.element.getName()) && this.element.getConnector() != null) {
                ModelElement2 shape = this.element.getConnector();
                if (shape != null && shape.getKind() == 'c') {
                    ModelElement2 parent = this.element.getContainedElements();
                    if (parent != null) {
                        ModelProperty property = parent.getPropertyList().findByName("ContainedDiagramElements");
                        if (property != null) {
                            Object value = property.getValue();
                            boolean addChildValue = true;
                            // skip if the parent's current references already contain the child
                            if (! property.needsUpdate() && value instanceof ModelReference[]) {
                                ModelElement2 child = this.element.getConnector();
                                if (child != null) {
                                    String childID = child.getId();
                                    ModelReference[] diagramElements = (ModelReference[])value;
                                    if (diagramElements != null) {
                                        for (ModelReference diagramElement : diagramElements) {
                                            if (childID.equals(diagramElement.getTargetId())) {
                                                addChildValue = false;
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                            // only add dependency if parent diagram elements does not already reference member
                            if (addChildValue) {
                                addChildren(new CompositeEditAction[] {
                                    new CompositeEditAction(new ElementDependencyNode(property, pvtLclTop, history), element.qualifiedName())
                                });
                            }
                        }
                        // add the parent's own change as dependency if needed
                        if (! parent.isNew() && parent.getGroup() == 'A') {
                            addChildren(new CompositeEditAction[] {
                                new CompositeEditAction(new ConvertCommand(parent), element.qualifiedName())
                            });
                        }
                    }
                }
            }
        } catch (Exception ex) {
            Logger.logError(ex);
        }
        
        // Add column dependencies for table
        try {
            // For columns on a UITable, this block collects edit actions rather than properties.
            // The list therefore holds CompositeEditAction objects and goes straight to
            // addChildren without the usual filter.
            if ("columns".equals(element.getName())) {
                ModelElement2 parent = element.getConnector();
                ArrayList propertyDependencies = null;
                if (parent != null && "UITable".equals(parent.getTypeNameOrDefault())) {
                    ModelElement2[] connectors = element.getConnectors();
                    if (connectors != null) {
                        propertyDependencies = new ArrayList();
                        // Add each changed column & for each row in the column add its changes
                        for (ModelElement2 column : connectors) {
                            if (! "UITableColumn".equals(column.getTypeNameOrDefault())) {
                                continue;
                            }
                            boolean includeColumn  = false;
                            // A UITableColumn is included when it is not new and has group 'A', or
                            // otherwise when it has an ordinal above 0 and pending action 'A'.
                            // Connectors of any other type are skipped entirely.
                            if (! column.isNew() && column.getGroup() == 'A') {
                                // has changed 
                                includeColumn = true;
                            } else if (column.getOrdinal() > 0 && column.getPendingAction() == 'A') {
                                includeColumn = true;
                            }
                            if (includeColumn) {
                                propertyDependencies.add(new CompositeEditAction(new ElementDependencyChange(column), element.qualifiedName()));
                            }
                            
                            // add rows as dependencies for the column 
                            ModelProperty rowProperty = column.getPropertyList().findByName("rows");
                            if (rowProperty == null) {
                                continue;
                            }
                            ModelElement2[] rows = rowProperty.getConnectors();
                            if (rows == null) {
                                continue;
                            }
                            boolean includeRows = false;
                            for (ModelElement2 row : rows) {
                                boolean includeRow = false;
                                // Rows use the same test as columns but accept 'D' as well as 'A':
                                // a row that is not new is judged by its group, a new row by an
                                // ordinal above 0 and its pending action.
                                if (! row.isNew()) {
                                    if (row.getGroup() == 'A' || row.getGroup() == 'D') {
                                        includeRow = true;
                                    }
                                } else if (row.getOrdinal() > 0 && (row.getPendingAction() == 'A' || row.getPendingAction() == 'D')) {
                                    includeRow = true;
                                }
                                if (includeRow) {
                                    includeRows = true;
                                    propertyDependencies.add(new CompositeEditAction(new ElementDependencyChange(row), element.qualifiedName()));
                                }
                                // Cells are collected for every row, whether or not the row was
                                // included. Each cell that is indexed or has a count above 0
                                // becomes an ElementNode sharing this history.
                                ModelProperty[] cells = row.getPropertyList().getArray();
                                if (cells != null) {
                                    for (ModelProperty cell : cells) {
                                        // Add cell if it is indexed or has a count
                                        if (! cell.isUnindexed() || cell.getCount() > 0) {
                                            propertyDependencies.add(new CompositeEditAction(new ElementNode(cell, pvtLclTop, history), element.qualifiedName()));
                                        }
                                    }
                                }
                            }
                            // Example: for a column with three rows where only the second was
                            // deleted, the section adds one row change and the cells of all three
                            // rows that pass the cell test. It then adds a rows node as well,
                            // provided rowProperty is indexed.
                            if (includeRows && ! rowProperty.isUnindexed()) {
                                propertyDependencies.add(new CompositeEditAction(new ElementDependencyNode(rowProperty, pvtLclTop, history), element.qualifiedName()));
                            }
                        }
                        
                    }
                }
                
                // Add all dependencies
                if (propertyDependencies != null && ! propertyDependencies.isEmpty()) {
                    addChildren((CompositeEditAction[])propertyDependencies.toArray(new CompositeEditAction[propertyDependencies.size()]));
                }
            }
            
        } catch (Exception ex) {
            Logger.logError(ex);
        }
        
        // Add project document renderer as child, otherwise the other documentation property (documentation/documentation_plain)
        try {
            // documentation and documentation_plain are kept in step. If the property has a
            // renderer document not yet in history, that document's update resolver, built with
            // true and this history, is the dependency; otherwise the other documentation property
            // on the same element is.
            if ("documentation".equals(element.getName()) || "documentation_plain".equals(element.getName())) {
                ProjectDocument document = element.getRenderer();
                if (document != null && ! history.contains(document)) {
                    addChildren(new CompositeEditAction[] {
                        new CompositeEditAction(document.createUpdateResolver(true, history), element.qualifiedName())
                    });
                }
                else {
                    ModelElement2 parent = element.getConnector();
                    if (parent != null) {
                        ModelProperty propertyToUpdate = null;
                        if ("documentation".equals(element.getName())) {
                            propertyToUpdate = parent.getPropertyList().findByName("documentation_plain");
                        } else {
                            propertyToUpdate = parent.getPropertyList().findByName("documentation");
                        }
                        
                        // Add the other documentation property as dependency
                        if (propertyToUpdate != null && history != null && ! history.contains(propertyToUpdate)) {
                            // Example: a build from documentation without a renderer adds
                            // documentation_plain. That node, if it too has no renderer, finds
                            // documentation in history and stops, so each of the pair is visited
                            // once.
                            history.add(propertyToUpdate);
                            addChildren(new CompositeEditAction[] {
                                new CompositeEditAction(new ElementDependencyNode(propertyToUpdate, pvtLclTop, history), element.qualifiedName())
                            });
                        }
                        
                    }
                }
            }
        } catch (Exception ex) {
            Logger.logError(ex);
        }
        
        // Include tagged value type for value & value_string
        try {
            // A TaggedValue's value or value_string depends on its type property, but only when
            // type is indexed (index not -1) or has a count above 0; it is then wrapped as an
            // ElementNode.
            if ("value".equals(element.getName()) || "value_string".equals(element.getName())) {
                ModelElement2 parent = element.getConnector();
                if (parent != null && "TaggedValue".equals(parent.getTypeNameOrDefault())) {
                    ModelProperty typeProperty = parent.getPropertyList().findByName("type");
                    if (typeProperty != null && (typeProperty.getIndex() != -1 || typeProperty.getCount() > 0)) {
                        addChildren(new CompositeEditAction[] {
                            new CompositeEditAction(new ElementNode(typeProperty, pvtLclTop, history), element.qualifiedName())
                        });
                    }
                }
            }
        } catch (Exception ex) {
            Logger.logError(ex);
        }
        
        // Add renamed shape group as dependency
        try {
            // When _shapeGroup on an element changes, the code looks for the matching id inside
            // the value entries of the derived element's _shapeGroups. That id must be unvisited,
            // need an update, and carry the same current and old values as this property, compared
            // with valuesEqual so that two nulls match.
            if ("_shapeGroup".equals(element.getName())) {
                ModelElement2 parent = element.getConnector();
                if (parent != null) {
                    // Check if this value is in `_shapeGroups` of the derived element
                    ModelElement2 derivedParent = parent.getDerivedFrom();
                    if (derivedParent != null) {
                        ModelProperty shapeGroups = derivedParent.getPropertyList().findByName("_shapeGroups");
                        if (shapeGroups != null) {
                            ModelProperty[] shapeGroupArray = shapeGroups.getSubProperties();
                            if (shapeGroupArray != null) {
                                
                                // Find node with "value" property
                                for (ModelProperty shapeGroup : shapeGroupArray) {
                                    if (! "value".equals(shapeGroup.getName())) {
                                        continue;
                                    }
                                    ModelProperty[] shapeGroupAttributes = shapeGroup.getSubPropertyList().getArray();
                                    if (shapeGroupAttributes == null) {
                                        continue;
                                    }
                                    for (ModelProperty shapeGroupAttribute : shapeGroupAttributes) {
                                        if (shapeGroupAttribute.getName().equals("id")
                                        && ! history.contains(shapeGroupAttribute)
                                        && shapeGroupAttribute.needsUpdate()
                                        && valuesEqual(shapeGroupAttribute.getValue(), element.getValue())
                                        && valuesEqual(shapeGroupAttribute.getOldValue(), element.getOldValue())) {
                                        
                                            ArrayList shapeGroupChanges = new ArrayList();
                                            
                                            // Add shape group change
                                            shapeGroupChanges.add(new CompositeEditAction(new ElementDependencyNode(shapeGroupAttribute, pvtLclTop, history), element.qualifiedName()));
                                            
                                            // Add all related elements linked to the same shape group
                                            DiagramElementSet relatedElements = parent.getOrCreateRelatedB(false);
                                            if (relatedElements != null) {
                                                ModelElement2[] relatedElementArray = relatedElements.getNodes();
                                                if (relatedElementArray != null) {
                                                    for (ModelElement2 relatedElement : relatedElementArray) {
                                                        ModelProperty shapeGroupAttributeLink = relatedElement.getPropertyList().findByName("_shapeGroup");
                                                        if (shapeGroupAttributeLink == null || history.contains(shapeGroupAttributeLink)) {
                                                            continue;
                                                        }
                                                        Object onAttributeValue = null;
                                                        if (shapeGroupAttributeLink.isUnindexed()) {
                                                            onAttributeValue = shapeGroupAttributeLink.getOldValue();
                                                        } else if (! shapeGroupAttributeLink.isUnindexed() || shapeGroupAttributeLink.getCount() > 0) {
                                                            onAttributeValue = shapeGroupAttributeLink.getValue();
                                                        }
                                                        // Skip links whose group value differs from the old value
                                                        if (onAttributeValue == null || ! onAttributeValue.equals(element.getOldValue())) {
                                                            continue;
                                                        }
                                                        
                                                        // Add matching group change
                                                        shapeGroupChanges.add(new CompositeEditAction(new ElementDependencyNode(shapeGroupAttributeLink, pvtLclTop, history), element.qualifiedName()));
                                                    }
                                                }
                                            }
                                            
                                            // The break leaves only the attribute loop of the
                                            // current value entry; later value entries in
                                            // _shapeGroups are still examined.
                                            addChildren((CompositeEditAction[])shapeGroupChanges.toArray(new CompositeEditAction[shapeGroupChanges.size()]));
                                        
                                            // Break loop when shape group id match found
                                            break;
                                        }
                                    }
                                }
                                
                            }
                        }
                    }
                }
            }
            
            // Include related dependents as links to shape group
            if ("id".equals(element.getName())) {
                ModelProperty parentSubProperty = element.getParent();
                if (parentSubProperty != null && "value".equals(parentSubProperty.getName())) {
                    ModelProperty parentGroupProperty = parentSubProperty.getParent();
                    if (parentGroupProperty != null && "_shapeGroups".equals(parentGroupProperty.getName())) {
                        ModelElement2 derivedParent = parentGroupProperty.getConnector();
                        if (derivedParent.getKind() == 'b') {
                            // linked elements will contain `_shapeGroup`
                            DiagramElementSet relatedElements = derivedParent.getOrCreateRelatedC(false);
                            if (relatedElements != null) {
                                ModelElement2[] relatedElementArray = relatedElements.getNodes();
                                if (relatedElementArray != null) {
                                    ArrayList shapeGroupChanges = new ArrayList();
                                    for (ModelElement2 relatedElement : relatedElementArray) {
                                        ModelProperty shapeGroupAttributeLink = relatedElement.getPropertyList().findByName("_shapeGroup");
                                        if (shapeGroupAttributeLink == null || history.contains(shapeGroupAttributeLink)) {
                                            continue;
                                        }
                                        Object onAttributeValue = null;
                                        if (shapeGroupAttributeLink.isUnindexed()) {
                                            onAttributeValue = shapeGroupAttributeLink.getOldValue();
                                        } else if (! shapeGroupAttributeLink.isUnindexed() || shapeGroupAttributeLink.getCount() > 0) {
                                            onAttributeValue = shapeGroupAttributeLink.getValue();
                                        }
                                        // Skip links whose group value differs from the old value
                                        if (onAttributeValue == null || ! onAttributeValue.equals(element.getOldValue())) {
                                            continue;
                                        }
                                        
                                        // Add matching group change
                                        shapeGroupChanges.add(new CompositeEditAction(new ElementDependencyNode(shapeGroupAttributeLink, pvtLclTop, history), element.qualifiedName()));
                                    }
                                    addChildren((CompositeEditAction[])shapeGroupChanges.toArray(new CompositeEditAction[shapeGroupChanges.size()]));
                                }
                            }
                        }
                        
                    }
                }
            }
            
        } catch (Exception ex) {
            Logger.logError(ex);
        }
        
        // add list value changes as children
        try {
            // Each ChangeEntry of a list-valued property becomes a StreamEditAction sharing this
            // history.
            List listValues = element.getListValues();
            if (listValues != null) {
                int size = listValues.size();
                
                for (int c = 0; c < size; c++) {
                    ChangeEntry child = (ChangeEntry)listValues.get(c);
                    // List entries already visited are skipped one by one, as in the child list
                    // above.
                    if (history.contains(child)) continue;
                    StreamEditAction childEdit = new StreamEditAction(child, history);
                    addChildren(new CompositeEditAction[] {
                        new CompositeEditAction(childEdit, element.qualifiedName())
                    });
                }
            }
        } catch (Exception ex) {
            Logger.logError(ex);
        }
        
        // Add all simple parents & children as dependencies
        try {
            // For a property owned by a simple shape whose name appears among
            // getSkippedProperties, the property is tied to the rest of that group. A root
            // property (one with no parent attribute) pulls in the owner's matching top-level
            // properties and every sub-property beneath them, while a nested property pulls in its
            // parent attribute.
            ArrayList propertyDependencies = null;
            ModelElement2 owner = RelationshipChecker.getOwnerElement(element);
            // Trigger parent chain updates if owner is a simple shape
            if (RelationshipChecker.isSimpleShape(owner)) {
                
                // Get all ancestor & descendent monitored properties
                Collection checkableArray = Arrays.asList(RelationshipChecker.getSkippedProperties());
                ModelProperty parentAttribute = RelationshipChecker.getParentAttribute(element);
                String domainPropertyId = null;
                
                if (parentAttribute != null) {
                    // The tested name is the parent attribute's name when there is one, so any
                    // sub-property of a listed property qualifies.
                    domainPropertyId = parentAttribute.getName();
                } else {
                    domainPropertyId = element.getName();
                }
                
                if (checkableArray.contains(domainPropertyId)) {
                    
                    // Collect all children if no parent attribute (root property)
                    if (propertyDependencies == null) {
                        propertyDependencies = new ArrayList();
                    }
                    if (parentAttribute == null) {
                        collectMatchingChildren(owner.getPropertyList().getArray(), checkableArray, propertyDependencies);
                    } else {
                        propertyDependencies.add(parentAttribute);
                    }
                }
            }
            
            // Create nodes for all dependencies
            if (propertyDependencies != null && ! propertyDependencies.isEmpty()) {
                ArrayList dependencies = new ArrayList();
                int size = propertyDependencies.size();
                for (int p = 0; p < size; p++) {
                    ModelProperty modelProperty = (ModelProperty)propertyDependencies.get(p);
                    // Visited properties are detected here through
                    // RelationshipChecker.containsAttributeNamed instead of history.contains.
                    if (modelProperty != null && ! RelationshipChecker.containsAttributeNamed(history, modelProperty)) {
                        dependencies.add(new CompositeEditAction(new ElementDependencyNode(modelProperty, pvtLclTop, history), element.qualifiedName()));
                    }
                }
                if (! dependencies.isEmpty()) {
                    addChildren((CompositeEditAction[])dependencies.toArray(new CompositeEditAction[dependencies.size()]));
                }
            }
        } catch (Exception ex) {
            Logger.logError(ex);
        }
        
        // Add cached parent of the use case description as dependency
        try {
            // useCaseDescriptionDiagramId depends on a change of the element's cached parent. That
            // change is built on a copy of the history, so what it visits is not recorded here,
            // and later sections of this node can still visit the same properties.
            if ("useCaseDescriptionDiagramId".equals(element.getName())) {
                ModelElement2 parent = element.getConnector();
                if (parent != null) {
                    ModelElement2 cachedParent = parent.getCachedParent();
                    if (cachedParent != null) {
                        // the related change gets its own copy of the history
                        ArrayList derivedHistory = new ArrayList();
                        derivedHistory.addAll(history);
                        ElementDependencyChange relatedDependency = new ElementDependencyChange(cachedParent, true, derivedHistory);
                        addChildren(new CompositeEditAction[] {
                            new CompositeEditAction(relatedDependency, element.qualifiedName())
                        });
                    }
                }
            }
        } catch (Exception ex) {
            Logger.logError(ex);
        }
        
        // add paired property as nested (if exists)
        try {
            // The paired property's own constructor records it in history, so that node cannot
            // lead back here through its own pairing.
            ModelProperty pairedProperty = element.findPairedProperty();
            // skip if the paired property was already visited
            if (pairedProperty != null && ! history.contains(pairedProperty)) {
                ElementDependencyNode childEdit = new ElementDependencyNode(pairedProperty, pvtLclTop, history);
                addChildren(new CompositeEditAction[] {
                    new CompositeEditAction(childEdit, element.qualifiedName())
                });
            }
        } catch (Exception ex) {
            Logger.logError(ex);
        }
        
        // add associated id or id2
        try {
            String propertyName = element.getName();
            
            // Links a property to its id-option partner. If the name itself is an id option, its
            // last character is dropped: if ref2 is an id option, its partner is ref. Otherwise,
            // if the name plus 2 is an id option, that longer name is the partner, so ref leads to
            // ref2. The partner is added only when it is unvisited and is either indexed or needs
            // an update.
            if (ModelProperty.isIdOption(propertyName) || ModelProperty.isIdOption(propertyName + "2")) {
                ModelElement2 connector = element.getConnector();
                if (connector != null) {
                    
                    ModelProperty idOption = null;
                    if (ModelProperty.isIdOption(propertyName)) {
                        String parentPropertyName = propertyName.substring(0, propertyName.length() - 1);
                        idOption = connector.getPropertyList().findByName(parentPropertyName);
                    } else {
                        String childPropertyName = propertyName + "2";
                        idOption = connector.getPropertyList().findByName(childPropertyName);
                    }
                    if (idOption != null && ! history.contains(idOption)
                    && (! idOption.isUnindexed() || idOption.needsUpdate())) {
                        ElementDependencyNode childEdit = new ElementDependencyNode(idOption, pvtLclTop, history);
                        addChildren(new CompositeEditAction[] {
                            new CompositeEditAction(childEdit, element.qualifiedName())
                        });
                    }
                }
            }
            
        } catch (Exception ex) {
            Logger.logError(ex);
        }
    }
    
    /**
     * Adds the named sub-property of parentProperty only when it exists and is either indexed or
     * needs an update; an unindexed one that does not need an update is left out.
     */
    private void collectNamedChild(ModelProperty parentProperty, String name, List propertyDependencies) {
        ModelProperty child = parentProperty.findSubProperty(name);
        if (child != null && (! child.isUnindexed() || child.needsUpdate())) {
            propertyDependencies.add(child);
        }
    }
    
    /**
     * Keeps the children whose name is in names, and then keeps every sub-property beneath each
     * kept child, because the recursive call passes null names, which accepts all. Example: with
     * names {a}, a top-level a with sub-properties b and c yields a, b, c in that order, while a
     * top-level d and its subtree are skipped.
     */
    private void collectMatchingChildren(ModelProperty[] children, Collection names, List propertyDependencies) {
        if (children == null) {
            return;
        }
        for (ModelProperty modelProperty : children) {
            if (names == null || names.contains(modelProperty.getName())) {
                propertyDependencies.add(modelProperty);
                collectMatchingChildren(modelProperty.getSubProperties(), null, propertyDependencies);
            }
        } 
    }
    
    /**
     * Null-tolerant equality: two nulls match, a null on only the first side never matches, and
     * otherwise equals on the first value decides.
     */
    private boolean valuesEqual(Object objectA, Object objectB) {
        if (objectA == null) {
            return (objectB == null);
        }
        return objectA.equals(objectB);
    }
    
    /**
    * Executes an element dependency change operation.
    */
    @Override
    public boolean execute() {
        // Snapshots every field that undo needs before anything is changed. An unindexed property
        // (index -1) keeps its value and only has it copied into the old value. An indexed one
        // swaps its value and default and becomes unindexed: value A, default D and index 3 give
        // value D, default A and index -1.
        savedValue = this.element.getValue();
        savedFlag = this.element.isValueInherited();
        savedDefault = this.element.getOldValue();
        savedDefaultFlag = this.element.isOldFlag();
        savedIndex = this.element.getIndex();
        
        if (savedIndex == -1) {
            this.element.setOldValue(savedValue, savedFlag);
        } else {
            this.element.setValue(this.element.getDefaultValue(), this.element.isDefaultFlag());
            this.element.setDefaultValue(savedValue, savedFlag);
            this.element.setIndex(-1);
        }
        
        return true;
    }
    
    /**
    * Undoes an element dependency change operation.
    */
    @Override
    public void undo() {
        // Reverses whichever branch execute took. The unindexed case restores the saved old value
        // and flag. The indexed case first moves the current value, which is the former default,
        // back into the default, then restores value and index: value D, default A and index -1 go
        // back to value A, default D and index 3.
        if (savedIndex == -1) {
            this.element.setOldValue(savedDefault, savedDefaultFlag);
        } else {
            this.element.setDefaultValue(this.element.getValue(), this.element.isValueInherited());
            this.element.setValue(savedValue, savedFlag);
            this.element.setIndex(savedIndex);
        }
    }
    
}
