package app.codegen.csharp;

import static org.junit.Assert.assertTrue;

import java.lang.reflect.Modifier;

import org.junit.Test;

import app.dbsettings.GeneratorSettings;
import app.model.TypeInfo;
import app.model.Workspace2;

/** Writes the C# declaration of a model method through the method writer. */
public class MethodWriterTest {

    @Test
    public void virtualOptionKeepsAccessAndAddsVirtual() {
        TypeInfo method = new TypeInfo(new Workspace2());
        method.setMethodName("Run");
        method.setReturnType("void");
        method.setModifiers(Modifier.PUBLIC);
        GeneratorSettings settings = new GeneratorSettings();
        settings.getXmlWriter().setGenerateVirtualMethods(true);
        StringBuffer out = new StringBuffer();

        new MethodWriter().generate(settings, method, null, new ModelHolder(new CSharpWriter(out, 4, true, 0)), null);

        assertTrue(out.toString(), out.toString().contains("public virtual void Run()"));
    }
}
