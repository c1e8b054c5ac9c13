/*
 * Builds the shared properties of a multi-element selection. collectTaggedValues walks the first
 * table's rows, keeps each row that has a matching name and type in every other table, joins their
 * value holders into a CompositeProperty, and recurses into nested rows. collectTaggedValueGroups
 * does the same for tagged values, placing them under one "Tagged Values" group row created on
 * first use. classOf maps a value to the first of three known value types.
 */
package app.diagram2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.ui.property.ChoiceModel;
import app.model.Classifier2;
import app.model.ModelElement3;
import app.model.TaggedValue;
import app.model.TaggedValueContainer;
import model.property.ElementLookup;
import app.property.ElementProperty;
import app.property.PropertyFactory;
import app.property.PropertyValueHolder;

public class TaggedValuesHelper {
	
	private static final String TAGGED_VALUES_GROUP = "Tagged Values"; //$NON-NLS-1$
	
	/**
	 * Searched in order, so an object matching more than one type is reported as the earliest.
	 */
	private static Class[] VALUE_TYPES = {ChoiceModel.class, Boolean.class, ElementLookup.class};
	
	/**
	 * Returns the first known value type the given user object is an
	 * instance of. 
	 * @param userObject User object passed by a property table node. 
	 * @return Matching value type, or null if none matches 
	 */
	public static Class classOf(Object userObject) {		
		for (int i = 0, len = VALUE_TYPES.length; i < len; ++i) {
			Class cl = VALUE_TYPES[i];			
			if (cl.isInstance(userObject)) {
				return cl;
			}
		}
		return null;
	}
	
	/**
	 * Collects the rows present in all given tables and creates properties
	 * for them below the specified target. 
	 */
	public void collectTaggedValues(PropertyTable2[] sources,
									Object target) {
        // A single table has nothing to compare against, so fewer than two sources add no rows.
        if (sources.length < 2) {
            return;
        }
	    PropertyTable2 table = sources[0];
	    PropertyEntry[] rows = table.getRows();
	    if (rows == null) {
	    	return;
	    }
	    int count = rows.length;
	    for (int r = 0; r < count; ++r) {
	    	PropertyEntry row = rows[r];
	    	String propName = row.getName();
	    	String type = row.getType();
	    	// Rows of these types are never merged, whatever the other tables hold.
	    	if ("Name".equals(type) //$NON-NLS-1$
	    		|| "ChildElementCollectionData".equals(type) //$NON-NLS-1$
	    		|| "PropertyElementCollectionData".equals(type) //$NON-NLS-1$
	    		|| "PropertyElementData".equals(type) //$NON-NLS-1$
                || "PropertyElementCollectionSpecialHandleValueSpecificationData".equals(type)) { //$NON-NLS-1$
	    		continue;
	    	}
	    	List foundEntries = new ArrayList();
	    	List valueDescriptors = new ArrayList();
	    	foundEntries.add(row);
           	PropertyValueHolder descriptor0 = row.getDescriptor();
	    	if (descriptor0 != null) {
	    		valueDescriptors.add(descriptor0);
	    	}
	    	boolean found = true;
	    	// Example: with three tables, a row missing from the third is dropped even if the
	    	// second has it.
	    	for (int i = 1, len = sources.length; i < len; ++i) {
	    		PropertyEntry sibling = sources[i].findRow(propName, type);
	    		if (sibling == null) {
	    			found = false;
	    			break;
	    		}
	    		PropertyValueHolder siblingDescriptor = sibling.getDescriptor();
	    		if (siblingDescriptor != null) {
	    			valueDescriptors.add(siblingDescriptor);
	    		}
	    		foundEntries.add(sibling);
	    	}
	    	if (!found) {
	    		continue;
	    	}
	    	PropertyValueHolder compositeDescriptor = null;
	    	// When no table gives the row a value holder, the property is created with a null
	    	// holder.
	    	if (!valueDescriptors.isEmpty()) {
	    		compositeDescriptor = new CompositeProperty(valueDescriptors, propName);
	    	}
	    	PropertyFactory factory = PropertyFactory.getInstance();
	    	ElementProperty child = factory.createProperty(target, propName, 
	    			"", type, compositeDescriptor); //$NON-NLS-1$
	    	// Nested rows are merged under the created property, using the matched entries as the
	    	// new sources in the same order. The recursion stops where the first entry has no
	    	// nested rows.
	    	if (child != null && row.getRows() != null) {
	    		collectTaggedValues((PropertyTable2[]) foundEntries.toArray(new PropertyTable2[foundEntries.size()]), 
	    				child);
	    	}
	    }
	}
	
	public void collectTaggedValueGroups(ModelElement3[] elements,
			Object target) {
		
		// A single element or an empty array adds nothing. The first element must also have a
		// "taggedValues" container with at least one TaggedValue child.
		if (elements.length <= 1) {
			return;
		}
		ModelElement3 me0 = elements[0];
		if (me0 == null) {
			return;
		}
		ModelElement3 tvs = me0.getModelPropertyAsCompositeMetaModelElement("taggedValues"); //$NON-NLS-1$
		if (tvs == null) {
			return;
		}
		Iterator tvIter = tvs.childIterator("TaggedValue"); //$NON-NLS-1$
		if (tvIter == null || !tvIter.hasNext()) {
			return;
		}
		List siblings = new ArrayList();
		// Stops at the first element lacking a container with children. The count check then drops
		// the whole group unless every other element qualified. Example: with elements a, b and c
		// where b has no tagged values, there is one sibling, the count is 2 instead of 3, and
		// nothing is added.
		for (int i = 1, len = elements.length; i < len; ++i) {
			ModelElement3 me = elements[i];
			if (me == null) {
				break;
			}
			ModelElement3 tv = me.getModelPropertyAsCompositeMetaModelElement("taggedValues"); //$NON-NLS-1$
			if (tv == null || !tv.hasChildren()) {
				break;
			}
			siblings.add(tv);
		}
		int count = siblings.size() + 1;
		if (count != elements.length) {
			return;
		}
		ElementProperty tvParent = null;
		int sz = siblings.size();
		boolean c0 = me0 instanceof Classifier2;
		while (tvIter.hasNext()) {
			TaggedValue mainTV = (TaggedValue) tvIter.next();
			String name = mainTV.getName();
			int type = mainTV.getValueType();
			// For a Classifier2 first element, "Text" with value type 3 and "ID" with value type 0
			// are skipped.
			if (c0 && (("Text".equals(name) && type == 3) //$NON-NLS-1$
					|| ("ID".equals(name) && type == 0))) { //$NON-NLS-1$
				continue;
			}
			// The first element's tagged value is appended last, so the array lists the other
			// elements' values first and the first element's value at the end.
			List tvs2 = new ArrayList();
			for (int i = 0; i < sz; ++i) {
				TaggedValue tv2 = findTaggedValue((TaggedValueContainer) siblings
						.get(i), name, type);
				if (tv2 == null) {
					break;
				}
				tvs2.add(tv2);
			}
			if (tvs2.size() != sz) {
				continue;
			}
			tvs2.add(mainTV);
			// The group row is created only once a tagged value matches in every element, so an
			// empty group never appears.
			if (tvParent == null) {
				PropertyFactory tvFactory = PropertyFactory.getInstance();
				tvParent = tvFactory.createProperty(target,
						TAGGED_VALUES_GROUP, "", "Group", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
						new TaggedValuesGroupDescriptor(this));
			}
			PropertyFactory tvFactory2 = PropertyFactory.getInstance();
			tvFactory2.createProperty(tvParent, name, "", "SpecifiedData", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
					new TaggedValueDataDescriptor(this,(TaggedValue[]) tvs2
							.toArray(new TaggedValue[tvs2.size()])));
		} 
	}
	
	/**
	 * Scans the container's TaggedValue children for the first with an equal name and value type.
	 * Returns null when none matches or there is no iterator.
	 */
	private TaggedValue findTaggedValue(TaggedValueContainer parent, String name, int type) {
		Iterator iter = parent.childIterator("TaggedValue"); //$NON-NLS-1$
		if (iter != null) {
			while (iter.hasNext()) {
				TaggedValue tv = (TaggedValue) iter.next();
				if (name.equals(tv.getName()) && type == tv.getValueType()) {
					return tv;
				}
			}
		}
		return null;
	}	
}
