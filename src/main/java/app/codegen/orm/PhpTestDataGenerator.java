/*
 * Produces four standalone PHP test scripts for a registry of generated ORM classes: create,
 * retrieve-and-update, delete and list. Each method names its script after the registry name with
 * punctuation removed. It builds a class with one method that loops over classesCreated, calling
 * each entity's DAO class by table name, and then instantiates that class and calls the method at
 * top level so that running the script executes it. The scripts require orm.php from their own
 * directory and call DAO methods named create, load or list plus the table name, and save or
 * delete. Output is buffered, written under the output root, and the bare file name is recorded in
 * the options.
 */
package app.codegen.orm;

import app.codegen.php.PhpCodeWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Iterator;
import java.util.List;

import app.codegen.php.AbstractOrmGenerator;
import v.orm.CodeWriter;
import app.codegen.php.OrmClassInfo;
import app.dbsettings.ExtendedOptions;
import app.dbsettings.GeneratorSettings;
import app.model.Item;
import app.orm.NameUtils;
import v.orm.OrmAdapter;
import v.orm.Placeholder;
import app.util.Logger;

public class PhpTestDataGenerator extends AbstractOrmGenerator {

  /**
   * classesCreated must hold OrmClassInfo entries; any other element type fails the cast inside
   * the loop.
   */
  @Override
  protected void generateCreateTest(GeneratorSettings settings, Item element, OrmAdapter adapter, Placeholder writerContext, ExtendedOptions attributes, List classesCreated) {

    StringBuffer filePath = new StringBuffer();
    // Despite its name, filePath is the content buffer the writer fills; the output location is
    // built separately below.
    PhpCodeWriter p = new PhpCodeWriter(filePath, 2, true, 1);

    String className = element.getRegistry().getName();
    // Every run of punctuation is removed, so a registry named my-shop.db becomes myshopdb before
    // capitalization and the Create...Data wrapping.
    className = className.replaceAll("\\p{Punct}+", "");
    className = "Create" + NameUtils.capitalize(className) + "Data";

    StringBuffer path = new StringBuffer();
    path.append(className);
    path.append(".php");
    // The script goes straight into the output root, with no package directories.
    File fullPath = new File(attributes.getOutputRoot() + File.separator + path.toString());

    if (fullPath.getParentFile().exists() == false) fullPath.getParentFile().mkdirs();

    p.writeLineRaw("<?php");
    // The include is resolved relative to the generated script's own directory, so orm.php must
    // sit beside it.
    p.writeLine("require_once( realpath(dirname(__FILE__)).'/orm.php');", true);
    p.writeGeneratedFileHeader();
    p.writeLicenseComment();
    p.write("class ", true);
    p.writeInline(className);
    p.startDefaultBlock();

    p.write("public function createTestData()", true);
    p.startDefaultBlock();

    // With the collection of business classes available get DAO and Create for each class
    Iterator iterator = classesCreated.iterator();
    // With an empty list the generated method body is empty, but the script still instantiates the
    // class and runs it.
    while (iterator.hasNext()) {

      OrmClassInfo entity = (OrmClassInfo) iterator.next();
      // For table name order this emits $order = OrderDAO::createOrder(); followed by
      // OrderDAO::save($order);.
      String daoName = NameUtils.capitalize(entity.getTableName()) + "DAO";
      String obj = "$" + NameUtils.uncapitalize(entity.getTableName());

      p.write(obj, true);
      p.writeInline(" = ");
      p.writeInline(daoName);
      p.writeInline("::create");
      p.writeInline(NameUtils.capitalize(entity.getTableName()));
      p.writeLineRaw("();");

      // This line goes into the generated PHP as a comment; no property values are set before
      // saving.
      p.writeLine("// Initialize the properties of the persistent object", true);
      p.write(daoName, true);
      p.writeInline("::save(");
      p.writeInline(obj);
      p.writeLineRaw(");");
      // A blank line separates entities, but none follows the last one.
      if (iterator.hasNext()) p.writeNewLine();
    }

    // Closes createTestData and then the class, so the instantiation that follows sits at the top
    // level of the script.
    p.endBlockOptional(false);
    p.endBlock();

    // The instance variable is the uncapitalized class name, e.g. $createMyshopdbData.
    String obj = "$" + NameUtils.uncapitalize(className);
    p.write(obj, true);
    p.writeInline(" = new ");
    p.writeInline(className);
    p.writeLineRaw("();");
    p.write(obj, true);
    p.writeLineRaw("->createTestData();");

    p.writeLineRaw("?>");

    try {

      FileOutputStream fos = new FileOutputStream(fullPath);
      try {

        fos.write(filePath.toString().getBytes(settings.getFileEncoding()));

      } catch (Throwable t) {

        Logger.error(t);
        // The finally block still closes the stream, but the file is not recorded as generated.
        return;

      } finally {

        fos.close();
      }

      // Add name of generated file to the Output options
      attributes.addGeneratedFile(fullPath.getName());

    } catch (Throwable t) {

      Logger.error(t);
    }

  }

  /**
   * Same layout as generateCreateTest, except that each entity is fetched with load plus the table
   * name plus ByQuery(null, null) and saved back.
   */
  @Override
  protected void generateUpdateTest(GeneratorSettings settings, Item element, OrmAdapter adapter, Placeholder writerContext, ExtendedOptions attributes, List classesCreated) {

    StringBuffer filePath = new StringBuffer();
    PhpCodeWriter p = new PhpCodeWriter(filePath, 2, true, 1);

    String className = element.getRegistry().getName();
    className = className.replaceAll("\\p{Punct}+", "");
    // For registry myshop this yields RetrieveAndUpdateMyshopData and the file
    // RetrieveAndUpdateMyshopData.php.
    className = "RetrieveAndUpdate" + NameUtils.capitalize(className) + "Data";

    StringBuffer path = new StringBuffer();
    path.append(className);
    path.append(".php");
    File fullPath = new File(attributes.getOutputRoot() + File.separator + path.toString());

    if (fullPath.getParentFile().exists() == false) fullPath.getParentFile().mkdirs();

    p.writeLineRaw("<?php");
    p.writeLine("require_once( realpath(dirname(__FILE__)).'/orm.php');", true);
    p.writeGeneratedFileHeader();
    p.writeLicenseComment();
    p.write("class ", true);
    p.writeLineRaw(className);
    p.startDefaultBlock();

    p.write("public function retrieveAndUpdateTestData()", true);
    p.startDefaultBlock();

    // With the collection of business classes available get DAO and load each class
    Iterator iterator = classesCreated.iterator();
    while (iterator.hasNext()) {

      OrmClassInfo entity = (OrmClassInfo) iterator.next();
      String daoName = NameUtils.capitalize(entity.getTableName()) + "DAO";
      String obj = "$" + NameUtils.uncapitalize(entity.getTableName());

      p.write(obj, true);
      p.writeInline(" = ");
      p.writeInline(daoName);
      p.writeInline("::load");
      p.writeInline(NameUtils.capitalize(entity.getTableName()));
      // For table order the full call is $order = OrderDAO::loadOrderByQuery(null, null);, with
      // both query arguments null.
      p.writeLineRaw("ByQuery(null, null);");

      p.writeLine("// Update the properties of the persistent object", true);
      p.write(daoName, true);
      p.writeInline("::save(");
      p.writeInline(obj);
      p.writeLineRaw(");");
      if (iterator.hasNext()) p.writeNewLine();
    }

    p.endBlockOptional(false);
    p.endBlock();

    // Here the variable keeps the class name's capitalization, e.g. $RetrieveAndUpdateMyshopData.
    String obj = "$" + className;
    p.write(obj, true);
    p.writeInline(" = new ");
    p.writeInline(className);
    p.writeLineRaw("();");
    p.write(obj, true);
    p.writeLineRaw("->retrieveAndUpdateTestData();");

    p.writeNewLine();
    p.writeLineRaw("?>");

    try { // write data to the specified dir

      FileOutputStream fos = new FileOutputStream(fullPath);
      try {

        fos.write(filePath.toString().getBytes(settings.getFileEncoding()));

      } catch (Throwable t) {

        Logger.error(t);
        return;

      } finally {

        fos.close();
      }

      // As in the create script, only the file name is recorded.
      attributes.addGeneratedFile(fullPath.getName());

    } catch (Throwable t) {
      Logger.error(t);
    }

  }

  /**
   * Loads each entity the same way as the update script and passes it to the DAO's delete instead
   * of save.
   */
  @Override
  protected void generateDeleteTest(GeneratorSettings settings, Item element, OrmAdapter adapter, Placeholder writerContext, ExtendedOptions attributes, List classesCreated) {

    StringBuffer filePath = new StringBuffer();
    PhpCodeWriter p = new PhpCodeWriter(filePath, 2, true, 1);

    String className = element.getRegistry().getName();
    className = className.replaceAll("\\p{Punct}+", "");
    className = "Delete" + NameUtils.capitalize(className) + "Data";

    StringBuffer path = new StringBuffer();
    path.append(className);
    path.append(".php");
    File fullPath = new File(attributes.getOutputRoot() + File.separator + path.toString());

    if (fullPath.getParentFile().exists() == false) fullPath.getParentFile().mkdirs();

    p.writeLineRaw("<?php");
    p.writeLine("require_once( realpath(dirname(__FILE__)).'/orm.php');", true);
    p.writeGeneratedFileHeader();
    p.writeLicenseComment();
    p.writeNewLine();
    p.write("class ", true);
    p.writeLineRaw(className);
    p.startDefaultBlock();

    p.write("public function deleteTestData()", true);
    p.startDefaultBlock();

    // With the collection of business classes available get DAO and load each class
    Iterator iterator = classesCreated.iterator();
    while (iterator.hasNext()) {

      OrmClassInfo entity = (OrmClassInfo) iterator.next();
      String daoName = NameUtils.capitalize(entity.getTableName()) + "DAO";
      String obj = "$" + NameUtils.uncapitalize(entity.getTableName());

      p.write(obj, true);
      p.writeInline(" = ");
      p.writeInline(daoName);
      p.writeInline("::load");
      p.writeInline(NameUtils.capitalize(entity.getTableName()));
      p.writeLineRaw("ByQuery(null, null);");

      // Written into the generated script as a comment line ahead of the delete call.
      p.writeLine("// Delete the properties of the persistent object", true);
      p.write(daoName, true);
      p.writeInline("::delete(");
      p.writeInline(obj);
      p.writeLineRaw(");");
      // A blank line separates entities, but none follows the last one.
      if (iterator.hasNext()) p.writeNewLine();
    }

    p.endBlockOptional(false);
    p.endBlock();

    String obj = "$" + className;
    p.write(obj, true);
    p.writeInline(" = new ");
    p.writeInline(className);
    p.writeLineRaw("();");
    p.write(obj, true);
    p.writeLineRaw("->deleteTestData();");

    p.writeNewLine();
    p.writeLineRaw("?>");

    try { // write data to the specified dir

      FileOutputStream fos = new FileOutputStream(fullPath);
      try {

        fos.write(filePath.toString().getBytes(settings.getFileEncoding()));

      } catch (Throwable t) {

        Logger.error(t);
        return;

      } finally {

        fos.close();
      }

      // Add name of generated file to the Output options
      attributes.addGeneratedFile(fullPath.getName());

    } catch (Throwable t) {

      Logger.error(t);
    }

  }

  /**
   * Lists each entity via list plus the table name plus ByQuery(null, null), echoes every object
   * followed by <br>, and prints how many records were retrieved.
   */
  @Override
  protected void generateListTest(GeneratorSettings settings, Item element, OrmAdapter adapter, Placeholder writerContext, ExtendedOptions attributes, List classesCreated) {

    StringBuffer filePath = new StringBuffer();
    PhpCodeWriter p = new PhpCodeWriter(filePath, 2, true, 1);

    String className = element.getRegistry().getName();
    className = className.replaceAll("\\p{Punct}+", "");
    className = "List" + NameUtils.capitalize(className) + "Data";

    StringBuffer path = new StringBuffer();
    path.append(className);
    path.append(".php");
    File fullPath = new File(attributes.getOutputRoot() + File.separator + path.toString());

    if (fullPath.getParentFile().exists() == false) fullPath.getParentFile().mkdirs();

    p.writeLineRaw("<?php");
    p.writeLine("require_once( realpath(dirname(__FILE__)).'/orm.php');", true);
    p.writeGeneratedFileHeader();
    p.writeLicenseComment();
    p.write("class ", true);
    p.writeLineRaw(className);
    p.startDefaultBlock();

    p.write("public function listTestData()", true);
    p.startDefaultBlock();

    // With the collection of business classes available get DAO and list each class
    Iterator iterator = classesCreated.iterator();
    while (iterator.hasNext()) {

      OrmClassInfo entity = (OrmClassInfo) iterator.next();
      String objTmp = "$" + NameUtils.uncapitalize(entity.getTableName());
      // Appending s keeps the result and loop variables distinct, e.g. $orders holds the list and
      // $order each element.
      String obj = objTmp + "s";
      String daoName = NameUtils.capitalize(entity.getTableName()) + "DAO";

      p.write(obj, true);
      p.writeInline(" = ");
      p.writeInline(daoName);
      p.writeInline("::list");
      p.writeInline(NameUtils.capitalize(entity.getTableName()));
      p.writeLineRaw("ByQuery(null, null);");

      // The is_null guard keeps foreach and count() from running on a missing result.
      p.write("if (!is_null(", true);
      p.writeInline(obj);
      p.writeInline("))");
      p.startDefaultBlock();

      // Iterate through the list and echo each object
      p.write("foreach(", true);
      p.writeInline(obj);
      p.writeInline(" as ");
      p.writeInline(objTmp);
      p.writeInline(")");

      p.startDefaultBlock();

      p.write("echo ", true);
      // Echoing an object requires the generated entity class to define __toString in PHP.
      p.writeInline(objTmp);
      p.writeLineRaw(";");
      p.writeLine("echo '<br>';", true);

      // Closes the foreach; the count echo below stays inside the is_null guard.
      p.endBlockOptional(false);

      p.write("echo count(", true);
      p.writeInline(obj);
      p.writeLineRaw("). ' record(s) retrieved. <br>';");
      // Closes the is_null guard for this entity.
      p.endBlockOptional(false);
      if (iterator.hasNext()) p.writeNewLine();

    }

    p.endBlockOptional(false);
    p.endBlock();

    String obj = "$" + className;
    p.write(obj, true);
    p.writeInline(" = new ");
    p.writeInline(className);
    p.writeLineRaw("();");
    p.write(obj, true);
    p.writeLineRaw("->listTestData();");

    p.writeNewLine();
    p.writeLineRaw("?>");

    try { // write data to the specified dir

      FileOutputStream fos = new FileOutputStream(fullPath);
      try {

        fos.write(filePath.toString().getBytes(settings.getFileEncoding()));

      } catch (Throwable t) {

        Logger.error(t);
        return;

      } finally {

        fos.close();
      }

      // Add name of generated file to the Output options
      attributes.addGeneratedFile(fullPath.getName());

    } catch (Throwable t) {

      Logger.error(t);
    }
  }

}
