/*
 * Runnable that renames the listener's file to the given name with a ".vpd" extension, for example
 * "Orders" to "Orders.vpd". It must run inside an IDE write action.
 */
package app.diagrameditor;

import app.util.Logger;

class FileRenamer implements Runnable
{
    final String newName;
    final FileRenameListener listener;
    FileRenamer(FileRenameListener  fileRenameListener,String name)
    {
        super();
        this.listener = fileRenameListener;
        this.newName = name;
    }

    public void run()
    {
        try
        {
            // The requestor argument is null. Any failure, such as a name clash, is logged rather
            // than thrown.
            this.listener.file.rename( null, newName + "." + "vpd" );
        }
        catch (Throwable throwable)
        {
            Logger.logError( throwable );
        }
    }
}
