/*
 * Rebuilds the swimlane grid of a swimlane layout element after its children are imported.
 * finishImport walks the child nodes twice. The first pass indexes existing compartments and
 * assigns lane nodes that have no partition to the horizontal or vertical partition list. The
 * second pass places each lane node into grid cells keyed by row and column, reusing compartments
 * whose layout was saved and creating new ones otherwise. The collected lane nodes and cells go to
 * a SwimlaneLayoutCommand, registered as a context callback, which writes the ids back onto the
 * layout element.
 */
package app.diagram.swimlane;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.CallBehaviorProvider;
import app.diagram.DiagramElement;
import app.view.DiagramNode;
import app.shape.NamedNode;
import app.shapes.CompartmentShape;
import app.shapes.ModelRef;
import app.diagram.serial.ElementCodec;
import app.diagram12.DiagramContext;
import app.xml.XmlElement;
import app.diagram12.DiagramElementBuilder;

public class SwimlaneLayout implements CallBehaviorProvider, ElementCodec {

    /**
     * Reads nothing; all layout work happens in finishImport, which needs the element's child
     * nodes.
     */
    public void importElement(DiagramElement element, XmlElement xmlElement, DiagramContext context, DiagramElementBuilder builder) {
    }

    /**
     * Builds the swimlane cells and compartments from the child nodes.
     */
    public void finishImport(DiagramElement modelObject, DiagramContext context, XmlElement node) {
        // The element must be a ModelRef with a model element, because both are used without
        // checks.
        ModelRef elementRef = ( ModelRef)modelObject;
        ModelElement3 element = elementRef.getModelElement();
        // Construct the sequence of horizontal and vertical partition elements.
        ModelElementCollection horizontalPartitions = element.getModelPropertyAsCompositeMetaModelElementCollection("horizontalPartitions");
        ModelElementCollection verticalPartitions = element.getModelPropertyAsCompositeMetaModelElementCollection("verticalPartitions");

        DiagramNode [] children = elementRef.getChildNodes();
        // A null child array counts as empty, so both loops do nothing and the command receives
        // empty arrays.
        int childLen = children == null? 0 : children.length;

        // Lane nodes collect here in child order and become the command's horizontal and vertical
        // node arrays.
        Collection horizontalPartitionsOrder = new ArrayList();
        Collection verticalPartitionsOrder = new ArrayList();

        // Grab the set of SwimlaneCell instance associated with this ActivitySwimlane Diagram.
        Map allCells = new HashMap();
        // Maps the cells with a layout already defined.
        String [] hmap = elementRef.getHorizontalIds();
        // Ids of lanes whose compartments were already laid out; an absent or empty array becomes
        // an empty list so that contains() can be called without a check.
        Collection fixedHorizontals = (hmap== null || hmap.length == 0)? new ArrayList() : Arrays.asList(hmap);
        hmap = elementRef.getVerticalIds();
        Collection fixedVerticals = (hmap== null || hmap.length == 0)? new ArrayList() : Arrays.asList(hmap);

        // Existing compartments are indexed by the horizontal id and the vertical id they carry;
        // named nodes are indexed by their own id.
        Map horizontalComp = new HashMap();
        Map verticalComp = new HashMap();
        Map elementDiagrams = new HashMap();

        int loop;
        // First pass: index compartments and assign lane nodes to partitions before any cell is
        // built, so the partition counts are final for the second pass.
        for (loop=0;loop<childLen;loop++) {
            DiagramElement child = children[loop];

            if (child instanceof CompartmentShape) {
                CompartmentShape cShape = ((CompartmentShape)child);
                horizontalComp.put(cShape.getHorizontalId(),cShape);
                verticalComp.put(cShape.getVerticalId(),cShape);
            }
            else if (child instanceof NamedNode) {
                elementDiagrams.put(child.getId(),child);
                ModelElement3 modelElement = child.getModelElement();
                // Only a node whose model element is in neither partition is assigned, so a node
                // already listed in one list is never copied into the other; isHorizontal picks
                // the list.
                if (modelElement != null && !horizontalPartitions.containsMetaModelElement(modelElement) && !verticalPartitions.containsMetaModelElement(modelElement)) {
                    // Automatically add ModelElement to partition associated with NamedNode.
                    if (((NamedNode)child).isHorizontal()) {
                        horizontalPartitions.addMetaModelElement(modelElement);
                    }
                    else {
                        verticalPartitions.addMetaModelElement(modelElement);
                    }
                }
            }
        }

        // Second pass: a named node is a horizontal lane if its model element is in the horizontal
        // partitions; otherwise it is treated as vertical.
        for (loop=0;loop<childLen;loop++) {
            DiagramElement child = children[loop];
            if (!(child instanceof NamedNode)) {
                continue;
            }
            ModelElement3 modelElement = child.getModelElement();
            if (horizontalPartitions.containsMetaModelElement(modelElement)) {
                // The height of this (horizontal) compartment is given by the height from top to bottom of this cell.
                horizontalPartitionsOrder.add(child);
                // A lane that is not among the saved horizontal ids gets its cells built fresh:
                // its row is its partition position, and it becomes the first node of every cell
                // in that row.
                if (!fixedHorizontals.contains(modelElement.getId())) {
                    int hpos = horizontalPartitions.indexOfMetaModelElement(modelElement);
                    int yPos = child.getY();
                    // Add this element to all of the vertical cells.
                    for (int vLoop=0;vLoop == 0 || vLoop < verticalPartitions.metaModelElementCount();vLoop++) {
                        // Cells are keyed by row and column joined with a dash, e.g. row 1 and
                        // column 2 give "1-2"; the vertical branch builds the same keys, so the
                        // two lanes meeting at a cell share one SwimlaneCell.
                        SwimlaneCell scell = (SwimlaneCell)allCells.get(""+hpos+"-"+vLoop);
                        if (scell == null) {
                            scell = new SwimlaneCell(this);
                            allCells.put(""+hpos+"-"+vLoop,scell);
                        }
                        scell.setFirst(child);
                        if (scell.getCompartment() == null) {
                            // A compartment is created only when the element is on a diagram;
                            // otherwise the cell stays without one.
                            if (modelObject.getDiagram() != null) {
                                CompartmentShape compartment = (CompartmentShape)modelObject.getDiagram().createDiagramElement("ActivitySwimlane2Compartment");
                                context.addRegisteredView(compartment);
                                // The compartment starts right of the lane header and spans the
                                // rest of the layout width at the lane's height: for a layout at x
                                // 10, 400 wide, and a lane 30 wide, it runs from x 40 to 410.
                                compartment.setBounds(elementRef.getX()+child.getWidth(),yPos,elementRef.getWidth()-child.getWidth(),child.getHeight());

                                // Each further compartment created for this row starts one lane
                                // height lower than the one before it.
                                yPos += child.getHeight();

                                scell.setCompartment(compartment);

                                // Add a compartment to layout in the model.
                                elementRef.addCompartment(compartment);
                                compartment.getBorder().setAlpha(50);
                                compartment.getBorder().setStyle(1);
                                compartment.getBorder().setColor(Color.RED);
                                // The compartment is tagged with the lane's model element id; the
                                // command later replaces this with the lane node's own id.
                                compartment.setHorizontalId(modelElement.getId());
                            }
                        }
                        else {
                            // A cell already given a compartment by the vertical branch keeps it
                            // and only takes this row's id.
                            scell.getCompartment().setHorizontalId(modelElement.getId());
                        }
                     }
                }
                else {
                    // Saved lane: look up the restored compartment whose horizontal id equals this
                    // node's id; without a match the lane gets no cell.
                    CompartmentShape cShape = (CompartmentShape)horizontalComp.get(child.getId());
                    if (cShape != null) {
                        // Have been restored so link the compartment knowledge.
                        int hpos = horizontalPartitions.indexOfMetaModelElement(modelElement);
                        // The compartment's vertical id names its column; if no vertical partition
                        // matches, column 0 is used.
                        ModelElement3 mef = verticalPartitions.getMetaModelElementById(cShape.getVerticalId());
                        int vLoop = 0;
                        if (mef != null) {
                            vLoop = verticalPartitions.indexOfMetaModelElement(mef);
                        }
                        // Reuse or create the cell at that row and column and attach the restored
                        // compartment, so the saved geometry is kept instead of recomputed.
                        SwimlaneCell scell = (SwimlaneCell)allCells.get(""+hpos+"-"+vLoop);
                        if (scell == null) {
                            scell = new SwimlaneCell(this);
                            allCells.put(""+hpos+"-"+vLoop,scell);
                        }
                        scell.setCompartment(cShape);
                        scell.setFirst(child);
                    }
                }
            }
            else {
                // The node is added before the null check, so a named node without a model element
                // still ends up among the vertical nodes but gets no cells.
                verticalPartitionsOrder.add(child);
                if (modelElement == null) {
                    continue;
                }

                // Mirrors the horizontal case: the column index comes from the vertical
                // partitions, and the node becomes the second node of every cell in that column.
                if (!fixedVerticals.contains(modelElement.getId())) {
                    int vpos = verticalPartitions.indexOfMetaModelElement(modelElement);
                    int xPos = child.getX();

                    // Add this element to all of the horizontal cells.
                    for (int hLoop=0;hLoop == 0 || hLoop < horizontalPartitions.metaModelElementCount();hLoop++) {
                        SwimlaneCell scell = (SwimlaneCell)allCells.get(""+hLoop+"-"+vpos);
                        if (scell == null) {
                            scell = new SwimlaneCell(this);
                            allCells.put(""+hLoop+"-"+vpos,scell);
                        }
                        scell.setSecond(child);
                        if (scell.getCompartment() == null) {
                            if (modelObject.getDiagram() != null) {
                                CompartmentShape compartment = (CompartmentShape)modelObject.getDiagram().createDiagramElement("ActivitySwimlane2Compartment");
                                context.addRegisteredView(compartment);
                                // The compartment starts below the lane header at the layout's y
                                // plus the lane height, and spans the lane's width and the rest of
                                // the layout height; each further compartment in the column shifts
                                // right by the lane width.
                                compartment.setBounds(xPos,elementRef.getY()+child.getHeight(),child.getWidth(),elementRef.getHeight()-child.getHeight());

                                xPos += child.getWidth();

                                scell.setCompartment(compartment);

                                // Add a compartment to layout in the model.
                                elementRef.addCompartment(compartment);
                                compartment.getBorder().setAlpha(50);
                                compartment.getBorder().setStyle(1);
                                compartment.getBorder().setColor(Color.BLUE);
                                compartment.setVerticalId(modelElement.getId());
                            }
                        }
                        else {
                            // A cell already made by a horizontal lane keeps its compartment and
                            // takes this column's id.
                            scell.getCompartment().setVerticalId(modelElement.getId());
                        }
                    }
                }
                else {
                    // Restored vertical lane: the compartment is matched by vertical id, and its
                    // row comes from its horizontal id, defaulting to row 0.
                    CompartmentShape cShape = (CompartmentShape)verticalComp.get(child.getId());
                    if (cShape != null) {
                        // Have been restored so link the compartment knowledge.
                        int vpos = verticalPartitions.indexOfMetaModelElement(modelElement);
                        ModelElement3 mef = horizontalPartitions.getMetaModelElementById(cShape.getHorizontalId());
                        int hLoop = 0;
                        if (mef != null) {
                            hLoop = horizontalPartitions.indexOfMetaModelElement(mef);
                        }
                        SwimlaneCell scell = (SwimlaneCell)allCells.get(""+hLoop+"-"+vpos);
                        if (scell == null) {
                            scell = new SwimlaneCell(this);
                            allCells.put(""+hLoop+"-"+vpos,scell);
                        }
                        scell.setCompartment(cShape);
                        scell.setSecond(child);
                    }
                }
            }
        }
        // Every entry passed the NamedNode check above, so the typed toArray calls cannot fail
        // with a store error.
        NamedNode [] horArray = new NamedNode[horizontalPartitionsOrder.size()];
        horizontalPartitionsOrder.toArray(horArray);
        NamedNode [] verArray = new NamedNode[verticalPartitionsOrder.size()];
        verticalPartitionsOrder.toArray(verArray);

        // Cell order follows HashMap iteration, not grid order, and the layout is written back
        // later by the registered callback rather than now.
        SwimlaneCell [] allCellsArray = new SwimlaneCell[allCells.values().size()];
        allCells.values().toArray(allCellsArray);
        // Save the layout onto the diagram element.
       context.addCallback(new SwimlaneLayoutCommand(horArray,verArray,allCellsArray,elementRef));
    }
}
