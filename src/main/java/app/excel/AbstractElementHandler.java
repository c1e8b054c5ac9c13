package app.excel;

import java.util.ArrayList;
import java.util.List;

import app.project.Project2;
import app.diagram.Diagram2;
import app.export7.BaseExporter;
import app.export7.ExportOptions;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import sheet.api.SheetView;
import sheet.api.SheetWriter;
import sheet.api.Workbook;
import sheet.api.WorkbookWriter;

/**
 * Abstract base for element handlers.
 *
 * <p>Each subclass handles one kind of model element. It exports elements to sheets
 * (via {@link #process}), reads a sheet back into a layout tree (via {@link #parse})
 * and applies that tree to the model (via {@link #build} and {@link #buildInContext}).</p>
 */
public abstract class AbstractElementHandler {

	/** Elements with tagged values, registered through {@link #addTaggedElement}. */
	protected List<ElementEntry> taggedElements;

	/**
	 * Registers an element together with a name if the element has tagged values.
	 */
	public void addTaggedElement(ModelElement3 element, String name) {
		// Null elements and elements without a "taggedValues" property are silently skipped, so
		// the list only ever holds elements that can carry tags.
		if (element != null && hasTaggedValues(element)) {
			// The list is created lazily and stays null until the first element with tagged values
			// is registered; callers must accept a null list.
			if (taggedElements == null) {
				taggedElements = new ArrayList<>();
			}
			// Duplicates are not filtered: registering the same element twice adds two entries.
			taggedElements.add(new ElementEntry(this, element, name));
		}
	}

	/** Registers an element exported under the given link (its id in the sheets). */
	public void addTaggedValueLink(ModelElement3 element, String link) {
		addTaggedElement(element, link);
	}

	/**
	 * Only the presence of the property is checked, not whether it holds any values.
	 */
	protected boolean hasTaggedValues(ModelElement3 element) {
		return element.getModelPropertyByName("taggedValues") != null;
	}

	/**
	 * Reads the value of a sheet found by {@link #resolveByName}.
	 *
	 * @param sheet the sheet found
	 * @param root  the root node list
	 * @param module the SystemDataSheet
	 * @param repository the ModelRepository2
	 * @param item  the item being filled
	 * @return the resolved value, or {@code null} to record the sheet index in the item instead
	 */
	protected abstract String parseValue(SheetView sheet, app.markup.NodeList2 root, SystemDataSheet module, ModelRepository2 repository, app.markup.IndexedItem item);

	/**
	 * Reads an element from the workbook.
	 *
	 * @param book the workbook containing the element's sheet
	 * @param root the root node list
	 * @param module the SystemDataSheet
	 * @param repository the model
	 * @return the resulting item
	 */
	public abstract app.markup.IndexedItem parse(Workbook book, app.markup.NodeList2 root, SystemDataSheet module, ModelRepository2 repository);

	/**
	 * Applies a parsed tree to the model.
	 *
	 * @param tree the parsed tree
	 * @param repository the model
	 * @param module the SystemDataSheet
	 */
	public abstract void build(app.markup.NodeList2 tree, ModelRepository2 repository, SystemDataSheet module);

	/**
	 * Applies a parsed tree to the model using a converter.
	 */
	public abstract void buildInContext(app.markup.NodeList2 tree, ModelRepository2 repository, SystemDataSheet module, app.markup.MarkupConverter context);

	/**
	 * Export: writes model elements into the output workbook.
	 *
	 * @param book    the output workbook
	 * @param options export options
	 * @param module  the diagrams to export
	 * @param model   the project
	 */
	public abstract void process(WorkbookWriter book, ExportOptions options, Diagram2[] module, Project2 model);

	/**
	 * Opens the sheet for the named element, numbered after the existing sheets.
	 *
	 * @param book      the workbook
	 * @param modelName name of the element
	 * @return the {@link SheetWriter} of the element
	 */
	public final SheetWriter resolveElement(WorkbookWriter book, String modelName) {
		// Passing the current sheet count numbers the new sheet after every existing one, so each
		// call on the same workbook gets the next index.
		return BaseExporter.openSheet(book, modelName, book.getSheetCount());
	}

	// ---- shared parsing helpers used by concrete subclasses -------------------

	/** Finds a node by nickname, searching the children recursively. */
	protected app.markup.Node2 findChildByName(String name, app.markup.Node2[] nodes) {
		if (nodes != null) {
			for (app.markup.Node2 node : nodes) {
				// The match is tested before descending, so a parent wins over a child with the
				// same nickname (depth-first, pre-order).
				if (name.equals(node.getNickName())) {
					return node;
				}
				// The search continues into the children of a non-matching node before moving on
				// to its siblings.
				app.markup.Node2 child = findChildByName(name, node.getChildren());
				if (child != null) {
					return child;
				}
			}
		}
		return null;
	}

	/** Convenience single-cell value read. */
	protected String readValue(SheetView sheet, int row, int col) {
		return sheet.getCellValue(row, col);
	}

	/**
	 * Searches the sheets of the workbook, last first, for one whose cell (0,0) equals
	 * {@code elementName} and reads it with {@link #parseValue}. When {@link #parseValue}
	 * returns null, the item is flagged and holds the index of the sheet.
	 */
	protected final app.markup.IndexedItem resolveByName(
			Workbook book, app.markup.NodeList2 root,
			SystemDataSheet module, ModelRepository2 repository, String elementName) {
		app.markup.IndexedItem outcome = new app.markup.IndexedItem();
		try {
			SheetView[] sheets = book.getSheets();
			if (sheets != null) {
				// Sheets are scanned from last to first, so when several sheets share the same
				// name in cell (0,0), the most recently added one is used.
				for (int i = sheets.length - 1; i >= 0; i--) {
					SheetView sheet = sheets[i];
					String m = sheet.getCellValue(0, 0);
					// Only the first match (counting from the end) is read; the loop stops after
					// it whether parseValue returned a value or not.
					if (m != null && elementName.equals(m)) {
						String s = parseValue(sheet, root, module, repository, outcome);
						if (s != null) {
							outcome.setValue(s);
						} else {
							// A null from parseValue keeps the sheet index so the caller can come
							// back to that sheet later.
							outcome.setFlagged(true);
							outcome.setIndex(i);
						}
						break;
					}
				}
			}
		} catch (Exception exception) {
			// Any failure while reading is logged and swallowed; the caller then receives the item
			// as filled so far, possibly empty.
			app.util.Logger.log(exception);
		}
		return outcome;
	}

	/**
	 * Finds a node by ID, searching the children recursively. {@code idOrName} is first
	 * looked up in the {@link SystemDataSheet}; if it is not known there, it is compared
	 * with the node's ID attribute.
	 */
	protected app.markup.Node2 findChildById(String idOrName, app.markup.Node2[] nodes, SystemDataSheet module) {
		if (nodes == null) {
			return null;
		}
		// The lookup is made once for the whole search, and the recursive calls repeat it with the
		// same argument.
		String id = module.findId(idOrName);
		for (app.markup.Node2 node : nodes) {
			boolean found = false;
			if (id != null) {
				// A known id is compared with the attribute value; otherwise idOrName itself is
				// compared, and nodes without an ID attribute never match.
				found = id.equals(node.getPropertyValue("ID"));
			} else {
				app.markup.ModelTypeConfig attribute = node.getProperty("ID");
				if (attribute != null) {
					found = idOrName.equals(attribute.getValue());
				}
			}
			if (found) {
				return node;
			}
			// The original idOrName is passed down so each level resolves it the same way.
			app.markup.Node2 child = findChildById(idOrName, node.getChildren(), module);
			if (child != null) {
				return child;
			}
		}
		return null;
	}
}
