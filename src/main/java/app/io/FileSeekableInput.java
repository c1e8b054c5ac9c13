package app.io;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.RandomAccessFile;

/**
 * A file read in place, from any position, with nothing held in memory.
 */
public class FileSeekableInput extends RandomAccessFile implements SeekableInput {

	public FileSeekableInput(File file) throws FileNotFoundException {
		super(file, "r");
	}
}
