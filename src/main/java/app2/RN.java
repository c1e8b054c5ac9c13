/*
 * Repairs a project file in place from the command line, keeping backups so that a failed repair
 * can be undone. main checks that the given data file matches the one the project expects, then
 * copies the project and data file to their backup paths. It runs a file-level step on the raw
 * session, then opens the project with values from a property file, runs four model steps and
 * saves. A failed check or step, or an IOException, copies the backups back when they exist and
 * exits with status 1. The temporary workspace folder is deleted in a finally.
 */
package app2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

import v.callback.CallbackRegistry;
import v.callback.OpenCallback;
import v.callback.Relation;
import app.util.Logger;
import app.util.UiScale;
import app.dialog5.FileUtils;
import v.model.ModelSaver;
import app.project.Project2;
import v.module.ModuleDescriptor;
import v.project.ProjectInitializer;
import app.model.ModelRegistry;
import v.registry.ServiceLocator;
import v.repair.FileRepairStep;
import v.repair.FileStep;
import v.repair.ModelStepA;
import v.repair.ModelStepB;
import v.repair.ModelStepC;
import v.repair.ModelStepD;
import v.repair.RepairStep;
import v.storage.ContextOptions;
import v.storage.ContextSetup;
import v.storage.ContextSpec;
import app.session.Session;
import v.tools.ApplyCallback;
import app.settings2.WorkspaceManager;

public class RN {
    public static void main(String[] args) {
        UiScale.getInstance().setInitializer(createLookAndFeelTask());
        UiScale.getInstance().setEnabled(false);
        
        // Arguments in order: project file, its backup path, data file path (may be empty), data
        // backup path and property file. Fewer than five throws ArrayIndexOutOfBoundsException.
        String srcPath = args[0];
        String dstPath = args[1];
        String dataPath = args[2];
        String dstDataPath = args[3];
        String propertyPath = args[4];

        File srcFile = new File(srcPath);
        File dstFile = new File(dstPath);
        File dataFile = null;
        File dstDataFile = null;
        // An empty or missing data path leaves both data files null. The file steps then get no
        // data session, and no data backup is made.
        if(dataPath.length() > 0){
            File file = new File(dataPath);
            if(file.exists()){
                dataFile = file;
                dstDataFile = new File(dstDataPath);
            }
        }
        
        File propertyFile = new File(propertyPath);
        boolean result = true;
        boolean backedUp = false;
        File workingDir = null;
        try {
            // createTempFile reserves a unique name; deleting that file and creating a folder
            // under the same name gives a fresh workspace folder.
            workingDir = File.createTempFile("workspace", ".tmp");
            workingDir.delete();
            if (!workingDir.mkdir()) {
                throw new IOException("Could not create temporary folder: " + workingDir);
            }
            WorkspaceManager.setWorkspace(workingDir);
            File expectedDataFile = Project2.getDataFile(srcFile);
            // When a data file is given, it must equal the path Project2 derives from the project.
            // When none is given, a derived data file must not exist on disk.
            if(dataFile != null){
                if(!dataFile.equals(expectedDataFile)){
                    System.out.println("Repair failed due to wrong UeXceler data file path:\n - Provided " + dataFile.getPath() + "\n - Expected " + expectedDataFile);
                    result = false;                
                }
            } else {
                if(expectedDataFile != null && expectedDataFile.exists()){
                    System.out.println("Repair failed due to UeXceler data file existing:" + expectedDataFile.getPath());
                    result = false;                
                }
            }

            if(result){
                copyFile(srcFile, dstFile);
                if(dataFile != null){
                    copyFile(dataFile, dstDataFile);
                }
                // Set only after both copies succeed. An IOException during copying leaves it
                // false, so no restore is attempted.
                backedUp = true;
                Session dsn = Session.open(srcFile, false, false);
                ContextSpec dataDsn = null;
                try {
                    if(dataFile != null) {
                        dataDsn = ContextSpec.open(dataFile, false, ContextOptions.DEFAULT, true, null);
                    }
                    // The first failing step stops the loop. Both sessions are closed in finally
                    // before the project is opened for the model steps.
                    for(FileStep step : createFirstSteps()){
                        if(!step.repair(dsn, dataDsn)){
                            System.out.println("Repair failed for " + step.getClass().getSimpleName());
                            result = false;
                            break;
                        }
                    }
                } finally {
                    dsn.close();
                    if(dataDsn != null) {
                        dataDsn.close();
                    }
                }
            }
            
            if (result) {
                final Properties properties = new Properties();
                FileInputStream in = null;
                try {
                    in = new FileInputStream(propertyFile);
                    properties.load(in);
    
                    // Relations opened while loading get their value from the property file by
                    // key; a key absent from the file yields null from getProperty.
                    CallbackRegistry.setOpenCallback(new OpenCallback() {
                        public String getValue(Relation relation) {
                            return properties.getProperty(relation.getKey());
                        }
                        public void release(Relation relation) {
                        }
                    });
                    
                    ModelRegistry.getInstance().initialize();
                    Project2 project = new Project2(true, false);
                    Project2.setInitializer(new ProjectInitializer());
                    ContextSetup.setCallback(new ApplyCallback());
                    boolean opened = project.open(srcFile, false);
                    if (opened) {
                        ServiceLocator.getInstance().register(ModuleDescriptor.class);
                        // Steps run in the order given by createLastSteps and stop at the first
                        // one that returns false. The project is saved over the source only when
                        // all of them pass.
                        for(RepairStep step : createLastSteps()){
                            if(!step.repair(project)){
                                System.out.println("Repair failed for " + step.getClass().getSimpleName());
                                result = false;
                                break;
                            }
                        }
                        if(result){
                            ModelSaver.prepare(project);
                            project.save(srcFile, null);
                        }
                    } else {
                        System.out.println("Repair failed when opening project");
                        result = false;
                    }
                    
                } finally {
                    if (in != null) {
                        in.close();
                    }
                }
    
            }
        } catch (IOException e) {
            // This covers a missing property file and failed copies or workspace creation; each is
            // logged and handled as a failed repair.
            Logger.error(e);
            result = false;
        } finally {
            if(workingDir != null) {
                FileUtils.deleteRecursively(workingDir);
            }
        }
        
        if (!result) {
            try {
                // Backups are copied back over the project and data file only if they were made.
                // Exit status 1 reports the failure, while a successful repair simply returns.
                if(backedUp){
                    copyFile(dstFile, srcFile);
                    if(dataFile != null){
                        copyFile(dstDataFile, dataFile);
                    }
                }
            } catch (IOException e) {
                Logger.error(e);
            }
            System.exit(1);
        }

        
    }
    
    /**
     * The task sets the system look and feel. Each of the four exceptions is logged and leaves the
     * current look and feel in place.
     */
    private static Runnable createLookAndFeelTask() {
        return new Runnable() {
            public void run() {
                try {
                    UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
                } catch (ClassNotFoundException e) {
                    Logger.error(e);
                } catch (InstantiationException e) {
                    Logger.error(e);
                } catch (IllegalAccessException e) {
                    Logger.error(e);
                } catch (UnsupportedLookAndFeelException e) {
                    Logger.error(e);
                }
            }
        };
    }

    /**
     * File-level steps receive the raw project session and the data session, which is null when
     * there is no data file.
     */
    private static FileStep[] createFirstSteps(){
        return new FileStep[]{
            new FileRepairStep()
        };
    }
    
    /**
     * Model-level steps run on the opened project in array order.
     */
    private static RepairStep[] createLastSteps(){
        return new RepairStep[]{
            new ModelStepA(),
            new ModelStepB(),
            new ModelStepC(),
            new ModelStepD()
        };
    }
    
    /**
     * Streams are closed in finally, in even when out.close throws; a failure to close is only
     * logged as a warning.
     */
    private static void copyFile(File srcFile, File dstFile) throws IOException{
        FileInputStream in = new FileInputStream(srcFile);
        FileOutputStream out;
        try{
            // If the destination cannot be opened, the source stream is closed before the error is
            // rethrown.
            out = new FileOutputStream(dstFile);
        } catch(IOException e){
            in.close();
            throw e;
        }
        
        try{
            byte[] buf = new byte[8192];
            // read returns -1 only at end of stream, so the loop writes every chunk of up to 8192
            // bytes, including zero-length reads.
            int count = in.read(buf);
            while (count >= 0) {
                out.write(buf, 0, count);
                count = in.read(buf);
            }
        } finally {
            try{
                try {
                    out.close();
                } finally {
                    in.close();
                }
            } catch(Exception e){
                Logger.warn(e);
            }
        }
    }

}
