package app.codegen2;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.dbsettings.ExtendedOptions;
import app.dbsettings.GeneratorSettings;
import app.indexpage.PageWriter;
import app.model.DocElement;
import app.model.Item;
import app.model.Module2;
import app.model.RelationDef;
import app.model.Workspace2;
import app.util.Logger;
import v.orm.CodeWriter;
import v.orm.OrmAdapter;

/**
 * Writes the processor bean of a class's JSP form page (the class named
 * "&lt;qualified class name&gt;Processor" that the page uses as its bean): one text property for
 * each field the page shows, the action the page's buttons set, and process(), which searches,
 * inserts, updates or deletes the persistent object through the class's persistence access class.
 */
public class ProcessorGenerator {

	/**
	 * Writes the processor of one class beside its other generated sources.
	 */
	public void generate(Workspace2 project, Item item, ExtendedOptions options,
			GeneratorSettings config, OrmAdapter adapter) {
		Module2 entity = (Module2) item;
		String className = entity.getName() + "Processor";
		String packageName = entity.getPackageName();

		StringBuffer path = new StringBuffer();
		if (packageName != null && packageName.length() > 0) {
			path.append(packageName.replace('.', File.separatorChar));
			path.append(File.separatorChar);
		}
		path.append(className);
		path.append(".java");

		File f = new File(options.getOutputRoot() + File.separator + path.toString());
		if (!f.getParentFile().exists()) {
			f.getParentFile().mkdirs();
		}

		List fields = collectFields(entity);
		String action = PageWriter.actionName(entity);
		String access = accessClass(entity, config, adapter);
		String type = entity.getFullName();

		StringBuffer out = new StringBuffer();
		PageWriter w = new PageWriter(out, 3, true, 1);
		w.writeGeneratedFileHeader();
		w.writeLicenseComment();
		if (packageName != null && packageName.length() > 0) {
			w.writeLineRaw("package " + packageName + ";");
			w.writeNewLine();
		}
		w.writeLineRaw("public class " + className + " {");
		w.incrementIndent();
		w.writeLine("private String " + action + " = \"\";", true);
		for (Iterator it = fields.iterator(); it.hasNext();) {
			w.writeLine("private String " + ((DocElement) it.next()).properties() + " = \"\";", true);
		}
		w.writeNewLine();
		writeProperty(w, action);
		for (Iterator it = fields.iterator(); it.hasNext();) {
			writeProperty(w, ((DocElement) it.next()).properties());
		}

		w.writeLine("public String process() {", true);
		w.incrementIndent();
		w.writeLine("String result = \"Unexpected action\";", true);
		w.writeLine("try {", true);
		w.incrementIndent();
		w.writeLine("if (\"search\".equals(" + action + ")) {", true);
		w.writeLine("\t" + type + " obj = find();", true);
		w.writeLine("\tif (obj != null) {", true);
		w.writeLine("\t\tcopyFrom(obj);", true);
		w.writeLine("\t\tresult = \"Search success\";", true);
		w.writeLine("\t} else {", true);
		w.writeLine("\t\tresult = \"Not found\";", true);
		w.writeLine("\t}", true);
		w.writeLine("} else if (\"insert\".equals(" + action + ")) {", true);
		w.writeLine("\t" + type + " obj = " + create(entity, config, access, type) + ";", true);
		w.writeLine("\tcopyTo(obj);", true);
		w.writeLine("\t" + call(config, access, "save") + ";", true);
		w.writeLine("\tresult = \"Insert success\";", true);
		w.writeLine("} else if (\"update\".equals(" + action + ") || \"delete\".equals(" + action + ")) {", true);
		w.writeLine("\t" + type + " obj = find();", true);
		w.writeLine("\tif (obj == null) {", true);
		w.writeLine("\t\tresult = \"Not found\";", true);
		w.writeLine("\t} else if (\"update\".equals(" + action + ")) {", true);
		w.writeLine("\t\tcopyTo(obj);", true);
		w.writeLine("\t\t" + call(config, access, "save") + ";", true);
		w.writeLine("\t\tresult = \"Update success\";", true);
		w.writeLine("\t} else {", true);
		w.writeLine("\t\t" + call(config, access, "delete") + ";", true);
		w.writeLine("\t\tresult = \"Delete success\";", true);
		w.writeLine("\t}", true);
		w.writeLine("}", true);
		w.decrementIndent();
		w.writeLine("} catch (Exception e) {", true);
		w.writeLine("\tresult = e.toString();", true);
		w.writeLine("}", true);
		w.writeLine("return result;", true);
		w.decrementIndent();
		w.writeLine("}", true);
		w.writeNewLine();

		// The object whose fields match the non-empty text properties, or null.
		w.writeLine("private " + type + " find() throws Exception {", true);
		w.incrementIndent();
		w.writeLine("StringBuffer condition = new StringBuffer();", true);
		for (Iterator it = fields.iterator(); it.hasNext();) {
			DocElement element = (DocElement) it.next();
			String name = element.properties();
			w.writeLine("if (" + name + ".length() > 0) {", true);
			w.writeLine("\tcondition.append(condition.length() > 0 ? \" and \" : \"\").append(\"" + name
					+ " = '\").append(" + name + ".replaceAll(\"'\", \"''\")).append(\"'\");", true);
			w.writeLine("}", true);
		}
		w.writeLine(type + "[] found = " + access + ".list" + CodeWriter.capitalize(entity.getName())
				+ "ByQuery(condition.length() > 0 ? condition.toString() : null, null);", true);
		w.writeLine("return found.length > 0 ? found[0] : null;", true);
		w.decrementIndent();
		w.writeLine("}", true);
		w.writeNewLine();

		w.writeLine("private void copyFrom(" + type + " obj) {", true);
		w.incrementIndent();
		for (Iterator it = fields.iterator(); it.hasNext();) {
			String name = ((DocElement) it.next()).properties();
			w.writeLine(name + " = String.valueOf(obj.get" + CodeWriter.capitalize(name) + "());", true);
		}
		w.decrementIndent();
		w.writeLine("}", true);
		w.writeNewLine();

		w.writeLine("private void copyTo(" + type + " obj) {", true);
		w.incrementIndent();
		for (Iterator it = fields.iterator(); it.hasNext();) {
			DocElement element = (DocElement) it.next();
			String value = parse(element.getTypeName(), element.properties());
			if (value != null) {
				w.writeLine("obj.set" + CodeWriter.capitalize(element.properties()) + "(" + value + ");", true);
			}
		}
		w.decrementIndent();
		w.writeLine("}", true);
		w.decrementIndent();
		w.writeLineRaw("}");

		try {
			FileOutputStream stream = new FileOutputStream(f);
			try {
				stream.write(out.toString().getBytes(config.getFileEncoding()));
			} finally {
				stream.close();
			}
			options.registerFile(path.toString());
		} catch (Throwable th) {
			Logger.logError(th);
		}
	}

	/** The fields the form page shows: the key and plain fields of the class and its parents. */
	private static List collectFields(Module2 entity) {
		List fields = new ArrayList();
		for (Module2 parent = entity; parent != null; parent = parent.getParent2()) {
			for (Iterator iter = parent.iterator(); iter.hasNext();) {
				Item item = (Item) iter.next();
				if (item instanceof RelationDef && ((RelationDef) item).isValid()) {
					DocElement element = ((RelationDef) item).getElement();
					if (element.isPublic() || (!element.longTitle() && !element.isStatic())) {
						fields.add(element);
					}
				}
			}
		}
		return fields;
	}

	/** The class whose methods list, create, save and delete objects, as the list page calls it. */
	private static String accessClass(Module2 entity, GeneratorSettings config, OrmAdapter adapter) {
		switch (config.getCascadeLevel()) {
			case 0:
				return entity.getFullName() + "Factory";
			case 3:
				return entity.getFullName() + "DAO";
			case 5:
				String prefix = adapter.getPackagePrefix();
				return (prefix != null && prefix.length() > 0 ? prefix + "." : "")
						+ "DAOFactory.getDAOFactory().get" + entity.getName() + "DAO()";
			default:
				return entity.getFullName();
		}
	}

	private static String create(Module2 entity, GeneratorSettings config, String access, String type) {
		switch (config.getCascadeLevel()) {
			case 0:
			case 3:
			case 5:
				return access + ".create" + CodeWriter.capitalize(entity.getName()) + "()";
			default:
				return "new " + type + "()";
		}
	}

	/** The call that saves or deletes obj: on the access class where it has one, else on obj. */
	private static String call(GeneratorSettings config, String access, String method) {
		int level = config.getCascadeLevel();
		return level == 3 || level == 5 ? access + "." + method + "(obj)" : "obj." + method + "()";
	}

	/** The expression that turns the text property into a value of the type, or null where none does. */
	private static String parse(String typeName, String name) {
		if ("String".equals(typeName) || "java.lang.String".equals(typeName))
			return name;
		if ("int".equals(typeName) || "Integer".equals(typeName) || "java.lang.Integer".equals(typeName))
			return "Integer.parseInt(" + name + ")";
		if ("long".equals(typeName) || "Long".equals(typeName) || "java.lang.Long".equals(typeName))
			return "Long.parseLong(" + name + ")";
		if ("short".equals(typeName) || "Short".equals(typeName) || "java.lang.Short".equals(typeName))
			return "Short.parseShort(" + name + ")";
		if ("byte".equals(typeName) || "Byte".equals(typeName) || "java.lang.Byte".equals(typeName))
			return "Byte.parseByte(" + name + ")";
		if ("float".equals(typeName) || "Float".equals(typeName) || "java.lang.Float".equals(typeName))
			return "Float.parseFloat(" + name + ")";
		if ("double".equals(typeName) || "Double".equals(typeName) || "java.lang.Double".equals(typeName))
			return "Double.parseDouble(" + name + ")";
		if ("boolean".equals(typeName) || "Boolean".equals(typeName) || "java.lang.Boolean".equals(typeName))
			return "Boolean.valueOf(" + name + ").booleanValue()";
		if ("char".equals(typeName) || "Character".equals(typeName) || "java.lang.Character".equals(typeName))
			return name + ".charAt(0)";
		if ("java.math.BigDecimal".equals(typeName) || "BigDecimal".equals(typeName))
			return "new java.math.BigDecimal(" + name + ")";
		return null;
	}

	private static void writeProperty(PageWriter w, String name) {
		String cap = CodeWriter.capitalize(name);
		w.writeLine("public String get" + cap + "() {", true);
		w.writeLine("\treturn " + name + ";", true);
		w.writeLine("}", true);
		w.writeNewLine();
		w.writeLine("public void set" + cap + "(String value) {", true);
		w.writeLine("\t" + name + " = value == null ? \"\" : value.trim();", true);
		w.writeLine("}", true);
		w.writeNewLine();
	}
}
