/*
 * Generates one PHP data-access class per module. generate() builds the output path from the
 * module's class name plus DAO and its package, writes the class into an in-memory buffer through
 * a PhpCodeWriter, then saves it and records the file and class name in the options. The class
 * body is assembled in a fixed order: qualifier fields from chained generators, the inherited body
 * from the base class, a static create method, a retrieve method, and optionally a
 * deleteAndDissociate method. writeDeleteMethod opens its method through writeDissociateHeader
 * only when it first finds something to dissociate, so modules without such links get no delete
 * method.
 */
package app.codegen.orm;

import app.codegen.php.PhpCodeWriter;
import java.io.File;
import java.io.FileOutputStream;

import v.orm.CodeWriter;
import app.codegen.php.PhpClassGenerator;
import app.codegen.php.PhpWriterContext;
import app.codegen.php.QualifierWriter;
import app.dbsettings.ExtendedOptions;
import app.dbsettings.GeneratorSettings;
import app.model.DocElement;
import app.model.Item;
import app.model.Module2;
import app.model.TableSpec;
import v.orm.ChainedGenerator;
import app.orm.NameUtils;
import v.orm.OrmAdapter;
import v.orm.Placeholder;
import app.util.Logger;

public class PhpDaoGenerator extends PhpClassGenerator {

  /**
   * Expects element to be a Module2, and the cast fails otherwise. The relative path built here
   * (package directories plus file name) is what gets recorded as the generated file, while the
   * file itself is written below the output root taken from attributes.
   */
  @Override
  public void generate(GeneratorSettings settings, Item element, OrmAdapter adapter, Placeholder writerContext, ExtendedOptions attributes) {

    // Retrieve the current project and settings before starting the generation
    Module2 module = (Module2) element;
    String className = module.getClassName();
    // For example, a module class Order yields the class OrderDAO and the file OrderDAO.php.
    className = className + "DAO";

    String rootDirectory = settings.getCodeWriter().getRootDirectory();

    StringBuffer path = new StringBuffer();
    path.append(rootDirectory);
    path.append(File.separator);

    // Get the module's package and append it to the path
    String packageName = module.getPackageName();
    if (packageName != null) {

      // At cascade level 2 the package gets an orm prefix, so shop.model becomes orm.shop.model.
      // This moves the file to orm/shop/model/ and also changes the class name recorded at the
      // end.
      if (settings.getCascadeLevel() == 2) packageName = "orm." + packageName;

      // Dots become path separators; with a null package the file sits directly under the root
      // directory.
      path.append(packageName.replace('.', File.separatorChar));
      path.append(File.separatorChar);
    }

    path.append(className);
    path.append(".php");
    File fullPath = new File(attributes.getOutputRoot() + File.separator + path.toString());

    // Missing parent directories are created so that the FileOutputStream below can open the file.
    if (fullPath.getParentFile().exists() == false) fullPath.getParentFile().mkdirs();

    // The whole class is assembled in this buffer and only reaches disk after the closing PHP tag
    // is written.
    StringBuffer buffer = new StringBuffer();
    PhpCodeWriter pw = new PhpCodeWriter(buffer, 2, true, 1);

    pw.writeLineRaw("<?php");
    pw.writeGeneratedFileHeader();
    pw.writeLicenseComment();
    pw.writeNewLine();
    pw.write("class ", true);
    pw.writeInline(className);
    pw.startDefaultBlock();

    // If the module has no items, the class is closed empty, with no fields, inherited body or
    // methods.
    Item[] items = module.toArray();
    if (items != null) {

      // Write the Qualifier fields declarations first
      PhpWriterContext ctx = new PhpWriterContext(pw);
      for (Item item : items) {

        ChainedGenerator[] generators = adapter.getGenerators(item);

        if (generators != null) {

          for (int i = 0; i < generators.length; i++) {
            ChainedGenerator gen = generators[i];

            if (gen != null) {
              // Only generators that are QualifierWriter instances run here; any others the
              // adapter returns for the item are skipped in this pass.
              if (gen instanceof QualifierWriter) gen.generate(settings, item, adapter, ctx, attributes);
            }
          }
        }
      }

      // Write the inherited class body unless the module is marked
      if (module.isMarked() == false) super.writeClassBody(settings, element, pw, module, adapter);

      // Generate methods
      if (module.hasRequiredChild() == true && module.getMeta() == null) {
        // A module with a required child and no meta gets no create method; the condition is
        // logged and generation continues.
        Logger.error("don't generate create");
      } else writeCreateMethod(adapter, pw, module);

      // The retrieve method is written whenever the module has items, regardless of the create
      // decision above.
      writeRetrieveMethod(adapter, pw, module, settings);
      // Only modules with no parent2 that are not marked are offered a delete method.
      if (module.getParent2() == null && module.isMarked() == false) writeDeleteMethod(adapter, pw, module, settings);
    }

    // Closes the class block opened after the class name.
    pw.endBlockOptional(false);
    pw.writeLineRaw("?>");

    try {

      FileOutputStream fos = new FileOutputStream(fullPath);
      try {

        // Write failures are logged and the stream is still closed, and the file is then not
        // recorded as generated.
        fos.write(buffer.toString().getBytes(settings.getFileEncoding()));

      } catch (Throwable t) {

        Logger.error(t);
        return;

      } finally {

        // This runs after a successful write and also after the early return above, so the stream
        // is released either way.
        fos.close();
      }

      // Add name of generated file to the Output options
      attributes.addGeneratedFile(path.toString());

      // The recorded class name uses the possibly orm-prefixed package, e.g.
      // orm.shop.model.OrderDAO.
      if (packageName != null) attributes.addGeneratedClass(new StringBuffer(packageName).append(".").append(className).toString());
      else attributes.addGeneratedClass(className);

    } catch (Throwable t) {

      // Failures opening or closing the file land here and are logged; generate does not rethrow
      // them.
      Logger.error(t);
    }
  }

  /**
   * Create the factory method PHP
   * 
   * @param adapter
   * @param p,      the code writer
   * @param m,      a given module to generate create() method
   */
  @Override
  protected void writeCreateMethod(OrmAdapter adapter, CodeWriter p, Module2 m) {

    // For class Order this emits public static function createOrder(), which fetches
    // epManager::instance(), assigns $m->create('Order') to $order and returns $order.
    String className = m.getClassName();

    p.write("public static function create", true);
    p.writeInline(NameUtils.capitalize(className));
    p.writeInline("()");
    p.startDefaultBlock();

    p.writeLine("$m = epManager::instance();", true);

    p.write("$", true);
    p.writeInline(NameUtils.uncapitalize(className));
    p.writeInline(" = ");
    p.writeInline("$m->create('");

    p.writeInline(className);
    p.writeLineRaw("');");
    p.write("return $", true);
    p.writeInline(NameUtils.uncapitalize(className));
    p.writeLineRaw(";");

    p.endBlock();
  }

  /**
   * Writes the deleteAndDissociate() method when the module has associations to dissociate.
   * 
   * @param adapter
   * @param p,      the code writer
   * @param m,      a given module to generate deleteAndDissociate() method
   * @param settings
   */
  @Override
  protected void writeDeleteMethod(OrmAdapter adapter, CodeWriter p, Module2 m, GeneratorSettings settings) {

    // Counts dissociation statements written so far; zero means the method header has not been
    // emitted yet.
    int logicDelCounter = 0;
    // For class Order the PHP parameter is $Order, the same name writeDissociateHeader declares.
    String objVar = "$" + NameUtils.capitalize(m.getClassName());
    // In generate this runs only after toArray() has returned a non-null array.
    Item[] items = m.toArray();

    // Do dissociate...
    for (int i = 0; i < items.length; i++) {

      if (items[i] instanceof DocElement) {

        DocElement attr = (DocElement) items[i];

        // A DocElement contributes only when isStatic, shortDescription and a single-valued
        // endLine all hold.
        if (attr.isStatic() == true) {

          if (attr.shortDescription() == true) {

            if (OrmAdapter.isSingleValued(attr.endLine()) == true) {

              // The first qualifying item opens the method, so a module with nothing to dissociate
              // gets no deleteAndDissociate at all.
              if (logicDelCounter == 0) writeDissociateHeader(p, m);

              // For attribute customer with property order this writes if($Order->getCustomer() !=
              // null) { $Order->getCustomer()->setOrder(null); }.
              p.write("if(", true);
              p.writeInline(objVar);
              p.writeInline("->get");
              p.writeInline(NameUtils.capitalize(attr.getName()));
              p.writeInline("() != null)");

              p.startDefaultBlock();
              p.write(objVar, true);
              p.writeInline("->get");
              p.writeInline(NameUtils.capitalize(attr.getName()));
              p.writeInline("()->");

              p.writeInline("set");
              p.writeInline(NameUtils.capitalize(attr.getPropertyName()));
              p.writeLineRaw("(null);");

              p.endBlockOptional(false);
              logicDelCounter++;
            }
          }

        }

      } else if (items[i] instanceof TableSpec) {

        // A TableSpec contributes when columns() is true and its sourceName is single-valued.
        TableSpec table = (TableSpec) items[i];

        if (table.columns() == true) {

          if (OrmAdapter.isSingleValued(table.sourceName()) == true) {

            if (logicDelCounter == 0) writeDissociateHeader(p, m);

            // For table lines with limit order this writes foreach($Order->lines as $lLines) {
            // $lLines->setOrder(null); }.
            p.write("foreach(", true);
            p.writeInline(objVar);
            p.writeInline("->");
            p.writeInline(NameUtils.uncapitalize(table.getName()));
            p.writeInline(" as ");
            p.writeInline("$l" + NameUtils.capitalize(table.getName()));
            p.writeInline(")");

            p.startDefaultBlock();
            p.write("$l" + NameUtils.capitalize(table.getName()), true);
            p.writeInline("->set");
            p.writeInline(NameUtils.capitalize(table.limit()));
            p.writeLineRaw("(null);");

            p.endBlockOptional(false);
            logicDelCounter++;
          }
        }
      }
    }

    // The delete call, return and closing brace are written only if the header was, which keeps
    // the braces balanced.
    if (logicDelCounter > 0) { // Do physical deletion

      p.write("self::delete(", true);
      p.writeInline(objVar);
      p.writeLineRaw(");");
      p.writeLine("return true;", true);
      p.endBlockOptional(false);
    }
  }

  /**
   * Opens public static function deleteAndDissociate($Name) and leaves its block open for
   * writeDeleteMethod to fill and close.
   */
  protected void writeDissociateHeader(CodeWriter p, Module2 m) {
    p.write("public static ", true);
    p.writeInline("function deleteAndDissociate(");
    // The parameter is the capitalized class name, matching the variable used for it above.
    p.writeInline("$" + NameUtils.capitalize(m.getClassName()));
    p.writeInline(")");
    p.startDefaultBlock();
  }

}
