/*
 * Turns voice records into mp3 files for a published report and builds the markup that plays them.
 * exportVoice serializes a record to a temporary file and runs the lame encoder on it through a
 * CompileTask. It then tracks the result in the ReportContext and caches the file's relative URL
 * per record id. buildVoicePlayer embeds that URL in an object element pointing at one of the two
 * player movies that copyVoiceSwfs places in the output directory.
 */
package app.publisher;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import app.config.VpPaths;
import app.htmlelement.RawHtml;
import app.publish.PublishSettings;
import app.publish2.FileUtil2;
import app.report.export.ReportContext;
import app.settings2.OptionsRegistry;
import app.util.Logger;
import app.util.PlatformInfo;
import app.util.ResourceLoader2;
import app.exec.CompileTask;
import app.exec.Compiler;
import app.ui.ItemPersistence;
import app.model.RecordEntry;
import app.records.RecordLister;

public class VoicePublisher
{

	public static final String VOICES_DIR = "voices";
	public static final String WHITE_VOICE_SWF = VOICES_DIR + "/" + "WhiteVoice.swf";
	public static final String GRAY_VOICE_SWF = VOICES_DIR + "/" + "GrayVoice.swf";

	/**
	 * Fixed when the publisher is built, so a later change to the lame path option is not
	 * reflected here, though encodeToMp3 reads the option afresh on each call.
	 */
	private boolean lameConfigured;
	/**
	 * Created on the first successful export; maps each record id to its relative URL for the life
	 * of this instance.
	 */
	private HashMap cachedUrls;

	public VoicePublisher()
	{
		String lamePath = OptionsRegistry.getInstance().getAnimacianOptions().getLamePath();
		if (lamePath == null || lamePath.trim().equals("")) {
			lameConfigured = false;
		}
		else {
			lameConfigured = true;
		}
	}

	public boolean isLameConfigured()
	{
		return lameConfigured;
	}

	public boolean encodeToMp3(File wavFile, File mp3File)
	{
		try {
			// use the configured lame path, else look it up for this platform
			String lamePath = OptionsRegistry.getInstance().getAnimacianOptions().getLamePath();
			// When the lame path option is blank, encodeToMp3 falls back on findLameExecutable.
			if (lamePath == null || lamePath.trim().length() == 0) {
				lamePath = findLameExecutable();
			}
			CompileTask task = Compiler.getInstance().createTask();
			// The encoder gets the input and output paths as separate arguments, and success means
			// the process exit value is 0; any exception yields false.
			String [] args = new String [] {lamePath, wavFile.getAbsolutePath(), mp3File.getAbsolutePath()};
			task.setCommand(args);
			task.start();
			task.waitFor();
			return (task.getProcess().exitValue() == 0);
		}
		catch (Exception ex) {
			Logger.logException(ex);
			return false;
		}
	}
	
	private String getCachedUrl(String voiceId)
	{
		if (cachedUrls != null)
		{
			return (String) cachedUrls.get(voiceId);
		}
		return null;		
	}
	
	private void putCachedUrl(String voiceId, String url)
	{
		if (cachedUrls == null)
		{
			cachedUrls = new HashMap();
		}
		cachedUrls.put(voiceId, url);
	}
	
	public void copyVoiceSwfs(ReportContext reportContext)
	{
		File outputDir = new File(PublishSettings.getInstance().getOutputDirectory());
		if (outputDir.exists()) {
			// Each movie is copied from a resource stream into the voices subfolder and added to
			// the tracker; nothing is copied when the output directory does not exist.
			InputStream is = ResourceLoader2.getInstance().getResourceStream("projectPublisher/swf/GrayVoice.swf");
			try {
				File file = new File(outputDir, GRAY_VOICE_SWF);
				FileUtil2.copyStreamToFile(is, file);
				reportContext.tracker.add(file);
			} finally {
				try {
					is.close();
				} catch (IOException e) {
					Logger.logException(e);
				}
			}
			is = ResourceLoader2.getInstance().getResourceStream("projectPublisher/swf/WhiteVoice.swf");
			try {
				File file = new File(outputDir, WHITE_VOICE_SWF);
				FileUtil2.copyStreamToFile(is, file);
				reportContext.tracker.add(file);
			} finally {
				try {
					is.close();
				} catch (IOException e) {
					Logger.logException(e);
				}
			}
		}
	}	

	public String exportVoice(RecordEntry record, ReportContext reportContext)
	{
		String exportDir = reportContext.getStringProperty("env_absolute_voices_dir");
		String relativePath = reportContext.getStringProperty("env_relative_voices_dir");
		String voiceId = record.getId();
		String relUrl = getCachedUrl(voiceId);
		// A cached URL is returned without re-encoding, so each record is encoded successfully at
		// most once per instance; a failure is not cached and returns null.
		if (relUrl == null)
		{
			String baseMp3Name = voiceId;
			File outputFile = new File(exportDir, baseMp3Name + ".mp3");
			// If id.mp3 exists, the first alternative tried is id2.mp3, then id3.mp3 and so on,
			// since the counter starts at 1 and the name uses i+1.
			if (outputFile.exists()) {
				for (int i = 1;; i++) {
					outputFile = new File(exportDir, baseMp3Name + (i+1) + ".mp3");
					if (outputFile.exists() == false) {
						break;
					}
				}
			}
			String mp3FileName = outputFile.getName();
			RecordLister lister = new RecordLister(record, record.getModelRepository().getModel());
			ItemPersistence persistence = lister.build();
			File tempFile = null;
			FileOutputStream os = null;
			try {
				// The record's serialized form goes to a temporary file that the finally block
				// deletes whether or not encoding succeeds.
				tempFile = File.createTempFile("vpPP", ".voice");
				tempFile.deleteOnExit();
				os = new FileOutputStream(tempFile);
				persistence.write(os);
				if (encodeToMp3(tempFile, outputFile)) {
					// With relative dir rel and file abc2.mp3, for example, the URL is
					// ../rel/abc2.mp3.
					relUrl = "../" + relativePath + "/" + mp3FileName;
					putCachedUrl(record.getId(), relUrl);
					reportContext.tracker.add(outputFile);
				}
			} catch (Exception ex) {
				Logger.logException(ex);
			} finally {
				if (os != null) {
					try {
						os.close();
					} catch (IOException e) {
						Logger.logException(e);
					}
				}
				if (tempFile != null) {
					tempFile.delete();
				}
			}
		}
		return relUrl;
	}

	public RawHtml buildVoicePlayer(String relUrl, boolean showLightTheme)
	{
		// A null URL, as returned after a failed export, gives an empty RawHtml, which adds only
		// indentation.
		if (relUrl != null) {
			String swfPath = null;
			if (showLightTheme)
			{
				swfPath = "../" + VoicePublisher.WHITE_VOICE_SWF;
			}
			else
			{
				swfPath = "../" + VoicePublisher.GRAY_VOICE_SWF;
			}
			// The URL goes into both the param and embed elements as the voicePath query value,
			// without escaping, and the player is 22 by 22 pixels.
			return new RawHtml(
				"<object " + 
				"classid=\"clsid:d27cdb6e-ae6d-11cf-96b8-444553540000\" " + 
				"codebase=\"http://download.macromedia.com/pub/shockwave/cabs/flash/swflash.cab#version=10,0,0,0\" " + 
				"width=\"22\" height=\"22\">\n" +
				"\t<param name=\"movie\" value=\"" + swfPath + "?voicePath=" + relUrl + "\" />\n" +
				"\t<param name=\"quality\" value=\"high\" />\n" +
				"\t<embed src=\"" + swfPath + "?voicePath=" + relUrl + "\" " + 
				"quality=\"high\" width=\"22\" height=\"22\" type=\"application/x-shockwave-flash\" " + 
				"pluginspage=\"http://www.adobe.com/go/getflashplayer\" />\n" +
				"</object>"
			);
		}
		return new RawHtml("");
	}

	public static String findLameExecutable()
	{
		try {
			// On Windows the path is fixed under VpPaths.vpWindowsDir whether or not the file
			// exists; elsewhere the output of which lame is returned as collected, or null on an
			// exception.
			if (PlatformInfo.isWindows()) {
				File file = new File(VpPaths.vpWindowsDir, "lame\\lame.exe");
				return file.getAbsolutePath();
			}
			else {
				CompileTask task = Compiler.getInstance().createTask();
				ExecuteOutputCollector collector = new ExecuteOutputCollector();
				task.addListener(collector);
				task.setCommand("which lame");
				task.execute();
				task.waitFor();
				return collector.getOutput();
			}
		} catch (Exception ex) {
			Logger.logException(ex);
			return null;
		}
	}
	
}
