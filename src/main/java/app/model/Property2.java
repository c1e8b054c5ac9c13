package app.model;

import app.project.Project2;

/**
 * A property that a viewpoint adds to its elements: its name and its type (0 plain text, 1 rich
 * text, 2 date, 3 time).
 */
public class Property2 {

    private final Object key;
    private String name;
    private int type;
    private Viewpoint2 viewpoint;
    private Project2 project;

    public Property2(Object key) {
        this.key = key;
    }

    public Object getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Viewpoint2 getViewpoint() {
        return viewpoint;
    }

    public void setViewpoint(Viewpoint2 viewpoint) {
        this.viewpoint = viewpoint;
    }

    /** Joins the property to the project it was read into. */
    public void attach(Project2 project) {
        this.project = project;
    }

    public Project2 getProject() {
        return project;
    }
}
