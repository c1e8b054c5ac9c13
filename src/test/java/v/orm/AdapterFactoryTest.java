package v.orm;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import app.dbsettings.GeneratorSettings;

/** The code generator the deployment runs is chosen from the project's language and settings. */
public class AdapterFactoryTest {

    private static OrmAdapter adapterFor(int language, int behaviour, int framework) {
        GeneratorSettings settings = new GeneratorSettings();
        settings.setJavaVersion(language);
        settings.setMaxDepth(behaviour);
        settings.getCodeWriter().setFramework(framework);
        return AdapterFactory.INSTANCE.createAdapterFor(settings);
    }

    @Test
    public void choosesTheGeneratorOfTheLanguage() {
        assertTrue(adapterFor(5, 0, 0) instanceof app.codegen.OrmGenerator);
        assertTrue(adapterFor(1, 0, 0) instanceof app.codegen.csharp.OrmGenerator);
        assertTrue(adapterFor(1, 1, 0) instanceof codegen.member.GeneratorRegistry);
        // PHP: the framework picks the ORM generator or the array mapping one
        assertTrue(adapterFor(6, 0, 2) instanceof app.codegen.php.OrmGenerator);
        assertTrue(adapterFor(6, 0, 1) instanceof app.orm.array.ArrayMappingGenerator);
        assertNull(adapterFor(5, 3, 0));
    }
}
