package teamwork.ui;

/**
 * Repository kinds use 0 to 4 with NONE as -1; server kinds reuse 0 to 2, so the two sets must not
 * be mixed.
 */
public interface RepositoryTypes
{
    int NONE = -1;

    /** Indicates configuration for VP Teamwork Server. */
    int TEAMWORK_SERVER = 0;

    /** Indicates configuration for Subversion repository. */
    int SUBVERSION = 1;

    /** Indicates configuration for CVS repository. */
    int CVS = 2;

    /** Indicates configuration for Perforce repository. */
    int PERFORCE = 3;

    /** Indicates configuration for ClearCase repository. */
    int CLEARCASE = 4;

    String TEAMWORK_SERVER_NAME = "VP Teamwork Server";
    String SUBVERSION_NAME = "Subversion";
    String CVS_NAME = "CVS";
    String PERFORCE_NAME = "Perforce";
    String CLEARCASE_NAME = "ClearCase";

    int STANDALONE_SERVER = 0;
    int WEB_SERVER = 1;
    int VPOSITORY = 2;

    String STANDALONE_SERVER_NAME = "Standalone VP Teamwork Server";
    String WEB_SERVER_NAME = "VP Teamwork Server in Web Server";
    String VPOSITORY_NAME = "VPository";
}
