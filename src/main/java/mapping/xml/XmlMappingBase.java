/*
 * Base class for the XML mapping writers. It supplies default write hooks that return null, the
 * shared cascade computation, a single-cardinality test, and character escaping for XML text.
 */
package mapping.xml;

import app.model.Container3;
import app.model.DocElement;
import app.model.Module2;
import app.model.TableSpec;

public abstract class XmlMappingBase {
	/** The mapping element of an attribute of superClass, or null where this writer writes none. */
	public String writeMapping(Module2 superClass, DocElement docElement, int flags) {
		return null;
	}

	/** The mapping element of an association of superClass, or null where this writer writes none. */
	public String writeAssociation(Module2 superClass, DocElement docElement, int flags) {
		return null;
	}

	/** The mapping element of a formula attribute of superClass, or null where this writer writes none. */
	public String writeFormulaAttribute(Module2 superClass, DocElement docElement, int flags) {
		return null;
	}

	/**
	 * An explicit cascade wins: getCascade for a DocElement, getSource for a TableSpec. Otherwise
	 * a "Composited" kind returns all-delete-orphan under the .NET style or when the other end is
	 * not single; with a single other end it adds ",delete". Java style adds ",lock". For example,
	 * Java style, Composited, other end "1" gives "save-update,lock,delete", while non-Java style
	 * and not composited gives "save-update".
	 */
	public static String cascadeStyle(Container3 node, MappingDialect dialect) {
		if (node instanceof DocElement) {
			final String cascade = ((DocElement) node).getCascade();

			if (null != cascade) {
				return cascade;
			}
		} else if (node instanceof TableSpec) {
			final String cascade = ((TableSpec) node).getSource();

			if (null != cascade) {
				return cascade;
			}
		}

		boolean composited = false;

		if (node instanceof TableSpec) {
			TableSpec spec = (TableSpec) node;
			if (spec.getKind().equals("Composited")) {
				if (dialect.isDotNetStyle() || !isSingleCardinality(spec.getOtherMultiplicity())) {
					return "all-delete-orphan";
				} else {
					composited = true;
				}
			}
		} else if (node instanceof DocElement) {
			DocElement pair = (DocElement) node;
			if (pair.getKind().equals("Composited")) {
				if (dialect.isDotNetStyle() || !isSingleCardinality(pair.getOtherMultiplicity())) {
					return "all-delete-orphan";
				} else {
					composited = true;
				}
			}
		}

		if (dialect.isJavaStyle()) {
			return "save-update,lock" + (composited ? ",delete" : "");
		} else {
			return "save-update" + (composited ? ",delete" : "");
		}
	}

	/**
	 * Only "1", "0..1" and "Unspecified" count as single; null or any other value gives false.
	 */
	protected static boolean isSingleCardinality(String multiplicity) {
		return ("1".equals(multiplicity) || "0..1".equals(multiplicity) || "Unspecified".equals(multiplicity));
	}

	/**
	 * data must not be null. <, > and & become entities, while newline, tab and carriage return
	 * are kept. Any other character below 32 or above 127 becomes a numeric reference, so é (233)
	 * becomes "&#233;". Unchanged runs are copied in blocks between replacements.
	 */
	protected String escapeXml(String data) {
		char[] characters = null;
		int startIndex = 0;
		int length = data.length();
		StringBuffer result = new StringBuffer();
		int i;
		for (i = 0; i < length; i++) {
			String replacement = null;
			char character = data.charAt(i);
			switch (character) {
			case '<':
				replacement = "&lt;"; //$NON-NLS-1$
				break;
			case '>':
				replacement = "&gt;"; //$NON-NLS-1$
				break;
			case '&':
				replacement = "&amp;"; //$NON-NLS-1$
				break;
			case '\n':
			case '\t':
			case '\r':
				replacement = String.valueOf(character);
				break;
			default:
				if (character < 32 || character > 127) {
					replacement = "&#" + (int) character + ";"; //$NON-NLS-1$ //$NON-NLS-2$
				}
				break;
			}
			if (replacement != null) {
				if (characters == null) {
					characters = data.toCharArray();
				}
				result.append(characters, startIndex, i - startIndex);
				result.append(replacement);
				startIndex = i + 1;
			}
		}
		// When no character was replaced, the same string instance is returned.
		if (startIndex == 0)
			return data;
		// Copies the run after the last replacement, if any remains.
		if (startIndex < length) {
			if (characters == null) {
				characters = data.toCharArray();
			}
			result.append(characters, startIndex, i - startIndex);
		}

		return result.toString();
	}
}
