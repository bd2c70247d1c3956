/*
 * Checks the helper's utilities through their visible effects. These are fragments found again by
 * tag and on the back stack, bytes read back from copied and moved files, the selection arguments
 * a fake media store provider receives, and the strings capitalize returns.
 */
package com.zenvafen.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

import com.zenvafen.helper.utils.StringUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    private HostActivity host;

    @Before
    public void setUp() {
        host = Robolectric.setupActivity(HostActivity.class);
    }

    @Test
    public void fragmentHelperReplacesAndAddsOnTheBackStack() {
        Fragment first = new Fragment();
        // Replace without addToBackStack leaves no back stack entry, so the count of 1 below comes
        // only from the add.
        FragmentHelper.FragmentHelperBuilder.create(host).fragment(first).tag("first").layout(android.R.id.content)
                .enterAnimation(android.R.anim.fade_in).exitAnimation(android.R.anim.fade_out).replace();
        Fragment second = new Fragment();
        FragmentHelper.FragmentHelperBuilder.create(host).fragment(second).tag("second").layout(android.R.id.content).addToBackStack(true).add();
        // Idling runs any queued transaction before the fragments are looked up by tag.
        shadowOf(Looper.getMainLooper()).idle();

        assertSame(first, FragmentHelper.getFragment(host, "first"));
        assertSame(second, FragmentHelper.getFragment(host, "second"));
        assertEquals(1, host.getSupportFragmentManager().getBackStackEntryCount());
        // Popping the one entry undoes the add, so the tag "second" no longer resolves.
        host.getSupportFragmentManager().popBackStackImmediate();
        assertNull(FragmentHelper.getFragment(host, "second"));

        // A builder without a fragment, or without a layout, throws instead of committing.
        assertThrows(RuntimeException.class, () -> FragmentHelper.FragmentHelperBuilder.create(host).layout(android.R.id.content).replace());
        assertThrows(RuntimeException.class, () -> FragmentHelper.FragmentHelperBuilder.create(host).fragment(new Fragment()).add());
    }

    @Test
    public void filesAreCopiedMovedAndNamed() throws Exception {
        File source = new File(host.getCacheDir(), "source.txt");
        Files.write(source.toPath(), "some text".getBytes(StandardCharsets.UTF_8));
        // The copy gets a new file Uri whose path holds the same bytes; a source that does not
        // exist raises FileNotFoundException.
        Uri copy = FilesUtil.contentToFile(Uri.fromFile(source), host);
        assertEquals("some text", new String(Files.readAllBytes(new File(copy.getPath()).toPath()), StandardCharsets.UTF_8));
        assertThrows(FileNotFoundException.class, () -> FilesUtil.contentToFile(Uri.fromFile(new File(host.getCacheDir(), "missing.txt")), host));

        // getFileName(12, "hello", true) gives "12_hello.wav", and getFile places it in the app's
        // external files directory for DIR_SOUNDS.
        File target = FilesUtil.getFile(host, FilesUtil.DIR_SOUNDS, FilesUtil.getFileName(12L, "hello", true));
        assertEquals(new File(host.getExternalFilesDir(FilesUtil.DIR_SOUNDS), "12_hello.wav"), target);
        assertTrue(FilesUtil.moveFile(source, target));
        assertFalse(source.exists());
        assertEquals("some text", new String(Files.readAllBytes(target.toPath()), StandardCharsets.UTF_8));
        // The second move returns false because the source is already gone.
        assertFalse(FilesUtil.moveFile(source, target));
    }

    @Test
    public void documentsAreFoundInTheMediaStoreByMimeType() {
        // With no provider registered for the media store authority, the result is an empty list
        // rather than an exception.
        assertEquals(0, FilesUtil.getDocumentsFromInternal("pdf", host).size());

        List<String[]> queries = new ArrayList<>();
        // The fake provider records the selection arguments of each query and answers with two
        // rows in the DATA column.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new ContentProvider() {
            @Override public boolean onCreate() { return true; }
            @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
                queries.add(args);
                MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Files.FileColumns.DATA});
                cursor.addRow(new Object[]{"/storage/a.pdf"});
                cursor.addRow(new Object[]{"/storage/b.pdf"});
                return cursor;
            }
            @Override public String getType(Uri uri) { return null; }
            @Override public Uri insert(Uri uri, ContentValues values) { return null; }
            @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
            @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
        });
        // The mapping lets "pdf" resolve to "application/pdf", the first selection argument
        // checked below.
        shadowOf(android.webkit.MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("pdf", "application/pdf");
        // Each DATA row becomes a File, in cursor order.
        assertEquals(List.of(new File("/storage/a.pdf"), new File("/storage/b.pdf")), FilesUtil.getDocumentsFromInternal("pdf", host));
        assertEquals("application/pdf", queries.get(0)[0]);
    }

    @Test
    public void capitalizeUppercasesTheFirstLetterOnly() {
        assertEquals("Hello world", StringUtils.capitalize("hello world"));
        // Empty stays empty and null stays null, with no exception.
        assertEquals("", StringUtils.capitalize(""));
        assertNull(StringUtils.capitalize(null));
    }
}
