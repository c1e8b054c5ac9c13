package app.dump;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import app.codesync4.FileSystemSource;
import app.mapping.impl.ModelClass;
import app.mapping4.ActionKind;
import app.mapping4.ClassMappingRegistry;
import app.signature.MemberList;
import app.signature.TypeReference;
import builder.ClassInfo;
import v.cppcodesync.CodeGenerator;
import v.cppcodesync.CppCodeSyncDevelopment;

public class ImplSynchronizerTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void aChangedClassKeepsItsBaseList() throws Exception {
        File header = folder.newFile("outer.h");
        String source = "class Outer {\npublic:\n    class Inner {\n    public:\n        int n;\n    };\n    int m;\n};\n";
        Files.write(header.toPath(), source.getBytes(StandardCharsets.UTF_8));
        FileSystemSource files = new FileSystemSource(new String[] { folder.getRoot().getPath() }, new String[] { ".h" });
        CodeGenerator generator = new CodeGenerator(files);
        generator.setOwner(new CppCodeSyncDevelopment(files));
        ClassInfo outer = (ClassInfo) generator.loadAndGenerate(header.getAbsolutePath(), null, null, null, false, null)[0];
        ClassInfo inner = (ClassInfo) outer.getNestedClasses()[0];
        ClassMappingRegistry registry = (ClassMappingRegistry) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[] { ClassMappingRegistry.class }, (proxy, method, args) -> null);
        ModelClass outerMapping = new ModelClass(registry);
        outerMapping.setName("Outer");
        outerMapping.setOwner(ActionKind.CHANGE);
        outer.setMapping(outerMapping);
        ModelClass innerMapping = new ModelClass(registry);
        innerMapping.setName("Inner");
        innerMapping.setOwner(ActionKind.CHANGE);
        innerMapping.setVisibility(inner.getVisibility());
        inner.setMapping(innerMapping);
        outerMapping.addNestedClass(innerMapping);
        MemberList bases = new MemberList();
        bases.add(new TypeReference("Shape"));
        outer.setSuperTypes(bases);
        MemberList interfaces = new MemberList();
        interfaces.add(new TypeReference("Drawable"));
        outer.setInterfaces(interfaces);
        inner.setSuperTypes(bases);
        inner.setInterfaces(interfaces);

        new ImplSynchronizer(files).translate(outer, null);

        assertEquals(1, outer.getSuperTypes().size());
        assertEquals(1, inner.getSuperTypes().size());
    }
}
