package app.model;

import app.project.Project2;
import java.awt.BasicStroke;
import java.awt.Color;

/**
 * An entry of a viewpoint's legend that styles shapes: its id and name, its text (foreground),
 * fill (background) and line colours and its line stroke, over the model element it is kept in
 * ({@code null} for a new one).
 */
public class ShapeLegend<T extends ModelElement3> {

    private final T element;
    private String id;
    private String name;
    private Color foreground;
    private Color background;
    private Color lineColor;
    private BasicStroke stroke;
    private Viewpoint2 viewpoint;
    private Project2 project;

    public ShapeLegend(T element) {
        this.element = element;
    }

    public T getElement() {
        return element;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Color getForeground() {
        return foreground;
    }

    public void setForeground(Color foreground) {
        this.foreground = foreground;
    }

    public Color getBackground() {
        return background;
    }

    public void setBackground(Color background) {
        this.background = background;
    }

    public Color getLineColor() {
        return lineColor;
    }

    public void setLineColor(Color lineColor) {
        this.lineColor = lineColor;
    }

    public BasicStroke getStroke() {
        return stroke;
    }

    public void setStroke(BasicStroke stroke) {
        this.stroke = stroke;
    }

    public Color getTextColor() {
        return getForeground();
    }

    public Color getFillColor() {
        return getBackground();
    }

    public Viewpoint2 getViewpoint() {
        return viewpoint;
    }

    public void setViewpoint(Viewpoint2 viewpoint) {
        this.viewpoint = viewpoint;
    }

    public Project2 getProject() {
        return project;
    }

    /** Joins the entry to the project it was read into. */
    public void attach(Project2 project) {
        this.project = project;
    }
}
