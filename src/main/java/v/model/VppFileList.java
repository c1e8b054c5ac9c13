package v.model;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * The backups of a project file, kept beside it: each is named after the project file with an
 * extension of its generation number, ending in "f" for a full backup and in nothing more for a
 * diff against the generation before it ("shop.vpp.7f", "shop.vpp.8").
 */
public class VppFileList {

	private final File vppFile;

	public VppFileList(File vppFile) {
		this.vppFile = vppFile;
	}

	/** The backups, oldest generation first; an empty array when there are none. */
	public File[] listBackups() {
		File folder = vppFile.getAbsoluteFile().getParentFile();
		final String prefix = vppFile.getName() + ".";
		List<File> backups = new ArrayList<File>();
		File[] files = folder == null ? null : folder.listFiles();
		if (files != null) {
			for (File file : files) {
				String name = file.getName();
				if (file.isFile() && name.startsWith(prefix)
						&& parseGeneration(name.substring(prefix.length() - 1)) >= 0) {
					backups.add(file);
				}
			}
		}
		File[] list = backups.toArray(new File[backups.size()]);
		Arrays.sort(list, new Comparator<File>() {
			public int compare(File a, File b) {
				String ea = a.getName().substring(a.getName().lastIndexOf('.'));
				String eb = b.getName().substring(b.getName().lastIndexOf('.'));
				return Integer.compare(parseGeneration(ea), parseGeneration(eb));
			}
		});
		return list;
	}

	/**
	 * The generation of a backup extension (".7f" and ".7" give 7); -1 when the extension is no
	 * backup extension.
	 */
	public static int parseGeneration(String ext) {
		String digits = ext.startsWith(".") ? ext.substring(1) : ext;
		if (digits.endsWith("f")) {
			digits = digits.substring(0, digits.length() - 1);
		}
		if (digits.length() == 0 || digits.length() > 9) {
			return -1;
		}
		for (int i = 0; i < digits.length(); i++) {
			if (!Character.isDigit(digits.charAt(i))) {
				return -1;
			}
		}
		return Integer.parseInt(digits);
	}
}
