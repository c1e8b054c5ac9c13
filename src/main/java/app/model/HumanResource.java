package app.model;

/**
 * One of the human resources a use case is assigned to, as the use case list shows it.
 */
public class HumanResource {

    private final ModelElement3 element;

    public HumanResource(ModelElement3 element) {
        this.element = element;
    }

    public ModelElement3 getElement() {
        return element;
    }

    public String getNickname() {
        return element.getNickname();
    }
}
