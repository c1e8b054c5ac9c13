package app.excel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import sheet.api.SheetWriter;

/**
 * Formatting utility.
 */
public class ModelUtil {

	public static final String OPEN_MARK = "<<";
	public static final String CLOSE_MARK = ">>";

	private static final String SEPARATOR = ",";

	/**
	 * Generated names are this prefix, the model type and the resolved id, for example
	 * "unnamed_Class" followed by the id.
	 */
	public static final String UNNAMED_PREFIX = "unnamed_";

	private static final String NONE = "None";

	private static final String SHARED = "Shared";

	private static final String COMPOSITE = "Composite";

	/**
	 * Return "Yes" or "No" depending on the state parameter.
	 *
	 * @param state
	 * @return "Yes" or "No"
	 */
	public static String yesNo(boolean state) {
		return state ? "Yes" : "No";
	}

	/**
	 * Check if the parameter is a "Yes".
	 *
	 * @param value a String which can be "Yes" or other
	 * @return true if the String is "Yes"
	 */
	public static boolean isYes(String value) {
		// Comparison ignores case: "yes" and "YES" are true, and null is false.
		return "Yes".equalsIgnoreCase(value);
	}

	/**
	 * Check object equality: 2 null objects are equal.
	 *
	 * @param object1
	 * @param object2
	 * @return true if equal
	 */
	public static boolean equalsNullSafe(Object object1, Object object2) {
		return object1 == null ? object2 == null : object1.equals(object2);
	}

	/**
	 * Check String equality: 2 null objects are equal.
	 * @param string1
	 * @param string2
	 * @return true if equal
	 */
	public static boolean equalsIgnoreCaseNullSafe(String string1, String string2) {
		return string1 == null ? string2 == null : string1.equalsIgnoreCase(string2);
	}

	/**
	 * Check arrays equality: null arrays are equal.
	 *
	 * @param array1
	 * @param array2
	 * @return true if equal
	 */
	public static boolean arraysEqual(Object[] array1, Object[] array2) {
		if (array1 == null && array2 == null) {
			return true;
		}
		else if (array1 == null || array2 == null) {
			return false;
		}
		else {
			int length = array1.length;
			if (length != array2.length) {
				return false;
			}
			else {
				for (int i = 0; i < length; i++) {
					if (!equalsNullSafe(array1[i], array2[i])) {
						return false;
					}
				}
				return true;
			}
		}
	}

	/**
	 * Return null for null and empty strings.
	 *
	 * @param value a String
	 * @return a String
	 */
	public static String emptyToNull(String value) {
		// Only the empty string becomes null; whitespace-only strings are kept as they are.
		if ("".equals(value)) {
			return null;
		}
		return value;
	}

	/**
	 * Return an empty string if the parameter is null, else the parameter.
	 *
	 * @param value an Object
	 * @return the Object with null value replaced by ""
	 */
	public static Object nullToEmpty(Object value) {
		return value == null ? "" : value;
	}

	/**
	 * Final operations on graphic.
	 *
	 * @param writer a SheetWriter
	 */
	public static void finishGraphic(SheetWriter writer) {
		writer.autoSizeColumns();
	}

	/**
	 * Format a String to camelCase.
	 *
	 * @param name
	 * @return a String
	 */
	public static String toCamelCase(String name) {
		name = name.trim();
		if (name.length() != 0) {
			StringBuffer buffer = new StringBuffer();
			char[] chars = name.toCharArray();
			// The first character is lowered, and each character after a space is raised while the
			// spaces are dropped: " My big name " becomes "myBigName".
			chars[0] = Character.toLowerCase(chars[0]);
			for (int c = 0, count = chars.length; c < count; c++) {
				char ch = chars[c];
				if (ch == ' ') {
					// A trailing space has no following character to capitalize and is simply
					// dropped.
					if (c + 1 < count) {
						chars[c + 1] = Character.toUpperCase(chars[c + 1]);
					}
				}
				else {
					buffer.append(ch);
				}
			}
			name = buffer.toString();
		}
		return name;
	}

	/**
	 * Revert a String from camelCase to name.
	 *
	 * @param name
	 * @return a String
	 */
	public static String toSpacedWords(String name) {
		name = name.trim();
		if (name.length() != 0) {
			StringBuffer buffer = new StringBuffer();
			char[] chars = name.toCharArray();
			// Every uppercase letter gets a space before it, so "myURL" becomes "My U R L";
			// splitCamelCase avoids this.
			buffer.append(Character.toUpperCase(chars[0]));
			for (int c = 1, count = chars.length; c < count; c++) {
				char ch = chars[c];
				if (Character.isUpperCase(ch)) {
					buffer.append(" ");
				}
				buffer.append(ch);
			}
			name = buffer.toString();
		}
		return name;
	}

	/**
	 * Split Upper case words separated by Lower case by spaces : "aUpperCase" becomes "A Upper Case".
	 *
	 * @param name
	 * @return a String
	 */
	public static String splitCamelCase(String name) {
		name = name.trim();
		if (name.length() != 0) {
			StringBuffer buffer = new StringBuffer();
			char[] chars = name.toCharArray();
			buffer.append(Character.toUpperCase(chars[0]));
			for (int c = 1, count = chars.length; c < count; c++) {
				char ch = chars[c];
				// A space is inserted only at a lower-to-upper change: "aUpperCase" becomes "A
				// Upper Case" and "myURL" becomes "My URL".
				if (Character.isUpperCase(ch) && Character.isLowerCase(chars[c - 1])) {
					buffer.append(" ");
				}
				buffer.append(ch);
			}
			name = buffer.toString();
		}
		return name;
	}

	/**
	 * Format the names of constants to human readable names.
	 *
	 * @param names
	 * @return an array of Strings
	 */
	public static String[] formatNames(String[] names) {
		return formatNamesFrom(names, 0);
	}

	/**
	 * Format the names of constants to human readable names from offset.
	 *
	 * @param names
	 * @return an array of Strings
	 */
	@Deprecated
	private static String[] formatNamesFrom(String[] names, int offset) {
		if (names == null) {
			return null;
		}
		else {
			int length = names.length;
			String[] result = new String[length];
			// Entries before offset are copied unchanged; offset must not exceed names.length.
			for (int i = 0; i < offset; i++) {
				result[i] = names[i];
			}
			for (int i = offset; i < length; i++) {
				result[i] = toSpacedWords(names[i]);
			}
			return result;
		}
	}

	/**
	 * Format Camel Case name to spaced Word name.
	 *
	 * @param name
	 * @return a String
	 */
	public static String toDisplayName(String name) {
		return toSpacedWords(name);
	}

	/**
	 * Write a warning in the log and report it.
	 *
	 * @param message a String
	 */
	public static void warn(String message) {
		app.util.Logger.log("Warning : " + message);
		app.message.ErrorReport warning = new app.report.LogMessage();
		warning.setMessage(message);
		// The warning is both logged and dispatched with severity 3.
		warning.setSeverity(3);
		app.message.LogDispatcher.getInstance().dispatch(warning);
	}

	/**
	 * Format the stereotypes of a ModelElement3 : &lt;&lt;Name&gt;&gt; &lt;&lt;Other Name&gt;&gt;".
	 * Return null if there is no stereotype.
	 * Note : uses complete stereotype names and not abbreviated names.
	 *
	 * @param modelElement a ModelElement3
	 * @return a String
	 */
	public static String stereotypeLabel(app.model.ModelElement3 modelElement) {
		return stereotypeNames((app.model.StereotypeSet)modelElement.getModelPropertyAsMetaModelElementCollection("stereotypes"));
	}

	/**
	 * Format the names of a list of stereotype : &lt;&lt;Name&gt;&gt; &lt;&lt;Other Name&gt;&gt;". Return null if the list is empty.
	 *
	 * @param stereotypes a StereotypeSet
	 * @return a String
	 */
	public static String stereotypeNames(app.model.StereotypeSet stereotypes) {
		if (stereotypes != null) {
			Iterator iterator = stereotypes.metaModelElementIterator();
			if (iterator != null) {
				String result = null;
				boolean first = true;
				while (iterator.hasNext()) {
					app.model.Stereotype2 stereotype = (app.model.Stereotype2)iterator.next();
					// Names are joined with single spaces: "<<A>> <<B>>". An empty set returns
					// null, not "".
					result = (first ? "" : result + " ") + OPEN_MARK + stereotype.getName() + CLOSE_MARK;
					first = false;
				}
				return result;
			}
		}
		return null;
	}

	/**
	 * Extract an array of stereotypes from a String containing &lt;&lt;...&gt;&gt;
	 *
	 * @param string a string that may contain marks
	 * @return and array of Strings
	 */
	public static String[] extractStereotypes(String string) {
		if (string != null) {
			List list = new ArrayList();
			String key = string;
			boolean found = false;
			do {
				found = false;
				int start = key.indexOf(OPEN_MARK);
				if (start != -1) {
					// The close mark is searched from the open mark, and parsing stops at the
					// first unmatched "<<".
					int end = key.indexOf(CLOSE_MARK, start);
					if (end != -1) {
						found = true;
						list.add(key.substring(start + OPEN_MARK.length(), end));
						// The rest of the string after each ">>" is scanned again, so
						// "<<a>>x<<b>>" gives ["a", "b"].
						key = key.substring(end + CLOSE_MARK.length());
					}
				}
			} while (found);

			if (!list.isEmpty()) {
				return (String[])list.toArray(new String[list.size()]);
			}
		}
		return null;
	}

	/**
	 * Find a stereotype of a metamodel type by name.
	 *
	 * @param name           the name of the stereotype
	 * @param metaModelType the meta model type of the stereotype
	 * @param repository     the ModelRepository2
	 * @return the Stereotype2, null if not found or if a parameter is null
	 */
	public static app.model.Stereotype2 findStereotype(String name, String metaModelType, app.model.ModelRepository2 repository) {
		if (name == null || metaModelType == null) {
			return null;
		}
		// The lookup by name alone may return a stereotype of another base type; the full scan
		// below then checks name and type together.
		app.model.Stereotype2 result = (app.model.Stereotype2)repository.findElement("Stereotype", name);
		if (result != null) {
			if (metaModelType.equals(result.getBaseType())) {
				return result;
			}
			else {
				// Not the right stereotype: search all stereotypes for the name and type.
				app.model.ModelElement3[] stereotypes = repository.findElementsOfType("Stereotype");
				if (stereotypes != null) {
					for (int r = 0, length = stereotypes.length; r < length; r++) {
						app.model.Stereotype2 candidate = (app.model.Stereotype2)stereotypes[r];
						if (metaModelType.equals(candidate.getBaseType()) && name.equals(candidate.getName())) {
							return candidate;
						}
					}
				}
				return null;
			}
		}
		else {
			return null;
		}
	}

	/**
	 * Return the path of an element: the names of its owners and its own name, separated by ".".
	 *
	 * @param element ModelElement4
	 * @return the path
	 */
	private static String elementPath(app.model.ModelElement4 element, SystemDataSheet module) {
		// Return the name that will be used for this element (real or generated).
		ResolvedName resolved = nameOrGenerated(element, module);

		// Glossary labels are referenced by their name alone, with no owner path; a generated name
		// is stored under the element id.
		if ("GlossaryLabel".equals(element.getModelType())) {
			// Generated names are memorized by element ID.
			if (resolved.generated) {
				module.setValue(element.getId(), resolved.name);
			}
			return resolved.name;
		}
		if (element instanceof app.model.ModelRelationship) {
			// Relationships are referenced without their owner path.
			String name = "relationships." + element.getModelType() + "." + resolved.name;
			if (resolved.generated) {
				module.setValue(element.getId(), name);
			}
			return name;
		}
		else {
			app.model.ModelElement4 parentProxy = element.getParentProxy();
			if (parentProxy != null) {
				// An element belonging to another element : recursively returns the ancestors' names.
				String name = elementPath(parentProxy, module) + "." + resolved.name;
				if (resolved.generated) {
					// Only generated paths are stored under the element id, so they can be
					// resolved again when read back.
					module.setValue(element.getId(), name);
				}
				return name;
			}
			else {
				// Element not owned : return its resolved name.
				if (resolved.generated) {
					module.setValue(element.getId(), resolved.name);
				}
				return resolved.name;
			}
		}
	}

	/**
	 * Return the name of an element. If the element is unnamed, generate a name.
	 *
	 * @param element
	 * @return ResolvedName
	 */
	private static ResolvedName nameOrGenerated(app.model.ModelElement4 element, SystemDataSheet module) {
		String name = element.getName();
		// Null and empty names are both treated as unnamed.
		if (name == null || name.length() == 0) {
			// The name is empty - generate a name based on unnamed_ and the model type.
			String id = module.resolve(element.getId());
			name = UNNAMED_PREFIX + element.getModelType() + id;
			return new ResolvedName(name, true);
		}
		else {
			return new ResolvedName(name, false);
		}
	}

	/**
	 * Return the owner path of an element as a String.
	 *
	 * @param element an ModelElement4
	 * @return String
	 */
	public static String elementPathOf(app.model.ModelElement4 element, SystemDataSheet module) {
		return elementPath(element, module);
	}

	/**
	 * Format the owner path of a list of elements as a String. Format @see elementPath() separated by ",".
	 *
	 * @param elements a ModelElementCollection of elements
	 * @return String
	 */
	public static String elementPathsOf(app.model.ModelElementCollection elements, SystemDataSheet module) {
		return elementPaths(elements == null ? null : elements.toMetaModelElementArray(), module);
	}

	/**
	 * Format the owner path of a list of element as a String. Format @see elementPath() separated by ",".
	 *
	 * @param elements an array of elements
	 * @return String
	 */
	public static String elementPaths(app.model.ModelElement4[] elements, SystemDataSheet module) {
		if (elements == null || elements.length == 0) {
			return null;
		}
		String result = null;
		for (int i = 0, length = elements.length; i < length; i++) {
			// Paths are joined with "," and no space; splitNames reverses this, provided no path
			// contains a comma.
			result = (i != 0 ? result + SEPARATOR : "") + elementPath(elements[i], module);
		}
		return result;
	}

	/**
	 * Format a list of elements for document : comma-separated.
	 *
	 * @param links     a list of ElementLinks
	 * @param module the sheet paths of all elements by ID of model elements
	 * @return String
	 */
	private static String formatPathList(app.project.ElementLink[] links, SystemDataSheet module) {
		String result = null;
		if (links != null) {
			for (app.project.ElementLink link : links) {
				app.diagram.DiagramElement diagramElement = link.getDiagramElement();
				app.model.ModelElement3 modelElement = link.getModelElement();
				app.diagram.Diagram2 diagram = link.getDiagram();
				
				String name = null;
				if (diagram != null) {
					// A diagram : refer to it by its full name
					name = diagram.getDisplayName();
				}
				else if (diagramElement != null) {
					// A diagram element : refer to it by its nickname or, if the nickname does not help, by its path
					name = diagramElement.getNickname();
					// The path replaces the nickname when the nickname is missing or merely
					// repeats the model element's nickname.
					if (modelElement != null && (name == null || name.equals(modelElement.getNickname()))) {
						name = elementPath((app.model.ModelElement4) modelElement, module);
					}
				}
				else if (modelElement != null) {
					// A model element
					name = elementPath((app.model.ModelElement4) modelElement, module);
				}

				if (result == null) {
					result = name;
				}
				else {
					// Entries are joined with ", "; a link with none of diagram, diagram element
					// or model element adds the text "null".
					result = result + ", " + name;
				}
			}
		}
		return result;
	}

	/**
	 * Format the list of names of the diagrams in which a particular element appears as a diagram element or a label.
	 *
	 * @param modelElement a ModelElement3
	 * @return String
	 */
	public static String namedElementPath(app.model.ModelElement3 modelElement, SystemDataSheet module) {
		return formatPathList(app.project.LinkUtil.incomingLinks(modelElement), module);
	}

	/**
	 * Format the list of names of the diagrams where are linked the diagram elements of a model element if any.
	 *
	 * @param modelElement a ModelElement3
	 * @return String
	 */
	public static String alternatePath(app.model.ModelElement3 modelElement, SystemDataSheet module) {
		return formatPathList(app.project.LinkUtil.outgoingLinks(modelElement), module);
	}

	/**
	 * Split a String separated by ",".
	 *
	 * @param string
	 * @return a String[]
	 */
	public static String[] splitNames(String string) {
		if (string != null) {
			// Each part is trimmed; String.split drops trailing empty parts, so "a,b," gives two
			// names.
			String[] names = string.split(SEPARATOR);
			if (names != null) {
				for (int i = 0, length = names.length; i < length; i++) {
					String name = names[i];
					if (name != null) {
						names[i] = name.trim();
					}
				}
			}
			return names;
		}
		else {
			return null;
		}
	}

	/**
	 * Format an aggregationKind static as a String.
	 *
	 * @param aggregationKind
	 * @return
	 */
	public static String aggregationKindName(int aggregationKind) {
		String result = null;
		// Unknown kinds return null, while aggregationKindCode maps unknown names to 0 ("None"),
		// so the two are not exact inverses.
		switch(aggregationKind) {
			case 0:
				result = NONE;
				break;
			case 1:
				result = SHARED;
				break;
			case 2:
				result = COMPOSITE;
				break;
		}
		return result;
	}

	/**
	 * Return an aggregation kind static from a name.
	 *
	 * @param aggregationKindName
	 * @return the static
	 */
	public static int aggregationKindCode(String aggregationKindName) {
		int result = 0;
		if (NONE.equals(aggregationKindName)) {
			result = 0;
		}
		else if (SHARED.equals(aggregationKindName)) {
			result = 1;
		}
		else if (COMPOSITE.equals(aggregationKindName)) {
			result = 2;
		}
		return result;
	}

	/**
	 * Convert a number to First ... Third. For other values, use "n th".
	 *
	 * @param rank
	 * @return a String
	 */
	public static String ordinalName(int rank) {
		String name;
		// Rank is zero-based: 0 gives "First", and 3 gives "3 th".
		switch(rank) {
		case 0:
			name = "First";
			break;
		case 1:
			name = "Second";
			break;
		case 2:
			name = "Third";
			break;
		default:
			name = rank + " th";
			break;
		}
		return name;
	}

	/**
	 * Lane source element (node or connector).
	 *
	 * @param lane a connector
	 * @return DiagramElement
	 */
	public static app.diagram.DiagramElement sourceEndpoint(app.diagram.Connector lane) {
		app.view.DiagramNode node = lane.getSourceNode();
		// A source node takes precedence over a source connector; null is returned when neither is
		// set.
		if (node != null) {
			return node;
		}
		else {
			app.diagram.Connector connector = lane.getSourceConnector();
			if (connector != null) {
				return connector;
			}
		}
		return null;
	}

	/**
	 * Lane target element (node or connector).
	 *
	 * @param lane a connector
	 * @return DiagramElement
	 */
	public static app.diagram.DiagramElement targetEndpoint(app.diagram.Connector lane) {
		app.view.DiagramNode node = lane.getTargetNode();
		if (node != null) {
			return node;
		}
		else {
			app.diagram.Connector connector = lane.getTargetConnector();
			if (connector != null) {
				return connector;
			}
		}
		return null;
	}

	/**
	 * Return the first key which has the equal value in a Map.
	 *
	 * @param map
	 * @param value a value
	 * @return the key associated with the value
	 */
	public static Object findKeyByValue(Map map, Object value) {
		if (value == null) {
			return null;
		}
		else {
			Iterator iterator = map.entrySet().iterator();
			while (iterator.hasNext()) {
				Map.Entry entry = (Map.Entry)iterator.next();
				// The first matching entry in the map's iteration order is returned; a null value
				// always returns null.
				if (value.equals(entry.getValue())) {
					return entry.getKey();
				}
			}
			return null;
		}
	}

}
