/*
 * Picks the ActionHandler class for a tree item from two int codes, a source and a target, and
 * creates a fresh instance of it by reflection. The factory is a stateless singleton, so one
 * shared instance serves all callers. A null result means no handler matches the codes or the
 * handler could not be created, so a caller gets null rather than an exception.
 */
package app.teamwork3;

import app.bug.FileNode;
import app.bug.TreeItem;
import app.util.Logger;

public class HandlerFactory 
{
    private static HandlerFactory INSTANCE = new HandlerFactory();

    public static HandlerFactory getInstance()
    {
        return INSTANCE;
    }

    private HandlerFactory() {}

    public ActionHandler createHandler( int source, int target, TreeItem item )
    {
        Class handlerClass = null;

        // Source 0 can only detach: a local node carrying a 'D' action with target 2 gets
        // DetachHandler, and every other case returns null. The item is read only on this path.
        if( source == 0 )
        {
            FileNode node = item.getLocalVersion();
            if( node != null && node.hasAction( 'D' ) && 2 == target ) {
                handlerClass = DetachHandler.class;
            }
        }
        else
        {
            // Any target other than 1 takes the second branch, so targets 0 and 3 behave like 2.
            // For example, source 5 gives RequireReadHandler with target 1 and FlagMarkHandler
            // with any other target.
            boolean primary = 1 == target;

            switch( source )
            {
                case 1:
                    handlerClass = AttachHandler.class;
                    break;

                case 2:
                    if( primary ) {
                        handlerClass = DefaultForwardHandler.class;
                    } else {
                        handlerClass = ResetHandler.class;
                    }
                    break;

                case 3:
                    if( primary ) {
                        handlerClass = ForwardHandler.class;
                    } else {
                        handlerClass = ReadOnlyHandler.class;
                    }
                    break;

                // Sources 4, 7 and 9 map alike: CommitHandler for target 1 and EmptyHandler
                // otherwise.
                case 4:
                    if( primary ) {
                        handlerClass = CommitHandler.class;
                    } else {
                        handlerClass = EmptyHandler.class;
                    }
                    break;

                case 5:
                    if( primary ) {
                        handlerClass = RequireReadHandler.class;
                    } else {
                        handlerClass = FlagMarkHandler.class;
                    }
                    break;

                case 6:
                    if( primary ) {
                        handlerClass = PassHandler.class;
                    } else {
                        handlerClass = ModifiedMarkHandler.class;
                    }
                    break;

                case 7:
                    if( primary ) {
                        handlerClass = CommitHandler.class;
                    } else {
                        handlerClass = EmptyHandler.class;
                    }
                    break;

                case 8:
                    if( primary ) {
                        handlerClass = AcceptHandler.class;
                    } else {
                        handlerClass = RejectHandler.class;
                    }
                    break;

                case 9:
                    if( primary ) {
                        handlerClass = CommitHandler.class;
                    } else {
                        handlerClass = EmptyHandler.class;
                    }
                    break;

                case 10:
                case 11:
                case 12:
                    if( primary ) {
                        handlerClass = NoOpHandler.class;
                    } else {
                        handlerClass = DetachHandler.class;
                    }
                    break;

                // Sources above 12 or below 0 get no handler and return null.
                default:
                    break;
            }
        }

        if( handlerClass != null )
        {
            try 
            {
                // Each call creates a new handler through its no-argument constructor; if
                // instantiation fails, the exception is logged and null is returned.
                return (ActionHandler) handlerClass.newInstance();
            } 
            catch( Exception e ) 
            {
                Logger.error( e );
            }
        }
        return null;
    }
}
