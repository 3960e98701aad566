/*
 * Wraps an Android Dialog in a reusable base. The constructor creates a dialog with no title, gets
 * the subclass's view from createView, and then sizes the window to the full display over a
 * transparent background. Because createView runs inside this constructor, a subclass's own field
 * initializers have not yet run when it builds its view. isAlive guards dismiss, so a dialog whose
 * activity is finishing or destroyed is left alone.
 */
package app.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import app.common.core.log.Logger;
import app.common.core.util.ScreenUtils;

public abstract class BaseDialog
{
    public final Logger.Tag tag = new Logger.Tag("BaseDialog");
    public Context   context;
    public Dialog    dialog;

    public BaseDialog(Context context)
    {
        this.context = context;
        dialog = new Dialog(context);
        // Must come before setupContent, because Android rejects window feature requests once
        // content has been set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setupContent();
        setupWindow();
    }

    /**
     * Only an Activity context can report itself as dead; a null context counts as dead and any
     * other kind of context as alive.
     */
    public final boolean isAlive()
    {
        if (context == null)
        {
            return false;
        }
        else if (context instanceof Activity)
        {
            return !((Activity) context).isFinishing() && !((Activity) context).isDestroyed();
        }
        return true;
    }

    public void dismiss()
    {
        if (isAlive() && dialog != null && dialog.isShowing())
        {
            dialog.dismiss();
        }
    }

    public abstract View createView();

    public void setupWindow()
    {
        dialog.setCancelable(true);
        // The back button closes the dialog, but a tap outside it does not.
        dialog.setCanceledOnTouchOutside(false);

        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(dialog.getContext(), android.R.color.transparent)));

        WindowManager.LayoutParams windowParams = window.getAttributes();

        // The screen size is looked up for each dialog, so a turned screen gives the new size;
        // the latest lookup is stored in ScreenUtils.
        Context widthContext = dialog.getContext();
        // Used only when the dialog has no context: the last size cached in ScreenUtils.
        int width = ScreenUtils.screenWidth;
        if (widthContext != null)
        {
            width = ((WindowManager) widthContext.getApplicationContext().getSystemService(Context.WINDOW_SERVICE))
                    .getDefaultDisplay().getWidth();
            ScreenUtils.screenWidth = width;
        }
        windowParams.width = width;

        Context heightContext = dialog.getContext();
        int height = ScreenUtils.screenHeight;
        if (heightContext != null)
        {
            height = ((WindowManager) heightContext.getApplicationContext().getSystemService(Context.WINDOW_SERVICE))
                    .getDefaultDisplay().getHeight();
            ScreenUtils.screenHeight = height;
        }
        windowParams.height = height;
        windowParams.gravity = Gravity.CENTER;

        window.setAttributes(windowParams);
    }

    public void setupContent()
    {
        try
        {
            // If createView throws, only the message is logged and the dialog is left without
            // content.
            dialog.setContentView(createView());
        } catch (Exception e)
        {
            Logger.error(tag, e.getMessage());
        }
    }
}
