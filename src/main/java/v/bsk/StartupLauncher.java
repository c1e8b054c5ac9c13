/*
 * main constructs StartupLauncher, whose constructor creates MainWindow, which builds and shows
 * itself. Loading the class first runs the static block that picks the look and feel, so it is set
 * before any window exists.
 */
package v.bsk;

import javax.swing.UIManager;

import app.translator.MainWindow;

public class StartupLauncher {


    static{
        try{

            boolean setWindowsUI= true ;
            String my_env = System.getProperty("os.name");
            // Only these os.name values keep the default look and feel. They compare ignoring
            // case, except the Compaq entry, which must match exactly; any other name tries the
            // Windows look and feel.
            if ( "Solaris".equalsIgnoreCase(my_env)){
                setWindowsUI = false;   
            }else if ("SunOS".equalsIgnoreCase(my_env)){
                setWindowsUI = false;   
            }else if ("LINUX".equalsIgnoreCase(my_env)){
                setWindowsUI = false;   
            }else if ("Unix".equalsIgnoreCase(my_env)){
                setWindowsUI = false;   
            }else if ("FreeBSD".equalsIgnoreCase(my_env)){
                setWindowsUI = false;   
            }else if ("Compaq's Digital UNIX".equals(my_env) ){
                setWindowsUI = false;   
            }else if ("DG-UX".equalsIgnoreCase(my_env)){
                setWindowsUI = false;   
            }else if ("lrix".equalsIgnoreCase(my_env)){
                setWindowsUI = false;   
            }else if ("DB-UX".equalsIgnoreCase(my_env)){
                setWindowsUI = false;   
            }else if ("AIX".equalsIgnoreCase(my_env)){
                setWindowsUI = false;   
            }else if ("HP-UX".equalsIgnoreCase(my_env)){
                setWindowsUI = false;   
            }

            if(true==setWindowsUI){
                // If this throws, for instance because the Windows look and feel is unsupported on
                // the running platform, the catch below swallows it and Swing keeps its default.
                UIManager.setLookAndFeel("com.sun.java.swing.plaf.windows.WindowsLookAndFeel");
            }               
        }catch(Exception e){
            //empty
        }
    }

    /**
     * creates StartupLauncher instance
     */
    public StartupLauncher() {
        new MainWindow();
    }


    /**
     * Run a StartupLauncher
     */
    public static void main(String[] args) {
        new StartupLauncher();
    }

}
