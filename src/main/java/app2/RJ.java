/*
 * Builds one image out of a grid of tile files and, through mergeImages, runs that build in a
 * separate process. main reads each tile named row_column from the given folder and draws it onto
 * one canvas. The canvas is shrunk when it would pass a pixel budget or, for JPEG, a side limit.
 * Each tile is deleted after drawing, then the result is written and the folder removed.
 */
package app2;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

import app.util.PlatformInfo;
import app.config.AppSettings;
import app.diagram.DiagramImageRequest;
import app.config2.InstallPaths;
import app.config2.ProductEnvironment;
import app.exec.CompileTask;
import app.exec.Compiler;
import app.exec.JavaProcessBuilder;
import v.tools.RevisionTable;

public class RJ {

    /**
     * Static, so once a Unix merge has made the helper executable, later merges in the same JVM
     * skip the chmod.
     */
    private static boolean chmodDone = false;


    /**
     * @param args 
     *        arg0 - image path
     *        arg1 - image column number
     *        arg2 - image row number
     *        arg3 - image width
     *        arg4 - image height
     *        arg5 - image type
     *        arg6 - output file path
     *        arg7 - flag passed by mergeImages, not read here
     *        arg8 - quality
     */
    public static void main(String[] args) throws IOException {
        int ARG_PATH = 0, ARG_COL = 1, ARG_ROW = 2, ARG_W = 3, ARG_H = 4, 
            ARG_TYPE = 5, ARG_OUT = 6, ARG_BOOLEAN = 7, ARG_QUAL = 8;

        // Types 3 and 6 give PNG output. Any other number is written as JPEG, which is the only
        // case that uses the quality argument.
        int imageType = Integer.parseInt(args[ARG_TYPE]);
        String extension;
        int resampling;
        boolean isLimited = false;
        if(imageType==3){// PNG with transparency
            extension = "png";
            resampling = BufferedImage.TYPE_4BYTE_ABGR;
            
        } else if(imageType==6){// PNG without transparency
            extension = "png";  
            resampling = BufferedImage.TYPE_INT_RGB;
            
        } else {// JPEG
            extension = "jpg";
            resampling = BufferedImage.TYPE_INT_RGB;
            isLimited = true;
        }

        int totalW = Integer.parseInt(args[ARG_W]);
        int totalH = Integer.parseInt(args[ARG_H]);
        double ratio = 1.0;
        long maxPixels = 966367641L;
        long totalPixels = RevisionTable.area(totalW, totalH);
        // Worked example: if the area comes to twice maxPixels, ratio is 0.5 and both sides are
        // halved, so a 4000 by 3000 canvas becomes 2000 by 1500.
        if (totalPixels > maxPixels) {
            ratio = ((double) maxPixels) / totalPixels;
            totalW = (int) ((double) totalW * ratio);
            totalH = (int) ((double) totalH * ratio);
        }
        
        // JPEG also caps the longer side, and a second shrink is combined with the ratio from the
        // area cap, so tiles are scaled by the product of both.
        if(isLimited){
            int dim = Math.max(totalW, totalH);
            if(dim>RevisionTable.maxJpegDimension){
                double jpegRatio = ((double) RevisionTable.maxJpegDimension) / dim;
                totalW = (int) ((double) totalW * jpegRatio);
                totalH = (int) ((double) totalH * jpegRatio);
                ratio *= jpegRatio;
            }
        }
        BufferedImage dstImage =
            new BufferedImage(totalW, totalH, resampling);
        String pathName = args[ARG_PATH];
        Graphics graphics = dstImage.getGraphics();
        int x, y = x = 0;
        // The outer count comes from args[1] and the inner count from args[2], which mergeImages
        // fills with its row and col. i runs over rows and j over the columns within a row.
        int row = Integer.parseInt(args[ARG_COL]);
        int col = Integer.parseInt(args[ARG_ROW]);
        for(int i=0; i<row; i++){
            x = 0;
            // Tiles of a row are laid left to right. y then advances by the height of the last
            // tile read in that row, so all tiles in one row are expected to share a height.
            int partH = 0;
            for(int j=0; j<col; j++){
                File file = new File(new StringBuffer(pathName).append('/').append(i).append('_').append(j).toString());
                BufferedImage image = ImageIO.read(file);

                int partW = image.getWidth();
                partH = image.getHeight();
                // Positions are added up at full tile size and scaled by the same ratio, so a tile
                // at x 2000 with ratio 0.5 is drawn at 1000 with half its width and height.
                if (ratio == 1.0) {
                    graphics.drawImage(image, x, y, partW, partH, null);
                } else {
                    int scaledWidth = (int) ((double) partW * ratio);
                    int scaledHeight = (int) ((double) partH * ratio);
                    Image scaled = image.getScaledInstance(scaledWidth, scaledHeight, Image.SCALE_SMOOTH);
                    int sx = (int) ((double) x * ratio);
                    int sy = (int) ((double) y * ratio);
                    graphics.drawImage(scaled, sx, sy, scaledWidth, scaledHeight, null);
                }
                // Each tile is deleted right after it is drawn, so a failure partway leaves only
                // the tiles not yet drawn in the folder.
                file.delete();
                x += partW;
            }
            y += partH;
            
        }
        
        DiagramImageRequest definition = null;
        
        // Only JPEG gets a request object carrying the quality from args[8]; PNG passes null.
        if(isLimited){
            definition = new DiagramImageRequest();
            definition.quality = Float.parseFloat(args[ARG_QUAL]);
        }
        RevisionTable.writeImage(imageType, definition, dstImage, extension, new File(args[ARG_OUT]));
        
        // File.delete removes a directory only when it is empty, so any file left in it keeps the
        // folder in place.
        File dirName = new File(pathName);
        dirName.delete();
    }

    
    /**
     * Tries the native helper first and starts a detached Java process running this class only when the
     * helper is absent or exits non-zero.
     */
    public static void mergeImages(String path, int row, int col, int w, int h, int type,
                                   String dstPath, boolean boolean1, float quality) {
                                       
        boolean created = false;
        Compiler compiler = Compiler.getInstance();
        String[] parameters = new String[] { path, String.valueOf(row),
            String.valueOf(col), String.valueOf(w), String.valueOf(h),
            String.valueOf(type), dstPath, String.valueOf(boolean1),
            String.valueOf(quality) };
            
        if (PlatformInfo.isWindows()) { // Windows
            String exePath = getWorkDir() + "\\vp_windows\\CI.exe";
            if (new File(exePath).exists()) {
                created = runProcess(compiler, parameters, exePath);
            }
        } else if (PlatformInfo.isUnix()) { // Unix
            String exePath = getWorkDir() + "/vp_windows/ci";
            if (new File(exePath).exists()) {
                if (!chmodDone) {
                    final CompileTask task = compiler.createTask();
                    task.setCommand(new String[]{"chmod", "555", exePath});
                    task.execute(true);
                    chmodDone = true;
                }
                created = runProcess(compiler, parameters, exePath);
            }
        }

        if (created == false) { // fall back to a separate Java process
            JavaProcessBuilder builder = compiler.createJavaProcess();
            // The child JVM gets the same nine arguments, a 1024 MB heap cap and the product class
            // path, and runs RJ.main detached from this process.
            builder.setWorkingDirectory(InstallPaths.getInstallPath());
            builder.setArguments(parameters);
            builder.setVmOptions(new String[] {"-Xmx1024M"});
            builder.setMainClass(RJ.class.getName());
            builder.setClassPath(ProductEnvironment.getClassPath());
            builder.setDetached(true);
            builder.execute(true);
        }
    }

    /**
     * When AppSettings is enabled, the helper is looked up under an sde folder in the install
     * path; otherwise it is looked up directly in the install path.
     */
    private static String getWorkDir() {
        if (AppSettings.getInstance().isEnabled()) {
            return new File(InstallPaths.getInstallPath(), "sde")
                .getAbsolutePath();
        } else {
            return InstallPaths.getInstallPath();
        }
    }

    private static boolean runProcess(Compiler compiler,
                                      String[] mergeParameters, String exePath) {
        CompileTask task = compiler.createTask();
        int dim = mergeParameters.length;
        // The command line is the helper path followed by the merge arguments, so the array is one
        // element longer.
        String[] parameters = new String[dim + 1];
        parameters[0] = exePath;
        System.arraycopy(mergeParameters, 0, parameters, 1, dim);
        task.setCommand(parameters);
        task.execute(true);
        Process process = task.getProcess();
        boolean created = false;
        // Any non-zero exit code counts as failure, and mergeImages then falls back to the Java
        // process.
        if (process.exitValue() == 0) {
            created = true;
        }
        return created;
    }
}
