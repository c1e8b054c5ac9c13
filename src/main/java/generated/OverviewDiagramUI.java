package generated;

/**
 * An overview diagram: the size of its diagram previews, as a ratio of the diagram's own size,
 * kept among the diagram's properties; a negative ratio (none set) leaves it unspecified.
 */
public interface OverviewDiagramUI extends PackageOptions {

    default double getPreviewSizeRatio() {
        String ratio = getStringProperty("previewSizeRatio");
        return ratio == null ? -1 : Double.parseDouble(ratio);
    }

    default void setPreviewSizeRatio(Double ratio) {
        setStringProperty("previewSizeRatio", Double.toString(ratio));
    }
}
