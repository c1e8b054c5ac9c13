/*
 * Generates one C# source file per call, holding a singleton persistent-manager class for the
 * project. The class is built in memory with a CSharpWriter and then written to disk under the
 * output path. The file path mirrors the namespace. The generated class keeps its session type and
 * connection setting as static state, which may only be set while no instance exists. A file that
 * was written successfully is recorded in extendedOptions, and writeUsings supplies the using
 * block ahead of the optional namespace wrapper.
 */
package app.codegen.csharp;

import java.io.File;
import java.io.FileOutputStream;

import app.bus.MessageBus;
import app.dbsettings.ExtendedOptions;
import app.dbsettings.GeneratorSettings;
import app.deploy.FileUtil2;
import app.report.LogMessage;
import app.model.Item;
import v.orm.ChainedGenerator;
import v.orm.OrmAdapter;
import v.orm.Placeholder;
import app.util.Logger;

public class PersistentManagerWriter extends ChainedGenerator {
  
  /** The name space nHibernate. */
  private static final String NHIBERNATE_NAMESPACE = "NHibernate";

  /**
   * Writes the PersistentManager class of the project to a .cs file.
   */
  @Override
  public void generate(GeneratorSettings settings, Item item, OrmAdapter ormAdapter, Placeholder placeholder, ExtendedOptions extendedOptions) {

    String projectName = item.getRegistry().sanitizedName();
    String className = ormAdapter.getTemplateName(item.getRegistry());

    // A null namespace means the class is written at the top of the output folder with no
    // namespace block. Cascade level 2 replaces any non-null namespace with "orm" but keeps a null
    // one null.
    String nameSpace = ormAdapter.getRawPackagePrefix();
    // level 2 uses the fixed "orm" namespace.
    if (settings.getCascadeLevel() == 2 && nameSpace != null) {
      nameSpace = "orm";
    }

    // builds the relative path of the output file.
    StringBuffer dataHolderFileBuffer = new StringBuffer();
    if (nameSpace != null) {
      // Dots become directory separators so the folder matches the namespace: namespace "A.B" and
      // class "X" give the relative path A/B/X.cs where the separator is a slash.
      dataHolderFileBuffer.append(FileUtil2.replaceLiteral(nameSpace, ".", File.separator));
      dataHolderFileBuffer.append(File.separatorChar);
    }
    dataHolderFileBuffer.append(className);
    dataHolderFileBuffer.append(".cs");
    File dataHolderFile = new File(extendedOptions.getOutputPath() + File.separator + dataHolderFileBuffer.toString());

    // creates the parent folder if it does not exist.
    if(!dataHolderFile.getParentFile().exists()) {
      // Missing folders of the namespace path are created so that the stream opened below has a
      // directory to write into.
      dataHolderFile.getParentFile().mkdirs();
    }
    
    StringBuffer sb = new StringBuffer();
    CSharpWriter writer = new CSharpWriter(sb, 2, true, 1);

    writer.writeGeneratedFileHeader();
    writer.writeLicenseComment();
    writeUsings(ormAdapter, writer);
    // The namespace block opened here is closed at the end only under the same null test, which
    // keeps the braces balanced.
    if (nameSpace != null) {
      writer.write("namespace ", true);
      writer.writeInline(nameSpace);
      writer.startDefaultBlock();
    }
    writer.writeClassDescription();
    writer.write("public class ", true);
    writer.writeInline(className);
    writer.writeInline(" : PersistentManager");
    writer.startDefaultBlock();
    
    writer.write("private static readonly string PROJECT_NAME =\"", true);
    writer.writeInline(projectName);
    writer.writeLineRaw("\";");
    
    // The generated class keeps a lazily created single instance plus the session type and
    // connection setting that its constructor passes to the base. The two setters below throw once
    // the instance exists.
    writer.writeLine("private static PersistentManager _instance = null;", true);
    writer.writeLine("private static SessionType _sessionType = SessionType.THREAD_BASE;", true);
    writer.writeLine("private static DotNetConnectionSetting _connectionSetting = null;", true);
    writer.writeNewLine();
    writer.write("private ", true); 
    writer.writeInline(className);
    writer.writeInline("() : base(_connectionSetting, _sessionType)");
    writer.startDefaultBlock();
    writer.write("base.FlushMode = FlushMode.", true);
    // The flush mode is taken from getIdGenerator. The value "Always" is replaced by "Unspecified"
    // and a level-3 message is posted; any other value is copied verbatim.
    if ("Always".equals(settings.getIdGenerator())) {
      LogMessage msg = new LogMessage();
      msg.setText("Flush mode \"" + "Always" + "\" is" +
             " not supported in C#, using \"Unspecified\" instead.");
      msg.setLevel(3);
      MessageBus.getInstance().post(msg);
      writer.writeInline("Unspecified");
    } else {
      writer.writeInline(settings.getIdGenerator());
    }
    writer.writeLineRaw(";");
    writer.endBlock();
    
    writer.write("public override string GetProjectName()", true);
    writer.startDefaultBlock();
    writer.writeLine("return PROJECT_NAME;", true);
    writer.endBlock();
    
    // The generated Instance() is marked synchronized, so concurrent first calls create only one
    // manager.
    writer.writeLine("[MethodImpl(MethodImplOptions.Synchronized)]", true);
    writer.write("public static PersistentManager Instance()", true);
    writer.startDefaultBlock();
    writer.write("if(_instance == null)", true);
    writer.startDefaultBlock();
    writer.write("_instance = new ", true);
    writer.writeInline(className);
    writer.writeLineRaw("();");
    writer.endBlock();
    writer.writeLine("return _instance;", true);
    writer.endBlock();    

    writer.write("public void DisposePersistentManger()", true);
    writer.startDefaultBlock();
    writer.writeLine("_instance = null;", true);
    writer.writeLine("base.DisposePersistentManager();", true);
    writer.endBlock(); 
    
    writer.write("public static void SetSessionType(SessionType sessionType)", true);
    writer.startDefaultBlock();
    writer.write("if (_instance != null)", true);
    writer.startDefaultBlock();
    writer.writeLine("throw new PersistentException(\"Cannot set session type after create PersistentManager instance\");", true);
    writer.endBlockOptional(false);
    writer.write("else", true);
    writer.startDefaultBlock();
    writer.writeLine("_sessionType = sessionType;", true);
    writer.endBlock();
    writer.endBlock();
    
    writer.write("public static void SetConnectionSetting(DotNetConnectionSetting connectionSetting)", true);
    writer.startDefaultBlock();
    writer.write("if (_instance != null)", true);
    writer.startDefaultBlock();
    writer.writeLine("throw new PersistentException(\"Cannot set session type after create PersistentManager instance\");", true);
    writer.endBlockOptional(false);
    writer.write("else", true);
    writer.startDefaultBlock();
    writer.writeLine("_connectionSetting = connectionSetting;", true);
    writer.endBlock();
    writer.endBlock();
    
    // The Assembly type name passes through the writer's name translator, so it is spelled as the
    // settings require.
    writer.write("public override " + writer.getNameTranslator().formatName("System.Reflection.Assembly", settings) + " GetAssembly()", true);
    writer.startDefaultBlock();
    writer.writeLine("return " + writer.getNameTranslator().formatName("System.Reflection.Assembly", settings) + ".GetExecutingAssembly();", true);
    writer.endBlock();
    writer.endBlock();    

    if (nameSpace != null) {
      writer.endBlock();
    }
    
    // Encoding or write errors are only logged; the file is registered as generated only if
    // opening, writing and closing the stream succeed.
    try {
      FileOutputStream fw = new FileOutputStream(dataHolderFile);
      try {
        fw.write(sb.toString().getBytes(settings.getFileEncoding()));
      } catch (Throwable ignore) {
        Logger.error(ignore);
        return;
      } finally {
        fw.close();
      }
      // Registers the path relative to the output folder, the same string used to build the file,
      // not the absolute path.
      extendedOptions.addGeneratedFile(dataHolderFileBuffer.toString());
    } catch (Throwable ignore) {
      Logger.error(ignore);
    }
    
  }
  
  /**
   * Writes five using directives and a blank line. The second names the adapter's base namespace,
   * which for OrmGenerator gives "using Orm;".
   */
  private void writeUsings(OrmAdapter ormAdapter, CSharpWriter writer) {
    String basePackage = ormAdapter.getBasePackage();
    writer.writeLine("using System;", true);
    writer.write("using ", true);
    writer.writeInline(basePackage);
    writer.writeLineRaw(";");
    writer.writeLine("using Orm.Cfg;", true);
    writer.writeLine("using System.Runtime.CompilerServices;", true);
    writer.write("using ", true);
    writer.writeInline(PersistentManagerWriter.NHIBERNATE_NAMESPACE);
    writer.writeLineRaw(";");
    writer.writeNewLine();
  }

}
