/*
 * Writes a small XML server config describing one project: a TeamworkServer root marked base64, an
 * empty UserRepository, and a ProjectRepository holding one Project element with id, name,
 * directory, version and time.
 */
package app.teamwork2;

import java.io.File;

import app.checkin.serial.RevisionItem2;
import app.xml.XmlDocument2;
import app.xml.XmlElement;

public class TeamworkConfigWriter
{
    private static final String ROOT_ELEMENT = "TeamworkServer";
    private static final String BASE64_KEY = "base64";
    private static final String USER_REPOSITORY = "UserRepository";
    private static final String PROJECT_REPOSITORY = "ProjectRepository";
    private static final String PROJECT = "Project";
    private static final String ID_KEY = "id";
    private static final String NAME_KEY = "name";
    private static final String PROJECT_DIR_KEY = "projectDir";
    private static final String VERSION_KEY = "version";
    private static final String DATE_TIME_KEY = "dateTime";

    public void writeProject(File file, RevisionItem2 rev, int[] clients, String dir, long initTime)
    {
        // Takes the project id and name from the revision item and passes everything else through.
        writeProject(file, rev.getProjectId(), rev.getProjectName(), clients, dir, initTime);
    }

    public void writeProject(File file, String projectId, String projectName, int[] clients, String dir, long initTime)
    {
        XmlDocument2 doc = new XmlDocument2();
        XmlElement root = doc.getRoot().addChild(ROOT_ELEMENT);
        // The base64 attribute is always set to true, whatever the arguments.
        root.setAttribute(BASE64_KEY, true);
        root.addChild(USER_REPOSITORY);
        XmlElement projectRepository = root.addChild(PROJECT_REPOSITORY);
        XmlElement projectElement = projectRepository.addChild(PROJECT);
        projectElement.setAttribute(ID_KEY, projectId);
        projectElement.setAttribute(NAME_KEY, projectName);
        projectElement.setAttribute(PROJECT_DIR_KEY, dir);
        // Only the last entry of clients becomes the version, e.g. {3, 7, 12} gives 12; an empty
        // array throws ArrayIndexOutOfBoundsException.
        int version = clients[clients.length - 1];
        projectElement.setIntAttribute(VERSION_KEY, version);
        projectElement.setAttribute(DATE_TIME_KEY, initTime);
        doc.save(file, true);
    }

}
