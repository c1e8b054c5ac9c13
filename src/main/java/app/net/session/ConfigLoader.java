/*
 * Loads an XML client configuration into a ProjectContext: the base reader first applies options
 * from the root element, then the Repositories, Projects and OldClientProjectInfos sections are
 * parsed and stored through a ProjectFiles built on the same context. parseRepository turns a
 * Repository element into a ProjectSource, parseProjectInfo builds a trunk or branch item, and
 * parseProject joins the two into a ProjectEntry. Returns true once every present section is
 * handled; any exception is logged and gives false.
 */
package app.net.session;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.checkin.serial.ConflictGroup;
import app.checkin.serial.RevisionItem;
import app.checkin.serial.RevisionItem2;
import app.commit.BranchConfigReader;
import app.commit.PathFilter;
import app.vcs.model.NameMatcher;
import app.vcs.model.RemoteItem;
import license.codec.Base64Codec;
import app.xml.XmlDocument;
import app.xml.XmlDocument2;
import app.xml.XmlElement;
import model.support.TokenCodec;
import app.util.Logger;
import teamwork.update.ProjectContext;
import teamwork.update.ProjectFiles;

public class ConfigLoader extends BranchConfigReader implements PathFilter, ConfigTags
{
  public boolean matchesFilter(String filePath, String basePath, ProjectContext context)
  {
		XmlDocument2 root = new XmlDocument2();
		try {
			XmlDocument doc = root.parse(new File(filePath));
			// A null parse result returns false without logging anything.
			if(doc == null)
				return false;

			XmlElement target = doc.getRootElement();
			// Options are applied before any section is read, so a later failure returns false
			// with them already applied.
			super.readOptions(target, context);

			ProjectFiles files = new ProjectFiles(context);
			XmlElement elem = target.getChild("Repositories", 0);
			if(elem != null) {
				List items = new ArrayList();
				for (Iterator ir = elem.getChildren("Repository"); ir.hasNext(); ) {
					XmlElement e = (XmlElement) ir.next();
					items.add(parseRepository(e));
				}
				// A missing Repositories element leaves the repositories unset; otherwise each
				// Repository child becomes one ProjectSource, in document order.
				files.setRepositories((NameMatcher[]) items.toArray(new
					NameMatcher[items.size()]));
			}

			elem = target.getChild("Projects", 0);
			if(elem != null) {
				List projects = new ArrayList();
				for (Iterator ip = elem.getChildren("Project"); ip.hasNext(); ) {
					XmlElement element1 = (XmlElement) ip.next();
					// parseProject returns null when a required child element is missing, and that
					// null is stored in the array as well.
					projects.add(parseProject(element1, basePath));
				}

				files.setProjects((RemoteItem[])projects.toArray(
					new RemoteItem[projects.size()]));
			}

			elem = target.getChild("OldClientProjectInfos", 0);
			if(elem != null)
			{
				ProjectInfoReader ir = new ProjectInfoReader();
				ProjectStatus[] item = ir.parseProjectInfos(elem, basePath);
				if(item != null)
				{
					// Legacy project infos go to the state of the first client, which must be a
					// VptsRepository whose state is a ProjectListModel; a failed cast is caught
					// below and yields false.
					ProjectListModel pm = (ProjectListModel) ((VptsRepository)
						files.getClient(0)).getState(true);
					pm.setProjects(item);
				}
			}

			return true;
		} catch(Exception e) {
			Logger.logException(e);
		}

		return false;
	}

	private ProjectSource parseRepository(XmlElement item)
  {
		ProjectSource source = new ProjectSource();

		source.setUserName(item.getAttribute("userName"));

		String value;
		byte[] bytes;

		value = item.getAttribute("password");
		// A missing or undecodable password leaves the host null, and that null host makes
		// VptsRepository.registerEntry ask for it in a login dialog.
		if (value != null)
		{
			bytes = Base64Codec.decode(value.getBytes());
			if (bytes != null) source.setHost(new String(bytes));
		}

		// password2 is Base64-decoded and then passed through TokenCodec before it becomes the
		// repository path.
		value = item.getAttribute("password2");
		if (value != null)
		{
			bytes = Base64Codec.decode(value.getBytes());
			if (bytes != null) source.setRepositoryPath(TokenCodec.decode(new String(bytes)));
		}

		String ip =  item.getAttribute("serverHost");
		source.setServerName(ip);
		// portNumber defaults to null; VptsRepository.matches compares it with the session
		// password, and two nulls count as equal.
		source.setProjectPath(item.getOptionalAttribute("portNumber", (String)null));
		source.setRealm(item.getAttribute("proxyPort"));
		source.setRevision(item.getAttribute("proxyHost"));
		source.setReadOnly(item.getBooleanAttribute("useProxy"));
		source.setSelectedBranchId(item.getAttribute("path"));
		value = item.getOptionalAttribute("protocol", (String)null);

		// 빈 protocol 값은 지정되지 않은 것으로 본다.
		if (value != null && "".equals(value)) {
			value = null;
		}
		source.setToken(value);
		source.setSessionKey(item.getOptionalAttribute("ldapSAMAccountName", (String)null));

		return source;
	}

	private ProjectEntry parseProject(XmlElement element, String path) {
		XmlElement repoElem = element.getChild("Repository", 0);
		XmlElement projElem = element.getChild("ProjectInfo", 0);

		// Both Repository and ProjectInfo children are required; if either is missing, a warning
		// naming both is logged and null is returned.
		if(repoElem == null || projElem == null) {
			Logger.logWarning("vpts load project error " + repoElem + " , " + projElem);
			return null;
		}

		ProjectSource source = parseRepository(repoElem);
		RevisionItem2 revision = parseProjectInfo(projElem);

		ProjectEntry entry = new ProjectEntry(source, revision);
		super.readEntry(element, entry, path);

		return entry;
	}

	private RevisionItem2 parseProjectInfo(XmlElement item)
  {
		String path = item.getAttribute("projectId");
		String name = item.getAttribute("projectName");
		String displayName = item.getAttribute("projectDisplayName");
		String description = item.getAttribute("projectDescription");
		int version = item.getIntAttribute("version");

		RevisionItem2 entry;
		String branchName = item.getAttribute("branchName");

		// 브랜치 이름이 없으면 트렁크 항목으로 만든다.
		if (branchName == null || branchName.trim().equals("")) {
			// Trunk items are built without reading branchType or deleted.
			entry = new ConflictGroup(path, name, displayName);
		} else {
			int branchType = item.getIntAttribute("branchType");
			boolean deleted = item.getBooleanAttribute("deleted");

			entry = new RevisionItem(path, name, displayName, branchName, branchType, deleted);
		}

		// For either kind, projectDescription is stored with setBranchName and version becomes the
		// revision number.
		entry.setBranchName(description);
		entry.setRevisionNumber(version);

		return entry;
	}
}
