package app.codegen.php;

import java.io.File;
import java.io.FileOutputStream;

import app.dbsettings.ExtendedOptions;
import app.dbsettings.GeneratorSettings;
import app.model.Item;
import app.model.Module2;
import app.orm.NameUtils;
import app.util.Logger;
import v.orm.ChainedGenerator;
import v.orm.CodeWriter;
import v.orm.OrmAdapter;
import v.orm.Placeholder;

/**
 * Writes the PHP file of a persistent class (a Module2): Name.php under the package's directories,
 * holding the qualifier fields and then the class body that the members' generators write. The
 * factory and DAO generators extend it, reuse the class body and override the create, retrieve and
 * delete helpers.
 */
public class PhpClassGenerator extends ChainedGenerator {

  @Override
  public void generate(GeneratorSettings settings, Item item, OrmAdapter adapter,
                       Placeholder placeholder, ExtendedOptions options) {
    Module2 module = (Module2) item;
    String className = module.getName();

    StringBuffer path = new StringBuffer();
    path.append(settings.getCodeWriter().getOutputDirectory());
    path.append(File.separator);
    String packageName = module.getPackageName();
    if (packageName != null) {
      path.append(packageName.replace('.', File.separatorChar));
      path.append(File.separator);
    }
    path.append(className);
    path.append(".php");
    File file = new File(options.getOutputRoot() + File.separator + path.toString());
    if (!file.getParentFile().exists()) {
      file.getParentFile().mkdirs();
    }

    StringBuffer buffer = new StringBuffer();
    PhpCodeWriter writer = new PhpCodeWriter(buffer, 2, false, 1);
    writer.writeLine("<?php");
    writer.writeLicense();
    writer.newLine();
    writer.write("class ", true);
    writer.writeInline(className);
    if (module.getSuperClass() != null) {
      writer.writeInline(" extends ");
      writer.writeInline(module.getSuperClass().getName());
    }
    writer.startBlock();

    // qualifier fields first, then the rest of the members
    PhpWriterContext context = new PhpWriterContext(writer);
    Item[] members = module.toArray();
    for (int i = 0; members != null && i < members.length; i++) {
      ChainedGenerator[] generators = adapter.getGenerators(members[i]);
      for (int k = 0; generators != null && k < generators.length; k++) {
        if (generators[k] instanceof QualifierWriter) {
          generators[k].generate(settings, members[i], adapter, context, options);
        }
      }
    }
    writeClassBody(settings, item, writer, module, adapter);

    writer.endBlockOptional(false);
    writer.writeLineRaw("?>");

    try {
      FileOutputStream out = new FileOutputStream(file);
      try {
        out.write(buffer.toString().getBytes(settings.getFileEncoding()));
      }
      catch (Throwable t) {
        Logger.logException(t);
        return;
      }
      finally {
        out.close();
      }
      options.addGeneratedFile(path.toString());
      if (packageName != null) {
        options.addGeneratedClass(packageName + "." + className);
      }
      else {
        options.addGeneratedClass(className);
      }
    }
    catch (Throwable t) {
      Logger.logException(t);
    }
  }

  /** Writes the class body of the module into the given writer: see writeClassBody. */
  public void generate(GeneratorSettings settings, Item item, CodeWriter code, Module2 module,
                       OrmAdapter adapter) {
    writeClassBody(settings, item, code, module, adapter);
  }

  /**
   * Writes the members of the module through their generators (all but the qualifier writers,
   * which the callers run first), then the static delete() that the other helpers call.
   */
  protected void writeClassBody(GeneratorSettings settings, Item item, CodeWriter code,
                                Module2 module, OrmAdapter adapter) {
    PhpWriterContext context = new PhpWriterContext((PhpCodeWriter) code);
    Item[] members = module.toArray();
    for (int i = 0; members != null && i < members.length; i++) {
      ChainedGenerator[] generators = adapter.getGenerators(members[i]);
      for (int k = 0; generators != null && k < generators.length; k++) {
        if (generators[k] != null && !(generators[k] instanceof QualifierWriter)) {
          generators[k].generate(settings, members[i], adapter, context, null);
        }
      }
    }

    code.write("public static function delete($obj)", true);
    code.startDefaultBlock();
    code.writeLine("$m = epManager::instance();", true);
    code.writeLine("return $m->delete($obj);", true);
    code.endBlock();
  }

  /** Writes createX(), which makes a new persistent object of the module's class. */
  protected void writeCreateMethod(OrmAdapter adapter, CodeWriter code, Module2 module) {
    String className = module.getName();
    code.write("public static function create", true);
    code.writeInline(NameUtils.capitalize(className));
    code.writeInline("()");
    code.startDefaultBlock();
    code.writeLine("$m = epManager::instance();", true);
    code.writeLine("return $m->create('" + className + "');", true);
    code.endBlock();
  }

  /** Writes retrieveXByORMID($id), which loads the object of the module's class with that id. */
  protected void writeRetrieveMethod(OrmAdapter adapter, CodeWriter code, Module2 module,
                                     GeneratorSettings settings) {
    String className = module.getName();
    code.write("public static function retrieve", true);
    code.writeInline(NameUtils.capitalize(className));
    code.writeInline("ByORMID($id)");
    code.startDefaultBlock();
    code.writeLine("$m = epManager::instance();", true);
    code.writeLine("return $m->get('" + className + "', $id);", true);
    code.endBlock();
  }

  /** Writes deleteAndDissociate($x), which deletes the object through delete(). */
  protected void writeDeleteMethod(OrmAdapter adapter, CodeWriter code, Module2 module,
                                   GeneratorSettings settings) {
    String variable = "$" + NameUtils.uncapitalize(module.getName());
    code.write("public static function deleteAndDissociate(" + variable + ")", true);
    code.startDefaultBlock();
    code.writeLine("return self::delete(" + variable + ");", true);
    code.endBlock();
  }
}
