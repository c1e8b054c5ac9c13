package app.exec;

/**
 * Scrapbook document of a project.
 */
public class Document2 {
	/**
	 * Type constant for SQL script.
	 */
	public static final int TYPE_SQL = 1;

	/**
	 * Type constant for Java.
	 */
	public static final int TYPE_JAVA = 2;

	/**
	 * Type constant for Java.
	 */
	public static final int TYPE_JAVA_ALT = 3;

	/**
	 * Type constant for C#.
	 */
	public static final int TYPE_CSHARP = 4;

	/**
	 * Type constant for VB.NET.
	 */
	public static final int TYPE_VB = 5;

	/**
	 * Type constant for C++.
	 */
	public static final int TYPE_CPP = 6;

	/**
	 * Type constant for PHP.
	 */
	public static final int TYPE_PHP = 7;

	/**
	 * All types of snippets.
	 */
	public static final int[] TYPE_IDS = { TYPE_SQL, TYPE_JAVA, TYPE_JAVA_ALT, TYPE_CSHARP, TYPE_VB, TYPE_CPP, TYPE_PHP };

	/**
	 * Repository that holds this document.
	 */
	private final ScrapbookRepository documentList;

	/**
	 * Name for scrapbook.
	 */
	private String name;

	/**
	 * Document contents.
	 */
	private String content = "";

	/**
	 * Document type.
	 */
	private int type;

	/**
	 * Dirty bit.
	 */
	private boolean modified;

	/**
	 * The repository must be set before ensureUniqueName, which consults it.
	 */
	public Document2(ScrapbookRepository documentList, int docType) {
		this.documentList = documentList;
		setType(docType);
		String baseName = "Untitled";
		// An unknown type keeps the plain base name "Untitled".
		if (docType == TYPE_SQL) {
			baseName += " SQL";
		} else if (docType == TYPE_JAVA) {
			baseName += " Java";
		} else if (docType == TYPE_JAVA_ALT) {
			baseName += " Java";
		} else if (docType == TYPE_CSHARP) {
			baseName += " C#";
		} else if (docType == TYPE_VB) {
			baseName += " VB";
		} else if (docType == TYPE_CPP) {
			baseName += " C++";
		} else if (docType == TYPE_PHP) {
			baseName += " PHP";
		}
		ensureUniqueName(baseName);
		// ensureUniqueName marks the document modified, so the flag is reset here; a new document
		// starts clean.
		modified = false;
	}

	public ScrapbookRepository getDocumentList() {
		return documentList;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String newContent) {
		if (newContent == null) {
			// Modified stays true once set; only clearModified resets it.
			modified |= content != null;
		} else {
			modified |= !newContent.equals(content);
		}
		content = newContent;
	}

	public void clearModified() {
		modified = false;
	}

	public boolean isModified() {
		return modified;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
		this.modified = true;
	}

	/**
	 * Suffixes start at 1, e.g. "Untitled SQL" taken gives "Untitled SQL1", then "Untitled SQL2".
	 */
	public void ensureUniqueName(String root) {
		if (documentList.hasScrapbook(root)) {
			int count = 1;
			String candidate = root + count++;
			while (documentList.hasScrapbook(candidate)) {
				candidate = root + count++;
			}
			name = candidate;
		} else {
			name = root;
		}
		// Renaming always marks the document modified, even when the name is unchanged.
		modified = true;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}
}
