/*
 * Produces four standalone PHP test scripts for the classes that AbstractOrmGenerator passes in,
 * one script per overridden hook. Each hook follows the same steps: it builds the whole script in
 * a StringBuffer through a PhpCodeWriter, includes orm.php from the same directory, and declares a
 * class named after the registry. That class has one method that loops over classList, and the
 * script then instantiates the class and calls that method at file level. The buffer is written to
 * <output root>/<class name>.php in the configured encoding, and only the bare file name is
 * recorded once the write succeeds.
 */
package app.codegen.php;

import v.orm.CodeWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Iterator;
import java.util.List;

import app.orm.NameUtils;
import v.orm.OrmAdapter;
import v.orm.Placeholder;
import app.model.Item;
import app.dbsettings.ExtendedOptions;
import app.dbsettings.GeneratorSettings;
import app.util.Logger;

public class TestDataWriter
    extends AbstractOrmGenerator {
  /**
   * Writes Create<Registry>Data.php, whose createTestData method creates and saves one new object
   * for each class in classList.
   */
  @Override
  protected void generateCreateTest(GeneratorSettings settings, Item item, OrmAdapter adapter, Placeholder output,
                                    ExtendedOptions options, List classList) {
    // Init the parameters for PHP file
    StringBuffer stringBuffer = new StringBuffer();
    // All four scripts build their writer with the same arguments, and nothing reaches disk until
    // the buffer is complete.
    PhpCodeWriter writer = new PhpCodeWriter(stringBuffer,
                                       2,
                                       true,
                                       1);

    // Set the output path and filename of the generated test data
    String registryName = item.getRegistry().normalizedName().replaceAll("\\p{Punct}+", "");
    // Every run of punctuation is stripped from the registry name before NameUtils.capitalize is
    // applied, e.g. sales_data.v2 reduces to salesdatav2.
    String filename = "Create" + NameUtils.capitalize(registryName) + "Data";

    StringBuffer relativePath = new StringBuffer();
    relativePath.append(filename);
    relativePath.append(".php");

    // The file goes directly under the output root, and its parent directories are created when
    // missing.
    File testDataFile = new File(options.getOutputRoot() + File.separator + relativePath.toString());
    if (!testDataFile.getParentFile().exists())
      testDataFile.getParentFile().mkdirs();

    writer.writeLine("<?php");
    writer.writeLine("require_once( realpath(dirname(__FILE__)).'/orm.php');", true);
    writer.writeHeader();
    writer.writeLicense();
    writer.writeText("class ", true);
    writer.writeLine(filename);
    writer.startBlock();

    // Construct the method :  public function createTestData()
    writer.writeText("public function createTestData()", true);
    writer.startBlock();
    writer.writeLine("$m = epManager::instance();", true);

    writer.newLine();

    // Objects are created in classList order, so a class listed earlier is saved first.
    Iterator classIterator = classList.iterator();

    while (classIterator.hasNext()) {
      // Every element of classList must be an OrmClassInfo, or the cast throws ClassCastException
      // before any file is written.
      OrmClassInfo classInfo = (OrmClassInfo) classIterator.next();
      // Each class yields a variable from its uncapitalized table name and a create call with the
      // capitalized name, e.g. table customer gives $customer=$m->create('Customer'); followed
      // later by $customer->save();.
      String tableName = NameUtils.uncapitalize(classInfo.getTableName());

      // create and save the persistent object
      writer.writeText("$", true);
      writer.writeInline(tableName);
      writer.writeInline("=");
      writer.writeInline("$m->create('");
      writer.writeInline(NameUtils.capitalize(classInfo.getTableName()));
      writer.writeLine("');");

      // The emitted PHP comment marks where property values would be set between create and save.
      writer.writeLine("// Initialize the properties of the persistent object", true);

      writer.writeText("$", true);
      writer.writeInline(tableName);
      writer.writeLine("->save();");
      writer.newLine();
    }

    // Closes createTestData and then the class block, before the file-level code is written.
    writer.endBlockOptional(false);
    writer.endBlock();

    // This script names its instance variable with the uncapitalized class name, while the other
    // three scripts use the class name unchanged.
    String registryObjectName = "$" + NameUtils.uncapitalize(filename);
    writer.writeText(registryObjectName, true);
    writer.writeInline(" = new ");
    writer.writeInline(filename);
    writer.writeLine("();");
    writer.writeText(registryObjectName, true);
    writer.writeLine("->createTestData();");

    writer.writeLine("?>");

    // A failure while opening, encoding or writing is logged, the finally block closes a stream
    // that was opened, and no name is recorded.
    try {
      FileOutputStream file = new FileOutputStream(testDataFile);

      try {
        // Write the generated content to the file
        file.write(stringBuffer.toString().
                   getBytes(settings.getFileEncoding()));
      }
      finally {
        file.close();
      }
      // Only the bare file name is recorded, not a path relative to the output root.
      options.recordFileName(testDataFile.getName());
    }
    catch (Throwable t) {
      Logger.logException(t);
    }
  }

  /**
   * This hook writes Delete<Registry>Data.php, whose deleteTestData method deletes the first
   * stored object of each class.
   */
  @Override
  protected void generateUpdateTest(GeneratorSettings settings, Item item, OrmAdapter adapter, Placeholder output,
                       ExtendedOptions options, List classList) {
    // Init the parameters for PHP file
    StringBuffer stringBuffer = new StringBuffer();
    PhpCodeWriter writer = new PhpCodeWriter(stringBuffer,
                                       2,
                                       true,
                                       1);

    // Set the output path and filename of the generated test data
    String registryName = item.getRegistry().normalizedName().replaceAll("\\p{Punct}+", "");
    String filename = "Delete" + NameUtils.capitalize(registryName) + "Data";

    StringBuffer relativePath = new StringBuffer();
    relativePath.append(filename);
    relativePath.append(".php");

    File testDataFile = new File(options.getOutputRoot() + File.separator + relativePath.toString());
    if (!testDataFile.getParentFile().exists())
      testDataFile.getParentFile().mkdirs();

    writer.writeLine("<?php");
    writer.writeLine("require_once( realpath(dirname(__FILE__)).'/orm.php');", true);
    writer.writeHeader();
    writer.writeLicense();
    writer.newLine();
    writer.writeText("class ", true);
    writer.writeLine(filename);
    writer.startBlock();

    // Construct the method :  public function deleteTestData()
    writer.writeText("public function deleteTestData()", true);
    writer.startBlock();
    writer.writeLine("$m = epManager::instance();", true);
    writer.newLine();

    Iterator classIterator = classList.iterator();
    while (classIterator.hasNext()) {
      OrmClassInfo classInfo = (OrmClassInfo) classIterator.next();
      // For table customer the script fetches $customers = $m->get('Customer'); and deletes
      // $customers[0] only when that element is truthy, otherwise echoing a message that names the
      // class.
      String tablePlural = "$" + NameUtils.uncapitalize(classInfo.getTableName()) + "s";
      writer.writeText(tablePlural, true);
      writer.writeInline(" = ");
      writer.writeInline("$m->get('");
      writer.writeInline(NameUtils.capitalize(classInfo.getTableName()));
      writer.writeLine("');");

      writer.writeText("if(", true);
      writer.writeInline(tablePlural);
      writer.writeInline("[0])");
      writer.startBlock();

      writer.writeText(tablePlural, true);
      writer.writeInline("[0]");
      writer.writeLine("->delete();");

      writer.endBlockOptional(false);
      writer.writeText("else", true);
      writer.startBlock();
      writer.writeText("echo 'No record retieve from ", true);
      writer.writeInline(NameUtils.capitalize(classInfo.getTableName()));
      writer.writeLine("<br>';");
      writer.endBlock();

      writer.newLine();
    }

    // Closes the method and then the class.
    writer.endBlock();
    writer.endBlock();

    // The class is instantiated and deleteTestData is called at file level, so running the file
    // performs the deletion.
    String registryObjectName = "$" + filename;
    writer.writeText(registryObjectName, true);
    writer.writeInline(" = new ");
    writer.writeInline(filename);
    writer.writeLine("();");
    writer.writeText(registryObjectName, true);
    writer.writeLine("->deleteTestData();");
    writer.newLine();

    writer.writeLine("?>");

    try {
      FileOutputStream file = new FileOutputStream(testDataFile);

      try {
        // Write the generated content to the file
        file.write(stringBuffer.toString().
                   getBytes(settings.getFileEncoding()));
      }
      finally {
        file.close();
      }
      options.recordFileName(testDataFile.getName());
    }
    catch (Throwable t) {
      Logger.logException(t);
    }

  }

  /**
   * This hook writes RetrieveAndUpdate<Registry>Data.php, whose retrieveAndUpdateTestData method
   * fetches each class and saves its first object again.
   */
  @Override
  protected void generateDeleteTest(GeneratorSettings settings, Item item, OrmAdapter adapter, Placeholder output,
              ExtendedOptions options, List classList) {
    // Init the parameters for PHP file
    StringBuffer documentString = new StringBuffer();
    PhpCodeWriter writer = new PhpCodeWriter(documentString,
                                       2,
                                       true,
                                       1);

    // Set the output path and filename of the generated test data
    String registryName = item.getRegistry().normalizedName().replaceAll("\\p{Punct}+", "");
    String filename = "RetrieveAndUpdate" + NameUtils.capitalize(registryName) + "Data";

    StringBuffer relativePath = new StringBuffer();
    relativePath.append(filename);
    relativePath.append(".php");

    File testDataFile = new File(options.getOutputRoot() + File.separator + relativePath.toString());
    if (!testDataFile.getParentFile().exists())
      testDataFile.getParentFile().mkdirs();

    writer.writeLine("<?php");
    writer.writeLine("require_once( realpath(dirname(__FILE__)).'/orm.php');", true);
    writer.writeHeader();
    writer.writeLicense();
    writer.writeText("class ", true);
    writer.writeLine(filename);
    writer.startBlock();

    // Construct the method :  public function retrieveAndUpdateTestData()
    writer.writeText("public function retrieveAndUpdateTestData()", true);
    writer.startBlock();
    writer.writeLine("$m = epManager::instance();", true);
    writer.newLine();

    Iterator classIterator = classList.iterator();
    while (classIterator.hasNext()) {
      OrmClassInfo classInfo = (OrmClassInfo) classIterator.next();
      String tablePlural = "$" + NameUtils.uncapitalize(classInfo.getTableName()) + "s";
      writer.writeText(tablePlural, true);
      writer.writeInline(" = ");
      writer.writeInline("$m->get('");
      writer.writeInline(NameUtils.capitalize(classInfo.getTableName()));
      writer.writeLine("');");

      // Unlike the delete script, this guard tests the whole result rather than element 0 before
      // calling save on $customers[0].
      writer.writeText("if(", true);
      writer.writeInline(tablePlural);
      writer.writeInline(")");
      writer.startBlock();

      // The save runs without changing any property; the emitted comment marks where updates would
      // go.
      writer.writeLine("// Update the properties of the persistent object", true);

      writer.writeText(tablePlural, true);
      writer.writeInline("[0]");
      writer.writeLine("->save();");

      // Closes the if so that the else below pairs with it.
      writer.endBlock();
      writer.writeText("else", true);
      writer.startBlock();
      writer.writeText("echo 'No record retieve from ", true);
      writer.writeInline(NameUtils.capitalize(classInfo.getTableName()));
      writer.writeLine("<br>';");
      writer.endBlock();

      writer.newLine();
    }

    writer.endBlock();
    writer.endBlock();

    String registryObjectName = "$" + filename;
    writer.writeText(registryObjectName, true);
    writer.writeInline(" = new ");
    writer.writeInline(filename);
    writer.writeLine("();");
    writer.writeText(registryObjectName, true);
    writer.writeLine("->retrieveAndUpdateTestData();");
    writer.newLine();

    writer.writeLine("?>");

    try {
      FileOutputStream file = new FileOutputStream(testDataFile);

      try {
        // Write the generated content to the file
        file.write(documentString.toString().
                   getBytes(settings.getFileEncoding()));
      }
      finally {
        file.close();
      }
      options.recordFileName(testDataFile.getName());
    }
    catch (Throwable t) {
      Logger.logException(t);
    }
  }

  /**
   * Writes List<Registry>Data.php, whose listTestData method echoes every object of each class and
   * then the count.
   */
  @Override
  protected void generateListTest(GeneratorSettings settings, Item item, OrmAdapter adapter, Placeholder output,
              ExtendedOptions options, List classList) {
    // Init the parameters for PHP file
    StringBuffer stringBuffer = new StringBuffer();
    PhpCodeWriter writer = new PhpCodeWriter(stringBuffer,
                                       2,
                                       true,
                                       1);

    // Set the output path and filename of the generated test data
    String registryName = item.getRegistry().normalizedName().replaceAll("\\p{Punct}+", "");
    String filename = "List" + NameUtils.capitalize(registryName) + "Data";

    StringBuffer relativePath = new StringBuffer();
    relativePath.append(filename);
    relativePath.append(".php");

    File testDataFile = new File(options.getOutputRoot() + File.separator + relativePath.toString());
    if (!testDataFile.getParentFile().exists())
      testDataFile.getParentFile().mkdirs();

    writer.writeLine("<?php");
    writer.writeLine("require_once( realpath(dirname(__FILE__)).'/orm.php');", true);
    writer.writeHeader();
    writer.writeLicense();
    writer.writeText("class ", true);
    writer.writeLine(filename);
    writer.startBlock();

    // Construct the method :  public function listTestData()
    writer.writeText("public function listTestData()", true);
    writer.startBlock();
    writer.writeLine("$m = epManager::instance();", true);
    writer.newLine();

    Iterator classIterator = classList.iterator();
    while (classIterator.hasNext()) {
      OrmClassInfo classInfo = (OrmClassInfo) classIterator.next();
      // The singular name is the foreach loop variable and the plural holds the fetch result, e.g.
      // $customer and $customers.
      String tableVariable = "$" + NameUtils.uncapitalize(classInfo.getTableName());
      String tablePlural = tableVariable+"s";
      writer.writeText(tablePlural, true);
      writer.writeInline(" = ");
      writer.writeInline("$m->get('");
      writer.writeInline(NameUtils.capitalize(classInfo.getTableName()));
      writer.writeLine("');");

      // The heading uses the table name as stored, without capitalization, e.g. Listing
      // customer...<br>.
      writer.writeText("echo ", true);
      writer.writeInline("'Listing ");
      writer.writeInline(classInfo.getTableName());
      writer.writeLine("...<br>';");

      // The foreach and the count line are guarded by is_null, so a table that returns no result
      // reaches neither.
      writer.writeText("if (!is_null(", true);
      writer.writeInline(tablePlural);
      writer.writeInline("))");
      writer.startBlock();
      writer.writeText("foreach( ", true);
      writer.writeInline(tablePlural);
      writer.writeInline(" as ");
      writer.writeInline(tableVariable);
      writer.writeInline(")");
      writer.startBlock();

      writer.writeText("echo ", true);
      writer.writeInline(tableVariable);
      writer.writeLine(";");

      writer.writeLine("echo '<br>';", true);
      // The foreach closes here, and the if after the record count is echoed.
      writer.endBlockOptional(false);

      // The count line sits outside the loop, e.g. three fetched customers print 3 record(s)
      // retrieved.<br> once.
      writer.writeText("echo count(", true);
      writer.writeInline(tablePlural);
      writer.writeLine(") . ' record(s) retrieved.<br>';");
      writer.endBlockOptional(false);

      writer.newLine();
    }

    // Closes listTestData and then the class.
    writer.endBlock();
    writer.endBlock();

    // The instance variable uses the class name unchanged, prefixed with $.
    String registryObjectName = "$" + filename;
    writer.writeText(registryObjectName, true);
    writer.writeInline(" = new ");
    writer.writeInline(filename);
    writer.writeLine("();");
    writer.writeText(registryObjectName, true);
    writer.writeLine("->listTestData();");
    writer.newLine();

    writer.writeLine("?>");

    try {
      FileOutputStream file = new FileOutputStream(testDataFile);

      try {
        // Write the generated content to the file
        file.write(stringBuffer.toString().
                   getBytes(settings.getFileEncoding()));
      }
      finally {
        file.close();
      }
      options.recordFileName(testDataFile.getName());
    }
    catch (Throwable t) {
      Logger.logException(t);
    }
  }



}
