package teamwork.filetype;

/**
 * Tells a file's content type from its signature, the first bytes of the content.
 */
public final class ContentTypeDetector {

    private ContentTypeDetector() {
    }

    /** The type whose signature the content starts with; null when none matches. */
    public static ContentType detect(byte[] content) {
        if (content == null) {
            return null;
        }
        if (startsWith(content, 0x89, 'P', 'N', 'G', 0x0D, 0x0A, 0x1A, 0x0A)) {
            return ContentType.PNG;
        }
        if (startsWith(content, 0xFF, 0xD8, 0xFF)) {
            return ContentType.JPEG;
        }
        if (startsWith(content, 'G', 'I', 'F', '8')) {
            return ContentType.GIF;
        }
        if (startsWith(content, 'B', 'M')) {
            return ContentType.BMP;
        }
        return null;
    }

    private static boolean startsWith(byte[] content, int... signature) {
        if (content.length < signature.length) {
            return false;
        }
        for (int i = 0; i < signature.length; i++) {
            if ((content[i] & 0xFF) != signature[i]) {
                return false;
            }
        }
        return true;
    }
}
