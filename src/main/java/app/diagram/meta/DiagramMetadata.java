/*
 * Holds a diagram file's metadata: diagram id, project id, preferred name, a create flag and
 * create hints. writeTo and readFrom convert it to and from Java properties text, save and load
 * wrap that conversion around an Eclipse IFile, and createFor builds and saves metadata for an
 * existing diagram. DiagramEditorPart reads the create hints to decide whether a new diagram
 * becomes a RACI chart.
 */
package app.diagram.meta;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;

import app.diagram.Diagram2;
import app.workspace3.FileUtils;

public class DiagramMetadata {
	
	/**
	 * Property keys exactly as they appear in the file. Keys are case-sensitive, so readFrom finds
	 * a value only under the same spelling.
	 */
	public static final String DIAGRAM_ID_KEY = "DiagramId";
	public static final String PROJECT_ID_KEY = "ProjectId";
	public static final String PREFERRED_NAME_KEY = "PreferredDiagramName";
	public static final String CREATE_KEY = "Create";
	public static final String CREATE_HINTS_KEY = "createhints";

	public static final String HEADER_COMMENT = "Example Modeler: DO NOT MODIFY THIS FILE!";

	private String diagramId;
	private String projectId;
	
	private String preferredDiagramName;
	/**
	 * Defaults to false; readFrom changes it only when the Create key is present.
	 */
	private boolean create = false;
	
	private String createHints;

	public DiagramMetadata() {
		super();
	}

	public DiagramMetadata(String diagramId, String projectId) {
		super();
		this.diagramId = diagramId;
		this.projectId = projectId;
	}

	public String getDiagramId() {
		return diagramId;
	}

	public void setDiagramId(String diagramId) {
		this.diagramId = diagramId;
	}

	public String getProjectId() {
		return projectId;
	}

	public void setProjectId(String projectId) {
		this.projectId = projectId;
	}

	public String getPreferredDiagramName() {
		return preferredDiagramName;
	}

	public void setPreferredDiagramName(String preferredDiagramName) {
		this.preferredDiagramName = preferredDiagramName;
	}
	
	public String getCreateHints() {
		return createHints;
	}
	
	public void setCreateHints(String createHints) {
		this.createHints = createHints;
	}

	public void save(IFile metadataFile) throws IOException, CoreException {
		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		
		// The properties text is built in memory first, so the file is written with a single
		// FileUtils.writeFile call.
		writeTo(stream);
		
		FileUtils.writeFile(metadataFile, stream.toString(), null);
		
		stream.close();
	}
	
	public void writeTo(OutputStream stream) throws IOException {
		Properties prop = new Properties();
		// Properties rejects null values, so both ids must be set before writing; otherwise
		// setProperty throws NullPointerException.
		prop.setProperty(DIAGRAM_ID_KEY, getDiagramId());
		prop.setProperty(PROJECT_ID_KEY, getProjectId());
		// Written as the text "true" or "false", which readFrom parses back.
		prop.setProperty(CREATE_KEY, isCreate() + "");
		
		String hints = getCreateHints();
		if (hints != null)
			prop.setProperty(CREATE_HINTS_KEY, hints);
		
		// store writes HEADER_COMMENT as a "#" comment line at the top of the output.
		prop.store(stream, HEADER_COMMENT);
	}

	/**
	 * Builds metadata from the diagram's own id and its owning project's id (the project of its
	 * diagram model, as a diagram at the top of the model has no owning element) and saves it
	 * straight away; create stays false.
	 */
	public static DiagramMetadata createFor(Diagram2 d2, IFile metadataFile) throws IOException, CoreException {
		DiagramMetadata result = new DiagramMetadata(d2.getId(), d2.getOwnerModel().getProject().getProjectId());
		result.save(metadataFile);
		
		return result;
	}

	/**
	 * Reads the file's contents and closes the stream, also when reading throws.
	 */
	public static DiagramMetadata load(IFile metadataFile) throws CoreException, IOException {
		// getContents(true) reads the file even when the workspace is out of sync with the file
		// system.
		InputStream stream = metadataFile.getContents(true);
		
		DiagramMetadata result;
		try {
			result = DiagramMetadata.readFrom(stream);
		} finally {
			stream.close();
		}
		
		return result;
	}
	
    public static DiagramMetadata readFrom(InputStream inputStream) throws IOException {
		Properties prop = new Properties();
		prop.load(inputStream);
		// A missing DiagramId or ProjectId key leaves that field null.
		DiagramMetadata result = new DiagramMetadata(prop.getProperty(DIAGRAM_ID_KEY), prop.getProperty(PROJECT_ID_KEY));
		
		if (prop.containsKey(PREFERRED_NAME_KEY)) {
			result.setPreferredDiagramName(prop.getProperty(PREFERRED_NAME_KEY));
		}
		
		if (prop.containsKey(CREATE_KEY)) {
			// The value is trimmed and lower-cased before comparing, so " TRUE " gives true, while
			// "yes" or "1" gives false.
			String str = prop.getProperty(CREATE_KEY).trim().toLowerCase();
			result.setCreate("true".equals(str));
		}
		
		if (prop.containsKey(CREATE_HINTS_KEY)) {
			result.setCreateHints(prop.getProperty(CREATE_HINTS_KEY));
		}
		
		return result;
    }

    public boolean isCreate() {
    	return create;
    }
    
    public void setCreate(boolean create) {
	    this.create = create;
    }
}
