/*
 * Exports PM property values to their own sheet and merges edited values back into the node tree.
 * On export, process writes a bold title, a header row, one row per diagram and then one row per
 * tagged element. On import, parseValue finds the ID header and fills propertiesByName with
 * entries keyed by each row's ID. build later merges those entries into matching nodes, so
 * parseValue must run first; buildInContext does nothing.
 */
package app.excel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.export7.ExportOptions;
import app.markup.IndexedItem;
import app.markup.MarkupConverter;
import app.markup.ModelTypeConfig;
import app.markup.Node2;
import app.markup.NodeList2;
import app2.cells.CellFont;
import app2.cells.ModelCellStyleSpec;
import app2.cells.ModelStringCell;
import app.project.Project2;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.diagram.Diagram2;
import app.util.Logger;
import sheet.api.SheetView;
import sheet.api.SheetWriter;
import sheet.api.Workbook;
import sheet.api.WorkbookWriter;

public class PmPropertiesSection extends AbstractElementHandler {

	private static final String sheetTitle = "PM Properties";
	private static final String sheetLabel = "PM Properties";
	private static final boolean[] columnWrap = new boolean[] { false, false }; 

	/**
	 * Filled by parseValue and read by build; null until a sheet has been parsed.
	 */
	private Map<String, Collection<ModelTypeConfig>> propertiesByName;
	
	@Override
	public void process(WorkbookWriter wb, ExportOptions options, Diagram2[] diagrams, Project2 project) {
		// Nothing is written unless the linked option is set.
		if (!options.isLinked()) {
			return;
		}

		SheetWriter sheet = super.resolveElement(wb, sheetLabel);

		int row = 0;
		try {
			ModelStringCell title = new ModelStringCell(0, row, sheetTitle);
			CellFont style = new CellFont(CellFont.DEFAULT_FAMILY, 10, CellFont.BOLD);
			title.setStyle(new ModelCellStyleSpec(style));
			sheet.writeCell(title);

			// Two increments leave row 1 blank, so the header lands on row 2 and data starts on
			// row 3.
			row++;
			row++;

			CellWriter writer = new CellWriter();

			List<String> labels = new ArrayList<String>();
			labels.add("ID");
			labels.add("Name");
			labels.addAll(Arrays.asList(PmPropertyHelper.pmPropertyLabels));
			writer.writeStringRow(sheet, 0, row, labels.toArray(new String[labels.size()]), columnWrap);
			row++;

			// Diagram rows come first and element rows continue from the row it returns, so with
			// three diagrams the element rows start at row 6.
			row = writeModelRows(diagrams, sheet, row, options, writer);
			row = writePmRows(taggedElements, sheet, row, options, writer);
			writer.finish(sheet);
		} catch (Exception e) {
			Logger.logException(e);
		}
	}

	/**
	 * Takes the list as a parameter but reads rows from the taggedElements field, so both must be the
	 * same list.
	 */
	private int writePmRows(List /* <ElementEntry> */ list, SheetWriter sheet, int row, ExportOptions options,
			CellWriter writer) {
		if (list == null) {
			return row;
		}

		int index = 0;
		int count = list.size();
		while (index < count) {

			ElementEntry entry = taggedElements.get(index);
			ModelElement3 element = entry.getElement();
			List row_data_3 = new ArrayList();
			row_data_3.add(entry.getLabel());
			row_data_3.add(element.getNickname());

			int ipcount = PmPropertyHelper.pmPropertyKeys.length;
			for (int ip = 0; ip < ipcount; ip++) {
				// Element values are read by property key, while diagram values below are read by
				// property id; each is converted by the helper.
				row_data_3.add(PmPropertyHelper.exportValue(element.getModelPropertyByName(PmPropertyHelper.pmPropertyKeys[ip])));
			}

			writer.writeObjectRow(sheet, 0, row, row_data_3.toArray(), columnWrap);

			index++;
			row++;
		}
		return row;
	}

	/*
	 * Writes one property row per diagram.
	 */
	private int writeModelRows(Diagram2[] diagrams, SheetWriter sheet, int row, ExportOptions options,
			CellWriter writer) {
		if (diagrams == null) {
			return row;
		}

		int idcount = diagrams.length;
		for (int i = 0; i < idcount; i++) {
			Diagram2 dia = diagrams[i];
			
			List row_data_3 = new ArrayList();
			row_data_3.add(options.getContext().labelFor(dia.getId()));
			
			row_data_3.add(dia.getDisplayName());

			int ipcount = PmPropertyHelper.pmPropertyIds.length;
			for (int ip = 0; ip < ipcount; ip++) {
				row_data_3.add(PmPropertyHelper.readPmProperty(PmPropertyHelper.pmPropertyIds[ip], dia));
			}

			writer.writeObjectRow(sheet, 0, row, row_data_3.toArray(), columnWrap);
			row++;
		}
		return row;
	}

	@Override
	public IndexedItem parse(Workbook workbook, NodeList2 nodes, SystemDataSheet sysSheet, ModelRepository2 repository) {
		return super.resolveByName(workbook, nodes, sysSheet, repository, sheetLabel);
	}

	@Override
	protected String parseValue(SheetView sheet, NodeList2 nodes, SystemDataSheet sysSheet, ModelRepository2 repository, IndexedItem handle) {
		int col = 0;
		Map<String, Collection<ModelTypeConfig>> properties = new HashMap<String, Collection<ModelTypeConfig>>();

		int rows = sheet.getRowCount();
		// Skips row 0, the title; only the first row whose column 0 reads ID is read as the
		// header.
		for (int row = 1; row < rows; row++) {
			String label = readValue(sheet, col, row);
			if ("ID".equals(label)) {
				row = readRows(sheet, col, row, properties);
				break;
			}
		}

		// Replaces any earlier result even when no header or data row was found; build then
		// returns early on the empty map.
		propertiesByName = properties;
		return null;
	}

	private int readRows(SheetView sheet, int col, int row, Map<String, Collection<ModelTypeConfig>> properties) {
		List<String> headerColumns = new ArrayList<String>();
		// Header names are collected left to right until the first blank cell, which fixes how
		// many columns each data row is read for.
		int columnCount = sheet.getColumnCount(row);
		for (int index = col; index < columnCount; index++) {
			String data = readValue(sheet, index, row);
			if (data == null || data.trim().equals("")) {
				break;
			}
			
			headerColumns.add(data);
		}
		
		int propertyColCount = headerColumns.size();
		
		// Data rows run from below the header to the sheet's last row; rows with an empty ID are
		// skipped.
		int r = ++row;
		int rowCount = sheet.getRowCount();
		while(r < rowCount) {
			String modelId = readValue(sheet, col, r);
			if (null != modelId && modelId.length() > 0) {
				List<ModelTypeConfig> props = new ArrayList<ModelTypeConfig>();
				
				// Starts two columns in to skip ID and Name, so each entry is keyed by its header
				// label.
				for(int index = col + 2; index < propertyColCount; index++) {
					String key = headerColumns.get(index);
					String data = readValue(sheet, index, r);
					ModelTypeConfig prop = new ModelTypeConfig(key, data, sheet, index, r);
					// Recognised labels carry, as a comment, the id or key the helper maps them
					// back to.
					if(PmPropertyHelper.isPmIdKey(key)) {
						prop.setComment(PmPropertyHelper.labelToId(key));
					} else if(PmPropertyHelper.isPmKey(key)) {
						prop.setComment(PmPropertyHelper.labelToKey(key));
					}
					props.add(prop);
				}
				
				// A later row with the same ID replaces the entries of an earlier one.
				if(!props.isEmpty()) {
					properties.put(modelId, props);
				}
			}
			
			r++;
		}

		// Returns the row after the header, not the row where reading ended.
		return row;
	}

	@Override
	public void build(NodeList2 list, ModelRepository2 repository, SystemDataSheet sysSheet) {

		if (null == propertiesByName || propertiesByName.isEmpty()) {
			return;
		}

		/*
		 * work on a copy of the node list
		 */
		NodeList2 list_1 = new NodeList2();
		list_1.addAll(list);

		Object[] ids = propertiesByName.keySet().toArray();
		for (int i = 0, count = ids.length; i < count; i++) {
			String key = (String)ids[i];
		
			// Rows whose ID matches no node are ignored; otherwise every entry read for that row
			// is merged into the node.
			Node2 node = super.findChildById(key, list_1.toArray(), sysSheet);
			if (node != null) {
				List /* <ModelTypeConfig> */properties = (List) propertiesByName.get(key);
				for (int index = 0, length = properties.size(); index < length; index++) {
					node.mergeProperty((ModelTypeConfig) properties.get(index));
				}
			}
		}
	}
	
	@Override
	public void buildInContext(NodeList2 list, ModelRepository2 repository, SystemDataSheet sysSheet, MarkupConverter context) {
		return;
	}

}
