/*
 * Stand-in for AndroidAudioConverter (not served by any registry here). It hands the real WAV to
 * MP3 encoding on to jump3r, on a worker thread, and answers on the main thread with the MP3
 * written beside the WAV.
 */
package cafe.adriel.androidaudioconverter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cafe.adriel.androidaudioconverter.callback.IConvertCallback;
import cafe.adriel.androidaudioconverter.model.AudioFormat;

import de.sciss.jump3r.Main;

import java.io.File;
import java.io.IOException;

public class AndroidAudioConverter {

    private File audioFile;
    private AudioFormat format;
    private IConvertCallback callback;

    private AndroidAudioConverter() {
    }

    public static AndroidAudioConverter with(Context context) {
        return new AndroidAudioConverter();
    }

    public AndroidAudioConverter setFile(File audioFile) {
        this.audioFile = audioFile;
        return this;
    }

    public AndroidAudioConverter setFormat(AudioFormat format) {
        this.format = format;
        return this;
    }

    public AndroidAudioConverter setCallback(IConvertCallback callback) {
        this.callback = callback;
        return this;
    }

    public void convert() {
        Handler main = new Handler(Looper.getMainLooper());
        String path = audioFile.getAbsolutePath();
        File converted = new File(path.substring(0, path.lastIndexOf('.') + 1) + format.getFormat());
        new Thread(() -> {
            try {
                if (!audioFile.isFile()) throw new IOException("No such file: " + audioFile);
                new Main().run(new String[]{"--silent", path, converted.getAbsolutePath()});
                if (converted.length() == 0) throw new IOException("Could not encode " + audioFile);
                main.post(() -> callback.onSuccess(converted));
            } catch (Exception e) {
                main.post(() -> callback.onFailure(e));
            }
        }).start();
    }
}
