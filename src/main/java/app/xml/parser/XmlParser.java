/*
 * Turns a token stream into a tree of DataNode and DataEntry objects: element reads a node and
 * recurses through attribute for nested elements, while simpleElement and valuedAttribute read a
 * narrower form. The static parse methods skip the reader's first line and then read exactly one
 * element or entry. Lookahead is shared through token, its next link and nextTokenKind, while
 * generation and choiceGenerations record which choice points were passed, so
 * generateParseException can list the token kinds that would have been accepted.
 */
package app.xml.parser;

import app.ast.CharStream;
import app.ast.Token;
import app.xml.DataEntry;
import app.xml.DataNode;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * Builds DataNode and DataEntry trees by recursive descent. A token kind is peeked into
 * nextTokenKind without being consumed; expect consumes it and fails unless the kind matches.
 */
public class XmlParser implements ParserConstants
{

	/**
	 *	Parse the supplied stream to create a DataNode.
	 */
	public static DataNode parse(Reader r) throws ParseException
	{
		// Wrapping in a BufferedReader allows readLine, and the parser reads the same buffer, so
		// the skipped line is never tokenized.
		final BufferedReader cBuffer = new BufferedReader(r);

		try
		{
			// Skip the first line
			cBuffer.readLine();
		}
		catch (IOException e)
		{
			// The I/O failure is reported as a ParseException carrying only its message.
			throw new ParseException(e.getMessage());
		}
		final XmlParser parser = new XmlParser(cBuffer);
		// Reading stops at the end of this one element; anything after it in the stream is left
		// unread.
		final DataNode node = parser.element();
		return node;
	}

	/**
	 *	Parse the supplied stream to create a DataEntry.
	 */
	public static DataEntry parseEntry(Reader r) throws ParseException
	{
		final BufferedReader cBuffer = new BufferedReader(r);

		try
		{
			// Skip the first line
			cBuffer.readLine();
		}
		catch (IOException e)
		{
			throw new ParseException(e.getMessage());
		}
		final XmlParser parser = new XmlParser(cBuffer);
		final DataEntry attr = parser.valuedAttribute();
		return attr;
	}

	/**
	 * Reads kind 15, then a kind 9 token whose image becomes the node text, then any mix of
	 * attributes and nested elements until kind 16.
	 */
	final public DataNode element() throws ParseException
	{
		DataNode node = new DataNode();
		DataEntry attr = new DataEntry();
		DataNode foo;
		Token tok;
		tok = expect(15);
		tok = expect(9);
		node.setText(tok.image);
		label_1: while (true)
		{
			int kind;
			// The lookahead kind is peeked, fetching a token only when none is cached; kinds 17
			// and 15 keep the loop going and any other kind ends it.
			if ((kind = nextTokenKind == -1 ? readNextKind() : nextTokenKind) == 15 || kind == 17)
			{
			}
			else
			{
				// Recording the generation marks this choice point as passed without consuming, so
				// an error before the next token includes its expected kinds.
				choiceGenerations[0] = generation;
				break label_1;
			}
			if (((kind = nextTokenKind == -1 ? readNextKind() : nextTokenKind) == 17))
			{
				attr = attribute();
				node.addAttribute(attr);
			}
			else if ((kind == 15))
			{
				foo = element();
				node.addChild(foo);
			}
			else
			{
				choiceGenerations[1] = generation;
				// expect(-1) is called to throw the ParseException that generateParseException
				// builds from the choice points recorded at this generation.
				expect(-1);
				throw new ParseException();
			}

		}
		tok = expect(16);
		{
			return node;
		}
	}

	/**
	 * Reads kind 17, a kind 9 name and kind 18, then a value whose form depends on the next kind;
	 * text tokens are joined with spaces by appendValue and nested elements are stored as a
	 * DataNode array.
	 */
	final public DataEntry attribute() throws ParseException
	{
		final DataEntry attr = new DataEntry();
		final List children = new ArrayList();
		DataNode foo;
		Token tok;
		tok = expect(17);
		tok = expect(9);
		attr.setName(tok.image);
		tok = expect(18);
		int kind;
		kind = nextTokenKind == -1 ? readNextKind() : nextTokenKind;
		switch (kind)
		{
		case 5:
		{
			// A kind 14 token between kinds 5 and 19 is stored as the value unchanged.
			tok = expect(5);
			tok = expect(14);
			attr.setValue(tok.image);
			tok = expect(19);
			break;

		}
		case 6:
		{
			tok = expect(6);
			// After kind 6 come one or more groups of kind 7 tokens, each group closed by kind 19,
			// all joined into one string.
			label_2: while (true)
			{
				tok = expect(7);
				attr.appendValue(tok.image);
				while (true)
				{
					if (((kind = nextTokenKind == -1 ? readNextKind() : nextTokenKind) == 7))
					{
						tok = expect(7);
						attr.appendValue(tok.image);
					}
					else
					{
						choiceGenerations[3] = generation;
						tok = expect(19);
						if (((kind = nextTokenKind == -1 ? readNextKind() : nextTokenKind) == 7))
						{
							continue label_2;
						}
						choiceGenerations[4] = generation;
						break label_2;
					}
				}
			}
			break;

		}
		case 7:
		{
			label_4: while (true)
			{
				// Groups start with kind 7 and may mix kinds 7 and 12, each ending at kind 19;
				// tokens a, b, 19, c, 19 give the value "a b c".
				tok = expect(7);
				attr.appendValue(tok.image);
				while (true)
				{
					if ((kind = nextTokenKind == -1 ? readNextKind() : nextTokenKind) == 7 || kind == 12)
					{
						if (((kind = nextTokenKind == -1 ? readNextKind() : nextTokenKind) == 7))
						{
							tok = expect(7);
						}
						else if ((kind == 12))
						{
							tok = expect(12);
						}
						else
						{
							choiceGenerations[8] = generation;
							expect(-1);
							throw new ParseException();
						}
						attr.appendValue(tok.image);
					}
					else
					{
						choiceGenerations[7] = generation;
						tok = expect(19);
						if (((kind = nextTokenKind == -1 ? readNextKind() : nextTokenKind) == 7))
						{
							continue label_4;
						}
						choiceGenerations[9] = generation;
						break label_4;
					}
				}
			}
			break;

		}
		case 9:
		{
			// Repeats kind 9 then kind 19 pairs while another kind 9 follows, joining the kind 9
			// images.
			while (true)
			{
				tok = expect(9);
				attr.appendValue(tok.image);
				tok = expect(19);
				if (((kind = nextTokenKind == -1 ? readNextKind() : nextTokenKind) == 9))
				{
					continue;
				}
				choiceGenerations[11] = generation;
				break;
			}
			break;

		}
		case 12:
		{
			// Each group opens with kind 12, takes any kind 7 tokens and ends at kind 19; a
			// further kind 12 starts another group.
			label_7: while (true)
			{
				tok = expect(12);
				attr.appendValue(tok.image);
				while (true)
				{
					if (((kind = nextTokenKind == -1 ? readNextKind() : nextTokenKind) == 7))
					{
						tok = expect(7);
						attr.appendValue(tok.image);
					}
					else
					{
						choiceGenerations[5] = generation;
						tok = expect(19);
						if (((kind = nextTokenKind == -1 ? readNextKind() : nextTokenKind) == 12))
						{
							continue label_7;
						}
						choiceGenerations[6] = generation;
						break label_7;
					}
				}
			}
			break;

		}
		case 13:
		{
			// Same pairing as the kind 9 case, with kind 13 tokens.
			while (true)
			{
				tok = expect(13);
				attr.appendValue(tok.image);
				tok = expect(19);
				if (((kind = nextTokenKind == -1 ? readNextKind() : nextTokenKind) == 13))
				{
					continue;
				}
				choiceGenerations[10] = generation;
				break;
			}
			break;

		}
		case 15:
		{
			while (true)
			{
				foo = element();
				children.add(foo);
				if (((kind = nextTokenKind == -1 ? readNextKind() : nextTokenKind) == 15))
				{
					continue;
				}
				choiceGenerations[2] = generation;
				break;
			}
			// One or more consecutive elements become a DataNode array, the shape
			// DataEntry.getNode and getElements cast to.
			attr.setValue(children.toArray(new DataNode[children.size()]));

			break;

		}
		case 19:
		{
			tok = expect(19);
			// A bare kind 19 gives an empty string value, which is not null, so isNull reports
			// false.
			attr.setValue("");
			break;

		}
		default:
			choiceGenerations[12] = generation;
			expect(-1);
			throw new ParseException();
		}
		{
			return attr;
		}
	}

	/**
	 * Like element but accepts only valued attributes before kind 16, so nested elements appear
	 * only as attribute values.
	 */
	final public DataNode simpleElement() throws ParseException
	{
		DataNode node = new DataNode();
		Token tok;
		DataEntry attr = new DataEntry();
		tok = expect(15);
		tok = expect(9);
		node.setText(tok.image);
		label_11: while (true)
		{
			int kind;
			if (((kind = nextTokenKind == -1 ? readNextKind() : nextTokenKind) == 17))
			{
			}
			else
			{
				choiceGenerations[13] = generation;
				break label_11;
			}
			attr = valuedAttribute();
			node.addAttribute(attr);

		}
		tok = expect(16);
		{
			return node;
		}
	}

	/**
	 * Unlike attribute, the single-token form closes with kind 19, while the repeated kind 12 form
	 * consumes no closing token.
	 */
	final public DataEntry valuedAttribute() throws ParseException
	{
		DataEntry attr = new DataEntry();
		Token tok;
		List attrs = new ArrayList();
		DataNode content;
		tok = expect(17);
		tok = expect(9);
		attr.setName(tok.image);
		tok = expect(18);
		int kind;
		kind = nextTokenKind == -1 ? readNextKind() : nextTokenKind;
		switch (kind)
		{
		case 7:
		{
			tok = expect(7);
			attr.appendValue(tok.image);
			tok = expect(19);
			break;

		}
		case 15:
		{
			content = simpleElement();
			// A single element is wrapped in a one-element array so that getNode and
			// getChild can read it.
			attr.setValue(new DataNode[]
			{ content });
			break;

		}
		case 12:
		{
			label_12: while (true)
			{
				tok = expect(12);
				attrs.add(tok.image);
				if (((kind = nextTokenKind == -1 ? readNextKind() : nextTokenKind) == 12))
				{
				}
				else
				{
					choiceGenerations[14] = generation;
					break label_12;
				}
			}
			// Repeated tokens are kept as separate strings rather than joined, which is the shape
			// getStrings reads.
			attr.setValue(attrs.toArray(new String[attrs.size()]));

			break;

		}
		default:
			choiceGenerations[15] = generation;
			expect(-1);
			throw new ParseException();
		}
		{
			return attr;
		}
	}

	/* Generated Token Manager. */
	public TokenManager tokenSource;
	/* Current token. */
	public Token token;
	/* Next token. */
	public Token nextToken;
	/* Keep track of the kind of the next token. */
	private int nextTokenKind;
	/* Generation count of tokens consumed during parsing. */
	private int generation;
	/* Generation at which each choice point was last passed. */
	private final int[] choiceGenerations = new int[16];
	/* Bit masks of the token kinds expected at each choice point. */
	private static int[] expectedMasks;

	private static void initExpectedMasks()
	{
		// Bit j of entry i is set when token kind j is acceptable at choice point i, which is the
		// same index used in choiceGenerations.
		expectedMasks = new int[] {0x28000, 0x28000, 0x8000, 0x80, 0x80, 0x80, 0x1000, 0x1080, 0x1080, 0x80, 0x2000, 0x200, 0x8b2e0, 0x20000, 0x1000, 0x9080};
	}

	/* Generated Parser Constructors - With Only InputStream. */
	public XmlParser(final InputStream stream)
	{
		this(stream, null);
	}

	public XmlParser(final InputStream stream, final String enc)
	{
		try
		{
			// Line and column counting both start at 1.
			this.inputStream = new CharStream(stream, enc, 1, 1);
		}
		catch (final java.io.UnsupportedEncodingException e)
		{
			// An unsupported encoding is rethrown unchecked, so the constructor declares no
			// exception.
			throw new RuntimeException(e);
		}
		this.tokenSource = new TokenManager(this.inputStream);
		this.token = new Token();
		this.nextTokenKind = -1;
		this.generation = 0;
		// Starting every choice point at -1 keeps it from matching the initial generation 0 in
		// generateParseException.
		for (int i = 0; i < 16; i ++)
			this.choiceGenerations[i] = -1;
	}

	public void reInit(final InputStream stream)
	{
		this.reInit(stream, null);
	}

	public void reInit(final InputStream stream, final String enc)
	{
		try
		{
			// Reuses the existing CharStream, so this needs a parser built from an InputStream or
			// Reader; the TokenManager constructor leaves that field null.
			this.inputStream.reInit(stream, enc, 1, 1);
		}
		catch (final java.io.UnsupportedEncodingException e)
		{
			throw new RuntimeException(e);
		}
		this.tokenSource.reInit(this.inputStream);
		this.token = new Token();
		this.nextTokenKind = -1;
		this.generation = 0;
		for (int i = 0; i < 16; i ++)
			this.choiceGenerations[i] = -1;
	}

	/* Generated Parser Constructors - With Only Reader. */
	public XmlParser(final Reader stream)
	{
		this.inputStream = new CharStream(stream, 1, 1);
		this.tokenSource = new TokenManager(this.inputStream);
		this.token = new Token();
		this.nextTokenKind = -1;
		this.generation = 0;
		for (int i = 0; i < 16; i ++)
			this.choiceGenerations[i] = -1;
	}

	public void reInit(final Reader stream)
	{
		this.inputStream.reInit(stream, 1, 1);
		this.tokenSource.reInit(this.inputStream);
		this.token = new Token();
		this.nextTokenKind = -1;
		this.generation = 0;
		for (int i = 0; i < 16; i ++)
			this.choiceGenerations[i] = -1;
	}

	/* Generated Parser Constructors - With Tokenmanager. */
	public XmlParser(final TokenManager tm)
	{
		this.tokenSource = tm;
		this.token = new Token();
		this.nextTokenKind = -1;
		this.generation = 0;
		for (int i = 0; i < 16; i ++)
			this.choiceGenerations[i] = -1;
	}

	public void reInit(final TokenManager tm)
	{
		this.tokenSource = tm;
		this.token = new Token();
		this.nextTokenKind = -1;
		this.generation = 0;
		for (int i = 0; i < 16; i ++)
			this.choiceGenerations[i] = -1;
	}

	/**
	 * Consumes one token, reusing the one linked after the current token by earlier lookahead or
	 * else fetching a new one, and clears the cached kind.
	 */
	private final Token expect(final int kind) throws ParseException
	{
		final Token oldToken = this.token;
		if (this.token.next != null)
		{
			this.token = this.token.next;
		}
		else
		{
			this.token = this.token.next = this.tokenSource.getNextToken();
		}
		this.nextTokenKind = -1;
		if (this.token.kind == kind)
		{
			// Only a successful match advances generation, so choice points recorded since the
			// last consumed token stay current for error reporting.
			this.generation ++;
			return this.token;
		}
		// On a mismatch the current token is restored, so the exception reports the last token
		// consumed, and forcedKind adds the wanted kind to the expected list.
		this.token = oldToken;
		this.forcedKind = kind;
		throw this.generateParseException();
	}

	/* Get The Next Token. */
	public final Token advanceToken()
	{
		if (this.token.next != null)
		{
			this.token = this.token.next;
		}
		else
		{
			this.token = this.token.next = this.tokenSource.getNextToken();
		}
		this.nextTokenKind = -1;
		this.generation ++;
		return this.token;
	}

	/* Get The Specific Token. */
	public final Token peekToken(final int index)
	{
		// Walks index tokens ahead, fetching and linking as needed, without moving the current
		// position; index 0 returns the current token.
		Token t = this.token;
		for (int i = 0; i < index; i ++)
		{
			if (t.next != null)
			{
				t = t.next;
			}
			else
			{
				t = t.next = this.tokenSource.getNextToken();
			}
		}
		return t;
	}

	private final int readNextKind()
	{
		// A fetched token is linked into token.next, so the following expect consumes that same
		// token instead of reading another.
		if ((this.nextToken = this.token.next) == null)
		{
			return this.nextTokenKind = (this.token.next = this.tokenSource.getNextToken()).kind;
		}
		else
		{
			return this.nextTokenKind = this.nextToken.kind;
		}
	}

	private CharStream inputStream;
	private Vector expectedList = new Vector();
	private int[] currentSequence;
	private int forcedKind = -1;

	/* Generate ParseException. */
	public ParseException generateParseException()
	{
		this.expectedList.removeAllElements();
		// Each expected kind becomes a one-kind sequence, so the message lists single tokens
		// rather than longer runs.
		final boolean[] expectedTokens = new boolean[20];
		for (int i = 0; i < 20; i ++)
		{
			expectedTokens[i] = false;
		}
		if (this.forcedKind >= 0)
		{
			expectedTokens[this.forcedKind] = true;
			this.forcedKind = -1;
		}
		for (int i = 0; i < 16; i ++)
		{
			// Only choice points passed at the current generation, that is since the last consumed
			// token, contribute their masks.
			if (this.choiceGenerations[i] == this.generation)
			{
				for (int j = 0; j < 32; j ++)
				{
					if ((expectedMasks[i] & 1 << j) != 0)
					{
						expectedTokens[j] = true;
					}
				}
			}
		}
		for (int i = 0; i < 20; i ++)
		{
			if (expectedTokens[i])
			{
				this.currentSequence = new int[1];
				this.currentSequence[0] = i;
				this.expectedList.addElement(this.currentSequence);
			}
		}
		final int[][] sequences = new int[this.expectedList.size()][];
		for (int i = 0; i < this.expectedList.size(); i ++)
		{
			sequences[i] = (int[]) this.expectedList.elementAt(i);
		}
		// tokenImage comes from ParserConstants and supplies the printable form of each kind.
		return new ParseException(this.token, sequences, tokenImage);
	}

	/* Tracing hook; does nothing. */
	public final void enableTracing()
	{}

	/* Tracing hook; does nothing. */
	public final void disableTracing()
	{}

	static
	{
		// The masks are filled once when the class loads, before any parser can report an error.
		initExpectedMasks();
	}

}
