package v.tools;

import app.mitatec.ComponentRegistryLock;
import app.menu3.ProjectSession;

/**
 * Starts the session and opens the default file, or, if the session is already started, closes and
 * restarts it.
 */
class StartTask implements Runnable
    {
        final StartProjectAction owner;

    StartTask(StartProjectAction action)
    {
        owner = action;
    }

//-----------------------------------------------------------------------------
        public void run()
        {
            ProjectSession session = ProjectSession.getInstance();
            if (!ProjectSession.getInstance().isStarted())
            {
                if (session.tryStartSession())
                {
                    session.openDefaultFile();
                }
            }
            else
            {
                // The registry lock covers close and restart. Unlock is in a finally block, so
                // an exception in between still releases the lock.
                ComponentRegistryLock.lock();
                try
                {
                    session.closeSession(true, true);
                    session.forceStartSession();
                }
                finally
                {
                    ComponentRegistryLock.unlock();
                }
            }
        }
    }
