package v.format;

/**
 * Turns text read from the model into the form an export writes (decode) and back (encode).
 */
public interface TextCodec {

	String decode(String text);

	String encode(String text);
}
