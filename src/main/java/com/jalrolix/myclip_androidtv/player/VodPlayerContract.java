package com.jalrolix.myclip_androidtv.player;

import android.graphics.Bitmap;

import com.jalrolix.myclip_androidtv.mvp.MvpContract;

import java.util.List;

/**
 * Preview contract. The view only receives decoded thumbnail bitmaps, and the presenter and model
 * declare nothing of their own.
 */
public interface VodPlayerContract {
  interface View2 extends MvpContract.ViewContract<Presenter2> {
    void showPreviews(List<Bitmap> previewImages);
  }

  interface Presenter2 extends MvpContract.PresenterContract<View2, Model> {
  }

  interface Model extends MvpContract.InteractorContract<Presenter2> {
  }
}
