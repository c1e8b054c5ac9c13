/*
 * Holds a project's code-generation state: one LanguageOption per supported language, keyed by
 * name, plus lazily created generators (TalmeZaSetBase) in a second map. createGenerator requires
 * a ConnectorListener set through setContext. getGenerator also requires a saved project file,
 * because it points each new generator at a src folder beside that file. isModified combines the
 * engine flag with every option's and generator's dirty state, and setModified pushes one value
 * down to all of them. saveOptions and loadOptions map everything to XML, with each section in its
 * own try block.
 */
package codegen.engine;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import app.talmeza.TalmeZaSetBase;
import app.talmeza.TalmeZaSetListener;
import app.talmeza.ClassCodeInterface;
import app.talmeza.ClassPathEntry;
import app.talmeza.ClassPathList;
import app.talmeza.CppTalmeZaSet;
import app.talmeza.JavaTalmeZa;
import app.config.AppSettings;
import app.diagram.api.ConnectorListener;
import app.document.CodeSettings;
import app.project.DocumentOpenHandler;
import app.core.ItemModel;
import app.core.LifelineRenderer;
import app.project.Project2;
import app.xml.XmlElement;
import codemodel.persistence.CodeModelFilePersistence;
import app.util.Logger;

public class TalmeZa implements ItemModel {

	/**
	 * Filled once in the constructor with exactly two entries, keyed JAVA_LANGUAGE and
	 * CPP_LANGUAGE; nothing here adds or removes entries later.
	 */
	private final HashMap languageOptions = new HashMap();
	/**
	 * Maps a language name to its TalmeZaSetBase. Entries are added by createGenerator and dropped
	 * all at once by reset.
	 */
	private final HashMap generators = new HashMap();
	public static final String OPTION_NAME = "OptionCodeGeneration";
	public static final String JAVA_LANGUAGE = "Java";
	public static final String CPP_LANGUAGE = "C++";
	public static final String[] LANGUAGES = new String[] { JAVA_LANGUAGE, CPP_LANGUAGE };
	/**
	 * Restored to Java by reset, then replaced by the defaultLanguage attribute in loadOptions.
	 */
	private String language = JAVA_LANGUAGE;
	private boolean modified;
	private final Project2 project;
	private ConnectorListener context;
	private CodeGenHook hook;
	private TalmeZaSetListener listener;
	private LifelineRenderer owner;

	public void setContext(ConnectorListener context) {
		this.context = context;
	}

	private ConnectorListener getContext() {
		return context;
	}

	/**
	 * Each option gets setEngine(this) so that CodeGenerateOptions can reach
	 * notifyPropertyChanged. setEngine also marks the option dirty, so a new engine reports
	 * isModified true until setModified(false) is called.
	 */
	public TalmeZa(Project2 project) {
		this.project = project;
		JavaLanguageOption javaOption = new JavaLanguageOption();
		javaOption.setEngine(this);
		languageOptions.put(JAVA_LANGUAGE, javaOption);
		CppLanguageOption cppOption = new CppLanguageOption();
		cppOption.setEngine(this);
		languageOptions.put(CPP_LANGUAGE, cppOption);
	}

	/**
	 * Each language's initialize failure is logged on its own, so one failing language does not
	 * stop the others. Clearing generators makes the next getGenerator build fresh ones. The
	 * modified flag is not changed here.
	 */
	public void reset() {
		setLanguage(JAVA_LANGUAGE);

		Iterator iterator = languageOptions.entrySet().iterator();
		while (iterator.hasNext()) {
			try {
				Map.Entry item = (Map.Entry) iterator.next();
				LanguageOption lang = (LanguageOption) item.getValue();
				lang.initialize();
			} catch (Throwable e) {
				Logger.error(e);
			}
		}

		generators.clear();
	}

	/**
	 * Returns null for any name not in LANGUAGES; the two option getters below dereference that
	 * result, so callers must pass a supported name.
	 */
	public LanguageOption getLanguageOption(String language) {
		return (LanguageOption) languageOptions.get(language);
	}

	public CodeGenerateOptions getCodeGenerateOptions(String language) {
		return getLanguageOption(language).getCodeGenerateOptions();
	}

	public CodeReverseOptions getCodeReverseOptions(String language) {
		return getLanguageOption(language).getCodeReverseOptions();
	}

	public String getLanguage() {
		return language;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	/**
	 * Returns the cached generator if there is one. Otherwise, when the project has a file, it
	 * creates one, creates a src directory next to that file, and labels the generator with the
	 * directory's canonical path; for example, a project file in /work gives the label /work/src.
	 * With no project file, the result is whatever is cached, possibly null.
	 */
	public TalmeZaSetBase getGenerator(String language) {
		TalmeZaSetBase generator = (TalmeZaSetBase) generators.get(language);

		File projectFile = project.getProjectFile();
		if (projectFile != null) {
			if (generator == null) {
				createGenerator(language);
				generator = (TalmeZaSetBase) generators.get(language);

				File projectDir = projectFile.getParentFile();
				File file = new File(projectDir, "src"); //$NON-NLS-1$
				file.mkdirs();

				try {
					generator.setLabel(file.getCanonicalPath());
				} catch (Exception e) {
					Logger.error(e);
				}
			}
		}

		return generator;
	}

	/**
	 * Returns null when no generator exists; otherwise returns the library path strings in the
	 * order toArray gives them.
	 */
	public String[] getEntryNames(String language) {
		TalmeZaSetBase generator = getGenerator(language);
		if (generator == null)
			return null;
		ClassPathEntry[] entries = generator.getLibraryPaths().toArray();
		int size = entries.length;
		Vector list = new Vector(size);
		for (int i = 0; i < size; i++) {
			list.add(entries[i].getPath());
		}
		return (String[]) list.toArray(new String[size]);
	}

	/**
	 * Makes the library paths match the given names. Every current entry starts out marked for
	 * removal, names not yet present are added, names found are unmarked, and whatever is still
	 * marked is removed at the end. For example, current [a, b] with entries [b, c] adds c, keeps
	 * b and removes a.
	 */
	public boolean synchronizeEntries(String[] entries, String language) {
		TalmeZaSetBase generator = getGenerator(language);
		if (generator == null) {
			return false;
		}

		ClassPathList classPathList = generator.getLibraryPaths();

		Vector removedEntries = new Vector();
		ClassPathEntry[] pathEntries = classPathList.toArray();
		for (int i = pathEntries.length - 1; i >= 0; i--) {
			removedEntries.add(pathEntries[i]);
		}

		int size = entries.length;
		for (int i = 0; i < size; i++) {
			String item = entries[i];
			ClassPathEntry entry = classPathList.findByName(item);
			if (entry == null) {
				classPathList.createAndAdd(item);
			} else {
				removedEntries.remove(entry);
			}
		}

		size = removedEntries.size();
		for (int i = 0; i < size; i++) {
			ClassPathEntry entry = (ClassPathEntry) removedEntries.get(i);
			classPathList.remove(entry);
		}
		return true;
	}

	/**
	 * Returns only the paths that were actually added. For example, existing [a] with input [a, b]
	 * returns [b]. Returns null when no generator can be obtained.
	 */
	public String[] addEntries(String[] entries, String language) {
		TalmeZaSetBase generator = getGenerator(language);
		if (generator == null) {
			return null;
		}

		ClassPathList classPathList = generator.getLibraryPaths();

		Vector addedEntries = new Vector();

		int size = entries.length;
		for (int i = 0; i < size; i++) {
			String item = entries[i];
			if (classPathList.findByName(item) == null) {
				ClassPathEntry entry = classPathList.createAndAdd(item);
				addedEntries.add(entry);
			}
		}

		size = addedEntries.size();
		String[] list = new String[size];
		for (int i = 0; i < size; i++) {
			list[i] = ((ClassPathEntry) addedEntries.get(i)).getPath();
		}

		return list;
	}

	/**
	 * Names that are not present are ignored. The result lists the paths actually removed, in
	 * input order.
	 */
	public String[] removeEntries(String[] entries, String language) {
		TalmeZaSetBase generator = getGenerator(language);
		if (generator == null) {
			return null;
		}

		ClassPathList classPathList = generator.getLibraryPaths();

		Vector removedEntries = new Vector();

		int size = entries.length;
		for (int i = 0; i < size; i++) {
			String item = entries[i];
			ClassPathEntry entry = classPathList.findByName(item);
			if (entry != null) {
				removedEntries.add(entry);
				classPathList.remove(entry);
			}
		}

		size = removedEntries.size();
		String[] list = new String[size];
		for (int i = 0; i < size; i++) {
			ClassPathEntry entry = (ClassPathEntry) removedEntries.get(i);
			String name = entry.getPath();
			list[i] = name;
		}
		return list;
	}

	/**
	 * True only after a generator was created for the language and before the next reset clears
	 * the map.
	 */
	public boolean hasGenerator(String language) {
		return generators.containsKey(language);
	}

	/**
	 * Without a context nothing is created and null is returned. An unsupported language also
	 * yields null. A successful call replaces any generator already stored for that language.
	 * Whenever a context is set, the listener is notified with the result, even if it is null.
	 */
	public TalmeZaSetBase createGenerator(String language) {
		TalmeZaSetBase generator = null;
		if (context != null) {
			LanguageOption option = getLanguageOption(language);
			if (JAVA_LANGUAGE.equals(language)) {
				generator = new JavaTalmeZa(project, context, option);
			} else if (CPP_LANGUAGE.equals(language)) {
				generator = new CppTalmeZaSet(project, context, option);
			}

			if (generator != null) {
				generators.put(language, generator);
			}

			notifyGeneratorCreated(generator);
		}
		return generator;
	}

	/**
	 * Checks in this order and stops at the first true: the engine flag, then each language
	 * option, then each generator's dirty state.
	 */
	public boolean isModified() {
		boolean rs = modified;
		if (rs)
			return rs;

		Iterator iterator = languageOptions.entrySet().iterator();
		while (iterator.hasNext() && !rs) {
			Map.Entry item = (Map.Entry) iterator.next();
			LanguageOption option = (LanguageOption) item.getValue();
			rs = option.isModified();
		}

		if (rs)
			return rs;

		iterator = generators.entrySet().iterator();
		while (iterator.hasNext() && !rs) {
			Map.Entry entry = (Map.Entry) iterator.next();
			TalmeZaSetBase generator = (TalmeZaSetBase) entry.getValue();
			rs = generator.isDirty();
		}

		return rs;
	}

	/**
	 * Pushes one value into every option, its nested option objects and every generator, so
	 * setModified(false) clears all the sources that isModified checks.
	 */
	public void setModified(boolean modified) {
		this.modified = modified;

		Set entrySet = languageOptions.entrySet();
		Iterator iterator = entrySet.iterator();
		while (iterator.hasNext()) {
			Map.Entry entry = (Map.Entry) iterator.next();
			LanguageOption language = (LanguageOption) entry.getValue();
			language.propagateDirty(modified);
		}

		entrySet = generators.entrySet();
		iterator = entrySet.iterator();
		while (iterator.hasNext()) {
			Map.Entry entry = (Map.Entry) iterator.next();
			TalmeZaSetBase generator = (TalmeZaSetBase) entry.getValue();
			generator.setDirty(modified);
		}

	}

	public void saveOptions(XmlElement parent, DocumentOpenHandler os) {
		try {
			if (!AppSettings.getInstance().isEnabled()) {
				String compilerVersion = project.getProjectInfo().getCompilerVersion();
				// A whitespace-only compiler version counts as none. For example, "  " becomes
				// null, which triggers markLastSaveInUml; failures in this block are only logged
				// as warnings.
				if (compilerVersion != null && compilerVersion.trim().length() == 0) {
					compilerVersion = null;
				}
				if (compilerVersion == null) {
					CodeModelFilePersistence.markLastSaveInUml(project);
				}
			}
		} catch (Throwable e) {
			Logger.warn(e);
		}

		try {
			String item = getLanguage();
			parent.setString("defaultLanguage", item); //$NON-NLS-1$
		} catch (Throwable e) {
			Logger.error(e);
			os.reportError("Error in saving TalmeZa options."); //$NON-NLS-1$
		}

		// get language options
		try {
			// Under a LanguageOption child, each language writes into its own child element named
			// by getLanguageName, for example JavaLanguageOption.
			XmlElement alternate = parent.getChild(LanguageOption.LANGUAGE_OPTION_NAME, true);
			Set entrySet = languageOptions.entrySet();
			Iterator iterator = entrySet.iterator();
			while (iterator.hasNext()) {
				Map.Entry item = (Map.Entry) iterator.next();
				LanguageOption language = (LanguageOption) item.getValue();

				XmlElement element = alternate.getChild(language.getLanguageName(), true);
				language.saveProperties(element);
			}
		} catch (Throwable e) {
			Logger.error(e);
			os.reportError("Error in saving TalmeZa Language options."); //$NON-NLS-1$
		}

		// get engine set
		try {
			// Each generator saves into a child of TalmeZaSet named by its getTalmeZaName. An
			// error in one section is reported through os and does not skip the sections that
			// follow.
			XmlElement alternate = parent.getChild("TalmeZaSet", true);
			Set entrySet = generators.entrySet();
			Iterator iterator = entrySet.iterator();
			while (iterator.hasNext()) {
				Map.Entry entry = (Map.Entry) iterator.next();
				TalmeZaSetBase generator = (TalmeZaSetBase) entry.getValue();
				XmlElement element = alternate.getChild(generator.getTalmeZaName(), true);
				generator.saveOptions(element, os);
			}
		} catch (Throwable e) {
			Logger.error(e);
			os.reportError("Error in saving TalmeZaSet."); //$NON-NLS-1$
		}

	}

	/**
	 * Reset runs first, so existing generators are dropped and every option is re-initialized
	 * before anything is read.
	 */
	public void loadOptions(XmlElement parent, CodeSettings os) {
		// reset and read the default language
		try {
			reset();
			setLanguage(parent.getString("defaultLanguage")); //$NON-NLS-1$
		} catch (Throwable e) {
			Logger.error(e);
			os.reportError("Error in reset TalmeZa options."); //$NON-NLS-1$
		}

		// get language options
		try {
			XmlElement languages = parent.findChild(LanguageOption.LANGUAGE_OPTION_NAME, 0);
			if (languages != null) {
				Set entrySet = languageOptions.entrySet();
				Iterator iterator = entrySet.iterator();
				while (iterator.hasNext()) {
					Map.Entry entry = (Map.Entry) iterator.next();
					LanguageOption language = (LanguageOption) entry.getValue();

					XmlElement element = languages.findChild(language.getLanguageName(), 0);
					if (element != null)
						language.loadProperties(element);
				}
			}
		} catch (Throwable e) {
			Logger.error(e);
			os.reportError("Error in loading TalmeZa Language options."); //$NON-NLS-1$
		}

		// get engine set
		try {
			XmlElement element = parent.findChild("TalmeZaSet", 0);
			if (element != null) {
				Iterator iterator = element.children();
				while (iterator.hasNext()) {
					XmlElement item = (XmlElement) iterator.next();
					String language = item.getString("language"); //$NON-NLS-1$
					// The generator is chosen by each child's language attribute through
					// createGenerator. A context must therefore be set before loading, or no
					// generators are restored and their saved options are skipped.
					TalmeZaSetBase generator = createGenerator(language);
					if (generator != null) {
						generator.loadOptions(item, os);
					}
				}
			}
		} catch (Throwable e) {
			Logger.error(e);
			os.reportError("Error in reset TalmeZaSet."); //$NON-NLS-1$
		}

	}

	/**
	 * The hook's afterReset runs only after reset has finished, and only when a hook is set.
	 */
	public void resetToDefaults() {
		reset();

		// notify
		if (getHook() != null)
			getHook().afterReset();
	}

	public String getName() {
		return OPTION_NAME;
	}

	public void apply() {
	}

	/**
	 * Makes each generator's generate items load, skipping generators that have none.
	 */
	public void flush() {
		Iterator iterator = generators.entrySet().iterator();
		while (iterator.hasNext()) {
			Map.Entry entry = (Map.Entry) iterator.next();
			TalmeZaSetBase generator = (TalmeZaSetBase) entry.getValue();
			ClassCodeInterface items = generator.getGenerateItems();
			if (items != null)
				items.ensureLoaded();
		}
	}

	public void cancel() {
	}

	public void dispose() {
	}

	public void setOwner(LifelineRenderer owner) {
		this.owner = owner;
	}

	public LifelineRenderer getOwner() {
		return owner;
	}

	public static final boolean isAvailable() {
		return true;
	}

	public static final boolean isUnavailable() {
		return false;
	}

	public void setHook(CodeGenHook hook) {
		this.hook = hook;
	}

	public CodeGenHook getHook() {
		return hook;
	}

	public void setListener(TalmeZaSetListener listener) {
		this.listener = listener;
	}

	public TalmeZaSetListener getListener() {
		return listener;
	}

	/**
	 * Called by createGenerator, so the listener sees every generator created here, including a
	 * null result.
	 */
	private void notifyGeneratorCreated(TalmeZaSetBase generator) {
		TalmeZaSetListener x = getListener();
		if (x != null)
			x.setGenerator(generator);
	}

	/**
	 * CodeGenerateOptions calls this when the realtime source generation flag is switched on.
	 * Without a listener the event is dropped.
	 */
	void notifyPropertyChanged(String name, Object oldValue, Object newValue) {
		TalmeZaSetListener x = getListener();
		if (x != null)
			x.onPropertyChanged(name, oldValue, newValue);
	}


	/** The project's summary: the author the generated code names, its name and description. */
	public v.project.ProjectSummary getSettings() {
		return project.getSummary();
	}
}
