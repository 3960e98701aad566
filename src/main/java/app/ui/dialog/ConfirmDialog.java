/*
 * Shows a message with a single confirm button, which just dismisses the dialog.
 */
package app.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.twsbeegame.rummy.R;

public class ConfirmDialog extends BaseDialog
{
    public TextView messageView;
    public String message;

    public ConfirmDialog(Context context)
    {
        super(context);
    }

    private void onConfirm(View view)
    {
        dismiss();
    }

    @Override
    public View createView()
    {
        // Runs from BaseDialog's constructor, so messageView is set during super() and message has
        // not yet been given a value by any caller.
        View view = dialog.getLayoutInflater().inflate(R.layout.confirm_dialog, null);
        messageView = view.findViewById(R.id.messageText);
        messageView.setText(message);
        view.findViewById(R.id.confirmButton).setOnClickListener(v -> onConfirm(v));
        return view;
    }
}
