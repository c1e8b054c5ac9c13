package app.cvs2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.junit.Assume;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Runs the client against a script in place of cvs that records how it was called. */
public class CvsClientTest {

  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  private final CvsRoot root = new CvsRoot( "pserver", "ann", "localhost", null, "/repo" );

  private File fakeCvs( String body ) throws Exception {
    Assume.assumeTrue( new File( "/bin/sh" ).exists() );
    File script = tmp.newFile( "cvs" );
    File log = new File( tmp.getRoot(), "calls" );
    Files.write( script.toPath(), ( "#!/bin/sh\necho \"$(pwd)|$*\" >> '" + log + "'\n" + body + "\n" )
        .getBytes( StandardCharsets.UTF_8 ) );
    script.setExecutable( true );
    return script;
  }

  private List<String> calls() throws Exception {
    return Files.readAllLines( new File( tmp.getRoot(), "calls" ).toPath() );
  }

  @Test
  public void checkoutOfAVersionNamesItsTagAndTheTargetFolder() throws Exception {
    CvsClient client = new CvsClient( fakeCvs( "exit 0" ).getPath(), null );
    File target = new File( tmp.newFolder( "work" ), "proj" );
    assertTrue( client.checkoutRevisionAt( root, "models/proj", target, "dev", 3 ) );
    assertEquals( target.getParentFile().getCanonicalPath()
        + "|-d :pserver:ann@localhost:/repo checkout -r vptw_branch_dev_version_3 -d proj models/proj",
        calls().get( 0 ) );
  }

  @Test
  public void listKeepsEntryLinesAndAnswersFromItsCacheUntilCleared() throws Exception {
    CvsClient client = new CvsClient( fakeCvs(
        "echo '/a.vpp/1.2/x//'; echo 'noise'; echo 'D/lib////'; echo 'Listing modules on server' >&2" ).getPath(), null );
    String[] expected = { "/a.vpp/1.2/x//", "D/lib////" };
    assertArrayEquals( expected, client.list( root, "models" ) );
    assertArrayEquals( expected, client.list( root, "models" ) );
    assertEquals( 1, calls().size() );
    client.clearListCache( root );
    client.list( root, "models" );
    assertEquals( 2, calls().size() );
  }

  @Test
  public void listFallsBackToADryCheckoutWhenTheServerHasNoLs() throws Exception {
    CvsClient client = new CvsClient( fakeCvs(
        "case \"$*\" in *' ls '*) echo 'cvs [ls aborted]: server does not support ls' >&2; exit 1;; esac\n"
        + "echo 'cvs server: Updating models' >&2; echo 'cvs server: New directory `models/lib'\"'\"' -- ignored' >&2" )
        .getPath(), null );
    assertArrayEquals( new String[] { "D/lib////" }, client.list( root, "models" ) );
    assertTrue( calls().get( 1 ).endsWith( "-n checkout -l models" ) );
  }

  @Test
  public void commitAnswersWhatCvsWroteWhenItFails() throws Exception {
    File work = tmp.newFolder( "wc" );
    assertNull( new CvsClient( fakeCvs( "exit 0" ).getPath(), null ).commitLocal( work.getPath(), "msg" ) );
    new File( tmp.getRoot(), "cvs" ).delete();
    CvsClient failing = new CvsClient( fakeCvs(
        "echo 'cvs commit: Assertion failed in /./a.vpp' >&2; exit 0" ).getPath(), null );
    String message = failing.commitLocal( work.getPath(), "msg" );
    assertNotNull( message );
    assertTrue( message.contains( "Assertion" ) );
  }

  @Test
  public void loginOfAnExtRootReportsAnUnknownHostKey() throws Exception {
    CvsClient client = new CvsClient( fakeCvs(
        "echo \"The authenticity of host 'h' can't be established.\" >&2; echo 'RSA key fingerprint is 00' >&2; exit 1" )
        .getPath(), null );
    String message = client.login( null, new CvsRoot( "ext", "ann", "h", null, "/repo" ), "pw", null );
    assertTrue( message.startsWith( "The authenticity of host" ) );
    assertTrue( message.contains( "fingerprint" ) );
  }

  @Test
  public void aMissingExecutableFailsTheCommand() {
    CvsClient client = new CvsClient( new File( tmp.getRoot(), "no-cvs" ).getPath(), null );
    assertTrue( !client.tagFiles( root, new File[] { new File( tmp.getRoot(), "a.vpp" ) }, "t", false ) );
  }
}
