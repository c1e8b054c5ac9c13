package app.http;

/**
 * One name and value of a form that a request posts.
 */
public class FormField {

    public final String name;
    public final String value;

    public FormField(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
