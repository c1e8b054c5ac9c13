/*
 * Builds a three-way merge record for one project definition and, when run as a command, writes
 * the resolved definition back to the archive. The constructor loads the change entry's old, new
 * and merged streams as definitions. It spreads each one's name, documentationType, top-level
 * properties, "properties" section, "orm" section, logical view, "linkprojects" tree and sort
 * settings into per-topic holders. It then resolves what it can and drops holders left with
 * nothing to merge. Callers read and change that state through the accessors and the accept and
 * discard methods, and execute reloads the old stream and writes the local side of each holder
 * over it before saving.
 */
package app.model.merge;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import app.archive.ArchiveWriter;
import app.checkin.ChangeEntry;
import app.checkin.DiagramElementSet;
import app.checkin.ModelElement2;
import app.checkin.ModelProperty;
import app.checkin.PropertyList;
import app.model.ModelCopier;
import app.model.DataType2;
import app.dbsettings.HibernateOptionsStore;
import app.model.tree.DefinitionProperty;
import app.model.ModelDefinition;
import app.files.FileBackedInputStream;
import app.loader.DefinitionLoader;
import app.model7.ActionDispatcher;
import app.model7.Command;
import app.util.Logger;
import app.undo2.EditAction;
import v.undocmd.CharCommand;
import v.undocmd.ContainerCommand;
import v.undocmd.StringCommand;
import app.project.VersionInfo;

public class ProjectDocument implements Command
	{
	/**
	 * Top-level property names kept out of the generic property merge. documentationType and
	 * patchNo get their own fields here and are written back by execute. The other names are
	 * neither merged nor rewritten, so execute leaves the reloaded old values of those properties
	 * in place.
	 */
	private final static Collection<String> skippedPropertyNames = new HashSet<String>();
	static
		{
		skippedPropertyNames.add("Child");
		skippedPropertyNames.add("documentationType");
		skippedPropertyNames.add("patchNo");
		skippedPropertyNames.add("commentTableSortAscending");
		skippedPropertyNames.add("commentTableSortColumn");
		skippedPropertyNames.add("moreThan1Diagram");
		}


	/**
	 * Change entry whose three streams feed the constructor; execute reopens its old stream and
	 * saves under its name.
	 */
	private final ChangeEntry                 source;

	/**
	 * Definition loaded from the old stream; the constructor throws IllegalStateException when
	 * loading it fails.
	 */
	private final ModelDefinition             localProject;

	private final ArchiveWriter                saver;

	/**
	 * Type id table chosen in the constructor from the id read off the main stream, always
	 * together with the matching stringTable.
	 */
	private final int[]                       tokenTypes;

	private final String[]                    stringTable;
	// local item properties
	private String                            localName;
	/**
	 * Name and documentationType character of the new-stream definition; they stay null and zero
	 * when that stream is absent or fails to load.
	 */
	private String                            baseName;
	/**
	 * Name and documentationType character of the merged-stream definition; they stay unset unless
	 * the merged stream loads.
	 */
	private String                            remoteName;
	/**
	 * First character of the old definition's documentationType; execute writes it back as the
	 * whole value.
	 */
	private char                              localType;
	private char                              baseType;
	private char                              remoteType;
	/**
	 * Per-name merge items for top-level properties: the old definition fills each item's local
	 * slot, the new one its remote slot and the merged one its base slot.
	 */
	private final ProjectMergeSet             propertyHandler = new ProjectMergeSet(this);

	/**
	 * Patch numbers of the old, new and merged definitions; -1 means that definition had no
	 * patchNo property. getPatchNo reads the local and remote values.
	 */
	private int                               localPatchNo    = -1;
	private int                               basePatchNo     = -1;
	private int                               remotePatchNo   = -1;
	/**
	 * Version names of the old and merged definitions, compared by getPatchNo; null when
	 * ModelCopier finds no version.
	 */
	private String                            localViewName;
	private String                            remoteViewName;
	// conflict values
	private ProjectItemState[]                  properties;
	/**
	 * Merge state of the "orm" section; null when no definition has that section or when it shows
	 * no changes after construction.
	 */
	private ParserState                       ormInfo;
	/**
	 * Logical view merge holder, created by the first definition that has a uimodel logical view;
	 * null when none has one, when nothing needs resolving, or after a failure.
	 */
	private ViewBuilder                  uiModel;
	/**
	 * Linkprojects merge holder; null when no definition has that child, when mergeProjects
	 * reports nothing, or after a failure.
	 */
	private ProjectsMerger                    projectLinkInfo;
	/**
	 * Index taken from the change entry when the merged stream loads; -1 means no merge, which
	 * isMerged tests.
	 */
	private int                               mergeState      = -1;
	/**
	 * Set by the constructor's name resolution to mark which side's name counts as the deliberate
	 * change.
	 */
	private boolean                           localCreated    = false, remoteCreated = false;
	/**
	 * Set by the type resolution and by acceptLocal and acceptRemote, cleared by discardChanges;
	 * hasModelChanges ignores a type difference while either is set.
	 */
	private boolean                           localModified   = false, remoteModified = false;

	/**
	 * Last StringCommand built by createStateHandler; null until first created.
	 */
	private StringCommand                     stateHandler    = null;
	/**
	 * Single slot shared by the CharCommand and ContainerCommand resolvers; whichever was created
	 * last is stored here.
	 */
	private EditAction                    mergeResolver   = null;
	// helper data
	private List                              conflictItems;
	/**
	 * Dispatcher that applies, reverts or removes the resolver commands.
	 */
	private final ActionDispatcher            callback;
	// sort values
	private SortState                 commentTableInfo;


	/**
	 * Loads the three definitions and fills the holders in the fixed order old, new, merged,
	 * because each later pass looks up and adjusts the entries an earlier pass created. The old
	 * stream is required. The new and merged streams are optional: their load failures are logged
	 * or ignored, and that side is then left out of the merge.
	 */
	public
	    ProjectDocument(ChangeEntry entry, InputStream mainStream, ArchiveWriter owner, DiagramElementSet elemset, ActionDispatcher dispatcher)
		{
		source = entry;
		saver = owner;
		callback = dispatcher;
		// These defaults apply when there is no main stream, when reading it fails, or when its id
		// is not 1, 5 or 6; case 5 selects the same tables as the default.
		int[] ids = DataType2.DB_TYPES;
		String[] words = DataType2.DB_TYPE_NAMES;
		try
			{
			if (mainStream != null)
				{
				int catid = HibernateOptionsStore.readProgrammingLanguage(mainStream);
				switch (catid)
					{
					case 1:
						ids = DataType2.XML_DB_TYPES;
						words = DataType2.XML_DB_TYPE_NAMES;
						break;
					case 6:
						ids = DataType2.ENTITY_DB_TYPES;
						words = DataType2.ENTITY_DB_TYPE_NAMES;
						break;
					case 5:
						ids = DataType2.DB_TYPES;
						words = DataType2.DB_TYPE_NAMES;
						break;
					}
				}
			}
		catch (Exception ex)
			{
			Logger.error(ex);
			}
		tokenTypes = ids;
		stringTable = words;

		ModelDefinition oldProject = null;
		ModelDefinition newProject = null;
		ModelDefinition mergeProject = null;
		// The old stream must be a FileBackedInputStream; a failed cast, a missing stream or a
		// parse error all end in the catch below.
		try (InputStreamReader strrdr = new InputStreamReader(((FileBackedInputStream)entry.getOldStream()).openStream(),"UTF-8"))
			{
			oldProject = DefinitionLoader.load(strrdr);
			}
		catch (Exception ex)
			{
			Logger.error(ex);
			// oldProject is already set here only when loading succeeded and closing the reader
			// threw; then the error is just logged and construction goes on.
			if (oldProject == null)
				{
				throw new IllegalStateException("old project definition could not be loaded", ex);
				}
			}
		if (entry.getNewStream() != null)
			{
			try (InputStreamReader strrdr = new InputStreamReader(((FileBackedInputStream)entry.getNewStream()).openStream(),"UTF-8"))
				{
				newProject = DefinitionLoader.load(strrdr);
				}
			catch (Exception ex)
				{
				// newProject stays null, so the whole new-side pass below is skipped.
				Logger.warning(ex);
				}
			}
		if (entry.getMergedStream() != null)
			{
			try (InputStreamReader strrdr = new InputStreamReader(((FileBackedInputStream)entry.getMergedStream()).openStream(),"UTF-8"))
				{
				// A merged stream that fails to load is dropped without logging; mergeState then
				// stays -1 and no automatic resolution runs.
				mergeProject = DefinitionLoader.load(strrdr);
				}
			catch (Exception ex)
				{
				}
			}
		localProject = oldProject;
		ModelDefinition oldProj = localProject;
		setLocalName(oldProj.getName());
		DefinitionProperty tempProp = oldProj.getProperty("documentationType");
		// Requires a non-empty documentationType property; only its first character is kept.
		setLocalType((tempProp.getStringValue()).charAt(0));
		DefinitionProperty[] srcArray = oldProj.getProperties();
		String tempName;
		for (int i = 0; i < srcArray.length; i++)
			{
			tempProp = srcArray[i];
			tempName = tempProp.getName();
			if (skippedPropertyNames.contains(tempName))
				continue;
			// Items are created here for every name not in skippedPropertyNames; the later passes
			// reuse the same item by name.
			ProjectMergeItem itemHandler = propertyHandler.getOrCreateItem(tempName, true);
			itemHandler.setLocal(tempProp.getValue());
			}
		// A definition without patchNo leaves localPatchNo at -1.
		tempProp = oldProj.getProperty("patchNo");
		if (tempProp != null)
            localPatchNo = tempProp.getIntValue();
		localViewName = readViewName(oldProj);
		Object[] srcElems = oldProj.getChildren();
		// Copying into a typed array requires every child to be a ModelDefinition; any other
		// element type raises ArrayStoreException here.
		ModelDefinition[] sourceElements = new ModelDefinition[srcElems.length];
		System.arraycopy(srcElems, 0, sourceElements, 0, srcElems.length);
		int count = sourceElements.length;
		ModelDefinition seekedSrc;
		int i = 0;
		ModelDefinition trgInfo;
		int j;
		// property values
		seekedSrc = null;
		// Only the first child of kind "properties" is used; the loop condition stops once one is
		// found.
		for (i = 0; seekedSrc == null && i < count; i++)
			{
			trgInfo = sourceElements[i];
			if (trgInfo.getKind().equals("properties"))
				{
				seekedSrc = trgInfo;
				}
			}
		if (seekedSrc != null)
			{
			DefinitionProperty[] propSource = seekedSrc.getProperties();
			j = 0;
			if (propSource != null)
				{
				j = propSource.length;
				}
			for (i = 0; i < j; i++)
				{
				// Every old-side section entry starts as added; the new-side pass clears that flag
				// for names it finds too.
				ProjectItemState itemstate = new ProjectItemState(propSource[i].getName());
				itemstate.setLocalValue(propSource[i].getStringValue());
				itemstate.setAdded(true);
				addProperty(itemstate);
				}
			}
		// ORM values
		seekedSrc = null;
		for (i = 0; seekedSrc == null && i < count; i++)
			{
			trgInfo = sourceElements[i];
			if (trgInfo.getKind().equals("orm"))
				{
				seekedSrc = trgInfo;
				}
			}
		if (seekedSrc != null)
			{
			ParserState workParser = new ParserState();
			workParser.setCommitted(true);
			// The "orm" child must carry supportDatabase and defaultDatabase; sequence is
			// optional.
			workParser.setStartOffset(seekedSrc.getProperty("supportDatabase").getIntValue());
			workParser.setStartIndex(seekedSrc.getProperty("defaultDatabase").getIntValue());
			DefinitionProperty spv = seekedSrc.getProperty("sequence");
			if (spv != null)
				{
				workParser.setFollows(spv.getTypedValue());
				}
			setOrmInfo(workParser);
			}
		// UI model values
		seekedSrc = findLogicalView(count, sourceElements);
		if (seekedSrc != null)
			{
			if (uiModel == null)
				{
				uiModel = new ViewBuilder();
				}
			uiModel.setCurrentView(seekedSrc);
			// The view holder is told whether the change entry is new before any other side is
			// attached.
			uiModel.setNewEntry(entry.isNew());
			}
        seekedSrc = findLinkProjects(count, sourceElements);
        if (seekedSrc != null)
            {
            if (projectLinkInfo == null)
                {
				projectLinkInfo = new ProjectsMerger();
                }
            projectLinkInfo.setCurrentTree(seekedSrc);
            }
        // The sort holder is always created and given the old definition, even when neither other
        // stream loads; updateSort later decides whether it survives.
        if (commentTableInfo == null)
            {
            commentTableInfo = new SortState();
            }
        commentTableInfo.setPrimaryConfig(oldProj);
        // collected base values
		Map baseProperties = new HashMap();
		// New-side pass: it fills the base fields and the items' remote slots. baseProperties maps
		// each section entry it touches by name, so the merged pass can tell which of them it also
		// sees.
		if (newProject != null)
			{
			ModelDefinition newProj = newProject;
			setBaseName(newProj.getName());
			tempProp = newProj.getProperty("documentationType");
			setBaseType(tempProp.getStringValue().charAt(0));
			DefinitionProperty srcProp;
			String srcName;
			srcArray = newProj.getProperties();
			for (i = 0; i < srcArray.length; i++)
				{
				srcProp = srcArray[i];
				srcName = srcProp.getName();
				if (skippedPropertyNames.contains(srcName))
					continue;
				ProjectMergeItem itemHandler = propertyHandler.getOrCreateItem(srcName, true);
				// The new definition's values go into each item's remote slot.
				itemHandler.setRemote(srcProp.getValue());
				}
			tempProp = newProj.getProperty("patchNo");
			if (tempProp != null)
				{
				basePatchNo = tempProp.getIntValue();
				}
			srcElems = newProj.getChildren();
			sourceElements = new ModelDefinition[srcElems.length];
			System.arraycopy(srcElems, 0, sourceElements, 0, srcElems.length);
			count = sourceElements.length;
			// property values
			seekedSrc = null;
			for (i = 0; seekedSrc == null && i < count; i++)
				{
				trgInfo = sourceElements[i];
				if (trgInfo.getKind().equals("properties"))
					{
					seekedSrc = trgInfo;
					}
				}
			if (seekedSrc != null)
				{
				ProjectItemState itemstate;
				DefinitionProperty workprop;
				DefinitionProperty[] propSource = seekedSrc.getProperties();
				j = 0;
				if (propSource != null)
					{
					j = propSource.length;
					}
				for (i = 0; i < j; i++)
					{
					workprop = propSource[i];
					itemstate = findProperty(workprop.getName());
					if (itemstate == null)
						{
						// A name found only on the new side gets a fresh entry marked removed;
						// execute later deletes that name from the output section.
						itemstate = new ProjectItemState(workprop.getName());
						itemstate.setRemoved(true);
						addProperty(itemstate);
						}
					else
						{
						itemstate.setAdded(false);
						// When the old and new values match, the entry leaves the array. It is
						// still mapped in baseProperties and still gets the remote value below.
						if (ModelElement2.equalsNullable(itemstate.getLocalValue(), propSource[i].getStringValue()))
							{
							removeProperty(itemstate);
							}
						}
					baseProperties.put(itemstate.getName(),itemstate);
					itemstate.setRemoteValue(propSource[i].getStringValue());
					}
				}
			// ORM values
			seekedSrc = null;
			for (i = 0; seekedSrc == null && i < count; i++)
				{
				trgInfo = sourceElements[i];
				if (trgInfo.getKind().equals("orm"))
					{
					seekedSrc = trgInfo;
					}
				}
			if (seekedSrc != null)
				{
				// An orm section only on the new side gets a fresh holder; one already present
				// from the old side is marked not committed.
				ParserState workParser = getOrmInfo();
				if (workParser == null)
					{
					workParser = new ParserState();
					setOrmInfo(workParser);
					}
				else
					{
					workParser.setCommitted(false);
					}
				workParser.setOriginalStartOffset(seekedSrc.getProperty("supportDatabase").getIntValue());
				workParser.setOriginalStartIndex(seekedSrc.getProperty("defaultDatabase").getIntValue());
				DefinitionProperty spv = seekedSrc.getProperty("sequence");
				if (spv != null)
					{
					workParser.setOriginalFollows(spv.getTypedValue());
					}
				}
			// UI model values
			seekedSrc = findLogicalView(count, sourceElements);
			if (seekedSrc != null)
				{
				if (uiModel == null)
					{
					uiModel = new ViewBuilder();
					}
				uiModel.setOtherView(seekedSrc);
				}
            seekedSrc = findLinkProjects(count, sourceElements);
            if (seekedSrc != null)
                {
                if (projectLinkInfo == null)
                    {
                    projectLinkInfo = new ProjectsMerger();
                    }
                projectLinkInfo.setOtherTree(seekedSrc);
                }
            if (commentTableInfo == null)
                {
                commentTableInfo = new SortState();
                }
            commentTableInfo.setFallbackConfig(newProj);
			}
		// collect merged values
		if (mergeProject != null)
			{
			ModelDefinition mrgProj = mergeProject;
			// mergeState is set only here, so isMerged holds only when the merged stream loaded
			// and the entry's index is not -1.
			setMergeState(entry.getIndex());
			setRemoteName(mrgProj.getName());
			tempProp = mrgProj.getProperty("documentationType");
			setRemoteType((tempProp.getStringValue()).charAt(0));
			DefinitionProperty srcProp;
			String srcName;
			srcArray = mrgProj.getProperties();
			for (i = 0; i < srcArray.length; i++)
				{
				srcProp = srcArray[i];
				srcName = srcProp.getName();
				if (skippedPropertyNames.contains(srcName))
					continue;
				ProjectMergeItem itemHandler = propertyHandler.getOrCreateItem(srcName, true);
				// The merged definition's values go into each item's base slot.
				itemHandler.setBase(srcProp.getValue());
				}
			tempProp = mrgProj.getProperty("patchNo");
			if (tempProp != null)
				{
				remotePatchNo = tempProp.getIntValue();
				}
			remoteViewName = readViewName(mrgProj);
			// property values
			srcElems = mrgProj.getChildren();
			sourceElements = new ModelDefinition[srcElems.length];
			System.arraycopy(srcElems, 0, sourceElements, 0, srcElems.length);
			count = sourceElements.length;
			seekedSrc = null;
			for (i = 0; seekedSrc == null && i < count; i++)
				{
				trgInfo = sourceElements[i];
				if (trgInfo.getKind().equals("properties"))
					{
					seekedSrc = trgInfo;
					}
				}
			if (seekedSrc != null)
				{
				ProjectItemState itemstate;
				DefinitionProperty workprop;
				DefinitionProperty[] propSource = seekedSrc.getProperties();
				j = 0;
				if (propSource != null)
					{
					j = propSource.length;
					}
				for (i = 0; i < j; i++)
					{
					workprop = propSource[i];
					// Entries dropped earlier as equal are not found again, so they are rebuilt.
					// For example, with old a=x, new a=x and merged a=y, the new pass removes the
					// entry. Here a fresh entry marked changed gets base value y, and removing "a"
					// from baseProperties drops the earlier entry from the map.
					itemstate = findProperty(workprop.getName());
					if (itemstate == null)
						{
						itemstate = new ProjectItemState(workprop.getName());
						itemstate.setChanged(true);
						addProperty(itemstate);
						}
					else
						{
						itemstate.setIgnoreBase(true);
						if (ModelElement2.equalsNullable(itemstate.getLocalValue(), propSource[i].getStringValue()))
							{
							removeProperty(itemstate);
							}
						}
					itemstate.setBaseValue(workprop.getStringValue());
					baseProperties.remove(itemstate.getName());
					}
				}
			// Names seen on the new side but not on the merged side remain in the map; each of
			// them is marked ignoreBase and renamed.
			Collection restProperties = baseProperties.values();
			ProjectItemState[] restArray = new ProjectItemState[restProperties.size()];
			restProperties.toArray(restArray);
			for (i = 0; i < restArray.length; i++)
				{
				restArray[i].setIgnoreBase(true);
				restArray[i].setRenamed(true);
				}
			seekedSrc = null;
			for (i = 0; seekedSrc == null && i < count; i++)
				{
				trgInfo = sourceElements[i];
				if (trgInfo.getKind().equals("orm"))
					{
					seekedSrc = trgInfo;
					}
				}
			if (seekedSrc != null)
				{
				ParserState workParser = getOrmInfo();
				if (workParser == null)
					{
					workParser = new ParserState();
					// An orm section present only on the merged side is marked conflicted;
					// otherwise the existing holder is marked tracked.
					workParser.setConflicted(true);
					setOrmInfo(workParser);
					}
				else
					{
					workParser.setTracked(true);
					}
				workParser.setEndOffset(seekedSrc.getProperty("supportDatabase").getIntValue());
				workParser.setEndIndex(seekedSrc.getProperty("defaultDatabase").getIntValue());
				DefinitionProperty spv = seekedSrc.getProperty("sequence");
				if (spv != null)
					{
					workParser.setPendingFollows(spv.getTypedValue());
					}
				}
			// UI model values
			seekedSrc = findLogicalView(count, sourceElements);
			if (seekedSrc != null)
				{
				if (uiModel == null)
					{
					uiModel = new ViewBuilder();
					}
				uiModel.setPreviousView(seekedSrc);
				}
            seekedSrc = findLinkProjects(count, sourceElements);
            if (seekedSrc != null)
                {
                if (projectLinkInfo == null)
                    {
                    projectLinkInfo = new ProjectsMerger();
                    }
                projectLinkInfo.setPreviousTree(seekedSrc);
                }
            if (commentTableInfo == null)
                {
                commentTableInfo = new SortState();
                }
            commentTableInfo.setSecondaryConfig(mrgProj);
			}
		// full calculate merge state
		if (isMerged() == true)
			{
			// Name resolution sets nothing when all three names agree. If local and remote differ
			// and base and remote differ, the state handler runs and remoteCreated is set only
			// when local equals base: local A, base A, remote B. If remote matches either other
			// name, localCreated is set instead: local A, base B, remote B.
			if (ModelProperty.valuesEqual(localName,remoteName) == false || ModelProperty.valuesEqual(baseName,remoteName) == false || ModelProperty.valuesEqual(baseName,localName) == false)
				{
				if (ModelProperty.valuesEqual(localName,remoteName) == false && ModelProperty.valuesEqual(baseName,remoteName) == false)
					{
					if (ModelProperty.valuesEqual(localName,baseName) == true)
						{
						createStateHandler(true).execute();
						setRemoteCreated(true);
						}
					}
				else
					{
					setLocalCreated(true);
					}
				}
			// Type resolution: when local and remote types agree, only localModified is set.
			// Otherwise the diagram's documentation properties decide whether the local side is
			// accepted, only localModified is set, or the pairs are kept as conflictItems. With an
			// empty element set both flags stay false, so only base's match with local or remote
			// decides.
			if (localType != remoteType || baseType != remoteType || baseType != localType)
				{
				if (localType == remoteType)
					{
					setLocalModified(true);
					}
				else
					{
					List documentations = new ArrayList();
					// flags[0] reports an unindexed documentation property; flags[1] reports an
					// indexed one or one with a count above zero.
					boolean[] flags = {false,false};
					collectDocumentations(elemset, documentations, flags);
					if (!flags[0] && baseType == localType)
						{
						acceptLocal();
						}
					else if (!flags[1] && baseType == remoteType)
						{
						setLocalModified(true);
						}
					else
						{
						if (!documentations.isEmpty())
							{
							conflictItems = documentations;
							int docsize = documentations.size();
							for (int idoc=0;idoc <docsize; idoc++)
								{
								((ModelProperty)documentations.get(idoc)).setRenderer(this);
								}
							}
						}
					}
				}
			// Each top-level property item resolves its own conflict after the name and type
			// steps.
			ProjectMergeItem[] mergesets = propertyHandler.getItems();
			ProjectMergeItem mergeset;
			if (mergesets != null)
				{
				for (i = 0; i < mergesets.length; i++)
					{
					mergeset = mergesets[i];
					mergeset.resolveConflict();
					}
				}
			}
		// Runs whether or not a merge happened; afterwards properties is non-null, possibly empty,
		// and holds only entries with a difference.
		removeDeletedProperties();
		if (ormInfo != null)
			{
			if (ormInfo.hasChanges() == false)
				{
				ormInfo = null;
				}
			else
				{
				// For index and offset alike: when the end value differs from both start and
				// original, the left or right handler runs if start equals original and the state
				// is tracked. For example, start 2, original 2, end 5 and tracked runs the left
				// handler. When end equals either value, only the changed flag is set, again only
				// when tracked.
				if (ormInfo.getStartIndex() != ormInfo.getEndIndex() && ormInfo.getOriginalStartIndex() != ormInfo.getEndIndex())
					{
					if (ormInfo.getStartIndex() == ormInfo.getOriginalStartIndex() && ormInfo.isTracked())
						{
						ormInfo.getLeftHandler(true).execute();
						ormInfo.setFollowsChanged(true);
						}
					}
				else
					{
					if (ormInfo.isTracked())
						{
						ormInfo.setStartIndexChanged(true);
						}
					}
				if (ormInfo.getStartOffset() != ormInfo.getEndOffset() && ormInfo.getOriginalStartOffset() != ormInfo.getEndOffset())
					{
					if (ormInfo.getStartOffset() == ormInfo.getOriginalStartOffset() && ormInfo.isTracked())
						{
						ormInfo.getRightHandler(true).execute();
						ormInfo.setEndChanged(true);
						}
					}
				else
					{
					if (ormInfo.isTracked())
						{
						ormInfo.setStartOffsetChanged(true);
						}
					}
				// Pending follows values are committed after both the index and offset checks.
				ormInfo.commitFollows();
				}
			}
		if (uiModel != null)
			{
			try
				{
				// A view with nothing to resolve is dropped. A kept view gets the archive writer
				// and element set, and any exception drops it after logging.
				if (uiModel.resolveConflicts() == false)
					{
					uiModel = null;
					}
				else
					{
					uiModel.setArchiveWriter(saver);
					uiModel.setElementSet(elemset);
					}
				}
			catch (Exception ex)
				{
				Logger.log("Exception were merge logical view");
				Logger.error(ex);
				uiModel = null;
				}
			}
        if (projectLinkInfo != null)
            {
            try
                {
                // A linkprojects merge that reports false or throws leaves the holder null, so
                // execute keeps the old child unchanged.
                if (projectLinkInfo.mergeProjects(elemset) == false)
                    {
                    projectLinkInfo = null;
                    }
                }
            catch (Exception ex)
                {
                Logger.log("Exception were merge projectLinkInfo ");
                Logger.error(ex);
                projectLinkInfo = null;
                }
            }
                                 if (commentTableInfo != null)
                                     {
                                     try
                                         {
                                         // A sort holder that reports no update, or throws, is
                                         // dropped, so execute writes no sort config.
                                         if (commentTableInfo.updateSort() == false)
                                             {
                                             commentTableInfo = null;
                                             }
                                         }
                                     catch (Exception ex)
                                         {
                                         Logger.log("Exception were merge commentTableInfo ");
                                         Logger.error(ex);
                                         commentTableInfo = null;
                                         }
                                     }
		}

	/**
	 * Collects, for each node holding both documentation and documentation_plain, the two
	 * properties in that order, and ORs the index state of every pair into flags. A null element
	 * set or node array leaves the list empty and both flags false.
	 */
	private void
	    collectDocumentations(DiagramElementSet elemset, List documentations, boolean[] flags)
		{
		if (elemset != null)
			{
			ModelElement2[] glRelated = elemset.getNodes();
			if (glRelated != null)
				{
				for (ModelElement2 glitem : glRelated)
					{
					PropertyList plist = glitem.getPropertyList();
					ModelProperty docsource = plist.findByName("documentation");
					ModelProperty docplain = plist.findByName("documentation_plain");
					if (docsource != null && docplain != null)
						{
						documentations.add(docsource);
						documentations.add(docplain);
						flags[0] |= docsource.isUnindexed() || docplain.isUnindexed();
						flags[1] |= !docsource.isUnindexed() || !docplain.isUnindexed() ||
						docsource.getCount() > 0 || docplain.getCount() > 0;
						}
					}
				}
			}
		}

	/**
	 * Returns the definition stored in the logicalView property of the first "uimodel" child among
	 * the first count entries, or null when there is no such child or property.
	 */
	private ModelDefinition
	    findLogicalView(int count, ModelDefinition[] llist)
		{
		ModelDefinition seek = null;
		ModelDefinition source;
		for (int i = 0; seek == null && i < count; i++)
			{
			source = llist[i];
			if (source.getKind().equals("uimodel"))
				{
				seek = source;
				}
			}
		if (seek != null)
			{
			DefinitionProperty stored = seek.getProperty("logicalView");
			if (stored != null)
				{
				return stored.getDefinition();
				}
			}
		return null;
		}

	/**
	 * Returns the first child of kind "linkprojects" among the first count entries, or null.
	 */
	private ModelDefinition
	    findLinkProjects(int count, ModelDefinition[] elems)
		{
		ModelDefinition seek = null;
		ModelDefinition val;
		for (int i = 0; seek == null && i < count; i++)
			{
			val = elems[i];
			String name = val.getKind();
			if (name.equals("linkprojects"))
				{
				return val;
				}
			}
		return null;
		}

	/**
	 * With create true a new StringCommand replaces the stored one; with false the stored one is
	 * returned, null until first created.
	 */
	public StringCommand
	    createStateHandler(boolean create)
		{
		if (create)
			{
			stateHandler = new StringCommand(this);
			}
		return stateHandler;
		}

	/**
	 * With create true it stores a new CharCommand over conflictItems and target, overwriting any
	 * ContainerCommand in the shared slot; with false it returns whatever the slot holds.
	 */
	public EditAction
	    createMergeResolver(boolean create, Collection target)
		{
		if (create)
			{
			mergeResolver = new CharCommand(this, conflictItems, target);
			}
		return mergeResolver;
		}

	/**
	 * With create true it stores a new ContainerCommand in the shared slot, overwriting any
	 * CharCommand; with false it returns the slot unchanged.
	 */
	public EditAction
	    createUpdateResolver(boolean create, Collection target)
		{
		if (create)
			{
			mergeResolver = new ContainerCommand(this, conflictItems, target);
			}
		return mergeResolver;
		}

	/**
	 * Applies a fresh ContainerCommand with an empty target set through the dispatcher, under its
	 * own name, then marks localModified.
	 */
	public void
	    acceptRemote()
		{
		EditAction work = createUpdateResolver(true,new HashSet());
		callback.applyModel(work.getName(),work);
		setLocalModified(true);
		}

	/**
	 * Reverts through the dispatcher with a fresh CharCommand and an empty target set, then marks
	 * remoteModified.
	 */
	public void
	    acceptLocal()
		{
		EditAction work = createMergeResolver(true,new HashSet());
		callback.revertModel(work.getName(),work);
		setRemoteModified(true);
		}

	/**
	 * Removes the last stored resolver of either kind from the dispatcher by name, then clears
	 * both modified flags; with no resolver only the flags change.
	 */
	public void
	    discardChanges()
		{
		if (createMergeResolver(false,null) != null)
			{
			callback.removeModel(createMergeResolver(false,null).getName());
			}
		setLocalModified(false);
		setRemoteModified(false);
		}

	/**
	 * Reloads a fresh copy of the old definition and overwrites its name, documentationType,
	 * merged top-level properties and patchNo. It then rebuilds the child list from the section
	 * holders and saves it under the entry's name. An exception outside the inner guards is
	 * logged, and the save is skipped if it has not yet happened.
	 */
	@Override
	public void
	    execute()
		{
		ChangeEntry wrkmodel = source;
		try
			{
                          FileBackedInputStream mainfile = (FileBackedInputStream)wrkmodel.getOldStream();
                          // The reader is closed in the finally block even when parsing fails; a
                          // close failure is only logged.
                          InputStreamReader strrdr = new InputStreamReader(mainfile.openStream(),"UTF-8");
                          ModelDefinition outModel;
                          try
                              {
                              outModel = DefinitionLoader.load(strrdr);
                              }
                          finally
                              {
                              try
                                  {
                                  strrdr.close();
                                  }
                              catch (Exception ex)
                                  {
                                  Logger.error(ex);
                                  }
                              }
			outModel.setName(getLocalName());
			// The single local type character becomes the whole documentationType value.
			outModel.setProperty("documentationType",String.valueOf(getLocalType()),false);
			ProjectMergeItem[] changedSet = propertyHandler.getItems();
			if (changedSet != null)
				{
				ProjectMergeItem mergeset;
				String mform;
				Object trgval;
				for (int i = 0; i < changedSet.length; i++)
					{
					mergeset = changedSet[i];
					mform = mergeset.getName();
					trgval = mergeset.getLocal();
					// Only String, Boolean, Long and Integer local values are written, and null
					// passes as a null String. Any other type is logged, and the old value stays.
					if (trgval instanceof String || trgval == null)
						{
						outModel.setProperty(mform,(String)trgval,false);
						}
					else if (trgval instanceof Boolean)
						{
						outModel.setProperty(mform,((Boolean)trgval).booleanValue(),false);
						}
					else if (trgval instanceof Long)
						{
						outModel.setProperty(mform,((Long)trgval).longValue(),false);
						}
					else if (trgval instanceof Integer)
						{
						outModel.setProperty(mform,((Integer)trgval).intValue(),false);
						}
					else
						{
						Logger.error("missing handle modified project property : " + mform + " value : " + trgval);
						}
					}
				}
			// Writes the result of getPatchNo, which can differ from the old definition's number
			// when the version names differ.
			outModel.setProperty("patchNo",getPatchNo(),false);
			// apply properties
			Object[] trgElems = outModel.getChildren();
			ModelDefinition[] trgElementsA = new ModelDefinition[trgElems.length];
			System.arraycopy(trgElems, 0, trgElementsA, 0, trgElems.length);
			ModelDefinition seekedTrg;
			ModelDefinition trgInfo;
			int i = 0;
			int count = trgElementsA.length;
			int j;
			// transfersource starts as the existing children and becomes the new child list;
			// sections created below are appended only to it, not to trgElementsA.
			List transfersource = new ArrayList();
			for (i=0; i<count; i++)
				{
				transfersource.add(trgElementsA[i]);
				}
			// property values
			seekedTrg = null;
			ProjectItemState[] propertyset = getPropertyArray();
			j = 0;
			if (propertyset != null)
				{
				j = propertyset.length;
				}
			// With no section entries, the "properties" child is left as loaded.
			if (j > 0)
				{
				for (i = 0; seekedTrg == null && i < count; i++)
					{
					trgInfo = trgElementsA[i];
					if (trgInfo.getKind().equals("properties"))
						{
						seekedTrg = trgInfo;
						}
					}
				if (seekedTrg == null)
					{
					seekedTrg = new ModelDefinition();
					seekedTrg.setKind("properties");
					seekedTrg.setName("properties");
					seekedTrg.setLabel("properties");
					transfersource.add(seekedTrg);
					}
				ProjectItemState itemstate;
				for (i = 0; i < j; i++)
					{
					itemstate = propertyset[i];
					// Removed entries delete the name from the section; all others write their
					// local value.
					if (itemstate.isRemoved())
						{
						seekedTrg.removeProperty(itemstate.getName());
						}
					else
						{
						seekedTrg.setProperty(itemstate.getName(),itemstate.getLocalValue(),false);
						}
					}
				DefinitionProperty[] work = seekedTrg.getProperties();
				// A section emptied by removals is dropped from the child list, not saved empty.
				if (work == null || work.length == 0)
					{
					transfersource.remove(seekedTrg);
					}
				}
			// ORM properties
			ParserState ormwork = getOrmInfo();
			if (ormwork != null)
				{
				seekedTrg = null;
				for (i = 0; seekedTrg == null && i < count; i++)
					{
					trgInfo = trgElementsA[i];
					if (trgInfo.getKind().equals("orm"))
						{
						seekedTrg = trgInfo;
						}
					}
				if (seekedTrg == null)
					{
					seekedTrg = new ModelDefinition();
					seekedTrg.setKind("orm");
					seekedTrg.setName("orm");
					seekedTrg.setLabel("orm");
					transfersource.add(seekedTrg);
					}
				// Writes the holder's start offset, start index and follows into the orm child,
				// creating it first when the old definition lacks one.
				seekedTrg.setProperty("supportDatabase",ormwork.getStartOffset(),false);
				seekedTrg.setProperty("defaultDatabase",ormwork.getStartIndex(),false);
				seekedTrg.setProperty("sequence",ormwork.getFollows(),false);
				}
			// UI model properties
			try
				{
				if  (uiModel != null)
					{
					// buildLogicalView runs before the child lookup, so a failure skips the
					// uimodel write. The exception clears uiModel, and the rest of the save
					// continues.
					uiModel.buildLogicalView();

					seekedTrg = null;
					for (i = 0; seekedTrg == null && i < count; i++)
						{
						trgInfo = trgElementsA[i];
						if (trgInfo.getKind().equals("uimodel"))
							{
							seekedTrg = trgInfo;
							}
						}
					if (seekedTrg == null)
						{
						seekedTrg = new ModelDefinition();
						seekedTrg.setKind("uimodel");
						seekedTrg.setName("uimodel");
						seekedTrg.setLabel("uimodel");
						transfersource.add(seekedTrg);
						}
					seekedTrg.setProperty("logicalView",uiModel.getLogicalView(),false);
					}
				}
			catch (Exception ex)
				{
				Logger.log("Exception were prepareCommit logical view");
				Logger.error(ex);
				uiModel = null;
				}
                    // link projects properties
                    try
                        {
                        if (projectLinkInfo != null)
                            {
                            projectLinkInfo.save();
                            ModelDefinition linkOut = projectLinkInfo.getResultTree();
                            seekedTrg = null;
                            int t = -1;
                            // The break leaves i at the match, which set and remove below rely on;
                            // without it the loop's i++ would move past the matched slot.
                            for (i = 0, t = transfersource.size(); seekedTrg==null && i < t; i++)
                                {
                                Object seeked = transfersource.get(i);
                                if (seeked instanceof ModelDefinition)
                                    {
                                    ModelDefinition cmp = (ModelDefinition)seeked;
                                    if (cmp.getKind().equals("linkprojects"))
                                        {
                                        seekedTrg = cmp;
                                        break;
                                        }
                                    }
                                }
                            // The result tree replaces, adds or removes the linkprojects child;
                            // with no existing child and no result the list stays as it is.
                            if (seekedTrg == null)
                                {
                                if (linkOut != null)
                                    {
                                    transfersource.add(linkOut);
                                    }
                                }
                            else
                                {
                                if (linkOut != null)
                                    {
                                    transfersource.set(i, linkOut);
                                    }
                                else
                                    {
                                    transfersource.remove(i);
                                    }
                                }
                            }
                        }
                    catch (Exception ex)
                        {
                        Logger.error(ex);
                        }
                    if (commentTableInfo != null)
                        {
                        // Sort settings are written onto the definition itself, not into a child.
                        commentTableInfo.saveSortConfig(outModel);
                        }
			// Replaces all children with the rebuilt list before saving.
			outModel.setChildren(transfersource.toArray(),false);
			saver.save(outModel,source.getName());
			}
		catch (Exception ex)
			{
			Logger.error(ex);
			}
		}

	/**
	 * Uses the local patch number unless the merged definition has a version name that differs
	 * from the old one; then it takes the smaller of the two. Example: local 7, remote 4 and
	 * different names give 4. A merged definition without patchNo leaves remote at -1, which gives
	 * -1.
	 */
	private int
	    getPatchNo()
		{
		if (remoteViewName == null)
			{
			return localPatchNo;
			}
		if (remoteViewName.equals(localViewName) == false)
			{
			return Math.min(localPatchNo,remotePatchNo);
			}
		return localPatchNo;
		}


	/**
	 * Name of the version found by ModelCopier, or null when it finds none.
	 */
	private String
	    readViewName(ModelDefinition def)
		{
		VersionInfo ver = ModelCopier.findVersion(def);
		if (ver != null)
			{
			return ver.getName();
			}
		return null;
		}

	public int[]
	    getTokenTypes()
		{
		return tokenTypes;
		}

	public String[]
	    getStringTable()
		{
		return stringTable;
		}

	public void
	    setLocalName(String value)
		{
		localName = value;
		}

	public String
	    getLocalName()
		{
		return localName;
		}

	public void
	    setBaseName(String value)
		{
		baseName = value;
		}

	public String
	    getBaseName()
		{
		return baseName;
		}

	public void
	    setRemoteName(String value)
		{
		remoteName = value;
		}

	public String
	    getRemoteName()
		{
		return remoteName;
		}

	public char
	    getLocalType()
		{
		return localType;
		}

	public void
	    setLocalType(char value)
		{
		localType = value;
		}

	public void
	    setBaseType(char value)
		{
		baseType = value;
		}

	public char
	    getBaseType()
		{
		return baseType;
		}

	/**
	 * Stores the character with code 1 or 0, not the digits '1' or '0'.
	 */
	public void
	    setLocalTypeFlag(boolean value)
		{
		setLocalType(toFlagChar(value));
		}

	public boolean
	    isLocalType()
		{
		return isFlagSet(getLocalType());
		}

	public void
	    setBaseTypeFlag(boolean value)
		{
		setBaseType(toFlagChar(value));
		}

	public boolean
	    isBaseType()
		{
		return isFlagSet(getBaseType());
		}

	public void
	    setRemoteTypeFlag(boolean value)
		{
		setRemoteType(toFlagChar(value));
		}

	public boolean
	    isRemoteType()
		{
		return isFlagSet(getRemoteTypeChar());
		}

	/**
	 * True only for code 1, so a type stored as the digit '1' reads as false.
	 */
	private boolean
	    isFlagSet(int value)
		{
		return value == 1;
		}

	private char toFlagChar(boolean value)
		{
		if(value == true)
			{
			return (char)1;
			}
		return (char)0;
		}

	/**
	 * Grows the array by one copy on each call and does not check for duplicate names, so
	 * findProperty returns the earliest entry with a given name.
	 */
	public void
	    addProperty(ProjectItemState info)
		{
		ProjectItemState[] current = properties;
		ProjectItemState[] rebuilded;
		if (current == null)
			{
			rebuilded = new ProjectItemState[1];
			rebuilded[0] = info;
			}
		else
			{
			int len = current.length;
			rebuilded = new ProjectItemState[len+1];
			System.arraycopy(current, 0, rebuilded, 0, len);
			rebuilded[len] = info;
			}
		properties = rebuilded;
		}

	/**
	 * Matches by identity; removing the last entry sets the array to null, and an entry not
	 * present leaves it unchanged.
	 */
	public void
	    removeProperty(ProjectItemState info)
		{
		ProjectItemState[] current = properties;
		int seekedIdx = indexOfProperty(info, current);
		if (seekedIdx > -1)
			{
			int len = current.length;
			ProjectItemState[] rebuilded;
			if (len == 1)
				{
				rebuilded = null;
				}
			else
				{
				rebuilded = new ProjectItemState[len - 1];
				System.arraycopy(current, 0, rebuilded, 0, seekedIdx);
				System.arraycopy(current, seekedIdx + 1, rebuilded, seekedIdx, (len - seekedIdx) - 1);
				}
			properties = rebuilded;
			}
		}

	/**
	 * Identity search; returns -1 for a null array or an entry not present.
	 */
	private int
	    indexOfProperty(ProjectItemState info, ProjectItemState[] setSeeked)
		{
		ProjectItemState[] set = setSeeked;
		int count = 0;
		if (set != null)
			{
			count = set.length;
			}
		ProjectItemState seeked;
		for (int i = 0; i < count; i++)
			{
			seeked = set[i];
			if (info == seeked)
				{
				return i;
				}
			}
		return -1;
		}

	/**
	 * Linear search by exact name; returns the first match, or null when none matches or the array
	 * is null.
	 */
	public ProjectItemState
	    findProperty(String name)
		{
		ProjectItemState[] setSeeked = properties;
		ProjectItemState info;
		int count = 0;
		if (setSeeked != null)
			{
			count = setSeeked.length;
			}
		for (int i=0; i < count; i++)
			{
			info = setSeeked[i];
			if (info.getName().equals(name))
				{
				return info;
				}
			}
		return null;
		}

	/**
	 * Same field as getPropertyArray, returned without copying.
	 */
	public ProjectItemState[]
	    getProperties()
		{
		return properties;
		}

	public ParserState
	    getOrmInfo()
		{
		return ormInfo;
		}

	public void
	    setOrmInfo(ParserState value)
		{
		ormInfo = value;
		}

	public char
	    getRemoteTypeChar()
		{
		return remoteType;
		}

	public void
	    setRemoteType(char value)
		{
		remoteType = value;
		}

	/**
	 * True when name or type differs between old and new, or the property items show local/remote
	 * differences. When merged, it is also true when old and merged names or types differ, or the
	 * items show base differences. Section entries and the orm, view and link holders are not
	 * consulted.
	 */
	public boolean
	    hasChanges()
		{
		if (ModelProperty.valuesEqual(localName, baseName) == false)
			{
			return true;
			}
		if (localType != baseType ||
		    propertyHandler.hasLocalRemoteDiffs() ||
		    (isMerged() &&
		        (ModelProperty.valuesEqual(localName, remoteName) == false ||
		            localType != remoteType ||
		            propertyHandler.hasBaseDiffs()))
		)
			{
			return true;
			}
		return false;

		}

	/**
	 * The new name is always compared; the merged name is compared only when a merge ran.
	 */
	public boolean
	    hasNameChanges()
		{
		return ModelProperty.valuesEqual(localName, baseName) == false || isMerged() && ModelProperty.valuesEqual(localName, remoteName) == false;
		}

	/**
	 * The new type is always compared; the merged type is compared only when a merge ran.
	 */
	public boolean
	    hasTypeChanges()
		{
		return localType != baseType ||
		(isMerged() && localType != remoteType);
		}

	/**
	 * Only for merged entries: a name difference counts unless a created flag is set, and a type
	 * difference counts unless a modified flag is set; any changed property item also counts.
	 * Example: names differ but remoteCreated is true, so the name alone does not count.
	 */
	public boolean
	    hasModelChanges()
		{
		return isMerged() &&
		(        (!localCreated &&
		         !remoteCreated &&
		         ModelProperty.valuesEqual(getLocalName(), getRemoteName()) == false) ||

		         (!localModified &&
		          !remoteModified &&
		          getLocalType() != getRemoteTypeChar()) ||

		          propertyHandler.hasChangedItems());
		}

	public boolean
	    isMerged()
		{
		return mergeState != -1;
		}

	public int
	    getMergeState()
		{
		return mergeState;
		}

	public void
	    setMergeState(int value)
		{
		mergeState = value;
		}

	public ProjectItemState[]
	    getPropertyArray()
		{
		return properties;
		}

	public void
	    setPropertyArray(ProjectItemState[] value)
		{
		properties = value;
		}

	/**
	 * Rebuilds the array keeping, in order, only entries with hasDifference; the result is an
	 * empty array rather than null when none are kept.
	 */
	private void
	    removeDeletedProperties()
		{
		Collection values = new ArrayList();
		ProjectItemState[] propset = getPropertyArray();
		ProjectItemState info;
		int count = 0;
		if (propset != null)
			{
			count = propset.length;
			}
		for (int i = 0; i < count; i++)
			{
			info = propset[i];
			if (info.hasDifference())
				{
				values.add(propset[i]);
				}
			}
		propset = new ProjectItemState[values.size()];
		values.toArray(propset);
		setPropertyArray(propset);
		}

	public boolean
	    isLocalModified()
		{
		return localModified;
		}

	public void
	    setLocalModified(boolean value)
		{
		localModified = value;
		}

	public boolean
	    isRemoteModified()
		{
		return remoteModified;
		}

	public void
	    setRemoteModified(boolean value)
		{
		remoteModified = value;
		}

	public boolean
	    isLocalCreated()
		{
		return localCreated;
		}

	public void
	    setLocalCreated(boolean value)
		{
		localCreated = value;
		}

	public boolean
	    isRemoteCreated()
		{
		return remoteCreated;
		}

	public void
	    setRemoteCreated(boolean value)
		{
		remoteCreated = value;
		}

	public ProjectMergeSet
	    getPropertyHandler()
		{
		return propertyHandler;
		}

	public ViewBuilder
	    getUiModel()
		{
		return uiModel;
		}

	public ProjectsMerger
	    getProjectLinkInfo()
		{
		return projectLinkInfo;
		}

	public SortState
	    getCommentTableInfo()
		{
		return commentTableInfo;
		}
	}
