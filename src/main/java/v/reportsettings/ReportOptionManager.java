/*
 * Loads and stores report generator options and report settings in one XML project file. Each
 * output format keeps its own child element under a shared root: HTML, Word, or PDF for any other
 * options type, beside one RptSetting child shared by all formats. load first fills titles,
 * header, footer and author from project data and then lets the file override them. save replaces
 * only the current format's element, merges the report settings through RptSettingPersister,
 * writes the file, and then deletes the separate settings file that RptSettingPersister manages.
 */
package v.reportsettings;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Iterator;

import app.diagram.sort.HtmlReportOptions;
import app.diagram.sort.ReportOptionsBase;
import app.diagram.sort.WordReportOptions;
import app.util.Logger;
import app.project.Project2;
import app.project.ProjectInfo;
import app.storage.FileStore;
import app.project.ProjectFile;
import app.diagram.Diagram3;
import v.cjc.GridDiagram;
import app.xml.XmlDocument;
import app.xml.XmlDocument2;
import app.xml.XmlElement;

public class ReportOptionManager
{
	private static final String OPTION_FILE_PATH = "reportsetting/ReportOptionSetting.xml";
	private static final String OPTION_ROOT_TAG = "ReportOptionSetting";
	private static final String PDF_OPTION_KEY = "GeneratorOptionPDF";
	private static final String HTML_OPTION_KEY = "GeneratorOptionHTML";
	private static final String WORD_OPTION_KEY = "GeneratorOptionWord";

	private static final String RPT_SETTING_TAG = "RptSetting";

	public ReportOptionManager()
	{
	}

	public void load(ReportOptionsBase options, ReportSettings rptSettings, Project2 project)
	{
		ProjectInfo projectInfo = project.getProjectInfo();

		String projectName = projectInfo.getName();
		String userName = project.getOwnerName();

		String subtitle = projectInfo.getSubtitle();

		options.setFooterText2(projectName);
		options.setSubtitle(subtitle);
		options.setTitle2(userName);

		options.setHeaderText(projectName);
		options.setAuthor(userName);

		FileStore fileStore = project.getFileStore();
		// Without the file, options keep only the project-derived values and rptSettings is left
		// as it was; any parse or read error is logged, not thrown.
		ProjectFile file = fileStore.findFile(OPTION_FILE_PATH);
		if (file != null)
		{
			InputStream in = null;
			try
			{
				in = file.openInputStream();
				XmlDocument doc = new XmlDocument2().parse(in);
				XmlElement optionRoot = doc.getChildElement(OPTION_ROOT_TAG, 0);
				XmlElement optionElement = optionRoot.getChildElement(getOptionKey(options), 0);
				if (optionElement != null)
				{
					options.loadFromHandle(optionElement);
					// Grid diagram names are resolved only when options were actually loaded from
					// the file.
					resolveGridDiagramIds(options, project);
				}

				if (rptSettings != null)
				{
					// If there is no RptSetting child, readSettings gets null and changes nothing.
					XmlElement rptSettingElement = optionRoot.getChildElement(RPT_SETTING_TAG, 0);
					RptSettingPersister persister = new RptSettingPersister();
					persister.readSettings(rptSettingElement, rptSettings, project);
				}
			}
			catch (Exception e)
			{
				Logger.log(e);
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
		}
	}

	/**
	 * Replaces the names of the built-in grid diagrams in the selection with
	 * the ids of the matching grid diagrams of the project.
	 */
	private void resolveGridDiagramIds(ReportOptionsBase options, Project2 project)
	{
		// Entries are replaced in place; for example, "_useCaseGridDiagram" becomes the id of the
		// first grid diagram whose tags are exactly ["UseCase"].
		String[] selectedNames = options.getSelectedNames();
		if (selectedNames == null)
		{
			return;
		}

		boolean updated = false;
		int count = selectedNames.length;
		for (int i = 0; i < count; ++i)
		{
			String currentName = selectedNames[i];
			String tag = null;
			if ("_actorGridDiagram".equals(currentName))
			{
				tag = "Actor";
			}
			else if ("_useCaseGridDiagram".equals(currentName))
			{
				tag = "UseCase";
			}
			else if ("_requirementGridDiagram".equals(currentName))
			{
				tag = "Requirement";
			}
			else if ("_glossaryGridDiagram".equals(currentName))
			{
				tag = "Glossary";
			}

			if (tag == null)
			{
				continue;
			}

			Diagram3 diagramList = project.getRepository().getElementList("GridDiagram");
			if (diagramList == null || diagramList.isEmpty())
			{
				// With no grid diagrams in the project, no later name can match either, so the
				// whole loop stops.
				break;
			}

			String elementId = null;
			Iterator iter = diagramList.iterator();
			while (iter.hasNext())
			{
				GridDiagram gridElement = (GridDiagram)iter.next();
				String[] tags = gridElement.getTags();
				// Only diagrams with exactly one tag count, so a diagram tagged ["UseCase",
				// "Actor"] never matches.
				if (tags != null && tags.length == 1)
				{
					if (tag.equals(tags[0]))
					{
						elementId = gridElement.getId();
						break;
					}
				}
			}

			// A name without a matching diagram is kept unchanged.
			if (elementId != null)
			{
				updated = true;
				selectedNames[i] = elementId;
			}
		}

		if (updated)
		{
			options.setSelectedNames(selectedNames);
		}
	}

	private String getOptionKey(ReportOptionsBase options)
	{
		// Any options type that is neither HTML nor Word falls back to the PDF key.
		if (options instanceof HtmlReportOptions)
		{
			return HTML_OPTION_KEY;
		}
		else if (options instanceof WordReportOptions)
		{
			return WORD_OPTION_KEY;
		}

		return PDF_OPTION_KEY;
	}

	public void save(ReportOptionsBase options, ReportSettings rptSettings, Project2 project)
	{
		FileStore fileStore = project.getFileStore();
		ProjectFile file = fileStore.findFile(OPTION_FILE_PATH);

		InputStream in = null;
		OutputStream out = null;
		try
		{
			XmlDocument2 documentHelper = new XmlDocument2();
			XmlDocument doc = null;
			// An existing file is parsed first so that the other formats' elements and the report
			// settings survive the rewrite.
			if (file != null)
			{
				in = file.openInputStream();
				doc = documentHelper.parse(in);
			}

			if (doc == null)
			{
				doc = documentHelper.createDocument();
			}

			XmlElement optionRoot = doc.getChildElement(OPTION_ROOT_TAG, 0);
			if (optionRoot == null)
			{
				optionRoot = doc.createRootElement(OPTION_ROOT_TAG);
			}

			String optionKey = getOptionKey(options);

			XmlElement optionElement = optionRoot.getChildElement(optionKey, 0);
			if (optionElement != null)
			{
				// Removing and recreating the element drops every old child, so only what
				// saveToHandle writes remains.
				optionRoot.removeChild(optionElement);
			}

			optionElement = optionRoot.createChildElement(optionKey);
			options.saveToHandle(optionElement);

			RptSettingPersister persister = new RptSettingPersister();
			// The existing element is reused so that writeSettings can match stored diagram
			// settings by id and update them instead of duplicating them.
			XmlElement rptSettingElement = optionRoot.getChildElement(RPT_SETTING_TAG, 0);
			if (rptSettingElement == null)
			{
				rptSettingElement = optionRoot.createChildElement(RPT_SETTING_TAG);
			}
			persister.writeSettings(rptSettingElement, rptSettings);

			if (file == null)
			{
				file = fileStore.createFile(OPTION_FILE_PATH);
			}

			out = file.openOutputStream();
			documentHelper.write(out, true);
			
			// Reached only after the write succeeds; any earlier exception skips both the deletion
			// and options.save.
			persister.deleteSettings(project);
			
			options.save(project);
		}
		catch (Exception e)
		{
			Logger.log(e);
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
}
