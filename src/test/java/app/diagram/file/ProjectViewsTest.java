package app.diagram.file;

import static org.junit.Assert.assertSame;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JLabel;

import org.junit.Test;

import app.view.DelegatingViewProvider;
import app.view.DiagramController;
import app.view.EnablePanel;
import app.view.SdeApplication;
import app.view.ViewProvider;

public class ProjectViewsTest {

    @Test
    public void theToolWindowsShowThePanelsOfTheControllersViewProvider() {
        final Map<String, EnablePanel> panels = new HashMap<String, EnablePanel>();
        ViewProvider views = (ViewProvider) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[] { ViewProvider.class }, (proxy, m, args) -> {
                    if (m.getReturnType() != EnablePanel.class) return null;
                    return panels.computeIfAbsent(m.getName(), k -> new EnablePanel(new JLabel(k)));
                });
        final DelegatingViewProvider provider = new DelegatingViewProvider(views);
        DiagramController controller = (DiagramController) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[] { DiagramController.class }, (proxy, m, args) -> {
                    if (m.isDefault()) return InvocationHandler.invokeDefault(proxy, m, args);
                    return m.getName().equals("getViewProvider") ? provider : null;
                });
        SdeApplication app = SdeApplication.getInstance() != null ? SdeApplication.getInstance() : SdeApplication.init('k');
        app.setUmlController(controller);

        ProjectViews projectViews = new ProjectViews();
        Object navigator = projectViews.getComponent(ProjectViews.DIAGRAM_NAVIGATOR);
        Object messages = projectViews.getComponent(ProjectViews.MESSAGE);

        assertSame(panels.get("getDiagramPanel"), navigator);
        assertSame(panels.get("getNavigatorPanel"), messages);
    }
}
