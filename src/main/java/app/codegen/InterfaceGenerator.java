/*
 * Writes one Java interface whose name comes from the adapter's getConstantsName and which extends
 * the base constants interface in the adapter's util package, placed under the adapter's package
 * prefix. The body is filled by running, for each member of the container, every generator the
 * adapter returns for it. All of them share one GeneratorContext that wraps this file's writer.
 * The text is then written in the configured encoding and the relative path registered.
 */
package app.codegen;

import java.io.File;
import java.io.FileOutputStream;

import v.orm.ChainedGenerator;
import v.orm.OrmAdapter;
import v.orm.Placeholder;
import app.util.Logger;
import app.model.Container4;
import app.model.Item;
import app.dbsettings.ExtendedOptions;
import app.dbsettings.GeneratorSettings;

public class InterfaceGenerator extends ChainedGenerator {
  
  @Override
  public void generate(GeneratorSettings settings, Item pCurrent, OrmAdapter mOrmAdapter, Placeholder holder,
      ExtendedOptions options) {
    // The cast requires the chained item to be a Container4.
    Container4 constantGroup = (Container4) pCurrent;
    String simpleName = mOrmAdapter.getConstantsName();
    String baseName = mOrmAdapter.getBaseConstantsName();
    String packageName = mOrmAdapter.getPackagePrefix();
    StringBuffer fileName = new StringBuffer();
    if (packageName != null) {
      // For example, the prefix "com.shop" becomes com/shop on a system whose separator is '/'.
      fileName.append(app.deploy.FileUtil2.replaceLiteral(packageName, ".", File.separator));
      fileName.append(File.separatorChar);
    }
    fileName.append(simpleName);
    fileName.append(".java");
    File file = new File(options.getOutputRoot() + File.separator + fileName);
    if (!file.getParentFile().exists()) {
      file.getParentFile().mkdirs();
    }
    StringBuffer content = new StringBuffer();
    SourceWriter writer = new SourceWriter(content, 2, true, 1);
    writer.writeGeneratedFileHeader();
    writer.writeLicenseComment();
    if (packageName != null) {
      writer.writeLine("package ", true);
      writer.writeInline(packageName);
      writer.writeLine(";");
      writer.writeNewLine();
    }
    writer.writeLine("public interface ", true);
    writer.writeInline(simpleName);
    writer.writeInline(" extends ");
    writer.writeInline(mOrmAdapter.getUtilPackage());
    writer.writeInline(".");
    writer.writeInline(baseName);
    writer.startBlock();

    Item[] members = constantGroup.getMembers();
    if (members != null) {
      // One context wraps this writer, so every member generator appends its output inside this
      // interface body, in member order.
      GeneratorContext ctx = new GeneratorContext(writer);
      for (int i = 0; i < members.length; i++) {
        ChainedGenerator[] generators = mOrmAdapter.getGenerators(members[i]);
        for (int j = 0; j < generators.length; j++) {
          ChainedGenerator generator = generators[j];
          // Null entries in the adapter's generator array are skipped.
          if (generator != null) {
            // Member generators receive null for options, so any use of options inside them would
            // throw.
            generator.generate(settings, members[i], mOrmAdapter, ctx, null);
          }
        }
      }
    }

    writer.endBlockOptional(false);
    try {
      FileOutputStream fos = new FileOutputStream(file);
      try {
        fos.write(content.toString().getBytes(settings.getFileEncoding()));
      } finally {
        fos.close();
      }
      // The file is registered only if the write succeeded.
      options.registerFile(fileName.toString());
    } catch (Throwable th) {
      // Failures are logged and not rethrown, so the caller cannot tell whether the interface was
      // written.
      Logger.logException(th);
    }
  }
}
