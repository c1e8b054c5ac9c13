/*
 * Constants used by code generation: fully qualified and simple names of the EJB and JMS types a
 * generated bean extends or uses, the variable names given to context and message parameters, and
 * arrays of exception class names for throws clauses. Several arrays hold identical contents under
 * different names. The last few names refer to earlier arrays instead of creating new ones, so
 * they share the same array object.
 */
package app.ejb2;

/**
 * EJB type, variable and exception names
 */
public interface EjbTypeNames {
    // class
    public static final String sessionBeanClass = "javax.ejb.SessionBean";

    /** session bean */
    public static final String sessionBeanSimpleName = "SessionBean";

    /** session synch */
    public static final String sessionSynchronizationClass = 
        "javax.ejb.SessionSynchronization";

    /** session synch */
    public static final String sessionSynchronizationSimpleName = 
        "SessionSynchronization";

    /** entity bean */
    public static final String entityBeanClass = "javax.ejb.EntityBean";

    /** entity bean */
    public static final String entityBeanSimpleName = "EntityBean";

    /** message driven bean */
    public static final String messageDrivenBeanClass = 
        "javax.ejb.MessageDrivenBean";

    /** message driven bean */
    public static final String messageDrivenBeanSimpleName = 
        "MessageDrivenBean";

    /** message listener */
    public static final String messageListenerClass = 
        "javax.jms.MessageListener";

    /** message listener */
    public static final String messageListenerSimpleName = 
        "MessageListener";

    /** Remote interface */
    public static final String remoteInterfaceClass = "javax.ejb.EJBObject";

    /** Remote interface simple name */
    public static final String remoteInterfaceSimpleName = "EJBObject";

    /** Local interface */
    public static final String localInterfaceClass = "javax.ejb.EJBLocalObject";

    /** Local interface simple name */
    public static final String localInterfaceSimpleName = "EJBLocalObject";

    /** home interface */
    public static final String homeInterfaceClass = "javax.ejb.EJBHome";

    /** home interface simple name */
    public static final String homeInterfaceSimpleName = "EJBHome";

    /** local home interface */
    public static final String localHomeInterfaceClass = 
        "javax.ejb.EJBLocalHome";

    /** local home interface simple name */
    public static final String localHomeInterfaceSimpleName = "EJBLocalHome";

    /** Serializable */
    public static final String serializableClass = "java.io.Serializable";

    /** Serializable simple name */
    public static final String serializableSimpleName = "Serializable";

    /** Message bean variable */
    public static final String messageVariableName = "mgs";

    /** Message type name */
    public static final String messageSimpleName = "Message";

    /** Message */
    public static final String messageClass = "javax.jms.Message";

    //--------------------------------------------------------------
    // ejb context
    //--------------------------------------------------------------
    // entity bean context

    /** entity bean context */
    public static final String entityContextVariableName = "ctx";

    /** entity bean context */
    public static final String entityContextSimpleName = "EntityContext";

    /** entity bean context */
    public static final String entityContextClass = "javax.ejb.EntityContext";

    // session bean context

    /** session bean context */
    public static final String sessionContextVariableName = "ctx";

    /** session bean context */
    public static final String sessionContextSimpleName = "SessionContext";

    /** session bean context */
    public static final String sessionContextClass = "javax.ejb.SessionContext";

    // message bean context

    /** message driven bean context */
    public static final String messageDrivenContextVariableName = "ctx";

    /** message driven bean context */
    public static final String messageDrivenContextSimpleName = 
        "MessageDrivenContext";

    /** message driven bean context */
    public static final String messageDrivenContextClass = 
        "javax.ejb.MessageDrivenContext";

    /** create exception mark */
    public static final String[] createSqlExceptions = new String[] {
            "javax.ejb.CreateException", "javax.ejb.EJBException",
            "java.sql.SQLException"
        };

    /** create exception mark */
    public static final String[] createRemoteExceptions = new String[] {
            "javax.ejb.CreateException", "javax.ejb.EJBException",
            "java.rmi.RemoteException", "java.sql.SQLException"
        };

    /** ejb exception mark */
    public static final String[] ejbExceptions = new String[] {
            "javax.ejb.EJBException"
        };

    /** ejb exception mark */
    public static final String[] ejbRemoteExceptionsA = new String[] {
            "javax.ejb.EJBException", "java.rmi.RemoteException"
        };

    /** ejb exception mark */
    public static final String[] ejbFinderExceptionsA = new String[] {
            "javax.ejb.EJBException", "javax.ejb.FinderException"
        };

    /** ejbRemote, FinderException */
    public static final String[] ejbRemoteFinderExceptions = new String[] {
            "javax.ejb.EJBException", "java.rmi.RemoteException",
            "javax.ejb.FinderException"
        };

    /**
     * Holds the same three names in the same order as createSqlExceptions, but as a separate
     * array.
     */
    public static final String[] sqlCreateExceptions = new String[] {
            "javax.ejb.CreateException", "javax.ejb.EJBException",
            "java.sql.SQLException"
        };
    /**
     * Holds EJBException alone, like ejbExceptions, in its own array.
     */
    public static final String[] ejbExceptionsOther = new String[] {
            "javax.ejb.EJBException"
        };
    /**
     * Holds FinderException without EJBException, unlike ejbFinderExceptionsA.
     */
    public static final String[] finderExceptions = new String[] {
            "javax.ejb.FinderException"
        };
    /**
     * A zero-length array, so a throws clause built from it would list no exceptions.
     */
    public static final String[] noExceptions = new String[] {  };

    // remote exceptions
    public static final String[] remoteExceptions = new String[] {
            "java.rmi.RemoteException"
        };
    /**
     * ejbRemoteExceptionsB through ejbRemoteExceptionsJ each list EJBException then
     * RemoteException, the same pair as ejbRemoteExceptionsA, and each is a distinct array.
     */
    public static final String[] ejbRemoteExceptionsB = new String[] {
            "javax.ejb.EJBException", "java.rmi.RemoteException"
        };
    /**
     * Same pair of names as ejbRemoteExceptionsA.
     */
    public static final String[] ejbRemoteExceptionsC = new String[] {
            "javax.ejb.EJBException", "java.rmi.RemoteException"
        };
    /**
     * Same pair of names as ejbRemoteExceptionsA.
     */
    public static final String[] ejbRemoteExceptionsD = new String[] {
            "javax.ejb.EJBException", "java.rmi.RemoteException"
        };
    /**
     * Same pair of names as ejbRemoteExceptionsA.
     */
    public static final String[] ejbRemoteExceptionsE = new String[] {
            "javax.ejb.EJBException", "java.rmi.RemoteException"
        };
    /**
     * Pairs EJBException with RemoveException instead of RemoteException.
     */
    public static final String[] ejbRemoveExceptions = new String[] {
            "javax.ejb.EJBException", "javax.ejb.RemoveException"
        };
    /**
     * Same pair of names as ejbRemoteExceptionsA.
     */
    public static final String[] ejbRemoteExceptionsF = new String[] {
            "javax.ejb.EJBException", "java.rmi.RemoteException"
        };
    /**
     * This array object is also reachable as ejbLoadExceptions and ejbPassivateExceptions.
     */
    public static final String[] ejbExceptionsA = new String[] {
            "javax.ejb.EJBException"
        };
    /**
     * Same pair of names as ejbRemoteExceptionsA.
     */
    public static final String[] ejbRemoteExceptionsG = new String[] {
            "javax.ejb.EJBException", "java.rmi.RemoteException"
        };
    /**
     * Same pair of names as ejbRemoteExceptionsA.
     */
    public static final String[] ejbRemoteExceptionsH = new String[] {
            "javax.ejb.EJBException", "java.rmi.RemoteException"
        };
    /**
     * Holds EJBException alone in its own array.
     */
    public static final String[] ejbExceptionsB = new String[] {
            "javax.ejb.EJBException"
        };
    /**
     * Same pair of names as ejbRemoteExceptionsA.
     */
    public static final String[] ejbRemoteExceptionsI = new String[] {
            "javax.ejb.EJBException", "java.rmi.RemoteException"
        };
    /**
     * Holds EJBException alone in its own array.
     */
    public static final String[] ejbExceptionsC = new String[] {
            "javax.ejb.EJBException"
        };
    /**
     * Same pair of names as ejbRemoteExceptionsA.
     */
    public static final String[] ejbRemoteExceptionsJ = new String[] {
            "javax.ejb.EJBException", "java.rmi.RemoteException"
        };
    /**
     * Holds EJBException alone in its own array.
     */
    public static final String[] ejbExceptionsD = new String[] {
            "javax.ejb.EJBException"
        };
    /** A local finder throws FinderException besides EJBException. */
    public static final String[] ejbFinderExceptions = ejbFinderExceptionsA;
    /** The bean's ejbLoad and ejbPassivate callbacks throw EJBException only. */
    public static final String[] ejbLoadExceptions = ejbExceptionsA;
    /**
     * This is the same array object as ejbExceptionsA and ejbLoadExceptions, not a copy.
     */
    public static final String[] ejbPassivateExceptions = ejbExceptionsA;
    /** ejbActivate takes no parameters. */
    public static final String[] ejbActivateParameterNames = new String[] {  };
}
