/*
 * Static entry points that open help topics in the single shared help panel. A handler is either
 * installed through setHandler or created lazily as an online handler. When the handler is the
 * online one, the local help content is checked or fetched before the page is shown, and a failed
 * check shows nothing. The specification helpers map a caller's id through the application's help
 * manager and fall back to a fixed topic. Any throwable raised while opening is logged and
 * swallowed, so callers never see help failures.
 */
package help.ui;

import java.awt.Component;

import app.config2.ProductEnvironment;
import app.util.Logger;

public class HelpManager
{
    private static HelpHandler handler;

    public static void setHandler(HelpHandler argHandler)
    {
        handler = argHandler;
    }

    public static HelpHandler getHandler()
    {
        // getHandler never returns null, because a null set through setHandler is replaced by a
        // new online handler on the next call.
        if (handler == null)
            handler = new OnlineHelpHandler();

        return handler;
    }

    public static void open(String argTopicId, Component argParentComponent)
    {
        open(argTopicId, argParentComponent, true);
    }

    public static void open(String argTopicId, Component argParentComponent, boolean argRemember)
    {
        try
        {
            HelpHandler handler = getHandler();
            // Only the online handler gets the validation step. In both branches the page is shown
            // by HelpPanel, and the handler's own open method is never called.
            if (handler instanceof OnlineHelpHandler)
            {
                boolean result = ((OnlineHelpHandler)handler).validateOnlineHelp(argParentComponent);
                if (result)
                    HelpPanel.getInstance().showHelp(argTopicId, argParentComponent, argRemember);
            }
            else
                HelpPanel.getInstance().showHelp(argTopicId, argParentComponent, argRemember);
        }
        catch (Throwable ex)
        {
            Logger.error(ex);
        }
    }

    public static void openModelSpecification(String argHelpId, Component argParentComponent)
    {
        try
        {
            String helpId = app.help.HelpManager.getInstance().checkConstant(argHelpId);
            // When checkConstant yields null, the fixed model specification topic id is used
            // instead.
            if (helpId == null)
                helpId = "modelOpenSpecificationDialog";
            open(helpId, argParentComponent);
        }
        catch (Throwable ex)
        {
            Logger.error(ex);
        }
    }

    public static void openDiagramSpecification(String argHelpId, Component argParentComponent)
    {
        try
        {
            String helpId = app.help.HelpManager.getInstance().checkConstant(argHelpId);
            // When checkConstant yields null, the fixed diagram specification topic id is used
            // instead.
            if (helpId == null)
                helpId = "diagramOpenSpecificationDialog";
            open(helpId, argParentComponent);
        }
        catch (Throwable ex)
        {
            Logger.error(ex);
        }
    }

    public static boolean useOnlineHelp()
    {
        // Returns false only for edition code 'a'; every other code, listed or not, yields true.
        if (ProductEnvironment.editionCode == 'a')
            return false;
        else if (ProductEnvironment.editionCode == 'p')
            return true;
        else if (ProductEnvironment.editionCode == 'g')
            return true;
        else
            return true;
    }
}
