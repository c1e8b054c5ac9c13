package app.codegen4;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

/**
 * テンプレートファイルのコピー(生成先への出力)を担当
 */
public class TemplateCopier {

	// Singleton
	private static TemplateCopier instance;

	/**
	 * Lazy singleton without synchronization.
	 */
	public static TemplateCopier getInstance() {
		if ( instance == null) {
			instance = new TemplateCopier();
		}
		return instance;
	}

	private TemplateCopier() {
	}

	// テンプレート用ファイルのみを、コピー対象として抽出するFilter。
	private TemplateFileFilter filter = new TemplateFileFilter( this);

	/**
	 * 生成先にテンプレートのコピーを開始する。 テンプレート用ファイルのみコピーの対象である。
	 *
	 * @param templateRoot テンプレートディレクトリのルート(コピー元)。
	 * @param outputRoot   出力ディレクトリのコピー先。
	 */
	public void copyTemplates( File templateRoot, File outputRoot) throws IOException {
		if ( templateRoot == null || outputRoot == null) {
			throw new RuntimeException( "TemplateDir and OutputDir cannot be null.");
		}
		if ( ! templateRoot.exists()) {
			throw new RuntimeException( "Template Dir[" + templateRoot + "] not exists.");
		}
		copyRecursive( templateRoot, outputRoot);
	}
	/**
	 * ファイルを再帰的にたどって出力する。 コピー対象は、テンプレート用ファイルのみである。
	 */
	protected void copyRecursive( File template, File output) throws IOException {
		if ( template.isFile()) {
			copyFileStripped( template, output);
		}
		else if ( template.isDirectory()) {
			if ( output.isFile()) {
				// フォルダを作成しようとしてファイル発見
				throw new RuntimeException( output.getAbsolutePath() + " is a file, cannot create as directory.");
			}
			if ( ! output.exists()) {
				// ディレクトリのみ出力先に作成する。
				output.mkdirs();
			}
			// listFiles returns null on an I/O error, which would throw here. Children are visited
			// in reverse array order.
			File[] childFiles = template.listFiles( filter);
			// 再帰呼び出しで下位階層のファイルを走査する。
			for ( int index = childFiles.length - 1; index >= 0; index--) {
				copyRecursive( childFiles[index], new File( output, childFiles[index].getName()));
			}
		}
	}
	/**
	 * Strips leading whitespace from each line and writes the last line without a trailing
	 * newline, so an input without a final newline keeps that shape. FileReader and FileWriter use
	 * the platform default encoding. The streams are closed even if reading or writing throws.
	 */
	private void copyFileStripped( File templateFile, File outputFile) throws IOException {
		BufferedReader reader = new BufferedReader( new FileReader( templateFile));
		PrintWriter writer = null;
		try {
		writer = new PrintWriter( new BufferedWriter( new FileWriter( outputFile)));
		String line;
		String currentLine = reader.readLine();
		while ( currentLine != null) {
			line = currentLine;

			final int length = line.length();

			int index = 0;
			// 先頭の空白文字を飛ばし、整形後の文字列を得る。
			while ( index < length && Character.isWhitespace( line.charAt( index))) {
				index++;
			}
			line = line.substring( index);

			// Reads ahead one line to know whether the current line is last.
			currentLine = reader.readLine();
			if ( currentLine != null) {
				writer.println( line);
			}
			else {
				// 最終行には改行コードを追加しない。
				writer.print( line);
			}
		}
		}
		finally {
			if ( writer != null) {
				writer.close();
			}
			reader.close();
		}
	}

}
