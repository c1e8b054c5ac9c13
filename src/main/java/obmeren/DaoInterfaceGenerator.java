/*
 * Writes one C# interface file per module, declaring that module's DAO operations: key-based and
 * query loaders, a create factory, lifecycle methods and optional criteria loaders. generate runs
 * per node, skips modules whose isVisible() is true, and places the file under the module
 * namespace extended by .Dao. It assembles the text in memory with a CSharpWriter, then writes and
 * registers the file. The ClassFileGenerator hooks are overridden so that each emits only
 * declarations ending in a semicolon, with no bodies. Which sections appear depends on the module
 * flags isMarked, isLeaf, hasRequiredChild and getMeta, and on the lazy and cascade-level
 * settings.
 */
package obmeren;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import app.codegen.csharp.CSharpWriter;
import app.codegen.csharp.ClassFileGenerator;
import app.dbsettings.ExtendedOptions;
import app.dbsettings.GeneratorSettings;
import app.util.Logger;
import app.model.DocElement;
import app.model.Item;
import app.model.Module2;
import app.model.TableSpec;
import v.orm.CodeWriter;
import v.orm.NameAndValues;
import v.orm.OrmAdapter;
import v.orm.Placeholder;

/**
 * Each override turns a base-class generation step into interface member declarations.
 */
public class DaoInterfaceGenerator extends ClassFileGenerator
{
	public DaoInterfaceGenerator()
	{
	}

	@Override
	public void generate(GeneratorSettings settings, Item node, OrmAdapter adapter, 
						 Placeholder placeholderProcessor, ExtendedOptions extendedOptions)
	{
		// The cast is unchecked, so callers must pass a Module2; any other Item throws
		// ClassCastException.
		Module2 classModule = (Module2)node;
		if (classModule.isVisible())
			return;
		
		String daoClassName = classModule.getName() + "DAO";
		StringBuffer relativePath = new StringBuffer();

		// For module Order in namespace Shop.Model, the namespace becomes Shop.Model.Dao and the
		// file goes to <root>/Shop/Model/Dao/OrderDAO.cs. A null namespace puts OrderDAO.cs
		// directly under the root with no namespace block.
		String packagePrefix = classModule.getNamespace();
		if (packagePrefix != null)
		{
			packagePrefix = toDaoNamespace(packagePrefix);
			relativePath.append(packagePrefix.replace('.', File.separatorChar));
			relativePath.append(File.separatorChar);
		}

		relativePath.append(daoClassName);
		relativePath.append(".cs");

		File outputFile = new File(extendedOptions.getOutputRoot() + File.separator + relativePath.toString()); 
		if (! outputFile.getParentFile().exists())
		{
			outputFile.getParentFile().mkdirs();
		}

		StringBuffer stringWriter = new StringBuffer();
		CSharpWriter writer = new CSharpWriter(stringWriter, 2, true, 1);

		writer.writeGeneratedFileHeader();
		writer.writeLicenseComment();
		// Imports the module's own namespace so the entity type resolves inside the .Dao
		// namespace.
		writeUsings(settings, adapter, writer, classModule);
		
		if (packagePrefix != null)
		{
			writer.write("namespace ", true);
			writer.writeInline(packagePrefix);
			writer.startDefaultBlock();
		}

		writer.writeClassDescription();

		writer.write("public interface ", true);
		writer.writeInline(daoClassName);
		writer.startDefaultBlock();
		
		// Marked modules get no Load or List query declarations.
		if (!classModule.isMarked())
			writeQueryMethods(settings, node, writer, classModule, adapter);

		// A module with a required child and no meta gets no Create declaration here, only a
		// logged message. writeLifecycleMethods may still emit Create for this case when the
		// cascade level is 1.
		if (classModule.hasRequiredChild() && (classModule.getMeta() == null))
		{
			Logger.logError("don't generate create");	

		}
		else
		{
			// Leaf modules never get a Create declaration.
			if (!classModule.isLeaf())
				writeCreateFactory(adapter, writer, classModule, settings);
		}
		writeLifecycleMethods(adapter, writer, classModule, settings);
		// Criteria loaders are declared only when lazy use is enabled; false requests the
		// interface form.
		if (settings.isUseLazy())
			writeCriteriaMethods(classModule, writer, false);

		writer.endBlock();

		if (packagePrefix != null)
		{
			writer.endBlockOptional(false);
		}

		FileOutputStream stream;
		try {
			stream = new FileOutputStream(outputFile);
			try {
				stream.write(stringWriter.toString().getBytes(settings.getFileEncoding()));
			} catch (Throwable t) {
				Logger.logError(t);
				return;
			} finally {
				stream.close();
			}
			// The path and class name are recorded only when the stream opened and the write
			// succeeded.
			extendedOptions.addFile(relativePath.toString());
			if (packagePrefix != null)
				extendedOptions.addClassName(new StringBuffer(packagePrefix).append(".").append(daoClassName).toString());
			else
				extendedOptions.addClassName(daoClassName);
			
		} catch (Throwable e) 
		{
			Logger.logError(e);			
		}
	}

	/**
	 * Keeps null as null; otherwise Shop becomes Shop.Dao, the same suffix the factory generator
	 * uses in its using directives.
	 */
	public static String toDaoNamespace(String namespace)
	{
		if (namespace == null)
			return null;

		return namespace + ".Dao";
	}

	@Override
	protected ArrayList writeQueryMethods(GeneratorSettings settings,
			Item node, CSharpWriter writer, Module2 classModule,
			OrmAdapter adapter)
	{
		// Capacity 6 matches the most records added: two ByORMID plus four ByQuery. Without key
		// identifiers only the four ByQuery records are added.
		ArrayList methods = new ArrayList(6);

		String declaration = classModule.getName();
		String methodName = CodeWriter.capitalize(declaration);

		StringBuffer paramBuffer = new StringBuffer();
		StringBuffer pathBuffer = new StringBuffer();
		// paramBuffer receives the key parameter list text and the returned list holds the key
		// types. A null or empty result means there is no key, so both ByORMID loaders are
		// skipped.
		ArrayList params = collectIdentifiers(settings, classModule, paramBuffer, pathBuffer, 
				new ArrayList(), writer);
		if (params != null && params.size() > 0)
		{
			methods.add(new NameAndValues("Load" + methodName + "ByORMID", (String[])params.toArray(new String[params.size()])));
			writer.write(declaration, true);
			writer.writeInline(" Load");
			writer.writeInline(methodName);
			writer.writeLineRaw("ByORMID(" + paramBuffer.toString() + ");");
			
			// Adds the session type to the recorded parameter types for the session overload.
			params.add("PersistentSession");
			// generate ByORMID for session
			methods.add(new NameAndValues("Load" + methodName + "ByORMID", (String[])params.toArray(new String[params.size()])));
			writer.write(declaration, true);
			writer.writeInline(" Load");
			writer.writeInline(methodName);
			// For module Order with key text int id this writes Order
			// LoadOrderByORMID(PersistentSession session,int id);
			writer.writeLineRaw("ByORMID(PersistentSession session," + paramBuffer.toString() + ");");
		}

		// The ByQuery methods take a condition and an order-by string, and each has an overload
		// with a session parameter.
		methods.add(new NameAndValues("List" + classModule.getName() + "ByQuery", new String[]{"String", "String"}));
		writer.write(declaration, true);
		writer.writeInline("[] List");
		writer.writeInline(methodName);
		writer.writeLineRaw("ByQuery(string condition, string orderBy);");

		methods.add(new NameAndValues("List" + methodName + "ByQuery", new String[]{"PersistentSession", "String", "String"}));
		writer.write(declaration, true);
		writer.writeInline("[] List");
		writer.writeInline(methodName);
		writer.writeLineRaw("ByQuery(PersistentSession session, string condition, string orderBy);");

		methods.add(new NameAndValues("Load" + methodName + "ByQuery", new String[]{"String", "String"}));
		writer.write(declaration, true);
		writer.writeInline(" Load");
		writer.writeInline(methodName);
		writer.writeLineRaw("ByQuery(string condition, string orderBy);");

		methods.add(new NameAndValues("Load" + methodName + "ByQuery", new String[]{"PersistentSession", "String", "String"}));
		writer.write(declaration, true);
		writer.writeInline(" Load");
		writer.writeInline(methodName);
		writer.writeLineRaw("ByQuery(PersistentSession session, string condition, string orderBy);");
		
		return methods;
	}

	/**
	 * For prefix Save and module Order this writes bool Save(Order x); where x is the name
	 * safeName returns.
	 */
	private void writeLifecycleMethod(GeneratorSettings settings, Module2 classModule, 
			OrmAdapter adapter, CSharpWriter writer,
							   String methodNamePrefix, String callerName, int keyMode)
	{

		writer.write("bool ", true);
		writer.writeInline(methodNamePrefix);
		writer.writeInline("(");
		writer.writeInline(classModule.getName());
		writer.writeInline(" ");
		writer.writeInline(writer.safeName(classModule.getName(), classModule.getQualifiedName()));
		writer.writeLineRaw(");");
	}
	
	/**
	 * Declares DeleteAndDissociate only when some item of the module, or of any ancestor reached
	 * through getParent2, qualifies. A qualifying item is a static DocElement with a short
	 * description and no source ref, or a TableSpec with columns and no hint. The first qualifying
	 * item ends the search.
	 */
	protected void writeDeleteAndDissociate(GeneratorSettings settings, OrmAdapter adapter,
											Module2 classModule, CSharpWriter writer,
										    int keyMode, String sessionDeclaration)
	{
		boolean bHasInst = false;
		// collect the items of the module and all of its parents
		List listModule = new ArrayList();
		Module2 m = classModule;
		while (m != null)
		{
			// toArray may return null; that module then adds nothing, but its parents are still
			// visited.
			Item[] end = m.toArray();
			if (end != null)
			{
				for (int i = 0; i < end.length; i++)
				{
					listModule.add(end[i]);
				}
			}
			// The walk ends when getParent2 returns null, after the top ancestor.
			m = m.getParent2();				
		}
		Item[] children = (Item[])listModule.toArray(new Item[listModule.size()]);
		for (int i = 0; i < children.length; i++)
		{
			if (children[i] instanceof DocElement)
			{
				DocElement doc = (DocElement)children[i];
				if (doc.isStatic() && doc.hasShortDescription() && !doc.hasSourceRef())
				{
					bHasInst = true;
					break;
				}
			}
			else if ((children[i] instanceof TableSpec))
			{
				TableSpec lc = (TableSpec)children[i];
				if (lc.hasColumns() && !lc.hasHint())
				{
					bHasInst = true;
					break;
				}
			}
		}
		
		if (bHasInst)
		{
			writer.write("bool DeleteAndDissociate(", true);
			writer.writeInline(classModule.getQualifiedName());
			writer.writeInline(" ");
			writer.writeInline(writer.safeName(classModule.getName(), classModule.getQualifiedName()));
			// A null or empty session declaration gives the single-parameter form. Otherwise it is
			// appended, e.g. , Orm.PersistentSession session.
			if (sessionDeclaration != null && !"".equals(sessionDeclaration))
			{
				writer.writeInline(", ");
				writer.writeInline(sessionDeclaration);
			}
			writer.writeLineRaw(");");
		}
	}

	@Override
	protected void writeCreateFactory(OrmAdapter adapter, CSharpWriter writer, Module2 classModule, GeneratorSettings settings)
	{
		// For module Order this writes Order CreateOrder();
		String declaration = classModule.getName();
		writer.write(declaration, true);
		writer.writeInline(" Create");
		writer.writeInline(CodeWriter.capitalize(declaration));
		writer.writeLineRaw("();");
	}
	
	@Override
	protected ArrayList writeCriteriaMethods(Module2 classModule, CSharpWriter writer, boolean isImpl)
	{
		Module2 m = classModule;
		
		ArrayList list = new ArrayList(2);
		String className = m.getName();
		
		String paramType = className + "Criteria";
		// When uncapitalize leaves the name unchanged, the type and parameter names coincide, so
		// the parameter gets an l prefix. Module order gives type orderCriteria, and the parameter
		// becomes lOrderCriteria.
		String paramName = CodeWriter.uncapitalize(m.getName()) + "Criteria";
		if (paramType.equals(paramName))
			paramName = "l" + CodeWriter.capitalize(paramName);
		// Each record holds the method name and the criteria type as its single parameter.
		list.add(new NameAndValues("Load" + CodeWriter.capitalize(m.getName()) + "ByCriteria", new String[]{paramType}));
		writer.write(m.getName(), true);
		writer.writeInline(" Load");
		writer.writeInline(CodeWriter.capitalize(m.getName()));
		writer.writeInline("ByCriteria(");
		writer.writeInline(paramType);
		writer.writeInline(" " + paramName);
		writer.writeLineRaw(");");
		
		list.add(new NameAndValues("List" + CodeWriter.capitalize(m.getName()) + "ByCriteria", new String[]{paramType}));
		writer.write(m.getName(), true);
		writer.writeInline("[] ");
		writer.writeInline("List");
		writer.writeInline(CodeWriter.capitalize(m.getName()));
		writer.writeInline("ByCriteria(");
		writer.writeInline(paramType);
		writer.writeInline(" " + paramName);
		writer.writeLineRaw(");");
		
		return list;			
	}
	
	@Override
	protected ArrayList writeLifecycleMethods(OrmAdapter adapter, CSharpWriter writer, Module2 classModule, GeneratorSettings settings)
	{
		// With cascade level 1, the Create declaration that generate skipped for a non-leaf module
		// with a required child and no meta is emitted here instead.
		if (settings.getCascadeLevel() == 1 &&
				classModule.hasRequiredChild() && (classModule.getMeta() == null) &&
				!classModule.isLeaf())
			writeCreateFactory(adapter, writer, classModule, settings);

		int keyMode = settings.getKeyMode();
		
		// Leaf modules get only Refresh. Others get Save, Delete and both DeleteAndDissociate
		// forms, with and without a session parameter.
		if (!classModule.isLeaf())
		{
			writeLifecycleMethod(settings, classModule, adapter, writer, "Save", "SaveObject", keyMode);
			writeLifecycleMethod(settings, classModule, adapter, writer, "Delete", "DeleteObject", keyMode);
			writeDeleteAndDissociate(settings, adapter, classModule, writer, keyMode, "");
		
			String pmDeclaration = "Orm.PersistentSession";
			// The session type name passes through the writer's name translator, so its final
			// spelling depends on the settings.
			pmDeclaration = writer.getNameTranslator().qualifyName(pmDeclaration, settings);
			writeDeleteAndDissociate(settings, adapter, classModule, writer, keyMode, pmDeclaration + " session");
		}
		writeLifecycleMethod(settings, classModule, adapter, writer, "Refresh", "GetSession().Refresh", keyMode);

		// Returns null rather than a list of method records.
		return null;
	}

	@Override
	protected void writeUsings(GeneratorSettings settings, OrmAdapter adapter, CSharpWriter writer,
				Module2 classModule)
	{
		// System, the adapter's base package, System.Collections and NHibernate are written
		// unconditionally, then the module namespace when present, followed by one blank line.
		String basePackage = adapter.getBasePackage();

		writer.writeLine("using System;", true);
		writer.write("using ", true);
		writer.writeInline(basePackage);
		writer.writeLineRaw(";");
		writer.writeLine("using System.Collections;", true);
		writer.writeLine("using NHibernate;", true);
		if (classModule.getNamespace() != null)
		{
			writer.write("using ", true);
			writer.writeInline(classModule.getNamespace());
			writer.writeLineRaw(";");
		}
		writer.writeNewLine();
	}
}
