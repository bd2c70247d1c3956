/*
 * Stand-in for AndroidAudioConverter's format list (not served by any registry here): the one
 * format FilesUtil asks for.
 */
package cafe.adriel.androidaudioconverter.model;

public enum AudioFormat {
    MP3;

    public String getFormat() {
        return name().toLowerCase();
    }
}
