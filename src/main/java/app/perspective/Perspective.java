package app.perspective;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import app.persistence.PersistenceNode;
import app.persistence.TempImageStore;
import app.util.Logger;

/**
 * Represents a layout perspective.
 */
public class Perspective {
    public static final String ELEMENT = "perspective";
    public static final String ATTR_ID = "id";
    public static final String ATTR_NAME = "name";
    private static final String ATTR_DESCRIPTION = "description";
    private static final String ATTR_SHOW_IN_MENU = "showInMenu";

    /**
     * The thumbnail file name is the id plus this extension in the temp directory.
     */
    private static final String FILE_EXTENSION = "jpeg";

    private String id;
    private String name;
    private String description;
    private boolean showInMenu;

    private byte[] data;

    public Perspective()
    {
        //default constructor
    }
    
    public String getId()
    {
        return id;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    public String getName()
    {
        return name;
    }
    
    public void setName(String name)
    {
        this.name = name;
    }

    public String getDescription()
    {
        return description;
    }

    public void setDescription(String description)
    {
        this.description = description;
    }

    public boolean isShowInMenu()
    {
        return showInMenu;
    }

    public void setShowInMenu(boolean showInMenu)
    {
        this.showInMenu = showInMenu;
    }

    public byte[] getData()
    {
        return data;
    }

    public void setData(byte[] data)
    {
        this.data = data;
    }

    /** Determines the data file path */
    private String filePath(String id, String tempDir)
    {
        // Uses the field this.id, not the id argument, so loadFrom must set the field first.
        return tempDir + File.separator + this.id + "." + FILE_EXTENSION;
    }

    //save/load

    /**
     * Saves this perspective to a parent node and temp dir. This perspective will be written to
     * child node identifiable by {@link #ELEMENT}. 
     * @param parent the parent node
     * @param temp the temp image storage
     * @param tempDir the directory where the thumbnail should be saved
     */
    public void saveTo(PersistenceNode parent, TempImageStore temp, String tempDir)
    {
        //save this perspective
        PersistenceNode pp = parent.getChild(ELEMENT);
        pp.setString(ATTR_ID, this.id);
        pp.setString(ATTR_NAME, this.name);
        pp.setString(ATTR_DESCRIPTION, this.description);
        pp.setBoolean(ATTR_SHOW_IN_MENU, this.showInMenu);

        //persist thumbnail
        if (this.data != null) {
            String destinationFile = filePath(this.id, tempDir);
            try {
                try (FileOutputStream fos = new FileOutputStream(destinationFile)) {
                    fos.write(this.data);
                }
            } catch (IOException e) {
                Logger.logException(e);
            }            
        }
    }

    /**
     * Loads a perspective from the given node and temp dir. 
     * This method initializes the perspective from the attributes of the given node.
     * @param parent the node holding the perspective attributes
     * @param temp the image storage
     * @param tempDir the directory from which to load the thumbnail
     */
    public void loadFrom(PersistenceNode parent, TempImageStore temp, String tempDir)
    {
        // The id must be set before filePath, which reads the field.
        id = parent.getString(ATTR_ID);
        name = parent.getString(ATTR_NAME);
        description = parent.getString(ATTR_DESCRIPTION);
        this.showInMenu = parent.getBoolean(ATTR_SHOW_IN_MENU);

        //load data from file
        String srcFile = filePath(id, tempDir);
        try {
            // A missing file leaves data as it was, which is null for a new instance.
            if (new File(srcFile).exists()) {
                try (FileInputStream fis = new FileInputStream(srcFile)) {
                    ByteArrayOutputStream bos = new ByteArrayOutputStream();
                    byte[] buffer = new byte[4096];
                    int read;
                    while ((read = fis.read(buffer)) != -1) {
                        bos.write(buffer, 0, read);
                    }
                    data = bos.toByteArray();
                    bos.close();
                }
            }
        } catch (IOException e) {
            // A read failure is logged and the perspective loads without a thumbnail.
            Logger.logException(e);
            //ignore
        }

    }
    
}
