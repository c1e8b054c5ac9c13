/*
 * Imports index properties: the tablespace is written directly, "clustered" text becomes an index
 * type code, and a "columns" cell that lists names is synchronised with the index's column
 * references. The sync keeps listed columns, removes unlisted ones, and adds missing names found
 * among DBColumn children by alias key, plain name or element path.
 */
package app.converter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.excel.ModelUtil;
import app.excel.ModelUtils;
import app.excel.SystemDataSheet;
import app.markup.ModelTypeConfig;
import app.model.AttributeModel;
import app.model.ChildFilter;
import app.model.IndexElement;
import app.model.ModelElement3;
import app.model.ModelElement4;
import app.model.ModelElementCollection;
import app.model.ModelProperty;
import app.model.ModelRepository2;

public class TablespaceIndexEditor extends ModelElementImporter {

	/**
	 * Null or empty text clears the tablespace instead of storing an empty string.
	 */
	protected void updateProperty(ModelTypeConfig property, ModelRepository2 repository) {
		if ("tablespace".equals(property.getComment())) {
			IndexElement index = (IndexElement) property.getOwner().getModelElement();
			String name = property.getName();
			if (name != null && name.length() > 0) 
				index.setTablespace(name);
			else 
				index.setTablespace(null);
		} else {
			super.updateProperty(property, repository);
		}
	}

	protected void setPropertyValue(String value, ModelProperty modelProperty, ModelTypeConfig property) {
		String name = modelProperty.getName();
		if ("clustered".equals(name))
			((AttributeModel) modelProperty).setCode(ModelUtils.indexTypeCode(value));
		else if ("columns".equals(name))
			setReferenceList(value, (ChildFilter) modelProperty, property);
		else
			super.setPropertyValue(value, modelProperty, property);
	}

	private void setReferenceList(String value, ChildFilter modelProperty, ModelTypeConfig property) {
		ChildFilter childFilter = modelProperty;

		if (value == null) {
			childFilter.setValueFromObject(null);

		} else {
			// Setting the value of the property to elements specified in  target list 
			SystemDataSheet options = getOptions();
			// names keeps every listed entry; aliasses maps the sheet key of each entry that has
			// one back to the entry's text.
			List names = new ArrayList();
			Map aliasses = new HashMap();
			String[] nameArray = ModelUtil.splitNames(value);
			if (nameArray != null) {
				for (String alias : nameArray) {
					names.add(alias);
					String key = options.keyForAlias(alias);
					if (key != null)
						aliasses.put(key, alias);

				}
			}
			List existingElements = new ArrayList();
			ModelElementCollection targets = childFilter.getValue(true);
			// Walks backwards so that removing an element does not shift the indices still to
			// visit. An element stays when its name, its element path or its sheet key matches the
			// list.
			for (int i = targets.metaModelElementCount() - 1; i >= 0; i--) {
				ModelElement3 element = targets.getMetaModelElementAt(i);
				String name = element.getName(); 
				String fullName = ModelUtil.elementPathOf((ModelElement4) element, options);
				
				String key = options.keyOf(element.getId());
				if (!names.contains(name) && !names.contains(fullName) && !aliasses.containsKey(key)) {
					targets.removeMetaModelElement(element);
					
				}
				existingElements.add(name);
				existingElements.add(fullName);
				if (aliasses.get(key) != null) {
					existingElements.add(aliasses.get(key));
				}
			}
			// Entries that match an element already visited are dropped, so only new names are
			// resolved; if none remain, nothing is added.
			names.removeAll(existingElements);
			if (names.isEmpty())
				return;
			// Candidates are the DBColumn children of the parent of the property's owner.
			ModelElement3[] columns = ((ModelElement3) childFilter.getModelPropertyOwner()).getParent().toChildrenArray("DBColumn");
			for (int i = 0, n = names.size(); i < n; i++) {
				String name = (String) names.get(i);
				ModelElement3 column = null;
				if (columns != null) {
					// First, check by key
					
					String key = options.keyForAlias(name);
					// For each name the lookup goes alias key to id first, then exact name, then
					// element path; the first hit wins and names with no match are ignored.
					// Example: the list "id, name" on an index holding only "id" keeps "id" and
					// adds a column named "name" if one exists.
					if (key != null) {
						String id = options.nameOf(key);
						if (id != null) {
							for (ModelElement3 c : columns) {
								if (id.equals(c.getId())) {
									column = c;
									break;
								}
							}
						}
					}
					
					
					if (column == null) {
						for (ModelElement3 c : columns) {
							if (name.equals(c.getName())) {
								column = c;
								break;
							}
						}
					}
					if (column == null) {
						for (ModelElement3 c : columns) {
							if (name.equals(ModelUtil.elementPathOf((ModelElement4) c, options))) {
								column = c;
								break;
							}
						}
					}
				}
				if (column != null) {
					targets.addMetaModelElement(column);
				}
			}
		}
	}

}
