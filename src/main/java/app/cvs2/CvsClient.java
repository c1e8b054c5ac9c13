package app.cvs2;

import java.awt.Component;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.exec.CompileTask;
import app.exec.Compiler;
import app.exec.OutputListener;
import app.util.Logger;

/**
 * Runs the cvs executable for the cvs provider: each call builds one cvs command line, runs it in
 * the folder it works on, and answers from its exit value and output. Remote commands name the
 * root with -d; commands on a working copy run in the file's folder and use its CVS/Root.
 */
public class CvsClient {

  private final String exePath;
  private final SettingsProvider provider;
  private final Map<String, String[]> listCache = new HashMap<String, String[]>();

  public CvsClient( String exePath, SettingsProvider provider ) {
    this.exePath = exePath == null ? null : exePath.trim();
    this.provider = provider;
  }

  /** Starts the process without a window and without waiting; the caller waits for it. */
  public static void runSilently( CvsClient client, CompileTask process ) {
    process.setNoWindow( true );
    if ( !process.execute( false ) ) {
      Logger.warn( "cvs could not start: " + client.exePath );
    }
  }

  /** Answers the exit value of the command, or -1 when it could not run. */
  int run( List<String> args, File workDir, OutputListener listener ) {
    if ( exePath == null || exePath.length() == 0 ) {
      Logger.error( "no cvs executable" );
      return -1;
    }
    List<String> line = new ArrayList<String>();
    line.add( exePath );
    line.addAll( args );
    Logger.info( "cmd " + loggable( line ) );
    CompileTask task = Compiler.getInstance().createTask();
    task.setCommand( line.toArray( new String[ line.size() ] ) );
    if ( workDir != null ) {
      task.setWorkingDirectory( workDir );
    }
    task.setOutputListener( listener != null ? listener : new OutputCollector( this, new ArrayList() ) );
    boolean[] done = new boolean[] { false };
    new ProcessRunner( this, task, done ).run();
    Process process = task.getProcess();
    if ( !done[ 0 ] || process == null ) {
      return -1;
    }
    return process.exitValue();
  }

  /** A copy of the command line for the log, with the root of a login hidden. */
  private static List<String> loggable( List<String> line ) {
    List<String> copy = new ArrayList<String>( line );
    if ( copy.size() > 2 && "-d".equals( copy.get( 1 ) ) && copy.contains( "login" ) ) {
      copy.set( 2, "***" );
    }
    return copy;
  }

  private static List<String> args( String... parts ) {
    List<String> list = new ArrayList<String>();
    for ( String part : parts ) {
      if ( part != null ) {
        list.add( part );
      }
    }
    return list;
  }

  private static List<String> remote( CvsRoot root, String... parts ) {
    List<String> list = args( "-d", root.buildRootString() );
    list.addAll( args( parts ) );
    return list;
  }

  private static String[] linesOf( ArrayList lines ) {
    return ( String[] )lines.toArray( new String[ lines.size() ] );
  }

  /** Runs the command and answers its output and error lines, or null when it failed. */
  private String[] collect( List<String> args, File workDir ) {
    ArrayList lines = new ArrayList();
    int exit = run( args, workDir, new OutputCollector( this, lines ) );
    return exit == 0 ? linesOf( lines ) : null;
  }

  private boolean runOn( File file, String... parts ) {
    List<String> list = args( parts );
    list.add( file.getName() );
    return run( list, file.getAbsoluteFile().getParentFile(), null ) == 0;
  }

  private boolean runOn( File[] files, String... parts ) {
    if ( files == null || files.length == 0 ) {
      return false;
    }
    List<String> list = args( parts );
    for ( File file : files ) {
      list.add( file.getName() );
    }
    return run( list, files[ 0 ].getAbsoluteFile().getParentFile(), null ) == 0;
  }

  /**
   * Logs in to a pserver root with the password, or, for an ext root, checks that the host key is
   * known. Answers null on success, else the message to show.
   */
  public String login( String exe, CvsRoot root, String password, Component parent ) {
    CvsClient client = exe == null || exe.equals( exePath ) ? this : new CvsClient( exe, provider );
    ArrayList lines = new ArrayList();
    if ( "ext".equals( root.getMethod() ) ) {
      boolean[] prompted = new boolean[] { false };
      String[] messages = new String[] { null };
      boolean[] fingerprint = new boolean[] { false };
      int exit = client.run( remote( root, "rlog", "-h", "CVSROOT" ), null,
          new HostKeyWatcher( client, prompted, messages, fingerprint ) );
      if ( prompted[ 0 ] ) {
        return messages[ 0 ];
      }
      return exit == 0 ? null : "Cannot connect to " + root.buildRootString();
    }
    int exit = client.run( args( "-d", root.buildRootStringWith( password == null ? "" : password ), "login" ),
        null, new OutputCollector( client, lines ) );
    if ( exit == 0 ) {
      return null;
    }
    StringBuilder text = new StringBuilder();
    for ( Object line : lines ) {
      text.append( line ).append( '\n' );
    }
    return text.length() > 0 ? text.toString().trim() : "Login fail.";
  }

  /** Forgets the stored password of the root; true when cvs did. */
  public boolean logout( String root ) {
    return run( args( "-d", root, "logout" ), null, null ) == 0;
  }

  /**
   * Lists the entries under the remote path, files as "/name/rev/..." and folders as
   * "D/name/...". A server without ls is asked through a dry checkout instead. Answers are kept
   * per root and path until clearListCache.
   */
  public String[] list( CvsRoot root, String path ) {
    String key = root.buildRootString() + "|" + path;
    synchronized ( listCache ) {
      if ( listCache.containsKey( key ) ) {
        return listCache.get( key );
      }
    }
    ArrayList entries = new ArrayList();
    boolean[] unsupported = new boolean[] { false };
    boolean[] failed = new boolean[] { false };
    ArrayList errors = new ArrayList();
    int exit = run( remote( root, "ls", "-e", path ), null,
        new ListOutputListener( this, entries, unsupported, failed, errors ) );
    String[] result = null;
    if ( unsupported[ 0 ] ) {
      entries.clear();
      File temp = new File( System.getProperty( "java.io.tmpdir" ) );
      boolean[] unknown = new boolean[] { false };
      boolean[] lsSupported = new boolean[] { false };
      boolean[] updating = new boolean[] { false };
      run( remote( root, "-n", "checkout", "-l", path ), temp,
          new UpdateOutputListener( this, entries, unknown, lsSupported, updating ) );
      result = unknown[ 0 ] ? null : linesOf( entries );
    } else if ( exit == 0 && !failed[ 0 ] ) {
      result = linesOf( entries );
    } else {
      Logger.warn( "cvs ls fail " + errors );
    }
    if ( result != null ) {
      synchronized ( listCache ) {
        listCache.put( key, result );
      }
    }
    return result;
  }

  public void clearListCache( CvsRoot root ) {
    String prefix = root.buildRootString() + "|";
    synchronized ( listCache ) {
      listCache.keySet().removeIf( key -> key.startsWith( prefix ) );
    }
  }

  /** The rlog of the remote path; newest keeps the latest revision only. */
  public String[] remoteLog( CvsRoot root, String path, boolean newest ) {
    return collect( remote( root, "rlog", newest ? "-r" : null, path ), null );
  }

  /**
   * The log of a local file, run in its folder, or of a remote path when no such file is here;
   * newest keeps the latest revision only.
   */
  public String[] log( CvsRoot root, String path, boolean newest ) {
    File file = new File( path );
    if ( file.isAbsolute() && file.exists() ) {
      return collect( args( "log", newest ? "-r" : null, file.getName() ), file.getParentFile() );
    }
    return remoteLog( root, path, newest );
  }

  /** The status of a local file; verbose adds its tags. */
  public String[] status( String localPath, boolean verbose ) {
    File file = new File( localPath ).getAbsoluteFile();
    return collect( args( "status", verbose ? "-v" : null, file.getName() ), file.getParentFile() );
  }

  /** Imports the folder's content as the module. */
  public boolean importFiles( CvsRoot root, String dir, String module, String message,
      String vendorTag, String releaseTag ) {
    return run( remote( root, "import", "-m", message == null ? "" : message, module, vendorTag, releaseTag ),
        new File( dir ), null ) == 0;
  }

  /** Checks the module out into the folder, which becomes its working copy. */
  public boolean checkoutLocal( CvsRoot root, String module, File dir ) {
    return checkoutRevision( root, module, dir, null );
  }

  public boolean checkoutRevision( CvsRoot root, String module, File dir, String tag ) {
    File target = dir.getAbsoluteFile();
    target.getParentFile().mkdirs();
    return run( remote( root, "checkout", tag != null ? "-r" : null, tag, "-d", target.getName(), module ),
        target.getParentFile(), null ) == 0;
  }

  /** Checks out the module at the version's tag on the branch, or on the trunk when none. */
  public boolean checkoutRevisionAt( CvsRoot root, String module, File dir, String branch, int version ) {
    return checkoutRevision( root, module, dir, VersionTags.tagFor( branch, version ) );
  }

  /** Updates the working copy files to the version's tag on the branch. */
  public boolean updateFiles( CvsRoot root, File[] files, String branch, int version ) {
    return runOn( files, "update", "-r", VersionTags.tagFor( branch, version ) );
  }

  /** Updates the working copy, building new folders, to the revision when one is given. */
  public boolean update( String localDir, boolean createDirs, String revision ) {
    return run( args( "update", createDirs ? "-d" : null, revision != null ? "-r" : null, revision ),
        new File( localDir ), null ) == 0;
  }

  /** Puts the tag on the files; force moves it from the revisions that hold it. */
  public boolean tagFiles( CvsRoot root, File[] files, String tag, boolean force ) {
    return runOn( files, "tag", force ? "-F" : null, tag );
  }

  public boolean tagBranch( String tag, CvsRoot root, File[] files ) {
    return runOn( files, "tag", "-b", tag );
  }

  public boolean deleteTag( CvsRoot root, File file, String tag ) {
    return runOn( file, "tag", "-d", tag );
  }

  /** Deletes the tag from the remote path; branch allows a branch tag. */
  public boolean removeTag( CvsRoot root, String path, String tag, boolean branch ) {
    return run( remote( root, "rtag", "-d", branch ? "-B" : null, tag, path ), null, null ) == 0;
  }

  /** Exports the paths at the tag into the folder, without CVS folders. */
  public boolean exportModule( CvsRoot root, String[] paths, File outputDirectory, String tag ) {
    File target = outputDirectory.getAbsoluteFile();
    target.getParentFile().mkdirs();
    List<String> list = remote( root, "export", "-r", tag == null ? "HEAD" : tag, "-d", target.getName() );
    for ( String path : paths ) {
      list.add( path );
    }
    return run( list, target.getParentFile(), null ) == 0;
  }

  public boolean addBinaryFile( CvsRoot root, File file ) {
    return runOn( file, "add", "-kb" );
  }

  public boolean addFile( CvsRoot root, File file ) {
    return runOn( file, "add" );
  }

  /** Commits the working copy; answers null when done, else what cvs wrote. */
  public String commitLocal( String workDir, String message ) {
    ArrayList lines = new ArrayList();
    boolean[] assertionFailed = new boolean[] { false };
    int exit = run( args( "commit", "-m", message == null ? "" : message ), new File( workDir ),
        new AssertionOutputListener( this, lines, assertionFailed ) );
    if ( exit == 0 && !assertionFailed[ 0 ] ) {
      return null;
    }
    StringBuilder text = new StringBuilder();
    for ( Object line : lines ) {
      text.append( line ).append( '\n' );
    }
    return text.length() > 0 ? text.toString() : "Commit fail.";
  }

  public boolean commitFile( File file, String message ) {
    return runOn( file, "commit", "-m", message == null ? "" : message );
  }

  /** Takes the file back to the head of its branch, dropping its sticky tag. */
  public boolean resetFile( File file ) {
    return runOn( file, "update", "-A" );
  }

  public boolean adminLock( CvsRoot root, String key, File file ) {
    return runOn( file, "admin", "-l" );
  }

  public boolean adminUnlock( CvsRoot root, String key, File file ) {
    return runOn( file, "admin", "-u" );
  }

  public boolean adminUnlockRevision( CvsRoot root, String key, File file, String revision ) {
    return runOn( file, "admin", "-u" + revision );
  }
}
