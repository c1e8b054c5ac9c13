package app.about;

/**
 * An acknowledgement the About dialog lists: its title and the HTML resource that holds it.
 */
class Acknowledgement {

    private final String title;
    private final String path;

    Acknowledgement(String title, String path) {
        this.title = title;
        this.path = path;
    }

    String getPath() {
        return path;
    }

    @Override
    public String toString() {
        return title;
    }
}
