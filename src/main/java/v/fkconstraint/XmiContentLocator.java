package v.fkconstraint;

import java.util.Collection;
import java.util.Iterator;

import app.xmi.export.ExportContext;
import app.xmi.export.ModelElementExporter;
import app.model.DataType;
import app.model.ModelElement3;
import app.xml.XmlElement;

/**
 * Collection of methods which extract contents from an XMI content.
 */
public class XmiContentLocator {
	
	/**
	 * Collect the IDs of all selected elements. Datatypes are skipped.
	 * Only exported elements are added to the ids.
	 * 
	 * @param elements Elements to collect ids of.
	 * @param context Context to get whether an element is exported or not.
	 * @return The id of all selected elements delimited by " ";
	 *   null if no elements are given.
	 */
	public static String collectSelectedIds(ModelElement3[] elements,
		ExportContext context) {
		
		// Null or empty input returns null. Input whose elements are all skipped returns an empty
		// string instead.
		int len = (elements == null ? 0 : elements.length);
		if (len > 0) {
			// The initial capacity assumes 16 characters per id; for example, 10 elements reserve
			// 160.
			StringBuffer ids = new StringBuffer(len << 4);
			for (int i = 0; i < len; i++) {
				ModelElement3 element = elements[i];
				//datatypes are ignored
				if (!(element instanceof DataType)) {
					ModelElementExporter exportEntry = context.getExporter() .
						findExporter(element.getId());
					// Elements without an exporter, or whose exporter is disabled, are left out.
					if (exportEntry != null && exportEntry.getEnabled()) {
						// The separator goes only between ids, so there is no leading or trailing
						// space.
						if (ids.length() > 0) {
							ids.append(" ");
						}
						ids.append(element.getId());
					}
				}
			}
			return ids.toString();
		} else {
			return null;
		}
	}
	
	/**
	 * Find the specified child element from the specified parent element based
	 * on the specified element names. The element name is first searched using
	 * {@link XmlElement#getChild(String,int)}. If no such child is found,
	 * the parent is searched using
	 * {@link XmlElement#findElement(String)}
	 * 
	 * @param parent Parent element.
	 * @param elemName Name of the element to retrieve.
	 * @return The first element with the specified element names, null if no
	 * element is found.
	 */
	public static final XmlElement findChild(XmlElement parent, String elemName) {
		
		// A direct child is preferred. The wider findElement search runs only when no direct child
		// of that name exists.
		XmlElement child = parent.getChild(elemName, 0);
		if (child == null) {
			child = parent.findElement(elemName);
		}
		return child;
	}
	
	/**
	 * Find specified path from the specified parent element. Each element
	 * is searched using {@link XmlElement#getChild(String,int)}, only the
	 * first matching element is used. 
	 * 
	 * @param parent Parent element.
	 * @param qnames Path to be searched consists of the sequence for the
	 *   elements.
	 * @return The last element in the path, null if the path cannot be
	 * followed.
	 */
	public static XmlElement findPath(XmlElement parent, String[] qnames) {
		
		XmlElement elem = parent;
		int qnamesLen = qnames.length;
		// Stops at the first missing step and returns null. An empty path returns the parent
		// itself.
		for (int i = 0; (elem != null) && (i < qnamesLen); i++) {
			elem = elem.getChild(qnames[i], 0);
		}
		return elem;
	}
	
	/**
	 * Collect all model values from the extension of <code>parent</code>.
	 * 
	 * <pre>
	 * &lt;xmi:Extension>
	 *   &lt;jaltatorChildModels>
	 *     &lt;jaltatorModel>
	 *       &lt;properties>
	 *         &lt;property name="value" value="value1" />
	 *         ...
	 *       &lt;/properties>
	 *     &lt;/jaltatorModel>
	 *   &lt;/jaltatorChildModels>
	 * &lt;/xmi:Extension>
	 * </pre>
	 * 
	 * @param parent The XMI element whose extensions will be searched.
	 * @param target Collection which will receive the model values.
	 * @param duplicates Collection which also receives the model values.
	 */
	public static void collectModelValues(XmlElement parent,
		Collection<String> target, Collection<String> duplicates) {
		
		// Each level is optional. A missing Extension or jaltatorChildModels element leaves both
		// collections untouched.
		XmlElement exElem = parent.getChild(
			"xmi:Extension", 0);
		if (exElem != null) {
			XmlElement modelsElem = exElem.getChild(
				"jaltatorChildModels", 0);
			if (modelsElem != null) {
				Iterator modelElemIter = modelsElem.getChildren(
					"jaltatorModel");
				while (modelElemIter.hasNext()) {
					XmlElement modelElem = (XmlElement)modelElemIter.next();
					XmiContentLocator.collectPropertyValues(modelElem,
						target, duplicates);
				}
			}
		}
	}
	
	/**
	 * Reads the value attribute of each property named "value" under properties. A model without a
	 * properties element is skipped.
	 */
	public static void collectPropertyValues(XmlElement modelElem,
		Collection<String> target, Collection<String> duplicates) {
		
		XmlElement propsElem = modelElem.getChild(
			"properties", 0);
		if (propsElem != null) {
			Iterator propElemIter = propsElem.getChildren(
				"property");
			while (propElemIter.hasNext()) {
				XmlElement propElem = (XmlElement)propElemIter.next();
				if ("value".equals(propElem.getAttribute(
					"name", (String)null))) {
					//the model value property
					String modelValue = propElem.getAttribute(
						"value", (String)null);
					// Properties without a value attribute are ignored.
					if (modelValue != null) {
						// Whenever a value is accepted, it is added to both collections together.
						if (!target.contains(modelValue)
							|| duplicates.contains(modelValue)) {
							target.add(modelValue);
							duplicates.add(modelValue);
						}
					}
				}
			}
		}
	}

	// ----- the names callers use for the same lookups -----

	public static String idsOf(ModelElement3[] elements, ExportContext context) {
		return collectSelectedIds(elements, context);
	}

	public static String formatElementIds(ModelElement3[] elements, ExportContext context) {
		return collectSelectedIds(elements, context);
	}

	public static XmlElement findByPath(XmlElement parent, String[] qnames) {
		return findPath(parent, qnames);
	}

	public static XmlElement locate(XmlElement parent, String[] qnames) {
		return findPath(parent, qnames);
	}

	public static void collect(XmlElement parent, Collection<String> target, Collection<String> duplicates) {
		collectModelValues(parent, target, duplicates);
	}

	public static void collectIds(XmlElement modelElem, Collection<String> target, Collection<String> duplicates) {
		collectPropertyValues(modelElem, target, duplicates);
	}

	/** The first child of that name, added at the end of the parent's children where it has none. */
	public static XmlElement getOrAddChild(XmlElement parent, String elemName) {
		XmlElement child = parent.getChild(elemName, 0);
		return child != null ? child : parent.addChild(elemName);
	}
}
