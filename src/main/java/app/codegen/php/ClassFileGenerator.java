/*
 * Writes one PHP class file for an Association2 item. It derives the output path from the package
 * name and emits the class header with an optional extends clause. It then hands each member to
 * the generators the adapter registers for that member's class, and all of them share one
 * PhpWriterContext wrapped around the same buffer. The buffer is written to disk once, after the
 * closing brace and ?> marker, and the path and class name are recorded only if that write
 * completes.
 */
package app.codegen.php;

import v.orm.CodeWriter;
import java.io.File;
import java.io.FileOutputStream;

import v.orm.ChainedGenerator;
import v.orm.OrmAdapter;
import v.orm.Placeholder;
import app.model.Association2;
import app.model.Item;
import app.dbsettings.ExtendedOptions;
import app.dbsettings.GeneratorSettings;
import app.util.Logger;

/**
 * Generate the PHP class file
 *
 */
public class ClassFileGenerator extends ChainedGenerator {

  /**
   * Generate the PHP class file
   *
   * @param settings GeneratorSettings object
   * @param item     Item object
   * @param adapter  OrmAdapter object
   * @param output   Placeholder object
   * @param options  ExtendedOptions object
   */
  @Override
  public void generate(GeneratorSettings settings, Item item,
                       OrmAdapter adapter, Placeholder output,
                       ExtendedOptions options) {
    Association2 association2 = (Association2)item;
    String classname = association2.getName();

    String outputRoot = settings.getCodeWriter().getDirectory();

    // The recorded relative path starts with the code writer's directory and maps package dots to
    // directories, e.g. directory gen, package shop.model and class Order give
    // gen/shop/model/Order.php; a null package puts the file directly under that directory.
    StringBuffer relativePath = new StringBuffer();
    relativePath.append(outputRoot);
    relativePath.append(File.separator);
    String packageName = association2.getPackageName();
    if (packageName != null) {
      relativePath.append(packageName.replace('.', File.separatorChar));
      relativePath.append(File.separator);
    }
    relativePath.append(classname);
    relativePath.append(".php");
    // On disk the file sits under the options output root plus that whole relative path, and
    // missing parent directories are created first.
    File file = new File(options.getOutputRoot() + File.separator +
                         relativePath.toString());
    if (!file.getParentFile().exists())
      file.getParentFile().mkdirs();

    boolean useHeader = false;
    StringBuffer stringBuffer = new StringBuffer();
    PhpCodeWriter writer = new PhpCodeWriter(stringBuffer,
                                       2,
                                       useHeader,
                                       1);

    writer.writeLine("<?php");

    writer.writeLicense();
    writer.newLine();

    // write class block
    writer.writeText("class ", true);
    writer.writeInline(classname);
    if (association2.getSuperClass() != null) {
      writer.writeInline(" extends ");
      writer.writeInline(association2.getSuperClass().getFullName());
    }
    writer.startBlock();

    // generate members
    Item[] members = association2.getMembers();
    if (members != null) {
      // Member generators cast this placeholder to PhpWriterContext to reach the writer, so their
      // output lands inside the class braces in member order; each registered generator runs in
      // array order, and members with no registration or null entries are skipped.
      Placeholder context = new PhpWriterContext(writer);

      for (int i = 0, n = members.length; i < members.length; i++) {
        Item member = members[i];
        ChainedGenerator[] generators = adapter.getGenerators(member);
        if (generators != null) {
          for (int k = 0; k < generators.length; k++) {
            ChainedGenerator generator = generators[k];
            if (generator != null) {
              generator.generate(settings, member,
                                 adapter, context,
                                 options);
            }
          }
        }
      }
    }

    writer.endBlock();
    writer.writeLine("?>");

    /* Write the stringBuffer to the real file. */
    try {
      FileOutputStream fileOutputStream = new FileOutputStream(file);
      try {
        // The bytes use the configured file encoding. An unknown encoding name is logged, the
        // stream is still closed, and the path is not recorded.
        fileOutputStream.write(stringBuffer.toString().getBytes(settings.
            getFileEncoding()));
      }
      finally {
        fileOutputStream.close();
      }

      options.recordPath(relativePath.toString());

      // The class is recorded by its dotted qualified name, e.g. shop.model.Order, or by the bare
      // class name when there is no package.
      if (packageName != null) {
        options.recordClass(new StringBuffer(packageName).append(".")
                            .append(classname).toString());
      }
      else {
        options.recordClass(classname);
      }
    }
    catch (Throwable t) {
      Logger.logException(t);
    }

  }
}
