/*
 * Drives one XPDL export and serves as the shared context the chosen writer calls back into.
 * importPackage stores the request, the document's repository and its diagram model, then picks a
 * writer by version string. It stores that writer as versionHandler before running it, and finally
 * attaches the problem log to whatever result comes back. While the writer runs it can read these
 * fields, ask getUniqueId for ids, and report missing ids or parts through the report and write
 * methods, each ending in one of the three add...Error methods. The log and the id map live as
 * long as the instance, so a second run keeps earlier entries.
 */
package app.welbevo.export;

import java.util.HashMap;
import java.util.Map;

import app.diagram.Diagram2;
import app.diagram.DiagramModel2;
import app.i18n.LanguageManager;
import app.messages.DiagramError;
import app.report.ImportError;
import app.report.LogMessage;
import app.message.MessageLog;
import app.model.Declarable;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.ModelRelationship;
import app.model.ModelRepository2;
import app.project.IconProvider;
import app.project.Project2;
import app.welbevo.writer.ElementWriter;
import app.welbevo.writer.XpdlExporter;
import app.welbevo.writer.XpdlPackageWriter;
import app.xml.XmlElement;
import app.welbevo.Exportable;

/**
 * Holds the state of one XPDL run: document, settings, version handler
 * and the collected problems.
 *
 * @see ExportRequest
 * @see ExportResult
 */
public class ExportContext implements Declarable, Exportable
{
	public final static String VENDOR_NAME = "ExampleModeler";	
	private Project2 document;
	private ModelRepository2 repository;
	private DiagramModel2 project;
	private final MessageLog problems = new MessageLog();
	private ElementWriter versionHandler;
	private ExportRequest settings;
	/**
	 * Ids made by getUniqueId, keyed by model element, so an element keeps one id for the run and
	 * no two generated ids repeat.
	 */
	private Map generatedIds = new HashMap();

	public ExportResult importPackage(ExportRequest settings)
	{
		// settings.getDocument() must not be null, because the repository and diagram model are
		// read from it straight away.
		document = settings.getDocument();
		repository = document.getModelRepository();
		project = document.getDiagramModel();
		this.settings = settings;

		final ExportResult result;
		if (ExportRequest.VERSION_1_0_OBE.equals(settings.getVersion()))
		{
			XpdlPackageWriter packageWriter = new XpdlPackageWriter(this);
			versionHandler = packageWriter;
			result = packageWriter.exportPackage( settings);
		}
		else if (ExportRequest.VERSION_2_1.equals(settings.getVersion()))
		{
			XpdlExporter exporter = new XpdlExporter(this);
			versionHandler = exporter;
			result = exporter.exportModel(settings);
		}
		else
		{
			// An unknown version gives a result with a null id, and the log then holds one level-4
			// message naming that version.
			result = new ExportResult(null);
			problems.addMessage(new LogMessage(4, LanguageManager.getInstance().translate("Unknown version: " + settings.getVersion())));
		}

		result.setResult(problems);
		return result;
	}

	public Project2 getDocument()
	{
		return document;
	}

	public ModelRepository2 getRepository()
	{
		return repository;
	}

	public DiagramModel2 getProject()
	{
		return project;
	}

	public ElementWriter getVersionHandler()
	{
		return versionHandler;
	}

	public ExportRequest getSettings()
	{
		return settings;
	}
	
	/**
	 * A userID property is returned as it is. Otherwise the nickname loses its spaces, every
	 * remaining non-word character becomes '_', and a number from 2 upward is appended until it no
	 * longer clashes with another generated id. Two elements named "Check order" get "Checkorder"
	 * and "Checkorder2", and "Check-order" gets "Check_order".
	 */
	public String getUniqueId( ModelElement3 element)
	{
		ModelProperty userIdProp = element.getModelPropertyByName("userID");
		if (userIdProp != null)
		{
			return userIdProp.getValueAsString();
		}
		else
		{
			if (generatedIds.containsKey(element))
			{
				return (String) generatedIds.get(element);
			}
			else
			{
				String id = element.getNickname().replaceAll(" ","").replaceAll("\\W","_");
				int n = 2;
				String baseId = id;
				while (generatedIds.values().contains(id))
				{
					id = baseId + n++;
				}
				generatedIds.put(element, id);
				return id;
			}
		}
	}


	public void reportMissingId(ModelElement3 element, XmlElement node)
	{
		reportMissingAttribute(element, node, "ID");
	}

	/**
	 * Formats the message from the element type's display name and attType; attType "ID" gives
	 * "<type name>.ID is required.".
	 */
	public void reportMissingAttribute(ModelElement3 element, XmlElement node, String attType)
	{
		addElementError(element, node, LanguageManager.getInstance().format("{0}.{1} is required.",
		                                                                    new String[]{IconProvider.getInstance().getTypeName(element.getModelType()),
		                                                                                 attType}));
	}

	/** The element's XPDL id was missing where the writer needs one: reported, as reportMissingId. */
	public void writeChild(ModelElement3 element, XmlElement node)
	{
		reportMissingId(element, node);
	}

	/** A required part of the element is missing; the message says which. */
	public void writeChildNamed(ModelElement3 element, XmlElement node, String message)
	{
		addElementError(element, node, message);
	}

	/** A required part related to the element is missing; the message, after the element's name, says which. */
	public void writeRelated(ModelElement3 element, XmlElement node, String message)
	{
		addElementError(element, node, message);
	}

	public void writeRelationshipNamed(ModelRelationship relationship, XmlElement node, String message)
	{
		addObjectError(relationship, node, message);
	}

	public void writeDiagram(Diagram2 diagram, XmlElement node)
	{
		reportMissingDiagramId(diagram, node);
	}

	public void writeDiagramNamed(Diagram2 diagram, XmlElement node, String message)
	{
		addDiagramError(diagram, node, message);
	}

	/** A page without an id: the run notes that it has none. */
	public void assignId(Diagram2 diagram, XmlElement node)
	{
		reportMissingDiagramId(diagram, node);
	}

	public DiagramModel2 getDiagramModel()
	{
		return project;
	}

	/** The XPDL id of the element (getUniqueId). */
	public String getElementName(ModelElement3 element)
	{
		return getUniqueId(element);
	}

	/** The writer of the version being written. */
	public ElementWriter getModelWriter()
	{
		return versionHandler;
	}

	public void reportMissingDiagramId( Diagram2 diagram, XmlElement node)
	{
		addDiagramError(diagram, node, LanguageManager.getInstance().translate("Diagram.ID is required."));
	}

	/**
	 * All three add methods log at level 4 and mark the message; they differ only in the message
	 * class and the object it points at.
	 */
	public void addElementError( ModelElement3 element, XmlElement node, String message)
	{
		LogMessage msg = new ImportError(element, repository, 4, message, node);
		msg.setMarked(true);
		problems.addMessage(msg);
	}

	public void addObjectError( ModelRelationship relationship, XmlElement node, String message)
	{
		LogMessage msg = new ImportError(relationship, repository, 4, message, node);
		msg.setMarked(true);
		problems.addMessage(msg);
	}

	public void addDiagramError( Diagram2 diagram, XmlElement node, String message)
	{
		LogMessage msg = new DiagramError(diagram, repository, 4, message, node);
		msg.setMarked(true);
		problems.addMessage(msg);
	}
}
