package mapping.xml;

import java.io.File;
import java.util.Iterator;

public class MappingMerger {
	/**
	 * The content of fromFile is saved over toFile. Any top-level attributes and named children
	 * that exist only in toFile are first copied into it, so neither file is merged as it stands.
	 */
	public static void mergeMappingFiles(File toFile, File fromFile) {
		// read the target file
		app.xml.XmlDocument2 xromDocHandler = new app.xml.XmlDocument2();
		xromDocHandler.setNamespaceAware(true);
		app.xml.XmlDocument fromDoc = xromDocHandler.load(toFile, true);

		// read the source file
		app.xml.XmlDocument2 toDocHandler = new app.xml.XmlDocument2();
		toDocHandler.setNamespaceAware(true);
		app.xml.XmlDocument toDoc = toDocHandler.load(fromFile, true);

		app.xml.XmlElement toRoot = fromDoc.getElement("hibernate-mapping", 0);
		// When fromFile has no hibernate-mapping root, nothing is merged, but the save still runs.
		app.xml.XmlElement fromRoot = toDoc.getElement("hibernate-mapping", 0);

		// copy the target file's attributes and missing elements into the source mapping
		if (toRoot != null && fromRoot != null) {
			mergeElements(toRoot, fromRoot);
		}

		xromDocHandler.close();
		// the merged source document replaces the target file
		toDocHandler.save(toFile, true);
		toDocHandler.close();
	}

	private static void mergeElements(app.xml.XmlElement toElement, app.xml.XmlElement fromElement) {
		// copy all attributes of toElement onto fromElement
		copyAttributes(toElement, fromElement);
		// helper for position
		app.xml.XmlElement sibling = null;
		int pos = 0;
		// add elements
		Iterator iterator = toElement.getChildren();

		while (iterator.hasNext()) {
			app.xml.XmlElement toNode = (app.xml.XmlElement) iterator.next();
			app.xml.XmlElement fromNode = null;

			// search for the matching node under fromElement
			if (toNode.hasAttribute("name")) {
				// <property name="filename" type="text">
				fromNode = findChildByAttribute(fromElement, toNode.getName(), "name", toNode.getAttribute("name"));
			} else {
				fromNode = findFirstChild(fromElement, toNode.getName());
			}

			if (fromNode != null) {// matching node was found
				mergeElements(toNode, fromNode);// recursive merge
				// place next elements after this one
				sibling = fromNode;// update the "previous" node, default: null
				// Unmatched elements go after the last matched node, so the original order is kept
				// around existing content.
				pos = Math.max(pos + 1, fromElement.indexOf((app.xml.XmlNode) sibling) + 1);
				
			} else {
				// no matching node: copy it after the last matched node or at the beginning
				copyElement(fromElement, toNode, pos++);
			}
		}

		
	}

	// copies the element with its attributes and children into parent at the given position
	private static void copyElement(app.xml.XmlElement parent, app.xml.XmlElement element, int position) {
		app.xml.XmlElement copy = parent.addElement(element.getName(), false);
		Iterator attributes = element.getAttributes();

		while (attributes.hasNext()) {
			app.xml.XmlAttribute attribute = (app.xml.XmlAttribute) attributes.next();
			copy.addAttribute(attribute.getName(), attribute.getValue());
		}

		Iterator children = element.getChildren();
		int childPosition = 0;

		while (children.hasNext()) {
			copyElement(copy, (app.xml.XmlElement) children.next(), childPosition++);
		}

		// The copy's children are inserted first, then the finished copy is placed at the given
		// position.
		parent.insertElement(copy, position);
	}

	// copies the attributes of the first element onto the second
	private static void copyAttributes(app.xml.XmlElement toElement, app.xml.XmlElement fromElement) {
		Iterator iterator = toElement.getAttributes();

		while (iterator.hasNext()) {
			app.xml.XmlAttribute attribute = (app.xml.XmlAttribute) iterator.next();
			fromElement.addAttribute(attribute.getName(), attribute.getValue());
		}
	}

	private static app.xml.XmlElement findFirstChild(app.xml.XmlElement root, String nodeName) {
		Iterator nodeIterator = root.getChildrenNamed(nodeName);

		if (nodeIterator.hasNext()) {
			return (app.xml.XmlElement) nodeIterator.next();// first element
		}

		// could not find any nodes with that name
		return null;
	}

	private static app.xml.XmlElement findChildByAttribute(app.xml.XmlElement root, String nodeName, String attributeName, String attributeValue) {
		Iterator nodeIterator = root.getChildrenNamed(nodeName);

		while (nodeIterator.hasNext()) {
			app.xml.XmlElement node = (app.xml.XmlElement) nodeIterator.next();

			// Comparing from attributeValue handles children that lack the attribute.
			if (attributeValue.equals(node.getAttribute(attributeName))) {
				return node;
			}
		}

		// could not find any nodes with that name and attribute value
		return null;
	}
}
