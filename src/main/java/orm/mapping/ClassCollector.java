package orm.mapping;

import app.ddl2.OrmUtils;
import app.model.Annotation2;
import app.model.AnnotationList;
import app.metamodel.AnnotationProperties;
import app.model.AnnotationProperty;
import app.model.ModelElement3;
import app.model.AnnotationParam;
import app.model.Collector;
import app.model.Section2;

/**
 * Collect annotations with their parameters into a model element
 */

public class ClassCollector {
	/** Create a class collector */
	public ClassCollector() {
	}

	/**
	 * Add a list of annotations to a model element
	 */
	public void collectClasses(AnnotationList detail, Collector element) {
		if (detail != null) {
			// A null list adds nothing; an empty array also adds nothing.
			Annotation2[] icn = detail.getAnnotations();
			for (int i = 0; i < icn.length; i++) {
				Annotation2 icai = icn[i];
				Section2 ninfo = buildClass(icai);
				element.addBlock(ninfo);
			}
		}
	}
	
	/** 
	 * Build a section for an annotation, the annotation parameters are
	 * attached to the section
	 */
	private Section2 buildClass(Annotation2 element) {
		Section2 result = new Section2(element.getName());
		AnnotationProperties items = element.getProperties();
		if (items != null) {
			AnnotationProperty[] params = items.getItems();
			for (int i = 0; i < params.length; i++) {
				AnnotationProperty param = params[i];
				String value;
				ModelElement3 evalue = param.getValueElement();
				if (evalue != null) {
					// A parameter that points at a model element of type Class is emitted as a
					// class literal, e.g. "Foo" in package "a.b" gives a.b.Foo.class; any other
					// element becomes its quoted name.
					if ("Class".equals(evalue.getModelType())) {
						value = OrmUtils.getQualifiedName(evalue) + ".class";
					} else {
						value = "\"" + evalue.getName() + "\"";
					}
				} else {
					// Without a referenced element the raw text is used as written, with no
					// quoting added.
					value = param.getValueText();
				}
				result.addItem(new AnnotationParam(param.getName(), value));
			}
		}
		return result;
	}

	/**
	 * Adds the annotations written as Java lines ("@Name" or "@Name(a=1, b=\"x\")") to the element,
	 * one section each, its parameters as written. Lines that hold no annotation are left out.
	 */
	public void buildAnnotations(String[] lines, Collector element) {
		for (int i = 0; lines != null && i < lines.length; i++) {
			String line = lines[i] == null ? "" : lines[i].trim();
			if (!line.startsWith("@") || line.length() < 2) {
				continue;
			}
			int open = line.indexOf('(');
			Section2 section = new Section2((open < 0 ? line.substring(1) : line.substring(1, open)).trim());
			if (open >= 0) {
				int close = line.lastIndexOf(')');
				String params = line.substring(open + 1, close > open ? close : line.length());
				for (String param : splitParameters(params)) {
					int eq = param.indexOf('=');
					if (eq > 0) {
						section.addItem(new AnnotationParam(param.substring(0, eq).trim(), param.substring(eq + 1).trim()));
					} else if (param.trim().length() > 0) {
						section.addItem(new AnnotationParam("value", param.trim()));
					}
				}
			}
			element.addBlock(section);
		}
	}

	/** The parameters split at the commas that stand outside quotes, braces and parentheses. */
	private static java.util.List<String> splitParameters(String params) {
		java.util.List<String> parts = new java.util.ArrayList<String>();
		int depth = 0;
		boolean quoted = false;
		int start = 0;
		for (int i = 0; i < params.length(); i++) {
			char c = params.charAt(i);
			if (c == '"' && (i == 0 || params.charAt(i - 1) != '\\')) {
				quoted = !quoted;
			} else if (!quoted && (c == '(' || c == '{')) {
				depth++;
			} else if (!quoted && (c == ')' || c == '}')) {
				depth--;
			} else if (!quoted && depth == 0 && c == ',') {
				parts.add(params.substring(start, i));
				start = i + 1;
			}
		}
		parts.add(params.substring(start));
		return parts;
	}
}
