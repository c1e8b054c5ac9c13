/*
 * Rebuilds the revisions of a project from its backup files, or prints a project's checksum.
 * restoreBackup walks the backups from VppFileList in list order. Full backups (names ending in f)
 * are copied, diff backups are patched onto the last restored file, and diffs before the first
 * full backup are rebuilt backwards from it. When a _checking folder sits next to the project,
 * each rebuilt file's checksum is compared with the same-named file there. A second, backward pass
 * from the current project then writes into _restored_from_last.
 */
package app2;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.sql.SQLException;
import java.text.DecimalFormat;

import app.util.Logger;
import app.dialog5.FileUtils;
import v.model.VppFileList;
import app.db.VppPatcher;
import app.model8.FileStatusIndex;
import app.session.Session;

public class RZ {

    public static void main(String[] args) throws SQLException {
        Logger.setDebug(true);
        // One argument restores the backups of that project. -checksum followed by a path prints
        // that file's checksum. Anything else prints a message.
        if (args.length == 1) {
            // normal
            File backup = new File(args[0]);
            RZ restorer = new RZ();
            restorer.restoreBackup(backup);

        } else if (args.length==2 && "-checksum".equals(args[0])) {
            // checksum
            File file = new File(args[1]);
            RZ restorer = new RZ();
            restorer.printChecksum(file);
            
        } else {
            System.out.println("Invalid argument.");
        }
    }
    
    private void printChecksum(File vppFile){
        // The session is closed in finally; a SQLException while computing the checksum is logged
        // instead of printed.
        Session session = Session.open(vppFile, true, false);
        try {
            String actual;
            actual = session.checksum();
            System.out.println(actual);
        } catch (SQLException e) {
            Logger.error(e);  
        } finally {
            session.close();
        }
    }
    
    /**
     * @param vppFile
     * @return the folder of the restored backup if succeeded, or null which
     * means it didnt try the restoration if: <br>
     * 1) backup not exists or has no revisions in it; <br>
     * 2) missing full revision and failed the restoration; <br>
     * 3) missing ancestor revisions.
     */
    public File restoreBackup(File vppFile) throws SQLException {
        if(vppFile.exists()){
            // vpp exists
            VppFileList fileList = new VppFileList(vppFile);
            File[] list = fileList.listBackups();
            if(list != null && list.length>0){
                // backup file exists
                boolean success = true;
                // Any full backup under 100 bytes makes checkRevisions print checkout instructions
                // and return false, so restoration stops before anything is written.
                success = checkRevisions(list);
                if(!success){
                    return null;
                }
                
                boolean verify = false;
                // Verification is on only when <project>_checking exists and is a folder.
                File file = new File(vppFile.getParentFile(), vppFile.getName() + "_checking");
                if (file.exists() && file.isDirectory()) {
                    verify = true;
                }

                File last = null;
                File restored = new File(vppFile.getParentFile(), vppFile.getName() + "_restored");
                // Restored files go into <project>_restored, which is created even when no file
                // ends up in it.
                restored.mkdir();
                for(int i=0; i<list.length; i++){
                    File backupFile = list[i];
                    if(backupFile.getName().endsWith("f")){
                        // full backup
                        if(last == null){
                            // missing previous full backup
                            String md5;
                            // Before the first full backup, earlier entries are rebuilt backwards.
                            // list[j] supplies the revisions restored onto a copy of the newer
                            // file, and each result is named one generation before list[j] and
                            // becomes the base for j-1. Example: a full backup at index 2 rebuilds
                            // index 1 from itself, then index 0 from that result.
                            File ancestor = backupFile;
                            for(int j=i-1; j>=0; j--){
                                File dst = new File(restored, backupFileName(list[j], true));
                                md5 = copyAndRepairFile(ancestor, list[j], dst);
                                if(verify){
                                    verifyChecksum(new File(file, dst.getName()), md5);
                                }
                                ancestor = dst;
                            }
                            
                        }

                        // last points at the backup itself, not its copy, and is the base that the
                        // next diff backup is patched onto.
                        last = backupFile;                            
                        File dstFile = new File(restored, backupFileName(backupFile, false));
                        if(backupFile.length()<100){
                            // empty full backup
                            File ori = new File(vppFile.getAbsolutePath() + ".orig");
                            FileUtils.copy(ori, dstFile);
                            last = dstFile;
                        } else {
                            FileUtils.copy(backupFile, dstFile);
                        }
                    }else{
                        // diff backup
                        if(last != null){
                            // A diff is applied to a copy of the last restored file, and the
                            // patched copy becomes the next base, so diffs chain in list order.
                            // Diffs seen before any full backup are skipped here because the
                            // backward walk above handles them.
                            File dstFile = new File(restored, backupFileName(backupFile, false));
                            String md5 = copyAndChecksum(last, backupFile, dstFile);
                            if(verify){
                                verifyChecksum(new File(file, dstFile.getName()), md5);
                            }
                            last = dstFile;
                        }
                    }
                }
                
                if(verify){
                    // Check by backward revisions
                    System.out.println("Check restore by last tables:");
                    String md5;
                    File restoredFromLast = new File(vppFile.getParentFile(), vppFile.getName() + "_restored_from_last");
                    restoredFromLast.mkdir();
                    
                    // The backward check starts from the current project file and walks the list
                    // from the end.
                    File generation = vppFile;
                    for (int i=list.length-1; i >= 0; i--) {                        
                        File backupFile = list[i];
                        if (backupFile.getName().endsWith("f")) {
                            // full backup
                            if (i > 0) {
                                // A full backup other than the first entry restarts the chain from
                                // itself, while a small one breaks the chain, so the diffs below
                                // it are skipped. A full backup at index 0 is never copied and
                                // leaves generation unchanged.
                                if(backupFile.length()<100){
                                    System.out.println("Skipped: " + backupFile.getName());
                                    generation = null;
                                } else {
                                    File dst = new File(restoredFromLast, backupFileName(backupFile, true));
                                    FileUtils.copy(backupFile, dst);
                                    generation = backupFile;
                                }
                            }
                        } else {
                            // diff backup
                            if(generation != null){
                                File dst = new File(restoredFromLast, backupFileName(list[i], true));
                                // Each diff is rebuilt from the newer generation under the name
                                // one generation back. It is always checked, since this pass runs
                                // only in verify mode.
                                md5 = copyAndRepairFile(generation, list[i], dst);
                                verifyChecksum(new File(file, dst.getName()), md5);
                                generation = dst;
                            }else{
                                System.out.println("Skipped: " + backupFile.getName());
                            }
                            
                        }
                    }
                }

                
                // Success needs at least one full backup; otherwise null is returned, as in the
                // other failure cases.
                if(last != null){
                    System.out.println("Backup restored in " + restored.getAbsolutePath() + ".");
                    return restored;
                }else{
                    System.out.println("Missing full backup.");
                }
            }else{
                System.out.println("Backup not found.");
            }
        }

        return null;
    }
    
    /**
     * @param list
     * @return true if all empty backup has repaired revision files.
     */
    private boolean checkRevisions(File[] list){
        // Every full backup is checked rather than stopping at the first small one, so all
        // checkout instructions are printed in one run. A read error is logged and still counts as
        // a failure.
        boolean success = true;
        for (File file : list) {
            if (file.getName().endsWith("f")) {
                // full backup
                if(file.length()<100){
                    // empty full backup
                    try {
                        BufferedReader bis = new BufferedReader(
                                new FileReader(file));
                        try {
                            String line = bis.readLine();
                            // The text after the Revision: and Branch: prefixes is kept. When a
                            // prefix appears more than once the last line wins, and a prefix that
                            // never appears leaves the value empty.
                            String rev = "";
                            String branch = "";
                            while (line != null) {
                                if (line.startsWith("Revision:")) {
                                    rev = line.substring("Revision:".length());
                                } else if (line.startsWith("Branch:")) {
                                    branch = line.substring("Branch:".length());
                                }
                                line = bis.readLine();
                            }
                            System.out.println("Please checkout " + branch+ " revision "
                                    + rev + " and replace " + file.getAbsolutePath() + ".");
                        } finally {
                            bis.close();
                        }
                    } catch (IOException e) {
                        Logger.error(e);
                    }
                    success = false;
                }
            }
        }
        return success;
    }
    
    private void verifyChecksum(File vppFile, String expected) throws SQLException{
        // A missing reference file is reported and skipped. Otherwise the file is checked and its
        // checksum compared with expected, which must not be null.
        if (vppFile.exists()) {
            Session session = Session.open(vppFile, false, false);
            String actual;
            try {
                checkAll(session);
                actual = session.checksum();
            } finally {
                session.close();
            }

            if (!expected.equals(actual)) {
                System.out.println("Checksum failed: " + vppFile.getName() + ", " + expected + ", " + actual);
            }else{
                System.out.println("Checksum OK: " + vppFile.getName() + ", " + expected);
            }
        } else {
            System.out.println("Checking file not exists : " + vppFile.getName());
        }        
    }
    
    private String backupFileName(File file, boolean prev){
        String name = file.getName();
        String rawName = file.getName();
        // Example: if the name is Model.vpp.x and parseGeneration reads 5 from .x, the result is
        // Model_005.vpp, or Model_004.vpp with prev. The name needs at least two dots, or
        // substring gets index -1 and throws.
        String ext = name.substring(name.lastIndexOf('.'));
        int gen = VppFileList.parseGeneration(ext);
        if(prev){
            gen--;
        }
        name = rawName.substring(0, rawName.length()-ext.length());
        name = name.substring(0, name.lastIndexOf('.')) + "_" + new DecimalFormat("000").format(gen) + ".vpp";
        return name;
    }
    
    /**
     * Copies src to dst, restores refSrc's revisions into the copy, runs the model, diagram and
     * resource checks and returns the copy's checksum. The session is closed even when a step
     * throws.
     */
    private String copyAndRepairFile(File src, File refSrc, File dst) throws SQLException{
        FileUtils.copy(src, dst);
        Session session = Session.open(dst, false, false);
        try {
            session.getRevisions().restore(refSrc);
            checkAll(session);
            
            return session.checksum();
        } finally {
            session.close();
        }
    }

    /**
     * Like copyAndRepairFile, but the difference in refSrc is applied with VppPatcher using a
     * fresh FileStatusIndex.
     */
    private String copyAndChecksum(File src, File refSrc, File dst) throws SQLException{
        FileUtils.copy(src, dst);
        Session session = Session.open(dst, false, false);
        try {
            FileStatusIndex fileStatusIndex = new FileStatusIndex();
            VppPatcher.apply(session, refSrc, fileStatusIndex, false, null);
            checkAll(session);
            
            return session.checksum();
        } finally {
            session.close();
        }
    }
    
    /**
     * Runs the checks on models, diagrams and resources in that order, before any checksum is
     * taken.
     */
    private void checkAll(Session session){
        session.getModels().check();
        session.getDiagrams().check();
        session.getResources().check();
    }
}
