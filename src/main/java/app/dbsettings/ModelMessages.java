/*
 * Builds "Invalid ... model" messages for model elements by filling ${key} markers in fixed
 * templates. Each xxxMessage method names its keys, describeElement renders each element as text,
 * and formatMessage or replacePlaceholder substitutes the keys. Substitution uses
 * String.replaceAll, so the key is regex-quoted by quoteLiteral and the inserted text is escaped
 * by escapeReplacement, keeping both literal.
 */
package app.dbsettings;

import app.i18n.LanguageManager;
import app.project.IconProvider;
import v.model.Association2;
import app.model.ModelElement3;
import app.model.ModelRelationship;

public class ModelMessages {

	/**
	 * A marker is filled only when a caller passes its exact key; any marker not named stays in
	 * the output as ${...}.
	 */
	public static final String INVALID_TABLE = "Invalid table model \"${tableName}\"";
	public static final String INVALID_VIEW = "Invalid view model \"${viewName}\"";
	public static final String INVALID_COLUMN = "Invalid column model \"${columnName}\" in \"${tableName}\"";
	public static final String INVALID_RELATIONSHIP = "Invalid relationship model \"${relationshipName}\" (${fromName} => ${toName})";
	/**
	 * These four templates each take a single ${...} marker for the element name.
	 */
	public static final String INVALID_PROCEDURE = "Invalid procedure model \"${procedureName}\"";
	public static final String INVALID_RESULT_SET = "Invalid procedure result set model \"${resultSetName}\"";
	public static final String INVALID_TRIGGER = "Invalid trigger model \"${triggerName}\"";
	public static final String INVALID_SEQUENCE = "Invalid sequence model \"${sequenceName}\"";
	public static final String INVALID_CLASS = "Invalid class model \"${className}\"";
	public static final String INVALID_OPERATION = "Invalid operation model \"${operationName}\" in \"${className}\"";
	public static final String INVALID_ATTRIBUTE = "Invalid attribute model \"${attributeName}\" in \"${className}\"";
	public static final String INVALID_ASSOCIATION = "Invalid association model \"${associationName}\" (${fromName} => ${toName})";
	

	/**
	 * For a table named Orders the result is: Invalid table model "Orders".
	 */
	public static String tableMessage(ModelElement3 table) {
		return replacePlaceholder( INVALID_TABLE, "tableName", describeElement( table ) );
	}

	public static String viewMessage(ModelElement3 view) {
		return replacePlaceholder( INVALID_VIEW, "viewName", describeElement( view ) );
	}
	
	public static String procedureMessage(ModelElement3 me) {
		return replacePlaceholder( INVALID_PROCEDURE, "procedureName", describeElement( me ) );
	}

	public static String triggerMessage(ModelElement3 me) {
		return replacePlaceholder( INVALID_TRIGGER, "triggerName", describeElement( me ) );
	}
	
	public static String sequenceMessage(ModelElement3 me) {
		return replacePlaceholder( INVALID_SEQUENCE, "sequenceName", describeElement( me ) );
	}	
	
	public static String resultSetMessage(ModelElement3 me) {
		return replacePlaceholder( INVALID_RESULT_SET, "resultSetName", describeElement( me ) );
	}	
	
	/**
	 * Keys and values are paired by index, so their order may differ from the template's marker
	 * order.
	 */
	public static String columnMessage(ModelElement3 column, ModelElement3 table) {
		return formatMessage(INVALID_COLUMN, 
			new String[] {"tableName", "columnName"},
			new String[] {describeElement(table), describeElement(column)});
	}

	public static String relationshipMessage(ModelElement3 relationship, ModelElement3 from, ModelElement3 to) {
		return formatMessage(INVALID_RELATIONSHIP, 
			new String[] {"relationshipName", "fromName", "toName"},
			new String[] {describeElement(relationship), describeElement(from), describeElement(to)});
	}

	/**
	 * The two ends come from the association itself, so only one element is passed in.
	 */
	public static String associationMessage(Association2 assoc) {
		return formatMessage(INVALID_ASSOCIATION, 
			new String[] {"associationName", "fromName", "toName"},
			new String[] {describeElement(assoc), describeElement(assoc.getFromModelElement()), describeElement(assoc.getToModelElement())});
	}

	public static String classMessage(ModelElement3 clazz) {
		return replacePlaceholder( INVALID_CLASS, "className", describeElement( clazz ) );
	}

	public static String operationMessage(ModelElement3 operation, ModelElement3 clazz) {
		return formatMessage(INVALID_OPERATION, 
			new String[] {"operationName", "className"},
			new String[] {describeElement(operation), describeElement(clazz)});
	}	
	
	public static String attributeMessage(ModelElement3 attribute, ModelElement3 clazz) {
		return formatMessage(INVALID_ATTRIBUTE, 
			new String[] {"attributeName", "className"},
			new String[] {describeElement(attribute), describeElement(clazz)});
	}

	/**
	 * The elements array needs at least as many entries as placeholders. Each pass works on the
	 * previous pass's output, so text inserted by an earlier key is searched again by later keys.
	 */
	public static String formatMessage(String message, String[] placeholders, String[] elements) {
		
		String result = message;
		for(int i = 0; i < placeholders.length; i++) {
			result = replacePlaceholder( result, placeholders[i], elements[i] );
		}
		return result;
	}
	
	/**
	 * Builds the regex \$\{ + quoted key + \} and replaces every occurrence. If anything throws,
	 * for example on a null text, the trace is printed and the input string is returned unchanged.
	 * Example: ("a ${x} b ${x}", "x", "$1") gives "a $1 b $1".
	 */
	public static String replacePlaceholder(String string, String placeholder, String text) {
		
		try {
			return string.replaceAll("\\$\\{" + quoteLiteral(placeholder) + "\\}", escapeReplacement(text));
		} catch (Throwable t) {
			t.printStackTrace();
		}
		return string;
	}

	/**
	 * A null element gives "Unknown", and a null name gives "Unnamed " plus the translated type
	 * label. For a relationship, the ends are appended recursively: relationship fk from A to B
	 * gives "fk(A => B)".
	 */
	public static String describeElement(ModelElement3 modelElement) {
		
		if (modelElement == null)
			return "Unknown";
		
		StringBuffer sb = new StringBuffer( modelElement.getName() == null ? "Unnamed " + toDisplayName( modelElement.getModelType() ) : modelElement.getName() );
		
		if( modelElement instanceof ModelRelationship) {
			
			ModelRelationship relationship = (ModelRelationship) modelElement;
			sb.append("(");
			sb.append( describeElement( relationship.getFromModelElement() ) );
			sb.append(" => ");
			sb.append( describeElement( relationship.getToModelElement() ) );
			sb.append(")");
		}
		
		return sb.toString();
	}
	
	/**
	 * A null name contributes an empty string rather than "Unnamed". For a relationship, the from
	 * end follows the name directly with nothing inserted, then " and ", then the to end.
	 */
	public static String describeRelation(ModelElement3 modelElement) {
		
		if (modelElement == null)
			return "Unknown";
		
		StringBuffer sb = new StringBuffer( modelElement.getName() == null ? "" : modelElement.getName() );
		
		if( modelElement instanceof ModelRelationship) {
			
			ModelRelationship relationship = (ModelRelationship) modelElement;
			sb.append( describeElement( relationship.getFromModelElement() ) );
			sb.append(" and ");
			sb.append( describeElement( relationship.getToModelElement() ) );
		}
		
		return sb.toString();
	}	
	
	/**
	 * Return language dependent display name for group or element type.
	 * @param key
	 * @return translated name
	 */
	public static String toDisplayName(String key) {		
		// Looks up the type's label first and then translates it into the current language.
		return LanguageManager.getInstance().translate( IconProvider.getInstance().getTypeLabel(key) );
	}	

	/**
	 * Quotes the string so that it is matched literally inside a regular expression.
	 */
	public static String quoteLiteral(String s) {
		
		// Without \E in the input, a single \Q...\E wrapper is enough. An embedded \E would end
		// the quoting early, so each one is emitted outside the quote as an escaped backslash plus
		// E. Example: a\Eb becomes \Qa\E\\E\Qb\E.
		int slashEIndex = s.indexOf("\\E");
		if (slashEIndex == -1)
			return "\\Q" + s + "\\E";
		StringBuilder sb = new StringBuilder(s.length() * 2);
		sb.append("\\Q");
		int current = 0;
		while ((slashEIndex = s.indexOf("\\E", current)) != -1) {
			sb.append(s.substring(current, slashEIndex));
			current = slashEIndex + 2;
			sb.append("\\E\\\\E\\Q");
		}
		sb.append(s.substring(current, s.length()));
		sb.append("\\E");
		return sb.toString();
	}

	/**
	 * Escapes backslashes and dollar signs for use as a regex replacement.
	 */
	public static String escapeReplacement(String s) {
		
		// Returns the same string when there is nothing to escape. Otherwise it doubles each
		// backslash and prefixes each $ with a backslash, so C:\d $x becomes C:\\d \$x.
		if (s.indexOf('\\') == -1 && s.indexOf('$') == -1)
			return s;
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c == '\\') {
				sb.append('\\');
				sb.append('\\');
			} else if (c == '$') {
				sb.append('\\');
				sb.append('$');
			} else {
				sb.append(c);
			}
		}
		return sb.toString();
	}	
}
