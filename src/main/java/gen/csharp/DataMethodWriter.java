/*
 * Emits the sample program's CreateData, RetrieveAndUpdateData, DeleteData and ListData methods as
 * C# text. Each works through the generated ClassDAO static methods for every class model in the
 * list and skips models whose node is visible. The first three begin a transaction on the
 * adapter's session, commit at the end of the try, and share the catch block from writeCatchBlock.
 * ListData prints up to ROW_COUNT rows per class. getTypeName maps member types to those same DAO
 * class names.
 */
package gen.csharp;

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

public class DataMethodWriter extends AbstractSampleGenerator {

    /**
     * For each non-persistent model with class Customer and base name customer this writes
     * "Customer decl = CustomerDAO.CreateCustomer();", an initialization comment and
     * "CustomerDAO.Save(decl);".
     */
    @Override
    protected void writeCreateData(CSharpWriter writer, List classes,
            Item parent, OrmAdapter adapter, boolean cached) {
        writer.write("private void CreateData()", true);
        writer.startDefaultBlock();
        writer.write("PersistentTransaction t = ", true);
        writer.writeInline(adapter.getAdapter(parent.getRegistry()));
        writer.writeLine(".Instance().GetSession().BeginTransaction();");
        writer.write("try", true);
        writer.startDefaultBlock();
        for (Iterator i = classes.iterator();i.hasNext();) {
            ClassModel cm = (ClassModel)i.next();
            if (cm.isPersistent()) continue;
            if (cm.getNode().isVisible()) continue;

            writer.write(cm.getClassName(), true);
            writer.writeInline(" ");
            writer.writeInline(cm.getDeclaration());
            writer.writeInline(" = ");
            writer.writeInline(cm.getClassName());
            writer.writeInline("DAO");
            writer.writeInline(".Create"); // method
            writer.writeInline(CodeWriter.capitalize(cm.getBaseName()));
            writer.writeLine("();");
            writer.writeInline(InitCommentBuilder.getInitializationComment(cm.getNode()), true);
            writer.write(cm.getClassName(), true);
            writer.writeInline("DAO");
            writer.writeInline(".Save(");
            writer.writeInline(cm.getDeclaration());
            writer.writeLine(");");
        }
        // The commit comes after all the saves, so an exception from any of them goes to the
        // shared catch instead.
        writer.writeInline("t.Commit();", true);
        writer.endBlockOptional(false);

        writeCatchBlock(writer, parent, adapter, cached);

        writer.endBlock(); //method
    }

    /**
     * Each model is loaded with LoadBaseByQuery(null, null). Non-persistent models are then saved
     * back after an update comment.
     */
    @Override
    protected void writeRetrieveAndUpdateData(CSharpWriter writer, List classes,
                  Item parent, OrmAdapter adapter, boolean cached) {
          writer.write("private void RetrieveAndUpdateData()", true);
          writer.startDefaultBlock();
          writer.write("PersistentTransaction t = ",true);
          writer.writeInline(adapter.getAdapter(parent.getRegistry()));
          writer.writeLine(".Instance().GetSession().BeginTransaction();");
          writer.write("try", true);
          writer.startDefaultBlock();
          for (Iterator i = classes.iterator();i.hasNext();) {
              ClassModel cm = (ClassModel)i.next();
              if (cm.getNode().isVisible()) continue;
              writer.write(cm.getClassName(), true);
              writer.writeInline(" ");
              writer.writeInline(cm.getDeclaration());
              writer.writeInline(" = ");
              writer.writeInline(cm.getClassName());
              writer.writeInline("DAO");
              writer.writeInline(".Load"); // method
              writer.writeInline(CodeWriter.capitalize(cm.getBaseName()));
              writer.writeLine("ByQuery(null, null);");

              // The check comes after the load on purpose: persistent models are still loaded but
              // get no Save call.
              if (cm.isPersistent()) continue;

//            modify persistent properties
              writer.writeInline("// Update the properties of the persistent object", true);
              writer.write(cm.getClassName(), true);
              writer.writeInline("DAO");
              writer.writeInline(".Save"); // method
              writer.writeInline("(");
              writer.writeInline(cm.getDeclaration());
              writer.writeLine(");");
          }
          writer.writeInline("t.Commit();", true);
          writer.endBlockOptional(false);

          writeCatchBlock(writer, parent, adapter, cached);
          
          writer.endBlock(); // method
      }

    /**
     * Each non-persistent, non-visible model is loaded by query and then deleted, all inside one
     * transaction.
     */
    @Override
    protected void writeDeleteData(CSharpWriter writer, List classes,
            Item parent, OrmAdapter adapter, boolean cached) {
        writer.write("private void DeleteData()", true);
        writer.startDefaultBlock();
        writer.write("PersistentTransaction t = ",true);
        writer.writeInline(adapter.getAdapter(parent.getRegistry()));
        writer.writeLine(".Instance().GetSession().BeginTransaction();");
        writer.write("try", true);
        writer.startDefaultBlock();
        for (Iterator i = classes.iterator();i.hasNext();) {
            ClassModel cm = (ClassModel)i.next();
            if (cm.isPersistent()) continue;
            if (cm.getNode().isVisible()) continue;

            writer.write(cm.getClassName(), true);
            writer.writeInline(" ");
            writer.writeInline(cm.getDeclaration());
            writer.writeInline(" = ");
            writer.writeInline(cm.getClassName());
            writer.writeInline("DAO");
            writer.writeInline(".Load"); // method
            writer.writeInline(CodeWriter.capitalize(cm.getBaseName()));
            writer.writeLine("ByQuery(null, null);");

            writer.writeInline("// Delete the persistent object", true);
            writer.write(cm.getClassName(), true);
            writer.writeInline("DAO");
            writer.writeInline(".Delete"); // method
            writer.writeInline("(");
            writer.writeInline(cm.getDeclaration());
            writer.writeLine(");");
        }
        writer.writeInline("t.Commit();", true);
        writer.endBlockOptional(false);
        writeCatchBlock(writer, parent, adapter, cached);
        writer.endBlock(); // method
    }

    @Override
    protected void writeListData(CSharpWriter writer, List classes,
            Item parent, OrmAdapter adapter, boolean cached) {
        // The field is written ahead of the method so it becomes a class member that ListData
        // reads.
        writer.writeInline("private readonly int ROW_COUNT = 100;", true);

        writer.write("public void ListData()", true);
        writer.startDefaultBlock();
        // The first class declares length and later classes only reassign it, since C# forbids
        // declaring the same local twice in one scope.
        int lengthCount = 0;
        for (Iterator i = classes.iterator();i.hasNext();) {
            ClassModel cm = (ClassModel)i.next();
            if (cm.getNode().isVisible()) continue;
            writer.write("System.Console.WriteLine(\"Listing ", true);
            writer.writeInline(cm.getBaseName());
            writer.writeLine("...\");");
            writer.write(cm.getClassName(), true);
            writer.writeInline("[] ");
            writer.writeInline(cm.getEncodedName());
            writer.writeInline(" = ");
            writer.writeInline(cm.getClassName());
            writer.writeInline("DAO");
            writer.writeInline(".List"); // method
            writer.writeInline(CodeWriter.capitalize(cm.getBaseName()));
            writer.writeLine("ByQuery(null, null);");
            if (lengthCount == 0) {
                writer.write("int length = Math.Min(", true);
            } else {
                writer.write("length = Math.Min(", true);
            }
            writer.writeInline(cm.getEncodedName());
            writer.writeLine(".Length, ROW_COUNT);");
            // Prints at most Math.Min(Length, 100) rows, so 250 records print 100 lines and the
            // summary line reports 100.
            writer.write("for (int i = 0; i < length; i++)", true);
            writer.startDefaultBlock();
            writer.write("System.Console.WriteLine(", true);
            writer.writeInline(cm.getEncodedName());
            writer.writeLine("[i]);");
            writer.endBlock();
            writer.writeInline("System.Console.WriteLine(length + \" record(s) retrieved.\");", true);
            writer.writeNewLine();
            lengthCount++;
        }
        writer.endBlock(); // method
    }


    /**
     * Maps a member to its DAO class name, e.g. member Order gives OrderDAO.
     */
    @Override
    protected String getTypeName(MemberGroupInfo m) {
        return m.getMemberName()+"DAO";
    }

}
