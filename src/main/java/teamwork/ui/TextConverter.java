/*
 * Maps one text to another; combine also takes a second string.
 */
package teamwork.ui;

public interface TextConverter {
	public String convert(String in);

	public String combine(String in, String combine);
}
