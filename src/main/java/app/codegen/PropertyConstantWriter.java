/*
 * Writes one public static final String constant for a property into the writer carried by the
 * placeholder. The constant is named PROP_ plus the upper-cased snake-case name, and its value is
 * escaped for a Java string literal.
 */
package app.codegen;

import app.dbsettings.ExtendedOptions;
import app.dbsettings.GeneratorSettings;
import app.model.Item;
import app.model.Link2;
import v.orm.ChainedGenerator;
import v.orm.OrmAdapter;
import v.orm.Placeholder;

/**
 * Generiert je Eigenschaft eine String-Konstante PROP_... mit ihrem Wert.
 */
public class PropertyConstantWriter extends ChainedGenerator {

	public static final String PREFIX = "PROP_";

	@Override
	public void generate(GeneratorSettings context, Item item, OrmAdapter tableAdapter, Placeholder placeHolder, ExtendedOptions options){
		// The placeholder must be a GeneratorContext, and the item must be a Link2.
		SourceWriter w = ((GeneratorContext)placeHolder).writer;
		Link2 defElem = ((Link2)item);
		w.write("public static final String ", true);
		w.writeInline(toConstantName(defElem.getName()));
		w.writeInline(" = \"");
		// The value is written between the quotes, escaped for a Java string literal.
		w.writeInline(escapeJavaString(defElem.getValue()));
		w.writeLineRaw("\";");
	}

	private static String escapeJavaString(String s){
		// A null value is returned unchanged; quotes, backslashes, newlines and carriage returns
		// become escape sequences.
		if(s == null) return s;
		StringBuilder b = new StringBuilder(s.length() + 8);
		for(int i=0; i<s.length(); i++){
			char c = s.charAt(i);
			switch(c){
				case '"': b.append("\\\""); break;
				case '\\': b.append("\\\\"); break;
				case '\n': b.append("\\n"); break;
				case '\r': b.append("\\r"); break;
				default: b.append(c);
			}
		}
		return b.toString();
	}


	public static String toConstantName(String pName){
		return (PREFIX + toSnakeCase(pName)).toUpperCase();
    }

	/**
	 * An underscore goes only before an uppercase letter that follows a non-uppercase character.
	 * Because lastUpper starts as true, a leading capital gets no underscore. For example
	 * "firstName" gives "first_Name", so PROP_FIRST_NAME, and "URLPath" gives PROP_URLPATH.
	 */
	public static String toSnakeCase(String pName){
        boolean lastUpper = true;
        StringBuffer buf = new StringBuffer(pName.length()+5);
        int len = pName.length();
        for(int i=0; i<len; i++){
            char currentChar = pName.charAt(i);
            boolean upper = Character.isUpperCase(currentChar);
            if(upper && !lastUpper){
                buf.append('_');
            }
            buf.append(currentChar);
            lastUpper = upper;
        }
        return buf.toString();
    }

}
