package com.github.axet.lamejni;

/**
 * Stand-in for lamejni's Lame MP3 encoder (not served; the real one is native code). It does not
 * compress: {@link #encode} passes the 16-bit PCM samples through as little-endian bytes, so a
 * recording still produces a file (raw PCM at the rate and channel count given to open, under the
 * name the caller picks).
 */
public class Lame {

    private boolean open;

    /**
     * @param channels   channels of the interleaved input (1 or 2)
     * @param sampleRate input sample rate in Hz
     * @param brate      bit rate in kbit/s; unused by this pass-through
     * @param quality    encoder quality; unused by this pass-through
     */
    public void open(int channels, int sampleRate, int brate, int quality) {
        if (channels < 1 || channels > 2) {
            throw new IllegalArgumentException("channels must be 1 or 2: " + channels);
        }
        if (sampleRate <= 0) {
            throw new IllegalArgumentException("sample rate must be positive: " + sampleRate);
        }
        this.open = true;
    }

    /** Returns the bytes to append to the output for {@code len} samples from {@code pos}. */
    public byte[] encode(short[] buf, int pos, int len) {
        if (!open) {
            throw new IllegalStateException("encoder is not open");
        }
        // The output is uncompressed, two bytes per sample with the low byte first, where LAME
        // would return MP3 frames: the sample 0x1234 gives 0x34, 0x12.
        byte[] out = new byte[len * 2];
        for (int i = 0; i < len; i++) {
            short sample = buf[pos + i];
            out[i * 2] = (byte) (sample & 0xff);
            out[i * 2 + 1] = (byte) ((sample >> 8) & 0xff);
        }
        return out;
    }

    public void close() {
        open = false;
    }
}
