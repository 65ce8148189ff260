/*
 * Stand-in for the phone's loudspeaker: a silent Java Sound device. This machine has no audio
 * mixer, so MicroEmulator's wav player (AudioSystem.getLine(Clip)) would throw. Registered in
 * stubs/resources/META-INF/services/javax.sound.sampled.spi.MixerProvider; its Clip accepts the
 * data and plays nothing (it sends no line events).
 */
package stubs;

import java.io.IOException;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.Control;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.Line;
import javax.sound.sampled.LineListener;
import javax.sound.sampled.Mixer;
import javax.sound.sampled.spi.MixerProvider;

public class SilentMixerProvider extends MixerProvider {

    static final Mixer.Info INFO = new Mixer.Info("Silent", "stubs", "Silent stand-in mixer", "1") { };

    private static final Mixer MIXER = new SilentMixer();

    public Mixer.Info[] getMixerInfo() {
        return new Mixer.Info[] {INFO};
    }

    public Mixer getMixer(Mixer.Info info) {
        if (info == null || info == INFO) {
            return MIXER;
        }
        throw new IllegalArgumentException("not the silent mixer: " + info);
    }

    /** Base of the mixer and the clip: an open/close line with no controls. */
    static class SilentLine implements Line {
        private final Line.Info info;
        boolean open;

        SilentLine(Line.Info info) {
            this.info = info;
        }

        public Line.Info getLineInfo() {
            return info;
        }

        public void open() {
            open = true;
        }

        public void close() {
            open = false;
        }

        public boolean isOpen() {
            return open;
        }

        public Control[] getControls() {
            return new Control[0];
        }

        public boolean isControlSupported(Control.Type control) {
            return false;
        }

        public Control getControl(Control.Type control) {
            throw new IllegalArgumentException("no controls");
        }

        public void addLineListener(LineListener listener) {
        }

        public void removeLineListener(LineListener listener) {
        }
    }

    static class SilentMixer extends SilentLine implements Mixer {
        private static final Line.Info CLIP = new Line.Info(Clip.class);

        SilentMixer() {
            super(new Line.Info(Mixer.class));
        }

        public Mixer.Info getMixerInfo() {
            return INFO;
        }

        public Line.Info[] getSourceLineInfo() {
            return new Line.Info[] {CLIP};
        }

        public Line.Info[] getTargetLineInfo() {
            return new Line.Info[0];
        }

        public Line.Info[] getSourceLineInfo(Line.Info info) {
            return isLineSupported(info) ? getSourceLineInfo() : new Line.Info[0];
        }

        public Line.Info[] getTargetLineInfo(Line.Info info) {
            return new Line.Info[0];
        }

        public boolean isLineSupported(Line.Info info) {
            return info != null && info.getLineClass().isAssignableFrom(Clip.class);
        }

        public Line getLine(Line.Info info) {
            if (!isLineSupported(info)) {
                throw new IllegalArgumentException("only clips: " + info);
            }
            return new SilentClip();
        }

        public int getMaxLines(Line.Info info) {
            return isLineSupported(info) ? AudioSystem.NOT_SPECIFIED : 0;
        }

        public Line[] getSourceLines() {
            return new Line[0];
        }

        public Line[] getTargetLines() {
            return new Line[0];
        }

        public void synchronize(Line[] lines, boolean maintainSync) {
            throw new IllegalArgumentException("no synchronization");
        }

        public void unsynchronize(Line[] lines) {
        }

        public boolean isSynchronizationSupported(Line[] lines, boolean maintainSync) {
            return false;
        }
    }

    static class SilentClip extends SilentLine implements Clip {
        private AudioFormat format = new AudioFormat(8000f, 16, 1, true, false);
        private int frames;
        private boolean running;

        SilentClip() {
            super(new DataLine.Info(Clip.class, new AudioFormat(8000f, 16, 1, true, false)));
        }

        public void open(AudioFormat format, byte[] data, int offset, int bufferSize) {
            this.format = format;
            frames = bufferSize / Math.max(1, format.getFrameSize());
            open = true;
        }

        public void open(AudioInputStream stream) throws IOException {
            format = stream.getFormat();
            byte[] buf = new byte[4096];
            long bytes = 0;
            for (int n; (n = stream.read(buf)) > 0;) {
                bytes += n;
            }
            frames = (int) (bytes / Math.max(1, format.getFrameSize()));
            open = true;
        }

        public int getFrameLength() {
            return frames;
        }

        public long getMicrosecondLength() {
            return (long) (frames * 1000000.0 / format.getFrameRate());
        }

        public void setFramePosition(int frames) {
        }

        public void setMicrosecondPosition(long microseconds) {
        }

        public void setLoopPoints(int start, int end) {
        }

        public void loop(int count) {
        }

        public void drain() {
        }

        public void flush() {
        }

        public void start() {
            running = true;
        }

        public void stop() {
            running = false;
        }

        public boolean isRunning() {
            return running;
        }

        public boolean isActive() {
            return running;
        }

        public AudioFormat getFormat() {
            return format;
        }

        public int getBufferSize() {
            return frames * format.getFrameSize();
        }

        public int available() {
            return 0;
        }

        public int getFramePosition() {
            return 0;
        }

        public long getLongFramePosition() {
            return 0;
        }

        public long getMicrosecondPosition() {
            return 0;
        }

        public float getLevel() {
            return AudioSystem.NOT_SPECIFIED;
        }
    }
}
