package codemodel.persistence;

import java.io.InputStream;
import java.io.OutputStream;

import app.util.Logger;
import app.project.Project2;
import app.project.ProjectFile;
import app.base3.CyraVio;
import app.xml.XmlDocument2;

public class CodeModelFilePersistence extends AbstractCodeModelPersistence{

    /**
     * Sets lastSaveInUML to true in an existing info file. If no info file exists, nothing is
     * written and a debug message is logged.
     */
    public static void markLastSaveInUml(Project2 project){
        try {
            InputStream in = null;
            // The info path is a static field declared further down. Static initialization makes
            // it available here.
            ProjectFile file = project.getFileStore().findFile(INFO_RESOURCE_PATH);

            if(file != null){
                in = file.getInputStream();
            }

            if(in != null){
                boolean parsed = false;
                XmlDocument2 doc = new XmlDocument2();

                try {
                    // mark information.

                    doc.read(in).getFirstElement().setAttribute(LAST_SAVE_IN_UML_KEY, true);

                    parsed = true;

                } catch(Throwable ex){
                    Logger.warn(ex);
                } finally {
                    in.close();
                }

                // The file is written back only after it parsed. A parse failure leaves the file
                // untouched.
                if(parsed){
                    OutputStream out = file.getOutputStream();

                    try {
                        doc.write(out);
                        out.flush();

                    } catch(Throwable ex){
                        Logger.warn(ex);
                    }

                    out.close();
                    doc.dispose();
                }

            } else {
                Logger.debug("Unable to persistence isLastSaveInUML CodeModel!!!");
            }

        } catch(Throwable ex){
            Logger.error(ex);
        }
    }

    /**
     * The data document and the info document are kept as two separate files in the project file
     * system.
     */
    private final String DATA_RESOURCE_PATH = "codemodel/data";
    private static final String INFO_RESOURCE_PATH = "codemodel/info";

    /**
     * Constructor.
     *
     * @param project code model session.
     */
    public CodeModelFilePersistence(CyraVio project){
        super(project);
    }

    /**
     * Check code model information.
     *
     * @return info is present.
     */
    @Override
    protected boolean hasCodeModelInfo(){
        // Only the info file is checked. A project that has a data file but no info file counts as
        // having no code model info.
        boolean hasInfo = false;
        Project2 project = getProject().getProject2();
        ProjectFile file = project.getFileStore().findFile(INFO_RESOURCE_PATH);

        hasInfo = (file != null);

        return hasInfo;
    }

    /**
     * Open information output stream.
     *
     * @return output stream.
     *
     * @exception Exception thrown if an error occurs.
     */
    @Override
    protected OutputStream openInfoOutput()
        throws Exception{

        Project2 project = getProject().getProject2();
        ProjectFile file = project.getFileStore().findFile(INFO_RESOURCE_PATH);

        // The info file is created on first save and reused on later saves.
        if(file == null){
            file = project.getFileStore().createFile(INFO_RESOURCE_PATH);
        }

        return file.getOutputStream();
    }

    /**
     * Open data output stream.
     *
     * @return output stream.
     *
     * @exception Exception thrown if an error occurs.
     */
    @Override
    protected OutputStream openDataOutput()
        throws Exception{

        Project2 project = getProject().getProject2();
        ProjectFile file = project.getFileStore().findFile(DATA_RESOURCE_PATH);

        // The data file is created on first save, in the same way as the info file.
        if(file == null){
            file = project.getFileStore().createFile(DATA_RESOURCE_PATH);
        }

        return file.getOutputStream();
    }

    /**
     * Open information input stream.
     *
     * @return input stream or
     *          null if can not open.
     *
     * @exception Exception thrown if an error occurs.
     */
    @Override
    protected InputStream openInfoInput()
        throws Exception{

        // Returns null when the file is missing. The caller treats null as having nothing to read.
        InputStream in = null;
        ProjectFile file =
            getProject().getProject2().getFileStore().findFile(INFO_RESOURCE_PATH);

        if(file != null){
            in = file.getInputStream();
        }

        return in;
    }

    /**
     * Open data input stream.
     *
     * @return input stream or
     *          null if can not open.
     *
     * @exception Exception thrown if an error occurs.
     */
    @Override
    protected InputStream openDataInput()
        throws Exception{

        // Returns null when no data file exists, and loadCodeModel then reports that nothing was
        // loaded.
        InputStream in = null;
        ProjectFile file =
            getProject().getProject2().getFileStore().findFile(DATA_RESOURCE_PATH);

        if(file != null){
            in = file.getInputStream();
        }

        return in;
    }
}
