package app.codegen.csharp;

import v.orm.CodeWriter;
import v.orm.NameTranslator;
import app.model.DocElement;
import app.model.Parameter2;
import app.model.ParameterList;
import app.ddl2.NameCheckerFactory;

/**
 * Writer for C# code.
 */
public class CSharpWriter extends CodeWriter
{
	/**
	 * Name translator instance.
	 */
	private NameQualifier typeNames;
	
	/**
	 * Creates a new CSharpWriter instance.
	 * 
	 * @param buffer  the buffer to write into
	 * @param tabSize the size of the indentation
	 * @param isSpace determines if spaces or tabs are used to indent the code
	 * @param style   the style of the start block
	 */
	public CSharpWriter(StringBuffer buffer, int tabSize, boolean isSpace, int style)
	{
		super(buffer, tabSize, isSpace, style);
		
		// Each writer gets its own qualifier, and getNameTranslator returns that same instance
		// every time.
		typeNames = new NameQualifier();
	}

	/**
	 * Writes a code comment.
	 * 
	 * @param comment the comment to write
	 */
	@Override
	public void emitComment(String comment)
	{
		// Comments that are null, empty or only whitespace produce no summary block at all, so no
		// empty summary tag ends up in the output.
		if (comment != null && comment.trim().length() > 0)
		{
			writeLine("/// <summary>", true);

			int startPos = 0;
			String lineSep = System.getProperty("line.separator");
			int nextPos = comment.indexOf(lineSep, startPos);
			
			// If the platform separator never occurs, the method falls back to "\n", so text built
			// with plain newlines still splits on a platform with "\r\n". When neither separator
			// is found, the whole comment becomes one line.
			if (nextPos < 0 && !lineSep.equals("\n"))
			{
				lineSep = "\n";
				nextPos = comment.indexOf(lineSep, startPos);
			}
			
			while (nextPos >= 0)
			{
				write("/// ", true);
				writeLineRaw(comment.substring(startPos, nextPos));
				// The skip uses the length of the chosen separator, so a two-character "\r\n" is
				// removed whole instead of leaving a stray "\n".
				startPos = nextPos + lineSep.length();
				nextPos = comment.indexOf(lineSep, startPos);
			}
			
			// The text after the last separator is always written, even when it is empty, so a
			// trailing separator yields a final "/// " line.
			write("/// ", true);
			writeLineRaw(comment.substring(startPos));

			writeLine("/// </summary>", true);
		}
	}
	
	/**
	 * Writes a comment.
	 * 
	 * @param comment the comment to write
	 */
	@Override
	public void writeComment(String comment)
	{
		// Unlike emitComment, only null is skipped here, so an empty string still produces an
		// empty comment block.
		if (comment != null)
		{
			writeLine("/**", true);

			int startPos = 0;
			String lineSep = System.getProperty("line.separator");
			int nextPos = comment.indexOf(lineSep, startPos);
			
			if (nextPos < 0 && !lineSep.equals("\n"))
			{
				lineSep = "\n";
				nextPos = comment.indexOf(lineSep, startPos);
			}
			
			while (nextPos >= 0)
			{
				write(" * ", true);
				writeLineRaw(comment.substring(startPos, nextPos));
				startPos = nextPos + lineSep.length();
				nextPos = comment.indexOf(lineSep, startPos);
			}
			
			write(" * ", true);
			writeLineRaw(comment.substring(startPos));

			writeLine(" */", true);
		}
	}
	
	/**
	 * Gets a safe name; appends "2" if the name is reserved.
	 * 
	 * @param name	 the name to check
	 * @param suffix suffix passed to the base implementation
	 */
	@Override
	public String safeName(String name, String suffix)
	{
		String result = super.safeName(name, suffix);
		
		// The reserved check runs on the name returned by the base class, so the "2" goes after
		// any suffix the base has already added. For example, a reserved result "class" becomes
		// "class2".
		if (NameCheckerFactory.forLevel(1).isReserved(result))
		{
			result = result + "2";
		}
		
		return result;
	}
	
	/**
	 * Value type collection.
	 */
	private String[] valueTypeNames = {
		"bool", "byte", "sbyte", "char", "decimal", "double", "float",
		"int", "uint", "long", "ulong", "short", "ushort",
		"Boolean", "Byte", "SByte", "Char", "Decimal", "Double", "Single",
		"Int32", "UInt32", "Int64", "UInt64", "Int16", "UInt16",
		"System.Boolean", "System.Byte", "System.SByte", "System.Char",
		"System.Decimal", "System.Double", "System.Single",
		"System.Int32", "System.UInt32", "System.Int64", "System.UInt64",
		"System.Int16", "System.UInt16", "DateTime", "TimeSpan", 
		"System.DateTime", "System.TimeSpan"
		};
	
	/**
	 * Checks if the specified item is a value type.
	 * 
	 * @param item item to check
	 */
	public boolean isValueType(DocElement item)
	{
		// Untyped items never count as value types, whatever their name is.
		if (item.isTyped())
		{
			// Every generic typed item is treated as a value type without checking its name.
			if (item.isGeneric())
			{
				return true;
			}
			
			String typeName = item.getTypeName();
			
			// The match is exact and case-sensitive, so "Int32" and "System.Int32" are both listed
			// separately, and aliases such as "Int" do not match.
			for (int i = valueTypeNames.length - 1; i >= 0; i--)
			{
				if (valueTypeNames[i].equals(typeName))
				{
					return true;
				}
			}
		}
		
		return false;
	}

	/**
	 * Hibernate type collection.
	 */
	private static String[] hibernateTypeNames = {
					"AnsiChar", "Boolean", "Byte", "Char", "DateTime", "Decimal", "Double", "Guid",
					"Int16", "Int32", "Int64", "PersistentEnum", "Single", "Ticks", 
					"TimeSpan", "Timestamp", "TrueFalse", "YesNo", "AnsiString", "CultureInfo",
					"Binary", "Type", "String", "StringClob", "BinaryBlob", "Serializable"
				};
	
	/**
	 * Checks for an exact, case-sensitive match against the fixed list of type names. Null or any
	 * name not in the list returns false.
	 */
	public static boolean isHibernateType(String typeName)
	{
		for (int i = hibernateTypeNames.length - 1; i >= 0; i--)
		{
			if (hibernateTypeNames[i].equals(typeName))
			{
				return true;
			}
		}
		
		return false;
	}

	/**
	 * Formats the name of the type by adding the generic type arguments after the name.
	 * 
	 * @param param parameter to format
	 */
	public static String formatType(Parameter2 param)
	{
		// The output is the name, then the optional generic arguments, then the description. For
		// example, name "Map" with arguments A and B gives "Map<A, B>" followed by the
		// description.
		StringBuffer sb = new StringBuffer(param.getName());
		
		if (param.getType() != null)
		{
			// This recurses through formatGenericArguments, so nested arguments are formatted to
			// any depth.
			sb.append(formatGenericArguments(param.getType()));
		}
		
		sb.append(param.getDescription());
		
		return sb.toString();
	}

	/**
	 * Formats the generic type arguments into string.
	 * 
	 * @param arguments type arguments
	 */
	public static String formatGenericArguments(ParameterList arguments)
	{
		StringBuffer sb = new StringBuffer();

		// The angle brackets are always written, so an empty argument list gives "<>".
		sb.append("<");

		Parameter2[] a = arguments.getParameters();
		
		for (int i = 0; i < a.length; i++)
		{
			if (i != 0)
			{
				sb.append(", ");
			}
			
			sb.append(formatType(a[i]));
		}
		
		sb.append(">");
		
		return sb.toString();
	}
	
	/**
	 * Gets the name translator instance.
	 */
	@Override
	public NameTranslator getNameTranslator()
	{
		return typeNames;
	}
}
