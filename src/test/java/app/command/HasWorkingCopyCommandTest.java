package app.command;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import app.project.Project2;
import app.view.DiagramController;
import app.view.SdeApplication;
import command.Session;

/**
 * The IDE asks whether a project has a working copy: the answer is "t" once a working copy of the
 * project stands in its workingcopies folder.
 */
public class HasWorkingCopyCommandTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private static final class Replies extends Session {
        String reply;

        Replies() {
            super(null);
        }

        @Override
        public void sendResponse(String value, String msg) {
            reply = msg;
        }
    }

    @Test
    public void answersTrueOnceTheProjectHasAWorkingCopy() throws Exception {
        final Project2 project = new Project2();
        DiagramController controller = (DiagramController) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[] { DiagramController.class }, (proxy, m, args) -> {
                    if (m.isDefault()) return InvocationHandler.invokeDefault(proxy, m, args);
                    return m.getName().equals("getModel") ? project : null;
                });
        SdeApplication app = SdeApplication.getInstance() != null ? SdeApplication.getInstance() : SdeApplication.init('t');
        Field field = SdeApplication.class.getDeclaredField("umlController");
        field.setAccessible(true);
        Object previous = field.get(app);
        field.set(app, controller);
        try {
            File projectDir = new File(folder.getRoot(), "vpproject");
            projectDir.mkdirs();
            new File(projectDir, "model.vpp").createNewFile();
            String argument = new File(folder.getRoot(), "model.vpp").getPath();
            Replies session = new Replies();

            new HasWorkingCopyCommand().execute(session, argument, "1");
            assertEquals("f", session.reply);

            File copies = new File(projectDir, "workingcopies");
            copies.mkdirs();
            new File(copies, "model.vpp_work_3_0").createNewFile();
            new HasWorkingCopyCommand().execute(session, argument, "2");
            assertEquals("t", session.reply);
        } finally {
            field.set(app, previous);
        }
    }
}
