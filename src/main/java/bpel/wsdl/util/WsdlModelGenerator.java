/*
 * Generates Java source text for model type names: String constants per type group, a list of all
 * types, per-type child order and display order arrays, and maps over those arrays, all printed to
 * a stream. It also rewrites and writes per-type definition source files under
 * <dir>/vpmodel/definition. Each group is passed as a prefix plus a name array at the same index,
 * and toConstantName turns every name into the MODEL_TYPE_ identifier that the printed pieces
 * refer to. The pieces therefore fit together only when produced from the same prefixes and name
 * arrays. The child order writers read allowContainModelTypes from the definition files, so they
 * reflect any reordering done by generateDefinitions. main runs only the constant writer.
 */
package bpel.wsdl.util;

import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.util.ArrayList;

public class WsdlModelGenerator extends WsdlModelUtils
{
	private static final String DEFINITION_SOURCE_DIR = "/home/builder/workspace/model/definition_src";
	private static final String WSDL_PREFIX = "WSDL";
	private static final String CONTAINER_NAME = "WSDLContainer";
	private static final String XML_TYPES[] = new String[] {
		"XMLModelElement",
		"XMLModelAttribute",
		"XMLModelText",
		"XMLNamespaceAttribute"
	};
	private static final String XSD_TYPES[] = new String[] {
		"XSDAll",
		"XSDAnnotation",
		"XSDAny",
		"XSDAnyAttribute",
		"XSDAppinfo",
		"XSDAttribute",
		"XSDAttributeGroup",
		"XSDChoice",
		"XSDComplexContent",
		"XSDComplexType",
		"XSDDocumentation",
		"XSDElement",
		"XSDEnumeration",
		"XSDExtension",
		"XSDField",
		"XSDFractionDigits",
		"XSDGroup",
		"XSDImport",
		"XSDInclude",
		"XSDKey",
		"XSDKeyref",
		"XSDLength",
		"XSDList",
		"XSDMaxExclusive",
		"XSDMaxInclusive",
		"XSDMaxLength",
		"XSDMinExclusive",
		"XSDMinInclusive",
		"XSDMinLength",
		"XSDNotation",
		"XSDPattern",
		"XSDRedefine",
		"XSDRestriction",
		"XSDSchema",
		"XSDSelector",
		"XSDSequence",
		"XSDSimpleContent",
		"XSDSimpleType",
		"XSDTotalDigits",
		"XSDUnion",
		"XSDUnique",
		"XSDWhiteSpace"
	};
	private static final String WSDL_TYPES[] = new String[] {
		"WSDLBinding",
		"WSDLBindingOperation",
		"WSDLBindingOperationFault",
		"WSDLBindingOperationInput",
		"WSDLBindingOperationOutput",
		"WSDLDefinitions",
		"WSDLDocumentation",
		"WSDLFault",
		"WSDLImport",
		"WSDLInput",
		"WSDLMessage",
		"WSDLOperation",
		"WSDLOutput",
		"WSDLPart",
		"WSDLPort",
		"WSDLPortType",
		"WSDLService",
		"WSDLTypes"
	};
	private static final String BPWS_TYPES[] = new String[] {
		"BPWSPartnerLinkType",
		"BPWSProperty",
		"BPWSPropertyAlias",
		"BPWSQuery",
		"BPWSRole"
	};
	private static final String TYPE_PREFIXES[] = new String[] {
		"XML",
		"XSD",
		"WSDL",
		"BPWS"
	};
	/**
	 * Parallel to TYPE_PREFIXES: ALL_TYPES[i] holds the names of the group whose prefix is
	 * TYPE_PREFIXES[i], and the writers pair them by index.
	 */
	private static final String ALL_TYPES[][] = new String[][] {
		XML_TYPES,
		XSD_TYPES,
		WSDL_TYPES,
		BPWS_TYPES
	};
	private static final String ALWAYS_ALLOWED_TYPES[] = new String[] {
		"XMLModelElement",
		"XMLModelAttribute",
		"XMLModelText",
		"XMLNamespaceAttribute",
		"ValueSpecification"
	};
	private static final String ROOT_TYPES[] = new String[] {
		"WSDLDefinitions"
	};

	public static void main(String args[]) throws Throwable
	{
		WsdlModelGenerator generator = new WsdlModelGenerator();
		// Output goes to standard error; nothing is written to disk.
		generator.writeContainer(System.err, WSDL_PREFIX, CONTAINER_NAME, TYPE_PREFIXES, ALL_TYPES);
	}

	private WsdlModelGenerator()
	{
		// Do nothing..
		return;
	}

	/**
	 * allChildren needs at least allTypes.length rows. With the constants above the first line
	 * declares MODEL_TYPE_WSDL_CONTAINER with the value WSDLContainer.
	 */
	void writeContainer(PrintStream stream, String prefix, String type, String allTypes[], String allChildren[][])
	{
		stream.println("// Container");
		stream.print("public static final String ");
		stream.print(modelTypeConstant(prefix, type));
		stream.println(" = \"" + type + "\";");
		stream.println();
		for( int i = 0; i < allTypes.length; i++ ) {
			if( i > 0 ) {
				stream.println();
			}
			writeTypeConstants(stream, allTypes[i], allChildren[i]);
		}
		return;
	}

	private void writeTypeConstants(PrintStream stream, String type, String children[])
	{
		stream.println("// " + type);
		for( int i = 0; i < children.length; i++ ) {
			stream.print("public static final String ");
			stream.print(modelTypeConstant(type, children[i]));
			stream.println(" = \"" + children[i] + "\";");
		}
		return;
	}

	private String modelTypeConstant(String type, String name)
	{
		return toConstantName(new String[] { type }, name);
	}

	/**
	 * Builds MODEL_TYPE_, then the longest prefix the name starts with, kept as is, then the rest
	 * split before each uppercase letter with each piece uppercased. Example: XSDComplexType with
	 * prefix XSD gives MODEL_TYPE_XSD, then _COMPLEX at the T, then _TYPE, so
	 * MODEL_TYPE_XSD_COMPLEX_TYPE. With no matching prefix the underscore after MODEL_TYPE is left
	 * out, because the leading uppercase letter adds one: ValueSpecification becomes
	 * MODEL_TYPE_VALUE_SPECIFICATION.
	 */
	private String toConstantName(String prefixes[], String name)
	{
		String preprefix = null;
		for( int i = 0; i < prefixes.length; i++ ) {
			if( name.startsWith(prefixes[i]) ) {
				if( preprefix == null ) {
					preprefix = prefixes[i];
				} else if( prefixes[i].length() > preprefix.length() ) {
					preprefix = prefixes[i];
				}
			}
		}
		String prefix = "MODEL_TYPE";
		if( preprefix == null ) {
			preprefix = "";
		} else {
			prefix += "_";
		}
		String constName = prefix;
		int startIndex = preprefix.length();
		constName += name.substring(0, startIndex);
		for( int i = startIndex; i < name.length(); i++ ) {
			if( Character.isUpperCase(name.charAt(i)) ) {
				// Equal only at the first letter after the kept prefix, where there is no piece to
				// flush yet. Consecutive capitals each start a piece, so IDKey after the prefix
				// gives _I_D_KEY.
				if( startIndex != i ) {
					String nameSnippet = name.substring(startIndex, i);
					constName += nameSnippet.toUpperCase();
					startIndex = i;
				}
				constName += "_";
			}
		}
		constName += name.substring(startIndex).toUpperCase();
		return constName;
	}

	void generateDefinitions(String definitionDirPath, String prefixes[], String alwaysAllowedTypes[], String allTypes[], String allChildren[][]) throws IOException
	{
		for( int i = 0; i < allTypes.length; i++ ) {
			writeDefinitionFiles(definitionDirPath, prefixes, alwaysAllowedTypes, allTypes[i], allChildren[i]);
		}
		return;
	}

	/**
	 * Each name maps to <definitionDirPath>/vpmodel/definition/<name>.java, which is read,
	 * rewritten and written back in place; a null rewrite leaves the file alone.
	 */
	private void writeDefinitionFiles(String definitionDirPath, String prefixes[], String alwaysAllowedTypes[], String type, String names[]) throws IOException
	{
		File baseDir = new File(definitionDirPath);
		File baseVpModelDir = new File(baseDir, "vpmodel");
		File definitionDir = new File(baseVpModelDir, "definition");
		for( int i = 0; i < names.length; i++ ) {
			File definitionFile = new File(definitionDir, names[i] + ".java");
			String newLines = readFileText(definitionFile);
			newLines = rewriteAnnotation(newLines, type, names[i], prefixes, alwaysAllowedTypes);
			if( newLines == null ) {
				continue;
			}
			writeFileText(definitionFile, newLines);
		}
		return;
	}

	private String rewriteAnnotation(String contents, String type, String className, String prefixes[], String alwaysAllowedTypes[])
	{
		String ATTR_ADD_TO_REPOSITORY = "addToRepository";
		String ATTR_ALLOW_DUPLICATE_NAME = "allowDuplicateName";
		String ATTR_NAME_OPTIONAL = "nameOptional";
		String ATTR_DEFAULT_NAME = "defaultName";

		String tag = "@AModelElement(";
		int beginIndex = contents.indexOf(tag);
		int endIndex = contents.indexOf(")", beginIndex);

		String annotation = contents.substring(beginIndex, endIndex + 1);
		// Remove cr/lf/tabs..
		annotation = annotation.replaceAll("\r", " ");
		annotation = annotation.replaceAll("\n", " ");
		annotation = annotation.replaceAll("\t", " ");
		while( annotation.indexOf("  ") >= 0 ) {
			annotation = annotation.replaceAll("  ", " ");
		}
		// True only when the class name equals a group prefix exactly; such a class gets a default
		// name made by removing the first match of type, read as a regular expression, from its
		// name.
		boolean isPrefixType = false;
		for( int i = 0; !isPrefixType && i < prefixes.length; i++ ) {
			isPrefixType |= isSameString(className, prefixes[i]);
		}
		// A missing attribute is inserted right after the opening parenthesis, so attributes added
		// here end up in reverse call order.
		annotation = setAnnotationAttribute(annotation, ATTR_NAME_OPTIONAL, "true");
		annotation = setAnnotationAttribute(annotation, ATTR_ALLOW_DUPLICATE_NAME, "AllowDuplicateNameType.ALLOW");
		if( !isPrefixType ) {
			annotation = setAnnotationAttribute(annotation, ATTR_DEFAULT_NAME, "\"\"");
		} else {
			String defaultName = className.replaceFirst(type, "");
			annotation = setAnnotationAttribute(annotation, ATTR_DEFAULT_NAME, "\"" + defaultName + "\"");
		}
		annotation = setAnnotationAttribute(annotation, ATTR_ADD_TO_REPOSITORY, "AddToRepositoryType.NOT_ALLOW");

		String newType = contents.substring(0, beginIndex) + annotation + contents.substring(endIndex + 1);
		int childRange[] = findAllowedTypesRange(newType);
		if( childRange != null ) {
			int beginChildIndex = childRange[0];
			int endChildIndex = childRange[1];
			ArrayList allowedChildren = parseAllowedTypes(newType, childRange);
			// Removing and then inserting at indexes 0 to n-1 puts the always-allowed types first
			// in the given order without duplicating them, adding them even when the file did not
			// list them. Example: { WSDLPart, XMLModelText } with always-allowed XMLModelElement,
			// XMLModelText becomes XMLModelElement, XMLModelText, WSDLPart.
			for( int i = 0; i < alwaysAllowedTypes.length; i++ ) {
				allowedChildren.remove(alwaysAllowedTypes[i]);
			}
			for( int i = 0; i < alwaysAllowedTypes.length; i++ ) {
				allowedChildren.add(i, alwaysAllowedTypes[i]);
			}
			String names[] = new String[allowedChildren.size()];
			allowedChildren.toArray(names);
			String replacementChunk = "";
			for( int i = 0; i < names.length; i++ ) {
				if( i > 0 ) {
					replacementChunk += ", ";
				}
				replacementChunk += names[i] + ".class";
			}
			if( replacementChunk.length() > 0 ) {
				replacementChunk = " " + replacementChunk + " ";
			}
			newType = newType.substring(0, beginChildIndex) + replacementChunk + newType.substring(endChildIndex);
		}
		// The pattern holds no regex metacharacters, so only its first literal occurrence changes.
		newType = newType.replaceFirst("public class", "public abstract class");
		return newType;
	}

	private String setAnnotationAttribute(String annotation, String tag, String value)
	{
		String newAnnotation;
		int tagIndex = annotation.indexOf(tag);
		if( tagIndex < 0 ) {
			String prefix = "@AModelElement(";
			int stopIndex = -1;
			for( int i = prefix.length(); stopIndex == -1 && i < annotation.length(); i++ ) {
				String c = String.valueOf(annotation.charAt(i));
				if( isSameString(c, " ") ) {
					stopIndex = i;
				} else if( isSameString(c, ")") ) {
					stopIndex = i;
				}
			}
			if( stopIndex == -1 ) {
				newAnnotation = annotation.substring(0, prefix.length()) + tag + " = " + value + annotation.substring(prefix.length());
			} else {
				newAnnotation = annotation.substring(0, prefix.length()) + tag + " = " + value + ", " + annotation.substring(prefix.length());
			}
		} else {
			int valueBegin = annotation.indexOf("=", tagIndex) + 1;
			int valueEnd = -1;
			for( int i = valueBegin; valueEnd == -1 && i < annotation.length(); i++ ) {
				String c = String.valueOf(annotation.charAt(i));
				if( isSameString(c, ",") ) {
					valueEnd = i;
				} else if( isSameString(c, ")") ) {
					valueEnd = i;
				}
			}
			newAnnotation = annotation.substring(0, valueBegin) + " " + value + annotation.substring(valueEnd);
		}
		return newAnnotation;
	}

	/**
	 * Spans from after the brace to the next }, or null when either is missing; the tag must match
	 * with single spaces, as collapsed or generated annotations have.
	 */
	private int[] findAllowedTypesRange(String annotation)
	{
		String CHILDREN_TAG = "allowContainModelTypes = {";
		int childsIndex = annotation.indexOf(CHILDREN_TAG);
		int beginChildIndex;
		int endChildIndex;
		if( childsIndex >= 0 ) {
			beginChildIndex = childsIndex + CHILDREN_TAG.length();
			endChildIndex = annotation.indexOf("}", beginChildIndex);
			if( endChildIndex >= 0 ) {
				return new int[] { beginChildIndex, endChildIndex };
			}
		}
		return null;
	}

	private ArrayList parseAllowedTypes(String type, int range[])
	{
		// An empty range splits into one empty string, which is skipped so the list stays empty.
		String rangeString = type.substring(range[0], range[1]);
		ArrayList allowedChildren = new ArrayList();
		String names[] = rangeString.split(",");
		for( int i = 0; i < names.length; i++ ) {
			String name = names[i].trim().replace(".class", "");
			if( name.length() > 0 ) {
				allowedChildren.add(name);
			}
		}
		return allowedChildren;
	}

	/**
	 * The container may hold ValueSpecification followed by every referenced type, group by group
	 * in array order; the declared class is named by CONTAINER_NAME.
	 */
	void writeContainerFile(String definitionDirPath, String type, String referencedTypes[][]) throws IOException
	{
		File baseDir = new File(definitionDirPath);
		File baseVpModelDir = new File(baseDir, "vpmodel");
		File definitionDir = new File(baseVpModelDir, "definition");
		File definitionFile = new File(definitionDir, type + ".java");

		String contents = "";
		contents += "package vpmodel.definition;\n";
		contents += "\n";
		contents += "import vpmodel.annotation.*;\n";
		contents += "\n";
		contents += "@AModelElement(";
		contents += "addToRepository = AddToRepositoryType.ALLOW, ";
		contents += "allowChildren = true, ";
		contents += "nameOptional = true, ";
		contents += "allowDuplicateName = AllowDuplicateNameType.ALLOW, ";
		contents += "allowContainModelTypes = { ";
		contents += "ValueSpecification.class";
		for( int i = 0; i < referencedTypes.length; i++ ) {
			for( int j = 0; j < referencedTypes[i].length; j++ ) {
				contents += ", " + referencedTypes[i][j] + ".class";
			}
		}
		contents += " }";
		contents += ")\n";
		contents += "public class " + CONTAINER_NAME + " {\n";
		contents += "}\n";
		writeFileText(definitionFile, contents);
		return;
	}

	/**
	 * referencedTypes needs at least prefixes.length rows. Names use all prefixes, so each matches
	 * the constant writeContainer printed when its longest matching prefix is its own group's.
	 */
	void writeModelTypes(PrintStream stream, String[] prefixes, String[][] referencedTypes)
	{
		stream.print("public static final String[] MODEL_TYPES = new String[] {");
		for( int i = 0; i < prefixes.length; i++ ) {
			for( int j = 0; j < referencedTypes[i].length; j++ ) {
				if( (i == 0) && (j == 0) ) {
					stream.print(" ");
				} else {
					stream.print(", ");
				}
				String constantName = toConstantName(prefixes, referencedTypes[i][j]);
				stream.print(constantName);
			}
		}
		stream.print(" ");
		stream.println("};");
		return;
	}

	/**
	 * Each type's array lists its definition file's allowed child types in file order; a file with
	 * no allowed-types range gives an empty array.
	 */
	void writeChildOrders(PrintStream stream, String definitionDirPath, String allTypes[], String allChildren[][]) throws IOException
	{
		File baseDir = new File(definitionDirPath);
		File baseVpModelDir = new File(baseDir, "vpmodel");
		File definitionDir = new File(baseVpModelDir, "definition");
		for( int i = 0; i < allTypes.length; i++ ) {
			if( i > 0 ) {
				stream.println();
			}
			writeChildOrder(stream, definitionDir, allTypes, allTypes[i], allChildren[i]);
		}
		return;
	}

	private void writeChildOrder(PrintStream stream, File definitionDir, String allTypes[], String type, String names[]) throws IOException
	{
		stream.println("// " + type + " - Child Order");
		for( int i = 0; i < names.length; i++ ) {
			stream.print("public static final String[] ");
			stream.print(modelTypeConstant(type, names[i]));
			stream.print("_CHILD_ORDER = new String[] {");
			File definitionFile = new File(definitionDir, names[i] + ".java");
			String contents = readFileText(definitionFile);
			int range[] = findAllowedTypesRange(contents);
			if( range != null ) {
				ArrayList childList = parseAllowedTypes(contents, range);
				String childorder[] = new String[childList.size()];
				childList.toArray(childorder);
				for( int j = 0; j < childorder.length; j++ ) {
					if( j == 0 ) {
						stream.print(" ");
					} else {
						stream.print(", ");
					}
					// All group prefixes are used here, so a child from another group gets the
					// same constant name as in that group's own output.
					stream.print(toConstantName(allTypes, childorder[j]));
				}
				if( childorder.length > 0 ) {
					stream.print(" ");
				}
			}
			stream.println("};");
		}
		return;
	}

	void writeChildDisplayOrders(PrintStream stream, String definitionDirPath, String alwaysLast[], String allTypes[], String allChildren[][]) throws IOException
	{
		File baseDir = new File(definitionDirPath);
		File baseVpModelDir = new File(baseDir, "vpmodel");
		File definitionDir = new File(baseVpModelDir, "definition");
		for( int i = 0; i < allTypes.length; i++ ) {
			if( i > 0 ) {
				stream.println();
			}
			writeChildDisplayOrder(stream, definitionDir, alwaysLast, allTypes, allTypes[i], allChildren[i]);
		}
		return;
	}

	/**
	 * Like writeChildOrder, but each alwaysLast type is moved to the end in the given order, and
	 * appended even when the file did not list it; this happens only when the file has a range.
	 */
	private void writeChildDisplayOrder(PrintStream stream, File definitionDir, String alwaysLast[], String allTypes[], String type, String names[]) throws IOException
	{
		stream.println("// " + type + " - Child Display Order");
		for( int i = 0; i < names.length; i++ ) {
			stream.print("public static final String[] ");
			stream.print(modelTypeConstant(type, names[i]));
			stream.print("_CHILD_DISPLAY_ORDER = new String[] {");
			File definitionFile = new File(definitionDir, names[i] + ".java");
			String contents = readFileText(definitionFile);
			int range[] = findAllowedTypesRange(contents);
			if( range != null ) {
				ArrayList childList = parseAllowedTypes(contents, range);
				for( int j = 0; j < alwaysLast.length; j++ ) {
					childList.remove(alwaysLast[j]);
				}
				for( int j = 0; j < alwaysLast.length; j++ ) {
					childList.add(alwaysLast[j]);
				}
				String childorder[] = new String[childList.size()];
				childList.toArray(childorder);
				for( int j = 0; j < childorder.length; j++ ) {
					if( j == 0 ) {
						stream.print(" ");
					} else {
						stream.print(", ");
					}
					stream.print(toConstantName(allTypes, childorder[j]));
				}
				if( childorder.length > 0 ) {
					stream.print(" ");
				}
			}
			stream.println("};");
		}
		return;
	}

	/**
	 * The printed map pairs each type constant with its _CHILD_ORDER array, so it needs the names
	 * written by writeChildOrders in the same generated class.
	 */
	void writeChildOrderMap(PrintStream stream, String[] prefixes, String[][] referencedTypes)
	{
		stream.println("private static final Map CHILD_ORDER = new HashMap();");
		stream.print("static {");
		for( int i = 0; i < prefixes.length; i++ ) {
			for( int j = 0; j < referencedTypes[i].length; j++ ) {
				String constantName = toConstantName(prefixes, referencedTypes[i][j]);
				stream.print("CHILD_ORDER.put(");
				stream.print(constantName + ", " + constantName + "_CHILD_ORDER");
				stream.println(");");
			}
		}
		stream.println("};");
		return;
	}

	/**
	 * Same scheme for the _CHILD_DISPLAY_ORDER arrays from writeChildDisplayOrders.
	 */
	void writeChildDisplayOrderMap(PrintStream stream, String[] prefixes, String[][] referencedTypes)
	{
		stream.println("private static final Map CHILD_DISPLAY_ORDER = new HashMap();");
		stream.print("static {");
		for( int i = 0; i < prefixes.length; i++ ) {
			for( int j = 0; j < referencedTypes[i].length; j++ ) {
				String constantName = toConstantName(prefixes, referencedTypes[i][j]);
				stream.print("CHILD_DISPLAY_ORDER.put(");
				stream.print(constantName + ", " + constantName + "_CHILD_DISPLAY_ORDER");
				stream.println(");");
			}
		}
		stream.println("};");
		return;
	}
}
