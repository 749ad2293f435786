/*
 * Defines the keyboard mode constants and small label tests, and builds one KeyboardRecyclerView
 * per instance wired to the given click and focus listeners. createKeyboardView produces a
 * keyboard only for MODE_SEARCH. It loads the search and search-symbol XML layouts so
 * selectKeyboard can switch between them. Every other mode returns null.
 */
package com.jalrolix.myclip_androidtv.ui.customkeyboard;

import android.content.Context;
import android.inputmethodservice.Keyboard;

import com.jalrolix.myclip.tv.R;

public class KeyboardUtils {

	public static final int		MODE_TEXT = 1;
	public static final int		MODE_NUMERIC = 2;
	public static final int		MODE_PHONE = 3;
	public static final int		MODE_SEARCH = 4;
    public static final int MODE_DEFAULT = MODE_TEXT;

    public final String tag = KeyboardUtils.class.getSimpleName();

    private KeyboardRecyclerView keyboardView;

    private Context 	context;

    /**
     * Accepts one or more ASCII digits and nothing else; null text throws NullPointerException.
     */
    public static boolean isNumeric(String text) {
		return text.matches("[0-9]+");
	}

	public static boolean isModeSwitchKey(String text) {
		return "abc".equalsIgnoreCase(text) || "sym".equalsIgnoreCase(text);
	}

	/**
	 * Tests substring containment, so a run of adjacent symbols such as "()" also counts.
	 */
	public static boolean isSymbol(String text) {
		return ",.`#-/@&\'\"_!$%^()+*\\|:;?<>~{}[]§¿£¥".contains(text);
	}

    public KeyboardUtils(Context context, KeyboardUtils.KeyClickListener keyClickListener,
			KeyboardUtils.KeyFocusListener keyFocusListener) {
        this.context = context;
        // Each instance has a single view, and every createKeyboardView call reconfigures and
        // returns this same object.
        keyboardView = new KeyboardRecyclerView(context, keyClickListener, keyFocusListener);
        keyboardView.setHasFixedSize(true);
    }

	public KeyboardRecyclerView createKeyboardView(int type) {
        KeyboardRecyclerView retVal;
		switch (type) {
		    case MODE_TEXT:
		    	break;
			case MODE_SEARCH:
				retVal = keyboardView.setKeyboards(MODE_SEARCH,
                    new Keyboard[] {
					    new Keyboard(context, R.xml.keyboard_search),
                        new Keyboard(context, R.xml.keyboard_search_symbol) });
				return retVal;
			case MODE_NUMERIC:
				break;
			case MODE_PHONE:
				break;
			default:
				break;
        }

        return null;
    }

	public interface KeyClickListener {
		void onKeyClicked(Keyboard.Key key);
	}

	public interface KeyFocusListener {
		void onKeyFocusChanged(Keyboard.Key key, boolean hasFocus);
	}
}
