package app.diagram.types;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Set;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.junit.After;
import org.junit.Test;

import app.evneren.TreeFilter;
import app.i18n.LanguageFile;
import app.i18n.LanguageManager;
import app.model.ModelElement3;
import app.project.Project2;
import app.registry.DiagramRegistry;
import app.settings2.OptionsRegistry;

public class ModelFilterDialogTest {

    private final String[] saved = OptionsRegistry.getInstance().getProjectTreeOptions().getModelRepositoryFilter();

    /** The filter's types are kept in the shared project tree options: the next test finds them as they were. */
    @After
    public void restoreTheTreeOptions() {
        OptionsRegistry.getInstance().getProjectTreeOptions().setModelRepositoryFilter(saved);
    }

    private static ModelElement3 element(String modelType) {
        return (ModelElement3) Proxy.newProxyInstance(ModelElement3.class.getClassLoader(),
            new Class<?>[] { ModelElement3.class }, (proxy, method, args) -> {
                if ("getModelType".equals(method.getName())) {
                    return modelType;
                }
                throw new UnsupportedOperationException(method.getName());
            });
    }

    /**
     * Unticking a type in the Model Element Filter's tree puts it among the types the dialog hands
     * back, and the model tree's filter set to them hides elements of that type only.
     */
    @Test
    public void anUntickedTypeIsHiddenFromTheModelTree() {
        FilterPanel panel = new FilterPanel((byte) 0, new Project2());
        panel.setFilterTypes(new String[0]);
        TreePath classRow = null;
        Enumeration<?> nodes = ((DefaultMutableTreeNode) panel.treeModel.getRoot()).depthFirstEnumeration();
        while (nodes.hasMoreElements()) {
            Object node = nodes.nextElement();
            if (node instanceof EvneRenNode && "Class".equals(((EvneRenNode) node).getLabel())) {
                classRow = new TreePath(((DefaultMutableTreeNode) node).getPath());
                break;
            }
        }
        panel.treeModel.valueForPathChanged(classRow, Boolean.FALSE);
        String[] hidden = panel.getFilterTypes();
        assertTrue(Arrays.asList(hidden).contains("Class"));
        assertFalse(Arrays.asList(hidden).contains("UseCase"));

        TreeFilter filter = new TreeFilter();
        filter.setTypes(hidden);
        assertFalse(filter.accepts(element("Class")));
        assertTrue(filter.accepts(element("UseCase")));
    }

    /** In a translated user interface, the User Interface group is left out where the platform lacks the diagram. */
    @Test
    public void anUnsupportedGroupIsLeftOutInATranslatedUserInterface() throws Exception {
        File file = File.createTempFile("german", ".lng");
        Files.write(file.toPath(), ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Language>"
                + "<Information name=\"Deutsch\" nameInEnglish=\"German\"/><WordSet>"
                + "<Word key=\"User Interface\" value=\"Benutzeroberfl\u00e4che\"/></WordSet></Language>").getBytes("UTF-8"));
        Field field = DiagramRegistry.class.getDeclaredField("diagrams");
        field.setAccessible(true);
        @SuppressWarnings("unchecked")
        Set<String> diagrams = (Set<String>) field.get(DiagramRegistry.getInstance());
        try {
            diagrams.remove("UserInterfaceDiagram");
            LanguageManager.getInstance().setCurrent(new LanguageFile(file));
            for (DiagramNode group : new DiagramOptionGroup((byte) 0).getChildGroups()) {
                assertFalse("Benutzeroberfl\u00e4che".equals(group.getLabel()));
            }
        } finally {
            LanguageManager.getInstance().setCurrent(null);
            diagrams.add("UserInterfaceDiagram");
            file.delete();
        }
    }
}
