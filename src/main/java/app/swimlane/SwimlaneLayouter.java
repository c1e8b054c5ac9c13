/*
 * Lays out a swimlane package view as a grid of compartment shapes after it is loaded. postProcess
 * reads the package's horizontal and vertical partitions and builds a rows-by-columns grid of
 * SwimlaneCell objects. It then visits each child node bound to a Partition: partitions in the
 * horizontal list become row headers, and every other partition becomes a column header. A header
 * whose id is not yet stored on the view gets compartments created or resized for its cells. A
 * header that is already stored has its existing compartments matched back into the grid by their
 * row or column id. Views of the partitions' contained elements become children of the
 * compartments, and the results go to a SwimlaneLayoutApplier callback.
 */
package app.swimlane;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import app.model.CallBehaviorProvider;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelPackage;
import app.model.Partition;
import app.model.PartitionList;
import app.shapes.CompartmentShape;
import app.shapes.ModelRef;
import app.shape.NamedNode;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.view.DiagramNode;
import app.xml.XmlElement;
import app.diagram.serial.ElementCodec;
import app.diagram12.DiagramContext;
import app.diagram12.DiagramElementBuilder;

//######################################################################
//
// Callback for swimlane package creation.
// Splits the package region into cells associated with the appropriate
// meta model elements, according to the meta model elements chosen for
// rows and columns.
//
//######################################################################

public class SwimlaneLayouter implements CallBehaviorProvider, ElementCodec {
    /**
     * No preparation is needed before loading.
     */
    public void prepare(DiagramElement element, XmlElement xmlPackage, DiagramContext diagramContext, DiagramElementBuilder builder) {}

    //##################################################################
    // Collects the horizontal and vertical nodes, creates or updates
    // the cells and registers a callback that stores them on the
    // diagram.
    //##################################################################
    public void postProcess(DiagramElement element, DiagramContext context, XmlElement adapter) {
        // Only views of a ModelPackage are laid out; the view itself is then used as the ModelRef
        // that stores the layout.
        if (!(element.getModelElement() instanceof ModelPackage)) {
            return;
        }

        ModelRef diagram = (ModelRef)element;
        ModelPackage mpackage = (ModelPackage)diagram.getModelElement();
        PartitionList horMetaModelElements = mpackage.getHorizontalPartitions();
        PartitionList verMetaModelElements = mpackage.getVerticalPartitions();
        DiagramNode[] subElements = diagram.getChildNodes();
        // A null child array counts as no children.
        int modelCount = subElements == null ? 0 : subElements.length;

        //------------------------------------------------------------------
        // First, create the skeleton of cells: one cell for each pair of
        // a row meta model element and a column meta model element.
        //------------------------------------------------------------------

        Collection horNodes = new ArrayList();
        Collection verNodes = new ArrayList();
        // Each dimension has at least one slot, so a package with 3 horizontal partitions and no
        // vertical ones still gets a 3 by 1 grid.
        int horCount = Math.max(horMetaModelElements.metaModelElementCount(), 1);
        int verCount = Math.max(verMetaModelElements.metaModelElementCount(), 1);
        SwimlaneCell[][] cellArray = new SwimlaneCell[horCount][verCount];

        for (int i = 0; i < horCount; i++) {
            for (int j = 0; j < verCount; j++) {
                // In the padded slot of an empty dimension the partition is null, so those cells
                // have a null rowMeta or columnMeta.
                Partition verMetaElement = verMetaModelElements.metaModelElementCount() > j ? verMetaModelElements.getPartition(j) : null;
                Partition horMetaElement = horMetaModelElements.metaModelElementCount() > i ? horMetaModelElements.getPartition(i)  : null;
                cellArray[i][j] = new SwimlaneCell(horMetaElement, verMetaElement);
            }
        }

        // Header ids already stored on the view mark headers that were laid out before; these are
        // matched to existing compartments instead of getting new ones.
        String[] horExistingNodes = diagram.getHorizontalNodeIds();
        Collection horExcludeNodes = null;
        if (horExistingNodes == null || horExistingNodes.length == 0) {
            horExcludeNodes = new ArrayList();
        }
        else {
            // Arrays.asList gives a fixed-size list that is only used for contains checks.
            horExcludeNodes = Arrays.asList(horExistingNodes);
        }

        String[] verExistingNodes = diagram.getVerticalNodeIds();
        Collection verExcludeNodes = null;
        if (verExistingNodes == null || verExistingNodes.length == 0) {
            verExcludeNodes = new ArrayList();
        }
        else {
            verExcludeNodes = Arrays.asList(verExistingNodes);
        }

        Map horExistingCells = new HashMap();
        Map verExistingCells = new HashMap();
        Map elementById = new HashMap();

        for (int i = 0; i < modelCount; i++) {
            DiagramElement shape = subElements[i];
            if (shape instanceof CompartmentShape) {
                CompartmentShape cellShape = (CompartmentShape)shape;
                // Existing compartments are indexed by row id and by column id; if two
                // compartments share an id, the later one replaces the earlier one in the map.
                horExistingCells.put(cellShape.getRowId(), cellShape);
                verExistingCells.put(cellShape.getColumnId(), cellShape);
            }
            else if (shape instanceof NamedNode) {
                elementById.put(shape.getId(), shape);
            }
        }

        //------------------------------------------------------------------
        // Now iterate and set it up. For each Model Element that is in the
        // horizontal meta model elements - it has a row of cells. For each
        // vertical element, it has a column of cells. The intersection
        // has a cell.
        //------------------------------------------------------------------

        for (int i = 0; i < modelCount; i++) {
            // Children are visited in array order. Whichever header of a cell is reached first
            // creates that cell's compartment, and the other header only resizes it, so child
            // order decides the initial bounds.
            DiagramElement shape = subElements[i];
            // Only named nodes whose model element is a Partition act as headers; compartments and
            // other children are skipped here.
            if (!(shape instanceof NamedNode) || !(shape.getModelElement() instanceof Partition)) {
                continue;
            }

            //------------------------------------------------------------------
            // If it is a row element
            //------------------------------------------------------------------

            Partition modelElement = (Partition)shape.getModelElement();
            // Membership in the horizontal partition list is what makes a row header; any other
            // partition goes to the column branch, whether or not it is in the vertical list.
            if (horMetaModelElements.containsMetaModelElement(modelElement)) {
                horNodes.add(shape);
                ((NamedNode)shape).setHorizontal(true);

                int currentOffset;
                CompartmentShape cell;
                // A row header that is not yet stored on the view gets every cell in its row built
                // or refreshed.
                if (!horExcludeNodes.contains(shape.getId())) {
                    int index = horMetaModelElements.indexOfMetaModelElement(modelElement);
                    // New compartments in this row are stacked downward from the header's Y, each
                    // as tall as the header.
                    currentOffset = shape.getY();

                    for (int y = 0; y < verCount; y++) {
                        SwimlaneCell containmentCell = cellArray[index][y];
                        containmentCell.setRowElement(shape);
                        if (containmentCell.getCompartment() == null) {
                            if (element.getDiagram() != null) {
                                cell = (CompartmentShape)element.getDiagram().createView("ActivitySwimlane2Compartment");
                                context.addRegisteredView(cell);
                                // Each compartment spans the header's width minus 18 and its full
                                // height. For example, a header at (10, 50) sized 218 by 100 in a
                                // two-column grid gives compartments at (10, 50) and (10, 150),
                                // each 200 by 100.
                                cell.setBounds(shape.getX(), currentOffset, shape.getWidth() - 18, shape.getHeight());
                                currentOffset += shape.getHeight();
                                containmentCell.setCompartment(cell);
                                // The compartment also becomes a child of the package view, with
                                // border transparency 50, line width 1 and colour red.
                                diagram.addChild(cell);
                                cell.getBorder().setTransparency(50);
                                cell.getBorder().setLineWidth(1);
                                cell.getBorder().setColor(Color.RED);
                                cell.setRowId(modelElement.getId());
                            }
                        }
                        else {
                            // If the column header already created this cell's compartment earlier
                            // in the loop, the compartment only takes this row's height and row
                            // id.
                            containmentCell.getCompartment().setHeight(shape.getHeight());
                            containmentCell.getCompartment().setRowId(modelElement.getId());
                        }

                        cell = containmentCell.getCompartment();
                        // The row partition's contained elements are the candidates to place in
                        // this cell.
                        ModelElement3[] subMetaElements = modelElement.getContainedElements().toMetaModelElementArray();
                        Diagram2 diagram2 = element.getDiagram();
                        if (diagram2 != null) {
                            int subSubCount = subMetaElements == null ? 0 : subMetaElements.length;

                            // With a single column, every contained element that has a view goes
                            // into the cell. Otherwise only elements also contained in the cell's
                            // column partition go in; columnMeta is non-null whenever verCount is
                            // above 1.
                            if (verCount == 1) {
                                for (int x = 0; x < subSubCount; x++) {
                                    DiagramElement subShape = diagram2.findView(subMetaElements[x]);
                                    // findView may return null or a view that is not a node; only
                                    // DiagramNode views are added.
                                    if (subShape instanceof DiagramNode) {
                                        cell.addChild((DiagramNode)subShape);
                                    }
                                }
                            }
                            else {
                                ModelElementCollection verMetaElements = containmentCell.columnMeta.getContainedElements();
                                for (int x = 0; x < subSubCount; x++) {
                                    if (verMetaElements.containsMetaModelElement(subMetaElements[x])) {
                                        DiagramElement subShape = diagram2.findView(subMetaElements[x]);
                                        if (subShape instanceof DiagramNode) {
                                            cell.addChild((DiagramNode)subShape);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                else {
                    // A row header that is already stored reuses the compartment whose row id
                    // equals its partition id; if there is none, nothing is placed.
                    cell = (CompartmentShape)horExistingCells.get(modelElement.getId());
                    if (cell != null) {
                        int index = 0;
                        Partition verMetaModelElement = null;
                        // In a single-column grid the compartment goes in column 0 of the header's
                        // row, and all of the partition's contained views are added to it.
                        if (verCount == 1) {
                            index = horMetaModelElements.indexOfMetaModelElement(modelElement);
                            cellArray[index][0].setCompartment(cell);
                            cellArray[index][0].setRowElement(shape);

                            ModelElement3[] subMetaElements = modelElement.getContainedElements().toMetaModelElementArray();
                            Diagram2 diagram2 = element.getDiagram();
                            if (diagram2 != null) {
                                int subSubCount = subMetaElements == null ? 0 : subMetaElements.length;
                                for (int x = 0; x < subSubCount; x++) {
                                    DiagramElement subShape = diagram2.findView(subMetaElements[x]);
                                    if (subShape instanceof DiagramNode) {
                                        cell.addChild((DiagramNode)subShape);
                                    }
                                }
                            }
                        }
                        else {
                            // With several columns, the compartment's column id is used to find
                            // its column partition; if no partition matches, the compartment is
                            // not placed in the grid.
                            verMetaModelElement = verMetaModelElements.findPartition(cell.getColumnId());

                            if (verMetaModelElement != null) {
                                index = horMetaModelElements.indexOfMetaModelElement(modelElement);

                                int verIndex = verMetaModelElements.indexOfMetaModelElement(verMetaModelElement);
                                cellArray[index][verIndex].setCompartment(cell);
                                cellArray[index][verIndex].setRowElement(shape);

                                ModelElement3[] subMetaElements = modelElement.getContainedElements().toMetaModelElementArray();
                                Diagram2 diagram2 = element.getDiagram();
                                if (diagram2 != null) {
                                    int subSubCount = subMetaElements == null ? 0 : subMetaElements.length;

                                    ModelElementCollection verMetaElements = verMetaModelElement.getContainedElements();
                                    for (int x = 0; x < subSubCount; x++) {
                                        if (verMetaElements.containsMetaModelElement(subMetaElements[x])) {
                                            DiagramElement subShape = diagram2.findView(subMetaElements[x]);
                                            if (subShape instanceof DiagramNode) {
                                                cell.addChild((DiagramNode)subShape);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Every row header ends up 18 wide, whichever path it took.
                shape.setWidth(18);
            }
            else {
                //------------------------------------------------------------------
                // If it is a column element
                //------------------------------------------------------------------

                verNodes.add(shape);
                ((NamedNode)shape).setHorizontal(false);

                int currentOffset;
                CompartmentShape cell;
                // The column header path mirrors the row path, using X and width in place of Y and
                // height.
                if (!verExcludeNodes.contains(shape.getId())) {
                    int index = verMetaModelElements.indexOfMetaModelElement(modelElement);
                    currentOffset = shape.getX();

                    // index is -1 when the partition is not in the vertical list, and the index >=
                    // 0 condition then skips the whole loop.
                    for (int x = 0; index >= 0 && x < horCount; x++) {
                        SwimlaneCell containmentCell = cellArray[x][index];
                        containmentCell.setColumnElement(shape);
                        if (containmentCell.getCompartment() == null) {
                            if (element.getDiagram() != null) {
                                cell = (CompartmentShape)element.getDiagram().createView("ActivitySwimlane2Compartment");
                                context.addRegisteredView(cell);
                                // Compartments run rightward from the header's X, each as wide as
                                // the header and 18 less than its height. For example, a header at
                                // (100, 10) sized 150 by 218 in a two-row grid gives compartments
                                // at x = 100 and x = 250, each 150 by 200.
                                cell.setBounds(currentOffset, shape.getY(), shape.getWidth(), shape.getHeight() - 18);
                                currentOffset += shape.getWidth();
                                containmentCell.setCompartment(cell);
                                diagram.addChild(cell);
                                cell.getBorder().setTransparency(50);
                                cell.getBorder().setLineWidth(1);
                                // Column compartments use the same border settings as row
                                // compartments, but in blue.
                                cell.getBorder().setColor(Color.BLUE);
                                cell.setColumnId(modelElement.getId());
                            }
                        }
                        else {
                            // If the row header already created this cell's compartment, the
                            // compartment only takes this column's width and column id.
                            containmentCell.getCompartment().setWidth(shape.getWidth());
                            containmentCell.getCompartment().setColumnId(modelElement.getId());
                        }

                        // Take all the elements that belong to this model element

                        cell = containmentCell.getCompartment();
                        ModelElement3[] subMetaElements = modelElement.getContainedElements().toMetaModelElementArray();
                        Diagram2 diagram2 = element.getDiagram();
                        if (diagram2 != null) {
                            int subSubCount = subMetaElements == null ? 0 : subMetaElements.length;

                            // With one row, every contained element that has a view goes in.
                            // Otherwise only elements also in the cell's row partition go in;
                            // rowMeta is non-null whenever horCount is above 1.
                            if (horCount == 1) {
                                for (int y = 0; y < subSubCount; y++) {
                                    DiagramElement subShape = diagram2.findView(subMetaElements[y]);
                                    if (subShape instanceof DiagramNode) {
                                        cell.addChild((DiagramNode)subShape);
                                    }
                                }
                            }
                            else {
                                ModelElementCollection horMetaElements = containmentCell.rowMeta.getContainedElements();
                                for (int y = 0; y < subSubCount; y++) {
                                    if (horMetaElements.containsMetaModelElement(subMetaElements[y])) {
                                        DiagramElement subShape = diagram2.findView(subMetaElements[y]);
                                        if (subShape instanceof DiagramNode) {
                                            cell.addChild((DiagramNode)subShape);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                else {
                    // A column header that is already stored reuses the compartment whose column
                    // id equals its partition id.
                    cell = (CompartmentShape)verExistingCells.get(modelElement.getId());
                    if (cell != null) {
                        int index = 0;
                        Partition horMetaModelElement = null;
                        if (horCount == 1) {
                            index = verMetaModelElements.indexOfMetaModelElement(modelElement);
                            // In a single-row grid the compartment goes in row 0 of the header's
                            // column.
                            cellArray[0][index].setCompartment(cell);
                            cellArray[0][index].setColumnElement(shape);

                            ModelElement3[] subMetaElements = modelElement.getContainedElements().toMetaModelElementArray();
                            Diagram2 diagram2 = element.getDiagram();
                            if (diagram2 != null) {
                                int subSubCount = subMetaElements == null ? 0 : subMetaElements.length;
                                for (int y = 0; y < subSubCount; y++) {
                                    DiagramElement subShape = diagram2.findView(subMetaElements[y]);
                                    if (subShape instanceof DiagramNode) {
                                        cell.addChild((DiagramNode)subShape);
                                    }
                                }
                            }
                        }
                        else {
                            // The compartment's row id is used to find its row partition; if
                            // nothing matches, the compartment stays out of the grid.
                            horMetaModelElement = horMetaModelElements.findPartition(cell.getRowId());

                            if (horMetaModelElement != null) {
                                index = horMetaModelElements.indexOfMetaModelElement(horMetaModelElement);

                                int verIndex = verMetaModelElements.indexOfMetaModelElement(modelElement);
                                cellArray[index][verIndex].setCompartment(cell);
                                cellArray[index][verIndex].setColumnElement(shape);

                                ModelElement3[] subMetaElements = modelElement.getContainedElements().toMetaModelElementArray();
                                Diagram2 diagram2 = element.getDiagram();
                                if (diagram2 != null) {
                                    int subSubCount = subMetaElements == null ? 0 : subMetaElements.length;

                                    ModelElementCollection horMetaElements = horMetaModelElement.getContainedElements();
                                    for (int y = 0; y < subSubCount; y++) {
                                        if (horMetaElements.containsMetaModelElement(subMetaElements[y])) {
                                            DiagramElement subShape = diagram2.findView(subMetaElements[y]);
                                            if (subShape instanceof DiagramNode) {
                                                cell.addChild((DiagramNode)subShape);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                // Every column header ends up 18 high, whichever path it took.
                shape.setHeight(18);
            }
        }

        //------------------------------------------------------------------
        // Transform the info into arrays.
        //------------------------------------------------------------------

        DiagramElement[] horNodesArr = new DiagramElement[horNodes.size()];
        // Headers keep the order in which they appeared among the children.
        horNodes.toArray(horNodesArr);

        DiagramElement[] verNodesArr = new DiagramElement[verNodes.size()];
        verNodes.toArray(verNodesArr);

        // Cells are flattened row by row, so cell (i, j) lands at index i * verCount + j; in a 2
        // by 3 grid, cell (1, 2) is at index 5.
        SwimlaneCell[] cells = new SwimlaneCell[horCount * verCount];
        // After flattening, the headers and cells are handed to a SwimlaneLayoutApplier on the
        // context, which writes their ids onto the package view.
        int myIndex = 0;
        for (int i = 0; i < horCount; i++)
            for (int j = 0; j < verCount; j++)
                cells[myIndex++] = cellArray[i][j];

        //------------------------------------------------------------------
        // Add the callback that stores the arrays on the diagram.
        //------------------------------------------------------------------
        context.addCallback(new SwimlaneLayoutApplier(horNodesArr, verNodesArr, cells, diagram));
    }
}
