/*
 * Stand-in for the phone's media player: MicroEmulator plays no "audio/mp3", which the suite's
 * AudioManager asks for. Only the call that the suite makes is here. The player reads the
 * sample, keeps its state and listeners, and on start prints one line with the content type and
 * the sample's size; it plays no sound. It goes ahead of MicroEmulator's jars on the class path
 * (pom.xml, README) and stays out of the suite jar.
 */
package javax.microedition.media;

import java.io.IOException;
import java.io.InputStream;

import org.microemu.midp.media.BasicPlayer;

public final class Manager {

    public static Player createPlayer(InputStream stream, String type)
            throws IOException, MediaException {
        if (stream == null) {
            throw new IllegalArgumentException("no stream");
        }
        if (!"audio/mp3".equals(type)) {
            throw new MediaException("cannot play " + type);
        }
        byte[] buffer = new byte[1024];
        int size = 0;
        int read;
        while ((read = stream.read(buffer)) > 0) {
            size += read;
        }
        stream.close();
        return new SamplePlayer(type, size);
    }

    private static class SamplePlayer extends BasicPlayer {
        private String type;
        private int size;

        SamplePlayer(String type, int size) {
            this.type = type;
            this.size = size;
        }

        public void start() throws MediaException {
            super.start();
            System.out.println("Media player stand-in: plays " + type + ", " + size
                    + " bytes, without sound");
        }

        public void close() {
            setState(CLOSED);
        }

        public String getContentType() {
            return type;
        }

        public Control getControl(String controlType) {
            return null;
        }

        public Control[] getControls() {
            return new Control[0];
        }
    }
}
