package app.dbsettings;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import v.cache.CacheSettings;
import app.config2.AppConfig;
import app.model.ModelElement3;
import app.preferences.ProjectPreference;
import app.settings2.OptionsRegistry;

public class GeneratorSettings implements MappingConstants
{
	private ModelElement3[] tables = null;
	private ModelElement3[] excludedTables = null;
	private String outputDirectory;
	private int generatorMode = 0;
	private int pojoStyle = 0;
	private int generationMode = 0;
	private String packageName = "";
	private String daoPackage = "";
	private String sourceDir = "";
	private String implDir = "";
	private String setClassName = "Set";
	private String listClassName = "List";
	private int cacheLevel = 0;
	private int batchSize = 0;
	private int indentSize = 4;
	private int sortOrder = 0;
	private int idStrategy = 1;
	private int javaVersion = 5;
	private boolean generateSetters = true;
	private boolean generateToString = true;
	private int maxDepth = 0;
	private int cascadeLevel = 3;
	private boolean useLazy = true;
	private boolean overwriteExisting = false;
	private int collectionMode = 0;
	private int keyMode = 1;
	private String customHeader = "";
	private int jdkVersion;
	private int forceLevel = 0;
	private String ddlExtension = ".ddl";
	private String idGenerator = "Auto";
	private int relationMode = 1;
	private int timestampMode = 0;
	private int primaryKeyMode = 0;
	private int namingMode = 0;
	private int cacheMode = 0;
	private int lockMode = 0;
	private int versionMode = 0;
	private boolean includeComments = false;
	private boolean generateEquals = true;
	private boolean generateHashCode = true;
	private int maxColumns = 0;
	private String packagePrefix = "";
	private String entityPrefix = "";
	private String implSuffix = "";
	private String daoSuffix = "";
	private String mapSuffix = "";
	private String keyColumn = "";
	private String tableSuffix = "";
	private String columnPrefix = "";
	private String hbmPath = "";
	private String subPackage = "";
	private boolean useSchema = false;
	private boolean useSequences = true;
	private String sequenceName = "";
	private boolean generateSerial = false;
	private boolean generateMapping = true;
	private boolean generateXml = false;
	private boolean generateTest = false;
	private boolean generateJavadoc = true;
	private boolean useGenerics = false;
	private boolean useAnnotations = false;
	private boolean useNotNull = true;
	private int threadingMode = 0;
	private int indexMode = 2;
	private String sourceFolder = "src";
	/** The persistence tree's view mode: in mode 2 its qualifier items are disabled. Nothing sets it yet. */
	private int viewMode = 0;
	private String persistenceManagerName = "{projectName}PersistentManager";
	private NHibernateConfig xmlWriter;
	private DatabaseSettings templateWriter;
	private ConnectionSettings codeWriter;
	private GeneratorOptions schemaReader;
	private String templatePath;
	private CacheSettings typeMapper;
	private boolean useCustomTypes = false;
	private String ormFolder = "orm";
	private String generatorType = "native";
	private String lineSeparator = System.getProperty("line.separator");
	private String headerComment = "";
	private int indentLevel = 1;
	private ModelElement3 rootTable;
	private boolean skipExisting = false;
	private int fileMode = 0;
	private int collectionModeOverride = 0;
	private boolean verbose = false;
	private boolean debugMode;
	private boolean useJpa = AppConfig.getInstance().getProjectOptions().isUseJpa();
	private boolean useHbm = AppConfig.getInstance().getProjectOptions().isUseHbm();
	private boolean useXmlBinding = AppConfig.getInstance().getProjectOptions().isUseXmlBinding();
	private boolean useReflection = false;
	private boolean useJavaBeans = true;
	private boolean useCollections = false;
	private Map<Integer, StringTriple> columnMetadata = null;
	private String fileEncoding = "UTF-8";
	private boolean backup = false;
	private boolean recursive = false;
	private int tableCount;
	private String pendingDirective = null;
	private List<String[]> columnList = null;
	
	public GeneratorSettings()
	{
		xmlWriter = new NHibernateConfig();
		templateWriter = new DatabaseSettings();
		codeWriter = new ConnectionSettings();
		schemaReader = new GeneratorOptions();
		typeMapper = new CacheSettings();
		jdkVersion = 3;
		ProjectPreference ormOptions = OptionsRegistry.getInstance().getOrmOptions();
		if(ormOptions.getSelectedLanguage() == 1)
			javaVersion = 1;
		else if(ormOptions.getSelectedLanguage() == 2)
			javaVersion = 6;
		else if(ormOptions.getSelectedLanguage() == 3)
			javaVersion = 7;
		else
			javaVersion = 5;
	}
	public ModelElement3[] getTables()
	{
		return tables;
	}
	public void setTables(ModelElement3[] p_tables)
	{
		tables = p_tables;
	}
	/** The classes selected for generation, which the validation rules check: the tables set above. */
	public ModelElement3[] getSelectedElements()
	{
		return getTables();
	}
	public ModelElement3[] getExcludedTables()
	{
		return excludedTables;
	}
	public void setExcludedTables(ModelElement3[] p_excludedTables)
	{
		excludedTables = p_excludedTables;
	}
	public String getGeneratorType()
	{
		return generatorType;
	}
	public void setGeneratorType(String p_generatorType)
	{
		generatorType = p_generatorType;
	}
	/** The id generator of a key attribute that names none. */
	public String getDefaultIdGenerator()
	{
		return getGeneratorType();
	}
	public String getLineSeparator()
	{
		return lineSeparator;
	}
	public void setLineSeparator(String p_lineSeparator)
	{
		lineSeparator = p_lineSeparator;
	}
	public String getOutputDirectory()
	{
		return outputDirectory;
	}
	public void setOutputDirectory(String p_outputDirectory)
	{
		if(p_outputDirectory == null || p_outputDirectory.length() == 0)
		{
			outputDirectory = null;
		}
		else
		{
			String outDir = p_outputDirectory;
			if(!outDir.startsWith("${"))
			{
				try
				{
					outDir = new File(outDir).getCanonicalPath();
				}
				catch(IOException e)
				{
					// Ignore
				}
			}
			outputDirectory = outDir;
			if(!outputDirectory.endsWith(File.separator))
				outputDirectory += File.separator;
		}
	}
	public String getSourceFolder()
	{
		return sourceFolder;
	}
	public void setSourceFolder(String p_folder)
	{
		if(p_folder != null)
		{
			if(p_folder.startsWith("/") || p_folder.startsWith("\\"))
			{
				p_folder = p_folder.substring(1);
			}
			if(p_folder.endsWith("/") || p_folder.endsWith("\\"))
			{
				p_folder = p_folder.substring(0, p_folder.length() - 1);
			}
		}
		sourceFolder = p_folder;
	}
	public int getGenerationMode()
	{
		return generationMode;
	}
	public void setGenerationMode(int p_generationMode)
	{
		generationMode = p_generationMode;
	}
	public String getSourceDir()
	{
		return sourceDir;
	}
	public void setSourceDir(String p_sourceDir)
	{
		sourceDir = p_sourceDir;
	}
	public String getImplDir()
	{
		return implDir;
	}
	public void setImplDir(String p_implDir)
	{
		implDir = p_implDir;
	}
	public int getCacheLevel()
	{
		return cacheLevel;
	}
	public void setCacheLevel(int p_cacheLevel)
	{
		cacheLevel = p_cacheLevel;
	}
	public int getBatchSize()
	{
		return batchSize;
	}
	public void setBatchSize(int p_batchSize)
	{
		batchSize = p_batchSize;
	}
	public int getGeneratorMode()
	{
		return generatorMode;
	}
	public void setGeneratorMode(int p_generatorMode)
	{
		generatorMode = p_generatorMode;
	}
	public String getPackageName()
	{
		return packageName;
	}
	public void setPackageName(String p_packageName)
	{
		packageName = p_packageName;
	}
	public String getDaoPackage()
	{
		return daoPackage;
	}
	public void setDaoPackage(String p_daoPackage)
	{
		daoPackage = p_daoPackage;
	}
	public int getIdStrategy()
	{
		return idStrategy;
	}
	public void setIdStrategy(int p_idStrategy)
	{
		idStrategy = p_idStrategy;
	}
	public int getJavaVersion()
	{
		return javaVersion;
	}
	public void setJavaVersion(int p_javaVersion)
	{
		javaVersion = p_javaVersion;
	}
	public boolean isGenerateSetters()
	{
		return generateSetters;
	}
	public void setGenerateSetters(boolean p_generateSetters)
	{
		generateSetters = p_generateSetters;
	}
	public DatabaseSettings getTemplateWriter()
	{
		return templateWriter;
	}
	public void setTemplateWriter(DatabaseSettings p_templateWriter)
	{
		templateWriter = p_templateWriter;
	}
	public NHibernateConfig getXmlWriter()
	{
		return xmlWriter;
	}
	public void setXmlWriter(NHibernateConfig p_xmlWriter)
	{
		xmlWriter = p_xmlWriter;
	}
	public GeneratorOptions getSchemaReader()
	{
		return schemaReader;
	}
	public void setSchemaReader(GeneratorOptions p_schemaReader)
	{
		schemaReader = p_schemaReader;
	}
	public String getTemplatePath()
	{
		return templatePath;
	}
	public void setTemplatePath(String p_templatePath)
	{
		templatePath = p_templatePath;
	}
	public String getHeaderComment()
	{
		return headerComment;
	}
	public void setHeaderComment(String p_headerComment)
	{
		headerComment = p_headerComment;
	}
	public String getListClassName()
	{
		return listClassName;
	}
	public void setListClassName(String setName)
	{
		listClassName = setName;
	}
	public String getSetClassName()
	{
		return setClassName;
	}
	public void setSetClassName(String setName)
	{
		setClassName = setName;
	}
	public int getVersionMode()
	{
		return versionMode;
	}
	public void setVersionMode(int p_versionMode)
	{
		versionMode = p_versionMode;
	}
	public boolean isIncludeComments()
	{
		return includeComments;
	}
	public void setIncludeComments(boolean p_includeComments)
	{
		includeComments = p_includeComments;
	}
	public boolean isGenerateEquals()
	{
		return generateEquals;
	}
	public void setGenerateEquals(boolean p_generateEquals)
	{
		generateEquals = p_generateEquals;
	}
	public boolean isGenerateToString()
	{
		return generateToString;
	}

	/** Whether ORM code is generated: the flag the ORM validators check before they run. */
	public boolean isOrmEnabled()
	{
		return isGenerateToString();
	}
	public void setGenerateToString(boolean p_generateToString)
	{
		generateToString = p_generateToString;
	}
	public boolean isGenerateHashCode()
	{
		return generateHashCode;
	}
	public void setGenerateHashCode(boolean p_generateHashCode)
	{
		generateHashCode = p_generateHashCode;
	}
	public String getDefaultSetClassName()
	{
		return "Set";
	}
	public void setIgnoredValue(String p_ignoredValue)
	{
	}
	public int getMaxDepth()
	{
		return maxDepth;
	}
	public void setMaxDepth(int p_maxDepth)
	{
		maxDepth = p_maxDepth;
	}
	public int getCascadeLevel()
	{
		return cascadeLevel;
	}
	public void setCascadeLevel(int p_cascadeLevel)
	{
		cascadeLevel = p_cascadeLevel;
	}
	// The persistent API (cascade level) and the association handling (max depth) under the names
	// that each language's persistence code generator reads them by.
	public int getCodeStyle() { return getCascadeLevel(); }
	public int getCallType() { return getCascadeLevel(); }
	public int getAccessType() { return getCascadeLevel(); }
	public int getChoiceType() { return getCascadeLevel(); }
	public int getExportTarget() { return getMaxDepth(); }
	public int getSideResponsibility() { return getMaxDepth(); }
	public int getAssociationHandling() { return getMaxDepth(); }
	/** The programming language (ProgrammingLang), held as the java version. */
	public int getLanguage() { return getJavaVersion(); }
	/**
	 * The persistence the generation targets, the same programming language: 5 Java (its database
	 * settings), 1 C# (its NHibernate configuration), 6 PHP (its connection record).
	 */
	public int getPersistenceType() { return getJavaVersion(); }
	/** The Java database settings, whose url holds the Hibernate dialect. */
	public DatabaseSettings getDatabaseSettings() { return getTemplateWriter(); }
	/** The NHibernate configuration that the C# dialect is built from. */
	public NHibernateConfig getDependencyResolver() { return getXmlWriter(); }
	/** The NHibernate configuration that the C# build files are written from. */
	public NHibernateConfig getDotNetConfig() { return getXmlWriter(); }
	/** The PHP connection record that the PHP dialect is built from. */
	public ConnectionSettings getSettingsRecord() { return getCodeWriter(); }
	/** The collections' lazy setting (the collection options' "Lazy"; 0 is lazy). */
	public int getFetchMode() { return getCacheLevel(); }
	/** The classes' lazy setting ("ClassLazy": 0 as each class says, 1 every class lazy). */
	public int getLazyMode() { return getTableCount(); }
	public boolean isUseLazy()
	{
		return useLazy;
	}
	public void setUseLazy(boolean p_useLazy)
	{
		useLazy = p_useLazy;
	}
	public int getKeyMode()
	{
		return keyMode;
	}
	public void setKeyMode(int p_keyMode)
	{
		keyMode = p_keyMode;
	}
	public String getCustomHeader()
	{
		return customHeader;
	}
	public void setCustomHeader(String p_customHeader)
	{
		customHeader = p_customHeader;
	}
	
	public int getJdkVersionOrDefault()
	{
		int jdk = jdkVersion;
		// 3 means the value is taken from the project options
		if(jdk == 3)
		{
			switch(AppConfig.getInstance().getProjectOptions().getDefaultJdkVersion())
			{
			case '\0':
				jdk = 0;
				break;
			case '\u0001':
				jdk = 1;
				break;
			case '\u0002':
				jdk = 2;
				break;
			default:
				break;
			}
		}
		return jdk;
	}
	public int getJdkVersion()
	{
		return jdkVersion;
	}
	public void setJdkVersion(int p_jdkVersion)
	{
		jdkVersion = p_jdkVersion;
	}
	public boolean isUseJpa()
	{
		return useJpa;
	}
	public void setUseJpa(boolean p_useJpa)
	{
		useJpa = p_useJpa;
	}
	public boolean isUseReflection()
	{
		return useReflection;
	}
	public void setUseReflection(boolean p_useReflection)
	{
		useReflection = p_useReflection;
	}
	public boolean isUseJavaBeans()
	{
		return useJavaBeans;
	}
	public void setUseJavaBeans(boolean p_useJavaBeans)
	{
		useJavaBeans = p_useJavaBeans;
	}
	public boolean isUseHbm()
	{
		return useHbm;
	}
	public void setUseHbm(boolean p_useHbm)
	{
		useHbm = p_useHbm;
	}
	public boolean isUseXmlBinding()
	{
		return useXmlBinding;
	}
	public void setUseXmlBinding(boolean p_useXmlBinding)
	{
		useXmlBinding = p_useXmlBinding;
	}
	public boolean isUseCollections()
	{
		return useCollections;
	}
	public void setUseCollections(boolean p_useCollections)
	{
		useCollections = p_useCollections;
	}
	public int getMaxColumns()
	{
		return maxColumns;
	}
	public void setMaxColumns(int p_maxColumns)
	{
		maxColumns = p_maxColumns;
	}
	public String getPackagePrefix()
	{
		return packagePrefix;
	}
	public void setPackagePrefix(String p_packagePrefix)
	{
		packagePrefix = p_packagePrefix;
	}
	public String getMapSuffix()
	{
		return mapSuffix;
	}
	public void setMapSuffix(String p_mapSuffix)
	{
		mapSuffix = p_mapSuffix;
	}
	public String getDaoSuffix()
	{
		return daoSuffix;
	}
	public void setDaoSuffix(String p_daoSuffix)
	{
		daoSuffix = p_daoSuffix;
	}
	public String getImplSuffix()
	{
		return implSuffix;
	}
	public void setImplSuffix(String p_implSuffix)
	{
		implSuffix = p_implSuffix;
	}
	public String getEntityPrefix()
	{
		return entityPrefix;
	}
	public void setEntityPrefix(String p_entityPrefix)
	{
		entityPrefix = p_entityPrefix;
	}
	public String getTableSuffix()
	{
		return tableSuffix;
	}
	public void setTableSuffix(String p_tableSuffix)
	{
		tableSuffix = p_tableSuffix;
	}
	public String getKeyColumn()
	{
		return keyColumn;
	}
	public void setKeyColumn(String p_keyColumn)
	{
		keyColumn = p_keyColumn;
	}
	public String getColumnPrefix()
	{
		return columnPrefix;
	}
	public void setColumnPrefix(String p_columnPrefix)
	{
		columnPrefix = p_columnPrefix;
	}
	public int getIndentLevel()
	{
		return indentLevel;
	}
	public void setIndentLevel(int p_indentLevel)
	{
		indentLevel = p_indentLevel;
	}
	public String getIdGenerator()
	{
		return idGenerator;
	}
	public void setIdGenerator(String p_idGenerator)
	{
		idGenerator = p_idGenerator;
	}
	public int getRelationMode()
	{
		return relationMode;
	}
	public void setRelationMode(int p_relationMode)
	{
		relationMode = p_relationMode;
	}
	public int getIndentSize()
	{
		return indentSize;
	}
	public void setIndentSize(int p_indentSize)
	{
		indentSize = p_indentSize;
	}
	public String getHbmPath()
	{
		return hbmPath;
	}
	public void setHbmPath(String p_hbmPath)
	{
		hbmPath = p_hbmPath;
	}
	public boolean isOverwriteExisting()
	{
		return overwriteExisting;
	}
	public void setOverwriteExisting(boolean p_overwriteExisting)
	{
		overwriteExisting = p_overwriteExisting;
	}
	public int getTimestampMode()
	{
		return timestampMode;
	}
	public void setTimestampMode(int p_timestampMode)
	{
		timestampMode = p_timestampMode;
	}
	public CacheSettings getTypeMapper()
	{
		return typeMapper;
	}
	public void setTypeMapper(CacheSettings p_typeMapper)
	{
		typeMapper = p_typeMapper;
	}
	public ConnectionSettings getCodeWriter()
	{
		return codeWriter;
	}
	public void setCodeWriter(ConnectionSettings p_codeWriter)
	{
		codeWriter = p_codeWriter;
	}
	public int getPrimaryKeyModeOrDefault()
	{
		int mode = primaryKeyMode;
		// 0 means the value is taken from the project options
		if(mode == 0)
		{
			switch(AppConfig.getInstance().getProjectOptions().getDefaultPrimaryKeyMode())
			{
			case '\0':
				mode = 1;
				break;
			case '\u0001':
				mode = 2;
				break;
			default:
				break;
			}
		}
		return mode;
	}
	public int getPrimaryKeyMode()
	{
		return primaryKeyMode;
	}

	/** The order of the columns in the generated tables (the Database element's ColumnOrder). */
	public int getPojoStyle()
	{
		return pojoStyle;
	}

	public void setPojoStyle(int pojoStyle)
	{
		this.pojoStyle = pojoStyle;
	}
	public void setPrimaryKeyMode(int p_primaryKeyMode)
	{
		primaryKeyMode = p_primaryKeyMode;
	}
	public int getCollectionMode()
	{
		return collectionMode;
	}
	public void setCollectionMode(int p_collectionMode)
	{
		collectionMode = p_collectionMode;
	}
	public int getCollectionModeOrDefault()
	{
		int mode = collectionMode;
		// 0 means the value is taken from the project options
		if(mode == 0)
		{
			switch(AppConfig.getInstance().getProjectOptions().getDefaultCollectionMode())
			{
			case '\0':
				mode = 1;
				break;
			case '\u0001':
				mode = 2;
				break;
			default:
				break;
			}
		}
		return mode;
	}
	public ModelElement3 getRootTable()
	{
		return rootTable;
	}
	public void setRootTable(ModelElement3 p_rootTable)
	{
		rootTable = p_rootTable;
	}
	public int getNamingMode()
	{
		return namingMode;
	}
	public void setNamingMode(int p_namingMode)
	{
		namingMode = p_namingMode;
	}
	public String getSubPackage()
	{
		return subPackage;
	}
	public void setSubPackage(String p_subPackage)
	{
		subPackage = p_subPackage;
	}
	public int getSortOrder()
	{
		return sortOrder;
	}
	public void setSortOrder(int p_sortOrder)
	{
		sortOrder = p_sortOrder;
	}
	public int getCacheMode()
	{
		return cacheMode;
	}
	public void setCacheMode(int p_cacheMode)
	{
		cacheMode = p_cacheMode;
	}
	public int getLockMode()
	{
		return lockMode;
	}
	public void setLockMode(int p_lockMode)
	{
		lockMode = p_lockMode;
	}
	public boolean isUseSchema()
	{
		return useSchema;
	}
	public void setUseSchema(boolean p_useSchema)
	{
		useSchema = p_useSchema;
	}
	public boolean isUseSequences()
	{
		return useSequences;
	}
	public void setUseSequences(boolean p_useSequences)
	{
		useSequences = p_useSequences;
	}
	public boolean isUseCustomTypes()
	{
		return useCustomTypes;
	}
	public void setUseCustomTypes(boolean p_useCustomTypes)
	{
		useCustomTypes = p_useCustomTypes;
	}
	public String getOrmFolder()
	{
		return ormFolder;
	}
	public void setOrmFolder(String p_ormFolder)
	{
		ormFolder = p_ormFolder;
	}
	public boolean isSkipExisting()
	{
		return skipExisting;
	}
	public void setSkipExisting(boolean p_skipExisting)
	{
		skipExisting = p_skipExisting;
	}
	public String getSequenceName()
	{
		return sequenceName;
	}
	public void setSequenceName(String p_sequenceName)
	{
		sequenceName = p_sequenceName;
	}
	public int getFileMode()
	{
		return fileMode;
	}
	public void setFileMode(int p_fileMode)
	{
		fileMode = p_fileMode;
	}
	public boolean isGenerateSerial()
	{
		return generateSerial;
	}
	public void setGenerateSerial(boolean p_generateSerial)
	{
		generateSerial = p_generateSerial;
	}
	public boolean isGenerateMapping()
	{
		return generateMapping;
	}
	public void setGenerateMapping(boolean p_generateMapping)
	{
		generateMapping = p_generateMapping;
	}
	public boolean isGenerateXml()
	{
		return generateXml;
	}
	public void setGenerateXml(boolean p_generateXml)
	{
		generateXml = p_generateXml;
	}
	public boolean isGenerateTest()
	{
		return generateTest;
	}
	public void setGenerateTest(boolean p_generateTest)
	{
		generateTest = p_generateTest;
	}
	public boolean isGenerateJavadoc()
	{
		return generateJavadoc;
	}
	public void setGenerateJavadoc(boolean p_generateJavadoc)
	{
		generateJavadoc = p_generateJavadoc;
	}
	public boolean isUseGenerics()
	{
		return useGenerics;
	}
	public void setUseGenerics(boolean p_useGenerics)
	{
		useGenerics = p_useGenerics;
	}
	public boolean isUseAnnotations()
	{
		return useAnnotations;
	}
	public void setUseAnnotations(boolean p_useAnnotations)
	{
		useAnnotations = p_useAnnotations;
	}
	public boolean isUseNotNull()
	{
		return useNotNull;
	}
	public void setUseNotNull(boolean p_useNotNull)
	{
		useNotNull = p_useNotNull;
	}
	public int getCollectionModeOverride()
	{
		return collectionModeOverride;
	}
	public void setCollectionModeOverride(int collMode)
	{
		collectionModeOverride = collMode;
	}
	public boolean isVerbose()
	{
		return verbose;
	}
	public void setVerbose(boolean p_verbose)
	{
		verbose = p_verbose;
	}
	public void setDebugMode(boolean p_debugMode)
	{
		debugMode = p_debugMode;
	}
	public boolean isDebugMode()
	{
		return debugMode;
	}
	public int getForceLevel()
	{
		return forceLevel;
	}
	public void setForceLevel(int p_forceLevel)
	{
		forceLevel = p_forceLevel;
	}
	public String getDdlExtension()
	{
		return ddlExtension;
	}
	public void setDdlExtension(String p_ddlExtension)
	{
		ddlExtension = p_ddlExtension;
	}
	public Map<Integer, StringTriple> getColumnMetadata()
	{
		return columnMetadata;
	}
	public void setColumnMetadata(Map<Integer, StringTriple> p_columnMetadata)
	{
		columnMetadata = p_columnMetadata;
	}
	public String getFileEncoding()
	{
		return fileEncoding;
	}
	public void setFileEncoding(String p_fileEncoding)
	{
		fileEncoding = p_fileEncoding;
	}
	public boolean isBackup()
	{
		return backup;
	}
	public void setBackup(boolean p_backup)
	{
		backup = p_backup;
	}
	public boolean isRecursive()
	{
		return recursive;
	}
	public void setRecursive(boolean p_recursive)
	{
		recursive = p_recursive;
	}
	/** 0 where the generated DAO keeps one session per thread, so a finder may hold its objects in locals. */
	public int getThreadingMode()
	{
		return threadingMode;
	}
	public void setThreadingMode(int p_threadingMode)
	{
		threadingMode = p_threadingMode;
	}
	public int getIndexMode()
	{
		return indexMode;
	}
	public void setIndexMode(int p_indexMode)
	{
		indexMode = p_indexMode;
	}
	public String getPersistenceManagerName()
	{
		return persistenceManagerName;
	}
	public void setPersistenceManagerName(String p_pmName)
	{
		persistenceManagerName = p_pmName;
	}
	public int getTableCount()
	{
		return tableCount;
	}
	public void setTableCount(int p_tableCount)
	{
		tableCount = p_tableCount;
	}
	public String getPendingDirective()
	{
		return pendingDirective;
	}
	public void setPendingDirective(String p_pendingDirective)
	{
		pendingDirective = p_pendingDirective;
	}
	public List<String[]> getColumnList()
	{
		return columnList;
	}
	public void setColumnList(List<String[]> p_columnList)
	{
		columnList = p_columnList;
	}
	public StringTriple getColumnSpec(int p_index)
	{
		Map m = getColumnMetadata();
		if(m == null)
			return null;
		return (StringTriple) m.get(p_index);
	}
	public void putColumnSpec(int p_index, String p_name, String p_customType,
		String p_sourceType)
	{
		Map map = getColumnMetadata();
		if(map == null)
		{
			map = new HashMap();
			setColumnMetadata(map);
		}
		StringTriple t = (StringTriple) map.get(p_index);
		if(t == null)
		{
			t = new StringTriple();
			map.put(p_index, t);
		}
		t.setName(p_name);
		t.setValue(p_customType);
		t.setKind(p_sourceType);
	}

	public int getViewMode()
	{
		return viewMode;
	}

	// The names the generators and deployers read these settings by.

	public String getEncoding()
	{
		return getFileEncoding();
	}

	/** The folder under the output directory that the generated sources go to. */
	public String getFolder()
	{
		return getSourceFolder();
	}

	public String getProjectFolder()
	{
		return getSourceFolder();
	}

	public String getSourceDirectory()
	{
		return getSourceDir();
	}

	public String getBaseDirectory()
	{
		return getOutputDirectory();
	}

	public String getDeployPath()
	{
		return getOutputDirectory();
	}

	public String getBasePackage()
	{
		return getPackageName();
	}

	public int jdkVersion()
	{
		return getJdkVersionOrDefault();
	}

	public int getKeyMappingMode()
	{
		return getKeyMode();
	}

	/** How the database schema is brought up to date; 2 drops the existing tables first. */
	public int getSchemaUpdateMode()
	{
		return getVersionMode();
	}

	// The ORM mapping's naming questions (orm.mapping).

	/** The database type (DataType2.DB_TYPES) of the Java database settings; 0 without. */
	public int getDatabaseType() { return getTemplateWriter() == null ? 0 : getTemplateWriter().getDatabaseType(); }
	/** The C# options (the NHibernate configuration), which say whether public names are capitalized. */
	public NHibernateConfig getLanguageOptions() { return getXmlWriter(); }
	/** Whether type names are capitalized: the C# code follows the Microsoft naming convention. */
	public boolean isCapitalizeTypeNames() { return getLanguage() == 1 && getXmlWriter() != null && getXmlWriter().isCapitalizePublicNames(); }
	/** Whether the package part of a type name is written in lower case: type names are not capitalized. */
	public boolean isLowerPackageNames() { return !isCapitalizeTypeNames(); }

	// The options under the names the build generators read them by, as the options file names
	// them (HibernateOptionsStore).

	/** How the generated code connects (DBConnection): 0 JDBC, 1 data source. */
	public int getConfigMode() { return getMaxColumns(); }
	/** The dialect of a data source connection (ConnectionDialect). */
	public String getDialect() { return getColumnPrefix(); }
	/** What the database generation does (Mode): 0 and 2 create the tables. */
	public int getOutputMode() { return getVersionMode(); }
	/** The second-level cache the C# code uses (CacheOption). */
	public int getVersionCode() { return getTimestampMode(); }
}
