package app.codesync3;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.Vector;

import javassist.util.proxy.MethodHandler;
import javassist.util.proxy.ProxyFactory;

import org.junit.Test;

import app.core.VersionControlBase;
import app.view.DiagramController;
import app.view.SdeApplication;

public class ProjectManager2Test {

    /** Reloading off the Swing thread flushes the version control before it shuts it down. */
    @Test
    public void reloadOffTheSwingThreadFlushesBeforeShutdown() throws Exception {
        final List<String> calls = new Vector<String>();
        ProxyFactory factory = new ProxyFactory();
        factory.setSuperclass(VersionControlBase.class);
        final VersionControlBase version = (VersionControlBase) factory.create(new Class[0], new Object[0],
                (MethodHandler) (self, m, proceed, args) -> {
                    calls.add(m.getName());
                    return null;
                });
        DiagramController controller = (DiagramController) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[] { DiagramController.class }, (proxy, m, args) -> {
                    if (m.isDefault()) return InvocationHandler.invokeDefault(proxy, m, args);
                    return m.getName().equals("getPanel") ? version : null;
                });
        SdeApplication app = SdeApplication.getInstance() != null ? SdeApplication.getInstance() : SdeApplication.init('t');
        Field field = SdeApplication.class.getDeclaredField("umlController");
        field.setAccessible(true);
        Object previous = field.get(app);
        field.set(app, controller);
        try {
            new ProjectManager2().reload();
            javax.swing.SwingUtilities.invokeAndWait(() -> { });
            assertEquals("[getSelectedFiles, flush, shutdown]", calls.toString());
        } finally {
            field.set(app, previous);
        }
    }
}
