package app.format;

/**
 * A panel of the shape editor's format window that edits a format kept between runs: it reads the
 * format of its file at start and writes it back on exit.
 */
public interface FormatEditor {

    void loadFormat();

    void saveFormat();
}
