/*
 * On-screen keyboard panel that types into TextViews handed over by the host and tracks which of
 * them receives keys. The host must call setInputMode and setInputFields before the view is
 * created, because onCreateView reads both once to pick a keyboard layout and focus the first
 * field. Key clicks edit the shared focusedField, while focusField moves that target, updates the
 * selection highlight on every field, shows the panel and posts a focus request to the keyboard.
 * In mode 1 each field's text watcher pushes focus to the next field after any change, and delete
 * pulls focus back, so characters spread across the fields in order.
 */
package com.jalrolix.myclip_androidtv.ui.customkeyboard;

import android.inputmethodservice.Keyboard;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrolix.myclip.tv.R;

import java.util.Arrays;

public class KeyboardFragment extends Fragment
        implements KeyboardUtils.KeyClickListener, KeyboardUtils.KeyFocusListener {

    @BindView(R.id.llKeyboard)
    LinearLayout llKeyboard;

    /**
     * Null when inputMode has no layout of its own, so every use after setup must allow for that.
     */
    KeyboardRecyclerView keyboard;

    /**
     * 1 and 2 share keyboard layout 2, while 3 and 4 use their own layouts. Mode 1 also turns on
     * the field-to-field focus moves.
     */
    public int inputMode;
    /**
     * When false, focusField neither highlights the field nor asks the keyboard for focus. The
     * next posted focus step sets it back to true instead.
     */
    private boolean selectionEnabled = true;
    private TextView focusedField;
    /**
     * One watcher per entry is attached by setInputFields. Their order defines next and previous
     * for focus moves.
     */
    private TextView[] inputFields;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_custom_keyboard, container, false);
        ButterKnife.bind(this, view);
        setupKeyboard();
        return view;
    }

    /**
     * Runs once per view creation, so a mode or field set given later changes neither the layout
     * nor the initial focus.
     */
    private void setupKeyboard() {
        switch (inputMode) {
            case 3:
                keyboard = new KeyboardUtils(getActivity(),
                        this,
                        this)
                        .createKeyboardView(3);
                break;
            case 1:
            case 2:
                keyboard = new KeyboardUtils(getActivity(),
                        this,
                        this)
                        .createKeyboardView(2);
                break;
            case 4:
                keyboard = new KeyboardUtils(getActivity(),
                        this,
                        this)
                        .createKeyboardView(4);
                break;
            default:
                break;
        }
        // A mode without a keyboard of its own leaves the panel empty.
        if (keyboard != null) {
            llKeyboard.addView(keyboard);
        }
        if (inputFields != null) {
            // An empty array would fail here, since index 0 is read without a length check.
            focusField(inputFields[0]);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    // Upper-case letters use negative codes, digits, lower-case letters and basic punctuation
    // use Android key codes, extra symbols use codes from 1000 up.
    @Override
    public void onKeyClicked(Keyboard.Key key) {
        switch (key.codes[0]) {
            case 67:
                TextView deletedFrom = focusedField;
                // In mode 1, delete acts on the last non-empty field whatever has focus. With
                // fields "1", "2", "", the second field is chosen. If all fields are empty, the
                // focused field stays the target.
                if (inputMode == 1) {
                    for (TextView textView : inputFields) {
                        if (textView.getText().length() > 0) {
                            focusedField = textView;
                        }
                    }
                }
                // An empty target is left as is, so delete on it removes nothing.
                if (focusedField.getText().toString().length() > 0) {
                    focusedField.setText(focusedField.getText().toString().substring(0, focusedField.getText().toString().length() - 1));
                }
                // Shortening a field fires its watcher, which in mode 1 moves focus one field
                // forward, and this step pulls it back. With fields "1", "2", "": the "2" is
                // deleted, the watcher focuses the third field, and focus returns to the second.
                // The last field's watcher moves nothing, so focus then stays there.
                if (inputMode == 1) {
                    int position = Arrays.asList(inputFields).indexOf(focusedField);
                    if (inputFields != null && position > 0 && focusedField != deletedFrom) {
                        focusField(inputFields[position - 1]);
                    }
                }
                break;
            case -200:
                // Clear empties only the focused field in other modes.
                focusedField.setText("");
                if (inputMode == 1) {
                    if (inputFields != null) {
                        // Each setText fires that field's watcher, which shifts focus forward. For
                        // that reason focus is put back on the first field only after every field
                        // is cleared.
                        for (TextView textView : inputFields) {
                            textView.setText("");
                        }
                    }
                    if (inputFields != null) {
                        focusField(inputFields[0]);
                    }
                }
                break;
            case 1030:
                // The layout switch is followed by a posted lookup, so the key with the same tag
                // is searched only after the new key views exist.
                keyboard.selectKeyboard(1);
                keyboard.post(() -> focusViewByTag(1030));
                break;
            case 115:
                keyboard.selectKeyboard(1);
                keyboard.post(() -> focusViewByTag(115));
                break;
            case -29:
                focusedField.append("A");
                break;
            case -30:
                focusedField.append("B");
                break;
            case -31:
                focusedField.append("C");
                break;
            case -32:
                focusedField.append("D");
                break;
            case -33:
                focusedField.append("E");
                break;
            case -34:
                focusedField.append("F");
                break;
            case -35:
                focusedField.append("G");
                break;
            case -36:
                focusedField.append("H");
                break;
            case -37:
                focusedField.append("I");
                break;
            case -38:
                focusedField.append("J");
                break;
            case -39:
                focusedField.append("K");
                break;
            case -40:
                focusedField.append("L");
                break;
            case -41:
                focusedField.append("M");
                break;
            case -42:
                focusedField.append("N");
                break;
            case -43:
                focusedField.append("O");
                break;
            case -44:
                focusedField.append("P");
                break;
            case -45:
                focusedField.append("Q");
                break;
            case -46:
                focusedField.append("R");
                break;
            case -47:
                focusedField.append("S");
                break;
            case -48:
                focusedField.append("T");
                break;
            case -49:
                focusedField.append("U");
                break;
            case -50:
                focusedField.append("V");
                break;
            case -51:
                focusedField.append("W");
                break;
            case -52:
                focusedField.append("X");
                break;
            case -53:
                focusedField.append("Y");
                break;
            case -54:
                focusedField.append("Z");
                break;
            case 7:
                // Codes 7 to 16 map in order to the digits 0 to 9, and 29 to 54 map in order to a
                // to z.
                focusedField.append("0");
                break;
            case 8:
                focusedField.append("1");
                break;
            case 9:
                focusedField.append("2");
                break;
            case 10:
                focusedField.append("3");
                break;
            case 11:
                focusedField.append("4");
                break;
            case 12:
                focusedField.append("5");
                break;
            case 13:
                focusedField.append("6");
                break;
            case 14:
                focusedField.append("7");
                break;
            case 15:
                focusedField.append("8");
                break;
            case 16:
                focusedField.append("9");
                break;
            case 29:
                focusedField.append("a");
                break;
            case 30:
                focusedField.append("b");
                break;
            case 31:
                focusedField.append("c");
                break;
            case 32:
                focusedField.append("d");
                break;
            case 33:
                focusedField.append("e");
                break;
            case 34:
                focusedField.append("f");
                break;
            case 35:
                focusedField.append("g");
                break;
            case 36:
                focusedField.append("h");
                break;
            case 37:
                focusedField.append("i");
                break;
            case 38:
                focusedField.append("j");
                break;
            case 39:
                focusedField.append("k");
                break;
            case 40:
                focusedField.append("l");
                break;
            case 41:
                focusedField.append("m");
                break;
            case 42:
                focusedField.append("n");
                break;
            case 43:
                focusedField.append("o");
                break;
            case 44:
                focusedField.append("p");
                break;
            case 45:
                focusedField.append("q");
                break;
            case 46:
                focusedField.append("r");
                break;
            case 47:
                focusedField.append("s");
                break;
            case 48:
                focusedField.append("t");
                break;
            case 49:
                focusedField.append("u");
                break;
            case 50:
                focusedField.append("v");
                break;
            case 51:
                focusedField.append("w");
                break;
            case 52:
                focusedField.append("x");
                break;
            case 53:
                focusedField.append("y");
                break;
            case 54:
                focusedField.append("z");
                break;
            case 55:
                focusedField.append(",");
                break;
            case 56:
            // Two codes give the same character here and at 69 and 1010. Codes with no case, such
            // as 1013, fall to the default and type nothing.
            case 158:
                focusedField.append(".");
                break;
            case 62:
                focusedField.append(" ");
                break;
            case 68:
                focusedField.append("`");
                break;
            case 69:
            case 1010:
                focusedField.append("-");
                break;
            case 70:
                focusedField.append("=");
                break;
            case 76:
                focusedField.append("/");
                break;
            case 77:
                focusedField.append("@");
                break;
            case 1000:
                focusedField.append("&");
                break;
            case 1001:
                focusedField.append("'");
                break;
            case 1002:
                focusedField.append("\"");
                break;
            case 1003:
                focusedField.append("_");
                break;
            case 1004:
                focusedField.append("!");
                break;
            case 1005:
                focusedField.append("$");
                break;
            case 1006:
                focusedField.append("%");
                break;
            case 1007:
                focusedField.append("^");
                break;
            case 1008:
                focusedField.append("(");
                break;
            case 1009:
                focusedField.append(")");
                break;
            case 1011:
                focusedField.append("+");
                break;
            case 1012:
                focusedField.append("*");
                break;
            case 1014:
                focusedField.append("\\");
                break;
            case 1015:
                focusedField.append("|");
                break;
            case 1016:
                focusedField.append(":");
                break;
            case 1017:
                focusedField.append(";");
                break;
            case 1018:
                focusedField.append("?");
                break;
            case 1019:
                focusedField.append("<");
                break;
            case 1020:
                focusedField.append(">");
                break;
            case 1021:
                focusedField.append("~");
                break;
            case 1022:
                focusedField.append("{");
                break;
            case 1023:
                focusedField.append("}");
                break;
            case 1024:
                focusedField.append("[");
                break;
            case 1025:
                focusedField.append("]");
                break;
            case 1026:
                focusedField.append("\u00a7");
                break;
            case 1027:
                focusedField.append("\u00bf");
                break;
            case 1028:
                focusedField.append("\u00a3");
                break;
            case 1029:
                focusedField.append("\u00a5");
                break;
            default:
                break;
        }
    }

    @Override
    public void onKeyFocusChanged(Keyboard.Key key, boolean focus) {
        // Highlights the focused field while a key holds focus and clears the highlight when focus
        // leaves. Unlike focusField, this ignores selectionEnabled.
        if (focusedField != null) {
            focusedField.setSelected(focus);
        }
    }

    public void focusField(TextView textView) {
        // Refocusing the current field while the panel is visible returns at once, so no extra
        // keyboard focus request is posted.
        if (focusedField != null && focusedField == textView && llKeyboard.getVisibility() == View.VISIBLE) {
            return;
        }

        focusedField = textView;
        if (focusedField != null && selectionEnabled) {
            focusedField.setSelected(true);
        }

        // Requires inputFields to be set, since the loop has no null check. Passing a null
        // textView leaves focusedField null and every field unselected.
        for (TextView field : this.inputFields) {
            if (field != focusedField) {
                field.setSelected(false);
            }
        }

        if (keyboard != null) {
            // Posted so the keyboard request runs after the current work. A false selectionEnabled
            // is consumed here, so only the focus steps before this runnable skip the highlight.
            keyboard.post(() -> {
                if (selectionEnabled) {
                    keyboard.requestCurrentFocus();
                } else {
                    selectionEnabled = true;
                }
            });
        }
        if (llKeyboard != null) {
            llKeyboard.setVisibility(View.VISIBLE);
        }
    }

    public void appendText(String text) {
        if (focusedField != null) {
            focusedField.append(text);
        }
    }

    public void setInputFields(TextView[] inputFields) {
        // Calling this again adds another watcher to each field instead of replacing the earlier
        // ones.
        this.inputFields = inputFields;
        if (this.inputFields == null) {
            return;
        }

        for (int i = 0; i < this.inputFields.length; ++i) {
            final int position = i;
            this.inputFields[i].addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // inputMode is read at each change, not when the watcher is attached. The last
                    // field's watcher never moves focus.
                    if (inputMode == 1) {
                        if (position < KeyboardFragment.this.inputFields.length - 1) {
                            focusField(KeyboardFragment.this.inputFields[position + 1]);
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
        }
    }

    public void setInputFieldsWithSelection(TextView[] inputFields, boolean selectionEnabled) {
        this.selectionEnabled = selectionEnabled;
        setInputFields(inputFields);
    }

    public void focusPreviousField() {
        // If focusedField is not in the array, indexOf gives -1 and nothing moves. The first field
        // likewise has no previous field.
        int pos = Arrays.asList(inputFields).indexOf(focusedField);
        if (pos > 0) {
            focusField(inputFields[pos - 1]);
        }
    }

    public void focusNextField() {
        // With three fields and focus on the third, pos is 2, 2 < 2 fails and nothing moves. If
        // focusedField is not in the array, pos is -1, so the first field gets focus.
        int pos = Arrays.asList(inputFields).indexOf(focusedField);
        if (pos < inputFields.length - 1) {
            focusField(inputFields[pos + 1]);
        }
    }

    /**
     * Takes effect only if called before the view is created, since setupKeyboard reads it once.
     */
    public void setInputMode(int inputType) {
        this.inputMode = inputType;
    }

    public void focusViewByTag(int code) {
        // Searches the keyboard's view tree for a key whose tag equals the code, and does nothing
        // if none matches. The keyboard must already exist.
        if (keyboard.findViewWithTag(code) != null) {
            keyboard.findViewWithTag(code).requestFocus();
        }
    }
}
