/*
 * Works as a one-shot bridge to the image picker. onCreate starts the pick for a result, or
 * finishes at once when the choosePhotoImage extra is absent. The picker's reply lands in
 * onActivityResult, which copies the chosen content into getFilesDir under the launching intent's
 * imageName extra. It then finishes, so the activity never stays open.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Started with the choosePhotoImage extra, it opens the system's image picker and writes the
 * picked image to the file imageName in the app's files folder, where the game reads it.
 */
public class ModifyImageActivity extends Activity
{
    /**
     * Only its presence as an extra is checked; its value is never read.
     */
    public static String choosePhotoImage = "choosePhotoImage";
    private static final int PICK_IMAGE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        if (getIntent().hasExtra(choosePhotoImage))
        {
            Intent pick = new Intent(Intent.ACTION_PICK);
            pick.setType("image/*");
            startActivityForResult(pick, PICK_IMAGE);
        }
        else
        {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, another request code, or a reply without a content Uri writes no file.
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null)
        {
            File target = new File(getFilesDir(), getIntent().getStringExtra("imageName"));
            try (InputStream in = getContentResolver().openInputStream(data.getData());
                 OutputStream out = new FileOutputStream(target))
            {
                byte[] buffer = new byte[8192];
                // read returns -1 at the end of the stream, which ends the loop.
                for (int n; (n = in.read(buffer)) > 0; )
                {
                    out.write(buffer, 0, n);
                }
            } catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        finish();
    }
}
