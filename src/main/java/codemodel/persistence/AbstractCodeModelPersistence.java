/*
 * Saves and loads a code model as XML through two streams that subclasses supply. The data stream
 * holds the serialized model. The info stream holds one record with the IDE name, the project
 * display name, a sync id and a lastSaveInUML flag. save() writes the data stream first and writes
 * the info record only when that write succeeded. load() first runs checkModelMatch(), which reads
 * the info record, keeps its lastSaveInUML flag in this object and may rename the session;
 * loadCodeModel() then reads the data stream through a sync object that is enabled by that flag.
 */
package codemodel.persistence;

import java.io.InputStream;
import java.io.OutputStream;

import app.config.AppSettings;
import app.util.Logger;
import app.model3.DefaultRoot;
import app.config2.PlatformFlags;
import app.base3.CyraVio;
import app.xml.XmlDocument2;
import app.xml.XmlElement;

public abstract class AbstractCodeModelPersistence
    implements CodeModelPersistence {

    /**
     * Element name of the record written to the info stream; the reader does not look it up by
     * this name but takes the first element.
     */
    protected static final String PERSISTENCE_INFO_TAG = "PersistanceInfo";

    /**
     * Attribute names on the info record; checkModelMatch reads back each one that save writes.
     */
    protected final String IDE_NAME_KEY = "ideName";
    protected final String IDE_PROJECT_NAME_KEY = "ideProjectName";
    protected final String CODE_MODEL_SYNC_ID_KEY = "cyraVioId";
    /**
     * Static so static code can reach it; CodeModelFilePersistence.markLastSaveInUml sets it to
     * true in an existing info file.
     */
    protected static final String LAST_SAVE_IN_UML_KEY = "lastSaveInUML";

    /**
     * Session given to the constructor and never reassigned; it provides the UML root, the
     * repository and the three identity strings.
     */
    private CyraVio project;

    /**
     * Constructor.
     *
     * @param project code model session.
     */
    public AbstractCodeModelPersistence(CyraVio project){
        this.project = project;
    }

    /**
     * Retrieve code model session.
     *
     * @return project code model session.
     */
    protected CyraVio getProject(){
        return this.project;
    }

    /**
     * Save code model.
     *
     * @return save successful.
     */
    public boolean save(){
        boolean saved = true;

        // A skipped save counts as success: nothing is written when PlatformFlags.enabled is off,
        // or when the VP setting is active together with any of the SDE, IDE, plugin or J2EE
        // modes.
        if(!PlatformFlags.enabled ||
                (AppSettings.getInstance().isVpActive() &&
                 (AppSettings.getInstance().isSdeMode() ||
                  AppSettings.getInstance().isIdeMode() ||
                  AppSettings.getInstance().isPluginMode() ||
                  AppSettings.getInstance().isJ2eeMode()))){
            return true;
        }

        this.project.getProject2();
        DefaultRoot root = this.project.getUmlRoot();
        // The sync object is built from the persistence handler of the root's owner and is cleared
        // below on both success and failure.
        codesync.CyraVio sync = new codesync.CyraVio(root.getOwner().getPersistenceHandler());

        // serialize data.

        XmlDocument2 doc = null;

        try {
            // The model is serialized before any stream is opened, so a serialization failure
            // never opens the data output.
            doc = sync.saveCodeModel(root);

            // save file output stream.

            OutputStream out = openDataOutput();

            // A failed write or flush is logged and marks the save failed, but control still falls
            // through to close the stream and dispose the document.
            try {
                doc.write(out);
                out.flush();

            } catch(Throwable ex){
                Logger.error(ex);

                saved = false;
            }

            out.close();
            doc.dispose();

        } catch(Throwable ex){
            Logger.error(ex);

            saved = false;
        }

        // Reached after every failure above, because all of them are caught.
        sync.clear();

        // The info record is written only after a successful data write; after a failure the info
        // stream is not opened.
        if(saved == true){
            try {
                doc = new XmlDocument2();

                OutputStream out = openInfoOutput();

                // A null info stream is logged as a warning and leaves saved true.
                if(out != null){

                    try {
                        XmlElement node = doc.getRoot().addElement(PERSISTENCE_INFO_TAG);

                        // These three values are what checkModelMatch later compares or restores:
                        // getUmlName as the IDE name, getDisplayName as the project name and
                        // getProjectName as the sync id.
                        String ideName = this.project.getUmlName();
                        String ideProjectName = this.project.getDisplayName();
                        String cyraVioId = this.project.getProjectName();

                        Logger.debug("[code model] save: " +
                                 ideName + ", " +
                                 ideProjectName);

                        node.setAttribute(IDE_NAME_KEY, ideName);
                        node.setAttribute(IDE_PROJECT_NAME_KEY, ideProjectName);
                        node.setAttribute(CODE_MODEL_SYNC_ID_KEY, cyraVioId);
                        // This path always writes the flag as false; markLastSaveInUml in
                        // CodeModelFilePersistence is what turns it to true.
                        node.setAttribute(LAST_SAVE_IN_UML_KEY, false);

                        doc.write(out);
                        out.flush();

                    } catch(Throwable ex){
                        // A failure here marks the save failed even though the data stream has
                        // already been written.
                        Logger.warn(ex);

                        saved = false;
                    }

                    out.close();
                    doc.dispose();

                } else {
                    Logger.warning("Unable to persistence CodeModel!!!");
                }

            } catch(Throwable ex){
                // An exception from openInfoOutput ends up here and does not change saved.
                Logger.error(ex);
            }
        }

        return saved;
    }

    // set when the information file carries the lastSaveInUML flag.
    private boolean lastSaveInUML = false;
    /**
     * Records the flag read from the information file.
     */
    private void setLastSaveInUml(boolean flag){
        this.lastSaveInUML = flag;
    }
    /**
     * Holds the flag from the last checkModelMatch that parsed an info record; it is false until
     * then.
     */
    public boolean getLastSaveInUml(){
        return this.lastSaveInUML;
    }

    /**
     * Returns false when there is no info record, when the info stream is null, or when parsing
     * throws. A record missing either name counts as a match; otherwise both names must equal the
     * current ones. Example: stored 'X','P' against current 'X','Q' gives false and a debug log
     * line.
     */
    protected final boolean checkModelMatch(){
        boolean matched = false;
        InputStream in = null;
        XmlDocument2 doc = null;
        String cyraVioId = null;

        if(hasCodeModelInfo()){

            // open input stream.

            try {
                in = openInfoInput();

                if(in != null){
                    try {
                        doc = new XmlDocument2();

                        XmlElement node = doc.read(in).getFirstElement();
                        String ideName = node.getAttribute(IDE_NAME_KEY, (String) null);
                        String ideProjectName = node.getAttribute(IDE_PROJECT_NAME_KEY, (String) null);

                        // A missing sync id falls back to the current project name, so the rename
                        // at the end leaves the name unchanged.
                        cyraVioId = node.getAttribute(CODE_MODEL_SYNC_ID_KEY, this.project.getProjectName());

                        boolean lastSaveInUML = node.getAttribute(LAST_SAVE_IN_UML_KEY, false);

                        // The flag is stored before the names are compared, so it is kept even
                        // when the names do not match.
                        setLastSaveInUml(lastSaveInUML);

                        doc.dispose();

                        // compare.

                        if(ideName != null && ideProjectName != null){
                            String currentIdeName = this.project.getUmlName();
                            String currentProjectName = this.project.getDisplayName();

                            matched = (ideName.equals(currentIdeName) &&
                                       ideProjectName.equals(currentProjectName));

                            if(matched == false){
                                Logger.debug("[code model] not match name IDE/Project: " +
                                         ideName + ", " +
                                         currentIdeName + ", " +
                                         ideProjectName + ", " +
                                         currentProjectName);
                            }

                        } else {
                            matched = true;
                        }

                    } catch(Throwable ex){
                        Logger.error(ex);
                    }

                    // Also reached after a parse error, because that is caught above; an exception
                    // from close goes to the outer catch.
                    in.close();

                } else {
                    Logger.debug("[code model] input stream not found");
                }

            } catch(Throwable ex){
                Logger.error(ex);
            }

        } else {
            Logger.debug("[code model] project is old SDE or JALTATOR");

            matched = false;
        }
        
        // The session is renamed only on a match; cyraVioId is non-null only when parsing reached
        // the line that reads it.
        if(matched == true){
            if(cyraVioId != null){
                this.project.setProjectName(cyraVioId);
            }
        }

        return matched;
    }

    /**
     * Always checks the info record first; subclasses can call loadCodeModel(false) to skip that
     * check.
     */
    public boolean load(){
        return loadCodeModel(true);
    }

    /**
     * Returns false without reading when PlatformFlags.enabled is off, the match check fails or
     * the data stream is null. Otherwise it parses the data and hands it, with the root and
     * repository, to the sync object. It returns true once the stream is closed; errors while
     * reading or syncing are only logged.
     */
    protected final boolean loadCodeModel(boolean checkMatch){
        boolean loaded = false;

        if(PlatformFlags.enabled){
            Logger.debug("load persistence codemodel by " + getClass().getName());

            boolean matched = true;

            if(checkMatch){
                matched = checkModelMatch();
            }

            if(matched){
                boolean opened = false;
                DefaultRoot root = this.project.getUmlRoot();
                app.xml.XmlFile doc = new app.xml.XmlFile();
                codesync.CyraVio sync = new codesync.CyraVio(root.getOwner().getPersistenceHandler());

                // With checkMatch false, this flag is whatever an earlier checkModelMatch left, or
                // false.
                sync.setEnabled(getLastSaveInUml());

                // open input stream.

                try {
                    InputStream in = openDataInput();

                    if(in != null){
                        opened = true;
                        try {
                            // load data.

                            doc.read(in);
                            sync.loadCodeModel(
                                doc, root, this.project.getModelRepository());

                        } catch(Throwable ex){
                            Logger.error(ex);
                        }

                        in.close();
                        loaded = true;
                    }

                } catch(Throwable ex){
                    Logger.error(ex);
                }

                // dispose the document once a data stream was opened.
                if(opened){
                    doc.dispose();
                }

                // The sync object is cleared whether or not loading succeeded.
                sync.clear();

            } else {
                Logger.severe("<<<<<<<<<<<CodeModel is unable to load....>>>>>>>>>>>>");
            }
        }

        return loaded;
    }

    /**
     * When this returns false, checkModelMatch reports no match without opening the info stream.
     */
    protected abstract boolean hasCodeModelInfo();
    /**
     * Output hooks may create their target; a null info stream is logged by save and still counts
     * as success.
     */
    protected abstract OutputStream openInfoOutput()
        throws Exception;
    protected abstract OutputStream openDataOutput()
        throws Exception;
    /**
     * Input hooks may return null when nothing is stored; callers treat that as no info or no
     * data.
     */
    protected abstract InputStream openInfoInput()
        throws Exception;
    protected abstract InputStream openDataInput()
        throws Exception;
}
