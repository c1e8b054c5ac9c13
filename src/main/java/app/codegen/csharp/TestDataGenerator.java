/*
 * Fills in the four sample-code hooks of AbstractSampleGenerator with C# methods. CreateData,
 * RetrieveAndUpdateData and DeleteData each begin a transaction on the adapter's singleton
 * session, emit one statement group per model inside a try block, commit once at the end, and
 * leave the catch block to writeCatchBlock. ListData prints up to ROW_COUNT rows per model. Models
 * whose node is visible are skipped by all four; create and delete also skip persistent models,
 * and retrieve loads persistent models without saving them.
 */
package app.codegen.csharp;

import java.util.Iterator;
import java.util.List;

import app.model.Item;
import v.orm.CodeWriter;
import v.orm.InitCommentBuilder;
import v.orm.OrmAdapter;

/**
 * Generate test data for the project
 */
public class TestDataGenerator extends AbstractSampleGenerator {
    /**
     * Constructor for TestDataGenerator.
     */
    public TestDataGenerator() {
        super();
    }

    /**
     * @See AbstractSampleGenerator.writeCreateData.
     */
    @Override
    protected void writeCreateData(CSharpWriter model, List models, Item item, OrmAdapter adapter, boolean catchPropertyName) {
        model.write("public void CreateData()", true);
        model.startDefaultBlock();

        // The transaction variable is declared before the try block, so it is in scope for every
        // statement inside it.
        model.write("PersistentTransaction t = ", true);
        model.writeInline(adapter.getAdapterName(item.getRegistry()));
        model.writeLineRaw(".Instance().GetSession().BeginTransaction();");

        model.write("try", true);
        model.startDefaultBlock();

        Iterator iter = models.iterator();
        
        while (iter.hasNext()) {
            ClassModel classModel = (ClassModel) iter.next();
            // Persistent models and models with a visible node get no sample object.
            if(classModel.isPersistent() || classModel.getNode().isVisible()) {
                continue;
            }
            String declaration = classModel.getDeclaration();
            String propertyName = classModel.getBaseName();
            String className = classModel.getClassName();

            model.write(className, true);
            model.writeInline(" ");
            model.writeInline(declaration);
            model.writeInline(" = ");
            model.writeInline(className);
            // For class Customer with declaration customer and base name customer, this writes
            // "Customer customer = Customer.CreateCustomer();".
            model.writeInline(".Create");
            model.writeInline(CodeWriter.capitalize(propertyName));
            model.writeLineRaw("();");

            // The node's initialization comment sits between creation and Save.
            model.writeLine(InitCommentBuilder.getInitializationComment(classModel.getNode()), true);
            
            model.write(classModel.getDeclaration(), true);
            model.writeLineRaw(".Save();");
        }

        // One commit covers every save; an exception from any model skips it and reaches the catch
        // block.
        model.writeLine("t.Commit();", true);

        model.endBlockOptional(false);
        
        writeCatchBlock(model, item, adapter, catchPropertyName);
        
        model.endBlock();
    }
    
    /**
     * @See AbstractSampleGenerator.writeRetrieveAndUpdateData.
     */
    @Override
    protected void writeRetrieveAndUpdateData(CSharpWriter model, List models, Item item, OrmAdapter adapter, boolean catchPropertyName) {
        model.write("private void RetrieveAndUpdateData()", true);
        model.startDefaultBlock();

        model.write("PersistentTransaction t = ", true);
        model.writeInline(adapter.getAdapterName(item.getRegistry()));
        model.writeLineRaw(".Instance().GetSession().BeginTransaction();");

        model.write("try", true);
        model.startDefaultBlock();

        Iterator iter = models.iterator();

        while (iter.hasNext()) {
            ClassModel classModel = (ClassModel) iter.next();
            if(classModel.getNode().isVisible()) {
                continue;
            }
            String declaration = classModel.getDeclaration();
            String propertyName = classModel.getBaseName();
            String className = classModel.getClassName();

            model.write(className, true);
            model.writeInline(" ");
            model.writeInline(declaration);
            model.writeInline(" = ");
            model.writeInline(className);
            model.writeInline(".Load");
            model.writeInline(CodeWriter.capitalize(propertyName));
            // Each load passes null for both query arguments.
            model.writeLineRaw("ByQuery(null, null);");
            
            // Persistent models are loaded but not updated or saved.
            if(classModel.isPersistent()) {
                continue;
            }
            model.writeLine("// Update the properties of the persistent object", true);
            model.write(classModel.getDeclaration(), true);
            model.writeLineRaw(".Save();");
        }

        model.writeLine("t.Commit();", true);

        model.endBlockOptional(false);
        
        writeCatchBlock(model, item, adapter, catchPropertyName);

        model.endBlock();
    }

    /**
     * @See AbstractSampleGenerator.writeDeleteData.
     */
    @Override
    protected void writeDeleteData(CSharpWriter model, List models, Item item, OrmAdapter adapter, boolean catchPropertyName) {
        model.write("private void DeleteData()", true);
        model.startDefaultBlock();

        model.write("PersistentTransaction t = ", true);
        model.writeInline(adapter.getAdapterName(item.getRegistry()));
        model.writeLineRaw(".Instance().GetSession().BeginTransaction();");

        model.write("try", true);
        model.startDefaultBlock();

        // Same loop shape as CreateData, but each loaded object is deleted rather than saved.
        Iterator iter = models.iterator();
        
        while (iter.hasNext()) {
            ClassModel classModel = (ClassModel) iter.next();
            if(classModel.isPersistent() || classModel.getNode().isVisible()) {
                continue;
            }
            String declaration = classModel.getDeclaration();
            String propertyName = classModel.getBaseName();
            String className = classModel.getClassName();

            model.write(className, true);
            model.writeInline(" ");
            model.writeInline(declaration);
            model.writeInline(" = ");
            model.writeInline(className);
            model.writeInline(".Load");
            model.writeInline(CodeWriter.capitalize(propertyName));
            model.writeLineRaw("ByQuery(null, null);");

            model.write(classModel.getDeclaration(), true);
            model.writeLineRaw(".Delete();");
        }

        model.writeLine("t.Commit();", true);

        model.endBlockOptional(false);
        
        writeCatchBlock(model, item, adapter, catchPropertyName);

        model.endBlock();
    }

    /**
     * @See AbstractSampleGenerator.writeListData.
     */
    @Override
    protected void writeListData(CSharpWriter model, List models, Item item, OrmAdapter adapter, boolean catchPropertyName) {
        // ROW_COUNT is written before the method header, so it becomes a member of the generated
        // class, not a local.
        model.writeLine("private readonly int ROW_COUNT = 100;", true);
        model.write("public void ListData()", true);
        
        model.startDefaultBlock();

        int counter = 0;

        Iterator iter = models.iterator();
        
        while (iter.hasNext()) {
            ClassModel classModel = (ClassModel) iter.next();
            if(classModel.getNode().isVisible()) {
                continue;
            }
            String propertyName = classModel.getBaseName();
            String className = classModel.getClassName();
            // The array variable uses the encoded name, not the declaration used by the other
            // three methods.
            String declaration = classModel.getEncodedName();

            model.write("System.Console.WriteLine(\"Listing ", true);
            model.writeInline(propertyName);
            model.writeLineRaw("...\");");
            model.write(className, true);
            model.writeInline("[] ");
            model.writeInline(declaration);
            model.writeInline(" = ");
            model.writeInline(className);
            model.writeInline(".List");
            model.writeInline(CodeWriter.capitalize(propertyName));
            model.writeLineRaw("ByQuery(null, null);");
            
            // Only the first listed model declares "int length"; later ones reassign it, avoiding
            // a duplicate local. Skipped models never increment counter.
            if (counter == 0) {
                model.write("int length = Math.Min(", true);
            } else {
                model.write("length = Math.Min(", true);
            }
            
            model.writeInline(declaration);
            model.writeLineRaw(".Length, ROW_COUNT);");

            model.write("for (int i = 0; i < length; i++)", true);
            model.startDefaultBlock();

            model.write("System.Console.WriteLine(", true);
            model.writeInline(declaration);
            model.writeLineRaw("[i]);");

            model.endBlock();
            
            model.writeLine("System.Console.WriteLine(length + \" record(s) retrieved.\");", true);
            model.writeNewLine();
            
            counter += 1;
        }
        
        model.endBlock();
    }
    
    /** @see AbstractSampleGenerator.getTypeName */
    @Override
    protected String getTypeName(MemberGroupInfo classMember) {
        // The member name is returned unchanged.
        return classMember.getMemberName();
    }
}
