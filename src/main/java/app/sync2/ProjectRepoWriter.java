/*
 * Writes a small server descriptor XML for one project: a TeamworkServer root flagged base64, with
 * an empty UserRepository and a ProjectRepository holding one Project element.
 */
package app.sync2;

import java.io.File;

public class ProjectRepoWriter {

   private static final String ROOT_TAG = "TeamworkServer";
   private static final String BASE64_KEY = "base64";
   private static final String USER_REPO_TAG = "UserRepository";
   private static final String PROJECT_REPO_TAG = "ProjectRepository";
   private static final String PROJECT_TAG = "Project";
   private static final String ID_KEY = "id";
   private static final String NAME_KEY = "name";
   private static final String PROJECT_DIR_KEY = "projectDir";
   private static final String VERSION_KEY = "version";
   private static final String DATE_TIME_KEY = "dateTime";

   public void writeProjectXml(File target, String projectId, String projectName, int[] versions, String projectDir, long time) {
      app.xml.XmlDocument2 doc = new app.xml.XmlDocument2();
      app.xml.XmlElement root = doc.getRootNode().addElement(ROOT_TAG);
      root.setBooleanAttribute(BASE64_KEY, true);
      root.addElement(USER_REPO_TAG);
      app.xml.XmlElement projRepoElement = root.addElement(PROJECT_REPO_TAG);
      app.xml.XmlElement projElement = projRepoElement.addElement(PROJECT_TAG);
      projElement.setAttribute(ID_KEY, projectId);
      projElement.setAttribute(NAME_KEY, projectName);
      projElement.setAttribute(PROJECT_DIR_KEY, projectDir);
      // Only the last entry of versions is written, so {3, 5, 8} gives version 8; an empty array
      // throws ArrayIndexOutOfBoundsException.
      int lastVer = versions[versions.length - 1];
      projElement.setIntAttribute(VERSION_KEY, lastVer);
      projElement.setLongAttribute(DATE_TIME_KEY, time);
      // The whole document is built in memory before it is saved to target.
      doc.save(target, true);
   }
}
