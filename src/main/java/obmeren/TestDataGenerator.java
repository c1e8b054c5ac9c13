/*
 * Supplies the C# method bodies of a generated sample class. Private CreateData,
 * RetrieveAndUpdateData and DeleteData each run inside a transaction, and a public ListData prints
 * up to 100 rows per class. These override AbstractSampleGenerator hooks and receive a list of
 * ClassModel entries. Each section declares a local lDAOFactory and reaches each class's DAO
 * through it. generate stores the adapter's package prefix in a field before delegating, and
 * getTypeName reads that field. Models whose node isVisible() is true are skipped in every
 * section, matching the factory, which has no accessors for them.
 */
package obmeren;

import java.util.Iterator;
import java.util.List;

import app.codegen.csharp.AbstractSampleGenerator;
import app.codegen.csharp.CSharpWriter;
import app.codegen.csharp.ClassModel;
import app.codegen.csharp.MemberGroupInfo;
import app.dbsettings.ExtendedOptions;
import app.dbsettings.GeneratorSettings;
import app.model.Item;
import v.orm.CodeWriter;
import v.orm.InitCommentBuilder;
import v.orm.OrmAdapter;
import v.orm.Placeholder;

/**
 * Generates a CSharp class that illustrates how to create, retrieve, update,
 * and delete the given classes.
 */
public class TestDataGenerator extends AbstractSampleGenerator
{
	@Override
	protected void writeCreateData(
		CSharpWriter writer,
		List classes,
		Item node,
		OrmAdapter adapter,
		boolean child)
	{
		// The transaction opens before the try block, and the catch written by writeCatchBlock
		// follows that block.
		writer.write("private void CreateData()", true);
		writer.startDefaultBlock();

		writer.write("PersistentTransaction t = ", true);

		// The adapter resolves a class name from the node's registry; the generated code calls
		// .Instance() on it to reach the session.
		String name = adapter.getAdapter(node.getRegistry());
		writer.writeInline(name);
		writer.writeLineRaw(".Instance().GetSession().BeginTransaction();");

		writer.write("try", true);
		writer.startDefaultBlock();

		// lDAOFactory is declared inside the try block, before any lookup in the loop uses it.
		writeDaoFactoryDeclaration(adapter, writer);

		for (Iterator iterator = classes.iterator();
			iterator.hasNext();
			)
		{
			ClassModel model = (ClassModel) iterator.next();

			// Persistent models are skipped here; each remaining model gets a Create call followed
			// by Save.
			if (model.isPersistent())
				continue;

			if (model.getNode().isVisible())
				continue;

			// The DAO variable name comes from the declaration, e.g. declaration order gives
			// orderDAO.
			String variableName = model.getDeclaration() + "DAO";

			writer.write(getDaoClassName(model), true);
			writer.writeInline(" ");
			writer.writeInline(variableName);
			writer.writeInline(" = ");
			writer.writeInline(getDaoAccessor(adapter, model));
			writer.writeLineRaw(";");

			writer.write(model.getClassName(), true);
			writer.writeInline(" ");
			writer.writeInline(model.getDeclaration());
			writer.writeInline(" = ");
			writer.writeInline(variableName);
			// Calls Create<BaseName>(); base name Order gives orderDAO.CreateOrder();
			writer.writeInline(".Create");
			writer.writeInline(CodeWriter.capitalize(model.getBaseName()));
			writer.writeLineRaw("();");

			// Adds a comment line built from the node, between creation and save.
			writer.writeLine(InitCommentBuilder.getInitializationComment(model.getNode()), true);

			writer.write(variableName, true);
			writer.writeInline(".Save(");
			writer.writeInline(model.getDeclaration());
			writer.writeLineRaw(");");
		}

		// Commit is the last statement inside the try block, so it runs only if every save
		// succeeded.
		writer.writeLine("t.Commit();", true);
		writer.endBlockOptional(false);

		writeCatchBlock(writer, node, adapter, child);
		
		writer.endBlock();
	}

	@Override
	protected void writeRetrieveAndUpdateData(
		CSharpWriter writer,
		List classes,
		Item node,
		OrmAdapter adapter,
		boolean child)
	{
		// Unlike CreateData, persistent models are not skipped here. Every model is loaded with
		// Load<BaseName>ByQuery(null, null), and only non-persistent ones are saved back.
		writer.write("private void RetrieveAndUpdateData()", true);
		writer.startDefaultBlock();

		writer.write("PersistentTransaction t = ", true);

		String name = adapter.getAdapter(node.getRegistry());
		writer.writeInline(name);
		writer.writeLineRaw(".Instance().GetSession().BeginTransaction();");

		writer.write("try", true);
		writer.startDefaultBlock();

		writeDaoFactoryDeclaration(adapter, writer);

		for (Iterator iterator = classes.iterator();
			iterator.hasNext();
			)
		{
			ClassModel model = (ClassModel) iterator.next();

			if (model.getNode().isVisible())
				continue;

			String variableName = model.getDeclaration() + "DAO";

			writer.write(getDaoClassName(model), true);
			writer.writeInline(" ");
			writer.writeInline(variableName);
			writer.writeInline(" = ");
			writer.writeInline(getDaoAccessor(adapter, model));
			writer.writeLineRaw(";");

			writer.write(model.getClassName(), true);
			writer.writeInline(" ");
			writer.writeInline(model.getDeclaration());
			writer.writeInline(" = ");
			writer.writeInline(variableName);
			writer.writeInline(".Load");
			writer.writeInline(CodeWriter.capitalize(model.getBaseName()));
			writer.writeLineRaw("ByQuery(null, null);");

			// Persistent models are loaded but not saved.
			if (model.isPersistent() == false)
			{
				writer.writeLine("// Update the properties of the persistent object", true);

				writer.write(variableName, true);
				writer.writeInline(".Save(");
				writer.writeInline(model.getDeclaration());
				writer.writeLineRaw(");");
			}
		}

		writer.writeLine("t.Commit();", true);
		writer.endBlockOptional(false);

		writeCatchBlock(writer, node, adapter, child);

		writer.endBlock();
	}

	@Override
	protected void writeDeleteData(
		CSharpWriter writer,
		List classes, 
		Item node,
		OrmAdapter adapter,
		boolean child)
	{
		// Each non-persistent model is loaded with null condition and order-by, then deleted, and
		// the transaction is committed after the loop.
		writer.write("private void DeleteData()", true);
		writer.startDefaultBlock();

		writer.write("PersistentTransaction t = ", true);

		String name = adapter.getAdapter(node.getRegistry());
		writer.writeInline(name);
		writer.writeLineRaw(".Instance().GetSession().BeginTransaction();");

		writer.write("try", true);
		writer.startDefaultBlock();

		writeDaoFactoryDeclaration(adapter, writer);

		for (Iterator iterator = classes.iterator();
			iterator.hasNext();
			)
		{
			ClassModel model = (ClassModel) iterator.next();

			if (model.isPersistent())
				continue;

			if (model.getNode().isVisible())
				continue;

			String variableName = model.getDeclaration() + "DAO";

			writer.write(getDaoClassName(model), true);
			writer.writeInline(" ");
			writer.writeInline(variableName);
			writer.writeInline(" = ");
			writer.writeInline(getDaoAccessor(adapter, model));
			writer.writeLineRaw(";");

			writer.write(model.getClassName(), true);
			writer.writeInline(" ");
			writer.writeInline(model.getDeclaration());
			writer.writeInline(" = ");
			writer.writeInline(variableName);
			writer.writeInline(".Load");
			writer.writeInline(CodeWriter.capitalize(model.getBaseName()));
			writer.writeLineRaw("ByQuery(null, null);");

			writer.writeLine("// Delete the persistent object", true);
			writer.write(variableName, true);
			writer.writeInline(".Delete(");
			writer.writeInline(model.getDeclaration());
			writer.writeLineRaw(");");
		}

		writer.writeLine("t.Commit();", true);
		writer.endBlockOptional(false);

		writeCatchBlock(writer,node, adapter, child);
		
		writer.endBlock();
	}

	@Override
	protected void writeListData(
		CSharpWriter writer,
		List classes, 
		Item node, 
		OrmAdapter adapter,
		boolean child)
	{
		// ROW_COUNT is emitted as a field of the generated class, just before ListData, and caps
		// how many rows each listing prints.
		writer.writeLine("private readonly int ROW_COUNT = 100;", true);
		writer.write("public void ListData()", true);

		writer.startDefaultBlock();

		writeDaoFactoryDeclaration(adapter, writer);

		// j counts the models actually listed, so only the first declares int length and later
		// ones reassign it. A skipped model does not advance j.
		int j = 0;

		for (Iterator iterator = classes.iterator();
			iterator.hasNext();
			)
		{
			ClassModel model = (ClassModel) iterator.next();

			if (model.getNode().isVisible())
				continue;

			writer.write("System.Console.WriteLine(\"Listing ", true);
			writer.writeInline(model.getBaseName());
			writer.writeLineRaw("...\");");

			writer.write(model.getClassName(), true);
			writer.writeInline("[] ");
			writer.writeInline(model.getEncodedName());
			writer.writeInline(" = ");
			writer.writeInline(getDaoAccessor(adapter, model));
			writer.writeInline(".List");
			writer.writeInline(CodeWriter.capitalize(model.getBaseName()));
			writer.writeLineRaw("ByQuery(null, null);");

			if (j == 0)
				writer.write("int length = Math.Min(", true);
			else
				writer.write("length = Math.Min(", true);

			writer.writeInline(model.getEncodedName());
			writer.writeLineRaw(".Length, ROW_COUNT);");

			writer.write("for (int i = 0; i < length; i++)", true);
			writer.startDefaultBlock();

			writer.write("System.Console.WriteLine(", true);
			writer.writeInline(model.getEncodedName());
			writer.writeLineRaw("[i]);");

			writer.endBlock();

			writer.writeLine("System.Console.WriteLine(length + \" record(s) retrieved.\");", true);
			writer.writeNewLine();

			j++;
		}

		writer.endBlock();
	}

	/**
	 * Set by generate and read by getTypeName; null when the adapter has no package prefix.
	 */
	private String	namespaceName	= null;

	@Override
	public void generate(
		GeneratorSettings settings,
		Item node,
		OrmAdapter adapter,
		Placeholder placeholderProcessor,
		ExtendedOptions extendedOptions)
	{
		// Stored before delegating so that getTypeName sees this adapter's prefix throughout the
		// generation.
		namespaceName = adapter.getPackagePrefix();
		super.generate(settings, node, adapter, placeholderProcessor, extendedOptions);
	}

	/** Returns the expression that obtains the DAO for the given member group */
	@Override
	protected String getTypeName(MemberGroupInfo groupInfo)
	{
		// Prefix Shop and return type Order give Shop.DAOFactory.GetDAOFactory().GetOrderDAO();
		// without a prefix the Shop. part is omitted.
		StringBuffer buffer = new StringBuffer();
		if (namespaceName != null)
			buffer.append(namespaceName).append(".");
			
		// This emits "GetDAOFactory().Get", matching the generated factory's declarations
		// GetDAOFactory and Get<Name>DAO.
		buffer.append(DaoFactoryGenerator.factoryName).append(".GetDAOFactory().Get");
		buffer.append(groupInfo.getReturnType()).append("DAO()");
		return buffer.toString();
	}

	/** Returns the code used to retrieve the DAO for the given class */
	protected String getDaoAccessor(OrmAdapter adapter, ClassModel model)
	{
		// Relies on the lDAOFactory variable that writeDaoFactoryDeclaration places in the same
		// generated method; base name Order gives lDAOFactory.GetOrderDAO().
		return "lDAOFactory.Get" + model.getBaseName() + "DAO()";
	}

	/** Returns the name of the DAO interface for the given class */
	private String getDaoClassName(ClassModel model)
	{
		String className = model.getClassName();
		// When the last dot is after position 0, .Dao is inserted before the simple name:
		// Shop.Order becomes Shop.Dao.OrderDAO. A name with no dot, or whose only dot is at
		// position 0, just gets DAO appended.
		if (className.lastIndexOf('.') > 0)
		{
			int index = className.lastIndexOf('.');
			return className.substring(0, index) + ".Dao" + className.substring(index) + "DAO";
		}
		return className + "DAO";
	}

	private void writeDaoFactoryDeclaration(OrmAdapter adapter, CSharpWriter writer)
	{
		// With prefix Shop this writes Shop.DAOFactory lDAOFactory =
		// Shop.DAOFactory.GetDAOFactory(); without a prefix the bare factory name is used.
		String namespace = adapter.getPackagePrefix();
		String baseName = DaoFactoryGenerator.factoryName;
		if (namespace != null)
			baseName = namespace + "." + baseName;

		writer.write(baseName, true);
		writer.writeInline(" lDAOFactory = ");
		writer.writeInline(baseName);
		writer.writeLineRaw(".GetDAOFactory();");
	}
}
