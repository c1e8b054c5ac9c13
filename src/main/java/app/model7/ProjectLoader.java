/*
 * Sorts the entries of a project comparison into merge tasks and runs them. load first hands nodes
 * of kind 'b' to a DiagramOrder, then walks every link entry and picks a handler by its name. Each
 * handler with work to do is kept in a field and registered in order. execute later gives the
 * project links the context's file, then runs every registered command in that order. Entries that
 * no handler takes are kept as unhandled files, and each getter returns null when its handler was
 * never created.
 */
package app.model7;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import app.archive.ArchiveWriter;
import app.checkin.ProjectComparator;

public class ProjectLoader {

	private final ModelContext context;
	/**
	 * Registered commands, in the order loadEntries met them. execute runs them in this order.
	 */
	private Collection loadables = new ArrayList();

	// items that are not loaded
	private Collection unhandledFiles = new ArrayList();
	
	private app.merge.FileMergeTask recentMessages;
	private IgnoredModelsFile ignoredModels;
	private app.merge.ModelMergeTask defaultTemplateList;
	private app.merge.PairMergeTask templateList;
	private app.diagram4.DiagramOrder modelProperties;
	private ReversibleResourceSync reversibleSet;
	private ErsynMerger ersyn;
	private app.checkin.ChangeEntry reportSettingFile;
	private app.docs2.NicknameIndex modelEntries;
	private app.model.merge.ProjectDocument reportEngine;
	private app.report.model.ReportCollection templates;
	private app.teamwork.sync.ModelIdRewriter diagramLoader;

	public ProjectLoader(ModelContext owner) {
		context = owner;
	}

	private void register(Command command) {
		loadables.add(command);
	}

	/**
	 * The project file is set on the report engine's project links before any command runs, so
	 * that command already has it when its turn comes.
	 */
	public void execute() {
		if (reportEngine != null) {
			app.model.merge.ProjectsMerger projectLinks = reportEngine
					.getProjectLinkInfo();
			if (projectLinks != null) {
				projectLinks.setProjectFile(context.getFile());
			}
		}
		Iterator i = loadables.iterator();
		if (i != null) {
			while (i.hasNext()) {
				((Command) i.next()).execute();
			}
		}
	}

	public void load(final app.checkin.DiagramElementSet properties,
			final InputStream input, final ArchiveWriter output) {
		loadEntries(properties, input, output);
	}

	private void loadEntries(final app.checkin.DiagramElementSet data,
			final InputStream input, final ArchiveWriter output) {

		// A null data set loads nothing: there are no nodes, and the entry count is zero.
		loadModelProperties(data == null ? null : data.getNodes(), output, data);
		app.checkin.ChangeEntry[] items = data == null ? null : data.getLinks();

		int len = items == null ? 0 : items.length;

		// Branches are tried in order and the first match wins. So nickname/index is caught before
		// the general nickname prefix, and report engine .sxw files are skipped before any later
		// branch sees them. Where the conflict check is part of the condition, a non-conflicted
		// file falls through to the final branch and becomes unhandled. Where it sits inside the
		// branch, as for .projectHeader or CodeSyncIgnoredModels.txt, a non-conflicted file is
		// dropped.
		for (int i = 0; i < len; i++) {
			final app.checkin.ChangeEntry entry = items[i];
			if ("project/.project".equals(entry.getName())) {
				loadReportEngine(entry, input, output, data);
			} else if ("reportengine/reportsIndex.xml".equals(entry.getName())) {
				loadTemplates(entry, output, items);
			} else if ((entry.getName().startsWith("reportengine") && entry
					.getName().endsWith(".sxw"))
					|| "persistentModelFiles/PrintingFramework".equals(entry
							.getName())
					|| "ormpane.xml".equals(entry.getName())
					|| ".buildNumber".equals(entry.getName())
					|| ProjectComparator.isSkippedName(entry.getName())
					|| entry.getName().startsWith("diagramPreviewData/")) {
				// these files are skipped
			} else if (("xmisupport/imported/diagramElements.xml"
					.equals(entry.getName())
					|| "xmisupport/imported/diagrams.xml".equals(entry
							.getName()) || "xmisupport/imported/models.xml"
					.equals(entry.getName()))
					&& entry.isConflicted()) {
				// Each conflicted imported xmisupport file gets its own rewriter and is
				// registered. getDiagramLoader returns the last one seen.
				app.teamwork.sync.ModelIdRewriter merge = 
					new app.teamwork.sync.ModelIdRewriter(entry, output,
							data);
				diagramLoader = merge;
				register(merge);
			} else if ("recentMessagesList".equals(entry.getName())
					&& entry.isConflicted()) {
				final app.merge.LineUnionMergeTask merge = new app.merge.LineUnionMergeTask(
						entry, output);
				recentMessages = merge;
				register(merge);
			} else if (".projectHeader".equals(entry.getName())
					|| (entry.getName().startsWith("vpdiagramshapes")
					&& entry.getName().endsWith(".vps"))) {
				if (entry.isConflicted()) {
					// Conflicted header and shape files go to the context rather than to a
					// command.
					context.addElement(entry);
				}
			} else if ("CodeSyncIgnoredModels.txt".equals(entry.getName())) {
				if (entry.isConflicted()) {
					final IgnoredModelsFile merge = new IgnoredModelsFile(entry,
							output);
					// Registered only after a successful merge, because execute writes the old
					// stream that mergeIgnoredModels installs.
					if (merge.mergeIgnoredModels()) {
						ignoredModels = merge;
						register(merge);
					}
				}
			} else if ("nickname/index".equals(entry.getName())) {
				loadModelEntries(entry, output, data);
			} else if (entry.getName().startsWith("nickname")) {
				// other nickname files are skipped
			} else if ("ersyn.xml".equals(entry.getName())
					&& entry.isConflicted()) {
				final ErsynMerger merge = new ErsynMerger(entry, output);
				ersyn = merge;
				register(merge);
			} else if ("reportsetting/RptSetting.xml".equals(entry.getName())) {
				// The report setting file is only remembered, not registered, so execute does
				// nothing with it.
				reportSettingFile = entry;
			} else if ("ReversibleSet.xml".equals(entry.getName())) {
				// When the file is not conflicted, or syncing fails, it goes to the unhandled
				// list.
				boolean handled = false;
				if (entry.isConflicted()) {
					final ReversibleResourceSync merge = new ReversibleResourceSync(
							entry, output);
					if (merge.syncReversibleSet()) {
						reversibleSet = merge;
						register(merge);
						handled = true;
					}
				}
				if (!handled)
					unhandledFiles.add(entry);
			} else if ("Documentation/Template/TemplateList".equals(entry
					.getName()) && entry.isConflicted()) {
				final app.merge.PairMergeTask merge = new app.merge.PairMergeTask(entry,
						output);
				templateList = merge;
				register(merge);
			} else if ("Documentation/Template/DefaultTemplateList"
					.equals(entry.getName()) && entry.isConflicted()) {
				final app.merge.ModelMergeTask merge = new app.merge.ModelMergeTask(
						entry, output);
				defaultTemplateList = merge;
				register(merge);
			} else if ("modelQuality/CheckList".equals(entry.getName())
					&& entry.isConflicted()) {
				final app.merge.BackgroundMergeTask merge = new app.merge.BackgroundMergeTask(
						entry, output);
				// The check list is both merged and listed as unhandled.
				unhandledFiles.add(entry);
				register(merge);
			} else {
				// add all remaining items not handled to the item list
				unhandledFiles.add(entry);
			}
		}
	}

	/**
	 * loadEntries does not read the return value. Each of the four parts that is found counts
	 * once, and any differing properties count once in total, so three differing properties add
	 * one. With a count of zero, the document is still registered if hasChanges reports changes.
	 */
	private boolean loadReportEngine(final app.checkin.ChangeEntry entry,
			InputStream input, ArchiveWriter output,
			app.checkin.DiagramElementSet data) {
		final app.model.merge.ProjectDocument merge = new app.model.merge.ProjectDocument(
				entry, input, output, data, context.getTracker());
		int changes = 0;
		if (merge.getOrmInfo() != null) {
			changes++;
		}
		if (merge.getUiModel() != null) {
			changes++;
		}
		if (merge.getProjectLinkInfo() != null) {
			changes++;
		}
		if (merge.getCommentTableInfo() != null) {
			changes++;
		}
		final app.model.merge.ProjectItemState[] items = merge.getProperties();
		if (items != null) {
			for (app.model.merge.ProjectItemState state : items) {
				if (state.hasDifference()) {
					changes++;
					break;
				}
			}
		}
		if (changes == 0) {
			if (merge.hasChanges()) {
				reportEngine = merge;
				register(merge);
				return true;
			}
			return false;
		}
		
		reportEngine = merge;
		register(merge);
		return true;
	}

	private void loadModelProperties(
			final app.checkin.ModelElement2[] nodes,
			final ArchiveWriter output,
			final app.checkin.DiagramElementSet data) {
		// Only nodes of kind 'b' are used. If there are none, or the order is already preordered,
		// modelProperties stays null and nothing is registered.
		if (nodes == null) {
			return;
		}
		final ArrayList collected = new ArrayList();
		for (final app.checkin.ModelElement2 item : nodes) {
			final char kind = item.getKind();
			if (kind == 'b') {
				collected.add(item);
			}
		}
		if (collected.isEmpty()) {
			return;
		}
		final app.checkin.ModelElement2[] props = (app.checkin.ModelElement2[]) collected
				.toArray(new app.checkin.ModelElement2[collected.size()]);
		final app.diagram4.DiagramOrder merge = new app.diagram4.DiagramOrder(
				props, output, data, context.isReadOnly());
		if (merge.isPreordered())
			return;
		modelProperties = merge;
		register(merge);
	}

	private boolean loadTemplates(final app.checkin.ChangeEntry entry,
			final ArchiveWriter output, final app.checkin.ChangeEntry[] items) {
		final app.report.model.ReportCollection merge = new app.report.model.ReportCollection(
				entry, output, items);
		// The count is the number of reports plus one if the options changed. With no reports and
		// unchanged options, templates stays null.
		int count = 0;
		app.report.model.ReportEntry[] state = merge.getReports();
		count += state == null ? 0 : state.length;
		app.report.model.ReportOptions options = merge.getOptions();
		if (options != null) {
			if (options.hasChanged()) {
				count++;
			}
		}
		if (count == 0) {
			return false;
		}
		templates = merge;
		register(merge);
		return true;
	}

	private boolean loadModelEntries(final app.checkin.ChangeEntry entry,
			final ArchiveWriter output,
			final app.checkin.DiagramElementSet data) {
		app.docs2.NicknameIndex merge = new app.docs2.NicknameIndex(
				entry, output, data);
		app.docs2.DocSet[] items = merge.getEntries();
		// Registered only when there is at least one entry and some entry is marked or visible;
		// otherwise modelEntries stays null.
		if (items == null || items.length == 0 || 
				(!merge.hasMarkedEntries() && !merge.hasVisibleEntries())) {
			return false;
		}
		modelEntries = merge;
		register(merge);
		return true;
	}

	public app.merge.FileMergeTask getRecentMessages() {
		return recentMessages;
	}

	public IgnoredModelsFile getIgnoredModels() {
		return ignoredModels;
	}

	public app.diagram4.DiagramOrder getModelProperties() {
		return modelProperties;
	}

	public ErsynMerger getErsyn() {
		return ersyn;
	}

	public app.checkin.ChangeEntry[] getUnhandledFiles() {
		// Returns null, not an empty array, when every entry was handled or skipped.
		if (!unhandledFiles.isEmpty()) {
			return (app.checkin.ChangeEntry[]) unhandledFiles
					.toArray(new app.checkin.ChangeEntry[unhandledFiles
							.size()]);
		}
		return null;
	}

	public app.docs2.NicknameIndex getModelEntries() {
		return modelEntries;
	}

	public app.model.merge.ProjectDocument getReportEngine() {
		return reportEngine;
	}

	public app.report.model.ReportCollection getTemplates() {
		return templates;
	}

	public app.teamwork.sync.ModelIdRewriter getDiagramLoader() {
		return diagramLoader;
	}

	public app.checkin.ChangeEntry getReportSettingFile() {
		return reportSettingFile;
	}

	public ReversibleResourceSync getReversibleSet() {
		return reversibleSet;
	}

	public app.merge.PairMergeTask getTemplateList() {
		return templateList;
	}

	public app.merge.ModelMergeTask getDefaultTemplateList() {
		return defaultTemplateList;
	}

	// The names the conflict tree reads the loaded parts by.

	public app.model.merge.ProjectDocument getProjectDocument() {
		return getReportEngine();
	}

	public app.report.model.ReportCollection getReportCollection() {
		return getTemplates();
	}

	public app.docs2.NicknameIndex getNicknameIndex() {
		return getModelEntries();
	}
}
