package unnamed;

import android.app.Dialog;
import android.view.View;

/**
 * The view lookup depends on kind. Kind 0 comes from the dialog-host constructor and kind 1 from
 * the plain-host constructor.
 */
public final class DialogViewAdapter extends Easing {
   public final byte kind;
   public final HostFragment host;
   private final DialogViewAdapter other;

   public DialogViewAdapter(DialogHostFragment host, DialogViewAdapter other) {
      super();

      this.kind = 0;
      this.host = host;
      this.other = other;
   }

   public DialogViewAdapter(HostFragment host) {
      super();

      this.kind = 1;
      this.host = host;
      this.other = null;
   }

   @Override
   public final View findView(int id) {
      // Only kind 0 has a view source. That source is the host's dialog, then the wrapped adapter,
      // and the lookup returns null when neither finds the view.
      switch(this.kind) {
      case 0:
         Dialog dialog = ((DialogHostFragment)this.host).dialog;
         View view = dialog != null ? dialog.findViewById(id) : null;
         if (view == null && this.other.isShowing()) {
            view = this.other.findView(id);
         }
         return view;
      default:
         throw new IllegalStateException("Fragment " + this.host + " does not have a view");
      }
   }

   @Override
   public final boolean isShowing() {
      // Only kind 0 reports the host's showsDialog flag. Kind 1 always answers false.
      switch(this.kind) {
      case 0:
         return ((DialogHostFragment)this.host).showsDialog;
      default:
         return false;
      }
   }
}
