package app.config2;

import java.io.File;
import java.io.FileInputStream;
import java.util.Properties;

import app.project.Project2;
import app.util.Logger;

/**
 * load properties from appConfig.properties
 */
public class AppConfig {
  
  /**
   * Key and option strings for reading and writing entries in the loaded properties.
   */
  public static final String supportCyclicDependencyKey = "support_cyclic_project_dependency";
  public static final String userLanguageKey = "user_language";
  public static final String currentRepoIdKey = "current_repo_id";
  public static final String autoUpdateKey = "auto_update";
  public static final String neverOption = "Never";
  public static final String monthlyOption = "Monthly";
  public static final String weeklyOption = "Weekly";
  public static final String dailyOption = "Daily";
  public static final String onEveryStartOption = "On every start";
  
  /**
   * Created eagerly when the class loads, so the file search runs once and later edits to the file
   * are not picked up.
   */
  private static AppConfig instance = new AppConfig();
  
  private Properties properties = new Properties();
  private boolean strictMode;
  
  /**
   * Searches four locations and loads the first file that exists; if none exists the properties
   * stay empty and every lookup returns null or the given default.
   */
  public AppConfig() {
    
    try {
      File configFile = new File("sde/appConfig.properties");
      if (!configFile.exists()) {
        // The install path is concatenated directly, so it must end with a separator for this path
        // to resolve.
        configFile = new File(InstallPaths.getInstallPath() + "sde/appConfig.properties");
      }
      if(!configFile.exists()){
        configFile = new File("../resources/appConfig.properties");
      }
      if(!configFile.exists()){
        configFile = new File("appConfig.properties");
      }
      // Any read failure is logged and swallowed, leaving the instance usable with whatever was
      // loaded before the error.
      if(configFile.exists()){
        FileInputStream iStream = new FileInputStream(configFile);
        try {
          properties.load(iStream);
        }finally{
          iStream.close();
        }
      }
    }catch(Exception ex) {
      Logger.error(ex);
    }
  }
  
  public static AppConfig getInstance() {
    return instance;
  }

  /** The diagram settings: the application's diagram options. */
  public app.preferences.DefaultColors getDiagramSettings() {
    return app.settings2.OptionsRegistry.getInstance().getDiagramSettings();
  }

  public static AppConfig getDefault() {
    return getInstance();
  }

  public static AppConfig get() {
    return getInstance();
  }

  /** The settings a project's editors use; they are the application's, shared by every project. */
  public static AppConfig forProject(Project2 project) {
    return instance;
  }

  public static AppConfig of(Project2 project) {
    return forProject(project);
  }

  /** Strict mode, which a task that must run quietly turns on while it runs. */
  public boolean isStrictMode() {
    return strictMode;
  }

  public void setStrictMode(boolean strictMode) {
    this.strictMode = strictMode;
  }

  /** The settings of the configuration: the configuration itself. */
  public AppConfig settings() {
    return this;
  }

  /** The id of the model element that new use cases are added to; null for none. */
  public String getCurrentRepoId() {
    return getProperty(currentRepoIdKey);
  }

  public String getProperty(String key, String defaultValue) {
    return properties.getProperty(key, defaultValue);
  }

  public String getProperty(String key) {
    return properties.getProperty(key);
  }

  /** The display label of a property's coded value, kept as "name.code"; null where none is. */
  public String lookup(String propertyName, byte code) {
    return getProperty(propertyName + "." + code);
  }
  
  /**
   * Returns the live table, so callers that change it change what every later lookup sees.
   */
  public Properties getProperties() {
    return properties;
  }

  /** The report features the licence grants. */
  public ReportDefaults getReportDefaults() {
    return new ReportDefaults();
  }
  

  /** The defaults that new generator settings take for the project. */
  public ProjectOptions getProjectOptions() {
    return new ProjectOptions();
  }

  /** The naming options of the ORM synchronization. */
  public app.config.NamingSettings getNamingSettings() {
    return new app.config.NamingSettings(this);
  }

  /** The application-wide database options. */
  public DatabaseOptions getDatabaseOptions() {
    return new DatabaseOptions();
  }

  /** The same options, under the name the DDL generator's options read them by. */
  public DatabaseOptions getDbSettings() {
    return getDatabaseOptions();
  }

  /** The database options, under the name the persistence mapping reads them by. */
  public DatabaseOptions getDatabaseSettings() {
    return getDatabaseOptions();
  }

  /** The code generation options, under the name the persistence mapping reads them by. */
  public GenerationOptions getCodeOptions() {
    return getGenerationOptions();
  }

  /** The application-wide code generation options. */
  public GenerationOptions getGenerationOptions() {
    return new GenerationOptions();
  }

  /** The editors' settings that the user changes as they work. */
  public EditorSettings getFontConfig() {
    return getEditorSettings();
  }

  public EditorSettings getEditorSettings() {
    return new EditorSettings();
  }

  /** The fonts the editors draw their text with. */
  public FontSettings getFontSettings() {
    return new FontSettings();
  }

  /** The look text takes where nothing else gives it one. */
  public Theme getTheme() {
    return new Theme();
  }

  /** The user's choices that the program changes as it runs. */
  public Preferences getPreferences() {
    return new Preferences();
  }

  public Preferences getGeneral() {
    return getPreferences();
  }

  public Preferences getProjectSettings() {
    return getPreferences();
  }

  /** The drawing settings: text measured with fractional metrics, shapes laid out as they change. */
  public Settings getSettings() {
    return new Settings();
  }

  /** The same settings, under the name the model editors' text fields read them by. */
  public Settings getRenderSettings() {
    return getSettings();
  }

  public Settings getDisplay() {
    return getSettings();
  }

  private boolean flag(String key, boolean defaultValue) {
    return Boolean.parseBoolean(properties.getProperty(key, String.valueOf(defaultValue)));
  }

  /** A choice among a few, kept as its number (0, 1, 2...). */
  private char code(String key) {
    try {
      return (char) Integer.parseInt(properties.getProperty(key, "0").trim());
    } catch (NumberFormatException e) {
      return '\0';
    }
  }

  private void setCode(String key, char value) {
    properties.setProperty(key, String.valueOf((int) value));
  }

  /** The options of the in-place editors of diagrams. */
  public EditorOptions getEditorOptions() {
    return new EditorOptions();
  }

  /** The settings of the user interface (the UX options). */
  public static AppConfig isUX() {
    return getInstance();
  }

  public UxOptions getOptions() {
    return new UxOptions();
  }

  public class EditorOptions {
    /** Whether the rich text tool bar shows above a popup text editor. */
    public boolean isToolBarEnabled() {
      return flag("editor.tool_bar", true);
    }
  }

  public class UxOptions {
    /** Whether rows whose rich text value is empty are hidden as rows without content. */
    public boolean isEnabled() {
      return flag("ux.hide_empty_rich_text", true);
    }

    /** The kind of the description editors: 1 for rich text, 0 for plain text. */
    public char getEditorType() {
      return code("ux.editor_type");
    }

    /** The connection point style shapes take by default (DefaultConnectionPointStyle): 0 none, 1 connect to vertex. */
    public char getConnectionPointStyleOption() {
      return code(app.preferences.DefaultColors.DEFAULT_CONNECTION_POINT_STYLE_KEY);
    }

    /** How a subclass's table is named in the ER diagram sync: 0 from its base class, else from the alternate class. */
    public char getNamingMode() {
      return code("ux.orm_naming_mode");
    }

    /** Whether the synchronized diagrams also show the elements the sync changed, not only those it made. */
    public boolean isExpandAssociations() {
      return flag("ux.orm_expand_associations", true);
    }
  }

  public class ProjectOptions {
    /** The name of a component attribute's column, with {class_name} and {attribute_name} in it. */
    public String getClassAttributeTemplate() {
      return properties.getProperty("project.class_attribute_template", "{class_name}_{attribute_name}");
    }

    /** The name of a foreign key column, with {table_name}, {reference_table_name}, {reference_column_name} and {association_name} in it. */
    public String getAssociationNameTemplate() {
      return properties.getProperty("project.association_name_template", "{reference_table_name}{reference_column_name}");
    }

    public boolean isUseJpa() {
      return flag("project.use_jpa", false);
    }

    public boolean isUseHbm() {
      return flag("project.use_hbm", true);
    }

    public boolean isUseXmlBinding() {
      return flag("project.use_xml_binding", false);
    }

    public char getDefaultJdkVersion() {
      return code("project.default_jdk_version");
    }

    public char getDefaultPrimaryKeyMode() {
      return code("project.default_primary_key_mode");
    }

    public char getDefaultCollectionMode() {
      return code("project.default_collection_mode");
    }

    /** The options of a diagram formed from model elements and the relationships among them. */
    public int getStartIndex() {
      return code("project.relation_start_index");
    }

    public boolean isNestable() {
      return flag("project.relation_nestable", false);
    }

    public boolean isMultiple() {
      return flag("project.relation_multiple", false);
    }

    public boolean isDirected() {
      return flag("project.relation_directed", false);
    }

    public boolean isCyclic() {
      return flag("project.relation_cyclic", false);
    }

    /** 0 thick, 2 medium, else thin lines. */
    public int getLineWidthSetting() {
      return code("project.relation_line_width");
    }

    /** 0 large, 2 medium, else normal zoom. */
    public int getZoomSetting() {
      return code("project.relation_zoom");
    }

    public boolean isVisible() {
      return flag("project.relation_visible", true);
    }

    public boolean isSelectable() {
      return flag("project.relation_selectable", true);
    }

    /** 0 no arrows, 2 double, else single arrows. */
    public int getArrowStyleSetting() {
      return code("project.relation_arrow_style");
    }
  }

  public class DatabaseOptions {
    public boolean isUpperCaseSql() {
      return flag("database.upper_case_sql", false);
    }

    public boolean isGenerateComment() {
      return flag("database.generate_comment", false);
    }

    /** Where a class made from a table keys its association ends: 0 at the base class of its hierarchy, else at its nearest persistable parent. */
    public char getPrimaryKeyType() {
      return code("database.primary_key_type");
    }

    /** Whether associations made from foreign keys get attributes in both directions. */
    public boolean isBidirectionalAttributes() {
      return flag("database.bidirectional_attributes", false);
    }

    public String getForeignKeyColumnName() {
      return properties.getProperty("database.foreign_key_column_name", "ID");
    }

    /** How identifiers are quoted: 0 reserved words and names with spaces, 1 always, 2 never. */
    public char getQuotingMode() {
      return code("database.quoting_mode");
    }

    /** The name of the dialect DDL is written in, or null when none is set. */
    public String getDialect() {
      return properties.getProperty("database.dialect");
    }
  }

  public class Settings {
    /** What a candidate's model takes as its documentation: '\0' the candidate's text, else its description. */
    public char getCandidateTextMode() {
      return code("project.candidate_text_mode");
    }

    public boolean isFractionalMetrics() {
      return flag("render.fractional_metrics", false);
    }

    public boolean isFractionalMetricsDisabled() {
      return !isFractionalMetrics();
    }

    /** Whether inline editors keep fractional font sizes, as fractional metrics are on. */
    public boolean isFeatureEnabled() {
      return isFractionalMetrics();
    }

    /** Whether an element's report lists the flows that leave it (on unless set off). */
    public boolean isFlowsEnabled() {
      return flag("report.flows", true);
    }

    public boolean isAutoLayout() {
      return flag("render.auto_layout", true);
    }

    /** Whether the ORM generation warns of classes left in the default package (on unless set off). */
    public boolean isEnabled() {
      return flag("orm.default_package_check", true);
    }

    /**
     * The name an unnamed index of the generated DDL takes, with {table_name} and {column_name} in
     * it, or null for the generator's own.
     */
    public String getIndexNameTemplate() {
      return properties.getProperty("database.index_name_template");
    }

    /** How a project's description is edited: 1 in its text editor (unless set otherwise), 0 read only. */
    public char getFlag() {
      return properties.getProperty("editor.description_mode") == null ? '\u0001' : code("editor.description_mode");
    }
  }

  public class GenerationOptions {
    public char getJavaVersionCode() {
      return code("generation.java_version");
    }

    /** The temporal type written on date attributes: 0 none, else the TemporalType's number. */
    public byte getTemporalType() {
      return (byte) code("generation.temporal_type");
    }
  }

  public class FontSettings {
    /** The font of the editors' cells, written as Font.decode reads it ("Dialog-PLAIN-12"). */
    public java.awt.Font getEditorFont() {
      return java.awt.Font.decode(properties.getProperty("font.editor", "Dialog-PLAIN-12"));
    }
  }

  public class Theme {
    /** The default text font ("theme.font", as Font.decode reads it); null when unset. */
    public java.awt.Font getDefaultFont() {
      String font = properties.getProperty("theme.font");
      return font == null ? null : java.awt.Font.decode(font);
    }

    /** The default text colour ("theme.color", as Color.decode reads it: "#000000"); null when unset. */
    public java.awt.Color getDefaultColor() {
      String color = properties.getProperty("theme.color");
      return color == null ? null : java.awt.Color.decode(color);
    }
  }

  public class EditorSettings {
    /** Sets the size of the editor font that FontSettings.getEditorFont answers; its name and style stay. */
    public void setFontSize(int size) {
      java.awt.Font font = getFontSettings().getEditorFont();
      String[] styles = {"PLAIN", "BOLD", "ITALIC", "BOLDITALIC"};
      properties.setProperty("font.editor", font.getName() + "-" + styles[font.getStyle()] + "-" + size);
    }

    /** How descriptions are edited: 1 as rich text, 0 as plain text (the default). */
    public int getDescriptionMode() {
      return Integer.parseInt(properties.getProperty("editor.description_mode", "0").trim());
    }
  }

  public class Preferences {
    public char getSyncMode() {
      return properties.containsKey("preferences.sync_mode") ? code("preferences.sync_mode") : '\u0002';
    }

    public void setSyncMode(char mode) {
      setCode("preferences.sync_mode", mode);
    }

    public void setCharacterPreset(char preset) {
      setCode("preferences.character_preset", preset);
    }

    /** The query the use case list shows the results of; null for all use cases. */
    public String getActiveQuery() {
      return properties.getProperty("preferences.active_query");
    }

    /** The id of the model element the use case list is scoped to; null for none. */
    public String getSelectedModelId() {
      return properties.getProperty("preferences.selected_model");
    }

    public void setSelectedModelId(String id) {
      if (id == null) {
        properties.remove("preferences.selected_model");
      } else {
        properties.setProperty("preferences.selected_model", id);
      }
    }

    /** The id of the element a new element goes under: the one selected last. */
    public String getLastSelectedId() {
      return getSelectedModelId();
    }
  }
}
