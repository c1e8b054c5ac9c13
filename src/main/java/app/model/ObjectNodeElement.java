package app.model;

/** An object flow of an activity (model type "ObjectFlow"): its guard and the behaviours that select and transform the tokens it carries. */
public interface ObjectNodeElement extends Relationship2 {

    String getGuard();

    void setGuard(String guard);

    ActivityElement2 getSelection();

    void setSelection(ActivityElement2 selection);

    ActivityElement2 getTransformation();

    void setTransformation(ActivityElement2 transformation);
}
