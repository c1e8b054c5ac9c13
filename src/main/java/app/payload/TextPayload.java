/*
 * Carries one completed block of document text to listeners.
 */
package app.payload;

public class TextPayload implements Payload {

    private String text = "";

    public TextPayload(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
