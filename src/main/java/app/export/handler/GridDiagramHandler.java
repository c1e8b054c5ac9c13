/*
 * Exports grid diagrams. buildElementInfo adds a Model Element column when there is exactly one
 * setting name. buildView builds a GridModel from the setting and the repository. The kind-0
 * entries whose names are supported for that single setting type become category names. Each grid
 * cell then becomes a StoryNode child holding its ID, the values of those category properties, its
 * parent's ID and nickname, and its allowed children processed beneath it. Each cell's meta-model
 * element is registered with the formatter under its localized ID.
 */
package app.export.handler;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

import app.export7.DiagramNode;
import app.export7.ExportOptions;
import app.export7.StoryNode;
import app.diagram.Diagram2;
import app.diagram.SettingElement;
import app.model.CompositeElement;
import app.model.GridItem;
import app.model.ModelElement3;
import app.model.ModelElement4;
import app.model.ModelRepository2;
import app.support.DiagramSupport;
import app.grid.GridCell;
import app.grid.GridEntry;
import app.grid.GridModel;

public class GridDiagramHandler extends ElementExportHandler {

	/**
	 * Returns a new array one longer, with the string appended; the input array is left as it was.
	 * Example: ["ID", "Name"] plus "X" gives a length-3 array ending in "X".
	 */
	private static String[] appendString(String[] inArray, String inString) {
		int length = inArray.length;
		String[] list = new String[length + 1];
		System.arraycopy(inArray, 0, list, 0, length);
		list[length] = inString;
		return list;
	}
	
	/**
	 * Same as appendString, but for the values array.
	 */
	private static Object[] appendObject(Object[] inArray, Object inObject) {
		int length = inArray.length;
		Object[] list = new Object[length + 1];
		System.arraycopy(inArray, 0, list, 0, length);
		list[length] = inObject;
		return list;
	}
	
    @Override
    public DiagramNode buildElementInfo(Diagram2 inDiagram, ExportOptions inOptions) {
    	DiagramNode info = super.buildElementInfo(inDiagram, inOptions);
    	SettingElement setting = (SettingElement) inDiagram;
    	String names[] = setting.getSettingNames();
    	// Only a single setting name adds the Model Element column and value; zero or several
    	// names leave the header row as the base built it.
    	if (names != null && names.length == 1) {
    		info.setHeaders(appendString(info.getHeaders(), "Model Element"));
    		info.setValues(appendObject(info.getValues(), names[0]));
    	}
    	return info;
    }

	@Override
	public DiagramNode buildView(Diagram2 inDiagram, ExportOptions inOptions, ModelRepository2 inRepository) {
    	DiagramNode info = buildElementInfo(inDiagram, inOptions);
    	info.setExpanded(false);
    	SettingElement setting = (SettingElement) inDiagram;
        GridModel model = GridModel.create(setting, inDiagram.getModelRepository());
        GridEntry[] entries = model.entries();
		if (entries != null) {
    		List categories = new ArrayList();
	    	String names[] = setting.getSettingNames();
	    	// With zero or several setting names, categories stay empty, so no category names are
	    	// passed for any cell.
	    	if (names != null && names.length == 1) {
	    		String type = names[0];
	    		for (int i = 0; i < entries.length; i++) {
	    			GridEntry entry = entries[i];
	    			GridItem item = entry.getItem();
	    			// kind 0 marks element entries
	    			if (item.getKind() == 0) {
	    				String name = item.getName();
		        		if (DiagramSupport.isSupported(type, name)) {
		        			categories.add(name);
		        		}
	    			}
	    		}
	    	}			
	        // Cells are processed only when the model has entries, because this loop sits inside
	        // the entries check.
	        GridCell cells[] = model.cells();
            for (int i = 0; i < cells.length; i++) {
                GridCell cell = cells[i];
                ModelElement4 element = cell.getElement();
                String shapeType = element.getModelType();
                ElementProcessor processor = ElementHandlerRegistry.getInstance().createHandler(shapeType);
                // The story name is localized only when the processor is a ModelInfoBuilder;
                // otherwise the raw model type is used.
                if (processor instanceof ModelInfoBuilder) {
                	shapeType = ((ModelInfoBuilder) processor).localize(shapeType);
                }
            	List infos = new ArrayList();
            	Collection names2 = new HashSet();
            	ModelElement3 mmelement = cell.getElement().getMetaModelElement();
            	String names3[] = (String[]) categories.toArray(new String[categories.size()]);
            	// Category property values come from the cell's meta-model element, and names2
            	// collects the header prefixes. ID is inserted at index 0 afterwards so it always
            	// leads the row.
            	ModelInfoBuilder.addPropertyValues(null, mmelement, infos, names2, names3, null, inOptions);
	    		String oid = localize(element.getId(), inOptions);
                infos.add(0, new InfoItem("ID", oid));
                int length2 = infos.size();
    	        String labels2[] = new String[length2];
    	        Object values2[] = new Object[length2];
    	        for (int j = 0; j < length2; j++) {
    	            InfoItem node = (InfoItem) infos.get(j);
    	            labels2[j] = node.label;
    	            values2[j] = node.value;
    	        }
    	        StoryNode story = new StoryNode();
    	        story.setName(shapeType);
    	        story.setHeaders(labels2, names2);
    	        story.setValues(values2);
    	        // With a parent, the story's category is the parent's localized ID and its note is
    	        // the parent's nickname; cells without a parent get neither.
    	        ModelElement4 parent = element.getParentProxy();
    	        if (parent != null) {
    	        	String pid = localize(parent.getId(), inOptions);
    	        	String key = parent.getNickname();
    	        	story.setCategory(pid);
    	        	story.setNote(key);
    	        }
        	    info.addChild(story);
                if (element instanceof CompositeElement) {
                	ModelElement3 children[] = ((CompositeElement)element).toChildrenArray();
                	if (children != null) {
                		for (int j = 0; j < children.length; j++) {
                			ModelElement3 child = children[j];
                            // Only allowed ModelElement3 children are added under the story.
                            if (child instanceof ModelElement3 && inOptions.isAllowedFor(child)) {
                                processor = ElementHandlerRegistry.getInstance().createHandler(child.getModelType());
                                processor.processModelElement(child, story, inOptions);
                            }
						}
                	}
                }
                // Registration runs after the cell's children are processed, using the same
                // localized ID placed in the row.
                inOptions.getFormatter().registerElement(mmelement, oid);
        	}
        }
		return info;
	}

}
