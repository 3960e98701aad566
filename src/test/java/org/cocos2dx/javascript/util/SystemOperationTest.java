/*
 * Checks SystemOperation's clipboard, gallery save, photo pick and share calls against
 * Robolectric's shadows. Image files are real 4 by 4 PNGs that image writes into the activity's
 * files folder. sent reads back each share: it takes the next started activity, checks that it is
 * a chooser, and unwraps the intent inside. The photo pick runs across two activities: selectPhoto
 * starts ModifyImageActivity, which the tests build from that intent and answer by hand.
 */
package org.cocos2dx.javascript.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import org.cocos2dx.javascript.ModifyImageActivity;
import org.cocos2dx.javascript.wrapper.BaseActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaScannerConnection;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SystemOperationTest
{
    private BaseActivity activity;

    @Before
    public void start() throws ReflectiveOperationException
    {
        // FileProvider keeps each authority's roots in a static cache, and every test here has
        // a files folder of its own.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        // sCache is private, so reflection opens it before the map is emptied.
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        // Built after the cache is cleared, so the provider roots are read afresh for this test's
        // folder.
        activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
    }

    private File image(String name) throws IOException
    {
        File file = new File(activity.getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file))
        {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private Intent sent()
    {
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    private Uri providerUri(File file)
    {
        // The authority and the files root name, as the provider is expected to map getFilesDir,
        // followed by the bare file name.
        return Uri.parse("content://com.twsbeegame.rummy.FileProvider/files/" + file.getName());
    }

    @Test
    public void clipboardGivesCopiedTextBack()
    {
        SystemOperation.copyToClipboard("invite code 7");

        assertEquals("invite code 7", SystemOperation.getCopyFromClipboard());
    }

    /**
     * Native graphics mode gives Bitmap real encoding and decoding in this test.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void saveImageToGalleryInsertsAndScans() throws IOException
    {
        String path = image("shot.png").getPath();

        SystemOperation.saveImageToGallery(path);

        // One row is expected to be inserted into the external images table.
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                shadowOf(activity.getContentResolver()).getInsertStatements().get(0).getUri());
        // The file's own path is then handed to the media scanner.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(path));
    }

    @Test
    public void saveImageToGalleryStopsForMissingFile()
    {
        String path = new File(activity.getFilesDir(), "missing.png").getPath();

        SystemOperation.saveImageToGallery(path);

        // A missing file stops the call before any insert or scan.
        assertTrue(shadowOf(activity.getContentResolver()).getInsertStatements().isEmpty());
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().isEmpty());
    }

    @Test
    public void selectPhotoWritesPickedImage() throws IOException
    {
        SystemOperation.selectPhoto("avatar.png");
        // selectPhoto is expected to start ModifyImageActivity with the choosePhotoImage extra and
        // the name as imageName. Without them the picker would finish without starting a pick.
        Intent started = shadowOf(activity).getNextStartedActivity();
        ModifyImageActivity picker = Robolectric.buildActivity(ModifyImageActivity.class, started).setup().get();
        Intent pick = shadowOf(picker).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        Uri picked = Uri.parse("content://media/external/images/media/9");
        byte[] bytes = {1, 2, 3, 4, 5};
        // The fake content resolver serves these five bytes for the picked Uri, so the copy can be
        // checked byte for byte.
        shadowOf(picker.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(bytes));
        // Delivering the result runs onActivityResult, which copies the stream into avatar.png.
        shadowOf(picker).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));

        assertArrayEquals(bytes, Files.readAllBytes(new File(activity.getFilesDir(), "avatar.png").toPath()));
        assertTrue(picker.isFinishing());
    }

    @Test
    public void selectPhotoCancelledWritesNothing()
    {
        SystemOperation.selectPhoto("avatar.png");
        ModifyImageActivity picker = Robolectric.buildActivity(ModifyImageActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        Intent pick = shadowOf(picker).getNextStartedActivityForResult().intent;

        // A cancelled pick with no data leaves no file, and the activity still finishes.
        shadowOf(picker).receiveResult(pick, Activity.RESULT_CANCELED, null);

        assertFalse(new File(activity.getFilesDir(), "avatar.png").exists());
        assertTrue(picker.isFinishing());
    }

    @Test
    public void shareImageAndTextSendsUriTextAndPackage() throws IOException
    {
        File file = image("share.png");

        SystemOperation.shareImageAndText("Join me", file.getPath(), "com.chat.app", "Share");

        Intent send = sent();
        // An image with text goes out as a multiple send, with the file as a FileProvider content
        // Uri in the stream list.
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        ArrayList<Uri> uris = send.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(providerUri(file), uris.get(0));
        assertEquals("Join me", send.getStringExtra(Intent.EXTRA_TEXT));
        // The given package is set as the target app.
        assertEquals("com.chat.app", send.getPackage());
    }

    @Test
    public void shareImgSendsUri() throws IOException
    {
        File file = image("single.png");

        SystemOperation.shareImg(file.getPath(), null);

        Intent send = sent();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(providerUri(file), send.getParcelableExtra(Intent.EXTRA_STREAM));
        // A null package leaves the intent open to any app the chooser lists.
        assertNull(send.getPackage());
    }

    @Test
    public void shareUrlSendsText()
    {
        SystemOperation.shareUrl("https://game.example/r/1", "com.chat.app", "Invite");

        Intent send = sent();
        // A link is shared as plain text.
        assertEquals("text/plain", send.getType());
        assertEquals("https://game.example/r/1", send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("com.chat.app", send.getPackage());
    }

    @Test
    public void shareStartsNothingForNullOrMissingImage()
    {
        String missing = new File(activity.getFilesDir(), "gone.png").getPath();

        SystemOperation.shareImageAndText("text", null, null, "t");
        SystemOperation.shareImageAndText("text", missing, null, "t");
        SystemOperation.shareImg(null, null);
        SystemOperation.shareImg(missing, null);

        // A null path or a missing file starts nothing, not even the chooser.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
