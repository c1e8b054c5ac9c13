/*
 * Maps each section title in the options XML to the reader that handles it. The loader builds one
 * registry per load, so every load gets new reader instances and new success flags. findOption
 * accepts only elements whose tag is the title key, and looks them up by their name attribute.
 */
package app.options2;

import java.util.Hashtable;

import app.diagram.settings.VisualStudioSettings;
import app.diagram.settings.ClassicOrganicLayoutSettings;
import app.diagram.settings.TalmeZaSettings;
import app.diagram.settings.CodeGenerateSettings;
import app.diagram.settings.CodeReverseEngineeringSettings;
import app.diagram.settings.CompactTreeLayoutSettings;
import app.diagram.settings.DiagramSettingsReader;
import app.diagram.settings.DirectedTreeLayoutSettingsReader;
import app.diagram.settings.EclipseIntegrationSettingsReader;
import app.diagram.settings.ZalveVelSettingsReader;
import app.diagram.settings.GeneralPrefs;
import app.diagram.settings.HierarchicLayoutPrefs;
import app.diagram.settings.TreeLayoutPrefs;
import app.diagram.settings.InstantReversePrefs;
import app.diagram.settings.IntegrationPrefs;
import app.diagram.settings.IntelliJPrefs;
import app.diagram.settings.JavaPrefs;
import app.diagram.settings.NetBeansIntegrationReader;
import app.diagram.settings.OrganicEdgeLayoutReader;
import app.diagram.settings.OrthogonalEdgeLayoutReader;
import app.diagram.settings.OrthogonalGroupLayoutReader;
import app.diagram.settings.ProjectTreeReader;
import app.diagram.settings.SmartOrganicLayoutReader;
import app.diagram.settings.UIOptionsReader;
import app.diagram.settings.BalloonTreeLayoutSettings;
import app.diagram.settings.CircularLayoutSettings;
import app.xml.XmlElement;

public class OptionRegistry
{
	/**
	 * The keys are the exact, case-sensitive values of a title's name attribute. If the file
	 * repeats a title, the same reader instance handles each occurrence.
	 */
	private Hashtable optionsByTitle = new Hashtable();

	public OptionRegistry()
	{
		// All titles are registered in the constructor, so findOption works as soon as the
		// registry exists.
		registerDefaults();
	}

	private void registerDefaults()
	{
		optionsByTitle.put("General", new GeneralPrefs());
		optionsByTitle.put("Diagram", new DiagramSettingsReader());
		optionsByTitle.put("Project Tree", new ProjectTreeReader());
		optionsByTitle.put("JavaLanguage", new JavaPrefs());
		optionsByTitle.put("CodeGenerate", new CodeGenerateSettings());
		optionsByTitle.put("CodeReverseEngineering", new CodeReverseEngineeringSettings());
		optionsByTitle.put("TalmeZaSet", new TalmeZaSettings());
		optionsByTitle.put("EclipseIntegration", new EclipseIntegrationSettingsReader());
		optionsByTitle.put("VisualStudioIntegration", new VisualStudioSettings());
		optionsByTitle.put("NetBeansIntegration", new NetBeansIntegrationReader());
		optionsByTitle.put("IntelliJIDEAIntegration", new IntelliJPrefs());
		optionsByTitle.put("InstantReverse", new InstantReversePrefs());
		optionsByTitle.put("UIOptions", new UIOptionsReader());
		// The class name is fully qualified because the plain name in this package means
		// app.options2.ApplicationOptionsLoader, which is not an OptionReader. That entry would
		// then fail the cast in findOption.
		optionsByTitle.put("ApplicationPersistOptions", new app.diagram.settings.ApplicationOptionsLoader());
		optionsByTitle.put("ZalveVel", new ZalveVelSettingsReader());
		optionsByTitle.put("IntegrationPersist", new IntegrationPrefs());
		optionsByTitle.put("OrthogonalGroupLayout", new OrthogonalGroupLayoutReader());
		optionsByTitle.put("HierarchicLayout",new HierarchicLayoutPrefs());
		optionsByTitle.put("DirectedTreeLayout",new DirectedTreeLayoutSettingsReader());
		optionsByTitle.put("BalloonTreeLayout",new BalloonTreeLayoutSettings());
		optionsByTitle.put("HorizontalVerticalTreeLayout",new TreeLayoutPrefs());
		optionsByTitle.put("CompactTreeLayout",new CompactTreeLayoutSettings());
		optionsByTitle.put("OrthogonalEdgeLayout",new OrthogonalEdgeLayoutReader());
		optionsByTitle.put("OrganicEdgeLayout",new OrganicEdgeLayoutReader());
		optionsByTitle.put("CircularLayout",new CircularLayoutSettings());
		optionsByTitle.put("ClassicOrganicLayout",new ClassicOrganicLayoutSettings());
		optionsByTitle.put("SmartOrganicLayout",new SmartOrganicLayoutReader());
	}
	
	public OptionReader findOption(XmlElement titleElement)
	{
		// This check repeats the loader's tag filter, so a caller passing any other element gets
		// null instead of a lookup.
		if (!OptionReader.titleKey.equals(titleElement.getTagName()))
			return null;
		String name = titleElement.getAttribute(OptionReader.nameKey);
		// The lookup is exact: a title named "general" does not match the "General" entry, and its
		// section is skipped silently.
		if (optionsByTitle.containsKey(name))
		{
			return (OptionReader) optionsByTitle.get(name);
		}
		return null;
	}
}
