/*
 * Reads the project's recorded model change records and folds them into a list of change items.
 * The original project file is opened as a Session: a local copy if one is present, otherwise a
 * copy fetched through the ItemFactory. loadModifiedModels wraps readModifications with progress
 * steps. readModifications copies the original into a temporary file, opens it, walks the change
 * records in order and collapses records for the same element name, then returns the items with
 * the original's header version. Failures are logged rather than thrown, so callers get a result
 * whose models and version may be null.
 */
package app.commit;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import app.branch.ProgressHandler;
import app.tree5.FileUtils;
import app.items.DeletedItem;
import app.diff.DetailItem;
import app.model.ModelItem;
import app.items.ModifiedItem;
import app2.models.ModelResources;
import app.diff.XmlFileItem;
import app.project.Project2;
import app.project.ProjectInfo;
import app.util.Logger;
import app.session.ChangeRecord;
import app.diagram.DiagramElement2;
import app.session.Session;
import teamwork.update.ProjectFiles;
import app.vcs.model.RemoteItem;

/**
 * Has no fields; each call works only on its arguments.
 */
public class ModifiedModelLoader {

    /**
     * Returns what readModifications builds, which is never null; its models are null when the
     * original could not be read or folding failed. The progress handler may be null, and each
     * step(0.5) here is closed by a matching complete().
     */
    public LocalModificationResult loadModifiedModels(ItemFactory itemFactory, Project2 project, RemoteItem item, ProgressHandler progress) {
        Logger.info(" --- Get local modified models --- ");

        if (progress != null) {
            progress.step(0.5);
        }

        LocalModificationResult localModificationResult = readModifications(itemFactory, project, item, progress);

        if (localModificationResult != null && localModificationResult.getModels() != null
                && localModificationResult.getModels().getItems().isEmpty()) {
        }

        if (progress != null) {
            progress.complete();
        }

        if (progress != null) {
            progress.step(0.5);
        }

        if (progress != null) {
            progress.complete();
        }

        return localModificationResult;
    }


    /**
     * Both result values start null and are set only after the whole fold succeeds, so any
     * exception leaves both null in the returned LocalModificationResult.
     */
    private LocalModificationResult readModifications(ItemFactory itemFactory, Project2 project, RemoteItem item, ProgressHandler progress) {
        ModelResources result = null;
        String version = null;

        try {
            // The first half-step is closed at once; the second stays open until the read finishes
            // and is left open if an exception reaches the outer catch.
            if (progress != null) {
                progress.step(0.5);
            }

            if (progress != null) {
                progress.complete();
            }

            if (progress != null) {
                progress.step(0.5);
            }

            ProjectInfo projectInfo = project.getInfo();

            InputStream is = null;
            boolean useLocal = false;

            // A local copy of the original project file is preferred; useLocal records that choice
            // so that a failed open can fall back to the server copy.
            File localOriginalVppFile = ProjectFiles.locate(project.getFile());
            if (localOriginalVppFile != null && localOriginalVppFile.exists()) {
                Logger.log("orig vpp  use local ");
                Logger.log("lOriginalVppFile " + localOriginalVppFile);
                is = new FileInputStream(localOriginalVppFile);
                useLocal = true;
            } else {
                Logger.log("orig vpp from server ");
                // Otherwise the original is requested at projectInfo's version; a null item or
                // stream leaves is null, and then nothing is read and both result values stay
                // null.
                app.checkin.serial.ProjectInfo r = itemFactory.createItem(item, projectInfo.getVersion(), false);
                if (r != null) {
                    is = r.getStream();
                }
            }

            if (is != null) {
                // The original is copied to a fresh temporary file before Session.open, so the
                // located copy itself is never opened; the finally below removes the temporary
                // file.
                File tmpVppFile = File.createTempFile("vpts", ".vpp");

                FileUtils.copyToFile(is, tmpVppFile);
                Session session = null;

                try {
                    session = Session.open(tmpVppFile);

                    // A null session from the local copy triggers one retry with the server copy,
                    // which overwrites the same temporary file and is reopened; a null session
                    // from the server copy gets no retry.
                    if (session == null && useLocal) {
                        is.close();
                        Logger.warn("cannot read local orig vpp, try get from server");
                        app.checkin.serial.ProjectInfo r = itemFactory.createItem(item, projectInfo.getVersion(), false);
                        if (r != null) {
                            is = r.getStream();
                            if (is != null) {
                                FileUtils.copyToFile(is, tmpVppFile);
                                session = Session.open(tmpVppFile);
                                if (session != null) {
                                    // useLocal is cleared only when the server copy actually
                                    // opens.
                                    useLocal = false;
                                }
                            }
                        }
                    }

                    // Records are processed in stored order, and later records for a name change
                    // what earlier ones put into list, so the same records in another order can
                    // give a different result.
                    ChangeRecord[] modifications = project.getChanges().getModifications().getRecords();
                    // Working list of folded items; earlier entries are found again by comparing
                    // both the item type and the name.
                    List<ModelItem> list = new ArrayList<ModelItem>();
                    for (int i = 0; i < modifications.length; i++) {
                        // Only kind 'a' records produce items; 'b' and 'c' records, and records of
                        // any other kind, are passed over.
                        switch (modifications[i].getKind()) {
                            case 'a': {
                                String name = modifications[i].getName();
                                switch (modifications[i].getAction()) {
                                    case 'A': {
                                        // An element deleted and added again counts as updated.
                                        boolean found = false;
                                        // Only the first DeletedItem with this name is replaced.
                                        // Without one, the name gets an XmlFileItem carrying the
                                        // path of the matching element, or a null path when no
                                        // element is found. Example: records D then A for "X"
                                        // first leave DeletedItem(X), then replace it with
                                        // DetailItem(X).
                                        for (int idx = 0; idx < list.size(); idx++) {
                                            ModelItem modelItem = list.get(idx);
                                            if (modelItem instanceof DeletedItem && ((DeletedItem) modelItem).getName().equals(name)) {
                                                found = true;
                                                list.remove(idx);
                                                break;
                                            }
                                        }

                                        if (!found) {
                                            DiagramElement2 diagramElement = project.getChanges().getElements().findElement(name);
                                            list.add(new XmlFileItem(name, diagramElement == null ? null : diagramElement.getPath()));
                                        } else {
                                            list.add(new DetailItem(name));
                                        }
                                        break;
                                    }
                                    case 'D': {
                                        // Child names come from the original session, so
                                        // DeletedItem entries for children of the deleted element
                                        // are dropped in favour of the single DeletedItem for the
                                        // parent.
                                        String[] childNames = session.getElements().getChildNames(name);
                                        boolean addDeleted = true;
                                        // Every earlier item for this name is removed, not just
                                        // the first; idx is stepped back after each removal so
                                        // that the element sliding into the freed slot is still
                                        // checked.
                                        for (int idx = 0; idx < list.size(); idx++) {
                                            ModelItem modelItem = list.get(idx);
                                            if (modelItem instanceof XmlFileItem) {
                                                if (((XmlFileItem) modelItem).getName().equals(name)) {
                                                    // Deleting a locally added element leaves nothing to record.
                                                    addDeleted = false;
                                                    list.remove(idx);
                                                    idx--;
                                                }
                                            } else if (modelItem instanceof DetailItem) {
                                                if (((DetailItem) modelItem).getName().equals(name)) {
                                                    list.remove(idx);
                                                    idx--;
                                                }
                                            } else if (modelItem instanceof ModifiedItem) {
                                                if (((ModifiedItem) modelItem).getName().equals(name)) {
                                                    list.remove(idx);
                                                    idx--;
                                                }
                                            } else if (modelItem instanceof DeletedItem) {
                                                String deletedName = ((DeletedItem) modelItem).getName();
                                                for (String childName : childNames) {
                                                    if (deletedName.equals(childName)) {
                                                        list.remove(idx);
                                                        idx--;
                                                        break;
                                                    }
                                                }
                                            }
                                        }
                                        // Example: records A then D for "X" remove XmlFileItem(X)
                                        // and record nothing, while M then D remove
                                        // ModifiedItem(X) and add DeletedItem(X).
                                        if (addDeleted) {
                                            list.add(new DeletedItem(name));
                                        }
                                        break;
                                    }
                                    // A repeat modification overwrites the value of the existing
                                    // ModifiedItem in place, and an element already held as an
                                    // XmlFileItem absorbs it. Example: M(v1) then M(v2) for "X"
                                    // leave one ModifiedItem(X, v2).
                                    case 'M': {
                                        boolean found = false;
                                        for (ModelItem modelItem : list) {
                                            if (modelItem instanceof ModifiedItem && ((ModifiedItem) modelItem).getName().equals(name)) {
                                                found = true;
                                                ((ModifiedItem) modelItem).setValue(modifications[i].getValue());
                                                break;
                                            }
                                            if (modelItem instanceof XmlFileItem && ((XmlFileItem) modelItem).getName().equals(name)) {
                                                found = true;
                                                break;
                                            }
                                        }
                                        if (!found) {
                                            list.add(new ModifiedItem(name, modifications[i].getValue()));
                                        }
                                        break;
                                    }
                                    // A matching DetailItem is removed and, because found stays
                                    // false, appended again at the end of the list. A matching
                                    // XmlFileItem absorbs the update; otherwise a new DetailItem
                                    // is added. Each removal inside the for-each is followed at
                                    // once by break, so iteration does not go on over the changed
                                    // list.
                                    case 'U': {
                                        boolean found = false;
                                        for (ModelItem modelItem : list) {
                                            if (modelItem instanceof DetailItem && ((DetailItem) modelItem).getName().equals(name)) {
                                                list.remove(modelItem);
                                                break;
                                            }
                                            if (modelItem instanceof XmlFileItem && ((XmlFileItem) modelItem).getName().equals(name)) {
                                                found = true;
                                                break;
                                            }
                                        }
                                        if (!found) {
                                            list.add(new DetailItem(name));
                                        }
                                        break;
                                    }
                                    default:
                                        break;
                                }
                                break;
                            }
                            case 'b': {
                                switch (modifications[i].getAction()) {
                                    default:
                                        break;
                                }
                                break;
                            }
                            case 'c': {
                                switch (modifications[i].getAction()) {
                                    default:
                                        break;
                                }
                                break;
                            }
                        }
                    }

                    // The list is stored even when empty, so an empty ModelResources means no
                    // folded changes, while null models mean the read failed.
                    result = new ModelResources();
                    result.setItems(list);

                    // The version comes from the original's header, not from the local project.
                    version = session.getHeader().getVersion();
                } catch (Exception ex) {
                    // Any failure inside the fold is logged, and result and version stay null.
                    Logger.log(ex);
                } finally {
                    // Delete the temporary file now that we've read from it.
                    if (!tmpVppFile.delete()) {
                        // If the file cannot be deleted now, its deletion is deferred to JVM exit.
                        tmpVppFile.deleteOnExit();
                    }

                    // Close the session.
                    if (session != null) {
                        session.close();
                    }
                }
            }


            if (progress != null) {
                progress.complete();
            }
        } catch (Exception ex) {
            // Failures before the temporary file exists, such as opening the local copy or
            // creating the temp file, are logged and leave the open progress step uncompleted.
            Logger.log(ex);
        }

        // A new result is always returned, so callers never receive null.
        return new LocalModificationResult(result, version);
    }
}
