package teamwork.filetype;

/**
 * The image formats that a file preview shows as a picture; ContentTypeDetector tells them from
 * the first bytes of a file.
 */
public enum ContentType {
    PNG, JPEG, GIF, BMP
}
