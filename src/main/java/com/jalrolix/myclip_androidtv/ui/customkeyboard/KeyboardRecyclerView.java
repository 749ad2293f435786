/*
 * Renders an android.inputmethodservice.Keyboard as a vertical RecyclerView of rows, with each row
 * a horizontal RecyclerView of key views. setKeyboard loads the keys and computePageCount fixes
 * the row width and row count for the mode. A new RowAdapter then binds each row, and sliceKeys
 * cuts that row's keys from the shared pageStart/pageEnd window. Key views send clicks and focus
 * changes to the constructor's listeners and record the focused row and key for
 * requestCurrentFocus. selectKeyboard switches among the layouts given to setKeyboards.
 */
package com.jalrolix.myclip_androidtv.ui.customkeyboard;

import android.content.Context;
import android.content.res.Resources;
import android.inputmethodservice.Keyboard;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrolix.myclip.tv.R;
import com.beltelix.basetv.util.ErrorLogger;

import java.util.List;

class KeyboardRecyclerView extends RecyclerView {

	private final String tag = KeyboardRecyclerView.class.getSimpleName();
	private Context			context;
    private Resources 		resources;

    //keyboards for search
    private int 	keyboardIndex = 0;
    /**
     * Alternate layouts given to setKeyboards; keyboardIndex is the one whose keys are shown.
     */
    private Keyboard[] 		keyboards;

    /**
     * One of the KeyboardUtils MODE_ constants; it picks the row width in computePageCount and
     * sliceKeys.
     */
    private int keyboardType;
	private List<Keyboard.Key> 	keys;

	private int pageCount;
	/**
	 * Half-open window [pageStart, pageEnd) over keys for the row being sliced; its width is the
	 * row width for the mode.
	 */
	private int pageStart, pageEnd;

	/**
	 * Row and in-row position of the key that last gained focus, written by the key focus listener
	 * and read by requestCurrentFocus.
	 */
	private int focusedRow, focusedKey;
	private LinearLayoutManager layoutManager;

	private RowAdapter rowAdapter;

    private KeyboardUtils.KeyClickListener keyClickListener;
    private KeyboardUtils.KeyFocusListener keyFocusListener;

	KeyboardRecyclerView(Context context, KeyboardUtils.KeyClickListener keyClickListener,
			KeyboardUtils.KeyFocusListener keyFocusListener) {
		super(context);
		this.context = context;
        this.resources = getResources();
		layoutManager = new LinearLayoutManager(this.context, LinearLayoutManager.VERTICAL, false);
        try {
            this.keyClickListener = keyClickListener;
            this.keyFocusListener = keyFocusListener;
        } catch (Exception e) {
            ErrorLogger.log(e);
        }

		setLayoutManager(layoutManager);
	}

    /**
     * Returns the keys for the row being bound. The pageStart/pageEnd window is first set to the
     * row at position, so a row bound again gets the same keys; the last row takes every remaining
     * key. Example: 20 search keys give [0,8), [8,16), [16,20). Unknown modes return null.
     */
    private List<Keyboard.Key> sliceKeys(int position) {
		List<Keyboard.Key> slice = null;
		// The width survives from computePageCount because each case below advances both ends by
		// the same amount; e.g. phone starts at [0,11), so position 2 gives [22,33).
		int rowSize = pageEnd - pageStart;
		pageStart = position * rowSize;
		pageEnd = pageStart + rowSize;
		switch (keyboardType) {
            case KeyboardUtils.MODE_NUMERIC:
                if (position < pageCount-1) {
                    slice = keys.subList(pageStart, pageEnd);
                } else {
                    slice = keys.subList(pageStart, keys.size());
                }
                // Moving on by one row here keeps pageEnd - pageStart equal to the row width for
                // the next call.
                pageStart = pageEnd;
                pageEnd += 10;
                break;
            case KeyboardUtils.MODE_PHONE:
                if (position < pageCount - 1) {
                    slice = keys.subList(pageStart, pageEnd);
                } else {
                    slice = keys.subList(pageStart, keys.size());
                }
                pageStart = pageEnd;
                pageEnd += 11;
                break;
            case KeyboardUtils.MODE_SEARCH:
                if (position < pageCount - 1) {
                    slice = keys.subList(pageStart, pageEnd);
                } else {
                    slice = keys.subList(pageStart, keys.size());
                }
                pageStart = pageEnd;
                pageEnd += 8;
                break;
			default:
				break;
		}
		return slice;
	}

	/**
	 * Seeds the window at the first row and sets the row count. Numeric always has two rows of 10.
	 * Phone and search round the key count up to whole rows: 23 phone keys give 23 / 11 = 2 with
	 * remainder 1, so 3 rows, while 16 search keys divide evenly into 2. Other modes leave all
	 * three fields as they were.
	 */
	private void computePageCount() {
		switch (keyboardType) {
			case KeyboardUtils.MODE_NUMERIC:
				pageStart = 0;
				pageEnd = 10;
				pageCount = 2;
				break;
			case KeyboardUtils.MODE_PHONE:
				pageStart = 0;
				pageEnd = 11;
                if (keys.size() % pageEnd == 0) {
                    pageCount = keys.size() / pageEnd;
                } else {
                    pageCount = keys.size() / pageEnd + 1;
                }
				break;
			case KeyboardUtils.MODE_SEARCH:
				pageStart = 0;
				pageEnd = 8;
                if (keys.size() % pageEnd == 0) {
                    pageCount = keys.size() / pageEnd;
                } else {
                    pageCount = keys.size() / pageEnd + 1;
                }
				break;
			default:
				break;
		}
	}

	/**
	 * Keys and row counts must be set before the adapter is installed, since the new RowAdapter
	 * reports pageCount and slices from the fresh window as rows bind. Returns this for chaining.
	 */
	KeyboardRecyclerView setKeyboard(int keyboardType, Keyboard keyboard) {
		this.keyboardType = keyboardType;
		this.keys = keyboard.getKeys();
		computePageCount();

        rowAdapter = new RowAdapter(context);
        setAdapter(rowAdapter);

		return this;
	}

    /**
     * Keeps the whole array for selectKeyboard and shows element 0; an empty array throws
     * ArrayIndexOutOfBoundsException.
     */
    KeyboardRecyclerView setKeyboards(int keyboardType, Keyboard[] keyboards) {
        keyboardIndex = 0;
        this.keyboards = keyboards;
        return setKeyboard(keyboardType, keyboards[0]);
    }

	/**
	 * Puts focus back on the key recorded in focusedRow and focusedKey. Nothing happens when that
	 * row is not laid out, when the recorded key is not laid out in other modes, or when the
	 * search keyboard has neither tagged key.
	 */
	public void requestCurrentFocus() {
        if (findViewHolderForAdapterPosition(focusedRow) == null) {
            return;
        }
        RecyclerView keyRecycler = findViewHolderForAdapterPosition(focusedRow).itemView
            .findViewById(R.id.keyboardRow);
        View viewToFocus;
        if (keyboardType == KeyboardUtils.MODE_SEARCH) {
            // Search keyboard: focus the key tagged with code 29, else the one tagged with code 8.
            viewToFocus = findViewWithTag(29);
            if (viewToFocus == null) viewToFocus = findViewWithTag(8);
            if (viewToFocus == null) return;
        } else {
            if (keyRecycler.findViewHolderForAdapterPosition(focusedKey) == null) return;
            viewToFocus = keyRecycler.findViewHolderForAdapterPosition(focusedKey).itemView;
        }
        viewToFocus.requestFocus();
    }

    /**
     * Switches the shown layout but keeps keyboardType, so the same row width applies. Choosing
     * the index already shown toggles back to 0: with 1 shown, selectKeyboard(1) returns to 0, and
     * selectKeyboard(0) from 0 stays at 0. Does nothing until setKeyboards has supplied keyboards.
     */
    public void selectKeyboard(int index) {
        if (keyboards == null || keyboards.length == 0) return;

        keyboardIndex = (index == keyboardIndex) ? 0 : index;
        keys = keyboards[keyboardIndex].getKeys();
        computePageCount();

        rowAdapter = new RowAdapter(context);
        setAdapter(rowAdapter);
    }

    /**
     * Outer vertical list with one item per row; each item hosts a horizontal RecyclerView of that
     * row's keys.
     */
    private class RowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

		private final Context context;

		RowAdapter(Context context) {
			this.context = context;
		}

		@Override
		public int getItemCount() {
			return pageCount;
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			RowViewHolder row = (RowViewHolder) holder;

			// Each bind takes the slice of keys for its own position.
			row.keyRecycler.setAdapter( new KeyRowAdapter( sliceKeys(position), position) );
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
			LayoutInflater inflater = LayoutInflater.from(parent.getContext());
			View rowView = inflater.inflate(R.layout.layout_keyboard_row, parent, false);
			return new RowViewHolder(rowView);
		}

		class RowViewHolder extends RecyclerView.ViewHolder {

			private RecyclerView keyRecycler;

			/**
			 * Each row gets its own horizontal layout manager, since a RecyclerView cannot share
			 * one with another.
			 */
			RowViewHolder(View view) {
				super(view);

				keyRecycler = view.findViewById(R.id.keyboardRow);
				keyRecycler.setLayoutManager(
						new LinearLayoutManager(RowAdapter.this.context, LinearLayoutManager.HORIZONTAL, false));
			}
		}
	}

	/**
	 * Inner horizontal adapter for one row. It holds that row's slice of keys and the row's index.
	 * The focus listener records that index, and it decides whether keys send down focus to
	 * btnPositive.
	 */
	private class KeyRowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private RecyclerView attachedRecycler;
		private List<Keyboard.Key>  keys;
        private int rowIndex;

        KeyRowAdapter(List<Keyboard.Key> keys, int rowIndex) {
			this.keys = keys;
            this.rowIndex = rowIndex;
		}

		@Override
		public int getItemCount() {
			return keys.size();
		}

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            super.onAttachedToRecyclerView(recyclerView);
            attachedRecycler = recyclerView;
        }

        @Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

			KeyViewHolder keyHolder = (KeyViewHolder) holder;
			keyHolder.itemView.setVisibility(View.VISIBLE);

			Keyboard.Key key = keys.get(position);

			// The first key code becomes the view tag, which requestCurrentFocus looks up with
			// findViewWithTag.
			keyHolder.itemView.setTag(key.codes[0]);

			if (key.icon != null) {
				keyHolder.keyIcon.setImageDrawable(key.icon);
                keyHolder.keyIcon.setVisibility(View.VISIBLE);
                keyHolder.keyLabel.setVisibility(View.GONE);
			} else {
				keyHolder.keyLabel.setText(key.label);
                keyHolder.keyIcon.setVisibility(View.GONE);
			}

			// Keys whose first code is -200 or 1030 get a 12 sp label.
			if (key.codes[0] == -200 || key.codes[0] == 1030) {
				keyHolder.keyLabel.setTextSize(12);
			}

			// Key width, height and gap come from the Keyboard layout; the gap becomes an equal
			// margin on every side.
			RelativeLayout.LayoutParams keyParams = new RelativeLayout.LayoutParams(
					 key.width, key.height);
			keyParams.setMargins(key.gap, key.gap, key.gap, key.gap);

			keyHolder.keyLayout.setLayoutParams(keyParams);

			RelativeLayout.LayoutParams fillParent = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
			keyHolder.keyLabel.setLayoutParams(fillParent);
			keyHolder.keyLabel.setGravity(Gravity.CENTER);
			keyHolder.keyIcon.setLayoutParams(fillParent);
			keyHolder.itemView.setId(R.id.generatedId + rowIndex + position);
            // A non-recyclable holder is not returned to the pool for reuse at another position,
            // so the visibility set above stays with this key.
            keyHolder.setIsRecyclable(false);
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
			LayoutInflater inflater = LayoutInflater.from(parent.getContext());

            int layoutId;
            switch (keyboardType) {
                case KeyboardUtils.MODE_SEARCH:
                    layoutId = R.layout.layout_key_full;
                    break;
                case KeyboardUtils.MODE_NUMERIC:
                    layoutId = R.layout.layout_key_full;
                    break;
                case KeyboardUtils.MODE_PHONE:
                    layoutId = R.layout.layout_key_full;
                    break;
                default:
                    layoutId = R.layout.layout_key_full;
            }

            View keyView = inflater.inflate(layoutId, parent, false);
			return new KeyViewHolder(keyView);
		}

		class KeyViewHolder extends RecyclerView.ViewHolder {

			private RelativeLayout 	keyLayout;
			private AppCompatImageView 	keyIcon;
			private TextView 		keyLabel;

			/**
			 * Both listeners read the key at the holder's adapter position when the event fires.
			 */
			KeyViewHolder(View view) {
				super(view);
				keyLayout = view.findViewById(R.id.key_layout);
				keyIcon = view.findViewById(R.id.keyIcon);
				keyLabel = view.findViewById(R.id.keyLabel);

				view.setOnClickListener(view1 -> {
					Keyboard.Key key = keys.get(getAdapterPosition());
					keyClickListener.onKeyClicked(key);
				});

				// On gaining focus the row and key are stored for requestCurrentFocus. The icon
				// and label selected state mirrors focus, and keyFocusListener hears both gains
				// and losses.
				view.setOnFocusChangeListener((v, hasFocus) -> {
					Keyboard.Key key = keys.get(getAdapterPosition());

					if (hasFocus) {
                        focusedRow = rowIndex;
                        focusedKey = getAdapterPosition();
					}
					keyIcon.setSelected(hasFocus);
					keyLabel.setSelected(hasFocus);

					keyFocusListener.onKeyFocusChanged(key, hasFocus);
				});

                // Keys in the last row send D-pad down to the view with id btnPositive.
                if (rowIndex == pageCount-1) {
                    view.setNextFocusDownId(R.id.btnPositive);
                }
			}
		}
	}
}
