/*
 * Emits the C# sample methods CreateData, RetrieveAndUpdateData, DeleteData and ListData, plus the
 * schema create and drop calls, all working directly on the session reached through
 * adapterName.Instance().GetSession(). Each data method that changes data resolves the adapter
 * name the same way and opens a PersistentTransaction before a try block. It then writes one
 * statement group per model in list order, commits, and lets the inherited writeCatchBlock follow
 * the try. Models whose node is visible are never emitted. Persistent models are skipped by create
 * and delete and are only read back in retrieve-and-update.
 */
package codegen.nhibernate;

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
 * deletes and lists data through the NHibernate session.
 */
public class NHibernateDataWriter extends AbstractSampleGenerator {

    @Override
    protected void writeCreateData(CSharpWriter writer, List models,
            Item aNode, OrmAdapter c, boolean useOrmPrefix) {
        
        ClassModel aModel;
        // The adapter name comes from the node's registry via getAdapter. With useOrmPrefix, the
        // name from getAdapterName is qualified with orm instead, so an adapter named ShopAdapter
        // becomes orm.ShopAdapter.
        String adapterName = c.getAdapter(aNode.getRegistry());        
        
        if (useOrmPrefix)
        {
            adapterName = "orm." + 
            		c.getAdapterName(aNode.getRegistry());
        }
        
        writer.write("private void CreateData()", true);
        writer.startDefaultBlock();
        
        // t is declared before the try, so in the emitted C# it is in scope for the whole method
        // rather than only the try body.
        writer.write("PersistentTransaction t = ",true);
        writer.writeInline(adapterName);
        writer.write(".Instance().GetSession().BeginTransaction();");
        
        writer.write("try", true);
        writer.startDefaultBlock();
        
        for (Iterator it = models.iterator(); it.hasNext(); )
        {
            aModel = (ClassModel) it.next();
                    
            // Persistent models and visible nodes produce no code here, so a list holding only
            // such models yields a try body containing just the commit.
            if (aModel.isPersistent() || aModel.getNode().isVisible())
            {
                continue;
            }
            
            writer.write(aModel.getClassName(),true);
            writer.writeInline(" ");
            writer.writeInline(aModel.getDeclaration());
            writer.writeInline(" = ");
            // Objects are built directly with new on the class name instead of through a
            // factory.
            writer.write("new " + aModel.getClassName() + "();");

            // Each new object gets an initialization comment from its model node before it is
            // saved on the session. A blank line then separates it from the next model.
            writer.writeLine(InitCommentBuilder.getInitializationComment(aModel.getNode()),true);
            writer.write(adapterName,true);
            writer.write(".Instance().GetSession().Save(" + 
                    aModel.getDeclaration() + ");");
            writer.writeNewLine();
        }
        
        //commit transaction
        writer.writeLine("t.Commit();", true);
        
        // Ends the try body before writeCatchBlock appends the catch handling; the final endBlock
        // then closes CreateData itself.
        writer.endBlockOptional(false);
      
       writeCatchBlock(writer, aNode, c,useOrmPrefix);
       // Unlike the other data methods here, CreateData gets an extra blank line after the catch
       // code before the method closes.
       writer.writeNewLine();
       writer.endBlock();            
    }

    /**
     * Left empty, so this writer emits no retrieve-by methods.
     */
    @Override
    protected void writeRetrieveByMethods(CSharpWriter writer, List models,
            Item aNode, OrmAdapter c) {
    }

    @Override
    protected void writeRetrieveAndUpdateData(CSharpWriter writer, List models,
            Item aNode, OrmAdapter c, boolean useOrmPrefix) {
        
        ClassModel aModel;                
        String adapterName = c.getAdapter(aNode.getRegistry());        
        
        if (useOrmPrefix)
        {
            adapterName = "orm." + c.getAdapterName(aNode.getRegistry());
        }
        
        writer.write("private void RetrieveAndUpdateData()", true);
        writer.startDefaultBlock();
        
        writer.write("PersistentTransaction t = ",true);
        writer.writeInline(adapterName);
        writer.write(".Instance().GetSession().BeginTransaction();");
        
        writer.write("try", true);
        writer.startDefaultBlock();
        
        // Every non-visible model, persistent or not, is read back. The query From ClassName with
        // SetMaxResults(1).UniqueResult() returns one object, cast to the class type.
        for(Iterator it = models.iterator(); it.hasNext(); )
        {
            aModel = (ClassModel) it.next();
            
            //this is a visible node so we do not generate it
            if (aModel.getNode().isVisible()) continue;
            
            writer.write(aModel.getClassName(),true);
            writer.writeInline(" " + aModel.getDeclaration());
            writer.writeInline("= (" + aModel.getClassName() + ")");
            writer.writeInline(adapterName);
            writer.writeInline(".Instance().GetSession().CreateQuery(");
            writer.writeInline("\"From " + aModel.getClassName() + "\")");
            writer.write(".SetMaxResults(1).UniqueResult();");
    
            // Persistent models are only fetched; the update comment and the Session.Update call
            // are emitted only for the other models.
            if(aModel.isPersistent())
                continue;
            
            writer.writeLine("// Update the properties of the persistent object",true);
            writer.write(adapterName, true);
            writer.write(".Instance().GetSession().Update(" + 
                    aModel.getDeclaration() + ");");
            writer.writeNewLine();
        }
        
        //commit transaction
        writer.writeLine("t.Commit();", true);
        
        writer.endBlockOptional(false);
        
        writeCatchBlock(writer, aNode, c,useOrmPrefix);        
        
        writer.endBlock();
    }

    /**
     * Left empty, so no list-by methods are emitted by this writer.
     */
    @Override
    protected void writeListByMethods(CSharpWriter writer, List models,
            Item aNode, OrmAdapter c) {
    }

    @Override
    protected void writeDeleteData(CSharpWriter writer, List models,
            Item aNode, OrmAdapter c, boolean useOrmPrefix) {
        
        ClassModel aModel;
        String adapterName = c.getAdapter(aNode.getRegistry());
        
        if (useOrmPrefix)
        {
            adapterName = "orm." + c.getAdapterName(aNode.getRegistry());
        }
        
        writer.write("private void DeleteData()", true);
        writer.startDefaultBlock();
        
        writer.write("PersistentTransaction t = ",true);
        writer.writeInline(adapterName);
        writer.write(".Instance().GetSession().BeginTransaction();");
        
        writer.write("try", true);
        writer.startDefaultBlock();        
        
        for(Iterator it = models.iterator(); it.hasNext(); )
        {
            aModel = (ClassModel) it.next();
            
            // Uses the same filter as CreateData, so DeleteData reaches exactly the model types
            // whose objects CreateData saves. Each is fetched with a one-row query and passed to
            // Session.Delete.
            if (aModel.isPersistent() || aModel.getNode().isVisible())
            {
                continue;
            }
            
            writer.write(aModel.getClassName(),true);
            writer.writeInline(" " + aModel.getDeclaration());
            writer.writeInline("= (" + aModel.getClassName() + ")");
            writer.writeInline(adapterName);
            writer.writeInline(".Instance().GetSession().CreateQuery(");
            writer.writeInline("\"From " + aModel.getClassName() + "\")");
            writer.write(".SetMaxResults(1).UniqueResult();");
            writer.write(adapterName, true);
            writer.write(".Instance().GetSession().Delete(" + 
                    aModel.getDeclaration() + ");");
            writer.writeNewLine();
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

        ClassModel aModel;
        String listName;
        String adapterName = c.getAdapter(aNode.getRegistry());
        int ctr = 0;
        
        if (useOrmPrefix)
        {
            adapterName = "orm." + c.getAdapterName(aNode.getRegistry());
        }
        
        // ROW_COUNT is emitted as a class member ahead of ListData and caps each query through
        // SetMaxResults, so a table of 250 rows lists only 100.
        writer.writeLine("private readonly int ROW_COUNT = 100;",true);
        writer.write("public void ListData()", true);
        writer.startDefaultBlock();
        
        for(Iterator it = models.iterator(); it.hasNext(); )
        {
            aModel = (ClassModel) it.next();
            
            if (aModel.getNode().isVisible()) continue;
        
            // listName is the capitalized base name and builds a per-model local, so a base name
            // that capitalizes to Order gives lOrderList and locals of different models do not
            // clash.
            listName = CodeWriter.capitalize(aModel.getBaseName());
            
            writer.write("System.Console.WriteLine(\"Listing ", true);
            writer.writeInline(aModel.getBaseName());
            writer.write("...\");");

            writer.write("System.Collections.IList ", true);
            writer.writeInline("l" + listName + "List = ");
            writer.writeInline(adapterName);
            writer.writeInline(".Instance().GetSession().CreateQuery(");
            writer.writeInline("\"From " + aModel.getClassName() + "\")");
            writer.write(".SetMaxResults(ROW_COUNT).List();");
            
            // C# rejects declaring the same local twice in one method, so only the first emitted
            // model declares int length and later ones reassign it. ctr counts emitted models
            // only, because visible models continue before it is incremented.
            if (ctr == 0)
                writer.write("int length = ",true);
            else {
                writer.write("length = ",true);
            }
            
            writer.write("l" + listName + "List.Count;");
            
            // The foreach prints each fetched object through Console.WriteLine, which uses its
            // ToString. The count line then reports length, the Count of the fetched list.
            writer.write("foreach(",true);
            writer.writeInline(aModel.getClassName());
            writer.writeInline(" ");
            writer.writeInline(aModel.getDeclaration());
            writer.writeInline(" in ");
            writer.writeInline("l" + listName + "List)");
            writer.startDefaultBlock();
                writer.write("System.Console.WriteLine(",true);
                writer.writeInline(aModel.getDeclaration());
                writer.write(");");
            writer.endBlock();

            writer.writeLine("System.Console.WriteLine(length + \" record(s) retrieved.\");",true);
            
            writer.writeNewLine();
            
            ctr++;
        }      
         
        writer.endBlock();
    }

    /**
     * Always returns null, whereas FactoryDataWriter returns the member name plus Factory.
     */
    @Override
    protected String getTypeName(MemberGroupInfo memberInfo) {
        return null;
    }

    @Override
    protected void writeCreateSchemaCall(CSharpWriter writer,
            Item aNode, OrmAdapter c, boolean useOrmPrefix) {

        String adapterName = c.getAdapter(aNode.getRegistry());
        
        if (useOrmPrefix)
        {
            adapterName = "orm." + c.getAdapterName(aNode.getRegistry());
        }

        // The emitted call passes adapterName.Instance() to CreateSchema on the database initiator
        // class named by the adapter, following the same orm prefix rule as the data methods.
        writer.write(c.getDatabaseInitiatorName(),true); 
        writer.writeInline(".CreateSchema(");
        writer.writeInline(adapterName);
        writer.write(".Instance());");
    }

    @Override
    protected void writeDropSchemaCall(CSharpWriter writer,
            Item aNode, OrmAdapter c, boolean useOrmPrefix) {
        
        String adapterName = c.getAdapter(aNode.getRegistry());
        
        if (useOrmPrefix)
        {
            adapterName = "orm." + c.getAdapterName(aNode.getRegistry());
        }
        
        // The emitted drop runs only after console confirmation. Input is trimmed and upper-cased
        // before comparing with Y, so y or " y " also confirm, while any other answer skips
        // DropSchema.
        writer.writeLine("System.Console.WriteLine(" +
                "\"Are you sure to drop table(s)? (Y/N)\");",true);
        writer.write("if (System.Console.ReadLine().Trim().ToUpper().Equals(\"Y\"))",true);
        writer.startDefaultBlock();
        writer.write(c.getDatabaseInitiatorName(),true); 
        writer.writeInline(".DropSchema(");
        writer.writeInline(adapterName);
        writer.write(".Instance());");
        writer.endBlock();

    }
}
