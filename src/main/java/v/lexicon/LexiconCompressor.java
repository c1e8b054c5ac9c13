package v.lexicon;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.StringTokenizer;

import app.qs.LexiconBuilder;
import app.qs.LexiconKeys;
import app.qs.Versions;

/**
 * Command-line tool that reads a properties build file and writes one compressed lexicon from the
 * listed lexicon files.
 */
public class LexiconCompressor 
{
	private static Hashtable suffixTable;
	private static boolean debug;
	
	/**
	 * Compresses the lexicon files listed in the build file named on the command line.
	 */
	public static void main(String[] args)
	{
		// assume no arguments
		String buildfile = null;
		// scan through arguments
		for (int i = 0; i < args.length; i++)
		{
			// check for switches
			if (args[i].charAt(0) == '-')
			{
				// Assumes each switch has a second character; a bare "-" argument throws
				// StringIndexOutOfBoundsException here.
				switch (args[i].charAt(1))
				{
				// -k key index
				case 'k':
					// hexadecimal value?
					int key = 0;
					// Consumes the next argument as the key value, so "-k" as the last argument
					// throws ArrayIndexOutOfBoundsException.
					String str = args[++i];
					// Parsing through long then casting lets a full 32-bit hex key such as
					// 0xFFFFFFFF become a negative int instead of overflowing.
					if (str.regionMatches(true, 0, "0x", 0, 2))
					{
						// yes
						key = (int)Long.parseLong(str.substring(2), 16);
					}
					else
					{
						// no
						key = Integer.decode(str).intValue();
					}
					// The key must be set before the builder is created below.
					LexiconKeys.setKey(key);
					break;
				// invalid switch
				default:
					// show usage
					printUsage();
					// Exit status is 0 even when usage is shown because of a bad switch.
					System.exit(0);
					break;
				} // switch
			}
			// not a switch
			else 
			{
				// A later plain argument replaces an earlier one, so only the last build file name
				// is used.
				buildfile = args[i];
			} 
		} // for (int i = 0; i < args.length; i++)

		// did we get a build file?
		if (buildfile == null)
		{
			// no... show usage
			printUsage();
			System.exit(0);
		} // if (buildfile == null)
		System.out.println("SqLex Lexicon Compressor v" + Versions.getVersion());
		try
		{
			// load the build file
			Properties props = new Properties();
			props.load(new FileInputStream(buildfile));
			// get the properties
			String clxname = props.getProperty("CompressedLexiconFile");
			// An absent SuffixFile makes the tool derive a temporary suffix file from the lexicons
			// themselves.
			String sufname = props.getProperty("SuffixFile");
			// Language is required; a missing entry makes the check below throw and the catch below ends
			// the run.
			String langStr = props.getProperty("Language");
			int lang = 0;
			// hexadecimal value?
			if (langStr.regionMatches(true, 0, "0x", 0, 2))
			{
				// yes
				lang = (int)Long.parseLong(langStr.substring(2), 16);
			}
			else
			{
				// no
				lang = Integer.decode(langStr).intValue();
			}
			// LexiconFiles is read before the suffix step because both the suffix analysis and
			// compression walk the same list.
			String lxnames = props.getProperty("LexiconFiles");
			// A missing Debug entry yields false.
			debug = Boolean.valueOf(props.getProperty("Debug")).booleanValue();
			// create a flag to say whether we created the suffix file
			boolean createdSuffixFile = false;
			// did the build file provide a suffix file?
			if (null == sufname)
			{
				// no...  create one
				sufname = buildSuffixFile(lxnames);
				// Remembered so only a generated suffix file is deleted after saving, never one
				// named by the user.
				createdSuffixFile = true;
			} // if (null == sufname)
			// build the lexicon
			LexiconBuilder lxbuilder = new LexiconBuilder(clxname, sufname, lang);
			// Set before any lexicon is added so the builder's own debug output covers every file.
			lxbuilder.debug = debug;
			// start processing with input files
			StringTokenizer lexicons = new StringTokenizer(lxnames, ",");
			// Files are compressed in the order listed; whitespace around commas is kept as part
			// of the file name.
			while (lexicons.hasMoreTokens())
			{
				String lxname = lexicons.nextToken();
				System.out.println("Compressing " + lxname);
				lxbuilder.addLexicon(lxname);
			} // while (lexicons.hasMoreTokens())
			// save
			lxbuilder.save();
			System.out.println(clxname + " created.");
			// remove the suffix file if it was created here
			if (createdSuffixFile)
			{
				// remove the file
				new File(sufname).delete();
			} // if (createdSuffixFile)
		}
		catch (Exception e)
		{
			// catch exceptions, print them and exit
			System.err.println(e);
			e.printStackTrace();
			// Failures exit with a nonzero status.
			System.exit(1);
		} // try-catch
	} // main()

	/**
	 * Collects repeated word endings from every lexicon, scores them, writes the selection to
	 * "suffix.tmp" and returns that name.
	 */
	private static String buildSuffixFile(String lxnames)
	{
		// initialize hash table
		suffixTable = new Hashtable();
		try
		{
			// update each lexicon
			StringTokenizer lexicons = new StringTokenizer(lxnames, ",");
			while (lexicons.hasMoreTokens())
			{
				String lxname = lexicons.nextToken();
				System.out.println("Analyzing " + lxname);
				collectSuffixes(lxname);
				if (debug)
				{
					System.out.println(suffixTable.size() + " suffixes");
				} // if (debug)
			} // while (lexicons.hasMoreTokens())
			// generate scores for each suffix
			if (debug)
			{
				System.out.println("Generating scores");
			} // if (debug)
			// Removing the current key while enumerating a Hashtable's keys is tolerated because
			// Enumeration is not fail-fast.
			for (Enumeration e = suffixTable.keys(); e.hasMoreElements();)
			{
				String suffix = (String) e.nextElement();
				SuffixScore score = (SuffixScore) suffixTable.get(suffix);
				// compute the net score for the full-length suffix
				score.netScore = (score.count * suffix.length()) - (suffix.length() + 1);
				// compute the net score for the suffix shortened by one character
				score.altScore = (score.count * (suffix.length() - 1)) - (suffix.length() + 1);
				// reject if both the main and alternate scores are negative or zero
				if (score.netScore <= 0 && score.altScore <= 0)
				{
					// A suffix is dropped only when neither its full form nor its one-shorter form
					// saves anything.
					suffixTable.remove(suffix);
				} // if (score.netScore <= 0 && score.altScore <= 0)
				else
				{
					suffixTable.put(suffix, score);
				} // if (score.netScore <= 0) ... else
			} // for (Enumeration e = suffixTable.keys(); e.hasMoreElements();)
			// the table must not have more than 65534 suffixes
			if (debug)
			{
				System.out.println(suffixTable.size() + " suffixes");
			} // if (debug)
			if (debug)
			{
				System.out.println("Eliminating excess suffixes");
			} // if (debug)
			// Caps the table at 65534 entries by repeatedly dropping the lowest net score; each
			// pass is a full scan, so trimming is quadratic.
			while (suffixTable.size() > 65534)
			{
				// remove the lowest score
				int lo = 0x7FFFFFFF;
				String suff = null;
				for (Enumeration e = suffixTable.keys(); e.hasMoreElements();)
				{
					String suffix = (String) e.nextElement();
					SuffixScore score = (SuffixScore) suffixTable.get(suffix);
					if (score.netScore < lo)
					{
						lo = score.netScore;
						suff = suffix;
					} // if (score.netScore < lo)
				} // for (Enumeration e = suffixTable.keys(); e.hasMoreElements();)
				// remove that suffix
				suffixTable.remove(suff);
			} // while (suffixTable.size() > 65534)
			if (debug)
			{
				System.out.println(suffixTable.size() + " suffixes");
			} // if (debug)
			// copy from hashtable to array
			if (debug)
			{
				System.out.println("Copying suffixes");
			} // if (debug)
			// Array size matches the table exactly because nothing is removed after the trimming
			// loop.
			SuffixEntry[] suffixes = new SuffixEntry[suffixTable.size()];
			int si = 0;
			for (Enumeration e = suffixTable.keys(); e.hasMoreElements();)
			{
				String suffix = (String) e.nextElement();
				SuffixScore score = (SuffixScore)suffixTable.get(suffix);
				suffixes[si] = new SuffixEntry();
				suffixes[si].Text = suffix;
				suffixes[si].score = score; 
				si++;
			} // for (Enumeration e = suffixTable.keys(); e.hasMoreElements();)
			// sort suffixes by score
			if (debug)
			{
				System.out.println("Sorting");
			} // if (debug)
			// After this the array runs from highest to lowest net score.
			sortByScore(suffixes);
			// select the first 30 entries for simple suffixes
			if (debug)
			{
				System.out.println("Selecting simple suffixes");
			} // if (debug)
			// The 30 best-scoring suffixes form the simple list; the remainder form the extended
			// list.
			final int simpleSuffixes = 30;
			SuffixEntry[] simpleSuffixList = new SuffixEntry[Math.min(simpleSuffixes, suffixes.length)];
			// i is declared outside the loop so the extended copy continues from where the simple
			// copy stopped.
			int i;
			for (i = 0; i < simpleSuffixList.length; i++)
			{
				simpleSuffixList[i] = suffixes[i];
			} // for (i = 0; i < simpleSuffixList.length; i++)
			// sort simple suffixes by text
			sortByText(simpleSuffixList);
			if (debug)
			{
				System.out.println("Selecting extended suffixes");
			} // if (debug)
			// create the array of extended suffixes
			SuffixEntry[] extendedSuffixList = null;
			if (suffixes.length > simpleSuffixes)
			{
				// copy from suffix array
				extendedSuffixList = new SuffixEntry[suffixes.length - simpleSuffixes];
				int j = 0;
				while (i < suffixes.length)
				{
					extendedSuffixList[j++] = suffixes[i++];
				} // while (i < suffixes.length)
				// sort extended suffixes by text
				sortByText(extendedSuffixList);
			} // if (suffixes.length > simpleSuffixes)
			// save to temp file
			String tmpfile = "suffix.tmp";
			PrintWriter out;
			// The file is written in big-endian UTF-16; text order within each list is from
			// sortByText.
			out = new PrintWriter(new OutputStreamWriter(new FileOutputStream(tmpfile), "UnicodeBig"));
			if (debug)
			{
				System.out.println("Writing " + tmpfile);
			} // if (debug)
			// output the simple list
			for (int j = 0; j < simpleSuffixList.length; j++)
			{
				// Simple suffixes are written unconditionally, before any extended ones.
				out.println(simpleSuffixList[j].Text);
			} // for (int j = 0; j < simpleSuffixList.length; j++)
			// output the extended list
			for (int j = 0; extendedSuffixList != null && j < extendedSuffixList.length; j++)
			{
				// only write extended suffixes with a positive alternate score
				if (extendedSuffixList[j].score.altScore > 0)
				{
					out.println(extendedSuffixList[j].Text);
				} // if (extendedSuffixList[j].score.altScore > 0)
			} // for (int j = 0; extendedSuffixList != null && j < extendedSuffixList.length; j++)
			out.close();
			System.out.println(tmpfile + " created.");
			return tmpfile;
		}
		catch (Exception e)
		{
			// catch exceptions, print them and exit
			System.err.println(e);
			e.printStackTrace();
			System.exit(1);
		} // try-catch
		// Reached only if System.exit returns, which it does not under normal execution.
		return null;
	} // buildSuffixFile()
	
	/**
	 * Adds every suffix of each word to the shared table, counting repeats; words are expected in
	 * sorted order so shared prefixes can be skipped.
	 */
	private static void collectSuffixes(String lxname) throws IOException
	{
		// open the input file
		DataInputStream in = new DataInputStream(new FileInputStream(lxname));
		// try to read the byte order mark
		char bom = in.readChar();
		// assume the platform default encoding
		String encoding = null;
		// look for either of the following combinations...
		//    FE FF (UTF-16, big-endian)
		//    FF FE (UTF-16, little-endian)
		if (bom == '\uFEFF' || bom == '\uFFFE')
		{
			// ...a BOM was indeed found
			encoding = "Unicode";
		} // if (bom == '\uFEFF' || bom == '\uFFFE')
		// close the stream
		in.close();
		// open a buffered reader
		BufferedReader in2;
		if (encoding == null)
		{
			in2 = new BufferedReader(new InputStreamReader(new FileInputStream(lxname)));		
		}
		else
		{
			in2 = new BufferedReader(new InputStreamReader(new FileInputStream(lxname), encoding));		
		} // if (encoding == null)
		// skip lines that start with '#' or are empty
		final int minLeftIdent = 3;
		final int maxRightIdent = 32;
		final int minRightIdent = 1;
		String oldLine = "";
		boolean done = false;
		while (!done)
		{
			// read line
			String line = in2.readLine();
			// done if there are no more lines
			if (line == null)
			{
				// finished reading lines
				done = true;
				continue;
			} // if (line == null)
			// skip empty lines
			if (line.length() == 0)
			{
				continue;
			} // if (line.length() == 0)
			// skip commented lines
			if (line.startsWith("#"))
			{
				continue;
			} // if (line.startsWith("#"))
			// enter all suffixes (but not the full word)
			// omit the first 3 letters from the suffix
			int leftIdent = minLeftIdent;
			// skip initial letters that are the same as the previous word
			for (; leftIdent < oldLine.length() && leftIdent < line.length(); leftIdent++)
			{
				// stop as soon as we find a different letter
				if (line.charAt(leftIdent) != oldLine.charAt(leftIdent))
				{
					break;
				} // if (line.charAt(leftIdent) != oldLine.charAt(leftIdent))
			} // for (; leftIdent < oldLine.length() && leftIdent < line.length(); leftIdent++)
			// Tries the longest suffix first (up to 32 characters), down to a single final
			// character.
			for (int rightIdent = maxRightIdent; rightIdent >= minRightIdent; rightIdent--)
			{
				int where = line.length() - rightIdent;
				// skip this suffix if it reaches into the letters shared with the previous word
				if (where < leftIdent)
				{
					continue;
				} // if (where < leftIdent)
				String suffix = line.substring(where);
				// enter the suffix into the suffix table
				SuffixScore score = (SuffixScore) suffixTable.get(suffix);
				if (score == null)
				{
					score = new SuffixScore();
					// A new suffix starts at count 0, so count is the number of repeats after its
					// first sighting.
					score.count = 0;
					score.netScore = 0;
					score.altScore = 0;
					suffixTable.put(suffix, score);
				} // if (score == null)
				else
				{
					// An existing suffix stops the loop, since its shorter suffixes were entered
					// when it was first seen.
					score.count++;
					suffixTable.put(suffix, score);
					// don't create shorter suffixes after finding an existing suffix
					break;
				} // if (score == null)
			} // for (int rightIdent = maxRightIdent; rightIdent >= minRightIdent; rightIdent--)
			// copy this line to the old line
			oldLine = line;
		} // while (!done)
		// close
		in2.close();
	} // collectSuffixes()
	
	/**
	 * Shell sort into descending net score order; ties keep no stable order.
	 */
	private static void sortByScore(SuffixEntry[] entries)
	{
		for (int offset = entries.length / 2; offset > 0; offset = offset / 2)
		{
			for (int i = offset; i < entries.length; i++)
			{
				for (int j = i - offset; j >= 0; j -= offset)
				{
					if (entries[j].score.netScore > entries[j+offset].score.netScore)
					{
						break;
					} // if (entries[j].score.netScore > entries[j+offset].score.netScore)
					SuffixEntry swap = entries[j];
					entries[j] = entries[j+offset];
					entries[j+offset] = swap;
				} // for (int j = i - offset; j >= 0; j -= offset)
			} // for (int i = offset; i < entries.length; i++)
		} // for (int offset = entries.length / 2; offset > 0; offset = offset / 2)
	} // sortByScore()
	
	/**
	 * Shell sort into ascending order of suffix text by String.compareTo, which is case-sensitive.
	 */
	private static void sortByText(SuffixEntry[] entries)
	{
		for (int offset = entries.length / 2; offset > 0; offset = offset / 2)
		{
			for (int i = offset; i < entries.length; i++)
			{
				for (int j = i - offset; j >= 0; j -= offset)
				{
					if (entries[j].Text.compareTo(entries[j+offset].Text) <= 0)
					{
						break;
					} // if (entries[j].Text.compareTo(entries[j+offset].Text) <= 0)
					SuffixEntry swap = entries[j];
					entries[j] = entries[j+offset];
					entries[j+offset] = swap;
				} // for (int j = i - offset; j >= 0; j -= offset)
			} // for (int i = offset; i < entries.length; i++)
		} // for (int offset = entries.length / 2; offset > 0; offset = offset / 2)
	} // sortByText()
	
	private static void printUsage()
	{
		System.out.println("Usage: SqLex [-k key] buildfile");
		System.out.println("The build file contains the following items:");
		System.out.println("CompressedLexiconFile = (name of compressed lexicon to be created)");
		System.out.println("SuffixFile = (name of file containing common suffixes) (optional)");
		System.out.println("Language = (language code in hexadecimal)");
		System.out.println("LexiconFiles = (comma-separated list of lexicon files to be compressed)");
	} // printUsage()
} // LexiconCompressor class
