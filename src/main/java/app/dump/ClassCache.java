/*
 * Caches parsed syntax trees by file name and writes them back as text. load parses a file once,
 * through StreamTransformer and ParseService, and serves the cached tree on later calls. store
 * puts a tree into the cache directly. save renders every cached tree with TreeWriter into a
 * memory buffer, decodes it, strips preprocessor markers and writes the result through the loader.
 * It then empties the cache, so later loads read the files again.
 */
package app.dump;

import syntax.nodes.Node2;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.util.HashMap;
import java.util.Iterator;

import app.util.Logger;
import app.codesync4.CodeSyncException;
import app.codesync4.FileAccess;
import app.refactor.ParseService;
import cpp.parser.StreamTransformer;
import cpp.settings.GeneratorSettings;
import app.syntax.ParseException;
import app.syntax.DocumentNode;
import v.cppcodesync.PreprocessorMarkers;

public class ClassCache
{
	private final FileAccess loader;
	/**
	 * Raw map from file name to its parsed Node2 tree; save replaces it with an empty map.
	 */
	private HashMap entries;

	public ClassCache(FileAccess loader)
	{
		this.loader = loader;
		this.entries = new HashMap();
	}

	/**
	 * Returns the cached tree when there is one, and null when the file is absent or the loader
	 * gives no stream. If parsing throws, the exception propagates and nothing is cached for the
	 * name.
	 */
	public Node2 load(String name) throws CodeSyncException, ParseException, IOException
	{
		Node2 tree = (Node2)entries.get(name);

		if(tree != null) return(tree);
		// Existence is checked with java.io.File, so the name must work as a filesystem path even
		// though reading goes through the loader.
		if(!(new File(name).exists())) return(null);

		InputStream inStream = loader.openInput(name);
		if(inStream == null) return(null);

		InputStream transformedStream = StreamTransformer.transform(inStream);
		// When the transformer returns null, the parser reads a second, untransformed stream from
		// the loader.
		if(transformedStream == null) transformedStream = loader.openInput(name);

		try
		{
			tree = ParseService.getInstance().parse(transformedStream);

			entries.put(name, tree);
		}
		finally
		{
			// The first stream is closed even when parsing throws.
			inStream.close();
		}

		return(tree);
	}

	/**
	 * Replaces any cached tree for the name; the next save writes it out.
	 */
	public void store(String name, Node2 tree)
	{
		entries.put(name, tree);
	}

	public void save()
	{
		Iterator i = entries.keySet().iterator();
		
		while(i.hasNext())
		{
			String name = (String)i.next();
			Node2 tree = (Node2)entries.get(name);

			OutputStream outStream = null;
			try
			{

				OutputStreamWriter oFile = null;
				OutputStreamWriter oBuffer = null;
				ByteArrayOutputStream destArrayStream = new ByteArrayOutputStream();

				// The same encoding setting is read for encoding the buffer, decoding it and
				// writing the file, so the byte round trip stays consistent.
				if(GeneratorSettings.getInstance().isTextFileEncodingUseSystemDefault())
				{
					oBuffer = new OutputStreamWriter(destArrayStream);
				}
				else
				{
					String encoding = GeneratorSettings.getInstance().getTextFileEncoding();
					oBuffer = new OutputStreamWriter(destArrayStream, encoding);
				}

				// the tree is rendered into a buffer first, then cleaned up before it reaches the file
				TreeWriter w = new TreeWriter(oBuffer);
									
				try
				{
					tree.accept(w, null);
				}
				catch(Throwable e0)
				{
					Logger.log(e0);
					// A tree that fails to render is logged and skipped; its output is never
					// opened, and the finally block below finds outStream still null.
					continue;
				}

				oBuffer.flush();
				oBuffer.close();
				
				InputStreamReader iFile = null;

				if(GeneratorSettings.getInstance().isTextFileEncodingUseSystemDefault())
				{
					iFile = new InputStreamReader(new ByteArrayInputStream(destArrayStream.toByteArray()));
				}
				else
				{
					String encoding = GeneratorSettings.getInstance().getTextFileEncoding();
					iFile = new InputStreamReader(new ByteArrayInputStream(destArrayStream.toByteArray()), encoding);
				}

				// Reads in 8192-char chunks; the loop ends when read returns -1 at end of input.
				char[] buffer = new char[8192];
				StringBuffer sbuffer = new StringBuffer();
				int n = iFile.read(buffer);
				while(n > 0)
				{
					sbuffer.append(new String(buffer, 0, n));
					n = iFile.read(buffer);
				}
				iFile.close();

				// The output is opened only after rendering and decoding have succeeded.
				outStream = loader.openOutput(name);
				if(GeneratorSettings.getInstance().isTextFileEncodingUseSystemDefault())
				{
					oFile = new OutputStreamWriter(outStream);
				}
				else
				{
					oFile = new OutputStreamWriter(outStream, GeneratorSettings.getInstance().getTextFileEncoding());
				}
				oFile.write(new PreprocessorMarkers().stripPreprocessorMarkers(sbuffer.toString()));
				oFile.close();
			}
			catch(Throwable e1)
			{
				// Any failure is logged and the loop goes on with the next entry.
				Logger.log(e1);
			}
			finally
			{
				// Closes the output when an exception left it open partway through writing.
				if(outStream != null)
				{
					try
					{
						outStream.close();
					}
					catch(IOException e2)
					{
						Logger.log(e2);
					}
				}
			}
		}

		// The cache is emptied after all entries have been tried, including failed ones.
		entries = new HashMap();
	}
}
