/*
 * Emits the same four C# sample methods as the NHibernate writer, but objects are created, loaded
 * and listed through static methods of factory classes named after the class plus Factory. Objects
 * are saved or deleted through their own Save and Delete calls. The transaction's adapter name
 * always comes from getAdapter with no orm prefix; useOrmPrefix only reaches writeCatchBlock. The
 * create, update and delete methods each wrap their statements in a PersistentTransaction and a
 * try block ending with t.Commit(), followed by the inherited catch code.
 */
package gen.csharp.factory;

import java.util.Iterator;
import java.util.List;

import app.codegen.csharp.AbstractSampleGenerator;
import app.codegen.csharp.ClassModel;
import app.codegen.csharp.CSharpWriter;
import app.codegen.csharp.MemberGroupInfo;
import app.model.Item;
import v.orm.CodeWriter;
import v.orm.InitCommentBuilder;
import v.orm.OrmAdapter;

/**
 * This class generates the sample code that creates, retrieves,
 * deletes and lists data through the generated factories.
 */
public class FactoryDataWriter extends AbstractSampleGenerator {

    @Override
    protected void writeCreateData(CSharpWriter writer, List models,
            Item aNode, OrmAdapter c, boolean useOrmPrefix) {
        
        writer.write("private void CreateData()", true);
        writer.startDefaultBlock();
        
        //PersistentTransaction t = ...
        writer.write("PersistentTransaction t = ", true);
        writer.writeInline(c.getAdapter(aNode.getRegistry()));
        writer.write(".Instance().GetSession().BeginTransaction();");
        
        writer.write("try", true);
        writer.startDefaultBlock();
            
        ClassModel aModel;
                        
        for (Iterator it = models.iterator(); it.hasNext(); )
        {
            aModel = (ClassModel) it.next();
                    
            // Persistent and visible models are skipped, so a model appears in CreateData exactly
            // when it appears in DeleteData.
            if (aModel.isPersistent() || aModel.getNode().isVisible())
            {
                continue;
            }
            
            writer.write(aModel.getClassName(), true);
            writer.writeInline(" ");
            writer.writeInline(aModel.getDeclaration());
            writer.writeInline(" = ");
            // For class Order this emits a call to OrderFactory.Create plus the capitalized base
            // name. It relies on factory classes like those CSharpFactoryWriter writes, which name
            // the method Create plus the capitalized module name.
            writer.writeInline(aModel.getClassName());
            writer.writeInline("Factory");
            writer.writeInline(".Create");
            writer.writeInline(CodeWriter.capitalize(aModel.getBaseName()));
            writer.write("();");
            writer.writeLine(InitCommentBuilder.getInitializationComment(aModel.getNode()),true);
            // The object saves itself through Save() rather than through the session. Unlike the
            // NHibernate writer, no blank line separates consecutive models.
            writer.write(aModel.getDeclaration(),true);
            writer.write(".Save();");
        }
        
        //commit transaction
        writer.writeLine("t.Commit();", true);
        
        writer.endBlockOptional(false);

        writeCatchBlock(writer, aNode, c,useOrmPrefix);        
         
        writer.endBlock();            
    }

    @Override
    protected void writeRetrieveAndUpdateData(CSharpWriter writer, List models,
            Item aNode, OrmAdapter c, boolean useOrmPrefix) {
        
        writer.write("private void RetrieveAndUpdateData()", true);
        writer.startDefaultBlock(); 
        
        //PersistentTransaction t = ...
        writer.write("PersistentTransaction t = ", true);
        writer.writeInline(c.getAdapter(aNode.getRegistry()));
        writer.write(".Instance().GetSession().BeginTransaction();");
                    
        writer.write("try", true);
        writer.startDefaultBlock();
            
        ClassModel aModel;
            
        for(Iterator it = models.iterator(); it.hasNext(); )
        {
            aModel = (ClassModel) it.next();        
            
            //this is a visible node so we do not generate it
            if (aModel.getNode().isVisible()) 
            {
                continue;
            }
            
            // Each non-visible model is loaded with Load plus base name plus ByQuery(null, null),
            // passing null for both query arguments. Persistent models stop after the load, and
            // the rest get the update comment and Save().
            writer.write(aModel.getClassName(), true);
            writer.writeInline(" ");
            writer.writeInline(aModel.getDeclaration());
            writer.writeInline(" = ");            
            writer.writeInline(aModel.getClassName());
            writer.writeInline("Factory");
            writer.writeInline(".Load");
            writer.writeInline(CodeWriter.capitalize(aModel.getBaseName()));
            writer.write("ByQuery(null, null);");
    
            if(aModel.isPersistent())
                continue;
            
            writer.writeLine("// Update the properties of the persistent object",true);
            writer.write(aModel.getDeclaration(), true);
            writer.write(".Save();");
        }
        
        //commit transaction
        writer.writeLine("t.Commit();", true);
        
        writer.endBlockOptional(false);
        
        writeCatchBlock(writer, aNode, c,useOrmPrefix);        
        
        writer.endBlock();        
    }

    @Override
    protected void writeDeleteData(CSharpWriter writer, List models,
            Item aNode, OrmAdapter c, boolean useOrmPrefix) {
        
        writer.write("private void DeleteData()", true);
        writer.startDefaultBlock();
        
        //PersistentTransaction t = ...
        writer.write("PersistentTransaction t = ", true);
        writer.writeInline(c.getAdapter(aNode.getRegistry()));
        writer.write(".Instance().GetSession().BeginTransaction();");
        
        writer.write("try", true);
        writer.startDefaultBlock();
                
        ClassModel aModel;
        
        for(Iterator it = models.iterator(); it.hasNext(); )
        {
            aModel = (ClassModel) it.next();
            
            if (aModel.isPersistent() || aModel.getNode().isVisible())
            {
                continue;
            }
            
            // Deletion loads one object per model through the same ByQuery load call and then
            // calls Delete on that object.
            writer.write(aModel.getClassName(), true);
            writer.writeInline(" ");
            writer.writeInline(aModel.getDeclaration());
            writer.writeInline(" = ");
            writer.writeInline(aModel.getClassName());
            writer.writeInline("Factory");
            writer.writeInline(".Load");
            writer.writeInline(CodeWriter.capitalize(aModel.getBaseName()));
            writer.write("ByQuery(null, null);");
            writer.write(aModel.getDeclaration(),true);
            writer.write(".Delete();");
        }

        //commit transaction
        writer.writeLine("t.Commit();", true);

        writer.endBlockOptional(false);
        
        writeCatchBlock(writer, aNode, c,useOrmPrefix);        
        
        writer.endBlock();        
    }

    @Override
    protected void writeListData(CSharpWriter writer, List models, Item aNode,
            OrmAdapter c, boolean useOrmPrefix) {

        // ROW_COUNT is emitted as a class member before ListData. Here it caps printing, not the
        // query, because the emitted ListByQuery call passes no row limit.
        writer.writeLine("private readonly int ROW_COUNT = 100;",true);
        writer.write("public void ListData()", true);
        writer.startDefaultBlock();
        
        ClassModel aModel;
        String arrayName;
        int ctr = 0;
        
        for(Iterator it = models.iterator(); it.hasNext(); )
        {
            aModel = (ClassModel) it.next();
            
            if (aModel.getNode().isVisible())
            {
                continue;
            }
        
            // The encoded model name names the array local, so each model gets its own variable
            // within ListData.
            arrayName = aModel.getEncodedName();
            
            writer.write("System.Console.WriteLine(\"Listing ", true);
            writer.writeInline(aModel.getBaseName());
            writer.write("...\");");

            writer.write(aModel.getClassName(), true);
            writer.writeInline("[] ");
            writer.writeInline(arrayName);
            writer.writeInline(" = ");
            writer.writeInline(aModel.getClassName());
            writer.writeInline("Factory");
            writer.writeInline(".List");
            writer.writeInline(CodeWriter.capitalize(aModel.getBaseName()));
            writer.write("ByQuery(null, null);");
            
            // Only the first emitted model declares length, since C# rejects a second local of the
            // same name in one method. ctr counts only models actually emitted.
            if (ctr == 0)
                writer.write("int length = Math.Min(",true);
            else {
                writer.write("length = Math.Min(",true);
            }
            // length becomes Math.Min(array.Length, ROW_COUNT), so 250 returned rows print 100
            // entries and report 100 record(s), while 30 rows print all 30.
            writer.writeInline(arrayName);
            writer.write(".Length, ROW_COUNT);");
                    
            writer.write("for (int i = 0; i < length; i++)",true);
            writer.startDefaultBlock();
                writer.write("System.Console.WriteLine(",true);
                writer.writeInline(arrayName);
                writer.write("[i]);");
            writer.endBlock();

            writer.writeLine("System.Console.WriteLine(length + \" record(s) retrieved.\");",true);
            
            writer.writeNewLine();
            
            ctr++;
        }      
         
        writer.endBlock();        
    }

    @Override
    protected String getTypeName(MemberGroupInfo mi) {
        // Factory type names are the member name plus Factory, so member Order gives OrderFactory.
        return mi.getMemberName() + "Factory";
    }
}
