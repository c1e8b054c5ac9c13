/*
 * Stand-in for cb.parser.PetalParser of the Rose "petal" file parser library, which no registry
 * serves: reads the text of a Rose .mdl/.cat file into a tree of cb.petal nodes.
 *
 * The format: "(object Kind "param" ... @tag key value ...)" objects, "(list Name item ...)"
 * lists, "(value Kind content)" values, "(x, y)" locations, quoted strings with backslash
 * escapes, multi-line strings whose lines start with "|", numbers and keywords such as TRUE
 * (kept as string literals as written), and "@N" tag references. An object kind is given the cb.petal class of the same name without
 * underscores (Class_Category: ClassCategory), else PetalObject. A unit kept in a file of its own
 * (is_unit TRUE, is_loaded FALSE, file_name "$VAR\\x.cat") is read from that file; "$CURDIR" is
 * the folder of the model, other variables come from "<model name>.properties" beside it.
 */
package cb.parser;

import cb.petal.List;
import cb.petal.Location;
import cb.petal.PetalFile;
import cb.petal.PetalNode;
import cb.petal.PetalObject;
import cb.petal.StringLiteral;
import cb.petal.Tag;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PetalParser
{
	/** Warnings of all parses, such as unit files that could not be read. */
	public static final java.util.List<String> WARNINGS = new ArrayList<String>();

	private static final Pattern VARIABLE = Pattern.compile("\\$\\w+");

	/** The node that the top-level objects parsed next belong to. */
	public PetalNode current_parent;

	private final String text;

	private int pos;

	private int line = 1;

	private File file;

	private PetalParser(String text)
	{
		this.text = text;
	}

	public static PetalParser createParser(InputStream in)
	{
		try
		{
			return new PetalParser(new String(in.readAllBytes(), StandardCharsets.ISO_8859_1));
		}
		catch (IOException e)
		{
			throw new IllegalStateException(e);
		}
	}

	/** The file being read, from which unit files and variable settings are found. */
	public void setFile(File file)
	{
		this.file = file;
	}

	/** Reads every top-level object into a new PetalFile. */
	public PetalFile parse()
	{
		PetalFile petalFile = new PetalFile();
		current_parent = petalFile;
		while (peek() != 0)
		{
			parseObject();
		}
		return petalFile;
	}

	/** Reads the next top-level object, adding it to current_parent when that is a PetalFile. */
	public PetalObject parseObject()
	{
		expect('(');
		String word = word();
		if (!"object".equals(word))
		{
			throw error("expected object but found " + word);
		}
		PetalObject object = object();
		if (current_parent instanceof PetalFile)
		{
			((PetalFile) current_parent).add(object);
		}
		else
		{
			object.setParent(current_parent);
		}
		return object;
	}

	private PetalObject object()
	{
		PetalObject object = create(word());
		while (peek() == '"')
		{
			object.addParameter(string());
		}
		if (peek() == '@')
		{
			object.setTag(tag().getValue());
		}
		while (peek() != ')')
		{
			if (peek() == 0)
			{
				throw error("end of file inside object " + object.getKind());
			}
			if (peek() == '(' || peek() == '"' || peek() == '|')
			{
				throw error("expected a property name in object " + object.getKind());
			}
			String key = word();
			object.addProperty(key, value());
		}
		pos++;
		return loadUnit(object);
	}

	private PetalNode value()
	{
		char c = peek();
		if (c == '"')
		{
			return new StringLiteral(string());
		}
		if (c == '|')
		{
			return new StringLiteral(lines());
		}
		if (c == '@')
		{
			return tag();
		}
		if (c != '(')
		{
			if (c == 0 || c == ')')
			{
				throw error("expected a value");
			}
			return new StringLiteral(word());
		}
		pos++;
		String word = word();
		if ("object".equals(word))
		{
			return object();
		}
		if ("list".equals(word))
		{
			List list = new List(peek() == ')' ? null : word());
			while (peek() != ')')
			{
				list.add(value());
			}
			pos++;
			return list;
		}
		if ("value".equals(word))
		{
			word();
			PetalNode content = value();
			expect(')');
			return content;
		}
		try
		{
			int first = (int) Double.parseDouble(word);
			if (peek() == ',')
			{
				pos++;
			}
			int second = (int) Double.parseDouble(word());
			expect(')');
			return new Location(first, second);
		}
		catch (NumberFormatException e)
		{
			throw error("unknown form (" + word);
		}
	}

	private PetalObject create(String kind)
	{
		try
		{
			Class<?> type = Class.forName("cb.petal." + kind.replace("_", ""));
			if (PetalObject.class.isAssignableFrom(type))
			{
				Constructor<?> constructor = type.getConstructor(String.class);
				return (PetalObject) constructor.newInstance(kind);
			}
		}
		catch (ReflectiveOperationException e)
		{
		}
		return new PetalObject(kind);
	}

	/** Reads a unit that its object names by file into the object's place, when it can. */
	private PetalObject loadUnit(PetalObject object)
	{
		String path = object.getPropertyAsString("file_name");
		if (path == null || !object.getPropertyAsBoolean("is_unit") || !"FALSE".equalsIgnoreCase(object.getPropertyAsString("is_loaded")))
		{
			return object;
		}
		File unit = new File(resolve(path).replace('\\', File.separatorChar));
		if (!unit.isAbsolute() && file != null)
		{
			unit = new File(file.getAbsoluteFile().getParentFile(), unit.getPath());
		}
		if (!unit.isFile())
		{
			WARNINGS.add("Unit file not found: " + unit.getPath());
			return object;
		}
		try (InputStream in = new FileInputStream(unit))
		{
			PetalParser parser = createParser(in);
			parser.setFile(unit);
			parser.parseObject();
			return parser.parseObject();
		}
		catch (IOException | RuntimeException e)
		{
			WARNINGS.add("Unit file " + unit.getPath() + " not read: " + e.getMessage());
			return object;
		}
	}

	private String resolve(String path)
	{
		Matcher matcher = VARIABLE.matcher(path);
		StringBuffer resolved = new StringBuffer();
		Properties settings = null;
		while (matcher.find())
		{
			String variable = matcher.group();
			String value = null;
			if ("$CURDIR".equalsIgnoreCase(variable) && file != null)
			{
				value = file.getAbsoluteFile().getParent();
			}
			else if (file != null)
			{
				if (settings == null)
				{
					settings = settings();
				}
				value = settings.getProperty(variable.substring(1));
			}
			if (value == null)
			{
				throw new UnresolvedVariableException(variable, path);
			}
			matcher.appendReplacement(resolved, Matcher.quoteReplacement(value));
		}
		matcher.appendTail(resolved);
		return resolved.toString();
	}

	private Properties settings()
	{
		Properties settings = new Properties();
		String name = file.getName();
		int dot = name.lastIndexOf('.');
		File path = new File(file.getAbsoluteFile().getParentFile(), (dot > 0 ? name.substring(0, dot) : name) + ".properties");
		if (path.isFile())
		{
			try (InputStream in = new FileInputStream(path))
			{
				settings.load(in);
			}
			catch (IOException e)
			{
				WARNINGS.add("Settings " + path + " not read: " + e.getMessage());
			}
		}
		return settings;
	}

	/** Skips blanks and gives the next character without reading it, or 0 at the end. */
	private char peek()
	{
		while (pos < text.length())
		{
			char c = text.charAt(pos);
			if (c == '\n')
			{
				line++;
			}
			else if (!Character.isWhitespace(c))
			{
				return c;
			}
			pos++;
		}
		return 0;
	}

	private void expect(char c)
	{
		if (peek() != c)
		{
			throw error("expected " + c);
		}
		pos++;
	}

	private String word()
	{
		char c = peek();
		int start = pos;
		while (pos < text.length() && !Character.isWhitespace(c = text.charAt(pos)) && c != '(' && c != ')' && c != '"' && c != ',')
		{
			pos++;
		}
		if (start == pos)
		{
			throw error("expected a word");
		}
		return text.substring(start, pos);
	}

	private Tag tag()
	{
		pos++;
		try
		{
			return new Tag(Integer.parseInt(word()));
		}
		catch (NumberFormatException e)
		{
			throw error("bad tag");
		}
	}

	private String string()
	{
		int startLine = line;
		StringBuilder value = new StringBuilder();
		for (pos++; pos < text.length(); pos++)
		{
			char c = text.charAt(pos);
			if (c == '"')
			{
				pos++;
				return value.toString();
			}
			if (c == '\n')
			{
				break;
			}
			if (c == '\\' && pos + 1 < text.length())
			{
				c = text.charAt(++pos);
			}
			value.append(c);
		}
		line = startLine;
		throw error("unterminated string");
	}

	/** Reads the lines that start with "|" as one string, the lines joined by new lines. */
	private String lines()
	{
		StringBuilder value = new StringBuilder();
		while (peek() == '|')
		{
			int end = text.indexOf('\n', pos);
			end = end < 0 ? text.length() : end;
			if (value.length() > 0)
			{
				value.append('\n');
			}
			value.append(text, pos + 1, end > pos + 1 && text.charAt(end - 1) == '\r' ? end - 1 : end);
			pos = end;
		}
		return value.toString();
	}

	private IllegalArgumentException error(String message)
	{
		return new IllegalArgumentException((file != null ? file.getName() + ":" : "") + "line " + line + ": " + message);
	}
}
