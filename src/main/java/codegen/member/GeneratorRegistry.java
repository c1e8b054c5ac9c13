/*
 * Fills the Hashtable given to registerGenerators, mapping each model item class to the
 * ChainedGenerator instances that emit C# for it. Every class gets a single generator except
 * Module2, which gets five in a fixed array order. Hashtable.put replaces any earlier entry under
 * the same key, so each class appears only once; to add a generator for a class already listed,
 * extend its array. Fresh generator instances are created on every call.
 */
package codegen.member;

import java.util.Hashtable;

import app.codegen.csharp.ClassFileWriter;
import app.codegen.csharp.ComponentClassGenerator;
import app.codegen.csharp.ComponentPropertyGenerator;
import app.codegen.csharp.ConstantGenerator;
import app.codegen.csharp.ClassFileGenerator;
import app.codegen.csharp.ClassGenerator2;
import app.codegen.csharp.CriteriaGenerator;
import app.codegen.csharp.FieldGenerator;
import app.codegen.csharp.FinderGenerator;
import app.codegen.csharp.MethodWriter;
import app.codegen.csharp.OrmGenerator;
import app.codegen.csharp.PersistentManagerWriter;
import app.codegen.csharp.PropertyConstWriter;
import app.codegen.csharp.PropertyGenerator2;
import app.codegen.csharp.SavedStateWriter;
import app.codegen.csharp.ToStringWriter;
import app.codegen.csharp.VirtualPropertyGenerator;
import app.model.Association2;
import app.model.BasicUnit;
import app.model.ClassInfo;
import app.model.DocElement;
import app.model.Field2;
import app.model.Group;
import app.model.IndexDef;
import app.model.Index;
import app.model.Link2;
import app.model.LinkInfo;
import app.model.Module2;
import app.model.Options;
import app.model.PackageInfo;
import app.model.RelationDef;
import app.model.SimpleItem;
import app.model.SourceNode;
import app.model.TableSpec;
import app.model.TypeInfo;
import app.model.TypeReference;
import v.orm.ChainedGenerator;
import gen.csharp.DaoGenerator;
import gen.csharp.factory.CSharpFactoryWriter;
import obmeren.DaoInterfaceGenerator;

public class GeneratorRegistry extends OrmGenerator
{
  public GeneratorRegistry()
  {
  }
  
  @Override
  protected void registerGenerators(Hashtable paramHashtable)
  {
    paramHashtable.put(BasicUnit.class, new ChainedGenerator[] { new ToStringWriter() });
    paramHashtable.put(DocElement.class, new ChainedGenerator[] { new FieldGenerator() });
    // Module2 is the only key with several generators: ClassFileGenerator, CSharpFactoryWriter,
    // DaoGenerator, DaoInterfaceGenerator and CriteriaGenerator.
    paramHashtable.put(Module2.class, new ChainedGenerator[] { new ClassFileGenerator(), new CSharpFactoryWriter(), new DaoGenerator(), new DaoInterfaceGenerator(), new CriteriaGenerator() });
    // TableSpec and RelationDef go to this package's FieldWriter and AccessorWriter, which cast
    // the item to those exact types.
    paramHashtable.put(TableSpec.class, new ChainedGenerator[] { new FieldWriter() });
    // The unqualified PropertyWriter resolves to this package's class. The ClassInfo entry below
    // therefore needs the fully qualified app.codegen.csharp.PropertyWriter, because the simple
    // name is already taken.
    paramHashtable.put(Field2.class, new ChainedGenerator[] { new PropertyWriter() });
    paramHashtable.put(TypeReference.class, new ChainedGenerator[] { new ConstantGenerator() });
    paramHashtable.put(RelationDef.class, new ChainedGenerator[] { new AccessorWriter() });
    paramHashtable.put(Index.class, new ChainedGenerator[] { new FinderGenerator() });
    paramHashtable.put(Association2.class, new ChainedGenerator[] { new ClassGenerator2() });
    paramHashtable.put(ClassInfo.class, new ChainedGenerator[] { new app.codegen.csharp.PropertyWriter() });
    paramHashtable.put(TypeInfo.class, new ChainedGenerator[] { new MethodWriter() });
    paramHashtable.put(SourceNode.class, new ChainedGenerator[] { new SavedStateWriter() });
    paramHashtable.put(IndexDef.class, new ChainedGenerator[] { new PersistentManagerWriter() });
    paramHashtable.put(LinkInfo.class, new ChainedGenerator[] { new PropertyGenerator2() });
    paramHashtable.put(Link2.class, new ChainedGenerator[] { new PropertyConstWriter() });
    paramHashtable.put(SimpleItem.class, new ChainedGenerator[] { new VirtualPropertyGenerator() });
    paramHashtable.put(Options.class, new ChainedGenerator[] { new ComponentPropertyGenerator() });
    paramHashtable.put(Group.class, new ChainedGenerator[] { new ComponentClassGenerator() });
    paramHashtable.put(PackageInfo.class, new ChainedGenerator[] { new ClassFileWriter() });
  }
}
