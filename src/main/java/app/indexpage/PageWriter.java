package app.indexpage;

import java.util.HashSet;

import app.model.Item;
import app.model.Module2;
import app.model.RelationDef;
import v.orm.CodeWriter;
import v.orm.NameTranslator;

/**
 * JSP page CodeWriter class.
 * 
 */
public class PageWriter extends CodeWriter {
	private NameTranslator formatter = new PassThroughNameFilter();

	public PageWriter(StringBuffer out, int defaultTabSize, 
		boolean useTabs, int indentWidth) {
		super(out, defaultTabSize, useTabs, indentWidth);
	}
	
	/**
	* Emits a comment in the format of the underlying language.
	* 
	*/
	@Override
	public void emitComment(String text) {
		writeInline("<!-- ");
		writeInline(text);
		writeInline("-->");
		writeNewLine();
	}

	@Override
	public NameTranslator getNameTranslator() {
		return formatter;
	}
	
	// Utility functions
	//
	public static String actionName(Module2 entity) {
		return findActionName(entity, 1);
	}
	
	// Finds an "action" parameter name not clashing with any property
	// of the entity or its parents.
	private static String findActionName(Module2 entity, int postfix) {
		HashSet properties = new HashSet();
		Item[] items = entity.toArray();
		for (int i = 0; i < items.length; i++) {
			if (items[i] instanceof RelationDef) {
				properties.add(((RelationDef)items[i]).getElement().properties());
			}
		}
		while (true) {
			if (postfix == 1) {
				if (! properties.contains("action")) break;
			}
			else {
				if (! properties.contains("action" + postfix)) break;
			}
			postfix++;
		}
		if (entity.getParent2() != null) {
			return findActionName(entity.getParent2(), postfix);
		}
		else {
			return postfix == 1 ? "action" : "action" + postfix;
		}
	}	
}
