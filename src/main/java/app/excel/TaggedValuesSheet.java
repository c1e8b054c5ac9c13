/*
 * Exports the tagged values of elements to a sheet and reads them back to find changed values. On
 * export, writeTaggedRows first collects one column per distinct tag label across all elements,
 * then writes a header row of ID, Name and those labels, followed by one row per element. On
 * import, parseValue finds the header row whose first cell is ID, and loadTagRows fills the tagMap
 * field with one ModelTypeConfig per tag cell, keyed by the row's id. buildInContext must run
 * after parse: it compares each sheet value with the model value formatted as on export and merges
 * the changes into the matching nodes.
 */
package app.excel;

import java.util.ArrayList;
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
import app.naming.AccessPolicy;
import app2.cells.CellFont;
import app2.cells.ModelCellStyleSpec;
import app2.cells.ModelStringCell;
import app.formats.DateFormats;
import app.format.DateTimeFormatter;
import app.util.ColorUtil;
import app.model.ClassDescriptor;
import app.model.Classifier2;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.ModelRepository2;
import app.model.NameUtil;
import app.model.Stereotype2;
import app.model.TaggedValue;
import app.model.TaggedValueContainer;
import app.project.Project2;
import app.diagram.Diagram2;
import app.util.Logger;
import sheet.api.NumberStrings;
import sheet.api.SheetView;
import sheet.api.SheetWriter;
import sheet.api.Workbook;
import sheet.api.WorkbookWriter;

public class TaggedValuesSheet extends AbstractElementHandler {
    
    /**
     * The title text written in the first cell; the label below opens the sheet on export and
     * finds it again on import.
     */
    private static final String TAG_SHEET_NAME = "Tagged Values";
    private static final String TAG_SHEET_LABEL = "Tagged Values";
    
    /**
     * Parsed Tagged Values
     */
    private Map<String, Collection<ModelTypeConfig> > tagMap;
    
    
    @Override
    public void process(WorkbookWriter book, ExportOptions ctx, Diagram2[] trees, Project2 project) {
        // Only nested exports get a tagged values sheet; any other mode returns before a sheet is
        // opened.
        if (!ctx.isNested()) {
            return;
        }
        // Opens the sheet under the same label that parse later resolves by name.
        SheetWriter sheet = super.resolveElement(book, TAG_SHEET_LABEL);
        // Set cursor
        int row;
        row = 0;
        try {
            // Write header
            ModelStringCell cell = new ModelStringCell(0, row, TAG_SHEET_NAME);
            CellFont srcStyle = new CellFont(CellFont.DEFAULT_FAMILY, 10, CellFont.STRONG_WEIGHT);
            cell.setStyle(new ModelCellStyleSpec(srcStyle));
            sheet.writeCell(cell);
            // Leaves one empty row between the title and the table header.
            row += 2; // root header

            // Create cell writer
            CellWriter cw = new CellWriter();
            // Start tagged value section
            writeTaggedRows(taggedElements, sheet, row, ctx, cw, project.getModelRepository());

            // The row cursor returned by writeTaggedRows is not needed; the sheet is ended through
            // the CellWriter that wrote the table.
            cw.endSheet(sheet);
        } catch (Exception e) {
            // A failure while writing is logged and not rethrown, so the rest of the export goes
            // on.
            Logger.error(e);
            }
    }

    
    
    /**
     * Writes the table starting at the given row and returns the row after the last data row. A
     * null list writes nothing and returns the row unchanged. The list holds ElementEntry objects,
     * and their labels fill the ID column.
     */
    private int writeTaggedRows(List tagRows, SheetWriter sheet, int row, ExportOptions ctx, CellWriter cw, ModelRepository2 repo) {        
        if (tagRows == null) {
            return row;
        }
        // names and flags stay parallel: flags at index i tells whether column i is editable.
        List<String> names = new ArrayList<String>();
        List<Boolean> flags = new ArrayList<Boolean>();
        // Name mapping
        names.add("ID");
        // The ID and Name columns are read-only in the sheet.
        flags.add(Boolean.FALSE);
        names.add("Name");
        flags.add(Boolean.FALSE);
        // Populate header names from the tagged values of all elements
        for (int i = 0, l = tagRows.size(); i < l; i++) {
            ElementEntry entry = (ElementEntry)tagRows.get(i);
            // Get the taggedValue property
            
            ModelElement3 e = entry.getElement();
            // An element without a taggedValues property, or whose value is not a
            // TaggedValueContainer, adds no columns here and gets no row in the second pass.
            ModelProperty prop = e.getModelPropertyByName("taggedValues");
            if (prop != null) {
                Object v = prop.getValueAsObject();
                if (v instanceof TaggedValueContainer) {
                    int cnt = ((TaggedValueContainer) v).childrenCount();
                    // For each tagged value
                    for (int m = 0; m < cnt; m++) {
                        TaggedValue tv = (TaggedValue)((TaggedValueContainer)v).getChildAt(m);
                        // Check if name matches header
                        String name = taggedValueName(tv);
                        // A label that is already present keeps the editable flag of its first
                        // occurrence, even if a later tag has a different visibility.
                        if (!names.contains(name)) {
                            // If first time occurs, add
                            names.add(name);
                            // A tag whose visibility property is 1 makes its column read-only.
                            flags.add(isDisplayed(tv));
                        }
                    }
                }
            }
        }
        boolean[] editable = NameUtil.convertBooleanList(flags);
        // Output the Collected data of this Collection of rows
        String[] array = names.toArray(new String[names.size()]);
        // Values run from position 0, advanced by one per value, while the row cursor is the fixed
        // position. This is the same argument order as ModelStringCell(0, row) for the title.
        cw.writeStringRow(sheet,0,row,array,editable);
        row ++;
        // Output table rows and column(col) is location of where the next data should be placed
        int m = names.size();
        for (int i = 0, l = tagRows.size(); i < l; i++) {
            ElementEntry entry = (ElementEntry)tagRows.get(i);
            ModelElement3 element = entry.getElement();
            // Get the taggedValue property
            ModelProperty prop = element.getModelPropertyByName("taggedValues");
            if (prop != null) {
                Object v = prop.getValueAsObject();
                if (v instanceof TaggedValueContainer) {
                    Object[] ar = new Object[m];
                    // fill ID and Name first
                    ar[0] = entry.getLabel(); // id
                    ar[1] = element.getNickname();
                    // Tagged values of the element
                    ModelElement3[] children = ((TaggedValueContainer)v).toChildrenArray();
                    if (children != null) {
                        for (ModelElement3 element2 : children) {
                            TaggedValue tv = (TaggedValue)element2;
                            // Find out what col to place this
                            int index = names.indexOf(taggedValueName(tv));
                            if (index != -1) {
                                boolean handled = false;
                                if (element instanceof Classifier2) {
                                    Classifier2 classifier = (Classifier2)element;
                                    // For classifiers, the text and id tags are exported from the
                                    // element itself instead of from the stored tag value;
                                    // resolveTagValue has the matching cases for import.
                                    if (RequirementTagUtil.isTextValue(classifier, tv)) {
                                        ar[index] = ctx.getCache().toText(classifier);
                                        handled = true;
                                    } else if (RequirementTagUtil.isIdTaggedValue(classifier, tv)) {
                                        AccessPolicy.getInstance();
                                        ar[index] = AccessPolicy.idOf(classifier);
                                        handled = true;
                                    }
                                }
                                if (!handled) {
                                    // Handle type specific formatting
                                    Integer type = DateTimeFormatter.typeOf(tv);
                                    String val;
                                    if (type != null) {
                                        switch (type.intValue()) {
                                            case 8:
                                                val = DateTimeFormatter.formatDate(DateTimeFormatter.parseDate(tv.getValue()), DateFormats.DATE_OUTPUT);
                                                break;
                                            case 9:
                                                val = DateTimeFormatter.formatTime(DateTimeFormatter.parseTime(tv.getValue()), DateFormats.TIME_OUTPUT);
                                                break;
                                            default:
                                                val = ColorUtil.formatValue(tv.getValue(), tv, repo);
                                                break;
                                        }
                                    } else {
                                        val = ColorUtil.formatValue(tv.getValue(), tv, repo);
                                    }
                                    ar[index] = val;
                                }
                            }
                        }
                    }
                    // Update value
                    cw.writeObjectRow(sheet,0,row,ar,editable);
                    row ++;
                }
            }
        }
        // Each element with a tag container adds one row, so the result is the start row plus one
        // for the header plus that count.
        return row;
    }

    /**
     * Builds the column label from the tag name and the name of the stereotype on the tag's
     * descriptor. The stereotype name is null when there is no descriptor or no stereotype.
     * findTag splits such a label back with splitStereotypeLabel.
     */
    private String taggedValueName(TaggedValue tag) {
        String ret = tag.getName();
        String sterotypeName = null;
        ClassDescriptor cd = tag.getDescriptor();
        if (cd != null) {
            Stereotype2 stereotype = cd.getStereotype();
            if (stereotype != null) {
                sterotypeName = stereotype.getName();
            }
        }
        ret = RequirementTagUtil.formatLabel(ret, sterotypeName, false);
        return ret;
    }

    private boolean isDisplayed(TaggedValue tv) {
        // A null tag counts as hidden; otherwise any visibility value other than 1 is shown.
        return (tv != null)? tv.getModelPropertyAsInt("visibility") != 1:false;
    }
    
    
    ///////////////////////////////
    // IMPORT CODE
    ///////////////////////////////

    @Override
    public IndexedItem parse(Workbook book, NodeList2 nl, SystemDataSheet systemData, ModelRepository2 repository) {
        // Finds the sheet by the label the export used; parseValue then reads its content.
        return super.resolveByName(book, nl, systemData, repository, TAG_SHEET_LABEL);
    }
    
    
    
    @Override
    protected String parseValue(SheetView sheet, NodeList2 nl, SystemDataSheet systemData, ModelRepository2 repository, IndexedItem idxItem) {
        // Parse content
        int col = 0, row = 1;
        Map<String, Collection<ModelTypeConfig>> tagMap = new HashMap();
        // find header row
        int cnt = sheet.getRowCount();
        for (int i = row; i < cnt; i++) {
            // Only the first row whose first cell is exactly ID is taken as the header; rows after
            // that table are not read.
            if ("ID".equals(readValue(sheet, col, i))) {
                // This is the header
                loadTagRows(sheet, col, i, tagMap);
                break; // skip parsing after table
            }
        }
        // The field is replaced on every parse, so a sheet without a header leaves an empty map
        // and buildInContext does nothing.
        this.tagMap = tagMap;
        // No value is passed back; the results travel through tagMap.
        return null;
    }

    
    /**
     * Read Id and tagged values
     */
    private int loadTagRows(SheetView sheet, int col, int row, Map<String, Collection<ModelTypeConfig> > tagMap) {
        int rowIndex = row;
        List<String> nameList = new ArrayList(); // Header names
        // Read title row. Note, if the value is null, stop processing the row
        int colCount =  sheet.getColumnCount(row);
        // The header names end at the first null or blank cell, so a gap in the header hides every
        // column after it.
        for (int c = col; c < colCount; c++) {
            String value = readValue(sheet, c, row);
            if (value == null || value.trim().equals("")) {
                break;
            }
            nameList.add(value);
        }
        // propCount counts the names read from col onward; with col 0, as parseValue passes it,
        // this count is also the bound on column indexes.
        final int propCount = nameList.size();
        
        // For each body row
        rowIndex++;
        int rowCount =  sheet.getRowCount();
        for (int r = rowIndex; r < rowCount; r++) {
            String idValue = readValue(sheet, col, r);
            // The id is normalized with NumberStrings.stripTrailingZero before the blank check,
            // and rows with no id are skipped.
            idValue = NumberStrings.stripTrailingZero(idValue);
            if (idValue == null || idValue.trim().equals("")) {
                continue;
            }
            // Add to tag map
            Collection<ModelTypeConfig> tvs = new ArrayList();
            // Start from third column
            for (int c = col+2; c < propCount; c++) {
                String name = nameList.get(c);
                String value = readValue(sheet, c, r);
                // Each tag column yields a config, even when its cell is empty, holding the header
                // label, the value read and the cell position.
                ModelTypeConfig config = new ModelTypeConfig(name, value, sheet, c, r);
                config.setLabel(name);
                config.setTaggedValue(true);
                tvs.add(config);
            }
            // add to map
            if (!tvs.isEmpty()) {
                // A row is kept only when the header has tag columns beyond ID and Name; a
                // repeated id replaces the configs of the earlier row.
                tagMap.put(idValue, tvs);
            }
        }
        // Returns the index of the first body row, which parseValue ignores.
        return rowIndex;
    }
    
    
    @Override
    public void buildInContext(NodeList2 nl, ModelRepository2 repository, SystemDataSheet systemData, MarkupConverter converter) {
        // Merge the parsed tagged values back into the nodes
        if (tagMap == null || tagMap.isEmpty()) {
            // There is nothing to merge when parse found no tag rows or has not run.
            return;
        }
        NodeList2 nodeWithTags = new NodeList2();
        // The nodes are copied into a separate list, and its array is searched for each id.
        nodeWithTags.addAll(nl);
        
        // Iterate over all tagged values and match element
        Object[] key = tagMap.keySet().toArray();
        for (int i = 0, l = key.length; i < l; i++) {
            String elementId = (String)key[i];
            // Ids from the sheet that match no node are skipped.
            Node2 matchNode = findChildByName(elementId, nodeWithTags.toArray());
            if (matchNode != null) {
                Collection<ModelTypeConfig> tvs = tagMap.get(elementId);
                // For each value read from the sheet
                for (ModelTypeConfig config : tvs) {
                    boolean modifed = false;
                    // resolveTagValue gives the model's current value formatted as on export, or
                    // an empty string for a missing or hidden tag; the next step turns that empty
                    // string into null.
                    String[] newValues = resolveTagValue(config, matchNode.getModelElement(), repository, converter);
                    if (newValues != null) {
                    	String newValue = newValues[0];
                    	
                        if (null!=newValue && newValue.equals("")) {
                            // Empty string means no value
                            newValue = null;
                        }
                        // The other side of the comparison is the text that the sheet-built config
                        // reports through getName.
                        String oldValue = config.getName();    
                        TaggedValue tv = findTag(matchNode.getModelElement(), config);
                        if(tv!=null){
                        	// For a type 8 (date) or type 9 (time) tag, the sheet text is parsed
                        	// with the sheet input format and rewritten in the export output
                        	// format, so the same value typed differently does not count as a
                        	// change. A null or empty result leaves the text as it was read.
                        	Integer type = DateTimeFormatter.typeOf(tv);
                        	String normolizedString;
                        	if(type!=null){
                        		switch(type.intValue()){
                        		case 8:
                        			normolizedString=DateTimeFormatter.formatDate(DateTimeFormatter.parseDate(oldValue, DateFormats.SHEET_INPUT), DateFormats.DATE_OUTPUT);
                                if(normolizedString!=null && normolizedString.length() > 0){
                                	config.setValue(normolizedString);
                                	oldValue= normolizedString;
                                }
                                break;
                        		case 9:
                        			normolizedString=DateTimeFormatter.formatTime(DateTimeFormatter.parseTime(oldValue, DateFormats.SHEET_INPUT), DateFormats.TIME_OUTPUT);
                                if(normolizedString!=null && normolizedString.length() > 0){
                                	
                                	config.setValue(normolizedString);
                                	oldValue= normolizedString;
                                }
                        		break;
                        		}
                        	}
                        }
                        // Compare values to determine if any change has been made
                        if (oldValue == null) {
                            if (newValue != null) {
                                // modified
                                modifed = true;
                            }
                        }
                        else {
                            modifed = !oldValue.equals(newValue);
                        }
                        // Set status to indicate change
                        config.setModified(modifed);
                        // The config records its modified flag and the model value before it is
                        // merged or updated.
                        config.setModelValue(newValue);
                    }
                    if (modifed) {
                        // A changed value is merged into the node. Then, walking up the parents,
                        // every node in state N is moved to U; nodes in any other state keep it.
                        matchNode.mergeProperty(config);
                        // Iterate up to update status of parent
                        Node2 matchParentNode = matchNode;
                        while (matchParentNode != null) {
                            if (matchParentNode.getState() == 'N') {
                                matchParentNode.setState('U');
                            }
                            matchParentNode = matchParentNode.getParent();
                        }
                    }
                    else {
                        // ONLY set if no change has been made here
                        matchNode.updateProperty(config);
                    }
                }
            }
        }
    }

    
    
    /**
     * Left empty; the tagged value import is done in buildInContext.
     */
    @Override
    public void build(NodeList2 nl, ModelRepository2 repository, SystemDataSheet systemData) {
    }

    
    
    /**
     * Finds the tag on an element that matches a config. The config key is split into tag name and
     * stereotype name when splitStereotypeLabel recognizes it; otherwise the whole key is the
     * name. Returns null for a null element, or when the taggedValues property is absent or has no
     * value.
     */
    public static TaggedValue findTag(ModelElement3 node, ModelTypeConfig config) {
    	if (node != null) {
            ModelProperty prop = node.getModelPropertyByName("taggedValues");
            
            if (prop != null && (TaggedValueContainer) prop.getValueAsObject() != null) {
                String key = config.getKey();
                // Parse key to see if it has stereotype
                String name = key;
                String stereotypename = null;
                String[] strs = RequirementTagUtil.splitStereotypeLabel(key);
                if (strs != null) {
                    name = strs[0];
                    stereotypename = strs[1];
                }
                return RequirementTagUtil.findTaggedValue(node, name, stereotypename);
            }
    	}
        return null;
    }

    
    /**
     * Mirrors the export formatting of writeTaggedRows, so the model side of the comparison has
     * the same text the sheet was written with. Every path returns a one-element array.
     */
    private String[] resolveTagValue(ModelTypeConfig config, ModelElement3 modelElement, ModelRepository2 repository, MarkupConverter converter) {
    	TaggedValue tag = findTag(modelElement, config);
    	// Return if empty string
    	if ( tag == null || !isDisplayed(tag) ) 
    		return new String[] {""};
    	// For requirement ID/Text, need to use Excel ID/Text
		if ( modelElement instanceof Classifier2){
			
			// For the classifier text and id tags, the value comes from the converter and from
			// AccessPolicy.idOf, not from the tag.
			if ( RequirementTagUtil.isTextValue((Classifier2)modelElement, tag) )		
				// Requirement, Obtain text using the same way with exporter using converter
				return new String[] { converter.toText((Classifier2)modelElement) };
			
			 if ( RequirementTagUtil.isIdTaggedValue((Classifier2)modelElement, tag) )
				 return new String[] {AccessPolicy.idOf((Classifier2)modelElement) };
		}
		String v = "";
		// Handle type specific formatting
        Integer type = DateTimeFormatter.typeOf(tag);
        if (type != null) {
            switch (type.intValue()) {
            	case 8:
            		v = DateTimeFormatter.formatDate(DateTimeFormatter.parseDate(tag.getValue()), DateFormats.DATE_OUTPUT);
            		break;
            	case 9:
            		v = DateTimeFormatter.formatTime(DateTimeFormatter.parseTime(tag.getValue()), DateFormats.TIME_OUTPUT);
            		break;
            	default:
                    v = ColorUtil.formatValue(tag.getValue(), tag, repository);
                    break;
            }
        } else {
        	// Complete rest of conversions
            v = ColorUtil.formatValue(tag.getValue(), tag, repository);
        }
        return new String[] {v };
    }
}
