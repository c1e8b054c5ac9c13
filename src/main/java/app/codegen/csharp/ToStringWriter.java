/*
 * Writes C# ToString overrides for the class that owns the given item, choosing the form by the
 * project's id strategy. Strategy 1 gives a single ToString that returns base.ToString() in
 * subclasses, or an id expression from CSharpTypeMapper in root classes. Strategies 2 and 3 make
 * ToString() delegate to ToString(false) and add ToString(bool idOnly), which returns either the
 * id or a bracketed listing of fields. Strategy 2 lists the class's own children, and strategy 3
 * lists the fields resolved by CSharpTypeMapper. Any value other than 0 to 3 gives a ToString()
 * with an empty body.
 */
package app.codegen.csharp;

import app.dbsettings.ExtendedOptions;
import app.dbsettings.GeneratorSettings;
import app.model.BasicUnit;
import app.model.DocElement;
import app.model.Item;
import app.model.Module2;
import app.model.TableSpec;
import codegen.CSharpTypeMapper;
import v.orm.ChainedGenerator;
import v.orm.CodeWriter;
import v.orm.OrmAdapter;
import v.orm.Placeholder;

/*
 * Writes the ToString methods of a generated C# class.
 */

public class ToStringWriter extends ChainedGenerator {
	
	/**
	 * Set by generate and read by the helper methods, so those helpers must run only after
	 * generate has stored it.
	 */
	GeneratorSettings project;

	/**
	 * Writes ToString() and, for id strategies 2 and 3, ToString(bool idOnly)
	 * for the class that owns the given item. Id strategy 0 writes nothing.
	 */
	@Override
	public void generate(GeneratorSettings project, Item item,
			OrmAdapter type, Placeholder context,
			ExtendedOptions options) {
		
		this.project = project;
		
		if(project.getIdStrategy() == 0)
			return;

		BasicUnit temp1 = (BasicUnit)item;
		CSharpWriter writer = ((ModelHolder)context).model;
		
		// The item's parent must be a Module2. Whether that class has its own parent (getParent2)
		// decides every base call below.
		Module2 currentClass = (Module2) temp1.getParent();
		
		writer.write("public override string ToString()", true);
		writer.startDefaultBlock();
		
		switch(project.getIdStrategy()) {
		
		case 1:
			writeToStringBody(writer, currentClass);
			break;
	
		case 2:
		case 3:
			writer.writeLine("return ToString(false);", true);
			break;
		}
		
		writer.endBlock();

		if(project.getIdStrategy() == 2 ||
			project.getIdStrategy() == 3) {
			writeToStringMethod(type, writer, currentClass);
		}
	}
	
	
	private void writeToStringMethod(OrmAdapter translator, CSharpWriter writer, Module2 currentClass) {
		writer.write("public ", true);
		// Root classes declare the overload virtual and subclasses override it, so calls with
		// idOnly follow the inheritance chain.
		if(currentClass.getParent2() != null)
			writer.writeInline("override ");
		else
			writer.writeInline("virtual ");
		writer.writeInline("string ToString(bool idOnly)");
		writer.startDefaultBlock();
		
		Item[] props;
		
		if(project.getIdStrategy() == 2) {
			props = currentClass.toArray();
		} else {
			CSharpTypeMapper mapper = new CSharpTypeMapper();
			props = mapper.resolveFields(project, currentClass);
		}
		
		// With no properties, the method only returns the id, without an if/else.
		boolean simpleMethod = (props == null || props.length == 0);
		
		if(!simpleMethod) {
			writer.write("if (idOnly)",true);
			writer.startDefaultBlock();
		}
		// A subclass hands the id part to its base class by passing true.
		if(currentClass.getParent2() != null) {
			writer.writeLine("return base.ToString(true);", true);
		} else {
			CSharpTypeMapper mapper = new CSharpTypeMapper();
			writer.writeLine("return "+ mapper.buildIdString(currentClass)+";", true); 
		}
		
		if(!simpleMethod) {
			writer.endBlockOptional(false);
			writer.write("else", true);
			writer.startDefaultBlock();
			writer.writeLine("System.Text.StringBuilder sb = new System.Text.StringBuilder();", true);
			writer.write("sb.Append(\"", true);
			writer.writeInline(currentClass.getShortName());
			// The listing starts with the short class name and "[ ", for example "Order[ ", and is
			// closed by "]" below.
			writer.writeLineRaw("[ \");");
			if(currentClass.getParent2() != null) {
				writer.writeLine("sb.AppendFormat(\"{0} \", base.ToString(false));", true);
			}
			
			writeFieldValues(currentClass, props, translator, writer);
			
			writer.writeLine("sb.Append(\"]\");", true);
			writer.writeLine("return sb.ToString();", true);
			writer.endBlockOptional(false);
		}
		
		writer.endBlock();
		
	}
	
	private void writeToStringBody(CSharpWriter writer, Module2 currentClass) {
		if(currentClass.getParent2() != null) {
			writer.writeLine("return base.ToString();", true);
		} else {
			CSharpTypeMapper mapper = new CSharpTypeMapper();
			writer.writeLine("return "+ mapper.buildIdString(currentClass)+";", true);
		}
	}

	/**
	 * Plain fields print as "Name={0} " with the name capitalized. Reference fields are
	 * null-checked and print their ToString(true) as Persist_ID, or "Name=null". Tables print a
	 * size or count. Any other item is skipped.
	 */
	private void writeFieldValues(Module2 currentClass, Item[] props,
			OrmAdapter translator, CSharpWriter writer) {
		
		for(int i=0; i<props.length; i++) {
			
			Item subItem = props[i];
			
			if(subItem instanceof DocElement) {
				DocElement field = (DocElement)subItem;
				
				String fieldName = CodeWriter.capitalize(field.getName());
				
				if(field.isReference()) {
					
					writer.write("if (", true);
					writer.writeInline(fieldName);
					writer.writeLineRaw(" != null)");
					writer.incrementIndent();
					writer.write("sb.AppendFormat(\"", true);
					writer.writeInline(fieldName);
					writer.writeInline(".Persist_ID={0} \", ");
					writer.writeInline(fieldName);
					writer.writeLineRaw(".ToString(true) + \"\");");
					writer.decrementIndent();
					writer.writeLine("else", true);
					writer.incrementIndent();
					writer.write("sb.Append(\"", true);
					writer.writeInline(fieldName);
					writer.writeLineRaw("=null \");");
					writer.decrementIndent();
				
				} else {
					writer.write("sb.AppendFormat(\"", true);
					writer.writeInline(fieldName);
					writer.writeInline("={0} \", ");
					writer.writeInline(fieldName);
					writer.writeLineRaw(");");
				}
				
			} else if(subItem instanceof TableSpec) {
				TableSpec table = (TableSpec)subItem;
				
				writer.write("sb.AppendFormat(\"", true);
				
				// With max depth 0, the size form uses toDefaultValue of the table name and
				// .Size(). Otherwise the count form uses toJavaType, with .Length for kind "Array"
				// and .Count for any other kind.
				if(project.getMaxDepth() == 0) {
					writer.writeInline(table.getName());
					writer.writeInline(".size={0} \", ");
					writer.writeInline(translator.toDefaultValue(table.getName()));
					writer.writeLineRaw(".Size());");
				} else {
					writer.writeInline(table.getName());
					writer.writeInline(".count={0} \", ");
					writer.writeInline(translator.toJavaType(table.getName()));
					if("Array".equals(table.getKind()))
						writer.writeLineRaw(".Length);");
					else
						writer.writeLineRaw(".Count);");
				}
			}
		}
	}
}
