/*
 * Saves and restores a project's ORM code-generation settings, which live in one shared
 * GeneratorSettings object. save2 builds an XML document under a "Hibernate" root element and
 * writes it to hibernate.xml. The document holds sections from four serializer classes plus the
 * ConnectionPool, Naming, Collection, Code, Database, EOF, Misc and HibernateProperties elements.
 * It then saves three nested option objects to their own files and marks the project modified.
 * load2 reads the same four files back, picking a handler by element name and filling in defaults
 * or current values for missing attributes. collectClasses fills the settings' table lists from
 * the stereotypes of the model's classes, and updatePersistentFlags writes the current table list
 * back onto those stereotypes. I/O and parse errors are logged rather than thrown.
 */
package app.dbsettings;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import app.config2.AppConfig;
import app.util.Logger;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.model.StereotypeProperty;
import app.ddl2.OrmUtils;
import app.project.Project2;
import app.storage.FileStore;
import app.project.ProjectFile;
import app.xml.XmlDocument2;
import app.xml.XmlElement;

/**
 * Stores and loads the Hibernate options of a project.
 */
public class HibernateOptionsStore {

  /**
   * Names of the files inside the project's file store. hibernate.xml holds the main document, and
   * the other three hold nested option objects that save and load themselves through streams.
   */
  private final static String dbOptionsFile = "dboptions.xml";
  private final static String csharpOptionsFile = "csharpdboptions.xml";
  private final static String phpOptionsFile = "phpdboptions.xml";
  private final static String hibernateFile = "hibernate.xml";
  
  /**
   * The settings object given to the constructor. save2 and updatePersistentFlags read it, while
   * load2 and collectClasses write into it in place.
   */
  private GeneratorSettings options;
  // maps older connection provider class names to their current ones
  private static final Map<String, String> providerClassAliases;
  
  
  static {
    // Consulted only by load2, and only for the Code element's ConnectionProviderClass attribute.
    // The replaced name goes into the settings, so the next save2 writes the new name.
    providerClassAliases = new HashMap<String, String>();

    // For example, a stored "org.hibernate.connection.C3P0ConnectionProvider" is loaded as
    // "org.hibernate.service.jdbc.connections.internal.C3P0ConnectionProvider". A name that is not
    // a key is kept unchanged.
    providerClassAliases.put("org.hibernate.connection.C3P0ConnectionProvider",
        "org.hibernate.service.jdbc.connections.internal.C3P0ConnectionProvider");
    providerClassAliases.put("org.hibernate.connection.DriverManagerConnectionProvider",
        "org.hibernate.service.jdbc.connections.internal.DriverManagerConnectionProviderImpl");
    providerClassAliases.put("org.hibernate.connection.DatasourceConnectionProvider",
        "org.hibernate.service.jdbc.connections.internal.DatasourceConnectionProviderImpl");
    providerClassAliases.put("org.hibernate.connection.ProxoolConnectionProvider",
        "org.hibernate.service.jdbc.connections.internal.ProxoolConnectionProvider");
  }
  
  
  /**
   * Keeps a reference to the given settings, so loads change the caller's object directly.
   */
  public HibernateOptionsStore(GeneratorSettings options) {
    this.options = options;
  }
  
  /**
   * Writes four files in turn: hibernate.xml, then the PHP, C# and database option files. Each
   * write has its own try block, so a failure is logged and the next file is still written.
   * markModified runs at the end either way.
   */
  public void save2(Project2 project) {
    FileStore fileStore = project.getFileStore();
    ProjectFile java2let = fileStore.getFile(hibernateFile);
    // getFile yields null when the file does not exist yet, and the file is then created before it
    // is opened for writing.
    if (java2let == null) {
      java2let = fileStore.createFile(hibernateFile);
    }
    
    XmlDocument2 doc = new XmlDocument2();
    // load2 processes only children of a top-level element with this name. readProgrammingLanguage
    // requires it to be the document's first child.
    XmlElement hib = doc.createDocumentNode().addElement("Hibernate");
    
    // The four serializers each add their own content under the root. load2 reads it back with the
    // same classes, dispatching on the element names NHibernate, JavaHibernate, CacheConfiguration
    // and PHPHibernate.
    NHibernateConfigSerializer ncs = new NHibernateConfigSerializer(project);
    ncs.writeConfig(hib, options.getXmlWriter());
    
    HibernateSettingsIO jjs = new HibernateSettingsIO(); 
    jjs.writeSettings(hib, options.getTemplateWriter());
    
    v.cache.CacheConfigMapper ccm = new v.cache.CacheConfigMapper();
    ccm.writeConfig(hib, options.getTypeMapper());
    
    ConfigSerializer phpcs = new ConfigSerializer(project);
    phpcs.writeConfig(hib, options.getCodeWriter());

    // Connection-pool values come from the GeneratorOptions returned by getSchemaReader. load2
    // writes them back into the same object.
    GeneratorOptions o = options.getSchemaReader();
    
    // In load2, a missing UseConnectionPool attribute means enabled, and every other missing pool
    // attribute keeps the object's current value.
    XmlElement conpool = hib.addElement("ConnectionPool");
    conpool.setAttribute("UseConnectionPool", o.isEnabled());
    
    conpool.setAttribute("AcquireIncrement", o.getBatchSize());
    conpool.setAttribute("IdleTest", o.getOffset());
    conpool.setAttribute("MinimumConnections", o.getDepth());
    conpool.setAttribute("MaximumConnections", o.getMaxLength());
    conpool.setAttribute("Timeout", o.getFlags());
    
    // The XML attribute names do not match the getter names. The only link between a value and its
    // attribute is the pairing here and the matching setter call in load2, so both sides must
    // change together.
    XmlElement naming = hib.addElement("Naming");
    naming.setAttribute("TableNamePrefix", options.getPackageName());
    naming.setAttribute("TableNameSuffix", options.getDaoPackage());
    naming.setAttribute("TableNameCase", options.getGeneratorMode());
    naming.setAttribute("ColumnNamePrefix", options.getSourceDir());
    naming.setAttribute("ColumnNameSuffix", options.getImplDir());
    naming.setAttribute("ColumnNameCase", options.getGenerationMode());
    
    // getCacheLevel is written as a number. load2 also accepts a boolean here, for files that
    // stored one.
    XmlElement collection = hib.addElement("Collection");
    collection.setAttribute("UnorderedType", options.getSetClassName());
    collection.setAttribute("OrderedType", options.getListClassName());
    collection.setAttribute("Lazy", options.getCacheLevel());
    
    // Most Code attributes are read back only if present, so a setting added here without a
    // hasAttribute guard in load2 would be reset on files that lack it.
    XmlElement code = hib.addElement("Code");
    
    code.setAttribute("Generate", options.isGenerateToString());
    code.setAttribute("ToString", options.getIdStrategy());
    code.setAttribute("ErrorHandling", options.getKeyMode());
    code.setAttribute("UserDefinedException", options.getCustomHeader());
    code.setAttribute("Source", options.getOutputDirectory());
    code.setAttribute("GenerateSample", options.isGenerateSetters());
    code.setAttribute("PersistentAPI", options.getCascadeLevel());
    code.setAttribute("CodeTemplate", options.getMaxDepth());
    // readProgrammingLanguage reads only this attribute, and both it and load2 treat a negative
    // value as 5.
    code.setAttribute("ProgrammingLang", options.getJavaVersion());
    code.setAttribute("GenCriteria", options.isUseLazy());
    
    code.setAttribute("Serializable", options.isOverwriteExisting());
    code.setAttribute("MappingType", options.getSortOrder());
    code.setAttribute("LazyAssociation", options.getBatchSize());
    code.setAttribute("FlushMode", options.getIdGenerator());
    code.setAttribute("ShowException", options.getRelationMode());
    code.setAttribute("DeployTo", options.getIndentSize());
    code.setAttribute("CacheOption", options.getTimestampMode());
    code.setAttribute("MappingColumnOrder", options.getPrimaryKeyMode());
    code.setAttribute("GetterSetterVisibility", options.getCollectionMode());
    
    code.setAttribute("GenerateMapping", options.getNamingMode());
    code.setAttribute("MappingTypeForDate", options.getCacheMode());
    code.setAttribute("CompositeIDWithAssociation", options.getLockMode());
    code.setAttribute("GeneratePropertyConstant", options.isUseSchema());
    code.setAttribute("CustomPersistentManager", options.isUseCustomTypes());
    code.setAttribute("PersistentManagerPackage", options.getOrmFolder());
    
    code.setAttribute("GenerateLowerCasePackage", options.isUseSequences()); 
    code.setAttribute("SeparateSubclassXML", options.isSkipExisting());
    code.setAttribute("AttributePrefix", options.getSequenceName());
    code.setAttribute("PersistentAPIReturnType", options.getFileMode());
    
    code.setAttribute("PublicIDSetter", options.isGenerateSerial());
    code.setAttribute("GenerateCustomAnnotation", options.isGenerateMapping());
    code.setAttribute("PublicVersionSetter", options.isGenerateXml());

    code.setAttribute("SuppressAllWarnings", options.isGenerateTest());
    code.setAttribute("GenerateSessionlessMethods", options.isGenerateJavadoc());
    code.setAttribute("PropertyAccess", options.isUseGenerics());
    code.setAttribute("GenerateValidatorConstraints", options.isUseAnnotations());
    code.setAttribute("GeneratePrimitiveSetter", options.isUseNotNull());
    
    code.setAttribute("GenerateNonPersistableAssociation", options.isDebugMode());
    code.setAttribute("NonPersistentCollection", options.getForceLevel());
    code.setAttribute("NonPersistentCollectionGeneric", options.isVerbose());
    // Holds the provider class name after any alias replacement made during load.
    code.setAttribute("ConnectionProviderClass", options.getTemplatePath());
    code.setAttribute("JPAVersion", options.getIndexMode());
    
    code.setAttribute("PersistentManagerClassName", options.getPersistenceManagerName());
    code.setAttribute("ClassLazy", options.getTableCount());
    code.setAttribute("SrcFolder", options.getSourceFolder());
    
    
    // The Database element also receives CustomDDL child elements below.
    XmlElement dbe = hib.addElement("Database");
    
    dbe.setAttribute("Generate", options.isGenerateHashCode());
    dbe.setAttribute("Mode", options.getVersionMode());
    dbe.setAttribute("CreateDatabase", options.isIncludeComments());
    dbe.setAttribute("GenerateDDL", options.isGenerateEquals());
    dbe.setAttribute("QuoteSQLIdentifier", options.getJdkVersion());
    dbe.setAttribute("UpperCaseSQL", options.isUseJpa());
    dbe.setAttribute("GenerateSampleData", options.isUseReflection());
    dbe.setAttribute("GenerateSampleDataWithAutoGenPK", options.isUseJavaBeans());
    dbe.setAttribute("FormattedSQL", options.isUseHbm());
    dbe.setAttribute("Encoding", options.getFileEncoding());
    
    dbe.setAttribute("GenerateIndividualDDL", options.isBackup());
    dbe.setAttribute("SeparateCreateDropDDL", options.isRecursive());
    dbe.setAttribute("GenerateComment", options.isUseXmlBinding());
    dbe.setAttribute("GenerateDropTableAndColumn", options.isUseCollections());
    
    dbe.setAttribute("DBConnection", options.getMaxColumns());
    dbe.setAttribute("DSJNDIName", options.getPackagePrefix());
    dbe.setAttribute("JNDIProviderURL", options.getEntityPrefix());
    dbe.setAttribute("JNDIInitialContextFactoryClass", options.getDaoSuffix());
    dbe.setAttribute("DSUsername", options.getImplSuffix());
    dbe.setAttribute("DSPassword", options.getMapSuffix());
    dbe.setAttribute("TransactionMangerClass", options.getKeyColumn());
    dbe.setAttribute("TransactionFactory", options.getTableSuffix());
    dbe.setAttribute("ConnectionDialect", options.getColumnPrefix());

    dbe.setAttribute("TableCharset", options.getHbmPath());
    dbe.setAttribute("DDLExtension", options.getDdlExtension());
    
    dbe.setAttribute("ColumnOrder", options.getPojoStyle());
    
    // When the value is null the Schema attribute is left out, and load2 then reads null back, so
    // null survives a round trip.
    if (options.getPendingDirective() != null) {
      dbe.setAttribute("Schema", options.getPendingDirective());
    }
    // Map keys must be Integer and values StringTriple for the casts below. These casts run
    // outside any try block, so a wrong type would end save2 before any file is written.
    Map ddlMap = options.getColumnMetadata();
    if (ddlMap != null) {
      Iterator it = ddlMap.entrySet().iterator();
      while (it.hasNext()) {
        Map.Entry e = (Map.Entry)it.next();
        // Produces one CustomDDL child per entry. For example, key 3 mapped to a triple (name "h",
        // value "a", kind "b") becomes type="3" header="h" ddl1="a" ddl2="b". load2 passes these
        // back in the same order to putColumnSpec.
        XmlElement header = dbe.addElement("CustomDDL");
        header.setAttribute("type", ((Integer)e.getKey()).intValue());
        StringTriple sel = (StringTriple)e.getValue();
        header.setAttribute("header", sel.getName());
        header.setAttribute("ddl1", sel.getValue());
        header.setAttribute("ddl2", sel.getKind());
      }
    }
    
    XmlElement eof = hib.addElement("EOF");
    eof.setAttribute("EOFDefaultDatabase", options.getIndentLevel());
    XmlElement lastPackage = hib.addElement("Misc");
    // A null sub-package is written as an empty string. load2 also falls back to "", so a null
    // value comes back as "".
    lastPackage.setAttribute("LastPMPackage", options.getSubPackage() == null? "" : options.getSubPackage());

    // Each list item is a String array with the name at index 0 and the value at index 1. With a
    // null list the whole element is omitted, and load2 then leaves the list untouched.
    List propertyList = options.getColumnList();    
    if (propertyList != null) {
      XmlElement properties = hib.addElement("HibernateProperties");
      for (Iterator it = propertyList.iterator(); it.hasNext(); ) {
        String[] pair = (String[]) it.next();
        XmlElement property = properties.addElement("Property");
        property.setAttribute("Name", pair[0]);
        property.setAttribute("Value", pair[1]);
      }
    }
    
    OutputStream os = null;
    try {
      // The stream is closed in the finally block whether or not the write succeeds.
      os = java2let.openOutputStream();
      doc.write(os, true);
    } catch (Exception e) {
      Logger.error(e);
    } finally {
      // Flush and close errors are logged as well, because buffered data may only reach the file
      // here.
      if (os != null) {
        try {
          os.flush();
          os.close();
        } catch (IOException e) {
          Logger.error(e);
        }
      }
    }
    // The document is not used after this point.
    doc.dispose();
    
    // The same ProjectFile variable is reused for each remaining file, following the same
    // fetch-or-create step.
    java2let = fileStore.getFile(phpOptionsFile);
    if (java2let == null) {
      java2let = fileStore.createFile(phpOptionsFile);
    }
    
    os = null;
    try {
      os = java2let.openOutputStream();
      // The PHP options object serialises itself to the stream.
      options.getCodeWriter().getPhpOptions().save(os);
    } catch (Exception e) {
      Logger.error(e);
    } finally {
      if (os != null) {
        try {
          os.flush();
          os.close();
        } catch (IOException e) {
          Logger.error(e);
        }
      }
    }

    java2let = fileStore.getFile(csharpOptionsFile);
    if (java2let == null) {
      java2let = fileStore.createFile(csharpOptionsFile);
    }
    
    os = null;
    try {
      os = java2let.openOutputStream();
      // The C# options object serialises itself the same way.
      options.getXmlWriter().getCSharpOptions().save(os);
    } catch (Exception e) {
      Logger.error(e);
    } finally {
      if (os != null) {
        try {
          os.flush();
          os.close();
        } catch (IOException e) {
          Logger.error(e);
        }
      }
    }
    
    java2let = fileStore.getFile(dbOptionsFile);
    if (java2let == null) {
      java2let = fileStore.createFile(dbOptionsFile);
    }
    
    
    os = null;
    try {
      os = java2let.openOutputStream();
      // The database options object serialises itself the same way.
      options.getTemplateWriter().getDbOptions().save(os);
    } catch (Exception e) {
      Logger.error(e);
    } finally {
      if (os != null) {
        try {
          os.flush();
          os.close();
        } catch (IOException e) {
          Logger.error(e);
        }
      }
    }
    
    // Runs even if one or more writes failed, because those errors were only logged.
    project.markModified();
  }
  
  
  
  /**
   * Reads hibernate.xml if it exists, then the other three files, then copies a pool size into the
   * project's database settings. A missing file leaves its settings as they were. A parse error
   * part-way through stops the remaining elements, keeps values already set, and still moves on to
   * the other files.
   */
  public void load2(Project2 project) {

    FileStore fileStore = project.getFileStore();
    ProjectFile java2let = fileStore.getFile(hibernateFile);
    if (java2let != null) {
    
      XmlDocument2 doc = new XmlDocument2();
    
      InputStream is = null;
      try {
        is = java2let.openInputStream();
        doc.read(is);
        
        // Scans every top-level child and processes each one named Hibernate. Sections are applied
        // in document order.
        Iterator it = doc.getDocumentNode().getChildren();
        while (it.hasNext()) {
          XmlElement element = (XmlElement)it.next();
          
          if (element.getName().equals("Hibernate")) {
            
            Iterator hit = element.getChildren();
            while (hit.hasNext()) {
              XmlElement hel = (XmlElement)hit.next();
              
              // Children with any other name are skipped.
              if (hel.getName().equals("NHibernate")) {
                NHibernateConfigSerializer ncs = new NHibernateConfigSerializer(project);
                ncs.readConfig(hel, options.getXmlWriter());
              } else if (hel.getName().equals("PHPHibernate")) {
                ConfigSerializer cs = new ConfigSerializer(project);
                cs.readConfig(hel, options.getCodeWriter());
              } else if (hel.getName().equals("JavaHibernate")) {
                HibernateSettingsIO jjs = new HibernateSettingsIO();
                jjs.readSettings(hel, options.getTemplateWriter(), project);
              } else if (hel.getName().equals("CacheConfiguration")) {
                v.cache.CacheConfigMapper ccm = new v.cache.CacheConfigMapper();
                ccm.readConfig(hel, options.getTypeMapper());
              } else if (hel.getName().equals("Naming")) {
                // These Naming attributes are read without hasAttribute guards, so whatever the
                // accessors yield for a missing attribute overwrites the current values.
                options.setPackageName(hel.getAttributeText("TableNamePrefix"));
                options.setDaoPackage(hel.getAttributeText("TableNameSuffix"));
                options.setGeneratorMode(hel.getIntAttribute("TableNameCase"));
                options.setSourceDir(hel.getAttributeText("ColumnNamePrefix"));
                options.setImplDir(hel.getAttributeText("ColumnNameSuffix"));
                options.setGenerationMode(hel.getIntAttribute("ColumnNameCase"));
              } else if (hel.getName().equals("Collection")) {
                options.setSetClassName(hel.getAttributeText("UnorderedType"));
                options.setListClassName(hel.getAttributeText("OrderedType"));
                // "Lazy" is either a number or a boolean
                if (hel.getAttributeValue("Lazy").matches("-?\\d+")) {
                  options.setCacheLevel(hel.getIntAttribute("Lazy"));
                } else if (hel.getBooleanAttribute("Lazy")) {
                  options.setCacheLevel(0);
                } else {
                  options.setCacheLevel(2);
                }
              } else if (hel.getName().equals("Code")) {
                options.setGenerateToString(hel.getBooleanAttribute("Generate"));
                options.setIdStrategy(hel.getIntAttribute("ToString"));
                // Each hasAttribute guard keeps the current setting when the attribute is absent.
                if (hel.hasAttribute("ErrorHandling")) {
                  options.setKeyMode(hel.getIntAttribute("ErrorHandling"));
                }
                options.setCustomHeader(hel.getAttribute("UserDefinedException"));
                // The two-argument form is given the current value as its fallback.
                options.setCascadeLevel(hel.getIntAttribute("PersistentAPI", options.getCascadeLevel()));
                
                // CodeTemplate is read first so that it can be adjusted once the language is
                // known.
                int codeTemplate = hel.getIntAttribute("CodeTemplate", options.getMaxDepth()); 
                int prLang = hel.getIntAttribute("ProgrammingLang");
                // A negative language value becomes 5, and readProgrammingLanguage follows the
                // same rule.
                if (prLang < 0) {
                  prLang = 5;
                }
                options.setJavaVersion(prLang);
                // For example, CodeTemplate 1 with ProgrammingLang 1 is stored as 2, while
                // CodeTemplate 1 with ProgrammingLang 5 stays 1.
                if (codeTemplate == 1 && prLang == 1) {
                  codeTemplate = 2;
                }
                options.setMaxDepth(codeTemplate);
                options.setOutputDirectory(hel.getAttributeText("Source"));
                options.setGenerateSetters(hel.getBooleanAttribute("GenerateSample"));
                options.setUseLazy(hel.getBooleanAttribute("GenCriteria"));
                
                if (hel.hasAttribute("FlushMode")) {
                  String fm = hel.getAttributeText("FlushMode");
                  // An empty FlushMode is ignored, which keeps the current id generator.
                  if (fm.length() > 0) {
                    options.setIdGenerator(fm);
                  }
                }

                if (hel.hasAttribute("MappingColumnOrder")) {
                  options.setPrimaryKeyMode(hel.getIntAttribute("MappingColumnOrder"));
                }
                if (hel.hasAttribute("GetterSetterVisibility")) {
                  options.setCollectionMode(hel.getIntAttribute("GetterSetterVisibility"));
                }
                if (hel.hasAttribute("GenerateMapping")) {
                  options.setNamingMode(hel.getIntAttribute("GenerateMapping"));
                }
                if (hel.hasAttribute("MappingTypeForDate")) {
                  options.setCacheMode(hel.getIntAttribute("MappingTypeForDate"));
                }
                if (hel.hasAttribute("CompositeIDWithAssociation")) {
                  options.setLockMode(hel.getIntAttribute("CompositeIDWithAssociation"));
                }
                if (hel.hasAttribute("GeneratePropertyConstant")) {
                  options.setUseSchema(hel.getBooleanAttribute("GeneratePropertyConstant"));
                }

                if (hel.hasAttribute("Serializable")) {
                  options.setOverwriteExisting(hel.getBooleanAttribute("Serializable"));
                }
                if (hel.hasAttribute("MappingType")) {
                  options.setSortOrder(hel.getIntAttribute("MappingType"));
                }
                if (hel.hasAttribute("ShowException")) {
                  options.setRelationMode(hel.getIntAttribute("ShowException"));
                }
                if (hel.hasAttribute("DeployTo")) {
                  options.setIndentSize(hel.getIntAttribute("DeployTo"));
                }
                if (hel.hasAttribute("CacheOption")) {
                  options.setTimestampMode(hel.getIntAttribute("CacheOption"));
                }
                if (hel.hasAttribute("CustomPersistentManager")) {
                  options.setUseCustomTypes(hel.getBooleanAttribute("CustomPersistentManager"));
                }

                if (hel.hasAttribute("PersistentManagerPackage")) {
                  options.setOrmFolder(hel.getAttributeText("PersistentManagerPackage"));
                }
                if (hel.hasAttribute("GenerateLowerCasePackage")) {
                  options.setUseSequences(hel.getBooleanAttribute("GenerateLowerCasePackage"));
                }
                if (hel.hasAttribute("SeparateSubclassXML")) {
                  options.setSkipExisting(hel.getBooleanAttribute("SeparateSubclassXML"));
                }
                if (hel.hasAttribute("AttributePrefix")) {
                  options.setSequenceName(hel.getAttributeText("AttributePrefix"));
                }
                
                if (hel.hasAttribute("PersistentAPIReturnType")) {
                  options.setFileMode(hel.getIntAttribute("PersistentAPIReturnType"));
                }
                
                if (hel.hasAttribute("PublicIDSetter")) {
                  options.setGenerateSerial(hel.getBooleanAttribute("PublicIDSetter", false));
                }
                if (hel.hasAttribute("PublicVersionSetter")) {
                  options.setGenerateXml(hel.getBooleanAttribute("PublicVersionSetter", false));
                }
                if (hel.hasAttribute("SuppressAllWarnings")) {
                  options.setGenerateTest(hel.getBooleanAttribute("SuppressAllWarnings", false));
                }
                if (hel.hasAttribute("GenerateSessionlessMethods")) {
                  options.setGenerateJavadoc(hel.getBooleanAttribute("GenerateSessionlessMethods", false));
                }
                if (hel.hasAttribute("PropertyAccess")) {
                  options.setUseGenerics(hel.getBooleanAttribute("PropertyAccess", false));
                }
                if (hel.hasAttribute("GenerateValidatorConstraints")) {
                  options.setUseAnnotations(hel.getBooleanAttribute("GenerateValidatorConstraints", false));
                }
                if (hel.hasAttribute("GeneratePrimitiveSetter")) {
                  options.setUseNotNull(hel.getBooleanAttribute("GeneratePrimitiveSetter", true));
                }
                if (hel.hasAttribute("GenerateCustomAnnotation")) {
                  options.setGenerateMapping(hel.getBooleanAttribute("GenerateCustomAnnotation", true));
                }
                if (hel.hasAttribute("GenerateNonPersistableAssociation")) {
                  options.setDebugMode(hel.getBooleanAttribute("GenerateNonPersistableAssociation", false));
                }
                if (hel.hasAttribute("LazyAssociation")) {
                  options.setBatchSize(hel.getIntAttribute("LazyAssociation"));
                }
                if (hel.hasAttribute("NonPersistentCollection")) {
                  options.setForceLevel(hel.getIntAttribute("NonPersistentCollection", 0));
                }
                if (hel.hasAttribute("NonPersistentCollectionGeneric")) {
                  options.setVerbose(hel.getBooleanAttribute("NonPersistentCollectionGeneric", false));
                }

                // Old provider class names are replaced through providerClassAliases, and other
                // names are stored as read.
                if (hel.hasAttribute("ConnectionProviderClass")) {
                  String cp = hel.getAttribute("ConnectionProviderClass");
                  if (providerClassAliases.containsKey(cp)) {
                   cp = providerClassAliases.get(cp);
                  }
                  options.setTemplatePath(cp);
                }
                if (hel.hasAttribute("JPAVersion")) {
                  options.setIndexMode(hel.getIntAttribute("JPAVersion", 2));
                }
                if (hel.hasAttribute("PersistentManagerClassName")) {
                  options.setPersistenceManagerName(hel.getAttribute("PersistentManagerClassName", "{projectName}PersistentManager"));
                }
                
                // Unlike the guarded attributes above, these two are always set, falling back to 0
                // and "src".
                options.setTableCount(hel.getIntAttribute("ClassLazy", 0));
                options.setSourceFolder(hel.getAttribute("SrcFolder", "src"));
                
              } else if (hel.getName().equals("Database")) {

                options.setGenerateHashCode(hel.getBooleanAttribute("Generate"));
                options.setVersionMode(hel.getIntAttribute("Mode"));
                options.setIncludeComments(hel.getBooleanAttribute("CreateDatabase"));
                options.setGenerateEquals(hel.getBooleanAttribute("GenerateDDL"));
                // The fallback is getJdkVersionOrDefault instead of the raw current value.
                if (hel.hasAttribute("QuoteSQLIdentifier")) {
                  options.setJdkVersion(hel.getIntAttribute("QuoteSQLIdentifier", options.getJdkVersionOrDefault()));
                }
                // When these attributes are absent, UpperCaseSQL and GenerateComment take their
                // values from the application-wide database options in AppConfig.
                options.setUseJpa(hel.getBooleanAttribute("UpperCaseSQL", AppConfig.getInstance().getDatabaseOptions().isUpperCaseSql()));
                options.setUseReflection(hel.getBooleanAttribute("GenerateSampleData", false));
                options.setUseJavaBeans(hel.getBooleanAttribute("GenerateSampleDataWithAutoGenPK", true));
                options.setUseHbm(hel.getBooleanAttribute("FormattedSQL", false));
                options.setFileEncoding(hel.getAttribute("Encoding", "UTF-8" ));
                options.setBackup(hel.getBooleanAttribute("GenerateIndividualDDL", false));
                options.setRecursive(hel.getBooleanAttribute("SeparateCreateDropDDL", false));
                options.setUseXmlBinding(hel.getBooleanAttribute("GenerateComment", AppConfig.getInstance().getDatabaseOptions().isGenerateComment()));
                options.setUseCollections(hel.getBooleanAttribute("GenerateDropTableAndColumn", false));
                
                // The connection and transaction attributes below are read without guards and
                // replace the current values.
                options.setMaxColumns(hel.getIntAttribute("DBConnection", 0));
                options.setPackagePrefix(hel.getAttributeText("DSJNDIName"));
                options.setEntityPrefix(hel.getAttributeText("JNDIProviderURL"));
                options.setDaoSuffix(hel.getAttributeText("JNDIInitialContextFactoryClass"));
                options.setImplSuffix(hel.getAttributeText("DSUsername"));
                options.setMapSuffix(hel.getAttributeText("DSPassword"));
                options.setKeyColumn(hel.getAttributeText("TransactionMangerClass"));
                options.setTableSuffix(hel.getAttributeText("TransactionFactory")); 
                options.setColumnPrefix(hel.getAttributeText("ConnectionDialect"));
                if (hel.hasAttribute("TableCharset")) {
                  options.setHbmPath(hel.getAttribute("TableCharset", options.getHbmPath()));
                }
                if (hel.hasAttribute("DDLExtension")) {
                  options.setDdlExtension(hel.getAttribute("DDLExtension", options.getDdlExtension()));
                }
                if (hel.hasAttribute("ColumnOrder")) {
                  options.setPojoStyle(hel.getIntAttribute("ColumnOrder", options.getPojoStyle()));
                }

                // An absent Schema attribute yields null, which matches save2 leaving the
                // attribute out for null.
                options.setPendingDirective(hel.getAttribute("Schema", (String)null));
                // custom DDL stored as attributes of the element
                options.setColumnMetadata(null);
                String ddlHeader = hel.getAttribute("DdlHeader", (String)null);
                String ddlCustom = hel.getAttribute("CustomDDL", (String)null);
                // DdlHeader and CustomDDL stored as attributes of the element become a type-1
                // entry with a null third string. CustomDDL child elements are added after it.
                if (ddlHeader != null || ddlCustom != null) {
                  options.putColumnSpec(1, ddlHeader, ddlCustom, null);
                }

                Iterator ccit = hel.getChildren("CustomDDL");
                while (ccit.hasNext()) {
                  XmlElement ddlElement = (XmlElement) ccit.next();
                  // Each child supplies type, header, ddl1 and ddl2, the same order that save2
                  // writes them in.
                  int type = ddlElement.getIntAttribute("type");
                  String header = ddlElement.getAttribute("header");
                  String ddl1 = ddlElement.getAttribute("ddl1");
                  String ddl2 = ddlElement.getAttribute("ddl2");
                  options.putColumnSpec(type, header, ddl1, ddl2);
                }
              } else if (hel.getName().equals("ConnectionPool")) {

                GeneratorOptions o = options.getSchemaReader();
                if (hel.hasAttribute("UseConnectionPool")) {
                  o.setEnabled(hel.getBooleanAttribute("UseConnectionPool"));
                } else {
                  // A pool section without UseConnectionPool counts as enabled.
                  o.setEnabled(true);
                }
                // Every other pool attribute falls back to the object's current value.
                o.setBatchSize(hel.getIntAttribute("AcquireIncrement", o.getBatchSize()));
                o.setOffset(hel.getIntAttribute("IdleTest", o.getOffset()));
                o.setMaxLength(hel.getIntAttribute("MaximumConnections", o.getMaxLength()));
                o.setDepth(hel.getIntAttribute("MinimumConnections", o.getDepth()));
                o.setFlags(hel.getIntAttribute("Timeout", o.getFlags()));
              } else if (hel.getName().equals("EOF")) {
                options.setIndentLevel(hel.getIntAttribute("EOFDefaultDatabase"));
              } else if (hel.getName().equals("Misc")) {
                options.setSubPackage(hel.getAttribute("LastPMPackage", ""));
              } else if (hel.getName().equals("HibernateProperties")) {
                Iterator pit = hel.getChildren("Property");
                // A new list replaces the old one. An element with no Property children gives an
                // empty list, not null, so the next save writes an empty HibernateProperties
                // element.
                List propertyList = new ArrayList();
                while (pit.hasNext()) {
                  XmlElement property = (XmlElement) pit.next();
                  // Each pair is stored as an array with the name first, the shape that save2
                  // expects.
                  String[] pair = new String[] {property.getAttribute("Name"), property.getAttribute("Value")};
                  propertyList.add(pair);
                }
                options.setColumnList(propertyList);
              }
              
            }
          }
        }
      } catch (Exception e) {
        Logger.error(e);
      } finally {
        // The stream is closed and the document disposed even after a parse error.
        if (is != null) {
          try {
            is.close();
          } catch (IOException e) {
            Logger.error(e);
          }
        }
        doc.dispose();
      }
    }
    
    // Each nested options file loads itself from the stream. A failure is logged, and the
    // following file is still tried.
    java2let = fileStore.getFile(phpOptionsFile);
    if (java2let != null) {
      InputStream is = null;
      try {
        is = java2let.openInputStream();
        options.getCodeWriter().getPhpOptions().load(is);
      } catch (Exception e) {
        Logger.error(e);
      }
    }

    java2let = fileStore.getFile(csharpOptionsFile);
    if (java2let != null) {
      InputStream is = null;
      try {
        is = java2let.openInputStream();
        options.getXmlWriter().getCSharpOptions().load(is);
      } catch (Exception e) {
        Logger.error(e);
      }
    }

    java2let = fileStore.getFile(dbOptionsFile);
    if (java2let != null) {
      InputStream is = null;
      try {
        is = java2let.openInputStream();
        options.getTemplateWriter().getDbOptions().load(is);
      } catch (Exception e) {
        Logger.error(e);
      }
    }
    
    
    // After everything is loaded, the template writer's pool size is copied into the project's
    // database settings. This happens only when those settings exist, their store type is 1,
    // getJavaVersion is 5, and the pool size is positive. For example, a pool size of 10 is
    // copied, while 0 leaves the project value as it was.
    app.core.DatabaseSettings databaseProfile = project.getDatabaseSettings(false);
    if (databaseProfile != null && 1 == databaseProfile.getStoreType() && 5 == options.getJavaVersion()) {
      DatabaseSettings ds = options.getTemplateWriter();
      if (ds != null && ds.getPoolSize() > 0) {
        databaseProfile.setPoolSize(ds.getPoolSize());
      }
    }
  }
  
  
  /**
   * Sorts the model's classes into three groups by testing the conditions in order, with the first
   * match winning. A class that is both persistable and an "ORM ID Generator" goes only to the
   * table list. setRootTable is called for each "Stored Procedures" class, so the last one found
   * remains.
   */
  public void collectClasses(Project2 project) {
    ModelRepository2 rep = project.getModelRepository();
    Vector persist = new Vector();
    Vector ids = new Vector();
    
    Iterator cit = rep.getElementsByType("Class");
    if (cit == null) {
      // With no class iterator the method returns and the table lists are left as they were.
      return;
    }
    while (cit.hasNext()) {
      ModelElement3 element = (ModelElement3)cit.next();
      
      // Each class must have a "stereotypes" property of type StereotypeProperty for the cast and
      // the calls below.
      StereotypeProperty stereotypes = (StereotypeProperty)element.getModelPropertyByName("stereotypes");
      if (OrmUtils.isPersistable(element) || stereotypes.hasStereotype("ORM Component") || OrmUtils.isAbstractPersistable(element)) {
        persist.add(element);
        
      } else if (stereotypes.hasStereotype("ORM ID Generator")) {
        ids.add(element);
        
      } else if (stereotypes.hasStereotype("Stored Procedures")) {
        options.setRootTable(element);
      }
    }
    
    // Both arrays replace the previous lists. Empty groups give zero-length arrays.
    options.setTables((ModelElement3[])persist.toArray(new ModelElement3[persist.size()]));
    options.setExcludedTables((ModelElement3[])ids.toArray(new ModelElement3[ids.size()]));
  }
  
  /**
   * Makes each class's "ORM Persistable" stereotype match membership in getTables. A class is
   * added or removed depending on whether its id is found there. getTables must return an array,
   * such as the one collectClasses sets, because its length is read in the loop.
   */
  public void updatePersistentFlags(Project2 project) {
    
    ModelElement3[] elements = options.getTables();
    
    ModelRepository2 rep = project.getModelRepository();
    
    Iterator cit = rep.getElementsByType("Class");
    if (cit == null) {
      return;
    }
    while (cit.hasNext()) {
      ModelElement3 element = (ModelElement3)cit.next();
      StereotypeProperty stereotypes = (StereotypeProperty)element.getModelPropertyByName("stereotypes");
   
      boolean isPersistent = false;
      // A linear search by id for each class, so the cost grows with the number of classes times
      // the number of tables.
      for (int i = 0; i < elements.length; i++) {
        // Matching uses ids with equals, so an element counts as persistent even when it is a
        // different object with the same id.
        if (elements[i].getId().equals(element.getId())) {
          isPersistent = true;
          break;
        }
      }
      
      
      if (isPersistent) {
        // Components and abstract persistables may sit in the table list, but they are not given
        // the stereotype.
        if (!OrmUtils.isComponent(element) && !OrmUtils.isAbstractPersistable(element)) {
          stereotypes.addStereotype("ORM Persistable", element.getModelRepository());
        }
      } else {
        // A class outside the list loses the stereotype only if it has it.
        if (stereotypes.hasStereotype("ORM Persistable")) {
          stereotypes.removeStereotype("ORM Persistable");
        }
      }
    }
  }
  
  /**
   * Parses the stream and returns its Code element's ProgrammingLang value. It returns 5 when the
   * first child is not "Hibernate", when there is no Code child, when the value is negative, or
   * when parsing throws. The given stream is not closed here.
   */
  public static int readProgrammingLanguage(InputStream is) {
    
    XmlDocument2 doc = new XmlDocument2();
    InputStream is2 = null;
    int prLang = 5;
    try {
      doc.read(is);
      // Only the document's first child is checked, unlike load2, which scans all top-level
      // children.
      XmlElement element = doc.getDocumentNode().getChild(0);
      if (!element.getName().equals("Hibernate")) {
        // The finally block still disposes the document on this early return.
        return 5;
      }
      
      XmlElement code = element.findChild("Code", 0);
      if (code == null) {
        return 5;
      }
        
      // A negative value is replaced by 5, as in load2.
      prLang = code.getIntAttribute("ProgrammingLang");
      if (prLang < 0) {
        prLang = 5;
      }
    } catch (Exception e) {
      Logger.error(e);
    } finally {
      if (is2 != null) {
        try {
          is2.close();
        } catch (IOException e) {
          Logger.error(e);
        }
      }
      // The document is disposed whichever path the method leaves by.
      doc.dispose();
    }
    return prLang;
  }
}
