/*
 * Stores an image format's rescale factor and offset as floats and restores both with a single
 * setRescale call.
 */
package app.persistence;

import app.image.ImageFormat;

/**
 *
 * Format persistence for images.
 */
public class ImageFormatPersister {

    static final String IMAGE_FORMAT_TAG="ImageFormat";
    private static final String RESCALE_FACTOR_TAG="RescaleFactor";
    private static final String RESCALE_OFFSET_TAG="RescaleOffset";
    private final ImageFormat imageFormat;
    
    public ImageFormatPersister(ImageFormat imageFormat) {
        this.imageFormat=imageFormat;
    }
    public void save(PersistenceNode parent, TempImageStore imageStore) {
        // A null parent makes both save and load return without doing anything.
        if (parent==null)
            return;
        // Save nests the values under an ImageFormat child, but load reads them straight from the
        // node it is given, so callers must pass load that child node.
        PersistenceNode node=parent.getChild(IMAGE_FORMAT_TAG);
        node.setFloat(RESCALE_FACTOR_TAG, imageFormat.getRescaleFactor());
        node.setFloat(RESCALE_OFFSET_TAG, imageFormat.getRescaleOffset());
    }
    public void load(PersistenceNode parent, TempImageStore imageStore) {
        if (parent==null)
            return;
        PersistenceNode node=parent;
        float factor=node.getFloat(RESCALE_FACTOR_TAG);
        float offset=node.getFloat(RESCALE_OFFSET_TAG);
        imageFormat.setRescale(factor,offset);
    }
}
