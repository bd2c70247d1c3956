/*
 * Plays audio through one injected MediaPlayer, from either a file path or a byte range of a file
 * descriptor, and reports completion or an IOException to a SpeakerListener. Each play call resets
 * the player before loading the new source, so any current track is dropped. Pausing takes effect
 * at once. Resuming is deferred to a background task that restarts the player about 500 ms later
 * and then clears the paused flag.
 */
package com.zenvafen.helper.speaker;

import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.util.Log;

import io.reactivex.Observable;

import java.io.FileDescriptor;
import java.io.IOException;

public class SpeakerImpl implements Speaker {

    private static final String TAG = SpeakerImpl.class.getName();
    private MediaPlayer mediaPlayer;
    private boolean paused;
    private ResumeTask resumeTask;


    public SpeakerImpl(MediaPlayer mediaPlayer) {
        this.mediaPlayer = mediaPlayer;
    }

    @Override
    public void play(final String path,final SpeakerListener listener) {
        Log.d(TAG, String.format("play: %s",path));
        // Reset puts the player back into its idle state, so setDataSource is allowed even after
        // an earlier track played or finished.
        mediaPlayer.reset();
        try {
            mediaPlayer.setDataSource(path);
            // The listener is replaced on every play call, so only the latest caller receives
            // onFinish.
            mediaPlayer.setOnCompletionListener(mp -> {
                mp.stop();
                listener.onFinish();
            });
            // prepare runs synchronously, so the calling thread blocks until the source is ready.
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (IOException e) {
            e.printStackTrace();
            listener.onFailure();
        }
    }

    @Override
    public void play(FileDescriptor fileDescriptor,long offset, long length,SpeakerListener listener) {
        Log.d(TAG, "play filedescriptor: " + fileDescriptor.toString());
        mediaPlayer.reset();
        try {
            mediaPlayer.setDataSource(fileDescriptor,offset,length);
            mediaPlayer.setOnCompletionListener(mp -> {
                mp.stop();
                listener.onFinish();
            });
            try {
                // Blocks the calling thread for 100 ms before preparing. An interruption is only
                // logged, and playback still goes ahead.
                Thread.sleep(100);
            } catch (InterruptedException e) {
                Log.e(TAG, "Error pausando el reproductor");
            }
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (IOException e) {
            e.printStackTrace();
            listener.onFailure();
        }
    }

    @Override
    public void stop() {
        mediaPlayer.stop();
    }

    @Override
    public boolean isPlaying() {
        return mediaPlayer.isPlaying();
    }

    @Override
    public boolean isPaused() {
        return paused;
    }

    @Override
    public void pause() {
        // Stays true until the delayed resume runs, so isPaused() reports true for about 500 ms
        // after resume(). A resume still waiting is dropped.
        if (resumeTask != null)
            resumeTask.cancel(false);
        paused = true;
        mediaPlayer.pause();
    }

    @Override
    public void resume() {
        // A new task is created on each call because an AsyncTask instance can execute only once.
        // Overwriting the field means pause can cancel only the latest task.
        resumeTask = new ResumeTask();
        resumeTask.execute();
    }

    @Override
    public Observable<Boolean> isPlayingObservable() {
        // Emits a single snapshot taken when this method is called, not later changes.
        return Observable.just(mediaPlayer.isPlaying());
    }

    @Override
    public void release() {
        mediaPlayer.release();
    }


    // Waits briefly off the main thread, then restarts playback
    private class ResumeTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            try {
                Thread.sleep(500);
            } catch (Exception e) {
                Log.e(TAG, "No se ha podido pausar el hilo", e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Runs on the main thread. The flag is cleared even if start then throws, because that
            // exception is only logged.
            paused = false;
            try {
                mediaPlayer.start();
            } catch (Exception e) {
                Log.e(TAG, "No se pudo reanudar la reproduccion");
            }
        }
    }
}
