// Stand-in for media3's FLAC extension library: available only where its native library loads.
package androidx.media3.decoder.flac;

public final class FlacLibrary {
    /**
     * Tries to load the library on every call, unlike media3, which loads it once and keeps the
     * answer.
     */
    public static boolean isAvailable() {
        try {
            System.loadLibrary("flacJNI");
            return true;
        } catch (UnsatisfiedLinkError e) {
            return false;
        }
    }
}
