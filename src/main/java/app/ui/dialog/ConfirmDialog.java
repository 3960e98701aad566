package app.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import sdk.ui.res.Ids;
import sdk.ui.res.Layouts;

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
        // This runs inside the BaseDialog constructor, so message is still null here. An
        // initializer on messageView would overwrite this assignment.
        View view = dialog.getLayoutInflater().inflate(Layouts.confirmDialog, null);
        messageView = (TextView) view.findViewById(Ids.messageText);
        messageView.setText(message);
        view.findViewById(Ids.confirmButton).setOnClickListener(v -> onConfirm(v));
        return view;
    }
}
