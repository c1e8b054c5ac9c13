/*
 * A titled section holding AnnotationParam items in insertion order; getItems copies them into a
 * new array on each call. BlockList and the Collector implementations group these sections.
 */
package app.model;

import java.util.ArrayList;
import java.util.List;

public class Section2 {
    private String title;
    private List items = new ArrayList();

    public Section2(String title) {
        this.title = title;
    }


    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void addItem(AnnotationParam item) {
        items.add(item);
    }


    public AnnotationParam[] getItems() {
        return (AnnotationParam[]) items.toArray(
            new AnnotationParam[items.size()]);
    }


}
