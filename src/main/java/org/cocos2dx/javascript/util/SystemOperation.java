/*
 * Runs system-level actions for the game: clipboard copy and read, saving a picture to the
 * gallery, opening the photo picker activity, and sending images, text or links through the
 * Android share chooser. Each action goes through BaseActivity.Instance, or through the Cocos2d-x
 * activity context for the picker, and clipboard writes are posted to the UI thread. The
 * package-private share methods follow one pattern: build a send intent, optionally pin it to one
 * package, wrap it in a chooser and start it, logging instead of throwing if the start fails.
 */
package org.cocos2dx.javascript.util;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;

import org.cocos2dx.javascript.ModifyImageActivity;
import org.cocos2dx.javascript.wrapper.BaseActivity;
import org.cocos2dx.lib.Cocos2dxActivity;

public class SystemOperation
{
    /**
     * Separate from DeviceInfo's field of the same name. Here it is set only by copyToClipboard,
     * so getCopyFromClipboard returns an empty string until a copy from this class has run.
     */
    private static ClipboardManager clipboard;

    public static void copyToClipboard(final String text) {
        try
        {
            System.out.println("copyToClipboard copy string:"+text);
            Runnable copyrun = new Runnable(){
                @Override
                public void run() {
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB){

                        if(clipboard == null)
                            clipboard = (ClipboardManager) BaseActivity.Instance.getSystemService(Context.CLIPBOARD_SERVICE);

                        ClipData clip = ClipData.newPlainText("Copied Text",text);
                        clipboard.setPrimaryClip(clip);
                    }else {
                        android.text.ClipboardManager textClipboard = (android.text.ClipboardManager) BaseActivity.Instance.getSystemService(Context.CLIPBOARD_SERVICE);
                        // 将文本内容放到系统剪贴板里。
                        textClipboard.setText(text);
                    }
                }
            };

            // Returns before the copy is done, and an exception inside run() falls outside this
            // try.
            BaseActivity.Instance.runOnUiThread(copyrun);
        }catch (Exception e){
            System.out.println("copyToClipboard error");
            e.printStackTrace();
        }
    }

    public static String getCopyFromClipboard() {
        String str = "";
        try
        {

            if(clipboard == null)
                return "";
            if(!clipboard.hasPrimaryClip())
                return "";
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB){
                ClipData clip = clipboard.getPrimaryClip();
                // Only plain-text clips are read; any other clip gives an empty string.
                if(clip.getDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)){
                    ClipData.Item item = clip.getItemAt(0);
                    str = item.getText().toString();
                }
            }else {
                android.text.ClipboardManager textClipboard = (android.text.ClipboardManager) BaseActivity.Instance.getSystemService(Context.CLIPBOARD_SERVICE);
                // 从系统剪贴板里读取文本内容。
                str = (String)textClipboard.getText();
            }
        }catch (Exception e){
            System.out.println("copyToClipboard error");
            e.printStackTrace();
        }
        return  str;
    }

    public static void saveImageToGallery(String path)
    {
        try {
            // The title is the part after the last slash, so a/b/win.png gives win.png, and a path
            // with no slash keeps the whole path. The returned content URI is not used.
            MediaStore.Images.Media.insertImage(BaseActivity.Instance.getContentResolver(), path, path.substring(path.lastIndexOf("/") + 1), null);
        } catch (FileNotFoundException e) {
            System.out.println("找不到图片");
            // A missing file stops here, so no media scan is requested.
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Once the scan finishes, the scanned file's URI is broadcast as a scan request.
            MediaScannerConnection.scanFile(BaseActivity.Instance, new String[]{path}, null,new MediaScannerConnection.OnScanCompletedListener() {
                @Override
                public void onScanCompleted(String filePath, Uri uri) {
                    Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    mediaScanIntent.setData(uri);
                    BaseActivity.Instance.sendBroadcast(mediaScanIntent);
                }
            });
        } else {
            // Older systems get a media-mounted broadcast for the file instead.
            BaseActivity.Instance.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.fromFile(new File(path))));
        }
    }

    public static void selectPhoto(String imageName) {
        Context context = Cocos2dxActivity.getContext();
        // Starts the picker as a separate activity; this method neither waits for nor returns its
        // result.
        Intent intent = new Intent(context, ModifyImageActivity.class);
        intent.putExtra(ModifyImageActivity.choosePhotoImage,"choosePhotoImage");
        intent.putExtra("imageName", imageName);
        Cocos2dxActivity.getContext().startActivity(intent);
    }

    static void  shareImageAndText(String content, String imgPath, String pkg, String title) {
        System.out.println("======imgPath======"+imgPath);
        // A null path is ignored, and a path to a missing file also does nothing.
        if(imgPath == null){
            return;
        }
        Intent sendIntent = new Intent();
        File imgFile = new  File(imgPath);
        if(imgFile.exists()){

            Uri imageUri;
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                // From Android N on, file URIs cannot be shared, so a content URI is built with
                // the authority package name plus .FileProvider. getUriForFile throws
                // IllegalArgumentException when no provider with that authority covers the file,
                // and that exception is not caught here.
                imageUri = FileProvider.getUriForFile(BaseActivity.Instance, BaseActivity.Instance.getPackageName()+".FileProvider", imgFile);
            } else {
                imageUri = Uri.fromFile(imgFile);
            }

            sendIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
            sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            sendIntent.setType("*/*");
            ArrayList<Uri> imageUris = new ArrayList<>();
            if(imageUri != null){
                imageUris.add(imageUri);
            }
            sendIntent.putExtra("skip_preview", true);

            // content must be non-null; an empty string just leaves the text out.
            if(!content.isEmpty()){
                sendIntent.putExtra(Intent.EXTRA_TEXT, content);
            }
            if(!imageUris.isEmpty()){
                sendIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);
            }

            // Lets the receiving app read the content URI without a storage permission of its own.
            sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if(pkg != null){
                // A non-null package limits the chooser's targets to that app.
                sendIntent.setPackage(pkg);
            }
            Intent shareIntent = Intent.createChooser(sendIntent, title);
            try {
                // If no app can take the intent, the exception is logged and the share is dropped.
                BaseActivity.Instance.startActivity(shareIntent);
            }
            catch (Exception e){
                e.printStackTrace();
                System.out.println("sysShareImg Exception:"+e.getMessage());
            }
        }
    }

    static void  shareImg(String imgPath, String pkg) {
        System.out.println("======imgPath======"+imgPath);
        if(imgPath == null){
            return;
        }
        Intent sendIntent = new Intent();
        File imgFile = new  File(imgPath);
        if(imgFile.exists()){

            Uri imageUri;
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                imageUri = FileProvider.getUriForFile(BaseActivity.Instance, BaseActivity.Instance.getPackageName()+".FileProvider", imgFile);
            } else {
                imageUri = Uri.fromFile(imgFile);
            }

            // Single-image variant: ACTION_SEND with one stream, wrapped in a chooser with no
            // title.
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            sendIntent.setType("image/*");
            sendIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
            sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if(pkg != null){
                sendIntent.setPackage(pkg);
            }
            Intent shareIntent = Intent.createChooser(sendIntent, null);
            try {
                BaseActivity.Instance.startActivity(shareIntent);
            }
            catch (Exception e){
                e.printStackTrace();
                System.out.println("sysShareImg Exception:"+e.getMessage());
            }
        }
    }


    static void shareUrl(String content, String pkg, String title){
        Intent textIntent = new Intent();
        textIntent.setAction(Intent.ACTION_SEND);
        textIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if(pkg != null){
            textIntent.setPackage(pkg);
        }
        textIntent.setType("text/plain");

        // content is sent as plain text, so a link arrives as text for the target app to handle.
        textIntent.putExtra(Intent.EXTRA_TEXT, content);
        Intent shareTextIntent = Intent.createChooser(textIntent, title);
        try{
            BaseActivity.Instance.startActivity(shareTextIntent);
        } catch (Exception e){
            e.printStackTrace();
            System.out.println("sysShareText Exception:"+e.getMessage());
        }
    }
}
