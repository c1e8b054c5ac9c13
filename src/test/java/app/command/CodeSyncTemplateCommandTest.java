package app.command;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Constructor;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import app.settings2.AppDirectories;
import app.settings2.OptionsRegistry;
import command.Session;

/**
 * The IDE sets and reads the code templates of the Visual Studio integration through the bridge
 * commands; the templates are kept with the integration options and survive the next start.
 */
public class CodeSyncTemplateCommandTest {

    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    private static String previous;

    @BeforeClass
    public static void pointThePreferencesAtATemporaryFolder() {
        previous = System.setProperty(AppDirectories.PREF_DATA_DIR_PROPERTY, folder.getRoot().getPath());
    }

    @AfterClass
    public static void restore() {
        if (previous == null)
            System.clearProperty(AppDirectories.PREF_DATA_DIR_PROPERTY);
        else
            System.setProperty(AppDirectories.PREF_DATA_DIR_PROPERTY, previous);
    }

    private static final class Replies extends Session {
        String id;
        String reply;

        Replies() {
            super(null);
        }

        @Override
        public void sendResponse(String value, String msg) {
            id = value;
            reply = msg;
        }
    }

    @Test
    public void templateSetByTheIdeIsReadBack() {
        Replies session = new Replies();
        new CodeSyncSetTemplateCommand().execute(session, "c;b;{attribute} = value + 1", "7");
        new CodeSyncGetTemplateCommand().execute(session, "c;b", "8");
        assertEquals("8", session.id);
        assertEquals("{attribute} = value + 1", session.reply);
    }

    @Test
    public void settingOneTemplateLeavesTheOthers() {
        Replies session = new Replies();
        new CodeSyncSetTemplateCommand().execute(session, "b;b;return {attribute}", "1");
        new CodeSyncSetTemplateCommand().execute(session, "a;a;throw 0", "2");
        new CodeSyncGetTemplateCommand().execute(session, "b;b", "3");
        assertEquals("return {attribute}", session.reply);
    }

    @Test
    public void templatesSurviveTheNextStart() throws Exception {
        Constructor<OptionsRegistry> start = OptionsRegistry.class.getDeclaredConstructor();
        start.setAccessible(true);
        OptionsRegistry registry = start.newInstance();
        registry.getVisualStudioIntegrationOptions().setOperationTemplateForCs("throw null;");
        registry.getVisualStudioIntegrationOptions().setAutoSave(false);
        registry.saveOptions();

        OptionsRegistry read = start.newInstance();
        assertEquals("throw null;", read.getVisualStudioIntegrationOptions().getOperationTemplateForCs());
        assertEquals(false, read.getVisualStudioIntegrationOptions().isAutoSave());
    }
}
