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
}
