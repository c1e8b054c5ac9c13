package orm.validation2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;

import app.bus.MessageBus;
import app.dbsettings.GeneratorSettings;
import app.model.ErrorMessage;

public class LazyClassValidatorTest {

    private final List<Object> posted = new ArrayList<Object>();
    private final MessageBus.Listener listener = posted::add;

    @After
    public void removeListener() {
        MessageBus.getInstance().removeListener(listener);
    }

    /** C# with lazy collections (ProgrammingLang 1, collection Lazy 0) and every class lazy (ClassLazy 1) is refused; Java is not checked. */
    @Test
    public void refusesLazyClassesUnderCSharpLazyCollections() throws Exception {
        GeneratorSettings settings = new GeneratorSettings();
        settings.setJavaVersion(1);
        settings.setCacheLevel(0);
        settings.setTableCount(1);
        MessageBus.getInstance().addListener(listener);

        assertFalse(new LazyClassValidator(settings).validate(null));
        assertEquals(1, posted.size());
        assertTrue(((ErrorMessage) posted.get(0)).getMessage().startsWith("C# class lazy is not supported"));

        settings.setJavaVersion(5);
        assertTrue(new LazyClassValidator(settings).validate(null));
    }
}
