package app.undo4;

import resources.ClassMap;

/**
 * Singleton which provides access to the undo class registered for a given
 * class or for its nearest superclass.
 */
public class UndoRegistry
{
    public static UndoRegistry getInstance()
    {
        return instance;
    }
    private static UndoRegistry instance = new UndoRegistry();
    private UndoRegistry()
    {
        classMap = new ClassMap();
    }

    private ClassMap classMap;
    /**
     * Returns the underlying ClassMap of the registry
     */
    public ClassMap getClassMap()
    {
        return classMap;
    }

    /**
     * Registers an undo class for the given class
     */
    public void register(Class _class, Class _undoClass)
    {
        classMap.put(_class, _undoClass);
    }

    /**
     * Finds the undo class associated with given class
     */
    public Class findUndoClass(Class _class)
    {
        // Walks up the superclass chain: with B extending A and only A registered, a lookup for B
        // returns A's undo class. Null when nothing matches, after a logged warning.
        Class _undoClass = null;
        Class _current = _class;

        try
        {
            _undoClass = classMap.get(_current);
            while (_undoClass == null && _current != null)
            {
                _current = _current.getSuperclass();
                if (_current != null)
                {
                    _undoClass = classMap.get(_current);
                }
            }

            if (_undoClass == null)
            {
                // A null class argument ends up here and is logged as an error by the catch.
                app.util.Logger.warning("no undo for class: " + _class.getName());
            }
        }
        catch (Exception _x)
        {
            app.util.Logger.error(_x);
        }

        return _undoClass;
    }
}
