package app.image;

/**
 * The format of an image: the rescale that sets its contrast (factor) and brightness (offset).
 */
public class ImageFormat {

    private float rescaleFactor = 1f;
    private float rescaleOffset = 0f;

    public float getRescaleFactor() {
        return rescaleFactor;
    }

    public float getRescaleOffset() {
        return rescaleOffset;
    }

    public void setRescale(float factor, float offset) {
        rescaleFactor = factor;
        rescaleOffset = offset;
    }

    /**
     * The contrast, 0 to 255: 128 keeps the image's, lower flattens it toward middle grey, higher
     * spreads it.
     */
    public float getContrast() {
        return rescaleFactor * NEUTRAL;
    }

    /** The brightness, 0 to 255: 128 keeps the image's. */
    public float getBrightness() {
        return rescaleOffset - NEUTRAL * (1 - rescaleFactor) + NEUTRAL;
    }

    /** Sets the rescale from a contrast and a brightness, each 0 to 255, 128 changing nothing. */
    public void setAdjustment(int contrast, int brightness) {
        float factor = contrast / NEUTRAL;
        setRescale(factor, NEUTRAL * (1 - factor) + (brightness - NEUTRAL));
    }

    private static final float NEUTRAL = 128f;
}
