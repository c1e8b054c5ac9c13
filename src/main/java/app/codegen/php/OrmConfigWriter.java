package app.codegen.php;

import v.orm.CodeWriter;
import java.io.File;
import java.io.FileOutputStream;

import v.orm.ChainedGenerator;
import v.orm.OrmAdapter;
import v.orm.Placeholder;
import app.model.Item;
import app.dbsettings.ExtendedOptions;
import app.dbsettings.GeneratorSettings;
import app.util.Logger;

public class OrmConfigWriter extends ChainedGenerator {

  /**
   * Generate orm.php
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

    settings.getCodeWriter().getDirectory();

    StringBuffer relativePath = new StringBuffer();

    relativePath.append("orm.php");

    // orm.php is written directly under the output root, whatever the code writer directory is.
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
    // Paths in the generated script are resolved relative to orm.php's own directory, so
    // lib/phporm and config.xml must sit beside it.
    writer.writeLine(
        "require_once( realpath(dirname(__FILE__)).'/lib/phporm/ezpdo_runtime.php');");
    // Here the header comes after the require line, so it is not the first output after the PHP
    // open tag.
    writer.writeHeader();
    writer.writeLicense();
    writer.writeLine("epLoadConfig( realpath(dirname(__FILE__)).'/config.xml' );");
    writer.writeLine("?>");

    /* Write the stringBuffer to the real file. */
    try {
      // Write errors are logged and skip recording, and the stream is always closed.
      FileOutputStream fileOutputStream = new FileOutputStream(file);
      try {
        fileOutputStream.write(stringBuffer.toString().getBytes(settings.
            getFileEncoding()));
      }
      finally {
        fileOutputStream.close();
      }

      // Only the bare file name is recorded, because the file has no subdirectory.
      options.recordFileName(relativePath.toString());
    }
    catch (Throwable t) {
      Logger.logException(t);
    }
  }

}
