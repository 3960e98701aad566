/*
 * Runs the game's dialogs on a Robolectric-built BaseActivity. The tests check showing, text,
 * dismissal, window size across rotation, dismissal after the activity finishes, and handling of a
 * failing createView. Each test builds its dialog on BaseActivity.Instance, which the setup in
 * start fills.
 */
package app.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.twsbeegame.rummy.R;

import org.cocos2dx.javascript.wrapper.BaseActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class DialogTest
{
    private ActivityController<BaseActivity> controller;

    @Before
    public void start()
    {
        // setup drives the activity through create, start and resume, so Instance is set before
        // each test. The controller is kept for the later destroy.
        controller = Robolectric.buildActivity(BaseActivity.class).setup();
    }

    @Test
    public void confirmDialogShowsTextAndDismissesOnConfirm()
    {
        ConfirmDialog confirm = new ConfirmDialog(BaseActivity.Instance);
        confirm.messageView.setText("Leave the table?");
        confirm.dialog.show();

        assertTrue(confirm.dialog.isShowing());
        assertEquals("Leave the table?", ((TextView) confirm.dialog.findViewById(R.id.messageText)).getText().toString());

        // Clicking the confirm button is expected to close the dialog with no other call.
        confirm.dialog.findViewById(R.id.confirmButton).performClick();
        assertFalse(confirm.dialog.isShowing());
    }

    @Test
    public void loadingDialogShowsProgressAndDismisses()
    {
        LoadingDialog loading = new LoadingDialog(BaseActivity.Instance);
        loading.dialog.show();

        assertEquals(View.VISIBLE, loading.dialog.findViewById(R.id.progressView).getVisibility());
        // A loading dialog is expected to show its progress view and keep the display view hidden
        // but still laid out.
        assertEquals(View.INVISIBLE, loading.dialog.findViewById(R.id.displayView).getVisibility());

        loading.dismiss();
        assertFalse(loading.dialog.isShowing());
    }

    @Test
    public void windowTakesScreenSizeAfterOrientationChange()
    {
        LoadingDialog first = new LoadingDialog(BaseActivity.Instance);
        int width = BaseActivity.Instance.getWindowManager().getDefaultDisplay().getWidth();
        int height = BaseActivity.Instance.getWindowManager().getDefaultDisplay().getHeight();
        // The window is expected to span the whole display when the dialog is created.
        assertEquals(width, first.dialog.getWindow().getAttributes().width);
        assertEquals(height, first.dialog.getWindow().getAttributes().height);

        // The screen turns: a dialog made afterwards covers it with width and height swapped.
        RuntimeEnvironment.setQualifiers("+land");
        LoadingDialog second = new LoadingDialog(BaseActivity.Instance);
        assertEquals(height, second.dialog.getWindow().getAttributes().width);
        assertEquals(width, second.dialog.getWindow().getAttributes().height);
    }

    @Test
    public void dismissIsSkippedOnceActivityIsFinishing()
    {
        LoadingDialog loading = new LoadingDialog(BaseActivity.Instance);
        loading.dialog.show();
        // finish marks the activity as finishing before any destroy; in that state the dialog
        // counts as not alive.
        BaseActivity.Instance.finish();

        assertFalse(loading.isAlive());
        loading.dismiss();
        // dismiss is expected to do nothing then, so the dialog still reports showing.
        assertTrue(loading.dialog.isShowing());

        controller.destroy();
        // After destroy the dialog stays not alive.
        assertFalse(loading.isAlive());
    }

    @Test
    public void failedCreateViewIsLoggedAndLeavesNoContent()
    {
        ShadowLog.clear();
        BaseDialog broken = new BaseDialog(BaseActivity.Instance)
        {
            @Override
            public View createView()
            {
                throw new IllegalStateException("no layout");
            }
        };

        // The constructor itself is expected to call createView, catch its exception, and log only
        // its message under the tag BaseDialog.
        assertEquals("no layout", ShadowLog.getLogsForTag("BaseDialog").get(0).msg);
        // Nothing is placed in the window's content frame when createView fails.
        assertEquals(0, ((ViewGroup) broken.dialog.findViewById(android.R.id.content)).getChildCount());
    }
}
