/*
 * Holds a name, a project and a component, plus a separate component to use as the scroll target;
 * every field is final.
 */
package app.logicalview;

import javax.swing.JComponent;
import javax.swing.JScrollPane;

import app.project.Project2;

/**
 * 名前・プロジェクト・コンポーネントの組を保持する。
 */
class ViewEntry {
    private final String name;
    private final Project2 diagram;
    private final JComponent component;
    private final JComponent scrollSource;

    public ViewEntry(String name, Project2 diagram, JComponent component,
            JComponent scrollSource) {
        this.name = name;
        this.component = component;
        this.diagram = diagram;
        this.scrollSource = scrollSource;
    }

    public String getName() {
        return name;
    }

    public Project2 getDiagram() {
        return diagram;
    }

    public JComponent getComponent() {
        return component;
    }

    /**
     * For a scroll pane, returns the view inside its viewport so callers reach the scrolled
     * content; any other component is returned unchanged. A scroll pane with no view gives null.
     */
    public JComponent getTargetComponent() {
        // component が JScrollPane の場合は viewport から取得する
        JComponent target = component;
        if (component instanceof JScrollPane) {
            target = (JComponent) ((JScrollPane) component)
                .getViewport().getView();
        }
        return target;
    }

    public JComponent getScrollTarget() {
        return scrollSource;
    }
}
