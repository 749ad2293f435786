/*
 * Declares the player's MVP roles; the only screen call is showPreviews, which hands the view a
 * list of preview frame bitmaps.
 */
package com.jalrolix.myclip_androidtv.player;

import android.graphics.Bitmap;

import com.jalrolix.myclip_androidtv.mvp.MvpContract;

import java.util.List;

public interface VodPlayerContract {
  interface View extends MvpContract.ViewContract<Presenter> {
    void showPreviews(List<Bitmap> previewImages);
  }

  interface Presenter extends MvpContract.PresenterContract<View, Model> {
  }

  interface Model extends MvpContract.InteractorContract<Presenter> {
  }
}
