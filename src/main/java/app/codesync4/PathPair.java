package app.codesync4;

/**
 * Stores source paths together with their labels, index by index.
 */
class PathPair {
    /**
     * Parallel arrays: labels[i] belongs to paths[i], and both have the same length.
     */
    String[] paths;
    String[] labels;

    public PathPair(String[] paths, String[] labels) {
        this.paths = paths;
        this.labels = labels;
    }
}
