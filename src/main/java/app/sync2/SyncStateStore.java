/*
 * Records and reads the content hash of each pattern file in the design pattern directory. The
 * hashes are stored in that directory as .syncstate.dat, one line per file with the name, a tab
 * and the hash. writeSyncState builds the list in a temporary file before copying it over the
 * state file, and readSyncState parses it back into a name-to-hash map.
 */
package app.sync2;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.HashMap;
import java.util.Map;

import app.db.FileUtils;
import app.util.Checksums;
import app.util.Logger;

public class SyncStateStore {
	private File getSyncStateFile() {
		File designPatternDir = DesignPatternRepo.repoDirectory();
		return new File(designPatternDir, ".syncstate.dat");
	}
	
	public void writeSyncState() throws IOException {
		File tempFile = File.createTempFile("sync_designpattern", ".dat");
		PrintWriter writer = new PrintWriter(new FileWriter(tempFile));
		try {
			File dir = DesignPatternRepo.repoDirectory();
			File[] pattern_files = dir.listFiles(new PatFileFilter());
			for (File f : pattern_files) {
				writer.println(f.getName() + "\t" + Checksums.hashOf(f));
			}
		} finally {
			writer.close();
		}
		FileUtils.copyFile(tempFile, getSyncStateFile());
		tempFile.delete();
	}
	
	/**
	 * Lines without exactly two tab-separated parts are skipped. A missing file gives an empty
	 * map, and a read error gives a map of the lines read so far.
	 */
	public Map<String, String> readSyncState() {
		Map hashes = new HashMap();
		try {
			File file = getSyncStateFile();
			if (file.exists()) {
				BufferedReader reader = new BufferedReader(new FileReader(file));
				try {
					String line = reader.readLine();
					while (line != null) {
						String[] parts = line.split("\t");
						if (parts != null && parts.length == 2) {
							hashes.put(parts[0], parts[1]);
						}
						line = reader.readLine();
					}
				} finally {
					reader.close();
				}
			}
		} catch (IOException ex) {
			Logger.info(ex);
		}
		return hashes;
	}
}
