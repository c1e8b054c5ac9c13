/*
 * Provides entry points for reverse engineering a live database into a Database2 model. Each
 * reverse method clears the matching collection, has a SchemaReverser run one mode (schemas,
 * procedures, tables, triggers through INDEXES, or columns) and logs the elapsed time.
 * reverseColumnsOf loads one table's constraints into a fresh Database2 whose version it works out
 * from the settings. reverseMappedTypes diffs the reversed columns against a model.
 * collectMappings generates model elements and keeps the context's element arrays in fields, so
 * the instance holds state between that call and the two getters.
 */
package app.jdbc;

import java.util.List;

import org.orm.ertodb.DialectDBTypeMapper;

import app.dbsettings.DatabaseSettings;
import app.dbsettings.GeneratorSettings;
import app.deploy.DialectConfigurer;
import db.diff.ChangeNode;
import db.diff.ChangeSink;
import app.diff.DiffGenerator;
import app.model.ModelElement3;
import app.model13.Database2;
import app.model13.Schema;
import app.project.Project2;
import app.util.Logger;
import app.reverse4.ModelContext;
import app.reverse4.ReverseModelGenerator;

public class ReverseEngineer {
    public void reverseSchemas(Database2 database,
                               GeneratorSettings settings,
                               DatabaseSettings dbSettings,
                               DatabaseConnection conn) {
        long startTime = System.currentTimeMillis();
        Logger.info("Reversing schemas...");
        (new SchemaReverser(database, settings)).reverseSelected(SchemaReverser.SCHEMAS, dbSettings, conn);
        Logger.info("Done " + (System.currentTimeMillis() - startTime) +
                 " ms");
    }
    public void reverseProcedures(Database2 database,
                                  GeneratorSettings settings,
                                  DatabaseSettings dbSettings,
                                  DatabaseConnection conn) {
        long startTime = System.currentTimeMillis();
        Logger.info("Reversing procedures...");
        // Earlier procedures are dropped first, so afterwards the list holds only what this run
        // loads, and it stays empty if the load fails.
        database.getProcedures().clear();        
        (new SchemaReverser(database, settings)).reverseSelected(SchemaReverser.PROCEDURES, dbSettings, conn);
        Logger.info("Done " + (System.currentTimeMillis() - startTime) +
                 " ms");
    }

    public void reverseTables(Database2 database,
                              GeneratorSettings settings,
                              DatabaseSettings dbSettings,
                              DatabaseConnection conn) {
        // Passing false means keys are loaded too, through the TABLES mode.
        this.reverseTablesMode(database,settings,dbSettings,conn,false);
    }
    public void reverseTablesMode(Database2 database,
                              GeneratorSettings settings,
                              DatabaseSettings dbSettings,
                              DatabaseConnection conn,boolean ignoreKeys) {
        long startTime = System.currentTimeMillis();
        Logger.info("Reversing tables...");
        // All objects are cleared before loading, so the table count logged below covers only this
        // run.
        database.getObjects().clear();
        SchemaReverser schemaReverser = new SchemaReverser(database, settings);
        // ignoreKeys selects TABLES_WITHOUT_KEYS, which runs the table and column loaders but
        // skips KeyReverser.
        if(ignoreKeys){
            schemaReverser.reverseSelected(SchemaReverser.TABLES_WITHOUT_KEYS, dbSettings, conn);
        }
        else{
          schemaReverser.reverseSelected(SchemaReverser.TABLES, dbSettings, conn);           
        }
        Logger.info("Done " + (System.currentTimeMillis() - startTime) +
                 " ms");
        Logger.info("Found tables: "+database.getObjects().size());
    }
    public void reverseIndexes(Database2 database,
                              GeneratorSettings settings,
                              DatabaseSettings dbSettings,
                              DatabaseConnection conn) {
       // Only triggers are cleared, because the INDEXES mode runs IndexReverser, which loads
       // triggers; unlike the other steps, this one logs no timing.
       database.getTriggers().clear();     
       (new SchemaReverser(database, settings)).reverseSelected(SchemaReverser.INDEXES, dbSettings, conn);
   }

    public void reverseColumnsOf(Schema table,
                                GeneratorSettings settings,
                                DatabaseSettings dbSettings, DatabaseConnection conn,Project2 projectSettings) 
    {
        long startTime = System.currentTimeMillis();
        Logger.info("Reversing columns...");
        int version=0;
        // SchemaReverser sets its dialect and name on this fresh Database2, not on a model the
        // caller holds; only the given table object is shared.
        Database2 new_db=new Database2();
        // With explicit database settings, their URL decides the version; otherwise the URL comes
        // from settings held inside the GeneratorSettings.
        if(dbSettings!=null){
          version=DialectDBTypeMapper.instance().getDBType(dbSettings.getUrl());             
        } else{
            DatabaseSettings modelSettings=null;
            // Java version 5 is how ConnectionFactory.getConnection stores DatabaseSettings
            // directly as the template writer; versions 1 and 6 build settings from the XML or
            // code writer instead.
            if (settings.getJavaVersion() == 5) {
              modelSettings = settings.getTemplateWriter();
            }
            else if (settings.getJavaVersion() == 1) {
                modelSettings = new DialectConfigurer().buildSettings(settings.
                  getXmlWriter());
            }
            else if (settings.getJavaVersion()==
                               6) {
                modelSettings = new DialectConfigurer().buildSettings(settings.getCodeWriter());
              }  
              // For any other Java version modelSettings stays null, and the version stays 0.
              if (modelSettings != null) {
                version=DialectDBTypeMapper.instance().getDBType(modelSettings.getUrl());
              }
        }
        new_db.setVersion(version);
        SchemaReverser reverser=new SchemaReverser(new_db, settings);
        // The caller's connection is used only when both settings and connection are given;
        // otherwise reverseTarget opens a new DatabaseConnection for projectSettings.
        if(dbSettings!=null && conn!=null){
           reverser. reverseTableConstraints(table,dbSettings,conn);           
        }
        else{
          reverser.reverseTarget(table,projectSettings);
        }
        Logger.info("Done " + (System.currentTimeMillis() - startTime) +
                           " ms");
    }
    
    /**
     * COLUMNS mode loads constraints through ConstraintReverser for each visible table that has no
     * columns yet.
     */
    private void reverseColumns(Database2 database,
                               GeneratorSettings settings,
                               DatabaseSettings dbSettings,
                               DatabaseConnection conn) {
        SchemaReverser schemaReverser = new SchemaReverser(database, settings);
        long startTime = System.currentTimeMillis();
        Logger.info("Reversing columns...");
        schemaReverser.reverseSelected(SchemaReverser.COLUMNS, dbSettings, conn);
        Logger.info("Done reverse columns on " +
                 (System.currentTimeMillis() - startTime) +
                 " ms");
    }

    public ChangeNode[] reverseMappedTypes(Database2 database,
                                       GeneratorSettings settings,
                                       Project2 projectSettings,
                                       DatabaseSettings dbSettings,
                                       DatabaseConnection conn,ModelElement3 model) {
       // Columns are loaded into the database before comparing, so the diff sees the live columns.
       reverseColumns(database,settings,dbSettings,conn);                                            
       ChangeSink sink=new ChangeSink(projectSettings.getConfiguration());
       DiffGenerator reverser=new DiffGenerator(sink);
       // compare takes the generator settings, the reversed database and the model, and reports
       // changes through a sink built from the project configuration.
       return reverser.compare(settings,database,model);
    }
    /**
     * Both arrays are null until collectMappings first runs, and each later call replaces them.
     */
    private ModelElement3[] primaryMappings = null;
    private ModelElement3[] secondaryMappings = null;  
    
    public ModelElement3[] collectMappings(Database2 database,
                                           GeneratorSettings settings,
                                           Project2 projectSettings, 
                                           boolean implictMappings,
                                           DatabaseSettings dbSettings,
                                           DatabaseConnection conn,ModelElement3 model) {
      ModelContext context=new ModelContext(projectSettings.getConfiguration());
      ReverseModelGenerator generator=new ReverseModelGenerator(context);
      ModelElement3[]changes=generator.generate(settings,
                                              database,
                                              implictMappings,model);
      // generate fills the context as a side effect, so its element lists must be read after that
      // call.
      List primary=context.getElements();                                       
      // Primary holds context.getElements() and secondary holds getAllElements(), each copied into
      // a new array.
      primaryMappings = (ModelElement3[])primary.toArray(new ModelElement3[primary.size()]);
      List secondary=context.getAllElements();
      secondaryMappings= (ModelElement3[])secondary.toArray(new ModelElement3[secondary.size()]);
      return changes;
    }
    public ModelElement3[] reverseAndCollect(Database2 database,
                                               GeneratorSettings settings,
                                               Project2 projectSettings, boolean implictMappings,
                                               DatabaseSettings dbSettings,DatabaseConnection conn,ModelElement3 model) 
    { 
      // Columns are reversed first, so the generator works on a database that has its columns
      // loaded.
      reverseColumns(database,settings,dbSettings,conn);
      ModelElement3[]changes=collectMappings(database,
                                                           settings,
                                                           projectSettings,implictMappings,
                                                           dbSettings,conn,model);     
      return changes;                                               
    }
  /**
   * Returns null before collectMappings has run.
   */
  public ModelElement3[] getSecondaryMappings() {
    return secondaryMappings;
  }

  public ModelElement3[] getPrimaryMappings() {
    return primaryMappings;
  }
    
}
