/*
 * Supplies the base presenter with its view and interactor: createView returns a new
 * VodPreviewFragment and createInteractor a new VodPlayerModel bound to this presenter, a fresh
 * one on each call.
 */
package com.jalrolix.myclip_androidtv.player;

import com.jalrolix.myclip_androidtv.mvp.BasePresenter;
import com.jalrolix.myclip_androidtv.mvp.MvpContract;

public class VodPlayerPresenter extends BasePresenter<VodPlayerContract.View, VodPlayerContract.Model> implements VodPlayerContract.Presenter {
  @Override
  public MvpContract.ViewContract createView() {
    return createPreviewView();
  }

  @Override
  public MvpContract.InteractorContract createInteractor() {
    return createModel();
  }

  public VodPlayerContract.View createPreviewView() {
    return new VodPreviewFragment();
  }

  public VodPlayerContract.Model createModel() {
    return new VodPlayerModel(this);
  }
}
