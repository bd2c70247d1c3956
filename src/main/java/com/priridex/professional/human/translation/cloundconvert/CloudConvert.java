/*
 * Describes the steps for turning a file into plain text with a remote conversion service. It also
 * covers copying a source file locally first. Results come back asynchronously through the two
 * callback interfaces rather than as return values.
 */
package com.priridex.professional.human.translation.cloundconvert;

import androidx.annotation.NonNull;

import java.io.File;

public interface CloudConvert {
    void createConversionProcess(String apiKey, String fromFormat, File file, @NonNull CloudConvertListener cloudConvertListener);
    void prepareUploadFile(String uri, PrepareUploadingFileCallback callback);
    void createUploadProcess(@NonNull File file, String processUrl);
    void uploadFile(String processUrl, @NonNull File file);
    void updateConversionProgress();
    void downloadFile(String url);

    /**
     * Gets the converted result file on success; onFailure carries no detail about which step
     * failed.
     */
    interface CloudConvertListener {
        void onSuccess(File file);
        void onFailure();
    }

    /**
     * Gets the source file's name and the local copy that should be uploaded.
     */
    interface PrepareUploadingFileCallback {
        void onSuccess(String originalFileName, File file);
        void onFailure();
    }
}
