/*
 * Holds what is sent to the launched client: size, title, pixel samples, Java home, user directory
 * and command arguments. Java home, user directory and class path are taken from system properties
 * at construction. Once a main class is set, getCommandArgs builds a "-classpath" argument string;
 * otherwise it returns whatever setCommandArgs stored.
 */
package v.jaltator.bridge;

import java.awt.image.BufferedImage;

public class ModelData {

    private String name = "";
    private int width = 0;
    private int height = 0;

    private int[] pixels = null;
    private String javaHome = "";
    private String commandArgs = "";
    private String userDir = "";

    private String exePath = "";

    private BufferedImage image = null;

    /**
     * The value stored here becomes the last token of getCommandArgs.
     */
    public void setMainClass(String workDir) {
        mainClass = workDir;
    }

    public void setCommandArgs(String arg) {
        commandArgs = arg;
    }

    public void setClassPath(String string) {
        classPath = string;
    }

    public String getJavaHome() {
        return javaHome;
    }

    public ModelData() {
        super();

        javaHome = System.getProperty("java.home");

        userDir = System.getProperty("user.dir");

        classPath = System.getProperty("java.class.path");
    }


    public BufferedImage createImage(int width, int height) {
        BufferedImage result = null;

        // Four bytes per pixel including alpha; a new image has every sample zero, so it is fully
        // transparent.
        result = new BufferedImage(width, height, BufferedImage.TYPE_4BYTE_ABGR);

        return result;
    }

	private String mainClass = null;

    private String classPath = "";
    public void setImage(BufferedImage image1) {

        this.image = image1;

        // Reads width × height pixels from the origin, so width and height must be set first and
        // fit the image. Each ABGR pixel yields four ints, so a 2×2 image gives 16. A null array
        // is allocated by getPixels.
        pixels = image1.getData().getPixels(0,0, width, height, pixels);
    }

    /**
     *@return Returns the height.
     */

    public int getHeight() {
        return height;
    }
    /**
     *@return Returns the pixels.
     */
    public int[] getPixels2() {
        return pixels;
    }

    public String getName() {
        return name;
    }

    /**
     *@return Returns the width.
     */
    public int getWidth() {
        return width;
    }

    /**
     *@param height The height to set.
     */
    public void setHeight(int height) {
        this.height = height;
    }
    /**
     *@param pixels The pixels to set.
     */
    public void setPixels(int[] pixels) {
        this.pixels = pixels;
    }

    public void setName(String title) {
        this.name = title;
    }
    /**
     *@param width The width to set.
     */
    public void setWidth(int width) {
        this.width = width;
    }

    public String getUserDir() {
        return userDir;
    }

    public void setUserDir(String string) {
        userDir = string;
    }

    public void setJavaHome(String string) {
        javaHome = string;
    }

    public String getCommandArgs() {
        String result = "";
        // For example, class path "lib/a.jar" and main class "app.Main" give "-classpath lib/a.jar
        // app.Main", which also overwrites commandArgs.
        if(mainClass != null) {
            result = "-classpath " + this.classPath + " ";
            commandArgs = result + mainClass;
        }
        return commandArgs;
    }

    public String getExePath() {
        return exePath;
    }

    public void setExePath(String exePath) {
        this.exePath = exePath;
    }
}
