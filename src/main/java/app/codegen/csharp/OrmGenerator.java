/*
 * Drives C# code generation for a workspace. generateCode walks every item and runs the generator
 * array that getGenerators yields for it. Depending on the cascade level in the settings, it then
 * adds a DAO factory and one test-data generator. It passes itself as the OrmAdapter to each
 * generator, so the naming methods below shape what those generators write. registerGenerators
 * maps model classes to generator arrays, and createAdapter supplies collection adapters for the
 * names Set, List, Bag, Map and Array.
 */
package app.codegen.csharp;

import java.util.Hashtable;

import codegen.collections.CSharpListTypeMapping;
import codegen.collections.CSharpListTypeNames;
import codegen.collections.CSharpMapType;
import codegen.collections.CSharpSetType;
import obmeren.DaoFactoryGenerator;
import obmeren.DaoInterfaceGenerator;
import app.dbsettings.ExtendedOptions;
import app.dbsettings.GeneratorSettings;
import gen.csharp.DaoGenerator;
import gen.csharp.DataMethodWriter;
import gen.csharp.factory.CSharpFactoryWriter;
import gen.csharp.factory.FactoryDataWriter;
import app.model.Annotation2;
import app.model.Association2;
import app.model.Container4;
import app.model.BasicUnit;
import app.model.ClassInfo;
import app.model.ColumnOptions;
import app.model.Field2;
import app.model.DocElement;
import app.model.Link3;
import app.model.NameSpecs;
import app.model.Group;
import app.model.Index;
import app.model.IndexDef;
import app.model.Item;
import app.model.KeyColumns;
import app.model.Link2;
import app.model.LinkInfo;
import app.model.RelationDef;
import app.model.Module2;
import app.model.NamedCollection;
import app.model.Options;
import app.model.PackageInfo;
import app.model.SimpleItem;
import app.model.SourceNode;
import app.model.TableSpec;
import app.model.TypeInfo;
import app.model.TypeReference;
import app.model.Workspace2;
import app.codegen4.ProgressMonitor2;
import codegen.nhibernate.NHibernateDataWriter;
import v.orm.ChainedGenerator;
import v.orm.OrmAdapter;
import v.orm.PersistenceAdapter;

/**
 * Adapts the C# language specific collection type mappings or aliases.
 *
 * @see OrmAdapter
 */
public class OrmGenerator extends OrmAdapter {

  @Override
  public void generateCode(GeneratorSettings settings, Workspace2 workspace, ExtendedOptions extendedOptions,
      ProgressMonitor2 monitor) {

    // A workspace with no item array produces nothing at all, not even the DAO factory or test
    // data.
    Item[] items = workspace.getItems();
    if (items == null) {
      return;
    }
    int len = items.length;
    // Progress continues from the monitor's current value and advances one tick per Module2 item
    // only; other item kinds run generators without moving the monitor.
    int ticks = monitor.getProgress(); /* gets the current monitored value */
    for (int i = 0; i < len; i++) {
      Item item = items[i];
      ChainedGenerator[] generatorProvider = getGenerators(item);
      if (generatorProvider != null) {
        for (int j = 0; j < generatorProvider.length; j++) {
          ChainedGenerator generator = generatorProvider[j];
          // Null slots in a generator array are skipped rather than treated as the end of the
          // array.
          if (generator == null) {
            continue;
          }
          // These four generator kinds run only when their setting matches: the factory writer at
          // cascade level 0, the DAO generator at level 3 or 5, the DAO interface generator at
          // level 5, and the criteria generator when lazy use is on. Every other generator runs
          // unconditionally. At level 5 with lazy off, a Module2 gets class, DAO and DAO interface
          // output but no factory or criteria output.
          if (generator instanceof CSharpFactoryWriter || generator instanceof DaoGenerator
              || generator instanceof DaoInterfaceGenerator || generator instanceof CriteriaGenerator) {
            if (generator instanceof CSharpFactoryWriter && settings.getCascadeLevel() == 0) {
              // The placeholder argument is null in every call made here; each generator receives
              // this adapter as its OrmAdapter.
              generator.generate(settings, item, this, null, extendedOptions);
            } else if (generator instanceof DaoGenerator
                && (settings.getCascadeLevel() == 3 || settings.getCascadeLevel() == 5)) {
              generator.generate(settings, item, this, null, extendedOptions);
            } else if (generator instanceof DaoInterfaceGenerator && (settings.getCascadeLevel() == 5)) {
              generator.generate(settings, item, this, null, extendedOptions);
            } else if (generator instanceof CriteriaGenerator && settings.isUseLazy()) {
              generator.generate(settings, item, this, null, extendedOptions);
            }
          } else {
            generator.generate(settings, item, this, null, extendedOptions);
          }
        }
      }
      if (item instanceof Module2) {
        ticks++; /* updates ticker counter value */
        monitor.setProgress(ticks);
      }
    }
    if (settings.getCascadeLevel() == 5) {
      /* generates the DAO factory. */
      new DaoFactoryGenerator().generate(workspace, extendedOptions, settings, this);
    }

    if (settings.getXmlWriter().isGenerateTestData()) {
      ChainedGenerator generator = null;
      // Cascade level 4 and levels outside 0–5 leave generator null, so no test data is
      // generated at those levels.
      if (settings.getCascadeLevel() == 1) {
        generator = new TestDataGenerator();
      } else if (settings.getCascadeLevel() == 0) {
        generator = new FactoryDataWriter();
      } else if (settings.getCascadeLevel() == 2) {
        generator = new NHibernateDataWriter();
      } else if (settings.getCascadeLevel() == 3) {
        generator = new DataMethodWriter();
      } else if (settings.getCascadeLevel() == 5) {
        generator = new obmeren.TestDataGenerator();
      }
      if (generator != null) {
        // The test-data generator runs once on an Annotation2 wrapping the whole workspace instead
        // of being run per item.
        generator.generate(settings, new Annotation2(workspace), this, null, extendedOptions);
      }
    }
  }

  @Override
  public String toJavaType(String datatype) {
    // Prefixes the type name with two underscores, so "int" becomes "__int"; formatName below uses
    // the same prefix.
    return "__" + datatype;
  }

  @Override
  public String toDefaultValue(String datatype) {
    return datatype;
  }

  @Override
  protected void registerGenerators(Hashtable generatorMap) {
    // Each model class maps to the generators run for its items, in array order. Module2 gets
    // five, and generateCode further gates the four after ClassFileGenerator. IndexDef and
    // PackageInfo each get their own PersistentManagerWriter instance.
    generatorMap.put(BasicUnit.class, new ChainedGenerator[] { new ToStringWriter() });
    generatorMap.put(Group.class, new ChainedGenerator[] { new ComponentClassGenerator() });
    generatorMap.put(Module2.class, new ChainedGenerator[] { new ClassFileGenerator(), new CSharpFactoryWriter(),
        new DaoGenerator(), new DaoInterfaceGenerator(), new CriteriaGenerator() });
    generatorMap.put(ClassInfo.class, new ChainedGenerator[] { new PropertyWriter() });
    generatorMap.put(DocElement.class, new ChainedGenerator[] { new FieldGenerator() });
    generatorMap.put(RelationDef.class, new ChainedGenerator[] { new PropertyGenerator() });
    generatorMap.put(Field2.class, new ChainedGenerator[] { new codegen.member.PropertyWriter() });
    generatorMap.put(IndexDef.class, new ChainedGenerator[] { new PersistentManagerWriter() });
    generatorMap.put(ColumnOptions.class, new ChainedGenerator[] { new OwnerPropertyWriter() });
    generatorMap.put(KeyColumns.class, new ChainedGenerator[] { new CollectionAccessorGenerator() });
    generatorMap.put(LinkInfo.class, new ChainedGenerator[] { new PropertyGenerator2() });
    generatorMap.put(NamedCollection.class, new ChainedGenerator[] { new IdGeneratorGenerator() });
    generatorMap.put(Options.class, new ChainedGenerator[] { new ComponentPropertyGenerator() });
    generatorMap.put(SimpleItem.class, new ChainedGenerator[] { new VirtualPropertyGenerator() });
    generatorMap.put(SourceNode.class, new ChainedGenerator[] { new SavedStateWriter() });
    generatorMap.put(TableSpec.class, new ChainedGenerator[] { new codegen.member.FieldWriter() });
    generatorMap.put(TypeInfo.class, new ChainedGenerator[] { new MethodWriter() });
    generatorMap.put(PackageInfo.class, new ChainedGenerator[] { new PersistentManagerWriter() });
    generatorMap.put(TypeReference.class, new ChainedGenerator[] { new ConstantGenerator() });
    generatorMap.put(Index.class, new ChainedGenerator[] { new FinderGenerator() });
    generatorMap.put(Link2.class, new ChainedGenerator[] { new PropertyConstWriter() });
    generatorMap.put(Association2.class, new ChainedGenerator[] { new ClassGenerator2() });
    generatorMap.put(NameSpecs.class, new ChainedGenerator[] { new ForeignKeyHandlerGenerator() });
    generatorMap.put(Container4.class, new ChainedGenerator[] { new ClassGenerator() });
    generatorMap.put(Link3.class, new ChainedGenerator[] { new CollectionClassGenerator() });
  }

  @Override
  public String getDatabaseName() {
    // OwnerPropertyWriter emits this string as the name of the overridden owner-setter method in
    // the adapter class it writes. It uses getDriverName's value as the method that the override
    // forwards to.
    return "SetOwner";
  }

  @Override
  public String getDriverName() {
    return "This_SetOwner";
  }

  @Override
  public String mapAttributeName(final String TYPE) {
    // Yields the name of the accessor that OwnerPropertyWriter's collection overrides forward to;
    // "Set" gives "This_GetSet".
    return "This_Get" + TYPE;
  }

  @Override
  public String getFileExtension() {
    // OwnerPropertyWriter writes this value as the name of the adapter member it declares.
    return "_OrmAdapter";
  }

  @Override
  protected PersistenceAdapter createAdapter(final String TYPE) {
    // Any name other than the five listed, including null, leaves the adapter null, and that null
    // is returned. "Array" gets a NullEmitter.
    PersistenceAdapter adapter = null;
    if ("Set".equals(TYPE)) {
      adapter = new CSharpSetType();
    } else if ("List".equals(TYPE)) {
      adapter = new CSharpListTypeMapping();
    } else if ("Bag".equals(TYPE)) {
      adapter = new CSharpListTypeNames();
    } else if ("Map".equals(TYPE)) {
      adapter = new CSharpMapType();
    } else if ("Array".equals(TYPE)) {
      adapter = new NullEmitter();
    }
    return adapter;
  }

  @Override
  public String formatName(String name) {
    return "__" + name;
  }

  @Override
  public String getUtilPackage() {
    // Reaches generated code: OwnerPropertyWriter prefixes the base adapter type names with this
    // namespace.
    return "Orm.Util";
  }

  /**
   * Returns the base namespace.
   */
  @Override
  public String getBasePackage() {
    // PersistentManagerWriter writes a using directive for this namespace.
    return "Orm";
  }
}
