/*
 * Converts an underscore-separated name to camel case: the character after each underscore stays
 * as given and all others are lowercased. For example, PART_NAME becomes PartName, or partName
 * with startLower.
 */
package app.tools.codegen;

public class NameConverter
{
	private static String toCamelCase(String name, boolean startLower)
	{
		char[] charArray = name.toCharArray();

		String convertedName = startLower ? ("" + Character.toLowerCase(charArray[0])) : "" + charArray[0];

		for (int i = 1, len = charArray.length; i < len; i++) {
			char currentChar = charArray[i];

			if (currentChar != '_') {
				char previousChar = charArray[i - 1];

				if (previousChar != '_') {
					currentChar = Character.toLowerCase(currentChar);
				}

				convertedName += currentChar;
			}
		}

		return convertedName;
	}
}
