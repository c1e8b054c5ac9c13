package merge;

import app.filetree2.VersionedItem;
import app.util.Logger;

/**
 * This class is a factory that will attempt to create strategies
 * based on the type of actions being applied to a node. This factory
 * attempts to create strategies based on the node data. If the node
 * does not generate any strategy no strategy is returned.
 */
public class ActionFactory
{
    private static ActionFactory instance = new ActionFactory();


    /**
     * An accessor method
     *
     * @return The current instance of the instance
     */
    public static ActionFactory getInstance()
    {
        return instance;
    }


    /**
     * Private constructor forces use of the singleton().
     */
    private ActionFactory()
    {
    }


    /**
     * This method will attempt to create an action strategy based on the type
     * of action being passed as an argument to this method. The strategies are
     * created based on this method's arguments like the conflict action.
     * <p/>
     * Please note that there does not always need to be an action that results
     * based on the combination of actions.
     *
     * @param record   The server conflict record (conflict non-zero code)
     * @param solution The chosen solution code
     * @param node     The node to apply
     * @return The result action strategy
     */
    public ActionStrategy createAction( int record, int solution, ActionNode node )
    {
        Class clazz = null;

        if ( record == 0 )
        {
            // no conflict: only a locally deleted item can be removed.
            VersionedItem change = node.getChange();
            // Without a conflict, only a locally deleted item with solution 2 gets a strategy.
            if ( change != null && change.hasAction('D') )
            {
                if ( 2 == solution )
                {
                    clazz = RemoveAction.class;
                }
            }
        }
        else
        {
            // Solution 1 picks the first branch in each conflict case; any other value picks the
            // second.
            boolean discard = ( 1 == solution );

            switch ( record )
            {
                case 1:
                {
                    clazz = RenameFileAction.class;

                    break;
                }

                case 2:
                {
                    if ( discard )
                    {
                        clazz = KeepAction.class;
                    }
                    else
                    {
                        clazz = ResetAction.class;
                    }

                    break;
                }

                case 3:
                {
                    if ( discard )
                    {
                        clazz = AddAction.class;
                    }
                    else
                    {
                        clazz = ReplaceMarkAction.class;
                    }

                    break;
                }

                case 4:
                {
                    if ( discard )
                    {
                        clazz = ConvertAction.class;
                    }
                    else
                    {
                        clazz = SkipAction.class;
                    }

                    break;
                }

                case 5:
                {
                    if ( discard )
                    {
                        clazz = RenameMarkAction.class;
                    }
                    else
                    {
                        clazz = MetadataMarkAction.class;
                    }

                    break;
                }

                case 6:
                {
                    if ( discard )
                    {
                        clazz = CopyAction.class;
                    }
                    else
                    {
                        clazz = ModifyMarkAction.class;
                    }
                    break;
                }

                case 7:
                {
                    if ( discard )
                    {
                        clazz = ConvertAction.class;
                    }
                    else
                    {
                        clazz = SkipAction.class;
                    }
                    break;
                }

                case 8:
                {
                    if ( discard )
                    {
                        clazz = IgnoreAction.class;
                    }
                    else
                    {
                        clazz = UpdateMarkAction.class;
                    }
                    break;
                }

                case 9:
                {
                    if ( discard )
                    {
                        clazz = ConvertAction.class;
                    }
                    else
                    {
                        clazz = SkipAction.class;
                    }
                    break;
                }

                // Unknown record codes leave clazz null, so no strategy is made.
                case 10:
                case 11:
                case 12:
                {
                    if ( discard )
                    {
                        clazz = NoOpAction.class;
                    }
                    else
                    {
                        clazz = RemoveAction.class;
                    }
                    break;
                }
            }
        }

        ActionStrategy strategy = null;

        if ( clazz != null )
        {
            try
            {
                // Needs a public no-argument constructor; a failure is only logged and null is
                // returned.
                strategy = (ActionStrategy)clazz.newInstance();
            }
            catch ( Exception e )
            {
                Logger.logException( e );
            }
        }

        return strategy;
    }
}
