package unnamed;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;

import app.whereareyou.MainActivity;
import app.whereareyou.R;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Six one-character boxes for a code. Typing moves on to the next box, backspace in an empty box
 * goes back (BackspaceFocusListener). In letters mode (invite codes) a whole pasted message is
 * accepted: the code found in it fills the boxes. Otherwise the boxes take digits.
 */
public final class InviteCode extends LinearLayout {
    public static final int LENGTH = 6;
    public final ArrayList<EditText> boxes = new ArrayList<>();
    public final boolean lettersMode;
    public Callback onComplete;
    public Callback onChange;
    public boolean updating;

    public InviteCode(MainActivity activity, UiFactory ui, String label, boolean lettersMode) {
        super(activity);
        this.lettersMode = lettersMode;
        setOrientation(HORIZONTAL);
        for (int i = 0; i < LENGTH; i++) {
            final EditText box = new EditText(activity);
            // Letters: TYPE_CLASS_TEXT | CAP_CHARACTERS | NO_SUGGESTIONS; digits: TYPE_CLASS_NUMBER.
            box.setInputType(lettersMode ? 1 | 4096 | 524288 : 2);
            box.setGravity(Gravity.CENTER);
            box.setTextSize(22.0f);
            box.setTypeface(ui.font(R.font.inter_semibold));
            box.setTextColor(Palette.textPrimary);
            box.setSingleLine(true);
            box.setPadding(0, 0, 0, 0);
            box.setBackground(ui.createRoundedShape(Palette.surface, 12, Palette.border, 1));
            box.setContentDescription(label + ", character " + (i + 1) + " of " + LENGTH);
            if (!lettersMode) {
                box.setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
            }
            final int index = i;
            box.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    onBoxChanged(index, s.toString());
                }
            });
            box.setOnKeyListener(new BackspaceFocusListener(i, this, box));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ui.dp(56), 1.0f);
            if (i > 0) {
                params.leftMargin = ui.dp(i == LENGTH / 2 && lettersMode ? 14 : 8);
            }
            this.boxes.add(box);
            addView(box, params);
        }
    }

    public final void setOnComplete(Callback callback) {
        this.onComplete = callback;
    }

    public final void setOnChange(Callback callback) {
        this.onChange = callback;
    }

    public final String getCode() {
        StringBuilder code = new StringBuilder();
        for (EditText box : this.boxes) {
            code.append(box.getText());
        }
        return code.toString();
    }

    /** Keeps one character per box: more text (typed or pasted) spills into the following boxes. */
    public final void onBoxChanged(int index, String text) {
        if (this.updating) {
            return;
        }
        if (text.length() > 1) {
            String chars = text;
            if (this.lettersMode) {
                String found = AppUtils.parseShareCode(text);
                chars = found != null ? found : text.replaceAll("[^A-Za-z0-9]", "").toUpperCase(Locale.ROOT);
                if (found != null) {
                    index = 0;
                }
            }
            this.updating = true;
            int i = index;
            for (int c = 0; c < chars.length() && i < LENGTH; c++, i++) {
                this.boxes.get(i).setText(String.valueOf(chars.charAt(c)));
            }
            if (chars.isEmpty()) {
                this.boxes.get(index).setText("");
            }
            this.updating = false;
            EditText next = this.boxes.get(Math.min(i, LENGTH - 1));
            next.requestFocus();
            next.setSelection(next.getText().length());
        } else if (text.length() == 1 && index + 1 < LENGTH) {
            this.boxes.get(index + 1).requestFocus();
        }
        String code = getCode();
        if (this.onChange != null) {
            this.onChange.invoke(code);
        }
        if (code.length() == LENGTH && this.onComplete != null) {
            this.onComplete.invoke(code);
        }
    }
}
