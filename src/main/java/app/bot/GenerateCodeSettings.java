/*
 * Holds the code-generation options and stores them in a project's file store. load reads an XML
 * option file, or takes application preferences when that file is absent. It also reads a
 * properties file that maps model element ids to diagram ids. save writes both files back, the XML
 * through toXml. Target class and state diagram live only in memory: neither load nor toXml
 * touches them.
 */
package app.bot;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

import app.preferences.StateCodePreferences;
import app.settings2.OptionsRegistry;
import app.project.Project2;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.storage.FileStore;
import app.project.ProjectFile;
import app.diagram.Diagram2;
import app.diagram.DiagramModel2;
import app.xml.XmlDocument2;
import app.xml.XmlElement;
import app.xml.XmlText2;

public class GenerateCodeSettings
{
	/**
	 * Both paths are keys inside the project's file store; load and save must use the same keys.
	 */
	private static final String OPTION_FILE_PATH = "StateMachineTalmeZa/GenerateCodeDialog.option";
	private static final String LAST_SELECTED_MAP_PATH = "StateMachineTalmeZa/LastSelectedMap";
	/**
	 * These must match the strings GenerateCodeDialog offers in its language combo.
	 */
	public static final String LANGUAGE_JAVA = "Java";
	public static final String LANGUAGE_CSHARP = "C#";
	public static final String LANGUAGE_VB_NET = "VB.NET";
	public static final String LANGUAGE_CPP = "C++";
	private ModelElement3 targetClass;
	private Diagram2 stateDiagram;
	private String language;
	private String outputPath;
	private boolean synchronizeTransitionMethods;
	private boolean generateTryCatch;
	private boolean generateDebugMessage;
	private boolean regenerateTransitionMethods;
	private boolean openFolder;
	private boolean autoCreateTransitionOperations;
	private boolean generateSample;
	private boolean generateDiagramImage;
	/**
	 * Maps a ModelElement3 to the last Diagram2 chosen for it; null unless load ran with a
	 * non-null project.
	 */
	private Map lastSelectedMap;

	/**
	 * Instances come from load, or blank from the dialog when load fails; load sets
	 * lastSelectedMap only for a project.
	 */
	GenerateCodeSettings()
	{
	}

	/**
	 * Ignores pairs with a null side, so ids that load cannot resolve are never stored.
	 */
	public void putDiagram(ModelElement3 type, Diagram2 diagram)
	{
		if (type != null && diagram != null)
			lastSelectedMap.put(type, diagram);
	}

	/**
	 * Returns null for a class with no recorded diagram.
	 */
	public Diagram2 getDiagram(ModelElement3 type)
	{
		return (Diagram2)lastSelectedMap.get(type);
	}

	public Map getLastSelectedMap()
	{
		return lastSelectedMap;
	}

	public boolean isGenerateSample()
	{
		return generateSample;
	}

	public void setGenerateSample(boolean generateSample)
	{
		this.generateSample = generateSample;
	}

	public boolean isOpenFolder()
	{
		return openFolder;
	}

	public void setOpenFolder(boolean openFolder)
	{
		this.openFolder = openFolder;
	}

	public boolean isGenerateDebugMessage()
	{
		return generateDebugMessage;
	}

	public void setGenerateDebugMessage(boolean generateDebugMessage)
	{
		this.generateDebugMessage = generateDebugMessage;
	}

	public boolean isGenerateTryCatch()
	{
		return generateTryCatch;
	}

	public void setGenerateTryCatch(boolean generateTryCatch)
	{
		this.generateTryCatch = generateTryCatch;
	}

	public String getLanguage()
	{
		return language;
	}

	public void setLanguage(String language)
	{
		this.language = language;
	}

	public boolean isRegenerateTransitionMethods()
	{
		return regenerateTransitionMethods;
	}

	public void setRegenerateTransitionMethods(boolean regenerateTransitionMethods)
	{
		this.regenerateTransitionMethods = regenerateTransitionMethods;
	}

	public boolean isSynchronizeTransitionMethods()
	{
		return synchronizeTransitionMethods;
	}

	public void setSynchronizeTransitionMethods(boolean synchronizeTransitionMethods)
	{
		this.synchronizeTransitionMethods = synchronizeTransitionMethods;
	}

	/**
	 * Reads the first text node of the index-th child with the given name. A missing child or a
	 * child without text yields the default, so an empty openFolder element loads as "true".
	 */
	private static String getOptionValue(XmlElement el, String elName, int index, String defaultValue)
	{
		XmlElement valueElement = el.getChild(elName, index);
		if (valueElement == null)
			return defaultValue;
		XmlText2 text = valueElement.getText(0);
		return text == null ? defaultValue : text.getValue();
	}

	public static GenerateCodeSettings load(Project2 project) throws Exception
	{
		GenerateCodeSettings settings = new GenerateCodeSettings();
		// With no project, nothing is read and the map stays null.
		if (project == null)
			return settings;

		FileStore fileStore = project.getFileStore();
		ProjectFile optionFile = fileStore.getFile(OPTION_FILE_PATH);
		if (optionFile == null)
		{
			// defaults
			settings.loadDefaults();
		}
		else
		{
			InputStream stream = optionFile.openStream();
			try
			{

			XmlDocument2 doc = new XmlDocument2();
			doc.read(stream);
			XmlElement optionElement = doc.getRootElement();

			// Each boolean is parsed with the Boolean(String) constructor, which is true only for
			// "true" ignoring case: "TRUE" gives true and "yes" gives false.
			settings.setLanguage(getOptionValue(optionElement, "language", 0, LANGUAGE_JAVA));
			// The element name here must stay spelled exactly as toXml writes it, or the stored
			// value is never found.
			settings.setSynchronizeTransitionMethods(new Boolean(getOptionValue(optionElement, "sychronizeTransitionMethods", 0, "true")).booleanValue());
			settings.setGenerateTryCatch(new Boolean(getOptionValue(optionElement, "generateTryCatch", 0, "true")).booleanValue());
			settings.setGenerateDebugMessage(new Boolean(getOptionValue(optionElement, "generateDebugMessage", 0, "false")).booleanValue());
			settings.setRegenerateTransitionMethods(new Boolean(getOptionValue(optionElement, "regenerateTransitionMethods", 0, "true")).booleanValue());
			settings.setOpenFolder(new Boolean(getOptionValue(optionElement, "openFolder", 0, "true")).booleanValue());
			settings.setAutoCreateTransitionOperations(new Boolean(getOptionValue(optionElement, "autoCreateTransitionOperations", 0, "true")).booleanValue());
			settings.setGenerateSample(new Boolean(getOptionValue(optionElement, "generateSample", 0, "true")).booleanValue());
			// A missing output path loads as an empty string, which the dialog treats as no path.
			settings.setOutputPath(getOptionValue(optionElement, "outputPath", 0, ""));
			settings.setGenerateDiagramImage(new Boolean(getOptionValue(optionElement, "generateDiagramImage", 0, "true")).booleanValue());
			}
			finally
			{
				// The stream is closed even when parsing throws; the exception still reaches the
				// caller, which in the dialog only logs it.
				stream.close();
			}
		}

		// The map is created even without a stored file, so putDiagram works for a loaded object.
		settings.lastSelectedMap = new HashMap();
		ProjectFile lastSelectedFile = fileStore.getFile(LAST_SELECTED_MAP_PATH);
		if (lastSelectedFile != null)
		{
			InputStream stream = lastSelectedFile.openStream();
			try
			{

			Properties p = new Properties();
			p.load(stream);
			Iterator iter = p.keySet().iterator();
			ModelRepository2 repository = project.getRepository();
			DiagramModel2 diagramModel = repository.getDiagramModel();
			while (iter.hasNext())
			{
				// Each key is a model element id and its value is a diagram id.
				String modelId = (String)iter.next();
				String diagramId = p.getProperty(modelId);
				// Each id is resolved through the project's repository; entries that resolve to
				// null are dropped by putDiagram.
				settings.putDiagram(repository.getModelElement(modelId), diagramModel.getDiagram(diagramId));
			}
			}
			finally
			{
				stream.close();
			}
		}

		return settings;
	}

	public void save(Project2 project) throws Exception
	{
		// Needs a non-null project, unlike load.
		FileStore fileStore = project.getFileStore();
		ProjectFile optionFile = fileStore.getFile(OPTION_FILE_PATH);
		// The file is created on first save.
		if (optionFile == null)
			optionFile = fileStore.createFile(OPTION_FILE_PATH);
		OutputStream stream = optionFile.openOutputStream();
		try
		{

		XmlDocument2 doc = new XmlDocument2();
		// The generated text is parsed before it is written, so it must be well-formed XML;
		// escapeXml keeps the free-text values so.
		doc.read(toXml());
		doc.write(stream);
		doc.flush();
		}
		finally
		{
			stream.close();
		}

		// Settings that never read the map have none to write; the stored map is kept.
		if (lastSelectedMap == null)
			return;
		ProjectFile lastSelectedFile = fileStore.getFile(LAST_SELECTED_MAP_PATH);
		if (lastSelectedFile == null)
			lastSelectedFile = fileStore.createFile(LAST_SELECTED_MAP_PATH);

		Properties p = new Properties();
		// Writes one property per class, keyed by element id, whose value is the diagram id.
		Iterator iter = lastSelectedMap.keySet().iterator();
		while (iter.hasNext())
		{
			ModelElement3 type = (ModelElement3)iter.next();
			Diagram2 diagram = (Diagram2)lastSelectedMap.get(type);
			p.put(type.getId(), diagram.getId());
		}

		stream = lastSelectedFile.openOutputStream();
		try
		{
			// An empty comment is passed to Properties.store.
			p.store(stream, "");
		}
		finally
		{
			stream.close();
		}
	}

	// Escapes markup characters so free-text values keep the option document well-formed
	private static String escapeXml(String value)
	{
		if (value == null)
			return "";
		// The ampersand is replaced first so the entities added later are not escaped again:
		// "a<b&c" becomes "a&lt;b&amp;c".
		return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	public String toXml()
	{
		// Booleans append as "true" or "false", the exact text that load parses back.
		StringBuffer buff = new StringBuffer();
		buff.append("<option>");
		buff.append("<language>" + escapeXml(language) + "</language>");
		buff.append("<outputPath>" + escapeXml(outputPath) + "</outputPath>");
		buff.append("<sychronizeTransitionMethods>" + synchronizeTransitionMethods + "</sychronizeTransitionMethods>");
		buff.append("<generateTryCatch>" + generateTryCatch + "</generateTryCatch>");
		buff.append("<generateDebugMessage>" + generateDebugMessage + "</generateDebugMessage>");
		buff.append("<regenerateTransitionMethods>" + regenerateTransitionMethods + "</regenerateTransitionMethods>");
		buff.append("<openFolder>" + openFolder + "</openFolder>");
		buff.append("<autoCreateTransitionOperations>" + autoCreateTransitionOperations + "</autoCreateTransitionOperations>");
		buff.append("<generateSample>" + generateSample + "</generateSample>");
		buff.append("<generateDiagramImage>" + generateDiagramImage + "</generateDiagramImage>");
		buff.append("</option>");
		return buff.toString();
	}

	public void loadDefaults()
	{
		StateCodePreferences preferences = OptionsRegistry.getInstance().getStateTalmeZaOptions();
		// The switch has no default, so a code outside 0 to 3 leaves the language unchanged; on a
		// fresh instance it stays null.
		switch (preferences.getLanguage())
		{
			case 0:
				setLanguage(LANGUAGE_JAVA);
				break;
			case 1:
				setLanguage(LANGUAGE_CSHARP);
				break;
			case 2:
				setLanguage(LANGUAGE_VB_NET);
				break;
			case 3:
				setLanguage(LANGUAGE_CPP);
				break;
		}

		setSynchronizeTransitionMethods(preferences.isSyncTransitionMethods());
		setGenerateTryCatch(preferences.isGenerateTryCatch());
		setGenerateDebugMessage(preferences.isGenerateDebugMessage());
		setRegenerateTransitionMethods(preferences.isReGenerateTransitionMethods());
		setOpenFolder(preferences.isBrowseOutputDirAfterGen());
		setAutoCreateTransitionOperations(preferences.isAutoCreateTransitionMethods());
		// Output path and diagram image are not touched here, so they keep their field defaults of
		// null and false.
		setGenerateSample(preferences.isGenerateSample());
	}

	public String getOutputPath()
	{
		return outputPath;
	}

	public void setOutputPath(String outputPath)
	{
		this.outputPath = outputPath;
	}

	public ModelElement3 getTargetClass()
	{
		return targetClass;
	}

	public void setTargetClass(ModelElement3 targetClass)
	{
		this.targetClass = targetClass;
	}

	public Diagram2 getStateDiagram()
	{
		return stateDiagram;
	}

	public void setStateDiagram(Diagram2 stateDiagram)
	{
		this.stateDiagram = stateDiagram;
	}

	public boolean isAutoCreateTransitionOperations()
	{
		return autoCreateTransitionOperations;
	}

	public void setAutoCreateTransitionOperations(boolean autoCreateTransitionOperations)
	{
		this.autoCreateTransitionOperations = autoCreateTransitionOperations;
	}

	public boolean isGenerateDiagramImage()
	{
		return generateDiagramImage;
	}

	public void setGenerateDiagramImage(boolean generateDiagramImage)
	{
		this.generateDiagramImage = generateDiagramImage;
	}
}
