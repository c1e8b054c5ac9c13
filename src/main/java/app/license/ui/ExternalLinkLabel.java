package app.license.ui;

/**
 * A link to the vendor's online training, opened in the browser on a click.
 */
final class ExternalLinkLabel extends LinkLabel {

    static final String TRAINING_URL = "https://docs.example/support/documents/";

    ExternalLinkLabel(String text) {
        super(text, TRAINING_URL);
    }
}
