package app.codesync4;

import java.io.File;
import java.io.IOException;

import app.util.Logger;

/**
 * Resolves one selected C/C++ header path to the generated-file path under the parallel output label.
 */
public class CppPathResolver extends FileSystemSource {

	/**
	 * The destination root paths (parallel to the {@code roots} of the enclosing {@link FileSystemSource}).
	 */
	private final String[] outputLabels;

	/**
	 * Creates one path resolver with the file-system roots and the parallel output labels.
	 *
	 * @param roots the enclosing {@link FileSystemSource} file system roots
	 * @param outputLabels the parallel output labels to map the roots onto
	 * @param extensions the accepted file extensions
	 */
	public CppPathResolver(String[] roots, String[] outputLabels, String[] extensions) {
		super(roots, extensions);
		this.outputLabels = outputLabels;
	}

	/**
	 * Maps one selected header path onto its generated-file location.
	 * <p>
	 * The selected file is trimmed to the part below the matching source root, the parallel output label is
	 * prepended and the extension is switched to {@code .cpp}.
	 * </p>
	 *
	 * @param path the selected header path
	 * @return the generated-file path under the output label, or the given path if no root matches
	 */
	public String toCppPath(String path) {
		// With no roots, such as when no sources are mapped, paths pass through unchanged.
		if (roots == null) {
			return path;
		}// if
		try {
			// Both sides are canonical paths, so links and ".." do not defeat the prefix match.
			String absolutePath = new File(path).getCanonicalPath();
			for (int i = 0; i < roots.length; i++) {
				String root = new File(roots[i]).getCanonicalPath();
				// The trailing separator stops "/src" from matching "/src2/...".
				if (!root.endsWith(File.separator)) {
					root = root + File.separator;
				}// if
				if (absolutePath.startsWith(root)) {
					String relativePath = absolutePath.substring(root.length());
					if (relativePath.startsWith(File.separator)) {
						relativePath = relativePath.substring(1);
					}// if
					// outputLabels must be at least as long as roots; index i pairs the two.
					String output = outputLabels[i];
					if (!output.endsWith(File.separator)) {
						output = output + File.separator;
					}// if
					String cppPath = output + relativePath;
					int extIndex = cppPath.lastIndexOf('.');
					// Example: root /a, label /out, file /a/x/y.h gives /out/x/y.cpp. If the
					// remaining path has no dot, lastIndexOf gives -1 and substring throws.
					return cppPath.substring(0, extIndex) + ".cpp";
				}// if
			}// for
		} catch (IOException e) {
			Logger.logException(e);
		}// try-catch
		return path;
	}
}
