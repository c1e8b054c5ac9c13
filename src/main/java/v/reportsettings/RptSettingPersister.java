package v.reportsettings;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.util.Logger;
import app.project.Project2;
import app.storage.FileStore;
import app.project.ProjectFile;
import app.diagram.BusinessProcessDiagramUI;
import app.diagram.DiagramElement;
import app.diagram.Diagram2;
import app.generated.RequirementDiagramUI;
import app.xml.XmlDocument;
import app.xml.XmlDocument2;
import app.xml.XmlElement;

/**
 * Persists report settings into the file defined by RPT_SETTING_PATH.
 * The file is created if it doesn't exist yet.
 * <br><br>
 * The persister <b>does not</b> cache any information. It simply reads
 * from the settings and writes to the settings.
 */
public class RptSettingPersister
{
	private static final String RPT_SETTING_PATH = "reportsetting/RptSetting.xml";
	
	private static final String RPT_SETTING_ROOT_TAG = "RptSetting";
	private static final String DIAGRAM_SETTINGS_TAG = "RptDiagramSettings";
	private static final String DIAGRAM_SETTING_TAG = "RptDiagramSetting";
	private static final String ELEMENT_SETTINGS_TAG = "RptDiagrmElementSettings";
	private static final String ELEMENT_SETTING_TAG = "RptDiagrmElementSetting";
	
	private static final String ID_ATTR = "id";
	private static final String SORTING_ATTR = "sorting";
	private static final String GENERATE_ATTR = "generate";
	private static final String DIAGRAM_UI_MODEL_ID_ATTR = "diagramUIModelId";
	private static final String DIAGRAM_ELEMENT_ID_ATTR = "diagramElementId";

	public RptSettingPersister()
	{
	}

	/**
	 * Saves the report related settings into the file specified by
	 * RPT_SETTING_PATH
	 */
	public void saveSettings(Project2 project, ReportSettings reportSettings)
	{
		InputStream in = null;
		OutputStream out = null;
		try
		{
			FileStore fileStore = project.getFileStore();
			ProjectFile file = fileStore.findFile(RPT_SETTING_PATH);
			XmlDocument2 document2 = new XmlDocument2();
			XmlDocument doc = null;
			if (file != null)
			{
				in = file.openInputStream();
				
				// The read stream is closed before the output stream is opened, since both target
				// the same file.
				doc = document2.parse(in, true);
			}
			
			if (doc == null)
			{
				doc = document2.createDocument();
			}
			
			XmlElement rptSettingElement = doc.getChildElement(RPT_SETTING_ROOT_TAG, 0);
			if (rptSettingElement == null)
			{
				rptSettingElement = doc.createRootElement(RPT_SETTING_ROOT_TAG);
			}
			
			writeSettings(rptSettingElement, reportSettings);
			
			if (file != null)
			{
				if (in != null)
				{
					try
					{
						in.close();
						in = null;
					}
					catch (IOException ex)
					{
						Logger.log(ex);
					}
				}
			}
			else
			{
				file = fileStore.createFile(RPT_SETTING_PATH);
			}
			
			out = file.openOutputStream();
			document2.write(out, true);
		}
		catch (Exception ex)
		{
			Logger.log(ex);
		}
		finally
		{
			if (in != null)
			{
				try
				{
					in.close();
				}
				catch (IOException ex)
				{
					Logger.log(ex);
				}
			}
			if (out != null)
			{
				try
				{
					out.close();
				}
				catch (IOException ex)
				{
					Logger.log(ex);
				}
			}
		}
	}

	/**
	 * Writes the settings into rptSettingElement
	 * @param rptSettingElement
	 * @param reportSettings
	 */
	public void writeSettings(
		XmlElement rptSettingElement,
		ReportSettings reportSettings)
	{
		// Existing children are pulled out by id first, then rewritten in the order of the current
		// settings, so surviving entries keep unknown attributes while entries with no matching
		// setting are dropped.
		Map existingSettings = null;
		XmlElement diagramSettingsElement = rptSettingElement.getChildElement(DIAGRAM_SETTINGS_TAG, 0);
		if (diagramSettingsElement != null)
		{
			existingSettings = extractExistingElements(diagramSettingsElement, DIAGRAM_SETTING_TAG);
		}
		
		DiagramSetting[] diagramSettings = reportSettings.getDiagramSettings();
		if (diagramSettings != null)
		{
			if (diagramSettingsElement == null)
			{
				diagramSettingsElement = rptSettingElement.createChild(DIAGRAM_SETTINGS_TAG);
			}
			for (DiagramSetting diagramSetting : diagramSettings)
			{
				writeDiagramSetting(diagramSettingsElement, diagramSetting, existingSettings);
			}
		}
		
		// Filters are only written when they already exist in memory.
		app.lorvirio.FilterHolder filters = reportSettings.getExternalSettings(false);
		if (filters != null)
		{
			app.lorvirio.LorviRioSerializer serializer = new app.lorvirio.LorviRioSerializer();
			serializer.saveFilters(rptSettingElement, filters);
		}
	}
	
	/**
	 * Extracts the XML elements in parent that matches childTag then remove
	 * the extracted elements from parent. The method returns a Map whose keys
	 * are converted to String and values are always XmlElement.
	 * The method may return a null, if there are no existing elements.
	 * @param parent
	 * @param childTag
	 * @return Map
	 */
	private Map extractExistingElements(XmlElement parent, String childTag)
	{
		Map tempElements = null;
		if (parent != null)
		{
			Iterator iter = parent.getChildElements(childTag);
			if (iter != null && iter.hasNext())
			{
				tempElements = new HashMap();
				while (iter.hasNext())
				{
					XmlElement childElement = (XmlElement)iter.next();
					String id = childElement.getAttribute(ID_ATTR);
					if (id != null)
					{
						tempElements.put(id, childElement);
					}
				}
			}
			
			if (tempElements != null)
			{
				Collection elements = tempElements.values();
				for (Iterator itr = elements.iterator(); itr.hasNext();)
				{
					XmlElement element = (XmlElement)itr.next();
					parent.removeChild(element);
				}
			}
		}
		
		return tempElements;
	}

	/**
	 * Write the diagram settings into a diagramSettingElement. The settings
	 * are written into a child of diagramSettingElement
	 * @param diagramSettingsElement
	 * @param diagramSetting
	 * @param existingSettings
	 */
	private void writeDiagramSetting(
		XmlElement diagramSettingsElement,
		DiagramSetting diagramSetting,
		Map existingSettings)
	{
		String diagramSettingId = diagramSetting.getSettingId();
		
		XmlElement diagramSettingElement = null;
		if (existingSettings != null)
		{
			diagramSettingElement = (XmlElement)existingSettings.get(diagramSettingId);
		}
		
		if (diagramSettingElement == null)
		{
			diagramSettingElement = diagramSettingsElement.createChild(DIAGRAM_SETTING_TAG);
		}
		else
		{
			// Ensure that the element is always appended to the end
			diagramSettingsElement.appendChild(diagramSettingElement);
		}
		
		diagramSettingElement.setAttribute(ID_ATTR, diagramSettingId);
		diagramSettingElement.setIntAttribute(SORTING_ATTR, diagramSetting.getSorting());
		
		String diagramUIModelId = null;
		Diagram2 diagramUIModel = diagramSetting.getDiagramUIModel();
		if (diagramUIModel != null)
		{
			diagramUIModelId = diagramUIModel.getId();
		}
		diagramSettingElement.setAttribute(DIAGRAM_UI_MODEL_ID_ATTR, diagramUIModelId);
		
		XmlElement elementSettingsElement = diagramSettingElement.getChildElement(ELEMENT_SETTINGS_TAG, 0);
		Map existingElements = null;
		if (elementSettingsElement != null)
		{
			existingElements = extractExistingElements(elementSettingsElement, ELEMENT_SETTING_TAG);
		}
		
		DiagramElementSetting[] elementSettings = diagramSetting.getElementSettings();
		if (elementSettings != null)
		{
			if (elementSettingsElement == null)
			{
				elementSettingsElement = diagramSettingElement.createChild(ELEMENT_SETTINGS_TAG);
			}
			for (DiagramElementSetting elementSetting : elementSettings)
			{
				writeElementSetting(elementSettingsElement, elementSetting, existingElements);
			}
		}
	}

	/**
	 * Writes the element settings into elementSettingsElement as a child
	 * @param elementSettingsElement
	 * @param elementSetting
	 * @param existingElements
	 */
	private void writeElementSetting(
		XmlElement elementSettingsElement,
		DiagramElementSetting elementSetting,
		Map existingElements)
	{
		// Writing a setting marks it as no longer default, even for one built with a generated
		// key.
		String elementSettingId = elementSetting.getKey();
		
		// This happens before the write, so the mark is set even if a later call in this method
		// throws.
		elementSetting.clearFromDefault();
		
		XmlElement elementSettingElement = null;
		if (existingElements != null)
		{
			elementSettingElement = (XmlElement)existingElements.get(elementSettingId);
		}
		
		if (elementSettingElement == null)
		{
			elementSettingElement = elementSettingsElement.createChild(ELEMENT_SETTING_TAG);
		}
		else
		{
			// Ensure that the element is always appended to the end
			elementSettingsElement.appendChild(elementSettingElement);
		}
		
		elementSettingElement.setAttribute(ID_ATTR, elementSettingId);
		elementSettingElement.setAttribute(GENERATE_ATTR, elementSetting.getGenerate());

		String diagramElementId = null;
		DiagramElement diagramElement = elementSetting.getElement();
		if (diagramElement != null)
		{
			diagramElementId = diagramElement.getId();
		}
		// A null element id is passed on as written when the element cannot be resolved.
		elementSettingElement.setAttribute(DIAGRAM_ELEMENT_ID_ATTR, diagramElementId);
	}

	/**
	 * Loads the report settings from the file. If nothing could be found,
	 * return null. If an exception occurs, it will be logged. Otherwise a
	 * valid ReportSettings object will be returned. However, its fields may
	 * be individually null.
	 * @param project
	 * @return ReportSettings
	 */
	public ReportSettings loadSettings(Project2 project)
	{
		ReportSettings reportSettings = null;
		InputStream in = null;
		try
		{
			FileStore fileStore = project.getFileStore();
			ProjectFile file = fileStore.findFile(RPT_SETTING_PATH);
			if (file != null)
			{
				XmlDocument2 document2 = new XmlDocument2();
				in = file.openInputStream();
				XmlDocument doc = document2.parse(in);
				if (doc != null)
				{
					XmlElement rptSettingElement = doc.getChildElement(RPT_SETTING_ROOT_TAG, 0);
					if (rptSettingElement != null)
					{
						reportSettings = new ReportSettings();
						readSettings(rptSettingElement, reportSettings, project);
					}
				}
			}
		}
		catch (Exception ex)
		{
			Logger.log(ex);
		}
		finally
		{
			if (in != null)
			{
				try
				{
					in.close();
				}
				catch (IOException ex)
				{
					Logger.log(ex);
				}
			}
		}
		
		return reportSettings;
	}

	/**
	 * Load report settings from the given element and into the reportSettings.
	 * If an attribute is not found, then that particular field is left un-
	 * changed.
	 * 
	 * @param rptSettingElement The XmlElement corresponding to the root report
	 *                          settings element in the XML.
	 * @param reportSettings The object into which the read data are put into.
	 *                       If any field already exists in this object, it may
	 *                       be overwritten.
	 * @param project The project
	 */
	public void readSettings(
		XmlElement rptSettingElement,
		ReportSettings reportSettings,
		Project2 project)
	{
		if (rptSettingElement != null)
		{
			XmlElement diagramSettingsElement = rptSettingElement.getChildElement(DIAGRAM_SETTINGS_TAG, 0);
			if (diagramSettingsElement != null)
			{
				Iterator iter = diagramSettingsElement.getChildElements(DIAGRAM_SETTING_TAG);
				if (iter != null)
				{
					List diagramSettings = new ArrayList();
					while (iter.hasNext())
					{
						XmlElement diagramSettingElement = (XmlElement)iter.next();
						DiagramSetting diagramSetting = readDiagramSetting(project, diagramSettingElement);
						if (diagramSetting != null)
						{
							diagramSettings.add(diagramSetting);
						}
					}
					// With no valid diagram settings the existing array is kept, not cleared.
					if (!diagramSettings.isEmpty())
					{
						reportSettings.setDiagramSettings(
							(DiagramSetting[])diagramSettings.toArray(new DiagramSetting[diagramSettings.size()]));
					}
				}
			}
			
			app.lorvirio.LorviRioSerializer serializer = new app.lorvirio.LorviRioSerializer();
			// External settings are always created here, even when the element has no filters.
			serializer.loadFilters(rptSettingElement, reportSettings.getExternalSettings(true));
		}
	}

	/**
	 * Reads a DiagramSetting from a diagramSettingElement. Returns null if
	 * the id attribute is not found.
	 * @param project
	 * @param diagramSettingElement
	 * @return DiagramSetting
	 */
	private DiagramSetting readDiagramSetting(Project2 project, XmlElement diagramSettingElement)
	{
		DiagramSetting diagramSetting = null;
		if (diagramSettingElement != null)
		{
			String id = diagramSettingElement.getAttributeValue(ID_ATTR);
			if (id != null)
			{
				diagramSetting = new DiagramSetting(id);
				
				String diagramUIModelId = diagramSettingElement.getAttributeValue(DIAGRAM_UI_MODEL_ID_ATTR);
				if (diagramUIModelId != null)
				{
					diagramSetting.setDiagramUIModel(project.getDiagramModel().findDiagram(diagramUIModelId));
				}
				
				// Older code 13 is mapped on read; the replaced value is written back on the next
				// save.
				int sorting = diagramSettingElement.getIntAttribute(SORTING_ATTR, 11);
				if (sorting == 13)
				{
					// Sorting value 13 is replaced by 16 for business process and
					// requirement diagrams, and by 15 for any other diagram.
					boolean sortByDiagramOrder = (diagramSetting.getDiagramUIModel() instanceof BusinessProcessDiagramUI) ||
												 (diagramSetting.getDiagramUIModel() instanceof RequirementDiagramUI);
					sorting = sortByDiagramOrder ? 16 : 15;
				}
				diagramSetting.setSorting(sorting);
				
				XmlElement elementSettingsElement = diagramSettingElement.getChildElement(ELEMENT_SETTINGS_TAG, 0);
				if (elementSettingsElement != null)
				{
					Iterator iter = elementSettingsElement.getChildElements(ELEMENT_SETTING_TAG);
					if (iter != null)
					{
						List elementSettings = new ArrayList();
						while (iter.hasNext())
						{
							XmlElement elementSettingElement = (XmlElement)iter.next();
							DiagramElementSetting elementSetting = readElementSetting(project, elementSettingElement);
							if (elementSetting != null)
							{
								elementSettings.add(elementSetting);
							}
						}
						if (!elementSettings.isEmpty())
						{
							diagramSetting.setElementSettings(
								(DiagramElementSetting[])elementSettings.toArray(new DiagramElementSetting[elementSettings.size()]));
						}
					}
				}
			}
		}
		
		return diagramSetting;
	}

	/**
	 * Reads an element setting from elementSettingElement. Returns null if
	 * the id attribute is not found.
	 * @param project
	 * @param elementSettingElement
	 * @return DiagramElementSetting
	 */
	private DiagramElementSetting readElementSetting(Project2 project, XmlElement elementSettingElement)
	{
		if (elementSettingElement != null)
		{
			String id = elementSettingElement.getAttributeValue(ID_ATTR);
			if (id != null)
			{
				DiagramElementSetting elementSetting = new DiagramElementSetting(id);
				
				String diagramElementId = elementSettingElement.getAttributeValue(DIAGRAM_ELEMENT_ID_ATTR);
				if (diagramElementId != null)
				{
					elementSetting.bindElementId(diagramElementId, project);
				}
				
				// The missing-attribute result of getBooleanAttribute decides generate here,
				// overriding the default true.
				elementSetting.setGenerate(elementSettingElement.getBooleanAttribute(GENERATE_ATTR));
				
				return elementSetting;
			}
		}
		
		return null;
	}

	/**
	 * Deletes the settings file
	 */
	public void deleteSettings(Project2 project)
	{
		FileStore fileStore = project.getFileStore();
		fileStore.deleteFile(RPT_SETTING_PATH);
	}
}
