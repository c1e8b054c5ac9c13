package app.util;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.archive.PathSegment;
import app.model.ModelDefinition;

/**
 * The file and repository paths that project, working-copy and settings files store: a path kept
 * relative to a base folder or URL, turned back into a full path, two parts joined, and the checks
 * on a project or branch name. Callers use one operation under several names; the names of one
 * operation hand on to one body. The flag that the path operations take asks for '/' separators
 * in the result (repository URLs, stored paths); without it the result uses the platform's.
 * <p>
 * It also takes apart the addresses of the models a team-work history and archive name: the ids
 * from the outermost model down to the one meant, each after a separator, ':' before a model
 * owned by the one before it and '$' before a part nested in it ("p:C$D"). The last segment is
 * the id of the model meant, the rest is its parent's address.
 */
public class PathUtil {

	/** The characters a project or branch name can't hold, since it becomes a file name. */
	private static final String INVALID_NAME_CHARS = "\\/:*?\"<>|";

	private PathUtil() {
	}

	private static String separators(String path, boolean slashes) {
		return path == null ? null
				: slashes ? path.replace('\\', '/') : path.replace('/', File.separatorChar).replace('\\', File.separatorChar);
	}

	/**
	 * The path below the base ("sub/a.vpp" for "/w/sub/a.vpp" under "/w"), "" for the base itself,
	 * and the path as given where it is not below the base or either is missing.
	 */
	public static String relativePath(String path, String base, boolean slashes) {
		if (path == null || base == null) {
			return separators(path, slashes);
		}
		String below = PathUtils.relativePath(PathUtils.normalizeSeparators(base), PathUtils.normalizeSeparators(path));
		return separators(below != null ? below : path, slashes);
	}

	/** The path as the user is shown it, with forward slashes or the system's separators. */
	public static String toDisplayPath(String path, boolean slashes) {
		return separators(path, slashes);
	}

	/** The path of a repository entry below the repository root, as log entries name it. */
	public static String toEntryPath(String path, String base, boolean slashes) {
		return relativePath(path, base, slashes);
	}

	public static String relativize(String path, String base, boolean slashes) {
		return relativePath(path, base, slashes);
	}

	public static String toRelativePath(String path, String base, boolean slashes) {
		return relativePath(path, base, slashes);
	}

	public static String makeRelative(String path, String base, boolean slashes) {
		return relativePath(path, base, slashes);
	}

	/** A project's branch: its folder below the repository root. */
	public static String getBranchName(String path, String base, boolean slashes) {
		return relativePath(path, base, slashes);
	}

	public static String formatPath(String path, String base, boolean slashes) {
		return relativePath(path, base, slashes);
	}

	/**
	 * The full path of a path that relativePath stored: a relative path is taken from the base
	 * folder, with "." and ".." folded; an absolute path, or one with no base, stays as it is.
	 */
	public static String resolvePath(String path, String base, boolean slashes) {
		if (path == null) {
			return null;
		}
		File file = new File(separators(path, false));
		if (base != null && !file.isAbsolute() && !path.startsWith("/") && !path.startsWith("\\")) {
			file = new File(separators(base, false), file.getPath());
		}
		else if (base == null) {
			return separators(path, slashes);
		}
		return separators(file.toPath().normalize().toString(), slashes);
	}

	public static String resolve(String path, String base, boolean slashes) {
		return resolvePath(path, base, slashes);
	}

	public static String toAbsolutePath(String path, String base, boolean slashes) {
		return resolvePath(path, base, slashes);
	}

	public static String normalize(String path, String base, boolean slashes) {
		return resolvePath(path, base, slashes);
	}

	/**
	 * The first path as seen from the second, which holds it (a project's URL within its
	 * repository's, as the branch dialogs join it back to the root); a first path not below the
	 * second, or a missing second, is given as it is.
	 */
	public static String combine(String first, String second, boolean slashes) {
		first = separators(first, slashes);
		String relative = first == null || second == null ? null : PathUtils.relativePath(separators(second, slashes), first);
		return relative == null ? first : relative;
	}

	/** The last part of a file path, without its extension where stripExtension is set. */
	public static String toDisplayName(String path, boolean stripExtension) {
		if (path == null) {
			return null;
		}
		String name = new File(separators(path, false)).getName();
		int dot = name.lastIndexOf('.');
		return stripExtension && dot > 0 ? name.substring(0, dot) : name;
	}

	/** True for a missing path and for one of blanks only. */
	public static boolean isBlank(String path) {
		return path == null || path.trim().length() == 0;
	}

	/**
	 * The characters of a project or branch name that a file name can't hold, each once, in the
	 * order they come; null where there are none. The flag (all callers pass true) has no effect.
	 */
	public static char[] findInvalidChars(String name, boolean fileName) {
		if (name == null) {
			return null;
		}
		StringBuilder found = new StringBuilder();
		for (char c : name.toCharArray()) {
			if ((INVALID_NAME_CHARS.indexOf(c) >= 0 || c < ' ') && found.indexOf(String.valueOf(c)) < 0) {
				found.append(c);
			}
		}
		return found.length() == 0 ? null : found.toString().toCharArray();
	}

	/** A name that isn't blank, ".", or "..", and holds no character that findInvalidChars finds. */
	public static boolean isValidName(String name, boolean fileName) {
		return !isBlank(name) && !".".equals(name.trim()) && !"..".equals(name.trim())
				&& findInvalidChars(name, fileName) == null;
	}

	public static boolean isValidProjectName(String name, boolean fileName) {
		return isValidName(name, fileName);
	}

	/**
	 * The name made fit for a file name: each character that findInvalidChars finds becomes an
	 * underscore. The flag is passed on to findInvalidChars.
	 */
	public static String sanitizeName(String name, boolean fileName) {
		char[] invalid = findInvalidChars(name, fileName);
		if (invalid == null) {
			return name;
		}
		for (char c : invalid) {
			name = name.replace(c, '_');
		}
		return name;
	}

	// ----- model addresses -----

	/** The characters that separate the segments of a model address. */
	private static final String ADDRESS_SEPARATORS = ":$";

	private static int lastSeparator(String address) {
		int index = -1;
		for (int i = 0; i < ADDRESS_SEPARATORS.length(); i++) {
			index = Math.max(index, address.lastIndexOf(ADDRESS_SEPARATORS.charAt(i)));
		}
		return index;
	}

	/** The address's segments, outermost first, each with the separator before it; null for null. */
	public static PathSegment[] splitPath(String address) {
		if (address == null) {
			return null;
		}
		List<PathSegment> segments = new ArrayList<PathSegment>();
		String separator = "";
		int start = 0;
		for (int i = 0; i < address.length(); i++) {
			if (ADDRESS_SEPARATORS.indexOf(address.charAt(i)) >= 0) {
				segments.add(new PathSegment(separator, address.substring(start, i)));
				separator = address.substring(i, i + 1);
				start = i + 1;
			}
		}
		segments.add(new PathSegment(separator, address.substring(start)));
		return segments.toArray(new PathSegment[segments.size()]);
	}

	public static PathSegment[] toPathSegments(String address) {
		return splitPath(address);
	}

	public static PathSegment[] splitAddresses(String address) {
		return splitPath(address);
	}

	public static PathSegment[] segmentsOf(String address) {
		return splitPath(address);
	}

	/** The ids along the address, outermost first; null for null. */
	public static String[] split(String address) {
		PathSegment[] segments = splitPath(address);
		if (segments == null) {
			return null;
		}
		String[] names = new String[segments.length];
		for (int i = 0; i < segments.length; i++) {
			names[i] = segments[i].name;
		}
		return names;
	}

	public static String[] splitNames(String address) {
		return split(address);
	}

	/** The id of the model the address means: its last segment; null for null. */
	public static String toId(String address) {
		return address == null ? null : address.substring(lastSeparator(address) + 1);
	}

	/** The id of the node (model element) an address points at: its last segment; null for null. */
	public static String toNodeId(String address) {
		return toId(address);
	}

	public static String toNodeId(Object address) {
		return address == null ? null : toId(address.toString());
	}

	/** The id of the element (shape) an address points at: its last segment; null for null. */
	public static String toElementId(String address) {
		return toId(address);
	}

	public static String toElementId(Object address) {
		return address == null ? null : toId(address.toString());
	}

	/** The id of a model definition: the last segment of its id; null for none. */
	public static String idOf(ModelDefinition definition) {
		return definition == null ? null : toId(definition.getId());
	}

	/** The code sync's working files and folders, which no teamwork history tracks. */
	public static final String[] EXCLUDED_FILE_NAMES = { "CodeSyncFilePathTempFSFile.txt" };

	public static final String[] EXCLUDED_PATH_PREFIXES = { "codesync/", "java_codesync/", "cpp_codesync/" };

	/** True for null and for the code sync's working files (see EXCLUDED_FILE_NAMES). */
	public static boolean isExcluded(String path) {
		if (path == null) {
			return true;
		}
		for (String name : EXCLUDED_FILE_NAMES) {
			if (path.equals(name)) {
				return true;
			}
		}
		for (String prefix : EXCLUDED_PATH_PREFIXES) {
			if (path.startsWith(prefix)) {
				return true;
			}
		}
		return false;
	}

	public static boolean isIgnored(String path) {
		return isExcluded(path);
	}

	/** The address as the model it means is keyed by: its id (see toId). */
	/** The id of the model an element address leads into: its first segment. */
	public static String getModelPath(String address) {
		return new app.model.ModelReference(address).getName();
	}

	/** The id of the element an address names: its last segment. */
	public static String getElementName(String address) {
		return new app.model.ModelReference(address).getId();
	}

	public static String normalize(String address) {
		return toId(address);
	}

	public static String addressOf(ModelDefinition definition) {
		return idOf(definition);
	}

	public static String nameFromAddress(String address) {
		return toId(address);
	}

	/** The address the model of an entry path is kept under in a commit: its id (see toId). */
	public static String toModelAddress(String path) {
		return toId(path);
	}

	public static String getBaseName(String path) {
		return toId(path);
	}

	public static String toModelId(String address) {
		return toId(address);
	}

	public static String resolveName(String address) {
		return toId(address);
	}

	/** The key the entries of a commit are kept under for the element a path points at: its id. */
	public static String toEntryKey(String path) {
		return toId(path);
	}

	public static String toKey(String address) {
		return toId(address);
	}

	public static String toNodeKey(String address) {
		return toId(address);
	}

	/** The simple name of a qualified name: the part after its last '.', as a reference's simple name is. */
	public static String simpleName(String name) {
		return name == null ? null : name.substring(name.lastIndexOf('.') + 1);
	}

	/**
	 * The path a project lookup takes for an element id, and the one a check-in archive keeps its
	 * model under ("model/" + path): the id itself, as the comparator and the commit controller pass it.
	 */
	public static String toProjectPath(String id) {
		return id;
	}

	public static String toArchivePath(String id) {
		return id;
	}

	public static String getLastSegment(String address) {
		return toId(address);
	}

	public static String lastSegment(String address) {
		return toId(address);
	}

	/** The key the merge finds an element's owner by: its parent's id (getParentId). */
	public static String getElementKey(String address) {
		return getParentId(address);
	}

	public static String canonicalName(String address) {
		return toId(address);
	}

	public static String nameOf(String address) {
		return toId(address);
	}

	/** The separator before the address's last segment; "" where it has one segment only. */
	public static String separatorOf(String address) {
		int index = address == null ? -1 : lastSeparator(address);
		return index < 0 ? "" : address.substring(index, index + 1);
	}

	/** The address of the parent: all but the last segment; null where there is one segment only. */
	public static String getParentAddress(String address) {
		int index = address == null ? -1 : lastSeparator(address);
		return index < 0 ? null : address.substring(0, index);
	}

	public static String getParentPath(String address) {
		return getParentAddress(address);
	}

	public static String getParent(String address) {
		return getParentAddress(address);
	}

	public static String parentOf(String address) {
		return getParentAddress(address);
	}

	public static String parentPath(String address) {
		return getParentAddress(address);
	}

	public static String getOwnerPath(String address) {
		return getParentAddress(address);
	}

	public static String stripSegment(String address) {
		return getParentAddress(address);
	}

	public static String stripLastSegment(String address) {
		return getParentAddress(address);
	}

	/**
	 * The model address of a history line's text after its action: its first word, without the
	 * revision that an unsaved line carries after a blank ("id1:id2 7" gives "id1:id2"); null for null.
	 */
	public static String extractPath(String text) {
		if (text == null) {
			return null;
		}
		String path = text.trim();
		int blank = path.indexOf(' ');
		return blank < 0 ? path : path.substring(0, blank);
	}

	/** The id of the model a history line's text names (see extractPath and toId); null for null. */
	public static String normalizePath(String text) {
		return text == null ? null : toId(extractPath(text));
	}

	/** The address a reference's text names, trimmed as extractPath does. */
	public static String toAddress(String text) {
		return extractPath(text);
	}

	/** The id of the parent: the last segment of the parent's address; null where there is none. */
	public static String getParentId(String address) {
		return toId(getParentAddress(address));
	}

	public static String parentNameOf(String address) {
		return getParentId(address);
	}

	public static String getDefinitionName(ModelDefinition definition) {
		return idOf(definition);
	}

	/**
	 * The id a path-based reference (an address such as a diagram's simulation details address)
	 * ends in: the part after its last '/'; the address itself when it has none.
	 */
	public static String addressToId(String address) {
		return address == null ? null : address.substring(address.lastIndexOf('/') + 1);
	}

	/** The path of the project file that holds an image shape's picture (ResourcePaths.toImagePath). */
	public static String toResourceId(String shapeId) {
		return app.image.ResourcePaths.toImagePath(shapeId);
	}
}
