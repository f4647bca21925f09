package unnamed;

import android.app.Dialog;
import android.view.View;

/** A person row in the people tab's cluster dialog: closes the dialog and opens that person. */
public final class PersonClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final PeopleTab tab;
    public final Person person;
    public final byte kind;

    public PersonClickListener(Dialog dialog, PeopleTab tab, Person person, byte kind) {
        this.dialog = dialog;
        this.tab = tab;
        this.person = person;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        tab.activity.pushScreen(new PersonScreen(tab.activity, person.id), true);
    }
}
