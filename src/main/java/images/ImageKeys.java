package images;

/** Paths of the images that the discussion pane loads through IconLoader. */
public final class ImageKeys {

    public static final String SHARE = "icons/teamworkserver/Selritia/share.png";

    private ImageKeys() {
    }
}
