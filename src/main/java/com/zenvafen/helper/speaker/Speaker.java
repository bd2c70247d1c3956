/*
 * Contract for audio playback from a file path or a file descriptor range, with pause, resume and
 * stop, a stream of playing state, and release. Each play call reports its end through
 * SpeakerListener.
 */
package com.zenvafen.helper.speaker;

import io.reactivex.Observable;

import java.io.FileDescriptor;

/**
 * Plays one audio source at a time.
 */
public interface Speaker {
    void play(String path, SpeakerListener listener);
    void play(FileDescriptor fileDescriptor, long offset, long length, SpeakerListener listener);
    void stop();
    boolean isPlaying();
    boolean isPaused();
    void pause();
    void resume();
    Observable<Boolean> isPlayingObservable();
    void release();

    interface SpeakerListener {
        void onFinish();
        void onFailure();
    }
}
