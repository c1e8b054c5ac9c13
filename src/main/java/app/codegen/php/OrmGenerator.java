/*
 * Serves as the PHP ORM adapter. registerGenerators maps model item classes to arrays of
 * ChainedGenerators. generateCode walks the workspace's top-level items, runs the generators
 * mapped to each item's class, and then optionally writes test-data scripts. Top-level generators
 * receive this adapter and a null placeholder, while ClassFileGenerator builds its own writer
 * context when it dispatches member items through getGenerators. The cascade level in the settings
 * decides which of the optional generators run.
 */
package app.codegen.php;

import java.util.Hashtable;

import v.orm.ChainedGenerator;
import v.orm.OrmAdapter;
import v.orm.PersistenceAdapter;
import codegen.php.FactoryGenerator;
import codegen.php.TestDataGenerator;
import app.codegen.orm.PhpDaoGenerator;
import app.model.Annotation2;
import app.model.Association2;
import app.model.BasicUnit;
import app.model.Field2;
import app.model.Index;
import app.model.Item;
import app.model.Module2;
import app.model.RelationDef;
import app.model.TableSpec;
import app.model.TypeInfo;
import app.model.Workspace2;
import app.codegen4.ProgressMonitor2;
import app.dbsettings.ExtendedOptions;
import app.dbsettings.GeneratorSettings;

public class OrmGenerator extends OrmAdapter {

  @Override
  protected PersistenceAdapter createAdapter(String name) {
    // No persistence adapter is created for any name; callers get null.
    return null;
  }

  /**
   * Registers the generators used for each item class.
   *
   * @param hashtable a hashtable containing all registered generators
   */
  @Override
  protected void registerGenerators(Hashtable hashtable) {
    // Lookup is by item class, so each entry decides what getGenerators returns for items of that
    // class; a class mapped to several generators runs them in the listed order, e.g. a Module2
    // gets the class, factory and DAO generators in that sequence.
    hashtable.put(app.model.Module2.class,
                  new ChainedGenerator[] {
                  new PhpClassGenerator(),
                  new FactoryGenerator(),
                  new PhpDaoGenerator()
                  });
    hashtable.put(app.model.DocElement.class,
                  new ChainedGenerator[] {
                  new PhpFieldGenerator()
                  });

    hashtable.put(TableSpec.class,
                  new ChainedGenerator[] {
                  new BorderStyle()});
    hashtable.put(RelationDef.class,
                  new ChainedGenerator[] {
                  new AccessorWriter()});
    hashtable.put(Field2.class,
                  new ChainedGenerator[] {
                  new PhpCollectionAccessorGenerator()});
    hashtable.put(app.model.ClassInfo.class,
                  new ChainedGenerator[] {
                  new PhpPropertyGenerator()});
    hashtable.put(TypeInfo.class,
                  new ChainedGenerator[] {
                  new PhpMethodGenerator()});
    hashtable.put(Association2.class,
                  new ChainedGenerator[] {
                  new ClassFileGenerator()});
    hashtable.put(BasicUnit.class,
                  new ChainedGenerator[] {
                  new PhpToStringGenerator()});
    hashtable.put(Index.class,
                  new ChainedGenerator[] {
                  new QualifierWriter()});
    hashtable.put(app.model.IndexDef.class,
                  new ChainedGenerator[] {
                  new OrmConfigWriter()});
  }

  @Override
  public void generateCode(GeneratorSettings settings, Workspace2 workspace2,
                           ExtendedOptions options,
                           ProgressMonitor2 monitor) {

    // Stores the settings in the inherited project field, which the test-data check below reads.
    project = settings;

    Item[] items = workspace2.getItems();
    if (items != null) {
      int itemSize = items.length;
      int pos = monitor.getProgress();

      for (int i = 0; i < items.length; i++) {
        Item item = items[i];
        ChainedGenerator[] generators = getGenerators(item);
        if (generators != null) {
          for (int k = 0; k < generators.length; k++) {
            ChainedGenerator generator = generators[k];
            if (generator != null) {
              // FactoryGenerator runs only at cascade level 0 and PhpDaoGenerator only at levels 2
              // or 3; every other non-null generator runs at any level.
              if (generator instanceof FactoryGenerator) {
                if (settings.getCascadeLevel() == 0) {
                  generator.generate(settings, item, this, null, options);
                }
              }
              else if (generator instanceof PhpDaoGenerator) {
                if (settings.getCascadeLevel() == 3 ||
                    settings.getCascadeLevel() == 2) {
                  generator.generate(settings, item, this, null, options);
                }
              }
              else {
                generator.generate(settings, item, this, null, options);
              }
            }
          }
        }
        // Progress advances by one for each Module2 item only, continuing from the monitor's value
        // at entry; other item types leave it unchanged.
        if (item instanceof Module2) {
          pos++;
          monitor.setProgress(pos);
        }
      }

      // Generate test data scripts
      if (project.isGenerateSetters()) {
        AbstractOrmGenerator generator = null;

        // Levels 0 to 3 each pick a different test-data generator; any other level leaves it null,
        // so no scripts are written. The chosen generator receives an Annotation2 wrapping the
        // whole workspace rather than a single item.
        if (settings.getCascadeLevel() == 1) {
          generator = new TestDataWriter();
        }
        else if (settings.getCascadeLevel() == 0) {
          generator = new TestDataGenerator();
        }
        else if (settings.getCascadeLevel() == 3) {
          generator =  new app.codegen.orm.PhpTestDataGenerator();
        }
        else if (settings.getCascadeLevel() == 2) {
          generator = new v.phpgen.PhpTestDataWriter();
        }

        if (generator != null) {
          generator.generate(settings, new Annotation2(
              workspace2), this, null, options);
        }
      }
    }
  }

  @Override
  public String toJavaType(String dbType) {
    // Maps a database type by prefixing two underscores, e.g. int becomes __int.
    return "__" + dbType;
  }

  @Override
  public String toDefaultValue(String javaValue) {
    // Default values pass through unchanged.
    return javaValue;
  }

  /**
   * Returns a fixed string, as do getDriverName and getFileExtension, while mapAttributeName
   * prepends a fixed prefix to the given name.
   */
  @Override
  public String getDatabaseName() {
    return "SetOwner";
  }

  @Override
  public String getDriverName() {
    return "This_SetOwner";
  }

  @Override
  public String mapAttributeName(String name) {
    return "This_Get" + name;
  }

  @Override
  public String getFileExtension() {
    return "_OrmAdapter";
  }
}
