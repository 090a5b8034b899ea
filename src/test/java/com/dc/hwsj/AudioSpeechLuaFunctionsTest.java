package com.dc.hwsj;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class AudioSpeechLuaFunctionsTest {

    /**
     * A recording is started and stopped into a file whose size stop reports; the message is
     * downloaded from its url and played, each answering 0. Stopping again, with nothing
     * recorded, answers the SDK's error.
     */
    @Test
    public void aRecordedMessageIsDownloadedAndPlayed() throws Exception {
        LuaShell shell = LuaShell.start();

        assertEquals("0", shell.run("liblua.startAudioSpeech(function(r) answer = r.statusCode end)"));
        String[] stopped = shell.run("liblua.stopAudioSpeech(function(r) message = r"
                + " answer = table.concat({r.statusCode, r.size, r.localPath}, '|') end)").split("\\|");
        assertEquals("0", stopped[0]);
        assertEquals(String.valueOf(new File(stopped[2]).length()), stopped[1]);
        String[] downloaded = shell.run("liblua.downloadAudio(message.downloadUrl, function(r)"
                + " answer = r.statusCode .. '|' .. r.localPath end)").split("\\|");
        assertEquals("0", downloaded[0]);
        assertEquals("0", shell.run("liblua.startPlayAudio('" + downloaded[1] + "', function(r) answer = r.statusCode end)"));

        assertEquals("21", shell.run("liblua.stopAudioSpeech(function(r) answer = r.statusCode end)"));
    }
}
