package app.checkin.serial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import app.checkin.DiagramElementSet;
import app.checkin.ModelElement2;
import app.client.comm.ZipArchive;

import com.vp.vpserver.server.jsp.UserRightInfo;

/** Each server message written as XML by its codec reads back the same. */
public class ServerMessageCodecsTest {

	@Rule
	public TemporaryFolder temp = new TemporaryFolder();

	@Test
	public void fileContentResult() {
		FileContentCodec codec = new FileContentCodec();
		String xml = codec.toXmlString(new FileContent());
		assertTrue(xml, xml.contains("<GetFileResult"));
		assertNotNull(codec.read(xml));
	}

	@Test
	public void generalServerResult() {
		ServerResult result = new ServerResult();
		result.setErrorMessage("disk full");
		result.setSuccess(false);
		GeneralServerResultCodec codec = new GeneralServerResultCodec();
		ServerResult read = codec.read(codec.toXmlString(result));
		assertEquals("disk full", read.getErrorMessage());
		assertFalse(read.isSuccess());
	}

	@Test
	public void projectInfo() {
		ProjectInfo info = new ProjectInfo();
		info.setVersion(42);
		info.setErrorMessage("none");
		ProjectInfoCodec codec = new ProjectInfoCodec();
		ProjectInfo read = codec.read(codec.toXmlString(info));
		assertEquals(42, read.getVersion());
		assertEquals("none", read.getErrorMessage());
	}

	@Test
	public void checkUpdate() {
		CheckUpdateInfo info = new CheckUpdateInfo();
		info.setHasUpdate(true);
		info.setNewVersion(7);
		info.setProjectId("p2");
		info.setProjectName("Shop");
		CheckUpdateCodec codec = new CheckUpdateCodec();
		CheckUpdateInfo read = codec.parse(codec.toXml(info));
		assertTrue(read.hasUpdate());
		assertEquals(7, read.getNewVersion());
		assertEquals("p2", read.getProjectId());
		assertEquals("Shop", read.getProjectName());
	}

	@Test
	public void userInfoWithItsPasswordAndRights() {
		UserInfo user = new UserInfo();
		user.setId("u1");
		user.setName("Ann");
		user.setActive(true);
		user.setPassword("s3cret");
		UserRightInfo commit = new UserRightInfo("commit");
		commit.setEnable(true);
		user.setRights(new UserRightInfo[] {commit, new UserRightInfo("admin")});
		UserInfoXml codec = new UserInfoXml();
		String xml = codec.toXmlString(user);
		assertFalse(xml, xml.contains("s3cret"));
		UserInfo read = codec.readString(xml);
		assertEquals("Ann", read.getName());
		assertEquals("s3cret", read.getPassword());
		assertEquals(2, read.getRights().length);
		assertEquals("commit", read.getRights()[0].getKey());
		assertTrue(read.getRights()[0].isEnable());
		assertFalse(read.getRights()[1].isEnable());
	}

	@Test
	public void projectUserKeepsTheRightsItHolds() {
		ProjectUser user = new ProjectUser();
		user.setId("u1");
		UserRight commit = new UserRight("commit");
		commit.setEnabled(true);
		user.setRights(new UserRight[] {commit, new UserRight("admin")});
		ProjectUserSerializer codec = new ProjectUserSerializer();
		ProjectUser read = codec.readString(codec.toXmlString(user));
		assertEquals("u1", read.getId());
		assertTrue(read.isRightEnabled("commit"));
		assertFalse(read.isRightEnabled("admin"));
	}

	@Test
	public void userSessionKeepsEachFeatureFlag() {
		UserSession session = new UserSession();
		session.setOk(true);
		session.setTwFileFeatureSupport(true);
		UserSessionCodec codec = new UserSessionCodec();
		UserSession read = codec.parse(new ByteArrayInputStream(codec.toBytes(session)));
		assertTrue(read.isTwFileFeatureSupport());
		assertFalse(read.isTwRevFeatureSupport());
	}

	@Test
	public void mergeResultKeepsEachDifWithItsMmh() throws Exception {
		TreeEntry entry = new TreeEntry();
		entry.setProjectName("Shop");
		File mmh0 = newFile("m0");
		File mmh2 = newFile("m2");
		File dif2 = newFile("d2");
		entry.setMmhFiles(new File[] {mmh0, null, mmh2});
		entry.setDifFiles(new File[] {null, null, dif2});
		ZipArchive archive = new ZipArchive();
		new MergeProjectResultSerializer().writeResult(entry, archive);
		ByteArrayOutputStream zip = new ByteArrayOutputStream();
		archive.writeTo(zip);
		TreeEntry read = new MergeProjectResultSerializer().readResult(new ByteArrayInputStream(zip.toByteArray()));
		assertEquals("Shop", read.getProjectName());
		assertEquals(3, read.getMmhFiles().length);
		assertEquals("2", read.getMmhFiles()[2].getName());
		assertEquals("2", read.getDifFiles()[2].getName());
	}

	@Test
	public void checkInResultKeepsBothCompositeChildFlags() {
		ModelElement2 model = new ModelElement2('m', 'U', "e1", null, 3, null, 0);
		model.setHasFix(true);
		model.setVerified(false);
		DiagramElementSet project = new DiagramElementSet();
		project.addNode(model);
		ExportTask task = new ExportTask();
		task.setProject(project);
		CheckInResultSerializer serializer = new CheckInResultSerializer();
		byte[] xml = serializer.serialize(task, new ZipOutputStream(new ByteArrayOutputStream()));
		ExportTask read = serializer.deserialize(new ByteArrayInputStream(xml), null, new HashMap(), new HashMap(), new HashMap());
		ModelElement2 readModel = read.getProject().getNodes()[0];
		assertTrue(readModel.hasFix());
		assertFalse(readModel.isVerified());
	}

	private File newFile(String text) throws Exception {
		File file = temp.newFile();
		try (FileOutputStream out = new FileOutputStream(file)) {
			out.write(text.getBytes("UTF-8"));
		}
		return file;
	}
}
