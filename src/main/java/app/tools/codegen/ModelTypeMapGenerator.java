/*
 * Scans a Java constants source for MODEL_TYPE_ string declarations and prints one handler-class
 * map statement per constant to standard output. main collects the names in file order, then
 * splits each into a type prefix and a remainder that toCamelCase converts. Any failure, including
 * a malformed declaration, ends the run with a stack trace.
 */
package app.tools.codegen;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;

import app.util.Logger;

/**
 * Reads the MODEL_TYPE_ constants from a constants source file and prints the
 * handler map statements for them.
 */
public class ModelTypeMapGenerator
{
	public static void main(String[] args)
	{
		try {
			ArrayList constantName = new ArrayList();
			// The constants file is the first argument; without one the developer's own path is read.
			File WSDLDiagramModelConstants_File = new File(args.length > 0 ? args[0] :
				"/home/devuser/Projects/ModelSuite/feature_branches/gen_bpel/ModelCore/implement_src/modelcore/metamodel/WSDLDiagramModelConstants.java");
			BufferedReader reader = null;

			try {
				reader = new BufferedReader(new FileReader(WSDLDiagramModelConstants_File));

				for (String line = reader.readLine(); line != null; line = reader.readLine()) {
					line = line.trim();

					if (line.startsWith("public static final String MODEL_TYPE_")) {
						// The name is the trimmed text between the declaration prefix and the
						// first '='. On a line without '=', indexOf returns -1 and substring
						// throws.
						constantName.add(line.substring("public static final String ".length(), line.indexOf('=')).trim());
					}
				}
			}
			finally {
				// The reader is closed even when reading fails. A close error is only logged, so
				// any exception from the read itself still propagates.
				if (reader != null) {
					try {
						reader.close();
					}
					catch (IOException e) {
						Logger.error(e);
					}
				}
			}


			for (int i = 0, size = constantName.size(); i < size; i++) {
				String cname = (String)constantName.get(i);
				// Splits at the first '_' after the prefix, so MODEL_TYPE_MSG_PART_NAME gives msg
				// and partName, hence msg:partName. A name with no further underscore makes
				// substring throw.
				int slashIndex = cname.indexOf("_", "MODEL_TYPE_".length());
				String type1 = cname.substring("MODEL_TYPE_".length(), slashIndex).toLowerCase();
				String type2 = cname.substring(slashIndex + 1);
				String type2Converted = toCamelCase(type2, true);
				String mapValue = type1 + ":" + type2Converted;
				String mapStatement = "_modelTypeAndNodeNameMap.put(WSDLDiagramModelConstants." + cname + " , \"" + mapValue + "\");";
			}

			ArrayList handlerClassName = new ArrayList();

			for (int i = 0, size = constantName.size(); i < size; i++) {
				String cname = (String)constantName.get(i);
				int slashIndex = cname.indexOf("_", "MODEL_TYPE_".length());
				String type1 = cname.substring("MODEL_TYPE_".length(), slashIndex);
				String type2 = cname.substring(slashIndex + 1);
				String type2Converted = toCamelCase(type2.trim(), false);
				String className = type1 + type2Converted;

				// For MODEL_TYPE_MSG_PART_NAME this prints a put of
				// BPWSExporterHandlerMSGPartNameImpl.class, because type1 keeps its case here.
				String mapStatement = "_modelTypeAndHandlerClassMap.put(WSDLDiagramModelConstants." + cname + ", BPWSExporterHandler" +
									  className + "Impl.class );";
				System.out.println(mapStatement);

				handlerClassName.add(className);
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Drops underscores, keeps the case of each character that follows an underscore, and
	 * lowercases the rest. The first character keeps its case unless reduceFirst lowercases it. An
	 * empty string throws.
	 */
	private static String toCamelCase(String str, boolean reduceFirst)
	{
		char[] charArray = str.toCharArray();

		String ret = reduceFirst ? ("" + Character.toLowerCase(charArray[0])) : "" + charArray[0];

		for (int i = 1, len = charArray.length; i < len; i++) {
			char currentChar = charArray[i];

			if (currentChar != '_') {
				char previousChar = charArray[i - 1];

				if (previousChar != '_') {
					currentChar = Character.toLowerCase(currentChar);
				}

				ret += currentChar;
			}
		}

		return ret;
	}
}
