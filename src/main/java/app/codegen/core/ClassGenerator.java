/*
 * Drives code generation for a whole workspace. registerGenerators maps each model class to an
 * ordered array of ChainedGenerator instances, and generateCode walks the workspace items, looks
 * up each item's array and runs it, passing this object as the OrmAdapter and null as the caller.
 * The DAO and criteria generators registered for Module2 are filtered by cascade level or settings
 * instead of always running. After the item loop it may emit a DAO factory, one test data
 * generator chosen by cascade level, and a filter generator, each built over the whole workspace.
 */
package app.codegen.core;

import java.util.Hashtable;

import app.codegen.EntityClassGenerator;
import app.codegen.EntityClassGenerator2;
import app.codegen.EntityClassWriter;
import app.codegen.FilterGenerator;
import app.codegen.ForeignKeyFieldTemplate;
import app.codegen.IntConstantGenerator;
import app.codegen.JavaClassGenerator;
import app.codegen.ListLevelGenerator;
import app.codegen.MethodGenerator;
import app.codegen.OrmGenerator;
import app.codegen.PersistentManagerGenerator;
import app.codegen.PropertyAccessorTemplate;
import app.codegen.PropertyAccessorWriter;
import app.codegen.PropertyConstantWriter;
import app.codegen.PropertyGenerator;
import app.codegen.SourceFileWriter;
import app.codegen.TestDataGenerator;
import app.codegen.ToStringGenerator;
import app.codegen.UserTypeGenerator;
import app.codegen.UserTypeGenerator2;
import app.codegen.CriteriaGenerator;
import app.dbsettings.ExtendedOptions;
import app.dbsettings.GeneratorSettings;
import app.model.Annotation2;
import app.model.BasicUnit;
import app.model.ClassInfo;
import app.model.ColumnRef;
import app.model.DocElement;
import app.model.Field2;
import app.model.ForeignKey;
import app.model.Group;
import app.model.Index;
import app.model.IndexDef;
import app.model.Item;
import app.model.Link2;
import app.model.LinkInfo;
import app.model.MarkerNode;
import app.model.Module2;
import app.model.Options;
import app.model.PackageInfo;
import app.model.RelationDef;
import app.model.ScopedName;
import app.model.SimpleItem;
import app.model.SourceNode;
import app.model.Table2;
import app.model.TableSpec;
import app.model.TypeInfo;
import app.model.TypeReference;
import app.model.Workspace2;
import app.model.Association2;
import v.orm.ChainedGenerator;
import app.codegen4.ProgressMonitor2;

/**
 * The main driver for the generation of the O-R code.
 */
public class ClassGenerator extends OrmGenerator {

    /* (non-Javadoc)
     * @see app.codegen.OrmGenerator#registerGenerators(java.util.Hashtable)
     */
    protected void registerGenerators(Hashtable generatorMapping) {
        // Keys are model classes and values are generators run in array order. A later put for the
        // same key replaces the earlier array, and GenericClassRegistry relies on that to swap in
        // its own field and accessor generators.
        generatorMapping.put(BasicUnit.class, new ChainedGenerator[]{new ToStringGenerator()});
        generatorMapping.put(DocElement.class, new ChainedGenerator[]{new ForeignKeyFieldTemplate()});
        // Of these five generators only JavaClassGenerator runs unconditionally. generateCode
        // gates the two DaoGenerator classes, DaoFactoryGenerator and CriteriaGenerator by
        // settings.
        generatorMapping.put(Module2.class, new ChainedGenerator[]{new JavaClassGenerator(),
                new v.factory2.DaoFactoryGenerator(), new v.daoimpl.DaoGenerator(),
                new codegen.factory.DaoGenerator(), new CriteriaGenerator()
        });
        // These are the FieldGenerator and AccessorGenerator from this package, which emit raw,
        // untyped declarations.
        generatorMapping.put(TableSpec.class, new ChainedGenerator[]{new FieldGenerator()});
        generatorMapping.put(Field2.class, new ChainedGenerator[]{new AccessorGenerator()});
        generatorMapping.put(TypeReference.class, new ChainedGenerator[]{new IntConstantGenerator()});
        generatorMapping.put(RelationDef.class, new ChainedGenerator[]{new JavaAccessorGenerator()});
        generatorMapping.put(Index.class, new ChainedGenerator[]{new ListLevelGenerator()});
        generatorMapping.put(Association2.class, new ChainedGenerator[]{new EntityClassGenerator2()});
        // The fully qualified app.codegen.FieldGenerator here, and app.codegen.AccessorGenerator
        // below, are different classes from the same-named ones in this package.
        generatorMapping.put(ClassInfo.class, new ChainedGenerator[]{new app.codegen.FieldGenerator()});
        generatorMapping.put(TypeInfo.class, new ChainedGenerator[]{new MethodGenerator()});
        generatorMapping.put(SourceNode.class, new ChainedGenerator[]{new app.codegen.SavedFlagGenerator()});
        generatorMapping.put(IndexDef.class, new ChainedGenerator[]{new PersistentManagerGenerator()});
        generatorMapping.put(LinkInfo.class, new ChainedGenerator[]{new app.codegen.AccessorGenerator()});
        generatorMapping.put(ForeignKey.class, new ChainedGenerator[]{new EntityClassWriter()});
        generatorMapping.put(ColumnRef.class, new ChainedGenerator[]{new PropertyAccessorWriter()});
        generatorMapping.put(Link2.class, new ChainedGenerator[]{new PropertyConstantWriter()});
        generatorMapping.put(SimpleItem.class, new ChainedGenerator[]{new PropertyGenerator()});
        generatorMapping.put(Options.class, new ChainedGenerator[]{new PropertyAccessorTemplate()});
        generatorMapping.put(Group.class, new ChainedGenerator[]{new EntityClassGenerator()});
        generatorMapping.put(PackageInfo.class, new ChainedGenerator[]{new SourceFileWriter()});
        generatorMapping.put(ScopedName.class, new ChainedGenerator[]{new UserTypeGenerator2()});
        generatorMapping.put(Table2.class, new ChainedGenerator[]{new UserTypeGenerator()});
    }

    /* (non-Javadoc)
     * @see v.orm.OrmAdapter#toJavaType(java.lang.String)
     */
    public String toJavaType(String type) {
        // The type name is returned unchanged, so no mapping from model type names to Java types
        // happens at this level.
        return type;
    }

    /* (non-Javadoc)
     * @see app.codegen.OrmGenerator#generateCode(app.dbsettings.GeneratorSettings, app.model.Workspace2, app.dbsettings.ExtendedOptions, app.progress.ProgressMonitor2)
     */
    public void generateCode(GeneratorSettings dbSettings, Workspace2 appDomain, ExtendedOptions options, ProgressMonitor2 progressMonitor) {
        // When getItems returns null nothing at all is generated, including the factory, test data
        // and filter steps, because they sit inside this check.
        Item[] objects = appDomain.getItems();
        if (objects != null) {
            int i, j;
            int length = objects.length;
            Item next;
            // Progress continues from the monitor's current value and is bumped once per Module2
            // item. For example, starting at 10 with three modules it ends at 13.
            int progress = progressMonitor.getProgress();
            for (i = 0; i < length; i++) {
                next = objects[i];
                ChainedGenerator[] generators = getGenerators(next);
                if (generators != null) {
                    int size = generators.length;
                    for (j = 0; j < size; j++) {
                        ChainedGenerator generator = generators[j];
                        if (generator != null) {
                            // These generators only run for particular cascade levels or settings
                            if (generator instanceof v.factory2.DaoFactoryGenerator
                                    || generator instanceof v.daoimpl.DaoGenerator
                                    || generator instanceof codegen.factory.DaoGenerator
                                    || generator instanceof CriteriaGenerator) {
                                // Gate table: DaoFactoryGenerator runs only at cascade level 0,
                                // v.daoimpl.DaoGenerator at levels 3 or 5,
                                // codegen.factory.DaoGenerator at level 5, and CriteriaGenerator
                                // when comments are included. A gated generator whose condition
                                // fails is skipped silently, so at level 5 both DaoGenerator
                                // classes run.
                                if (generator instanceof v.factory2.DaoFactoryGenerator
                                        && dbSettings.getCascadeLevel() == 0)
                                    generator.generate(dbSettings, next, this, null, options);
                                else if (generator instanceof v.daoimpl.DaoGenerator
                                        && (dbSettings.getCascadeLevel() == 3
                                        || dbSettings.getCascadeLevel() == 5))
                                    generator.generate(dbSettings, next, this, null, options);
                                else if (generator instanceof codegen.factory.DaoGenerator
                                        && dbSettings.getCascadeLevel() == 5)
                                    generator.generate(dbSettings, next, this, null, options);
                                else if (generator instanceof CriteriaGenerator
                                        && dbSettings.isIncludeComments())
                                    generator.generate(dbSettings, next, this, null, options);
                            } else
                                generator.generate(dbSettings, next, this, null, options);
                        }
                    }
                }
                // Advance the progress indicator/monitor
                if (next instanceof Module2) {
                    progress++;
                    progressMonitor.setProgress(progress);
                }
            }
            // We need to generate the DaoFactory
            if (dbSettings.getCascadeLevel() == 5)
                (new codegen.factory.DaoFactoryGenerator()).generate(appDomain, options, dbSettings, this);
            // Now generate the test data generator
            if (dbSettings.isGenerateSetters()
                    || dbSettings.getTemplateWriter().isTemplateMode()) {
                // One test data generator is picked per cascade level (1, 0, 2, 3 or 5). Level 4
                // or any other value leaves it null, so no test data is written even when setters
                // or template mode are on.
                ChainedGenerator generator = null;
                if (dbSettings.getCascadeLevel() == 1)
                    generator = new TestDataGenerator(dbSettings);
                else if (dbSettings.getCascadeLevel() == 0)
                    generator = new v.factory2.FactoryTestDataGenerator(dbSettings);
                else if (dbSettings.getCascadeLevel() == 2)
                    generator = new app.codegen.testdata.TestDataGenerator(dbSettings);
                else if (dbSettings.getCascadeLevel() == 3)
                    generator = new codegen.testdata.TestDataGenerator(dbSettings);
                else if (dbSettings.getCascadeLevel() == 5)
                    generator = new codegen.factory.DaoTestDataGenerator(dbSettings);
                // The generator receives the whole workspace wrapped in an Annotation2 instead of
                // a single item.
                if (generator != null)
                    generator.generate(dbSettings, new Annotation2(appDomain), this, null, options);
            }
            // The filter generator also gets the whole workspace, here wrapped in a MarkerNode.
            if (dbSettings.getTemplateWriter().isEnabledTemplate())
                (new FilterGenerator()).generate(dbSettings, new MarkerNode(appDomain), this, null, options);
        }
    }
}
