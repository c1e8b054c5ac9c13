package v.cju;

import app.shape.CardShape;

/**
 * The shape of a CRC card (shape type "CRCCard") on a CRC card diagram.
 */
public interface CRCCardShape extends CardShape {
}
