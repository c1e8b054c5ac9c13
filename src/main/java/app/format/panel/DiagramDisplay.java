package app.format.panel;

import java.awt.Component;
import java.awt.GraphicsEnvironment;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;

import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.diagram.DiagramModel2;
import app.i18n.LanguageManager;
import app.model.ModelElement3;
import app.model.ModelView;
import app.query.ModelQuery;
import app.view.DiagramNode;

/**
 * Shows the diagram of an element's view (Show View): the shape given, else the first view of the
 * element (of the diagram given, where there is one), is opened in its project's diagram model
 * when autoOpen is set, and the handler is told. Where the element has several views and a
 * component is named, the user picks one from a tree of the project and the views, those on the
 * diagram given in bold.
 */
public class DiagramDisplay {

    private final DiagramLaunchOptions context;

    private DiagramDisplay(DiagramLaunchOptions context) {
        this.context = context;
    }

    /** The options of the launch the views are chosen for. */
    public DiagramLaunchOptions getContext() {
        return context;
    }

    /** Whether the view is on the diagram the options name. */
    static boolean shouldHighlight(DiagramDisplay owner, ModelView view, DiagramLaunchOptions context) {
        return context.getProject() != null && findDiagram(view) == context.getProject();
    }

    /** The diagram the view is on; null while it is not loaded. */
    static Diagram2 findDiagram(ModelView view) {
        return view.getContent();
    }

    public static void show(Component component, ModelElement3 element, boolean autoOpen, int index,
            DiagramHandler handler) {
        open(new DiagramLaunchOptions(component, element, autoOpen, index, handler));
    }

    public static void showWithProject(Component component, ModelElement3 element, boolean autoOpen, int index,
            Diagram2 diagram, DiagramHandler handler) {
        open(new DiagramLaunchOptions(component, element, autoOpen, index, diagram, handler));
    }

    public static void showElement(Component component, DiagramNode shape, boolean autoOpen, int index,
            DiagramHandler handler) {
        open(new DiagramLaunchOptions(component, shape, autoOpen, index, handler));
    }

    /** Shows the shape the options name; false when there is none to show. */
    public static boolean open(DiagramLaunchOptions options) {
        DiagramElement shape = findShape(options);
        Diagram2 diagram = shape == null ? null : shape.getDiagram();
        if (diagram == null)
            return false;
        DiagramModel2 model = diagram.getProject() == null ? null : diagram.getProject().getDiagramModel();
        if (options.isAutoOpen() && model != null)
            model.openView(shape);
        if (options.getHandler() != null)
            options.getHandler().onShown(options, shape);
        return true;
    }

    /**
     * The options' first shape; else, of the element's views, the one the user picks where there are
     * several and a component is named, else the first, on the options' diagram if named.
     */
    static DiagramElement findShape(DiagramLaunchOptions options) {
        if (options.getElements() != null && options.getElements().length > 0)
            return options.getElements()[0];
        List<ModelView> views = new ArrayList<>();
        for (ModelView view : ModelQuery.findViews(options.getDiagram(), null)) {
            if (view.getDiagramElement() != null)
                views.add(view);
        }
        if (views.size() > 1 && options.getComponent() != null && !GraphicsEnvironment.isHeadless())
            return new DiagramDisplay(options).choose(views);
        for (ModelView view : views) {
            if (options.getProject() == null || findDiagram(view) == options.getProject())
                return view.getDiagramElement();
        }
        return null;
    }

    /** Asks which view to show; null when none is picked. */
    private DiagramElement choose(List<ModelView> views) {
        Diagram2 first = findDiagram(views.get(0));
        DefaultMutableTreeNode root = new DefaultMutableTreeNode(first == null ? null : first.getProject());
        for (ModelView view : views)
            root.add(new DefaultMutableTreeNode(view));
        JTree tree = new JTree(root);
        tree.setCellRenderer(new ProjectTreeCellRenderer(this));
        tree.setSelectionRow(1);
        LanguageManager lang = LanguageManager.getInstance();
        if (JOptionPane.showConfirmDialog(context.getComponent(), new JScrollPane(tree), lang.translate("Show View"),
                JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE) != JOptionPane.OK_OPTION
                || tree.getSelectionPath() == null)
            return null;
        Object picked = ((DefaultMutableTreeNode) tree.getSelectionPath().getLastPathComponent()).getUserObject();
        return picked instanceof ModelView ? ((ModelView) picked).getDiagramElement() : null;
    }
}
