/*
 * Wraps a TextWatcher in an Observable: each subscriber adds its own watcher to the field and gets
 * the full text after every change, never the text already there when it subscribes.
 */
package com.jalrolix.myclip_androidtv.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import io.reactivex.Observable;

/**
 * Text changes of a field as an Observable of its whole text after each change.
 */
public class RxTextUtils {

    public static Observable<String> textChanges(TextView view) {
        return Observable.create(emitter -> {
            TextWatcher watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    emitter.onNext(s.toString());
                }
            };
            view.addTextChangedListener(watcher);
            // Disposing the subscription removes the watcher, so the field stops feeding an ended
            // stream and no longer holds on to it.
            emitter.setCancellable(() -> view.removeTextChangedListener(watcher));
        });
    }
}
