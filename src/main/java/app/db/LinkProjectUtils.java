/*
 * Reads the "linkprojects" definition from a project file's header model and copies link-project
 * paths from one project file to another. linkProjectFiles opens both files as sessions and hands
 * them to syncLinkProjects. syncLinkProjects parses both headers and pairs projects by their
 * projectId child through mergeProjects. It writes the receiving header back only when at least
 * one pair matched. findLinkProjects is the shared lookup for the first top-level definition named
 * "linkprojects".
 */
package app.db;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import app.model.ModelDefinition;
import app.model.ModelProperty;
import app.model.ModelWriter;
import app.loader.DefinitionLoader;
import app.codesync5.ModelException;
import app2.store.PatchHeader;
import app.session.Session;
import app.util.Logger;

/**
 * Copies linked project paths between project files
 */
public class LinkProjectUtils {

	/**
	 * Parses the session's header content into a model; the result is null when that model has no
	 * linkprojects definition.
	 */
	public static ModelDefinition getLinkProjects(Session target) throws ModelException {
		PatchHeader h = target.getHeader();
		ModelDefinition uml = DefinitionLoader.load(h.getContent());
		return findLinkProjects(uml);
	}
	
	/**
	 * Only the root property's direct definitions are searched; a missing root property or
	 * definition array yields null rather than an error.
	 */
	public static ModelDefinition findLinkProjects(ModelDefinition model) {
		ModelProperty mp = model.getRootProperty();
		if(mp != null) {
			ModelDefinition[] defs = mp.getDefinitions();
			if(defs != null) {
				for(ModelDefinition def : defs) {
					if("linkprojects".equals(def.getName())) return def;
				}
			}
		}
		return null;
	}
	
	/**
	 * Copy link project from fromFile to file
	 */
	public static boolean linkProjectFiles(final File file, final File fromFile) {
		// The nested try blocks close fromSession before session, and session is still closed if
		// opening fromFile throws. IO and model failures are logged and reported as false.
		final Session session = Session.open(file, false, false);
		try {
			final Session fromSession = Session.open(fromFile, true, false);
			try {
				return syncLinkProjects(session, fromSession);
			} catch (final IOException e) {
				Logger.error(e);
			} catch (final ModelException e) {
				Logger.error(e);
			} finally {
				fromSession.close();
			}
		} finally {
			session.close();
		}
		return false;
	}

	/**
	 * Copy link project paths from target to source and save source
	 */
	public static boolean syncLinkProjects(Session source, Session target) throws IOException, ModelException {
		if(source == null || target == null) return false;

		// Paths flow from the target session's header into the source session's header; only the
		// source header is rewritten and saved.
		ModelDefinition linkProjects = getLinkProjects(target);
		PatchHeader th = source.getHeader();
		ModelDefinition targetLinkProjects = DefinitionLoader.load(th.getContent());
		ModelDefinition sourceLinkProjects = findLinkProjects(targetLinkProjects);
		boolean updated = mergeProjects(sourceLinkProjects, linkProjects);
		// When nothing matched, the source header is left untouched and false is returned.
		if(updated) {
			th.setContent(ModelWriter.write(targetLinkProjects));
			source.saveHeader(th);
		}
		return updated;
	}

	private static boolean mergeProjects(ModelDefinition target, ModelDefinition source) {
		boolean updated = false;
		if(target != null && source != null) {
			ModelProperty linkProjects = target.getChild("projects");
			ModelDefinition[] targetProjects = linkProjects.getDefinitions();
			if(targetProjects != null && targetProjects.length > 0) {
				ModelProperty linkProjects2 = source.getChild("projects");
				ModelDefinition[] sourceProjects = linkProjects2.getDefinitions();
				if(sourceProjects != null && sourceProjects.length > 0) {
					// Keyed by projectId, so when two source projects share an id the later one
					// wins. Example: source ids A and B with receiving ids B and C copies only B's
					// path and returns true.
					Map map = new HashMap();
					for(ModelDefinition project : sourceProjects) {
						String projectId = project.getChild("projectId").getStringValue();
						map.put(projectId, project);
					}
					for(ModelDefinition project : targetProjects) {
						String projectId = project.getChild("projectId").getStringValue();
						ModelDefinition linked = (ModelDefinition) map.get(projectId);
						if(linked != null) {
							copyProjectPath(project, linked);
							// Set on any id match, even when the copied path equals the existing
							// one, so the header is saved anyway.
							updated = true;
						}
					}
				}
			}
		}
		return updated;
	}

	private static void copyProjectPath(ModelDefinition target, ModelDefinition source) {
		ModelProperty mp1 = target.getChild("path");
		ModelProperty mp2 = source.getChild("path");
		// Copies the raw value, replacing whatever path the receiving project held.
		mp1.setValue(mp2.getValue());
	}

}
