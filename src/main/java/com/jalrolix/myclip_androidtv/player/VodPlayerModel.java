/*
 * An interactor for the player presenter that adds nothing to BaseInteractor beyond its
 * constructor.
 */
package com.jalrolix.myclip_androidtv.player;

import com.jalrolix.myclip_androidtv.mvp.BaseInteractor;

public class VodPlayerModel extends BaseInteractor<VodPlayerContract.Presenter> implements VodPlayerContract.Model {
  public VodPlayerModel(VodPlayerContract.Presenter presenter) {
    super(presenter);
  }
}
