/*
 * Exports, on its own sheet, each UML model or package that owns an exported diagram, along with
 * all of its enclosing models and packages, and reads that sheet back into nodes. process gathers
 * the elements through collectModel, skipping ids already in visitedIds, then writes each one with
 * the element export handlers. visitedIds is shared instance state that addTaggedValueLink also
 * fills, so elements marked there before process runs are left off the sheet. parse and parseValue
 * rebuild nodes by passing each labelled row to an import handler.
 */
package app.excel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

import app2.cells.CellFont;
import app2.cells.ModelCellStyleSpec;
import app2.cells.ModelStringCell;
import app.project.Project2;
import app.model.ModelElement3;
import app.model.ModelElement4;
import app.model.ModelParent;
import app.model.ModelRepository2;
import app.diagram.Diagram2;
import app.converter.BaseImportHandler;
import app.converter.HandlerRegistry;
import app.export.handler.ElementExportHandler;
import app.export.handler.ElementHandlerRegistry;
import app.export7.ExportOptions;
import app.export7.StoryNode;
import app.markup.IndexedItem;
import app.markup.MarkupConverter;
import app.markup.Node2;
import app.markup.NodeList2;
import app.util.Logger;
import sheet.api.SheetView;
import sheet.api.SheetWriter;
import sheet.api.Workbook;
import sheet.api.WorkbookWriter;

/**
 * ParentModelDiagram.java - sheet that reports the parent models and packages of the diagrams.
 *
 */
public class ParentModelDiagram extends AbstractElementHandler {
	private static final String parentModelLabel = "Diagram Parent Model";
	private static final String parentModelTitle = "Diagram Parent Model";
	/**
	 * Ids of elements already listed. The set is never cleared, so a repeated call of process on
	 * the same instance skips elements written earlier.
	 */
	private Collection visitedIds = new HashSet();
/**
 * Mark the model element as already collected.
 */
@Override
public void addTaggedValueLink(ModelElement3 modelElement, String linkName) {
	visitedIds.add(modelElement.getId());
}
/**
 * Process the model.
 */
@Override
public void process(WorkbookWriter writer, ExportOptions options, Diagram2[] diagrams, Project2 modelContext) {
	// Flat exports get no parent-model sheet.
	if (options.isFlat()) {
		return;
	}
	List list = new ArrayList();
	collectModels(diagrams, list);
	// No sheet is created when no diagram has a model or package owner.
	if (list.isEmpty()) {
		return;
	}
	SheetWriter sw = super.resolveElement(writer, parentModelTitle);
	int row = 0;
	try {
		ModelStringCell line = new ModelStringCell(0, row, parentModelTitle);
		CellFont ms = new CellFont(CellFont.DEFAULT_FAMILY, 10, CellFont.BOLD);
		line.setStyle(new ModelCellStyleSpec(ms));
		sw.writeCell(line);
		// The two increments leave a blank row between the title and the first element.
		row++;
		row++;
		CellWriter cw = new CellWriter();
		row = writeModelNodes(list, sw, row, options, cw);
		// finish runs only after all rows are written; if writing throws, the exception is logged
		// and finish is skipped.
		cw.finish(sw);
	} catch (Exception e) {
		Logger.error(e);
	}
}
/**
 * Collect a list of packages and hierachy parent packages.
 */
private void collectModels(Diagram2[] diagrams, List list) {
	if (diagrams == null) {
		return;
	}
	for (int i = 0; i < diagrams.length; i++) {
		Diagram2 diagram = diagrams[i];
		ModelElement3 element = diagram.getModelElement();
		collectModel(element, list); // collect the package for this diagram
	}
}
/**
 * Collect a uml model or package in the model list.
 */
private void collectModel(ModelElement3 element, List list) {
	// The recursion climbs the parent chain until it reaches a null parent or an element that is
	// neither a Model nor a Package. An already visited element is not added again, but its
	// parents are still visited.
	if (isParentModelType(element)) {
		String id = element.getId();
		if (!visitedIds.contains(id)) {
			visitedIds.add(id);
			list.add(element);
		}
		ModelParent parent = element.getParent();
		if (parent != null) {
			collectModel(parent, list); //collect hierachical parents
		}
	}
}
/**
 * Test if the model element is a uml model or package.
 */
private boolean isParentModelType(ModelElement3 element) {
	String modelType;
	if (element != null) {
		modelType = element.getModelType();
		return "Model".equals(modelType) || "Package".equals(modelType);
	}
	return false;
}
/**
 * Write the model nodes into the spread sheet.
 */
private int writeModelNodes(List models, SheetWriter sw, int costRow, ExportOptions options, CellWriter cw) {
	StoryNode node;
	ModelElement3 element;
	String elementType;
	ModelElement4 parentProxy;
	int row = costRow;
	int costCol = 0;
	String[] values;
	if (models != null) {
		StoryNode parent = new StoryNode();
		int size = models.size();
		for (int i = 0; i < size; i++) {
			element = (ModelElement3)models.get(i);
			elementType = element.getModelType();
			ElementHandlerRegistry reg = ElementHandlerRegistry.getInstance();
			// The handler is chosen by the element's model type, and the node it returns supplies
			// the name, headers, values and editable flags written below.
			node = reg.createHandler(elementType).processModelElement(element, parent, options);
			parentProxy = element.getParentProxy();
			// Elements with a parent proxy get its localized id as category and its nickname as
			// note.
			if (parentProxy != null) {
				node.setCategory(ElementExportHandler.localize(parentProxy.getId(), options));
				node.setNote(parentProxy.getNickname());
			}
			values = new String[1];
			values[0] = node.getName();
			boolean[] editable = new boolean[1];
			editable[0] = false;
			// The name in column 0 and the headers from column 1 share one row, the values go on
			// the next row, and one row stays blank; e.g. an element starting at row 2 fills rows
			// 2–3, and the next begins at row 5.
			cw.writeStringRow(sw, costCol, row, values, editable);
			String[] headers = cw.appendParentHeaders(node.getHeaders());
			Object[] objects = cw.appendModelColumns(node, node.getValues());
			editable = node.getEditable();
			cw.writeStringRowWithDelete(sw, costCol + 1, row, headers, editable, true);
			row++;
			cw.writeObjectRow(sw, costCol + 1, row, objects, editable); //write the values
			row++;
			row++;
		}
	}
	return row;
}

/**
 * Parse the parent model sheet of the workbook.
 */
@Override
public IndexedItem parse(Workbook workBook, NodeList2 nodeList, SystemDataSheet systemDs, ModelRepository2 modelRep) {
	return super.resolveByName(workBook, nodeList, systemDs, modelRep, parentModelTitle);
}
/**
 * Parse content for node list and model repository.
 */
@Override
protected String parseValue(SheetView sheetView, NodeList2 nodeList, SystemDataSheet systemDs, ModelRepository2 modelRep, IndexedItem indexItem) {
	int costColumn = 0;
	String costFirstValue;
	Node2 node;
	int costFirstRow = 1;
	// The scan starts at row 1, below the title, and stops before the last row, so the sheet's
	// final row is never read.
	int lastRow = sheetView.getRowCount() - 1;
	int row = costFirstRow;
	while(row < lastRow) {
		costFirstValue = readValue(sheetView, costColumn, row);
		if (costFirstValue == null || costFirstValue.length() <= 0) {
			row++;
		} else {
			node = new Node2(sheetView);
			node.setLabel(costFirstValue);
			// The handler chosen by the label reads the element's block and returns the row it
			// stopped on; the increment below then moves past it.
			row = HandlerRegistry.getInstance().createHandler(costFirstValue).assignId(sheetView, costColumn, row, node, true, systemDs, modelRep);
			BaseImportHandler.resolveIdReferences(node, systemDs);
			node.setSaved(true);
			nodeList.add(node);
			row++;
		}
	}
	// Always returns null; parsed results are delivered only through nodeList.
	return null;
}
/**
 * Not implemented.
 */
@Override
public void build(NodeList2 nodes, ModelRepository2 mod, SystemDataSheet systemDs) { }
/**
 * NOT implemented
 */
@Override
public void buildInContext(NodeList2 nodes, ModelRepository2 mod, SystemDataSheet systemDs, MarkupConverter cv) {
}
}
