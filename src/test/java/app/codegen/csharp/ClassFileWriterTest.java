package app.codegen.csharp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Hashtable;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import app.codegen4.ProgressMonitor2;
import app.dbsettings.ExtendedOptions;
import app.dbsettings.GeneratorSettings;
import app.model.Field2;
import app.model.PackageInfo;
import app.model.TableSpec;
import app.model.TypeReference;
import app.model.Workspace2;
import codegen.member.FieldWriter;
import codegen.member.PropertyWriter;
import v.orm.ChainedGenerator;
import v.orm.OrmAdapter;
import v.orm.PersistenceAdapter;

/** Generates the C# file of a small class through the class file writer and the member generators. */
public class ClassFileWriterTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** Registers the member generators as the C# generator registry does, for three item kinds. */
    static class Adapter extends OrmAdapter {
        protected PersistenceAdapter createAdapter(String language) { return new NullEmitter(); }
        protected void registerGenerators(Hashtable g) {
            g.put(TableSpec.class, new ChainedGenerator[] { new FieldWriter() });
            g.put(Field2.class, new ChainedGenerator[] { new PropertyWriter() });
            g.put(TypeReference.class, new ChainedGenerator[] { new ConstantGenerator() });
        }
        public void generateCode(GeneratorSettings p, Workspace2 w, ExtendedOptions o, ProgressMonitor2 m) { }
        public String toJavaType(String s) { return s; }
        public String toDefaultValue(String s) { return null; }
        public String getDatabaseName() { return null; }
        public String getDriverName() { return null; }
        public String mapAttributeName(String s) { return s; }
        public String getFileExtension() { return "cs"; }
    }

    @Test
    public void writesClassWithConstantFieldAndProperty() throws Exception {
        Workspace2 ws = new Workspace2();
        PackageInfo cls = new PackageInfo(ws);
        cls.setSimpleName("Person");
        cls.setFirst("demo");
        TypeReference max = new TypeReference(ws);
        max.setLabel("max");
        max.setValue("10");
        cls.add(max);
        TableSpec field = new TableSpec(ws);
        field.setName("name");
        field.setTableName("string");
        cls.add(field);
        Field2 prop = new Field2(ws);
        prop.setLabelText("string");
        prop.setTypeName("name");
        cls.add(prop);

        ExtendedOptions out = new ExtendedOptions();
        out.setRootDir(tmp.getRoot().getPath());
        new ClassFileWriter().generate(new GeneratorSettings(), cls, new Adapter(), null, out);

        String cs = new String(Files.readAllBytes(new File(out.getOutputRoot(), "demo/Person.cs").toPath()), "UTF-8");
        assertTrue(cs, cs.contains("namespace demo"));
        assertTrue(cs, cs.contains("public class Person"));
        assertTrue(cs, cs.contains("public const int KEY_MAX = 10;"));
        assertTrue(cs, cs.contains("private string[] name;"));
        assertTrue(cs, cs.contains("public string[] Name"));
        assertTrue(cs, cs.contains("return name;"));
        assertTrue(cs, cs.contains("name = value;"));
        assertArrayEquals(new String[] { "demo" + File.separator + "Person.cs" }, out.getOutputs());
        assertTrue(cs, cs.trim().endsWith("}"));
    }
}
