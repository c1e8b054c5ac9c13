/*
 * Carries the inputs of one export: the project, the diagram to start from, the XPDL version
 * string, a source name, an output path and a UI component. It is a plain holder that checks none
 * of its values.
 */
package app.welbevo.export;

import java.awt.Component;

import app.diagram.Diagram2;
import app.project.Project2;

/**
 * Parameter für {@link ExportContext#importPackage(ExportRequest)}.
 */
public class ExportRequest
{

	private Component component;

	private Project2 document;
	private Diagram2 diagram;
	/**
	 * Defaults to the 1.0 OBE version; importPackage handles only the two constants below and
	 * reports any other string as unknown.
	 */
	private String version = VERSION_1_0_OBE;
	private String sourceName;
	private String outputPath;

	public final static String VERSION_1_0_OBE = "1.0 OBE";
	public final static String VERSION_2_1 = "2.1";
	
	public void setComponent( Component component)
	{
		this.component = component;
	}

	public Component getComponent()
	{
		return component;
	}

	public void setDocument( Project2 doc)
	{
		document = doc;
	}

	public Project2 getDocument()
	{
		return document;
	}

	/** The project exported: the document. */
	public Project2 getModel()
	{
		return document;
	}

	public Project2 getProject()
	{
		return document;
	}

	/** The diagram exported; its page array is it and the processes it references. */
	public Diagram2 getPages()
	{
		return diagram;
	}

	public void setDiagram( Diagram2 theDiagram)
	{
		this.diagram = theDiagram;
	}

	public Diagram2 getDiagram()
	{
		return diagram;
	}

	public void setVersion( String version)
	{
		this.version = version;
	}

	public String getVersion()
	{
		return version;
	}

	public void setSourceName( String sourceName)
	{
		this.sourceName = sourceName;
	}

	public String getSourceName()
	{
		return sourceName;
	}

	/** The file the package is written to. */
	public void setOutputPath( String outputPath)
	{
		this.outputPath = outputPath;
	}

	public String getOutputPath()
	{
		return outputPath;
	}
}
