package docx.writer;

import java.io.File;
import java.util.Collection;
import java.util.HashMap;

/**
 * Hands out one entry per absolute path and numbers new images in the order they are first
 * requested, so names never repeat within one store.
 */
public class ImageStore {

    private static final String NAME_PREFIX = "Image";

    private int counter = 0;

    private HashMap imagesByPath = new HashMap();

    /**
     * Gets an image entry for the image file. The same images will each only be added once.
     * @param imageFile File of image. If null is passed, nothing is added and null is returned.
     * @return The resulting entry. Null if image was null.
     */
    public ImageEntry getImage(File imageFile) {
        if (imageFile != null) {
            String path = imageFile.getAbsolutePath();
            ImageEntry entry = (ImageEntry) imagesByPath.get(path);
            if (entry == null) {
                String ext = extensionOf(imageFile);
                // The counter advances only for new paths; e.g. "/img/chart.jpg" then "/img/logo"
                // give "Image0.jpg" and "Image1.png".
                String name = NAME_PREFIX+counter++ + ext;
                entry = new ImageEntry(name, imageFile);
                imagesByPath.put(path, entry);
            }
            return entry;
        } else {
            return null;
        }
    }

    private String extensionOf(File file) {
        String fileName = file.getName();
        // Searching the file name rather than the full path keeps dots in directory names from
        // being taken as an extension.
        int dotIndex = fileName.lastIndexOf('.');
        if (dotIndex != -1) {
            return fileName.substring(dotIndex);
        } else {
            return ".png";
        }
    }

    /**
     * Gets an array of all images added so far.
     * @return The list of all images as an array.
     */
    public ImageEntry[] getAll() {
        // Follows HashMap order, so the array is not in the order the images were added.
        Collection values = imagesByPath.values();
        return (ImageEntry[]) values.toArray(new ImageEntry[values.size()]);
    }
}
