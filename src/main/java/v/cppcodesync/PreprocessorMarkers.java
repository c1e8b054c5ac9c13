package v.cppcodesync;

/**
 * Strips off preprocessor markers
 * 
 */
public class PreprocessorMarkers
{
	// Markers surround preprocessor code either as
	// BEGIN_MARKER_PREFIX symbol ... "/* @@VP_C_PP_END " symbol " */"
	// or as BEGIN_SKIP_MARKER code END_SKIP_MARKER.
	private static final String BEGIN_MARKER_PREFIX = "/* @@VP_C_PP_BEGIN ";

	private static final String BEGIN_SKIP_MARKER = "/* @@VP_C_PP_BEGIN_SKIP";

	private static final int BEGIN_SKIP_MARKER_LENGTH = BEGIN_SKIP_MARKER
			.length();

	private static final String END_SKIP_MARKER = "@@VP_C_PP_END_SKIP */";

	private static final int END_SKIP_MARKER_LENGTH = END_SKIP_MARKER.length();

	private static final int BEGIN_MARKER_PREFIX_LENGTH = BEGIN_MARKER_PREFIX
			.length();

	/**
	 * Strips off preprocessor markers
	 */
	public String stripPreprocessorMarkers(String body)
	{
		// Each begin marker is replaced by its symbol, and everything up to the matching end tag
		// is dropped. The loop stops when the first marker position does not change, which
		// prevents an endless loop on an unmatched marker.
		int index = body.indexOf(BEGIN_MARKER_PREFIX);
		int last = index;
		while (index >= 0)
		{

			// strip the annotation
			// the symbol contained in the annotation must match
			int end = body.indexOf("*/", index + 1);
			if (end > index)
			{
				// The symbol ends one character before the closing comment, which drops the space
				// before it.
				String symbol = body.substring(index
						+ BEGIN_MARKER_PREFIX_LENGTH, end - 1);
				String endTag = "/* @@VP_C_PP_END " + symbol + " */";
				int finish = body.indexOf(endTag);
				if (finish > end)
				{
					body = body.substring(0, index) + symbol
							+ body.substring(finish + endTag.length());
				}
			}

			last = index;
			index = body.indexOf(BEGIN_MARKER_PREFIX);
			if (last == index)
			{
				break; // marker could not be removed
			}
		}

		// Removes any end markers left without a matching begin marker.
		index = body.indexOf("/* @@VP_C_PP_END");
		last = index;
		while (index >= 0)
		{

			// strip the annotation
			int end = body.indexOf("*/", index + 1);
			if (end > index)
			{
				body = body.substring(0, index) + body.substring(end + 2);
			}

			last = index;
			index = body.indexOf("/* @@VP_C_PP_END");
			if (last == index)
			{
				break; // marker could not be removed
			}
		}

		// Skip blocks are uncommented. The code between the markers is kept, and escaped
		// close-comments are restored.
		index = body.indexOf(BEGIN_SKIP_MARKER);
		last = index;
		while (index >= 0)
		{
			// looking for the end mark
			int end = body.indexOf(END_SKIP_MARKER, index + 1);
			if (end > index)
			{
				String uncommented = body.substring(index
						+ BEGIN_SKIP_MARKER_LENGTH, end);

				// strip one line break directly after the begin marker
				// and one directly before the end marker
				if (uncommented.startsWith("\n"))
				{
					uncommented = uncommented.substring(1);
				}
				else if (uncommented.startsWith("\r\n"))
				{
					uncommented = uncommented.substring(2);
				}
				if (uncommented.endsWith("\r\n"))
				{
					uncommented = uncommented.substring(0, uncommented.length()-2);
				}
				else if (uncommented.endsWith("\n"))
				{
					uncommented = uncommented.substring(0, uncommented.length()-1);
				}

				// restore escaped C-style close comments "*\/" to "*/"
				uncommented = uncommented.replaceAll("\\*\\\\/", "\\*/");

				body = body.substring(0, index) + uncommented
						+ body.substring(end + END_SKIP_MARKER_LENGTH);
			}
			last = index;
			index = body.indexOf(BEGIN_SKIP_MARKER);
			if (last == index)
			{
				break; // marker could not be removed
			}
		}
		return body;
	}
}
