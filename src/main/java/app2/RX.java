/*
 * Re-saves a project in place. main copies the project named by the first argument to the path in
 * the second, opens the original, registers ModuleDescriptor, prepares the project with
 * ProjectSaver and saves it over itself. The copy is made before opening, so it keeps the
 * unchanged file whatever happens afterwards.
 */
package app2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import app.util.Logger;
import app.project.Project2;
import v.model.ProjectSaver;
import v.module.ModuleDescriptor;
import v.project.ProjectInitializer;
import v.registry.ServiceLocator;

public class RX {

    public static void main(String[] args) {
        try {
            File srcFile = new File(args[0]);
            File dstFile = new File(args[1]);

            copyFile(srcFile, dstFile);

            Project2 project = new Project2(true, false);
            Project2.setInitializer(new ProjectInitializer());
            boolean opened = project.open(new File(args[0]), false);
            // When open fails, nothing is saved and the source stays as it was.
            if (opened) {
                ServiceLocator.getInstance().register(ModuleDescriptor.class);
                ProjectSaver.prepare(project);
                project.save(new File(args[0]), null);
            }
        } catch (IOException e) {
            // Only IOException is caught and logged as a warning; missing arguments throw
            // ArrayIndexOutOfBoundsException.
            Logger.warn(e);
        }
    }
    private static void copyFile(File srcFile, File dstFile) throws IOException{
        FileInputStream in = new FileInputStream(srcFile);
        FileOutputStream out;
        try {
            // If the destination cannot be opened, the source stream is closed before the error is
            // rethrown.
            out = new FileOutputStream(dstFile);
        } catch (IOException e) {
            in.close();
            throw e;
        }
        
        try{
            byte[] buf = new byte[8192];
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
