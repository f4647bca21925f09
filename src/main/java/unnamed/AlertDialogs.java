package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;

import app.whereareyou.MainActivity;

/**
 * Asks the person to confirm: a title, a message, a positive button that runs onPositive and a
 * negative one ("Cancel" unless named) that closes. The shown dialog is kept in
 * MainActivity.dialog, which sign-out and onDestroy dismiss. The last int is a defaults mask.
 */
public final class AlertDialogs {
    public static AlertDialog show(MainActivity activity, String title, String message, String positive, String negative, boolean destructive, Task onNegative, Task onDismiss, Task onPositive, int mask) {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positive, new ButtonTask(onPositive))
                .setNegativeButton(negative == null ? "Cancel" : negative, new ButtonTask(onNegative))
                .setOnDismissListener(new DismissTask(onDismiss))
                .create();
        activity.dialog = dialog;
        dialog.show();
        if (destructive) {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Palette.danger);
        }
        return dialog;
    }

    public static AlertDialog show(MainActivity activity, String title, String message, String positive, String negative, Task onPositive, int mask) {
        return show(activity, title, message, positive, negative, false, null, null, onPositive, mask);
    }

    /** Runs the task, if any, when its button is pressed. */
    public static final class ButtonTask implements DialogInterface.OnClickListener {
        public final Task task;

        public ButtonTask(Task task) {
            this.task = task;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            if (task != null) {
                task.call();
            }
        }
    }

    public static final class DismissTask implements DialogInterface.OnDismissListener {
        public final Task task;

        public DismissTask(Task task) {
            this.task = task;
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
            if (task != null) {
                task.call();
            }
        }
    }
}
