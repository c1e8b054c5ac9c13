/*
 * Maps integer codes to switch handlers: 0 branch list, 1 URL file, 2 branch, 3 local file, 4
 * project; any other code yields null. One shared factory exists, but each call builds a fresh
 * handler.
 */
package teamwork.ui;

public class SwitchHandlerFactory {
    
    static private SwitchHandlerFactory instance = new SwitchHandlerFactory();
    public static SwitchHandlerFactory getInstance()
    {
        return instance;
    }
    
    public SwitchHandler createHandler(int type)
    {
    	SwitchHandler handler = null;    	
    	switch (type) {
        case 0:
            handler = new BranchListSwitchHandler();
            break;
        case 1:
            handler = new UrlFileSwitchHandler();
            break;
        case 3:
        	handler = new LocalFileSwitchHandler();
            break;
        case 2:
        	handler = new BranchSwitchHandler();
            break;
        case 4:
        	handler = new ProjectSwitchHandler();
            break;
    	}
    	return handler;
    }

}
