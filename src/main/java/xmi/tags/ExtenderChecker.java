package xmi.tags;

import app.xml.XmlElement;
import uml.metamodel.names.VisualParadigmDetector;

/**
 * Tells whether an XMI.extension element was written by this product, so that the readers take
 * the vendor data it holds; extensions of other extenders are skipped. The callers use the test
 * under several names, all with one meaning.
 */
public final class ExtenderChecker {

    private ExtenderChecker() {
    }

    public static boolean isVisualParadigm(XmlElement extension) {
        return VisualParadigmDetector.isVisualParadigm(extension);
    }

    public static boolean isSupportedExtender(XmlElement extension) {
        return isVisualParadigm(extension);
    }

    public static boolean isSupportedExtension(XmlElement extension) {
        return isVisualParadigm(extension);
    }

    public static boolean isNativeExtension(XmlElement extension) {
        return isVisualParadigm(extension);
    }

    public static boolean isKnownExtender(XmlElement extension) {
        return isVisualParadigm(extension);
    }
}
