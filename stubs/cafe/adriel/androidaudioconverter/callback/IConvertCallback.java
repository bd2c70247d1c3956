/*
 * Stand-in for AndroidAudioConverter's callback (not served by any registry here).
 */
package cafe.adriel.androidaudioconverter.callback;

import java.io.File;

public interface IConvertCallback {
    void onSuccess(File convertedFile);
    void onFailure(Exception error);
}
