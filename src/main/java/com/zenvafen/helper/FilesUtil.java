/*
 * Static file helpers for audio work: copying a content Uri into the cache, finding media-store
 * files by MIME type, building output names and paths under the app's external storage, moving a
 * file by copy-then-delete, and starting a WAV to MP3 conversion. The methods share no state,
 * though getFileName and getFile can be combined to place a named output in one of the DIR_
 * directories.
 */
package com.zenvafen.helper;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.webkit.MimeTypeMap;

import cafe.adriel.androidaudioconverter.AndroidAudioConverter;
import cafe.adriel.androidaudioconverter.callback.IConvertCallback;
import cafe.adriel.androidaudioconverter.model.AudioFormat;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class FilesUtil {
    public static final String MP3 = ".mp3";
    public static final String WAV = ".wav";

    public static final String DIR_SOUNDS = "sounds";
    public static final String DIR_VOICE_TO_VOICE = "voice_to_voice";

    /**
     * Each call writes the same cache file named temp, so a later call overwrites what an earlier
     * returned Uri points at; the Uri is parsed from a bare absolute path and has no scheme.
     */
    public static Uri contentToFile(Uri uri, Context context) throws IOException {
        // copy the content into a temporary file in the cache directory
        File f = new File(context.getCacheDir(), "temp");

        try {
            InputStream inputStream = context.getContentResolver().openInputStream(uri);
            OutputStream output = new FileOutputStream(f);

            try {
                // Copies in 8 KB chunks until read returns -1 at end of stream; the finally block
                // closes both streams whether or not the copy succeeds.
                byte[] buffer = new byte[8 * 1024];
                int bytesRead;
                try {
                    while ((bytesRead = inputStream.read(buffer)) != -1) {
                        output.write(buffer, 0, bytesRead);
                    }
                    output.flush();
                } catch (IOException e) {
                    e.printStackTrace();
                    throw e;
                }
            } finally {
                output.close();
                inputStream.close();
            }
        } catch (FileNotFoundException e) {
            // No copy was made: the caller gets the error, not an earlier call's file.
            e.printStackTrace();
            throw e;
        }

        return Uri.parse(f.getAbsolutePath());
    }

    /**
     * Get all the files in external storage whose MIME type matches the given extension
     *
     * @param extension file extension used to look up the MIME type.
     * @param context {@link Context} used to query the media store.
     * @return {@link ArrayList} of type {@link File} with the matching files.
     */
    public static ArrayList<File> getDocumentsFromInternal(String extension, Context context) {
        ArrayList<File> arrayList = new ArrayList <>();

        ContentResolver contentResolver = context.getContentResolver();
        // Queries the external media-store collection for rows whose MIME type equals what
        // MimeTypeMap maps the extension to, e.g. an extension of mp3 selects rows of type
        // audio/mpeg.
        Uri collection = MediaStore.Files.getContentUri("external");

        String[] projection = null;
        MimeTypeMap mime = MimeTypeMap.getSingleton();
        String mimeTypeType = mime.getMimeTypeFromExtension(extension);
        String selection = MediaStore.Files.FileColumns.MIME_TYPE + "=?";
        String[] selectionArgs = new String[]{mimeTypeType};

        Cursor cursor = contentResolver.query(collection, projection, selection, selectionArgs, null);

        if (cursor != null && cursor.moveToFirst()) {
            do {
                // Each row's DATA column holds a file path, wrapped in a File without checking
                // that it exists.
                int columnIndex = cursor.getColumnIndexOrThrow (MediaStore.Files.FileColumns.DATA);
                String path = cursor.getString(columnIndex);
                File file = new File(path);
                arrayList.add(file);
            } while (cursor.moveToNext());
        }
        if (cursor != null)
            cursor.close();

        // An empty list comes back when the query returns null or no rows.
        return arrayList;
    }

    /**
     * Joins id, text and extension, e.g. id 7, text hello and isWavFormat true give 7_hello.wav; a
     * null id prints as null.
     */
    public static String getFileName(Long id, String textToTranslated, boolean isWavFormat) {
        return id + "_" + textToTranslated + (isWavFormat ? WAV : MP3);
    }

    public static File getFile(Context context, String dir, String fileName){
        // Appends the name to the app's external files directory for dir; the file itself is not
        // created.
        String resultFileRoute = context.getExternalFilesDir(dir) + File.separator + fileName;

        return new File(resultFileRoute);
    }

    public static boolean moveFile(File file, File destination) {
        try (FileInputStream inStream = new FileInputStream(file);
             FileOutputStream outStream = new FileOutputStream(destination)) {
            byte[] buffer = new byte[1024];
            int length;

            // Copies in 1 KB chunks and deletes the source only after the whole copy, returning
            // that deletion's outcome, so false can also mean the copy exists but the original
            // remains.
            while ((length = inStream.read(buffer)) > 0) {
                outStream.write(buffer, 0, length);
            }

            inStream.close();
            outStream.close();

            return file.delete();

        } catch (IOException e) {
            // An IOException is logged and reported as false, leaving whatever part of the
            // destination was already written.
            Log.e("moveFile", "Error al mover el fichero", e);
        }
        return false;
    }

    /**
     * Wav to MP3 converter
     */
    public static void convertWavToMp3(Context context, File wavFile, IConvertCallback callback){

        // AndroidAudioConverter runs the conversion and reports the outcome through the given
        // callback, not through a return value.
        AndroidAudioConverter.with(context)
                .setFile(wavFile)
                .setFormat(AudioFormat.MP3)
                .setCallback(callback)
                .convert();
    }
}
