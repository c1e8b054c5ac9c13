/*
 * Produces a merged revision in the source project's archive. It clears the revision marks on
 * existing elements, sorts and merges the request's elements, copies model files from the base
 * project and rewrites the model history. It then writes project/.project using the request's
 * revision and the source project's identity. Depending on an application setting, the archive is
 * either saved to path or attached to the returned ItemInfo, and the store records the merged
 * revision.
 */
package app.teamwork;

import java.io.File;
import java.io.IOException;

import app.archive.ProjectArchive;
import app.archive.RepositoryException;
import app.checkin.ChangeEntry;
import app.checkin.MergeCommitController;
import app.checkin.ModelElement2;
import app.checkin.ModelProperty;
import app.checkin.PropertyList;
import app.checkin.DiagramElementSet;
import app.checkin.serial.ItemInfo;
import app.checkin.serial.RelationshipChecker;
import app.checkin.serial.RevisionItem2;
import app.checkin.serial.SyncRequest;
import app.commit.ModelMerger;
import app.config.AppSettings;
import app.model.ModelCopier;
import app.model.ModelWriter;
import app.model.ModelDefinition;
import app.codesync5.ModelException;
import app.model.ArchiveModelSource;
import app.archive.ArchiveWriter;
import app.project.Project2;
import app.project.ProjectInfo;
import app.project.VersionInfo;
import app.util.Logger;
import vcs.sync.MergedRevisionStore;

public class ProjectUpdateCommitter {

    public ItemInfo commitProject(
            MergedRevisionStore store,
            SyncRequest request,
            String path,
            Project2 base, Project2 source, RevisionItem2 lRevisionItem) {
        DiagramElementSet lElements = request.getLocation();
        // Existing nodes and links get revision -1 and indexed properties get index -1,
        // recursively, before the merge uses these elements.
        resetModelVersions(lElements);

        ProjectArchive destArchive = source.getArchive();
        ProjectInfo projectInfo = source.getProjectInfo();

        String lVersionName = projectInfo.getProjectName();
        String lProjectId = projectInfo.getProjectId();

        long lDateTime = projectInfo.getDateTime();

        ArchiveWriter lSourceWrite = new ArchiveModelSource(destArchive);
        MergeCommitController sourceContext = new MergeCommitController(lSourceWrite);
        new RelationshipChecker().sortElements(lElements);
        // The merge runs after the sort, and model files come from the base archive into the
        // source archive.
        new ModelMerger(true).mergeModel(lElements, sourceContext);
        new ModelMerger(true).copyModelFiles(lElements, base.getArchive(), destArchive);
        UpdateConfirmer.writeModelHistory(destArchive, sourceContext);

        File output = new File(path);

        VersionInfo lTeamworkInfoStruct = null;
        try {
            // The revision comes from the request, while the name, id and time come from the
            // source project's info.
            int lRevision = request.getRevisionId();

            ModelDefinition definition = ModelCopier.createDefinition(lSourceWrite);
            lTeamworkInfoStruct = ModelCopier.createVersionInfo(definition);
            lTeamworkInfoStruct.setRevision(lRevision);
            lTeamworkInfoStruct.setProjectName(lVersionName);
            lTeamworkInfoStruct.setProjectId(lProjectId);
            lTeamworkInfoStruct.setDateTime(lDateTime);

            ModelWriter.write(lTeamworkInfoStruct, definition);
            lSourceWrite.writeEntry(definition, "project/.project");

        } catch (IOException e) {
            Logger.log(e);
            // A failure in writing the definition returns null before anything is saved or stored.
            return null;
        } catch (ModelException e) {
            Logger.log(e);
            return null;
        }

        try {
            ItemInfo itemInfo = new ItemInfo();
            // When the setting is off, the archive is saved to path; otherwise it is attached to
            // the ItemInfo and path is not written here, but the store gets path either way.
            if (!AppSettings.getInstance().isVpActive()) {
                destArchive.save(output);
            } else {
                itemInfo.setArchive(destArchive);
            }

            store.storeMergedRevision(output, lRevisionItem, request);
            itemInfo.setInfo(store.createStoreCallback(output, lRevisionItem, request));
            return itemInfo;
        } catch (RepositoryException e) {
            // A repository failure in storing returns null.
            Logger.log(e);
        }
        return null;
    }

    /**
     * 重置模型的版本信息
     */
    private void resetModelVersions(DiagramElementSet aElements) {
        // Walks nodes, their property lists and their children, and then links; null node or link
        // arrays are skipped, but aElements itself and each child set must not be null.
        ModelElement2[] lNodes = aElements.getNodes();
        if (lNodes != null) {
            for (ModelElement2 node : lNodes) {
                if (!node.isNew()) {
                    node.setRevision(-1);
                }

                resetFolderVersions(node.getPropertyList());
                DiagramElementSet lChildren = node.getChildren();
                resetModelVersions(lChildren);
            }
        }

        ChangeEntry[] lLinks = aElements.getLinks();
        if (lLinks != null) {
            for (ChangeEntry link : lLinks) {
                if (!link.isNew()) {
                    link.setRevision(-1);
                }
            }
        }
    }

    private void resetFolderVersions(PropertyList propertyList) {
        // A null property array ends the walk for this list; every property's connector container
        // is visited whether or not its index was reset.
        ModelProperty[] lProperties = propertyList.getArray();
        if (lProperties == null) {
            return;
        }
        for (ModelProperty property : lProperties) {
            if (!property.isUnindexed()) {
                property.setIndex(-1);
            }
            DiagramElementSet connectorContainer = property.getConnectorContainer();
            resetModelVersions(connectorContainer);
        }
    }

}
